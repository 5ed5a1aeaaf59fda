// Stand-in for net.minecraft.world.level.block.state.properties.ChestType: members the mod calls, written from its calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

/** Values of a block-state property. */
public enum ChestType implements StringRepresentable {
    SINGLE, LEFT, RIGHT;

    @Override
    public String m_7912_() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String getSerializedName() {
        return m_7912_();
    }
}
