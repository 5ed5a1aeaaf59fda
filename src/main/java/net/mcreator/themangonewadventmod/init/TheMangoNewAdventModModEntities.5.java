package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.BoneDartProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.BreezeEntity;
import net.mcreator.themangonewadventmod.entity.CastleBallistaEntity;
import net.mcreator.themangonewadventmod.entity.CatapultBallEntity;
import net.mcreator.themangonewadventmod.entity.CatapultMangoEntity;
import net.mcreator.themangonewadventmod.entity.DriedMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.ElectricSphereEntity;
import net.mcreator.themangonewadventmod.entity.EnderPhantomEntity;
import net.mcreator.themangonewadventmod.entity.FishShootEntity;
import net.mcreator.themangonewadventmod.entity.HeadShootArrowEntity;
import net.mcreator.themangonewadventmod.entity.LaserBeamEntityEntity;
import net.mcreator.themangonewadventmod.entity.LittleEnderPhantomEntity;
import net.mcreator.themangonewadventmod.entity.LongCastlemangoKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoBullyGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleArcherEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleChargerEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastlePrivateEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastlePrivateKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleSpearKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleStrangeKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoEliteKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoFlagBearerEntity;
import net.mcreator.themangonewadventmod.entity.MangoHunchbackSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.MangoKnightBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangoStupidGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoSwampCrawlingEntity;
import net.mcreator.themangonewadventmod.entity.MangoSwampWarriorEntity;
import net.mcreator.themangonewadventmod.entity.MechanicElectricMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.ParrySparkProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.RicochetCoinProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RicochetProjectileEntity;
import net.mcreator.themangonewadventmod.entity.SkeletonHuntsmanEntity;
import net.mcreator.themangonewadventmod.entity.SwampMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.SwampSpearProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.WindChargeProjectilesEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

