package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.AmethystBoltProjectileEntity;
import net.mcreator.themangonewadventmod.entity.BeginnerEntity;
import net.mcreator.themangonewadventmod.entity.BloodShurikenProjectileEntity;
import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.entity.CardboardMobEntity;
import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.mcreator.themangonewadventmod.entity.CreakingEntity;
import net.mcreator.themangonewadventmod.entity.DeadSeaArrowEntity;
import net.mcreator.themangonewadventmod.entity.DialogTestNpcEntity;
import net.mcreator.themangonewadventmod.entity.EliteMangoGhostArmorEntity;
import net.mcreator.themangonewadventmod.entity.EmeraldChainBladeProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ExoMissileProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ExpertMountaineerEntity;
import net.mcreator.themangonewadventmod.entity.GibEntity;
import net.mcreator.themangonewadventmod.entity.GibJavaEntity;
import net.mcreator.themangonewadventmod.entity.GrabTestMobEntity;
import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.entity.KingMangoSlashProjectileEntity;
import net.mcreator.themangonewadventmod.entity.LightningBeamEntity;
import net.mcreator.themangonewadventmod.entity.MangdrakeEntity;
import net.mcreator.themangonewadventmod.entity.MangoPlanterGolemEntity;
import net.mcreator.themangonewadventmod.entity.MangoWallSplatTestProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.MangoWarmTestheadEntity;
import net.mcreator.themangonewadventmod.entity.MangoWormBodyTestEntity;
import net.mcreator.themangonewadventmod.entity.MangosteenProjectileEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerCaptainEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerEntity;
import net.mcreator.themangonewadventmod.entity.NpcTEstMob2Entity;
import net.mcreator.themangonewadventmod.entity.NpcTestMob3Entity;
import net.mcreator.themangonewadventmod.entity.NpcTestMobEntity;
import net.mcreator.themangonewadventmod.entity.PillagerTyrantEntity;
import net.mcreator.themangonewadventmod.entity.RollingBlockEntity;
import net.mcreator.themangonewadventmod.entity.RottenMangoManEntity;
import net.mcreator.themangonewadventmod.entity.RottenMangoProjectileEntity;
import net.mcreator.themangonewadventmod.entity.TestBlockEntity;
import net.mcreator.themangonewadventmod.entity.ThrowingAxeTalismanProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ThrowingBonesEntity;
import net.mcreator.themangonewadventmod.entity.WhipEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

