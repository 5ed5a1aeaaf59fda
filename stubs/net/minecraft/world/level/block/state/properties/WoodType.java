// Stand-in for net.minecraft.world.level.block.state.properties.WoodType: members the mod calls, written from its calls.
package net.minecraft.world.level.block.state.properties;

/** A named wood type (only the name is kept). */
public class WoodType {
    public static final WoodType f_61830_ = new WoodType("wood", BlockSetType.f_271132_);

    private final String name;
    private final BlockSetType setType;

    public WoodType(String name, BlockSetType setType) {
        this.name = name;
        this.setType = setType;
    }

    public String name() {
        return name;
    }

    public BlockSetType setType() {
        return setType;
    }
}
