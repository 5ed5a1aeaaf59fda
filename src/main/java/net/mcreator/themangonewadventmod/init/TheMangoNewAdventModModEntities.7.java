package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.AltarGuardianEntity;
import net.mcreator.themangonewadventmod.entity.AltarMoverEntity;
import net.mcreator.themangonewadventmod.entity.AmbitiousCaptainMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.AmethystColumnEntity;
import net.mcreator.themangonewadventmod.entity.AnnoyingMonkeyEntity;
import net.mcreator.themangonewadventmod.entity.AquaSplashEntity;
import net.mcreator.themangonewadventmod.entity.BeginnerEntity;
import net.mcreator.themangonewadventmod.entity.BigHollowSlashEntity;
import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.entity.BreezeEntity;
import net.mcreator.themangonewadventmod.entity.BuleMangoPirateLackeyEntity;
import net.mcreator.themangonewadventmod.entity.CardboardMobEntity;
import net.mcreator.themangonewadventmod.entity.CastleBallistaEntity;
import net.mcreator.themangonewadventmod.entity.CatapultMangoEntity;
import net.mcreator.themangonewadventmod.entity.CaveMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.ColdMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.CompletelyRottenMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.mcreator.themangonewadventmod.entity.CrawlingMangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.CreakingEntity;
import net.mcreator.themangonewadventmod.entity.CryingMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.DeepslateAntEntity;
import net.mcreator.themangonewadventmod.entity.DescendingDarkEffectEntity;
import net.mcreator.themangonewadventmod.entity.DialogTestNpcEntity;
import net.mcreator.themangonewadventmod.entity.DiamondArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.DriedMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.EliteMangoGhostArmorEntity;
import net.mcreator.themangonewadventmod.entity.EmeraldMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.EnderPhantomEntity;
import net.mcreator.themangonewadventmod.entity.ExoSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.ExpertMountaineerEntity;
import net.mcreator.themangonewadventmod.entity.FrozenIglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.GibEntity;
import net.mcreator.themangonewadventmod.entity.GibJavaEntity;
import net.mcreator.themangonewadventmod.entity.GnomeBladeEffectEntity;
import net.mcreator.themangonewadventmod.entity.GnomeHealEffectEntity;
import net.mcreator.themangonewadventmod.entity.GoldArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.GrabTestMobEntity;
import net.mcreator.themangonewadventmod.entity.HermitCrabEntity;
import net.mcreator.themangonewadventmod.entity.HoldmelonMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.HollowSlashEntity;
import net.mcreator.themangonewadventmod.entity.IglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.entity.LapismanEntity;
import net.mcreator.themangonewadventmod.entity.LaserBeamEntityEntity;
import net.mcreator.themangonewadventmod.entity.LightningBeamEntity;
import net.mcreator.themangonewadventmod.entity.LightningMangoSpiritEntity;
import net.mcreator.themangonewadventmod.entity.LittleEnderPhantomEntity;
import net.mcreator.themangonewadventmod.entity.LongCastlemangoKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangdrakeEntity;
import net.mcreator.themangonewadventmod.entity.MangoAmethystHostEntity;
import net.mcreator.themangonewadventmod.entity.MangoBoyEntity;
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
import net.mcreator.themangonewadventmod.entity.MangoDFSDummyEntity;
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
import net.mcreator.themangonewadventmod.entity.MangoWarmTestheadEntity;
import net.mcreator.themangonewadventmod.entity.MangoWormBodyTestEntity;
import net.mcreator.themangonewadventmod.entity.MangoZombieEntity;
import net.mcreator.themangonewadventmod.entity.MangosteenBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangtureEntity;
import net.mcreator.themangonewadventmod.entity.MechanicElectricMangoBoyEntity;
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
import net.mcreator.themangonewadventmod.entity.OreCreeperEntity;
import net.mcreator.themangonewadventmod.entity.PillagerTyrantEntity;
import net.mcreator.themangonewadventmod.entity.PirateBarrelManEntity;
import net.mcreator.themangonewadventmod.entity.PirateMangoClamEntity;
import net.mcreator.themangonewadventmod.entity.PlaguedMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.PlayerAmethystColumnEntity;
import net.mcreator.themangonewadventmod.entity.PurpleFlameEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoHeadSpiderEntity;
import net.mcreator.themangonewadventmod.entity.RedMangoPirateLackeyEntity;
import net.mcreator.themangonewadventmod.entity.RollingBlockEntity;
import net.mcreator.themangonewadventmod.entity.RottenMangoManEntity;
import net.mcreator.themangonewadventmod.entity.RuinedChestMimicEntity;
import net.mcreator.themangonewadventmod.entity.RuinlaserEntity;
import net.mcreator.themangonewadventmod.entity.SandBoyEntity;
import net.mcreator.themangonewadventmod.entity.SandCastleMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.SandevistanMonkeyEntity;
import net.mcreator.themangonewadventmod.entity.ScarabEntity;
import net.mcreator.themangonewadventmod.entity.ScorpimangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.SeaMangoClamEntity;
import net.mcreator.themangonewadventmod.entity.SeaMangoClamswimEntity;
import net.mcreator.themangonewadventmod.entity.SeaWaveEffectEntity;
import net.mcreator.themangonewadventmod.entity.ShadowmanEntity;
import net.mcreator.themangonewadventmod.entity.SkeletonHuntsmanEntity;
import net.mcreator.themangonewadventmod.entity.SniperSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.StoneSpikeEntity;
import net.mcreator.themangonewadventmod.entity.SwampMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.TallMangoGnomeEntity;
import net.mcreator.themangonewadventmod.entity.TennaEntity;
import net.mcreator.themangonewadventmod.entity.TestBalloonEntity;
import net.mcreator.themangonewadventmod.entity.TestBlockEntity;
import net.mcreator.themangonewadventmod.entity.TestmobEntity;
import net.mcreator.themangonewadventmod.entity.TwistedMangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.UnstableMangoDesertMummyEntity;
import net.mcreator.themangonewadventmod.entity.WhipEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The annotation subscribes the static methods of this class to the mod event bus, not the game
 * event bus. Setup events such as FMLCommonSetupEvent are only posted on the mod bus, so moving
 * this to the game bus would silently stop init from running.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModEntities {
	/**
	 * All entity types of the mod are collected in this one deferred register. It does nothing
	 * until it is attached to the mod event bus elsewhere. If it is never attached, every
	 * RegistryObject below stays empty, and calling get on one fails. The namespace string becomes
	 * the first half of every entity id, for example "the_mango_new_advent_mod:ore_creeper".
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"the_mango_new_advent_mod");
	/**
	 * The field holds a lazy handle and not the type itself. Reading ORE_CREEPER.get() is only
	 * valid after the entity registry event has run. Common setup, where the init calls below run,
	 * comes after that point. Tracking range 64 and update interval 3 control how far away clients
	 * are sent this entity and how often its position is resent. The custom client factory lets
	 * the client build the entity from the spawn packet with the same constructor reference used
	 * on the server.
	 */
	public static final RegistryObject<EntityType<OreCreeperEntity>> ORE_CREEPER = register("ore_creeper",
			EntityType.Builder.<OreCreeperEntity>m_20704_(OreCreeperEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(OreCreeperEntity::new).m_20699_(0.6f, 1.8f));

	/**
	 * Every entity type in this class goes through this helper. Registering two entries under the
	 * same name in one register is rejected, so each registryname must be unique within the
	 * namespace. Names are lowercase resource paths such as "ore_creeper", so they must use only
	 * characters a resource location accepts.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname,
			EntityType.Builder<T> entityTypeBuilder) {
		// The builder is captured and only turned into an EntityType inside this supplier, which
		// the deferred register calls when the entity registry is filled. Nothing built here
		// exists during class loading. Pass each builder to this method once, because the supplier
		// reuses that same builder object. The registry name is passed to the builder as well as
		// to the register. Keep the two identical, or the type's own id and its registry key will
		// differ.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * This listener is found through the class annotation, so it is only called if the method
	 * stays public and static and keeps the FMLCommonSetupEvent parameter. It runs once per game
	 * launch, on both client and dedicated server.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Common setup listeners may run in parallel across mods. Work passed to enqueueWork is
		// queued and run later on the main thread, one item after another. The init calls below
		// therefore run in the order written and never overlap with each other. Any init that
		// touches shared game state belongs inside this block, not directly in the listener body.
		event.enqueueWork(() -> {
			// Each entity class runs its own static init here, once per launch, inside the queued
			// main-thread work. The calls run strictly top to bottom. An init that depends on
			// another entity's init having already run must stay below it. A new entity needs its
			// init call added to this list, or its setup never happens.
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
			MangtureEntity.init();
			LightningMangoSpiritEntity.init();
			MangoGhostArmorEntity.init();
			DeepslateAntEntity.init();
			CrawlingMangoGhoulEntity.init();
			MangoHammerGhoulEntity.init();
			MangoZombieEntity.init();
			CompletelyRottenMangoBoyEntity.init();
			StoneSpikeEntity.init();
			// The list mixes real mobs with effect and test entities such as the slashes, beams
			// and test mobs. All of them are initialised the same way, so removing a test entity
			// class also means removing its line here, or this file no longer compiles.
			MangoCaveMonsterEntity.init();
			MangoDFSDummyEntity.init();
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
			// LaserBeamEntityEntity is named with the repeated suffix as it stands. The call must
			// use the class name exactly as declared.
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
			// NpcTEstMob2Entity keeps its mixed capitalisation. Java class names are case
			// sensitive, so this line must match the declared name letter for letter.
			NpcTEstMob2Entity.init();
			NpcTestMob3Entity.init();
			CardboardMobEntity.init();
			// OreCreeperEntity is the only entity in this list whose type is also registered in
			// this class, through ORE_CREEPER above. By the time this line runs, that type has
			// already been built and registered, so its init can rely on ORE_CREEPER.get()
			// returning a value.
			OreCreeperEntity.init();
		});
	}
}
