package net.mcreator.themangonewadventmod.mobitem;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemAnimationHandler {
    private static final Map<String, BundledAnimationData> BUNDLED_CACHE = new HashMap<>();

    private static final Map<String, MowzieRigBone> MOWZIE_RIG = createMowzieRig();

    /**
     * Returns null when the track has no known mapping. Otherwise it returns the target part's
     * pivot and Euler rotation after applying the sampled skeleton at the given tick.
     */
    private static Pose sampleMowzieAnchoredTargetPose(MowzieGeoAnimation animation, String track, ModelPart part, float tick, float yawSpeed) {
        String normalized = normalizeMowziePart(track);
        if (normalized == null) {
            return null;
        }

        // Fixed anchors: with a root at y 24 and a waist at y 12, the root-to-waist vector is (0,
        // -12, 0) before rotation.
        MowzieVec3 rootAnchor = new MowzieVec3(0.0F, 24.0F, 0.0F);
        MowzieVec3 waistAnchor = new MowzieVec3(0.0F, 12.0F, 0.0F);
        MowzieVec3 sourcePivot = new MowzieVec3(part.f_104200_, part.f_104201_, part.f_104202_);

        MowzieQuat root = sampleMowzieConvertedBoneQuat(animation, "root", tick, yawSpeed);
        MowzieQuat center = sampleMowzieConvertedBoneQuat(animation, "center_of_mass", tick, yawSpeed);
        MowzieQuat waist = sampleMowzieConvertedBoneQuat(animation, "waist", tick, yawSpeed);
        // The root, centre of mass and waist rotations are multiplied in that order and shared by
        // every limb. A missing bone samples as identity, so it adds no rotation.
        MowzieQuat base = root.mul(center).mul(waist).normalized();

        // Only the root rotation moves the waist anchor. The centre-of-mass and waist rotations
        // turn limbs around the already-placed waist and do not shift it.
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
            case "head" -> {
                // The head pivot follows the body but not the neck, while its rotation also
                // includes neck and head.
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
                // The arm's offset from the clavicle is turned by the clavicle's world rotation,
                // so a clavicle shrug swings the arm pivot along with it.
                MowzieVec3 armFromClavicle = clavicleWorld.rotate(
                        part.f_104200_ - claviclePivot.x(),
                        part.f_104201_ - claviclePivot.y(),
                        part.f_104202_ - claviclePivot.z());

                finalPivot = new MowzieVec3(
                        transformedClavicle.x() + armFromClavicle.x(),
                        transformedClavicle.y() + armFromClavicle.y(),
                        transformedClavicle.z() + armFromClavicle.z());
                // Rotations compose parent first: body, then clavicle, then arm. Reordering the
                // multiplication gives a different pose.
                finalRotation = clavicleWorld.mul(sampleMowzieConvertedBoneQuat(animation, armName, tick, yawSpeed)).normalized();
            }
            case "right_leg", "left_leg" -> {
                boolean right = "right_leg".equals(normalized);
                String hipName = right ? "right_hip" : "left_hip";
                String legName = right ? "right_leg" : "left_leg";
                // Legs hang from the base rotation without the body bone, so bending the body
                // leaves the hips in place.
                finalPivot = rotateTargetPivotAroundWaist(sourcePivot, waistAnchor, transformedWaist, base);
                finalRotation = base
                        .mul(sampleMowzieConvertedBoneQuat(animation, hipName, tick, yawSpeed))
                        .mul(sampleMowzieConvertedBoneQuat(animation, legName, tick, yawSpeed))
                        .normalized();
            }
            // Tracks that normalize to a name outside these five produce no pose rather than a
            // neutral one.
            default -> {
                return null;
            }
        }

        // The composed quaternion is decomposed in ZYX order, which need not match the XYZ order
        // used to build each local rotation.
        MowzieEuler euler = finalRotation.toEulerZYX();
        return new Pose(finalPivot.x(), finalPivot.y(), finalPivot.z(), euler.pitch(), euler.yaw(), euler.roll());
    }

    /**
     * Moves a point rigidly, as if it were attached to the waist: offset from the original waist,
     * rotate, then add to the waist's new position.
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
        // A null sample means the bone or channel is absent, and the bone then contributes no
        // rotation.
        float[] rotation = animation.sample(bone, "rotation", tick, yawSpeed);
        if (rotation == null) {
            return MowzieQuat.identity();
        }

        // 0.017453292 is pi / 180, so 90 degrees becomes about 1.5708 radians.
        return MowzieQuat.fromEulerXYZ(
                -rotation[0] * 0.017453292F,
                -rotation[1] * 0.017453292F,
                rotation[2] * 0.017453292F);
    }

    /**
     * Bones listed with no rotation channel are skipped, so the chain multiplies only the bones
     * that were sampled, in the order given.
     */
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

        // The cache is built fresh for each call, so a shared ancestor is sampled once per request
        // while values never leak between ticks.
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

        // Parents are resolved recursively before the child. A parent name missing from the rig
        // makes the whole chain return null.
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
        // Sign flips match the conversion used in sampleMowzieConvertedBoneQuat and must stay in
        // step with it.
        float rx = rotation == null ? 0.0F : -rotation[0] * 0.017453292F;
        float ry = rotation == null ? 0.0F : -rotation[1] * 0.017453292F;
        float rz = rotation == null ? 0.0F : rotation[2] * 0.017453292F;

        MowzieQuat localRotation = MowzieQuat.fromEulerXYZ(rx, ry, rz);
        MowzieQuat globalRotation = parent.rotation().mul(localRotation).normalized();

        // The animated position is turned by the parent's rotation but not by the bone's own
        // rotation. The rig pivots are not added here.
        MowzieVec3 animatedOffset = parent.rotation().rotate(px, py, pz);
        MowzieGlobalTransform result = new MowzieGlobalTransform(
                parent.x() + animatedOffset.x(),
                parent.y() + animatedOffset.y(),
                parent.z() + animatedOffset.z(),
                globalRotation);

        cache.put(boneName, result);
        return result;
    }

    private static BundledAnimationData bundledAnimationData(String animation) {
        // Names containing a colon are rejected and never cached, as are blank and null names.
        if (animation == null || animation.isBlank() || animation.indexOf(':') >= 0) {
            return null;
        }
        // Results, including null for an empty clip, are cached for the life of the class, so
        // later changes to the file are not picked up.
        return BUNDLED_CACHE.computeIfAbsent(animation, MobItemAnimationHandler::loadBundledAnimation);
    }

    private static BundledAnimationData loadBundledAnimation(String animation) {
        BundledAnimationData result = new BundledAnimationData();
        // Every clip name reads the same file. Only the clip chosen inside the animations object
        // differs.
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

            // Missing or unreadable sources end in an empty result, which the final check turns
            // into null.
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
                if (clip.has("animation_length")) {
                    // Seconds become ticks at 20 per second with a floor of 1, so 1.5 s gives 30
                    // ticks and 0 gives 1.
                    result.lengthTicks = Math.max(1.0F, clip.get("animation_length").getAsFloat() * 20.0F);
                }

                if (!clip.has("bones") || !clip.get("bones").isJsonObject()) {
                    return result;
                }

                JsonObject bones = clip.getAsJsonObject("bones");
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

        // Keyframes arrive in JSON key order, so each list must be sorted before sampling relies
        // on ascending ticks.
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

    private static void readBundledChannel(BundledAnimationData result, JsonObject bone, String part, String channel, boolean rotation) {
        if (!bone.has(channel) || !bone.get(channel).isJsonObject()) {
            return;
        }

        JsonObject keyframes = bone.getAsJsonObject(channel);
        for (Map.Entry<String, JsonElement> entry : keyframes.entrySet()) {
            float tick;
            try {
                // Keyframe keys are times in seconds, so "0.25" becomes tick 5. Non-numeric keys
                // are skipped.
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
            // Vectors shorter than three entries are skipped, and entries past the third are
            // ignored.
            if (vector.size() < 3) {
                continue;
            }

            float x = vector.get(0).getAsFloat();
            float y = vector.get(1).getAsFloat();
            float z = vector.get(2).getAsFloat();
            String easing = keyframe.has("easing") ? keyframe.get("easing").getAsString() : "LINEAR";

            if (rotation) {
                // Rotation degrees are stored in radians here without the sign flips applied to
                // the other rig.
                result.add(part, "pitch", new BundledKeyframe(tick, x * 0.017453292F, easing));
                result.add(part, "yaw", new BundledKeyframe(tick, y * 0.017453292F, easing));
                result.add(part, "roll", new BundledKeyframe(tick, z * 0.017453292F, easing));
            } else {
                result.add(part, "x", new BundledKeyframe(tick, x, easing));
                result.add(part, "y", new BundledKeyframe(tick, y, easing));
                result.add(part, "z", new BundledKeyframe(tick, z, easing));
            }

            // The clip length stretches to cover the last keyframe even when animation_length is
            // shorter.
            result.lengthTicks = Math.max(result.lengthTicks, tick);
        }
    }

    /**
     * Sampled values are added to the defaults, so a part with no keyframes returns the defaults
     * unchanged.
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

    private static float sampleBundledValue(BundledAnimationData data, String part, String channel, float tick, float defaultValue) {
        List<BundledKeyframe> frames = data.get(part, channel);
        if (frames == null || frames.isEmpty()) {
            return defaultValue;
        }

        BundledKeyframe first = frames.get(0);
        // Before the first keyframe, the value eases in from the default starting at tick 0. A
        // keyframe at about tick 0 holds from the start.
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
                // Two keyframes at almost the same tick jump straight to the later value, which
                // avoids dividing by near zero.
                if (length <= 0.0001F) {
                    return next.value();
                }
                float progress = (tick - previous.tick()) / length;
                // The easing of the destination keyframe shapes the approach to it.
                return lerp(previous.value(), next.value(), ease(progress, next.easing()));
            }
        }

        // Past the last keyframe the final value holds; nothing loops here.
        return frames.get(frames.size() - 1).value();
    }

    private static float lerp(float start, float end, float progress) {
        return start + ((end - start) * progress);
    }

    private static float ease(float value, String easing) {
        return ease(value, easing, Float.NaN);
    }

    /**
     * Input is clamped to the 0 to 1 range first. Unknown easing names fall back to linear, and
     * case is ignored.
     */
    private static float ease(float value, String easing, float easingArg) {
        float clamped = Mth.m_14036_(value, 0.0F, 1.0F);
        String name = easing == null ? "LINEAR" : easing.toUpperCase(Locale.ROOT);
        return switch (name) {
            // Step holds the start value until progress reaches 1.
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
            // The exponential curves are pinned at their ends, because the formula would give
            // about 0.001 at 0 rather than 0.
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

    /**
     * Keyframes are keyed by "part:channel", for example "rightArm:pitch". Lists are in insertion
     * order until sort() runs.
     */
    private static final class BundledAnimationData {
        private final Map<String, List<BundledKeyframe>> frames = new HashMap<>();
        private float lengthTicks;

        void add(String part, String channel, BundledKeyframe keyframe) {
            frames.computeIfAbsent(part + ":" + channel, ignored -> new ArrayList<>()).add(keyframe);
        }

        List<BundledKeyframe> get(String part, String channel) {
            return frames.get(part + ":" + channel);
        }

        /**
         * Checks each key for the part's prefix, so the cost grows with the number of stored
         * channels.
         */
        boolean hasPart(String part) {
            String prefix = part + ":";
            for (String key : frames.keySet()) {
                if (key.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }

        void sort() {
            for (List<BundledKeyframe> list : frames.values()) {
                list.sort(Comparator.comparingDouble(BundledKeyframe::tick));
            }
        }
    }

    public record Pose(float x, float y, float z, float pitch, float yaw, float roll) {
        public static Pose zero() {
            return new Pose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        }
    }

    private record MowzieRigBone(String name, String parent, float pivotX, float pivotY, float pivotZ) {
    }

    private record MowzieRigPose(float dx, float dy, float dz, float pitch, float yaw, float roll) {
    }

    private record MowzieEuler(float pitch, float yaw, float roll) {
    }

    private record MowzieVec3(float x, float y, float z) {
    }

    private record MowzieGlobalTransform(float x, float y, float z, MowzieQuat rotation) {
        static MowzieGlobalTransform identity() {
            return new MowzieGlobalTransform(0.0F, 0.0F, 0.0F, MowzieQuat.identity());
        }
    }

    private record BundledKeyframe(float tick, float value, String easing) {
    }
}
