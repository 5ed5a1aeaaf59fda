package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.client.mobitem.ExternalItemUseVisualState;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/*
 * Client-side item animation visuals for mobs, including the client tick and render
 * hooks that drive Alex's Caves item visuals.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class MobItemAnimationHandler {
	private MobItemAnimationHandler() {
	}

	private static final String MOD_ID = "the_mango_new_advent_mod";

	public static final int VISUAL_WHIRLWIND_SPIN = 17;
	private static final TagKey<Item> BIG_AXE_TAG = ItemTags.create(new ResourceLocation(MOD_ID, "big_axe"));
	private static final String BUNDLED_ANIMATION = "player_animation/mangkiro.animation.json";
	private static final Map<String, BundledAnimationData> BUNDLED_CACHE = new HashMap<>();
	private static final Map<LivingEntity, SwingState> SWING_STATES = new WeakHashMap<>();
	private static final Map<LivingEntity, MobilityVisualState> MOBILITY_STATES = new WeakHashMap<>();
	private static final Map<LivingEntity, SpecialVisualState> SPECIAL_STATES = new WeakHashMap<>();
	private static final Map<Integer, SyncedVisualState> SYNCED_SPECIAL_STATES = new HashMap<>();
	private static final Map<Integer, ExternalAnimationState> EXTERNAL_ANIMATION_STATES = new HashMap<>();
	private static final Map<LivingEntity, Integer> MOWZIE_SUN_PASSIVE_VISUAL_TICKS = new WeakHashMap<>();
	private static final Map<LivingEntity, Vec3> MOWZIE_SUN_LAST_FOOTPRINT_POS = new WeakHashMap<>();
	private static final Map<LivingEntity, Boolean> MOWZIE_SUN_NEXT_FOOT_LEFT = new WeakHashMap<>();
	private static final Map<String, String> EXTERNAL_ANIMATION_CACHE = new HashMap<>();

	private static final String MOWZIE_GEO_PREFIX = "@mowzie_geo@";

	private static final Map<String, MowzieGeoAnimation> MOWZIE_GEO_ANIMATIONS = new HashMap<>();

	private static boolean MOWZIE_GEO_SCANNED = false;

	private static Method ALEXS_CAVES_RAY_RENDER_METHOD = null;

	private static boolean ALEXS_CAVES_RAY_RENDER_LOOKED_UP = false;

	private static final Map<UUID, int[]> ALEXS_CAVES_USE_TIME_CACHE = new HashMap<>();

	private static final Map<UUID, int[]> ALEXS_CAVES_PREV_USE_TIME_CACHE = new HashMap<>();

	private static final Map<UUID, Vec3[]> ALEXS_CAVES_RAY_ENDPOINT_CACHE = new HashMap<>();

	// Entities whose raygun beam was drawn by the native renderer in the current render pass
	private static final Set<Integer> ALEXS_CAVES_NATIVE_RAY_RENDERED = new HashSet<>();

	private static final Map<Integer, Long> ALEXS_CAVES_GALENA_RENDER_STAMP = new HashMap<>();

	private static final Set<Integer> ALEXS_CAVES_GALENA_SEEN_TARGET = new HashSet<>();

	// Set once the dispatcher mixin reports itself active; the galena fallback render is then skipped
	private static boolean ALEXS_CAVES_DISPATCHER_MIXIN_ACTIVE = false;

	private static final Set<String> ALEX_V12_DIAGNOSTIC_ONCE = new HashSet<>();

	private static final int VISUAL_DESCENDING_DARK = 14;

	private static final int VISUAL_HOLLOW_JUMP = 15;

	private static final int VISUAL_HOLLOW_DASH = 16;

	private static final class BundledAnimationData {
		private final Map<String, List<BundledKeyframe>> frames = new HashMap<>();
		private float lengthTicks;

		void add(String part, String channel, BundledKeyframe keyframe) {
			// Keyframes are keyed as "part:channel". The sort step must run before lookups that
			// rely on tick order.
			this.frames.computeIfAbsent(part + ":" + channel, ignored -> new ArrayList<>()).add(keyframe);
		}

		List<BundledKeyframe> get(String part, String channel) {
			return this.frames.get(part + ":" + channel);
		}

		boolean hasPart(String part) {
			String prefix = part + ":";
			for (String key : this.frames.keySet()) {
				if (key.startsWith(prefix))
					return true;
			}
			return false;
		}

		void sort() {
			for (List<BundledKeyframe> list : this.frames.values())
				list.sort(Comparator.comparingDouble(BundledKeyframe::tick));
		}
	}

	private static final class SwingState {
		private boolean swinging;

		/**
		 * Integer.MAX_VALUE marks that no swing has been seen yet.
		 */
		private int lastSwingTime = Integer.MAX_VALUE;

		private int combo;

		/**
		 * This very negative sentinel makes any elapsed-tick check against the start look long
		 * expired.
		 */
		private int lastStartTick = -536870912;
	}

	private static final class ExternalAnimationState {
		private String itemId;

		private int stage;

		private int startTick;

		private int endTick;

		private int lastVisualEffectTick = Integer.MIN_VALUE;
	}

	private static final class SyncedVisualState {
		private int mode;

		private int startTick;

		private int endTick;
	}

	private static final class SpecialVisualState {
		private int mode = -1;

		private int startTick;

		private int keepUntilTick = -536870912;
	}

	private static final class MobilityVisualState {
		private boolean rolling;

		private int rollStartTick;

		private boolean sliding;

		private int slideStartTick;

		private int slideEndTick = -1;
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		// With no client level loaded, every per-entity cache and flag is reset. This includes the
		// dispatcher flag, so it must be reported again after joining a world.
		if (minecraft.f_91073_ == null) {
			MOWZIE_SUN_PASSIVE_VISUAL_TICKS.clear();
			MOWZIE_SUN_LAST_FOOTPRINT_POS.clear();
			MOWZIE_SUN_NEXT_FOOT_LEFT.clear();
			ALEXS_CAVES_USE_TIME_CACHE.clear();
			ALEXS_CAVES_PREV_USE_TIME_CACHE.clear();
			ALEXS_CAVES_RAY_ENDPOINT_CACHE.clear();
			ALEXS_CAVES_NATIVE_RAY_RENDERED.clear();
			ALEXS_CAVES_GALENA_RENDER_STAMP.clear();
			ALEXS_CAVES_GALENA_SEEN_TARGET.clear();
			ALEXS_CAVES_DISPATCHER_MIXIN_ACTIVE = false;
			ALEX_V12_DIAGNOSTIC_ONCE.clear();
			return;
		}

		for (Entity entity : minecraft.f_91073_.m_104735_()) {
			if (entity instanceof Mob mob) {
				if (hasMowzieSunsBlessingEffectClient(mob))
					tickMowzieSunsBlessingPassiveVisual(mob);

				tickAlexsCavesExactClientItemVisuals(mob);
			}
		}
		tickAlexsCavesExtinctionSpiritsClient(minecraft);
	}

	private static void tickAlexsCavesExactClientItemVisuals(Mob mob) {
		if (mob == null || mob.m_9236_() == null || !mob.m_9236_().m_5776_())
			return;
		// Per-mob arrays, keyed by UUID. Int slots 0 and 1 hold the raygun open level for the main
		// and off hand, 2 and 3 the galena gauntlet level, and 4 and 5 the raygun channel ticks.
		// The ray array holds one endpoint per hand.
		int[] cached = ALEXS_CAVES_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(), key -> new int[]{0, 0, 0, 0, 0, 0});
		int[] previous = ALEXS_CAVES_PREV_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(), key -> new int[]{0, 0, 0, 0, 0, 0});
		Vec3[] rayCache = ALEXS_CAVES_RAY_ENDPOINT_CACHE.computeIfAbsent(mob.m_20148_(), key -> new Vec3[2]);
		// Clears the state of any hand that no longer holds the matching item, so a re-equipped
		// item starts closed and with no stale ray.
		if (!isAlexsCavesItem(mob.m_21205_(), "raygun")) {
			cached[0] = 0;
			previous[0] = 0;
			cached[4] = 0;
			rayCache[0] = null;
		}
		if (!isAlexsCavesItem(mob.m_21206_(), "raygun")) {
			cached[1] = 0;
			previous[1] = 0;
			cached[5] = 0;
			rayCache[1] = null;
		}
		if (!isAlexsCavesItem(mob.m_21205_(), "galena_gauntlet")) {
			cached[2] = 0;
			previous[2] = 0;
		}
		if (!isAlexsCavesItem(mob.m_21206_(), "galena_gauntlet")) {
			cached[3] = 0;
			previous[3] = 0;
		}
		tickAlexsCavesRaygunClientStack(mob, mob.m_21205_(), 0);
		tickAlexsCavesRaygunClientStack(mob, mob.m_21206_(), 1);
		tickAlexsCavesGalenaClientStack(mob, mob.m_21205_(), 0);
		tickAlexsCavesGalenaClientStack(mob, mob.m_21206_(), 1);
	}

	private static void tickAlexsCavesRaygunClientStack(Mob mob, ItemStack stack, int slot) {
		if (stack == null || stack.m_41619_())
			return;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()) || !"raygun".equals(id.m_135815_()))
			return;

		InteractionHand hand = slot == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
		ExternalItemUseVisualState.VisualState visual = ExternalItemUseVisualState.get(mob.m_19879_());
		boolean bridgeUsing = visual != null && visual.hand() == slot;
		boolean using = mob.m_6117_() && mob.m_7655_() == hand || bridgeUsing;
		// A use that is reported only through the external visual bridge is turned into a real use
		// of that hand, so the item code sees a using entity. Failures are ignored.
		if (using && (!mob.m_6117_() || mob.m_7655_() != hand)) {
			try {
				mob.m_6672_(hand);
			} catch (Throwable ignored) {
			}
		}
		int[] cached = ALEXS_CAVES_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(), key -> new int[]{0, 0, 0, 0, 0, 0});
		int[] previous = ALEXS_CAVES_PREV_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(), key -> new int[]{0, 0, 0, 0, 0, 0});
		Vec3[] rayCache = ALEXS_CAVES_RAY_ENDPOINT_CACHE.computeIfAbsent(mob.m_20148_(), key -> new Vec3[2]);
		int openIndex = slot == 0 ? 0 : 1;
		int channelIndex = slot == 0 ? 4 : 5;
		previous[openIndex] = cached[openIndex];
		// The open level moves by one per tick toward 5 while in use and back toward 0 otherwise,
		// so a release at level 5 takes five ticks to close fully.
		int desired = using ? Math.min(5, cached[openIndex] + 1) : Math.max(0, cached[openIndex] - 1);
		cached[openIndex] = desired;
		// The channel counter counts ticks of continuous use, capped at 72000, and drops straight
		// to 0 when use stops.
		cached[channelIndex] = using ? Math.min(72000, cached[channelIndex] + 1) : 0;
		int guard = 0;
		// Steps the item's own inventory tick toward the desired UseTime, at most six calls; it
		// stops when a call leaves UseTime unchanged, when it overshoots the target in either
		// direction, or when the call throws.
		while (guard++ < 6 && stack.m_41784_().m_128451_("UseTime") != desired) {
			int before = stack.m_41784_().m_128451_("UseTime");
			try {
				stack.m_41720_().m_6883_(stack, mob.m_9236_(), mob, slot, true);
			} catch (Throwable ignored) {
				break;
			}
			int after = stack.m_41784_().m_128451_("UseTime");
			if (before == after || before < desired && after > desired || before > desired && after < desired)
				break;
		}
		if (!using) {
			rayCache[slot] = null;
			return;
		}

		Vec3 preservedRay = rayCache[slot];
		CompoundTag tagBefore = stack.m_41784_();
		// If the tag lost its ray position since the last tick, the cached endpoint is written
		// back as both previous and current, so the item's using-tick hook starts from a known
		// point.
		if (preservedRay != null && !hasAlexsCavesRayPosition(tagBefore))
			writeAlexsCavesRayPair(tagBefore, preservedRay, preservedRay);
		try {
			// The remaining use ticks passed to the item's using-tick hook are the stack's use
			// duration minus the channel ticks, floored at 1 so the value stays positive. For
			// example, a duration of 72000 after 40 channel ticks gives 71960.
			int usedTicks = Math.max(1, cached[channelIndex]);
			int remaining = Math.max(1, stack.m_41779_() - usedTicks);
			stack.m_41720_().m_5929_(mob.m_9236_(), mob, stack, remaining);
		} catch (Throwable ignored) {
		}
		CompoundTag tagAfter = stack.m_41784_();
		if (hasAlexsCavesRayPosition(tagAfter)) {
			Vec3 currentRay = new Vec3(tagAfter.m_128459_("RayX"), tagAfter.m_128459_("RayY"), tagAfter.m_128459_("RayZ"));
			// On the first tick with a ray, previous and current are the same point, so
			// interpolation does not draw in from an old location.
			Vec3 previousRay = preservedRay == null ? currentRay : preservedRay;
			writeAlexsCavesRayPair(tagAfter, previousRay, currentRay);
			rayCache[slot] = currentRay;
		}
	}

	private static boolean hasAlexsCavesRayPosition(CompoundTag tag) {
		return tag != null && tag.m_128441_("RayX") && tag.m_128441_("RayY") && tag.m_128441_("RayZ");
	}

	private static void writeAlexsCavesRayPair(CompoundTag tag, Vec3 previous, Vec3 current) {
		if (tag == null || previous == null || current == null)
			return;
		tag.m_128347_("PrevRayX", previous.f_82479_);
		tag.m_128347_("PrevRayY", previous.f_82480_);
		tag.m_128347_("PrevRayZ", previous.f_82481_);
		tag.m_128347_("RayX", current.f_82479_);
		tag.m_128347_("RayY", current.f_82480_);
		tag.m_128347_("RayZ", current.f_82481_);
	}

	private static void tickAlexsCavesGalenaClientStack(Mob mob, ItemStack stack, int slot) {
		if (stack == null || stack.m_41619_())
			return;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()) || !"galena_gauntlet".equals(id.m_135815_()))
			return;
		InteractionHand hand = slot == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
		ExternalItemUseVisualState.VisualState visual = ExternalItemUseVisualState.get(mob.m_19879_());
		boolean bridgeUsing = visual != null && visual.hand() == slot;
		boolean using = mob.m_6117_() && mob.m_7655_() == hand
				|| bridgeUsing;
		if (using && (!mob.m_6117_() || mob.m_7655_() != hand)) {
			try {
				mob.m_6672_(hand);
			} catch (Throwable ignored) {
			}
		}
		int[] cached = ALEXS_CAVES_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(), key -> new int[]{0, 0, 0, 0, 0, 0});
		int[] previous = ALEXS_CAVES_PREV_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(), key -> new int[]{0, 0, 0, 0, 0, 0});
		int index = slot == 0 ? 2 : 3;
		previous[index] = cached[index];
		int desired = using ? Math.min(5, cached[index] + 1) : Math.max(0, cached[index] - 1);
		cached[index] = desired;
		CompoundTag tag = stack.m_41784_();
		// The gauntlet's use time is driven directly through the NBT tag, with both values clamped
		// to the range 0 to 5.
		tag.m_128405_("PrevUseTime", Mth.m_14045_(previous[index], 0, 5));
		tag.m_128405_("UseTime", Mth.m_14045_(desired, 0, 5));
	}

	private static void tickAlexsCavesExtinctionSpiritsClient(Minecraft minecraft) {
		if (minecraft == null || minecraft.f_91073_ == null)
			return;
		// A snapshot of the entities is taken first because the owner search walks the whole list
		// once for each spirit.
		List<Entity> all = new ArrayList<>();
		for (Entity entity : minecraft.f_91073_.m_104735_())
			all.add(entity);
		for (Entity spirit : all) {
			if (!"com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity"
					.equals(spirit.getClass().getName()))
				continue;
			Object ownerValue = invokeClientMethod(spirit, "getPlayerUUID");
			if (!(ownerValue instanceof UUID ownerId))
				continue;
			Mob owner = null;
			for (Entity candidate : all) {
				if (candidate instanceof Mob mob && ownerId.equals(mob.m_20148_())) {
					owner = mob;
					break;
				}
			}
			// Only spirits whose owner is a living mob present on the client, with no spawn delay
			// left, are forced fully visible. Spirits owned by players or other entities are left
			// untouched.
			if (owner == null || !owner.m_6084_() || owner.m_213877_())
				continue;
			Object delayValue = invokeClientMethod(spirit, "getDelaySpawn");
			int delay = delayValue instanceof Number number ? number.intValue() : 0;
			if (delay > 0)
				continue;
			invokeClientMethod(spirit, "setFading", false);
			setAlexsCavesClientFloatField(spirit, "fadeIn", 10.0F);
			setAlexsCavesClientFloatField(spirit, "prevFadeIn", 10.0F);
		}
	}

	/**
	 * Searches up the class hierarchy for a declared field with this name. A missing field, or any
	 * other reflection failure, leaves the target unchanged.
	 */
	private static void setAlexsCavesClientFloatField(Object target, String name, float value) {
		if (target == null)
			return;
		Class<?> cursor = target.getClass();
		while (cursor != null && cursor != Object.class) {
			try {
				Field field = cursor.getDeclaredField(name);
				field.setAccessible(true);
				field.setFloat(target, value);
				return;
			} catch (NoSuchFieldException ignored) {
				cursor = cursor.getSuperclass();
			} catch (Throwable ignored) {
				return;
			}
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
		if (!(event.getEntity() instanceof Mob mob))
			return;
		// The native-render mark lasts for one render pass. It is cleared before each render so
		// that the post hook can tell whether the native renderer drew the beam this frame.
		ALEXS_CAVES_NATIVE_RAY_RENDERED.remove(mob.m_19879_());
		prepareAlexsCavesOriginalClientRender(mob);
	}

	private static void pinAlexsCavesUseTimeForRender(ItemStack stack, String path, int previous, int current) {
		if (!isAlexsCavesItem(stack, path))
			return;
		CompoundTag tag = stack.m_41784_();
		tag.m_128405_("PrevUseTime", Mth.m_14045_(previous, 0, 5));
		tag.m_128405_("UseTime", Mth.m_14045_(current, 0, 5));
	}

	public static float getAlexsCavesClientUseTime(LivingEntity entity, ItemStack stack, boolean offHand, float partialTick,
			float cap) {
		if (!(entity instanceof Mob mob) || stack == null || stack.m_41619_())
			return -1.0F;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()))
			return -1.0F;
		int index;
		if ("raygun".equals(id.m_135815_()))
			index = offHand ? 1 : 0;
		else if ("galena_gauntlet".equals(id.m_135815_()))
			index = offHand ? 3 : 2;
		else
			return -1.0F;
		int[] current = ALEXS_CAVES_USE_TIME_CACHE.get(mob.m_20148_());
		int[] previous = ALEXS_CAVES_PREV_USE_TIME_CACHE.get(mob.m_20148_());
		if (current == null)
			return -1.0F;
		// Interpolates between the last two ticks' levels, then clamps to the range 0 to cap. A
		// return of -1 means "no value" to the caller: the entity is not a mob, the item is not a
		// raygun or galena gauntlet, or the mob has no cache yet.
		float prev = previous == null ? current[index] : previous[index];
		return Math.min(cap, Math.max(0.0F, Mth.m_14179_(partialTick, prev, current[index])));
	}

	public static void markAlexsCavesNativeRaygunRender(LivingEntity entity) {
		if (entity instanceof Mob)
			ALEXS_CAVES_NATIVE_RAY_RENDERED.add(entity.m_19879_());
	}

	public static void markAlexsCavesDispatcherActive() {
		// The message is logged only on the first activation.
		if (!ALEXS_CAVES_DISPATCHER_MIXIN_ACTIVE)
			System.out.println("[ALEX-V16] GALENA_DISPATCHER_ACTIVE");
		ALEXS_CAVES_DISPATCHER_MIXIN_ACTIVE = true;
	}

	/**
	 * Lowest priority runs after other handlers, so the fallbacks draw on top of the finished
	 * entity render.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
		if (!(event.getEntity() instanceof Mob mob))
			return;
		boolean raygun = isAlexsCavesItem(mob.m_21205_(), "raygun") || isAlexsCavesItem(mob.m_21206_(), "raygun");
		if (raygun) {
			// The fallback raygun beam is drawn only when the native renderer did not draw it,
			// which avoids drawing the beam twice.
			if (ALEXS_CAVES_NATIVE_RAY_RENDERED.contains(mob.m_19879_()))
				diagnosticAlexV12Once("ray-native-" + mob.m_19879_(),
						"[ALEX-V12] RAYGUN_RENDER_READY native=true entity=" + mob.m_19879_());
			else
				renderAlexsCavesRaygunOriginalFallback(event, mob);
		}
		boolean galena = isAlexsCavesItem(mob.m_21205_(), "galena_gauntlet")
				|| isAlexsCavesItem(mob.m_21206_(), "galena_gauntlet");
		// Once the dispatcher reports itself active, the galena visuals are left to it and the
		// fallback is never drawn again until the world is unloaded.
		if (galena && !ALEXS_CAVES_DISPATCHER_MIXIN_ACTIVE)
			renderAlexsCavesGalenaOriginalFallback(event, mob);
	}
}
