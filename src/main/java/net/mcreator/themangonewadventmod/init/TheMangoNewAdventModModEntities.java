/*
 * Builds the mod's entity types while the class initializes and hands them to a Forge deferred
 * register under the the_mango_new_advent_mod namespace, keeping a RegistryObject handle for every
 * type in a static field. Each field passes a configured EntityType.Builder to the private
 * register helper, which wraps the final m_20712_ call in a supplier, so the type itself is
 * produced only when the register fires. Two mod-bus listeners later reuse those handles: init
 * queues a static init call on many of the entity classes during common setup, and
 * registerAttributes binds an attribute set to each living type. The fields have to load before
 * either listener runs, and REGISTRY has to be attached to the mod event bus, or no handle will
 * ever resolve.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.AltarGuardianEntity;
import net.mcreator.themangonewadventmod.entity.AltarMoverEntity;
import net.mcreator.themangonewadventmod.entity.AmbitiousCaptainMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.AmethystBoltProjectileEntity;
import net.mcreator.themangonewadventmod.entity.AmethystColumnEntity;
import net.mcreator.themangonewadventmod.entity.AmethystchunkProjectileEntity;
import net.mcreator.themangonewadventmod.entity.AnnoyingMonkeyEntity;
import net.mcreator.themangonewadventmod.entity.AquaDaggerProjectileEntity;
import net.mcreator.themangonewadventmod.entity.AquaSplashEntity;
import net.mcreator.themangonewadventmod.entity.BananaPeelsEntity;
import net.mcreator.themangonewadventmod.entity.BeerBubbleEntity;
import net.mcreator.themangonewadventmod.entity.BeginnerEntity;
import net.mcreator.themangonewadventmod.entity.BigHollowSlashEntity;
import net.mcreator.themangonewadventmod.entity.BloodShurikenProjectileEntity;
import net.mcreator.themangonewadventmod.entity.BoneDartProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.entity.BreezeEntity;
import net.mcreator.themangonewadventmod.entity.BuleMangoPirateLackeyEntity;
import net.mcreator.themangonewadventmod.entity.CardboardMobEntity;
import net.mcreator.themangonewadventmod.entity.CastleBallistaEntity;
import net.mcreator.themangonewadventmod.entity.CatapultBallEntity;
import net.mcreator.themangonewadventmod.entity.CatapultMangoEntity;
import net.mcreator.themangonewadventmod.entity.CaveMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.CocountProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ColdMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.CompletelyRottenMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.CompletelyRottenMudBallEntity;
import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.mcreator.themangonewadventmod.entity.CrawlingMangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.CreakingEntity;
import net.mcreator.themangonewadventmod.entity.CryingMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.DeadSeaArrowEntity;
import net.mcreator.themangonewadventmod.entity.DeepslateAntEntity;
import net.mcreator.themangonewadventmod.entity.DescendingDarkEffectEntity;
import net.mcreator.themangonewadventmod.entity.DialogTestNpcEntity;
import net.mcreator.themangonewadventmod.entity.DiamondArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.DriedMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.DynamiteProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ElectricSphereEntity;
import net.mcreator.themangonewadventmod.entity.EliteMangoGhostArmorEntity;
import net.mcreator.themangonewadventmod.entity.EmeraldBulletEntity;
import net.mcreator.themangonewadventmod.entity.EmeraldChainBladeProjectileEntity;
import net.mcreator.themangonewadventmod.entity.EmeraldMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.EnderPhantomEntity;
import net.mcreator.themangonewadventmod.entity.ExoMissileProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ExoSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.ExpertMountaineerEntity;
import net.mcreator.themangonewadventmod.entity.ExplosiveBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.FishShootEntity;
import net.mcreator.themangonewadventmod.entity.FrozenIglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.GibEntity;
import net.mcreator.themangonewadventmod.entity.GibJavaEntity;
import net.mcreator.themangonewadventmod.entity.GnomeBladeEffectEntity;
import net.mcreator.themangonewadventmod.entity.GnomeHealEffectEntity;
import net.mcreator.themangonewadventmod.entity.GnomeMagicBallEntity;
import net.mcreator.themangonewadventmod.entity.GoldArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.GrabHooksEntity;
import net.mcreator.themangonewadventmod.entity.GrabTestMobEntity;
import net.mcreator.themangonewadventmod.entity.HeadShootArrowEntity;
import net.mcreator.themangonewadventmod.entity.HermitCrabEntity;
import net.mcreator.themangonewadventmod.entity.HoldmelonMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.HollowSlashEntity;
import net.mcreator.themangonewadventmod.entity.HomingRagMangoMagicProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.HommingGnomeMagicBallEntity;
import net.mcreator.themangonewadventmod.entity.HookProjectileFromGnomeEntity;
import net.mcreator.themangonewadventmod.entity.HookProjetileEntity;
import net.mcreator.themangonewadventmod.entity.IglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.IglooSpearProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.entity.KingMangoSlashProjectileEntity;
import net.mcreator.themangonewadventmod.entity.KoraskunaiProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.LapismanEntity;
import net.mcreator.themangonewadventmod.entity.LaserBeamEntityEntity;
import net.mcreator.themangonewadventmod.entity.LightningBallProjectileEntity;
import net.mcreator.themangonewadventmod.entity.LightningBeamEntity;
import net.mcreator.themangonewadventmod.entity.LightningMangoSpiritEntity;
import net.mcreator.themangonewadventmod.entity.LittleEnderPhantomEntity;
import net.mcreator.themangonewadventmod.entity.LongCastlemangoKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangdrakeEntity;
import net.mcreator.themangonewadventmod.entity.MangoAmethystHostEntity;
import net.mcreator.themangonewadventmod.entity.MangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangoBulletEntity;
import net.mcreator.themangonewadventmod.entity.MangoBullyGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleArcherEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleChargerEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastlePrivateEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastlePrivateKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleSpearKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleStrangeKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoCaveMonsterEntity;
import net.mcreator.themangonewadventmod.entity.MangoCrabEntity;
import net.mcreator.themangonewadventmod.entity.MangoCultBallEntity;
import net.mcreator.themangonewadventmod.entity.MangoDFSDummyEntity;
import net.mcreator.themangonewadventmod.entity.MangoDaggerProjectileEntity;
import net.mcreator.themangonewadventmod.entity.MangoDesertMummyBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangoDesertMummyEntity;
import net.mcreator.themangonewadventmod.entity.MangoDesertPredatorEntity;
import net.mcreator.themangonewadventmod.entity.MangoEaterEntity;
import net.mcreator.themangonewadventmod.entity.MangoEliteKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoFlagBearerEntity;
import net.mcreator.themangonewadventmod.entity.MangoGhostArmorEntity;
import net.mcreator.themangonewadventmod.entity.MangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeBlacksmithEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeCatcherEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerAssistance2Entity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerAssistanceEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerLeaderEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeMinerEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomePoliceEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeWarriorEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeWizardEntity;
import net.mcreator.themangonewadventmod.entity.MangoGreenGnomeEntity;
import net.mcreator.themangonewadventmod.entity.MangoHammerDesertGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoHammerGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoHunchbackSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.MangoKiwiBirdEntity;
import net.mcreator.themangonewadventmod.entity.MangoKnightBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangoLittleCultEntity;
import net.mcreator.themangonewadventmod.entity.MangoMadHunterCaptainEntity;
import net.mcreator.themangonewadventmod.entity.MangoMadHunterSwordManEntity;
import net.mcreator.themangonewadventmod.entity.MangoMadHuntersCrossbowManEntity;
import net.mcreator.themangonewadventmod.entity.MangoMinerEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateBoomEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateCannonEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateCorsairEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateShooterEntity;
import net.mcreator.themangonewadventmod.entity.MangoPlanterGolemEntity;
import net.mcreator.themangonewadventmod.entity.MangoSpineEntity;
import net.mcreator.themangonewadventmod.entity.MangoStupidGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoSwampCrawlingEntity;
import net.mcreator.themangonewadventmod.entity.MangoSwampWarriorEntity;
import net.mcreator.themangonewadventmod.entity.MangoWallSplatTestProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.MangoWarmTestheadEntity;
import net.mcreator.themangonewadventmod.entity.MangoWormBodyTestEntity;
import net.mcreator.themangonewadventmod.entity.MangoZombieEntity;
import net.mcreator.themangonewadventmod.entity.MangosteenBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangosteenProjectileEntity;
import net.mcreator.themangonewadventmod.entity.MangtureEntity;
import net.mcreator.themangonewadventmod.entity.MechanicElectricMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.MelonSeedProjetilesEntity;
import net.mcreator.themangonewadventmod.entity.MiddlePulseBallEntity;
import net.mcreator.themangonewadventmod.entity.MonkeyEntity;
import net.mcreator.themangonewadventmod.entity.MonkeyGuardEntity;
import net.mcreator.themangonewadventmod.entity.MonkeyPikerEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerCaptainEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerEntity;
import net.mcreator.themangonewadventmod.entity.NailsmitherEntity;
import net.mcreator.themangonewadventmod.entity.NetheriteArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.NormalCrabEntity;
import net.mcreator.themangonewadventmod.entity.NpcTEstMob2Entity;
import net.mcreator.themangonewadventmod.entity.NpcTestMob3Entity;
import net.mcreator.themangonewadventmod.entity.NpcTestMobEntity;
import net.mcreator.themangonewadventmod.entity.OrdinaryMangoShootEntity;
import net.mcreator.themangonewadventmod.entity.OreCreeperEntity;
import net.mcreator.themangonewadventmod.entity.OreRockProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.ParabellumBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ParrySparkProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.PebblesEntity;
import net.mcreator.themangonewadventmod.entity.PillagerTyrantEntity;
import net.mcreator.themangonewadventmod.entity.PirateBarrelManEntity;
import net.mcreator.themangonewadventmod.entity.PirateBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.PirateCannonBallProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.PirateMangoClamEntity;
import net.mcreator.themangonewadventmod.entity.PlaguedMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.PlayerAmethystColumnEntity;
import net.mcreator.themangonewadventmod.entity.PotatoProjectileEntity;
import net.mcreator.themangonewadventmod.entity.PulseBallEntity;
import net.mcreator.themangonewadventmod.entity.PurpleFlameEntity;
import net.mcreator.themangonewadventmod.entity.RagManMagicProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoHeadProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoHeadSpiderEntity;
import net.mcreator.themangonewadventmod.entity.RedMangoPirateLackeyEntity;
import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RicochetCoinProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RicochetProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RollingBlockEntity;
import net.mcreator.themangonewadventmod.entity.RottenMangoManEntity;
import net.mcreator.themangonewadventmod.entity.RottenMangoProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RottenTomatoProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RuinBlastEntity;
import net.mcreator.themangonewadventmod.entity.RuinedChestMimicEntity;
import net.mcreator.themangonewadventmod.entity.RuinlaserEntity;
import net.mcreator.themangonewadventmod.entity.SandBallEntity;
import net.mcreator.themangonewadventmod.entity.SandBoyEntity;
import net.mcreator.themangonewadventmod.entity.SandCastleMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.SandevistanMonkeyEntity;
import net.mcreator.themangonewadventmod.entity.ScarabEntity;
import net.mcreator.themangonewadventmod.entity.ScorpimangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.ScorpimangoDaggerProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.SeaArrowsEntity;
import net.mcreator.themangonewadventmod.entity.SeaMangoClamEntity;
import net.mcreator.themangonewadventmod.entity.SeaMangoClamswimEntity;
import net.mcreator.themangonewadventmod.entity.SeaWaveEffectEntity;
import net.mcreator.themangonewadventmod.entity.ShadowmanEntity;
import net.mcreator.themangonewadventmod.entity.ShotgunBulletprojectileEntity;
import net.mcreator.themangonewadventmod.entity.SkeletonHuntsmanEntity;
import net.mcreator.themangonewadventmod.entity.SniperSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.SpearTestProjectileEntity;
import net.mcreator.themangonewadventmod.entity.SpecialMangoCultBallEntity;
import net.mcreator.themangonewadventmod.entity.SteelDaggerProjectileEntity;
import net.mcreator.themangonewadventmod.entity.StoneSpikeEntity;
import net.mcreator.themangonewadventmod.entity.SwampMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.SwampSpearProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.TallMangoGnomeEntity;
import net.mcreator.themangonewadventmod.entity.TennaEntity;
import net.mcreator.themangonewadventmod.entity.TennaProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.TennaProjectilesPlayerbleEntity;
import net.mcreator.themangonewadventmod.entity.TestBalloonEntity;
import net.mcreator.themangonewadventmod.entity.TestBlockEntity;
import net.mcreator.themangonewadventmod.entity.TestmobEntity;
import net.mcreator.themangonewadventmod.entity.ThrowingAxeTalismanProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ThrowingBonesEntity;
import net.mcreator.themangonewadventmod.entity.TwistedFistProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.TwistedMangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.TwistedSpikeEntity;
import net.mcreator.themangonewadventmod.entity.UnstableMangoDesertMummyEntity;
import net.mcreator.themangonewadventmod.entity.WhipEntity;
import net.mcreator.themangonewadventmod.entity.WindChargeProjectilesEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's entity types through a deferred register.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModEntities {

	/**
	 * Declared above every entity field on purpose: static initializers run in textual order, so
	 * if a register(...) field came first, REGISTRY would still be null when the helper calls
	 * REGISTRY.register and class initialization would fail. The namespace string becomes the left
	 * half of every entity id, so the entry registered as "lapisman" is known to the game as
	 * the_mango_new_advent_mod:lapisman. Changing this string changes every id at once, and
	 * entities already stored in saved worlds would no longer match any registered type.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_mango_new_advent_mod");

	/**
	 * Sets the pattern most mob entries follow: velocity updates on, tracking range 64 and update
	 * interval 3, so the periodic position sync to clients happens on every third tick; in 20
	 * ticks that is ticks 0, 3, 6 … 18, seven syncs a second. TESTMOB is resolved again in
	 * registerAttributes and its class is initialised in init, so renaming or removing this field
	 * means editing all three places.
	 */
	public static final RegistryObject<EntityType<TestmobEntity>> TESTMOB = register("testmob",
			EntityType.Builder.<TestmobEntity>m_20704_(TestmobEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TestmobEntity::new).m_20699_(0.6f, 1.8f));

	/**
	 * Same mob settings as TESTMOB; only the pair passed to m_20699_ differs (0.9f, 2.0f). The
	 * builder chain runs while the class initializes, so a builder method that throws here stops
	 * the whole class from loading and takes every other entity with it.
	 */
	public static final RegistryObject<EntityType<LapismanEntity>> LAPISMAN = register("lapisman",
			EntityType.Builder.<LapismanEntity>m_20704_(LapismanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LapismanEntity::new).m_20699_(0.9f, 2.0f));

	/**
	 * First of the projectile-style entries: MISC category, update interval 1 so the tracked state
	 * goes out on every tick, and 0.5f, 0.5f for m_20699_. Here setCustomClientFactory comes
	 * before the velocity and tracking setters, whereas the mob entries put it after them; the
	 * order has no effect because each Forge setter returns the same builder. The type appears in
	 * neither init nor registerAttributes.
	 */
	public static final RegistryObject<EntityType<EmeraldBulletEntity>> EMERALD_BULLET = register("emerald_bullet",
			EntityType.Builder.<EmeraldBulletEntity>m_20704_(EmeraldBulletEntity::new, MobCategory.MISC).setCustomClientFactory(EmeraldBulletEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * Passes 0.6f, 0.8f, the pair shared by many of the mango boy entries below (MANGO_BOY,
	 * COMPLETELY_ROTTEN_MANGO_BOY, the armored variants, PLAGUED_MANGO_BOY and others), so a size
	 * change meant for the whole family has to be repeated on each of them by hand.
	 */
	public static final RegistryObject<EntityType<EmeraldMangoBoyEntity>> EMERALD_MANGO_BOY = register("emerald_mango_boy",
			EntityType.Builder.<EmeraldMangoBoyEntity>m_20704_(EmeraldMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(EmeraldMangoBoyEntity::new).m_20699_(0.6f, 0.8f));

	/**
	 * Projectile template, and like the other MISC entries with interval 1 it is absent from both
	 * listeners below; it could only be added to registerAttributes if BeerBubbleEntity were a
	 * living entity with a createAttributes method.
	 */
	public static final RegistryObject<EntityType<BeerBubbleEntity>> BEER_BUBBLE = register("beer_bubble",
			EntityType.Builder.<BeerBubbleEntity>m_20704_(BeerBubbleEntity::new, MobCategory.MISC).setCustomClientFactory(BeerBubbleEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * One of several bullet types (also REVOLVER_BULLET_PROJECTILE, SHOTGUN_BULLETPROJECTILE,
	 * PARABELLUM_BULLET_PROJECTILE, PIRATE_BULLET_PROJECTILE) that receive identical interval,
	 * range and m_20699_ values here, so anything that sets them apart has to come from their own
	 * classes.
	 */
	public static final RegistryObject<EntityType<MangoBulletEntity>> MANGO_BULLET = register("mango_bullet",
			EntityType.Builder.<MangoBulletEntity>m_20704_(MangoBulletEntity::new, MobCategory.MISC).setCustomClientFactory(MangoBulletEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * Registered as CREATURE, so its natural spawns count against the creature cap rather than the
	 * monster cap that EMERALD_MANGO_BOY uses, even though both pass 0.6f, 0.8f to m_20699_.
	 */
	public static final RegistryObject<EntityType<MangoBoyEntity>> MANGO_BOY = register("mango_boy",
			EntityType.Builder.<MangoBoyEntity>m_20704_(MangoBoyEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoBoyEntity::new).m_20699_(0.6f, 0.8f));

	/**
	 * register uses this string both as the registry path and as the argument to m_20712_;
	 * resource paths accept only lower-case letters, digits and a few punctuation marks, so a
	 * mixed-case name would be rejected as soon as the entry is created during class
	 * initialization.
	 */
	public static final RegistryObject<EntityType<RevolverBulletProjectileEntity>> REVOLVER_BULLET_PROJECTILE = register("revolver_bullet_projectile",
			EntityType.Builder.<RevolverBulletProjectileEntity>m_20704_(RevolverBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RevolverBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * The id is shotgun_bulletprojectile, spelled exactly as written; entities in saved worlds are
	 * stored under that id, so changing the string, even together with the field name, would leave
	 * existing ones without a matching type.
	 */
	public static final RegistryObject<EntityType<ShotgunBulletprojectileEntity>> SHOTGUN_BULLETPROJECTILE = register("shotgun_bulletprojectile",
			EntityType.Builder.<ShotgunBulletprojectileEntity>m_20704_(ShotgunBulletprojectileEntity::new, MobCategory.MISC).setCustomClientFactory(ShotgunBulletprojectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * Interval 1 against the mobs' 3 is a concrete difference in traffic: over one second of 20
	 * ticks this projectile gets 20 periodic syncs, a mob with interval 3 gets 7.
	 */
	public static final RegistryObject<EntityType<PotatoProjectileEntity>> POTATO_PROJECTILE = register("potato_projectile",
			EntityType.Builder.<PotatoProjectileEntity>m_20704_(PotatoProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(PotatoProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * Configured exactly like POTATO_PROJECTILE; only the class and the id differ.
	 */
	public static final RegistryObject<EntityType<ExplosiveBulletProjectileEntity>> EXPLOSIVE_BULLET_PROJECTILE = register("explosive_bullet_projectile",
			EntityType.Builder.<ExplosiveBulletProjectileEntity>m_20704_(ExplosiveBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(ExplosiveBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * Mob template with m_20719_ inserted just before m_20699_. The entries that call m_20719_ are
	 * AQUA_SPLASH, STONE_SPIKE, MANGO_CAVE_MONSTER, CAVE_MANGO_BOY, SEA_WAVE_EFFECT,
	 * BIG_HOLLOW_SLASH, NAILSMITHER, DESCENDING_DARK_EFFECT, PURPLE_FLAME, GNOME_BLADE_EFFECT,
	 * AMETHYST_COLUMN, PLAYER_AMETHYST_COLUMN, TEST_BLOCK and KING_MANGO, so changing how that
	 * call is used means checking all of them.
	 */
	public static final RegistryObject<EntityType<AquaSplashEntity>> AQUA_SPLASH = register("aqua_splash",
			EntityType.Builder.<AquaSplashEntity>m_20704_(AquaSplashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AquaSplashEntity::new).m_20719_().m_20699_(1.0f, 1.7f));

	/**
	 * MISC takes no part in natural spawning, which is why projectiles like this one carry no
	 * spawn-cap consequences from their category.
	 */
	public static final RegistryObject<EntityType<OrdinaryMangoShootEntity>> ORDINARY_MANGO_SHOOT = register("ordinary_mango_shoot",
			EntityType.Builder.<OrdinaryMangoShootEntity>m_20704_(OrdinaryMangoShootEntity::new, MobCategory.MISC).setCustomClientFactory(OrdinaryMangoShootEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * Monster template with 0.6f, 2f, the same pair ALTAR_GUARDIAN, EXO_SKELETON,
	 * MANGO_CASTLE_ARCHER, MANGO_CASTLE_CHARGER, CREAKING and BEGINNER use; its attributes come
	 * from SniperSkeletonEntity.createAttributes in registerAttributes.
	 */
	public static final RegistryObject<EntityType<SniperSkeletonEntity>> SNIPER_SKELETON = register("sniper_skeleton",
			EntityType.Builder.<SniperSkeletonEntity>m_20704_(SniperSkeletonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SniperSkeletonEntity::new)

					.m_20699_(0.6f, 2f));

	/**
	 * Same settings as the other bullets; the chain just wraps before setUpdateInterval, which
	 * changes nothing because every setter returns the builder.
	 */
	public static final RegistryObject<EntityType<ParabellumBulletProjectileEntity>> PARABELLUM_BULLET_PROJECTILE = register("parabellum_bullet_projectile",
			EntityType.Builder.<ParabellumBulletProjectileEntity>m_20704_(ParabellumBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(ParabellumBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)

					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));

	/**
	 * MIDDLE_PULSE_BALL further down is registered with identical settings; the two differ only in
	 * class and id.
	 */
	public static final RegistryObject<EntityType<PulseBallEntity>> PULSE_BALL = register("pulse_ball",
			EntityType.Builder.<PulseBallEntity>m_20704_(PulseBallEntity::new, MobCategory.MISC).setCustomClientFactory(PulseBallEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * Projectile template on a single line; DEAD_SEA_ARROW near the end has the same settings.
	 */
	public static final RegistryObject<EntityType<SeaArrowsEntity>> SEA_ARROWS = register("sea_arrows",
			EntityType.Builder.<SeaArrowsEntity>m_20704_(SeaArrowsEntity::new, MobCategory.MISC).setCustomClientFactory(SeaArrowsEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));

	/**
	 * AMBIENT is the category vanilla uses for bats, so natural spawns of this crab compete with
	 * other ambient mobs rather than with monsters or creatures; it shares 0.6f, 0.8f with the
	 * mango boy entries.
	 */
	public static final RegistryObject<EntityType<HermitCrabEntity>> HERMIT_CRAB = register("hermit_crab",
			EntityType.Builder.<HermitCrabEntity>m_20704_(HermitCrabEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HermitCrabEntity::new).m_20699_(0.6f, 0.8f));

	/**
	 * The id cocount_projectile stays exactly as spelled; anything that looks this type up by id,
	 * including entities already saved in worlds, must use the same string.
	 */
	public static final RegistryObject<EntityType<CocountProjectileEntity>> COCOUNT_PROJECTILE = register("cocount_projectile",
			EntityType.Builder.<CocountProjectileEntity>m_20704_(CocountProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(CocountProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * Monster template with 0.4f, 0.5f, the same pair MANGO_KIWI_BIRD uses.
	 */
	public static final RegistryObject<EntityType<SandBoyEntity>> SAND_BOY = register("sand_boy",
			EntityType.Builder.<SandBoyEntity>m_20704_(SandBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SandBoyEntity::new).m_20699_(0.4f, 0.5f));

	/**
	 * Projectile template; no init call and no attribute entry.
	 */
	public static final RegistryObject<EntityType<SandBallEntity>> SAND_BALL = register("sand_ball",
			EntityType.Builder.<SandBallEntity>m_20704_(SandBallEntity::new, MobCategory.MISC).setCustomClientFactory(SandBallEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * CREATURE like MANGO_BOY with the same 0.6f, 0.8f pair; the chain wraps after
	 * setUpdateInterval but builds the same configuration as a one-line entry.
	 */
	public static final RegistryObject<EntityType<SandCastleMangoBoyEntity>> SAND_CASTLE_MANGO_BOY = register("sand_castle_mango_boy", EntityType.Builder.<SandCastleMangoBoyEntity>m_20704_(SandCastleMangoBoyEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)

			.setCustomClientFactory(SandCastleMangoBoyEntity::new).m_20699_(0.6f, 0.8f));

	/**
	 * Passes 0.0f, 0.0f to m_20699_, the only zero pair in this file, while still taking the mob
	 * template, an init call and an attribute set.
	 */
	public static final RegistryObject<EntityType<RuinlaserEntity>> RUINLASER = register("ruinlaser",
			EntityType.Builder.<RuinlaserEntity>m_20704_(RuinlaserEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RuinlaserEntity::new)

					.m_20699_(0.0f, 0.0f));

	/**
	 * Monster template with 0.6f, 2f; ALTAR_MOVER just below has a different pair (0.8f, 1.0f) but
	 * otherwise the same settings.
	 */
	public static final RegistryObject<EntityType<AltarGuardianEntity>> ALTAR_GUARDIAN = register("altar_guardian",
			EntityType.Builder.<AltarGuardianEntity>m_20704_(AltarGuardianEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AltarGuardianEntity::new)

					.m_20699_(0.6f, 2f));

	/**
	 * 0.8f, 1.0f; both altar types are initialised in init and given attributes in
	 * registerAttributes, in the same order as here.
	 */
	public static final RegistryObject<EntityType<AltarMoverEntity>> ALTAR_MOVER = register("altar_mover",
			EntityType.Builder.<AltarMoverEntity>m_20704_(AltarMoverEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AltarMoverEntity::new)

					.m_20699_(0.8f, 1.0f));

	/**
	 * Projectile template; absent from both listeners.
	 */
	public static final RegistryObject<EntityType<RuinBlastEntity>> RUIN_BLAST = register("ruin_blast",
			EntityType.Builder.<RuinBlastEntity>m_20704_(RuinBlastEntity::new, MobCategory.MISC).setCustomClientFactory(RuinBlastEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * 1.0f, 1.0f, the same equal pair TEST_BLOCK uses, though TEST_BLOCK also calls m_20719_ and
	 * this one does not.
	 */
	public static final RegistryObject<EntityType<RuinedChestMimicEntity>> RUINED_CHEST_MIMIC = register("ruined_chest_mimic", EntityType.Builder.<RuinedChestMimicEntity>m_20704_(RuinedChestMimicEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RuinedChestMimicEntity::new)
			.m_20699_(1.0f, 1.0f));

	/**
	 * The three dagger projectiles (AQUA_DAGGER, MANGO_DAGGER, STEEL_DAGGER) are registered
	 * identically; only their classes and ids tell them apart.
	 */
	public static final RegistryObject<EntityType<AquaDaggerProjectileEntity>> AQUA_DAGGER_PROJECTILE = register("aqua_dagger_projectile",
			EntityType.Builder.<AquaDaggerProjectileEntity>m_20704_(AquaDaggerProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(AquaDaggerProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * Same configuration as AQUA_DAGGER_PROJECTILE.
	 */
	public static final RegistryObject<EntityType<MangoDaggerProjectileEntity>> MANGO_DAGGER_PROJECTILE = register("mango_dagger_projectile",
			EntityType.Builder.<MangoDaggerProjectileEntity>m_20704_(MangoDaggerProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(MangoDaggerProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * Same configuration as the two daggers above.
	 */
	public static final RegistryObject<EntityType<SteelDaggerProjectileEntity>> STEEL_DAGGER_PROJECTILE = register("steel_dagger_projectile",
			EntityType.Builder.<SteelDaggerProjectileEntity>m_20704_(SteelDaggerProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(SteelDaggerProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * AMBIENT with 0.6f, 0.4f, identical to MANGO_CRAB on the next entry; the whole definition
	 * sits on one line but follows the same builder order as the wrapped mob entries.
	 */
	public static final RegistryObject<EntityType<NormalCrabEntity>> NORMAL_CRAB = register("normal_crab", EntityType.Builder.<NormalCrabEntity>m_20704_(NormalCrabEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NormalCrabEntity::new).m_20699_(0.6f, 0.4f));

	/**
	 * Identical settings to NORMAL_CRAB apart from class and id.
	 */
	public static final RegistryObject<EntityType<MangoCrabEntity>> MANGO_CRAB = register("mango_crab", EntityType.Builder.<MangoCrabEntity>m_20704_(MangoCrabEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCrabEntity::new).m_20699_(0.6f, 0.4f));

	/**
	 * AMBIENT with 0.6f, 0.6f; SEA_MANGO_CLAMSWIM and PIRATE_MANGO_CLAM reuse the pair under
	 * different categories.
	 */
	public static final RegistryObject<EntityType<SeaMangoClamEntity>> SEA_MANGO_CLAM = register("sea_mango_clam",
			EntityType.Builder.<SeaMangoClamEntity>m_20704_(SeaMangoClamEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SeaMangoClamEntity::new).m_20699_(0.6f, 0.6f));

	/**
	 * Same pair as SEA_MANGO_CLAM but WATER_CREATURE, the category vanilla uses for squid, so its
	 * natural spawns are counted against the water creature cap instead of the ambient one. It is
	 * the only WATER_CREATURE entry here.
	 */
	public static final RegistryObject<EntityType<SeaMangoClamswimEntity>> SEA_MANGO_CLAMSWIM = register("sea_mango_clamswim",
			EntityType.Builder.<SeaMangoClamswimEntity>m_20704_(SeaMangoClamswimEntity::new, MobCategory.WATER_CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SeaMangoClamswimEntity::new).m_20699_(0.6f, 0.6f));

	/**
	 * Tracking range 128, twice the 64 most entries use, so this type is tracked for clients over
	 * a wider span; its 1.2f, 1.8f pair is shared with MANGO_EATER.
	 */
	public static final RegistryObject<EntityType<MangtureEntity>> MANGTURE = register("mangture",
			EntityType.Builder.<MangtureEntity>m_20704_(MangtureEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangtureEntity::new)
					.m_20699_(1.2f, 1.8f));

	/**
	 * Monster template with 0.6f, 0.7f.
	 */
	public static final RegistryObject<EntityType<LightningMangoSpiritEntity>> LIGHTNING_MANGO_SPIRIT = register("lightning_mango_spirit",
			EntityType.Builder.<LightningMangoSpiritEntity>m_20704_(LightningMangoSpiritEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LightningMangoSpiritEntity::new)

					.m_20699_(0.6f, 0.7f));

	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<LightningBallProjectileEntity>> LIGHTNING_BALL_PROJECTILE = register("lightning_ball_projectile",
			EntityType.Builder.<LightningBallProjectileEntity>m_20704_(LightningBallProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(LightningBallProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)

					.m_20699_(0.5f, 0.5f));

	/**
	 * Range 128 with 0.6f, 1.8f; ELITE_MANGO_GHOST_ARMOR near the end repeats these exact
	 * settings.
	 */
	public static final RegistryObject<EntityType<MangoGhostArmorEntity>> MANGO_GHOST_ARMOR = register("mango_ghost_armor",
			EntityType.Builder.<MangoGhostArmorEntity>m_20704_(MangoGhostArmorEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoGhostArmorEntity::new)

					.m_20699_(0.6f, 1.8f));

	/**
	 * m_20704_ is called without the explicit type argument most entries give; the field's
	 * declared type still fixes the handle as RegistryObject<EntityType<DeepslateAntEntity>>.
	 * AMBIENT with 0.6f, 0.6f.
	 */
	public static final RegistryObject<EntityType<DeepslateAntEntity>> DEEPSLATE_ANT = register("deepslate_ant",
			EntityType.Builder.m_20704_(DeepslateAntEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(DeepslateAntEntity::new).m_20699_(0.6f, 0.6f));
	/**
	 * Tracking range 256, the largest value in this file and four times the usual 64;
	 * CRAWLING_MANGO_GHOUL shares it with MANGO_ZOMBIE, UNSTABLE_MANGO_DESERT_MUMMY,
	 * CATAPULT_MANGO and CASTLE_BALLISTA.
	 */
	public static final RegistryObject<EntityType<CrawlingMangoGhoulEntity>> CRAWLING_MANGO_GHOUL = register("crawling_mango_ghoul",
			EntityType.Builder.<CrawlingMangoGhoulEntity>m_20704_(CrawlingMangoGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256)
					.setUpdateInterval(3).setCustomClientFactory(CrawlingMangoGhoulEntity::new).m_20699_(0.6f, 1.2f));
	/**
	 * 0.8f, 2f; MANGO_HAMMER_DESERT_GHOUL further down has exactly the same settings.
	 */
	public static final RegistryObject<EntityType<MangoHammerGhoulEntity>> MANGO_HAMMER_GHOUL = register("mango_hammer_ghoul",
			EntityType.Builder.<MangoHammerGhoulEntity>m_20704_(MangoHammerGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(MangoHammerGhoulEntity::new).m_20699_(0.8f, 2f));
	/**
	 * No explicit type argument, and tracking range 256 like CRAWLING_MANGO_GHOUL.
	 */
	public static final RegistryObject<EntityType<MangoZombieEntity>> MANGO_ZOMBIE = register("mango_zombie", EntityType.Builder.m_20704_(MangoZombieEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(256).setUpdateInterval(3).setCustomClientFactory(MangoZombieEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Projectile template; the chain wraps after setCustomClientFactory with no change in effect.
	 */
	public static final RegistryObject<EntityType<CompletelyRottenMudBallEntity>> COMPLETELY_ROTTEN_MUD_BALL = register("completely_rotten_mud_ball",
			EntityType.Builder.<CompletelyRottenMudBallEntity>m_20704_(CompletelyRottenMudBallEntity::new, MobCategory.MISC).setCustomClientFactory(CompletelyRottenMudBallEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * 0.6f, 0.8f like the other mango boy entries.
	 */
	public static final RegistryObject<EntityType<CompletelyRottenMangoBoyEntity>> COMPLETELY_ROTTEN_MANGO_BOY = register("completely_rotten_mango_boy",
			EntityType.Builder.<CompletelyRottenMangoBoyEntity>m_20704_(CompletelyRottenMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CompletelyRottenMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * Monster template plus m_20719_ with 0.7f, 1.6f; it is initialised and given attributes like
	 * the other mobs.
	 */
	public static final RegistryObject<EntityType<StoneSpikeEntity>> STONE_SPIKE = register("stone_spike", EntityType.Builder.m_20704_(StoneSpikeEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(StoneSpikeEntity::new).m_20719_().m_20699_(0.7f, 1.6f));
	/**
	 * Combines tracking range 128 with m_20719_, the only entry besides KING_MANGO to do both.
	 */
	public static final RegistryObject<EntityType<MangoCaveMonsterEntity>> MANGO_CAVE_MONSTER = register("mango_cave_monster",
			EntityType.Builder.<MangoCaveMonsterEntity>m_20704_(MangoCaveMonsterEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128)
					.setUpdateInterval(3).setCustomClientFactory(MangoCaveMonsterEntity::new).m_20719_().m_20699_(0.8f, 1.8f));
	/**
	 * No explicit type argument; 0.6f, 1.6f.
	 */
	public static final RegistryObject<EntityType<MangoDFSDummyEntity>> MANGO_DFS_DUMMY = register("mango_dfs_dummy", EntityType.Builder.m_20704_(MangoDFSDummyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoDFSDummyEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * 0.8f, 3f, the same pair TALL_MANGO_GNOME uses, which together with the 3f second value is
	 * the largest in the file.
	 */
	public static final RegistryObject<EntityType<TennaEntity>> TENNA = register("tenna", EntityType.Builder.m_20704_(TennaEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TennaEntity::new).m_20699_(0.8f, 3f));
	/**
	 * TENNA_PROJECTILES_PLAYERBLE below is registered with identical settings; only class and id
	 * differ.
	 */
	public static final RegistryObject<EntityType<TennaProjectilesEntity>> TENNA_PROJECTILES = register("tenna_projectiles",
			EntityType.Builder.<TennaProjectilesEntity>m_20704_(TennaProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(TennaProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * No explicit type argument; tracking range 128 with 0.6f, 2f.
	 */
	public static final RegistryObject<EntityType<ExoSkeletonEntity>> EXO_SKELETON = register("exo_skeleton",
			EntityType.Builder.m_20704_(ExoSkeletonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3)
					.setCustomClientFactory(ExoSkeletonEntity::new).m_20699_(0.6f, 2f));
	/**
	 * The id tenna_projectiles_playerble is kept exactly as spelled; it must stay distinct from
	 * tenna_projectiles or register throws on the duplicate name.
	 */
	public static final RegistryObject<EntityType<TennaProjectilesPlayerbleEntity>> TENNA_PROJECTILES_PLAYERBLE = register("tenna_projectiles_playerble",
			EntityType.Builder.<TennaProjectilesPlayerbleEntity>m_20704_(TennaProjectilesPlayerbleEntity::new, MobCategory.MISC).setCustomClientFactory(TennaProjectilesPlayerbleEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * The sword and crossbow hunters share 0.6f, 1.6f and the default range; neither gives an
	 * explicit type argument.
	 */
	public static final RegistryObject<EntityType<MangoMadHunterSwordManEntity>> MANGO_MAD_HUNTER_SWORD_MAN = register("mango_mad_hunter_sword_man",
			EntityType.Builder.m_20704_(MangoMadHunterSwordManEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoMadHunterSwordManEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * Same settings as MANGO_MAD_HUNTER_SWORD_MAN.
	 */
	public static final RegistryObject<EntityType<MangoMadHuntersCrossbowManEntity>> MANGO_MAD_HUNTERS_CROSSBOW_MAN = register("mango_mad_hunters_crossbow_man",
			EntityType.Builder.m_20704_(MangoMadHuntersCrossbowManEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoMadHuntersCrossbowManEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * The captain differs from the two hunters only by its 0.8f, 1.8f pair.
	 */
	public static final RegistryObject<EntityType<MangoMadHunterCaptainEntity>> MANGO_MAD_HUNTER_CAPTAIN = register("mango_mad_hunter_captain",
			EntityType.Builder.<MangoMadHunterCaptainEntity>m_20704_(MangoMadHunterCaptainEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(MangoMadHunterCaptainEntity::new).m_20699_(0.8f, 1.8f));
	/**
	 * CREATURE with 0.4f, 0.5f; no explicit type argument.
	 */
	public static final RegistryObject<EntityType<MangoKiwiBirdEntity>> MANGO_KIWI_BIRD = register("mango_kiwi_bird",
			EntityType.Builder.m_20704_(MangoKiwiBirdEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoKiwiBirdEntity::new).m_20699_(0.4f, 0.5f));
	/**
	 * COLD, IGLOO and FROZEN_IGLOO mango boys all pass 0.6f, 1f, taller than the 0.8f second value
	 * most mango boys use.
	 */
	public static final RegistryObject<EntityType<ColdMangoBoyEntity>> COLD_MANGO_BOY = register("cold_mango_boy", EntityType.Builder.m_20704_(ColdMangoBoyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ColdMangoBoyEntity::new).m_20699_(0.6f, 1f));
	/**
	 * The qualified name EntityType.Builder is split before .Builder; Java allows whitespace
	 * around the dot, so this is the same nested type as in every other entry.
	 */
	public static final RegistryObject<EntityType<IglooSpearProjectilesEntity>> IGLOO_SPEAR_PROJECTILES = register("igloo_spear_projectiles", EntityType
			.Builder.<IglooSpearProjectilesEntity>m_20704_(IglooSpearProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(IglooSpearProjectilesEntity::new)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Same settings as COLD_MANGO_BOY.
	 */
	public static final RegistryObject<EntityType<IglooMangoBoyEntity>> IGLOO_MANGO_BOY = register("igloo_mango_boy", EntityType.Builder.m_20704_(IglooMangoBoyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(IglooMangoBoyEntity::new).m_20699_(0.6f, 1f));
	/**
	 * Same settings as COLD_MANGO_BOY and IGLOO_MANGO_BOY.
	 */
	public static final RegistryObject<EntityType<FrozenIglooMangoBoyEntity>> FROZEN_IGLOO_MANGO_BOY = register("frozen_igloo_mango_boy",
			EntityType.Builder.m_20704_(FrozenIglooMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(FrozenIglooMangoBoyEntity::new).m_20699_(0.6f, 1f));
	/**
	 * Adds m_20719_ and uses 0.6f, 1.1f, the tallest of the mango boy pairs.
	 */
	public static final RegistryObject<EntityType<CaveMangoBoyEntity>> CAVE_MANGO_BOY = register("cave_mango_boy",
			EntityType.Builder.<CaveMangoBoyEntity>m_20704_(CaveMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(CaveMangoBoyEntity::new).m_20719_().m_20699_(0.6f, 1.1f));
	/**
	 * 0.6f, 1f like the cold and igloo variants.
	 */
	public static final RegistryObject<EntityType<CryingMangoBoyEntity>> CRYING_MANGO_BOY = register("crying_mango_boy",
			EntityType.Builder.<CryingMangoBoyEntity>m_20704_(CryingMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(CryingMangoBoyEntity::new).m_20699_(0.6f, 1f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<OreRockProjectilesEntity>> ORE_ROCK_PROJECTILES = register("ore_rock_projectiles",
			EntityType.Builder.<OreRockProjectilesEntity>m_20704_(OreRockProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(OreRockProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Registered with the mob template, MONSTER category and m_20719_, and given attributes below;
	 * because EntityAttributeCreationEvent.put accepts only living-entity types,
	 * SeaWaveEffectEntity has to extend LivingEntity.
	 */
	public static final RegistryObject<EntityType<SeaWaveEffectEntity>> SEA_WAVE_EFFECT = register("sea_wave_effect",
			EntityType.Builder.<SeaWaveEffectEntity>m_20704_(SeaWaveEffectEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SeaWaveEffectEntity::new).m_20719_().m_20699_(0.9f, 1.2f));
	/**
	 * 0.1f, 0.1f, the pair shared with BIG_HOLLOW_SLASH, DESCENDING_DARK_EFFECT,
	 * GNOME_BLADE_EFFECT, GNOME_HEAL_EFFECT and LASER_BEAM_ENTITY; unlike BIG_HOLLOW_SLASH it does
	 * not call m_20719_, and it gives no explicit type argument.
	 */
	public static final RegistryObject<EntityType<HollowSlashEntity>> HOLLOW_SLASH = register("hollow_slash",
			EntityType.Builder.m_20704_(HollowSlashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(HollowSlashEntity::new).m_20699_(0.1f, 0.1f));
	/**
	 * Same pair as HOLLOW_SLASH but with m_20719_ added.
	 */
	public static final RegistryObject<EntityType<BigHollowSlashEntity>> BIG_HOLLOW_SLASH = register("big_hollow_slash",
			EntityType.Builder.<BigHollowSlashEntity>m_20704_(BigHollowSlashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(BigHollowSlashEntity::new).m_20719_().m_20699_(0.1f, 0.1f));
	/**
	 * 1f, 2.2f with m_20719_; the whole chain fits after a line break following the explicit type
	 * argument.
	 */
	public static final RegistryObject<EntityType<NailsmitherEntity>> NAILSMITHER = register("nailsmither", EntityType.Builder.<NailsmitherEntity>m_20704_(NailsmitherEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NailsmitherEntity::new).m_20719_().m_20699_(1f, 2.2f));
	/**
	 * 0.1f, 0.1f with m_20719_, like BIG_HOLLOW_SLASH; initialised in init and given attributes,
	 * so its class is a living entity as well.
	 */
	public static final RegistryObject<EntityType<DescendingDarkEffectEntity>> DESCENDING_DARK_EFFECT = register("descending_dark_effect",
			EntityType.Builder.<DescendingDarkEffectEntity>m_20704_(DescendingDarkEffectEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(DescendingDarkEffectEntity::new).m_20719_().m_20699_(0.1f, 0.1f));
	/**
	 * MONKEY_GUARD and MONKEY are both CREATURE with 0.6f, 1.8f and no explicit type argument.
	 */
	public static final RegistryObject<EntityType<MonkeyGuardEntity>> MONKEY_GUARD = register("monkey_guard", EntityType.Builder.m_20704_(MonkeyGuardEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonkeyGuardEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Same settings as MONKEY_GUARD.
	 */
	public static final RegistryObject<EntityType<MonkeyEntity>> MONKEY = register("monkey", EntityType.Builder.m_20704_(MonkeyEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonkeyEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Projectile template shared with the other bullets.
	 */
	public static final RegistryObject<EntityType<PirateBulletProjectileEntity>> PIRATE_BULLET_PROJECTILE = register("pirate_bullet_projectile",
			EntityType.Builder.<PirateBulletProjectileEntity>m_20704_(PirateBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(PirateBulletProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * The id bule_mango_pirate_lackey is kept exactly as spelled; no explicit type argument, 0.6f,
	 * 1.6f.
	 */
	public static final RegistryObject<EntityType<BuleMangoPirateLackeyEntity>> BULE_MANGO_PIRATE_LACKEY = register("bule_mango_pirate_lackey",
			EntityType.Builder.m_20704_(BuleMangoPirateLackeyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(BuleMangoPirateLackeyEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * Same settings as BULE_MANGO_PIRATE_LACKEY but with an explicit type argument, which does not
	 * change the result.
	 */
	public static final RegistryObject<EntityType<RedMangoPirateLackeyEntity>> RED_MANGO_PIRATE_LACKEY = register("red_mango_pirate_lackey",
			EntityType.Builder.<RedMangoPirateLackeyEntity>m_20704_(RedMangoPirateLackeyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(RedMangoPirateLackeyEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * Same 0.6f, 1.6f pair as the two lackeys.
	 */
	public static final RegistryObject<EntityType<MangoPirateCorsairEntity>> MANGO_PIRATE_CORSAIR = register("mango_pirate_corsair",
			EntityType.Builder.<MangoPirateCorsairEntity>m_20704_(MangoPirateCorsairEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(MangoPirateCorsairEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<DynamiteProjectileEntity>> DYNAMITE_PROJECTILE = register("dynamite_projectile",
			EntityType.Builder.<DynamiteProjectileEntity>m_20704_(DynamiteProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(DynamiteProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));

	/**
	 * 0.6f, 1.4f, the same second value the gnome family uses.
	 */
	public static final RegistryObject<EntityType<MangoPirateBoomEntity>> MANGO_PIRATE_BOOM = register("mango_pirate_boom", EntityType.Builder.<MangoPirateBoomEntity>m_20704_(MangoPirateBoomEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoPirateBoomEntity::new).m_20699_(0.6f, 1.4f));
	/**
	 * 0.6f, 0.6f like the sea clams, but MONSTER, so it counts against the monster cap.
	 */
	public static final RegistryObject<EntityType<PirateMangoClamEntity>> PIRATE_MANGO_CLAM = register("pirate_mango_clam", EntityType.Builder.<PirateMangoClamEntity>m_20704_(PirateMangoClamEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PirateMangoClamEntity::new).m_20699_(0.6f, 0.6f));
	/**
	 * 0.6f, 0.8f like the other mango boys.
	 */
	public static final RegistryObject<EntityType<AmbitiousCaptainMangoBoyEntity>> AMBITIOUS_CAPTAIN_MANGO_BOY = register("ambitious_captain_mango_boy",
			EntityType.Builder.<AmbitiousCaptainMangoBoyEntity>m_20704_(AmbitiousCaptainMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(AmbitiousCaptainMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * 0.8f, 2.2f.
	 */
	public static final RegistryObject<EntityType<MangoPirateCannonEntity>> MANGO_PIRATE_CANNON = register("mango_pirate_cannon", EntityType.Builder.<MangoPirateCannonEntity>m_20704_(MangoPirateCannonEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoPirateCannonEntity::new).m_20699_(0.8f, 2.2f));
	/**
	 * 0.6f, 2.0f.
	 */
	public static final RegistryObject<EntityType<MangoPirateShooterEntity>> MANGO_PIRATE_SHOOTER = register("mango_pirate_shooter", EntityType.Builder.<MangoPirateShooterEntity>m_20704_(MangoPirateShooterEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoPirateShooterEntity::new).m_20699_(0.6f, 2.0f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<PirateCannonBallProjectilesEntity>> PIRATE_CANNON_BALL_PROJECTILES = register("pirate_cannon_ball_projectiles",
			EntityType.Builder.<PirateCannonBallProjectilesEntity>m_20704_(PirateCannonBallProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(PirateCannonBallProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * 0.6f, 1.8f.
	 */
	public static final RegistryObject<EntityType<PirateBarrelManEntity>> PIRATE_BARREL_MAN = register("pirate_barrel_man", EntityType.Builder.<PirateBarrelManEntity>m_20704_(PirateBarrelManEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PirateBarrelManEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Tracking range 128 with 0.6f, 2.0f.
	 */
	public static final RegistryObject<EntityType<MangoDesertPredatorEntity>> MANGO_DESERT_PREDATOR = register("mango_desert_predator", EntityType.Builder.<MangoDesertPredatorEntity>m_20704_(MangoDesertPredatorEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoDesertPredatorEntity::new).m_20699_(0.6f, 2.0f));
	/**
	 * 0.7f, 2.0f; UNSTABLE_MANGO_DESERT_MUMMY shares the pair but widens tracking to 256.
	 */
	public static final RegistryObject<EntityType<MangoDesertMummyEntity>> MANGO_DESERT_MUMMY = register("mango_desert_mummy", EntityType.Builder.<MangoDesertMummyEntity>m_20704_(MangoDesertMummyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoDesertMummyEntity::new).m_20699_(0.7f, 2.0f));
	/**
	 * 0.6f, 0.8f like the other mango boys.
	 */
	public static final RegistryObject<EntityType<MangoDesertMummyBoyEntity>> MANGO_DESERT_MUMMY_BOY = register("mango_desert_mummy_boy", EntityType.Builder.<MangoDesertMummyBoyEntity>m_20704_(MangoDesertMummyBoyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoDesertMummyBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * Same pair as MANGO_DESERT_MUMMY with tracking range 256, four times the mummy's 64.
	 */
	public static final RegistryObject<EntityType<UnstableMangoDesertMummyEntity>> UNSTABLE_MANGO_DESERT_MUMMY = register("unstable_mango_desert_mummy",
			EntityType.Builder.<UnstableMangoDesertMummyEntity>m_20704_(UnstableMangoDesertMummyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256)
					.setUpdateInterval(3).setCustomClientFactory(UnstableMangoDesertMummyEntity::new).m_20699_(0.7f, 2.0f));
	/**
	 * 0.4f, 0.2f, the smallest nonzero second value among the mob entries.
	 */
	public static final RegistryObject<EntityType<ScarabEntity>> SCARAB = register("scarab", EntityType.Builder.<ScarabEntity>m_20704_(ScarabEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
			.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ScarabEntity::new).m_20699_(0.4f, 0.2f));
	/**
	 * 0.8f, 1.8f, the same pair RAG_MANGO uses, but at tracking range 64 instead of 128.
	 */
	public static final RegistryObject<EntityType<RagMangoHeadSpiderEntity>> RAG_MANGO_HEAD_SPIDER = register("rag_mango_head_spider", EntityType.Builder.<RagMangoHeadSpiderEntity>m_20704_(RagMangoHeadSpiderEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RagMangoHeadSpiderEntity::new).m_20699_(0.8f, 1.8f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<RagMangoHeadProjectilesEntity>> RAG_MANGO_HEAD_PROJECTILES = register("rag_mango_head_projectiles",
			EntityType.Builder.<RagMangoHeadProjectilesEntity>m_20704_(RagMangoHeadProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(RagMangoHeadProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Tracking range 128 with 0.8f, 1.8f.
	 */
	public static final RegistryObject<EntityType<RagMangoEntity>> RAG_MANGO = register("rag_mango", EntityType.Builder.<RagMangoEntity>m_20704_(RagMangoEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(RagMangoEntity::new).m_20699_(0.8f, 1.8f));
	/**
	 * The argument list of m_20704_ is broken across lines after the open parenthesis; the call is
	 * the same as in the other projectile entries.
	 */
	public static final RegistryObject<EntityType<RagManMagicProjectilesEntity>> RAG_MAN_MAGIC_PROJECTILES = register("rag_man_magic_projectiles", EntityType.Builder.<RagManMagicProjectilesEntity>m_20704_(
			RagManMagicProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(RagManMagicProjectilesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<HomingRagMangoMagicProjectilesEntity>> HOMING_RAG_MANGO_MAGIC_PROJECTILES = register("homing_rag_mango_magic_projectiles",
			EntityType.Builder.<HomingRagMangoMagicProjectilesEntity>m_20704_(HomingRagMangoMagicProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(HomingRagMangoMagicProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * 3f, 1f with m_20719_; 3f is the largest first value passed to m_20699_ in this file.
	 */
	public static final RegistryObject<EntityType<PurpleFlameEntity>> PURPLE_FLAME = register("purple_flame", EntityType.Builder.<PurpleFlameEntity>m_20704_(PurpleFlameEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PurpleFlameEntity::new).m_20719_().m_20699_(3f, 1f));
	/**
	 * MONKEY_PIKER and ANNOYING_MONKEY are both CREATURE with 0.6f, 1.8f like the other monkeys.
	 */
	public static final RegistryObject<EntityType<MonkeyPikerEntity>> MONKEY_PIKER = register("monkey_piker", EntityType.Builder.<MonkeyPikerEntity>m_20704_(MonkeyPikerEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonkeyPikerEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Same settings as MONKEY_PIKER.
	 */
	public static final RegistryObject<EntityType<AnnoyingMonkeyEntity>> ANNOYING_MONKEY = register("annoying_monkey", EntityType.Builder.<AnnoyingMonkeyEntity>m_20704_(AnnoyingMonkeyEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AnnoyingMonkeyEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Projectile template, written with setCustomClientFactory on the first line.
	 */
	public static final RegistryObject<EntityType<PebblesEntity>> PEBBLES = register("pebbles", EntityType.Builder.<PebblesEntity>m_20704_(PebblesEntity::new, MobCategory.MISC).setCustomClientFactory(PebblesEntity::new)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<BananaPeelsEntity>> BANANA_PEELS = register("banana_peels", EntityType.Builder.<BananaPeelsEntity>m_20704_(BananaPeelsEntity::new, MobCategory.MISC)
			.setCustomClientFactory(BananaPeelsEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * CREATURE with 0.8f, 1.0f.
	 */
	public static final RegistryObject<EntityType<MangosteenBoyEntity>> MANGOSTEEN_BOY = register("mangosteen_boy", EntityType.Builder.<MangosteenBoyEntity>m_20704_(MangosteenBoyEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangosteenBoyEntity::new).m_20699_(0.8f, 1.0f));
	/**
	 * 0.6f, 0.8f like the other mango boys.
	 */
	public static final RegistryObject<EntityType<HoldmelonMangoBoyEntity>> HOLDMELON_MANGO_BOY = register("holdmelon_mango_boy", EntityType.Builder.<HoldmelonMangoBoyEntity>m_20704_(HoldmelonMangoBoyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HoldmelonMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * The id melon_seed_projetiles is kept exactly as spelled.
	 */
	public static final RegistryObject<EntityType<MelonSeedProjetilesEntity>> MELON_SEED_PROJETILES = register("melon_seed_projetiles",
			EntityType.Builder.<MelonSeedProjetilesEntity>m_20704_(MelonSeedProjetilesEntity::new, MobCategory.MISC).setCustomClientFactory(MelonSeedProjetilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<KoraskunaiProjectilesEntity>> KORASKUNAI_PROJECTILES = register("koraskunai_projectiles",
			EntityType.Builder.<KoraskunaiProjectilesEntity>m_20704_(KoraskunaiProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(KoraskunaiProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * The only CREATURE entry with tracking range 128; every other CREATURE here uses 64.
	 */
	public static final RegistryObject<EntityType<SandevistanMonkeyEntity>> SANDEVISTAN_MONKEY = register("sandevistan_monkey", EntityType.Builder.<SandevistanMonkeyEntity>m_20704_(SandevistanMonkeyEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(SandevistanMonkeyEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Monster template with 0.6f, 1.8f.
	 */
	public static final RegistryObject<EntityType<ShadowmanEntity>> SHADOWMAN = register("shadowman", EntityType.Builder.<ShadowmanEntity>m_20704_(ShadowmanEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ShadowmanEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * 1.2f, 1.8f, the same pair as MANGTURE, but at range 64.
	 */
	public static final RegistryObject<EntityType<MangoEaterEntity>> MANGO_EATER = register("mango_eater", EntityType.Builder.<MangoEaterEntity>m_20704_(MangoEaterEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoEaterEntity::new).m_20699_(1.2f, 1.8f));
	/**
	 * The id hook_projetile is kept exactly as spelled and must stay distinct from
	 * hook_projectile_from_gnome below.
	 */
	public static final RegistryObject<EntityType<HookProjetileEntity>> HOOK_PROJETILE = register("hook_projetile", EntityType.Builder.<HookProjetileEntity>m_20704_(HookProjetileEntity::new, MobCategory.MISC)
			.setCustomClientFactory(HookProjetileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * The gnome family shares 0.6f, 1.4f; this catcher, like most gnomes, is AMBIENT.
	 */
	public static final RegistryObject<EntityType<MangoGnomeCatcherEntity>> MANGO_GNOME_CATCHER = register("mango_gnome_catcher",
			EntityType.Builder.<MangoGnomeCatcherEntity>m_20704_(MangoGnomeCatcherEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeCatcherEntity::new).m_20699_(0.6f, 1.4f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<HookProjectileFromGnomeEntity>> HOOK_PROJECTILE_FROM_GNOME = register("hook_projectile_from_gnome",
			EntityType.Builder.<HookProjectileFromGnomeEntity>m_20704_(HookProjectileFromGnomeEntity::new, MobCategory.MISC).setCustomClientFactory(HookProjectileFromGnomeEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<GrabHooksEntity>> GRAB_HOOKS = register("grab_hooks",
			EntityType.Builder.<GrabHooksEntity>m_20704_(GrabHooksEntity::new, MobCategory.MISC).setCustomClientFactory(GrabHooksEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * MONSTER with m_20719_ and 0.1f, 0.1f; it is given attributes, so its class is a living
	 * entity.
	 */
	public static final RegistryObject<EntityType<GnomeBladeEffectEntity>> GNOME_BLADE_EFFECT = register("gnome_blade_effect",
			EntityType.Builder.<GnomeBladeEffectEntity>m_20704_(GnomeBladeEffectEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(GnomeBladeEffectEntity::new).m_20719_().m_20699_(0.1f, 0.1f));
	/**
	 * AMBIENT with the gnome pair 0.6f, 1.4f.
	 */
	public static final RegistryObject<EntityType<MangoGnomeEntity>> MANGO_GNOME = register("mango_gnome", EntityType.Builder.<MangoGnomeEntity>m_20704_(MangoGnomeEntity::new, MobCategory.AMBIENT)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomeEntity::new).m_20699_(0.6f, 1.4f));
	/**
	 * Same settings as MANGO_GNOME.
	 */
	public static final RegistryObject<EntityType<MangoGreenGnomeEntity>> MANGO_GREEN_GNOME = register("mango_green_gnome",
			EntityType.Builder.<MangoGreenGnomeEntity>m_20704_(MangoGreenGnomeEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoGreenGnomeEntity::new).m_20699_(0.6f, 1.4f));
	/**
	 * Same settings as MANGO_GNOME; compare MANGO_MINER, which is MONSTER with 0.6f, 1.8f.
	 */
	public static final RegistryObject<EntityType<MangoGnomeMinerEntity>> MANGO_GNOME_MINER = register("mango_gnome_miner",
			EntityType.Builder.<MangoGnomeMinerEntity>m_20704_(MangoGnomeMinerEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeMinerEntity::new).m_20699_(0.6f, 1.4f));

	/**
	 * Written one setter per line; the result is identical to a one-line entry with the same
	 * values.
	 */
	public static final RegistryObject<EntityType<MangoGnomeBlacksmithEntity>> MANGO_GNOME_BLACKSMITH = register("mango_gnome_blacksmith",
			EntityType.Builder.<MangoGnomeBlacksmithEntity>m_20704_(MangoGnomeBlacksmithEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeBlacksmithEntity::new)
					.m_20699_(0.6f, 1.4f));
	/**
	 * AMBIENT gnome settings.
	 */
	public static final RegistryObject<EntityType<MangoGnomeWarriorEntity>> MANGO_GNOME_WARRIOR = register("mango_gnome_warrior",
			EntityType.Builder.<MangoGnomeWarriorEntity>m_20704_(MangoGnomeWarriorEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeWarriorEntity::new)
					.m_20699_(0.6f, 1.4f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<GnomeMagicBallEntity>> GNOME_MAGIC_BALL = register("gnome_magic_ball",
			EntityType.Builder.<GnomeMagicBallEntity>m_20704_(GnomeMagicBallEntity::new, MobCategory.MISC)
					.setCustomClientFactory(GnomeMagicBallEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * The only AMBIENT entry with tracking range 128; the other gnomes use 64.
	 */
	public static final RegistryObject<EntityType<MangoGnomeWizardEntity>> MANGO_GNOME_WIZARD = register("mango_gnome_wizard",
			EntityType.Builder.<MangoGnomeWizardEntity>m_20704_(MangoGnomeWizardEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeWizardEntity::new)
					.m_20699_(0.6f, 1.4f));
	/**
	 * The id homming_gnome_magic_ball is kept exactly as spelled.
	 */
	public static final RegistryObject<EntityType<HommingGnomeMagicBallEntity>> HOMMING_GNOME_MAGIC_BALL = register("homming_gnome_magic_ball",
			EntityType.Builder.<HommingGnomeMagicBallEntity>m_20704_(HommingGnomeMagicBallEntity::new, MobCategory.MISC)
					.setCustomClientFactory(HommingGnomeMagicBallEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * 0.1f, 0.1f like GNOME_BLADE_EFFECT, but without m_20719_.
	 */
	public static final RegistryObject<EntityType<GnomeHealEffectEntity>> GNOME_HEAL_EFFECT = register("gnome_heal_effect",
			EntityType.Builder.<GnomeHealEffectEntity>m_20704_(GnomeHealEffectEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(GnomeHealEffectEntity::new)
					.m_20699_(0.1f, 0.1f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<AmethystchunkProjectileEntity>> AMETHYSTCHUNK_PROJECTILE = register("amethystchunk_projectile",
			EntityType.Builder.<AmethystchunkProjectileEntity>m_20704_(AmethystchunkProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(AmethystchunkProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * AMETHYST_COLUMN and PLAYER_AMETHYST_COLUMN are registered identically, with m_20719_ and
	 * 0.6f, 1.6f.
	 */
	public static final RegistryObject<EntityType<AmethystColumnEntity>> AMETHYST_COLUMN = register("amethyst_column",
			EntityType.Builder.<AmethystColumnEntity>m_20704_(AmethystColumnEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(AmethystColumnEntity::new)
					.m_20719_()
					.m_20699_(0.6f, 1.6f));
	/**
	 * Same settings as AMETHYST_COLUMN; both are initialised and given attributes.
	 */
	public static final RegistryObject<EntityType<PlayerAmethystColumnEntity>> PLAYER_AMETHYST_COLUMN = register("player_amethyst_column",
			EntityType.Builder.<PlayerAmethystColumnEntity>m_20704_(PlayerAmethystColumnEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(PlayerAmethystColumnEntity::new)
					.m_20719_()
					.m_20699_(0.6f, 1.6f));
	/**
	 * 0.6f, 1.8f.
	 */
	public static final RegistryObject<EntityType<MangoAmethystHostEntity>> MANGO_AMETHYST_HOST = register("mango_amethyst_host",
			EntityType.Builder.<MangoAmethystHostEntity>m_20704_(MangoAmethystHostEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoAmethystHostEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * MANGO_CULT_BALL and SPECIAL_MANGO_CULT_BALL share the projectile template.
	 */
	public static final RegistryObject<EntityType<MangoCultBallEntity>> MANGO_CULT_BALL = register("mango_cult_ball",
			EntityType.Builder.<MangoCultBallEntity>m_20704_(MangoCultBallEntity::new, MobCategory.MISC)
					.setCustomClientFactory(MangoCultBallEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * Same settings as MANGO_CULT_BALL.
	 */
	public static final RegistryObject<EntityType<SpecialMangoCultBallEntity>> SPECIAL_MANGO_CULT_BALL = register("special_mango_cult_ball",
			EntityType.Builder.<SpecialMangoCultBallEntity>m_20704_(SpecialMangoCultBallEntity::new, MobCategory.MISC)
					.setCustomClientFactory(SpecialMangoCultBallEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * Tracking range 128 with 0.6f, 1.8f.
	 */
	public static final RegistryObject<EntityType<MangoLittleCultEntity>> MANGO_LITTLE_CULT = register("mango_little_cult",
			EntityType.Builder.<MangoLittleCultEntity>m_20704_(MangoLittleCultEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoLittleCultEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<RottenTomatoProjectileEntity>> ROTTEN_TOMATO_PROJECTILE = register("rotten_tomato_projectile",
			EntityType.Builder.<RottenTomatoProjectileEntity>m_20704_(RottenTomatoProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(RottenTomatoProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<SpearTestProjectileEntity>> SPEAR_TEST_PROJECTILE = register("spear_test_projectile",
			EntityType.Builder.<SpearTestProjectileEntity>m_20704_(SpearTestProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(SpearTestProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * AMBIENT gnome settings.
	 */
	public static final RegistryObject<EntityType<MangoGnomePoliceEntity>> MANGO_GNOME_POLICE = register("mango_gnome_police",
			EntityType.Builder.<MangoGnomePoliceEntity>m_20704_(MangoGnomePoliceEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomePoliceEntity::new)
					.m_20699_(0.6f, 1.4f));
	/**
	 * CREATURE with 0.8f, 3f, unlike the other gnomes, which are AMBIENT with 0.6f, 1.4f.
	 */
	public static final RegistryObject<EntityType<TallMangoGnomeEntity>> TALL_MANGO_GNOME = register("tall_mango_gnome",
			EntityType.Builder.<TallMangoGnomeEntity>m_20704_(TallMangoGnomeEntity::new, MobCategory.CREATURE)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(TallMangoGnomeEntity::new)
					.m_20699_(0.8f, 3f));
	/**
	 * AMBIENT gnome settings; the two engineer assistance types and the leader are configured
	 * identically.
	 */
	public static final RegistryObject<EntityType<MangoGnomeEngineerAssistanceEntity>> MANGO_GNOME_ENGINEER_ASSISTANCE = register("mango_gnome_engineer_assistance",
			EntityType.Builder.<MangoGnomeEngineerAssistanceEntity>m_20704_(MangoGnomeEngineerAssistanceEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeEngineerAssistanceEntity::new)
					.m_20699_(0.6f, 1.4f));
	/**
	 * The id ends in _2, which keeps it distinct from mango_gnome_engineer_assistance; register
	 * would throw on a repeated name.
	 */
	public static final RegistryObject<EntityType<MangoGnomeEngineerAssistance2Entity>> MANGO_GNOME_ENGINEER_ASSISTANCE_2 = register("mango_gnome_engineer_assistance_2",
			EntityType.Builder.<MangoGnomeEngineerAssistance2Entity>m_20704_(MangoGnomeEngineerAssistance2Entity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeEngineerAssistance2Entity::new)
					.m_20699_(0.6f, 1.4f));
	/**
	 * AMBIENT gnome settings.
	 */
	public static final RegistryObject<EntityType<MangoGnomeEngineerLeaderEntity>> MANGO_GNOME_ENGINEER_LEADER = register("mango_gnome_engineer_leader",
			EntityType.Builder.<MangoGnomeEngineerLeaderEntity>m_20704_(MangoGnomeEngineerLeaderEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeEngineerLeaderEntity::new)
					.m_20699_(0.6f, 1.4f));
	/**
	 * MONSTER with 0.6f, 1.8f.
	 */
	public static final RegistryObject<EntityType<MangoMinerEntity>> MANGO_MINER = register("mango_miner",
			EntityType.Builder.<MangoMinerEntity>m_20704_(MangoMinerEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoMinerEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * Same settings as PULSE_BALL.
	 */
	public static final RegistryObject<EntityType<MiddlePulseBallEntity>> MIDDLE_PULSE_BALL = register("middle_pulse_ball",
			EntityType.Builder.<MiddlePulseBallEntity>m_20704_(MiddlePulseBallEntity::new, MobCategory.MISC)
					.setCustomClientFactory(MiddlePulseBallEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * 0.8f, 2.5f.
	 */
	public static final RegistryObject<EntityType<MangoSpineEntity>> MANGO_SPINE = register("mango_spine",
			EntityType.Builder.<MangoSpineEntity>m_20704_(MangoSpineEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoSpineEntity::new)
					.m_20699_(0.8f, 2.5f));
	/**
	 * Tracking range 128 with 0.6f, 1.6f; TWISTED_MANGO_GHOUL repeats these settings.
	 */
	public static final RegistryObject<EntityType<MangoGhoulEntity>> MANGO_GHOUL = register("mango_ghoul",
			EntityType.Builder.<MangoGhoulEntity>m_20704_(MangoGhoulEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGhoulEntity::new)
					.m_20699_(0.6f, 1.6f));
	/**
	 * Same settings as MANGO_GHOUL.
	 */
	public static final RegistryObject<EntityType<TwistedMangoGhoulEntity>> TWISTED_MANGO_GHOUL = register("twisted_mango_ghoul",
			EntityType.Builder.<TwistedMangoGhoulEntity>m_20704_(TwistedMangoGhoulEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(TwistedMangoGhoulEntity::new)
					.m_20699_(0.6f, 1.6f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<TwistedFistProjectilesEntity>> TWISTED_FIST_PROJECTILES = register("twisted_fist_projectiles",
			EntityType.Builder.<TwistedFistProjectilesEntity>m_20704_(TwistedFistProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(TwistedFistProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * MISC with the projectile template; no init or attributes.
	 */
	public static final RegistryObject<EntityType<TwistedSpikeEntity>> TWISTED_SPIKE = register("twisted_spike",
			EntityType.Builder.<TwistedSpikeEntity>m_20704_(TwistedSpikeEntity::new, MobCategory.MISC)
					.setCustomClientFactory(TwistedSpikeEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * Monster template with 0.6f, 1.8f.
	 */
	public static final RegistryObject<EntityType<TestBalloonEntity>> TEST_BALLOON = register("test_balloon",
			EntityType.Builder.<TestBalloonEntity>m_20704_(TestBalloonEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(TestBalloonEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * Same settings as MANGO_HAMMER_GHOUL.
	 */
	public static final RegistryObject<EntityType<MangoHammerDesertGhoulEntity>> MANGO_HAMMER_DESERT_GHOUL = register("mango_hammer_desert_ghoul",
			EntityType.Builder.<MangoHammerDesertGhoulEntity>m_20704_(MangoHammerDesertGhoulEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoHammerDesertGhoulEntity::new)
					.m_20699_(0.8f, 2f));
	/**
	 * 0.6f, 0.9f.
	 */
	public static final RegistryObject<EntityType<ScorpimangoBoyEntity>> SCORPIMANGO_BOY = register("scorpimango_boy",
			EntityType.Builder.<ScorpimangoBoyEntity>m_20704_(ScorpimangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(ScorpimangoBoyEntity::new)
					.m_20699_(0.6f, 0.9f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<ScorpimangoDaggerProjectilesEntity>> SCORPIMANGO_DAGGER_PROJECTILES = register("scorpimango_dagger_projectiles",
			EntityType.Builder.<ScorpimangoDaggerProjectilesEntity>m_20704_(ScorpimangoDaggerProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(ScorpimangoDaggerProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * The diamond, gold and netherite armored mango boys share 0.6f, 0.8f with tracking range 128,
	 * twice what the plain mango boys use.
	 */
	public static final RegistryObject<EntityType<DiamondArmoredMangoBoyEntity>> DIAMOND_ARMORED_MANGO_BOY = register("diamond_armored_mango_boy",
			EntityType.Builder.<DiamondArmoredMangoBoyEntity>m_20704_(DiamondArmoredMangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(DiamondArmoredMangoBoyEntity::new)
					.m_20699_(0.6f, 0.8f));
	/**
	 * Same settings as DIAMOND_ARMORED_MANGO_BOY.
	 */
	public static final RegistryObject<EntityType<GoldArmoredMangoBoyEntity>> GOLD_ARMORED_MANGO_BOY = register("gold_armored_mango_boy",
			EntityType.Builder.<GoldArmoredMangoBoyEntity>m_20704_(GoldArmoredMangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(GoldArmoredMangoBoyEntity::new)
					.m_20699_(0.6f, 0.8f));
	/**
	 * Same settings as the other two armored variants.
	 */
	public static final RegistryObject<EntityType<NetheriteArmoredMangoBoyEntity>> NETHERITE_ARMORED_MANGO_BOY = register("netherite_armored_mango_boy",
			EntityType.Builder.<NetheriteArmoredMangoBoyEntity>m_20704_(NetheriteArmoredMangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(NetheriteArmoredMangoBoyEntity::new)
					.m_20699_(0.6f, 0.8f));
	/**
	 * 0.6f, 0.8f at the default range 64.
	 */
	public static final RegistryObject<EntityType<PlaguedMangoBoyEntity>> PLAGUED_MANGO_BOY = register("plagued_mango_boy",
			EntityType.Builder.<PlaguedMangoBoyEntity>m_20704_(PlaguedMangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(PlaguedMangoBoyEntity::new)
					.m_20699_(0.6f, 0.8f));

	/**
	 * Same settings as PLAGUED_MANGO_BOY.
	 */
	public static final RegistryObject<EntityType<DriedMangoBoyEntity>> DRIED_MANGO_BOY = register("dried_mango_boy",
			EntityType.Builder.<DriedMangoBoyEntity>m_20704_(DriedMangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(DriedMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<ElectricSphereEntity>> ELECTRIC_SPHERE = register("electric_sphere",
			EntityType.Builder.<ElectricSphereEntity>m_20704_(ElectricSphereEntity::new, MobCategory.MISC).setCustomClientFactory(ElectricSphereEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * 0.6f, 0.8f with tracking range 128, like the armored variants.
	 */
	public static final RegistryObject<EntityType<MechanicElectricMangoBoyEntity>> MECHANIC_ELECTRIC_MANGO_BOY = register("mechanic_electric_mango_boy",
			EntityType.Builder.<MechanicElectricMangoBoyEntity>m_20704_(MechanicElectricMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MechanicElectricMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * Tracking range 128 with 0.6f, 1.8f.
	 */
	public static final RegistryObject<EntityType<MangoHunchbackSkeletonEntity>> MANGO_HUNCHBACK_SKELETON = register("mango_hunchback_skeleton",
			EntityType.Builder.<MangoHunchbackSkeletonEntity>m_20704_(MangoHunchbackSkeletonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoHunchbackSkeletonEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * 0.6f, 1.6f.
	 */
	public static final RegistryObject<EntityType<MangoBullyGhoulEntity>> MANGO_BULLY_GHOUL = register("mango_bully_ghoul",
			EntityType.Builder.<MangoBullyGhoulEntity>m_20704_(MangoBullyGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(MangoBullyGhoulEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * 1f, 0.6f at tracking range 128; the first value is larger than the second, as with
	 * ENDER_PHANTOM and LITTLE_ENDER_PHANTOM.
	 */
	public static final RegistryObject<EntityType<MangoSwampCrawlingEntity>> MANGO_SWAMP_CRAWLING = register("mango_swamp_crawling",
			EntityType.Builder.<MangoSwampCrawlingEntity>m_20704_(MangoSwampCrawlingEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoSwampCrawlingEntity::new).m_20699_(1f, 0.6f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<SwampSpearProjectilesEntity>> SWAMP_SPEAR_PROJECTILES = register("swamp_spear_projectiles",
			EntityType.Builder.<SwampSpearProjectilesEntity>m_20704_(SwampSpearProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(SwampSpearProjectilesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * CREATURE with 0.6f, 1.6f.
	 */
	public static final RegistryObject<EntityType<MangoSwampWarriorEntity>> MANGO_SWAMP_WARRIOR = register("mango_swamp_warrior",
			EntityType.Builder.<MangoSwampWarriorEntity>m_20704_(MangoSwampWarriorEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoSwampWarriorEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * CREATURE with 0.6f, 0.8f, unlike most mango boy variants, which are MONSTER.
	 */
	public static final RegistryObject<EntityType<SwampMangoBoyEntity>> SWAMP_MANGO_BOY = register("swamp_mango_boy",
			EntityType.Builder.<SwampMangoBoyEntity>m_20704_(SwampMangoBoyEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(SwampMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * 0.6f, 2.1f.
	 */
	public static final RegistryObject<EntityType<MangoStupidGhoulEntity>> MANGO_STUPID_GHOUL = register("mango_stupid_ghoul",
			EntityType.Builder.<MangoStupidGhoulEntity>m_20704_(MangoStupidGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoStupidGhoulEntity::new).m_20699_(0.6f, 2.1f));
	/**
	 * Tracking range 128 with 0.9f, 2.3f.
	 */
	public static final RegistryObject<EntityType<SkeletonHuntsmanEntity>> SKELETON_HUNTSMAN = register("skeleton_huntsman",
			EntityType.Builder.<SkeletonHuntsmanEntity>m_20704_(SkeletonHuntsmanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(SkeletonHuntsmanEntity::new).m_20699_(0.9f, 2.3f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<HeadShootArrowEntity>> HEAD_SHOOT_ARROW = register("head_shoot_arrow",
			EntityType.Builder.<HeadShootArrowEntity>m_20704_(HeadShootArrowEntity::new, MobCategory.MISC).setCustomClientFactory(HeadShootArrowEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Tracking range 128 with 0.6f, 2.1f.
	 */
	public static final RegistryObject<EntityType<MangoCastleKnightEntity>> MANGO_CASTLE_KNIGHT = register("mango_castle_knight",
			EntityType.Builder.<MangoCastleKnightEntity>m_20704_(MangoCastleKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoCastleKnightEntity::new).m_20699_(0.6f, 2.1f));
	/**
	 * 0.6f, 2f at range 64.
	 */
	public static final RegistryObject<EntityType<MangoCastleArcherEntity>> MANGO_CASTLE_ARCHER = register("mango_castle_archer",
			EntityType.Builder.<MangoCastleArcherEntity>m_20704_(MangoCastleArcherEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastleArcherEntity::new).m_20699_(0.6f, 2f));
	/**
	 * Tracking range 128 with 0.6f, 2f.
	 */
	public static final RegistryObject<EntityType<MangoCastleChargerEntity>> MANGO_CASTLE_CHARGER = register("mango_castle_charger",
			EntityType.Builder.<MangoCastleChargerEntity>m_20704_(MangoCastleChargerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoCastleChargerEntity::new).m_20699_(0.6f, 2f));
	/**
	 * 0.6f, 0.8f with tracking range 128.
	 */
	public static final RegistryObject<EntityType<MangoKnightBoyEntity>> MANGO_KNIGHT_BOY = register("mango_knight_boy",
			EntityType.Builder.<MangoKnightBoyEntity>m_20704_(MangoKnightBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128)
					.setUpdateInterval(3).setCustomClientFactory(MangoKnightBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * Tracking range 256.
	 */
	public static final RegistryObject<EntityType<CatapultMangoEntity>> CATAPULT_MANGO = register("catapult_mango",
			EntityType.Builder.<CatapultMangoEntity>m_20704_(CatapultMangoEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256)
					.setUpdateInterval(3).setCustomClientFactory(CatapultMangoEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<CatapultBallEntity>> CATAPULT_BALL = register("catapult_ball",
			EntityType.Builder.<CatapultBallEntity>m_20704_(CatapultBallEntity::new, MobCategory.MISC).setCustomClientFactory(CatapultBallEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * 1f, 0.8f at tracking range 128.
	 */
	public static final RegistryObject<EntityType<EnderPhantomEntity>> ENDER_PHANTOM = register("ender_phantom",
			EntityType.Builder.<EnderPhantomEntity>m_20704_(EnderPhantomEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128)
					.setUpdateInterval(3).setCustomClientFactory(EnderPhantomEntity::new).m_20699_(1f, 0.8f));
	/**
	 * 0.8f, 0.6f at tracking range 128.
	 */
	public static final RegistryObject<EntityType<LittleEnderPhantomEntity>> LITTLE_ENDER_PHANTOM = register("little_ender_phantom",
			EntityType.Builder.<LittleEnderPhantomEntity>m_20704_(LittleEnderPhantomEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(LittleEnderPhantomEntity::new).m_20699_(0.8f, 0.6f));
	/**
	 * 0.6f, 1.6f.
	 */
	public static final RegistryObject<EntityType<BreezeEntity>> BREEZE = register("breeze",
			EntityType.Builder.<BreezeEntity>m_20704_(BreezeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(BreezeEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<WindChargeProjectilesEntity>> WIND_CHARGE_PROJECTILES = register("wind_charge_projectiles",
			EntityType.Builder.<WindChargeProjectilesEntity>m_20704_(WindChargeProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(WindChargeProjectilesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * Tracking range 128 with 0.6f, 1.9f; MANGO_FLAG_BEARER uses the same pair at 64.
	 */
	public static final RegistryObject<EntityType<MangoEliteKnightEntity>> MANGO_ELITE_KNIGHT = register("mango_elite_knight",
			EntityType.Builder.<MangoEliteKnightEntity>m_20704_(MangoEliteKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoEliteKnightEntity::new).m_20699_(0.6f, 1.9f));
	/**
	 * Tracking range 256 with 0.6f, 1.3f.
	 */
	public static final RegistryObject<EntityType<CastleBallistaEntity>> CASTLE_BALLISTA = register("castle_ballista",
			EntityType.Builder.<CastleBallistaEntity>m_20704_(CastleBallistaEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256)
					.setUpdateInterval(3).setCustomClientFactory(CastleBallistaEntity::new).m_20699_(0.6f, 1.3f));
	/**
	 * The id long_castlemango_knight is kept exactly as spelled; 0.6f, 1.6f.
	 */
	public static final RegistryObject<EntityType<LongCastlemangoKnightEntity>> LONG_CASTLEMANGO_KNIGHT = register("long_castlemango_knight",
			EntityType.Builder.<LongCastlemangoKnightEntity>m_20704_(LongCastlemangoKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LongCastlemangoKnightEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * 0.6f, 1.8f.
	 */
	public static final RegistryObject<EntityType<MangoCastleStrangeKnightEntity>> MANGO_CASTLE_STRANGE_KNIGHT = register("mango_castle_strange_knight",
			EntityType.Builder.<MangoCastleStrangeKnightEntity>m_20704_(MangoCastleStrangeKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastleStrangeKnightEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * 0.6f, 1.6f at range 64; MANGO_CASTLE_PRIVATE_KNIGHT below uses the same pair at 128.
	 */
	public static final RegistryObject<EntityType<MangoCastlePrivateEntity>> MANGO_CASTLE_PRIVATE = register("mango_castle_private",
			EntityType.Builder.<MangoCastlePrivateEntity>m_20704_(MangoCastlePrivateEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastlePrivateEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * Tracking range 128.
	 */
	public static final RegistryObject<EntityType<MangoCastlePrivateKnightEntity>> MANGO_CASTLE_PRIVATE_KNIGHT = register("mango_castle_private_knight",
			EntityType.Builder.<MangoCastlePrivateKnightEntity>m_20704_(MangoCastlePrivateKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoCastlePrivateKnightEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * 0.6f, 1.6f at range 64.
	 */
	public static final RegistryObject<EntityType<MangoCastleSpearKnightEntity>> MANGO_CASTLE_SPEAR_KNIGHT = register("mango_castle_spear_knight",
			EntityType.Builder.<MangoCastleSpearKnightEntity>m_20704_(MangoCastleSpearKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastleSpearKnightEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * 0.6f, 1.9f like MANGO_ELITE_KNIGHT.
	 */
	public static final RegistryObject<EntityType<MangoFlagBearerEntity>> MANGO_FLAG_BEARER = register("mango_flag_bearer",
			EntityType.Builder.<MangoFlagBearerEntity>m_20704_(MangoFlagBearerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(MangoFlagBearerEntity::new).m_20699_(0.6f, 1.9f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<BoneDartProjectilesEntity>> BONE_DART_PROJECTILES = register("bone_dart_projectiles",
			EntityType.Builder.<BoneDartProjectilesEntity>m_20704_(BoneDartProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(BoneDartProjectilesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<FishShootEntity>> FISH_SHOOT = register("fish_shoot",
			EntityType.Builder.<FishShootEntity>m_20704_(FishShootEntity::new, MobCategory.MISC).setCustomClientFactory(FishShootEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Projectile template; RICOCHET_PROJECTILE below is configured the same way.
	 */
	public static final RegistryObject<EntityType<RicochetCoinProjectileEntity>> RICOCHET_COIN_PROJECTILE = register("ricochet_coin_projectile",
			EntityType.Builder.<RicochetCoinProjectileEntity>m_20704_(RicochetCoinProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(RicochetCoinProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<RicochetProjectileEntity>> RICOCHET_PROJECTILE = register("ricochet_projectile",
			EntityType.Builder.<RicochetProjectileEntity>m_20704_(RicochetProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RicochetProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * The field is LASER_BEAM_ENTITY, but the class is LaserBeamEntityEntity; init and
	 * registerAttributes refer to that exact class name. 0.1f, 0.1f.
	 */
	public static final RegistryObject<EntityType<LaserBeamEntityEntity>> LASER_BEAM_ENTITY = register("laser_beam_entity",
			EntityType.Builder.<LaserBeamEntityEntity>m_20704_(LaserBeamEntityEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(LaserBeamEntityEntity::new).m_20699_(0.1f, 0.1f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<ParrySparkProjectilesEntity>> PARRY_SPARK_PROJECTILES = register("parry_spark_projectiles",
			EntityType.Builder.<ParrySparkProjectilesEntity>m_20704_(ParrySparkProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(ParrySparkProjectilesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));

	/**
	 * Projectile template on a single line.
	 */
	public static final RegistryObject<EntityType<AmethystBoltProjectileEntity>> AMETHYST_BOLT_PROJECTILE = register("amethyst_bolt_projectile",
			EntityType.Builder.<AmethystBoltProjectileEntity>m_20704_(AmethystBoltProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(AmethystBoltProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Projectile template on a single line.
	 */
	public static final RegistryObject<EntityType<ExoMissileProjectileEntity>> EXO_MISSILE_PROJECTILE = register("exo_missile_projectile",
			EntityType.Builder.<ExoMissileProjectileEntity>m_20704_(ExoMissileProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(ExoMissileProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * 1f, 1f with m_20719_.
	 */
	public static final RegistryObject<EntityType<TestBlockEntity>> TEST_BLOCK = register("test_block", EntityType.Builder.<TestBlockEntity>m_20704_(TestBlockEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TestBlockEntity::new).m_20719_().m_20699_(1f, 1f));
	/**
	 * Tracking range 128 and m_20719_ with 1f, 2f.
	 */
	public static final RegistryObject<EntityType<KingMangoEntity>> KING_MANGO = register("king_mango",
			EntityType.Builder.<KingMangoEntity>m_20704_(KingMangoEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(KingMangoEntity::new).m_20719_().m_20699_(1f, 2f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<KingMangoSlashProjectileEntity>> KING_MANGO_SLASH_PROJECTILE = register("king_mango_slash_projectile",
			EntityType.Builder.<KingMangoSlashProjectileEntity>m_20704_(KingMangoSlashProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(KingMangoSlashProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * The id mango_warm_testhead is kept exactly as spelled; MANGO_WORM_BODY_TEST below has the
	 * same settings.
	 */
	public static final RegistryObject<EntityType<MangoWarmTestheadEntity>> MANGO_WARM_TESTHEAD = register("mango_warm_testhead",
			EntityType.Builder.<MangoWarmTestheadEntity>m_20704_(MangoWarmTestheadEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoWarmTestheadEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * Same settings as MANGO_WARM_TESTHEAD.
	 */
	public static final RegistryObject<EntityType<MangoWormBodyTestEntity>> MANGO_WORM_BODY_TEST = register("mango_worm_body_test", EntityType.Builder.<MangoWormBodyTestEntity>m_20704_(MangoWormBodyTestEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoWormBodyTestEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<MangosteenProjectileEntity>> MANGOSTEEN_PROJECTILE = register("mangosteen_projectile",
			EntityType.Builder.<MangosteenProjectileEntity>m_20704_(MangosteenProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(MangosteenProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * GIB and GIB_JAVA are registered identically; both are initialised and given attributes.
	 */
	public static final RegistryObject<EntityType<GibEntity>> GIB = register("gib", EntityType.Builder.<GibEntity>m_20704_(GibEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(GibEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Same settings as GIB.
	 */
	public static final RegistryObject<EntityType<GibJavaEntity>> GIB_JAVA = register("gib_java", EntityType.Builder.<GibJavaEntity>m_20704_(GibJavaEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(GibJavaEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * CREATURE with 0.6f, 1.8f.
	 */
	public static final RegistryObject<EntityType<GrabTestMobEntity>> GRAB_TEST_MOB = register("grab_test_mob",
			EntityType.Builder.<GrabTestMobEntity>m_20704_(GrabTestMobEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(GrabTestMobEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * 0.49f, 0.98f, the only pair in this file with two decimal places.
	 */
	public static final RegistryObject<EntityType<CopperGolemEntity>> COPPER_GOLEM = register("copper_golem",
			EntityType.Builder.<CopperGolemEntity>m_20704_(CopperGolemEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CopperGolemEntity::new)
					.m_20699_(0.49f, 0.98f));
	/**
	 * MONSTER with 0.6f, 1.8f; it is given attributes, so LightningBeamEntity is a living entity.
	 */
	public static final RegistryObject<EntityType<LightningBeamEntity>> LIGHTNING_BEAM = register("lightning_beam",
			EntityType.Builder.<LightningBeamEntity>m_20704_(LightningBeamEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LightningBeamEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<MangoWallSplatTestProjectilesEntity>> MANGO_WALL_SPLAT_TEST_PROJECTILES = register("mango_wall_splat_test_projectiles",
			EntityType.Builder.<MangoWallSplatTestProjectilesEntity>m_20704_(MangoWallSplatTestProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(MangoWallSplatTestProjectilesEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * 0.6f, 1.1f.
	 */
	public static final RegistryObject<EntityType<RottenMangoManEntity>> ROTTEN_MANGO_MAN = register("rotten_mango_man",
			EntityType.Builder.<RottenMangoManEntity>m_20704_(RottenMangoManEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RottenMangoManEntity::new)
					.m_20699_(0.6f, 1.1f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<RottenMangoProjectileEntity>> ROTTEN_MANGO_PROJECTILE = register("rotten_mango_projectile",
			EntityType.Builder.<RottenMangoProjectileEntity>m_20704_(RottenMangoProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RottenMangoProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Same settings as MANGO_GHOST_ARMOR.
	 */
	public static final RegistryObject<EntityType<EliteMangoGhostArmorEntity>> ELITE_MANGO_GHOST_ARMOR = register("elite_mango_ghost_armor",
			EntityType.Builder.<EliteMangoGhostArmorEntity>m_20704_(EliteMangoGhostArmorEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(EliteMangoGhostArmorEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * CREATURE with 0.6f, 1.2f.
	 */
	public static final RegistryObject<EntityType<MangdrakeEntity>> MANGDRAKE = register("mangdrake", EntityType.Builder.<MangdrakeEntity>m_20704_(MangdrakeEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
			.setUpdateInterval(3).setCustomClientFactory(MangdrakeEntity::new).m_20699_(0.6f, 1.2f));
	/**
	 * CREATURE with 0.6f, 1f.
	 */
	public static final RegistryObject<EntityType<MangoPlanterGolemEntity>> MANGO_PLANTER_GOLEM = register("mango_planter_golem",
			EntityType.Builder.<MangoPlanterGolemEntity>m_20704_(MangoPlanterGolemEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoPlanterGolemEntity::new).m_20699_(0.6f, 1f));
	/**
	 * Tracking range 128 with 0.6f, 2.2f.
	 */
	public static final RegistryObject<EntityType<PillagerTyrantEntity>> PILLAGER_TYRANT = register("pillager_tyrant",
			EntityType.Builder.<PillagerTyrantEntity>m_20704_(PillagerTyrantEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(PillagerTyrantEntity::new)
					.m_20699_(0.6f, 2.2f));
	/**
	 * The only MISC entry built with the mob-style chain and update interval 3 rather than 1, with
	 * 0.6f, 1.8f; it is also the only MISC type named in init and registerAttributes.
	 */
	public static final RegistryObject<EntityType<BoomerangEntity>> BOOMERANG = register("boomerang", EntityType.Builder.<BoomerangEntity>m_20704_(BoomerangEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
			.setUpdateInterval(3).setCustomClientFactory(BoomerangEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * The three mountaineer types share tracking range 128 and 0.6f, 1.8f; their attributes come
	 * from m_33815_ rather than createAttributes.
	 */
	public static final RegistryObject<EntityType<MountaineerEntity>> MOUNTAINEER = register("mountaineer",
			EntityType.Builder.<MountaineerEntity>m_20704_(MountaineerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MountaineerEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * Same settings as MOUNTAINEER.
	 */
	public static final RegistryObject<EntityType<ExpertMountaineerEntity>> EXPERT_MOUNTAINEER = register("expert_mountaineer",
			EntityType.Builder.<ExpertMountaineerEntity>m_20704_(ExpertMountaineerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3)
					.setCustomClientFactory(ExpertMountaineerEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Same settings as MOUNTAINEER.
	 */
	public static final RegistryObject<EntityType<MountaineerCaptainEntity>> MOUNTAINEER_CAPTAIN = register("mountaineer_captain",
			EntityType.Builder.<MountaineerCaptainEntity>m_20704_(MountaineerCaptainEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3)
					.setCustomClientFactory(MountaineerCaptainEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<EmeraldChainBladeProjectileEntity>> EMERALD_CHAIN_BLADE_PROJECTILE = register("emerald_chain_blade_projectile",
			EntityType.Builder.<EmeraldChainBladeProjectileEntity>m_20704_(EmeraldChainBladeProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(EmeraldChainBladeProjectileEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * 0.5f, 0.5f like the projectiles, but MONSTER with interval 3, and it is given attributes.
	 */
	public static final RegistryObject<EntityType<WhipEntity>> WHIP = register("whip", EntityType.Builder.<WhipEntity>m_20704_(WhipEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(WhipEntity::new).m_20699_(0.5f, 0.5f));
	/**
	 * 0.6f, 2f.
	 */
	public static final RegistryObject<EntityType<CreakingEntity>> CREAKING = register("creaking", EntityType.Builder.<CreakingEntity>m_20704_(CreakingEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
			.setUpdateInterval(3).setCustomClientFactory(CreakingEntity::new).m_20699_(0.6f, 2f));
	/**
	 * CREATURE with 0.6f, 2.4f.
	 */
	public static final RegistryObject<EntityType<DialogTestNpcEntity>> DIALOG_TEST_NPC = register("dialog_test_npc",
			EntityType.Builder.<DialogTestNpcEntity>m_20704_(DialogTestNpcEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DialogTestNpcEntity::new)
					.m_20699_(0.6f, 2.4f));
	/**
	 * MONSTER with 0.6f, 1.8f; it has an init call and attributes.
	 */
	public static final RegistryObject<EntityType<RollingBlockEntity>> ROLLING_BLOCK = register("rolling_block",
			EntityType.Builder.<RollingBlockEntity>m_20704_(RollingBlockEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RollingBlockEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<ThrowingBonesEntity>> THROWING_BONES = register("throwing_bones",
			EntityType.Builder.<ThrowingBonesEntity>m_20704_(ThrowingBonesEntity::new, MobCategory.MISC).setCustomClientFactory(ThrowingBonesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * CREATURE with 0.6f, 2f.
	 */
	public static final RegistryObject<EntityType<BeginnerEntity>> BEGINNER = register("beginner",
			EntityType.Builder.<BeginnerEntity>m_20704_(BeginnerEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BeginnerEntity::new)
					.m_20699_(0.6f, 2f));
	/**
	 * The three NPC test entries are all CREATURE at range 64 and differ only in their pairs:
	 * 0.6f, 2.1f here; 0.8f, 2.1f; and 0.6f, 1.6f.
	 */
	public static final RegistryObject<EntityType<NpcTestMobEntity>> NPC_TEST_MOB = register("npc_test_mob", EntityType.Builder.<NpcTestMobEntity>m_20704_(NpcTestMobEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NpcTestMobEntity::new).m_20699_(0.6f, 2.1f));
	/**
	 * The id npc_t_est_mob_2 and the class NpcTEstMob2Entity are kept exactly as written.
	 */
	public static final RegistryObject<EntityType<NpcTEstMob2Entity>> NPC_T_EST_MOB_2 = register("npc_t_est_mob_2", EntityType.Builder.<NpcTEstMob2Entity>m_20704_(NpcTEstMob2Entity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NpcTEstMob2Entity::new).m_20699_(0.8f, 2.1f));
	/**
	 * 0.6f, 1.6f.
	 */
	public static final RegistryObject<EntityType<NpcTestMob3Entity>> NPC_TEST_MOB_3 = register("npc_test_mob_3", EntityType.Builder.<NpcTestMob3Entity>m_20704_(NpcTestMob3Entity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NpcTestMob3Entity::new).m_20699_(0.6f, 1.6f));
	/**
	 * Same settings as SEA_ARROWS.
	 */
	public static final RegistryObject<EntityType<DeadSeaArrowEntity>> DEAD_SEA_ARROW = register("dead_sea_arrow",
			EntityType.Builder.<DeadSeaArrowEntity>m_20704_(DeadSeaArrowEntity::new, MobCategory.MISC).setCustomClientFactory(DeadSeaArrowEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<BloodShurikenProjectileEntity>> BLOOD_SHURIKEN_PROJECTILE = register("blood_shuriken_projectile",
			EntityType.Builder.<BloodShurikenProjectileEntity>m_20704_(BloodShurikenProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(BloodShurikenProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Projectile template.
	 */
	public static final RegistryObject<EntityType<ThrowingAxeTalismanProjectileEntity>> THROWING_AXE_TALISMAN_PROJECTILE = register("throwing_axe_talisman_projectile",
			EntityType.Builder.<ThrowingAxeTalismanProjectileEntity>m_20704_(ThrowingAxeTalismanProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(ThrowingAxeTalismanProjectileEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * 1f, 1.6f.
	 */
	public static final RegistryObject<EntityType<CardboardMobEntity>> CARDBOARD_MOB = register("cardboard_mob",
			EntityType.Builder.<CardboardMobEntity>m_20704_(CardboardMobEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CardboardMobEntity::new)
					.m_20699_(1f, 1.6f));

	/**
	 * Last field; a new entity added after it still has to be added by hand to init and, if
	 * living, to registerAttributes.
	 */
	public static final RegistryObject<EntityType<OreCreeperEntity>> ORE_CREEPER = register("ore_creeper",
			EntityType.Builder.<OreCreeperEntity>m_20704_(OreCreeperEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(OreCreeperEntity::new).m_20699_(0.6f, 1.8f));

	/**
	 * Hands a preconfigured builder to REGISTRY under registryname and returns the handle stored
	 * in the matching field. The builder is captured by the supplier instead of being built here,
	 * so m_20712_ runs only when the deferred register fills the entity registry, and calling
	 * .get() on the handle before then fails. The same string names both the registry entry and
	 * the m_20712_ call, so the two cannot drift apart. A name already used in this register makes
	 * DeferredRegister.register throw, which aborts class initialization.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname,
			EntityType.Builder<T> entityTypeBuilder) {
		// The lambda is the only place the builder is finished; moving m_20712_ out of it would
		// build every type while the class initializes instead of when the register asks for it.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * Runs on the mod event bus during common setup. Forge can dispatch this event for several
	 * mods in parallel, so the calls are passed to enqueueWork, which runs them later on the main
	 * thread in one batch. MISC entries are absent from the list except BOOMERANG, and so are the
	 * types that are not named here at all.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// The future returned by enqueueWork is not kept, and a call that throws ends the lambda,
		// so the init calls after it in this list do not run.
		event.enqueueWork(() -> {
			// The order follows the field declarations above rather than any dependency between
			// classes; nothing in this file relies on one init running before another.
			TestmobEntity.init();
			LapismanEntity.init();
			EmeraldMangoBoyEntity.init();
			MangoBoyEntity.init();
			AquaSplashEntity.init();
			SniperSkeletonEntity.init();
			HermitCrabEntity.init();
			SandBoyEntity.init();
			SandCastleMangoBoyEntity.init();
			RuinlaserEntity.init();
			AltarGuardianEntity.init();
			AltarMoverEntity.init();
			RuinedChestMimicEntity.init();
			NormalCrabEntity.init();
			MangoCrabEntity.init();
			SeaMangoClamEntity.init();
			SeaMangoClamswimEntity.init();
			// The order here mirrors the field order, so a new type is easiest to check when it is
			// inserted at the same relative position as its field.
			MangtureEntity.init();
			LightningMangoSpiritEntity.init();
			MangoGhostArmorEntity.init();
			DeepslateAntEntity.init();
			CrawlingMangoGhoulEntity.init();
			MangoHammerGhoulEntity.init();
			MangoZombieEntity.init();
			CompletelyRottenMangoBoyEntity.init();
			StoneSpikeEntity.init();
			MangoCaveMonsterEntity.init();
			MangoDFSDummyEntity.init();
			// Only TennaEntity is initialised here; its two projectile types have no init call.
			TennaEntity.init();
			ExoSkeletonEntity.init();
			MangoMadHunterSwordManEntity.init();
			MangoMadHuntersCrossbowManEntity.init();
			MangoMadHunterCaptainEntity.init();
			MangoKiwiBirdEntity.init();
			ColdMangoBoyEntity.init();
			IglooMangoBoyEntity.init();
			FrozenIglooMangoBoyEntity.init();
			CaveMangoBoyEntity.init();
			CryingMangoBoyEntity.init();
			SeaWaveEffectEntity.init();
			HollowSlashEntity.init();
			BigHollowSlashEntity.init();
			NailsmitherEntity.init();
			DescendingDarkEffectEntity.init();
			// The monkey types are initialised here, including MONKEY_GUARD and MONKEY, which are
			// registered without an explicit type argument.
			MonkeyGuardEntity.init();
			MonkeyEntity.init();
			BuleMangoPirateLackeyEntity.init();
			RedMangoPirateLackeyEntity.init();
			MangoPirateCorsairEntity.init();
			MangoPirateBoomEntity.init();
			PirateMangoClamEntity.init();
			AmbitiousCaptainMangoBoyEntity.init();
			MangoPirateCannonEntity.init();
			MangoPirateShooterEntity.init();
			PirateBarrelManEntity.init();
			MangoDesertPredatorEntity.init();
			MangoDesertMummyEntity.init();
			MangoDesertMummyBoyEntity.init();
			UnstableMangoDesertMummyEntity.init();
			ScarabEntity.init();
			RagMangoHeadSpiderEntity.init();
			RagMangoEntity.init();
			PurpleFlameEntity.init();
			MonkeyPikerEntity.init();
			AnnoyingMonkeyEntity.init();
			MangosteenBoyEntity.init();
			HoldmelonMangoBoyEntity.init();
			SandevistanMonkeyEntity.init();
			ShadowmanEntity.init();
			MangoEaterEntity.init();
			// The gnome types follow in the same order as their fields.
			MangoGnomeCatcherEntity.init();
			GnomeBladeEffectEntity.init();
			MangoGnomeEntity.init();
			MangoGreenGnomeEntity.init();
			MangoGnomeMinerEntity.init();
			MangoGnomeBlacksmithEntity.init();
			MangoGnomeWarriorEntity.init();
			MangoGnomeWizardEntity.init();
			GnomeHealEffectEntity.init();
			AmethystColumnEntity.init();
			PlayerAmethystColumnEntity.init();
			MangoAmethystHostEntity.init();
			MangoLittleCultEntity.init();
			MangoGnomePoliceEntity.init();
			TallMangoGnomeEntity.init();
			MangoGnomeEngineerAssistanceEntity.init();
			MangoGnomeEngineerAssistance2Entity.init();
			MangoGnomeEngineerLeaderEntity.init();
			MangoMinerEntity.init();
			MangoSpineEntity.init();
			MangoGhoulEntity.init();
			TwistedMangoGhoulEntity.init();
			TestBalloonEntity.init();
			MangoHammerDesertGhoulEntity.init();
			ScorpimangoBoyEntity.init();
			DiamondArmoredMangoBoyEntity.init();
			GoldArmoredMangoBoyEntity.init();
			NetheriteArmoredMangoBoyEntity.init();
			PlaguedMangoBoyEntity.init();
			DriedMangoBoyEntity.init();
			MechanicElectricMangoBoyEntity.init();
			MangoHunchbackSkeletonEntity.init();
			MangoBullyGhoulEntity.init();
			MangoSwampCrawlingEntity.init();
			MangoSwampWarriorEntity.init();
			SwampMangoBoyEntity.init();
			MangoStupidGhoulEntity.init();
			SkeletonHuntsmanEntity.init();
			// The castle types follow, in field order.
			MangoCastleKnightEntity.init();
			MangoCastleArcherEntity.init();
			MangoCastleChargerEntity.init();
			MangoKnightBoyEntity.init();
			CatapultMangoEntity.init();
			EnderPhantomEntity.init();
			LittleEnderPhantomEntity.init();
			BreezeEntity.init();
			MangoEliteKnightEntity.init();
			CastleBallistaEntity.init();
			LongCastlemangoKnightEntity.init();
			MangoCastleStrangeKnightEntity.init();
			MangoCastlePrivateEntity.init();
			MangoCastlePrivateKnightEntity.init();
			MangoCastleSpearKnightEntity.init();
			MangoFlagBearerEntity.init();
			LaserBeamEntityEntity.init();
			TestBlockEntity.init();
			KingMangoEntity.init();
			MangoWarmTestheadEntity.init();
			MangoWormBodyTestEntity.init();
			GibEntity.init();
			GibJavaEntity.init();
			GrabTestMobEntity.init();
			CopperGolemEntity.init();
			LightningBeamEntity.init();
			RottenMangoManEntity.init();
			EliteMangoGhostArmorEntity.init();
			MangdrakeEntity.init();
			MangoPlanterGolemEntity.init();
			PillagerTyrantEntity.init();
			// BoomerangEntity is registered with MobCategory.MISC yet, unlike the other MISC
			// types, it is initialised here and also gets an attribute set in registerAttributes.
			BoomerangEntity.init();
			MountaineerEntity.init();
			ExpertMountaineerEntity.init();
			MountaineerCaptainEntity.init();
			WhipEntity.init();
			CreakingEntity.init();
			DialogTestNpcEntity.init();
			RollingBlockEntity.init();
			BeginnerEntity.init();
			NpcTestMobEntity.init();
			NpcTEstMob2Entity.init();
			NpcTestMob3Entity.init();
			CardboardMobEntity.init();
			// OreCreeperEntity closes the list; nothing iterates REGISTRY to find classes with an
			// init method, so each one has to be named here by hand.
			OreCreeperEntity.init();
		});
	}

	/**
	 * Fired on the mod bus after the entity types are registered, which is why each
	 * RegistryObject.get() here resolves. It maps a type to the attribute set that m_22265_
	 * produces from the class's builder. Types that appear above but not here, such as the MISC
	 * projectile entries, get no default attributes, so a living entity class that is left out
	 * cannot be given attributes when it is created.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// put accepts only EntityType<? extends LivingEntity>, so each type listed here is known
		// at compile time to be a living entity, and a projectile type could not be added without
		// a compile error.
		event.put(TESTMOB.get(), TestmobEntity.createAttributes().m_22265_());
		event.put(LAPISMAN.get(), LapismanEntity.createAttributes().m_22265_());
		event.put(EMERALD_MANGO_BOY.get(), EmeraldMangoBoyEntity.createAttributes().m_22265_());
		event.put(MANGO_BOY.get(), MangoBoyEntity.createAttributes().m_22265_());
		event.put(AQUA_SPLASH.get(), AquaSplashEntity.createAttributes().m_22265_());
		event.put(SNIPER_SKELETON.get(), SniperSkeletonEntity.createAttributes().m_22265_());
		event.put(HERMIT_CRAB.get(), HermitCrabEntity.createAttributes().m_22265_());
		event.put(SAND_BOY.get(), SandBoyEntity.createAttributes().m_22265_());
		event.put(SAND_CASTLE_MANGO_BOY.get(), SandCastleMangoBoyEntity.createAttributes().m_22265_());
		// RUINLASER, registered with the 0.0f, 0.0f pair, still receives an attribute set like any
		// other mob.
		event.put(RUINLASER.get(), RuinlaserEntity.createAttributes().m_22265_());
		event.put(ALTAR_GUARDIAN.get(), AltarGuardianEntity.createAttributes().m_22265_());
		event.put(ALTAR_MOVER.get(), AltarMoverEntity.createAttributes().m_22265_());
		event.put(RUINED_CHEST_MIMIC.get(), RuinedChestMimicEntity.createAttributes().m_22265_());
		event.put(NORMAL_CRAB.get(), NormalCrabEntity.createAttributes().m_22265_());
		event.put(MANGO_CRAB.get(), MangoCrabEntity.createAttributes().m_22265_());
		event.put(SEA_MANGO_CLAM.get(), SeaMangoClamEntity.createAttributes().m_22265_());
		event.put(SEA_MANGO_CLAMSWIM.get(), SeaMangoClamswimEntity.createAttributes().m_22265_());
		event.put(MANGTURE.get(), MangtureEntity.createAttributes().m_22265_());
		event.put(LIGHTNING_MANGO_SPIRIT.get(), LightningMangoSpiritEntity.createAttributes().m_22265_());
		event.put(MANGO_GHOST_ARMOR.get(), MangoGhostArmorEntity.createAttributes().m_22265_());
		event.put(DEEPSLATE_ANT.get(), DeepslateAntEntity.createAttributes().m_22265_());
		event.put(CRAWLING_MANGO_GHOUL.get(), CrawlingMangoGhoulEntity.createAttributes().m_22265_());
		event.put(MANGO_HAMMER_GHOUL.get(), MangoHammerGhoulEntity.createAttributes().m_22265_());
		event.put(MANGO_ZOMBIE.get(), MangoZombieEntity.createAttributes().m_22265_());
		event.put(COMPLETELY_ROTTEN_MANGO_BOY.get(), CompletelyRottenMangoBoyEntity.createAttributes().m_22265_());
		event.put(STONE_SPIKE.get(), StoneSpikeEntity.createAttributes().m_22265_());
		event.put(MANGO_CAVE_MONSTER.get(), MangoCaveMonsterEntity.createAttributes().m_22265_());
		event.put(MANGO_DFS_DUMMY.get(), MangoDFSDummyEntity.createAttributes().m_22265_());
		event.put(TENNA.get(), TennaEntity.createAttributes().m_22265_());
		event.put(EXO_SKELETON.get(), ExoSkeletonEntity.createAttributes().m_22265_());
		event.put(MANGO_MAD_HUNTER_SWORD_MAN.get(), MangoMadHunterSwordManEntity.createAttributes().m_22265_());
		event.put(MANGO_MAD_HUNTERS_CROSSBOW_MAN.get(), MangoMadHuntersCrossbowManEntity.createAttributes().m_22265_());
		event.put(MANGO_MAD_HUNTER_CAPTAIN.get(), MangoMadHunterCaptainEntity.createAttributes().m_22265_());
		event.put(MANGO_KIWI_BIRD.get(), MangoKiwiBirdEntity.createAttributes().m_22265_());
		event.put(COLD_MANGO_BOY.get(), ColdMangoBoyEntity.createAttributes().m_22265_());
		event.put(IGLOO_MANGO_BOY.get(), IglooMangoBoyEntity.createAttributes().m_22265_());
		event.put(FROZEN_IGLOO_MANGO_BOY.get(), FrozenIglooMangoBoyEntity.createAttributes().m_22265_());
		event.put(CAVE_MANGO_BOY.get(), CaveMangoBoyEntity.createAttributes().m_22265_());
		event.put(CRYING_MANGO_BOY.get(), CryingMangoBoyEntity.createAttributes().m_22265_());
		// The effect-named types SEA_WAVE_EFFECT, HOLLOW_SLASH, BIG_HOLLOW_SLASH and
		// DESCENDING_DARK_EFFECT take attribute sets here, which only compiles because they are
		// living entities.
		event.put(SEA_WAVE_EFFECT.get(), SeaWaveEffectEntity.createAttributes().m_22265_());
		event.put(HOLLOW_SLASH.get(), HollowSlashEntity.createAttributes().m_22265_());
		event.put(BIG_HOLLOW_SLASH.get(), BigHollowSlashEntity.createAttributes().m_22265_());
		event.put(NAILSMITHER.get(), NailsmitherEntity.createAttributes().m_22265_());
		event.put(DESCENDING_DARK_EFFECT.get(), DescendingDarkEffectEntity.createAttributes().m_22265_());
		event.put(MONKEY_GUARD.get(), MonkeyGuardEntity.createAttributes().m_22265_());
		event.put(MONKEY.get(), MonkeyEntity.createAttributes().m_22265_());
		event.put(BULE_MANGO_PIRATE_LACKEY.get(), BuleMangoPirateLackeyEntity.createAttributes().m_22265_());
		event.put(RED_MANGO_PIRATE_LACKEY.get(), RedMangoPirateLackeyEntity.createAttributes().m_22265_());
		event.put(MANGO_PIRATE_CORSAIR.get(), MangoPirateCorsairEntity.createAttributes().m_22265_());
		event.put(MANGO_PIRATE_BOOM.get(), MangoPirateBoomEntity.createAttributes().m_22265_());
		event.put(PIRATE_MANGO_CLAM.get(), PirateMangoClamEntity.createAttributes().m_22265_());
		event.put(AMBITIOUS_CAPTAIN_MANGO_BOY.get(), AmbitiousCaptainMangoBoyEntity.createAttributes().m_22265_());
		event.put(MANGO_PIRATE_CANNON.get(), MangoPirateCannonEntity.createAttributes().m_22265_());
		event.put(MANGO_PIRATE_SHOOTER.get(), MangoPirateShooterEntity.createAttributes().m_22265_());
		event.put(PIRATE_BARREL_MAN.get(), PirateBarrelManEntity.createAttributes().m_22265_());
		event.put(MANGO_DESERT_PREDATOR.get(), MangoDesertPredatorEntity.createAttributes().m_22265_());
		event.put(MANGO_DESERT_MUMMY.get(), MangoDesertMummyEntity.createAttributes().m_22265_());
		event.put(MANGO_DESERT_MUMMY_BOY.get(), MangoDesertMummyBoyEntity.createAttributes().m_22265_());
		event.put(UNSTABLE_MANGO_DESERT_MUMMY.get(), UnstableMangoDesertMummyEntity.createAttributes().m_22265_());
		event.put(SCARAB.get(), ScarabEntity.createAttributes().m_22265_());
		event.put(RAG_MANGO_HEAD_SPIDER.get(), RagMangoHeadSpiderEntity.createAttributes().m_22265_());
		event.put(RAG_MANGO.get(), RagMangoEntity.createAttributes().m_22265_());
		event.put(PURPLE_FLAME.get(), PurpleFlameEntity.createAttributes().m_22265_());
		event.put(MONKEY_PIKER.get(), MonkeyPikerEntity.createAttributes().m_22265_());
		event.put(ANNOYING_MONKEY.get(), AnnoyingMonkeyEntity.createAttributes().m_22265_());
		event.put(MANGOSTEEN_BOY.get(), MangosteenBoyEntity.createAttributes().m_22265_());
		event.put(HOLDMELON_MANGO_BOY.get(), HoldmelonMangoBoyEntity.createAttributes().m_22265_());
		event.put(SANDEVISTAN_MONKEY.get(), SandevistanMonkeyEntity.createAttributes().m_22265_());
		event.put(SHADOWMAN.get(), ShadowmanEntity.createAttributes().m_22265_());
		event.put(MANGO_EATER.get(), MangoEaterEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_CATCHER.get(), MangoGnomeCatcherEntity.createAttributes().m_22265_());
		// GNOME_BLADE_EFFECT and GNOME_HEAL_EFFECT are given attributes even though they are
		// registered with the 0.1f, 0.1f effect pair.
		event.put(GNOME_BLADE_EFFECT.get(), GnomeBladeEffectEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME.get(), MangoGnomeEntity.createAttributes().m_22265_());
		event.put(MANGO_GREEN_GNOME.get(), MangoGreenGnomeEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_MINER.get(), MangoGnomeMinerEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_BLACKSMITH.get(), MangoGnomeBlacksmithEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_WARRIOR.get(), MangoGnomeWarriorEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_WIZARD.get(), MangoGnomeWizardEntity.createAttributes().m_22265_());
		event.put(GNOME_HEAL_EFFECT.get(), GnomeHealEffectEntity.createAttributes().m_22265_());
		event.put(AMETHYST_COLUMN.get(), AmethystColumnEntity.createAttributes().m_22265_());
		event.put(PLAYER_AMETHYST_COLUMN.get(), PlayerAmethystColumnEntity.createAttributes().m_22265_());
		event.put(MANGO_AMETHYST_HOST.get(), MangoAmethystHostEntity.createAttributes().m_22265_());
		event.put(MANGO_LITTLE_CULT.get(), MangoLittleCultEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_POLICE.get(), MangoGnomePoliceEntity.createAttributes().m_22265_());
		event.put(TALL_MANGO_GNOME.get(), TallMangoGnomeEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_ENGINEER_ASSISTANCE.get(), MangoGnomeEngineerAssistanceEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_ENGINEER_ASSISTANCE_2.get(), MangoGnomeEngineerAssistance2Entity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_ENGINEER_LEADER.get(), MangoGnomeEngineerLeaderEntity.createAttributes().m_22265_());
		event.put(MANGO_MINER.get(), MangoMinerEntity.createAttributes().m_22265_());
		event.put(MANGO_SPINE.get(), MangoSpineEntity.createAttributes().m_22265_());
		event.put(MANGO_GHOUL.get(), MangoGhoulEntity.createAttributes().m_22265_());
		event.put(TWISTED_MANGO_GHOUL.get(), TwistedMangoGhoulEntity.createAttributes().m_22265_());
		event.put(TEST_BALLOON.get(), TestBalloonEntity.createAttributes().m_22265_());
		event.put(MANGO_HAMMER_DESERT_GHOUL.get(), MangoHammerDesertGhoulEntity.createAttributes().m_22265_());
		event.put(SCORPIMANGO_BOY.get(), ScorpimangoBoyEntity.createAttributes().m_22265_());
		event.put(DIAMOND_ARMORED_MANGO_BOY.get(), DiamondArmoredMangoBoyEntity.createAttributes().m_22265_());
		event.put(GOLD_ARMORED_MANGO_BOY.get(), GoldArmoredMangoBoyEntity.createAttributes().m_22265_());
		event.put(NETHERITE_ARMORED_MANGO_BOY.get(), NetheriteArmoredMangoBoyEntity.createAttributes().m_22265_());
		event.put(PLAGUED_MANGO_BOY.get(), PlaguedMangoBoyEntity.createAttributes().m_22265_());
		event.put(DRIED_MANGO_BOY.get(), DriedMangoBoyEntity.createAttributes().m_22265_());
		event.put(MECHANIC_ELECTRIC_MANGO_BOY.get(), MechanicElectricMangoBoyEntity.createAttributes().m_22265_());
		event.put(MANGO_HUNCHBACK_SKELETON.get(), MangoHunchbackSkeletonEntity.createAttributes().m_22265_());
		event.put(MANGO_BULLY_GHOUL.get(), MangoBullyGhoulEntity.createAttributes().m_22265_());
		event.put(MANGO_SWAMP_CRAWLING.get(), MangoSwampCrawlingEntity.createAttributes().m_22265_());
		event.put(MANGO_SWAMP_WARRIOR.get(), MangoSwampWarriorEntity.createAttributes().m_22265_());
		event.put(SWAMP_MANGO_BOY.get(), SwampMangoBoyEntity.createAttributes().m_22265_());
		event.put(MANGO_STUPID_GHOUL.get(), MangoStupidGhoulEntity.createAttributes().m_22265_());
		event.put(SKELETON_HUNTSMAN.get(), SkeletonHuntsmanEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_KNIGHT.get(), MangoCastleKnightEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_ARCHER.get(), MangoCastleArcherEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_CHARGER.get(), MangoCastleChargerEntity.createAttributes().m_22265_());
		event.put(MANGO_KNIGHT_BOY.get(), MangoKnightBoyEntity.createAttributes().m_22265_());
		event.put(CATAPULT_MANGO.get(), CatapultMangoEntity.createAttributes().m_22265_());
		event.put(ENDER_PHANTOM.get(), EnderPhantomEntity.createAttributes().m_22265_());
		event.put(LITTLE_ENDER_PHANTOM.get(), LittleEnderPhantomEntity.createAttributes().m_22265_());
		event.put(BREEZE.get(), BreezeEntity.createAttributes().m_22265_());
		event.put(MANGO_ELITE_KNIGHT.get(), MangoEliteKnightEntity.createAttributes().m_22265_());
		event.put(CASTLE_BALLISTA.get(), CastleBallistaEntity.createAttributes().m_22265_());
		event.put(LONG_CASTLEMANGO_KNIGHT.get(), LongCastlemangoKnightEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_STRANGE_KNIGHT.get(), MangoCastleStrangeKnightEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_PRIVATE.get(), MangoCastlePrivateEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_PRIVATE_KNIGHT.get(), MangoCastlePrivateKnightEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_SPEAR_KNIGHT.get(), MangoCastleSpearKnightEntity.createAttributes().m_22265_());
		event.put(MANGO_FLAG_BEARER.get(), MangoFlagBearerEntity.createAttributes().m_22265_());
		// The field is LASER_BEAM_ENTITY, and the attributes come from
		// LaserBeamEntityEntity.createAttributes, matching the class that field registers.
		event.put(LASER_BEAM_ENTITY.get(), LaserBeamEntityEntity.createAttributes().m_22265_());
		event.put(TEST_BLOCK.get(), TestBlockEntity.createAttributes().m_22265_());
		event.put(KING_MANGO.get(), KingMangoEntity.createAttributes().m_22265_());
		event.put(MANGO_WARM_TESTHEAD.get(), MangoWarmTestheadEntity.createAttributes().m_22265_());
		event.put(MANGO_WORM_BODY_TEST.get(), MangoWormBodyTestEntity.createAttributes().m_22265_());
		event.put(GIB.get(), GibEntity.createAttributes().m_22265_());
		event.put(GIB_JAVA.get(), GibJavaEntity.createAttributes().m_22265_());
		event.put(GRAB_TEST_MOB.get(), GrabTestMobEntity.createAttributes().m_22265_());
		event.put(COPPER_GOLEM.get(), CopperGolemEntity.createAttributes().m_22265_());
		event.put(LIGHTNING_BEAM.get(), LightningBeamEntity.createAttributes().m_22265_());
		event.put(ROTTEN_MANGO_MAN.get(), RottenMangoManEntity.createAttributes().m_22265_());
		event.put(ELITE_MANGO_GHOST_ARMOR.get(), EliteMangoGhostArmorEntity.createAttributes().m_22265_());
		event.put(MANGDRAKE.get(), MangdrakeEntity.createAttributes().m_22265_());
		event.put(MANGO_PLANTER_GOLEM.get(), MangoPlanterGolemEntity.createAttributes().m_22265_());
		event.put(PILLAGER_TYRANT.get(), PillagerTyrantEntity.createAttributes().m_22265_());
		// BOOMERANG is the one MISC type given attributes; because put requires a living-entity
		// type, BoomerangEntity must extend LivingEntity.
		event.put(BOOMERANG.get(), BoomerangEntity.createAttributes().m_22265_());
		// The three mountaineer types take their attributes from m_33815_ called on their own
		// classes instead of createAttributes, so changing their attributes means changing what
		// m_33815_ returns for them; the next two lines use the same call.
		event.put(MOUNTAINEER.get(), MountaineerEntity.m_33815_().m_22265_());
		event.put(EXPERT_MOUNTAINEER.get(), ExpertMountaineerEntity.m_33815_().m_22265_());
		event.put(MOUNTAINEER_CAPTAIN.get(), MountaineerCaptainEntity.m_33815_().m_22265_());
		event.put(WHIP.get(), WhipEntity.createAttributes().m_22265_());
		event.put(CREAKING.get(), CreakingEntity.createAttributes().m_22265_());
		event.put(DIALOG_TEST_NPC.get(), DialogTestNpcEntity.createAttributes().m_22265_());
		event.put(ROLLING_BLOCK.get(), RollingBlockEntity.createAttributes().m_22265_());
		event.put(BEGINNER.get(), BeginnerEntity.createAttributes().m_22265_());
		event.put(NPC_TEST_MOB.get(), NpcTestMobEntity.createAttributes().m_22265_());
		event.put(NPC_T_EST_MOB_2.get(), NpcTEstMob2Entity.createAttributes().m_22265_());
		event.put(NPC_TEST_MOB_3.get(), NpcTestMob3Entity.createAttributes().m_22265_());
		event.put(CARDBOARD_MOB.get(), CardboardMobEntity.createAttributes().m_22265_());
		// Last entry; keep this list in step with the fields above whose classes are living
		// entities.
		event.put(ORE_CREEPER.get(), OreCreeperEntity.createAttributes().m_22265_());
	}

}
