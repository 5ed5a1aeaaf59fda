// Stand-in for net.minecraft.world.entity.ai.navigation.GroundPathNavigation: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Navigation for walking mobs. */
public class GroundPathNavigation extends PathNavigation {
    private boolean avoidSun;
    private boolean canWalkOverFences;

    public GroundPathNavigation(Mob mob, Level level) { super(mob, level); }

    /**
     * Always true here; Minecraft needs the mob on ground, in liquid or riding.
     */
    @Override
    protected boolean m_7632_() { return true; }

    @Override
    protected Vec3 m_7475_() { return new Vec3(f_26494_.m_20185_(), f_26494_.m_20186_(), f_26494_.m_20189_()); }

    public void m_26477_(boolean canOpenDoors) { f_26508_.m_77355_(canOpenDoors); }
    public void setCanOpenDoors(boolean canOpenDoors) { m_26477_(canOpenDoors); }

    public void m_148214_(boolean canPassDoors) { f_26508_.m_77351_(canPassDoors); }
    public void setCanPassDoors(boolean canPassDoors) { m_148214_(canPassDoors); }

    public boolean m_26492_() { return f_26508_.m_77357_(); }
    public boolean canPassDoors() { return m_26492_(); }

    /**
     * Only stored here; Minecraft uses it to trim paths before open sky.
     */
    public void m_26490_(boolean avoidSun) { this.avoidSun = avoidSun; }
    public void setAvoidSun(boolean avoidSun) { m_26490_(avoidSun); }

    public void m_255224_(boolean canWalkOverFences) { this.canWalkOverFences = canWalkOverFences; }
    public void setCanWalkOverFences(boolean v) { m_255224_(v); }
}
