/*
 * Registers the client-only visuals for the blood spear on the mod event bus. It pairs the
 * projectile entity type with its renderer, and it adds four item properties whose predicates
 * return only 1.0 or 0.0. The property registration is passed to enqueueWork rather than run
 * directly inside the setup event.
 */
package net.mcreator.bloodspearcustom;

import net.mcreator.themangonewadventmod.item.BloodSpearItem;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = BloodSpearEntities.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BloodSpearClientEvents {
	private static final ResourceLocation IN_HAND_PROPERTY = new ResourceLocation(BloodSpearEntities.MOD_ID, "in_hand");
	private static final ResourceLocation CHARGING_PROPERTY = new ResourceLocation(BloodSpearEntities.MOD_ID, "charging");
	private static final ResourceLocation THROWN_PROPERTY = new ResourceLocation(BloodSpearEntities.MOD_ID, "thrown");
	private static final ResourceLocation PROJECTILE_PROPERTY = new ResourceLocation(BloodSpearEntities.MOD_ID, "projectile_model");

	private BloodSpearClientEvents() {
	}

	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The entity type is read through get() at this point, so the deferred register in
		// BloodSpearEntities must already have filled it.
		event.registerEntityRenderer(BloodSpearEntities.BLOOD_SPEAR_PROJECTILE.get(), BloodSpearProjectileRenderer::new);
	}

	@SubscribeEvent
	public static void clientSetup(FMLClientSetupEvent event) {
		event.enqueueWork(() -> {
			// in_hand is 1 for any BloodSpearItem stack that has a non-null entity, and 0 when no
			// entity is passed.
			ItemProperties.registerGeneric(IN_HAND_PROPERTY, (stack, level, entity, seed) ->
					stack.m_41720_() instanceof BloodSpearItem && entity != null ? 1.0F : 0.0F);
			// The last test compares references, so only the exact stack instance returned by
			// m_21211_ counts as charging, not another stack of the same item.
			ItemProperties.registerGeneric(CHARGING_PROPERTY, (stack, level, entity, seed) ->
					stack.m_41720_() instanceof BloodSpearItem && entity != null && entity.m_6117_()
							&& entity.m_21211_() == stack ? 1.0F : 0.0F);
			ItemProperties.registerGeneric(THROWN_PROPERTY, (stack, level, entity, seed) ->
					stack.m_41720_() instanceof BloodSpearItem && entity != null && BloodSpearItem.hasActiveSpear(stack) ? 1.0F : 0.0F);
			// This predicate skips the item check; any stack whose tag holds the boolean
			// BloodSpearProjectileModel set to true gets 1. The renderer's private stack sets that
			// flag, and a null tag gives 0.
			ItemProperties.registerGeneric(PROJECTILE_PROPERTY, (stack, level, entity, seed) ->
					stack.m_41783_() != null && stack.m_41783_().m_128471_("BloodSpearProjectileModel") ? 1.0F : 0.0F);
		});
	}
}
