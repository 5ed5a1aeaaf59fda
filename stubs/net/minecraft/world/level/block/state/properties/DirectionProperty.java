// Stand-in for net.minecraft.world.level.block.state.properties.DirectionProperty: members the mod calls, written from its calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** Property over directions. */
public class DirectionProperty extends ValuesProperty<Direction> {
    protected DirectionProperty(String name, Direction... values) {
        super(name, Direction.class, values);
    }

    public static DirectionProperty create(String name, Direction... values) {
        return new DirectionProperty(name, values);
    }

}
