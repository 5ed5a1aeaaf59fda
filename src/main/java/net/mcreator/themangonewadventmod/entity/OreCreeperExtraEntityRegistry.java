/*
 * Registers the fake ore patch entity type on the mod event bus under FAKE_ORE_PATCH_ID and looks
 * it up again by that id. The lookup is only meaningful after the RegisterEvent handler has run.
 */
package net.mcreator.themangonewadventmod.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Registers the fake ore patch entity type.
 *
 * Registry ID:
 * the_mango_new_advent_mod:fake_ore_patch
 */
public class OreCreeperExtraEntityRegistry {
	public static final ResourceLocation FAKE_ORE_PATCH_ID =
			new ResourceLocation("the_mango_new_advent_mod", "fake_ore_patch");

	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class RegistryHandler {
		@SubscribeEvent
		public static void register(RegisterEvent event) {
			// The 1.02 hitbox is slightly larger than one block, so a patch encloses the block it
			// sits on. The builder also sets tracking and update values and turns off velocity
			// updates.
			event.register(
					ForgeRegistries.Keys.ENTITY_TYPES,
					helper -> helper.register(
							FAKE_ORE_PATCH_ID,
							EntityType.Builder.m_20704_(FakeOrePatchEntity::new, MobCategory.MISC)
									.m_20699_(1.02F, 1.02F)
									.m_20702_(64)
									.m_20717_(10)
									.setShouldReceiveVelocityUpdates(false)
									.m_20712_(FAKE_ORE_PATCH_ID.toString())
					)
			);
		}
	}

	/**
	 * The cast is unchecked because the registry returns a plain EntityType; it holds only for the
	 * type registered above under this id.
	 */
	@SuppressWarnings("unchecked")
	public static EntityType<FakeOrePatchEntity> getFakeOrePatchType() {
		return (EntityType<FakeOrePatchEntity>) ForgeRegistries.ENTITY_TYPES.getValue(FAKE_ORE_PATCH_ID);
	}
}
