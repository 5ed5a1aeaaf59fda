// Stand-in for net.minecraft.world.entity.HumanoidArm: members the mod calls, written from its calls.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;

    public HumanoidArm m_20828_() { return this == LEFT ? RIGHT : LEFT; }
    public HumanoidArm getOpposite() { return m_20828_(); }
}
