// Stand-in for net.minecraft.world.level.block.state.properties.BooleanProperty: members the mod calls, written from its calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** true/false property. */
public class BooleanProperty extends Property<Boolean> {
    private static final List<Boolean> VALUES = List.of(Boolean.TRUE, Boolean.FALSE);

    protected BooleanProperty(String name) {
        super(name, Boolean.class);
    }

    public static BooleanProperty m_61465_(String name) {
        return new BooleanProperty(name);
    }

    public static BooleanProperty create(String name) {
        return m_61465_(name);
    }

    @Override
    public List<Boolean> getPossibleValues() {
        return VALUES;
    }

    @Override
    public String getName(Boolean value) {
        return value.toString();
    }

    @Override
    public Boolean defaultValue() {
        // This is read for a boolean the state lacks, where Minecraft throws instead.
        return Boolean.FALSE;
    }
}
