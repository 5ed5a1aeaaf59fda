package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.BigHollowSlashEntity;
import net.mcreator.themangonewadventmod.entity.BuleMangoPirateLackeyEntity;
import net.mcreator.themangonewadventmod.entity.CaveMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.ColdMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.CompletelyRottenMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.CompletelyRottenMudBallEntity;
import net.mcreator.themangonewadventmod.entity.CrawlingMangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.CryingMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.DeepslateAntEntity;
import net.mcreator.themangonewadventmod.entity.DescendingDarkEffectEntity;
import net.mcreator.themangonewadventmod.entity.DynamiteProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ExoSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.FrozenIglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.HollowSlashEntity;
import net.mcreator.themangonewadventmod.entity.IglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.IglooSpearProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.MangoCaveMonsterEntity;
import net.mcreator.themangonewadventmod.entity.MangoDFSDummyEntity;
import net.mcreator.themangonewadventmod.entity.MangoHammerGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoKiwiBirdEntity;
import net.mcreator.themangonewadventmod.entity.MangoMadHunterCaptainEntity;
import net.mcreator.themangonewadventmod.entity.MangoMadHunterSwordManEntity;
import net.mcreator.themangonewadventmod.entity.MangoMadHuntersCrossbowManEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateCorsairEntity;
import net.mcreator.themangonewadventmod.entity.MangoZombieEntity;
import net.mcreator.themangonewadventmod.entity.MonkeyEntity;
import net.mcreator.themangonewadventmod.entity.MonkeyGuardEntity;
import net.mcreator.themangonewadventmod.entity.NailsmitherEntity;
import net.mcreator.themangonewadventmod.entity.OreRockProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.PirateBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RedMangoPirateLackeyEntity;
import net.mcreator.themangonewadventmod.entity.SeaWaveEffectEntity;
import net.mcreator.themangonewadventmod.entity.StoneSpikeEntity;
import net.mcreator.themangonewadventmod.entity.TennaEntity;
import net.mcreator.themangonewadventmod.entity.TennaProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.TennaProjectilesPlayerbleEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

