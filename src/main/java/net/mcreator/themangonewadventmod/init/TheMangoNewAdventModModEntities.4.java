package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.AmethystColumnEntity;
import net.mcreator.themangonewadventmod.entity.AmethystchunkProjectileEntity;
import net.mcreator.themangonewadventmod.entity.DiamondArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.GnomeHealEffectEntity;
import net.mcreator.themangonewadventmod.entity.GnomeMagicBallEntity;
import net.mcreator.themangonewadventmod.entity.GoldArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.HommingGnomeMagicBallEntity;
import net.mcreator.themangonewadventmod.entity.MangoAmethystHostEntity;
import net.mcreator.themangonewadventmod.entity.MangoCultBallEntity;
import net.mcreator.themangonewadventmod.entity.MangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeBlacksmithEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerAssistance2Entity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerAssistanceEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerLeaderEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomePoliceEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeWarriorEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeWizardEntity;
import net.mcreator.themangonewadventmod.entity.MangoHammerDesertGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoLittleCultEntity;
import net.mcreator.themangonewadventmod.entity.MangoMinerEntity;
import net.mcreator.themangonewadventmod.entity.MangoSpineEntity;
import net.mcreator.themangonewadventmod.entity.MiddlePulseBallEntity;
import net.mcreator.themangonewadventmod.entity.NetheriteArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.PlaguedMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.PlayerAmethystColumnEntity;
import net.mcreator.themangonewadventmod.entity.RottenTomatoProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ScorpimangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.ScorpimangoDaggerProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.SpearTestProjectileEntity;
import net.mcreator.themangonewadventmod.entity.SpecialMangoCultBallEntity;
import net.mcreator.themangonewadventmod.entity.TallMangoGnomeEntity;
import net.mcreator.themangonewadventmod.entity.TestBalloonEntity;
import net.mcreator.themangonewadventmod.entity.TwistedFistProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.TwistedMangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.TwistedSpikeEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registration happens through the static initialisers below, which run in declaration order when
 * this class is first loaded. The annotation ties the class to the mod event bus rather than the
 * game bus. Each string passed to register becomes the entity's registry id, so renaming one
 * orphans entities already saved in worlds under the old id.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModEntities {
	/**
	 * The gnome townsfolk (blacksmith, warrior, police, the engineer trio) all use AMBIENT,
	 * tracking range 64, update interval 3 and the same m_20699_ arguments (0.6f, 1.4f). The
	 * category decides which vanilla spawn cap and despawn rules apply, so moving one of them to
	 * MONSTER or CREATURE changes how many coexist and when they vanish.
	 */
	public static final RegistryObject<EntityType<MangoGnomeBlacksmithEntity>> MANGO_GNOME_BLACKSMITH = register("mango_gnome_blacksmith",
			EntityType.Builder.<MangoGnomeBlacksmithEntity>m_20704_(MangoGnomeBlacksmithEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeBlacksmithEntity::new)
					.m_20699_(0.6f, 1.4f));
	public static final RegistryObject<EntityType<MangoGnomeWarriorEntity>> MANGO_GNOME_WARRIOR = register("mango_gnome_warrior",
			EntityType.Builder.<MangoGnomeWarriorEntity>m_20704_(MangoGnomeWarriorEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeWarriorEntity::new)
					.m_20699_(0.6f, 1.4f));
	/**
	 * Projectile template shared by every MISC entry: update interval 1 instead of 3, so the
	 * position is sent every tick and fast-moving shots stay in step on the client. Velocity
	 * updates are on, so the client can extrapolate between packets. The custom client factory is
	 * called first here, but builder calls only set fields, so the order does not matter.
	 */
	public static final RegistryObject<EntityType<GnomeMagicBallEntity>> GNOME_MAGIC_BALL = register("gnome_magic_ball",
			EntityType.Builder.<GnomeMagicBallEntity>m_20704_(GnomeMagicBallEntity::new, MobCategory.MISC)
					.setCustomClientFactory(GnomeMagicBallEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * The wizard is the only gnome with tracking range 128, double the others. Clients keep seeing
	 * it, and the projectiles it fires, from further away than the rest of its kind.
	 */
	public static final RegistryObject<EntityType<MangoGnomeWizardEntity>> MANGO_GNOME_WIZARD = register("mango_gnome_wizard",
			EntityType.Builder.<MangoGnomeWizardEntity>m_20704_(MangoGnomeWizardEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeWizardEntity::new)
					.m_20699_(0.6f, 1.4f));
	/**
	 * The id keeps the spelling "homming" because it is the registry key. Correcting it changes
	 * the id and breaks existing worlds, data files and assets that reference it.
	 */
	public static final RegistryObject<EntityType<HommingGnomeMagicBallEntity>> HOMMING_GNOME_MAGIC_BALL = register("homming_gnome_magic_ball",
			EntityType.Builder.<HommingGnomeMagicBallEntity>m_20704_(HommingGnomeMagicBallEntity::new, MobCategory.MISC)
					.setCustomClientFactory(HommingGnomeMagicBallEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * Registered as MONSTER even though its m_20699_ arguments (0.1f, 0.1f) are the smallest here.
	 * Its update interval of 3 matches the mobs, not the projectiles.
	 */
	public static final RegistryObject<EntityType<GnomeHealEffectEntity>> GNOME_HEAL_EFFECT = register("gnome_heal_effect",
			EntityType.Builder.<GnomeHealEffectEntity>m_20704_(GnomeHealEffectEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(GnomeHealEffectEntity::new)
					.m_20699_(0.1f, 0.1f));
	public static final RegistryObject<EntityType<AmethystchunkProjectileEntity>> AMETHYSTCHUNK_PROJECTILE = register("amethystchunk_projectile",
			EntityType.Builder.<AmethystchunkProjectileEntity>m_20704_(AmethystchunkProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(AmethystchunkProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * The two column types are the only entries that call m_20719_, placed before m_20699_. Keep
	 * them paired with PLAYER_AMETHYST_COLUMN so both variants stay configured alike.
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
	 * Mirrors AMETHYST_COLUMN line for line, including m_20719_ and (0.6f, 1.6f). Only the entity
	 * class and id differ.
	 */
	public static final RegistryObject<EntityType<PlayerAmethystColumnEntity>> PLAYER_AMETHYST_COLUMN = register("player_amethyst_column",
			EntityType.Builder.<PlayerAmethystColumnEntity>m_20704_(PlayerAmethystColumnEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(PlayerAmethystColumnEntity::new)
					.m_20719_()
					.m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<MangoAmethystHostEntity>> MANGO_AMETHYST_HOST = register("mango_amethyst_host",
			EntityType.Builder.<MangoAmethystHostEntity>m_20704_(MangoAmethystHostEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoAmethystHostEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MangoCultBallEntity>> MANGO_CULT_BALL = register("mango_cult_ball",
			EntityType.Builder.<MangoCultBallEntity>m_20704_(MangoCultBallEntity::new, MobCategory.MISC)
					.setCustomClientFactory(MangoCultBallEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<SpecialMangoCultBallEntity>> SPECIAL_MANGO_CULT_BALL = register("special_mango_cult_ball",
			EntityType.Builder.<SpecialMangoCultBallEntity>m_20704_(SpecialMangoCultBallEntity::new, MobCategory.MISC)
					.setCustomClientFactory(SpecialMangoCultBallEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * Tracking range 128 here and on the ghouls and armored boys. Cult members stay synced at
	 * twice the default distance used by most entries, which costs more network traffic per
	 * entity.
	 */
	public static final RegistryObject<EntityType<MangoLittleCultEntity>> MANGO_LITTLE_CULT = register("mango_little_cult",
			EntityType.Builder.<MangoLittleCultEntity>m_20704_(MangoLittleCultEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoLittleCultEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<RottenTomatoProjectileEntity>> ROTTEN_TOMATO_PROJECTILE = register("rotten_tomato_projectile",
			EntityType.Builder.<RottenTomatoProjectileEntity>m_20704_(RottenTomatoProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(RottenTomatoProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * The id is a persistent registry key like the rest. Removing or renaming this entry has the
	 * same effect on saved data as for any other entity.
	 */
	public static final RegistryObject<EntityType<SpearTestProjectileEntity>> SPEAR_TEST_PROJECTILE = register("spear_test_projectile",
			EntityType.Builder.<SpearTestProjectileEntity>m_20704_(SpearTestProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(SpearTestProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<MangoGnomePoliceEntity>> MANGO_GNOME_POLICE = register("mango_gnome_police",
			EntityType.Builder.<MangoGnomePoliceEntity>m_20704_(MangoGnomePoliceEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomePoliceEntity::new)
					.m_20699_(0.6f, 1.4f));
	/**
	 * The only CREATURE entry, with the largest second m_20699_ argument (3f). Spawn counting for
	 * it follows the creature cap, not the ambient cap the other gnomes share.
	 */
	public static final RegistryObject<EntityType<TallMangoGnomeEntity>> TALL_MANGO_GNOME = register("tall_mango_gnome",
			EntityType.Builder.<TallMangoGnomeEntity>m_20704_(TallMangoGnomeEntity::new, MobCategory.CREATURE)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(TallMangoGnomeEntity::new)
					.m_20699_(0.8f, 3f));
	public static final RegistryObject<EntityType<MangoGnomeEngineerAssistanceEntity>> MANGO_GNOME_ENGINEER_ASSISTANCE = register("mango_gnome_engineer_assistance",
			EntityType.Builder.<MangoGnomeEngineerAssistanceEntity>m_20704_(MangoGnomeEngineerAssistanceEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeEngineerAssistanceEntity::new)
					.m_20699_(0.6f, 1.4f));
	/**
	 * A separate registry entry from MANGO_GNOME_ENGINEER_ASSISTANCE, with its own class and id,
	 * although every builder setting is identical.
	 */
	public static final RegistryObject<EntityType<MangoGnomeEngineerAssistance2Entity>> MANGO_GNOME_ENGINEER_ASSISTANCE_2 = register("mango_gnome_engineer_assistance_2",
			EntityType.Builder.<MangoGnomeEngineerAssistance2Entity>m_20704_(MangoGnomeEngineerAssistance2Entity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeEngineerAssistance2Entity::new)
					.m_20699_(0.6f, 1.4f));
	public static final RegistryObject<EntityType<MangoGnomeEngineerLeaderEntity>> MANGO_GNOME_ENGINEER_LEADER = register("mango_gnome_engineer_leader",
			EntityType.Builder.<MangoGnomeEngineerLeaderEntity>m_20704_(MangoGnomeEngineerLeaderEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeEngineerLeaderEntity::new)
					.m_20699_(0.6f, 1.4f));
	public static final RegistryObject<EntityType<MangoMinerEntity>> MANGO_MINER = register("mango_miner",
			EntityType.Builder.<MangoMinerEntity>m_20704_(MangoMinerEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoMinerEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MiddlePulseBallEntity>> MIDDLE_PULSE_BALL = register("middle_pulse_ball",
			EntityType.Builder.<MiddlePulseBallEntity>m_20704_(MiddlePulseBallEntity::new, MobCategory.MISC)
					.setCustomClientFactory(MiddlePulseBallEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<MangoSpineEntity>> MANGO_SPINE = register("mango_spine",
			EntityType.Builder.<MangoSpineEntity>m_20704_(MangoSpineEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoSpineEntity::new)
					.m_20699_(0.8f, 2.5f));
	/**
	 * Both ghoul variants share (0.6f, 1.6f) and range 128. The desert variant further down uses
	 * range 64 and (0.8f, 2f), so those values are not shared across the family.
	 */
	public static final RegistryObject<EntityType<MangoGhoulEntity>> MANGO_GHOUL = register("mango_ghoul",
			EntityType.Builder.<MangoGhoulEntity>m_20704_(MangoGhoulEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoGhoulEntity::new)
					.m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<TwistedMangoGhoulEntity>> TWISTED_MANGO_GHOUL = register("twisted_mango_ghoul",
			EntityType.Builder.<TwistedMangoGhoulEntity>m_20704_(TwistedMangoGhoulEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(TwistedMangoGhoulEntity::new)
					.m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<TwistedFistProjectilesEntity>> TWISTED_FIST_PROJECTILES = register("twisted_fist_projectiles",
			EntityType.Builder.<TwistedFistProjectilesEntity>m_20704_(TwistedFistProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(TwistedFistProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<TwistedSpikeEntity>> TWISTED_SPIKE = register("twisted_spike",
			EntityType.Builder.<TwistedSpikeEntity>m_20704_(TwistedSpikeEntity::new, MobCategory.MISC)
					.setCustomClientFactory(TwistedSpikeEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * Registered with ordinary MONSTER settings. Because it sits in the registry like the rest,
	 * its id is persisted in worlds where it appears.
	 */
	public static final RegistryObject<EntityType<TestBalloonEntity>> TEST_BALLOON = register("test_balloon",
			EntityType.Builder.<TestBalloonEntity>m_20704_(TestBalloonEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(TestBalloonEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MangoHammerDesertGhoulEntity>> MANGO_HAMMER_DESERT_GHOUL = register("mango_hammer_desert_ghoul",
			EntityType.Builder.<MangoHammerDesertGhoulEntity>m_20704_(MangoHammerDesertGhoulEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(MangoHammerDesertGhoulEntity::new)
					.m_20699_(0.8f, 2f));
	/**
	 * Uses the MONSTER template with m_20699_ arguments (0.6f, 0.9f), close to the armored boys'
	 * (0.6f, 0.8f), rather than the 1.8f used by the taller monsters.
	 */
	public static final RegistryObject<EntityType<ScorpimangoBoyEntity>> SCORPIMANGO_BOY = register("scorpimango_boy",
			EntityType.Builder.<ScorpimangoBoyEntity>m_20704_(ScorpimangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(ScorpimangoBoyEntity::new)
					.m_20699_(0.6f, 0.9f));
	public static final RegistryObject<EntityType<ScorpimangoDaggerProjectilesEntity>> SCORPIMANGO_DAGGER_PROJECTILES = register("scorpimango_dagger_projectiles",
			EntityType.Builder.<ScorpimangoDaggerProjectilesEntity>m_20704_(ScorpimangoDaggerProjectilesEntity::new, MobCategory.MISC)
					.setCustomClientFactory(ScorpimangoDaggerProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * The three armored variants (diamond, gold, netherite) are identical apart from class and id:
	 * MONSTER, range 128, interval 3, (0.6f, 0.8f). A change to one usually needs repeating on all
	 * three.
	 */
	public static final RegistryObject<EntityType<DiamondArmoredMangoBoyEntity>> DIAMOND_ARMORED_MANGO_BOY = register("diamond_armored_mango_boy",
			EntityType.Builder.<DiamondArmoredMangoBoyEntity>m_20704_(DiamondArmoredMangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(DiamondArmoredMangoBoyEntity::new)
					.m_20699_(0.6f, 0.8f));
	public static final RegistryObject<EntityType<GoldArmoredMangoBoyEntity>> GOLD_ARMORED_MANGO_BOY = register("gold_armored_mango_boy",
			EntityType.Builder.<GoldArmoredMangoBoyEntity>m_20704_(GoldArmoredMangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(GoldArmoredMangoBoyEntity::new)
					.m_20699_(0.6f, 0.8f));
	public static final RegistryObject<EntityType<NetheriteArmoredMangoBoyEntity>> NETHERITE_ARMORED_MANGO_BOY = register("netherite_armored_mango_boy",
			EntityType.Builder.<NetheriteArmoredMangoBoyEntity>m_20704_(NetheriteArmoredMangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128)
					.setUpdateInterval(3)
					.setCustomClientFactory(NetheriteArmoredMangoBoyEntity::new)
					.m_20699_(0.6f, 0.8f));
	/**
	 * Same settings as the armored boys except tracking range 64, so it drops out of client view
	 * at half their distance.
	 */
	public static final RegistryObject<EntityType<PlaguedMangoBoyEntity>> PLAGUED_MANGO_BOY = register("plagued_mango_boy",
			EntityType.Builder.<PlaguedMangoBoyEntity>m_20704_(PlaguedMangoBoyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64)
					.setUpdateInterval(3)
					.setCustomClientFactory(PlaguedMangoBoyEntity::new)
					.m_20699_(0.6f, 0.8f));

}
