/*
 * Draws a row-wrapped bar of roll stamina cells above the right-hand HUD stack, with a color
 * scheme chosen per connection and a pop-and-fade animation for cells just spent. Each frame, the
 * HUD lambda reads max and current stamina from RollStaminaSystem. It compares current with
 * lastStamina to queue FadingIcon entries, then draws empty frames, filled cells and fading cells
 * in that order. Colors come from getGradientColor, which checks a rainbow override first, then a
 * palette override, then the session scheme from rollNewSessionPalette. The overlay and the public
 * override setters share all this state through static fields.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.mcreator.themangonewadventmod.procedures.RollStaminaSystem;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RollStaminaHud {

    private static final ResourceLocation EMPTY = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/roll_stamina_bar.png");
    private static final ResourceLocation FULL = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/roll_stamina_full.png");

    private static final int ICON_SIZE = 16;
    private static final int STAMINA_X_OFFSET = 7;
    /**
     * Cells step 9 pixels, while each icon is drawn 16 pixels wide, so neighbouring cells overlap
     * by 7 pixels.
     */
    private static final int ICON_SPACING = 9;

    /**
     * Stamina wraps after 8 cells, and each further row sits ROW_HEIGHT pixels above the previous
     * one.
     */
    private static final int CELLS_PER_ROW = 8;
    private static final int ROW_HEIGHT = 12;
    /**
     * For each row drawn, this amount is added to gui.rightHeight.
     */
    private static final int HUD_STACK_HEIGHT = 12;
    private static final int STACK_Y_OFFSET = 6;

    /**
     * Each filled icon is drawn as 16 one-pixel columns, each tinted with its own gradient color.
     */
    private static final int SLICE_WIDTH = 1;

    /**
     * A spent cell grows from scale 1 to 1.35 and fades out over 350 milliseconds.
     */
    private static final long FADE_DURATION = 350L;
    private static final float FADE_MAX_SCALE = 1.35F;

    private static final long RAINBOW_CYCLE_TIME = 4500L;
    /**
     * rollNewSessionPalette adds these chances together: a roll below 0.05 gives rainbow, below
     * 0.15 three colors, below 0.40 two colors, and anything else one solid color, which is 60
     * percent.
     */
    private static final float RAINBOW_CHANCE = 0.05f;
    private static final float THREE_COLOR_CHANCE = 0.10f;
    private static final float TWO_COLOR_CHANCE = 0.25f;

    /**
     * getGradientColor checks only MODE_RAINBOW; for the other modes, the length of sessionPalette
     * decides how colors blend.
     */
    private static final int MODE_SOLID = 0;
    private static final int MODE_TWO = 1;
    private static final int MODE_THREE = 2;
    private static final int MODE_RAINBOW = 3;

    /**
     * Colors are packed as 0xRRGGBB with no alpha; alpha is passed separately to setColor.
     */
    private static final int[] SOLID_COLORS = new int[]{
            0xFF7DAF,
            0xFF9F80,
            0xFFD166,
            0xA7E66F,
            0x63E6BE,
            0x62D9E8,
            0x70B7FF,
            0x7E8CFF,
            0xA78BFA,
            0xCE8CFF,
            0xF28BD4,
            0xFF758F
    };

    private static final int[][] TWO_COLOR_PALETTES = new int[][]{
            {0xFF8FAB, 0xC77DFF},
            {0xFFB3C6, 0xA78BFA},
            {0x80FFDB, 0x48BFE3},
            {0x72EFDD, 0x5390D9},
            {0x70D6FF, 0x4361EE},
            {0xFFD166, 0xFF7B54},
            {0xFFB86C, 0xFF7096},
            {0xF9C74F, 0xF9844A},
            {0x64DFDF, 0x5E60CE},
            {0xB8F2E6, 0x7B9ACC},
            {0xF7A8B8, 0xB388EB},
            {0x90F1EF, 0xA8A4FF}
    };

    private static final int[][] THREE_COLOR_PALETTES = new int[][]{
            {0xFFD166, 0xFF8C61, 0xEF476F},
            {0xFF8FAB, 0xC77DFF, 0x7B61FF},
            {0x80FFDB, 0x48BFE3, 0x5390D9},
            {0xFFB3C6, 0xCDB4DB, 0xA2D2FF},
            {0xF9C74F, 0xF9844A, 0xF15BB5},
            {0x72EFDD, 0x64DFDF, 0x5E60CE},
            {0xA7F3D0, 0x67E8F9, 0x818CF8},
            {0xFBC4AB, 0xFF8FA3, 0xC77DFF},
            {0xFFE66D, 0xFF9F68, 0xFF6B9A},
            {0x94F0D0, 0x70D6FF, 0x8B8CFF}
    };

    /**
     * Compared by reference each frame; any different connection object resets the session state.
     */
    private static Object lastConnection = null;
    private static int sessionMode = MODE_SOLID;
    /**
     * White stays in effect until a connection object different from lastConnection is seen and a
     * palette is rolled.
     */
    private static int[] sessionPalette = new int[]{0xFFFFFF};
    /**
     * Overrides take priority over the session scheme and are cleared on every connection change.
     */
    private static int[] overridePalette = null;
    private static boolean overrideRainbow = false;

    private static UUID trackedPlayer = null;
    /**
     * -1 means no baseline is recorded yet, so the first reading produces no fading cells.
     */
    private static int lastStamina = -1;
    private static final List<FadingIcon> fadingIcons = new ArrayList<>();

    private static final IGuiOverlay HUD = (gui, graphics, partialTick, width, height) -> {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;
        if (player == null)
            return;
        if (minecraft.f_91066_.f_92062_)
            return;
        if (player.m_5833_())
            return;

        Object connection = minecraft.m_91403_();
        // A new connection rolls a fresh scheme, drops the tracked player and pending fades, and
        // clears any override.
        if (connection != lastConnection) {
            lastConnection = connection;
            rollNewSessionPalette();
            trackedPlayer = null;
            lastStamina = -1;
            fadingIcons.clear();
            clearColorOverride();
        }

        int max = RollStaminaSystem.getMaxStamina(player);
        // With a max of zero or less, nothing is drawn and rightHeight is not raised.
        if (max <= 0)
            return;

        int stamina = RollStaminaSystem.getStamina(player);
        // Clamped into 0..max; for example, stamina 12 with max 10 draws 10 cells, and -3 draws
        // none.
        int current = Mth.m_14045_(stamina, 0, max);

        UUID uuid = player.m_20148_();
        long now = Util.m_137550_();

        // Switching to another player resets the baseline to the current value without queuing
        // fades.
        if (trackedPlayer == null || !trackedPlayer.equals(uuid)) {
            trackedPlayer = uuid;
            lastStamina = current;
            fadingIcons.clear();
        }

        if (lastStamina < 0)
            lastStamina = current;

        // Example: lastStamina 5 and current 2 queue slots 2, 3 and 4 with the same start time. A
        // rise in stamina queues nothing.
        if (current < lastStamina) {
            for (int i = current; i < lastStamina; i++) {
                fadingIcons.add(new FadingIcon(i, now));
            }
        }

        lastStamina = current;

        int staminaStartX = width / 2 + STAMINA_X_OFFSET;
        // Ceiling division: max 10 gives (10 + 7) / 8 = 2 rows.
        int rows = (max + CELLS_PER_ROW - 1) / CELLS_PER_ROW;
        // firstY is the bottom row, and further rows go upward from it.
        int firstY = height - gui.rightHeight - STACK_Y_OFFSET;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The tint is reset to opaque white because renderGradientIcon leaves the last slice's
        // color set.
        graphics.m_280246_(1F, 1F, 1F, 1F);

        // Empty frames are drawn for every cell first, so filled and fading cells paint over them.
        for (int i = 0; i < max; i++) {
            int row = i / CELLS_PER_ROW;
            int column = i % CELLS_PER_ROW;
            int drawX = staminaStartX + column * ICON_SPACING;
            // Example: i = 9 gives row 1 and column 1, so the cell is drawn at staminaStartX + 9,
            // firstY - 12.
            int drawY = firstY - row * ROW_HEIGHT;

            graphics.m_280163_(EMPTY, drawX, drawY, 0F, 0F, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
        }

        for (int i = 0; i < current; i++) {
            int row = i / CELLS_PER_ROW;
            int column = i % CELLS_PER_ROW;
            int drawX = staminaStartX + column * ICON_SPACING;
            int drawY = firstY - row * ROW_HEIGHT;

            renderGradientIcon(graphics, drawX, drawY, 1F, now);
        }

        Iterator<FadingIcon> iterator = fadingIcons.iterator();
        while (iterator.hasNext()) {
            FadingIcon fading = iterator.next();
            // Progress is the elapsed time over 350 ms, clamped to 0..1; an entry 350 ms old or
            // more is removed without being drawn.
            float progress = Mth.m_14036_((now - fading.startTime) / (float) FADE_DURATION, 0F, 1F);
            if (progress >= 1F) {
                iterator.remove();
                continue;
            }

            // Cubic ease-out: progress 0.5 gives eased 0.875, scale 1 + 0.35 * 0.875 = 1.30625,
            // and alpha 0.125.
            float eased = 1F - (float) Math.pow(1F - progress, 3);
            float scale = 1F + (FADE_MAX_SCALE - 1F) * eased;
            float alpha = 1F - eased;

            int row = fading.slot / CELLS_PER_ROW;
            int column = fading.slot % CELLS_PER_ROW;
            int drawX = staminaStartX + column * ICON_SPACING;
            int drawY = firstY - row * ROW_HEIGHT;
            float centerX = drawX + ICON_SIZE / 2F;
            float centerY = drawY + ICON_SIZE / 2F;

            // Moving to the center, scaling, then moving back by half the icon makes it grow
            // around its center; the pop below restores the pose.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(centerX, centerY, 0F);
            graphics.m_280168_().m_85841_(scale, scale, 1F);
            graphics.m_280168_().m_252880_(-ICON_SIZE / 2F, -ICON_SIZE / 2F, 0F);

            // The icon is drawn at 0,0 because the pose translation already places it at the slot.
            renderGradientIcon(graphics, 0, 0, alpha, now);

            graphics.m_280168_().m_85849_();
        }

        // The tint is reset again so the overlays drawn after this one are not colored by the last
        // slice.
        graphics.m_280246_(1F, 1F, 1F, 1F);
        RenderSystem.disableBlend();

        // Raising rightHeight by rows * 12 makes later right-side overlays stack above the stamina
        // rows.
        gui.rightHeight += rows * HUD_STACK_HEIGHT;
    };

    @SubscribeEvent
    public static void registerOverlay(RegisterGuiOverlaysEvent event) {
        // The overlay is registered below ITEM_NAME under the id "roll_stamina".
        event.registerBelow(VanillaGuiOverlay.ITEM_NAME.id(), "roll_stamina", HUD);
    }

    /**
     * For each pixel column, t runs from 0 at column 0 to 1 at column 15. The texture u offset
     * equals sliceX, so each slice shows its own column of FULL.
     */
    private static void renderGradientIcon(GuiGraphics graphics, int x, int y, float alpha, long now) {
        for (int sliceX = 0; sliceX < ICON_SIZE; sliceX++) {
            // With SLICE_WIDTH 1 this is always 1; the min keeps a wider slice from running past
            // the icon's right edge.
            int width = Math.min(SLICE_WIDTH, ICON_SIZE - sliceX);
            float t = sliceX / (float) (ICON_SIZE - 1);
            int rgb = getGradientColor(t, now);
            setColor(graphics, rgb, alpha);
            graphics.m_280163_(FULL, x + sliceX, y, sliceX, 0, width, ICON_SIZE, ICON_SIZE, ICON_SIZE);
        }
    }

    private static int getGradientColor(float t, long now) {
        t = Mth.m_14036_(t, 0F, 1F);

        // Priority order: rainbow override, then palette override, then the session rainbow, then
        // the session palette.
        if (overrideRainbow)
            return getRainbowGradientColor(t, now);

        if (overridePalette != null && overridePalette.length > 0)
            return getPaletteGradientColor(overridePalette, t);

        if (sessionMode == MODE_RAINBOW)
            return getRainbowGradientColor(t, now);

        return getPaletteGradientColor(sessionPalette, t);
    }

    private static int getPaletteGradientColor(int[] palette, float t) {
        if (palette == null || palette.length == 0)
            return 0xFFFFFF;
        if (palette.length == 1)
            return palette[0];

        // Example: with a 3-color palette and t = 0.75, scaled is 1.5, so colors 1 and 2 mix half
        // and half. At t = 1, first and second are both 2 and local is 0.
        float scaled = t * (palette.length - 1);
        int first = (int) Math.floor(scaled);
        int second = Math.min(first + 1, palette.length - 1);
        float local = scaled - first;
        return mixColor(palette[first], palette[second], local);
    }

    private static int getRainbowGradientColor(float t, long now) {
        // The hue start moves once around the wheel every 4500 ms, and one icon's width spans 0.35
        // of the wheel from that start. Values wrap with % 1.
        float timeHue = (now % RAINBOW_CYCLE_TIME) / (float) RAINBOW_CYCLE_TIME;
        float hue = (timeHue + t * 0.35F) % 1F;
        return Mth.m_14169_(hue, 0.78F, 1.0F);
    }

    private static int mixColor(int first, int second, float amount) {
        amount = Mth.m_14036_(amount, 0F, 1F);
        // Each channel is unpacked as 0..255 from 0xRRGGBB and blended on its own.
        int r1 = first >> 16 & 255;
        int g1 = first >> 8 & 255;
        int b1 = first & 255;
        int r2 = second >> 16 & 255;
        int g2 = second >> 8 & 255;
        int b2 = second & 255;

        // The int cast truncates each blended channel before it is packed back into 0xRRGGBB.
        int r = (int) Mth.m_14179_(amount, r1, r2);
        int g = (int) Mth.m_14179_(amount, g1, g2);
        int b = (int) Mth.m_14179_(amount, b1, b2);
        return r << 16 | g << 8 | b;
    }

    private static void setColor(GuiGraphics graphics, int rgb, float alpha) {
        // Each channel is turned into a 0..1 float for the shader color; alpha comes from the
        // caller.
        float red = (rgb >> 16 & 255) / 255F;
        float green = (rgb >> 8 & 255) / 255F;
        float blue = (rgb & 255) / 255F;
        graphics.m_280246_(red, green, blue, alpha);
    }

    /**
     * The chosen palette is copied, so sessionPalette never shares an array with the constant
     * tables.
     */
    private static void rollNewSessionPalette() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        float roll = random.nextFloat();

        if (roll < RAINBOW_CHANCE) {
            sessionMode = MODE_RAINBOW;
            sessionPalette = new int[]{0xFFFFFF};
            return;
        }

        if (roll < RAINBOW_CHANCE + THREE_COLOR_CHANCE) {
            sessionMode = MODE_THREE;
            sessionPalette = Arrays.copyOf(THREE_COLOR_PALETTES[random.nextInt(THREE_COLOR_PALETTES.length)], 3);
            return;
        }

        if (roll < RAINBOW_CHANCE + THREE_COLOR_CHANCE + TWO_COLOR_CHANCE) {
            sessionMode = MODE_TWO;
            sessionPalette = Arrays.copyOf(TWO_COLOR_PALETTES[random.nextInt(TWO_COLOR_PALETTES.length)], 2);
            return;
        }

        sessionMode = MODE_SOLID;
        sessionPalette = new int[]{SOLID_COLORS[random.nextInt(SOLID_COLORS.length)]};
    }

    /**
     * A null or empty argument clears all overrides. Otherwise the colors are copied and any
     * rainbow override is turned off.
     */
    public static void setColorOverride(int... colors) {
        if (colors == null || colors.length == 0) {
            clearColorOverride();
            return;
        }
        overrideRainbow = false;
        overridePalette = Arrays.copyOf(colors, colors.length);
    }

    /**
     * Rainbow takes priority over a palette, and any palette override is dropped.
     */
    public static void setRainbowOverride() {
        overrideRainbow = true;
        overridePalette = null;
    }

    /**
     * Also called on every connection change, so an override lasts only for the current
     * connection.
     */
    public static void clearColorOverride() {
        overrideRainbow = false;
        overridePalette = null;
    }

    /**
     * A spent cell's slot index and its start time, measured on the same clock as the overlay's
     * now value.
     */
    private static class FadingIcon {
        private final int slot;
        private final long startTime;

        private FadingIcon(int slot, long startTime) {
            this.slot = slot;
            this.startTime = startTime;
        }
    }
}
