/*
 * Copies pending animation requests into the entities that play them, once per living-entity tick.
 * One static Forge event handler receives each LivingTickEvent and tests the entity against a long
 * run of independent instanceof checks. For each match it reads the entity's synced animation
 * string; if that string is not the sentinel "undefined", it resets the synced value to the
 * sentinel and stores the string it read in the entity's animationprocedure field. The synced
 * value therefore acts as a one-shot mailbox and the field as the latched result. The class keeps
 * no state of its own.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.AltarGuardianEntity;
import net.mcreator.themangonewadventmod.entity.AltarMoverEntity;
import net.mcreator.themangonewadventmod.entity.AmbitiousCaptainMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.AmethystColumnEntity;
import net.mcreator.themangonewadventmod.entity.AnnoyingMonkeyEntity;
import net.mcreator.themangonewadventmod.entity.AquaSplashEntity;
import net.mcreator.themangonewadventmod.entity.BeginnerEntity;
import net.mcreator.themangonewadventmod.entity.BigHollowSlashEntity;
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
import net.mcreator.themangonewadventmod.entity.PillagerTyrantEntity;
import net.mcreator.themangonewadventmod.entity.PirateBarrelManEntity;
import net.mcreator.themangonewadventmod.entity.PirateMangoClamEntity;
import net.mcreator.themangonewadventmod.entity.PlaguedMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.PlayerAmethystColumnEntity;
import net.mcreator.themangonewadventmod.entity.PurpleFlameEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoHeadSpiderEntity;
import net.mcreator.themangonewadventmod.entity.RedMangoPirateLackeyEntity;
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
import net.mcreator.themangonewadventmod.entity.TestmobEntity;
import net.mcreator.themangonewadventmod.entity.TwistedMangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.UnstableMangoDesertMummyEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EntityAnimationFactory {
	// Each tick, moves a pending synced animation into the entity's animationprocedure and resets the synced value
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Guards the rest of the method: every block below dereferences event.getEntity() through
		// instanceof and calls methods on the match. With a null event or entity the method
		// returns before any test, so nothing is read or reset for that tick.
		if (event == null || event.getEntity() == null)
			return;
		// Each block binds the matched entity to a pattern variable named animatable that is
		// scoped to that if statement alone. That is why every block can reuse the same name
		// without a compile error. Adding a block for a new entity type needs that type to offer
		// getSyncedAnimation(), setAnimation(String) and an assignable String field
		// animationprocedure, or this code will not compile.
		if (event.getEntity() instanceof TestmobEntity animatable) {
			// The read happens once per block and is kept in a local. Everything after it in the
			// block works on this captured string, not on a fresh read. Because equals is called
			// on the result, getSyncedAnimation must not return null for any listed type.
			String animationprocedure = animatable.getSyncedAnimation();
			// "undefined" is the sentinel for "no request pending", and the literal sits on the
			// right so the comparison runs on the synced value. String.equals is exact and
			// case-sensitive. For example, "Undefined" or "" counts as a real request and is
			// copied, while only the exact lowercase "undefined" is skipped. A request whose name
			// is literally "undefined" therefore can never be delivered through this path.
			if (!animationprocedure.equals("undefined")) {
				// The reset comes before the field write, and the string to write was already
				// captured at the read above. What setAnimation changes therefore cannot alter
				// what lands in animationprocedure. Without the reset, the same synced value would
				// pass the test again on the next tick and be copied again.
				animatable.setAnimation("undefined");
				// The field is written directly, not through a setter, and it is only ever
				// overwritten here, never cleared back to the sentinel. Worked trace: the synced
				// value is "attack", so the test passes, the synced value becomes "undefined", and
				// the field becomes "attack". On the next tick the read gives "undefined", the
				// block is skipped, and the field keeps "attack" until a new request arrives.
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof LapismanEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// The tests are separate if statements, not an else-if chain, so a matched entity still
		// goes through every later instanceof check. For a type that matches only one test, the
		// later checks simply fail. The extra work is one type test per block for every living
		// entity on every tick.
		if (event.getEntity() instanceof EmeraldMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// Because the checks are independent, a type that is an instance of more than one listed
		// class, such as a subclass of another listed entity, runs every block it matches, in file
		// order. The later block then reads the synced value again after the earlier block's
		// reset. So the result for such a type depends on what getSyncedAnimation returns after
		// setAnimation("undefined").
		if (event.getEntity() instanceof MangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof AquaSplashEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof SniperSkeletonEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// Only one read happens per tick per matching block. If several requests are written
		// between two runs of this handler, only the value present at read time is delivered. For
		// example, "open" followed by "close" before the tick delivers just "close".
		if (event.getEntity() instanceof HermitCrabEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof SandBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof SandCastleMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// The handler passes the requested name through unchanged. It does not check that the name
		// is a known animation, trim it, or compare it with the current field value. A request
		// equal to the current animationprocedure is still consumed: the synced value is reset and
		// the field is rewritten with the same string.
		if (event.getEntity() instanceof RuinlaserEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof AltarGuardianEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof AltarMoverEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof RuinedChestMimicEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// Living entities that match none of the listed types, players included, fail every
		// instanceof test and leave the handler untouched. Their animation state, if any, is never
		// read or reset here.
		if (event.getEntity() instanceof NormalCrabEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoCrabEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof SeaMangoClamEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof SeaMangoClamswimEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangtureEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof LightningMangoSpiritEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGhostArmorEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// For types that each match only one test, the order of the blocks has no effect on the
		// outcome. Each block reads and writes only the entity it matched, and no value is carried
		// from one block to the next. Blocks for such types can be reordered or regrouped without
		// changing behavior.
		if (event.getEntity() instanceof DeepslateAntEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof CrawlingMangoGhoulEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoHammerGhoulEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoZombieEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof CompletelyRottenMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof StoneSpikeEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoCaveMonsterEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// Removing the block for an entity type stops this handler from consuming that type's
		// synced requests. Whatever is written to its synced value would then stay there, and
		// animationprocedure would no longer be updated from it by this method.
		if (event.getEntity() instanceof MangoDFSDummyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof TennaEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof ExoSkeletonEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoMadHunterSwordManEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoMadHuntersCrossbowManEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoMadHunterCaptainEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoKiwiBirdEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof ColdMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof IglooMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// Each block's local animationprocedure shadows nothing: the field is reached only through
		// animatable, and the local is scoped to its own block. Renaming the local in one block
		// does not affect the others.
		if (event.getEntity() instanceof FrozenIglooMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof CaveMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof CryingMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof SeaWaveEffectEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof HollowSlashEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof BigHollowSlashEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof NailsmitherEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof DescendingDarkEffectEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MonkeyGuardEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MonkeyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof BuleMangoPirateLackeyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof RedMangoPirateLackeyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// An empty synced string is not the sentinel, so it is treated as a request. Trace: the
		// synced value is "", the test passes, the synced value becomes "undefined", and
		// animationprocedure becomes "". From then on the field holds an empty name until a later
		// request replaces it.
		if (event.getEntity() instanceof MangoPirateCorsairEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoPirateBoomEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof PirateMangoClamEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof AmbitiousCaptainMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoPirateCannonEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoPirateShooterEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof PirateBarrelManEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoDesertPredatorEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoDesertMummyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoDesertMummyBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof UnstableMangoDesertMummyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof ScarabEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof RagMangoHeadSpiderEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// The handler only moves a name from the synced value into the field. It never starts,
		// stops or times an animation itself and never reads animationprocedure back. Whatever
		// plays or clears the animation from that field does so elsewhere.
		if (event.getEntity() instanceof RagMangoEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof PurpleFlameEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MonkeyPikerEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof AnnoyingMonkeyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangosteenBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof HoldmelonMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof SandevistanMonkeyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof ShadowmanEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoEaterEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGnomeCatcherEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof GnomeBladeEffectEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// Every block carries the same four steps: bind, read, compare with the sentinel, then
		// reset and store. A change to that rule, such as a different sentinel, has to be made in
		// every block, because the code shares no helper between them. One block left on the old
		// rule would handle its entity differently from the rest.
		if (event.getEntity() instanceof MangoGnomeEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGreenGnomeEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGnomeMinerEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGnomeBlacksmithEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGnomeWarriorEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGnomeWizardEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof GnomeHealEffectEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof AmethystColumnEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof PlayerAmethystColumnEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoAmethystHostEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoLittleCultEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGnomePoliceEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof TallMangoGnomeEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGnomeEngineerAssistanceEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGnomeEngineerAssistance2Entity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGnomeEngineerLeaderEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// Matching is by runtime type through instanceof, so a subclass of a listed entity is
		// handled by that entity's block even if the subclass has no block of its own. It then
		// also runs any other block it matches.
		if (event.getEntity() instanceof MangoMinerEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoSpineEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoGhoulEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof TwistedMangoGhoulEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof TestBalloonEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoHammerDesertGhoulEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof ScorpimangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof DiamondArmoredMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof GoldArmoredMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof NetheriteArmoredMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof PlaguedMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof DriedMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MechanicElectricMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoHunchbackSkeletonEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoBullyGhoulEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoSwampCrawlingEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// The sentinel written back here is the same literal the test compares against. If these
		// two strings ever differ in a block, that block would find a "pending" request on every
		// tick and rewrite the field each time.
		if (event.getEntity() instanceof MangoSwampWarriorEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof SwampMangoBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoStupidGhoulEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof SkeletonHuntsmanEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoCastleKnightEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoCastleArcherEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoCastleChargerEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoKnightBoyEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof CatapultMangoEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof EnderPhantomEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof LittleEnderPhantomEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof BreezeEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoEliteKnightEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof CastleBallistaEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof LongCastlemangoKnightEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoCastleStrangeKnightEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoCastlePrivateEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// This handler works only on what each entity reports through its own methods and field.
		// It reaches no world data, other entities or shared registries, so processing one entity
		// cannot change the outcome for another.
		if (event.getEntity() instanceof MangoCastlePrivateKnightEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoCastleSpearKnightEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoFlagBearerEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof KingMangoEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoWarmTestheadEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoWormBodyTestEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof GrabTestMobEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof CopperGolemEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof RottenMangoManEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof EliteMangoGhostArmorEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangdrakeEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MangoPlanterGolemEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof PillagerTyrantEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// Each step runs inside the tick of the entity itself, so a request set during one tick is
		// picked up at the earliest on that entity's next handler run. If the request is set after
		// this handler has already run in the current tick, it waits for the next one.
		if (event.getEntity() instanceof MountaineerEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof ExpertMountaineerEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof MountaineerCaptainEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof CreakingEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof DialogTestNpcEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof BeginnerEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof NpcTestMobEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof NpcTEstMob2Entity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		if (event.getEntity() instanceof NpcTestMob3Entity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
		// After this last test the method returns with no further work. An entity is handled only
		// if at least one of the blocks above matched it.
		if (event.getEntity() instanceof CardboardMobEntity animatable) {
			String animationprocedure = animatable.getSyncedAnimation();
			if (!animationprocedure.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animationprocedure;
			}
		}
	}
}
