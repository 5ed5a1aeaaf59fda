/*
 * Computes client-side animation frames and item visuals for mobs holding items. Each client tick
 * steps per-mob use-time caches for the alexscaves raygun and galena gauntlet, keeps dinosaur
 * spirits faded in and leaves suns_blessing footprints. Render hooks then re-pin item tags and
 * draw beam and lightning fallbacks through reflection. resolve picks one AnimationFrame per mob
 * in priority order. retargetPart, mowzieDirectTransform and the scale helpers turn that frame
 * into model-part poses from playerAnimator clips, mowziesmobs animation JSON or a bundled JSON
 * file. State sits in static maps keyed by entity, id or UUID, several of them emptied when no
 * level is loaded.
 */
package net.mcreator.themangonewadventmod.mobitem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.client.mobitem.ExternalItemUseVisualState;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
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
	/**
	 * Only static members are used, so the constructor is private and this class never calls it.
	 */
	private MobItemAnimationHandler() {
	}

	/**
	 * Namespace of the big_axe tag below; the rest of the class writes the same namespace as
	 * string literals.
	 */
	private static final String MOD_ID = "the_mango_new_advent_mod";

	/**
	 * Synced mode that blanks animation. resolveSpecial returns null for it, and while
	 * isSyncedVisualModeActive reports it, resolve returns null instead of trying the other
	 * sources, so no frame is produced for the whole synced window.
	 */
	public static final int VISUAL_WHIRLWIND_SPIN = 17;
	/**
	 * Checked last in resolve: a non-empty main-hand stack in this tag shows big_axe_hold frozen
	 * at tick 10 when no other source produced a frame.
	 */
	private static final TagKey<Item> BIG_AXE_TAG = ItemTags.create(new ResourceLocation(MOD_ID, "big_axe"));
	private static final String BUNDLED_ANIMATION = "player_animation/mangkiro.animation.json";
	/**
	 * Parsed bundled clips by name, filled through computeIfAbsent; a clip that loads no keyframes
	 * yields null, which computeIfAbsent does not store.
	 */
	private static final Map<String, BundledAnimationData> BUNDLED_CACHE = new HashMap<>();
	/**
	 * Per-mob swing edge and combo tracking for resolve; weak keys let an entry go once its entity
	 * object is no longer referenced elsewhere.
	 */
	private static final Map<LivingEntity, SwingState> SWING_STATES = new WeakHashMap<>();
	/**
	 * Roll and slide timing per mob, owned by resolveMobility.
	 */
	private static final Map<LivingEntity, MobilityVisualState> MOBILITY_STATES = new WeakHashMap<>();
	/**
	 * Current special mode, its start tick and the tick it is held until, per mob, owned by
	 * resolveSpecial.
	 */
	private static final Map<LivingEntity, SpecialVisualState> SPECIAL_STATES = new WeakHashMap<>();
	/**
	 * Keyed by network entity id rather than entity object, so a state can arrive before the
	 * entity is loaded. acceptSyncedVisual fills it, and readers drop entries whose end tick has
	 * passed.
	 */
	private static final Map<Integer, SyncedVisualState> SYNCED_SPECIAL_STATES = new HashMap<>();
	/**
	 * External item clip windows by entity id, written by acceptExternalModAnimation and read and
	 * expired in resolveExternalModAnimation.
	 */
	private static final Map<Integer, ExternalAnimationState> EXTERNAL_ANIMATION_STATES = new HashMap<>();
	/**
	 * Tick count of the last footprint pass per mob. onClientTick and resolve both call the
	 * footprint method, and this makes the second call in the same tick return at once.
	 */
	private static final Map<LivingEntity, Integer> MOWZIE_SUN_PASSIVE_VISUAL_TICKS = new WeakHashMap<>();
	/**
	 * Position stored after each footprint pass or while the mob is off the ground.
	 */
	private static final Map<LivingEntity, Vec3> MOWZIE_SUN_LAST_FOOTPRINT_POS = new WeakHashMap<>();
	/**
	 * Which foot the next footprint uses; a mob with no entry starts on the left and the value
	 * flips with each print.
	 */
	private static final Map<LivingEntity, Boolean> MOWZIE_SUN_NEXT_FOOT_LEFT = new WeakHashMap<>();
	/**
	 * Chosen animation per "itemId|stage" key; an empty string records that nothing matched, so
	 * the resource scan is not repeated. onClientTick does not clear it, so entries outlive a
	 * level change.
	 */
	private static final Map<String, String> EXTERNAL_ANIMATION_CACHE = new HashMap<>();

	private static final String MOWZIE_GEO_PREFIX = "@mowzie_geo@";

	private static final Map<String, MowzieGeoAnimation> MOWZIE_GEO_ANIMATIONS = new HashMap<>();

	/**
	 * Set before the scan starts, so the resource scan runs at most once even if it throws.
	 */
	private static boolean MOWZIE_GEO_SCANNED = false;

	/**
	 * Reflective handle to the raygun beam helper, or null when the lookup found nothing.
	 */
	private static Method ALEXS_CAVES_RAY_RENDER_METHOD = null;

	/**
	 * Marks that the lookup has run; after a failed lookup the null handle is returned without
	 * searching again.
	 */
	private static boolean ALEXS_CAVES_RAY_RENDER_LOOKED_UP = false;

	/**
	 * Six ints per mob UUID. Slots 0 and 1 are the main- and off-hand raygun open level, and 2 and
	 * 3 the galena gauntlet level, each stepped between 0 and 5. Slots 4 and 5 count raygun
	 * channel ticks up to 72000.
	 */
	private static final Map<UUID, int[]> ALEXS_CAVES_USE_TIME_CACHE = new HashMap<>();

	/**
	 * Last tick's values of slots 0 to 3, so getAlexsCavesClientUseTime can interpolate across the
	 * partial tick.
	 */
	private static final Map<UUID, int[]> ALEXS_CAVES_PREV_USE_TIME_CACHE = new HashMap<>();

	/**
	 * Last ray endpoint read from each hand's raygun tag, index 0 main hand and 1 off hand; it
	 * becomes the PrevRay value when the tag is rewritten next tick.
	 */
	private static final Map<UUID, Vec3[]> ALEXS_CAVES_RAY_ENDPOINT_CACHE = new HashMap<>();

	// Entities whose raygun beam was drawn by the native renderer in the current render pass
	private static final Set<Integer> ALEXS_CAVES_NATIVE_RAY_RENDERED = new HashSet<>();

	/**
	 * Last (tick, partial tick) stamp drawn for each magnetic weapon id, used to drop repeat
	 * dispatcher calls within one frame.
	 */
	private static final Map<Integer, Long> ALEXS_CAVES_GALENA_RENDER_STAMP = new HashMap<>();

	/**
	 * Magnetic weapon ids that have reported a target entity; a later null target for one of them
	 * marks the weapon as returning.
	 */
	private static final Set<Integer> ALEXS_CAVES_GALENA_SEEN_TARGET = new HashSet<>();

	// Set once the dispatcher mixin reports itself active; the galena fallback render is then skipped
	private static boolean ALEXS_CAVES_DISPATCHER_MIXIN_ACTIVE = false;

	/**
	 * Keys of diagnostic lines already printed, so each prints once until the level is unloaded.
	 */
	private static final Set<String> ALEX_V12_DIAGNOSTIC_ONCE = new HashSet<>();

	/**
	 * Modes 14 to 16 come from inferHollowVisual or from a parry amplifier in that range;
	 * resolveSpecial maps them to the hollow_* clips and holds them for specialDuration ticks.
	 */
	private static final int VISUAL_DESCENDING_DARK = 14;

	private static final int VISUAL_HOLLOW_JUMP = 15;

	private static final int VISUAL_HOLLOW_DASH = 16;

	/**
	 * Keyframes from the bundled JSON clip, grouped under "part:channel" keys where channel is x,
	 * y, z, pitch, yaw or roll; lengthTicks holds the clip length in ticks.
	 */
	private static final class BundledAnimationData {
		private final Map<String, List<BundledKeyframe>> frames = new HashMap<>();
		private float lengthTicks;

		void add(String part, String channel, BundledKeyframe keyframe) {
			// Lists are created on the first add; their order is fixed later by sort.
			this.frames.computeIfAbsent(part + ":" + channel, ignored -> new ArrayList<>()).add(keyframe);
		}

		List<BundledKeyframe> get(String part, String channel) {
			return this.frames.get(part + ":" + channel);
		}

		/**
		 * Linear scan of all keys for the "part:" prefix; true as soon as any channel of the part
		 * exists.
		 */
		boolean hasPart(String part) {
			String prefix = part + ":";
			for (String key : this.frames.keySet()) {
				if (key.startsWith(prefix))
					return true;
			}
			return false;
		}

		/**
		 * JSON key order is not guaranteed to be tick order, and sampleBundledValue walks each
		 * list assuming ascending ticks, so loading ends with this sort.
		 */
		void sort() {
			for (List<BundledKeyframe> list : this.frames.values())
				list.sort(Comparator.comparingDouble(BundledKeyframe::tick));
		}
	}

	/**
	 * Detects the start of each swing and counts consecutive swings into a combo used to pick
	 * swing clips.
	 */
	private static final class SwingState {
		private boolean swinging;

		/**
		 * Starts at Integer.MAX_VALUE so the first swing progress seen is lower and counts as a
		 * new swing.
		 */
		private int lastSwingTime = Integer.MAX_VALUE;

		/**
		 * Combo index; resolve resets it to 0 when more than 30 ticks pass between swing starts.
		 */
		private int combo;

		/**
		 * Starts below -(1 << 28), which resolve reads as no swing seen yet. It is also far enough
		 * back that the first swing resets the combo to 0.
		 */
		private int lastStartTick = -536870912;
	}

	/**
	 * One external clip window: the item id and stage that choose the clip, and start and end
	 * measured in the entity's tick count.
	 */
	private static final class ExternalAnimationState {
		private String itemId;

		private int stage;

		private int startTick;

		private int endTick;

		private int lastVisualEffectTick = Integer.MIN_VALUE;
	}

	/**
	 * A server-sent mode and its window, measured in the entity's tick count.
	 */
	private static final class SyncedVisualState {
		private int mode;

		private int startTick;

		private int endTick;
	}

	/**
	 * Mode -1 means no special clip; keepUntilTick is the last tick the mode is kept or counted as
	 * current.
	 */
	private static final class SpecialVisualState {
		private int mode = -1;

		private int startTick;

		private int keepUntilTick = -536870912;
	}

	/**
	 * rolling and sliding record the previous frame's state so starts and ends can be detected; a
	 * slideEndTick of -1 means no slide_end clip is pending.
	 */
	private static final class MobilityVisualState {
		private boolean rolling;

		private int rollStartTick;

		private boolean sliding;

		private int slideStartTick;

		private int slideEndTick = -1;
	}

	/**
	 * Runs once per client tick at the END phase. It clears caches when no level is loaded;
	 * otherwise it updates every loaded mob's item visuals and then the dinosaur spirits.
	 */
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		// Without a level these per-world caches are emptied and the dispatcher flag is reset; the
		// weak-keyed swing, mobility and special maps are left to drop their keys on their own.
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

		// Each Mob in the level gets the suns_blessing footprints (when it has the effect) and the
		// item-use cache update.
		for (Entity entity : minecraft.f_91073_.m_104735_()) {
			if (entity instanceof Mob mob) {
				if (hasMowzieSunsBlessingEffectClient(mob))
					tickMowzieSunsBlessingPassiveVisual(mob);

				tickAlexsCavesExactClientItemVisuals(mob);
			}
		}
		tickAlexsCavesExtinctionSpiritsClient(minecraft);
	}

	/**
	 * Resets the cache slots of any hand that no longer holds the matching item, then steps both
	 * items for both hands; the step methods return early for stacks of other items.
	 */
	private static void tickAlexsCavesExactClientItemVisuals(Mob mob) {
		// Runs only when the level passes m_5776_, the same check used by the other entry points
		// before they touch the caches.
		if (mob == null || mob.m_9236_() == null || !mob.m_9236_().m_5776_())
			return;
		// The three lookups create a mob's arrays on first sight, so later indexing never meets
		// null.
		int[] cached = ALEXS_CAVES_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(), key -> new int[]{0, 0, 0, 0, 0, 0});
		int[] previous = ALEXS_CAVES_PREV_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(), key -> new int[]{0, 0, 0, 0, 0, 0});
		Vec3[] rayCache = ALEXS_CAVES_RAY_ENDPOINT_CACHE.computeIfAbsent(mob.m_20148_(), key -> new Vec3[2]);
		// Clearing on removal means a raygun put back in hand opens again from level 0, and its
		// stale ray endpoint is not reused.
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
		// Galena slots have no channel counter or ray, so only the open level and its previous
		// value are reset.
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

	/**
	 * Steps the raygun open level, then runs the item's own tick and use methods on this client
	 * copy of the stack, so its tag carries the UseTime and ray coordinates that the renderer
	 * reads.
	 */
	private static void tickAlexsCavesRaygunClientStack(Mob mob, ItemStack stack, int slot) {
		if (stack == null || stack.m_41619_())
			return;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()) || !"raygun".equals(id.m_135815_()))
			return;

		InteractionHand hand = slot == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
		ExternalItemUseVisualState.VisualState visual = ExternalItemUseVisualState.get(mob.m_19879_());
		// The bridge state stores the hand as 0 or 1, matching slot, so a bridged use in the other
		// hand does not count.
		boolean bridgeUsing = visual != null && visual.hand() == slot;
		boolean using = mob.m_6117_() && mob.m_7655_() == hand || bridgeUsing;
		// When only the bridge reports use, m_6672_ is called for the hand so the mob's own use
		// state agrees with it; failures are ignored and the step continues.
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
		// One step per tick toward 5 while in use and toward 0 otherwise: a level of 3 becomes 4
		// while in use and 2 when not; 5 stays 5 and 0 stays 0.
		int desired = using ? Math.min(5, cached[openIndex] + 1) : Math.max(0, cached[openIndex] - 1);
		cached[openIndex] = desired;
		// Counts ticks of continuous use, capped at 72000, and drops straight to 0 when use stops.
		cached[channelIndex] = using ? Math.min(72000, cached[channelIndex] + 1) : 0;
		// Calls the item's m_6883_ with the selected flag, at most six times, until its UseTime
		// tag equals desired. It stops early if the value does not move, if it jumps past desired
		// (for example from 2 to 5 when 4 was wanted), or on any exception.
		int guard = 0;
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
		// Without use no beam is produced, so the remembered endpoint is dropped.
		if (!using) {
			rayCache[slot] = null;
			return;
		}

		Vec3 preservedRay = rayCache[slot];
		CompoundTag tagBefore = stack.m_41784_();
		// If the tag lost its ray coordinates, the last endpoint is written back as both previous
		// and current, so the use method starts from the old beam end.
		if (preservedRay != null && !hasAlexsCavesRayPosition(tagBefore))
			writeAlexsCavesRayPair(tagBefore, preservedRay, preservedRay);
		try {
			// The remaining use ticks passed to m_5929_ are the stack's m_41779_ value minus the
			// ticks already used, at least 1. With 100 and 30 used it passes 70; with nothing
			// counted it assumes 1 used tick.
			int usedTicks = Math.max(1, cached[channelIndex]);
			int remaining = Math.max(1, stack.m_41779_() - usedTicks);
			stack.m_41720_().m_5929_(mob.m_9236_(), mob, stack, remaining);
		} catch (Throwable ignored) {
		}
		CompoundTag tagAfter = stack.m_41784_();
		// The new endpoint becomes RayX/Y/Z and the cached one PrevRayX/Y/Z, so a renderer
		// interpolating between them moves from last tick's end to this one; on the first tick
		// both are the same point.
		if (hasAlexsCavesRayPosition(tagAfter)) {
			Vec3 currentRay = new Vec3(tagAfter.m_128459_("RayX"), tagAfter.m_128459_("RayY"), tagAfter.m_128459_("RayZ"));
			Vec3 previousRay = preservedRay == null ? currentRay : preservedRay;
			writeAlexsCavesRayPair(tagAfter, previousRay, currentRay);
			rayCache[slot] = currentRay;
		}
	}

	/**
	 * True only when all three coordinates are present; a partial set counts as no ray.
	 */
	private static boolean hasAlexsCavesRayPosition(CompoundTag tag) {
		return tag != null && tag.m_128441_("RayX") && tag.m_128441_("RayY") && tag.m_128441_("RayZ");
	}

	/**
	 * Writes nothing if any argument is null, so a missing endpoint never leaves only half the
	 * keys updated.
	 */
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

	/**
	 * Same open-level stepping as the raygun, but the UseTime and PrevUseTime tags are written
	 * directly, clamped to 0..5, without calling item code.
	 */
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
		tag.m_128405_("PrevUseTime", Mth.m_14045_(previous[index], 0, 5));
		tag.m_128405_("UseTime", Mth.m_14045_(desired, 0, 5));
	}

	/**
	 * Keeps each dinosaur spirit owned by a loaded Mob visible once its spawn delay has passed, by
	 * clearing its fading flag and pinning its fade-in fields through reflection.
	 */
	private static void tickAlexsCavesExtinctionSpiritsClient(Minecraft minecraft) {
		if (minecraft == null || minecraft.f_91073_ == null)
			return;
		// The entity iterable is copied once because the owner search walks it again for every
		// spirit.
		List<Entity> all = new ArrayList<>();
		for (Entity entity : minecraft.f_91073_.m_104735_())
			all.add(entity);
		for (Entity spirit : all) {
			// The spirit class is matched by name, so this compiles and runs even when that class
			// is absent.
			if (!"com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity"
					.equals(spirit.getClass().getName()))
				continue;
			Object ownerValue = invokeClientMethod(spirit, "getPlayerUUID");
			// Non-UUID results, including null from a failed reflective call, skip the spirit.
			if (!(ownerValue instanceof UUID ownerId))
				continue;
			Mob owner = null;
			// Only Mobs are searched, so spirits whose UUID belongs to another kind of entity are
			// left alone.
			for (Entity candidate : all) {
				if (candidate instanceof Mob mob && ownerId.equals(mob.m_20148_())) {
					owner = mob;
					break;
				}
			}
			// Owners that are not alive or have been removed are skipped, as are spirits still in
			// their spawn delay.
			if (owner == null || !owner.m_6084_() || owner.m_213877_())
				continue;
			Object delayValue = invokeClientMethod(spirit, "getDelaySpawn");
			// A missing or non-numeric delay counts as 0, so such spirits are handled at once.
			int delay = delayValue instanceof Number number ? number.intValue() : 0;
			if (delay > 0)
				continue;
			invokeClientMethod(spirit, "setFading", false);
			// Current and previous fade-in get the same value, so interpolating between them gives
			// 10 at any partial tick.
			setAlexsCavesClientFloatField(spirit, "fadeIn", 10.0F);
			setAlexsCavesClientFloatField(spirit, "prevFadeIn", 10.0F);
		}
	}

	/**
	 * Finds the first declared field with this name, from the concrete class upward, and sets it
	 * as a float; a type mismatch or access error ends the search silently.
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

	/**
	 * Runs first among listeners, so the native-render mark from the previous frame is cleared and
	 * the item tags are pinned before any renderer reads them.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
		if (!(event.getEntity() instanceof Mob mob))
			return;
		// The mark is set by markAlexsCavesNativeRaygunRender during this entity's render and read
		// in onRenderLivingPost, so it must start each pass empty.
		ALEXS_CAVES_NATIVE_RAY_RENDERED.remove(mob.m_19879_());
		prepareAlexsCavesOriginalClientRender(mob);
	}

	/**
	 * Overwrites both use-time tags with values clamped to 0..5, but only when the stack is the
	 * named item.
	 */
	private static void pinAlexsCavesUseTimeForRender(ItemStack stack, String path, int previous, int current) {
		if (!isAlexsCavesItem(stack, path))
			return;
		CompoundTag tag = stack.m_41784_();
		tag.m_128405_("PrevUseTime", Mth.m_14045_(previous, 0, 5));
		tag.m_128405_("UseTime", Mth.m_14045_(current, 0, 5));
	}

	/**
	 * Returns the open level of a mob's raygun or galena gauntlet, interpolated across the partial
	 * tick and clamped to 0..cap. Any other entity or item, or a mob with no cache, gives -1.
	 * Example: previous 3, current 4, partialTick 0.5 and cap 5 give 3.5.
	 */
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
		// With no previous array the current value is used at both ends, so no interpolation
		// happens.
		float prev = previous == null ? current[index] : previous[index];
		return Math.min(cap, Math.max(0.0F, Mth.m_14179_(partialTick, prev, current[index])));
	}

	/**
	 * Records that a mob's beam was drawn by the native renderer this pass, which makes
	 * onRenderLivingPost skip its fallback; non-Mob entities are ignored.
	 */
	public static void markAlexsCavesNativeRaygunRender(LivingEntity entity) {
		if (entity instanceof Mob)
			ALEXS_CAVES_NATIVE_RAY_RENDERED.add(entity.m_19879_());
	}

	/**
	 * Prints the activation line only on the first call; afterwards the galena fallback in
	 * onRenderLivingPost is skipped until the level unloads and the flag is reset.
	 */
	public static void markAlexsCavesDispatcherActive() {
		if (!ALEXS_CAVES_DISPATCHER_MIXIN_ACTIVE)
			System.out.println("[ALEX-V16] GALENA_DISPATCHER_ACTIVE");
		ALEXS_CAVES_DISPATCHER_MIXIN_ACTIVE = true;
	}

	/**
	 * Runs after other listeners. It draws the raygun beam fallback unless the native renderer
	 * marked this mob, and the galena lightning fallback unless the dispatcher has reported
	 * itself.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
		if (!(event.getEntity() instanceof Mob mob))
			return;
		boolean raygun = isAlexsCavesItem(mob.m_21205_(), "raygun") || isAlexsCavesItem(mob.m_21206_(), "raygun");
		if (raygun) {
			if (ALEXS_CAVES_NATIVE_RAY_RENDERED.contains(mob.m_19879_()))
				diagnosticAlexV12Once("ray-native-" + mob.m_19879_(),
						"[ALEX-V12] RAYGUN_RENDER_READY native=true entity=" + mob.m_19879_());
			else
				renderAlexsCavesRaygunOriginalFallback(event, mob);
		}
		boolean galena = isAlexsCavesItem(mob.m_21205_(), "galena_gauntlet")
				|| isAlexsCavesItem(mob.m_21206_(), "galena_gauntlet");
		if (galena && !ALEXS_CAVES_DISPATCHER_MIXIN_ACTIVE)
			renderAlexsCavesGalenaOriginalFallback(event, mob);
	}

	/**
	 * Draws the beam through the raygun helper found by reflection, but only once the hand's open
	 * level has reached 5; any error is logged once per entity and rendering continues.
	 */
	private static void renderAlexsCavesRaygunOriginalFallback(RenderLivingEvent.Post<?, ?> event, Mob mob) {
		try {
			InteractionHand hand = resolveAlexsCavesVisualHand(mob, "raygun");
			if (hand == null)
				return;
			ItemStack stack = mob.m_21120_(hand);
			// The mob is put into use with this hand before the helper is called.
			if (!mob.m_6117_() || mob.m_7655_() != hand)
				mob.m_6672_(hand);
			int handIndex = hand == InteractionHand.MAIN_HAND ? 0 : 1;
			int[] cache = ALEXS_CAVES_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(),
					k -> new int[] { 0, 0, 0, 0, 0, 0 });
			int[] prevCache = ALEXS_CAVES_PREV_USE_TIME_CACHE.computeIfAbsent(mob.m_20148_(),
					k -> new int[] { 0, 0, 0, 0, 0, 0 });
			int slot = handIndex == 0 ? 0 : 1;
			// Below full open level nothing is drawn, matching the level-5 check in
			// prepareAlexsCavesOriginalClientRender.
			if (cache[slot] < 5)
				return;
			int visualUseTime = cache[slot];
			pinAlexsCavesUseTimeForRender(stack, "raygun", prevCache[slot], visualUseTime);
			CompoundTag tag = stack.m_41784_();
			// If the ray tags are missing, the item's use method runs once to produce them, with
			// the same remaining-ticks rule as the tick step.
			if (!tag.m_128441_("RayX") || !tag.m_128441_("RayY") || !tag.m_128441_("RayZ")) {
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
				// The helper receives the mob, its m_20318_ position at the partial tick, the
				// event's pose stack and buffers, the partial tick, false and 0, matching the
				// seven parameters the lookup required.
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
	 * Scans the level for magnetic weapons whose controller is this mob. For each one it draws the
	 * lightning by updating the weapon renderer's own lightning object with a freshly built bolt.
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
			// getController may return a non-Mob or null, so the controller UUID is also tried.
			Mob controller = ctrl instanceof Mob mobCtrl ? mobCtrl : resolveAlexsCavesMagneticMobController(e);
			if (controller != owner)
				continue;
			try {
				float partialTicks = event.getPartialTick();
				// The bolt starts at the gauntlet hand: 0.75 of the mob's width to the side
				// (negative on the main-hand side), 0.68 of its height up, and -0.1 of its width
				// in z. This offset is rotated by m_82524_ through the interpolated body yaw, then
				// pushed 0.75 along the normalized m_20252_ vector.
				float yBodyRot = Mth.m_14179_(partialTicks, owner.f_20884_, owner.f_20883_);
				boolean mainHand = isAlexsCavesItem(owner.m_21205_(), "galena_gauntlet");
				Vec3 itemPos = new Vec3(owner.m_20205_() * (mainHand ? -0.75F : 0.75F),
						owner.m_20206_() * 0.68F, owner.m_20205_() * -0.1F)
								.m_82524_((float) Math.toRadians(-yBodyRot));
				Vec3 from = owner.m_20318_(partialTicks).m_82549_(itemPos)
						.m_82549_(owner.m_20252_(partialTicks).m_82541_().m_82490_(0.75));
				Vec3 to = e.m_20182_().m_82520_(0.0, 0.24, 0.0);
				float dist = e.m_20270_(owner);
				// Segments grow with distance, clamped to 3..30: a distance of 5.7 gives 7 and 0.5
				// gives 3.
				int segCount = Mth.m_14045_((int) dist + 2, 3, 30);
				// Jitter shrinks as the weapon gets farther away, clamped to 0.01..0.2: a distance
				// of 5 gives 0.1, and 9.5 or more gives 0.01.
				float factor = Mth.m_14036_((10.0F - dist) / 10.0F * 0.2F, 0.01F, 0.2F);
				float returnProgress = 0.0F;
				Object rp = invokeClientMethod(e, "getReturnProgress", partialTicks);
				if (rp instanceof Number n)
					returnProgress = n.floatValue();
				Object bolt = createAlexsCavesMagneticBolt(from, to, segCount, factor, returnProgress);
				// The lightning object is looked up on the weapon's own renderer under the
				// weapon's UUID, so nothing is drawn when that renderer keeps none.
				Object renderer = mc.m_91290_().m_114382_(e);
				Object renderField = getAlexsCavesMagneticLightningRender(renderer, e);
				if (bolt != null && renderField != null) {
					invokeClientMethod(renderField, "update", e, bolt, partialTicks);
					double dx = Mth.m_14139_(partialTicks, controller.f_19790_, controller.m_20185_());
					double dy = Mth.m_14139_(partialTicks, controller.f_19791_, controller.m_20186_());
					double dz = Mth.m_14139_(partialTicks, controller.f_19792_, controller.m_20189_());
					float ageInTicks = e.f_19797_ + partialTicks;
					// The push and pop around the render keep the event's pose stack balanced for
					// later listeners.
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
	 * Looks up the helper's renderRaysFor method with seven parameters, once. The first match is
	 * made accessible and cached; a failed lookup caches null.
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
	 * Prepares the stack before rendering. It finds the hand showing a raygun (preferred) or
	 * galena gauntlet, forces the mob's use state for that hand, raises the cache to at least
	 * level 1 and pins the use-time tags. For a fully open raygun it also makes sure ray tags
	 * exist.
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
		// A zero level is raised to 1 with previous 0, so the item renders as just starting to
		// open rather than closed; levels 1..5 are left as they are.
		int visualUseTime = Math.max(1, Math.min(5, cache[slot]));
		if (cache[slot] == 0) {
			cache[slot] = visualUseTime;
			prevCache[slot] = 0;
		}
		pinAlexsCavesUseTimeForRender(stack, raygun ? "raygun" : "galena_gauntlet", prevCache[slot], cache[slot]);
		if (raygun) {
			CompoundTag tag = stack.m_41784_();
			int existingGunUse = Math.max(1, cache[handIndex == 0 ? 4 : 5]);
			// Ray tags are only created at full open level, since the beam is only drawn then.
			if (cache[slot] >= 5 && (!tag.m_128441_("RayX") || !tag.m_128441_("RayY") || !tag.m_128441_("RayZ"))) {
				try {
					stack.m_41720_().m_5929_(mob.m_9236_(), mob, stack,
							Math.max(1, stack.m_41779_() - existingGunUse));
				} catch (Throwable ignored) {
				}
			}
			// Diagnostics print once per entity and state kind, showing the UseTime tag as pinned
			// above.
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
	 * Picks the hand showing the named item from three sources in order: the mob's active stack
	 * from m_21211_, the bridge visual state, then any hand whose cached open level is above 0.
	 * Returns null when no hand holds the item.
	 */
	private static InteractionHand resolveAlexsCavesVisualHand(Mob mob, String path) {
		if (mob == null)
			return null;
		if (mob.m_6117_() && isAlexsCavesItem(mob.m_21211_(), path))
			return mob.m_7655_();
		var visual = ExternalItemUseVisualState.get(mob.m_19879_());
		if (visual != null) {
			// The bridge encodes the off hand as 1 and anything else as the main hand.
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

	/**
	 * Set.add returns false for a key already present, so each key prints at most once until
	 * onClientTick clears the set.
	 */
	private static void diagnosticAlexV12Once(String key, String message) {
		if (!ALEX_V12_DIAGNOSTIC_ONCE.add(key))
			return;
		System.out.println(message);
	}

	/**
	 * Turns a grottoceratops spirit's pose to face its owning Mob. The heading comes from m_14136_
	 * on the x and z differences, is converted to degrees by 57.295776 and is applied as a
	 * rotation about f_252436_. Other spirit types, and spirits whose owner is not a loaded Mob,
	 * are left as they are.
	 */
	public static void applyAlexsCavesGrottoOriginalFacing(Entity entity, float partialTicks, PoseStack poseStack) {
		if (entity == null || poseStack == null || entity.m_9236_() == null || !entity.m_9236_().m_5776_())
			return;
		if (!"com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity".equals(entity.getClass().getName()))
			return;
		Object type = invokeClientMethod(entity, "getDinosaurType");
		// The dinosaur type is only known reflectively, so its upper-cased string form is searched
		// for the name.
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
		float f = -((float) Mth.m_14136_(d1, d0) * 57.295776F);
		poseStack.m_252781_(Axis.f_252436_.m_252977_(-f));
	}

	/**
	 * Dispatcher entry for drawing a magnetic weapon's lightning. It skips repeats within one
	 * frame, finds the controlling Mob, builds a bolt from its gauntlet hand to the weapon and
	 * renders it through the weapon renderer's own lightning object, logging failures once per
	 * entity.
	 */
	public static void renderAlexsCavesGalenaOriginalLightningFromDispatcher(Entity entity, float partialTicks,
			PoseStack poseStack, MultiBufferSource bufferSource) {
		if (entity == null || poseStack == null || bufferSource == null || entity.m_9236_() == null || !entity.m_9236_().m_5776_())
			return;
		ResourceLocation typeKey = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		if (typeKey == null || !"alexscaves".equals(typeKey.m_135827_()) || !"magnetic_weapon".equals(typeKey.m_135815_()))
			return;
		// Skip a second render of the same entity in the same frame
		long stamp = ((long) entity.f_19797_ << 32) ^ (Float.floatToIntBits(partialTicks) & 0xffffffffL);
		// The stamp packs the tick count into the high 32 bits and the partial tick's float bits
		// into the low ones, so only calls with the same tick and the same partial tick match;
		// tick 5 at partial 0.5 differs from tick 5 at 0.25.
		Long prev = ALEXS_CAVES_GALENA_RENDER_STAMP.get(entity.m_19879_());
		if (prev != null && prev == stamp)
			return;
		ALEXS_CAVES_GALENA_RENDER_STAMP.put(entity.m_19879_(), stamp);
		// Same controller resolution as the fallback: a Mob from getController, otherwise a UUID
		// search.
		Object ctrl = invokeClientMethod(entity, "getController");
		Mob controller = ctrl instanceof Mob mob ? mob : resolveAlexsCavesMagneticMobController(entity);
		if (controller == null) {
			diagnosticAlexV12Once("galena-controller-" + entity.m_19879_(),
					"[ALEX-V16] GALENA_LIGHTNING_BLOCKED reason=controller_missing entity=" + entity.m_19879_());
			return;
		}
		// A controller that no longer holds a gauntlet gets no lightning.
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
			// Same bound as the fallback: the integer distance plus 2, kept within 3..30.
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
			// Two pushes: the first lifts by a hover that rises and falls with the weapon's age,
			// the second moves by the weapon's negative interpolated position; both are popped
			// after the render.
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

    /**
     * Frame handed to the pose code: the animation id and tick, the entity's yaw change per tick
     * for expressions that query yaw speed, and the tunnel pitch and spin used only by the
     * tunneling drill clip.
     */
    public record AnimationFrame(String animation, float tick,
                                 float yawSpeed,
                                 float tunnelPitch,
                                 float tunnelSpin) {
        /**
         * Ordinary frames carry zero yaw speed and no tunnel values.
         */
        public AnimationFrame(String animation, float tick) {
            this(animation, tick, 0.0F, 0.0F, 0.0F);
        }

        public AnimationFrame(String animation, float tick, float yawSpeed) {
            this(animation, tick, yawSpeed, 0.0F, 0.0F);
        }
    }

    /**
     * Redraws a returning magnetic weapon's item with an overlay from OverlayTexture.m_118090_(0,
     * true), applying the weapon's hover, yaw, pitch and strike offsets. It only acts for weapons
     * whose controlling Mob still holds a galena gauntlet.
     */
    public static void renderAlexsCavesGalenaReturningWeaponRedFromDispatcher(
            Entity magnetic,
            float partialTick,
            PoseStack stack,
            MultiBufferSource bufferSource,
            int packedLight
    ) {
        if (magnetic == null || stack == null || bufferSource == null) return;
        if (magnetic.m_9236_() == null || !magnetic.m_9236_().m_5776_()) return;

        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(magnetic.m_6095_());
        if (entityId == null || !"alexscaves".equals(entityId.m_135827_())) return;
        if (!"magnetic_weapon".equals(entityId.m_135815_())) return;

        Object controllerValue = invokeClientMethod(magnetic, "getController");
        Mob controller = controllerValue instanceof Mob castController
                ? castController
                : resolveAlexsCavesMagneticMobController(magnetic);
        if (controller == null) return;

        boolean keepGalenaState =
                isAlexsCavesItem(controller.m_21205_(), "galena_gauntlet")
                        || isAlexsCavesItem(controller.m_21206_(), "galena_gauntlet");
        if (!keepGalenaState) return;

        // The weapon counts as returning once it has return progress or has lost a target it had before.
        boolean returning = false;
        Object returnProgressValue = invokeClientMethod(magnetic, "getReturnProgress", partialTick);
        if (returnProgressValue instanceof Number returnProgressNumber
                && returnProgressNumber.floatValue() > 0.001F) {
            returning = true;
        }
        // A target entity once seen stays in the set until the level unloads, so the weapon counts
        // as returning whenever its target is later null.
        Object targetValue = invokeClientMethod(magnetic, "getTarget");
        if (targetValue instanceof Entity) {
            ALEXS_CAVES_GALENA_SEEN_TARGET.add(magnetic.m_19879_());
        }

        if (!returning && targetValue == null && ALEXS_CAVES_GALENA_SEEN_TARGET.contains(magnetic.m_19879_())) {
            returning = true;
        }

        if (!returning) return;

        Object stackValue = invokeClientMethod(magnetic, "getItemStack");
        // Nothing is drawn without a non-empty item stack from getItemStack.
        if (!(stackValue instanceof ItemStack flyingStack) || flyingStack.m_41619_()) return;

        boolean pushed = false;
        try {
            float strike = 0.0F;
            // Strike progress defaults to 0 when the method is missing or returns a non-number.
            Object strikeValue = invokeClientMethod(magnetic, "getStrikeProgress", partialTick);
            if (strikeValue instanceof Number strikeNumber) strike = strikeNumber.floatValue();

            float time = magnetic.f_19797_ + partialTick;
            BakedModel model = Minecraft.m_91087_().m_91291_()
                    .m_174264_(flyingStack, magnetic.m_9236_(), null, 0);

            stack.m_85836_();
            pushed = true;

            double hoverY = 0.1 + Math.sin(time * 0.1F) * 0.1;
            // Same hover bob as the lightning code; it then rotates by the interpolated m_146908_
            // minus 180 degrees about one axis and by the interpolated m_146909_ about another.
            stack.m_85837_(0.0, hoverY, 0.0);
            stack.m_252781_(Axis.f_252392_.m_252977_(
                    Mth.m_14179_(partialTick, magnetic.f_19859_, magnetic.m_146908_()) - 180.0F
            ));
            stack.m_252781_(Axis.f_252495_.m_252977_(
                    Mth.m_14179_(partialTick, magnetic.f_19860_, magnetic.m_146909_())
            ));
            // Strike shifts the item by 0.1 of its value in y and 0.2 in z and tilts it 90 degrees
            // per unit: at 0.5 that is 0.05, 0.1 and 45 degrees.
            stack.m_85837_(0.0, strike * 0.1F, strike * 0.2F);
            stack.m_252781_(Axis.f_252495_.m_252977_(strike * 90.0F));

            Minecraft.m_91087_().m_91291_().m_115143_(
                    flyingStack,
                    ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                    false,
                    stack,
                    bufferSource,
                    packedLight,
                    OverlayTexture.m_118090_(0.0F, true),
                    model
            );

            diagnosticAlexV12Once(
                    "galena-red-return-" + magnetic.m_19879_(),
                    "[ALEX-V17] GALENA_RETURN_WEAPON_RED entity=" + magnetic.m_19879_()
                            + " controller=" + controller.m_19879_()
            );
        } catch (Throwable error) {
            diagnosticAlexV12Once(
                    "galena-red-error-" + magnetic.m_19879_(),
                    "[ALEX-V17] GALENA_RETURN_WEAPON_RED_BLOCKED error=" + error.getClass().getSimpleName()
            );
        } finally {
            // pushed is set only after the push, so the finally block pops exactly the entry this
            // method added, even when drawing throws.
            if (pushed) stack.m_85849_();
        }
    }

    /**
     * Finds a loaded Mob whose UUID equals the weapon's getControllerUUID result; returns null
     * when there is no level, no UUID or no such Mob.
     */
    private static Mob resolveAlexsCavesMagneticMobController(Entity magnetic) {
        if (magnetic == null || Minecraft.m_91087_().f_91073_ == null) return null;

        Object controllerUuidValue = invokeClientMethod(magnetic, "getControllerUUID");
        if (controllerUuidValue instanceof UUID uuid) {
            for (Entity entity : Minecraft.m_91087_().f_91073_.m_104735_()) {
                if (entity instanceof Mob mob && uuid.equals(mob.m_20148_())) {
                    return mob;
                }
            }
        }
        return null;
    }

    /**
     * Finds the weapon's lightning object. It first tries a getter by UUID under both spellings,
     * then scans every Map field in the renderer's class chain for a value keyed by the weapon's
     * UUID. Only objects of the named LightningRender class are returned.
     */
    private static Object getAlexsCavesMagneticLightningRender(Object renderer, Entity magnetic) {
        if (renderer == null || magnetic == null) return null;

        Object direct = invokeClientMethod(renderer, "getLightingRender", magnetic.m_20148_());
        if (direct == null) {
            direct = invokeClientMethod(renderer, "getLightningRender", magnetic.m_20148_());
        }
        if (direct != null
                && "com.github.alexthe666.citadel.client.render.LightningRender"
                .equals(direct.getClass().getName())) {
            return direct;
        }

        for (Class<?> scan = renderer.getClass(); scan != null && scan != Object.class; scan = scan.getSuperclass()) {
            for (Field field : scan.getDeclaredFields()) {
                if (!Map.class.isAssignableFrom(field.getType())) continue;
                try {
                    field.setAccessible(true);
                    Object value = field.get(renderer);
                    if (!(value instanceof Map<?, ?> map)) continue;

                    Object candidate = map.get(magnetic.m_20148_());
                    if (candidate == null) continue;

                    if ("com.github.alexthe666.citadel.client.render.LightningRender"
                            .equals(candidate.getClass().getName())) {
                        return candidate;
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    private static Object findClientFieldByTypeName(Object target, String expectedClass) {
        if (target == null || expectedClass == null) return null;
        for (Class<?> scan = target.getClass(); scan != null && scan != Object.class; scan = scan.getSuperclass()) {
            for (Field field : scan.getDeclaredFields()) {
                if (!expectedClass.equals(field.getType().getName())) continue;
                try {
                    field.setAccessible(true);
                    return field.get(target);
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Builds a bolt object entirely by reflection, returning null if any class, constructor or
     * field is missing. Its colour moves with return progress: 0 gives (0.1, 0.1, 0.9, 0.8) and 1
     * gives (1.0, 0.1, 0.1, 0.8).
     */
    private static Object createAlexsCavesMagneticBolt(Vec3 from, Vec3 to, int points, float jitter, float progress) {
        try {
            Class<?> v4Class = Class.forName("org.joml.Vector4f");
            Object color = v4Class.getConstructor(float.class, float.class, float.class, float.class)
                    .newInstance(
                            0.1F + progress * 0.9F,
                            0.1F,
                            0.9F - progress * 0.8F,
                            0.8F
                    );

            Class<?> boltInfoClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData$BoltRenderInfo");
            Object info = null;
            Constructor<?>[] infoCtors = boltInfoClass.getDeclaredConstructors();
            // The first six-parameter constructor that accepts these values is used; a constructor
            // that throws moves the search on to the next.
            for (Constructor<?> ctor : infoCtors) {
                if (ctor.getParameterCount() != 6) continue;
                ctor.setAccessible(true);
                try {
                    info = ctor.newInstance(
                            0.0F,
                            jitter,
                            0.0F,
                            0.0F,
                            color,
                            0.1F
                    );
                    break;
                } catch (Throwable ignored) {
                }
            }
            if (info == null) return null;

            Class<?> boltClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData");
            Object bolt = null;
            Constructor<?>[] boltCtors = boltClass.getDeclaredConstructors();
            // The bolt takes the info, both endpoints and the segment count.
            for (Constructor<?> ctor : boltCtors) {
                if (ctor.getParameterCount() != 4) continue;
                ctor.setAccessible(true);
                try {
                    bolt = ctor.newInstance(info, from, to, points);
                    break;
                } catch (Throwable ignored) {
                }
            }
            if (bolt == null) return null;

            // Fluent setters may return a new object or nothing, so bolt is replaced only by a
            // non-null result.
            bolt = invokeClientFluent(bolt, "size", 0.1F);
            bolt = invokeClientFluent(bolt, "lifespan", 1);

            Class<?> spawnClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData$SpawnFunction");
            Class<?> fadeClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData$FadeFunction");
            // The spawn and fade modes are public static fields read by name.
            Object consecutive = spawnClass.getField("CONSECUTIVE").get(null);
            Object none = fadeClass.getField("NONE").get(null);

            bolt = invokeClientFluent(bolt, "spawn", consecutive);
            bolt = invokeClientFluent(bolt, "fade", none);

            return bolt;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Calls a setter-like method and keeps the original target when the call returns null, fails,
     * or finds no method.
     */
    private static Object invokeClientFluent(Object target, String method, Object arg) {
        Object result = invokeClientMethod(target, method, arg);
        return result == null ? target : result;
    }

    /**
     * Calls the first declared method, searching from the concrete class upward, whose name and
     * parameter count match and whose parameters accept each argument; a candidate that throws is
     * skipped for the next. Returns null when nothing matches, which callers cannot tell apart
     * from a method that returned null.
     */
    private static Object invokeClientMethod(Object target, String method, Object... args) {
        if (target == null || method == null) return null;
        for (Class<?> scan = target.getClass(); scan != null && scan != Object.class; scan = scan.getSuperclass()) {
            for (Method candidate : scan.getDeclaredMethods()) {
                if (!method.equals(candidate.getName()) || candidate.getParameterCount() != args.length) continue;
                Class<?>[] types = candidate.getParameterTypes();
                boolean ok = true;
                for (int i = 0; i < args.length; i++) {
                    if (!isClientArgumentCompatible(types[i], args[i])) {
                        ok = false;
                        break;
                    }
                }
                if (!ok) continue;
                try {
                    candidate.setAccessible(true);
                    return candidate.invoke(target, args);
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Null fits any reference type. A boxed argument fits a primitive only of exactly the matching
     * type, so an Integer does not match a long or float parameter.
     */
    private static boolean isClientArgumentCompatible(Class<?> parameterType, Object arg) {
        if (arg == null) return !parameterType.isPrimitive();
        if (parameterType.isInstance(arg)) return true;
        if (!parameterType.isPrimitive()) return false;
        return parameterType == int.class && arg instanceof Integer
                || parameterType == float.class && arg instanceof Float
                || parameterType == double.class && arg instanceof Double
                || parameterType == boolean.class && arg instanceof Boolean
                || parameterType == long.class && arg instanceof Long
                || parameterType == short.class && arg instanceof Short
                || parameterType == byte.class && arg instanceof Byte
                || parameterType == char.class && arg instanceof Character;
    }

    /**
     * True only for a non-empty stack whose registry id is alexscaves with exactly this path.
     */
    private static boolean isAlexsCavesItem(ItemStack stack, String path) {
        if (stack == null || stack.m_41619_()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && "alexscaves".equals(id.m_135827_()) && path.equals(id.m_135815_());
    }


    /**
     * Stores or clears a server-sent special mode for an entity id; a negative mode or
     * non-positive duration clears it. The window starts at the entity's tick count, or 0 when it
     * is not loaded, and lasts at least 2 ticks, so duration 1 at tick 100 ends at 102.
     */
    public static void acceptSyncedVisual(int entityId, int mode, int durationTicks) {
        if (mode < 0 || durationTicks <= 0) {
            SYNCED_SPECIAL_STATES.remove(entityId);
            return;
        }

        int start = 0;
        if (Minecraft.m_91087_().f_91073_ != null) {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(entityId);
            if (entity instanceof LivingEntity living) start = living.f_19797_;
        }

        SyncedVisualState state = new SyncedVisualState();
        state.mode = mode;
        state.startTick = start;
        state.endTick = start + Math.max(2, durationTicks);
        SYNCED_SPECIAL_STATES.put(entityId, state);
    }

    /**
     * True while the stored mode matches and the entity's tick count has not passed the end. An
     * entity that is not loaded cannot expire its state here, so its mode stays active.
     */
    public static boolean isSyncedVisualModeActive(int entityId, int mode) {
        SyncedVisualState state = SYNCED_SPECIAL_STATES.get(entityId);
        if (state == null || state.mode != mode) return false;

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != null) {
            Entity entity = minecraft.f_91073_.m_6815_(entityId);
            if (entity instanceof LivingEntity living && living.f_19797_ > state.endTick) {
                SYNCED_SPECIAL_STATES.remove(entityId);
                return false;
            }
        }
        return true;
    }

    /**
     * Receives an external item animation request. Invalid input clears the entity's state.
     * Earthrend stages 137 and 138 and elokosa_paw stage 160 only spawn effects and store nothing.
     * Anything else stores a window of at least 2 ticks from the entity's current tick count.
     */
    public static void acceptExternalModAnimation(int entityId, String itemId, int stage, int durationTicks) {
        if (stage <= 0 || durationTicks <= 0 || itemId == null || itemId.isBlank()) {
            EXTERNAL_ANIMATION_STATES.remove(entityId);
            return;
        }

        int start = 0;
        if (Minecraft.m_91087_().f_91073_ != null) {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(entityId);
            if (entity instanceof LivingEntity living) start = living.f_19797_;
        }

        // These one-shot effects return before the stored state is replaced, so an animation
        // already playing for the entity continues.
        if ((stage == 137 || stage == 138) && itemId.toLowerCase(Locale.ROOT).contains("earthrend")) {
            spawnMowzieTunnelTransitionRing(entityId);
            return;
        }

        if (stage == 160 && itemId.toLowerCase(Locale.ROOT).contains("elokosa_paw")) {
            spawnMowzieElokosaPawUseEffects(entityId, itemId);
            return;
        }

        ExternalAnimationState state = new ExternalAnimationState();
        state.itemId = itemId;
        state.stage = stage;
        state.startTick = start;
        state.endTick = start + Math.max(2, durationTicks);
        EXTERNAL_ANIMATION_STATES.put(entityId, state);
        System.out.println("[MANGO-MOWZIE-ANIM-S20] STATE entity=" + entityId
                + " item=" + itemId
                + " stage=" + stage
                + " duration=" + durationTicks);
    }

    /**
     * Chooses the one frame a mob shows now; the first match wins. The order is special modes, the
     * whirlwind block, external clips, roll and slide, item-use clips, swing combos with katana
     * recovery, then the big axe hold. Null leaves the model unposed, and non-Mob entities always
     * get null.
     */
    public static AnimationFrame resolve(LivingEntity entity, float partialTick) {
        if (!(entity instanceof Mob)) return null;

        // Also runs the footprint pass; the per-tick guard in that method stops a double print
        // alongside onClientTick.
        tickMowzieSunsBlessingPassiveVisual(entity);

        AnimationFrame special = resolveSpecial(entity, partialTick);
        if (special != null) return special;

        if (isSyncedVisualModeActive(entity.m_19879_(), VISUAL_WHIRLWIND_SPIN)) {
            return null;
        }

        AnimationFrame externalModAnimation = resolveExternalModAnimation(entity, partialTick);
        if (externalModAnimation != null) return externalModAnimation;

        AnimationFrame mobility = resolveMobility(entity, partialTick);
        if (mobility != null) return mobility;

        // An external item-use visual already drives this entity; do not add swing or hold poses on top.
        if (ExternalItemUseVisualState.get(entity.m_19879_()) != null) return null;

        ItemStack mainHand = entity.m_21205_();
        if (MobItemClassifier.isExistingSystemItem(mainHand)) return null;

        if (entity.m_6117_()) {
            ItemStack activeStack = entity.m_21211_();
            if (!MobItemClassifier.isExistingSystemItem(activeStack) && !MobItemClassifier.isMangoGun(activeStack)) {
                UseAnim useAnimation = activeStack.m_41780_();
                // Bow, block and spear uses get no use clip here and fall through to swing
                // handling; other use animations play the classifier's clip with its tick clamped
                // to the clip length.
                if (useAnimation != UseAnim.BOW && useAnimation != UseAnim.BLOCK && useAnimation != UseAnim.SPEAR) {
                    int useTicks = entity.m_21252_();
                    String explicitUse = MobItemClassifier.useAnimation(activeStack, useTicks);
                    if (explicitUse != null && animationExists(explicitUse)) {
                        float useTick = MobItemClassifier.useAnimationTick(activeStack, useTicks);
                        float useLength = animationLength(explicitUse, useTick);
                        return new AnimationFrame(explicitUse, Mth.m_14036_(useTick, 0.0F, useLength));
                    }
                }
            }
        }

        SwingState state = SWING_STATES.computeIfAbsent(entity, ignored -> new SwingState());
        boolean isSwinging = entity.f_20911_;
        int swingProgress = entity.f_20913_;

        // A new swing starts when swinging turns on or its progress drops below last frame's
        // value. Starts at ticks 100, 115 and 150 give combos 0, 1 and 0, since 150 - 115 is over
        // 30.
        if (isSwinging && (!state.swinging || swingProgress < state.lastSwingTime)) {
            if (entity.f_19797_ - state.lastStartTick > 30) state.combo = 0; else state.combo++;
            state.lastStartTick = entity.f_19797_;
        }
        state.swinging = isSwinging;
        state.lastSwingTime = swingProgress;

        // The lastStartTick check is false until the first swing, so an idle mob never plays a
        // swing clip.
        if (!mainHand.m_41619_()
                && state.lastStartTick > -(1 << 28)
                && MobItemClassifier.canUseBasicAttackAnimation(entity, mainHand)) {
            String swing = MobItemClassifier.swingAnimation(mainHand, state.combo);
            if (swing != null && animationExists(swing)) {
                // The classifier's length, at least 1, is used only as the fallback when the clip
                // has no length of its own.
                float swingLength = Math.max(1, MobItemClassifier.swingAnimationLength(mainHand, state.combo));
                float swingForeTick = animationLength(swing, swingLength);
                float swingAge = Math.max(0.0F, entity.f_19797_ - state.lastStartTick + partialTick);
                if (swingAge <= swingForeTick) {
                    return new AnimationFrame(swing, swingAge);
                }

                ResourceLocation mainKey = ForgeRegistries.ITEMS.getKey(mainHand.m_41720_());
                // For this katana a recovery clip follows once the swing ends: combo 7 picks
                // floorMod(7, 5) + 1, so sekiro_katana_recovery_3, played for its own length or 8
                // ticks.
                if (mainKey != null
                        && "the_mango_new_advent_mod".equals(mainKey.m_135827_())
                        && "parry_mans_katana".equals(mainKey.m_135815_())) {
                    int recoveryCombo = Math.floorMod(state.combo, 5) + 1;
                    String recovery = "sekiro_katana_recovery_" + recoveryCombo;
                    if (animationExists(recovery)) {
                        float recoveryLength = Math.max(1.0F, animationLength(recovery, 8.0F));
                        float recoveryAge = swingAge - swingForeTick;
                        if (recoveryAge <= recoveryLength) {
                            return new AnimationFrame(recovery, Math.max(0.0F, recoveryAge));
                        }
                    }
                }
            }
        }

        if (!mainHand.m_41619_() && mainHand.m_204117_(BIG_AXE_TAG) && animationExists("big_axe_hold")) {
            return new AnimationFrame("big_axe_hold", 10.0F);
        }
        return null;
    }

	/**
	 * Turns a stored external window into a frame. It drops expired windows and resolves the clip
	 * for the item and stage. It then loops, holds, reverses or ends the clip depending on the
	 * stage and the clip's own loop mode, and adds tunnel values for the drill clip.
	 */
	private static AnimationFrame resolveExternalModAnimation(LivingEntity entity, float partialTick) {
		ExternalAnimationState state = EXTERNAL_ANIMATION_STATES.get(entity.m_19879_());
		if (state == null)
			return null;
		if (entity.f_19797_ > state.endTick) {
			EXTERNAL_ANIMATION_STATES.remove(entity.m_19879_());
			return null;
		}

		String animation = resolveExternalAnimationName(state.itemId, state.stage);
		if (animation == null)
			return null;
		// The clip's own length is preferred; the window length, at least 8, is only the fallback.
		float length = animationLength(animation, Math.max(8.0F, state.endTick - state.startTick));
		float elapsed = Math.max(0.0F, entity.f_19797_ - state.startTick + partialTick);
		float rawElapsed = elapsed;
		MowzieGeoAnimation mowzie = mowzieGeoAnimation(animation);
		boolean authoredLoop = mowzie != null && mowzie.isLooping();
		boolean authoredHold = mowzie != null && mowzie.holdsLastFrame();

		// Stage 139 plays its animation backwards over the state's duration.
		if (state.stage == 139) {
			// With a window of 10 ticks and 2.5 elapsed, progress is 0.25 and the tick becomes
			// length * 0.75, reaching 0 at the window's end.
			float duration = Math.max(1.0F, state.endTick - state.startTick);
			float progress = Mth.m_14036_(rawElapsed / duration, 0.0F, 1.0F);
			elapsed = length * (1.0F - progress);
		}

		// These stages loop just like authored looping clips.
		boolean holdStage = state.stage == 1 || state.stage == 3
				|| state.stage == 111
				|| state.stage == 134
				|| state.stage == 135;
		// Past the clip end, looping clips wrap, so 25 with length 20 gives 5, and hold clips stay
		// at 20. Other stages except 139 return null, ending the frame before the window ends.
		// Clips of length 1 or less do not wrap.
		if ((authoredLoop || holdStage) && elapsed > length && length > 1.0F) {
			elapsed %= length;
		} else if (authoredHold && elapsed > length) {
			elapsed = length;
		} else if (!holdStage && state.stage != 139
				&& elapsed > length) {
			return null;
		}

		float tunnelPitch = 0.0F;
		float tunnelSpin = 0.0F;
		// Pitch follows the direction of movement since the previous tick, 1 straight up and -1
		// straight down. When the entity is still, it uses the negated sine of m_146909_ converted
		// from degrees. Spin grows by 0.35 per tick of unreversed elapsed time.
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
			tunnelSpin = rawElapsed * 0.35F;
		}

		// The tick is clamped into the clip, so a reversed or held value never leaves 0..length.
		return new AnimationFrame(animation, Mth.m_14036_(elapsed, 0.0F, length), mowzieYawSpeed(entity),
				tunnelPitch, tunnelSpin);
	}

	/**
	 * Spawns a ring at the entity's feet through the mowziesmobs particle API, with alpha fading
	 * from 1 to 0 and scale growing from 10 to 30. If any class, member or matching spawn method
	 * is missing, it falls through to 18 vanilla particles in a circle of radius 0.9.
	 */
	private static void spawnMowzieTunnelTransitionRing(int entityId) {
		try {
			Minecraft minecraft = Minecraft.m_91087_();
			if (minecraft.f_91073_ == null)
				return;
			Entity entity = minecraft.f_91073_.m_6815_(entityId);
			if (!(entity instanceof LivingEntity living))
				return;

			// Classes are loaded without initialization through the entity's class loader.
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
			// PropertyControl is built from (property, track, boolean) using whichever public
			// constructor accepts those types.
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

			// The spawn method is chosen by name, 23 parameters, a first parameter that accepts
			// the level and a last one that accepts the component array.
			for (Method method : advancedBase.getMethods()) {
				if (!method.getName().equals("spawnParticle") || method.getParameterCount() != 23)
					continue;
				Class<?>[] p = method.getParameterTypes();
				if (!p[0].isInstance(minecraft.f_91073_) || !p[22].isInstance(components))
					continue;
				Object particleArg = adaptMowzieParticleArgument(ringHolder, p[1]);
				if (particleArg == null)
					continue;
				method.invoke(null, minecraft.f_91073_, particleArg, living.m_20185_(), living.m_20186_() + 0.02D,
						living.m_20189_(), 0.0D, 0.0D, 0.0D, false, 0.0D, Math.PI / 2.0D, 0.0D, 0.0D, 3.5D,
						0.83D, 1.0D, 0.39D, 1.0D, 1.0D, 10.0D, true, true, components);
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
			// The 18 particles sit 20 degrees apart at radius 0.9, each drifting outward at 0.025
			// and upward at 0.01.
			for (int i = 0; i < 18; i++) {
				double angle = Math.PI * 2.0D * i / 18.0D;
				minecraft.f_91073_.m_7106_(ParticleTypes.f_123759_, entity.m_20185_() + Math.cos(angle) * 0.9D,
						entity.m_20186_() + 0.08D, entity.m_20189_() + Math.sin(angle) * 0.9D,
						Math.cos(angle) * 0.025D, 0.01D, Math.sin(angle) * 0.025D);
			}
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Leaves footprint particles under a mob with suns_blessing as it walks. It removes the mob's
	 * state when the effect is gone, acts once per tick count and records position while airborne.
	 * On the ground it prints every fourth tick while moving, alternating feet.
	 */
	private static void tickMowzieSunsBlessingPassiveVisual(LivingEntity living) {
		if (living == null)
			return;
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
		// onClientTick and resolve both call this; the stored tick count makes the second call in
		// a tick return.
		if (lastTick != null && lastTick == living.f_19797_)
			return;
		MOWZIE_SUN_PASSIVE_VISUAL_TICKS.put(living, living.f_19797_);

		if (!living.m_20096_()) {
			MOWZIE_SUN_LAST_FOOTPRINT_POS.put(living, living.m_20182_());
			return;
		}

		// Horizontal movement since the previous position; below 0.0004 squared, about 0.02 blocks
		// per tick, nothing is printed.
		double motionX = living.m_20185_() - living.f_19854_;
		double motionZ = living.m_20189_() - living.f_19856_;
		double horizontalMotionSqr = motionX * motionX + motionZ * motionZ;
		if (horizontalMotionSqr < 0.0004D)
			return;
		// Only every fourth tick, staggered per entity.
		if (((living.f_19797_ + living.m_19879_()) & 3) != 0)
			return;

		SimpleParticleType footprint = resolveMowzieSimpleParticle("player_footprint");
		if (footprint == null)
			return;

		// Foot offsets scale with width: a width of 0.6 gives 0.144 to the side and 0.06 back. The
		// print sits 0.022 above m_20191_().f_82289_.
		double yaw = Math.toRadians(living.f_20883_);
		Vec3 right = new Vec3(Math.cos(yaw), 0.0D, Math.sin(yaw));
		Vec3 back = new Vec3(Math.sin(yaw), 0.0D, -Math.cos(yaw));
		boolean leftFoot = MOWZIE_SUN_NEXT_FOOT_LEFT.getOrDefault(living, true);
		MOWZIE_SUN_NEXT_FOOT_LEFT.put(living, !leftFoot);
		double sideSign = leftFoot ? -1.0D : 1.0D;
		double sideOffset = Mth.m_14008_(living.m_20205_() * 0.24D, 0.10D, 0.24D);
		double backOffset = Mth.m_14008_(living.m_20205_() * 0.10D, 0.04D, 0.12D);
		Vec3 foot = new Vec3(living.m_20185_(), living.m_20191_().f_82289_ + 0.022D, living.m_20189_())
				.m_82546_(back.m_82490_(backOffset)).m_82549_(right.m_82490_(sideOffset * sideSign));
		minecraft.f_91073_.m_7106_(footprint, foot.f_82479_, foot.f_82480_, foot.f_82481_, 0.0D, 0.0D, 0.0D);
		MOWZIE_SUN_LAST_FOOTPRINT_POS.put(living, living.m_20182_());
	}

	/**
	 * Looks up mowziesmobs:path in the particle registry; missing or non-simple particle types
	 * give null.
	 */
	private static SimpleParticleType resolveMowzieSimpleParticle(String path) {
		try {
			ParticleType<?> particleType = ForgeRegistries.PARTICLE_TYPES
					.getValue(new ResourceLocation("mowziesmobs", path));
			return particleType instanceof SimpleParticleType simple ? simple : null;
		} catch (Throwable ignored) {
			return null;
		}
	}

	/**
	 * Plays the elokosa paw effect. A moon particle appears above the caster. Then every other
	 * live LivingEntity within 8 blocks of the caster's box gets 30 tinted pixel particles moving
	 * outward and one burst at its centre, coloured from the paw's mob effect.
	 */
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
			// The seed mixes caster id, target id and game time, so the same pair in the same tick
			// gets the same scatter.
			Random random = new Random(((long) entityId << 32) ^ (target.m_19879_() * 341873128712L)
					^ minecraft.f_91073_.m_46467_());
			Vec3 center = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.50D, 0.0D);
			for (int i = 0; i < 30; i++) {
				// Scatter spans at least 0.4 horizontally and 0.8 vertically: a target 0.6 wide
				// spans max(0.4, 0.75) = 0.75, that is ±0.375.
				double ox = (random.nextDouble() - 0.5D) * Math.max(0.4D, target.m_20205_() * 1.25D);
				double oy = (random.nextDouble() - 0.5D) * Math.max(0.8D, target.m_20206_() * 1.05D);
				double oz = (random.nextDouble() - 0.5D) * Math.max(0.4D, target.m_20205_() * 1.25D);
				Vec3 pos = center.m_82520_(ox, oy, oz);
				Vec3 outward = pos.m_82546_(center);
				if (outward.m_82556_() < 0.000001D)
					outward = new Vec3(0.0D, 1.0D, 0.0D);
				// Each particle moves away from the centre at 0.025 to 0.07; a point exactly on
				// the centre is sent straight up.
				outward = outward.m_82541_().m_82490_(0.025D + random.nextDouble() * 0.045D);
				spawnMowziePreferredParticle(target, List.of("PIXEL"), pos, outward,
						0.22D + random.nextDouble() * 0.20D, color[0], color[1], color[2], 0.90D, 12.0D);
			}
			spawnMowziePreferredParticle(target, List.of("BURST_OUT"), center, Vec3.f_82478_, 5.0D, color[0], color[1],
					color[2], 0.95D, 14.0D);
		}
	}

	/**
	 * Picks the moon particle from the phase name in the item id, checked in the order shown; ids
	 * with no known phase spawn nothing. The moon sits max(0.55, 0.24 × height) above the head, so
	 * 0.55 above a caster 1.8 tall.
	 */
	private static void spawnMowzieElokosaPawCasterMoon(LivingEntity caster, String itemIdText) {
		String lower = itemIdText == null ? "" : itemIdText.toLowerCase(Locale.ROOT);
		String particlePath;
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
		double y = caster.m_20186_() + caster.m_20206_() + Math.max(0.55D, caster.m_20206_() * 0.24D);
		minecraft.f_91073_.m_7106_(moon, caster.m_20185_(), y, caster.m_20189_(), 0.0D, 0.0D, 0.0D);
	}

	/**
	 * Finds the first instance field, from the item class upward, holding a MobEffect directly or
	 * wrapped, and splits its m_19484_ colour into 0..1 channels: 0xFF8000 gives (1.0, 0.502,
	 * 0.0). Any failure gives (0.85, 0.90, 1.0).
	 */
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
		return new double[] { 0.85D, 0.90D, 1.0D };
	}

	/**
	 * Unwraps Optionals and zero-argument get or value methods up to depth 3, which stops loops
	 * through wrappers that return each other; a getter that returns the same object is skipped.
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

	/**
	 * True when any active effect is registered as mowziesmobs:suns_blessing.
	 */
	private static boolean hasMowzieSunsBlessingEffectClient(LivingEntity living) {
		if (living == null)
			return false;
		for (MobEffectInstance instance : living.m_21220_()) {
			ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(instance.m_19544_());
			if (id != null && "mowziesmobs".equals(id.m_135827_()) && "suns_blessing".equals(id.m_135815_()))
				return true;
		}
		return false;
	}

	private static void spawnMowzieSunsAbilityEffects(LivingEntity living, int stage, int tick) {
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
		if (tick > 28)
			return;

		Vec3 center = living.m_20182_().m_82520_(0.0D, living.m_20206_() * 0.52D, 0.0D);

		if (tick >= 2 && tick <= 12 && (tick % 2 == 0)) {
			spawnMowziePreferredParticle(living, List.of("RING_SPARKS", "RING2", "GLOW"), center, Vec3.f_82478_,
					3.0D + tick * 0.25D, 1.0D, 0.84D, 0.20D, 0.72D, 9.0D);
		}

		if (tick == 9 || tick == 10) {
			spawnMowziePreferredParticle(living, List.of("FLARE", "GLOW"), center, Vec3.f_82478_,
					8.5D, 1.0D, 0.92D, 0.35D, 0.95D, 14.0D);
			spawnMowziePreferredParticle(living, List.of("RING_BIG", "RING2", "RING_SPARKS"), living.m_20182_().m_82520_(0.0D, 0.08D, 0.0D),
					Vec3.f_82478_,
					10.0D, 1.0D, 0.78D, 0.12D, 0.88D, 15.0D);
		}

		if (tick >= 9 && tick <= 18) {
			Random random = new Random(((long) living.m_19879_() << 32) ^ (tick * 88234517L));
			for (int i = 0; i < 5; i++) {
				double angle = random.nextDouble() * Math.PI * 2.0D;
				double y = (random.nextDouble() - 0.35D) * 1.3D;
				Vec3 radial = new Vec3(Math.cos(angle), y, Math.sin(angle)).m_82541_();
				Vec3 pos = center.m_82549_(radial.m_82490_(0.35D + random.nextDouble() * 0.35D));
				spawnMowziePreferredParticle(living, List.of("PIXEL", "GLOW"), pos,
						radial.m_82490_(0.07D + random.nextDouble() * 0.05D), 0.24D + random.nextDouble() * 0.18D,
						1.0D, 0.82D, 0.18D, 0.88D, 8.0D);
			}
		}
	}

	private static void spawnMowzieSolarBeamEffects(LivingEntity living, int tick) {
		if (tick > 95)
			return;
		Vec3 look = living.m_20154_();
		if (look.m_82556_() < 1.0E-8)
			look = new Vec3(0.0D, 0.0D, 1.0D);
		look = look.m_82541_();
		Vec3 focus = new Vec3(living.m_20185_(), living.m_20188_() - 0.1D, living.m_20189_()).m_82549_(look.m_82490_(0.72D));
		if (tick <= 22) {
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
	 * Tries each particle field name in order and stops at the first that spawns, so later names
	 * act as fallbacks when earlier fields are missing.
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
	 * Spawns one mowziesmobs advanced particle with no components; returns false when the field or
	 * a matching spawn method is missing or the call throws.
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
			for (Method method : advancedBase.getMethods()) {
				if (!method.getName().equals("spawnParticle") || method.getParameterCount() != 23)
					continue;
				Class<?>[] params = method.getParameterTypes();
				if (!params[0].isInstance(minecraft.f_91073_) || !params[22].isInstance(components))
					continue;
				Object particleArg = adaptMowzieParticleArgument(holder, params[1]);
				if (particleArg == null)
					continue;
				// Position and motion come from the arguments; scale, colour, alpha and duration
				// take the slots shown, and the empty component array goes last.
				method.invoke(null, minecraft.f_91073_, particleArg, pos.f_82479_, pos.f_82480_, pos.f_82481_, motion.f_82479_, motion.f_82480_, motion.f_82481_, true, 0.0D, 0.0D, 0.0D, 0.0D, scale, red, green, blue, alpha, 1.0D, duration, true, true, components);
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * Returns the holder itself if it fits the parameter type. Otherwise it tries the result of
	 * getHolder or holder (unwrapping an Optional), then of get; null when none fits.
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

	/**
	 * Drill clips are recognised by the "#tunneling_drill" key suffix, ignoring case.
	 */
	private static boolean isMowzieTunnelingDrill(String animation) {
		return animation != null && animation.toLowerCase(Locale.ROOT).endsWith("#tunneling_drill");
	}

	/**
	 * Yaw change since the previous tick, wrapped by m_14177_; this feeds q.yaw_speed in clip
	 * expressions.
	 */
	private static float mowzieYawSpeed(LivingEntity entity) {
		if (entity == null)
			return 0.0F;
		return Mth.m_14177_(entity.m_146908_() - entity.f_19859_);
	}

	/**
	 * Maps an item id and stage to an animation id, cached per pair. mowziesmobs items try that
	 * mod's clips first. Otherwise candidate ids are built from stage words and from animation
	 * files in the item's namespace, and the best-scoring candidate registered with
	 * PlayerAnimationRegistry wins.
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
			// An invalid id is cached as no match.
			EXTERNAL_ANIMATION_CACHE.put(cacheKey, "");
			return null;
		}
		String itemPath = itemId.m_135815_().toLowerCase(Locale.ROOT);
		if ("mowziesmobs".equals(itemId.m_135827_())) {
			String mowzieAnimation = resolveMowzieGeoAnimation(itemPath, stage);
			if (mowzieAnimation != null) {
				EXTERNAL_ANIMATION_CACHE.put(cacheKey, mowzieAnimation);
				return mowzieAnimation;
			}
		}
		// Words tried for each stage; stages without a list only try "use".
		List<String> stageWords = switch (stage) {
			case 1 -> List.of("charge", "charging", "hold", "use", "aim");
			case 2 -> List.of("release", "shoot", "fire", "attack", "swing", "launch", "use", "skill");
			case 3 -> List.of("shift", "sneak", "charge", "hold", "stance");
			case 4 -> List.of("shift", "sneak", "release", "attack", "slam", "vertical", "skill", "ability", "transform");
			default -> List.of("use");
		};
		// Each word gives three name forms: item frost_staff and word fire give frost_staff_fire,
		// fire_frost_staff and frost_staff/fire. The bare item id is added too.
		Set<ResourceLocation> candidates = new HashSet<>();
		for (String word : stageWords) {
			candidates.add(new ResourceLocation(itemId.m_135827_(), itemPath + "_" + word));
			candidates.add(new ResourceLocation(itemId.m_135827_(), word + "_" + itemPath));
			candidates.add(new ResourceLocation(itemId.m_135827_(), itemPath + "/" + word));
		}
		candidates.add(itemId);
		// Every JSON file under player_animation or player_animations in the item's namespace adds
		// its file stem and its lowercased animation keys as candidates; unreadable files are
		// skipped.
		for (String prefix : List.of("player_animation", "player_animations")) {
			try {
				Map<ResourceLocation, Resource> resources = Minecraft.m_91087_().m_91098_().m_214159_(prefix,
						location -> location.m_135827_().equals(itemId.m_135827_()) && location.m_135815_().endsWith(".json"));
				for (ResourceLocation file : resources.keySet()) {
					String path = file.m_135815_();
					if (!path.startsWith(prefix + "/") || !path.endsWith(".json"))
						continue;
					String relative = path.substring(prefix.length() + 1, path.length() - 5);
					candidates.add(new ResourceLocation(file.m_135827_(), relative));
					try (Reader reader = resources.get(file).m_215508_()) {
						JsonElement parsed = JsonParser.parseReader(reader);
						if (!parsed.isJsonObject())
							continue;
						JsonObject root = parsed.getAsJsonObject();
						if (!root.has("animations") || !root.get("animations").isJsonObject())
							continue;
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
		// Scoring for frost_staff at stage 2: frost_staff_fire gets 60 for containing the path, 8
		// each for frost and staff, and 18 for fire, 94 in all. frost_staff itself gets 20 + 60 +
		// 16 = 96. Ties keep the first candidate met in the set's order.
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
		// The empty string marks no match for the next lookup.
		EXTERNAL_ANIMATION_CACHE.put(cacheKey, best == null ? "" : best);
		return best;
	}

	/**
	 * Works out the special mode and its frame. A live synced state wins. Without one, a parry
	 * amplifier of 10–16 or an inferred hollow move sets the mode, and a hollow mode already
	 * playing is kept through its hold window. Mode changes restart the clip, katana and big-axe
	 * swings follow attack speed, and guard mode hands over to a looping hold clip.
	 */
	private static AnimationFrame resolveSpecial(LivingEntity entity, float partialTick) {
		SpecialVisualState state = SPECIAL_STATES.computeIfAbsent(entity, ignored -> new SpecialVisualState());
		int mode = -1;
		boolean freshTrigger = false;
		boolean explicitSync = false;
		SyncedVisualState synced = SYNCED_SPECIAL_STATES.get(entity.m_19879_());
		if (synced != null) {
			if (entity.f_19797_ <= synced.endTick) {
				mode = synced.mode;
				explicitSync = true;
				// A new synced state (other mode or other start tick) restarts the clip even when
				// the mode is unchanged.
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
			int inferred = inferHollowVisual(entity);
			if (inferred >= 14) {
				mode = inferred;
				// An inferred hollow mode restarts only if it differs from the current one or its
				// hold window has lapsed.
				freshTrigger = state.mode != inferred || entity.f_19797_ > state.keepUntilTick;
			} else if (state.mode >= 14 && state.mode <= 16 && entity.f_19797_ <= state.keepUntilTick) {
				mode = state.mode;
			} else {
				state.mode = -1;
				// Integer.MIN_VALUE / 4 lies below any tick count, so the hold window reads as
				// expired.
				state.keepUntilTick = Integer.MIN_VALUE / 4;
				return null;
			}
		}
		if (mode == VISUAL_WHIRLWIND_SPIN)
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
		// On a start, the window comes from the synced state if there is one, else now plus
		// specialDuration. While a hollow mode continues, the window is pushed to at least the
		// next tick, so continued inference keeps it alive.
		if (state.mode != mode || freshTrigger) {
			state.mode = mode;
			state.startTick = explicitSync && synced != null ? synced.startTick : entity.f_19797_;
			state.keepUntilTick = explicitSync && synced != null ? synced.endTick : entity.f_19797_ + specialDuration(mode);
		} else if (mode >= 14 && mode <= 16) {
			state.keepUntilTick = Math.max(state.keepUntilTick, entity.f_19797_ + 1);
		}
		float elapsed = Math.max(0.0F, entity.f_19797_ - state.startTick + partialTick);
		float playbackTick = elapsed;
		// Swing and recovery animations scale with the attack speed attribute.
		if ((mode >= 20 && mode <= 29)
				|| mode == 40 || mode == 41) {
			// Playback speed is attack speed over a base of 1.6 for katana modes and 0.8 for
			// big-axe modes, so an attribute value of 3.2 on a katana plays twice as fast.
			// Non-finite or non-positive speeds use 1, and the minimum is 0.05.
			double attackSpeed = mode >= 20 && mode <= 29 ? 1.6D : 0.8D;
			AttributeInstance attribute = entity.m_21051_(Attributes.f_22283_);
			if (attribute != null)
				attackSpeed = attribute.m_22135_();
			double speed = attackSpeed / (mode >= 20 && mode <= 29 ? 1.6D : 0.8D);
			if (!Double.isFinite(speed) || speed <= 0.0D)
				speed = 1.0D;
			playbackTick = (float) (elapsed * Math.max(0.05D, speed));
		}
		// These lengths are used only when the clip defines none.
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
		if (mode == 13)
			return new AnimationFrame(animation, Mth.m_14036_(elapsed, 0.0F, length));
		// Guard plays its clip for 7 ticks, held just below its end, then loops
		// sekiro_katana_guard_ing from tick 0: with a 20-tick hold, elapsed 30 gives 23 % 20 = 3.
		// Without the hold clip, guard freezes at its end.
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
		// Frames end only once no parry effect is present; while the effect lasts, the frame holds
		// at the clip end.
		if (evaluatedTick > length && effect == null) {
			state.mode = -1;
			state.keepUntilTick = Integer.MIN_VALUE / 4;
			return null;
		}
		return new AnimationFrame(animation, Mth.m_14036_(evaluatedTick, 0.0F, length));
	}

	/**
	 * Default rig built at class load; ensureMowzieRig may overwrite entries with parents and
	 * pivots from the geometry file.
	 */
	private static final Map<String, MowzieRigBone> MOWZIE_RIG = createMowzieRig();

	/**
	 * A source bone's name, its parent (null for root) and its pivot in the animation's rig space.
	 */
	private record MowzieRigBone(String name, String parent,
			float pivotX, float pivotY, float pivotZ) {
	}

	private record MowzieVec3(float x, float y, float z) {
	}

	/**
	 * A bone's solved position and rotation after its parent chain is applied.
	 */
	private record MowzieGlobalTransform(
			float x, float y, float z,
			MowzieQuat rotation
	) {
		static MowzieGlobalTransform identity() {
			return new MowzieGlobalTransform(0.0F, 0.0F, 0.0F, MowzieQuat.identity());
		}
	}

	/**
	 * One target model part's pivot, copied when the target rig is built.
	 */
	public record MowzieBind(float x, float y, float z) {
	}

	/**
	 * Pivots of the six target parts; targetVirtualBind derives every other bone's pivot from
	 * them.
	 */
	public record MowzieTargetRig(MowzieBind body, MowzieBind head,
								  MowzieBind rightArm, MowzieBind leftArm,
								  MowzieBind rightLeg, MowzieBind leftLeg) {
	}

	/**
	 * A solved bone as position, quaternion and scale, ready to apply without Euler angles.
	 */
	public record MowzieDirectTransform(
			float x, float y, float z,
			float qx, float qy, float qz, float qw,
			float scaleX, float scaleY, float scaleZ
	) {
	}

	public record MowzieHeldItemTransform(
			float x, float y, float z,
			float qx, float qy, float qz, float qw,
			float scaleX, float scaleY, float scaleZ
	) {
	}

	/**
	 * A model part's pivot (x, y, z) and rotation (pitch, yaw, roll), in the same fields fromPart
	 * reads and apply writes.
	 */
	public record Pose(float x, float y, float z, float pitch, float yaw, float roll) {
		public static Pose zero() {
			return new Pose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		}
	}

	/**
	 * Infers a hollow mode from a nail in the main hand; the first match wins. Airborne with
	 * m_6144_ gives descending dark, airborne with upward speed of 0.7 or more gives jump, and
	 * grounded with horizontal speed of at least 1 block per tick gives dash. Otherwise it returns
	 * -1.
	 */
	private static int inferHollowVisual(LivingEntity entity) {
		ItemStack stack = entity.m_21205_();
		if (!isNail(stack))
			return -1;
		if (!entity.m_20096_() && entity.m_6144_())
			return VISUAL_DESCENDING_DARK;
		double vertical = entity.m_20184_().f_82480_;
		if (!entity.m_20096_() && vertical >= 0.7D)
			return VISUAL_HOLLOW_JUMP;
		double horizontalSpeedSqr = entity.m_20184_().f_82479_ * entity.m_20184_().f_82479_
				+ entity.m_20184_().f_82481_ * entity.m_20184_().f_82481_;
		if (entity.m_20096_() && horizontalSpeedSqr >= 1.0D)
			return VISUAL_HOLLOW_DASH;
		return -1;
	}

	/**
	 * Hold windows for inferred hollow modes; other modes get 2 ticks.
	 */
	private static int specialDuration(int mode) {
		return switch (mode) {
			case 14 -> 18;
			case 15 -> 10;
			case 16 -> 12;
			default -> 2;
		};
	}

	private static boolean isNail(ItemStack stack) {
		return stack != null && !stack.m_41619_()
				&& (stack.m_41720_() == TheMangoNewAdventModModItems.OLD_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.SHARPENED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.CHANNELED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.COILED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.PURE_NAIL.get());
	}

	/**
	 * Picks the roll animation from the rolling effect and the slide animations
	 * from the swimming pose while out of water.
	 */
	public static AnimationFrame resolveMobility(LivingEntity entity, float partialTick) {
		MobilityVisualState state = MOBILITY_STATES.computeIfAbsent(entity, ignored -> new MobilityVisualState());

		MobEffectInstance rolling = entity.m_21124_(TheMangoNewAdventModModMobEffects.ROLLING.get());
		// Amplifier 2 does not count as rolling.
		boolean rollingNow = rolling != null && rolling.m_19564_() != 2;
		// A roll starts on the first rolling frame and plays to its end even if the effect ends.
		// If the effect is still present afterwards, the next frame starts a new roll, so rolls
		// repeat while the effect lasts.
		if (rollingNow && !state.rolling) {
			state.rolling = true;
			state.rollStartTick = entity.f_19797_;
		}
		// Without a roll_1 clip the rolling flag stays set and produces no frame.
		if (state.rolling && animationExists("roll_1")) {
			float age = Math.max(0.0F, entity.f_19797_ - state.rollStartTick + partialTick);
			float total = animationLength("roll_1", 20.0F);
			if (age <= total) {
				return new AnimationFrame("roll_1", age);
			}
			state.rolling = false;
		}

		boolean sliding = entity.m_20089_() == net.minecraft.world.entity.Pose.SWIMMING && !entity.m_20072_();
		if (sliding) {
			if (!state.sliding) {
				state.sliding = true;
				state.slideStartTick = entity.f_19797_;
				state.slideEndTick = -1;
			}
			float age = Math.max(0.0F, entity.f_19797_ - state.slideStartTick + partialTick);
			// The start clip plays for at most 5 ticks, or less if the clip is shorter.
			float startDuration = Math.min(5.0F, animationLength("slide_start", 10.0F));
			if (age < startDuration && animationExists("slide_start")) {
				return new AnimationFrame("slide_start", age);
			}
			if (animationExists("slide_ing")) {
				KeyframeAnimation movingAnimation = animationData("slide_ing");
				// slide_ing loops from its return tick to one past its end tick. With 10 and 29
				// the loop is 20 ticks, so age 27 after a 5-tick start gives 10 + 22 % 20 = 12.
				// When playerAnimator has no such clip, 10 and 30 are used.
				float movingStartTick = movingAnimation == null
						? 10.0F
						: Math.max(0.0F, movingAnimation.returnToTick);
				float movingEndTick = movingAnimation == null
						? 30.0F
						: Math.max(movingStartTick + 1.0F, movingAnimation.endTick + 1.0F);
				float movingDuration = Math.max(1.0F, movingEndTick - movingStartTick);
				float loopAge = Math.max(0.0F, age - startDuration) % movingDuration;
				return new AnimationFrame("slide_ing", movingStartTick + loopAge);
			}
		}
		// Leaving the slide records the tick for slide_end, which plays once for its length (10 by
		// default) unless a new slide starts.
		if (state.sliding) {
			state.sliding = false;
			state.slideEndTick = entity.f_19797_;
		}
		if (state.slideEndTick >= 0 && animationExists("slide_end")) {
			float age = Math.max(0.0F, entity.f_19797_ - state.slideEndTick + partialTick);
			float total = animationLength("slide_end", 10.0F);
			if (age <= total)
				return new AnimationFrame("slide_end", age);
			state.slideEndTick = -1;
		}
		return null;
	}

	/**
	 * True for the four roll and slide clip names.
	 */
	public static boolean isMobilityAnimation(AnimationFrame frame) {
		return frame != null && ("roll_1".equals(frame.animation())
				|| "slide_start".equals(frame.animation())
				|| "slide_ing".equals(frame.animation())
				|| "slide_end".equals(frame.animation()));
	}

	/**
	 * Whether a clip animates this part. mowziesmobs clips use the logical rig check, and
	 * earthrend action clips always claim both item tracks. Otherwise an enabled playerAnimator
	 * part or a bundled part counts.
	 */
	public static boolean hasTrack(String animation, String part) {
		MowzieGeoAnimation mowzie = mowzieGeoAnimation(animation);
		if (mowzie != null) {
			String mowziePart = normalizeMowziePart(part);
			if (("rightItem".equals(mowziePart) || "leftItem".equals(mowziePart))
					&& isMowzieEarthrendActionAnimation(animation)) {
				return true;
			}
			return mowzieHasLogicalTrack(mowzie, part);
		}

		KeyframeAnimation data = animationData(animation);
		if (data != null) {
			KeyframeAnimation.StateCollection state = data.getPart(part);
			if (state != null && state.isEnabled())
				return true;
		}
		BundledAnimationData bundled = bundledAnimationData(animation);
		return bundled != null && bundled.hasPart(part);
	}

	/**
	 * Root motion of the body track; mowziesmobs clips report none, since their body is solved
	 * through the rig.
	 */
	public static Pose bodyRootPose(AnimationFrame frame) {
		if (frame == null || !hasTrack(frame.animation(), "body"))
			return Pose.zero();
		if (mowzieGeoAnimation(frame.animation()) != null)
			return Pose.zero();
		return sampleRaw(frame.animation(), "body", frame.tick(), Pose.zero());
	}

	/**
	 * Builds a target part's pose from the frame, or returns the part's current pose when the clip
	 * lacks the track. playerAnimator position is applied as an offset from the clip's default:
	 * default y 2, sampled 5 and part y 12 give 15. Rotation replaces the part's own, which serves
	 * only as the fallback.
	 */
	public static Pose retargetPart(AnimationFrame frame, String track, ModelPart target) {
		if (frame == null || !hasTrack(frame.animation(), track))
			return fromPart(target);

		MowzieGeoAnimation mowzie = mowzieGeoAnimation(frame.animation());
		if (mowzie != null) {
			Pose anchored = sampleMowzieAnchoredTargetPose(mowzie, track, target, frame.tick(), frame.yawSpeed());
			return anchored == null ? fromPart(target) : anchored;
		}

		KeyframeAnimation data = animationData(frame.animation());
		if (data != null) {
			KeyframeAnimation.StateCollection part = data.getPart(track);
			if (part == null)
				return fromPart(target);
			Vec3f defaults = new Vec3f(part.x.defaultValue, part.y.defaultValue, part.z.defaultValue);
			Vec3f animatedPosition = transform(frame.animation(), track, TransformType.POSITION, frame.tick(), defaults);
			Vec3f animatedRotation = transform(frame.animation(), track, TransformType.ROTATION, frame.tick(),
					new Vec3f(target.f_104203_, target.f_104204_, target.f_104205_));
			return new Pose(
					target.f_104200_ + animatedPosition.getX() - defaults.getX(),
					target.f_104201_ + animatedPosition.getY() - defaults.getY(),
					target.f_104202_ + animatedPosition.getZ() - defaults.getZ(),
					animatedRotation.getX(), animatedRotation.getY(), animatedRotation.getZ());
		}

		BundledAnimationData bundled = bundledAnimationData(frame.animation());
		if (bundled != null && bundled.hasPart(track))
			return sampleBundled(bundled, track, frame.tick(), fromPart(target));
		return fromPart(target);
	}

	public static Pose sample(String animation, String part, float tick, Pose defaults) {
		return sampleRaw(animation, part, tick, defaults);
	}

	/**
	 * Copies the part's pivot and rotation fields.
	 */
	public static Pose fromPart(ModelPart part) {
		return new Pose(part.f_104200_, part.f_104201_, part.f_104202_, part.f_104203_, part.f_104204_, part.f_104205_);
	}

	/**
	 * Writes all six values back, replacing whatever the model had set.
	 */
	public static void apply(ModelPart part, Pose pose) {
		part.f_104200_ = pose.x();
		part.f_104201_ = pose.y();
		part.f_104202_ = pose.z();
		part.f_104203_ = pose.pitch();
		part.f_104204_ = pose.yaw();
		part.f_104205_ = pose.roll();
	}

	/**
	 * Snapshots the six parts' pivots as they are at call time; these values become the bind
	 * pivots for every later rig solve.
	 */
	public static MowzieTargetRig createMowzieTargetRig(
			ModelPart body,
			ModelPart head,
			ModelPart rightArm,
			ModelPart leftArm,
			ModelPart rightLeg,
			ModelPart leftLeg
	) {
		return new MowzieTargetRig(
				new MowzieBind(body.f_104200_, body.f_104201_, body.f_104202_),
				new MowzieBind(head.f_104200_, head.f_104201_, head.f_104202_),
				new MowzieBind(rightArm.f_104200_, rightArm.f_104201_, rightArm.f_104202_),
				new MowzieBind(leftArm.f_104200_, leftArm.f_104201_, leftArm.f_104202_),
				new MowzieBind(rightLeg.f_104200_, rightLeg.f_104201_, rightLeg.f_104202_),
				new MowzieBind(leftLeg.f_104200_, leftLeg.f_104201_, leftLeg.f_104202_)
		);
	}

	/**
	 * Sample a Mowzie animation bone using the chained virtual kinematic rig.
	 */
	public static MowzieDirectTransform mowzieDirectTransform(AnimationFrame frame, String track, MowzieTargetRig targetRig) {
		if (frame == null || targetRig == null)
			return null;

		MowzieGeoAnimation animation = mowzieGeoAnimation(frame.animation());
		if (animation == null)
			return null;

		String bone = mowziePhysicalBoneForTrack(track);
		if (bone == null)
			return null;

		// A cache per call lets bones shared along a chain be solved once.
		Map<String, MowzieGlobalTransform> cache = new HashMap<>();
		MowzieGlobalTransform solved = sampleMowzieTargetVirtualTransform(animation, bone, targetRig, frame.tick(), frame.yawSpeed(), cache);
		if (solved == null)
			return null;

		if (isMowzieTunnelingDrill(frame.animation())) {
			solved = applyMowzieTunnelingDrillTransform(frame, animation, targetRig, solved);
		}

		MowzieVec3 outputPosition = new MowzieVec3(solved.x(), solved.y(), solved.z());
		// The solved body sits at the virtual waist. The offset to the model's real body pivot is
		// turned by the solved rotation and added, so the body turns about the waist. Legs with
		// pivots at y 12 put the waist at (0, 12, 0), and a body pivot at (0, 0, 0) gives an
		// offset of (0, -12, 0) before rotation.
		if ("body".equals(bone)) {
			MowzieVec3 virtualBodyPivot = targetVirtualBind(targetRig, "body");
			MowzieVec3 actualBodyPivot = new MowzieVec3(targetRig.body().x(), targetRig.body().y(), targetRig.body().z());
			if (virtualBodyPivot != null) {
				MowzieVec3 bodyTopOffset = solved.rotation().rotate(
						actualBodyPivot.x() - virtualBodyPivot.x(),
						actualBodyPivot.y() - virtualBodyPivot.y(),
						actualBodyPivot.z() - virtualBodyPivot.z()
				);
				outputPosition = new MowzieVec3(
						solved.x() + bodyTopOffset.x(),
						solved.y() + bodyTopOffset.y(),
						solved.z() + bodyTopOffset.z()
				);
			}
		}

		float sx = 1.0F;
		float sy = 1.0F;
		float sz = 1.0F;
		// Scale comes straight from the bone's channel, sanitized; no scale channel means 1.
		float[] scale = animation.sample(bone, "scale", frame.tick(), frame.yawSpeed());
		if (scale != null) {
			float[] safeScale = sanitizeScale(scale);
			sx = safeScale[0];
			sy = safeScale[1];
			sz = safeScale[2];
		}

		MowzieQuat q = solved.rotation().normalized();
		return new MowzieDirectTransform(
				outputPosition.x(), outputPosition.y(), outputPosition.z(),
				q.x(), q.y(), q.z(), q.w(),
				sx, sy, sz
		);
	}

	/**
	 * Tilts and spins the solved transform around the center_of_mass bind, scaled by the
	 * face_velocity_controller position channel.
	 */
	private static MowzieGlobalTransform applyMowzieTunnelingDrillTransform(
			AnimationFrame frame,
			MowzieGeoAnimation animation,
			MowzieTargetRig targetRig,
			MowzieGlobalTransform solved
	) {
		MowzieVec3 pivot = targetVirtualBind(targetRig, "center_of_mass");
		if (pivot == null)
			return solved;

		float enabled = 1.0F;
		// The controller's x position blends the effect from 0 to 1; a missing channel leaves it
		// fully on.
		float[] rawController = animation.sample("face_velocity_controller", "position", frame.tick(), frame.yawSpeed());
		if (rawController != null && rawController.length > 0 && Float.isFinite(rawController[0]))
			enabled = Mth.m_14036_(rawController[0], 0.0F, 1.0F);

		// tunnelPitch 1 (moving up) gives 0, 0 gives π/2 and -1 gives π, each multiplied by the
		// blend.
		float appliedPitch = (1.5707964F
				- 1.5707964F * Mth.m_14036_(frame.tunnelPitch(), -1.0F, 1.0F)) * enabled;
		float appliedYaw = -frame.tunnelSpin() * enabled;

		MowzieQuat centerRotation = MowzieQuat.fromEulerZYX(appliedPitch, 0.0F, 0.0F);
		MowzieQuat waistRotation = MowzieQuat.fromEulerZYX(0.0F, appliedYaw, 0.0F);
		// Pitch is applied after the spin; the pair turns the solved position around the
		// centre-of-mass pivot and is prepended to the solved rotation.
		MowzieQuat dynamic = centerRotation.mul(waistRotation).normalized();

		MowzieVec3 relative = dynamic.rotate(
				solved.x() - pivot.x(),
				solved.y() - pivot.y(),
				solved.z() - pivot.z()
		);

		return new MowzieGlobalTransform(
				pivot.x() + relative.x(),
				pivot.y() + relative.y(),
				pivot.z() + relative.z(),
				dynamic.mul(solved.rotation()).normalized()
		);
	}

	/**
	 * Sample the rightItem/leftItem bone into a held item transform, mirrored when requested.
	 */
	public static MowzieHeldItemTransform mowzieHeldItemTransform(AnimationFrame frame, String itemTrack, boolean mirroredFallback) {
		if (frame == null)
			return null;

		MowzieGeoAnimation animation = mowzieGeoAnimation(frame.animation());
		if (animation == null)
			return null;

		String bone = mowziePhysicalBoneForTrack(itemTrack);
		if (!"rightItem".equals(bone) && !"leftItem".equals(bone))
			return null;

		float[] rawPosition = animation.sample(bone, "position", frame.tick(), frame.yawSpeed());
		MowzieVec3 animatedPosition = convertMowziePositionForModelPart(rawPosition);

		float tx = animatedPosition.x();
		// The 10 and -2 offsets match the item bind next to the arm in targetVirtualBind, so the
		// item sits at the hand while the bone is still.
		float ty = 10.0F + animatedPosition.y();
		float tz = -2.0F + animatedPosition.z();

		MowzieQuat rotation = sampleMowzieModelPartBoneQuat(animation, bone, frame.tick(), frame.yawSpeed()).normalized();

		float sx = 1.0F;
		float sy = 1.0F;
		float sz = 1.0F;
		float[] scale = animation.sample(bone, "scale", frame.tick(), frame.yawSpeed());
		if (scale != null) {
			float[] safeScale = sanitizeScale(scale);
			sx = safeScale[0];
			sy = safeScale[1];
			sz = safeScale[2];
		}

		// Mirroring in x negates the x offset and the quaternion's y and z parts, flipping the
		// turn to the other side.
		if (mirroredFallback) {
			tx = -tx;
			rotation = new MowzieQuat(rotation.x(), -rotation.y(), -rotation.z(), rotation.w()).normalized();
		}

		return new MowzieHeldItemTransform(
				tx, ty, tz,
				rotation.x(), rotation.y(), rotation.z(), rotation.w(),
				sx, sy, sz
		);
	}

	/**
	 * Solves a source bone's position and rotation on the target's pivots by walking its parent
	 * chain. The root uses its bind plus its animated offset. A child adds its bind offset from
	 * the parent plus animation, turned by the parent's rotation, and multiplies the rotations.
	 * Returns null if any bone up the chain lacks a rig entry or target bind; results are memoized
	 * in cache.
	 */
	private static MowzieGlobalTransform sampleMowzieTargetVirtualTransform(
			MowzieGeoAnimation animation,
			String boneName,
			MowzieTargetRig targetRig,
			float tick,
			float yawSpeed,
			Map<String, MowzieGlobalTransform> cache
	) {
		MowzieGlobalTransform cached = cache.get(boneName);
		if (cached != null)
			return cached;

		MowzieRigBone sourceBone = MOWZIE_RIG.get(boneName);
		if (sourceBone == null)
			return null;

		MowzieVec3 bind = targetVirtualBind(targetRig, boneName);
		if (bind == null)
			return null;

		MowzieQuat localRotation = sampleMowzieModelPartBoneQuat(animation, boneName, tick, yawSpeed);
		float[] rawPosition = animation.sample(boneName, "position", tick, yawSpeed);
		MowzieVec3 animatedPosition = convertMowziePositionForModelPart(rawPosition);

		MowzieGlobalTransform result;
		if (sourceBone.parent() == null) {
			result = new MowzieGlobalTransform(
					bind.x() + animatedPosition.x(),
					bind.y() + animatedPosition.y(),
					bind.z() + animatedPosition.z(),
					localRotation.normalized()
			);
		} else {
			MowzieGlobalTransform parent = sampleMowzieTargetVirtualTransform(
					animation,
					sourceBone.parent(),
					targetRig,
					tick,
					yawSpeed,
					cache
			);
			MowzieVec3 parentBind = targetVirtualBind(targetRig, sourceBone.parent());
			if (parent == null || parentBind == null)
				return null;

			MowzieVec3 localOffset = new MowzieVec3(
					bind.x() - parentBind.x() + animatedPosition.x(),
					bind.y() - parentBind.y() + animatedPosition.y(),
					bind.z() - parentBind.z() + animatedPosition.z()
			);
			MowzieVec3 rotatedOffset = parent.rotation().rotate(localOffset.x(), localOffset.y(), localOffset.z());

			result = new MowzieGlobalTransform(
					parent.x() + rotatedOffset.x(),
					parent.y() + rotatedOffset.y(),
					parent.z() + rotatedOffset.z(),
					parent.rotation().mul(localRotation).normalized()
			);
		}

		cache.put(boneName, result);
		return result;
	}

    private static MowzieVec3 targetVirtualBind(MowzieTargetRig rig, String logicalBone) {
        // The waist sits midway between the two leg pivots.
        MowzieVec3 body = new MowzieVec3(
                (rig.rightLeg().x() + rig.leftLeg().x()) * 0.5F,
                (rig.rightLeg().y() + rig.leftLeg().y()) * 0.5F,
                (rig.rightLeg().z() + rig.leftLeg().z()) * 0.5F);
        return switch (logicalBone) {
            // Root sits 12 above the waist point in y; clavicles come from clavicleVirtualBind;
            // item bones are offset +10 in y and -2 in z from the arm pivot.
            case "root" -> new MowzieVec3(body.x(), body.y() + 12.0F, body.z());
            case "body", "center_of_mass", "waist" -> body;
            case "neck", "head" -> new MowzieVec3(rig.head().x(), rig.head().y(), rig.head().z());
            case "right_clavicle" -> clavicleVirtualBind(body, rig.rightArm());
            case "left_clavicle" -> clavicleVirtualBind(body, rig.leftArm());
            case "right_arm" -> new MowzieVec3(rig.rightArm().x(), rig.rightArm().y(), rig.rightArm().z());
            case "left_arm" -> new MowzieVec3(rig.leftArm().x(), rig.leftArm().y(), rig.leftArm().z());
            case "right_hip", "right_leg" -> new MowzieVec3(rig.rightLeg().x(), rig.rightLeg().y(), rig.rightLeg().z());
            case "left_hip", "left_leg" -> new MowzieVec3(rig.leftLeg().x(), rig.leftLeg().y(), rig.leftLeg().z());
            case "rightItem" -> new MowzieVec3(rig.rightArm().x(), rig.rightArm().y() + 10.0F, rig.rightArm().z() - 2.0F);
            case "leftItem" -> new MowzieVec3(rig.leftArm().x(), rig.leftArm().y() + 10.0F, rig.leftArm().z() - 2.0F);
            default -> null;
        };
    }

    /**
     * The clavicle lies a third of the way from the body centre to the arm in x, at the arm's y
     * and z: body x 0 and arm x -5 give -1.667.
     */
    private static MowzieVec3 clavicleVirtualBind(MowzieVec3 body, MowzieBind arm) {
        return new MowzieVec3(body.x() + (arm.x() - body.x()) / 3.0F, arm.y(), arm.z());
    }

    /**
     * Degrees from the channel become radians composed Z·Y·X; a missing channel means no rotation.
     */
    private static MowzieQuat sampleMowzieModelPartBoneQuat(MowzieGeoAnimation animation, String part, float tick, float renderPartial) {
        float[] rotation = animation.sample(part, "rotation", tick, renderPartial);
        if (rotation == null) return MowzieQuat.identity();
        return MowzieQuat.fromEulerZYX(rotation[0] * ((float)Math.PI / 180.0F),
                rotation[1] * ((float)Math.PI / 180.0F),
                rotation[2] * ((float)Math.PI / 180.0F));
    }

    /**
     * Missing or short arrays give zero, non-finite parts give 0, and y is negated to move the
     * sampled offset into model-part space.
     */
    private static MowzieVec3 convertMowziePositionForModelPart(float[] position) {
        if (position == null || position.length < 3) return new MowzieVec3(0.0F, 0.0F, 0.0F);
        float x = Float.isFinite(position[0]) ? position[0] : 0.0F;
        float y = Float.isFinite(position[1]) ? -position[1] : 0.0F;
        float z = Float.isFinite(position[2]) ? position[2] : 0.0F;
        return new MowzieVec3(x, y, z);
    }

    /**
     * Scale for a body part's bone; item bones are excluded here and handled by
     * mowzieHeldItemScale.
     */
    public static float[] mowziePartScale(AnimationFrame frame, String part) {
        if (frame == null) return null;
        MowzieGeoAnimation animation = mowzieGeoAnimation(frame.animation());
        if (animation == null) return null;
        String physical = mowziePhysicalBoneForTrack(part);
        if (physical == null || "rightItem".equals(physical) || "leftItem".equals(physical)) return null;
        float[] scale = animation.sample(physical, "scale", frame.tick(), frame.yawSpeed());
        return scale == null ? null : sanitizeScale(scale);
    }

    /**
     * Scale of the whole rig, from the root bone's channel.
     */
    public static float[] mowzieRootScale(AnimationFrame frame) {
        if (frame == null) return null;
        MowzieGeoAnimation animation = mowzieGeoAnimation(frame.animation());
        if (animation == null) return null;
        float[] scale = animation.sample("root", "scale", frame.tick(), frame.yawSpeed());
        return scale == null ? null : sanitizeScale(scale);
    }

    /**
     * Scale for an item bone only; body tracks give null.
     */
    public static float[] mowzieHeldItemScale(AnimationFrame frame, String part) {
        if (frame == null) return null;
        MowzieGeoAnimation animation = mowzieGeoAnimation(frame.animation());
        if (animation == null) return null;
        String physical = mowziePhysicalBoneForTrack(part);
        if (!"rightItem".equals(physical) && !"leftItem".equals(physical)) return null;
        float[] scale = animation.sample(physical, "scale", frame.tick(), frame.yawSpeed());
        return scale == null ? null : sanitizeScale(scale);
    }

    /**
     * Non-finite or missing parts become 1, and each part is clamped to 0.05..8: [0, NaN] gives
     * [0.05, 1, 1].
     */
    private static float[] sanitizeScale(float[] raw) {
        float x = raw.length > 0 && Float.isFinite(raw[0]) ? raw[0] : 1.0F;
        float y = raw.length > 1 && Float.isFinite(raw[1]) ? raw[1] : 1.0F;
        float z = raw.length > 2 && Float.isFinite(raw[2]) ? raw[2] : 1.0F;
        return new float[]{Mth.m_14036_(x, 0.05F, 8.0F), Mth.m_14036_(y, 0.05F, 8.0F), Mth.m_14036_(z, 0.05F, 8.0F)};
    }

    /**
     * Length in ticks from the first source found: a mowziesmobs clip, whose length is always
     * positive, then a playerAnimator stopTick, then a bundled clip. The fallback is used only if
     * none exists, and every result is at least 1.
     */
    public static float animationLength(String animationId, float fallback) {
        MowzieGeoAnimation mowzie = mowzieGeoAnimation(animationId);
        if (mowzie != null && mowzie.lengthTicks > 0.0F) return Math.max(1.0F, mowzie.lengthTicks);
        KeyframeAnimation animation = animationData(animationId);
        if (animation != null) return Math.max(1.0F, animation.stopTick);
        BundledAnimationData bundled = bundledAnimationData(animationId);
        if (bundled != null && bundled.lengthTicks > 0.0F) return Math.max(1.0F, bundled.lengthTicks);
        return Math.max(1.0F, fallback);
    }

    /**
     * A mowziesmobs clip adds its offsets to the defaults. An id with no playerAnimator clip tries
     * bundled data and otherwise returns the defaults unchanged. A playerAnimator clip is sampled
     * through its player.
     */
    private static Pose sampleRaw(String animationId, String part, float tick, Pose defaults) {
        MowzieGeoAnimation mowzie = mowzieGeoAnimation(animationId);
        if (mowzie != null && mowzie.hasPart(part)) {
            return sampleMowzieGeo(mowzie, part, tick, defaults);
        }
        KeyframeAnimation animation = animationData(animationId);
        if (animation == null) {
            BundledAnimationData bundled = bundledAnimationData(animationId);
            if (bundled != null && bundled.hasPart(part)) {
                return sampleBundled(bundled, part, tick, defaults);
            }
            return defaults;
        }
        Vec3f pos = transform(animationId, part, TransformType.POSITION, tick, new Vec3f(defaults.x(), defaults.y(), defaults.z()));
        Vec3f rot = transform(animationId, part, TransformType.ROTATION, tick, new Vec3f(defaults.pitch(), defaults.yaw(), defaults.roll()));
        return new Pose(pos.getX(), pos.getY(), pos.getZ(), rot.getX(), rot.getY(), rot.getZ());
    }

    /**
     * A new player is built at the whole tick and evaluated at the fractional part, so tick 12.4
     * samples tick 12 at delta 0.4; negative ticks sample tick 0.
     */
    private static Vec3f transform(String animationId, String part, TransformType type, float tick, Vec3f defaultValue) {
        KeyframeAnimation animation = animationData(animationId);
        if (animation == null) return defaultValue;
        int whole = Math.max(0, Mth.m_14143_(tick));
        float delta = Mth.m_14036_(tick - whole, 0.0F, 1.0F);
        KeyframeAnimationPlayer player = new KeyframeAnimationPlayer(animation, whole);
        player.setupAnim(delta);
        return player.get3DTransform(part, type, delta, defaultValue);
    }

    /**
     * True if any of the three sources has the id.
     */
    private static boolean animationExists(String animationId) {
        return mowzieGeoAnimation(animationId) != null || animationData(animationId) != null || bundledAnimationData(animationId) != null;
    }

    /**
     * Ids without a colon get this mod's namespace; blank, prefixed or invalid ids give null.
     */
    private static KeyframeAnimation animationData(String animationId) {
        if (animationId == null || animationId.isBlank() || animationId.startsWith("@mowzie_geo@")) return null;
        try {
            ResourceLocation id = animationId.indexOf(':') >= 0
                    ? new ResourceLocation(animationId)
                    : new ResourceLocation("the_mango_new_advent_mod", animationId);
            return PlayerAnimationRegistry.getAnimation(id);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Picks a clip for a mowziesmobs item. An exact preferred clip wins. Otherwise only wrought
     * axe, ice crystal and sculptor staff items are scored, and a clip is chosen only with a
     * positive score. Each call logs the choice.
     */
    private static String resolveMowzieGeoAnimation(String item, int stage) {
        ensureMowzieGeoAnimations();
        String preferred = preferredMowzieGeoClip(item, stage);
        if (preferred != null) {
            System.out.println("[MANGO-MOWZIE-ANIM-S20] CLIP_EXACT item=" + item + " stage=" + stage + " selected=" + preferred);
            return "@mowzie_geo@" + preferred;
        }
        String bestKey = null;
        int bestScore = Integer.MIN_VALUE;
        for (Map.Entry<String, MowzieGeoAnimation> entry : MOWZIE_GEO_ANIMATIONS.entrySet()) {
            MowzieGeoAnimation animation = entry.getValue();
            if (!animation.hasHumanoidTrack()) continue;
            String key = entry.getKey().toLowerCase(Locale.ROOT);
            int score = Integer.MIN_VALUE / 4;
            // Keys containing "right" gain 180 and keys containing "left" lose 80; the "_right"
            // test is already covered by "right".
            int sideScore = key.contains("_right") || key.contains("right") ? 180 : key.contains("_left") || key.contains("left") ? -80 : 0;
            // For a wrought axe at stage 2, "...#axe_swing_start_right" scores 100 for axe, 900
            // for axe_swing, 600 for swing and 180 for right, 1780 in all.
            if ("wrought_axe".equals(item) || (item.contains("wrought") && item.contains("axe"))) {
                score = 0;
                if (key.contains("wrought")) score += 120;
                if (key.contains("axe")) score += 100;
                if (stage == 103 || stage == 104 || stage == 4) {
                    if (key.contains("wrought_axe_slam")) score += 1200;
                    if (key.contains("axe_slam")) score += 900;
                    if (key.contains("slam")) score += 600;
                    if (key.contains("vertical")) score += 420;
                    if (key.contains("sneak") || key.contains("shift")) score += 220;
                    if (key.contains("swing") && !key.contains("slam")) score -= 350;
                } else {
                    if (key.contains("wrought_axe_swing")) score += 1200;
                    if (key.contains("axe_swing")) score += 900;
                    if (key.contains("swing")) score += 600;
                    if (key.contains("attack")) score += 160;
                    if (key.contains("slam") || key.contains("vertical")) score -= 500;
                }
            } else if ("ice_crystal".equals(item)) {
                score = 0;
                String wanted = stage == 110 ? "ice_breath_start" : stage == 112 ? "ice_breath_end" : "ice_breath_loop";
                if (key.contains(wanted)) score += 2000;
                if (key.contains("ice_breath")) score += 700;
                if (key.contains("ice")) score += 120;
                if (stage == 110 && key.contains("start")) score += 300;
                if (stage == 111 && (key.contains("loop") || key.contains("active"))) score += 300;
                if (stage == 112 && (key.contains("end") || key.contains("recovery"))) score += 300;
            } else if (item.contains("sculptor") && item.contains("staff")) {
                score = 0;
                if (key.contains("rock_sling") || key.contains("rocksling")) score += 1200;
                if (key.contains("rock") && key.contains("sling")) score += 650;
                if (key.contains("sculptor")) score += 120;
                if (key.contains("geomancy")) score += 90;
                if (stage == 120) {
                    if (key.contains("start") || key.contains("charge") || key.contains("windup")) score += 500;
                    if (key.contains("throw") || key.contains("release")) score -= 260;
                } else if (stage == 121) {
                    if (key.contains("loop") || key.contains("hold") || key.contains("charge") || key.contains("aim")) score += 500;
                } else {
                    if (key.contains("throw") || key.contains("release") || key.contains("launch") || key.contains("end")) score += 500;
                }
            } else {
                continue;
            }
            score += sideScore;
            if (score > bestScore) {
                bestScore = score;
                bestKey = entry.getKey();
            }
        }
        String selected = bestKey != null && bestScore > 0 ? "@mowzie_geo@" + bestKey : null;
        System.out.println("[MANGO-MOWZIE-ANIM-S20] CLIP item=" + item + " stage=" + stage + " selected=" + selected + " score=" + bestScore);
        return selected;
    }

    /**
     * Maps item and stage to clip names to find exactly. The checks run in the order shown, so the
     * first matching item family decides. A key is taken if it ends with "#" plus the name, trying
     * names in list order; returns null when the item is unknown or no key fits.
     */
    private static String preferredMowzieGeoClip(String item, int stage) {
        List<String> wanted;
        if ("wrought_axe".equals(item) || (item.contains("wrought") && item.contains("axe"))) {
            wanted = stage == 103 || stage == 104 || stage == 4 ? List.of("axe_swing_vertical") : List.of("axe_swing_start_right", "axe_swing_combo_right");
        } else if ("ice_crystal".equals(item)) {
            wanted = List.of(stage == 110 ? "ice_breath_start" : stage == 112 ? "ice_breath_end" : "ice_breath_loop");
        } else if (item.contains("sculptor") && item.contains("staff")) {
            wanted = List.of("rock_sling_right");
        } else if (item.equals("earthrend_gauntlet") || (item.contains("earthrend") && item.contains("gauntlet"))) {
            wanted = switch (stage) {
                case 130 -> List.of("spawn_boulder_start");
                case 131 -> List.of("spawn_boulder_end");
                case 132 -> List.of("spawn_boulder_instant");
                case 133 -> List.of("hit_boulder");
                case 134 -> List.of("tunneling_drill");
                case 135 -> List.of("pillar_spawn");
                case 136, 139 -> List.of("tunneling_fall");
                case 137, 138 -> List.of("tunneling_drill");
                default -> List.of("spawn_boulder_instant");
            };
        } else if (item.contains("naga") && item.contains("dagger")) {
            wanted = List.of(stage == 141 ? "backstab_left" : "backstab_right");
        } else if (item.equals("grant_suns_blessing") || item.equals("suns_blessing") || item.contains("suns_blessing")) {
            wanted = switch (stage) {
                case 151 -> List.of("solar_flare");
                case 152 -> List.of("solar_beam_charge");
                case 153 -> List.of("supernova");
                default -> List.of("sunstrike");
            };
        } else {
            return null;
        }
        for (String clip : wanted) {
            String suffix = "#" + clip.toLowerCase(Locale.ROOT);
            for (String key : MOWZIE_GEO_ANIMATIONS.keySet()) {
                if (key.toLowerCase(Locale.ROOT).endsWith(suffix)) return key;
            }
        }
        return null;
    }

    public static boolean isMowzieGeoAnimation(String animationId) {
        return animationId != null && animationId.startsWith("@mowzie_geo@");
    }

    /**
     * True for prefixed ids whose key ends with one of the earthrend clip names; hasTrack uses
     * this to report item tracks.
     */
    private static boolean isMowzieEarthrendActionAnimation(String animationId) {
        if (!isMowzieGeoAnimation(animationId)) return false;
        String key = animationId.toLowerCase(Locale.ROOT);
        return key.endsWith("#spawn_boulder_start")
                || key.endsWith("#spawn_boulder_end")
                || key.endsWith("#spawn_boulder_instant")
                || key.endsWith("#hit_boulder")
                || key.endsWith("#tunneling_drill")
                || key.endsWith("#tunneling_fall")
                || key.endsWith("#pillar_spawn");
    }

    /**
     * Triggers the one-time scan and looks up the key that follows the prefix.
     */
    private static MowzieGeoAnimation mowzieGeoAnimation(String animationId) {
        if (animationId == null || !animationId.startsWith("@mowzie_geo@")) return null;
        ensureMowzieGeoAnimations();
        return MOWZIE_GEO_ANIMATIONS.get(animationId.substring("@mowzie_geo@".length()));
    }

    /**
     * Reads the animated_player animation file from the mowziesmobs namespace once, keying each
     * clip by file location, "#" and name. Unreadable files are skipped and a failed scan is
     * logged.
     */
    private static void ensureMowzieGeoAnimations() {
        if (MOWZIE_GEO_SCANNED) return;
        MOWZIE_GEO_SCANNED = true;
        try {
            var resources = Minecraft.m_91087_().m_91098_().m_214159_("animations",
                    loc -> "mowziesmobs".equals(loc.m_135827_()) && "animations/animated_player.animation.json".equals(loc.m_135815_()));
            for (var entry : resources.entrySet()) {
                try (var reader = entry.getValue().m_215508_()) {
                    JsonElement parsed = JsonParser.parseReader(reader);
                    if (!parsed.isJsonObject()) continue;
                    JsonObject root = parsed.getAsJsonObject();
                    if (!root.has("animations") || !root.get("animations").isJsonObject()) continue;
                    JsonObject animations = root.getAsJsonObject("animations");
                    for (var animationEntry : animations.entrySet()) {
                        if (!animationEntry.getValue().isJsonObject()) continue;
                        MowzieGeoAnimation animation = parseMowzieGeoAnimation(animationEntry.getValue().getAsJsonObject());
                        if (animation == null) continue;
                        String key = entry.getKey() + "#" + animationEntry.getKey();
                        MOWZIE_GEO_ANIMATIONS.put(key, animation);
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            System.out.println("[MANGO-MOWZIE-ANIM-S20] RESOURCE_SCAN_FAILED " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        System.out.println("[MANGO-MOWZIE-ANIM-S20] RESOURCE_SCAN clips=" + MOWZIE_GEO_ANIMATIONS.size());
    }

	/**
	 * Components are kept as strings so expressions are evaluated at sample time; easingArg is NaN
	 * when unset.
	 */
	private record MowzieVecKeyframe(float tick, String x, String y, String z, String easing, float easingArg) {
	}

	/**
	 * A boolean loop becomes "loop" or "once", and a string is kept lowercased. animation_length
	 * in seconds becomes ticks, at least 1. Each bone name is normalized before its channels are
	 * read, and keyframes are sorted at the end.
	 */
	private static MowzieGeoAnimation parseMowzieGeoAnimation(JsonObject obj) {
		MowzieGeoAnimation anim = new MowzieGeoAnimation();
		if (obj.has("loop")) {
			try {
				JsonElement loop = obj.get("loop");
				if (loop.isJsonPrimitive()) {
					if (loop.getAsJsonPrimitive().isBoolean()) {
						anim.loopMode = loop.getAsBoolean() ? "loop" : "once";
					} else {
						anim.loopMode = loop.getAsString().toLowerCase(Locale.ROOT);
					}
				}
			} catch (Exception ignored) {
			}
		}
		if (obj.has("animation_length") && obj.get("animation_length").isJsonPrimitive()) {
			try {
				anim.lengthTicks = Math.max(1.0F, obj.get("animation_length").getAsFloat() * 20.0F);
			} catch (Exception ignored) {
			}
		}
		if (!obj.has("bones") || !obj.get("bones").isJsonObject()) {
			return anim;
		}
		JsonObject bones = obj.getAsJsonObject("bones");
		for (Map.Entry<String, JsonElement> entry : bones.entrySet()) {
			if (!entry.getValue().isJsonObject()) {
				continue;
			}
			String part = normalizeMowziePart(entry.getKey());
			if (part == null) {
				continue;
			}
			JsonObject boneObj = entry.getValue().getAsJsonObject();
			parseMowzieChannel(anim, part, "position", boneObj.get("position"));
			parseMowzieChannel(anim, part, "rotation", boneObj.get("rotation"));
			parseMowzieChannel(anim, part, "scale", boneObj.get("scale"));
		}
		anim.sort();
		return anim;
	}

	/**
	 * Accepts three shapes. A bare array becomes one keyframe at tick 0. An object with vector,
	 * pre or post becomes one keyframe at 0, taking vector, then post, then pre. Any other object
	 * maps times in seconds to keyframes, so "0.5" lands at tick 10, and non-numeric keys are
	 * skipped.
	 */
	private static void parseMowzieChannel(MowzieGeoAnimation anim, String part, String channel, JsonElement element) {
		if (element == null || element.isJsonNull()) {
			return;
		}
		if (element.isJsonArray()) {
			String[] v = readMowzieVector(element);
			if (v != null) {
				anim.add(part, channel, new MowzieVecKeyframe(0.0F, v[0], v[1], v[2], "linear", Float.NaN));
			}
			return;
		}
		if (!element.isJsonObject()) {
			return;
		}
		JsonObject obj = element.getAsJsonObject();
		if (obj.has("vector") || obj.has("pre") || obj.has("post")) {
			JsonElement vecEl = obj.has("vector") ? obj.get("vector") : (obj.has("post") ? obj.get("post") : obj.get("pre"));
			String easing = obj.has("easing") ? readMowzieScalar(obj.get("easing")) : "linear";
			float easingArg = readMowzieEasingArg(obj);
			String[] v = readMowzieVector(vecEl);
			if (v != null) {
				anim.add(part, channel, new MowzieVecKeyframe(0.0F, v[0], v[1], v[2], easing, easingArg));
			}
			return;
		}
		for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
			float time;
			try {
				time = Float.parseFloat(e.getKey());
			} catch (Exception ex) {
				continue;
			}
			JsonElement value = e.getValue();
			String easing = "linear";
			float easingArg = Float.NaN;
			if (value != null && value.isJsonObject()) {
				JsonObject kobj = value.getAsJsonObject();
				if (kobj.has("easing")) {
					easing = readMowzieScalar(kobj.get("easing"));
				}
				easingArg = readMowzieEasingArg(kobj);
				if (kobj.has("vector")) {
					value = kobj.get("vector");
				} else if (kobj.has("post")) {
					value = kobj.get("post");
				} else if (kobj.has("pre")) {
					value = kobj.get("pre");
				}
			}
			String[] v = readMowzieVector(value);
			if (v != null) {
				anim.add(part, channel, new MowzieVecKeyframe(time * 20.0F, v[0], v[1], v[2], easing, easingArg));
			}
		}
	}

	/**
	 * Needs at least three entries; each is kept as text.
	 */
	private static String[] readMowzieVector(JsonElement element) {
		if (element == null || !element.isJsonArray()) {
			return null;
		}
		JsonArray arr = element.getAsJsonArray();
		if (arr.size() < 3) {
			return null;
		}
		return new String[] { readMowzieScalar(arr.get(0)), readMowzieScalar(arr.get(1)), readMowzieScalar(arr.get(2)) };
	}

	/**
	 * Only the first easingArgs entry is used; a missing, empty or non-numeric array gives NaN.
	 */
	private static float readMowzieEasingArg(JsonObject key) {
		if (key == null || !key.has("easingArgs") || !key.get("easingArgs").isJsonArray()) {
			return Float.NaN;
		}
		JsonArray arr = key.getAsJsonArray("easingArgs");
		if (arr.size() == 0) {
			return Float.NaN;
		}
		try {
			return arr.get(0).getAsFloat();
		} catch (Exception ex) {
			return Float.NaN;
		}
	}

	/**
	 * Non-primitive values read as "0", which evaluates to zero.
	 */
	private static String readMowzieScalar(JsonElement element) {
		if (element == null || !element.isJsonPrimitive()) {
			return "0";
		}
		try {
			return element.getAsString();
		} catch (Exception ex) {
			return "0";
		}
	}

	/**
	 * Lowercases the name and turns dashes and spaces into underscores, then maps known aliases to
	 * the names the rig uses. Unknown names come back in that normalized form; only null input
	 * gives null.
	 */
	private static String normalizeMowziePart(String name) {
		if (name == null) {
			return null;
		}
		String n = name.toLowerCase(Locale.ROOT).replace("-", "_").replace(" ", "_");
		switch (n) {
			case "root": return "root";
			case "centerofmass":
			case "center_of_mass": return "center_of_mass";
			case "waist": return "waist";
			case "body":
			case "torso":
			case "upper_body":
			case "upperbody":
			case "main": return "body";
			case "neck": return "neck";
			case "head": return "head";
			case "rightclavicle":
			case "right_clavicle": return "right_clavicle";
			case "leftclavicle":
			case "left_clavicle": return "left_clavicle";
			case "righthip":
			case "right_hip": return "right_hip";
			case "lefthip":
			case "left_hip": return "left_hip";
			case "right_arm":
			case "rightarm":
			case "right_arm_joint":
			case "rightarmjoint":
			case "right": return "right_arm";
			case "left_arm":
			case "leftarm":
			case "left_arm_joint":
			case "leftarmjoint":
			case "left": return "left_arm";
			case "right_leg":
			case "rightleg":
			case "right_leg_joint":
			case "rightlegjoint": return "right_leg";
			case "left_leg":
			case "leftleg":
			case "left_leg_joint":
			case "leftlegjoint": return "left_leg";
			case "rightitem":
			case "right_item":
			case "item_right":
			case "itemright":
			case "right_hand_item":
			case "righthanditem":
			case "righthelditem":
			case "right_held_item":
			case "held_item_right":
			case "helditemright":
			case "mainhand":
			case "main_hand": return "rightItem";
			case "leftitem":
			case "left_item":
			case "item_left":
			case "itemleft":
			case "left_hand_item":
			case "lefthanditem":
			case "lefthelditem":
			case "left_held_item":
			case "held_item_left":
			case "helditemleft":
			case "offhand":
			case "off_hand": return "leftItem";
			case "armswingcontroller":
			case "arm_swing_controller": return "arm_swing_controller";
			case "legwalkcontroller":
			case "leg_walk_controller": return "leg_walk_controller";
			case "crouchcontroller":
			case "crouch_controller": return "crouch_controller";
			case "swimcontroller":
			case "swim_controller": return "swim_controller";
			case "bodyrotatecontroller":
			case "body_rotate_controller": return "body_rotate_controller";
			case "armpitchcontroller":
			case "arm_pitch_controller": return "arm_pitch_controller";
			case "armbreathcontroller":
			case "arm_breath_controller": return "arm_breath_controller";
			case "headlookcontroller":
			case "head_look_controller": return "head_look_controller";
			case "facevelocitycontroller":
			case "face_velocity_controller": return "face_velocity_controller";
			case "particleemitterroot":
			case "particle_emitter_root": return "particle_emitter_root";
			default: return n;
		}
	}

	/**
	 * Adds the raw sampled position and the degree rotation, converted to radians, to the base
	 * pose; unlike the rig path, no axis is flipped and yaw speed is 0.
	 */
	private static Pose sampleMowzieGeo(MowzieGeoAnimation anim, String part, float tick, Pose base) {
		String normalized = normalizeMowziePart(part);
		if (normalized == null) {
			normalized = part;
		}
		float[] pos = anim.sample(normalized, "position", tick);
		float[] rot = anim.sample(normalized, "rotation", tick);
		float x = base.x(), y = base.y(), z = base.z();
		float pitch = base.pitch(), yaw = base.yaw(), roll = base.roll();
		if (pos != null) {
			x += pos[0];
			y += pos[1];
			z += pos[2];
		}
		if (rot != null) {
			final float D2R = 0.017453292F;
			pitch += rot[0] * D2R;
			yaw += rot[1] * D2R;
			roll += rot[2] * D2R;
		}
		return new Pose(x, y, z, pitch, yaw, roll);
	}

	/**
	 * Set before reading, so the geometry file is read at most once.
	 */
	private static boolean MOWZIE_RIG_SCANNED = false;

	// Reads parents and pivots from the Mowzie player geometry once; the built-in defaults stay if it is missing.
	private static void ensureMowzieRig() {
		if (MOWZIE_RIG_SCANNED) {
			return;
		}
		MOWZIE_RIG_SCANNED = true;
		try {
			ResourceLocation modelId = new ResourceLocation("mowziesmobs", "geo/animated_player.geo.json");
			var opt = Minecraft.m_91087_().m_91098_().m_213713_(modelId);
			Resource resource = opt.orElse(null);
			if (resource == null) {
				System.out.println("[MANGO-MOWZIE-ANIM-S20] GEO_RIG_FALLBACK missing=" + modelId);
				return;
			}
			try (Reader reader = resource.m_215508_()) {
				JsonElement rootEl = JsonParser.parseReader(reader);
				if (!rootEl.isJsonObject()) {
					return;
				}
				JsonObject root = rootEl.getAsJsonObject();
				if (!root.has("minecraft:geometry") || !root.get("minecraft:geometry").isJsonArray()) {
					return;
				}
				int loaded = 0;
				for (JsonElement geoEl : root.getAsJsonArray("minecraft:geometry")) {
					if (!geoEl.isJsonObject()) {
						continue;
					}
					JsonObject geo = geoEl.getAsJsonObject();
					if (!geo.has("bones") || !geo.get("bones").isJsonArray()) {
						continue;
					}
					for (JsonElement boneEl : geo.getAsJsonArray("bones")) {
						if (!boneEl.isJsonObject()) {
							continue;
						}
						JsonObject boneObj = boneEl.getAsJsonObject();
						if (!boneObj.has("name") || !boneObj.get("name").isJsonPrimitive()) {
							continue;
						}
						String rawName = boneObj.get("name").getAsString();
						String name = normalizeMowziePart(rawName);
						// Only bones already in the default rig are updated; other bones in the
						// file are ignored.
						if (name == null || !MOWZIE_RIG.containsKey(name)) {
							continue;
						}
						String parent = null;
						if (boneObj.has("parent") && boneObj.get("parent").isJsonPrimitive()) {
							parent = normalizeMowziePart(boneObj.get("parent").getAsString());
						}
						// The default pivot stays if the file gives none or a non-numeric one.
						float px = MOWZIE_RIG.get(name).pivotX();
						float py = MOWZIE_RIG.get(name).pivotY();
						float pz = MOWZIE_RIG.get(name).pivotZ();
						if (boneObj.has("pivot") && boneObj.get("pivot").isJsonArray()) {
							JsonArray pivot = boneObj.getAsJsonArray("pivot");
							if (pivot.size() >= 3) {
								try {
									px = pivot.get(0).getAsFloat();
									py = pivot.get(1).getAsFloat();
									pz = pivot.get(2).getAsFloat();
								} catch (Exception ignored) {
								}
							}
						}
						// The bone's parent is replaced by the file's, or by null if the file
						// names none.
						MOWZIE_RIG.put(name, new MowzieRigBone(name, parent, px, py, pz));
						loaded++;
					}
					// Stops after the first geometry entry that supplied any known bone.
					if (loaded > 0) {
						break;
					}
				}
				System.out.println("[MANGO-MOWZIE-ANIM-S20] GEO_RIG_LOADED bones=" + loaded);
			}
		} catch (Exception error) {
			System.out.println("[MANGO-MOWZIE-ANIM-S20] GEO_RIG_FALLBACK " +
					error.getClass().getSimpleName() + ": " + error.getMessage());
		}
	}

	/**
	 * Default humanoid hierarchy: root, centre of mass, waist and body, then neck and head,
	 * clavicles and arms, hips and legs, with item bones under the arms.
	 */
	private static Map<String, MowzieRigBone> createMowzieRig() {
		Map<String, MowzieRigBone> bones = new HashMap<>();
		addMowzieRigBone(bones, "root", null, 0.0F, 0.0F, 0.0F);
		addMowzieRigBone(bones, "center_of_mass", "root", 0.0F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "waist", "center_of_mass", 0.0F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "body", "waist", 0.0F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "neck", "body", 0.0F, 24.0F, 0.0F);
		addMowzieRigBone(bones, "head", "neck", 0.0F, 24.0F, 0.0F);
		addMowzieRigBone(bones, "left_clavicle", "body", 2.0F, 22.0F, 0.0F);
		addMowzieRigBone(bones, "left_arm", "left_clavicle", 6.0F, 22.0F, 0.0F);
		addMowzieRigBone(bones, "right_clavicle", "body", -2.0F, 22.0F, 0.0F);
		addMowzieRigBone(bones, "right_arm", "right_clavicle", -6.0F, 22.0F, 0.0F);
		addMowzieRigBone(bones, "right_hip", "waist", -1.9F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "right_leg", "right_hip", -1.9F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "left_hip", "waist", 1.9F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "left_leg", "left_hip", 1.9F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "rightItem", "right_arm", -6.0F, 12.0F, -2.0F);
		addMowzieRigBone(bones, "leftItem", "left_arm", 6.0F, 12.0F, -2.0F);
		return bones;
	}

	private static void addMowzieRigBone(Map<String, MowzieRigBone> bones, String name, String parent, float x, float y, float z) {
		bones.put(name, new MowzieRigBone(name, parent, x, y, z));
	}

	// Maps a track name to the physical bone it drives, or null for bones and controllers without one.
	private static String mowziePhysicalBoneForTrack(String logicalPart) {
		String n = normalizeMowziePart(logicalPart);
		if (n == null) {
			return null;
		}
		switch (n) {
			case "rightItem": return "rightItem";
			case "leftItem": return "leftItem";
			case "body": return "body";
			case "head": return "head";
			case "right_arm": return "right_arm";
			case "left_arm": return "left_arm";
			case "right_leg": return "right_leg";
			case "left_leg": return "left_leg";
			default: return null;
		}
	}

	/**
	 * True when the clip animates the part. Names without a physical bone, such as controllers or
	 * waist, need a raw channel of their own, and item bones likewise. Body bones count if any
	 * bone up their parent chain has a channel, or if a controller feeding them does, so a clip
	 * with only a waist channel reports body, head, arms and legs.
	 */
	private static boolean mowzieHasLogicalTrack(MowzieGeoAnimation anim, String part) {
		ensureMowzieRig();
		String phys = mowziePhysicalBoneForTrack(part);
		if (phys == null) {
			return anim.hasRawPart(part);
		}
		if ("rightItem".equals(phys) || "leftItem".equals(phys)) {
			return anim.hasRawPart(phys);
		}
		for (String cur = phys; cur != null; cur = MOWZIE_RIG.get(cur) == null ? null : MOWZIE_RIG.get(cur).parent()) {
			if (anim.hasRawPart(cur)) {
				return true;
			}
		}
		if (("right_arm".equals(phys) || "left_arm".equals(phys))
				&& (anim.hasRawPart("arm_swing_controller")
					|| anim.hasRawPart("arm_pitch_controller")
					|| anim.hasRawPart("arm_breath_controller"))) {
			return true;
		}
		if (("right_leg".equals(phys) || "left_leg".equals(phys))
				&& anim.hasRawPart("leg_walk_controller")) {
			return true;
		}
		if ("head".equals(phys) && anim.hasRawPart("head_look_controller")) {
			return true;
		}
		if ("body".equals(phys)
				&& (anim.hasRawPart("crouch_controller")
					|| anim.hasRawPart("body_rotate_controller")
					|| anim.hasRawPart("swim_controller")
					|| anim.hasRawPart("face_velocity_controller"))) {
			return true;
		}
		return false;
	}

    /**
     * Poses a target part from mowziesmobs rotations around fixed anchors: root at (0, 24, 0) and
     * waist at (0, 12, 0). The root rotation moves the waist, and root·centre·waist forms the base
     * rotation. Each part's pivot is rotated about the moved waist with its parent chain, and the
     * result is converted to Euler angles; unknown tracks give null.
     */
    private static Pose sampleMowzieAnchoredTargetPose(MowzieGeoAnimation animation, String track, ModelPart part, float tick, float yawSpeed) {
        String normalized = normalizeMowziePart(track);
        if (normalized == null) {
            return null;
        }

        MowzieVec3 rootAnchor = new MowzieVec3(0.0F, 24.0F, 0.0F);
        MowzieVec3 waistAnchor = new MowzieVec3(0.0F, 12.0F, 0.0F);
        MowzieVec3 sourcePivot = new MowzieVec3(part.f_104200_, part.f_104201_, part.f_104202_);

        MowzieQuat root = sampleMowzieConvertedBoneQuat(animation, "root", tick, yawSpeed);
        MowzieQuat center = sampleMowzieConvertedBoneQuat(animation, "center_of_mass", tick, yawSpeed);
        MowzieQuat waist = sampleMowzieConvertedBoneQuat(animation, "waist", tick, yawSpeed);
        MowzieQuat base = root.mul(center).mul(waist).normalized();

        // With no root rotation the offset is (0, -12, 0) and the waist stays at (0, 12, 0).
        MowzieVec3 rootToWaist = root.rotate(
                waistAnchor.x() - rootAnchor.x(),
                waistAnchor.y() - rootAnchor.y(),
                waistAnchor.z() - rootAnchor.z());
        MowzieVec3 transformedWaist = new MowzieVec3(
                rootAnchor.x() + rootToWaist.x(),
                rootAnchor.y() + rootToWaist.y(),
                rootAnchor.z() + rootToWaist.z());

        MowzieQuat finalRotation;
        MowzieVec3 finalPivot;
        switch (normalized) {
            case "body" -> {
                MowzieQuat body = sampleMowzieConvertedBoneQuat(animation, "body", tick, yawSpeed);
                finalRotation = base.mul(body).normalized();
                finalPivot = rotateTargetPivotAroundWaist(sourcePivot, waistAnchor, transformedWaist, finalRotation);
            }
            // The head's pivot moves with the body, and its rotation adds neck and head on top.
            case "head" -> {
                MowzieQuat bodyParent = base.mul(sampleMowzieConvertedBoneQuat(animation, "body", tick, yawSpeed)).normalized();
                finalPivot = rotateTargetPivotAroundWaist(sourcePivot, waistAnchor, transformedWaist, bodyParent);
                finalRotation = bodyParent
                        .mul(sampleMowzieConvertedBoneQuat(animation, "neck", tick, yawSpeed))
                        .mul(sampleMowzieConvertedBoneQuat(animation, "head", tick, yawSpeed))
                        .normalized();
            }
            case "right_arm", "left_arm" -> {
                boolean right = "right_arm".equals(normalized);
                String clavicleName = right ? "right_clavicle" : "left_clavicle";
                String armName = right ? "right_arm" : "left_arm";

                MowzieQuat bodyParent = base.mul(sampleMowzieConvertedBoneQuat(animation, "body", tick, yawSpeed)).normalized();
                // The clavicle pivot sits a third of the way from the body centre to the arm pivot.
                MowzieVec3 claviclePivot = new MowzieVec3(part.f_104200_ / 3.0F, part.f_104201_, part.f_104202_);
                MowzieVec3 transformedClavicle = rotateTargetPivotAroundWaist(claviclePivot, waistAnchor, transformedWaist, bodyParent);
                MowzieQuat clavicleWorld = bodyParent.mul(sampleMowzieConvertedBoneQuat(animation, clavicleName, tick, yawSpeed)).normalized();
                MowzieVec3 armFromClavicle = clavicleWorld.rotate(
                        part.f_104200_ - claviclePivot.x(),
                        part.f_104201_ - claviclePivot.y(),
                        part.f_104202_ - claviclePivot.z());

                finalPivot = new MowzieVec3(
                        transformedClavicle.x() + armFromClavicle.x(),
                        transformedClavicle.y() + armFromClavicle.y(),
                        transformedClavicle.z() + armFromClavicle.z());
                finalRotation = clavicleWorld.mul(sampleMowzieConvertedBoneQuat(animation, armName, tick, yawSpeed)).normalized();
            }
            // Legs pivot on the base rotation only, while the hip and leg rotations turn the leg
            // itself.
            case "right_leg", "left_leg" -> {
                boolean right = "right_leg".equals(normalized);
                String hipName = right ? "right_hip" : "left_hip";
                String legName = right ? "right_leg" : "left_leg";
                finalPivot = rotateTargetPivotAroundWaist(sourcePivot, waistAnchor, transformedWaist, base);
                finalRotation = base
                        .mul(sampleMowzieConvertedBoneQuat(animation, hipName, tick, yawSpeed))
                        .mul(sampleMowzieConvertedBoneQuat(animation, legName, tick, yawSpeed))
                        .normalized();
            }
            default -> {
                return null;
            }
        }

        MowzieEuler euler = finalRotation.toEulerZYX();
        return new Pose(finalPivot.x(), finalPivot.y(), finalPivot.z(), euler.pitch(), euler.yaw(), euler.roll());
    }

    /**
     * Moves a point by the rotation about the original waist, then places it relative to the moved
     * waist.
     */
    private static MowzieVec3 rotateTargetPivotAroundWaist(MowzieVec3 point, MowzieVec3 originalWaist, MowzieVec3 transformedWaist, MowzieQuat rotation) {
        MowzieVec3 relative = rotation.rotate(
                point.x() - originalWaist.x(),
                point.y() - originalWaist.y(),
                point.z() - originalWaist.z());
        return new MowzieVec3(
                transformedWaist.x() + relative.x(),
                transformedWaist.y() + relative.y(),
                transformedWaist.z() + relative.z());
    }

    // Converts a sampled rotation in degrees to radians, flipping the X and Y axes into model space.
    private static MowzieQuat sampleMowzieConvertedBoneQuat(MowzieGeoAnimation animation, String bone, float tick, float yawSpeed) {
        // A missing rotation channel means no rotation.
        float[] rotation = animation.sample(bone, "rotation", tick, yawSpeed);
        if (rotation == null) {
            return MowzieQuat.identity();
        }

        return MowzieQuat.fromEulerXYZ(
                -rotation[0] * 0.017453292F,
                -rotation[1] * 0.017453292F,
                rotation[2] * 0.017453292F);
    }

    private static MowzieEuler sampleMowzieRotationChain(MowzieGeoAnimation animation, float tick, float yawSpeed, String... bones) {
        MowzieQuat result = MowzieQuat.identity();
        for (String bone : bones) {
            float[] rotation = animation.sample(bone, "rotation", tick, yawSpeed);
            if (rotation == null) {
                continue;
            }
            MowzieQuat local = MowzieQuat.fromEulerXYZ(
                    -rotation[0] * 0.017453292F,
                    -rotation[1] * 0.017453292F,
                    rotation[2] * 0.017453292F);
            result = result.mul(local).normalized();
        }
        return result.toEulerZYX();
    }

    private static MowzieRigPose sampleMowzieRigPose(MowzieGeoAnimation animation, String track, float tick, float yawSpeed) {
        String targetBone = mowziePhysicalBoneForTrack(track);
        if (targetBone == null || !MOWZIE_RIG.containsKey(targetBone)) {
            return null;
        }

        Map<String, MowzieGlobalTransform> cache = new HashMap<>();
        MowzieGlobalTransform global = sampleMowzieGlobalTransform(animation, targetBone, tick, yawSpeed, cache);
        if (global == null) {
            return null;
        }

        MowzieEuler euler = global.rotation().toEulerZYX();
        return new MowzieRigPose(global.x(), global.y(), global.z(), euler.pitch(), euler.yaw(), euler.roll());
    }

    private static MowzieGlobalTransform sampleMowzieGlobalTransform(MowzieGeoAnimation animation, String boneName, float tick, float yawSpeed, Map<String, MowzieGlobalTransform> cache) {
        MowzieGlobalTransform cached = cache.get(boneName);
        if (cached != null) {
            return cached;
        }

        MowzieRigBone bone = MOWZIE_RIG.get(boneName);
        if (bone == null) {
            return null;
        }

        MowzieGlobalTransform parent = bone.parent() == null
                ? MowzieGlobalTransform.identity()
                : sampleMowzieGlobalTransform(animation, bone.parent(), tick, yawSpeed, cache);
        if (parent == null) {
            return null;
        }

        float[] position = animation.sample(boneName, "position", tick, yawSpeed);
        float px = position == null ? 0.0F : position[0];
        float py = position == null ? 0.0F : position[1];
        float pz = position == null ? 0.0F : position[2];

        float[] rotation = animation.sample(boneName, "rotation", tick, yawSpeed);
        float rx = rotation == null ? 0.0F : -rotation[0] * 0.017453292F;
        float ry = rotation == null ? 0.0F : -rotation[1] * 0.017453292F;
        float rz = rotation == null ? 0.0F : rotation[2] * 0.017453292F;

        MowzieQuat localRotation = MowzieQuat.fromEulerXYZ(rx, ry, rz);
        MowzieQuat globalRotation = parent.rotation().mul(localRotation).normalized();

        MowzieVec3 animatedOffset = parent.rotation().rotate(px, py, pz);
        MowzieGlobalTransform result = new MowzieGlobalTransform(
                parent.x() + animatedOffset.x(),
                parent.y() + animatedOffset.y(),
                parent.z() + animatedOffset.z(),
                globalRotation);

        cache.put(boneName, result);
        return result;
    }

    /**
     * Ids that are blank or contain a colon belong to other sources; the rest are looked up once
     * per name in the cache.
     */
    private static BundledAnimationData bundledAnimationData(String animation) {
        if (animation == null || animation.isBlank() || animation.indexOf(':') >= 0) {
            return null;
        }
        return BUNDLED_CACHE.computeIfAbsent(animation, MobItemAnimationHandler::loadBundledAnimation);
    }

    /**
     * Reads one named clip from the bundled JSON through the resource manager, or from the class
     * path when the manager has none. Keyframes come from nine known bones, and the result is null
     * when none are read.
     */
    private static BundledAnimationData loadBundledAnimation(String animation) {
        BundledAnimationData result = new BundledAnimationData();
        ResourceLocation location = new ResourceLocation("the_mango_new_advent_mod", "player_animation/mangkiro.animation.json");
        try {
            Reader sourceReader = null;
            Resource resource = Minecraft.m_91087_().m_91098_().m_213713_(location).orElse(null);
            if (resource != null) {
                sourceReader = resource.m_215508_();
            }

            // Falls back to the copy on the classpath when the resource manager has none.
            if (sourceReader == null) {
                InputStream stream = MobItemAnimationHandler.class.getClassLoader().getResourceAsStream("assets/the_mango_new_advent_mod/player_animation/mangkiro.animation.json");
                if (stream != null) {
                    sourceReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
                }
            }

            if (sourceReader == null) {
                return result;
            }

            try (Reader reader = sourceReader) {
                JsonElement parsed = JsonParser.parseReader(reader);
                if (!parsed.isJsonObject()) {
                    return result;
                }

                JsonObject root = parsed.getAsJsonObject();
                if (!root.has("animations") || !root.get("animations").isJsonObject()) {
                    return result;
                }

                JsonObject animations = root.getAsJsonObject("animations");
                if (!animations.has(animation) || !animations.get(animation).isJsonObject()) {
                    return result;
                }

                JsonObject clip = animations.getAsJsonObject(animation);
                // animation_length in seconds becomes ticks; keyframes past it raise the length
                // later.
                if (clip.has("animation_length")) {
                    result.lengthTicks = Math.max(1.0F, clip.get("animation_length").getAsFloat() * 20.0F);
                }

                if (!clip.has("bones") || !clip.get("bones").isJsonObject()) {
                    return result;
                }

                JsonObject bones = clip.getAsJsonObject("bones");
                // Source bone names are mapped to the part names callers pass, such as right_arm
                // to rightArm; body and torso stay separate parts.
                readBundledBone(result, bones, "right_arm", "rightArm");
                readBundledBone(result, bones, "left_arm", "leftArm");
                readBundledBone(result, bones, "right_item", "rightItem");
                readBundledBone(result, bones, "left_item", "leftItem");
                readBundledBone(result, bones, "body", "body");
                readBundledBone(result, bones, "torso", "torso");
                readBundledBone(result, bones, "head", "head");
                readBundledBone(result, bones, "right_leg", "rightLeg");
                readBundledBone(result, bones, "left_leg", "leftLeg");
            }
        } catch (Exception ignored) {
        }

        result.sort();
        return result.frames.isEmpty() ? null : result;
    }

    private static void readBundledBone(BundledAnimationData result, JsonObject bones, String sourceName, String targetName) {
        if (!bones.has(sourceName) || !bones.get(sourceName).isJsonObject()) {
            return;
        }

        JsonObject bone = bones.getAsJsonObject(sourceName);
        readBundledChannel(result, bone, targetName, "rotation", true);
        readBundledChannel(result, bone, targetName, "position", false);
    }

    /**
     * Each numeric time key in seconds becomes ticks. Rotation degrees become radians in pitch,
     * yaw and roll channels, and position goes to x, y and z; easing defaults to LINEAR. Keyframes
     * without a three-part vector are skipped.
     */
    private static void readBundledChannel(BundledAnimationData result, JsonObject bone, String part, String channel, boolean rotation) {
        if (!bone.has(channel) || !bone.get(channel).isJsonObject()) {
            return;
        }

        JsonObject keyframes = bone.getAsJsonObject(channel);
        for (Map.Entry<String, JsonElement> entry : keyframes.entrySet()) {
            float tick;
            try {
                tick = Float.parseFloat(entry.getKey()) * 20.0F;
            } catch (NumberFormatException ignored) {
                continue;
            }

            if (!entry.getValue().isJsonObject()) {
                continue;
            }

            JsonObject keyframe = entry.getValue().getAsJsonObject();
            if (!keyframe.has("vector") || !keyframe.get("vector").isJsonArray()) {
                continue;
            }

            JsonArray vector = keyframe.getAsJsonArray("vector");
            if (vector.size() < 3) {
                continue;
            }

            float x = vector.get(0).getAsFloat();
            float y = vector.get(1).getAsFloat();
            float z = vector.get(2).getAsFloat();
            String easing = keyframe.has("easing") ? keyframe.get("easing").getAsString() : "LINEAR";

            if (rotation) {
                result.add(part, "pitch", new BundledKeyframe(tick, x * 0.017453292F, easing));
                result.add(part, "yaw", new BundledKeyframe(tick, y * 0.017453292F, easing));
                result.add(part, "roll", new BundledKeyframe(tick, z * 0.017453292F, easing));
            } else {
                result.add(part, "x", new BundledKeyframe(tick, x, easing));
                result.add(part, "y", new BundledKeyframe(tick, y, easing));
                result.add(part, "z", new BundledKeyframe(tick, z, easing));
            }

            result.lengthTicks = Math.max(result.lengthTicks, tick);
        }
    }

    /**
     * Each channel's sampled value is an offset added to the matching default; missing channels
     * add 0.
     */
    private static Pose sampleBundled(BundledAnimationData data, String part, float tick, Pose defaults) {
        float x = sampleBundledValue(data, part, "x", tick, 0.0F) + defaults.x();
        float y = sampleBundledValue(data, part, "y", tick, 0.0F) + defaults.y();
        float z = sampleBundledValue(data, part, "z", tick, 0.0F) + defaults.z();
        float pitch = sampleBundledValue(data, part, "pitch", tick, 0.0F) + defaults.pitch();
        float yaw = sampleBundledValue(data, part, "yaw", tick, 0.0F) + defaults.yaw();
        float roll = sampleBundledValue(data, part, "roll", tick, 0.0F) + defaults.roll();
        return new Pose(x, y, z, pitch, yaw, roll);
    }

    /**
     * Before the first keyframe the value eases from defaultValue toward it; between keyframes it
     * eases by the later keyframe's easing; after the last it holds. Keys 0 → 0 and 10 → 1,
     * linear, give 0.4 at tick 4.
     */
    private static float sampleBundledValue(BundledAnimationData data, String part, String channel, float tick, float defaultValue) {
        List<BundledKeyframe> frames = data.get(part, channel);
        if (frames == null || frames.isEmpty()) {
            return defaultValue;
        }

        BundledKeyframe first = frames.get(0);
        if (tick <= first.tick()) {
            if (first.tick() <= 0.0001F) {
                return first.value();
            }
            float progress = tick / first.tick();
            return lerp(defaultValue, first.value(), ease(progress, first.easing()));
        }

        for (int i = 1; i < frames.size(); i++) {
            BundledKeyframe previous = frames.get(i - 1);
            BundledKeyframe next = frames.get(i);
            if (tick <= next.tick()) {
                float length = next.tick() - previous.tick();
                if (length <= 0.0001F) {
                    return next.value();
                }
                float progress = (tick - previous.tick()) / length;
                return lerp(previous.value(), next.value(), ease(progress, next.easing()));
            }
        }

        return frames.get(frames.size() - 1).value();
    }

    private static float lerp(float start, float end, float progress) {
        return start + ((end - start) * progress);
    }

    /**
     * Easing without an argument; elastic curves then use a bounciness of 1.
     */
    private static float ease(float value, String easing) {
        return ease(value, easing, Float.NaN);
    }

    /**
     * Names match case-insensitively, input is clamped to 0..1, and unknown names are linear.
     * EASEINQUAD maps 0.5 to 0.25, EASEOUTQUAD maps it to 0.75, and STEP stays 0 until the end.
     */
    private static float ease(float value, String easing, float easingArg) {
        float clamped = Mth.m_14036_(value, 0.0F, 1.0F);
        String name = easing == null ? "LINEAR" : easing.toUpperCase(Locale.ROOT);
        return switch (name) {
            case "STEP", "CONSTANT" -> clamped >= 1.0F ? 1.0F : 0.0F;
            case "EASEINQUAD" -> clamped * clamped;
            case "EASEOUTQUAD" -> 1.0F - (1.0F - clamped) * (1.0F - clamped);
            case "EASEINOUTQUAD" -> clamped < 0.5F ? 2.0F * clamped * clamped : 1.0F - ((float) Math.pow(-2.0F * clamped + 2.0F, 2.0D) / 2.0F);
            case "EASEINCUBIC" -> clamped * clamped * clamped;
            case "EASEOUTCUBIC" -> 1.0F - (float) Math.pow(1.0F - clamped, 3.0D);
            case "EASEINOUTCUBIC" -> clamped < 0.5F ? 4.0F * clamped * clamped * clamped : 1.0F - ((float) Math.pow(-2.0F * clamped + 2.0F, 3.0D) / 2.0F);
            case "EASEINQUART" -> clamped * clamped * clamped * clamped;
            case "EASEOUTQUART" -> 1.0F - (float) Math.pow(1.0F - clamped, 4.0D);
            case "EASEINOUTQUART" -> clamped < 0.5F ? 8.0F * clamped * clamped * clamped * clamped : 1.0F - ((float) Math.pow(-2.0F * clamped + 2.0F, 4.0D) / 2.0F);
            case "EASEINQUINT" -> clamped * clamped * clamped * clamped * clamped;
            case "EASEOUTQUINT" -> 1.0F - (float) Math.pow(1.0F - clamped, 5.0D);
            case "EASEINOUTQUINT" -> clamped < 0.5F ? 16.0F * clamped * clamped * clamped * clamped * clamped : 1.0F - ((float) Math.pow(-2.0F * clamped + 2.0F, 5.0D) / 2.0F);
            case "EASEINSINE" -> 1.0F - (float) Math.cos((clamped * Math.PI) / 2.0D);
            case "EASEOUTSINE" -> (float) Math.sin((clamped * Math.PI) / 2.0D);
            case "EASEINOUTSINE" -> -((float) Math.cos(Math.PI * clamped) - 1.0F) / 2.0F;
            case "EASEINEXPO" -> clamped == 0.0F ? 0.0F : (float) Math.pow(2.0D, 10.0D * clamped - 10.0D);
            case "EASEOUTEXPO" -> clamped == 1.0F ? 1.0F : 1.0F - (float) Math.pow(2.0D, -10.0D * clamped);
            case "EASEINOUTEXPO" -> {
                if (clamped == 0.0F || clamped == 1.0F) {
                    yield clamped;
                }
                yield clamped < 0.5F
                        ? (float) Math.pow(2.0D, 20.0D * clamped - 10.0D) / 2.0F
                        : (2.0F - (float) Math.pow(2.0D, -20.0D * clamped + 10.0D)) / 2.0F;
            }
            case "EASEINELASTIC" -> geckoElastic(clamped, easingArg);
            case "EASEOUTELASTIC" -> 1.0F - geckoElastic(1.0F - clamped, easingArg);
            case "EASEINOUTELASTIC" -> clamped < 0.5F
                    ? geckoElastic(clamped * 2.0F, easingArg) / 2.0F
                    : 1.0F - (geckoElastic((1.0F - clamped) * 2.0F, easingArg) / 2.0F);
            default -> clamped;
        };
    }

    private record MowzieRigPose(float dx, float dy, float dz, float pitch, float yaw, float roll) {
    }

    private record MowzieEuler(float pitch, float yaw, float roll) {
    }

    private record BundledKeyframe(float tick, float value, String easing) {
    }

    /**
     * Computes 1 − cos³(tπ/2)·cos(t·b·π) with bounciness b, 1 when unset: t = 0 gives 0 and t = 1
     * gives 1.
     */
    private static float geckoElastic(float t, float easingArg) {
        double bounciness = Float.isFinite(easingArg) ? easingArg : 1.0D;
        double p = bounciness * Math.PI;
        double c = Math.cos(t * Math.PI / 2.0D);
        return (float) (1.0D - c * c * c * Math.cos(t * p));
    }

    private static float evaluateMowzieExpression(String expression, float animSeconds) {
        return evaluateMowzieExpression(expression, animSeconds, 0.0F);
    }

    // Blank or unparsable expressions evaluate to zero.
    private static float evaluateMowzieExpression(String expression, float animSeconds, float yawSpeed) {
        // Passing yaw speed lets q.yaw_speed read the frame's value; any parse error yields 0.
        if (expression == null || expression.isBlank()) return 0.0F;
        try {
            return (float) new MowzieExpressionParser(expression, animSeconds, yawSpeed).parse();
        } catch (Throwable ignored) {
            return 0.0F;
        }
    }

    // Recursive-descent evaluator for Molang-style expressions; trigonometric functions take degrees.
    private static final class MowzieExpressionParser {
        private final String source;
        private final double animSeconds;
        private final double yawSpeed;
        private int index;

        /**
         * The grammar is expression = term (+|- term)*, term = unary (*|/ unary)*, unary = (+|-)*
         * primary. A parser is built per evaluation because index holds the read position.
         */
        private MowzieExpressionParser(String source, double animSeconds, double yawSpeed) {
            this.source = source == null ? "0" : source;
            this.animSeconds = animSeconds;
            this.yawSpeed = yawSpeed;
        }

        /**
         * Text left after the first complete expression is ignored, and non-finite results become
         * 0.
         */
        double parse() {
            double value = expression();
            skip();
            return Double.isFinite(value) ? value : 0.0D;
        }

        private double expression() {
            double value = term();
            while (true) {
                skip();
                if (take('+')) value += term();
                else if (take('-')) value -= term();
                else return value;
            }
        }

        private double term() {
            double value = unary();
            while (true) {
                skip();
                if (take('*')) value *= unary();
                else if (take('/')) {
                    double divisor = unary();
                    // Division by a value within 1e-9 of zero gives 0 instead of infinity.
                    value = Math.abs(divisor) < 1.0e-9D ? 0.0D : value / divisor;
                } else return value;
            }
        }

        private double unary() {
            skip();
            if (take('+')) return unary();
            if (take('-')) return -unary();
            return primary();
        }

        private double primary() {
            skip();
            if (take('(')) {
                double value = expression();
                // A missing closing parenthesis is tolerated.
                take(')');
                return value;
            }
            if (index < source.length() && (Character.isDigit(source.charAt(index)) || source.charAt(index) == '.'))
                return number();

            String identifier = identifier();
            // An unrecognised character is skipped and counts as 0, so "#5" evaluates to 0 with
            // the 5 left unread.
            if (identifier.isEmpty()) {
                if (index < source.length()) index++;
                return 0.0D;
            }

            String id = identifier.toLowerCase(Locale.ROOT);
            // Animation time and life time both read animSeconds, yaw speed reads the frame value,
            // and math.pi and math.e are constants.
            if ("query.anim_time".equals(id) || "q.anim_time".equals(id) || "query.life_time".equals(id) || "q.life_time".equals(id))
                return animSeconds;
            if ("query.yaw_speed".equals(id) || "q.yaw_speed".equals(id)) return yawSpeed;
            if ("math.pi".equals(id)) return Math.PI;
            if ("math.e".equals(id)) return Math.E;

            skip();
            // Any other name not followed by "(" is 0, for example an unknown query.
            if (!take('(')) return 0.0D;
            List<Double> args = new ArrayList<>();
            skip();
            if (!peek(')')) {
                do {
                    args.add(expression());
                    skip();
                } while (take(','));
            }
            take(')');
            return function(id, args);
        }

        /**
         * A missing first argument defaults to 0, and functions lacking later arguments return a.
         * Trig functions take degrees, round uses Math.rint so 2.5 gives 2, mod by near zero gives
         * 0, and clamp(a, lo, hi) bounds a. With anim time at 1 second, "math.sin(q.anim_time *
         * 90)" gives 1.
         */
        private double function(String id, List<Double> args) {
            double a = args.isEmpty() ? 0.0D : args.get(0);
            return switch (id) {
                case "math.sin", "sin" -> Math.sin(Math.toRadians(a));
                case "math.cos", "cos" -> Math.cos(Math.toRadians(a));
                case "math.tan", "tan" -> Math.tan(Math.toRadians(a));
                case "math.abs", "abs" -> Math.abs(a);
                case "math.sqrt", "sqrt" -> Math.sqrt(Math.max(0.0D, a));
                case "math.floor", "floor" -> Math.floor(a);
                case "math.ceil", "ceil" -> Math.ceil(a);
                case "math.round", "round" -> Math.rint(a);
                case "math.min", "min" -> args.size() >= 2 ? Math.min(a, args.get(1)) : a;
                case "math.max", "max" -> args.size() >= 2 ? Math.max(a, args.get(1)) : a;
                case "math.pow", "pow" -> args.size() >= 2 ? Math.pow(a, args.get(1)) : a;
                case "math.mod", "mod" -> args.size() >= 2 && Math.abs(args.get(1)) > 1.0e-9D ? a % args.get(1) : 0.0D;
                case "math.clamp", "clamp" -> args.size() >= 3 ? Math.max(args.get(1), Math.min(args.get(2), a)) : a;
                default -> 0.0D;
            };
        }

        /**
         * Reads digits and dots with at most one exponent and its sign; text that
         * Double.parseDouble rejects, such as "1.2.3", gives 0.
         */
        private double number() {
            int start = index;
            boolean exponent = false;
            while (index < source.length()) {
                char c = source.charAt(index);
                if (Character.isDigit(c) || c == '.') index++;
                else if ((c == 'e' || c == 'E') && !exponent) {
                    exponent = true;
                    index++;
                    if (index < source.length() && (source.charAt(index) == '+' || source.charAt(index) == '-')) index++;
                } else break;
            }
            try {
                return Double.parseDouble(source.substring(start, index));
            } catch (Exception ignored) {
                return 0.0D;
            }
        }

        /**
         * Dots count as part of identifiers, so "query.anim_time" is read as one name.
         */
        private String identifier() {
            skip();
            int start = index;
            while (index < source.length()) {
                char c = source.charAt(index);
                if (Character.isLetterOrDigit(c) || c == '_' || c == '.') index++;
                else break;
            }
            return source.substring(start, index);
        }

        private void skip() {
            while (index < source.length() && Character.isWhitespace(source.charAt(index))) index++;
        }

        /**
         * Whitespace before the character is skipped whether or not it matches.
         */
        private boolean take(char c) {
            skip();
            if (index < source.length() && source.charAt(index) == c) {
                index++;
                return true;
            }
            return false;
        }

        private boolean peek(char c) {
            skip();
            return index < source.length() && source.charAt(index) == c;
        }
    }

    /**
     * A parsed mowziesmobs clip: keyframe lists per "part:channel", a length in ticks and a loop
     * mode. The length starts at 20 unless animation_length sets it, and grows to the last
     * keyframe tick.
     */
    private static final class MowzieGeoAnimation {
        private float lengthTicks = 20.0F;
        private String loopMode = "once";
        private final Map<String, List<MowzieVecKeyframe>> parts = new HashMap<>();

        /**
         * Loop modes "true" and "loop" wrap, "hold" and "hold_on_last_frame" freeze at the end,
         * and anything else ends.
         */
        boolean isLooping() {
            return "true".equals(loopMode) || "loop".equals(loopMode);
        }

        boolean holdsLastFrame() {
            return "hold".equals(loopMode) || "hold_on_last_frame".equals(loopMode);
        }

        void add(String part, String channel, MowzieVecKeyframe keyframe) {
            parts.computeIfAbsent(part + ":" + channel, ignored -> new ArrayList<>()).add(keyframe);
            lengthTicks = Math.max(lengthTicks, keyframe.tick());
        }

        /**
         * Raw check on normalized names, without following the rig.
         */
        boolean hasRawPart(String part) {
            String normalized = normalizeMowziePart(part);
            if (normalized == null) normalized = part;
            return parts.containsKey(normalized + ":position") || parts.containsKey(normalized + ":rotation") || parts.containsKey(normalized + ":scale");
        }

        boolean hasPart(String part) {
            return mowzieHasLogicalTrack(this, part);
        }

        /**
         * True if any rig bone has a channel, which filters out clips that only drive controllers
         * or effects.
         */
        boolean hasHumanoidTrack() {
            return hasRawPart("root") || hasRawPart("center_of_mass") || hasRawPart("waist") || hasRawPart("body") || hasRawPart("neck") || hasRawPart("head") || hasRawPart("right_clavicle") || hasRawPart("left_clavicle") || hasRawPart("right_arm") || hasRawPart("left_arm") || hasRawPart("right_hip") || hasRawPart("left_hip") || hasRawPart("right_leg") || hasRawPart("left_leg") || hasRawPart("rightItem") || hasRawPart("leftItem");
        }

        void sort() {
            for (List<MowzieVecKeyframe> list : parts.values()) list.sort(Comparator.comparingDouble(MowzieVecKeyframe::tick));
        }

        float[] sample(String part, String channel, float tick) {
            return sample(part, channel, tick, 0.0F);
        }

        /**
         * Evaluates the keyframes on either side of the tick and blends them by the later
         * keyframe's easing; the expressions at both ends are evaluated at the current time, not
         * their own. Keys at tick 0 (0,0,0) and 10 (90,0,0), linear, give 45 at tick 5. Before the
         * first and after the last keyframe, that end's value is used.
         */
        float[] sample(String part, String channel, float tick, float yawSpeed) {
            List<MowzieVecKeyframe> frames = parts.get(part + ":" + channel);
            if (frames == null || frames.isEmpty()) return null;
            float animSeconds = Math.max(0.0F, tick) / 20.0F;
            MowzieVecKeyframe first = frames.get(0);
            if (tick <= first.tick()) return evaluate(first, animSeconds, yawSpeed);
            for (int i = 1; i < frames.size(); i++) {
                MowzieVecKeyframe previous = frames.get(i - 1);
                MowzieVecKeyframe next = frames.get(i);
                if (tick <= next.tick()) {
                    float span = next.tick() - previous.tick();
                    float t = span <= 0.0001F ? 1.0F : Mth.m_14036_((tick - previous.tick()) / span, 0.0F, 1.0F);
                    t = ease(t, next.easing(), next.easingArg());
                    float[] a = evaluate(previous, animSeconds, yawSpeed);
                    float[] b = evaluate(next, animSeconds, yawSpeed);
                    return new float[]{Mth.m_14179_(t, a[0], b[0]), Mth.m_14179_(t, a[1], b[1]), Mth.m_14179_(t, a[2], b[2])};
                }
            }
            return evaluate(frames.get(frames.size() - 1), animSeconds, yawSpeed);
        }

        private float[] evaluate(MowzieVecKeyframe frame, float animSeconds, float yawSpeed) {
            return new float[]{evaluateMowzieExpression(frame.x(), animSeconds, yawSpeed), evaluateMowzieExpression(frame.y(), animSeconds, yawSpeed), evaluateMowzieExpression(frame.z(), animSeconds, yawSpeed)};
        }
    }

    /**
     * Quaternion stored as (x, y, z, w); mul and rotate assume unit length, which normalized
     * keeps.
     */
    private record MowzieQuat(float x, float y, float z, float w) {
        static MowzieQuat identity() {
            return new MowzieQuat(0.0F, 0.0F, 0.0F, 1.0F);
        }

        /**
         * Gives the same result as qx · qy · qz built from the half angles, the reverse of
         * fromEulerZYX's order.
         */
        static MowzieQuat fromEulerXYZ(float pitch, float yaw, float roll) {
            float hx = pitch * 0.5F;
            float hy = yaw * 0.5F;
            float hz = roll * 0.5F;
            float sx = (float) Math.sin(hx);
            float cx = (float) Math.cos(hx);
            float sy = (float) Math.sin(hy);
            float cy = (float) Math.cos(hy);
            float sz = (float) Math.sin(hz);
            float cz = (float) Math.cos(hz);

            float cycz = cy * cz;
            float sysz = sy * sz;
            float sycz = sy * cz;
            float cysz = cy * sz;

            return new MowzieQuat(
                    sx * cycz + cx * sysz,
                    cx * sycz - sx * cysz,
                    cx * cysz + sx * sycz,
                    cx * cycz - sx * sysz
            ).normalized();
        }

        static MowzieQuat fromEulerZYX(float pitch, float yaw, float roll) {
            float hx = pitch * 0.5F;
            float hy = yaw * 0.5F;
            float hz = roll * 0.5F;

            float sx = (float) Math.sin(hx);
            float cx = (float) Math.cos(hx);
            float sy = (float) Math.sin(hy);
            float cy = (float) Math.cos(hy);
            float sz = (float) Math.sin(hz);
            float cz = (float) Math.cos(hz);

            MowzieQuat qx = new MowzieQuat(sx, 0.0F, 0.0F, cx);
            MowzieQuat qy = new MowzieQuat(0.0F, sy, 0.0F, cy);
            MowzieQuat qz = new MowzieQuat(0.0F, 0.0F, sz, cz);

            // Composed as Z * Y * X.
            return qz.mul(qy).mul(qx).normalized();
        }

        /**
         * Hamilton product this · o; rotating by the result applies o first, then this.
         */
        MowzieQuat mul(MowzieQuat o) {
            return new MowzieQuat(
                    this.w * o.x + this.x * o.w + this.y * o.z - this.z * o.y,
                    this.w * o.y - this.x * o.z + this.y * o.w + this.z * o.x,
                    this.w * o.z + this.x * o.y - this.y * o.x + this.z * o.w,
                    this.w * o.w - this.x * o.x - this.y * o.y - this.z * o.z
            );
        }

        /**
         * A near-zero length returns identity rather than dividing by zero.
         */
        MowzieQuat normalized() {
            float len = (float) Math.sqrt(x * x + y * y + z * z + w * w);
            if (len <= 0.0000001F) return identity();
            return new MowzieQuat(x / len, y / len, z / len, w / len);
        }

        /**
         * Rotates a vector using t = 2(q × v) and v + w·t + q × t, which holds for unit
         * quaternions; identity returns the vector unchanged.
         */
        MowzieVec3 rotate(float vx, float vy, float vz) {
            float tx = 2.0F * (y * vz - z * vy);
            float ty = 2.0F * (z * vx - x * vz);
            float tz = 2.0F * (x * vy - y * vx);
            return new MowzieVec3(
                    vx + w * tx + (y * tz - z * ty),
                    vy + w * ty + (z * tx - x * tz),
                    vz + w * tz + (x * ty - y * tx)
            );
        }

        /**
         * Extracts the angles with yaw from the asin of −r20, clamped against rounding; identity
         * gives (0, 0, 0).
         */
        MowzieEuler toEulerZYX() {
            MowzieQuat q = normalized();
            float r00 = 1.0F - 2.0F * (q.y * q.y + q.z * q.z);
            float r10 = 2.0F * (q.x * q.y + q.z * q.w);
            float r20 = 2.0F * (q.x * q.z - q.y * q.w);
            float r21 = 2.0F * (q.y * q.z + q.x * q.w);
            float r22 = 1.0F - 2.0F * (q.x * q.x + q.y * q.y);
            float r11 = 1.0F - 2.0F * (q.x * q.x + q.z * q.z);
            float r12 = 2.0F * (q.y * q.z - q.x * q.w);

            float yaw = (float) Math.asin(Mth.m_14036_(-r20, -1.0F, 1.0F));
            float pitch;
            float roll;
            float cosYaw = (float)Math.cos(yaw);
            if (Math.abs(cosYaw) > 0.00001F) {
                pitch = (float) Math.atan2(r21, r22);
                roll = (float) Math.atan2(r10, r00);
            } else {
                // Gimbal lock: roll is folded into pitch.
                pitch = (float) Math.atan2(-r12, r11);
                roll = 0.0F;
            }
            return new MowzieEuler(pitch, yaw, roll);
        }
    }
}
