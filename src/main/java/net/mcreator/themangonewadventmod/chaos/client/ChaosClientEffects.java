/*
 * Drives the client-side chaos-mode visuals from static state. setRitual and clearRitual store a
 * ritual progress in 0..1. That progress picks one of six post-processing blur shaders and,
 * through the camera-angle and FOV events, adds a time-based shake and zoom-in that grow with it.
 * showActivatedBanner starts a 90-tick countdown: the client tick handler lowers it and the HUD
 * handler uses it to draw a wobbling, fading red banner. Every blur change goes through
 * setBlurLevel, which remembers the applied level.
 */
package net.mcreator.themangonewadventmod.chaos.client;

import com.mojang.math.Axis;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ChaosClientEffects {
    private static final ResourceLocation[] CHAOS_BLUR_LEVELS = new ResourceLocation[]{
            new ResourceLocation("the_mango_new_advent_mod", "shaders/post/chaos_blur_1.json"),
            new ResourceLocation("the_mango_new_advent_mod", "shaders/post/chaos_blur_2.json"),
            new ResourceLocation("the_mango_new_advent_mod", "shaders/post/chaos_blur_3.json"),
            new ResourceLocation("the_mango_new_advent_mod", "shaders/post/chaos_blur_4.json"),
            new ResourceLocation("the_mango_new_advent_mod", "shaders/post/chaos_blur_5.json"),
            new ResourceLocation("the_mango_new_advent_mod", "shaders/post/chaos_blur_6.json")
    };
    /**
     * Kept in 0..1 by setRitual; read by the blur, camera and FOV code, while ritualHolding only
     * weakens the shake.
     */
    private static float ritualProgress;
    private static boolean ritualHolding;
    /**
     * Blur level currently applied, 0 meaning none; setBlurLevel compares against it so an
     * unchanged level does not reload a shader.
     */
    private static int activeBlurLevel;
    /**
     * bannerTicks counts down from 90 while the banner is due, and bannerAge counts up from 0 to
     * drive the glyph wobble.
     */
    private static int bannerTicks;
    private static int bannerAge;

    private ChaosClientEffects() {
    }

    public static void setRitual(float progress, boolean holding) {
        ritualProgress = Mth.m_14036_(progress, 0.0F, 1.0F);
        ritualHolding = holding;
        updateBlurEffect();
    }

    /**
     * Resets progress and removes the blur directly, without going through the easing in
     * updateBlurEffect.
     */
    public static void clearRitual() {
        ritualProgress = 0.0F;
        ritualHolding = false;
        setBlurLevel(0);
    }

    /**
     * Calling this again while a banner is showing restarts it at full length and resets the
     * wobble.
     */
    public static void showActivatedBanner() {
        bannerTicks = 90;
        bannerAge = 0;
    }

    private static void updateBlurEffect() {
        float p = ritualProgress;
        // Very small progress counts as no ritual, so a barely started ritual shows no blur.
        if (p <= 0.015F) {
            setBlurLevel(0);
            return;
        }

        // Smoothstep easing, then mapped to levels 1..6: p=0.5 gives eased 0.5, 0.5*5.999=2.9995,
        // truncated to 2, so level 3; p=1 gives 5+1=6. The clamp keeps the index inside the shader
        // array.
        float eased = p * p * (3.0F - 2.0F * p);
        int level = Mth.m_14045_(1 + (int)(eased * 5.999F), 1, CHAOS_BLUR_LEVELS.length);
        setBlurLevel(level);
    }

    private static void setBlurLevel(int level) {
        if (level == activeBlurLevel) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // With no client or renderer yet, the level is recorded as 0 so a later call tries again
        // instead of being skipped as unchanged.
        if (minecraft == null || minecraft.f_91063_ == null) {
            activeBlurLevel = 0;
            return;
        }

        // m_109086_ is only called when a blur was actually applied, so clearing twice does
        // nothing.
        if (level <= 0) {
            if (activeBlurLevel > 0) {
                minecraft.f_91063_.m_109086_();
            }
            activeBlurLevel = 0;
            return;
        }

        // Levels are 1-based, so level 1 loads chaos_blur_1 at index 0.
        minecraft.f_91063_.m_109128_(CHAOS_BLUR_LEVELS[level - 1]);
        activeBlurLevel = level;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Counting only in the END phase makes the banner advance once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (bannerTicks > 0) {
            bannerTicks--;
            bannerAge++;
        }
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        float p = ritualProgress;
        if (p <= 0.001F) {
            return;
        }

        // Wall-clock seconds are used, so the shake keeps moving smoothly between game ticks and
        // while ticks are paused.
        double time = System.nanoTime() / 1_000_000_000.0D;
        float eased = p * p * (3.0F - 2.0F * p);
        // Strength is eased squared, so the shake stays faint early on: p=0.5 gives eased 0.5 and
        // strength 0.25.
        float strength = eased * eased;
        // Letting go keeps a weaker shake at 58% rather than stopping it.
        if (!ritualHolding) {
            strength *= 0.58F;
        }

        float yaw = (float)((Math.sin(time * 31.0D) + Math.sin(time * 17.3D) * 0.55D + Math.sin(time * 47.0D) * 0.22D) * 4.0D * strength);
        float pitch = (float)((Math.sin(time * 27.0D + 1.7D) + Math.sin(time * 13.0D) * 0.50D + Math.cos(time * 43.0D) * 0.18D) * 3.30D * strength);
        float roll = (float)((Math.sin(time * 23.0D) + Math.sin(time * 39.0D) * 0.25D) * 6.50D * strength);
        event.setYaw(event.getYaw() + yaw);
        event.setPitch(event.getPitch() + pitch);
        event.setRoll(event.getRoll() + roll);
    }

    @SubscribeEvent
    public static void onFov(ViewportEvent.ComputeFov event) {
        float p = ritualProgress;
        if (p <= 0.001F) {
            return;
        }

        double time = System.nanoTime() / 1_000_000_000.0D;
        double eased = p * p * (3.0D - 2.0D * p);
        double slowPulse = Math.sin(time * (3.1D + p * 3.5D)) * (0.008D + eased * 0.020D);
        double fastPulse = Math.sin(time * (12.0D + p * 19.0D)) * eased * 0.012D;
        // At full progress the base multiplier is 1-0.285=0.715, and the two pulses add at most
        // about ±0.028 and ±0.012. The clamp to 0.68..1.03 keeps the FOV from ever narrowing or
        // widening too far.
        double suction = 1.0D - eased * 0.285D + slowPulse + fastPulse;
        event.setFOV(event.getFOV() * Mth.m_14008_(suction, 0.68D, 1.03D));
    }

    @SubscribeEvent
    public static void onHud(RenderGuiEvent.Post event) {
        if (bannerTicks <= 0) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // The banner is hidden behind the warning screen, but ticks keep counting down there, so
        // that time is lost from the banner.
        if (minecraft.f_91080_ instanceof ChaosWarningScreen) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        String text = "CHAOS MODE ACTIVATED";
        int centerX = minecraft.m_91268_().m_85445_() / 2;
        int y = minecraft.m_91268_().m_85446_() - 67;
        // The banner stays fully opaque until the last 18 ticks, then fades: at 9 ticks left, fade
        // is 0.5 and alpha is 127.
        float fade = Math.min(1.0F, bannerTicks / 18.0F);
        int alpha = Mth.m_14045_((int)(255.0F * fade), 0, 255);
        // Alpha goes in the top byte above the fixed red RGB.
        int color = (alpha << 24) | 0xE02020;
        // The whole bold string is measured once to centre it, while per-glyph widths advance the
        // cursor. The wobble offsets therefore never accumulate along the line.
        float totalWidth = minecraft.f_91062_.m_92852_(Component.m_237113_(text).m_130940_(ChatFormatting.BOLD));
        float cursor = centerX - totalWidth * 0.5F;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            Component glyph = Component.m_237113_(String.valueOf(c)).m_130940_(ChatFormatting.BOLD);
            int glyphWidth = minecraft.f_91062_.m_92852_(glyph);
            // Spaces are not drawn and only advance the cursor.
            if (c != ' ') {
                float phase = i * 2.17F;
                float dx = (float)(Math.sin(bannerAge * 2.31F + phase) * 1.65F + Math.sin(bannerAge * 5.17F + phase * 0.7F) * 0.55F);
                float dy = (float) Math.sin(bannerAge * 3.73F + phase * 1.13F) * 0.9F;
                float rotation = (float) Math.sin(bannerAge * 0.51F + phase) * 1.7F;
                float pulse = 1.0F + (float) Math.sin(bannerAge * 0.55F + phase * 0.4F) * 0.030F;

                // Each glyph gets its own push/pop, so its translate, rotate and scale do not leak
                // into the next glyph.
                graphics.m_280168_().m_85836_();
                graphics.m_280168_().m_252880_(cursor + glyphWidth * 0.5F + dx, y + dy, 0.0F);
                graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation));
                graphics.m_280168_().m_85841_(pulse, pulse, 1.0F);
                // The origin was moved to the glyph's centre, so drawing at minus half its width
                // makes rotation and scale pivot around that centre.
                graphics.m_280614_(minecraft.f_91062_, glyph, -glyphWidth / 2, 0, color, true);
                graphics.m_280168_().m_85849_();
            }
            cursor += glyphWidth;
        }
    }
}