/**
 * Each registry name string below is the id that saved worlds and spawn commands use for the
 * entity. Renaming one means entities saved under the old id no longer load. All fields are static
 * finals, so they are created together when this class is first loaded.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModEntities {
	/**
	 * The projectile entries share one pattern. They use MISC, so they never count toward natural
	 * spawn caps. The update interval is 1, so position and velocity are sent to clients every
	 * tick and a fast projectile does not visibly lag or jump. The hitbox is a 0.5 by 0.5 cube.
	 * The client factory lets the client build the entity from the spawn packet with the same
	 * constructor.
	 */
	public static final RegistryObject<EntityType<AmethystBoltProjectileEntity>> AMETHYST_BOLT_PROJECTILE = register("amethyst_bolt_projectile",
			EntityType.Builder.<AmethystBoltProjectileEntity>m_20704_(AmethystBoltProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(AmethystBoltProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<ExoMissileProjectileEntity>> EXO_MISSILE_PROJECTILE = register("exo_missile_projectile",
			EntityType.Builder.<ExoMissileProjectileEntity>m_20704_(ExoMissileProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(ExoMissileProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * This and KING_MANGO are the only entries with the extra builder call before the size.
	 * Removing or copying that call changes behaviour for just those types. The hitbox is a full 1
	 * by 1 block.
	 */
	public static final RegistryObject<EntityType<TestBlockEntity>> TEST_BLOCK = register("test_block", EntityType.Builder.<TestBlockEntity>m_20704_(TestBlockEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TestBlockEntity::new).m_20719_().m_20699_(1f, 1f));
	/**
	 * A tracking range of 128, twice the 64 used by most entries, keeps this entity synced to
	 * players further away. The same value is used for the elite armor, the tyrant and the three
	 * mountaineer types. The hitbox is 1 wide and 2 tall.
	 */
	public static final RegistryObject<EntityType<KingMangoEntity>> KING_MANGO = register("king_mango",
			EntityType.Builder.<KingMangoEntity>m_20704_(KingMangoEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(KingMangoEntity::new).m_20719_().m_20699_(1f, 2f));
	public static final RegistryObject<EntityType<KingMangoSlashProjectileEntity>> KING_MANGO_SLASH_PROJECTILE = register("king_mango_slash_projectile",
			EntityType.Builder.<KingMangoSlashProjectileEntity>m_20704_(KingMangoSlashProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(KingMangoSlashProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * The mob entries use update interval 3, so clients get position updates every third tick and
	 * interpolate between them. The hitbox of 0.6 wide by 1.8 tall is the size most humanoid
	 * entries here share.
	 */
	public static final RegistryObject<EntityType<MangoWarmTestheadEntity>> MANGO_WARM_TESTHEAD = register("mango_warm_testhead",
			EntityType.Builder.<MangoWarmTestheadEntity>m_20704_(MangoWarmTestheadEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoWarmTestheadEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MangoWormBodyTestEntity>> MANGO_WORM_BODY_TEST = register("mango_worm_body_test", EntityType.Builder.<MangoWormBodyTestEntity>m_20704_(MangoWormBodyTestEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoWormBodyTestEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MangosteenProjectileEntity>> MANGOSTEEN_PROJECTILE = register("mangosteen_projectile",
			EntityType.Builder.<MangosteenProjectileEntity>m_20704_(MangosteenProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(MangosteenProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<GibEntity>> GIB = register("gib", EntityType.Builder.<GibEntity>m_20704_(GibEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(GibEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<GibJavaEntity>> GIB_JAVA = register("gib_java", EntityType.Builder.<GibJavaEntity>m_20704_(GibJavaEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(GibJavaEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<GrabTestMobEntity>> GRAB_TEST_MOB = register("grab_test_mob",
			EntityType.Builder.<GrabTestMobEntity>m_20704_(GrabTestMobEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(GrabTestMobEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * At 0.49 wide and 0.98 tall, this is the smallest mob hitbox in the class.
	 */
	public static final RegistryObject<EntityType<CopperGolemEntity>> COPPER_GOLEM = register("copper_golem",
			EntityType.Builder.<CopperGolemEntity>m_20704_(CopperGolemEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CopperGolemEntity::new)
					.m_20699_(0.49f, 0.98f));
	/**
	 * This is registered as a MONSTER with a full mob hitbox and mob sync settings, not the
	 * projectile pattern, despite the name.
	 */
	public static final RegistryObject<EntityType<LightningBeamEntity>> LIGHTNING_BEAM = register("lightning_beam",
			EntityType.Builder.<LightningBeamEntity>m_20704_(LightningBeamEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LightningBeamEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MangoWallSplatTestProjectilesEntity>> MANGO_WALL_SPLAT_TEST_PROJECTILES = register("mango_wall_splat_test_projectiles",
			EntityType.Builder.<MangoWallSplatTestProjectilesEntity>m_20704_(MangoWallSplatTestProjectilesEntity::new, MobCategory.MISC).setCustomClientFactory(MangoWallSplatTestProjectilesEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * The hitbox is shorter than the humanoid default, at 0.6 by 1.1.
	 */
	public static final RegistryObject<EntityType<RottenMangoManEntity>> ROTTEN_MANGO_MAN = register("rotten_mango_man",
			EntityType.Builder.<RottenMangoManEntity>m_20704_(RottenMangoManEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RottenMangoManEntity::new)
					.m_20699_(0.6f, 1.1f));
	public static final RegistryObject<EntityType<RottenMangoProjectileEntity>> ROTTEN_MANGO_PROJECTILE = register("rotten_mango_projectile",
			EntityType.Builder.<RottenMangoProjectileEntity>m_20704_(RottenMangoProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RottenMangoProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<EliteMangoGhostArmorEntity>> ELITE_MANGO_GHOST_ARMOR = register("elite_mango_ghost_armor",
			EntityType.Builder.<EliteMangoGhostArmorEntity>m_20704_(EliteMangoGhostArmorEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(EliteMangoGhostArmorEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * CREATURE places this in the passive spawn group, not the hostile one. The size is 0.6 by
	 * 1.2.
	 */
	public static final RegistryObject<EntityType<MangdrakeEntity>> MANGDRAKE = register("mangdrake", EntityType.Builder.<MangdrakeEntity>m_20704_(MangdrakeEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
			.setUpdateInterval(3).setCustomClientFactory(MangdrakeEntity::new).m_20699_(0.6f, 1.2f));
	public static final RegistryObject<EntityType<MangoPlanterGolemEntity>> MANGO_PLANTER_GOLEM = register("mango_planter_golem",
			EntityType.Builder.<MangoPlanterGolemEntity>m_20704_(MangoPlanterGolemEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MangoPlanterGolemEntity::new).m_20699_(0.6f, 1f));
	/**
	 * At 2.2 tall, this is taller than the other MONSTER humanoids here and needs more headroom to
	 * fit.
	 */
	public static final RegistryObject<EntityType<PillagerTyrantEntity>> PILLAGER_TYRANT = register("pillager_tyrant",
			EntityType.Builder.<PillagerTyrantEntity>m_20704_(PillagerTyrantEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(PillagerTyrantEntity::new)
					.m_20699_(0.6f, 2.2f));
	/**
	 * This is MISC like the projectiles, but it uses the mob settings instead: update interval 3
	 * and a 0.6 by 1.8 hitbox. Changing it to the projectile pattern changes how often clients see
	 * its position.
	 */
	public static final RegistryObject<EntityType<BoomerangEntity>> BOOMERANG = register("boomerang", EntityType.Builder.<BoomerangEntity>m_20704_(BoomerangEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
			.setUpdateInterval(3).setCustomClientFactory(BoomerangEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MountaineerEntity>> MOUNTAINEER = register("mountaineer",
			EntityType.Builder.<MountaineerEntity>m_20704_(MountaineerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(MountaineerEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ExpertMountaineerEntity>> EXPERT_MOUNTAINEER = register("expert_mountaineer",
			EntityType.Builder.<ExpertMountaineerEntity>m_20704_(ExpertMountaineerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3)
					.setCustomClientFactory(ExpertMountaineerEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MountaineerCaptainEntity>> MOUNTAINEER_CAPTAIN = register("mountaineer_captain",
			EntityType.Builder.<MountaineerCaptainEntity>m_20704_(MountaineerCaptainEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3)
					.setCustomClientFactory(MountaineerCaptainEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<EmeraldChainBladeProjectileEntity>> EMERALD_CHAIN_BLADE_PROJECTILE = register("emerald_chain_blade_projectile",
			EntityType.Builder.<EmeraldChainBladeProjectileEntity>m_20704_(EmeraldChainBladeProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(EmeraldChainBladeProjectileEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * This is registered as MONSTER, so it is counted with hostile mobs for spawn caps even though
	 * its hitbox is the 0.5 by 0.5 size used by projectiles.
	 */
	public static final RegistryObject<EntityType<WhipEntity>> WHIP = register("whip", EntityType.Builder.<WhipEntity>m_20704_(WhipEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(WhipEntity::new).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<CreakingEntity>> CREAKING = register("creaking", EntityType.Builder.<CreakingEntity>m_20704_(CreakingEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
			.setUpdateInterval(3).setCustomClientFactory(CreakingEntity::new).m_20699_(0.6f, 2f));
	/**
	 * At 2.4 tall, this is the tallest hitbox in the class.
	 */
	public static final RegistryObject<EntityType<DialogTestNpcEntity>> DIALOG_TEST_NPC = register("dialog_test_npc",
			EntityType.Builder.<DialogTestNpcEntity>m_20704_(DialogTestNpcEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DialogTestNpcEntity::new)
					.m_20699_(0.6f, 2.4f));
	public static final RegistryObject<EntityType<RollingBlockEntity>> ROLLING_BLOCK = register("rolling_block",
			EntityType.Builder.<RollingBlockEntity>m_20704_(RollingBlockEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RollingBlockEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ThrowingBonesEntity>> THROWING_BONES = register("throwing_bones",
			EntityType.Builder.<ThrowingBonesEntity>m_20704_(ThrowingBonesEntity::new, MobCategory.MISC).setCustomClientFactory(ThrowingBonesEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<BeginnerEntity>> BEGINNER = register("beginner",
			EntityType.Builder.<BeginnerEntity>m_20704_(BeginnerEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BeginnerEntity::new)
					.m_20699_(0.6f, 2f));
	public static final RegistryObject<EntityType<NpcTestMobEntity>> NPC_TEST_MOB = register("npc_test_mob", EntityType.Builder.<NpcTestMobEntity>m_20704_(NpcTestMobEntity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NpcTestMobEntity::new).m_20699_(0.6f, 2.1f));
	/**
	 * The field name, the class name and the registry id all keep this exact spelling. The id
	 * string must stay as written for existing saves to match.
	 */
	public static final RegistryObject<EntityType<NpcTEstMob2Entity>> NPC_T_EST_MOB_2 = register("npc_t_est_mob_2", EntityType.Builder.<NpcTEstMob2Entity>m_20704_(NpcTEstMob2Entity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NpcTEstMob2Entity::new).m_20699_(0.8f, 2.1f));
	public static final RegistryObject<EntityType<NpcTestMob3Entity>> NPC_TEST_MOB_3 = register("npc_test_mob_3", EntityType.Builder.<NpcTestMob3Entity>m_20704_(NpcTestMob3Entity::new, MobCategory.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NpcTestMob3Entity::new).m_20699_(0.6f, 1.6f));
	public static final RegistryObject<EntityType<DeadSeaArrowEntity>> DEAD_SEA_ARROW = register("dead_sea_arrow",
			EntityType.Builder.<DeadSeaArrowEntity>m_20704_(DeadSeaArrowEntity::new, MobCategory.MISC).setCustomClientFactory(DeadSeaArrowEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<BloodShurikenProjectileEntity>> BLOOD_SHURIKEN_PROJECTILE = register("blood_shuriken_projectile",
			EntityType.Builder.<BloodShurikenProjectileEntity>m_20704_(BloodShurikenProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(BloodShurikenProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<ThrowingAxeTalismanProjectileEntity>> THROWING_AXE_TALISMAN_PROJECTILE = register("throwing_axe_talisman_projectile",
			EntityType.Builder.<ThrowingAxeTalismanProjectileEntity>m_20704_(ThrowingAxeTalismanProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(ThrowingAxeTalismanProjectileEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * The hitbox is a full block wide, at 1 by 1.6, so it needs a one-block-wide gap that is at
	 * least two blocks tall.
	 */
	public static final RegistryObject<EntityType<CardboardMobEntity>> CARDBOARD_MOB = register("cardboard_mob",
			EntityType.Builder.<CardboardMobEntity>m_20704_(CardboardMobEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CardboardMobEntity::new)
					.m_20699_(1f, 1.6f));
}
