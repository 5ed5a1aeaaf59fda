package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.WeakHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemAnimationHandler {
	private static final Map<Integer, ExternalAnimationState> EXTERNAL_ANIMATION_STATES = new HashMap<>();
	private static final Map<LivingEntity, Integer> MOWZIE_SUN_PASSIVE_VISUAL_TICKS = new WeakHashMap<>();
	private static final Map<LivingEntity, Vec3> MOWZIE_SUN_LAST_FOOTPRINT_POS = new WeakHashMap<>();
	private static final Map<LivingEntity, Boolean> MOWZIE_SUN_NEXT_FOOT_LEFT = new WeakHashMap<>();

	public record AnimationFrame(String animation, float tick, float yawSpeed, float tunnelPitch, float tunnelSpin) {

		public AnimationFrame(String animation, float tick) {
			this(animation, tick, 0.0F, 0.0F, 0.0F);
		}

		public AnimationFrame(String animation, float tick, float yawSpeed) {
			this(animation, tick, yawSpeed, 0.0F, 0.0F);
		}
	}

	private static final class ExternalAnimationState {
		private String itemId;
		private int stage;
		private int startTick;
		private int endTick;
		private int lastVisualEffectTick = Integer.MIN_VALUE;
	}

	private static AnimationFrame resolveExternalModAnimation(LivingEntity entity, float partialTick) {
		ExternalAnimationState state = EXTERNAL_ANIMATION_STATES.get(entity.m_19879_());
		if (state == null)
			return null;
		// An expired state is dropped here on the first frame after its end tick, so the map never
		// keeps stale entries for entities that are still rendered.
		if (entity.f_19797_ > state.endTick) {
			EXTERNAL_ANIMATION_STATES.remove(entity.m_19879_());
			return null;
		}

		String animation = resolveExternalAnimationName(state.itemId, state.stage);
		if (animation == null)
			return null;
		// Animation length falls back to the state's duration, but never below 8 ticks.
		float length = animationLength(animation, Math.max(8.0F, state.endTick - state.startTick));
		float elapsed = Math.max(0.0F, entity.f_19797_ - state.startTick + partialTick);
		float rawElapsed = elapsed;
		MowzieGeoAnimation mowzie = mowzieGeoAnimation(animation);
		boolean authoredLoop = mowzie != null && mowzie.isLooping();
		boolean authoredHold = mowzie != null && mowzie.holdsLastFrame();

		// Stage 139 plays its animation backwards over the state's duration.
		if (state.stage == 139) {
			// Progress is the fraction of the state's window that has passed, floored at one tick
			// to avoid dividing by zero; at progress 0.25 on a 20-tick animation the frame shown
			// is 15.
			float duration = Math.max(1.0F, state.endTick - state.startTick);
			float progress = Mth.m_14036_(rawElapsed / duration, 0.0F, 1.0F);
			elapsed = length * (1.0F - progress);
		}

		boolean holdStage = state.stage == 1 || state.stage == 3
				|| state.stage == 111
				|| state.stage == 134
				|| state.stage == 135;
		// Looping stages wrap only when the length exceeds one tick, which keeps the modulo away
		// from a zero or near-zero divisor.
		if ((authoredLoop || holdStage) && elapsed > length && length > 1.0F) {
			elapsed %= length;
		} else if (authoredHold && elapsed > length) {
			elapsed = length;
		} else if (!holdStage && state.stage != 139
				&& elapsed > length) {
			return null;
		}

		// A drill animation tilts the model toward its actual travel direction; with no motion it
		// falls back to the entity's look pitch so the pose doesn't snap level.
		float tunnelPitch = 0.0F;
		float tunnelSpin = 0.0F;
		if (isMowzieTunnelingDrill(animation)) {
			Vec3 visualMotion = new Vec3(
					entity.m_20185_() - entity.f_19854_,
					entity.m_20186_() - entity.f_19855_,
					entity.m_20189_() - entity.f_19856_);
			if (visualMotion.m_82556_() > 0.000001D) {
				tunnelPitch = Mth.m_14036_((float) visualMotion.m_82541_().f_82480_, -1.0F, 1.0F);
			} else {
				tunnelPitch = Mth.m_14036_(-(float) Math.sin(entity.m_146909_() * 0.017453292F), -1.0F,
						1.0F);
			}
			// Spin uses the unwrapped elapsed time, so it keeps turning even when the animation
			// time loops or runs backwards.
			tunnelSpin = rawElapsed * 0.35F;
		}

		return new AnimationFrame(animation, Mth.m_14036_(elapsed, 0.0F, length), mowzieYawSpeed(entity),
				tunnelPitch, tunnelSpin);
	}

	private static void spawnMowzieTunnelTransitionRing(int entityId) {
		try {
			Minecraft minecraft = Minecraft.m_91087_();
			if (minecraft.f_91073_ == null)
				return;
			Entity entity = minecraft.f_91073_.m_6815_(entityId);
			if (!(entity instanceof LivingEntity living))
				return;

			ClassLoader loader = living.getClass().getClassLoader();
			Class<?> particleHandler = Class.forName("com.bobmowzie.mowziesmobs.client.particle.ParticleHandler",
					false, loader);
			Object ringHolder = particleHandler.getField("RING2").get(null);
			Class<?> advancedBase = Class.forName("com.bobmowzie.mowziesmobs.client.particle.util.AdvancedParticleBase",
					false, loader);
			Class<?> particleComponent = Class
					.forName("com.bobmowzie.mowziesmobs.client.particle.util.ParticleComponent", false, loader);
			Class<?> keyTrack = Class
					.forName("com.bobmowzie.mowziesmobs.client.particle.util.ParticleComponent$KeyTrack", false,
							loader);
			Class<?> propertyControl = Class.forName(
					"com.bobmowzie.mowziesmobs.client.particle.util.ParticleComponent$PropertyControl",
					false, loader);
			Class<?> propertyEnum = Class.forName(
					"com.bobmowzie.mowziesmobs.client.particle.util.ParticleComponent$PropertyControl$EnumParticleProperty",
					false, loader);

			Object alphaTrack = keyTrack.getMethod("startAndEnd", float.class, float.class).invoke(null, 1.0F, 0.0F);
			Object scaleTrack = keyTrack.getMethod("startAndEnd", float.class, float.class).invoke(null, 10.0F,
					30.0F);
			Object alphaEnum = Enum.valueOf((Class<Enum>) propertyEnum, "ALPHA");
			Object scaleEnum = Enum.valueOf((Class<Enum>) propertyEnum, "SCALE");
			Constructor<?> controlCtor = null;
			// The constructor is matched by argument shape rather than by exact signature,
			// accepting either a primitive or a boxed boolean flag.
			for (Constructor<?> ctor : propertyControl.getConstructors()) {
				Class<?>[] p = ctor.getParameterTypes();
				if (p.length == 3 && p[0].isInstance(alphaEnum) && p[1].isInstance(alphaTrack)
						&& (p[2] == boolean.class || p[2] == Boolean.class)) {
					controlCtor = ctor;
					break;
				}
			}
			if (controlCtor == null)
				throw new IllegalStateException("PropertyControl constructor missing");
			Object components = Array.newInstance(particleComponent, 2);
			Array.set(components, 0, controlCtor.newInstance(alphaEnum, alphaTrack, false));
			Array.set(components, 1, controlCtor.newInstance(scaleEnum, scaleTrack, false));

			// Only a spawnParticle overload with 23 parameters that takes this level first and the
			// component array last is used; any overload whose particle argument cannot be adapted
			// is skipped.
			for (Method method : advancedBase.getMethods()) {
				if (!method.getName().equals("spawnParticle") || method.getParameterCount() != 23)
					continue;
				Class<?>[] p = method.getParameterTypes();
				if (!p[0].isInstance(minecraft.f_91073_) || !p[22].isInstance(components))
					continue;
				Object particleArg = adaptMowzieParticleArgument(ringHolder, p[1]);
				if (particleArg == null)
					continue;
				// Pitch of pi/2 lays the ring flat on the ground, just above the feet; alpha fades
				// 1 to 0 while scale grows 10 to 30.
				method.invoke(null, minecraft.f_91073_, particleArg, living.m_20185_(), living.m_20186_() + 0.02D,
						living.m_20189_(), 0.0D, 0.0D, 0.0D, false, 0.0D, Math.PI / 2.0D, 0.0D, 0.0D, 3.5D,
						0.83D, 1.0D, 0.39D, 1.0D, 1.0D, 10.0D, true, true, components);
				// Returning here prevents the vanilla ring below from being drawn as well.
				return;
			}
		} catch (Throwable ignored) {
			// fall through to the vanilla particle ring
		}

		try {
			Minecraft minecraft = Minecraft.m_91087_();
			if (minecraft.f_91073_ == null)
				return;
			Entity entity = minecraft.f_91073_.m_6815_(entityId);
			if (entity == null)
				return;
			// Fallback ring: 18 particles 20 degrees apart on a 0.9-block radius, each drifting
			// outward.
			for (int i = 0; i < 18; i++) {
				double angle = Math.PI * 2.0D * i / 18.0D;
				minecraft.f_91073_.m_7106_(ParticleTypes.f_123759_, entity.m_20185_() + Math.cos(angle) * 0.9D,
						entity.m_20186_() + 0.08D, entity.m_20189_() + Math.sin(angle) * 0.9D,
						Math.cos(angle) * 0.025D, 0.01D, Math.sin(angle) * 0.025D);
			}
		} catch (Throwable ignored) {
		}
	}

	private static void tickMowzieSunsBlessingPassiveVisual(LivingEntity living) {
		if (living == null)
			return;
		// Once the effect is gone, all per-entity footprint state is cleared so the next blessing
		// starts on the left foot again.
		if (!hasMowzieSunsBlessingEffectClient(living)) {
			MOWZIE_SUN_PASSIVE_VISUAL_TICKS.remove(living);
			MOWZIE_SUN_LAST_FOOTPRINT_POS.remove(living);
			MOWZIE_SUN_NEXT_FOOT_LEFT.remove(living);
			return;
		}
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;
		Integer lastTick = MOWZIE_SUN_PASSIVE_VISUAL_TICKS.get(living);
		// Guards against running twice within the same entity tick, since this can be called once
		// per rendered frame.
		if (lastTick != null && lastTick == living.f_19797_)
			return;
		MOWZIE_SUN_PASSIVE_VISUAL_TICKS.put(living, living.f_19797_);

		// While airborne no print is made, but the position is still tracked.
		if (!living.m_20096_()) {
			MOWZIE_SUN_LAST_FOOTPRINT_POS.put(living, living.m_20182_());
			return;
		}

		double motionX = living.m_20185_() - living.f_19854_;
		double motionZ = living.m_20189_() - living.f_19856_;
		double horizontalMotionSqr = motionX * motionX + motionZ * motionZ;
		// Horizontal movement below 0.02 blocks per tick (0.0004 squared) counts as standing
		// still.
		if (horizontalMotionSqr < 0.0004D)
			return;
		// Only every fourth tick, staggered per entity.
		if (((living.f_19797_ + living.m_19879_()) & 3) != 0)
			return;

		SimpleParticleType footprint = resolveMowzieSimpleParticle("player_footprint");
		if (footprint == null)
			return;

		double yaw = Math.toRadians(living.f_20883_);
		Vec3 right = new Vec3(Math.cos(yaw), 0.0D, Math.sin(yaw));
		Vec3 back = new Vec3(Math.sin(yaw), 0.0D, -Math.cos(yaw));
		// Feet alternate on each footprint, starting with the left.
		boolean leftFoot = MOWZIE_SUN_NEXT_FOOT_LEFT.getOrDefault(living, true);
		MOWZIE_SUN_NEXT_FOOT_LEFT.put(living, !leftFoot);
		double sideSign = leftFoot ? -1.0D : 1.0D;
		// Offsets scale with entity width but are clamped, so a 0.6-wide player gets 0.144 to the
		// side and 0.06 back.
		double sideOffset = Mth.m_14008_(living.m_20205_() * 0.24D, 0.10D, 0.24D);
		double backOffset = Mth.m_14008_(living.m_20205_() * 0.10D, 0.04D, 0.12D);
		Vec3 foot = new Vec3(living.m_20185_(), living.m_20191_().f_82289_ + 0.022D, living.m_20189_())
				.m_82546_(back.m_82490_(backOffset)).m_82549_(right.m_82490_(sideOffset * sideSign));
		minecraft.f_91073_.m_7106_(footprint, foot.f_82479_, foot.f_82480_, foot.f_82481_, 0.0D, 0.0D, 0.0D);
		MOWZIE_SUN_LAST_FOOTPRINT_POS.put(living, living.m_20182_());
	}

	private static SimpleParticleType resolveMowzieSimpleParticle(String path) {
		try {
			ParticleType<?> particleType = ForgeRegistries.PARTICLE_TYPES
					.getValue(new ResourceLocation("mowziesmobs", path));
			return particleType instanceof SimpleParticleType simple ? simple : null;
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static void spawnMowzieElokosaPawUseEffects(int entityId, String itemIdText) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;
		Entity entity = minecraft.f_91073_.m_6815_(entityId);
		if (!(entity instanceof LivingEntity caster))
			return;

		spawnMowzieElokosaPawCasterMoon(caster, itemIdText);
		double[] color = resolveMowzieElokosaPawColor(itemIdText);
		for (LivingEntity target : minecraft.f_91073_.m_6443_(LivingEntity.class,
				caster.m_20191_().m_82400_(8.0D),
				living -> living != caster && living.m_6084_() && !living.m_213877_())) {
			// Seeding by caster, target and game time gives every target its own scatter while
			// staying stable within one game tick.
			Random random = new Random(((long) entityId << 32) ^ (target.m_19879_() * 341873128712L)
					^ minecraft.f_91073_.m_46467_());
			Vec3 center = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.50D, 0.0D);
			for (int i = 0; i < 30; i++) {
				double ox = (random.nextDouble() - 0.5D) * Math.max(0.4D, target.m_20205_() * 1.25D);
				double oy = (random.nextDouble() - 0.5D) * Math.max(0.8D, target.m_20206_() * 1.05D);
				double oz = (random.nextDouble() - 0.5D) * Math.max(0.4D, target.m_20205_() * 1.25D);
				Vec3 pos = center.m_82520_(ox, oy, oz);
				Vec3 outward = pos.m_82546_(center);
				// A sample landing exactly on the centre gets an upward direction, because a zero
				// vector cannot be normalised.
				if (outward.m_82556_() < 0.000001D)
					outward = new Vec3(0.0D, 1.0D, 0.0D);
				outward = outward.m_82541_().m_82490_(0.025D + random.nextDouble() * 0.045D);
				spawnMowziePreferredParticle(target, List.of("PIXEL"), pos, outward,
						0.22D + random.nextDouble() * 0.20D, color[0], color[1], color[2], 0.90D, 12.0D);
			}
			spawnMowziePreferredParticle(target, List.of("BURST_OUT"), center, Vec3.f_82478_, 5.0D, color[0], color[1],
					color[2], 0.95D, 14.0D);
		}
	}

	private static void spawnMowzieElokosaPawCasterMoon(LivingEntity caster, String itemIdText) {
		String lower = itemIdText == null ? "" : itemIdText.toLowerCase(Locale.ROOT);
		String particlePath;
		// Item ids are matched by substring, and the first phase found wins; an item with no phase
		// shows no moon.
		if (lower.contains("elokosa_paw_full"))
			particlePath = "moon_full";
		else if (lower.contains("elokosa_paw_gibbous"))
			particlePath = "moon_gibbous";
		else if (lower.contains("elokosa_paw_half"))
			particlePath = "moon_half";
		else if (lower.contains("elokosa_paw_crescent"))
			particlePath = "moon_crescent";
		else if (lower.contains("elokosa_paw_new"))
			particlePath = "moon_new";
		else
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;
		SimpleParticleType moon = resolveMowzieSimpleParticle(particlePath);
		if (moon == null)
			return;
		// The moon sits above the head by at least 0.55 blocks, or by a quarter of the height for
		// taller casters.
		double y = caster.m_20186_() + caster.m_20206_() + Math.max(0.55D, caster.m_20206_() * 0.24D);
		minecraft.f_91073_.m_7106_(moon, caster.m_20185_(), y, caster.m_20189_(), 0.0D, 0.0D, 0.0D);
	}

	private static double[] resolveMowzieElokosaPawColor(String itemIdText) {
		try {
			ResourceLocation id = new ResourceLocation(itemIdText);
			ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(id));
			Object item = stack.m_41720_();
			// Look through the item's instance fields for a mob effect and use its colour.
			for (Class<?> type = item.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers()))
						continue;
					field.setAccessible(true);
					Object value = field.get(item);
					Object effect = unwrapClientMobEffect(value, 0);
					if (effect instanceof MobEffect mobEffect) {
						int rgb = mobEffect.m_19484_();
						return new double[] { ((rgb >> 16) & 255) / 255.0D, ((rgb >> 8) & 255) / 255.0D,
								(rgb & 255) / 255.0D };
					}
				}
			}
		} catch (Throwable ignored) {
		}
		// Used when the item has no reachable mob effect or any reflection step fails.
		return new double[] { 0.85D, 0.90D, 1.0D };
	}

	/**
	 * Unwraps Optionals and holder-like objects exposing get() or value(), at most four levels
	 * deep so self-referencing wrappers cannot recurse forever.
	 */
	private static Object unwrapClientMobEffect(Object value, int depth) {
		if (value == null || depth > 3)
			return null;
		if (value instanceof MobEffect)
			return value;
		if (value instanceof Optional<?> optional)
			return unwrapClientMobEffect(optional.orElse(null), depth + 1);
		for (String getter : List.of("get", "value")) {
			try {
				Method method = value.getClass().getMethod(getter);
				if (method.getParameterCount() != 0)
					continue;
				Object nested = method.invoke(value);
				// A getter that returns its own object would otherwise loop until the depth limit.
				if (nested == value)
					continue;
				Object effect = unwrapClientMobEffect(nested, depth + 1);
				if (effect != null)
					return effect;
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	private static boolean hasMowzieSunsBlessingEffectClient(LivingEntity living) {
		if (living == null)
			return false;
		for (MobEffectInstance instance : living.m_21220_()) {
			// The effect is identified by registry name, so the Mowzie's Mobs classes never need
			// to be loaded.
			ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(instance.m_19544_());
			if (id != null && "mowziesmobs".equals(id.m_135827_()) && "suns_blessing".equals(id.m_135815_()))
				return true;
		}
		return false;
	}

	private static void spawnMowzieSunsAbilityEffects(LivingEntity living, int stage, int tick) {
		// Stages other than 151 to 153 do nothing.
		if (living == null || tick < 0)
			return;
		if (stage == 151)
			spawnMowzieSolarFlareEffects(living, tick);
		else if (stage == 152)
			spawnMowzieSolarBeamEffects(living, tick);
		else if (stage == 153)
			spawnMowzieSupernovaChargeEffects(living, tick);
	}

	private static void spawnMowzieSolarFlareEffects(LivingEntity living, int tick) {
		// Solar flare visuals end after tick 28.
		if (tick > 28)
			return;

		Vec3 center = living.m_20182_().m_82520_(0.0D, living.m_20206_() * 0.52D, 0.0D);

		// Sparks appear on even ticks from 2 to 12 and grow by 0.25 in scale per tick, from 3.5 up
		// to 6.0.
		if (tick >= 2 && tick <= 12 && (tick % 2 == 0)) {
			spawnMowziePreferredParticle(living, List.of("RING_SPARKS", "RING2", "GLOW"), center, Vec3.f_82478_,
					3.0D + tick * 0.25D, 1.0D, 0.84D, 0.20D, 0.72D, 9.0D);
		}

		// The flash is spawned on both ticks 9 and 10, so it still shows if one of those ticks is
		// skipped.
		if (tick == 9 || tick == 10) {
			spawnMowziePreferredParticle(living, List.of("FLARE", "GLOW"), center, Vec3.f_82478_,
					8.5D, 1.0D, 0.92D, 0.35D, 0.95D, 14.0D);
			spawnMowziePreferredParticle(living, List.of("RING_BIG", "RING2", "RING_SPARKS"), living.m_20182_().m_82520_(0.0D, 0.08D, 0.0D),
					Vec3.f_82478_,
					10.0D, 1.0D, 0.78D, 0.12D, 0.88D, 15.0D);
		}

		if (tick >= 9 && tick <= 18) {
			// The seed depends on entity and tick, so the same burst pattern repeats for a given
			// tick.
			Random random = new Random(((long) living.m_19879_() << 32) ^ (tick * 88234517L));
			for (int i = 0; i < 5; i++) {
				double angle = random.nextDouble() * Math.PI * 2.0D;
				// Offsetting by 0.35 gives an upward bias: y ranges from -0.455 to 0.845 before
				// normalising.
				double y = (random.nextDouble() - 0.35D) * 1.3D;
				Vec3 radial = new Vec3(Math.cos(angle), y, Math.sin(angle)).m_82541_();
				Vec3 pos = center.m_82549_(radial.m_82490_(0.35D + random.nextDouble() * 0.35D));
				spawnMowziePreferredParticle(living, List.of("PIXEL", "GLOW"), pos,
						radial.m_82490_(0.07D + random.nextDouble() * 0.05D), 0.24D + random.nextDouble() * 0.18D,
						1.0D, 0.82D, 0.18D, 0.88D, 8.0D);
			}
		}
	}

}
