/*
 * Samples pose values for named body parts from the mod's player_animation JSON files, so
 * keyframed emote data can be evaluated at any tick. sample loads each animation once through
 * loadAnimation and caches it by name. It then interpolates six channels for one part, falling
 * back to the caller's defaults for any channel without keyframes. Loading walks emote.moves,
 * turns each channel found on a recognised part into a Keyframe, and sorts every channel by tick.
 * A failure while reading or parsing keeps whatever was collected, and that result is cached, so a
 * missing or broken file is not retried.
 */
package net.mcreator.themangonewadventmod.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class SpearMobAnimationSampler {

    private static final String MODID = "the_mango_new_advent_mod";
    /**
     * Maps an animation name to its parsed data; entries are never removed, and a failed load is
     * cached as empty or partial data.
     */
    private static final Map<String, AnimationData> CACHE = new HashMap<>();

    private SpearMobAnimationSampler() {
    }

    public static Pose sample(String animation, String part, float tick, Pose defaults) {
        // computeIfAbsent stores the result even when loading found nothing, so each file is read
        // at most once per name.
        AnimationData data = CACHE.computeIfAbsent(animation, SpearMobAnimationSampler::loadAnimation);

        return new Pose(sampleValue(data, part, "x", tick, defaults.x), sampleValue(data, part, "y", tick, defaults.y),
                sampleValue(data, part, "z", tick, defaults.z), sampleValue(data, part, "pitch", tick, defaults.pitch),
                sampleValue(data, part, "yaw", tick, defaults.yaw), sampleValue(data, part, "roll", tick, defaults.roll));
    }

    private static AnimationData loadAnimation(String animation) {
        AnimationData result = new AnimationData();
        // Example: the animation name spear_charge_tired resolves to
        // player_animation/spear_charge_tired.json under this mod's namespace.
        ResourceLocation location = new ResourceLocation(MODID, "player_animation/" + animation + ".json");

        try {
            Resource resource = Minecraft.m_91087_().m_91098_().m_213713_(location).orElse(null);
            // No such resource: the empty data makes every sampled channel return its default.
            if (resource == null) return result;

            try (Reader reader = resource.m_215508_()) {
                JsonElement parsed = JsonParser.parseReader(reader);
                if (!parsed.isJsonObject()) return result;

                JsonObject root = parsed.getAsJsonObject();
                if (!root.has("emote")) return result;

                JsonObject emote = root.getAsJsonObject("emote");
                if (!emote.has("moves")) return result;

                JsonArray moves = emote.getAsJsonArray("moves");
                for (JsonElement element : moves) {
                    if (!element.isJsonObject()) continue;

                    JsonObject move = element.getAsJsonObject();
                    // A missing tick defaults to 0 and a missing easing to LINEAR; one easing
                    // applies to every channel in this move.
                    float keyTick = move.has("tick") ? move.get("tick").getAsFloat() : 0.0F;
                    String easing = move.has("easing") ? move.get("easing").getAsString() : "LINEAR";

                    // Only these six part names are read; any other key on a move is ignored.
                    readPart(result, move, "rightArm", keyTick, easing);
                    readPart(result, move, "leftArm", keyTick, easing);
                    readPart(result, move, "rightItem", keyTick, easing);
                    readPart(result, move, "leftItem", keyTick, easing);
                    readPart(result, move, "body", keyTick, easing);
                    readPart(result, move, "torso", keyTick, easing);
                }
            }
        } catch (Exception ignored) {
        }

        // Reached after success or any caught exception, so partial data is still sorted; moves in
        // the file need not be in tick order.
        result.sort();
        return result;
    }

    private static void readPart(AnimationData result, JsonObject move, String partName, float tick, String easing) {
        if (!move.has(partName)) return;

        JsonElement element = move.get(partName);
        if (!element.isJsonObject()) return;

        JsonObject part = element.getAsJsonObject();
        readChannel(result, part, partName, "x", tick, easing);
        readChannel(result, part, partName, "y", tick, easing);
        readChannel(result, part, partName, "z", tick, easing);
        readChannel(result, part, partName, "pitch", tick, easing);
        readChannel(result, part, partName, "yaw", tick, easing);
        readChannel(result, part, partName, "roll", tick, easing);
    }

    private static void readChannel(AnimationData result, JsonObject part, String partName, String channel, float tick, String easing) {
        if (!part.has(channel)) return;
        // A non-numeric value makes getAsFloat throw, which ends loading in loadAnimation's catch
        // with the frames read so far.
        result.add(partName, channel, new Keyframe(tick, part.get(channel).getAsFloat(), easing));
    }

    /**
     * Finds the first keyframe at or after the requested tick and interpolates from its
     * predecessor using the later frame's easing. Before the first frame it blends from
     * defaultValue, and past the last frame it holds the last value.
     */
    private static float sampleValue(AnimationData data, String part, String channel, float tick, float defaultValue) {
        List<Keyframe> frames = data.get(part, channel);
        if (frames == null || frames.isEmpty()) return defaultValue;

        Keyframe first = frames.get(0);
        if (tick <= first.tick) {
            // A first frame at tick 0 (within 0.0001) would make the division below divide by
            // zero, so its value is used directly.
            if (first.tick <= 0.0001F) return first.value;

            // Example: a first frame at tick 10 with value 40, default 0 and LINEAR easing gives t
            // 0.5 at tick 5, so the result is 20.
            float t = ease(tick / first.tick, first.easing);
            return lerp(defaultValue, first.value, t);
        }

        for (int i = 1; i < frames.size(); i++) {
            Keyframe a = frames.get(i - 1);
            Keyframe b = frames.get(i);

            if (tick <= b.tick) {
                float length = b.tick - a.tick;
                // Two frames at the same tick: take the later value instead of dividing by zero.
                if (length <= 0.0001F) return b.value;

                float t = ease((tick - a.tick) / length, b.easing);
                return lerp(a.value, b.value, t);
            }
        }

        return frames.get(frames.size() - 1).value;
    }

    private static float lerp(float start, float end, float progress) {
        return start + (end - start) * progress;
    }

    private static float ease(float value, String easing) {
        // Progress is clamped to 0 to 1, so every curve below stays between the two keyframe
        // values.
        float t = Math.max(0.0F, Math.min(1.0F, value));

        // Matching ignores case; unknown names, LINEAR included, fall through to the default
        // linear curve.
        String name = easing == null ? "LINEAR" : easing.toUpperCase(Locale.ROOT);

        switch (name) {
            case "EASEINQUAD" -> {
                return t * t;
            }
            case "EASEOUTQUAD" -> {
                return 1.0F - (1.0F - t) * (1.0F - t);
            }
            case "EASEINOUTQUAD" -> {
                if (t < 0.5F) return 2.0F * t * t;

                // The second half mirrors the first. Example: t 0.75 gives p 0.5, and 1 - 0.25 / 2
                // = 0.875.
                float p = -2.0F * t + 2.0F;
                return 1.0F - p * p / 2.0F;
            }
            case "STEP", "CONSTANT" -> {
                // Holds the start value until progress reaches 1, then snaps to the end value.
                return t >= 1.0F ? 1.0F : 0.0F;
            }
            default -> {
                return t;
            }
        }
    }

    /**
     * Immutable six-channel result of sample, and the same shape callers pass in as defaults.
     */
    public static final class Pose {

        public final float x;
        public final float y;
        public final float z;
        public final float pitch;
        public final float yaw;
        public final float roll;

        public Pose(float x, float y, float z, float pitch, float yaw, float roll) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.pitch = pitch;
            this.yaw = yaw;
            this.roll = roll;
        }

        public static Pose zero() {
            return new Pose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        }
    }

    /**
     * One channel's value at a tick, plus the easing used when interpolating toward it.
     */
    private static final class Keyframe {

        private final float tick;
        private final float value;
        private final String easing;

        private Keyframe(float tick, float value, String easing) {
            this.tick = tick;
            this.value = value;
            this.easing = easing;
        }
    }

    private static final class AnimationData {

        /**
         * Maps part name to channel name to keyframes; the lists are in file order until sort()
         * runs.
         */
        private final Map<String, Map<String, List<Keyframe>>> parts = new HashMap<>();

        private void add(String part, String channel, Keyframe frame) {
            parts.computeIfAbsent(part, ignored -> new HashMap<>()).computeIfAbsent(channel, ignored -> new ArrayList<>()).add(frame);
        }

        private List<Keyframe> get(String part, String channel) {
            Map<String, List<Keyframe>> channels = parts.get(part);
            return channels == null ? null : channels.get(channel);
        }

        private void sort() {
            for (Map<String, List<Keyframe>> channels : parts.values()) {
                for (List<Keyframe> frames : channels.values()) {
                    // List.sort is stable, so keyframes sharing a tick keep their file order.
                    frames.sort(Comparator.comparingDouble(frame -> frame.tick));
                }
            }
        }
    }
}
