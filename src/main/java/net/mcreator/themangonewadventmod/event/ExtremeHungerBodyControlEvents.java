/*
 * Turns the extreme-hunger body stage into movement and interaction limits. The stage is not read
 * from persistent data but derived from the max-health modifier with BODY_MODIFIER_UUID, the same
 * UUID ExtremeHungerBodyEvents gives its body-loss penalty. At the end of each player tick, stages
 * 3 and 4 force a SWIMMING pose and a speed cut, and other stages undo them. Forge event handlers
 * meanwhile cut upward jump velocity and cancel breaking, attacks, hand swaps and interactions
 * with a missing hand.
 */
package net.mcreator.themangonewadventmod.event;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingSwapItemsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExtremeHungerBodyControlEvents {

	private static final UUID BODY_MODIFIER_UUID = UUID.fromString("62bc58b4-df17-46ec-870a-64e7efcf8489");
	private static final UUID CRAWL_SPEED_MODIFIER_UUID = UUID.fromString("58a0b941-069a-42e8-a1fe-a98482648019");
	/**
	 * Persistent-data flag marking that this class set the SWIMMING forced pose, so
	 * restoreMovement only clears a pose set here.
	 */
	private static final String FORCED_CRAWL_KEY = "TheMangoExtremeHungerForcedCrawl";

	private ExtremeHungerBodyControlEvents() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Player player = event.player;
		// A player for whom m_6084_() is false gets pose and speed restored at once.
		if (!player.m_6084_()) {
			restoreMovement(player);
			return;
		}
		int bodyStage = getBodyStage(player);
		// Stage 5 is not in this set, so at stage 5 the crawl is undone just as at stages 0 to 2.
		boolean shouldCrawl = bodyStage == 3 || bodyStage == 4;
		if (shouldCrawl) {
			forceCrawlingPose(player);
			player.m_6858_(false);
			// With MULTIPLY_TOTAL, -0.65 leaves 35% of the speed at stage 3 and -0.85 leaves 15%
			// at stage 4.
			double speedModifier = bodyStage == 3 ? -0.65D : -0.85D;
			applyCrawlSpeed(player, speedModifier);
		} else {
			restoreMovement(player);
		}
		if (!player.m_6117_())
			return;
		// Same rule as isHandMissing, applied to the hand from m_7655_(): stage 1 stops only
		// off-hand use, stage 2 and above stops use of either hand.
		boolean usedHandIsMissing = bodyStage >= 2 || (bodyStage >= 1 && player.m_7655_() == InteractionHand.OFF_HAND);
		if (usedHandIsMissing)
			player.m_5810_();
	}

	private static void forceCrawlingPose(Player player) {
		boolean forcedByThisMod = player.getPersistentData().m_128471_(FORCED_CRAWL_KEY);
		// Re-applied when the flag is absent or something else changed the forced pose, so each
		// tick ends with SWIMMING forced and flagged.
		if (!forcedByThisMod || player.getForcedPose() != Pose.SWIMMING) {
			player.setForcedPose(Pose.SWIMMING);
			player.m_20124_(Pose.SWIMMING);
			player.getPersistentData().m_128379_(FORCED_CRAWL_KEY, true);
		}
	}

	private static void applyCrawlSpeed(Player player, double modifierAmount) {
		// Attribute changes are skipped when the level's m_5776_() is true, although the pose is
		// still forced in that case.
		if (player.m_9236_().m_5776_())
			return;
		AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
		if (movementSpeed == null)
			return;
		AttributeModifier currentModifier = movementSpeed.m_22111_(CRAWL_SPEED_MODIFIER_UUID);
		// An equal modifier is left alone, so steady ticks change nothing; going from stage 3 to 4
		// removes the -0.65 modifier before adding -0.85, keeping one modifier for this UUID.
		if (currentModifier != null && Double.compare(currentModifier.m_22218_(), modifierAmount) == 0)
			return;
		if (currentModifier != null)
			movementSpeed.m_22130_(currentModifier);
		movementSpeed.m_22118_(new AttributeModifier(
				CRAWL_SPEED_MODIFIER_UUID, "Extreme hunger crawling speed", modifierAmount, AttributeModifier.Operation.MULTIPLY_TOTAL));
	}

	private static void restoreMovement(Player player) {
		boolean forcedByThisMod = player.getPersistentData().m_128471_(FORCED_CRAWL_KEY);
		// The forced pose is cleared only while it is still SWIMMING, so a pose set elsewhere
		// survives; the flag is removed either way.
		if (forcedByThisMod) {
			if (player.getForcedPose() == Pose.SWIMMING)
				player.setForcedPose(null);
			player.getPersistentData().m_128473_(FORCED_CRAWL_KEY);
		}
		if (player.m_9236_().m_5776_())
			return;
		AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
		if (movementSpeed == null)
			return;
		AttributeModifier modifier = movementSpeed.m_22111_(CRAWL_SPEED_MODIFIER_UUID);
		if (modifier != null)
			movementSpeed.m_22130_(modifier);
	}

	@SubscribeEvent
	public static void onPlayerJump(LivingEvent.LivingJumpEvent event) {
		if (!(event.getEntity() instanceof Player player))
			return;
		if (getBodyStage(player) < 3)
			return;
		Vec3 movement = player.m_20184_();
		// Only upward velocity is removed and the horizontal parts are kept, so at stage 3 and
		// above a jump gains no height.
		if (movement.f_82480_ > 0.0D)
			player.m_20334_(movement.f_82479_, 0.0D, movement.f_82481_);
		player.m_6858_(false);
	}

	/**
	 * LOWEST priority runs these handlers after those of higher priority; breaking is stopped both
	 * by a zero new speed and by the cancel.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
		if (getBodyStage(event.getEntity()) >= 2) {
			event.setNewSpeed(0.0F);
			event.setCanceled(true);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		if (getBodyStage(event.getEntity()) >= 2)
			event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		if (getBodyStage(event.getPlayer()) >= 2)
			event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onAttackEntity(AttackEntityEvent event) {
		if (getBodyStage(event.getEntity()) >= 2)
			event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (!isHandMissing(event.getEntity(), event.getHand()))
			return;
		// FAIL is reported as the result of the cancelled click; the three handlers below follow
		// the same pattern.
		event.setCancellationResult(InteractionResult.FAIL);
		event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (!isHandMissing(event.getEntity(), event.getHand()))
			return;
		event.setCancellationResult(InteractionResult.FAIL);
		event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		if (!isHandMissing(event.getEntity(), event.getHand()))
			return;
		event.setCancellationResult(InteractionResult.FAIL);
		event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
		if (!isHandMissing(event.getEntity(), event.getHand()))
			return;
		event.setCancellationResult(InteractionResult.FAIL);
		event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onSwapHands(LivingSwapItemsEvent.Hands event) {
		if (!(event.getEntity() instanceof Player player))
			return;
		// Swapping is refused from stage 1 on, since the off hand is already gone.
		if (getBodyStage(player) >= 1) {
			event.setCanceled(true);
		}
	}

	// Stage 1 loses the off hand, stage 2 and beyond lose both hands
	static boolean isHandMissing(Player player, InteractionHand hand) {
		int bodyStage = getBodyStage(player);
		if (bodyStage >= 2)
			return true;
		return bodyStage >= 1 && hand == InteractionHand.OFF_HAND;
	}

	// Derived from the max health penalty: each consumed body part removes 4 max health
	public static int getBodyStage(Player player) {
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth == null)
			return 0;
		AttributeModifier bodyModifier = maxHealth.m_22111_(BODY_MODIFIER_UUID);
		if (bodyModifier == null)
			return 0;
		// Negates the amount, divides by 4, rounds and clamps to 0..5: -12 gives 3, -14 gives
		// round(3.5) = 4, and -40 would clamp to 5.
		int bodyStage = (int) Math.round(-bodyModifier.m_22218_() / 4.0D);
		return Math.max(0, Math.min(5, bodyStage));
	}
}
