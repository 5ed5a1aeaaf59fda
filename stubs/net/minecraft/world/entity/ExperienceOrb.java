// Stand-in for net.minecraft.world.entity.ExperienceOrb: members the mod calls, written from its calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Experience lying in the world, given to the player who touches it. */
public class ExperienceOrb extends Entity {
    public static final EntityType<ExperienceOrb> TYPE = new EntityType<>(ExperienceOrb::new, MobCategory.MISC,
            EntityDimensions.m_20395_(0.5F, 0.5F), false, "experience_orb");
    private int value;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(TYPE, level);
        m_6034_(x, y, z);
        this.value = value;
    }

    public int m_20801_() { return value; }
    public int getValue() { return m_20801_(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0.0D, -0.03D, 0.0D));
        if (++age >= 6000) m_146870_();
    }

    /**
     * Unlike the game: no pickup delay, Forge pickup event or Mending repair; the whole value goes
     * straight to the player.
     */
    @Override
    public void m_6123_(Player player) {
        if (m_9236_().m_5776_()) return;
        player.m_6756_(value);
        m_146870_();
    }
}
