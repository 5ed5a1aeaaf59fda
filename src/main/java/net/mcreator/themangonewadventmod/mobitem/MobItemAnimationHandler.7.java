package net.mcreator.themangonewadventmod.mobitem;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = {Dist.CLIENT}, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemAnimationHandler {
    private static final Map<String, MowzieGeoAnimation> MOWZIE_GEO_ANIMATIONS = new HashMap<>();
    private static boolean MOWZIE_GEO_SCANNED = false;

    private record MowzieVec3(float x, float y, float z) {
    }

    private static final class BundledAnimationData {
        private final Map<String, List<BundledKeyframe>> frames = new HashMap<>();
        private float lengthTicks;

        void add(String part, String channel, BundledKeyframe keyframe) {
            frames.computeIfAbsent(part + ":" + channel, ignored -> new ArrayList<>()).add(keyframe);
        }

        List<BundledKeyframe> get(String part, String channel) {
            return frames.get(part + ":" + channel);
        }

        boolean hasPart(String part) {
            String prefix = part + ":";
            for (String key : frames.keySet()) {
                if (key.startsWith(prefix)) return true;
            }
            return false;
        }

        void sort() {
            for (List<BundledKeyframe> values : frames.values()) {
                values.sort(Comparator.comparingDouble(BundledKeyframe::tick));
            }
        }
    }

    public record MowzieBind(float x, float y, float z) {
    }

    public record MowzieTargetRig(MowzieBind body,
                                  MowzieBind head,
                                  MowzieBind rightArm,
                                  MowzieBind leftArm,
                                  MowzieBind rightLeg,
                                  MowzieBind leftLeg) {
    }

    public record AnimationFrame(String animation, float tick, float yawSpeed, float tunnelPitch, float tunnelSpin) {
        public AnimationFrame(String animation, float tick) {
            this(animation, tick, 0.0F, 0.0F, 0.0F);
        }

        public AnimationFrame(String animation, float tick, float yawSpeed) {
            this(animation, tick, yawSpeed, 0.0F, 0.0F);
        }
    }

    public record Pose(float x, float y, float z, float pitch, float yaw, float roll) {
        public static Pose zero() {
            return new Pose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        }
    }

    private static MowzieVec3 targetVirtualBind(MowzieTargetRig rig, String logicalBone) {
        // The waist sits midway between the two leg pivots.
        MowzieVec3 body = new MowzieVec3(
                (rig.rightLeg().x() + rig.leftLeg().x()) * 0.5F,
                (rig.rightLeg().y() + rig.leftLeg().y()) * 0.5F,
                (rig.rightLeg().z() + rig.leftLeg().z()) * 0.5F);
        return switch (logicalBone) {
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

    private static MowzieVec3 clavicleVirtualBind(MowzieVec3 body, MowzieBind arm) {
        return new MowzieVec3(body.x() + (arm.x() - body.x()) / 3.0F, arm.y(), arm.z());
    }

    private static MowzieQuat sampleMowzieModelPartBoneQuat(MowzieGeoAnimation animation, String part, float tick, float renderPartial) {
        float[] rotation = animation.sample(part, "rotation", tick, renderPartial);
        if (rotation == null) return MowzieQuat.identity();
        return MowzieQuat.fromEulerZYX(rotation[0] * ((float)Math.PI / 180.0F),
                rotation[1] * ((float)Math.PI / 180.0F),
                rotation[2] * ((float)Math.PI / 180.0F));
    }

    private static MowzieVec3 convertMowziePositionForModelPart(float[] position) {
        if (position == null || position.length < 3) return new MowzieVec3(0.0F, 0.0F, 0.0F);
        float x = Float.isFinite(position[0]) ? position[0] : 0.0F;
        float y = Float.isFinite(position[1]) ? -position[1] : 0.0F;
        float z = Float.isFinite(position[2]) ? position[2] : 0.0F;
        return new MowzieVec3(x, y, z);
    }

    public static float[] mowziePartScale(AnimationFrame frame, String part) {
        if (frame == null) return null;
        MowzieGeoAnimation animation = mowzieGeoAnimation(frame.animation());
        if (animation == null) return null;
        String physical = mowziePhysicalBoneForTrack(part);
        if (physical == null || "rightItem".equals(physical) || "leftItem".equals(physical)) return null;
        float[] scale = animation.sample(physical, "scale", frame.tick(), frame.yawSpeed());
        return scale == null ? null : sanitizeScale(scale);
    }

    public static float[] mowzieRootScale(AnimationFrame frame) {
        if (frame == null) return null;
        MowzieGeoAnimation animation = mowzieGeoAnimation(frame.animation());
        if (animation == null) return null;
        float[] scale = animation.sample("root", "scale", frame.tick(), frame.yawSpeed());
        return scale == null ? null : sanitizeScale(scale);
    }

    public static float[] mowzieHeldItemScale(AnimationFrame frame, String part) {
        if (frame == null) return null;
        MowzieGeoAnimation animation = mowzieGeoAnimation(frame.animation());
        if (animation == null) return null;
        String physical = mowziePhysicalBoneForTrack(part);
        if (!"rightItem".equals(physical) && !"leftItem".equals(physical)) return null;
        float[] scale = animation.sample(physical, "scale", frame.tick(), frame.yawSpeed());
        return scale == null ? null : sanitizeScale(scale);
    }

    private static float[] sanitizeScale(float[] raw) {
        float x = raw.length > 0 && Float.isFinite(raw[0]) ? raw[0] : 1.0F;
        float y = raw.length > 1 && Float.isFinite(raw[1]) ? raw[1] : 1.0F;
        float z = raw.length > 2 && Float.isFinite(raw[2]) ? raw[2] : 1.0F;
        return new float[]{Mth.m_14036_(x, 0.05F, 8.0F), Mth.m_14036_(y, 0.05F, 8.0F), Mth.m_14036_(z, 0.05F, 8.0F)};
    }

    public static float animationLength(String animationId, float fallback) {
        MowzieGeoAnimation mowzie = mowzieGeoAnimation(animationId);
        if (mowzie != null && mowzie.lengthTicks > 0.0F) return Math.max(1.0F, mowzie.lengthTicks);
        KeyframeAnimation animation = animationData(animationId);
        if (animation != null) return Math.max(1.0F, animation.stopTick);
        BundledAnimationData bundled = bundledAnimationData(animationId);
        if (bundled != null && bundled.lengthTicks > 0.0F) return Math.max(1.0F, bundled.lengthTicks);
        return Math.max(1.0F, fallback);
    }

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

    private static Vec3f transform(String animationId, String part, TransformType type, float tick, Vec3f defaultValue) {
        KeyframeAnimation animation = animationData(animationId);
        if (animation == null) return defaultValue;
        int whole = Math.max(0, Mth.m_14143_(tick));
        float delta = Mth.m_14036_(tick - whole, 0.0F, 1.0F);
        KeyframeAnimationPlayer player = new KeyframeAnimationPlayer(animation, whole);
        player.setupAnim(delta);
        return player.get3DTransform(part, type, delta, defaultValue);
    }

    private static boolean animationExists(String animationId) {
        return mowzieGeoAnimation(animationId) != null || animationData(animationId) != null || bundledAnimationData(animationId) != null;
    }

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
            int sideScore = key.contains("_right") || key.contains("right") ? 180 : key.contains("_left") || key.contains("left") ? -80 : 0;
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

    private static MowzieGeoAnimation mowzieGeoAnimation(String animationId) {
        if (animationId == null || !animationId.startsWith("@mowzie_geo@")) return null;
        ensureMowzieGeoAnimations();
        return MOWZIE_GEO_ANIMATIONS.get(animationId.substring("@mowzie_geo@".length()));
    }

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
}
