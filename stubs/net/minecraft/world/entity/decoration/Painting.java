// Stand-in for net.minecraft.world.entity.decoration.Painting: members the mod calls, written from its calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Painting extends Entity {
    private Direction direction = Direction.SOUTH;

    public Painting(EntityType<? extends Painting> type, Level level) { super(type, level); }

    @Override
    public Direction m_6350_() { return direction; }
    /**
     * Only stores it; Minecraft also sets rotation and bounding box.
     */
    public void m_6022_(Direction d) { this.direction = d; }
}
