/*
 * Slows players who are spinning a whirlwind axe, and during the first 80 ticks of the spin deals
 * pulses of area damage. On each end-of-tick, a -25% total movement-speed modifier is added while
 * the player is using the axe and removed otherwise. This runs before the client-side check, so it
 * applies on both sides. On the server, a wind sound plays every 9 used ticks and nearby enemies
 * are hit every 10. Each pulse that hurts at least one target gives knockback, plays a hit sound
 * and costs the axe one durability.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.List;
import java.util.UUID;

import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class WhirlwindAxeHandler {
	private static final UUID MOVEMENT_SLOW_UUID = UUID.fromString("8f04e87a-4cd7-44fa-8a4f-c9bd18f6eb11");
	/**
	 * MULTIPLY_TOTAL with -0.25 scales final speed by 0.75; the fixed UUID lets the add and remove
	 * steps find the same modifier.
	 */
	private static final AttributeModifier MOVEMENT_SLOW = new AttributeModifier(MOVEMENT_SLOW_UUID, "Whirlwind axe slowdown", -0.25,
			AttributeModifier.Operation.MULTIPLY_TOTAL);
	private static final double ATTACK_RANGE = 2.35;
	private static final double ATTACK_HEIGHT = 1.15;
	private static final int DAMAGE_INTERVAL = 10;
	private static final int WIND_SOUND_INTERVAL = 9;
	private static final float DAMAGE_MULTIPLIER = 0.60F;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Player player = event.player;
		if (!isSpinning(player)) {
			removeMovementSlow(player);
			return;
		}

		applyMovementSlow(player);

		// Ticks since use began, counting 72000 as the full use duration; e.g. 71990 remaining
		// gives 10, which fires a damage pulse. Past 80, the spin still slows the player but deals
		// no damage.
		int usedTicks = 72000 - player.m_21212_();
		if (usedTicks <= 0 || usedTicks > 80)
			return;
		if (player.m_9236_().f_46443_)
			return;

		if (usedTicks % WIND_SOUND_INTERVAL == 0)
			playWindSound(player);

		if (usedTicks % DAMAGE_INTERVAL == 0)
			attackNearbyEntities(player, player.m_21211_());
	}

	public static boolean isSpinning(Player player) {
		return player.m_6117_() && player.m_21211_().m_41720_() instanceof WhirlwindAxeItem;
	}

	private static void applyMovementSlow(Player player) {
		AttributeInstance movement = player.m_21051_(Attributes.f_22279_);
		if (movement == null)
			return;
		// Checked first because adding a modifier whose UUID is already present is rejected.
		if (movement.m_22111_(MOVEMENT_SLOW_UUID) == null)
			movement.m_22118_(MOVEMENT_SLOW);
	}

	private static void removeMovementSlow(Player player) {
		AttributeInstance movement = player.m_21051_(Attributes.f_22279_);
		if (movement == null)
			return;
		if (movement.m_22111_(MOVEMENT_SLOW_UUID) != null)
			movement.m_22120_(MOVEMENT_SLOW_UUID);
	}

	private static void attackNearbyEntities(Player player, ItemStack axe) {
		Level level = player.m_9236_();
		AABB attackBox = player.m_20191_().m_82377_(ATTACK_RANGE, ATTACK_HEIGHT, ATTACK_RANGE);
		// Keeps living targets other than the player that are not allied with them and are in line
		// of sight.
		List<LivingEntity> targets = level.m_6443_(LivingEntity.class, attackBox,
				target -> target != player && target.m_6084_() && !target.m_7307_(player) && player.m_142582_(target));
		if (targets.isEmpty())
			return;

		float playerDamage = (float) player.m_21133_(Attributes.f_22281_);
		// E.g. attack damage 10 gives 6, while attack damage 1 gives 0.6, which is raised to the
		// floor of 2.
		float damage = Math.max(2.0F, playerDamage * DAMAGE_MULTIPLIER);
		boolean hitSomething = false;
		for (LivingEntity target : targets) {
			double dx = target.m_20185_() - player.m_20185_();
			double dz = target.m_20189_() - player.m_20189_();
			double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
			// The search box is square, so this circular check drops its corners; for a target 0.6
			// wide the limit is 2.65.
			if (horizontalDistance > ATTACK_RANGE + target.m_20205_() * 0.5)
				continue;
			// Zeroing the invulnerability timer lets each 10-tick pulse land even on a target that
			// was just hurt.
			target.f_19802_ = 0;
			boolean hurt = target.m_6469_(player.m_269291_().m_269075_(player), damage);
			if (hurt) {
				// Pick a random push direction when the target stands right on the player
				if (dx * dx + dz * dz < 0.0001) {
					dx = player.m_217043_().m_188500_() - 0.5;
					dz = player.m_217043_().m_188500_() - 0.5;
				}
				// The negated offset pushes the target away from the player with strength 0.25.
				target.m_147240_(0.25, -dx, -dz);
				target.f_19864_ = true;
				hitSomething = true;
			}
		}

		if (!hitSomething)
			return;

		playHitSound(player);
		// Only one durability point is used per pulse, however many targets were hit.
		axe.m_41622_(1, player, living -> living.m_21190_(player.m_7655_()));
	}

	private static void playWindSound(Player player) {
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), SoundEvents.f_12517_, SoundSource.PLAYERS, 0.42F,
				1.2F + player.m_217043_().m_188501_() * 0.12F);
	}

	private static void playHitSound(Player player) {
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 0.9F,
				0.85F + player.m_217043_().m_188501_() * 0.12F);
	}
}
