// Stand-in for net.minecraft.world.entity.ai.goal.OpenDoorGoal: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Opening doors on the way; plain in this stand-in (navigation has no door-aware paths), so it never starts. */
public class OpenDoorGoal extends Goal {
    protected final Mob f_25189_;
    private final boolean closeDoor;

    public OpenDoorGoal(Mob mob, boolean closeDoor) {
        this.f_25189_ = mob;
        this.closeDoor = closeDoor;
    }

    @Override
    public boolean m_8036_() { return false; }

    public boolean closesDoor() { return closeDoor; }
}
