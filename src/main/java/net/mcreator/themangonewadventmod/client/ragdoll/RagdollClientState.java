/*
 * Stores a ragdoll skeleton of 11 node positions per player UUID and converts it into render
 * transforms and model angles. A pose packet sets an entry's target. Each client tick moves the
 * displayed pose 72% of the way toward that target and keeps the prior displayed pose, and readers
 * interpolate between the two by partial ticks. An entry is removed when an inactive packet
 * arrives or once it goes more than 100 ticks without a packet. Node 0 (pelvis) and node 1 (chest)
 * give the up axis and nodes 3 and 4 the right axis. Limbs run from 3, 4, 7 and 8 to 5, 6, 9 and
 * 10, and node 2 is the neck end.
 */
package net.mcreator.themangonewadventmod.client.ragdoll;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.ragdoll.network.RagdollPosePacket;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public final class RagdollClientState {
    /**
     * An entry exists only while a ragdoll is active, so isActive is simply map membership.
     */
    private static final Map<UUID, Entry> STATES = new HashMap<>();

    private RagdollClientState() {
    }

    public static void accept(RagdollPosePacket packet) {
        if (!packet.active) {
            STATES.remove(packet.playerId);
            return;
        }
        // A new entry is seeded from the same packet, so it can be read right away; missingTicks
        // resets on every active packet.
        Entry entry = STATES.computeIfAbsent(packet.playerId, id -> new Entry());
        entry.accept(packet.positions);
        entry.missingTicks = 0;
    }

    public static void tick() {
        Iterator<Map.Entry<UUID, Entry>> iterator = STATES.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = iterator.next().getValue();
            entry.tick();
            // Because of the pre-increment, the entry is dropped on the 101st consecutive tick
            // without a packet.
            if (++entry.missingTicks > 100) iterator.remove();
        }
    }

    public static boolean isActive(UUID playerId) {
        return STATES.containsKey(playerId);
    }

    public static Vec3 recoveryFeetPosition(UUID playerId, float partialTicks) {
        Pose pose = pose(playerId, partialTicks);
        if (pose == null) return null;
        // The feet sit 0.86 below node 0, the same offset applyRenderTransform pivots around.
        return pose.node(0).m_82520_(0.0, -0.86, 0.0);
    }

    public static float bodyYaw(UUID playerId, float partialTicks, float fallback) {
        Pose pose = pose(playerId, partialTicks);
        if (pose == null) return fallback;
        Vec3 up = safeNormalize(pose.node(1).m_82546_(pose.node(0)), new Vec3(0.0, 1.0, 0.0));
        Vec3 right = safeNormalize(pose.node(4).m_82546_(pose.node(3)), new Vec3(1.0, 0.0, 0.0));
        // Forward is right × up; if that is degenerate, a vector made by Vec3.m_82498_ from 0 and
        // the fallback yaw is used instead.
        Vec3 forward = safeNormalize(right.m_82537_(up), Vec3.m_82498_(0.0F, fallback));
        // Yaw in degrees is atan2(-x, z): forward (0,0,1) gives 0, and forward (-1,0,0) gives 90.
        return (float) Math.toDegrees(Math.atan2(-forward.f_82479_, forward.f_82481_));
    }

    public static boolean applyRenderTransform(AbstractClientPlayer player, PoseStack poseStack,
                                               float partialTicks) {
        Pose pose = pose(player.m_20148_(), partialTicks);
        // False leaves the stack untouched; true means the stack was changed.
        if (pose == null) return false;
        // Tilt the whole body around the pelvis so it follows the torso direction.
        Vec3 up = safeNormalize(pose.node(1).m_82546_(pose.node(0)), new Vec3(0.0, 1.0, 0.0));
        poseStack.m_85836_();
        poseStack.m_85837_(0.0, 0.86, 0.0); // move pelvis to origin
        // rotationTo turns +Y onto the torso's up vector, so an upright pose (up = 0,1,0) adds no
        // rotation, and the surrounding translations make it pivot 0.86 above the origin.
        poseStack.m_252781_(new Quaternionf().rotationTo(0.0F, 1.0F, 0.0F,
                (float) up.f_82479_, (float) up.f_82480_, (float) up.f_82481_));
        poseStack.m_85837_(0.0, -0.86, 0.0); // back to world-space feet origin
        return true;
    }

    public static void applyModelPose(Player player, HumanoidModel<?> model) {
        // Uses the displayed pose directly (partialTicks 1.0) rather than interpolating like the
        // render transform.
        Pose pose = pose(player.m_20148_(), 1.0F);
        if (pose == null) return;
        Vec3 pelvis = pose.node(0), chest = pose.node(1);
        Vec3 up = safeNormalize(chest.m_82546_(pelvis), new Vec3(0.0, 1.0, 0.0));
        Vec3 right = safeNormalize(pose.node(4).m_82546_(pose.node(3)), new Vec3(1.0, 0.0, 0.0));
        Vec3 forward = safeNormalize(right.m_82537_(up), new Vec3(0.0, 0.0, 1.0));

        // f_102810_ gets all three angles zeroed, so it takes no angles from the pose here.
        model.f_102810_.f_104203_ = 0.0F;
        model.f_102810_.f_104204_ = 0.0F;
        model.f_102810_.f_104205_ = 0.0F;
        // Each limb direction is end node minus root node, expressed in the torso frame.
        applyDownwardPart(model.f_102811_, pose.node(5).m_82546_(pose.node(3)), right, up, forward);
        applyDownwardPart(model.f_102812_, pose.node(6).m_82546_(pose.node(4)), right, up, forward);
        applyDownwardPart(model.f_102813_, pose.node(9).m_82546_(pose.node(7)), right, up, forward);
        applyDownwardPart(model.f_102814_, pose.node(10).m_82546_(pose.node(8)), right, up, forward);
        Vec3 neck = pose.node(2).m_82546_(chest);
        Vec3 localNeck = toLocal(safeNormalize(neck, up), right, up, forward);
        // Pitch and roll come from the neck direction in the torso frame, scaled to 55%; clamping
        // y to 0.001 keeps the denominator positive, so localNeck (0.5, 0.866, 0) gives roll
        // atan2(0.5, 0.866) ≈ 0.524 × 0.55 ≈ 0.288 rad.
        model.f_102808_.f_104203_ = (float) Math.atan2(-localNeck.f_82481_,
                Math.max(0.001, localNeck.f_82480_)) * 0.55F;
        model.f_102808_.f_104204_ = 0.0F;
        model.f_102808_.f_104205_ = (float) Math.atan2(localNeck.f_82479_,
                Math.max(0.001, localNeck.f_82480_)) * 0.55F;
        model.f_102809_.m_104315_(model.f_102808_);
    }

    private static void applyDownwardPart(ModelPart part, Vec3 worldDirection, Vec3 right, Vec3 up, Vec3 forward) {
        // A zero-length limb falls back to straight down along -up.
        Vec3 local = toLocal(safeNormalize(worldDirection, up.m_82490_(-1.0)), right, up, forward);
        double horizontal = Math.sqrt(local.f_82479_ * local.f_82479_ + local.f_82480_ * local.f_82480_);
        // For straight down, local (0,-1,0), both angles are 0; for local (0,0,1), horizontal
        // clamps to 0.001 and the x angle is about -π/2.
        part.f_104203_ = (float) Math.atan2(-local.f_82481_, Math.max(0.001, horizontal));
        part.f_104204_ = 0.0F;
        // Roll from the limb direction on the local X/Y plane, measured from straight down.
        part.f_104205_ = (float) Math.atan2(local.f_82479_, -local.f_82480_);
    }

    private static Vec3 toLocal(Vec3 world, Vec3 right, Vec3 up, Vec3 forward) {
        // Each component is the dot product with one basis axis of the torso frame.
        return new Vec3(world.m_82526_(right), world.m_82526_(up), world.m_82526_(forward));
    }

    private static Pose pose(UUID playerId, float partialTicks) {
        Entry entry = STATES.get(playerId);
        if (entry == null || entry.displayed == null || entry.previous == null) return null;
        // Every node array must hold at least 11 positions, or the loop fails with an index error.
        Vec3[] mixed = new Vec3[11];
        // Alpha is clamped to 0..1, and each node is blended linearly from previous toward
        // displayed.
        float alpha = Mth.m_14036_(partialTicks, 0.0F, 1.0F);
        for (int i = 0; i < mixed.length; i++) {
            mixed[i] = entry.previous[i].m_165921_(entry.displayed[i], alpha);
        }
        return new Pose(mixed);
    }

    /**
     * Vec3 is immutable, so copying the array alone keeps the packet, target, displayed and
     * previous arrays independent of one another.
     */
    private static Vec3[] copy(Vec3[] source) {
        Vec3[] result = new Vec3[source.length];
        System.arraycopy(source, 0, result, 0, source.length);
        return result;
    }

    private static Vec3 safeNormalize(Vec3 vector, Vec3 fallback) {
        // A squared length below 1e-6, meaning a length below 0.001, switches to the normalized
        // fallback.
        return vector.m_82556_() < 1.0E-6 ? fallback.m_82541_() : vector.m_82541_();
    }

    private static final class Entry {
        private Vec3[] previous;
        private Vec3[] displayed;
        private Vec3[] target;
        private int missingTicks;

        private void accept(Vec3[] positions) {
            target = copy(positions);
            if (displayed == null) {
                displayed = copy(positions);
                previous = copy(positions);
            }
        }

        private void tick() {
            if (target == null) return;
            if (displayed == null) {
                displayed = copy(target);
                previous = copy(target);
                return;
            }
            // previous is copied before stepping so rendering can interpolate across this tick;
            // with displayed at 0 and target at 1, successive ticks give 0.72, 0.9216 and then
            // about 0.978.
            previous = copy(displayed);
            for (int i = 0; i < 11; i++) {
                displayed[i] = displayed[i].m_165921_(target[i], 0.72);
            }
        }
    }

    /**
     * Holds one frame of interpolated node positions, built fresh by pose on each call.
     */
    private record Pose(Vec3[] positions) {
        private Vec3 node(int index) {
            return positions[index];
        }
    }
}
