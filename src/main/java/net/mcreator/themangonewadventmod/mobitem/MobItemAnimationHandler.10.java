package net.mcreator.themangonewadventmod.mobitem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemAnimationHandler {

    private static float geckoElastic(float t, float easingArg) {
        // A NaN or infinite easing argument falls back to a bounciness of 1.
        double bounciness = Float.isFinite(easingArg) ? easingArg : 1.0D;
        double p = bounciness * Math.PI;
        // Worked values: t=0 gives c=1 and a result of 0; t=1 gives c=0 and a result of 1, so the
        // curve always starts and ends on the keyframe values.
        double c = Math.cos(t * Math.PI / 2.0D);
        return (float) (1.0D - c * c * c * Math.cos(t * p));
    }

    private static float evaluateMowzieExpression(String expression, float animSeconds) {
        return evaluateMowzieExpression(expression, animSeconds, 0.0F);
    }

    // Blank or unparsable expressions evaluate to zero.
    private static float evaluateMowzieExpression(String expression, float animSeconds, float yawSpeed) {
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

        private MowzieExpressionParser(String source, double animSeconds, double yawSpeed) {
            // A null source is treated as the literal "0".
            this.source = source == null ? "0" : source;
            this.animSeconds = animSeconds;
            this.yawSpeed = yawSpeed;
        }

        double parse() {
            double value = expression();
            skip();
            // Any non-finite result, for example from pow or tan near 90 degrees, collapses to
            // zero so callers always get a usable float.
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
                    // A divisor within 1e-9 of zero yields 0 instead of an infinity or NaN, so one
                    // bad keyframe cannot blow up a bone transform.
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
                // A missing closing parenthesis is tolerated, so "(1+2" still evaluates to 3.
                take(')');
                return value;
            }
            if (index < source.length() && (Character.isDigit(source.charAt(index)) || source.charAt(index) == '.'))
                return number();

            String identifier = identifier();
            if (identifier.isEmpty()) {
                // An unrecognised character is consumed so the parser always advances; without
                // this, a stray symbol could leave the loops re-reading the same position.
                if (index < source.length()) index++;
                return 0.0D;
            }

            // Lookups are case-insensitive, so "Math.PI" matches "math.pi".
            String id = identifier.toLowerCase(Locale.ROOT);
            if ("query.anim_time".equals(id) || "q.anim_time".equals(id) || "query.life_time".equals(id) || "q.life_time".equals(id))
                return animSeconds;
            if ("query.yaw_speed".equals(id) || "q.yaw_speed".equals(id)) return yawSpeed;
            if ("math.pi".equals(id)) return Math.PI;
            if ("math.e".equals(id)) return Math.E;

            skip();
            // A known identifier not followed by "(" is an unknown variable and reads as zero;
            // query names other than anim_time, life_time and yaw_speed fall here too.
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

        private double function(String id, List<Double> args) {
            double a = args.isEmpty() ? 0.0D : args.get(0);
            return switch (id) {
                // Angles are in degrees: sin(90) is 1.
                case "math.sin", "sin" -> Math.sin(Math.toRadians(a));
                case "math.cos", "cos" -> Math.cos(Math.toRadians(a));
                case "math.tan", "tan" -> Math.tan(Math.toRadians(a));
                case "math.abs", "abs" -> Math.abs(a);
                // Negative inputs are clamped to zero so sqrt never returns NaN.
                case "math.sqrt", "sqrt" -> Math.sqrt(Math.max(0.0D, a));
                case "math.floor", "floor" -> Math.floor(a);
                case "math.ceil", "ceil" -> Math.ceil(a);
                // Math.rint rounds halves to the even neighbour, so round(2.5) is 2 and round(3.5)
                // is 4.
                case "math.round", "round" -> Math.rint(a);
                case "math.min", "min" -> args.size() >= 2 ? Math.min(a, args.get(1)) : a;
                case "math.max", "max" -> args.size() >= 2 ? Math.max(a, args.get(1)) : a;
                case "math.pow", "pow" -> args.size() >= 2 ? Math.pow(a, args.get(1)) : a;
                // Modulo by a divisor within 1e-9 of zero gives 0, and the result keeps the sign
                // of the dividend, as Java's % does, so mod(-5, 3) is -2.
                case "math.mod", "mod" -> args.size() >= 2 && Math.abs(args.get(1)) > 1.0e-9D ? a % args.get(1) : 0.0D;
                // Argument order is value, min, max: clamp(12, 0, 10) gives 10; with fewer than
                // three arguments the value passes through unchanged.
                case "math.clamp", "clamp" -> args.size() >= 3 ? Math.max(args.get(1), Math.min(args.get(2), a)) : a;
                default -> 0.0D;
            };
        }

        private double number() {
            int start = index;
            boolean exponent = false;
            while (index < source.length()) {
                char c = source.charAt(index);
                if (Character.isDigit(c) || c == '.') index++;
                else if ((c == 'e' || c == 'E') && !exponent) {
                    exponent = true;
                    index++;
                    // A sign is accepted only right after the exponent letter, so "1e-3" is one
                    // number while in "1-3" the minus is left for expression().
                    if (index < source.length() && (source.charAt(index) == '+' || source.charAt(index) == '-')) index++;
                } else break;
            }
            try {
                // Malformed text such as "1.2.3" fails to parse and becomes zero instead of
                // throwing.
                return Double.parseDouble(source.substring(start, index));
            } catch (Exception ignored) {
                return 0.0D;
            }
        }

        private String identifier() {
            skip();
            int start = index;
            while (index < source.length()) {
                char c = source.charAt(index);
                // Dots are part of identifiers so dotted names like "math.sin" or "q.anim_time"
                // arrive as one token.
                if (Character.isLetterOrDigit(c) || c == '_' || c == '.') index++;
                else break;
            }
            return source.substring(start, index);
        }

        private void skip() {
            while (index < source.length() && Character.isWhitespace(source.charAt(index))) index++;
        }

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

    private static final class MowzieGeoAnimation {
        private float lengthTicks = 20.0F;
        private String loopMode = "once";
        private final Map<String, List<MowzieVecKeyframe>> parts = new HashMap<>();

        boolean isLooping() {
            return "true".equals(loopMode) || "loop".equals(loopMode);
        }

        boolean holdsLastFrame() {
            return "hold".equals(loopMode) || "hold_on_last_frame".equals(loopMode);
        }

        void add(String part, String channel, MowzieVecKeyframe keyframe) {
            parts.computeIfAbsent(part + ":" + channel, ignored -> new ArrayList<>()).add(keyframe);
            // Animation length only grows: it starts at 20 ticks, so no animation is reported
            // shorter than one second even if every keyframe is earlier.
            lengthTicks = Math.max(lengthTicks, keyframe.tick());
        }

        boolean hasRawPart(String part) {
            String normalized = normalizeMowziePart(part);
            // Part names that normalizeMowziePart returns null for are looked up under their raw
            // spelling.
            if (normalized == null) normalized = part;
            return parts.containsKey(normalized + ":position") || parts.containsKey(normalized + ":rotation") || parts.containsKey(normalized + ":scale");
        }

        boolean hasPart(String part) {
            return mowzieHasLogicalTrack(this, part);
        }

        boolean hasHumanoidTrack() {
            return hasRawPart("root") || hasRawPart("center_of_mass") || hasRawPart("waist") || hasRawPart("body") || hasRawPart("neck") || hasRawPart("head") || hasRawPart("right_clavicle") || hasRawPart("left_clavicle") || hasRawPart("right_arm") || hasRawPart("left_arm") || hasRawPart("right_hip") || hasRawPart("left_hip") || hasRawPart("right_leg") || hasRawPart("left_leg") || hasRawPart("rightItem") || hasRawPart("leftItem");
        }

        /**
         * sample() assumes each track is ordered by tick, so sort() must run after every add() and
         * before any sampling.
         */
        void sort() {
            for (List<MowzieVecKeyframe> list : parts.values()) list.sort(Comparator.comparingDouble(MowzieVecKeyframe::tick));
        }

        float[] sample(String part, String channel, float tick) {
            return sample(part, channel, tick, 0.0F);
        }

        float[] sample(String part, String channel, float tick, float yawSpeed) {
            List<MowzieVecKeyframe> frames = parts.get(part + ":" + channel);
            // Null means "no track", which is distinct from a track that evaluates to zero.
            if (frames == null || frames.isEmpty()) return null;
            // Expressions see time in seconds at 20 ticks per second: tick 30 gives q.anim_time
            // 1.5; negative ticks are clamped to 0.
            float animSeconds = Math.max(0.0F, tick) / 20.0F;
            MowzieVecKeyframe first = frames.get(0);
            // Before the first keyframe the first value is held; after the last keyframe the last
            // value is held.
            if (tick <= first.tick()) return evaluate(first, animSeconds, yawSpeed);
            for (int i = 1; i < frames.size(); i++) {
                MowzieVecKeyframe previous = frames.get(i - 1);
                MowzieVecKeyframe next = frames.get(i);
                if (tick <= next.tick()) {
                    float span = next.tick() - previous.tick();
                    // Keyframes at the same tick, a span at most 0.0001, snap straight to the
                    // later one instead of dividing by zero.
                    float t = span <= 0.0001F ? 1.0F : Mth.m_14036_((tick - previous.tick()) / span, 0.0F, 1.0F);
                    // Easing is taken from the destination keyframe of each segment.
                    t = ease(t, next.easing(), next.easingArg());
                    // Both endpoints are evaluated at the current time, so animated expressions
                    // keep moving even between keyframes.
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

    private record MowzieVecKeyframe(float tick, String x, String y, String z, String easing, float easingArg) {
    }

    private record MowzieVec3(float x, float y, float z) {
    }

    private record MowzieQuat(float x, float y, float z, float w) {
        static MowzieQuat identity() {
            return new MowzieQuat(0.0F, 0.0F, 0.0F, 1.0F);
        }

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

        MowzieQuat mul(MowzieQuat o) {
            return new MowzieQuat(
                    this.w * o.x + this.x * o.w + this.y * o.z - this.z * o.y,
                    this.w * o.y - this.x * o.z + this.y * o.w + this.z * o.x,
                    this.w * o.z + this.x * o.y - this.y * o.x + this.z * o.w,
                    this.w * o.w - this.x * o.x - this.y * o.y - this.z * o.z
            );
        }

        MowzieQuat normalized() {
            float len = (float) Math.sqrt(x * x + y * y + z * z + w * w);
            // A near-zero-length quaternion cannot be normalised and becomes the identity instead
            // of dividing by zero.
            if (len <= 0.0000001F) return identity();
            return new MowzieQuat(x / len, y / len, z / len, w / len);
        }

        MowzieVec3 rotate(float vx, float vy, float vz) {
            // This is the fast form of q v q⁻¹ using t = 2(q.xyz × v); it is exact only for unit
            // quaternions.
            float tx = 2.0F * (y * vz - z * vy);
            float ty = 2.0F * (z * vx - x * vz);
            float tz = 2.0F * (x * vy - y * vx);
            return new MowzieVec3(
                    vx + w * tx + (y * tz - z * ty),
                    vy + w * ty + (z * tx - x * tz),
                    vz + w * tz + (x * ty - y * tx)
            );
        }

        MowzieEuler toEulerZYX() {
            MowzieQuat q = normalized();
            float r00 = 1.0F - 2.0F * (q.y * q.y + q.z * q.z);
            float r10 = 2.0F * (q.x * q.y + q.z * q.w);
            float r20 = 2.0F * (q.x * q.z - q.y * q.w);
            float r21 = 2.0F * (q.y * q.z + q.x * q.w);
            float r22 = 1.0F - 2.0F * (q.x * q.x + q.y * q.y);
            float r11 = 1.0F - 2.0F * (q.x * q.x + q.z * q.z);
            float r12 = 2.0F * (q.y * q.z - q.x * q.w);

            // The input is clamped to [-1, 1] because rounding in r20 can step just outside asin's
            // domain and give NaN.
            float yaw = (float) Math.asin(Mth.m_14036_(-r20, -1.0F, 1.0F));
            float pitch;
            float roll;
            float cosYaw = (float)Math.cos(yaw);
            // When cos(yaw) is near zero, yaw is ±90 degrees and pitch and roll share an axis, so
            // they cannot be separated.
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

    private record MowzieEuler(float pitch, float yaw, float roll) {
    }

    private record MowzieGlobalTransform(float x, float y, float z, MowzieQuat rotation) {
        static MowzieGlobalTransform identity() {
            return new MowzieGlobalTransform(0.0F, 0.0F, 0.0F, MowzieQuat.identity());
        }
    }

    private record MowzieRigPose(float dx, float dy, float dz, float pitch, float yaw, float roll) {
    }

    private record MowzieRigBone(String name, String parent, float pivotX, float pivotY, float pivotZ) {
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
            // This is a prefix match on "part:", so "arm" does not match the keys of "arm_left".
            for (String key : frames.keySet()) {
                if (key.startsWith(prefix)) return true;
            }
            return false;
        }

        /**
         * Tracks must be sorted by tick before they are read.
         */
        void sort() {
            for (List<BundledKeyframe> list : frames.values()) {
                list.sort(Comparator.comparingDouble(BundledKeyframe::tick));
            }
        }
    }

    private record BundledKeyframe(float tick, float value, String easing) {
    }

    public record MowzieBind(float x, float y, float z) {
    }

    /**
     * The six binds are body, head, right arm, left arm, right leg and left leg, in that order.
     */
    public record MowzieTargetRig(MowzieBind body, MowzieBind head, MowzieBind rightArm, MowzieBind leftArm,
            MowzieBind rightLeg, MowzieBind leftLeg) {
    }

    public record MowzieDirectTransform(float x, float y, float z, float qx, float qy, float qz, float qw, float scaleX,
            float scaleY, float scaleZ) {
    }

    public record MowzieHeldItemTransform(float x, float y, float z, float qx, float qy, float qz, float qw,
            float scaleX, float scaleY, float scaleZ) {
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

    private static final class SwingState {
        private boolean swinging;
        private int lastSwingTime = Integer.MAX_VALUE;
        private int combo;
        /**
         * This value, -2^29, serves as a "long ago" tick so that checks against the current tick
         * see no recent swing.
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
        /**
         * This uses the same -2^29 "long ago" value, so keepUntilTick lies in the past until it is
         * set.
         */
        private int keepUntilTick = -536870912;
    }

    private static final class MobilityVisualState {
        private boolean rolling;
        private int rollStartTick;
        private boolean sliding;
        private int slideStartTick;
        /**
         * A value of -1 means no slide end has been recorded.
         */
        private int slideEndTick = -1;
    }
}
