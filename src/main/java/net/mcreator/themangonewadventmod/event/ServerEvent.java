/*
 * Each living tick, an entity with the AFTER_IMAGE effect, found by m_21124_ returning non-null,
 * sends its current position in a MessageAfterImageEffect through PACKET_HANDLER to players
 * tracking it and to itself; levels where m_5776_ is true send nothing. It sends on every tick
 * while the effect lasts.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.MessageAfterImageEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvent {
	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity == null)
			return;
		if (entity.m_21124_(TheMangoNewAdventModModMobEffects.AFTER_IMAGE.get()) != null) {
			if (!entity.m_9236_().m_5776_()) {
				TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
						new MessageAfterImageEffect(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
			}
		}
	}
}
