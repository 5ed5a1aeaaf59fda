// Stand-in for net.minecraft.world.effect.MobEffectCategory (part 2-item+effect+ai): members the mod calls, written from its calls.
package net.minecraft.world.effect;

/** Whether an effect helps, harms or neither. */
public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL;
}
