/*
 * Blocks the RADIOACTIVE effect from being newly applied to an entity wearing a full hazmat set.
 * It listens for Forge's effect-applicable event and ignores null instances and other effects. It
 * answers DENY only when the entity does not already carry RADIOACTIVE.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.item.HazmatSuitItem;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RadiationProtectionEvent {
	@SubscribeEvent
	public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
		LivingEntity entity = event.getEntity();
		MobEffectInstance effectInstance = event.getEffectInstance();
		if (effectInstance == null) {
			return;
		}
		if (effectInstance.m_19544_() != TheMangoNewAdventModModMobEffects.RADIOACTIVE.get()) {
			return;
		}
		// An effect already present is never denied here, so radiation gained before the suit was
		// put on can still be reapplied.
		if (!entity.m_21023_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get())) {
			if (HazmatSuitItem.isWearingFullSet(entity)) {
				event.setResult(Event.Result.DENY);
			}
			return;
		}
	}
}
