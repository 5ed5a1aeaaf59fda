// Stand-in for net.minecraft.world.effect.MobEffectCategory: members the mod calls, written from its calls.
package net.minecraft.world.effect;

/** Whether an effect helps, harms or neither. */
public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL;
}
