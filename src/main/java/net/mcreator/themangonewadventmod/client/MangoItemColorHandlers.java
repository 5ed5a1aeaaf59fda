/*
 * Registers a client-side item color handler for the glint rune item, tinting its tint index 1
 * from the "MangoGlintColor" tag. It is registered on the mod event bus, runs only on the client,
 * and maps each color name to a fixed RGB value, with "rainbow" computed from the current time.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class MangoItemColorHandlers {
    /**
     * Holds the same tag key as MangoGlintColorContext.GLINT_COLOR_TAG; the two values must match
     * for both classes to read the same tag.
     */
    public static final String GLINT_COLOR_TAG = "MangoGlintColor";

    private MangoItemColorHandlers() {
    }

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        event.register((stack, tintIndex) -> {
            // Only tint index 1 is colored; all other layers return 0xFFFFFF, which leaves them
            // unchanged.
            if (tintIndex != 1) {
                return 0xFFFFFF;
            }
            if (stack.m_41782_() && stack.m_41783_().m_128441_(GLINT_COLOR_TAG)) {
                String color = stack.m_41783_().m_128461_(GLINT_COLOR_TAG);
                // A stack tagged "cyan" on tint index 1 yields 0x169C9C; "none", "" or any unknown
                // name falls to the default 0xFFFFFF.
                return getColor(color);
            }
            return 0xFFFFFF;
        }, TheMangoNewAdventModModItems.GLINT_RUNE.get());
    }

    private static int getColor(String color) {
        return switch (color) {
            case "white" -> 0xF9FFFE;
            case "orange" -> 0xF9801D;
            case "magenta" -> 0xC74EBD;
            case "light_blue" -> 0x3AB3DA;
            case "yellow" -> 0xFED83D;
            case "lime" -> 0x80C71F;
            case "pink" -> 0xF38BAA;
            case "gray" -> 0x474F52;
            case "light_gray" -> 0x9D9D97;
            case "cyan" -> 0x169C9C;
            case "purple" -> 0x8932B8;
            case "blue" -> 0x3C44AA;
            case "brown" -> 0x835432;
            case "green" -> 0x5E7C16;
            case "red" -> 0xB02E26;
            case "black" -> 0x1D1D21;
            case "rainbow" -> getRainbowColor();
            default -> 0xFFFFFF;
        };
    }

    private static int getRainbowColor() {
        // Cycles through the hues every 3000 ms of wall-clock time, passing 0.9 rather than the
        // 1.0 used in MangoColoredGlintRenderTypes.getRainbowColor, so the item tint and the
        // rainbow glint differ slightly.
        float hue = (System.currentTimeMillis() % 3000L) / 3000.0F;
        return Mth.m_14169_(hue, 0.9F, 1.0F);
    }
}
