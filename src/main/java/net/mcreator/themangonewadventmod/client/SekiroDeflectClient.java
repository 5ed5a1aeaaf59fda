/*
 * Client-side state and drawing for a katana guard/parry feature. Messages come in through
 * handlePostureSync, handleCameraFeedback, handleAnimation and addKatanaSwingSway, and are stored
 * in static per-entity maps and in camera spring fields. Each client tick eases that state back
 * toward rest and removes entries for entities that have left the world. The camera-angle event
 * and the GUI render events then read the same state to offset the view and to draw posture bars
 * for the local player and one chosen enemy. When no world is loaded, the tick handler resets
 * everything.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.mcreator.themangonewadventmod.item.ParryMansKatanaItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SekiroDeflectClient {
	private static final TagKey<EntityType<?>> FORGE_BOSS_TAG = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge", "bosses"));
	/**
	 * Stores the result of isBossClass for each runtime class, so the reflective superclass walk
	 * runs once per class rather than every frame.
	 */
	private static final Map<Class<?>, Boolean> BOSS_CLASS_CACHE = new HashMap<>();
	private static final ResourceLocation PLAYER_ANIMATION_LAYER = new ResourceLocation("the_mango_new_advent_mod", "player_animation");
	private static final ResourceLocation POSTURE_BACKGROUND = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/sekiro/posture_background.png");
	private static final ResourceLocation POSTURE_MIDDLE = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/sekiro/posture_middle_bar.png");
	private static final ResourceLocation POSTURE_MIDDLE_HALF = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/sekiro/posture_middle_half.png");
	private static final ResourceLocation POSTURE_MIDDLE_FULL = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/sekiro/posture_middle_full.png");
	private static final ResourceLocation POSTURE_TOP = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/sekiro/posture_top.png");
	private static final ResourceLocation POSTURE_FULL_IMPACT = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/sekiro/posture_middle_bar_empact.png");
	/**
	 * Bar geometry in texture pixels. The textures are 150x7, and the fill may use columns 11
	 * through 138, centred on column 75. Each side can grow by up to 64 columns, and 75-11 and
	 * 139-75 both equal 64.
	 */
	private static final int BAR_WIDTH = 150;
	private static final int BAR_HEIGHT = 7;
	private static final int FILL_LEFT = 11;
	private static final int FILL_RIGHT_EXCLUSIVE = 139;
	private static final int FILL_CENTER = 75;
	private static final int FILL_HALF_WIDTH = 64;
	private static final long FULL_IMPACT_DURATION_NANOS = 460_000_000L;
	/**
	 * Keyed by entity id. Entries are created on the first sync or animation message and removed
	 * by onClientTick once the id no longer resolves.
	 */
	private static final Map<Integer, ClientPostureState> POSTURE_STATES = new HashMap<>();
	private static final Map<Integer, PlayerActionState> ACTION_STATES = new HashMap<>();
	/**
	 * Each axis is a spring offset in degrees added to the view. Impulses add to the velocity, and
	 * onClientTick pulls the offset back toward zero.
	 */
	private static float cameraYaw;
	private static float cameraYawVelocity;
	private static float cameraPitch;
	private static float cameraPitchVelocity;
	private static float cameraRoll;
	private static float cameraRollVelocity;
	private static float shakeAmplitude;
	private static int shakeTicks;
	/**
	 * A start of 0 means no deathblow zoom is running.
	 */
	private static long deathblowZoomStartNanos = 0L;
	private static float deathblowZoomPeak = 0.0F;
	private static final long DEATHBLOW_ZOOM_IN_NANOS = 260_000_000L;
	private static final long DEATHBLOW_ZOOM_HOLD_NANOS = 170_000_000L;
	private static final long DEATHBLOW_ZOOM_OUT_NANOS = 430_000_000L;
	/**
	 * A value of -1 means no enemy is tracked. lastEnemyVisibleTicks counts down each tick, and
	 * enemyHudAlpha eases toward 1 while it is positive.
	 */
	private static int lastEnemyEntityId = -1;
	private static int lastEnemyVisibleTicks = 0;
	private static float enemyHudAlpha = 0.0F;

	private SekiroDeflectClient() {
	}

	/**
	 * Example: posture 50 with maxPosture 100 gives ratio 0.5. A maxPosture of zero or less forces
	 * ratio to 0, so the division is never used with a zero denominator.
	 */
	public static void handlePostureSync(int entityId, float posture, float maxPosture, boolean broken, int pulse) {
		ClientPostureState state = POSTURE_STATES.computeIfAbsent(entityId, id -> new ClientPostureState());
		float oldRatio = state.targetRatio;
		boolean wasBroken = state.broken;
		float ratio = maxPosture <= 0.0F ? 0.0F : Mth.m_14036_(posture / maxPosture, 0.0F, 1.0F);
		state.posture = posture;
		// The stored maximum is at least 1, but the ratio above was taken from the raw value.
		state.maxPosture = Math.max(1.0F, maxPosture);
		state.broken = broken;
		state.targetRatio = ratio;
		// The impact animation restarts only on an upward crossing of 0.995, or when the entity
		// becomes broken, so staying full does not retrigger it.
		if (ratio >= 0.995F && oldRatio < 0.995F || broken && !wasBroken) {
			state.fullImpactStartNanos = System.nanoTime();
		}
		if (ratio > oldRatio + 0.0001F) {
			// Example: a rise from 0.2 to 0.5 gives (0.3*5)=1.5 as the strength input, and 8 flash
			// ticks unless pulse is 3 (10) or 4 (14).
			state.flashTicks = pulse == 4 ? 14 : (pulse == 3 ? 10 : 8);
			state.flashStrength = Mth.m_14036_((ratio - oldRatio) * 5.0F, 0.24F, 1.0F);
		}
		// Pulse 4 overrides the flash even when the ratio did not rise.
		if (pulse == 4) {
			state.flashTicks = 16;
			state.flashStrength = 1.0F;
		}
		state.pulse = pulse;
		Minecraft minecraft = Minecraft.m_91087_();
		// An enemy is only tracked when the id is not the local player, its posture is above zero,
		// and pulse is 1, 3 or 4. Broken enemies stay shown longer: 140 ticks instead of 120.
		if (minecraft.f_91074_ != null && entityId != minecraft.f_91074_.m_19879_() && ratio > 0.0F && (pulse == 1 || pulse == 3 || pulse == 4)) {
			lastEnemyEntityId = entityId;
			lastEnemyVisibleTicks = broken ? 140 : 120;
		}
	}

	/**
	 * Unknown ids report false.
	 */
	public static boolean isPostureBrokenClient(int entityId) {
		ClientPostureState state = POSTURE_STATES.get(entityId);
		return state != null && state.broken;
	}

	public static void handleCameraFeedback(int entityId, float yaw, float pitch, float roll, float shake, int ticks, float zoom) {
		Minecraft minecraft = Minecraft.m_91087_();
		// Feedback aimed at any other entity id is ignored.
		if (minecraft.f_91074_ == null || minecraft.f_91074_.m_19879_() != entityId)
			return;
		pushCameraImpulse(yaw, pitch, roll, shake, ticks);
		// A positive zoom restarts the zoom timeline from now, replacing any zoom already in
		// progress.
		if (zoom > 0.0F) {
			deathblowZoomPeak = zoom;
			deathblowZoomStartNanos = System.nanoTime();
		}
	}

	/**
	 * Odd combos sway one way and even combos the other, with magnitude growing up to combo 5. Any
	 * other value only adds the small -0.05 pitch nudge.
	 */
	public static void addKatanaSwingSway(int combo) {
		float yaw = switch (combo) {
			case 1 -> 0.58F;
			case 2 -> -0.66F;
			case 3 -> 0.74F;
			case 4 -> -0.82F;
			case 5 -> 0.94F;
			default -> 0.0F;
		};
		float roll = switch (combo) {
			case 1 -> 0.22F;
			case 2 -> -0.25F;
			case 3 -> 0.29F;
			case 4 -> -0.32F;
			case 5 -> 0.37F;
			default -> 0.0F;
		};
		pushCameraImpulse(yaw, -0.05F, roll, 0.0F, 0);
	}

	private static void pushCameraImpulse(float yaw, float pitch, float roll, float shake, int ticks) {
		cameraYawVelocity += yaw;
		cameraPitchVelocity += pitch;
		cameraRollVelocity += roll;
		// Velocities add up, but shake takes the larger value, so a weak shake never shortens or
		// weakens a stronger one that is running.
		shakeAmplitude = Math.max(shakeAmplitude, shake);
		shakeTicks = Math.max(shakeTicks, ticks);
	}

	/**
	 * The zoom timeline is 260 ms of smoothstep ease-in, 170 ms at peak, then 430 ms of smoothstep
	 * ease-out, 860 ms in all. Example: 130 ms in, t is 0.5, smooth is 0.5*0.5*2=0.5, so half the
	 * peak is returned. The fields reset once the ease-out finishes.
	 */
	public static float getDeathblowZoomAmount() {
		if (deathblowZoomStartNanos <= 0L || deathblowZoomPeak <= 0.0F)
			return 0.0F;
		long elapsed = System.nanoTime() - deathblowZoomStartNanos;
		// A clock reading earlier than the start yields no zoom rather than a negative value.
		if (elapsed < 0L)
			return 0.0F;
		if (elapsed < DEATHBLOW_ZOOM_IN_NANOS) {
			float t = Mth.m_14036_(elapsed / (float) DEATHBLOW_ZOOM_IN_NANOS, 0.0F, 1.0F);
			float smooth = t * t * (3.0F - 2.0F * t);
			return deathblowZoomPeak * smooth;
		}
		long afterIn = elapsed - DEATHBLOW_ZOOM_IN_NANOS;
		if (afterIn < DEATHBLOW_ZOOM_HOLD_NANOS)
			return deathblowZoomPeak;
		long outElapsed = afterIn - DEATHBLOW_ZOOM_HOLD_NANOS;
		if (outElapsed >= DEATHBLOW_ZOOM_OUT_NANOS) {
			deathblowZoomStartNanos = 0L;
			deathblowZoomPeak = 0.0F;
			return 0.0F;
		}
		float t = Mth.m_14036_(outElapsed / (float) DEATHBLOW_ZOOM_OUT_NANOS, 0.0F, 1.0F);
		float smooth = t * t * (3.0F - 2.0F * t);
		return deathblowZoomPeak * (1.0F - smooth);
	}

	@SubscribeEvent
	public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null || minecraft.f_91074_ == null)
			return;
		// Game time plus the partial tick keeps the shake continuous between ticks.
		float time = minecraft.f_91073_.m_46467_() + minecraft.m_91296_();
		float shakeYaw = 0.0F;
		float shakePitch = 0.0F;
		float shakeRoll = 0.0F;
		// Two sines at unrelated frequencies and phases per axis give an irregular wobble. The
		// spring offsets are always added, but shake only while ticks remain and amplitude exceeds
		// 0.001.
		if (shakeTicks > 0 && shakeAmplitude > 0.001F) {
			shakeYaw = (Mth.m_14031_(time * 6.1F) * 0.65F + Mth.m_14031_(time * 10.7F + 0.7F) * 0.35F) * shakeAmplitude;
			shakePitch = (Mth.m_14031_(time * 7.7F + 1.4F) * 0.62F + Mth.m_14031_(time * 12.3F + 0.2F) * 0.28F) * shakeAmplitude;
			shakeRoll = Mth.m_14031_(time * 6.8F + 2.1F) * shakeAmplitude * 0.42F;
		}
		event.setYaw(event.getYaw() + cameraYaw + shakeYaw);
		event.setPitch(event.getPitch() + cameraPitch + shakePitch);
		event.setRoll(event.getRoll() + cameraRoll + shakeRoll);
	}

	// Animation codes: 0 guard start, 1 guard end, 2/3 parry variants, 4 posture full
	public static void handleAnimation(int entityId, int animation) {
		// Each code sets an action and a deadline in game ticks: guard start lasts 7, parry 14,
		// posture full 50. onClientTick acts when the deadline passes.
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;
		Entity entity = minecraft.f_91073_.m_6815_(entityId);
		if (!(entity instanceof AbstractClientPlayer player))
			return;
		PlayerActionState state = ACTION_STATES.computeIfAbsent(entityId, id -> new PlayerActionState());
		long now = minecraft.f_91073_.m_46467_();
		// While a posture-full action is within its 50 ticks, only another code 4 gets through, so
		// guard and parry messages cannot cut it short.
		if (state.action == Action.POSTURE_FULL && now < state.nextActionTick && animation != 4)
			return;
		// Guard end drops the state at once. The animation is cleared only if this class's
		// playback is still the active one.
		if (animation == 1) {
			state.guarding = false;
			clearOwnedAnimation(player, state);
			ACTION_STATES.remove(entityId);
		} else if (animation == 0) {
			state.guarding = true;
			state.action = Action.GUARD_START;
			state.nextActionTick = now + 7L;
			playAnimation(player, state, "sekiro_katana_guard");
		} else if (animation == 2 || animation == 3) {
			state.guarding = true;
			state.action = Action.PARRY;
			state.nextActionTick = now + 14L;
			playAnimation(player, state, animation == 2 ? "sekiro_katana_parry_1" : "sekiro_katana_parry_2");
		} else if (animation == 4) {
			state.guarding = false;
			state.action = Action.POSTURE_FULL;
			state.nextActionTick = now + 50L;
			playAnimation(player, state, "sekiro_katana_posture_full");
		}
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the END phase is handled, so the springs advance once per tick.
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		// With no world loaded, all maps and camera fields are reset, so ids and motion from a
		// previous world do not carry over.
		if (minecraft.f_91073_ == null) {
			POSTURE_STATES.clear();
			ACTION_STATES.clear();
			cameraYaw = 0.0F;
			cameraYawVelocity = 0.0F;
			cameraPitch = 0.0F;
			cameraPitchVelocity = 0.0F;
			cameraRoll = 0.0F;
			cameraRollVelocity = 0.0F;
			shakeAmplitude = 0.0F;
			shakeTicks = 0;
			deathblowZoomStartNanos = 0L;
			deathblowZoomPeak = 0.0F;
			lastEnemyEntityId = -1;
			lastEnemyVisibleTicks = 0;
			enemyHudAlpha = 0.0F;
			return;
		}

		// Spring-damper step. Example: a yaw impulse of 0.58 from rest gives velocity 0.406 and
		// yaw 0.406 on the first tick. On the next tick the velocity is
		// (0.406-0.406*0.23)*0.7≈0.219 and yaw≈0.625, after which the spring pulls it back.
		float spring = 0.23F;
		float damping = 0.70F;
		cameraYawVelocity += (-cameraYaw * spring);
		cameraPitchVelocity += (-cameraPitch * spring);
		cameraRollVelocity += (-cameraRoll * spring);
		cameraYawVelocity *= damping;
		cameraPitchVelocity *= damping;
		cameraRollVelocity *= damping;
		cameraYaw += cameraYawVelocity;
		cameraPitch += cameraPitchVelocity;
		cameraRoll += cameraRollVelocity;
		// Snapping tiny values to zero stops an endless sub-pixel drift.
		if (Math.abs(cameraYaw) < 0.001F && Math.abs(cameraYawVelocity) < 0.001F) {
			cameraYaw = 0.0F;
			cameraYawVelocity = 0.0F;
		}
		if (Math.abs(cameraPitch) < 0.001F && Math.abs(cameraPitchVelocity) < 0.001F) {
			cameraPitch = 0.0F;
			cameraPitchVelocity = 0.0F;
		}
		if (Math.abs(cameraRoll) < 0.001F && Math.abs(cameraRollVelocity) < 0.001F) {
			cameraRoll = 0.0F;
			cameraRollVelocity = 0.0F;
		}
		// Shake loses 24% per tick while its ticks last, then 45% per tick afterwards.
		if (shakeTicks > 0) {
			shakeTicks--;
			shakeAmplitude *= 0.76F;
		} else {
			shakeAmplitude *= 0.55F;
		}

		if (lastEnemyVisibleTicks > 0)
			lastEnemyVisibleTicks--;
		float enemyAlphaTarget = lastEnemyVisibleTicks > 0 ? 1.0F : 0.0F;
		// Each tick closes 22% of the gap to the target, giving a fade in or out rather than a
		// pop.
		enemyHudAlpha += (enemyAlphaTarget - enemyHudAlpha) * 0.22F;

		for (ClientPostureState state : POSTURE_STATES.values()) {
			state.displayRatio = Mth.m_14179_(0.24F, state.displayRatio, state.targetRatio);
			// Snapping within 0.001 makes the displayed value end exactly on the target.
			if (Math.abs(state.displayRatio - state.targetRatio) < 0.001F)
				state.displayRatio = state.targetRatio;
			if (state.flashTicks > 0)
				state.flashTicks--;
		}

		// An explicit iterator allows entries to be removed while looping. A state whose id is no
		// longer a client player is discarded.
		Iterator<Map.Entry<Integer, PlayerActionState>> iterator = ACTION_STATES.entrySet().iterator();
		long now = minecraft.f_91073_.m_46467_();
		while (iterator.hasNext()) {
			Map.Entry<Integer, PlayerActionState> entry = iterator.next();
			Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
			if (!(entity instanceof AbstractClientPlayer player)) {
				iterator.remove();
				continue;
			}
			PlayerActionState state = entry.getValue();
			// When a timed action ends, a player still guarding switches to the looping hold
			// animation. GUARD_HOLD has no deadline, so it lasts until a code 1 arrives.
			if (state.action == Action.GUARD_START && now >= state.nextActionTick) {
				if (state.guarding) {
					state.action = Action.GUARD_HOLD;
					playAnimation(player, state, "sekiro_katana_guard_ing");
				} else {
					clearOwnedAnimation(player, state);
					iterator.remove();
				}
			} else if (state.action == Action.PARRY && now >= state.nextActionTick) {
				if (state.guarding) {
					state.action = Action.GUARD_HOLD;
					playAnimation(player, state, "sekiro_katana_guard_ing");
				} else {
					clearOwnedAnimation(player, state);
					iterator.remove();
				}
			} else if (state.action == Action.POSTURE_FULL && now >= state.nextActionTick) {
				clearOwnedAnimation(player, state);
				iterator.remove();
			}
		}
		// Posture states are dropped for ids that no longer resolve in the world.
		POSTURE_STATES.entrySet().removeIf(entry -> minecraft.f_91073_.m_6815_(entry.getKey()) == null);
	}

	/**
	 * Cancels the experience bar overlay under the same conditions that make renderPlayerPosture
	 * draw, so the posture bar is drawn near the bottom centre in its place.
	 */
	@SubscribeEvent
	public static void onRenderOverlayPre(RenderGuiOverlayEvent.Pre event) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || !(minecraft.f_91074_.m_21205_().m_41720_() instanceof ParryMansKatanaItem))
			return;
		if (!event.getOverlay().id().equals(VanillaGuiOverlay.EXPERIENCE_BAR.id()))
			return;
		ClientPostureState state = POSTURE_STATES.get(minecraft.f_91074_.m_19879_());
		if (state == null)
			return;
		if (state.targetRatio > 0.001F || state.broken)
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Post event) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.f_91066_.f_92062_)
			return;
		GuiGraphics graphics = event.getGuiGraphics();
		int width = event.getWindow().m_85445_();
		int height = event.getWindow().m_85446_();
		renderPlayerPosture(minecraft, graphics, width, height);
		renderEnemyPosture(minecraft, graphics, width, height);
	}

	private static void renderPlayerPosture(Minecraft minecraft, GuiGraphics graphics, int width, int height) {
		if (!(minecraft.f_91074_.m_21205_().m_41720_() instanceof ParryMansKatanaItem))
			return;
		ClientPostureState state = POSTURE_STATES.get(minecraft.f_91074_.m_19879_());
		if (state == null || state.targetRatio <= 0.001F && !state.broken)
			return;
		// Centred horizontally, 31 pixels above the bottom of the scaled window.
		int x = width / 2 - BAR_WIDTH / 2;
		int y = height - 31;
		drawPostureBar(minecraft, graphics, state, x, y, 1.0F);
	}

	/**
	 * Target choice: first the recently synced enemy, if it passes m_6084_ and is within the 24*24
	 * squared-distance bound. Otherwise the entity under the crosshair, but only if it has visible
	 * posture.
	 */
	private static void renderEnemyPosture(Minecraft minecraft, GuiGraphics graphics, int width, int height) {
		if (!(minecraft.f_91074_.m_21205_().m_41720_() instanceof ParryMansKatanaItem))
			return;
		LivingEntity target = null;
		if (lastEnemyEntityId >= 0 && lastEnemyVisibleTicks > 0) {
			Entity entity = minecraft.f_91073_.m_6815_(lastEnemyEntityId);
			if (entity instanceof LivingEntity living && living.m_6084_() && minecraft.f_91074_.m_20280_(living) <= 24.0 * 24.0)
				target = living;
		}
		if (target == null) {
			LivingEntity looked = findLookTarget(minecraft);
			if (looked != null) {
				ClientPostureState lookedState = POSTURE_STATES.get(looked.m_19879_());
				if (lookedState != null && (lookedState.targetRatio > 0.001F || lookedState.broken))
					target = looked;
			}
		}
		if (target == null)
			return;
		ClientPostureState state = POSTURE_STATES.get(target.m_19879_());
		if (state == null || state.targetRatio <= 0.001F && !state.broken)
			return;
		float alpha = Mth.m_14036_(enemyHudAlpha, 0.0F, 1.0F);
		// Nothing is drawn once the fade has reached near zero and the visibility timer has also
		// run out.
		if (alpha <= 0.01F && lastEnemyVisibleTicks <= 0)
			return;
		int x = width / 2 - BAR_WIDTH / 2;
		int y = 64;
		// Non-boss targets get their name 11 pixels above the bar. The alpha goes in the top byte
		// of the colour, with orange-red used when broken.
		if (!isBossTarget(target)) {
			String name = target.m_5446_().getString();
			int nameX = width / 2 - minecraft.f_91062_.m_92895_(name) / 2;
			int textAlpha = Mth.m_14045_(Math.round(alpha * 255.0F), 0, 255);
			graphics.m_280056_(minecraft.f_91062_, name, nameX, y - 11, (textAlpha << 24) | (state.broken ? 0xFF6A3D : 0xE6E6E6), true);
		}
		drawPostureBar(minecraft, graphics, state, x, y, alpha);
	}

	/**
	 * Checks in cost order: the forge:bosses tag, then two vanilla types, then the cached
	 * reflective check.
	 */
	private static boolean isBossTarget(LivingEntity target) {
		if (target == null)
			return false;
		if (target.m_6095_().m_204039_(FORGE_BOSS_TAG) || target instanceof EnderDragon || target instanceof WitherBoss)
			return true;
		return BOSS_CLASS_CACHE.computeIfAbsent(target.getClass(), SekiroDeflectClient::isBossClass);
	}

	/**
	 * Walks the class chain up to Object. A class counts as a boss if any class in the chain has
	 * "boss" in its simple name, ignoring case, or declares a field whose type is assignable to
	 * BossEvent.
	 */
	private static boolean isBossClass(Class<?> type) {
		for (Class<?> cursor = type; cursor != null && cursor != Object.class; cursor = cursor.getSuperclass()) {
			if (cursor.getSimpleName().toLowerCase().contains("boss"))
				return true;
			for (Field field : cursor.getDeclaredFields()) {
				if (BossEvent.class.isAssignableFrom(field.getType()))
					return true;
			}
		}
		return false;
	}

	private static void drawPostureBar(Minecraft minecraft, GuiGraphics graphics, ClientPostureState state, int x, int y, float alpha) {
		float ratio = Mth.m_14036_(state.displayRatio, 0.0F, 1.0F);
		int drawX = x;
		int drawY = y;
		// Jitter: time%3-1 steps through -1, 0 and +1 horizontally at 0.92 or above, or when
		// broken. Broken bars also jitter vertically, changing every 2 ticks.
		if (ratio >= 0.92F || state.broken) {
			long time = minecraft.f_91073_.m_46467_();
			drawX += (int) (time % 3L) - 1;
			if (state.broken)
				drawY += (int) ((time / 2L) % 3L) - 1;
		}

		// Layers are drawn back to front: background, centred fill, impact flash, then top frame.
		// The shader colour is reset to opaque at the end, so later GUI drawing is not tinted.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		float renderAlpha = Mth.m_14036_(alpha, 0.0F, 1.0F);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, renderAlpha);
		graphics.m_280163_(POSTURE_BACKGROUND, drawX, drawY, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
		ResourceLocation middleTexture;
		// 10/12≈0.833 selects the full texture, and 7/12≈0.583 selects the half texture.
		if (ratio >= 10.0F / 12.0F) {
			middleTexture = POSTURE_MIDDLE_FULL;
		} else if (ratio >= 7.0F / 12.0F) {
			middleTexture = POSTURE_MIDDLE_HALF;
		} else {
			middleTexture = POSTURE_MIDDLE;
		}
		drawCenteredPostureFill(graphics, middleTexture, drawX, drawY, ratio);
		drawFullPostureImpact(graphics, state, drawX, drawY, renderAlpha);
		// The impact passes change the shader colour, so the alpha is set again before drawing the
		// frame.
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, renderAlpha);
		graphics.m_280163_(POSTURE_TOP, drawX, drawY, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	private static void drawCenteredPostureFill(GuiGraphics graphics, ResourceLocation texture, int x, int y, float ratio) {
		// Example: ratio 0.5 gives half 32. The left slice then covers columns 43..74 and the
		// right slice 75..106. At ratio 1, half is 64, so the slices cover 11..74 and 75..138.
		int half = Mth.m_14045_(Math.round(FILL_HALF_WIDTH * Mth.m_14036_(ratio, 0.0F, 1.0F)), 0, FILL_HALF_WIDTH);
		if (half <= 0)
			return;
		int leftSource = Math.max(FILL_LEFT, FILL_CENTER - half);
		int leftWidth = FILL_CENTER - leftSource;
		if (leftWidth > 0)
			graphics.m_280163_(texture, x + leftSource, y, leftSource, 0.0F, leftWidth, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);

		int rightWidth = Math.min(half, FILL_RIGHT_EXCLUSIVE - FILL_CENTER);
		if (rightWidth > 0)
			graphics.m_280163_(texture, x + FILL_CENTER, y, FILL_CENTER, 0.0F, rightWidth, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
	}

	/**
	 * The effect runs for 460 ms from fullImpactStartNanos and is cleared when it has expired or
	 * the clock reads earlier than the start. Three passes lag by 0.16, 0.08 and 0, with strengths
	 * 0.20, 0.38 and 0.92, forming trailing echoes.
	 */
	private static void drawFullPostureImpact(GuiGraphics graphics, ClientPostureState state, int x, int y, float baseAlpha) {
		if (state.fullImpactStartNanos <= 0L)
			return;
		long elapsed = System.nanoTime() - state.fullImpactStartNanos;
		if (elapsed < 0L || elapsed >= FULL_IMPACT_DURATION_NANOS) {
			state.fullImpactStartNanos = 0L;
			return;
		}

		float t = Mth.m_14036_(elapsed / (float) FULL_IMPACT_DURATION_NANOS, 0.0F, 1.0F);
		drawImpactPass(graphics, x, y, baseAlpha, Mth.m_14036_(t - 0.16F, 0.0F, 1.0F), 0.20F);
		drawImpactPass(graphics, x, y, baseAlpha, Mth.m_14036_(t - 0.08F, 0.0F, 1.0F), 0.38F);
		drawImpactPass(graphics, x, y, baseAlpha, t, 0.92F);
	}

	/**
	 * Example: at t=0.5, eased is 1-0.125=0.875, giving scaleX≈1.72, and fade is 0.25. scaleX
	 * reaches 1.82 at t=1, where fade is 0, so the pass disappears while fully stretched.
	 */
	private static void drawImpactPass(GuiGraphics graphics, int x, int y, float baseAlpha, float t, float strength) {
		float eased = 1.0F - (float) Math.pow(1.0F - t, 3.0D);
		float fade = 1.0F - Mth.m_14036_(t, 0.0F, 1.0F);
		fade *= fade;
		float passAlpha = Mth.m_14036_(baseAlpha * strength * fade, 0.0F, 1.0F);
		if (passAlpha <= 0.005F)
			return;

		float scaleX = 1.0F + 0.82F * eased;
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, passAlpha);
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(x + BAR_WIDTH * 0.5F, y + BAR_HEIGHT * 0.5F, 0.0F);
		graphics.m_280168_().m_85841_(scaleX, 1.0F, 1.0F);
		graphics.m_280168_().m_252880_(-BAR_WIDTH * 0.5F, -BAR_HEIGHT * 0.5F, 0.0F);
		// The texture is drawn at 0,0, so its placement comes from the transforms above: offsets
		// of x and y plus half the bar size, with the scale applied between them.
		graphics.m_280163_(POSTURE_FULL_IMPACT, 0, 0, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
		graphics.m_280168_().m_85849_();
	}

	/**
	 * Looks along the view up to 18 blocks, searching a box around that segment grown by 3. Each
	 * candidate is aimed at 55% of its height, must lie within a cone where dot ≥ 0.965 (about 15
	 * degrees), and must pass m_142582_.
	 */
	private static LivingEntity findLookTarget(Minecraft minecraft) {
		LivingEntity player = minecraft.f_91074_;
		float partialTick = minecraft.m_91296_();
		Vec3 eye = player.m_20299_(partialTick);
		Vec3 look = player.m_20252_(partialTick).m_82541_();
		double range = 18.0D;
		Vec3 end = eye.m_82549_(look.m_82490_(range));
		AABB box = new AABB(eye, end).m_82400_(3.0D);
		LivingEntity best = null;
		double bestScore = Double.MAX_VALUE;
		for (LivingEntity candidate : minecraft.f_91073_.m_6443_(LivingEntity.class, box, entity -> entity.m_6084_() && entity != player)) {
			Vec3 target = new Vec3(candidate.m_20185_(), candidate.m_20186_() + candidate.m_20206_() * 0.55D, candidate.m_20189_());
			Vec3 toTarget = target.m_82546_(eye);
			double distance = toTarget.m_82553_();
			if (distance <= 0.001D || distance > range)
				continue;
			Vec3 direction = toTarget.m_82490_(1.0D / distance);
			double dot = look.m_82526_(direction);
			if (dot < 0.965D || !player.m_142582_(candidate))
				continue;
			// Angle dominates the score. Example: dot 0.99 at 10 blocks scores 0.2+0.25=0.45,
			// while dot 0.97 at 2 blocks scores 0.6+0.05=0.65, so the more centred but farther
			// entity wins.
			double score = (1.0D - dot) * 20.0D + distance * 0.025D;
			if (score < bestScore) {
				bestScore = score;
				best = candidate;
			}
		}
		return best;
	}

	/**
	 * Does nothing if the registered layer or the named animation is missing. Otherwise the
	 * registered layer's animation is replaced with a fresh wrapper layer, and the wrapper is
	 * remembered in state.
	 */
	private static void playAnimation(AbstractClientPlayer player, PlayerActionState state, String animationName) {
		ModifierLayer<IAnimation> layer = getAnimationLayer(player);
		if (layer == null)
			return;
		KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", animationName));
		if (animation == null)
			return;
		KeyframeAnimationPlayer playerAnimation = new KeyframeAnimationPlayer(animation).setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL)
				.setFirstPersonConfiguration(new FirstPersonConfiguration().setShowRightArm(true).setShowLeftArm(true).setShowRightItem(true).setShowLeftItem(true));
		// A new wrapper per call gives each playback a distinct identity, which
		// clearOwnedAnimation compares against.
		ModifierLayer<IAnimation> playback = new ModifierLayer<>();
		playback.setAnimation(playerAnimation);
		layer.setAnimation(playback);
		state.playback = playback;
	}

	private static ModifierLayer<IAnimation> getAnimationLayer(AbstractClientPlayer player) {
		return (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(PLAYER_ANIMATION_LAYER);
	}

	/**
	 * The layer is cleared only if it still holds this state's playback, so an animation set since
	 * then by something else is left alone. The reference is dropped either way.
	 */
	private static void clearOwnedAnimation(AbstractClientPlayer player, PlayerActionState state) {
		if (state.playback == null)
			return;
		ModifierLayer<IAnimation> layer = getAnimationLayer(player);
		if (layer != null && layer.getAnimation() == state.playback)
			layer.setAnimation(null);
		state.playback = null;
	}

	/**
	 * GUARD_START, PARRY and POSTURE_FULL carry deadlines checked in onClientTick. GUARD_HOLD ends
	 * only on a guard-end code.
	 */
	private enum Action {
		GUARD_START,
		GUARD_HOLD,
		PARRY,
		POSTURE_FULL
	}

	/**
	 * targetRatio is the latest synced ratio. displayRatio is the eased value that the bars draw.
	 */
	private static final class ClientPostureState {
		private float posture = 0.0F;
		private float maxPosture = 1.0F;
		private float targetRatio = 0.0F;
		private float displayRatio = 0.0F;
		private boolean broken = false;
		private int flashTicks = 0;
		private float flashStrength = 0.0F;
		private long fullImpactStartNanos = 0L;
		private int pulse = 0;
	}

	/**
	 * playback is the wrapper layer this class last installed for the player, or null after
	 * clearing.
	 */
	private static final class PlayerActionState {
		private boolean guarding = false;
		private Action action = Action.GUARD_START;
		private long nextActionTick = 0L;
		private ModifierLayer<IAnimation> playback;
	}
}
