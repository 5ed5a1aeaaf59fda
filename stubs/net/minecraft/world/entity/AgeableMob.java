// Stand-in for net.minecraft.world.entity.AgeableMob: members the mod calls, written from its calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** A mob that is born a baby (negative age) and grows up. */
public abstract class AgeableMob extends PathfinderMob {
    protected int f_146733_;      // age

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return m_142606_(level, partner); }

    public int m_146764_() { return f_146733_; }
    public int getAge() { return m_146764_(); }
    /**
     * This only stores the age; the game also updates the synced baby flag and calls its
     * age-boundary hook when the age crosses zero.
     */
    public void m_146762_(int age) { this.f_146733_ = age; }
    public void setAge(int age) { m_146762_(age); }
    @Override
    public boolean m_6162_() { return f_146733_ < 0; }
    public void m_6863_(boolean baby) { m_146762_(baby ? -24000 : 0); }
    public void setBaby(boolean baby) { m_6863_(baby); }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_6084_()) {
            if (f_146733_ < 0) f_146733_++;
            else if (f_146733_ > 0) f_146733_--;
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", f_146733_);
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_146733_ = tag.m_128451_("Age");
    }
}
