/*
 * Runs a mob's swing attack with the great whirlwind axe as a frame clock stored in the mob's
 * persistent data. Each call to tick advances the frame by the mob's attack-speed ratio. The swing
 * sound plays once when the frame passes 10, one hit happens when it passes 13, and the swing ends
 * at 30. If the target is still reachable at the end, a mirrored follow-up swing starts right
 * away. The hit strikes the main target with the mob's normal attack and cleaves other valid
 * entities in a forward arc, while start and stop send visual codes through the sync network.
 */
package net.mcreator.themangonewadventmod.mobitem;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobGreatWhirlwindAxeHandler {

	/**
	 * Visual codes sent to clients; sending -1 with duration 0 clears the visual.
	 */
	public static final int VISUAL_SWING = 40;
	public static final int VISUAL_SWING_MIRRORED = 41;

	/**
	 * Thresholds are in base frames. At attack speed 0.8 the frame rises by 1 per call, so the
	 * sound comes on the tenth active call, the hit on the thirteenth, and the swing ends on the
	 * thirtieth.
	 */
	public static final double BASE_ATTACK_SPEED = 0.8D;
	public static final double BASE_SOUND_FRAME = 10.0D;
	public static final double BASE_HIT_FRAME = 13.0D;
	public static final double BASE_END_FRAME = 30.0D;

	/**
	 * Keys in the mob's persistent data, so the swing state lives with the entity instead of in
	 * this class.
	 */
	private static final String TAG_ACTIVE = "MangoMobGreatAxeAttackActive";
	private static final String TAG_FRAME = "MangoMobGreatAxeAttackFrame";
	private static final String TAG_MIRRORED = "MangoMobGreatAxeMirrored";
	private static final String TAG_SOUND = "MangoMobGreatAxeSoundPlayed";
	private static final String TAG_HIT = "MangoMobGreatAxeHitDone";

	/**
	 * Cleave reach in blocks, measured horizontally. The primary target and start checks compare
	 * squared distance against 25, the square of 5.
	 */
	private static final double SEARCH_RADIUS = 5.0D;
	private static final double CLEAVE_DAMAGE_MULTIPLIER = 0.90D;
	private static final double BIG_AXE_KNOCKBACK = 0.85D;

	private MobGreatWhirlwindAxeHandler() {}

	public static boolean handles(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return false;
		}

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null
				&& "the_mango_new_advent_mod".equals(id.m_135827_())
				&& "great_whirlwind_axe".equals(id.m_135815_());
	}

	public static boolean isActive(Mob mob) {
		return mob != null && mob.getPersistentData().m_128471_(TAG_ACTIVE);
	}

	/**
	 * 大风车旋风斧物品层动画：
	 * 40 = 普通挥砍
	 * 41 = 镜像挥砍
	 */
	public static boolean tick(Mob mob, LivingEntity target) {
		// Returns true while a swing is running or has just started, and false otherwise.
		// Switching away from the axe ends a running swing, and a fresh swing uses the mirrored
		// flag left by the previous one.
		if (mob == null) {
			return false;
		}

		ItemStack stack = mob.m_21205_();
		CompoundTag data = mob.getPersistentData();

		if (!handles(stack)) {
			if (data.m_128471_(TAG_ACTIVE)) {
				stop(mob, data);
			}
			return false;
		}

		if (data.m_128471_(TAG_ACTIVE)) {
			return tickActive(mob, target, data);
		}

		if (!canStart(mob, target)) {
			return false;
		}

		start(mob, data);
		return true;
	}

	/**
	 * The sound and hit flags make each fire at most once per swing. crosses tests the step from
	 * previous to next, so a large step never skips a threshold. Example: at speed 2.0 the frame
	 * steps 8 to 10 for the sound and 12 to 14 for the hit.
	 */
	private static boolean tickActive(Mob mob, LivingEntity target, CompoundTag data) {
		if (!mob.m_6084_() || !handles(mob.m_21205_())) {
			stop(mob, data);
			return false;
		}

		double speed = animationSpeed(mob);
		double previous = data.m_128459_(TAG_FRAME);
		double next = previous + speed;

		if (!data.m_128471_(TAG_SOUND) && crosses(previous, next, BASE_SOUND_FRAME)) {
			data.m_128379_(TAG_SOUND, true);
			playHammerSwing(mob);
		}

		if (!data.m_128471_(TAG_HIT) && crosses(previous, next, BASE_HIT_FRAME)) {
			data.m_128379_(TAG_HIT, true);
			performHit(mob, target);
		}

		data.m_128347_(TAG_FRAME, next);

		if (next < BASE_END_FRAME) {
			return true;
		}

		// The mirrored flag flips at the end of every swing. It is either passed to a chained
		// start or stored, so the next fresh start swings on the other side.
		boolean nextMirrored = !data.m_128471_(TAG_MIRRORED);

		data.m_128379_(TAG_ACTIVE, false);
		// The visual is cleared before a possible restart, so the client receives a clear followed
		// by a new swing code.
		MobItemAnimationSyncNetwork.sendVisual(mob, -1, 0);

		if (canStart(mob, target)) {
			start(mob, data, nextMirrored);
			return true;
		}

		data.m_128379_(TAG_MIRRORED, nextMirrored);
		return false;
	}

	private static void start(Mob mob, CompoundTag data) {
		start(mob, data, data.m_128471_(TAG_MIRRORED));
	}

	private static void start(Mob mob, CompoundTag data, boolean mirrored) {
		data.m_128379_(TAG_ACTIVE, true);
		data.m_128347_(TAG_FRAME, 0.0D);
		data.m_128379_(TAG_MIRRORED, mirrored);
		data.m_128379_(TAG_SOUND, false);
		data.m_128379_(TAG_HIT, false);

		mob.f_20911_ = false;
		mob.f_20913_ = 0;

		// The duration covers the scaled swing plus two spare ticks. Example: speed 2.0 gives
		// ceil(30 / 2) + 2 = 17, and speed 1.0 gives 32.
		int duration = Math.max(2, (int) Math.ceil(BASE_END_FRAME / animationSpeed(mob)) + 2);
		MobItemAnimationSyncNetwork.sendVisual(mob, mirrored ? VISUAL_SWING_MIRRORED : VISUAL_SWING, duration);
	}

	private static void stop(Mob mob, CompoundTag data) {
		data.m_128379_(TAG_ACTIVE, false);
		data.m_128347_(TAG_FRAME, 0.0D);
		data.m_128379_(TAG_SOUND, false);
		data.m_128379_(TAG_HIT, false);

		MobItemAnimationSyncNetwork.sendVisual(mob, -1, 0);
	}

	/**
	 * Needs a live target within squared distance 25 and in line of sight, and refuses while the
	 * roll or slide flag is set in persistent data.
	 */
	private static boolean canStart(Mob mob, LivingEntity target) {
		if (target == null || !target.m_6084_() || target.m_213877_()) {
			return false;
		}

		if (mob.getPersistentData().m_128471_("MangoMobRollActive") || mob.getPersistentData().m_128471_("MangoMobSlideActive")) {
			return false;
		}

		if (mob.m_20280_(target) > 25.0D) {
			return false;
		}

		return mob.m_142582_(target);
	}

	/**
	 * Ratio of current attack speed to 0.8, floored at 0.05. A missing attribute gives 1.0, and a
	 * non-finite or non-positive ratio falls back to 1.0. Example: attack speed 1.2 gives 1.5
	 * frames per call.
	 */
	private static double animationSpeed(Mob mob) {
		AttributeInstance attribute = mob.m_21051_(Attributes.f_22283_);
		double attackSpeed = attribute != null ? attribute.m_22135_() : BASE_ATTACK_SPEED;
		double speed = attackSpeed / BASE_ATTACK_SPEED;

		return Double.isFinite(speed) && speed > 0.0D ? Math.max(0.05D, speed) : 1.0D;
	}

	/**
	 * The primary target takes the mob's normal attack and is recorded only if that attack lands,
	 * so a primary that was missed can still be struck by the cleave. Other entities must be
	 * within 5 blocks horizontally, inside a box reaching 2.5 above and below, inside the forward
	 * arc, and in sight.
	 */
	private static void performHit(Mob mob, LivingEntity primary) {
		Set<Integer> hit = new HashSet<>();

		if (isValidTarget(mob, primary) && mob.m_20280_(primary) <= 25.0D && mob.m_142582_(primary)) {
			MobItemCapabilityBridge.prime(mob);

			if (mob.m_7327_(primary)) {
				hit.add(primary.m_19879_());
				applyKnockback(mob, primary, BIG_AXE_KNOCKBACK);
			}
		}

		Vec3 forward = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);

		if (forward.m_82556_() < 0.0001D) {
			return;
		}

		forward = forward.m_82541_();

		AABB area = mob.m_20191_().m_82377_(SEARCH_RADIUS, 2.5D, SEARCH_RADIUS);

		for (LivingEntity target : mob.m_9236_().m_6443_(
				LivingEntity.class,
				area,
				entity -> isValidTarget(mob, entity)
		)) {
			if (hit.contains(target.m_19879_())) {
				continue;
			}

			Vec3 offset = target.m_20182_().m_82546_(mob.m_20182_());
			Vec3 horizontal = new Vec3(offset.f_82479_, 0.0D, offset.f_82481_);
			double distance = horizontal.m_82553_();

			if (distance <= 0.001D || distance > SEARCH_RADIUS) {
				continue;
			}

			// A dot product below -0.20 puts the target behind the mob, so the arc accepts targets
			// up to about 102 degrees off the facing direction.
			if (forward.m_82526_(horizontal.m_82490_(1.0D / distance)) < -0.20D) {
				continue;
			}

			if (!mob.m_142582_(target)) {
				continue;
			}

			// Cleave damage is 90% of the attack damage attribute. Invulnerability time is zeroed
			// so a recently hurt target still takes the hit, and it is restored when the hurt call
			// fails.
			float damage = (float) (mob.m_21133_(Attributes.f_22281_) * CLEAVE_DAMAGE_MULTIPLIER);
			int oldInvulnerableTime = target.f_19802_;
			target.f_19802_ = 0;

			boolean hurt = target.m_6469_(mob.m_269291_().m_269333_(mob), damage);

			if (!hurt) {
				target.f_19802_ = oldInvulnerableTime;
				continue;
			}

			applyKnockback(mob, target, BIG_AXE_KNOCKBACK);
		}
	}

	private static boolean isValidTarget(Mob mob, LivingEntity target) {
		if (target == null || target == mob || !target.m_6084_() || target.m_213877_()) {
			return false;
		}

		if (mob.m_7307_(target)) {
			return false;
		}

		if (target instanceof Player player && (player.m_7500_() || player.m_5833_())) {
			return false;
		}

		return true;
	}

	/**
	 * The horizontal offset is negated because the knockback call moves the target opposite to the
	 * vector it is given; the result pushes the target away from the mob.
	 */
	private static void applyKnockback(Mob mob, LivingEntity target, double strength) {
		Vec3 away = target.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);

		if (away.m_82556_() < 0.0001D) {
			return;
		}

		away = away.m_82541_();
		target.m_147240_(strength, -away.f_82479_, -away.f_82481_);
	}

	/**
	 * Plays only on a server level, and does nothing if the mod sound is not registered.
	 */
	private static void playHammerSwing(Mob mob) {
		if (!(mob.m_9236_() instanceof ServerLevel level)) {
			return;
		}

		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "hammer_swing"));

		if (sound != null) {
			level.m_6263_(
					null,
					mob.m_20185_(),
					mob.m_20186_(),
					mob.m_20189_(),
					sound,
					SoundSource.HOSTILE,
					1.0F,
					1.0F
			);
		}
	}

	private static boolean crosses(double previous, double next, double frame) {
		return previous < frame && next >= frame;
	}
}
