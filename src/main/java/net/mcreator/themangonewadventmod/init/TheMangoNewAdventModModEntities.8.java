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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModEntities {

	/**
	 * This registry handle is created when the class loads, through register(...). Every static
	 * handle like it must be set up before registerAttributes runs, because that method calls
	 * get() on each one.
	 */
	public static final RegistryObject<EntityType<GibEntity>> GIB = register("gib",
			EntityType.Builder.<GibEntity>m_20704_(GibEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)

					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(GibEntity::new).m_20699_(0.6f, 1.8f));

	/**
	 * This must stay public static. The class-level subscriber annotation only wires up static
	 * methods, so an instance method would be silently skipped and no attributes would be
	 * registered.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each line has the same pattern: resolve the registered type with get(), then build that
		// entity class's attribute set with m_22265_(). get() only succeeds once the entity
		// registry has been filled. Calling these handles outside this event, or earlier, would
		// not be safe to assume.
		event.put(TESTMOB.get(), TestmobEntity.createAttributes().m_22265_());
		event.put(LAPISMAN.get(), LapismanEntity.createAttributes().m_22265_());
		event.put(EMERALD_MANGO_BOY.get(), EmeraldMangoBoyEntity.createAttributes().m_22265_());
		event.put(MANGO_BOY.get(), MangoBoyEntity.createAttributes().m_22265_());
		// Several entries are effect or attack objects, for example splashes, slashes, flames,
		// columns and beams. Their classes still provide createAttributes, so they are registered
		// like mobs. Removing one of these lines breaks that entity even if it never behaves like
		// a creature.
		event.put(AQUA_SPLASH.get(), AquaSplashEntity.createAttributes().m_22265_());
		event.put(SNIPER_SKELETON.get(), SniperSkeletonEntity.createAttributes().m_22265_());
		event.put(HERMIT_CRAB.get(), HermitCrabEntity.createAttributes().m_22265_());
		event.put(SAND_BOY.get(), SandBoyEntity.createAttributes().m_22265_());
		event.put(SAND_CASTLE_MANGO_BOY.get(), SandCastleMangoBoyEntity.createAttributes().m_22265_());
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
		// The dummy and test entries are registered the same way as real mobs. If their types stay
		// registered, their attribute lines must stay too, or spawning them fails.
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
		event.put(LASER_BEAM_ENTITY.get(), LaserBeamEntityEntity.createAttributes().m_22265_());
		event.put(TEST_BLOCK.get(), TestBlockEntity.createAttributes().m_22265_());
		event.put(KING_MANGO.get(), KingMangoEntity.createAttributes().m_22265_());
		event.put(MANGO_WARM_TESTHEAD.get(), MangoWarmTestheadEntity.createAttributes().m_22265_());
		event.put(MANGO_WORM_BODY_TEST.get(), MangoWormBodyTestEntity.createAttributes().m_22265_());
		// GIB is the only type whose registration is shown in this file. Its attribute line is
		// required like the others, since its builder produces a normal entity type that gets
		// spawned on both sides.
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
		event.put(BOOMERANG.get(), BoomerangEntity.createAttributes().m_22265_());
		// These three mountaineer types get their attribute builder from m_33815_() instead of a
		// createAttributes method of their own. Edits to a createAttributes method in those
		// classes therefore have no effect here. To change their stats, either edit what m_33815_
		// returns or switch these lines to a different builder.
		event.put(MOUNTAINEER.get(), MountaineerEntity.m_33815_().m_22265_());
		event.put(EXPERT_MOUNTAINEER.get(), ExpertMountaineerEntity.m_33815_().m_22265_());
		event.put(MOUNTAINEER_CAPTAIN.get(), MountaineerCaptainEntity.m_33815_().m_22265_());
		event.put(WHIP.get(), WhipEntity.createAttributes().m_22265_());
		event.put(CREAKING.get(), CreakingEntity.createAttributes().m_22265_());
		event.put(DIALOG_TEST_NPC.get(), DialogTestNpcEntity.createAttributes().m_22265_());
		event.put(ROLLING_BLOCK.get(), RollingBlockEntity.createAttributes().m_22265_());
		event.put(BEGINNER.get(), BeginnerEntity.createAttributes().m_22265_());
		event.put(NPC_TEST_MOB.get(), NpcTestMobEntity.createAttributes().m_22265_());
		// The constant NPC_T_EST_MOB_2 and the class NpcTEstMob2Entity are spelled with that
		// capital E on purpose, and the two must match. Renaming one without the other breaks
		// compilation or pairs the wrong type.
		event.put(NPC_T_EST_MOB_2.get(), NpcTEstMob2Entity.createAttributes().m_22265_());
		event.put(NPC_TEST_MOB_3.get(), NpcTestMob3Entity.createAttributes().m_22265_());
		event.put(CARDBOARD_MOB.get(), CardboardMobEntity.createAttributes().m_22265_());
		// The order of these calls does not matter, since each put is keyed by its entity type.
		// Putting the same type twice is best avoided, because which supplier wins then depends on
		// the event's handling and not on this file.
		event.put(ORE_CREEPER.get(), OreCreeperEntity.createAttributes().m_22265_());
	}
}
