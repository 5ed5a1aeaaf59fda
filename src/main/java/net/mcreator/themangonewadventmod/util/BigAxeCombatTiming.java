package net.mcreator.themangonewadventmod.util;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * One timing for the big-axe swing, shared by the client animation and the server hit sweep.
 * The swing animation is 30 frames long; frames advance by the speed each tick.
 */
public final class BigAxeCombatTiming {
    /** Animation frames of one swing at speed 1. */
    public static final float SWING_FRAMES = 30.0F;
    /** Frame at which the swing sound plays, just before the blade starts its cut at frame 7. */
    public static final float SOUND_FRAME = 6.0F;
    /** Attack speed that plays the animation at speed 1 (a big axe's usual 0.8 attacks a second). */
    public static final double BASE_ATTACK_SPEED = 0.8D;

    private BigAxeCombatTiming() {
    }

    /** Attack speed scaled to the base, kept between 0.5 and 2 so the swing stays readable. */
    public static float getAnimationSpeed(Player player) {
        double attackSpeed = player.m_21133_(Attributes.f_22283_);
        // For example, attack speed 1.2 gives 1.2 / 0.8 = 1.5. Attack speed 0.2 would give 0.25,
        // so it is clamped to 0.5.
        return Mth.m_14036_((float) (attackSpeed / BASE_ATTACK_SPEED), 0.5F, 2.0F);
    }

    /** Ticks until the swing ends and the next may start: 30 at speed 1, 15 at speed 2. */
    public static int getEndTick(Player player) {
        // Rounded up so the whole animation fits. For example, speed 1.3 gives 30 / 1.3 = 23.08,
        // so 24 ticks.
        return Mth.m_14167_(SWING_FRAMES / getAnimationSpeed(player));
    }

    public static int getSoundTick(Player player) {
        // 6 ticks at speed 1, 3 at speed 2 and 12 at 0.5. The result is never below 1.
        return Math.max(1, Math.round(SOUND_FRAME / getAnimationSpeed(player)));
    }
}
