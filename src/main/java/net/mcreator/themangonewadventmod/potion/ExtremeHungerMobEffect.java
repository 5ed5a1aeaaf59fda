/*
 * Harmful effect that, for server players only, removes one food point on a fixed interval and
 * plays a sound. A counter and the last game tick seen are kept in the player's persistent data.
 * If a tick is skipped, the count restarts, so a new or reapplied effect waits a full interval.
 * Higher amplifiers shorten the interval, but never below 10 ticks.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ExtremeHungerMobEffect extends MobEffect {
	private static final int BASE_DRAIN_INTERVAL = 100;
	private static final String DRAIN_TIMER_KEY = "TheMangoExtremeHungerDrainTimer";
	private static final String LAST_EFFECT_TICK_KEY = "TheMangoExtremeHungerLastEffectTick";

	public ExtremeHungerMobEffect() {
		super(MobEffectCategory.HARMFUL, -10092544);
	}

	@Override
	public List<ItemStack> getCurativeItems() {
		return new ArrayList<>();
	}

	@Override
	public void m_6742_(LivingEntity livingEntity, int amplifier) {
		if (!(livingEntity instanceof ServerPlayer))
			return;

		ServerPlayer player = (ServerPlayer) livingEntity;

		CompoundTag data = player.getPersistentData();
		long currentGameTime = player.m_284548_().m_46467_();
		// Counts as continuous only if the previous effect tick was exactly one game tick ago,
		// which relies on the duration check always returning true.
		boolean continuousEffect = data.m_128441_(LAST_EFFECT_TICK_KEY) && data.m_128454_(LAST_EFFECT_TICK_KEY) == currentGameTime - 1L;
		if (!continuousEffect)
			data.m_128405_(DRAIN_TIMER_KEY, 0);
		data.m_128356_(LAST_EFFECT_TICK_KEY, currentGameTime);

		int drainTimer = data.m_128451_(DRAIN_TIMER_KEY) + 1;
		// Amplifier 0 gives 100 ticks, 1 gives 50 and 4 gives 20; from 9 upward it stays at 10.
		int drainInterval = Math.max(10, BASE_DRAIN_INTERVAL / (amplifier + 1));
		if (drainTimer < drainInterval) {
			data.m_128405_(DRAIN_TIMER_KEY, drainTimer);
			return;
		}
		data.m_128405_(DRAIN_TIMER_KEY, 0);

		int currentFoodLevel = player.m_36324_().m_38702_();
		// The counter has already been reset, so at zero food a new interval starts without
		// draining anything.
		if (currentFoodLevel <= 0)
			return;

		player.m_36324_().m_38705_(currentFoodLevel - 1);

		player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11912_, SoundSource.PLAYERS, 0.9F, 0.35F);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
