/*
 * Holds the deferred entity-type register for the mod id and the one projectile type registered
 * into it. The supplier builds the type only when the register runs, and other classes reach it
 * through the RegistryObject.
 */
package net.mcreator.bloodspearcustom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class BloodSpearEntities {
	public static final String MOD_ID = "the_mango_new_advent_mod";
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);

	/**
	 * The id string passed to m_20712_ repeats the mod id and "blood_spear_projectile", so it must
	 * change together with the register name.
	 */
	public static final RegistryObject<EntityType<BloodSpearProjectileEntity>> BLOOD_SPEAR_PROJECTILE =
			REGISTRY.register("blood_spear_projectile", () -> EntityType.Builder
					.<BloodSpearProjectileEntity>m_20704_(BloodSpearProjectileEntity::new, MobCategory.MISC)
					.m_20699_(0.35F, 0.35F)
					.m_20702_(64)
					.m_20717_(1)
					.setShouldReceiveVelocityUpdates(true)
					.m_20712_(MOD_ID + ":blood_spear_projectile"));

	private BloodSpearEntities() {
	}
}
