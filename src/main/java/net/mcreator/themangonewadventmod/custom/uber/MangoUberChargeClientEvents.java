/*
 * Client-only HUD overlay drawn after the game GUI each frame for the player in
 * minecraft.f_91074_. When UberChargeClientState reports the charge as active, a pulsing
 * full-screen vignette is drawn. When the charge is active or the player holds a MangoMediGunItem
 * in either hand, a 190×13 bar is drawn near the bottom centre. The bar shows one of three states:
 * active time left, ready, or charge progress. Nothing is drawn when there is no player or when
 * minecraft.f_91066_.f_92062_ is set.
 */
package net.mcreator.themangonewadventmod.custom.uber;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;

import net.mcreator.themangonewadventmod.client.renderer.UberChargeClientState;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.item.MangoMediGunItem;
import net.mcreator.themangonewadventmod.potion.UberChargeMobEffect;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MangoUberChargeClientEvents {
    /**
     * Drawn stretched across the whole GUI size from a 512×512 source region.
     */
    private static final ResourceLocation UBER_VIGNETTE = new ResourceLocation("the_mango_new_advent_mod", "textures/misc/uber_vignette.png");
    private static final ResourceLocation UBER_CHARGE_ID = new ResourceLocation("the_mango_new_advent_mod", "uber_charge");

    private MangoUberChargeClientEvents() {
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_) return;

        boolean uberActive = UberChargeClientState.isActive(minecraft.f_91074_);
        if (uberActive) {
            // Adding the partial tick to the tick count keeps the pulse moving smoothly between
            // ticks.
            drawUberVignette(event.getGuiGraphics(), minecraft.f_91074_.f_19797_ + event.getPartialTick());
        }

        ItemStack mediGun = getHeldMediGun(minecraft.f_91074_);
        // getHeldMediGun returns ItemStack.f_41583_ when no medi gun is held, which this check
        // treats as none. An active charge still shows the bar without a gun.
        if (uberActive || !mediGun.m_41619_()) {
            drawUberHud(event.getGuiGraphics(), minecraft, mediGun);
        }
    }

    private static boolean hasExactUberChargeEffect(LivingEntity entity) {
        for (MobEffectInstance instance : entity.m_21220_()) {
            if (instance.m_19544_() == TheMangoNewAdventModModMobEffects.UBER_CHARGE.get()) {
                return true;
            }
            if (instance.m_19544_() instanceof UberChargeMobEffect) {
                return true;
            }
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(instance.m_19544_());
            if (UBER_CHARGE_ID.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static float smoothWave(float value) {
        return (float) (Math.sin(value) * 0.5D + 0.5D);
    }

    private static void drawUberVignette(GuiGraphics graphics, float age) {
        // The sine term is mapped into 0..1, so the alpha swings between 0.88 and 0.96. At 0.10
        // radians per tick, one pulse lasts about 63 ticks, or roughly 3 seconds at 20 ticks per
        // second.
        float pulse = 0.88F + 0.08F * (0.5F + 0.5F * (float) Math.sin(age * 0.10F));
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, pulse);
        graphics.m_280411_(
                UBER_VIGNETTE,
                0,
                0,
                graphics.m_280182_(),
                graphics.m_280206_(),
                0.0F,
                0.0F,
                512,
                512,
                512,
                512
        );
        // The shader colour and blend state are global, so they are reset here to keep later GUI
        // drawing from being tinted or left translucent.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }

    private static void drawUberHud(GuiGraphics graphics, Minecraft minecraft, ItemStack mediGun) {
        MobEffectInstance activeEffect = minecraft.f_91074_.m_21124_(TheMangoNewAdventModModMobEffects.UBER_CHARGE.get());
        float progress;
        String text;
        int fillColor;

        // Client state can report the charge as active while the effect instance is missing. The
        // bar then assumes the full 160 ticks and shows a full bar reading 8.0s. With 80 ticks
        // from m_19557_, progress is 0.5 and the text reads 4.0s.
        if (activeEffect != null || UberChargeClientState.isActive(minecraft.f_91074_)) {
            int activeDuration = activeEffect == null ? 160 : activeEffect.m_19557_();
            progress = Mth.m_14036_(activeDuration / 160.0F, 0.0F, 1.0F);
            text = "ÜBER ACTIVE  |  " + formatDecimal(activeDuration / 20.0F) + "s";
            fillColor = 0xFFFF5A00;
        } else if (MangoMediGunItem.isUberReady(mediGun)) {
            progress = 1.0F;
            text = "ÜBER READY  |  Sneak while healing";
            fillColor = 0xFFFF8C00;
        } else {
            // 800 ticks is 40.0s, matching the text. Example: 400 ticks gives progress 0.5 and
            // "Healing 20.0 / 40.0s", while the percent shown comes from the item separately.
            int chargeTicks = MangoMediGunItem.getUberChargeTicks(mediGun);
            int percent = MangoMediGunItem.getUberChargePercent(mediGun);
            progress = Mth.m_14036_(chargeTicks / 800.0F, 0.0F, 1.0F);
            text = "ÜBER " + percent + "%  |  Healing " + formatDecimal(chargeTicks / 20.0F) + " / 40.0s";
            fillColor = 0xFFFF6A00;
        }

        int barWidth = 190;
        int barHeight = 13;
        // The bar is centred horizontally and its top sits 52 pixels above the bottom of the
        // screen.
        int left = graphics.m_280182_() / 2 - barWidth / 2;
        int top = graphics.m_280206_() - 52;

        // Later rectangles paint over earlier ones, so this order matters: a translucent 2-pixel
        // frame, the dark track, the fill, a light top edge, a dark bottom edge, then the text.
        graphics.m_280509_(left - 2, top - 2, left + barWidth + 2, top + barHeight + 2, 0x88000000);
        graphics.m_280509_(left, top, left + barWidth, top + barHeight, 0xBB1A0C05);

        // Example: progress 0.5 gives a fill of 95 pixels. A zero-width fill is skipped.
        int filledWidth = Math.round(barWidth * progress);
        if (filledWidth > 0) {
            graphics.m_280509_(left, top, left + filledWidth, top + barHeight, fillColor);
        }

        graphics.m_280509_(left, top, left + barWidth, top + 1, 0xFFFFB060);
        graphics.m_280509_(left, top + barHeight - 1, left + barWidth, top + barHeight, 0xFF5A2000);

        int textWidth = minecraft.f_91062_.m_92895_(text);
        int textX = graphics.m_280182_() / 2 - textWidth / 2;
        // Centres the text vertically by splitting the gap between the bar height of 13 and
        // minecraft.f_91062_.f_92710_.
        int textY = top + (barHeight - minecraft.f_91062_.f_92710_) / 2;
        graphics.m_280056_(minecraft.f_91062_, text, textX, textY, 0xFFFFFFFF, true);
    }

    /**
     * The main hand is checked first, so it wins when both hands hold a medi gun.
     */
    private static ItemStack getHeldMediGun(Player player) {
        ItemStack mainHand = player.m_21205_();
        if (mainHand.m_41720_() instanceof MangoMediGunItem) {
            return mainHand;
        }

        ItemStack offhand = player.m_21206_();
        if (offhand.m_41720_() instanceof MangoMediGunItem) {
            return offhand;
        }

        return ItemStack.f_41583_;
    }

    /**
     * Locale.ROOT keeps a dot as the decimal separator whatever the user's locale, so 8 prints as
     * "8.0".
     */
    private static String formatDecimal(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
