// Stand-in for net.minecraft.world.entity.monster.Spider: members the mod calls, written from its calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Spider extends Monster {
    public Spider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }

    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_33815_() {
        return Monster.m_33035_().m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_, 16.0D)
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_, 0.3D);
    }
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createAttributes() { return m_33815_(); }
    /**
     * A plain field here; in Minecraft the climbing state is a bit in the spider's synced entity
     * data.
     */
    private boolean climbing;
    public boolean m_33816_() { return climbing; }
    public boolean isClimbing() { return m_33816_(); }
    public void m_33819_(boolean b) { this.climbing = b; }
    public void setClimbing(boolean b) { m_33819_(b); }
    @Override
    public boolean m_6147_() { return climbing; }
    @Override
    public net.minecraft.world.entity.MobType m_6336_() { return net.minecraft.world.entity.MobType.f_21642_; }
}
