// Stand-in for net.minecraft.world.entity.LightningBolt: members the mod calls, written from its calls.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** A lightning strike: hurts living entities near it, then goes. */
public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;
    private ServerPlayer cause;
    private float damage = 5.0F;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
    }

    public void m_20874_(boolean b) { this.visualOnly = b; }
    public void setVisualOnly(boolean b) { m_20874_(b); }
    public void m_20879_(ServerPlayer p) { this.cause = p; }
    public void setCause(ServerPlayer p) { m_20879_(p); }
    public ServerPlayer m_20873_() { return cause; }
    public void setDamage(float d) { this.damage = d; }
    public float getDamage() { return damage; }

    /**
     * Unlike the game: no fire is placed, and entities are simply hurt and set burning, with no
     * Forge struck-by-lightning event.
     */
    @Override
    public void m_8119_() {
        super.m_6075_();
        if (life == 2 && !visualOnly && !m_9236_().m_5776_()) {
            for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82377_(3.0D, 6.0D, 3.0D), x -> x.m_6084_())) {
                e.m_6469_(m_269291_().m_269264_(), damage);
                e.m_20254_(8);
            }
        }
        if (--life < 0) m_146870_();
    }
}
