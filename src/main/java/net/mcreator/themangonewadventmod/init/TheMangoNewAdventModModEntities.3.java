package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.AmbitiousCaptainMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.AnnoyingMonkeyEntity;
import net.mcreator.themangonewadventmod.entity.BananaPeelsEntity;
import net.mcreator.themangonewadventmod.entity.GnomeBladeEffectEntity;
import net.mcreator.themangonewadventmod.entity.GrabHooksEntity;
import net.mcreator.themangonewadventmod.entity.HoldmelonMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.HomingRagMangoMagicProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.HookProjectileFromGnomeEntity;
import net.mcreator.themangonewadventmod.entity.HookProjetileEntity;
import net.mcreator.themangonewadventmod.entity.KoraskunaiProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.MangoDesertMummyBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangoDesertMummyEntity;
import net.mcreator.themangonewadventmod.entity.MangoDesertPredatorEntity;
import net.mcreator.themangonewadventmod.entity.MangoEaterEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeCatcherEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeMinerEntity;
import net.mcreator.themangonewadventmod.entity.MangoGreenGnomeEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateBoomEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateCannonEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateShooterEntity;
import net.mcreator.themangonewadventmod.entity.MangosteenBoyEntity;
import net.mcreator.themangonewadventmod.entity.MelonSeedProjetilesEntity;
import net.mcreator.themangonewadventmod.entity.MonkeyPikerEntity;
import net.mcreator.themangonewadventmod.entity.PebblesEntity;
import net.mcreator.themangonewadventmod.entity.PirateBarrelManEntity;
import net.mcreator.themangonewadventmod.entity.PirateCannonBallProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.PirateMangoClamEntity;
import net.mcreator.themangonewadventmod.entity.PurpleFlameEntity;
import net.mcreator.themangonewadventmod.entity.RagManMagicProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoHeadProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoHeadSpiderEntity;
import net.mcreator.themangonewadventmod.entity.SandevistanMonkeyEntity;
import net.mcreator.themangonewadventmod.entity.ScarabEntity;
import net.mcreator.themangonewadventmod.entity.ShadowmanEntity;
import net.mcreator.themangonewadventmod.entity.UnstableMangoDesertMummyEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

