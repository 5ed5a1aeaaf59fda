// Stand-in for net.minecraft.world.entity.MoverType: members the mod calls, written from its calls.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}