/**
 * This class subscribes on the mod event bus rather than the game bus, because entity type
 * registration and related setup events fire there during loading.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModEntities {
	/**
	 * Each field is a static final handle resolved through register. Static fields initialize in
	 * declaration order when the class loads, so every type is created in one pass. The string id
	 * is the registry name. It must stay lowercase and unique within this mod, and renaming it
	 * leaves entities already saved in worlds under the old id without a type. The custom client
	 * factory reuses the constructor so the client can build the entity from a spawn packet.
	 * Walking mobs share an update interval of 3 ticks, with velocity updates turned on so
	 * client-side motion stays smooth between those packets.
	 */
	public static final RegistryObject<EntityType<DriedMangoBoyEntity>> DRIED_MANGO_BOY = register("dried_mango_boy",
			EntityType.Builder.<DriedMangoBoyEntity>m_20704_(DriedMangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(DriedMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * Projectiles use MobCategory.MISC so they never count toward a mob spawn cap. They also use
	 * an update interval of 1, which resends position every tick, so fast shots do not visibly lag
	 * or jump on clients. The client factory is set before the tracking options here, but the
	 * builder's order does not change the result.
	 */
	public static final RegistryObject<EntityType<ElectricSphereEntity>> ELECTRIC_SPHERE = register("electric_sphere",
			EntityType.Builder.<ElectricSphereEntity>m_20704_(ElectricSphereEntity::new, MobCategory.MISC).setCustomClientFactory(ElectricSphereEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * A tracking range of 128 keeps this mob visible to players twice as far away as the 64 used
	 * by most mobs in this class. The actual distance is still limited by the server's view
	 * distance.
	 */
	public static final RegistryObject<EntityType<MechanicElectricMangoBoyEntity>> MECHANIC_ELECTRIC_MANGO_BOY = register("mechanic_electric_mango_boy",
			EntityType.Builder.<MechanicElectricMangoBoyEntity>m_20704_(MechanicElectricMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MechanicElectricMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	public static final RegistryObject<EntityType<MangoHunchbackSkeletonEntity>> MANGO_HUNCHBACK_SKELETON = register("mango_hunchback_skeleton",
			EntityType.Builder.<MangoHunchbackSkeletonEntity>m_20704_(MangoHunchbackSkeletonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoHunchbackSkeletonEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MangoBullyGhoulEntity>> MANGO_BULLY_GHOUL = register("mango_bully_ghoul",
			EntityType.Builder.<MangoBullyGhoulEntity>m_20704_(MangoBullyGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(MangoBullyGhoulEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * The first dimension, 1f, is larger than the second, 0.6f, unlike the upright mobs.
	 * ENDER_PHANTOM and LITTLE_ENDER_PHANTOM follow the same pattern. Keep this in mind when
	 * editing these values.
	 */
	public static final RegistryObject<EntityType<MangoSwampCrawlingEntity>> MANGO_SWAMP_CRAWLING = register("mango_swamp_crawling",
			EntityType.Builder.<MangoSwampCrawlingEntity>m_20704_(MangoSwampCrawlingEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoSwampCrawlingEntity::new).m_20699_(1f, 0.6f));
	public static final RegistryObject<EntityType<SwampSpearProjectilesEntity>> SWAMP_SPEAR_PROJECTILES = register("swamp_spear_projectiles",
			EntityType.Builder.<SwampSpearProjectilesEntity>m_20704_(SwampSpearProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(SwampSpearProjectilesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * CREATURE places this mob in the passive spawn category, so it is governed by that category's
	 * cap and spawn rules rather than the hostile MONSTER ones. SWAMP_MANGO_BOY below is the only
	 * other entry that uses CREATURE.
	 */
	public static final RegistryObject<EntityType<MangoSwampWarriorEntity>> MANGO_SWAMP_WARRIOR = register("mango_swamp_warrior",
			EntityType.Builder.<MangoSwampWarriorEntity>m_20704_(MangoSwampWarriorEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoSwampWarriorEntity::new).m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<SwampMangoBoyEntity>> SWAMP_MANGO_BOY = register("swamp_mango_boy",
			EntityType.Builder.<SwampMangoBoyEntity>m_20704_(SwampMangoBoyEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(SwampMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	public static final RegistryObject<EntityType<MangoStupidGhoulEntity>> MANGO_STUPID_GHOUL = register("mango_stupid_ghoul",
			EntityType.Builder.<MangoStupidGhoulEntity>m_20704_(MangoStupidGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoStupidGhoulEntity::new).m_20699_(0.6f, 2.1f));
	/**
	 * SKELETON_HUNTSMAN's dimensions, 0.9f and 2.3f, are the largest pair among the mobs in this
	 * class.
	 */
	public static final RegistryObject<EntityType<SkeletonHuntsmanEntity>> SKELETON_HUNTSMAN = register("skeleton_huntsman",
			EntityType.Builder.<SkeletonHuntsmanEntity>m_20704_(SkeletonHuntsmanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(SkeletonHuntsmanEntity::new).m_20699_(0.9f, 2.3f));
	public static final RegistryObject<EntityType<HeadShootArrowEntity>> HEAD_SHOOT_ARROW = register("head_shoot_arrow",
			EntityType.Builder.<HeadShootArrowEntity>m_20704_(HeadShootArrowEntity::new, MobCategory.MISC).setCustomClientFactory(HeadShootArrowEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<MangoCastleKnightEntity>> MANGO_CASTLE_KNIGHT = register("mango_castle_knight",
			EntityType.Builder.<MangoCastleKnightEntity>m_20704_(MangoCastleKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoCastleKnightEntity::new).m_20699_(0.6f, 2.1f));
	public static final RegistryObject<EntityType<MangoCastleArcherEntity>> MANGO_CASTLE_ARCHER = register("mango_castle_archer",
			EntityType.Builder.<MangoCastleArcherEntity>m_20704_(MangoCastleArcherEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastleArcherEntity::new).m_20699_(0.6f, 2f));
	public static final RegistryObject<EntityType<MangoCastleChargerEntity>> MANGO_CASTLE_CHARGER = register("mango_castle_charger",
			EntityType.Builder.<MangoCastleChargerEntity>m_20704_(MangoCastleChargerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoCastleChargerEntity::new).m_20699_(0.6f, 2f));
	public static final RegistryObject<EntityType<MangoKnightBoyEntity>> MANGO_KNIGHT_BOY = register("mango_knight_boy",
			EntityType.Builder.<MangoKnightBoyEntity>m_20704_(MangoKnightBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128)
					.setUpdateInterval(3).setCustomClientFactory(MangoKnightBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * A tracking range of 256 is the highest in this class and is shared only with
	 * CASTLE_BALLISTA. It lets long-range attackers stay synced to players far away, while the
	 * server's view distance still caps the distance in practice.
	 */
	public static final RegistryObject<EntityType<CatapultMangoEntity>> CATAPULT_MANGO = register("catapult_mango",
			EntityType.Builder.<CatapultMangoEntity>m_20704_(CatapultMangoEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256)
					.setUpdateInterval(3).setCustomClientFactory(CatapultMangoEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * CATAPULT_BALL keeps the standard 64 range even though CATAPULT_MANGO uses 256. A shot that
	 * lands beyond 64 may not be tracked for players near the launcher.
	 */
	public static final RegistryObject<EntityType<CatapultBallEntity>> CATAPULT_BALL = register("catapult_ball",
			EntityType.Builder.<CatapultBallEntity>m_20704_(CatapultBallEntity::new, MobCategory.MISC).setCustomClientFactory(CatapultBallEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<EnderPhantomEntity>> ENDER_PHANTOM = register("ender_phantom",
			EntityType.Builder.<EnderPhantomEntity>m_20704_(EnderPhantomEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128)
					.setUpdateInterval(3).setCustomClientFactory(EnderPhantomEntity::new).m_20699_(1f, 0.8f));
	public static final RegistryObject<EntityType<LittleEnderPhantomEntity>> LITTLE_ENDER_PHANTOM = register("little_ender_phantom",
			EntityType.Builder.<LittleEnderPhantomEntity>m_20704_(LittleEnderPhantomEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(LittleEnderPhantomEntity::new).m_20699_(0.8f, 0.6f));
	/**
	 * The id "breeze" has no mod prefix in the string itself. It stays unique because the registry
	 * namespace comes from the mod, not from this name.
	 */
	public static final RegistryObject<EntityType<BreezeEntity>> BREEZE = register("breeze",
			EntityType.Builder.<BreezeEntity>m_20704_(BreezeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(BreezeEntity::new).m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<WindChargeProjectilesEntity>> WIND_CHARGE_PROJECTILES = register("wind_charge_projectiles",
			EntityType.Builder.<WindChargeProjectilesEntity>m_20704_(WindChargeProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(WindChargeProjectilesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<MangoEliteKnightEntity>> MANGO_ELITE_KNIGHT = register("mango_elite_knight",
			EntityType.Builder.<MangoEliteKnightEntity>m_20704_(MangoEliteKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoEliteKnightEntity::new).m_20699_(0.6f, 1.9f));
	public static final RegistryObject<EntityType<CastleBallistaEntity>> CASTLE_BALLISTA = register("castle_ballista",
			EntityType.Builder.<CastleBallistaEntity>m_20704_(CastleBallistaEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256)
					.setUpdateInterval(3).setCustomClientFactory(CastleBallistaEntity::new).m_20699_(0.6f, 1.3f));
	public static final RegistryObject<EntityType<LongCastlemangoKnightEntity>> LONG_CASTLEMANGO_KNIGHT = register("long_castlemango_knight",
			EntityType.Builder.<LongCastlemangoKnightEntity>m_20704_(LongCastlemangoKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LongCastlemangoKnightEntity::new).m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<MangoCastleStrangeKnightEntity>> MANGO_CASTLE_STRANGE_KNIGHT = register("mango_castle_strange_knight",
			EntityType.Builder.<MangoCastleStrangeKnightEntity>m_20704_(MangoCastleStrangeKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastleStrangeKnightEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MangoCastlePrivateEntity>> MANGO_CASTLE_PRIVATE = register("mango_castle_private",
			EntityType.Builder.<MangoCastlePrivateEntity>m_20704_(MangoCastlePrivateEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastlePrivateEntity::new).m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<MangoCastlePrivateKnightEntity>> MANGO_CASTLE_PRIVATE_KNIGHT = register("mango_castle_private_knight",
			EntityType.Builder.<MangoCastlePrivateKnightEntity>m_20704_(MangoCastlePrivateKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoCastlePrivateKnightEntity::new).m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<MangoCastleSpearKnightEntity>> MANGO_CASTLE_SPEAR_KNIGHT = register("mango_castle_spear_knight",
			EntityType.Builder.<MangoCastleSpearKnightEntity>m_20704_(MangoCastleSpearKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastleSpearKnightEntity::new).m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<MangoFlagBearerEntity>> MANGO_FLAG_BEARER = register("mango_flag_bearer",
			EntityType.Builder.<MangoFlagBearerEntity>m_20704_(MangoFlagBearerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(MangoFlagBearerEntity::new).m_20699_(0.6f, 1.9f));
	public static final RegistryObject<EntityType<BoneDartProjectilesEntity>> BONE_DART_PROJECTILES = register("bone_dart_projectiles",
			EntityType.Builder.<BoneDartProjectilesEntity>m_20704_(BoneDartProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(BoneDartProjectilesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<FishShootEntity>> FISH_SHOOT = register("fish_shoot",
			EntityType.Builder.<FishShootEntity>m_20704_(FishShootEntity::new, MobCategory.MISC).setCustomClientFactory(FishShootEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * RICOCHET_COIN_PROJECTILE and RICOCHET_PROJECTILE are two separate types with separate ids.
	 * Each needs its own entry, even though their settings are identical.
	 */
	public static final RegistryObject<EntityType<RicochetCoinProjectileEntity>> RICOCHET_COIN_PROJECTILE = register("ricochet_coin_projectile",
			EntityType.Builder.<RicochetCoinProjectileEntity>m_20704_(RicochetCoinProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(RicochetCoinProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<RicochetProjectileEntity>> RICOCHET_PROJECTILE = register("ricochet_projectile",
			EntityType.Builder.<RicochetProjectileEntity>m_20704_(RicochetProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RicochetProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * LASER_BEAM_ENTITY uses 0.1f for both dimensions, the smallest pair here, and the 3-tick mob
	 * interval rather than the projectile interval of 1. Its category is MONSTER, so it counts
	 * toward the hostile spawn cap like the mobs above.
	 */
	public static final RegistryObject<EntityType<LaserBeamEntityEntity>> LASER_BEAM_ENTITY = register("laser_beam_entity",
			EntityType.Builder.<LaserBeamEntityEntity>m_20704_(LaserBeamEntityEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(LaserBeamEntityEntity::new).m_20699_(0.1f, 0.1f));
	/**
	 * PARRY_SPARK_PROJECTILES is the last entry. New types can be appended anywhere, since each
	 * field initializes on its own, but the ids must remain unique across the whole class.
	 */
	public static final RegistryObject<EntityType<ParrySparkProjectilesEntity>> PARRY_SPARK_PROJECTILES = register("parry_spark_projectiles",
			EntityType.Builder.<ParrySparkProjectilesEntity>m_20704_(ParrySparkProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(ParrySparkProjectilesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
}
