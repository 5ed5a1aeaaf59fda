/*
 * Adds an extra pitch swing to the first-person camera while the local player has the ROLLING
 * effect, and registers a client-side /rollcamera command that switches it on and off and tunes
 * it. The command lambdas write the static enabled, speed and strength fields, and onCamera reads
 * them on every camera-angle event, so a change shows on the next frame. onCamera turns the
 * effect's remaining duration into an animation tick and rescales that tick by speed. It then gets
 * an eased keyframe angle through getRollAnimationAngle, interpolate and easeInOutQuad, scales the
 * angle by strength and adds it to the event's pitch.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class CameraRollCommandHandler {
    /**
     * Off by default and after /rollcamera reset; while false, onCamera leaves the camera
     * untouched even when the effect is active.
     */
    public static boolean enabled = false;

    /**
     * Speed multiplier for the roll animation.
     * 1.0 = same speed as the ROLLING animation.
     * 1.50 = 150% speed, completes faster.
     */
    public static float speed = 1.0F;

    /**
     * Strength multiplier for how much the camera pitches.
     * 1.0 = normal ROLLING camera strength.
     * 0.50 = weaker camera movement.
     */
    public static float strength = 1.0F;

    @SubscribeEvent
    public static void onCamera(ViewportEvent.ComputeCameraAngles event) {
        Minecraft minecraft = Minecraft.m_91087_();

        if (!enabled) {
            return;
        }

        if (minecraft.f_91074_ == null) {
            return;
        }

        if (minecraft.f_91066_.m_92176_() != CameraType.FIRST_PERSON) {
            return;
        }

        MobEffectInstance rolling = minecraft.f_91074_.m_21124_(
                TheMangoNewAdventModModMobEffects.ROLLING.get()
        );

        if (rolling == null) {
            return;
        }

        // Adding the partial tick lets the angle move between game ticks instead of stepping once
        // per tick.
        float partialTick = (float) event.getPartialTick();

        /*
         * The effect starts at 20 ticks remaining.
         * As it counts down, animationTick increases from 0 to 20.
         *
         * Speed:
         * Instead of changing animationTick directly, speed changes how fast
         * progress moves away from the start point.
         *
         * Example:
         * speed 1.0 = normal duration.
         * speed 1.5 = 50% faster.
         * speed 0.5 = 2x slower.
         */
        float rawAnimationTick = (20.0F - rolling.m_19557_()) + partialTick;
        // Tick 1 stays fixed and speed scales the distance from it. With rawAnimationTick 5, speed
        // 1.5 gives 1 + 4 × 1.5 = 7 and speed 0.5 gives 3. Below tick 1 the result can go
        // negative: raw 0 at speed 3 gives -2.
        float animationTick = 1.0F + ((rawAnimationTick - 1.0F) * speed);

        // Bounded to 0..20 so the tick stays inside the keyframe table. A fast speed then holds
        // the final angle, and the -2 above becomes 0.
        animationTick = Mth.m_14036_(animationTick, 0.0F, 20.0F);

        /*
         * Strength multiplies how far the camera moves.
         * The animation timing stays tied to speed.
         */
        float angleDegrees = getRollAnimationAngle(animationTick);
        // Scaling after the lookup keeps the curve's shape and timing. Strength 0.5 halves every
        // angle, and strength 0 adds nothing.
        angleDegrees *= strength;

        // The angle is added to the pitch already in the event. At strength 1 the curve ends at
        // about 360.28 degrees, roughly one full turn.
        event.setPitch(event.getPitch() + angleDegrees);
    }

    /**
     * Keyframes sit at ticks 0, 1, 11, 15 and 20, and the first range that holds the tick picks
     * the segment. Example: tick 6 falls in 1..11, where progress 0.5 eases to 0.5, giving 45.35 +
     * 0.5 × 210.22 ≈ 150.47 degrees.
     */
    private static float getRollAnimationAngle(float animationTick) {
        if (animationTick <= 0.0F) {
            return 0.0F;
        }

        if (animationTick <= 1.0F) {
            return interpolate(0.0F, 1.0F, 0.0F, 45.353676F, animationTick);
        }

        if (animationTick <= 11.0F) {
            return interpolate(1.0F, 11.0F, 45.353676F, 255.577F, animationTick);
        }

        if (animationTick <= 15.0F) {
            return interpolate(11.0F, 15.0F, 255.577F, 343.8122559F, animationTick);
        }

        return interpolate(15.0F, 20.0F, 343.8122559F, 360.27908F, animationTick);
    }

    private static float interpolate(float startTick, float endTick, float startValue, float endValue, float tick) {
        // Fraction of the way through the segment; every caller passes distinct start and end
        // ticks, so the divisor is never zero.
        float progress = (tick - startTick) / (endTick - startTick);
        progress = Mth.m_14036_(progress, 0.0F, 1.0F);

        progress = easeInOutQuad(progress);

        // Blends from startValue to endValue by the eased fraction: 0 yields startValue and 1
        // yields endValue.
        return Mth.m_14179_(progress, startValue, endValue);
    }

    /**
     * Quadratic ease-in-out: slow at both ends and fastest in the middle, with the two halves
     * meeting at 0.5. Example: 0.25 gives 0.125, and 0.75 gives 1 − 0.5² / 2 = 0.875.
     */
    private static float easeInOutQuad(float progress) {
        return progress < 0.5F
                ? 2.0F * progress * progress
                : 1.0F - (float) Math.pow(-2.0F * progress + 2.0F, 2.0F) / 2.0F;
    }

    @SubscribeEvent
    public static void registerCommands(RegisterClientCommandsEvent event) {
        // Registered through the client-command event, so each branch writes the statics directly
        // on the client; each returns 1 to report success.
        event.getDispatcher().register(
                Commands.m_82127_("rollcamera")

                        /*
                         * /rollcamera on
                         */
                        .then(Commands.m_82127_("on")
                                .executes(context -> {
                                    enabled = true;
                                    message("Roll camera: ON");
                                    return 1;
                                })
                        )

                        /*
                         * /rollcamera off
                         */
                        .then(Commands.m_82127_("off")
                                .executes(context -> {
                                    enabled = false;
                                    message("Roll camera: OFF");
                                    return 1;
                                })
                        )

                        /*
                         * /rollcamera speed 50
                         *
                         * Example:
                         * 50 = 50% speed
                         * 100 = normal
                         * 125 = 125%
                         * 150 = 150%
                         */
                        .then(Commands.m_82127_("speed")
                                .then(Commands.m_82129_("percent", IntegerArgumentType.integer(25, 300))
                                        .executes(context -> {
                                            int percent = IntegerArgumentType.getInteger(context, "percent");
                                            // The integer bound 25..300 allows multipliers from
                                            // 0.25 to 3.0; for example, 150 gives 1.5.
                                            speed = percent / 100.0F;

                                            message("Roll camera speed: " + percent + "%");
                                            return 1;
                                        })
                                )
                        )

                        /*
                         * /rollcamera strength 50
                         *
                         * Example:
                         * 0 = no camera movement
                         * 50 = 50% camera movement
                         * 100 = normal camera movement
                         * 150 = 150% camera movement
                         */
                        .then(Commands.m_82127_("strength")
                                .then(Commands.m_82129_("percent", IntegerArgumentType.integer(0, 200))
                                        .executes(context -> {
                                            int percent = IntegerArgumentType.getInteger(context, "percent");
                                            // The bound 0..200 allows 0.0 to 2.0; at 0 the curve
                                            // still runs but adds no pitch.
                                            strength = percent / 100.0F;

                                            message("Roll camera strength: " + percent + "%");
                                            return 1;
                                        })
                                )
                        )

                        /*
                         * /rollcamera reset
                         */
                        .then(Commands.m_82127_("reset")
                                .executes(context -> {
                                    enabled = false;
                                    speed = 1.0F;
                                    strength = 1.0F;

                                    message("Roll camera reset");
                                    return 1;
                                })
                        )
        );
    }

    /**
     * Feedback goes to the local player through m_5661_ and is dropped when there is no player.
     */
    private static void message(String text) {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.m_5661_(Component.m_237113_(text), false);
        }
    }
}
