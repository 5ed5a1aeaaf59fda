/*
 * Drives the client-side visuals of a slide for each player on every player tick. When sliding
 * begins it plays a start animation and a looping sound, and a few ticks later it switches to a
 * looping animation. While the slide lasts it spawns trail particles, and when it ends it plays an
 * end animation and stops the sound. SlideMovementSystem.isSliding decides whether a player is
 * sliding, and STATES holds each player's progress keyed by UUID. An entry is created on the first
 * sliding tick and removed on the first non-sliding tick, so the start and end steps each run once
 * per slide.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.procedures.SlideMovementSystem;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class SlideAnimationTrigger {

	/**
	 * Sliding ticks counted before the start clip gives way to the loop; the counter is
	 * incremented before this check, so the loop begins on the fifth sliding tick.
	 */
	private static final int START_TO_LOOP_TICKS = 5;
	/**
	 * Tick offset passed to the loop's KeyframeAnimationPlayer.
	 */
	private static final int LOOP_START_TICK = 10;

	/**
	 * Per-player slide progress; an entry's presence is what marks a slide as in progress.
	 */
	private static final Map<UUID, SlideVisualState> STATES = new HashMap<>();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

		// Acts once per tick, in the END phase.
		if (event.phase != TickEvent.Phase.END)
			return;

		Player player = event.player;

		if (!player.m_9236_().m_5776_())
			return;

		// The animation and sound calls below need an AbstractClientPlayer.
		if (!(player instanceof AbstractClientPlayer clientPlayer))
			return;

		UUID uuid = player.m_20148_();
		boolean sliding = isSlideEffect(player);
		SlideVisualState state = STATES.get(uuid);

		if (sliding) {

			// No entry means this is the first sliding tick, so the start clip and the loop sound
			// are triggered once here.
			if (state == null) {
				state = new SlideVisualState();
				STATES.put(uuid, state);

				playStart(clientPlayer);
				SlideLoopSound.start(clientPlayer);
			}

			// Runs every tick, so a loop sound that has finished or is no longer active is started
			// again, subject to the restart guard in SlideLoopSound.
			SlideLoopSound.ensurePlaying(clientPlayer);

			state.ticks++;

			// loopStarted keeps playLoop from running again on every later sliding tick.
			if (!state.loopStarted && state.ticks >= START_TO_LOOP_TICKS) {
				state.loopStarted = true;
				playLoop(clientPlayer);
			}

			spawnSlideParticles(clientPlayer);

		} else if (state != null) {
			// The entry is removed first, so a later sliding tick starts a fresh slide with ticks
			// back at zero.
			STATES.remove(uuid);

			playEnd(clientPlayer);
			SlideLoopSound.stop(clientPlayer);
		}
	}

	private static boolean isSlideEffect(Player player) {
		return SlideMovementSystem.isSliding(player);
	}

	/**
	 * Looks up this mod's player_animation entry in the player's associated animation data and
	 * casts it to a ModifierLayer; a null result makes every play method a no-op.
	 */
	private static ModifierLayer<IAnimation> getLayer(AbstractClientPlayer player) {
		return (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
				.get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
	}

	private static void playStart(AbstractClientPlayer player) {
		ModifierLayer<IAnimation> layer = getLayer(player);
		if (layer == null)
			return;

		KeyframeAnimation anim = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", "slide_start"));
		if (anim == null)
			return;

		// Fades into the start clip over 2 ticks with ease-in-out; a missing layer or clip skips
		// the visual silently.
		layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(2, Ease.INOUTQUAD), new KeyframeAnimationPlayer(anim), true);
	}

	private static void playLoop(AbstractClientPlayer player) {
		ModifierLayer<IAnimation> layer = getLayer(player);
		if (layer == null)
			return;

		KeyframeAnimation anim = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", "slide_ing"));
		if (anim == null)
			return;

		// Set directly with no fade, unlike start and end, so the switch from the start clip is
		// immediate.
		layer.setAnimation(new KeyframeAnimationPlayer(anim, LOOP_START_TICK));
	}

	private static void playEnd(AbstractClientPlayer player) {
		ModifierLayer<IAnimation> layer = getLayer(player);
		if (layer == null)
			return;

		KeyframeAnimation anim = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", "slide_end"));
		if (anim == null)
			return;

		// Three-tick fade into the end clip.
		layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(3, Ease.INOUTQUAD), new KeyframeAnimationPlayer(anim));
	}

	private static void spawnSlideParticles(AbstractClientPlayer player) {
		if (!player.m_20096_())
			return;

		// only every other tick
		if ((player.f_19797_ & 1) != 0)
			return;

		Vec3 motion = player.m_20184_();
		// Only horizontal motion counts. For example, motion (0.3, y, 0.4) gives a speed of 0.5.
		// Anything under 0.08 spawns nothing, which also keeps the division below away from zero.
		double horizontalSpeed = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
		if (horizontalSpeed < 0.08D)
			return;

		// Unit direction of travel; with the example above it is (0.6, 0.8).
		double dirX = motion.f_82479_ / horizontalSpeed;
		double dirZ = motion.f_82481_ / horizontalSpeed;

		// Spawn point 0.45 blocks behind the player along that direction, so the particles trail
		// the slide.
		double backX = player.m_20185_() - dirX * 0.45D;
		double backZ = player.m_20189_() - dirZ * 0.45D;

		// Samples the block state 0.15 below the player's position; it supplies the texture for
		// the block particles.
		BlockPos below = BlockPos.m_274561_(player.m_20185_(), player.m_20186_() - 0.15D, player.m_20189_());
		BlockState floor = player.m_9236_().m_8055_(below);

		if (!floor.m_60795_()) {
			for (int i = 0; i < 2; i++) {
				// Each of the two particles gets a random sideways offset of up to 0.175 either
				// way on X and Z. Its velocity points back against the travel direction, with a
				// small upward push.
				double sideX = (player.m_217043_().m_188500_() - 0.5D) * 0.35D;
				double sideZ = (player.m_217043_().m_188500_() - 0.5D) * 0.35D;

				player.m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, floor), backX + sideX, player.m_20186_() + 0.05D, backZ + sideZ, -dirX * 0.12D,
						0.06D, -dirZ * 0.12D);
			}
		}

		// Combined with the even-tick filter above, this second particle type appears only on
		// every fourth tick and drifts slowly backward.
		if (player.f_19797_ % 4 == 0) {
			player.m_9236_().m_7106_(ParticleTypes.f_123796_, backX, player.m_20186_() + 0.08D, backZ, -dirX * 0.04D, 0.01D, -dirZ * 0.04D);
		}
	}

	/**
	 * ticks counts sliding ticks since the entry was created; loopStarted records whether playLoop
	 * has already run.
	 */
	private static class SlideVisualState {
		private int ticks = 0;
		private boolean loopStarted = false;
	}
}
