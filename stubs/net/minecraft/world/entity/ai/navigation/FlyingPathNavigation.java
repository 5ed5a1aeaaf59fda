// Stand-in for net.minecraft.world.entity.ai.navigation.FlyingPathNavigation: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Navigation for flying mobs. */
public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) { super(mob, level); }

    /**
     * Always true here, unlike Minecraft, which says false for a riding mob not floating in
     * liquid.
     */
    @Override
    protected boolean m_7632_() { return true; }

    @Override
    protected Vec3 m_7475_() { return new Vec3(f_26494_.m_20185_(), f_26494_.m_20186_(), f_26494_.m_20189_()); }

    public void m_26440_(boolean canOpenDoors) { f_26508_.m_77355_(canOpenDoors); }
    public void setCanOpenDoors(boolean canOpenDoors) { m_26440_(canOpenDoors); }

    public void m_26443_(boolean canPassDoors) { f_26508_.m_77351_(canPassDoors); }
    public void setCanPassDoors(boolean canPassDoors) { m_26443_(canPassDoors); }
}
