package net.mcreator.themangonewadventmod.mobitem;

import com.mojang.logging.LogUtils;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * External mod mob item use loop.
 *
 * Subscribes to the living tick event at HIGHEST priority so the external item use bridge runs before
 * listeners with lower priority.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModMobUseBootstrap
{
	private static final Logger LOGGER = LogUtils.getLogger();

	static
	{
		LOGGER.info("[MANGO-MOB-NATIVE-V33] BOOTSTRAP LOADED BUILD=20260816-2328-ORIGINAL-NATIVE-LEGENDARY");
	}

	private ExternalModMobUseBootstrap()
	{
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onLivingTick(LivingEvent.LivingTickEvent event)
	{
		// Ticks only on the logical server; client copies of the mob never drive external item
		// use.
		if (event.getEntity().m_9236_().m_5776_())
			return;
		if (event.getEntity() instanceof Mob mob && mob.m_6084_())
			forceTick(mob);
	}

	public static void forceTick(Mob mob)
	{
		// Rechecks liveness and side because this is public and may be called outside the tick
		// event.
		if (mob == null || !mob.m_6084_() || mob.m_9236_().m_5776_())
			return;
		ExternalModItemUseBridge.tickExternalMob(mob);
	}
}
