/*
 * Advances a body stage kept in persistent data under BODY_STAGE_KEY, on one side only (when
 * m_5776_() is false). While the extreme_hunger effect is present and player.m_36324_().m_38702_()
 * is not above zero, a warning timer counts end-of-tick phases. Every unbroken 80-tick run
 * consumes one part, raising the stage and setting a max-health modifier of -4 per stage. Stage 5
 * leaves only the torso and starts a 10-tick death countdown. The modifier's UUID is the one
 * ExtremeHungerBodyControlEvents reads back as its stage, and onPlayerClone carries over or clears
 * both.
 */
package net.mcreator.themangonewadventmod.event;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExtremeHungerBodyEvents {

	private static final ResourceLocation EXTREME_HUNGER_ID = new ResourceLocation("the_mango_new_advent_mod", "extreme_hunger");
	public static final String BODY_STAGE_KEY = "TheMangoExtremeHungerBodyStage";
	private static final String WARNING_TIMER_KEY = "TheMangoExtremeHungerWarningTimer";
	private static final String TORSO_DEATH_TIMER_KEY = "TheMangoExtremeHungerTorsoDeathTimer";
	private static final int WARNING_DURATION = 80;
	private static final int TORSO_DEATH_DELAY = 10;
	public static final UUID MAX_HEALTH_MODIFIER_UUID = UUID.fromString("62bc58b4-df17-46ec-870a-64e7efcf8489");

	private ExtremeHungerBodyEvents() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Player player = event.player;
		if (player.m_9236_().m_5776_() || !player.m_6084_())
			return;
		CompoundTag data = player.getPersistentData();
		int bodyStage = data.m_128451_(BODY_STAGE_KEY);
		// Only the torso is left: kill the player shortly after
		if (bodyStage >= 5) {
			// The countdown runs whether or not the effect is still present; from the tenth tick
			// on, m_6469_ is called with Float.MAX_VALUE on every tick while m_6084_() still
			// holds.
			int deathTimer = data.m_128451_(TORSO_DEATH_TIMER_KEY) + 1;
			data.m_128405_(TORSO_DEATH_TIMER_KEY, deathTimer);
			if (deathTimer >= TORSO_DEATH_DELAY)
				player.m_6469_(player.m_269291_().m_269064_(), Float.MAX_VALUE);
			return;
		}
		MobEffect extremeHunger = ForgeRegistries.MOB_EFFECTS.getValue(EXTREME_HUNGER_ID);
		// A missing registry entry or an absent effect resets the warning, so the 80 ticks must
		// run unbroken.
		if (extremeHunger == null || !player.m_21023_(extremeHunger)) {
			data.m_128405_(WARNING_TIMER_KEY, 0);
			return;
		}
		if (player.m_36324_().m_38702_() > 0) {
			data.m_128405_(WARNING_TIMER_KEY, 0);
			return;
		}
		// After 79 counted ticks, the 80th reaches WARNING_DURATION, resets the timer and consumes
		// a part.
		int warningTimer = data.m_128451_(WARNING_TIMER_KEY) + 1;
		data.m_128405_(WARNING_TIMER_KEY, warningTimer);
		if (warningTimer < WARNING_DURATION)
			return;
		data.m_128405_(WARNING_TIMER_KEY, 0);
		consumeNextBodyPart(player, data, bodyStage);
	}

	private static void consumeNextBodyPart(Player player, CompoundTag data, int currentStage) {
		// Stage 4 jumps to 5 with a fresh death timer and the full -20 penalty, and skips the
		// m_38705_(20) call made by the earlier steps.
		if (currentStage >= 4) {
			data.m_128405_(BODY_STAGE_KEY, 5);
			data.m_128405_(TORSO_DEATH_TIMER_KEY, 0);
			applyMaximumHealthPenalty(player, 5);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11912_, SoundSource.PLAYERS, 1.5F, 0.15F);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12323_, SoundSource.PLAYERS, 1.2F, 0.35F);
			return;
		}
		int newStage = currentStage + 1;
		data.m_128405_(BODY_STAGE_KEY, newStage);
		player.m_36324_().m_38705_(20);
		applyMaximumHealthPenalty(player, newStage);
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11912_, SoundSource.PLAYERS, 1.3F, 0.2F);
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12323_, SoundSource.PLAYERS, 1.0F, 0.55F);
	}

	private static void applyMaximumHealthPenalty(Player player, int bodyStage) {
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth == null)
			return;
		AttributeModifier oldModifier = maxHealth.m_22111_(MAX_HEALTH_MODIFIER_UUID);
		if (oldModifier != null)
			maxHealth.m_22130_(oldModifier);
		// The penalty is the total for the stage, not an increment: stage 3 sets -12 in place of
		// the earlier -8, because the old modifier was removed first.
		double healthPenalty = -4.0D * bodyStage;
		maxHealth.m_22125_(new AttributeModifier(
				MAX_HEALTH_MODIFIER_UUID, "Extreme hunger body loss", healthPenalty, AttributeModifier.Operation.ADDITION));
		// Lowering the maximum can leave m_21223_() above m_21233_(), so it is set down to the new
		// maximum.
		if (player.m_21223_() > player.m_21233_())
			player.m_21153_(player.m_21233_());
	}

	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		Player newPlayer = event.getEntity();
		CompoundTag data = newPlayer.getPersistentData();
		// Only on respawn after death is body loss undone. Returning from the End makes a new player
		// without the stage or its modifier, so both are carried over.
		if (!event.isWasDeath()) {
			int bodyStage = event.getOriginal().getPersistentData().m_128451_(BODY_STAGE_KEY);
			if (bodyStage > 0) {
				data.m_128405_(BODY_STAGE_KEY, bodyStage);
				applyMaximumHealthPenalty(newPlayer, bodyStage);
			}
			return;
		}
		// A respawn after death clears all three keys and the penalty, so the new player starts
		// again at stage 0.
		data.m_128473_(BODY_STAGE_KEY);
		data.m_128473_(WARNING_TIMER_KEY);
		data.m_128473_(TORSO_DEATH_TIMER_KEY);
		AttributeInstance maxHealth = newPlayer.m_21051_(Attributes.f_22276_);
		if (maxHealth == null)
			return;
		AttributeModifier modifier = maxHealth.m_22111_(MAX_HEALTH_MODIFIER_UUID);
		if (modifier != null)
			maxHealth.m_22130_(modifier);
		if (newPlayer.m_21223_() > newPlayer.m_21233_())
			newPlayer.m_21153_(newPlayer.m_21233_());
	}
}
