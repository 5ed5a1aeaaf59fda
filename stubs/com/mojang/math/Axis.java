// Stand-in for com.mojang.math.Axis: members the mod calls, written from its calls.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A rotation axis: gives real rotations (radians or degrees) about a unit vector. */
@FunctionalInterface
public interface Axis {
    Axis XN = r -> new Quaternionf().rotationX(-r);
    Axis XP = r -> new Quaternionf().rotationX(r);
    Axis YN = r -> new Quaternionf().rotationY(-r);
    Axis YP = r -> new Quaternionf().rotationY(r);
    Axis ZN = r -> new Quaternionf().rotationZ(-r);
    Axis ZP = r -> new Quaternionf().rotationZ(r);
    Axis f_252495_ = XN;
    Axis f_252529_ = XP;
    Axis f_252392_ = YN;
    Axis f_252436_ = YP;
    Axis f_252403_ = ZP;

    static Axis of(Vector3f axis) {
        Vector3f a = new Vector3f(axis);
        return r -> new Quaternionf().rotationAxis(r, a);
    }

    /** Rotation by an angle in radians. */
    Quaternionf rotation(float radians);

    default Quaternionf m_252961_(float radians) {
        return rotation(radians);
    }

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }

    default Quaternionf m_252977_(float degrees) {
        return rotationDegrees(degrees);
    }
}
