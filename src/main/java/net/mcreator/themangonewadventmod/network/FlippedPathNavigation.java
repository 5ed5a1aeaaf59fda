package net.mcreator.themangonewadventmod.network;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FlippedPathNavigation extends GroundPathNavigation {

    /**
     * Node evaluation is told false here, which changes how this navigation builds paths compared
     * with the ground default.
     */
    public FlippedPathNavigation(Mob pMob, Level pLevel) {
        super(pMob, pLevel);
        this.f_26508_.m_77358_(false);
    }

    /**
     * Always reports that the mob can update its path, whatever its current state.
     */
    @Override
    protected boolean m_7632_() {
        return true;
    }

    @Override
    public boolean m_6342_(BlockPos pPos) {
        Level level = this.f_26494_.m_9236_();
        BlockPos above = pPos.m_7494_();
        // Stable only when the block above is solid (the ceiling to stand on)
        // and the position itself is air.
        return level.m_8055_(above).m_280296_() && level.m_8055_(pPos).m_60795_();
    }

    /**
     * Paths start from the mob's exact position, not a block-snapped ground position.
     */
    @Override
    protected Vec3 m_7475_() {
        return this.f_26494_.m_20182_();
    }
}
