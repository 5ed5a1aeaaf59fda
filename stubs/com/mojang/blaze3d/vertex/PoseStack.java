// Stand-in for com.mojang.blaze3d.vertex.PoseStack: members the mod calls, written from its calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A real stack of pose (4x4) and normal (3x3) matrices. */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void m_85837_(double x, double y, double z) {
        translate(x, y, z);
    }

    public void translate(float x, float y, float z) {
        poses.getLast().pose.translate(x, y, z);
    }

    public void m_252880_(float x, float y, float z) {
        translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        Pose p = poses.getLast();
        p.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                p.normal.scale(-1.0F);
            }
            return;
        }
        float ix = 1.0F / x, iy = 1.0F / y, iz = 1.0F / z;
        float k = (float) Math.cbrt(Math.abs(ix * iy * iz));
        p.normal.scale(k * ix, k * iy, k * iz);
    }

    public void m_85841_(float x, float y, float z) {
        scale(x, y, z);
    }

    public void mulPose(Quaternionf q) {
        Pose p = poses.getLast();
        p.pose.rotate(q);
        p.normal.rotate(q);
    }

    public void m_252781_(Quaternionf q) {
        mulPose(q);
    }

    public void rotateAround(Quaternionf q, float x, float y, float z) {
        Pose p = poses.getLast();
        p.pose.rotateAround(q, x, y, z);
        p.normal.rotate(q);
    }

    public void mulPoseMatrix(Matrix4f m) {
        poses.getLast().pose.mul(m);
    }

    public void pushPose() {
        Pose p = poses.getLast();
        poses.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
    }

    public void m_85836_() {
        pushPose();
    }

    public void popPose() {
        // Popping the only remaining pose throws here; the game's stack has no such check and
        // removes it.
        if (poses.size() <= 1) {
            throw new IllegalStateException("PoseStack underflow");
        }
        poses.removeLast();
    }

    public void m_85849_() {
        popPose();
    }

    public Pose last() {
        return poses.getLast();
    }

    public Pose m_85850_() {
        return last();
    }

    public boolean clear() {
        return poses.size() == 1;
    }

    public void setIdentity() {
        Pose p = poses.getLast();
        p.pose.identity();
        p.normal.identity();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return pose;
        }

        public Matrix4f m_252922_() {
            return pose;
        }

        public Matrix3f normal() {
            return normal;
        }

        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