/*
 * Registry objects for the mod's entity types, each built from its entity constructor,
 * category, tracking settings and size.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModEntities {

	/**
	 * Each entry's string id becomes this type's registry path, so it must stay unique within the
	 * mod and lowercase. Renaming one changes the id that saved entities and spawn eggs refer to.
	 * AMBIENT puts the ant under the ambient spawn cap rather than the monster cap. Width and
	 * height are both 0.6, so its hitbox is a small cube.
	 */
	public static final RegistryObject<EntityType<DeepslateAntEntity>> DEEPSLATE_ANT = register("deepslate_ant",
			EntityType.Builder.m_20704_(DeepslateAntEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(DeepslateAntEntity::new).m_20699_(0.6f, 0.6f));
	/**
	 * Tracking range 256 is four times the 64 used by most entries, so clients keep this ghoul in
	 * view much farther out, at extra network cost. The explicit type witness on the builder pins
	 * the generic type, and only some entries use it.
	 */
	public static final RegistryObject<EntityType<CrawlingMangoGhoulEntity>> CRAWLING_MANGO_GHOUL = register("crawling_mango_ghoul",
			EntityType.Builder.<CrawlingMangoGhoulEntity>m_20704_(CrawlingMangoGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256)
					.setUpdateInterval(3).setCustomClientFactory(CrawlingMangoGhoulEntity::new).m_20699_(0.6f, 1.2f));
	public static final RegistryObject<EntityType<MangoHammerGhoulEntity>> MANGO_HAMMER_GHOUL = register("mango_hammer_ghoul",
			EntityType.Builder.<MangoHammerGhoulEntity>m_20704_(MangoHammerGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(MangoHammerGhoulEntity::new).m_20699_(0.8f, 2f));
	/**
	 * This is the other 256-range entry. Its 0.6 by 1.8 box is the same footprint used for the
	 * monkeys and the hunter captain's height.
	 */
	public static final RegistryObject<EntityType<MangoZombieEntity>> MANGO_ZOMBIE = register("mango_zombie", EntityType.Builder.m_20704_(MangoZombieEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(256).setUpdateInterval(3).setCustomClientFactory(MangoZombieEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Projectiles use MISC so they never count toward any mob spawn cap. They also use an update
	 * interval of 1 instead of 3, so position packets go out every tick and fast flight looks
	 * smooth on clients. The client factory is set before the velocity flag here, but builder
	 * setters are independent, so the order does not matter.
	 */
	public static final RegistryObject<EntityType<CompletelyRottenMudBallEntity>> COMPLETELY_ROTTEN_MUD_BALL = register("completely_rotten_mud_ball",
			EntityType.Builder.<CompletelyRottenMudBallEntity>m_20704_(CompletelyRottenMudBallEntity::new, MobCategory.MISC).setCustomClientFactory(CompletelyRottenMudBallEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<CompletelyRottenMangoBoyEntity>> COMPLETELY_ROTTEN_MANGO_BOY = register("completely_rotten_mango_boy",
			EntityType.Builder.<CompletelyRottenMangoBoyEntity>m_20704_(CompletelyRottenMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CompletelyRottenMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * This entry and several later ones add m_20719_() before m_20699_(...). Removing or adding it
	 * changes a property of the built type, not its size, so keep it tied to the entries that have
	 * it.
	 */
	public static final RegistryObject<EntityType<StoneSpikeEntity>> STONE_SPIKE = register("stone_spike", EntityType.Builder.m_20704_(StoneSpikeEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(StoneSpikeEntity::new).m_20719_().m_20699_(0.7f, 1.6f));
	/**
	 * Range 128 sits between the common 64 and the ghoul's 256. It carries the same extra
	 * m_20719_() call as the stone spike.
	 */
	public static final RegistryObject<EntityType<MangoCaveMonsterEntity>> MANGO_CAVE_MONSTER = register("mango_cave_monster",
			EntityType.Builder.<MangoCaveMonsterEntity>m_20704_(MangoCaveMonsterEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128)
					.setUpdateInterval(3).setCustomClientFactory(MangoCaveMonsterEntity::new).m_20719_().m_20699_(0.8f, 1.8f));
	public static final RegistryObject<EntityType<MangoDFSDummyEntity>> MANGO_DFS_DUMMY = register("mango_dfs_dummy", EntityType.Builder.m_20704_(MangoDFSDummyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoDFSDummyEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * At 3 tall, this is the tallest hitbox in the file. Spawning needs that much vertical
	 * clearance.
	 */
	public static final RegistryObject<EntityType<TennaEntity>> TENNA = register("tenna", EntityType.Builder.m_20704_(TennaEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TennaEntity::new).m_20699_(0.8f, 3f));
	/**
	 * This shares the projectile settings of the mud ball: MISC, interval 1, 0.5 cube.
	 * TENNA_PROJECTILES_PLAYERBLE below is a separate type with identical settings, so code that
	 * tells them apart must compare types, not sizes.
	 */
	public static final RegistryObject<EntityType<TennaProjectilesEntity>> TENNA_PROJECTILES = register("tenna_projectiles",
			EntityType.Builder.<TennaProjectilesEntity>m_20704_(TennaProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(TennaProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * This is the third entry with range 128.
	 */
	public static final RegistryObject<EntityType<ExoSkeletonEntity>> EXO_SKELETON = register("exo_skeleton",
			EntityType.Builder.m_20704_(ExoSkeletonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3)
					.setCustomClientFactory(ExoSkeletonEntity::new).m_20699_(0.6f, 2f));
	public static final RegistryObject<EntityType<TennaProjectilesPlayerbleEntity>> TENNA_PROJECTILES_PLAYERBLE = register("tenna_projectiles_playerble",
			EntityType.Builder.<TennaProjectilesPlayerbleEntity>m_20704_(TennaProjectilesPlayerbleEntity::new, MobCategory.MISC).setCustomClientFactory(TennaProjectilesPlayerbleEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<MangoMadHunterSwordManEntity>> MANGO_MAD_HUNTER_SWORD_MAN = register("mango_mad_hunter_sword_man",
			EntityType.Builder.m_20704_(MangoMadHunterSwordManEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoMadHunterSwordManEntity::new).m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<MangoMadHuntersCrossbowManEntity>> MANGO_MAD_HUNTERS_CROSSBOW_MAN = register("mango_mad_hunters_crossbow_man",
			EntityType.Builder.m_20704_(MangoMadHuntersCrossbowManEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoMadHuntersCrossbowManEntity::new).m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<MangoMadHunterCaptainEntity>> MANGO_MAD_HUNTER_CAPTAIN = register("mango_mad_hunter_captain",
			EntityType.Builder.<MangoMadHunterCaptainEntity>m_20704_(MangoMadHunterCaptainEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(MangoMadHunterCaptainEntity::new).m_20699_(0.8f, 1.8f));
	/**
	 * CREATURE places the bird under the passive-animal spawn cap. At 0.4 by 0.5, it is one of the
	 * smallest living hitboxes here.
	 */
	public static final RegistryObject<EntityType<MangoKiwiBirdEntity>> MANGO_KIWI_BIRD = register("mango_kiwi_bird",
			EntityType.Builder.m_20704_(MangoKiwiBirdEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoKiwiBirdEntity::new).m_20699_(0.4f, 0.5f));
	public static final RegistryObject<EntityType<ColdMangoBoyEntity>> COLD_MANGO_BOY = register("cold_mango_boy", EntityType.Builder.m_20704_(ColdMangoBoyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ColdMangoBoyEntity::new).m_20699_(0.6f, 1f));
	/**
	 * The line break falls inside "EntityType.Builder". It is still one qualified name, so it
	 * should be kept intact when reflowing.
	 */
	public static final RegistryObject<EntityType<IglooSpearProjectilesEntity>> IGLOO_SPEAR_PROJECTILES = register("igloo_spear_projectiles", EntityType
			.Builder.<IglooSpearProjectilesEntity>m_20704_(IglooSpearProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(IglooSpearProjectilesEntity::new)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<IglooMangoBoyEntity>> IGLOO_MANGO_BOY = register("igloo_mango_boy", EntityType.Builder.m_20704_(IglooMangoBoyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(IglooMangoBoyEntity::new).m_20699_(0.6f, 1f));
	public static final RegistryObject<EntityType<FrozenIglooMangoBoyEntity>> FROZEN_IGLOO_MANGO_BOY = register("frozen_igloo_mango_boy",
			EntityType.Builder.m_20704_(FrozenIglooMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(FrozenIglooMangoBoyEntity::new).m_20699_(0.6f, 1f));
	public static final RegistryObject<EntityType<CaveMangoBoyEntity>> CAVE_MANGO_BOY = register("cave_mango_boy",
			EntityType.Builder.<CaveMangoBoyEntity>m_20704_(CaveMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(CaveMangoBoyEntity::new).m_20719_().m_20699_(0.6f, 1.1f));
	public static final RegistryObject<EntityType<CryingMangoBoyEntity>> CRYING_MANGO_BOY = register("crying_mango_boy",
			EntityType.Builder.<CryingMangoBoyEntity>m_20704_(CryingMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(CryingMangoBoyEntity::new).m_20699_(0.6f, 1f));
	public static final RegistryObject<EntityType<OreRockProjectilesEntity>> ORE_ROCK_PROJECTILES = register("ore_rock_projectiles",
			EntityType.Builder.<OreRockProjectilesEntity>m_20704_(OreRockProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(OreRockProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * An effect entity registered as MONSTER counts toward the monster spawn cap while it exists,
	 * unlike the MISC projectiles.
	 */
	public static final RegistryObject<EntityType<SeaWaveEffectEntity>> SEA_WAVE_EFFECT = register("sea_wave_effect",
			EntityType.Builder.<SeaWaveEffectEntity>m_20704_(SeaWaveEffectEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SeaWaveEffectEntity::new).m_20719_().m_20699_(0.9f, 1.2f));
	/**
	 * The 0.1 by 0.1 box makes the slash almost impossible to hit or collide with. It is
	 * registered as MONSTER with interval 3, not as a projectile.
	 */
	public static final RegistryObject<EntityType<HollowSlashEntity>> HOLLOW_SLASH = register("hollow_slash",
			EntityType.Builder.m_20704_(HollowSlashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(HollowSlashEntity::new).m_20699_(0.1f, 0.1f));
	/**
	 * Same 0.1 box as HOLLOW_SLASH, but with the extra m_20719_() call, so the two types differ in
	 * more than name.
	 */
	public static final RegistryObject<EntityType<BigHollowSlashEntity>> BIG_HOLLOW_SLASH = register("big_hollow_slash",
			EntityType.Builder.<BigHollowSlashEntity>m_20704_(BigHollowSlashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(BigHollowSlashEntity::new).m_20719_().m_20699_(0.1f, 0.1f));
	/**
	 * At 1 wide by 2.2 tall, this is the widest hitbox here. It needs a full block of width to
	 * spawn without clipping.
	 */
	public static final RegistryObject<EntityType<NailsmitherEntity>> NAILSMITHER = register("nailsmither", EntityType.Builder.<NailsmitherEntity>m_20704_(NailsmitherEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NailsmitherEntity::new).m_20719_().m_20699_(1f, 2.2f));
	/**
	 * This follows the same pattern as BIG_HOLLOW_SLASH: a tiny box, MONSTER category, and
	 * m_20719_().
	 */
	public static final RegistryObject<EntityType<DescendingDarkEffectEntity>> DESCENDING_DARK_EFFECT = register("descending_dark_effect",
			EntityType.Builder.<DescendingDarkEffectEntity>m_20704_(DescendingDarkEffectEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(DescendingDarkEffectEntity::new).m_20719_().m_20699_(0.1f, 0.1f));
	/**
	 * Monkey guard and monkey share category, tracking and size exactly. Only the constructor and
	 * id tell them apart.
	 */
	public static final RegistryObject<EntityType<MonkeyGuardEntity>> MONKEY_GUARD = register("monkey_guard", EntityType.Builder.m_20704_(MonkeyGuardEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonkeyGuardEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MonkeyEntity>> MONKEY = register("monkey", EntityType.Builder.m_20704_(MonkeyEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonkeyEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * The bullet uses the shared projectile settings: MISC, range 64, interval 1, 0.5 cube.
	 */
	public static final RegistryObject<EntityType<PirateBulletProjectileEntity>> PIRATE_BULLET_PROJECTILE = register("pirate_bullet_projectile",
			EntityType.Builder.<PirateBulletProjectileEntity>m_20704_(PirateBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(PirateBulletProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * "bule" is part of the registered id as it stands. Correcting the spelling would change the
	 * id and break existing references to this type.
	 */
	public static final RegistryObject<EntityType<BuleMangoPirateLackeyEntity>> BULE_MANGO_PIRATE_LACKEY = register("bule_mango_pirate_lackey",
			EntityType.Builder.m_20704_(BuleMangoPirateLackeyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(BuleMangoPirateLackeyEntity::new).m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<RedMangoPirateLackeyEntity>> RED_MANGO_PIRATE_LACKEY = register("red_mango_pirate_lackey",
			EntityType.Builder.<RedMangoPirateLackeyEntity>m_20704_(RedMangoPirateLackeyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(RedMangoPirateLackeyEntity::new).m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<MangoPirateCorsairEntity>> MANGO_PIRATE_CORSAIR = register("mango_pirate_corsair",
			EntityType.Builder.<MangoPirateCorsairEntity>m_20704_(MangoPirateCorsairEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(MangoPirateCorsairEntity::new).m_20699_(0.6f, 1.6f));
	/**
	 * This is the last projectile type. Like the others, it sets a client factory so the client
	 * can build the entity from a spawn packet.
	 */
	public static final RegistryObject<EntityType<DynamiteProjectileEntity>> DYNAMITE_PROJECTILE = register("dynamite_projectile",
			EntityType.Builder.<DynamiteProjectileEntity>m_20704_(DynamiteProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(DynamiteProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
}
