// Stand-in for net.minecraft.world.entity.monster.Enemy: members the mod calls, written from its calls.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