/**
 * Subscribes this holder to the mod event bus rather than the game bus. Each constant is a
 * RegistryObject, so the entity type behind it exists only once registration has run; resolve it
 * only after that point.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModEntities {
	/**
	 * Mob entries share one pattern: velocity updates on, tracking range 64, update interval 3,
	 * and the same constructor passed as the client factory. An entry that differs from this
	 * pattern was set apart on purpose, so check it before copying a neighbour.
	 */
	public static final RegistryObject<EntityType<MangoPirateBoomEntity>> MANGO_PIRATE_BOOM = register("mango_pirate_boom", EntityType.Builder.<MangoPirateBoomEntity>m_20704_(MangoPirateBoomEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoPirateBoomEntity::new).m_20699_(0.6f, 1.4f));
	public static final RegistryObject<EntityType<PirateMangoClamEntity>> PIRATE_MANGO_CLAM = register("pirate_mango_clam", EntityType.Builder.<PirateMangoClamEntity>m_20704_(PirateMangoClamEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PirateMangoClamEntity::new).m_20699_(0.6f, 0.6f));
	public static final RegistryObject<EntityType<AmbitiousCaptainMangoBoyEntity>> AMBITIOUS_CAPTAIN_MANGO_BOY = register("ambitious_captain_mango_boy",
			EntityType.Builder.<AmbitiousCaptainMangoBoyEntity>m_20704_(AmbitiousCaptainMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(AmbitiousCaptainMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	public static final RegistryObject<EntityType<MangoPirateCannonEntity>> MANGO_PIRATE_CANNON = register("mango_pirate_cannon", EntityType.Builder.<MangoPirateCannonEntity>m_20704_(MangoPirateCannonEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoPirateCannonEntity::new).m_20699_(0.8f, 2.2f));
	public static final RegistryObject<EntityType<MangoPirateShooterEntity>> MANGO_PIRATE_SHOOTER = register("mango_pirate_shooter", EntityType.Builder.<MangoPirateShooterEntity>m_20704_(MangoPirateShooterEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoPirateShooterEntity::new).m_20699_(0.6f, 2.0f));
	/**
	 * Projectile entries use MobCategory.MISC and an update interval of 1 instead of 3, so
	 * position and velocity are sent every tick. This keeps the client from drifting on fast,
	 * short-lived objects. Raising it to match the mobs would make them stutter on clients.
	 */
	public static final RegistryObject<EntityType<PirateCannonBallProjectilesEntity>> PIRATE_CANNON_BALL_PROJECTILES = register("pirate_cannon_ball_projectiles",
			EntityType.Builder.<PirateCannonBallProjectilesEntity>m_20704_(PirateCannonBallProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(PirateCannonBallProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<PirateBarrelManEntity>> PIRATE_BARREL_MAN = register("pirate_barrel_man", EntityType.Builder.<PirateBarrelManEntity>m_20704_(PirateBarrelManEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PirateBarrelManEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Tracking range 128 is double the usual 64, so clients keep receiving this entity from
	 * further away than most mobs here.
	 */
	public static final RegistryObject<EntityType<MangoDesertPredatorEntity>> MANGO_DESERT_PREDATOR = register("mango_desert_predator", EntityType.Builder.<MangoDesertPredatorEntity>m_20704_(MangoDesertPredatorEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MangoDesertPredatorEntity::new).m_20699_(0.6f, 2.0f));
	public static final RegistryObject<EntityType<MangoDesertMummyEntity>> MANGO_DESERT_MUMMY = register("mango_desert_mummy", EntityType.Builder.<MangoDesertMummyEntity>m_20704_(MangoDesertMummyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoDesertMummyEntity::new).m_20699_(0.7f, 2.0f));
	public static final RegistryObject<EntityType<MangoDesertMummyBoyEntity>> MANGO_DESERT_MUMMY_BOY = register("mango_desert_mummy_boy", EntityType.Builder.<MangoDesertMummyBoyEntity>m_20704_(MangoDesertMummyBoyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoDesertMummyBoyEntity::new).m_20699_(0.6f, 0.8f));
	/**
	 * Tracking range 256 is the widest in this class, four times the default of 64 used elsewhere.
	 * Lowering it changes how far away players still see this entity.
	 */
	public static final RegistryObject<EntityType<UnstableMangoDesertMummyEntity>> UNSTABLE_MANGO_DESERT_MUMMY = register("unstable_mango_desert_mummy",
			EntityType.Builder.<UnstableMangoDesertMummyEntity>m_20704_(UnstableMangoDesertMummyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256)
					.setUpdateInterval(3).setCustomClientFactory(UnstableMangoDesertMummyEntity::new).m_20699_(0.7f, 2.0f));
	/**
	 * The two floats passed to m_20699_ are 0.4 and 0.2, the smallest pair among the mobs here.
	 */
	public static final RegistryObject<EntityType<ScarabEntity>> SCARAB = register("scarab", EntityType.Builder.<ScarabEntity>m_20704_(ScarabEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
			.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ScarabEntity::new).m_20699_(0.4f, 0.2f));
	public static final RegistryObject<EntityType<RagMangoHeadSpiderEntity>> RAG_MANGO_HEAD_SPIDER = register("rag_mango_head_spider", EntityType.Builder.<RagMangoHeadSpiderEntity>m_20704_(RagMangoHeadSpiderEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RagMangoHeadSpiderEntity::new).m_20699_(0.8f, 1.8f));
	public static final RegistryObject<EntityType<RagMangoHeadProjectilesEntity>> RAG_MANGO_HEAD_PROJECTILES = register("rag_mango_head_projectiles",
			EntityType.Builder.<RagMangoHeadProjectilesEntity>m_20704_(RagMangoHeadProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(RagMangoHeadProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Uses tracking range 128, like the desert predator, rather than the usual 64.
	 */
	public static final RegistryObject<EntityType<RagMangoEntity>> RAG_MANGO = register("rag_mango", EntityType.Builder.<RagMangoEntity>m_20704_(RagMangoEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(RagMangoEntity::new).m_20699_(0.8f, 1.8f));
	public static final RegistryObject<EntityType<RagManMagicProjectilesEntity>> RAG_MAN_MAGIC_PROJECTILES = register("rag_man_magic_projectiles", EntityType.Builder.<RagManMagicProjectilesEntity>m_20704_(
			RagManMagicProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(RagManMagicProjectilesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<HomingRagMangoMagicProjectilesEntity>> HOMING_RAG_MANGO_MAGIC_PROJECTILES = register("homing_rag_mango_magic_projectiles",
			EntityType.Builder.<HomingRagMangoMagicProjectilesEntity>m_20704_(HomingRagMangoMagicProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(HomingRagMangoMagicProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * This and the blade effect are the only entries whose chain calls m_20719_ before m_20699_.
	 * Keep that call when editing either one.
	 */
	public static final RegistryObject<EntityType<PurpleFlameEntity>> PURPLE_FLAME = register("purple_flame", EntityType.Builder.<PurpleFlameEntity>m_20704_(PurpleFlameEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PurpleFlameEntity::new).m_20719_().m_20699_(3f, 1f));
	/**
	 * The monkeys and the mangosteen boy use MobCategory.CREATURE rather than MONSTER. The
	 * category decides which spawn cap and despawn rules the game applies to them.
	 */
	public static final RegistryObject<EntityType<MonkeyPikerEntity>> MONKEY_PIKER = register("monkey_piker", EntityType.Builder.<MonkeyPikerEntity>m_20704_(MonkeyPikerEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonkeyPikerEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<AnnoyingMonkeyEntity>> ANNOYING_MONKEY = register("annoying_monkey", EntityType.Builder.<AnnoyingMonkeyEntity>m_20704_(AnnoyingMonkeyEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AnnoyingMonkeyEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<PebblesEntity>> PEBBLES = register("pebbles", EntityType.Builder.<PebblesEntity>m_20704_(PebblesEntity::new, MobCategory.MISC).setCustomClientFactory(PebblesEntity::new)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<BananaPeelsEntity>> BANANA_PEELS = register("banana_peels", EntityType.Builder.<BananaPeelsEntity>m_20704_(BananaPeelsEntity::new, MobCategory.MISC)
			.setCustomClientFactory(BananaPeelsEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<MangosteenBoyEntity>> MANGOSTEEN_BOY = register("mangosteen_boy", EntityType.Builder.<MangosteenBoyEntity>m_20704_(MangosteenBoyEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangosteenBoyEntity::new).m_20699_(0.8f, 1.0f));
	public static final RegistryObject<EntityType<HoldmelonMangoBoyEntity>> HOLDMELON_MANGO_BOY = register("holdmelon_mango_boy", EntityType.Builder.<HoldmelonMangoBoyEntity>m_20704_(HoldmelonMangoBoyEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HoldmelonMangoBoyEntity::new).m_20699_(0.6f, 0.8f));
	public static final RegistryObject<EntityType<MelonSeedProjetilesEntity>> MELON_SEED_PROJETILES = register("melon_seed_projetiles",
			EntityType.Builder.<MelonSeedProjetilesEntity>m_20704_(MelonSeedProjetilesEntity::new, MobCategory.MISC).setCustomClientFactory(MelonSeedProjetilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<KoraskunaiProjectilesEntity>> KORASKUNAI_PROJECTILES = register("koraskunai_projectiles",
			EntityType.Builder.<KoraskunaiProjectilesEntity>m_20704_(KoraskunaiProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(KoraskunaiProjectilesEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Uses CREATURE like the other monkeys, but with tracking range 128 instead of 64.
	 */
	public static final RegistryObject<EntityType<SandevistanMonkeyEntity>> SANDEVISTAN_MONKEY = register("sandevistan_monkey", EntityType.Builder.<SandevistanMonkeyEntity>m_20704_(SandevistanMonkeyEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(SandevistanMonkeyEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ShadowmanEntity>> SHADOWMAN = register("shadowman", EntityType.Builder.<ShadowmanEntity>m_20704_(ShadowmanEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ShadowmanEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MangoEaterEntity>> MANGO_EATER = register("mango_eater", EntityType.Builder.<MangoEaterEntity>m_20704_(MangoEaterEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoEaterEntity::new).m_20699_(1.2f, 1.8f));
	public static final RegistryObject<EntityType<HookProjetileEntity>> HOOK_PROJETILE = register("hook_projetile", EntityType.Builder.<HookProjetileEntity>m_20704_(HookProjetileEntity::new, MobCategory.MISC)
			.setCustomClientFactory(HookProjetileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * The gnome entries use MobCategory.AMBIENT. They therefore count against the ambient spawn
	 * cap, not the monster or creature caps.
	 */
	public static final RegistryObject<EntityType<MangoGnomeCatcherEntity>> MANGO_GNOME_CATCHER = register("mango_gnome_catcher",
			EntityType.Builder.<MangoGnomeCatcherEntity>m_20704_(MangoGnomeCatcherEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeCatcherEntity::new).m_20699_(0.6f, 1.4f));
	public static final RegistryObject<EntityType<HookProjectileFromGnomeEntity>> HOOK_PROJECTILE_FROM_GNOME = register("hook_projectile_from_gnome",
			EntityType.Builder.<HookProjectileFromGnomeEntity>m_20704_(HookProjectileFromGnomeEntity::new, MobCategory.MISC).setCustomClientFactory(HookProjectileFromGnomeEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<GrabHooksEntity>> GRAB_HOOKS = register("grab_hooks",
			EntityType.Builder.<GrabHooksEntity>m_20704_(GrabHooksEntity::new, MobCategory.MISC).setCustomClientFactory(GrabHooksEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Registered as MONSTER and calls m_20719_, like the purple flame. Its m_20699_ pair of 0.1
	 * and 0.1 is the smallest in this class.
	 */
	public static final RegistryObject<EntityType<GnomeBladeEffectEntity>> GNOME_BLADE_EFFECT = register("gnome_blade_effect",
			EntityType.Builder.<GnomeBladeEffectEntity>m_20704_(GnomeBladeEffectEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(GnomeBladeEffectEntity::new).m_20719_().m_20699_(0.1f, 0.1f));
	/**
	 * Shares the AMBIENT category and the 0.6 by 1.4 m_20699_ values with the catcher, green gnome
	 * and miner gnome.
	 */
	public static final RegistryObject<EntityType<MangoGnomeEntity>> MANGO_GNOME = register("mango_gnome", EntityType.Builder.<MangoGnomeEntity>m_20704_(MangoGnomeEntity::new, MobCategory.AMBIENT)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomeEntity::new).m_20699_(0.6f, 1.4f));
	public static final RegistryObject<EntityType<MangoGreenGnomeEntity>> MANGO_GREEN_GNOME = register("mango_green_gnome",
			EntityType.Builder.<MangoGreenGnomeEntity>m_20704_(MangoGreenGnomeEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoGreenGnomeEntity::new).m_20699_(0.6f, 1.4f));
	public static final RegistryObject<EntityType<MangoGnomeMinerEntity>> MANGO_GNOME_MINER = register("mango_gnome_miner",
			EntityType.Builder.<MangoGnomeMinerEntity>m_20704_(MangoGnomeMinerEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoGnomeMinerEntity::new).m_20699_(0.6f, 1.4f));

}
