// Stand-in for net.minecraft.world.entity.TamableAnimal: members the mod calls, written from its calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * Owner, tameness and sitting are plain fields, neither saved to NBT nor synced. The game's
     * TamableAnimal keeps them in synced entity data and saves Owner and Sitting.
     */
    private java.util.UUID ownerUUID;
    private boolean tame;
    public java.util.UUID m_21805_() { return ownerUUID; }
    public java.util.UUID getOwnerUUID() { return m_21805_(); }
    public void m_21816_(java.util.UUID id) { this.ownerUUID = id; }
    public boolean m_21824_() { return tame; }
    public boolean isTame() { return m_21824_(); }
    public void m_7105_(boolean b) { this.tame = b; }
    public void setTame(boolean b) { m_7105_(b); }
    public void m_21828_(net.minecraft.world.entity.player.Player player) {
        m_7105_(true);
        m_21816_(player.m_20148_());
    }
    public void tame(net.minecraft.world.entity.player.Player player) { m_21828_(player); }
    private boolean orderedToSit;
    public boolean m_21827_() { return orderedToSit; }
    public void m_21839_(boolean b) { this.orderedToSit = b; }
    public LivingEntity m_269323_() {
        if (ownerUUID == null || !(m_9236_() instanceof net.minecraft.server.level.ServerLevel sl)) return null;
        Entity e = sl.m_8791_(ownerUUID);
        return e instanceof LivingEntity l ? l : null;
    }
    public boolean m_21830_(LivingEntity e) { return e != null && e.m_20148_().equals(ownerUUID); }
    public boolean isOwnedBy(LivingEntity e) { return m_21830_(e); }
}
