/*
 * Curio necklace whose display name animates. The word Heal is rebuilt letter by letter on every
 * name request, with a highlight sweeping across it once per 1400-unit cycle of Util.m_137550_,
 * and a white suffix follows it. The tooltip appends two grey lines after the base ones.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class HealNecklaceItem extends Item implements ICurioItem {
    /**
     * These are RGB colours for the three shades a letter can take.
     */
    private static final int BASE_GREEN = 0x4FB978;
    private static final int LIGHT_GREEN = 0x9CE8B5;
    private static final int SHINE_COLOR = 0xE8FFF0;

    public HealNecklaceItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON));
    }

    @Override
    public Component m_7626_(ItemStack itemStack) {
        String text = "Heal";
        MutableComponent name = Component.m_237119_();
        // time runs through [0, 1) once per 1400 units of the clock.
        double time = Util.m_137550_() % 1400L / 1400d;
        // For four letters the shine runs from -2 to just under 6, so it starts and ends off the
        // word. At time 0.5 it is 0.5*8-2 = 2.0, which is over the 'a'.
        double shinePosition = time * (text.length() + 4) - 2.0;

        for (int i = 0; i < text.length(); i++) {
            double distance = Math.abs(i - shinePosition);
            int color;
            // At shinePosition 2.0, index 2 is 0 away and shines, indices 1 and 3 are 1.0 away and
            // turn light green, and index 0 stays base green.
            if (distance < 0.45) {
                color = SHINE_COLOR;
            } else if (distance < 1.15) {
                color = LIGHT_GREEN;
            } else {
                color = BASE_GREEN;
            }

            // Each letter gets its own component so it can carry its own colour.
            name.m_7220_(Component.m_237113_(String.valueOf(text.charAt(i))).m_130938_(style -> style.m_178520_(color)));
        }

        name.m_7220_(Component.m_237113_(" Necklace").m_130940_(ChatFormatting.WHITE));
        return name;
    }

    @Override
    public void m_7373_(ItemStack itemstack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(itemstack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("Regenerates health while below 50% health.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Additional necklaces increase the regeneration rate.").m_130940_(ChatFormatting.GRAY));
    }
}
