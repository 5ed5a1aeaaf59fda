package net.mcreator.themangonewadventmod.mobitem;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import java.io.Reader;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemAnimationHandler {
	/**
	 * WeakHashMap keys let unloaded entities drop out without explicit cleanup.
	 */
	private static final Map<LivingEntity, SpecialVisualState> SPECIAL_STATES = new WeakHashMap<>();
	// Synced visual windows, keyed by entity id.
	private static final Map<Integer, SyncedVisualState> SYNCED_SPECIAL_STATES = new HashMap<>();
	private static final Map<String, String> EXTERNAL_ANIMATION_CACHE = new HashMap<>();

	public record AnimationFrame(String animation, float tick, float yawSpeed, float tunnelPitch, float tunnelSpin) {
		public AnimationFrame(String animation, float tick) {
			this(animation, tick, 0.0F, 0.0F, 0.0F);
		}

		public AnimationFrame(String animation, float tick, float yawSpeed) {
			this(animation, tick, yawSpeed, 0.0F, 0.0F);
		}
	}

	private static final class SyncedVisualState {
		private int mode;
		private int startTick;
		private int endTick;
	}

	private static final class SpecialVisualState {
		private int mode = -1;
		private int startTick = 0;
		private int keepUntilTick = Integer.MIN_VALUE / 4;
	}

	/**
	 * Solar beam charge visuals run only through tick 95. Converging motes appear up to tick 22, a
	 * pulsing glow every third tick up to 55, rings at 6 and 14, and a flare at 20.
	 */
	private static void spawnMowzieSolarBeamEffects(LivingEntity living, int tick) {
		if (tick > 95)
			return;
		Vec3 look = living.m_20154_();
		// A near-zero look vector cannot be normalised, so +Z is used instead.
		if (look.m_82556_() < 1.0E-8)
			look = new Vec3(0.0D, 0.0D, 1.0D);
		look = look.m_82541_();
		Vec3 focus = new Vec3(living.m_20185_(), living.m_20188_() - 0.1D, living.m_20189_()).m_82549_(look.m_82490_(0.72D));
		if (tick <= 22) {
			// The seed uses the entity id and the tick, so the same entity and tick always produce
			// the same particle layout.
			Random random = new Random(((long) living.m_19879_() << 32) ^ ((long) tick * 42317861L));
			for (int i = 0; i < 4; i++) {
				double yaw = random.nextDouble() * Math.PI * 2.0D;
				double pitch = (random.nextDouble() - 0.5D) * Math.PI;
				double radius = 0.65D + random.nextDouble() * 0.85D;
				Vec3 offset = new Vec3(Math.cos(yaw) * Math.cos(pitch), Math.sin(pitch), Math.sin(yaw) * Math.cos(pitch)).m_82490_(radius);
				Vec3 pos = focus.m_82549_(offset);
				Vec3 toward = focus.m_82546_(pos).m_82541_().m_82490_(0.08D + random.nextDouble() * 0.04D);
				spawnMowziePreferredParticle(living, List.of("PIXEL", "GLOW"), pos, toward, 0.2D + random.nextDouble() * 0.15D, 1.0D, 0.86D, 0.24D, 0.9D, 8.0D);
			}
		}
		if (tick <= 55 && tick % 3 == 0)
			spawnMowziePreferredParticle(living, List.of("GLOW", "SUN", "FLARE"), focus, Vec3.f_82478_, 1.8D + Math.min(tick, 18) * 0.08D, 1.0D, 0.9D, 0.32D, 0.55D, 7.0D);
		if (tick == 6 || tick == 14)
			spawnMowziePreferredParticle(living, List.of("RING_SPARKS", "RING2"), focus, Vec3.f_82478_, 3.5D + tick * 0.16D, 1.0D, 0.88D, 0.26D, 0.72D, 9.0D);
		if (tick == 20)
			spawnMowziePreferredParticle(living, List.of("FLARE", "GLOW"), focus, Vec3.f_82478_, 7.0D, 1.0D, 0.93D, 0.38D, 0.9D, 12.0D);
	}

	/**
	 * Supernova charge: particles spiral inward before tick 30 with a count of 3 to 8, then a
	 * burst at 30, pulses until 40, a flare at 40 and the nova at 44.
	 */
	private static void spawnMowzieSupernovaChargeEffects(LivingEntity living, int tick) {
		if (living == null || tick <= 0 || tick > 44)
			return;
		Vec3 center = living.m_20182_().m_82520_(0.0D, living.m_20206_() * 0.62D + 0.12D, 0.0D);
		Random random = new Random(((long) living.m_19879_() << 32) ^ ((long) tick * 341873128712L));
		if (tick < 30) {
			int count = 3 + Math.min(5, tick / 6);
			for (int i = 0; i < count; i++) {
				double yaw = random.nextDouble() * Math.PI * 2.0D;
				double pitch = (random.nextDouble() - 0.5D) * Math.PI;
				double radius = 1.2D + random.nextDouble() * (2.4D - Math.min(1.0D, tick / 30.0D));
				Vec3 offset = new Vec3(Math.cos(yaw) * Math.cos(pitch), Math.sin(pitch), Math.sin(yaw) * Math.cos(pitch)).m_82490_(radius);
				Vec3 pos = center.m_82549_(offset);
				Vec3 motion = center.m_82546_(pos).m_82541_().m_82490_(0.12D + 0.003D * tick);
				spawnMowziePreferredParticle(living, List.of("PIXEL", "GLOW"), pos, motion, 0.2D + random.nextDouble() * 0.22D, 1.0D, 0.86D, 0.22D, 0.92D, 8.0D);
			}
			// Ring spacing shrinks from every 6 ticks toward every 2 as the charge builds.
			if (tick % Math.max(2, 6 - tick / 7) == 0)
				spawnMowziePreferredParticle(living, List.of("RING_SPARKS", "RING2"), center, Vec3.f_82478_, 4.5D + tick * 0.22D, 1.0D, 0.88D, 0.28D, 0.72D, 8.0D);
		}
		if (tick == 30)
			spawnMowziePreferredParticle(living, List.of("BURST_IN", "RING_SPARKS", "GLOW"), center, Vec3.f_82478_, 13.0D, 1.0D, 0.88D, 0.25D, 1.0D, 10.0D);
		if (tick > 30 && tick < 40 && tick % 2 == 0)
			spawnMowziePreferredParticle(living, List.of("GLOW", "PIXEL"), center, Vec3.f_82478_, 4.0D + (tick - 30) * 0.5D, 1.0D, 0.9D, 0.3D, 0.72D, 7.0D);
		if (tick == 40)
			spawnMowziePreferredParticle(living, List.of("FLARE", "GLOW"), center, Vec3.f_82478_, 12.0D, 1.0D, 0.94D, 0.36D, 1.0D, 16.0D);
		if (tick == 44) {
			spawnMowziePreferredParticle(living, List.of("SUN_NOVA", "FLARE", "GLOW"), center, Vec3.f_82478_, 16.0D, 1.0D, 0.92D, 0.3D, 1.0D, 18.0D);
			spawnMowziePreferredParticle(living, List.of("RING_BIG", "RING2", "RING_SPARKS"), center, Vec3.f_82478_, 24.0D, 1.0D, 0.84D, 0.18D, 0.92D, 22.0D);
		}
	}

	/**
	 * Tries each particle field name in order and stops at the first one that spawns, so later
	 * names act as fallbacks for missing fields.
	 */
	private static void spawnMowziePreferredParticle(LivingEntity living, List<String> fields, Vec3 pos, Vec3 motion, double scale, double red, double green, double blue, double alpha, double duration) {
		if (fields == null)
			return;
		for (String field : fields) {
			if (spawnMowzieAdvancedParticle(living, field, pos, motion, scale, red, green, blue, alpha, duration))
				return;
		}
	}

	/**
	 * Spawns a Mowzie's Mobs particle through reflection, so this mod has no compile-time
	 * dependency on it. The call returns false when there is no level, the named field is missing,
	 * no 23-parameter spawnParticle overload fits, or anything throws.
	 */
	private static boolean spawnMowzieAdvancedParticle(LivingEntity living, String field, Vec3 pos, Vec3 motion, double scale, double red, double green, double blue, double alpha, double duration) {
		try {
			Minecraft minecraft = Minecraft.m_91087_();
			if (minecraft.f_91073_ == null)
				return false;
			ClassLoader loader = living.getClass().getClassLoader();
			Class<?> particleHandler = Class.forName("com.bobmowzie.mowziesmobs.client.particle.ParticleHandler", false, loader);
			Object holder;
			try {
				holder = particleHandler.getField(field).get(null);
			} catch (NoSuchFieldException missing) {
				return false;
			}
			Class<?> advancedBase = Class.forName("com.bobmowzie.mowziesmobs.client.particle.util.AdvancedParticleBase", false, loader);
			Class<?> particleComponent = Class.forName("com.bobmowzie.mowziesmobs.client.particle.util.ParticleComponent", false, loader);
			Object components = Array.newInstance(particleComponent, 0);
			// Overloads are matched by parameter count and by the first and last parameter types,
			// because the exact signature is not linked at compile time.
			for (Method method : advancedBase.getMethods()) {
				if (!method.getName().equals("spawnParticle") || method.getParameterCount() != 23)
					continue;
				Class<?>[] params = method.getParameterTypes();
				if (!params[0].isInstance(minecraft.f_91073_) || !params[22].isInstance(components))
					continue;
				Object particleArg = adaptMowzieParticleArgument(holder, params[1]);
				if (particleArg == null)
					continue;
				method.invoke(null, minecraft.f_91073_, particleArg, pos.f_82479_, pos.f_82480_, pos.f_82481_, motion.f_82479_, motion.f_82480_, motion.f_82481_, true, 0.0D, 0.0D, 0.0D, 0.0D, scale, red, green, blue, alpha, 1.0D, duration, true, true, components);
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * Unwraps a registry holder or supplier into the type spawnParticle expects. It tries
	 * getHolder, then holder (including values wrapped in Optional), then get, and returns null if
	 * nothing fits.
	 */
	private static Object adaptMowzieParticleArgument(Object holder, Class<?> expected) {
		if (holder == null || expected == null)
			return null;
		if (expected.isInstance(holder))
			return holder;
		for (String methodName : List.of("getHolder", "holder")) {
			try {
				Object value = holder.getClass().getMethod(methodName).invoke(holder);
				if (value instanceof Optional<?> optional)
					value = optional.orElse(null);
				if (value != null && expected.isInstance(value))
					return value;
			} catch (Throwable ignored) {
			}
		}
		try {
			Object value = holder.getClass().getMethod("get").invoke(holder);
			return value != null && expected.isInstance(value) ? value : null;
		} catch (Throwable ignored) {
		}
		return null;
	}

	private static boolean isMowzieTunnelingDrill(String animation) {
		return animation != null && animation.toLowerCase(Locale.ROOT).endsWith("#tunneling_drill");
	}

	private static float mowzieYawSpeed(LivingEntity entity) {
		if (entity == null)
			return 0.0F;
		// This is the yaw change since the last tick, wrapped to the range -180 to 180.
		return Mth.m_14177_(entity.m_146908_() - entity.f_19859_);
	}

	/**
	 * Finds the best player animation for an item and stage, and caches the answer per
	 * "item|stage". An empty cached string means nothing was found, so the lookup is not repeated.
	 */
	private static String resolveExternalAnimationName(String itemIdText, int stage) {
		String cacheKey = itemIdText + "|" + stage;
		if (EXTERNAL_ANIMATION_CACHE.containsKey(cacheKey)) {
			String cached = EXTERNAL_ANIMATION_CACHE.get(cacheKey);
			return cached == null || cached.isBlank() ? null : cached;
		}
		ResourceLocation itemId;
		try {
			itemId = new ResourceLocation(itemIdText);
		} catch (Exception ignored) {
			EXTERNAL_ANIMATION_CACHE.put(cacheKey, "");
			return null;
		}
		String itemPath = itemId.m_135815_().toLowerCase(Locale.ROOT);
		// Mowzie's Mobs items try their geo animation mapping first. If that finds nothing, the
		// generic search below runs.
		if ("mowziesmobs".equals(itemId.m_135827_())) {
			String mowzieAnimation = resolveMowzieGeoAnimation(itemPath, stage);
			if (mowzieAnimation != null) {
				EXTERNAL_ANIMATION_CACHE.put(cacheKey, mowzieAnimation);
				return mowzieAnimation;
			}
		}
		// Stages 1 and 3 are holding or charging. Stages 2 and 4 are releases, and 3 and 4 are
		// their sneak variants.
		List<String> stageWords = switch (stage) {
			case 1 -> List.of("charge", "charging", "hold", "use", "aim");
			case 2 -> List.of("release", "shoot", "fire", "attack", "swing", "launch", "use", "skill");
			case 3 -> List.of("shift", "sneak", "charge", "hold", "stance");
			case 4 -> List.of("shift", "sneak", "release", "attack", "slam", "vertical", "skill", "ability", "transform");
			default -> List.of("use");
		};
		Set<ResourceLocation> candidates = new HashSet<>();
		for (String word : stageWords) {
			candidates.add(new ResourceLocation(itemId.m_135827_(), itemPath + "_" + word));
			candidates.add(new ResourceLocation(itemId.m_135827_(), word + "_" + itemPath));
			candidates.add(new ResourceLocation(itemId.m_135827_(), itemPath + "/" + word));
		}
		candidates.add(itemId);
		for (String prefix : List.of("player_animation", "player_animations")) {
			try {
				Map<ResourceLocation, Resource> resources = Minecraft.m_91087_().m_91098_().m_214159_(prefix,
						location -> location.m_135827_().equals(itemId.m_135827_()) && location.m_135815_().endsWith(".json"));
				for (ResourceLocation file : resources.keySet()) {
					String path = file.m_135815_();
					if (!path.startsWith(prefix + "/") || !path.endsWith(".json"))
						continue;
					// This strips the prefix folder and the ".json" ending. For example,
					// "player_animation/foo/bar.json" gives "foo/bar".
					String relative = path.substring(prefix.length() + 1, path.length() - 5);
					candidates.add(new ResourceLocation(file.m_135827_(), relative));
					try (Reader reader = resources.get(file).m_215508_()) {
						JsonElement parsed = JsonParser.parseReader(reader);
						if (!parsed.isJsonObject())
							continue;
						JsonObject root = parsed.getAsJsonObject();
						if (!root.has("animations") || !root.get("animations").isJsonObject())
							continue;
						// Every named animation inside the file is also a candidate, lower-cased
						// to suit ResourceLocation paths.
						for (String key : root.getAsJsonObject("animations").keySet()) {
							if (key.isBlank())
								continue;
							try {
								candidates.add(new ResourceLocation(file.m_135827_(), key.toLowerCase(Locale.ROOT)));
							} catch (Exception invalid) {
							}
						}
					} catch (Exception ignored) {
					}
				}
			} catch (Exception ignored) {
			}
		}
		String best = null;
		int bestScore = Integer.MIN_VALUE;
		// Only candidates registered with PlayerAnimationRegistry are scored. An exact path match
		// scores 20 + 60 = 80. Each item token of 3 or more characters scores 8, and each stage
		// word scores 18. On a tie, the first candidate in HashSet order wins, so ties have no
		// fixed winner.
		for (ResourceLocation candidate : candidates) {
			KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(candidate);
			if (animation == null)
				continue;
			String path = candidate.m_135815_().toLowerCase(Locale.ROOT);
			int score = 0;
			if (path.equals(itemPath))
				score += 20;
			if (path.contains(itemPath))
				score += 60;
			for (String token : itemPath.split("[_/\\-]")) {
				if (token.length() >= 3 && path.contains(token))
					score += 8;
			}
			for (String word : stageWords) {
				if (path.contains(word))
					score += 18;
			}
			if (score > bestScore) {
				bestScore = score;
				best = candidate.toString();
			}
		}
		EXTERNAL_ANIMATION_CACHE.put(cacheKey, best == null ? "" : best);
		return best;
	}

	/**
	 * Chooses the special-move animation for an entity, or returns null when none applies. A
	 * synced window from the server wins over the parry effect, which wins over inferred hollow
	 * moves. Modes 14-16 linger until keepUntilTick so a brief gap in inference does not cut the
	 * animation off.
	 */
	private static AnimationFrame resolveSpecial(LivingEntity entity, float partialTick) {
		SpecialVisualState state = SPECIAL_STATES.computeIfAbsent(entity, ignored -> new SpecialVisualState());
		int mode = -1;
		boolean freshTrigger = false;
		boolean explicitSync = false;
		SyncedVisualState synced = SYNCED_SPECIAL_STATES.get(entity.m_19879_());
		if (synced != null) {
			// A synced window stays active through endTick inclusive. Once the entity's tick
			// passes it, the entry is dropped so later calls fall through to the effect and
			// inference paths.
			if (entity.f_19797_ <= synced.endTick) {
				mode = synced.mode;
				explicitSync = true;
				// A new start tick with the same mode still counts as a fresh trigger, so a
				// repeated swing restarts from frame zero instead of continuing the old one.
				freshTrigger = state.mode != synced.mode || state.startTick != synced.startTick;
			} else {
				SYNCED_SPECIAL_STATES.remove(entity.m_19879_());
			}
		}
		MobEffect parryEffect = ForgeRegistries.MOB_EFFECTS
				.getValue(new ResourceLocation("the_mango_new_advent_mod", "parry"));
		MobEffectInstance effect = parryEffect == null ? null : entity.m_21124_(parryEffect);
		// Without a synced state, a parry amplifier of 10-16 selects the mode directly.
		if (!explicitSync && effect != null && effect.m_19564_() >= 10
				&& effect.m_19564_() <= 16) {
			mode = effect.m_19564_();
		} else if (!explicitSync) {
			// Only inferred values of 14 or more are used. Lower results fall through to the
			// lingering check or reset the state.
			int inferred = inferHollowVisual(entity);
			if (inferred >= 14) {
				mode = inferred;
				freshTrigger = state.mode != inferred || entity.f_19797_ > state.keepUntilTick;
			} else if (state.mode >= 14 && state.mode <= 16 && entity.f_19797_ <= state.keepUntilTick) {
				mode = state.mode;
			} else {
				state.mode = -1;
				// Integer.MIN_VALUE / 4 marks the state as expired while leaving room to add ticks
				// without overflowing.
				state.keepUntilTick = Integer.MIN_VALUE / 4;
				return null;
			}
		}
		// Mode 17 is deliberately shown as no animation, even though it can arrive through a
		// synced window.
		if (mode == 17)
			return null;
		String animation = switch (mode) {
			case 10 -> "sekiro_katana_guard";
			case 11 -> "sekiro_katana_parry_1";
			case 12 -> "sekiro_katana_parry_2";
			case 13 -> "sekiro_katana_posture_full";
			case 14 -> "hollow_descending_dark";
			case 15 -> "hollow_jump";
			case 16 -> "hollow_dash";
			case 20 -> "sekiro_katana_swing_1";
			case 21 -> "sekiro_katana_swing_2";
			case 22 -> "sekiro_katana_swing_3";
			case 23 -> "sekiro_katana_swing_4";
			case 24 -> "sekiro_katana_swing_5";
			case 25 -> "sekiro_katana_recovery_1";
			case 26 -> "sekiro_katana_recovery_2";
			case 27 -> "sekiro_katana_recovery_3";
			case 28 -> "sekiro_katana_recovery_4";
			case 29 -> "sekiro_katana_recovery_5";
			case 40 -> "big_axe_swing";
			case 41 -> "big_axe_swing_mirrored";
			default -> null;
		};
		if (animation == null || !animationExists(animation))
			return null;
		if (state.mode != mode || freshTrigger) {
			state.mode = mode;
			// Synced windows carry their own start and end, so every client plays the same span.
			// Otherwise the window starts now and lasts specialDuration(mode) ticks.
			state.startTick = explicitSync && synced != null ? synced.startTick : entity.f_19797_;
			state.keepUntilTick = explicitSync && synced != null ? synced.endTick : entity.f_19797_ + specialDuration(mode);
		} else if (mode >= 14 && mode <= 16) {
			// While a hollow mode is still being re-selected, its window is pushed at least one
			// tick past now so it keeps playing.
			state.keepUntilTick = Math.max(state.keepUntilTick, entity.f_19797_ + 1);
		}
		float elapsed = Math.max(0.0F, entity.f_19797_ - state.startTick + partialTick);
		float playbackTick = elapsed;
		// Swing and recovery animations scale with the attack speed attribute.
		if ((mode >= 20 && mode <= 29)
				|| mode == 40 || mode == 41) {
			double attackSpeed = mode >= 20 && mode <= 29 ? 1.6D : 0.8D;
			AttributeInstance attribute = entity.m_21051_(Attributes.f_22283_);
			if (attribute != null)
				attackSpeed = attribute.m_22135_();
			// Speed is relative to the base value. For example, a katana swing with attack speed
			// 3.2 gives 3.2 / 1.6 = 2, which plays twice as fast. A non-finite or non-positive
			// result falls back to 1, and a floor of 0.05 stops playback from freezing.
			double speed = attackSpeed / (mode >= 20 && mode <= 29 ? 1.6D : 0.8D);
			if (!Double.isFinite(speed) || speed <= 0.0D)
				speed = 1.0D;
			playbackTick = (float) (elapsed * Math.max(0.05D, speed));
		}
		// These lengths are used only when the animation's own length cannot be read.
		float fallback = switch (mode) {
			case 10 -> 800.0F;
			case 11, 12 -> 14.0F;
			case 13 -> 45.0F;
			case 14 -> 18.0F;
			case 15 -> 10.0F;
			case 16 -> 12.0F;
			case 20, 21,
					22, 23,
					24 -> 15.0F;
			case 25, 26,
					27, 28,
					29 -> 8.0F;
			case 40, 41 -> 30.0F;
			default -> 20.0F;
		};
		float length = animationLength(animation, fallback);
		// Full posture holds on its last frame instead of ending.
		if (mode == 13)
			return new AnimationFrame(animation, Mth.m_14036_(elapsed, 0.0F, length));
		// Guard plays its intro for 7 ticks, then loops the hold clip. For example, with elapsed
		// 30 and a hold length of 20, holdTick is (30 - 7) % 20 = 3. If the hold clip is missing,
		// the guard stays just short of its final frame.
		if (mode == 10) {
			if (elapsed < 7.0F)
				return new AnimationFrame(animation, Mth.m_14036_(elapsed, 0.0F, Math.max(0.0F, length - 0.001F)));
			String holdAnimation = "sekiro_katana_guard_ing";
			if (animationExists(holdAnimation)) {
				float holdLength = Math.max(1.0F, animationLength(holdAnimation, 20.0F));
				float holdTick = (elapsed - 7.0F) % holdLength;
				return new AnimationFrame(holdAnimation, holdTick);
			}
			return new AnimationFrame(animation, Mth.m_14036_(length - 0.001F, 0.0F, length));
		}
		float evaluatedTick = mode >= 20 && mode <= 29
				|| mode == 40 || mode == 41 ? playbackTick
				: elapsed;
		// Once the clip has finished, the state resets unless a parry effect is still present, in
		// which case the last frame is held.
		if (evaluatedTick > length && effect == null) {
			state.mode = -1;
			state.keepUntilTick = Integer.MIN_VALUE / 4;
			return null;
		}
		return new AnimationFrame(animation, Mth.m_14036_(evaluatedTick, 0.0F, length));
	}

}
