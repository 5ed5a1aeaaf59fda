/*
 * Drives big-axe animations on the client: a hold pose on one layer while a player has a big axe,
 * and swings on a higher layer that alternate between a normal and a mirrored animation, retimed
 * by BigAxeCombatTiming. start() plays a swing, calls m_36334_, sends BigAxeAttackStartPacket to
 * the server and arms auto-chaining. The per-player tick handler keeps the hold pose current,
 * plays the swing sound once its scheduled tick arrives, and calls start() again for the local
 * player while the attack key stays down. All per-player state lives in static maps and sets keyed
 * by the player's UUID, and is shared by every method here.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.BigAxeAttackStartPacket;
import net.mcreator.themangonewadventmod.util.BigAxeCombatTiming;
import net.mcreator.themangonewadventmod.util.BigAxeTags;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the MOD bus only for client setup; per-tick work happens in the nested ForgeEvents
 * class on the default bus.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BigAxeSwingAnimation {
	/**
	 * Keys for the two player-associated layers that clientSetup registers and the play and stop
	 * methods look up.
	 */
	private static final ResourceLocation HOLD_LAYER = new ResourceLocation("the_mango_new_advent_mod", "big_axe_hold_layer");
	private static final ResourceLocation SWING_LAYER = new ResourceLocation("the_mango_new_advent_mod", "big_axe_swing_layer");
	private static final ResourceLocation HOLD_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "big_axe_hold");
	private static final ResourceLocation RIGHT_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "big_axe_swing");
	private static final ResourceLocation LEFT_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "big_axe_swing_mirrored");
	private static final ResourceLocation SWING_SOUND = new ResourceLocation("the_mango_new_advent_mod", "hammer_swing");

	/**
	 * Whether the next swing uses the mirrored animation; an absent entry means the normal one.
	 */
	private static final Map<UUID, Boolean> NEXT_LEFT = new HashMap<>();
	/**
	 * Tick count at which the player's next swing may begin; Integer.MIN_VALUE (also the default)
	 * means no wait.
	 */
	private static final Map<UUID, Integer> NEXT_ALLOWED_SWING = new HashMap<>();
	/**
	 * Tick count at which the current swing's sound should play; removed once it plays or the hold
	 * ends.
	 */
	private static final Map<UUID, Integer> PENDING_SOUND_TICK = new HashMap<>();
	/**
	 * Players whose held attack key may keep chaining swings; only start() adds to it.
	 */
	private static final Set<UUID> AUTO_CHAIN = new HashSet<>();
	/**
	 * Players whose hold animation is playing, so playHold runs once per hold and not on every
	 * tick.
	 */
	private static final Set<UUID> HOLDING = new HashSet<>();

	private BigAxeSwingAnimation() {
	}

	/**
	 * Factories are registered inside enqueueWork; the swing layer gets the higher priority, 2000
	 * against 1900, so it is ordered above the hold pose.
	 */
	@SubscribeEvent
	public static void clientSetup(FMLClientSetupEvent event) {
		event.enqueueWork(() -> {
			PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(HOLD_LAYER, 1900, player -> new ModifierLayer<>());
			PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(SWING_LAYER, 2000, player -> new ModifierLayer<>());
		});
	}

	/**
	 * Checks the same player type, item and wait as playSwing but not the layer or animation
	 * lookups, so true here does not promise that start() succeeds.
	 */
	public static boolean canStart(Player player) {
		if (!(player instanceof AbstractClientPlayer))
			return false;
		if (!BigAxeTags.isBigAxe(player.m_21205_()))
			return false;
		return player.f_19797_ >= nextAllowedSwing(player);
	}

	private static int nextAllowedSwing(Player player) {
		int nextAllowed = NEXT_ALLOWED_SWING.getOrDefault(player.m_20148_(), Integer.MIN_VALUE);
		// A value further ahead than one whole swing was stored against an earlier entity of this
		// player, whose tick count has since restarted.
		if (nextAllowed != Integer.MIN_VALUE && nextAllowed - player.f_19797_ > BigAxeCombatTiming.getEndTick(player))
			return Integer.MIN_VALUE;
		return nextAllowed;
	}

	/**
	 * Has no effect when playSwing fails; the server packet and auto-chain flag follow only a
	 * swing that actually started.
	 */
	public static boolean start(Player player) {
		if (!playSwing(player))
			return false;
		player.m_36334_();
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new BigAxeAttackStartPacket());
		AUTO_CHAIN.add(player.m_20148_());
		return true;
	}

	private static boolean playSwing(Player player) {
		if (!(player instanceof AbstractClientPlayer clientPlayer))
			return false;
		if (!BigAxeTags.isBigAxe(player.m_21205_()))
			return false;

		UUID uuid = player.m_20148_();
		int nextAllowed = nextAllowedSwing(player);
		if (player.f_19797_ < nextAllowed)
			return false;

		// Null when the factory from clientSetup has not been registered for this player.
		ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(clientPlayer).get(SWING_LAYER);
		if (layer == null)
			return false;

		// Swings alternate between the normal and the mirrored animation
		boolean left = NEXT_LEFT.getOrDefault(uuid, false);
		ResourceLocation animationId = left ? LEFT_ANIMATION : RIGHT_ANIMATION;
		KeyframeAnimation source = PlayerAnimationRegistry.getAnimation(animationId);
		if (source == null)
			return false;

		// The registered animation is retimed for each swing; at speed 1.25 every tick is scaled
		// by 0.8.
		float speed = BigAxeCombatTiming.getAnimationSpeed(player);
		KeyframeAnimation scaled = scaleAnimation(source, speed);
		var animationPlayer = new KeyframeAnimationPlayer(scaled).setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL).setFirstPersonConfiguration(createFirstPersonConfiguration(player));
		// Fade-in length shrinks as speed rises but never drops below one tick: speed 1 gives 2,
		// speed 0.5 gives 4, speed 5 gives round(0.4) = 0, raised to 1.
		int fadeTicks = Math.max(1, Math.round(2.0F / speed));
		layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(fadeTicks, Ease.INOUTQUAD), animationPlayer, true);

		// State changes only after the animation was accepted, so a failed attempt keeps the same
		// side and does not start a wait.
		NEXT_LEFT.put(uuid, !left);
		NEXT_ALLOWED_SWING.put(uuid, player.f_19797_ + BigAxeCombatTiming.getEndTick(player));
		PENDING_SOUND_TICK.put(uuid, player.f_19797_ + BigAxeCombatTiming.getSoundTick(player));
		return true;
	}

	/**
	 * Returns false when the layer or animation is missing, which leaves the player out of HOLDING
	 * so updateHold retries on the next tick.
	 */
	private static boolean playHold(AbstractClientPlayer player) {
		ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(HOLD_LAYER);
		if (layer == null)
			return false;
		KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(HOLD_ANIMATION);
		if (animation == null)
			return false;
		var animationPlayer = new KeyframeAnimationPlayer(animation).setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL).setFirstPersonConfiguration(createFirstPersonConfiguration(player));
		layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(2, Ease.INOUTQUAD), animationPlayer, true);
		return true;
	}

	private static void stopHold(AbstractClientPlayer player) {
		ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(HOLD_LAYER);
		if (layer != null)
			layer.setAnimation(null);
	}

	/**
	 * When the hold conditions fail, the wait, pending sound and auto-chain are dropped as well,
	 * but NEXT_LEFT stays, so alternation continues with the next axe.
	 */
	private static void updateHold(AbstractClientPlayer player) {
		UUID uuid = player.m_20148_();
		boolean shouldHold = player.m_6084_() && BigAxeTags.isBigAxe(player.m_21205_());
		if (shouldHold) {
			if (!HOLDING.contains(uuid) && playHold(player))
				HOLDING.add(uuid);
			return;
		}

		if (HOLDING.remove(uuid))
			stopHold(player);
		AUTO_CHAIN.remove(uuid);
		NEXT_ALLOWED_SWING.remove(uuid);
		PENDING_SOUND_TICK.remove(uuid);
	}

	/**
	 * Both arms are shown, and the item only on the side whose value m_5737_ reports as the main
	 * arm.
	 */
	private static FirstPersonConfiguration createFirstPersonConfiguration(Player player) {
		boolean rightHanded = player.m_5737_() == HumanoidArm.RIGHT;
		return new FirstPersonConfiguration().setShowRightArm(true).setShowLeftArm(true).setShowRightItem(rightHanded).setShowLeftItem(!rightHanded);
	}

	private static void playSwingSound(AbstractClientPlayer player) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(SWING_SOUND);
		if (sound == null)
			return;
		// Pitch is 0.96 plus 0.08 times a random value; a value of 0.5 gives 1.00.
		float pitch = 0.96F + player.m_217043_().m_188501_() * 0.08F;
		player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.NEUTRAL, 1.0F, pitch, false);
	}

	// Stretches all ticks of the animation by 1 / speed
	private static KeyframeAnimation scaleAnimation(KeyframeAnimation source, float speed) {
		float timeScale = 1.0F / Math.max(0.05F, speed);
		KeyframeAnimation.AnimationBuilder builder = source.mutableCopy();
		builder.beginTick = scaleTick(source.beginTick, timeScale);
		// Rounding can collapse begin, end and stop ticks together; each is pushed at least one
		// tick past the previous to keep them in order.
		builder.endTick = Math.max(builder.beginTick + 1, scaleTick(source.endTick, timeScale));
		builder.stopTick = Math.max(builder.endTick + 1, scaleTick(source.stopTick, timeScale));
		builder.returnTick = scaleTick(source.returnToTick, timeScale);
		scalePart(builder.head, timeScale);
		scalePart(builder.body, timeScale);
		scalePart(builder.torso, timeScale);
		scalePart(builder.rightArm, timeScale);
		scalePart(builder.leftArm, timeScale);
		scalePart(builder.rightLeg, timeScale);
		scalePart(builder.leftLeg, timeScale);
		scalePart(builder.rightItem, timeScale);
		scalePart(builder.leftItem, timeScale);
		return builder.build();
	}

	/**
	 * Non-positive ticks map to 0, while positive ticks never round down to 0: tick 1 at scale
	 * 0.25 gives round(0.25) = 0, raised to 1.
	 */
	private static int scaleTick(int tick, float timeScale) {
		if (tick <= 0)
			return 0;
		return Math.max(1, Math.round(tick * timeScale));
	}

	/**
	 * Parts and the optional bend and bend-direction states may be null and are then skipped.
	 */
	private static void scalePart(KeyframeAnimation.StateCollection part, float timeScale) {
		if (part == null)
			return;
		scaleState(part.x, timeScale);
		scaleState(part.y, timeScale);
		scaleState(part.z, timeScale);
		scaleState(part.pitch, timeScale);
		scaleState(part.yaw, timeScale);
		scaleState(part.roll, timeScale);
		if (part.bend != null)
			scaleState(part.bend, timeScale);
		if (part.bendDirection != null)
			scaleState(part.bendDirection, timeScale);
	}

	/**
	 * Each keyframe is replaced at the same index with its tick scaled and its value and ease
	 * kept; neighbouring frames can end up on the same tick.
	 */
	private static void scaleState(KeyframeAnimation.StateCollection.State state, float timeScale) {
		if (state == null)
			return;
		for (int i = 0; i < state.getKeyFrames().size(); i++) {
			KeyframeAnimation.KeyFrame oldFrame = state.getKeyFrames().get(i);
			KeyframeAnimation.KeyFrame newFrame = new KeyframeAnimation.KeyFrame(scaleTick(oldFrame.tick, timeScale), oldFrame.value, oldFrame.ease);
			state.replace(newFrame, i);
		}
	}

	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
	public static final class ForgeEvents {
		private ForgeEvents() {
		}

		/**
		 * Runs once per tick at the END phase, for every client-side player entity, so remote
		 * players also get hold poses and swing sounds.
		 */
		@SubscribeEvent
		public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			if (event.phase != TickEvent.Phase.END)
				return;
			if (!(event.player instanceof AbstractClientPlayer player))
				return;
			if (!player.m_9236_().m_5776_())
				return;

			updateHold(player);

			UUID uuid = player.m_20148_();
			Integer soundTick = PENDING_SOUND_TICK.get(uuid);
			// The entry is removed even when the axe is no longer held, so a sound is never played
			// late for an earlier swing.
			if (soundTick != null && player.f_19797_ >= soundTick) {
				PENDING_SOUND_TICK.remove(uuid);
				if (BigAxeTags.isBigAxe(player.m_21205_()))
					playSwingSound(player);
			}

			// Holding the attack key keeps chaining swings for the local player
			Minecraft minecraft = Minecraft.m_91087_();
			if (minecraft.f_91074_ != player)
				return;
			// Releasing the key clears the chain, so swinging again needs a fresh start() from
			// elsewhere.
			if (!minecraft.f_91066_.f_92096_.m_90857_()) {
				AUTO_CHAIN.remove(uuid);
				return;
			}
			if (!AUTO_CHAIN.contains(uuid))
				return;
			// An open screen or any of these player states cancels the chain outright.
			if (minecraft.f_91080_ != null || !player.m_6084_() || player.m_5833_() || player.m_6117_()) {
				AUTO_CHAIN.remove(uuid);
				return;
			}
			if (!BigAxeTags.isBigAxe(player.m_21205_())) {
				AUTO_CHAIN.remove(uuid);
				return;
			}
			// Aiming at a block only pauses chaining; the flag stays, so swings resume once the
			// crosshair leaves the block.
			if (minecraft.f_91077_ != null && minecraft.f_91077_.m_6662_() == HitResult.Type.BLOCK)
				return;
			// Waits without clearing the chain until the previous swing's end tick is reached.
			if (!canStart(player))
				return;
			start(player);
		}
	}
}
