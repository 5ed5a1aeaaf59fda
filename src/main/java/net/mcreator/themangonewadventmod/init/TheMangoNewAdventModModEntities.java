package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.AltarGuardianEntity;
import net.mcreator.themangonewadventmod.entity.AltarMoverEntity;
import net.mcreator.themangonewadventmod.entity.AquaDaggerProjectileEntity;
import net.mcreator.themangonewadventmod.entity.AquaSplashEntity;
import net.mcreator.themangonewadventmod.entity.BeerBubbleEntity;
import net.mcreator.themangonewadventmod.entity.CocountProjectileEntity;
import net.mcreator.themangonewadventmod.entity.EmeraldBulletEntity;
import net.mcreator.themangonewadventmod.entity.EmeraldMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.ExplosiveBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.HermitCrabEntity;
import net.mcreator.themangonewadventmod.entity.LapismanEntity;
import net.mcreator.themangonewadventmod.entity.LightningBallProjectileEntity;
import net.mcreator.themangonewadventmod.entity.LightningMangoSpiritEntity;
import net.mcreator.themangonewadventmod.entity.MangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangoBulletEntity;
import net.mcreator.themangonewadventmod.entity.MangoCrabEntity;
import net.mcreator.themangonewadventmod.entity.MangoDaggerProjectileEntity;
import net.mcreator.themangonewadventmod.entity.MangoGhostArmorEntity;
import net.mcreator.themangonewadventmod.entity.MangtureEntity;
import net.mcreator.themangonewadventmod.entity.NormalCrabEntity;
import net.mcreator.themangonewadventmod.entity.OrdinaryMangoShootEntity;
import net.mcreator.themangonewadventmod.entity.ParabellumBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.PotatoProjectileEntity;
import net.mcreator.themangonewadventmod.entity.PulseBallEntity;
import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RuinBlastEntity;
import net.mcreator.themangonewadventmod.entity.RuinedChestMimicEntity;
import net.mcreator.themangonewadventmod.entity.RuinlaserEntity;
import net.mcreator.themangonewadventmod.entity.SandBallEntity;
import net.mcreator.themangonewadventmod.entity.SandBoyEntity;
import net.mcreator.themangonewadventmod.entity.SandCastleMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.SeaArrowsEntity;
import net.mcreator.themangonewadventmod.entity.SeaMangoClamEntity;
import net.mcreator.themangonewadventmod.entity.SeaMangoClamswimEntity;
import net.mcreator.themangonewadventmod.entity.ShotgunBulletprojectileEntity;
import net.mcreator.themangonewadventmod.entity.SniperSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.SteelDaggerProjectileEntity;
import net.mcreator.themangonewadventmod.entity.TestmobEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's entity types through a deferred register.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModEntities {

	/**
	 * Static fields initialise from top to bottom, so this registry exists before any entry below
	 * is built. Keep it as the first field. The string is the namespace for every id in this
	 * class. Changing it changes every entity id, and entities already saved under the old ids
	 * will no longer match a registered type.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_mango_new_advent_mod");

	/**
	 * Living mobs here share one pattern: velocity updates on, tracking range 64, update interval
	 * 3. The client factory lets the client build the entity from the spawn data the server sends.
	 * Remove it and the client falls back to the plain constructor passed as the first argument.
	 */
	public static final RegistryObject<EntityType<TestmobEntity>> TESTMOB = register("testmob",
			EntityType.Builder.<TestmobEntity>m_20704_(TestmobEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TestmobEntity::new).m_20699_(0.6f, 1.8f));

	public static final RegistryObject<EntityType<LapismanEntity>> LAPISMAN = register("lapisman",
			EntityType.Builder.<LapismanEntity>m_20704_(LapismanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LapismanEntity::new).m_20699_(0.9f, 2.0f));

	/**
	 * Projectiles are registered as MISC with update interval 1, not 3. Sending position every
	 * tick keeps fast, short-lived shots from visibly lagging or jumping on the client. All
	 * projectiles also use the same 0.5 by 0.5 pair, so hit detection behaves alike between
	 * weapons.
	 */
	public static final RegistryObject<EntityType<EmeraldBulletEntity>> EMERALD_BULLET = register("emerald_bullet",
			EntityType.Builder.<EmeraldBulletEntity>m_20704_(EmeraldBulletEntity::new, MobCategory.MISC).setCustomClientFactory(EmeraldBulletEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<EmeraldMangoBoyEntity>> EMERALD_MANGO_BOY = register("emerald_mango_boy",
			EntityType.Builder.<EmeraldMangoBoyEntity>m_20704_(EmeraldMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(EmeraldMangoBoyEntity::new).m_20699_(0.6f, 0.8f));

	public static final RegistryObject<EntityType<BeerBubbleEntity>> BEER_BUBBLE = register("beer_bubble",
			EntityType.Builder.<BeerBubbleEntity>m_20704_(BeerBubbleEntity::new, MobCategory.MISC).setCustomClientFactory(BeerBubbleEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<MangoBulletEntity>> MANGO_BULLET = register("mango_bullet",
			EntityType.Builder.<MangoBulletEntity>m_20704_(MangoBulletEntity::new, MobCategory.MISC).setCustomClientFactory(MangoBulletEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * This mob is CREATURE, not MONSTER. The category decides which natural spawn cap and spawn
	 * rules it counts against. Moving it to MONSTER would make it compete with hostile mobs for
	 * spawn slots.
	 */
	public static final RegistryObject<EntityType<MangoBoyEntity>> MANGO_BOY = register("mango_boy",
			EntityType.Builder.<MangoBoyEntity>m_20704_(MangoBoyEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoBoyEntity::new).m_20699_(0.6f, 0.8f));

	public static final RegistryObject<EntityType<RevolverBulletProjectileEntity>> REVOLVER_BULLET_PROJECTILE = register("revolver_bullet_projectile",
			EntityType.Builder.<RevolverBulletProjectileEntity>m_20704_(RevolverBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RevolverBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<ShotgunBulletprojectileEntity>> SHOTGUN_BULLETPROJECTILE = register("shotgun_bulletprojectile",
			EntityType.Builder.<ShotgunBulletprojectileEntity>m_20704_(ShotgunBulletprojectileEntity::new, MobCategory.MISC).setCustomClientFactory(ShotgunBulletprojectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<PotatoProjectileEntity>> POTATO_PROJECTILE = register("potato_projectile",
			EntityType.Builder.<PotatoProjectileEntity>m_20704_(PotatoProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(PotatoProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<ExplosiveBulletProjectileEntity>> EXPLOSIVE_BULLET_PROJECTILE = register("explosive_bullet_projectile",
			EntityType.Builder.<ExplosiveBulletProjectileEntity>m_20704_(ExplosiveBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(ExplosiveBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * This is the only entry with the extra m_20719_ call before its size pair. Keep that call
	 * before the final size call. Dropping it changes this type's behaviour compared with how it
	 * is registered now.
	 */
	public static final RegistryObject<EntityType<AquaSplashEntity>> AQUA_SPLASH = register("aqua_splash",
			EntityType.Builder.<AquaSplashEntity>m_20704_(AquaSplashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AquaSplashEntity::new).m_20719_().m_20699_(1.0f, 1.7f));

	public static final RegistryObject<EntityType<OrdinaryMangoShootEntity>> ORDINARY_MANGO_SHOOT = register("ordinary_mango_shoot",
			EntityType.Builder.<OrdinaryMangoShootEntity>m_20704_(OrdinaryMangoShootEntity::new, MobCategory.MISC).setCustomClientFactory(OrdinaryMangoShootEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * The 0.6 by 2 pair here matches the altar guardian. Keep the two in step if they are meant to
	 * share collision behaviour.
	 */
	public static final RegistryObject<EntityType<SniperSkeletonEntity>> SNIPER_SKELETON = register("sniper_skeleton",
			EntityType.Builder.<SniperSkeletonEntity>m_20704_(SniperSkeletonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SniperSkeletonEntity::new)

					.m_20699_(0.6f, 2f));

	/**
	 * The chain is split across lines, but its settings are the same as the other projectiles:
	 * interval 1, range 64.
	 */
	public static final RegistryObject<EntityType<ParabellumBulletProjectileEntity>> PARABELLUM_BULLET_PROJECTILE = register("parabellum_bullet_projectile",
			EntityType.Builder.<ParabellumBulletProjectileEntity>m_20704_(ParabellumBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(ParabellumBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)

					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<PulseBallEntity>> PULSE_BALL = register("pulse_ball",
			EntityType.Builder.<PulseBallEntity>m_20704_(PulseBallEntity::new, MobCategory.MISC).setCustomClientFactory(PulseBallEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<SeaArrowsEntity>> SEA_ARROWS = register("sea_arrows",
			EntityType.Builder.<SeaArrowsEntity>m_20704_(SeaArrowsEntity::new, MobCategory.MISC).setCustomClientFactory(SeaArrowsEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));

	/**
	 * AMBIENT mobs count against their own small spawn cap. Moving these crabs to another category
	 * changes how many can appear at once and under which rules.
	 */
	public static final RegistryObject<EntityType<HermitCrabEntity>> HERMIT_CRAB = register("hermit_crab",
			EntityType.Builder.<HermitCrabEntity>m_20704_(HermitCrabEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HermitCrabEntity::new).m_20699_(0.6f, 0.8f));

	public static final RegistryObject<EntityType<CocountProjectileEntity>> COCOUNT_PROJECTILE = register("cocount_projectile",
			EntityType.Builder.<CocountProjectileEntity>m_20704_(CocountProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(CocountProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<SandBoyEntity>> SAND_BOY = register("sand_boy",
			EntityType.Builder.<SandBoyEntity>m_20704_(SandBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SandBoyEntity::new).m_20699_(0.4f, 0.5f));

	public static final RegistryObject<EntityType<SandBallEntity>> SAND_BALL = register("sand_ball",
			EntityType.Builder.<SandBallEntity>m_20704_(SandBallEntity::new, MobCategory.MISC).setCustomClientFactory(SandBallEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * The chain is wrapped mid-call here. The builder methods still run in the same order as in
	 * the single-line entries.
	 */
	public static final RegistryObject<EntityType<SandCastleMangoBoyEntity>> SAND_CASTLE_MANGO_BOY = register("sand_castle_mango_boy", EntityType.Builder.<SandCastleMangoBoyEntity>m_20704_(SandCastleMangoBoyEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)

			.setCustomClientFactory(SandCastleMangoBoyEntity::new).m_20699_(0.6f, 0.8f));

	/**
	 * Both size values are 0.0. Any code that expects this entity to have a collision box of its
	 * own gets an empty one. It still uses the MONSTER settings of interval 3 and range 64.
	 */
	public static final RegistryObject<EntityType<RuinlaserEntity>> RUINLASER = register("ruinlaser",
			EntityType.Builder.<RuinlaserEntity>m_20704_(RuinlaserEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RuinlaserEntity::new)

					.m_20699_(0.0f, 0.0f));

	public static final RegistryObject<EntityType<AltarGuardianEntity>> ALTAR_GUARDIAN = register("altar_guardian",
			EntityType.Builder.<AltarGuardianEntity>m_20704_(AltarGuardianEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AltarGuardianEntity::new)

					.m_20699_(0.6f, 2f));

	public static final RegistryObject<EntityType<AltarMoverEntity>> ALTAR_MOVER = register("altar_mover",
			EntityType.Builder.<AltarMoverEntity>m_20704_(AltarMoverEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AltarMoverEntity::new)

					.m_20699_(0.8f, 1.0f));

	public static final RegistryObject<EntityType<RuinBlastEntity>> RUIN_BLAST = register("ruin_blast",
			EntityType.Builder.<RuinBlastEntity>m_20704_(RuinBlastEntity::new, MobCategory.MISC).setCustomClientFactory(RuinBlastEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * The 1.0 by 1.0 pair is larger than the projectile size. Changing it alters where this mob
	 * can fit and how it is hit.
	 */
	public static final RegistryObject<EntityType<RuinedChestMimicEntity>> RUINED_CHEST_MIMIC = register("ruined_chest_mimic", EntityType.Builder.<RuinedChestMimicEntity>m_20704_(RuinedChestMimicEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RuinedChestMimicEntity::new)
			.m_20699_(1.0f, 1.0f));

	public static final RegistryObject<EntityType<AquaDaggerProjectileEntity>> AQUA_DAGGER_PROJECTILE = register("aqua_dagger_projectile",
			EntityType.Builder.<AquaDaggerProjectileEntity>m_20704_(AquaDaggerProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(AquaDaggerProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<MangoDaggerProjectileEntity>> MANGO_DAGGER_PROJECTILE = register("mango_dagger_projectile",
			EntityType.Builder.<MangoDaggerProjectileEntity>m_20704_(MangoDaggerProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(MangoDaggerProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<SteelDaggerProjectileEntity>> STEEL_DAGGER_PROJECTILE = register("steel_dagger_projectile",
			EntityType.Builder.<SteelDaggerProjectileEntity>m_20704_(SteelDaggerProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(SteelDaggerProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * This entry and the next one use the same 0.6 by 0.4 pair and settings. Adjust them together
	 * if they are meant to stay interchangeable.
	 */
	public static final RegistryObject<EntityType<NormalCrabEntity>> NORMAL_CRAB = register("normal_crab", EntityType.Builder.<NormalCrabEntity>m_20704_(NormalCrabEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NormalCrabEntity::new).m_20699_(0.6f, 0.4f));

	public static final RegistryObject<EntityType<MangoCrabEntity>> MANGO_CRAB = register("mango_crab", EntityType.Builder.<MangoCrabEntity>m_20704_(MangoCrabEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCrabEntity::new).m_20699_(0.6f, 0.4f));

	/**
	 * The land form is AMBIENT. The swimming form below is WATER_CREATURE, so the two are capped
	 * and spawned under separate rules even though their sizes match.
	 */
	public static final RegistryObject<EntityType<SeaMangoClamEntity>> SEA_MANGO_CLAM = register("sea_mango_clam",
			EntityType.Builder.<SeaMangoClamEntity>m_20704_(SeaMangoClamEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SeaMangoClamEntity::new).m_20699_(0.6f, 0.6f));

	/**
	 * WATER_CREATURE places this type under the aquatic spawn cap. Spawn placement for it is
	 * handled apart from the land variant above.
	 */
	public static final RegistryObject<EntityType<SeaMangoClamswimEntity>> SEA_MANGO_CLAMSWIM = register("sea_mango_clamswim",
			EntityType.Builder.<SeaMangoClamswimEntity>m_20704_(SeaMangoClamswimEntity::new, MobCategory.WATER_CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SeaMangoClamswimEntity::new).m_20699_(0.6f, 0.6f));

	/**
	 * The tracking range is 128, double the usual 64. Clients farther away still receive updates
	 * for this mob. Lowering it back to 64 would make it disappear from view sooner.
	 */
	public static final RegistryObject<EntityType<MangtureEntity>> MANGTURE = register("mangture",
			EntityType.Builder.<MangtureEntity>m_20704_(MangtureEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangtureEntity::new)
					.m_20699_(1.2f, 1.8f));

	/**
	 * The 0.6 by 0.7 size is smaller than a player. Paths and openings sized for this mob will not
	 * fit the larger ones.
	 */
	public static final RegistryObject<EntityType<LightningMangoSpiritEntity>> LIGHTNING_MANGO_SPIRIT = register("lightning_mango_spirit",
			EntityType.Builder.<LightningMangoSpiritEntity>m_20704_(LightningMangoSpiritEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LightningMangoSpiritEntity::new)

					.m_20699_(0.6f, 0.7f));

	public static final RegistryObject<EntityType<LightningBallProjectileEntity>> LIGHTNING_BALL_PROJECTILE = register("lightning_ball_projectile",
			EntityType.Builder.<LightningBallProjectileEntity>m_20704_(LightningBallProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(LightningBallProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * This is the second mob with a tracking range of 128. If both are meant to stay visible at
	 * the same distance, keep this value matched with the one above.
	 */
	public static final RegistryObject<EntityType<MangoGhostArmorEntity>> MANGO_GHOST_ARMOR = register("mango_ghost_armor",
			EntityType.Builder.<MangoGhostArmorEntity>m_20704_(MangoGhostArmorEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoGhostArmorEntity::new)

					.m_20699_(0.6f, 1.8f));

}
