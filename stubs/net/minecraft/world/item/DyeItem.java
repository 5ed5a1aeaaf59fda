// Stand-in for net.minecraft.world.item.DyeItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;

/** A dye of one colour. */
public class DyeItem extends Item {
    private static final Map<DyeColor, DyeItem> BY_COLOR = new EnumMap<>(DyeColor.class);
    private final DyeColor dyeColor;

    public DyeItem(DyeColor color, Item.Properties properties) {
        super(properties);
        this.dyeColor = color;
        BY_COLOR.put(color, this);
    }

    public DyeColor m_41089_() { return dyeColor; }
    public DyeColor getDyeColor() { return m_41089_(); }

    public static DyeItem m_41082_(DyeColor color) { return BY_COLOR.get(color); }
    public static DyeItem byColor(DyeColor color) { return m_41082_(color); }
}
