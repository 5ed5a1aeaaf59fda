package net.mcreator.themangonewadventmod.mobitem;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.client.mobitem.ExternalItemUseVisualState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client-only renderer glue for Alex's Caves items held by mobs. It reaches into that mod by class
 * name, method name and reflection, so every lookup may fail and each path logs once and returns
 * instead of throwing.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemAnimationHandler {
	private static Method ALEXS_CAVES_RAY_RENDER_METHOD;
	private static boolean ALEXS_CAVES_RAY_RENDER_LOOKED_UP;
	/**
	 * Per-mob use-time cache keyed by UUID: slots 0 and 1 are raygun main and off hand, 2 and 3
	 * are galena gauntlet main and off hand, and 4 and 5 hold existing gun use for the raygun's
	 * main and off hand.
	 */
	private static final Map<UUID, int[]> ALEXS_CAVES_USE_TIME_CACHE = new HashMap<UUID, int[]>();
	private static final Map<UUID, int[]> ALEXS_CAVES_PREV_USE_TIME_CACHE = new HashMap<UUID, int[]>();
	private static final Map<Integer, Long> ALEXS_CAVES_GALENA_RENDER_STAMP = new HashMap<Integer, Long>();
	/**
	 * Keys already logged; a key is printed once for the life of the client, so per-entity keys
	 * keep growing with new entity ids.
	 */
	private static final Set<String> ALEX_V12_DIAGNOSTIC_ONCE = new HashSet<String>();

	/**
	 * Draws the raygun beam after the mob renders, but only once that hand's cached use time
	 * reaches 5; below that nothing is drawn.
	 */
	private static void renderAlexsCavesRaygunOriginalFallback(RenderLivingEvent.Post<?, ?> event, Mob mob) {
		try {
			InteractionHand hand = resolveAlexsCavesVisualHand(mob, "raygun");
			if (hand == null)
				return;
			ItemStack stack = mob.m_21120_(hand);
			// The helper reads the mob's active use hand, so the mob is put into using that hand
			// first.
			if (!mob.m_6117_() || mob.m_7655_() != hand)
				mob.m_6672_(hand);
			int handIndex = hand == InteractionHand.MAIN_HAND ? 0 : 1;
			int[] cache = ALEXS_CAVES_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(),
					k -> new int[] { 0, 0, 0, 0, 0, 0 });
			int[] prevCache = ALEXS_CAVES_PREV_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(),
					k -> new int[] { 0, 0, 0, 0, 0, 0 });
			int slot = handIndex == 0 ? 0 : 1;
			if (cache[slot] < 5)
				return;
			int visualUseTime = cache[slot];
			pinAlexsCavesUseTimeForRender(stack, "raygun", prevCache[slot], visualUseTime);
			CompoundTag tag = stack.m_41784_();
			if (!tag.m_128441_("RayX") || !tag.m_128441_("RayY") || !tag.m_128441_("RayZ")) {
				// Ray tags are missing, so one use tick is replayed to produce them; existing use
				// is at least 1, and the remaining duration is kept at least 1 so it never reaches
				// zero or below.
				int existingGunUse = Math.max(1, cache[handIndex == 0 ? 4 : 5]);
				stack.m_41720_().m_5929_(mob.m_9236_(), mob, stack,
						Math.max(1, stack.m_41779_() - existingGunUse));
			}
			Method rayRender = resolveAlexsCavesRayRenderMethod();
			if (rayRender == null) {
				diagnosticAlexV12Once("ray-method",
						"[ALEX-V12] RAYGUN_RENDER_BLOCKED reason=helper_method_missing");
				return;
			}
			boolean rayReady = tag.m_128441_("RayX") && tag.m_128441_("RayY") && tag.m_128441_("RayZ");
			if (rayReady) {
				float partialTicks = event.getPartialTick();
				// The helper is static, so the receiver is null; the seven arguments must match
				// the signature chosen in resolveAlexsCavesRayRenderMethod.
				rayRender.invoke(null, mob, mob.m_20318_(partialTicks), event.getPoseStack(), event.getMultiBufferSource(),
						partialTicks, false, 0);
				diagnosticAlexV12Once("ray-fallback-" + mob.m_19879_(),
						"[ALEX-V14] RAYGUN_RENDER_READY original_helper=true entity=" + mob.m_19879_());
			} else {
				diagnosticAlexV12Once("ray-tags-" + mob.m_19879_(),
						"[ALEX-V12] RAYGUN_RENDER_BLOCKED reason=ray_tags_missing entity=" + mob.m_19879_());
			}
		} catch (Throwable t) {
			diagnosticAlexV12Once("ray-error-" + mob.m_19879_(),
					"[ALEX-V12] RAYGUN_RENDER_BLOCKED error=" + t.getClass().getSimpleName());
		}
	}

	/**
	 * Walks every client entity to find magnetic weapons controlled by this owner and draws their
	 * lightning from the owner's frame.
	 */
	private static void renderAlexsCavesGalenaOriginalFallback(RenderLivingEvent.Post<?, ?> event, Mob owner) {
		var mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null)
			return;
		for (Entity e : mc.f_91073_.m_104735_()) {
			ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
			if (id == null || !"alexscaves".equals(id.m_135827_()) || !"magnetic_weapon".equals(id.m_135815_()))
				continue;
			Object ctrl = invokeClientMethod(e, "getController");
			Mob controller = ctrl instanceof Mob mobCtrl ? mobCtrl : resolveAlexsCavesMagneticMobController(e);
			if (controller != owner)
				continue;
			try {
				float partialTicks = event.getPartialTick();
				float yBodyRot = Mth.m_14179_(partialTicks, owner.f_20884_, owner.f_20883_);
				boolean mainHand = isAlexsCavesItem(owner.m_21205_(), "galena_gauntlet");
				// Hand offset from the body centre: 0.75 widths to the gauntlet's side, 0.68
				// heights up, 0.1 widths back, rotated by the interpolated body yaw.
				Vec3 itemPos = new Vec3(owner.m_20205_() * (mainHand ? -0.75F : 0.75F),
						owner.m_20206_() * 0.68F, owner.m_20205_() * -0.1F)
								.m_82524_((float) Math.toRadians(-yBodyRot));
				Vec3 from = owner.m_20318_(partialTicks).m_82549_(itemPos)
						.m_82549_(owner.m_20252_(partialTicks).m_82541_().m_82490_(0.75));
				Vec3 to = e.m_20182_().m_82520_(0.0, 0.24, 0.0);
				float dist = e.m_20270_(owner);
				// One segment per block plus two, held between 3 and 30; at distance 5 that gives
				// 7 segments.
				int segCount = Mth.m_14045_((int) dist + 2, 3, 30);
				// Jitter falls off with distance: 0.2 at distance 0, 0.1 at 5, and the 0.01 floor
				// from 10 on.
				float factor = Mth.m_14036_((10.0F - dist) / 10.0F * 0.2F, 0.01F, 0.2F);
				float returnProgress = 0.0F;
				Object rp = invokeClientMethod(e, "getReturnProgress", partialTicks);
				if (rp instanceof Number n)
					returnProgress = n.floatValue();
				Object bolt = createAlexsCavesMagneticBolt(from, to, segCount, factor, returnProgress);
				Object renderer = mc.m_91290_().m_114382_(e);
				Object renderField = getAlexsCavesMagneticLightningRender(renderer, e);
				if (bolt != null && renderField != null) {
					invokeClientMethod(renderField, "update", e, bolt, partialTicks);
					double dx = Mth.m_14139_(partialTicks, controller.f_19790_, controller.m_20185_());
					double dy = Mth.m_14139_(partialTicks, controller.f_19791_, controller.m_20186_());
					double dz = Mth.m_14139_(partialTicks, controller.f_19792_, controller.m_20189_());
					float ageInTicks = e.f_19797_ + partialTicks;
					// The lightning is built in world coordinates, so the pose is shifted back by
					// the controller's interpolated position, plus a small sine bob, before
					// rendering, then restored.
					event.getPoseStack().m_85836_();
					event.getPoseStack().m_85837_(-dx, -dy, -dz);
					event.getPoseStack().m_85837_(0.0, 0.1 + Math.sin(ageInTicks * 0.1F) * 0.1, 0.0);
					invokeClientMethod(renderField, "render", partialTicks, event.getPoseStack(), event.getMultiBufferSource());
					event.getPoseStack().m_85849_();
					diagnosticAlexV12Once("galena-fallback-" + e.m_19879_(),
							"[ALEX-V16] GALENA_LIGHTNING_RENDER entity=" + e.m_19879_() + " controller="
							+ controller.m_19879_() + " dispatcher=false originalLightningRender=true");
				}
			} catch (Throwable t) {
				diagnosticAlexV12Once("galena-fallback-error-" + e.m_19879_(),
						"[ALEX-V16] GALENA_LIGHTNING_BLOCKED fallback_error=" + t.getClass().getSimpleName());
			}
		}
	}

	/**
	 * The lookup runs once; the flag is set before the attempt, so a failed lookup keeps returning
	 * null without retrying.
	 */
	private static Method resolveAlexsCavesRayRenderMethod() {
		if (ALEXS_CAVES_RAY_RENDER_LOOKED_UP)
			return ALEXS_CAVES_RAY_RENDER_METHOD;
		ALEXS_CAVES_RAY_RENDER_LOOKED_UP = true;
		try {
			Class<?> helper = Class.forName("com.github.alexmodguy.alexscaves.client.render.item.RaygunRenderHelper");
			for (Method m : helper.getDeclaredMethods()) {
				if (!"renderRaysFor".equals(m.getName()) || m.getParameterCount() != 7)
					continue;
				m.setAccessible(true);
				ALEXS_CAVES_RAY_RENDER_METHOD = m;
				break;
			}
		} catch (Throwable ignored) {
		}
		return ALEXS_CAVES_RAY_RENDER_METHOD;
	}

	/**
	 * Called on the client before render to keep a held raygun or gauntlet in a using state; the
	 * raygun wins if both are resolved.
	 */
	public static void prepareAlexsCavesOriginalClientRender(Entity entity) {
		if (!(entity instanceof Mob mob) || mob.m_9236_() == null || !mob.m_9236_().m_5776_())
			return;
		InteractionHand rayHand = resolveAlexsCavesVisualHand(mob, "raygun");
		InteractionHand galenaHand = resolveAlexsCavesVisualHand(mob, "galena_gauntlet");
		InteractionHand hand = rayHand != null ? rayHand : galenaHand;
		if (hand == null)
			return;
		ItemStack stack = mob.m_21120_(hand);
		int handIndex = hand == InteractionHand.MAIN_HAND ? 0 : 1;
		if (!mob.m_6117_() || mob.m_7655_() != hand) {
			try {
				mob.m_6672_(hand);
			} catch (Throwable ignored) {
			}
		}
		int[] cache = ALEXS_CAVES_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(),
				k -> new int[] { 0, 0, 0, 0, 0, 0 });
		int[] prevCache = ALEXS_CAVES_PREV_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(),
				k -> new int[] { 0, 0, 0, 0, 0, 0 });
		boolean raygun = rayHand != null;
		int slot = raygun ? (handIndex == 0 ? 0 : 1) : (handIndex == 0 ? 2 : 3);
		// Visual use time is clamped to 1..5 and seeds an empty slot with 1, so the pinned value
		// is never zero.
		int visualUseTime = Math.max(1, Math.min(5, cache[slot]));
		if (cache[slot] == 0) {
			cache[slot] = visualUseTime;
			prevCache[slot] = 0;
		}
		pinAlexsCavesUseTimeForRender(stack, raygun ? "raygun" : "galena_gauntlet", prevCache[slot], cache[slot]);
		if (raygun) {
			CompoundTag tag = stack.m_41784_();
			int existingGunUse = Math.max(1, cache[handIndex == 0 ? 4 : 5]);
			// Ray tags are only generated once the use time has reached 5, the same threshold the
			// raygun fallback render waits for.
			if (cache[slot] >= 5 && (!tag.m_128441_("RayX") || !tag.m_128441_("RayY") || !tag.m_128441_("RayZ"))) {
				try {
					stack.m_41720_().m_5929_(mob.m_9236_(), mob, stack,
							Math.max(1, stack.m_41779_() - existingGunUse));
				} catch (Throwable ignored) {
				}
			}
			if (cache[slot] >= 5)
				diagnosticAlexV12Once("ray-state-" + mob.m_19879_(),
						"[ALEX-V12] RAYGUN_STATE entity=" + mob.m_19879_() + " using=" + mob.m_6117_()
								+ " hand=" + hand + " useTime=" + stack.m_41784_().m_128451_("UseTime")
								+ " ray=" + (tag.m_128441_("RayX") && tag.m_128441_("RayY") && tag.m_128441_("RayZ")));
		} else if (cache[slot] >= 5) {
			diagnosticAlexV12Once("galena-state-" + mob.m_19879_(),
					"[ALEX-V12] GALENA_STATE entity=" + mob.m_19879_() + " using=" + mob.m_6117_()
							+ " hand=" + hand + " useTime=" + stack.m_41784_().m_128451_("UseTime"));
		}
	}

	/**
	 * Picks the hand whose item matches path: the real active hand first, then the shared visual
	 * state, then any hand with a non-zero cached use time. Returns null when none match.
	 */
	private static InteractionHand resolveAlexsCavesVisualHand(Mob mob, String path) {
		if (mob == null)
			return null;
		if (mob.m_6117_() && isAlexsCavesItem(mob.m_21211_(), path))
			return mob.m_7655_();
		var visual = ExternalItemUseVisualState.get(mob.m_19879_());
		if (visual != null) {
			// Visual hand 1 means off hand; any other value is treated as main hand.
			InteractionHand hand = visual.hand() == 1 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
			if (isAlexsCavesItem(mob.m_21120_(hand), path))
				return hand;
		}
		int[] cache = ALEXS_CAVES_USE_TIME_CACHE.get(mob.m_20148_());
		if (cache != null) {
			int mainIndex = "raygun".equals(path) ? 0 : 2;
			int offIndex = "raygun".equals(path) ? 1 : 3;
			if (cache[mainIndex] > 0 && isAlexsCavesItem(mob.m_21205_(), path))
				return InteractionHand.MAIN_HAND;
			if (cache[offIndex] > 0 && isAlexsCavesItem(mob.m_21206_(), path))
				return InteractionHand.OFF_HAND;
		}
		return null;
	}

	private static void diagnosticAlexV12Once(String key, String message) {
		if (!ALEX_V12_DIAGNOSTIC_ONCE.add(key))
			return;
		System.out.println(message);
	}

	/**
	 * Turns a Grotto dinosaur spirit to face its owner mob. Only that class and type are handled,
	 * and it does nothing if no loaded mob has the owner's UUID.
	 */
	public static void applyAlexsCavesGrottoOriginalFacing(Entity entity, float partialTicks, PoseStack poseStack) {
		if (entity == null || poseStack == null || entity.m_9236_() == null || !entity.m_9236_().m_5776_())
			return;
		if (!"com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity".equals(entity.getClass().getName()))
			return;
		Object type = invokeClientMethod(entity, "getDinosaurType");
		if (type == null || !type.toString().toUpperCase(Locale.ROOT).contains("GROTTOCERATOPS"))
			return;
		Object ownerId = invokeClientMethod(entity, "getPlayerUUID");
		if (!(ownerId instanceof UUID uuid))
			return;
		Mob owner = null;
		for (Entity candidate : Minecraft.m_91087_().f_91073_.m_104735_()) {
			if (candidate instanceof Mob mob && uuid.equals(mob.m_20148_())) {
				owner = mob;
				break;
			}
		}
		if (owner == null)
			return;
		Vec3 src = owner.m_20318_(partialTicks);
		Vec3 dst = entity.m_20318_(partialTicks);
		double d0 = src.f_82481_ - dst.f_82481_;
		double d1 = src.f_82479_ - dst.f_82479_;
		// atan2 of the x and z deltas, converted to degrees (57.295776 per radian); the result is
		// negated, then negated again in the rotation below.
		float f = -((float) Mth.m_14136_(d1, d0) * 57.295776F);
		poseStack.m_252781_(Axis.f_252436_.m_252977_(-f));
	}

	public static void renderAlexsCavesGalenaOriginalLightningFromDispatcher(Entity entity, float partialTicks,
			PoseStack poseStack, MultiBufferSource bufferSource) {
		if (entity == null || poseStack == null || bufferSource == null || entity.m_9236_() == null || !entity.m_9236_().m_5776_())
			return;
		ResourceLocation typeKey = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		if (typeKey == null || !"alexscaves".equals(typeKey.m_135827_()) || !"magnetic_weapon".equals(typeKey.m_135815_()))
			return;
		// Skip a second render of the same entity in the same frame
		long stamp = ((long) entity.f_19797_ << 32) ^ (Float.floatToIntBits(partialTicks) & 0xffffffffL);
		Long prev = ALEXS_CAVES_GALENA_RENDER_STAMP.get(entity.m_19879_());
		if (prev != null && prev == stamp)
			return;
		ALEXS_CAVES_GALENA_RENDER_STAMP.put(entity.m_19879_(), stamp);
		Object ctrl = invokeClientMethod(entity, "getController");
		Mob controller = ctrl instanceof Mob mob ? mob : resolveAlexsCavesMagneticMobController(entity);
		if (controller == null) {
			diagnosticAlexV12Once("galena-controller-" + entity.m_19879_(),
					"[ALEX-V16] GALENA_LIGHTNING_BLOCKED reason=controller_missing entity=" + entity.m_19879_());
			return;
		}
		// Lightning is drawn only while the controller still holds a galena gauntlet in either
		// hand.
		if (!isAlexsCavesItem(controller.m_21205_(), "galena_gauntlet")
				&& !isAlexsCavesItem(controller.m_21206_(), "galena_gauntlet"))
			return;
		try {
			double dx = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
			double dy = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
			double dz = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
			float yBodyRot = Mth.m_14179_(partialTicks, controller.f_20884_, controller.f_20883_);
			boolean mainHand = isAlexsCavesItem(controller.m_21205_(), "galena_gauntlet");
			Vec3 itemPos = new Vec3(controller.m_20205_() * (mainHand ? -0.75F : 0.75F),
					controller.m_20206_() * 0.68F, controller.m_20205_() * -0.1F)
					.m_82524_((float) Math.toRadians(-yBodyRot));
			Vec3 armViewExtra = controller.m_20252_(partialTicks).m_82541_().m_82490_(0.75);
			Vec3 from = controller.m_20318_(partialTicks).m_82549_(itemPos).m_82549_(armViewExtra);
			Vec3 to = entity.m_20182_().m_82520_(0.0, 0.24, 0.0);
			float dist = entity.m_20270_(controller);
			int segCount = Math.max(3, Math.min(30, (int) dist + 2));
			float factor = Mth.m_14036_((10.0F - dist) / 10.0F * 0.2F, 0.01F, 0.2F);
			float returnProgress = 0.0F;
			Object rp = invokeClientMethod(entity, "getReturnProgress", partialTicks);
			if (rp instanceof Number n)
				returnProgress = n.floatValue();
			Object bolt = createAlexsCavesMagneticBolt(from, to, segCount, factor, returnProgress);
			if (bolt == null)
				return;
			var renderer = Minecraft.m_91087_().m_91290_().m_114382_(entity);
			Object lightningRender = getAlexsCavesMagneticLightningRender(renderer, entity);
			if (lightningRender == null) {
				diagnosticAlexV12Once("galena-field-" + entity.m_19879_(),
						"[ALEX-V16] GALENA_LIGHTNING_BLOCKED reason=original_lightning_field_missing renderer="
						+ (renderer == null ? "null" : renderer.getClass().getName()));
				return;
			}
			invokeClientMethod(lightningRender, "update", entity, bolt, partialTicks);
			float ageInTicks = entity.f_19797_ + partialTicks;
			// Two nested pushes, the bob and then the world-to-entity shift, are matched by the
			// two pops below; an exception between them would skip the pops.
			poseStack.m_85836_();
			poseStack.m_85837_(0.0, 0.1 + Math.sin(ageInTicks * 0.1F) * 0.1, 0.0);
			poseStack.m_85836_();
			poseStack.m_85837_(-dx, -dy, -dz);
			invokeClientMethod(lightningRender, "render", partialTicks, poseStack, bufferSource);
			poseStack.m_85849_();
			poseStack.m_85849_();
			diagnosticAlexV12Once("galena-render-" + entity.m_19879_(),
					"[ALEX-V16] GALENA_LIGHTNING_RENDER entity=" + entity.m_19879_() + " controller="
					+ controller.m_19879_() + " originalLightningRender=true");
		} catch (Throwable t) {
			diagnosticAlexV12Once("galena-error-" + entity.m_19879_(),
					"[ALEX-V16] GALENA_LIGHTNING_BLOCKED error=" + t.getClass().getSimpleName());
		}
	}

}
