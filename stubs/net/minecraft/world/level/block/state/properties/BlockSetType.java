// Stand-in for net.minecraft.world.level.block.state.properties.BlockSetType: members the mod calls, written from its calls.
package net.minecraft.world.level.block.state.properties;

/** A named set of door/button/plate behaviours (only the name is kept). */
public class BlockSetType {
    public static final BlockSetType f_271132_ = new BlockSetType("wood_a");
    public static final BlockSetType f_271479_ = new BlockSetType("wood_b");

    private final String name;

    public BlockSetType(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
