// Stand-in for net.minecraft.world.entity.player.Abilities: members the mod calls, written from its calls.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

/** What a player may do: fly, build instantly, take no damage. */
public class Abilities {
    public boolean f_35934_;      // invulnerable
    public boolean f_35935_;      // flying
    public boolean f_35936_;      // mayfly
    public boolean f_35937_;      // instabuild
    public boolean f_35938_ = true; // mayBuild
    private float flyingSpeed = 0.05F;
    private float walkingSpeed = 0.1F;

    public float m_35942_() { return flyingSpeed; }
    public float getFlyingSpeed() { return m_35942_(); }
    public void m_35943_(float s) { this.flyingSpeed = s; }
    public void setFlyingSpeed(float s) { m_35943_(s); }
    public float m_35947_() { return walkingSpeed; }
    public float getWalkingSpeed() { return m_35947_(); }
    public void m_35948_(float s) { this.walkingSpeed = s; }
    public void setWalkingSpeed(float s) { m_35948_(s); }

    public void m_35945_(CompoundTag tag) {
        CompoundTag a = new CompoundTag();
        a.m_128379_("invulnerable", f_35934_);
        a.m_128379_("flying", f_35935_);
        a.m_128379_("mayfly", f_35936_);
        a.m_128379_("instabuild", f_35937_);
        a.m_128379_("mayBuild", f_35938_);
        a.m_128350_("flySpeed", flyingSpeed);
        a.m_128350_("walkSpeed", walkingSpeed);
        tag.m_128365_("abilities", a);
    }
    public void addSaveData(CompoundTag tag) { m_35945_(tag); }
    /**
     * Minecraft also restores flySpeed and walkSpeed and keeps mayBuild when its key is absent;
     * this stub leaves both speeds as they were and reads a missing mayBuild as false.
     */
    public void m_35950_(CompoundTag tag) {
        if (!tag.m_128441_("abilities")) return;
        CompoundTag a = tag.m_128469_("abilities");
        f_35934_ = a.m_128471_("invulnerable");
        f_35935_ = a.m_128471_("flying");
        f_35936_ = a.m_128471_("mayfly");
        f_35937_ = a.m_128471_("instabuild");
        f_35938_ = a.m_128471_("mayBuild");
    }
    public void loadSaveData(CompoundTag tag) { m_35950_(tag); }
}
