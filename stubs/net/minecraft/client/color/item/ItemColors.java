// Stand-in for net.minecraft.client.color.item.ItemColors: members the mod calls, written from its calls.
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Item tints by item; registrations are kept and answered. */
public class ItemColors {
    private final Map<Object, ItemColor> colors = new HashMap<>();

    public void m_92689_(ItemColor color, ItemLike... items) {
        for (ItemLike i : items) {
            colors.put(i, color);
        }
    }

    public void register(ItemColor color, ItemLike... items) {
        m_92689_(color, items);
    }

}
