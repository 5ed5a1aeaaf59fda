/*
 * Connects the mod's entities to client rendering, then adds extra layers to renderers that
 * already exist. Two static handlers respond to Forge mod-bus events, and only on the physical
 * client. The registration event maps each entity type held in TheMangoNewAdventModModEntities to
 * a factory that will build its renderer. The layer event comes after renderers are constructed.
 * It walks every player skin, every registered entity type and three listed types, attaching
 * RadiationLayer, UberChargeLayer and SpearIllagerItemLayer. The class keeps no state of its own,
 * and addOverlayLayers is the helper that both overlay loops feed.
 */
package net.mcreator.themangonewadventmod.init;

import java.util.List;

import net.mcreator.themangonewadventmod.client.renderer.AltarGuardianRenderer;
import net.mcreator.themangonewadventmod.client.renderer.AltarMoverRenderer;
import net.mcreator.themangonewadventmod.client.renderer.AmbitiousCaptainMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.AmethystBoltProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.AmethystColumnRenderer;
import net.mcreator.themangonewadventmod.client.renderer.AnnoyingMonkeyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.AquaSplashRenderer;
import net.mcreator.themangonewadventmod.client.renderer.BeerBubbleRenderer;
import net.mcreator.themangonewadventmod.client.renderer.BeginnerRenderer;
import net.mcreator.themangonewadventmod.client.renderer.BigHollowSlashRenderer;
import net.mcreator.themangonewadventmod.client.renderer.BloodShurikenProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.BoneDartProjectilesRenderer;
import net.mcreator.themangonewadventmod.client.renderer.BoomerangRenderer;
import net.mcreator.themangonewadventmod.client.renderer.BreezeRenderer;
import net.mcreator.themangonewadventmod.client.renderer.BuleMangoPirateLackeyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.CardboardMobRenderer;
import net.mcreator.themangonewadventmod.client.renderer.CastleBallistaRenderer;
import net.mcreator.themangonewadventmod.client.renderer.CatapultBallRenderer;
import net.mcreator.themangonewadventmod.client.renderer.CatapultMangoRenderer;
import net.mcreator.themangonewadventmod.client.renderer.CaveMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ColdMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.CompletelyRottenMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.CompletelyRottenMudBallRenderer;
import net.mcreator.themangonewadventmod.client.renderer.CopperGolemRenderer;
import net.mcreator.themangonewadventmod.client.renderer.CrawlingMangoGhoulRenderer;
import net.mcreator.themangonewadventmod.client.renderer.CreakingRenderer;
import net.mcreator.themangonewadventmod.client.renderer.CryingMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.DeadSeaArrowRenderer;
import net.mcreator.themangonewadventmod.client.renderer.DeepslateAntRenderer;
import net.mcreator.themangonewadventmod.client.renderer.DescendingDarkEffectRenderer;
import net.mcreator.themangonewadventmod.client.renderer.DialogTestNpcRenderer;
import net.mcreator.themangonewadventmod.client.renderer.DiamondArmoredMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.DriedMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.DynamiteProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.EliteMangoGhostArmorRenderer;
import net.mcreator.themangonewadventmod.client.renderer.EmeraldBulletRenderer;
import net.mcreator.themangonewadventmod.client.renderer.EmeraldChainBladeProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.EmeraldMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.EnderPhantomRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ExoMissileProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ExoSkeletonRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ExpertMountaineerRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ExplosiveBulletProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.FishShootRenderer;
import net.mcreator.themangonewadventmod.client.renderer.FrozenIglooMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.GibJavaRenderer;
import net.mcreator.themangonewadventmod.client.renderer.GibRenderer;
import net.mcreator.themangonewadventmod.client.renderer.GnomeBladeEffectRenderer;
import net.mcreator.themangonewadventmod.client.renderer.GnomeHealEffectRenderer;
import net.mcreator.themangonewadventmod.client.renderer.GnomeMagicBallRenderer;
import net.mcreator.themangonewadventmod.client.renderer.GoldArmoredMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.GrabHooksRenderer;
import net.mcreator.themangonewadventmod.client.renderer.GrabTestMobRenderer;
import net.mcreator.themangonewadventmod.client.renderer.HeadShootArrowRenderer;
import net.mcreator.themangonewadventmod.client.renderer.HermitCrabRenderer;
import net.mcreator.themangonewadventmod.client.renderer.HoldmelonMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.HollowSlashRenderer;
import net.mcreator.themangonewadventmod.client.renderer.HomingRagMangoMagicProjectilesRenderer;
import net.mcreator.themangonewadventmod.client.renderer.HommingGnomeMagicBallRenderer;
import net.mcreator.themangonewadventmod.client.renderer.HookProjectileFromGnomeRenderer;
import net.mcreator.themangonewadventmod.client.renderer.HookProjetileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.IglooMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.IglooSpearProjectilesRenderer;
import net.mcreator.themangonewadventmod.client.renderer.KingMangoRenderer;
import net.mcreator.themangonewadventmod.client.renderer.KingMangoSlashProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.LapismanRenderer;
import net.mcreator.themangonewadventmod.client.renderer.LaserBeamEntityRenderer;
import net.mcreator.themangonewadventmod.client.renderer.LightningBallProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.LightningBeamRenderer;
import net.mcreator.themangonewadventmod.client.renderer.LightningMangoSpiritRenderer;
import net.mcreator.themangonewadventmod.client.renderer.LittleEnderPhantomRenderer;
import net.mcreator.themangonewadventmod.client.renderer.LongCastlemangoKnightRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangdrakeRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoAmethystHostRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoBullyGhoulRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoCastleArcherRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoCastleChargerRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoCastleKnightRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoCastlePrivateKnightRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoCastlePrivateRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoCastleSpearKnightRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoCastleStrangeKnightRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoCaveMonsterRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoCrabRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoCultBallRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoDFSDummyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoDesertMummyBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoDesertMummyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoDesertPredatorRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoEaterRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoEliteKnightRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoFlagBearerRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGhostArmorRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGhoulRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGnomeBlacksmithRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGnomeCatcherRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGnomeEngineerAssistance2Renderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGnomeEngineerAssistanceRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGnomeEngineerLeaderRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGnomeMinerRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGnomePoliceRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGnomeRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGnomeWarriorRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGnomeWizardRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoGreenGnomeRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoHammerDesertGhoulRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoHammerGhoulRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoHunchbackSkeletonRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoKiwiBirdRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoKnightBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoLittleCultRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoMadHunterCaptainRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoMadHunterSwordManRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoMadHuntersCrossbowManRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoMinerRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoPirateBoomRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoPirateCannonRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoPirateCorsairRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoPirateShooterRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoPlanterGolemRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoSpineRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoStupidGhoulRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoSwampCrawlingRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoSwampWarriorRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoWarmTestheadRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoWormBodyTestRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoZombieRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangosteenBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangtureRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MechanicElectricMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MiddlePulseBallRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MonkeyGuardRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MonkeyPikerRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MonkeyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MountaineerCaptainRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MountaineerRenderer;
import net.mcreator.themangonewadventmod.client.renderer.NailsmitherRenderer;
import net.mcreator.themangonewadventmod.client.renderer.NetheriteArmoredMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.NormalCrabRenderer;
import net.mcreator.themangonewadventmod.client.renderer.NpcTEstMob2Renderer;
import net.mcreator.themangonewadventmod.client.renderer.NpcTestMob3Renderer;
import net.mcreator.themangonewadventmod.client.renderer.NpcTestMobRenderer;
import net.mcreator.themangonewadventmod.client.renderer.OreCreeperRenderer;
import net.mcreator.themangonewadventmod.client.renderer.OreRockProjectilesRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ParabellumBulletProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.PillagerTyrantRenderer;
import net.mcreator.themangonewadventmod.client.renderer.PirateBarrelManRenderer;
import net.mcreator.themangonewadventmod.client.renderer.PirateBulletProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.PirateCannonBallProjectilesRenderer;
import net.mcreator.themangonewadventmod.client.renderer.PirateMangoClamRenderer;
import net.mcreator.themangonewadventmod.client.renderer.PlaguedMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.PlayerAmethystColumnRenderer;
import net.mcreator.themangonewadventmod.client.renderer.PotatoProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.PulseBallRenderer;
import net.mcreator.themangonewadventmod.client.renderer.PurpleFlameRenderer;
import net.mcreator.themangonewadventmod.client.renderer.RadiationLayer;
import net.mcreator.themangonewadventmod.client.renderer.RagManMagicProjectilesRenderer;
import net.mcreator.themangonewadventmod.client.renderer.RagMangoHeadSpiderRenderer;
import net.mcreator.themangonewadventmod.client.renderer.RagMangoRenderer;
import net.mcreator.themangonewadventmod.client.renderer.RedMangoPirateLackeyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.RevolverBulletProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.RollingBlockRenderer;
import net.mcreator.themangonewadventmod.client.renderer.RottenMangoManRenderer;
import net.mcreator.themangonewadventmod.client.renderer.RuinBlastRenderer;
import net.mcreator.themangonewadventmod.client.renderer.RuinedChestMimicRenderer;
import net.mcreator.themangonewadventmod.client.renderer.RuinlaserRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SandBallRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SandBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SandCastleMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SandevistanMonkeyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ScarabRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ScorpimangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ScorpimangoDaggerProjectilesRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SeaArrowsRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SeaMangoClamRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SeaMangoClamswimRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SeaWaveEffectRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ShadowmanRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ShotgunBulletprojectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SkeletonHuntsmanRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SniperSkeletonRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SpearTestProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SpecialMangoCultBallRenderer;
import net.mcreator.themangonewadventmod.client.renderer.StoneSpikeRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SwampMangoBoyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.SwampSpearProjectilesRenderer;
import net.mcreator.themangonewadventmod.client.renderer.TallMangoGnomeRenderer;
import net.mcreator.themangonewadventmod.client.renderer.TennaRenderer;
import net.mcreator.themangonewadventmod.client.renderer.TestBalloonRenderer;
import net.mcreator.themangonewadventmod.client.renderer.TestBlockRenderer;
import net.mcreator.themangonewadventmod.client.renderer.TestmobRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ThrowingAxeTalismanProjectileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.TwistedMangoGhoulRenderer;
import net.mcreator.themangonewadventmod.client.renderer.TwistedSpikeRenderer;
import net.mcreator.themangonewadventmod.client.renderer.UberChargeLayer;
import net.mcreator.themangonewadventmod.client.renderer.UnstableMangoDesertMummyRenderer;
import net.mcreator.themangonewadventmod.client.renderer.WhipRenderer;
import net.mcreator.themangonewadventmod.client.renderer.layer.SpearIllagerItemLayer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TheMangoNewAdventModModEntityRenderers {
	/**
	 * Forge calls this once for each firing of the registration event. Under a class-level
	 * subscriber the method must stay public and static, because no instance of this class is ever
	 * created to receive it.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each line pairs one entity type with a renderer factory. The constructor reference
		// serves as that factory, so the constructor must accept the context object the event
		// supplies. The renderer is built later, when the game creates its renderers, not on this
		// line. Each get() runs inside the handler, so the type is looked up when the event fires
		// rather than when this class loads.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.TESTMOB.get(), TestmobRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.LAPISMAN.get(), LapismanRenderer::new);
		// A custom renderer class is given for most types, bullets included. Such a class decides
		// the whole look of its entity, including whether anything at all is drawn.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.EMERALD_BULLET.get(), EmeraldBulletRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.EMERALD_MANGO_BOY.get(), EmeraldMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BEER_BUBBLE.get(), BeerBubbleRenderer::new);
		// ThrownItemRenderer is the vanilla renderer that draws an entity as the item it carries,
		// flat and turned toward the camera. It reads that item from the entity, so any type given
		// this factory must expose an item stack to show. Types that share it need no renderer
		// class of their own.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_BULLET.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_BOY.get(), MangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.REVOLVER_BULLET_PROJECTILE.get(), RevolverBulletProjectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SHOTGUN_BULLETPROJECTILE.get(), ShotgunBulletprojectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.POTATO_PROJECTILE.get(), PotatoProjectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.EXPLOSIVE_BULLET_PROJECTILE.get(), ExplosiveBulletProjectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.AQUA_SPLASH.get(), AquaSplashRenderer::new);
		// This is the same shared vanilla factory. To give this projectile a custom look, only the
		// factory argument on this line has to change, and a new renderer class has to exist; the
		// entity type reference stays the same.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ORDINARY_MANGO_SHOOT.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SNIPER_SKELETON.get(), SniperSkeletonRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PARABELLUM_BULLET_PROJECTILE.get(), ParabellumBulletProjectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PULSE_BALL.get(), PulseBallRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SEA_ARROWS.get(), SeaArrowsRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.HERMIT_CRAB.get(), HermitCrabRenderer::new);
		// The field name is used exactly as declared in TheMangoNewAdventModModEntities, spelling
		// included. Renaming the field there breaks this reference at compile time rather than
		// silently dropping the renderer.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.COCOUNT_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SAND_BOY.get(), SandBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SAND_BALL.get(), SandBallRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SAND_CASTLE_MANGO_BOY.get(), SandCastleMangoBoyRenderer::new);
		// Each call names a different entity type. The lines are independent of one another, so
		// their order has no effect and new ones can be placed anywhere inside the method.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RUINLASER.get(), RuinlaserRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ALTAR_GUARDIAN.get(), AltarGuardianRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ALTAR_MOVER.get(), AltarMoverRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RUIN_BLAST.get(), RuinBlastRenderer::new);
		// A mimic-style entity still gets an ordinary renderer entry. What it looks like, and any
		// disguise, lives entirely in RuinedChestMimicRenderer, not here.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RUINED_CHEST_MIMIC.get(), RuinedChestMimicRenderer::new);
		// Three dagger projectile types follow, each on its own line and all on the shared item
		// renderer. Every one shows the item its own entity supplies, so they can look different
		// even though they share a factory.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.AQUA_DAGGER_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_DAGGER_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.STEEL_DAGGER_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.NORMAL_CRAB.get(), NormalCrabRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_CRAB.get(), MangoCrabRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SEA_MANGO_CLAM.get(), SeaMangoClamRenderer::new);
		// SEA_MANGO_CLAM and SEA_MANGO_CLAMSWIM are separate entity types with separate renderer
		// classes. Registering only one of them leaves the other with no renderer, so each type
		// needs its own line.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SEA_MANGO_CLAMSWIM.get(), SeaMangoClamswimRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGTURE.get(), MangtureRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.LIGHTNING_MANGO_SPIRIT.get(), LightningMangoSpiritRenderer::new);
		// Projectiles with custom renderers, like this one, sit among the mob lines. The method
		// groups nothing by kind; entity and projectile types are registered through the same
		// call.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.LIGHTNING_BALL_PROJECTILE.get(), LightningBallProjectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GHOST_ARMOR.get(), MangoGhostArmorRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.DEEPSLATE_ANT.get(), DeepslateAntRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.CRAWLING_MANGO_GHOUL.get(), CrawlingMangoGhoulRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_HAMMER_GHOUL.get(), MangoHammerGhoulRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_ZOMBIE.get(), MangoZombieRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.COMPLETELY_ROTTEN_MUD_BALL.get(), CompletelyRottenMudBallRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.COMPLETELY_ROTTEN_MANGO_BOY.get(), CompletelyRottenMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.STONE_SPIKE.get(), StoneSpikeRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_CAVE_MONSTER.get(), MangoCaveMonsterRenderer::new);
		// The renderer class name keeps the capital letters of its type name. If the class is
		// renamed, both the import and this constructor reference must change together.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_DFS_DUMMY.get(), MangoDFSDummyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.TENNA.get(), TennaRenderer::new);
		// TENNA_PROJECTILES and TENNA_PROJECTILES_PLAYERBLE are distinct types that both use the
		// item renderer. Each one shows whatever item its own entity reports, so the two can
		// differ in look without separate renderer classes.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.TENNA_PROJECTILES.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.EXO_SKELETON.get(), ExoSkeletonRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.TENNA_PROJECTILES_PLAYERBLE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_MAD_HUNTER_SWORD_MAN.get(), MangoMadHunterSwordManRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_MAD_HUNTERS_CROSSBOW_MAN.get(), MangoMadHuntersCrossbowManRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_MAD_HUNTER_CAPTAIN.get(), MangoMadHunterCaptainRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_KIWI_BIRD.get(), MangoKiwiBirdRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.COLD_MANGO_BOY.get(), ColdMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.IGLOO_SPEAR_PROJECTILES.get(), IglooSpearProjectilesRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.IGLOO_MANGO_BOY.get(), IglooMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.FROZEN_IGLOO_MANGO_BOY.get(), FrozenIglooMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.CAVE_MANGO_BOY.get(), CaveMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.CRYING_MANGO_BOY.get(), CryingMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ORE_ROCK_PROJECTILES.get(), OreRockProjectilesRenderer::new);
		// Effect entities such as this wave, and the slashes and dark effect below, are registered
		// like any other type. Without a renderer they would have nothing to draw them on the
		// client.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SEA_WAVE_EFFECT.get(), SeaWaveEffectRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.HOLLOW_SLASH.get(), HollowSlashRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BIG_HOLLOW_SLASH.get(), BigHollowSlashRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.NAILSMITHER.get(), NailsmitherRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.DESCENDING_DARK_EFFECT.get(), DescendingDarkEffectRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MONKEY_GUARD.get(), MonkeyGuardRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MONKEY.get(), MonkeyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PIRATE_BULLET_PROJECTILE.get(), PirateBulletProjectileRenderer::new);
		// The field and class keep their spelling as declared. The renderer class name mirrors the
		// field name in camel case.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BULE_MANGO_PIRATE_LACKEY.get(), BuleMangoPirateLackeyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RED_MANGO_PIRATE_LACKEY.get(), RedMangoPirateLackeyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_PIRATE_CORSAIR.get(), MangoPirateCorsairRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.DYNAMITE_PROJECTILE.get(), DynamiteProjectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_PIRATE_BOOM.get(), MangoPirateBoomRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PIRATE_MANGO_CLAM.get(), PirateMangoClamRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.AMBITIOUS_CAPTAIN_MANGO_BOY.get(), AmbitiousCaptainMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_PIRATE_CANNON.get(), MangoPirateCannonRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_PIRATE_SHOOTER.get(), MangoPirateShooterRenderer::new);
		// A type registered in TheMangoNewAdventModModEntities but left out of this method has
		// nothing to draw it on the client. Every new projectile or mob therefore needs a line
		// added here.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PIRATE_CANNON_BALL_PROJECTILES.get(), PirateCannonBallProjectilesRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PIRATE_BARREL_MAN.get(), PirateBarrelManRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_DESERT_PREDATOR.get(), MangoDesertPredatorRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_DESERT_MUMMY.get(), MangoDesertMummyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_DESERT_MUMMY_BOY.get(), MangoDesertMummyBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.UNSTABLE_MANGO_DESERT_MUMMY.get(), UnstableMangoDesertMummyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SCARAB.get(), ScarabRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RAG_MANGO_HEAD_SPIDER.get(), RagMangoHeadSpiderRenderer::new);
		// RAG_MANGO_HEAD_PROJECTILES uses the item renderer, while RAG_MANGO_HEAD_SPIDER two lines
		// up has its own class. The projectile's appearance therefore comes from the item stack
		// its entity holds.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RAG_MANGO_HEAD_PROJECTILES.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RAG_MANGO.get(), RagMangoRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RAG_MAN_MAGIC_PROJECTILES.get(), RagManMagicProjectilesRenderer::new);
		// The homing and non-homing magic projectiles are separate types with separate renderer
		// classes. A change to one renderer does not affect how the other is drawn.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.HOMING_RAG_MANGO_MAGIC_PROJECTILES.get(), HomingRagMangoMagicProjectilesRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PURPLE_FLAME.get(), PurpleFlameRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MONKEY_PIKER.get(), MonkeyPikerRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ANNOYING_MONKEY.get(), AnnoyingMonkeyRenderer::new);
		// PEBBLES and BANANA_PEELS share the item renderer. Each entity's held item is what
		// appears in the world.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PEBBLES.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BANANA_PEELS.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGOSTEEN_BOY.get(), MangosteenBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.HOLDMELON_MANGO_BOY.get(), HoldmelonMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MELON_SEED_PROJETILES.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.KORASKUNAI_PROJECTILES.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SANDEVISTAN_MONKEY.get(), SandevistanMonkeyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SHADOWMAN.get(), ShadowmanRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_EATER.get(), MangoEaterRenderer::new);
		// HOOK_PROJETILE and HOOK_PROJECTILE_FROM_GNOME are two types with separate renderer
		// classes, and GRAB_HOOKS adds a third. The field spellings must match their declarations
		// exactly.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.HOOK_PROJETILE.get(), HookProjetileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GNOME_CATCHER.get(), MangoGnomeCatcherRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.HOOK_PROJECTILE_FROM_GNOME.get(), HookProjectileFromGnomeRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.GRAB_HOOKS.get(), GrabHooksRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.GNOME_BLADE_EFFECT.get(), GnomeBladeEffectRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GNOME.get(), MangoGnomeRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GREEN_GNOME.get(), MangoGreenGnomeRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GNOME_MINER.get(), MangoGnomeMinerRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GNOME_BLACKSMITH.get(), MangoGnomeBlacksmithRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GNOME_WARRIOR.get(), MangoGnomeWarriorRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.GNOME_MAGIC_BALL.get(), GnomeMagicBallRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GNOME_WIZARD.get(), MangoGnomeWizardRenderer::new);
		// The homing gnome magic ball has its own renderer class, separate from GNOME_MAGIC_BALL
		// two lines up.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.HOMMING_GNOME_MAGIC_BALL.get(), HommingGnomeMagicBallRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.GNOME_HEAL_EFFECT.get(), GnomeHealEffectRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.AMETHYSTCHUNK_PROJECTILE.get(), ThrownItemRenderer::new);
		// AMETHYST_COLUMN and PLAYER_AMETHYST_COLUMN are separate types with separate renderer
		// classes. Editing one renderer does not change the other.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.AMETHYST_COLUMN.get(), AmethystColumnRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get(), PlayerAmethystColumnRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_AMETHYST_HOST.get(), MangoAmethystHostRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_CULT_BALL.get(), MangoCultBallRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SPECIAL_MANGO_CULT_BALL.get(), SpecialMangoCultBallRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_LITTLE_CULT.get(), MangoLittleCultRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ROTTEN_TOMATO_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SPEAR_TEST_PROJECTILE.get(), SpearTestProjectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GNOME_POLICE.get(), MangoGnomePoliceRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.TALL_MANGO_GNOME.get(), TallMangoGnomeRenderer::new);
		// The two engineer assistance types each get their own renderer class, the second named
		// with a trailing 2 to match its field. Both must stay registered for either entity to
		// appear.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GNOME_ENGINEER_ASSISTANCE.get(), MangoGnomeEngineerAssistanceRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GNOME_ENGINEER_ASSISTANCE_2.get(), MangoGnomeEngineerAssistance2Renderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GNOME_ENGINEER_LEADER.get(), MangoGnomeEngineerLeaderRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_MINER.get(), MangoMinerRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MIDDLE_PULSE_BALL.get(), MiddlePulseBallRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_SPINE.get(), MangoSpineRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_GHOUL.get(), MangoGhoulRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.TWISTED_MANGO_GHOUL.get(), TwistedMangoGhoulRenderer::new);
		// TWISTED_FIST_PROJECTILES uses the item renderer, while TWISTED_SPIKE just below has its
		// own class.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.TWISTED_FIST_PROJECTILES.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.TWISTED_SPIKE.get(), TwistedSpikeRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.TEST_BALLOON.get(), TestBalloonRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_HAMMER_DESERT_GHOUL.get(), MangoHammerDesertGhoulRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SCORPIMANGO_BOY.get(), ScorpimangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SCORPIMANGO_DAGGER_PROJECTILES.get(), ScorpimangoDaggerProjectilesRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.DIAMOND_ARMORED_MANGO_BOY.get(), DiamondArmoredMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.GOLD_ARMORED_MANGO_BOY.get(), GoldArmoredMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.NETHERITE_ARMORED_MANGO_BOY.get(), NetheriteArmoredMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PLAGUED_MANGO_BOY.get(), PlaguedMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.DRIED_MANGO_BOY.get(), DriedMangoBoyRenderer::new);
		// ELECTRIC_SPHERE uses the shared item renderer. Its on-screen form is whatever item stack
		// the entity supplies.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ELECTRIC_SPHERE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MECHANIC_ELECTRIC_MANGO_BOY.get(), MechanicElectricMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_HUNCHBACK_SKELETON.get(), MangoHunchbackSkeletonRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_BULLY_GHOUL.get(), MangoBullyGhoulRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_SWAMP_CRAWLING.get(), MangoSwampCrawlingRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SWAMP_SPEAR_PROJECTILES.get(), SwampSpearProjectilesRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_SWAMP_WARRIOR.get(), MangoSwampWarriorRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SWAMP_MANGO_BOY.get(), SwampMangoBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_STUPID_GHOUL.get(), MangoStupidGhoulRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.SKELETON_HUNTSMAN.get(), SkeletonHuntsmanRenderer::new);
		// HEAD_SHOOT_ARROW is registered with a dedicated class rather than the item renderer. Its
		// shape therefore comes from that class, not from an item.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.HEAD_SHOOT_ARROW.get(), HeadShootArrowRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_CASTLE_KNIGHT.get(), MangoCastleKnightRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_CASTLE_ARCHER.get(), MangoCastleArcherRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_CASTLE_CHARGER.get(), MangoCastleChargerRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_KNIGHT_BOY.get(), MangoKnightBoyRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.CATAPULT_MANGO.get(), CatapultMangoRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.CATAPULT_BALL.get(), CatapultBallRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ENDER_PHANTOM.get(), EnderPhantomRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.LITTLE_ENDER_PHANTOM.get(), LittleEnderPhantomRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BREEZE.get(), BreezeRenderer::new);
		// WIND_CHARGE_PROJECTILES uses the item renderer, unlike BREEZE just above, which has its
		// own renderer class.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.WIND_CHARGE_PROJECTILES.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_ELITE_KNIGHT.get(), MangoEliteKnightRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.CASTLE_BALLISTA.get(), CastleBallistaRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.LONG_CASTLEMANGO_KNIGHT.get(), LongCastlemangoKnightRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_CASTLE_STRANGE_KNIGHT.get(), MangoCastleStrangeKnightRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_CASTLE_PRIVATE.get(), MangoCastlePrivateRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_CASTLE_PRIVATE_KNIGHT.get(), MangoCastlePrivateKnightRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_CASTLE_SPEAR_KNIGHT.get(), MangoCastleSpearKnightRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_FLAG_BEARER.get(), MangoFlagBearerRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BONE_DART_PROJECTILES.get(), BoneDartProjectilesRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.FISH_SHOOT.get(), FishShootRenderer::new);
		// RICOCHET_COIN_PROJECTILE and RICOCHET_PROJECTILE are separate types. Both show their own
		// item through the shared vanilla renderer.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RICOCHET_COIN_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RICOCHET_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.LASER_BEAM_ENTITY.get(), LaserBeamEntityRenderer::new);
		// The parry spark type also falls back to the item renderer, so it too must supply an item
		// to display.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PARRY_SPARK_PROJECTILES.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.AMETHYST_BOLT_PROJECTILE.get(), AmethystBoltProjectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.EXO_MISSILE_PROJECTILE.get(), ExoMissileProjectileRenderer::new);
		// TEST_BLOCK is an entity type, not a block, so it is registered here like the rest and
		// needs a renderer to be visible.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.TEST_BLOCK.get(), TestBlockRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.KING_MANGO.get(), KingMangoRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.KING_MANGO_SLASH_PROJECTILE.get(), KingMangoSlashProjectileRenderer::new);
		// The worm head and body are two distinct entity types, each with its own renderer class.
		// Both lines are needed for every segment to be drawn.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_WARM_TESTHEAD.get(), MangoWarmTestheadRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_WORM_BODY_TEST.get(), MangoWormBodyTestRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGOSTEEN_PROJECTILE.get(), ThrownItemRenderer::new);
		// GIB and GIB_JAVA are separate types with separate renderer classes. The Java suffix is
		// part of the field and class names as declared.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.GIB.get(), GibRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.GIB_JAVA.get(), GibJavaRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.GRAB_TEST_MOB.get(), GrabTestMobRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.COPPER_GOLEM.get(), CopperGolemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.LIGHTNING_BEAM.get(), LightningBeamRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_WALL_SPLAT_TEST_PROJECTILES.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ROTTEN_MANGO_MAN.get(), RottenMangoManRenderer::new);
		// ROTTEN_MANGO_PROJECTILE uses the item renderer, while ROTTEN_MANGO_MAN above has a
		// custom class.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ROTTEN_MANGO_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ELITE_MANGO_GHOST_ARMOR.get(), EliteMangoGhostArmorRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGDRAKE.get(), MangdrakeRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_PLANTER_GOLEM.get(), MangoPlanterGolemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.PILLAGER_TYRANT.get(), PillagerTyrantRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BOOMERANG.get(), BoomerangRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MOUNTAINEER.get(), MountaineerRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.EXPERT_MOUNTAINEER.get(), ExpertMountaineerRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MOUNTAINEER_CAPTAIN.get(), MountaineerCaptainRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.EMERALD_CHAIN_BLADE_PROJECTILE.get(), EmeraldChainBladeProjectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.WHIP.get(), WhipRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.CREAKING.get(), CreakingRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.DIALOG_TEST_NPC.get(), DialogTestNpcRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ROLLING_BLOCK.get(), RollingBlockRenderer::new);
		// THROWING_BONES is another type on the shared item renderer. The entity must hand the
		// renderer an item stack to draw.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.THROWING_BONES.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BEGINNER.get(), BeginnerRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.NPC_TEST_MOB.get(), NpcTestMobRenderer::new);
		// NPC_T_EST_MOB_2 keeps its unusual capitalisation, and NpcTEstMob2Renderer mirrors it.
		// Neither should be renamed without renaming the other.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.NPC_T_EST_MOB_2.get(), NpcTEstMob2Renderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.NPC_TEST_MOB_3.get(), NpcTestMob3Renderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.DEAD_SEA_ARROW.get(), DeadSeaArrowRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BLOOD_SHURIKEN_PROJECTILE.get(), BloodShurikenProjectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.THROWING_AXE_TALISMAN_PROJECTILE.get(), ThrowingAxeTalismanProjectileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.CARDBOARD_MOB.get(), CardboardMobRenderer::new);
		// The final registration. New types are appended in the same form, and the AddLayers
		// handler below needs no change for them, since it reads every type from the registry on
		// its own.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ORE_CREEPER.get(), OreCreeperRenderer::new);
	}

	/**
	 * Players of each skin and every mob drawn with a vanilla model get the radiation and uber
	 * overlays (GeckoLib mobs get theirs from GeoEntityRendererMixin); illagers get the layer that
	 * draws a held spear, which their item-in-hand layer skips.
	 */
	@SubscribeEvent
	public static void addLayers(EntityRenderersEvent.AddLayers event) {
		// getSkins yields the name of each player model variant, and getSkin fetches the player
		// renderer for that name. Players are handled in their own loop because their renderers
		// are kept apart from the per-type renderers the next loop reaches. A missing skin
		// renderer comes back as null and is absorbed by the null check in the helper.
		for (String skin : event.getSkins())
			addOverlayLayers(event.getSkin(skin));
		// The registry holds every entity type known to the game, vanilla and from any mod, not
		// only those registered above. The overlays therefore reach any entity drawn by a
		// LivingEntityRenderer. A type with no renderer yields null and is skipped by the helper.
		for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
			try {
				// The raw EntityType cast removes the generic bound, so any registry entry can be
				// passed in. For example, a projectile on ThrownItemRenderer fails the
				// living-renderer check, the catch swallows the exception, and the loop goes on to
				// the next type.
				addOverlayLayers(event.getRenderer((EntityType) type));
			} catch (ClassCastException notLivingRenderer) {
				// getRenderer casts to LivingEntityRenderer, so GeckoLib and non-living renderers end here.
			}
		}
		// This loop runs after the overlay loop, so for these three types the spear layer is
		// attached after the radiation and uber layers. The raw cast lets the vanilla types be
		// passed without matching the generic bound of getRenderer.
		for (EntityType<?> type : List.of(EntityType.f_20513_, EntityType.f_20493_, EntityType.f_20459_)) {
			// Unlike the loop above, there is no try/catch here. Each listed type is expected to
			// have a living-entity renderer, and a renderer of another kind would throw out of the
			// whole handler.
			LivingEntityRenderer renderer = event.getRenderer((EntityType) type);
			// A null renderer, meaning nothing is registered for that type, is skipped instead of
			// being given a layer. The spear layer is built with the renderer it decorates plus a
			// value reached through the Minecraft client chain.
			if (renderer != null)
				renderer.m_115326_(new SpearIllagerItemLayer<>(renderer, Minecraft.m_91087_().m_91290_().m_234586_()));
		}
	}

	/**
	 * Both the skin loop and the type loop call this helper, so callers pass whatever getSkin or
	 * getRenderer returned, null included. It attaches both overlays on every call, without
	 * checking for layers already present.
	 */
	private static void addOverlayLayers(LivingEntityRenderer renderer) {
		// Null arrives when a skin or entity type has no renderer. Returning early means nothing
		// is attached and no call is made on a missing renderer.
		if (renderer == null)
			return;
		// RadiationLayer is attached before UberChargeLayer. Each layer is handed the renderer it
		// belongs to, which a vanilla render layer uses as its parent for the model it draws over.
		renderer.m_115326_(new RadiationLayer<>(renderer));
		renderer.m_115326_(new UberChargeLayer<>(renderer));
	}
}
