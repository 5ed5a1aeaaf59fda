// Stand-in for net.minecraft.world.entity.projectile.Projectile: members the mod calls, written from its calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

/** Something thrown or shot: keeps its owner, is shot along a direction, and calls the hit hooks. */
public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.m_20148_();
            this.cachedOwner = owner;
        } else {
            this.ownerUUID = null;
            this.cachedOwner = null;
        }
    }
    public void setOwner(Entity owner) { m_5602_(owner); }

    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID != null && m_9236_() instanceof ServerLevel sl) {
            cachedOwner = sl.m_8791_(ownerUUID);
            return cachedOwner;
        }
        return null;
    }
    public Entity getOwner() { return m_19749_(); }
    public boolean m_150171_(Entity e) { return e != null && ownerUUID != null && e.m_20148_().equals(ownerUUID); }
    public boolean ownedBy(Entity e) { return m_150171_(e); }

    /** Sets the motion along (x, y, z) at the given speed with a random spread; faces that way. */
    public void m_6686_(double x, double y, double z, float speed, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len < 1.0E-7D) len = 1.0D;
        double s = 0.0172275D * inaccuracy;
        Vec3 v = new Vec3(x / len + f_19796_.m_216328_(0.0D, s), y / len + f_19796_.m_216328_(0.0D, s), z / len + f_19796_.m_216328_(0.0D, s))
                .m_82490_(speed);
        m_20256_(v);
        m_37283_();
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }
    public void shoot(double x, double y, double z, float speed, float inaccuracy) { m_6686_(x, y, z, speed, inaccuracy); }

    public void m_37251_(Entity shooter, float pitch, float yaw, float roll, float speed, float inaccuracy) {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw), r = Math.toRadians(pitch + roll);
        double x = -Math.sin(w) * Math.cos(p);
        double y = -Math.sin(r);
        double z = Math.cos(w) * Math.cos(p);
        m_6686_(x, y, z, speed, inaccuracy);
        Vec3 sv = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(sv.f_82479_, shooter.m_20096_() ? 0.0D : sv.f_82480_, sv.f_82481_));
    }
    public void shootFromRotation(Entity shooter, float pitch, float yaw, float roll, float speed, float inaccuracy) {
        m_37251_(shooter, pitch, yaw, roll, speed, inaccuracy);
    }

    protected boolean m_5603_(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_()) return false;
        Entity owner = m_19749_();
        return owner == null || leftOwner || !owner.m_20365_(target);
    }
    protected boolean canHitEntity(Entity target) { return m_5603_(target); }

    /** A hit: ProjectileImpactEvent (cancel = no hit), then the entity or block hook. */
    protected void m_6532_(HitResult hit) {
        // The game also sends a projectile-land game event after a block hit, while this stub only
        // calls the hook.
        HitResult.Type t = hit.m_6662_();
        if (t == HitResult.Type.ENTITY) m_5790_((EntityHitResult) hit);
        else if (t == HitResult.Type.BLOCK) m_8060_((BlockHitResult) hit);
    }
    protected void onHit(HitResult hit) { m_6532_(hit); }
    protected boolean hitWithEvent(HitResult hit) {
        if (hit == null || hit.m_6662_() == HitResult.Type.MISS) return false;
        if (MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) return false;
        m_6532_(hit);
        return true;
    }
    protected void m_5790_(EntityHitResult hit) { }
    protected void onHitEntity(EntityHitResult hit) { m_5790_(hit); }
    protected void m_8060_(BlockHitResult hit) { }
    protected void onHitBlock(BlockHitResult hit) { m_8060_(hit); }

    @Override
    public void m_8119_() {
        // The game checks every pickable entity in the box stretched along the motion against the
        // owner's whole vehicle, and it sends a shoot game event on the first tick. This stub only
        // tests the owner's own box and sends no event.
        if (!leftOwner) {
            Entity owner = m_19749_();
            leftOwner = owner == null || !owner.m_20191_().m_82381_(m_20191_().m_82400_(1.0D));
        }
        super.m_6075_();
    }

    protected void m_37283_() {
        Vec3 v = m_20184_();
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, h)));
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
    }
    protected void updateRotation() { m_37283_(); }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        if (leftOwner) tag.m_128379_("LeftOwner", true);
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) { ownerUUID = tag.m_128342_("Owner"); cachedOwner = null; }
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
