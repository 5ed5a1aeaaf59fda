// Stand-in for net.minecraft.world.entity.projectile.AbstractArrow: members the mod calls, written from its calls.
// It implements the mod's invoker mixin AbstractArrowHitInvokerMixin itself, as Mixin makes it do in the game.
package net.minecraft.world.entity.projectile;

import net.mcreator.themangonewadventmod.mixins.AbstractArrowHitInvokerMixin;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** An arrow-like projectile: flies, sticks in blocks, damages what it hits by speed times base damage. */
public abstract class AbstractArrow extends Projectile implements AbstractArrowHitInvokerMixin {
    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY;

        public static Pickup m_36808_(int i) { return i < 0 || i >= values().length ? DISALLOWED : values()[i]; }
    }

    protected boolean f_36703_;            // inGround
    protected int f_36704_;                // inGroundTime
    public Pickup f_36705_ = Pickup.DISALLOWED;   // pickup
    public Pickup pickup = Pickup.DISALLOWED;
    public int f_36706_;                   // shakeTime
    public int shakeTime;
    private double baseDamage = 2.0D;
    private int knockback;
    private byte pierceLevel;
    private boolean critArrow;
    private boolean shotFromCrossbow;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        m_5602_(shooter);
        if (shooter instanceof Player) { f_36705_ = Pickup.ALLOWED; pickup = Pickup.ALLOWED; }
    }

    // ---- settings ----
    public void m_36781_(double d) { this.baseDamage = d; }
    public void setBaseDamage(double d) { m_36781_(d); }
    public double m_36789_() { return baseDamage; }
    public double getBaseDamage() { return m_36789_(); }
    public void m_36735_(int k) { this.knockback = k; }
    public void setKnockback(int k) { m_36735_(k); }
    public int m_150123_() { return knockback; }
    public int getKnockback() { return m_150123_(); }
    public void m_36767_(byte p) { this.pierceLevel = p; }
    public void setPierceLevel(byte p) { m_36767_(p); }
    public byte m_36796_() { return pierceLevel; }
    public byte getPierceLevel() { return m_36796_(); }
    public void m_36762_(boolean b) { this.critArrow = b; }
    public void setCritArrow(boolean b) { m_36762_(b); }
    public boolean m_36792_() { return critArrow; }
    public boolean isCritArrow() { return m_36792_(); }
    public void m_36793_(boolean b) { this.shotFromCrossbow = b; }
    public void setShotFromCrossbow(boolean b) { m_36793_(b); }
    public boolean m_36795_() { return shotFromCrossbow; }
    public boolean shotFromCrossbow() { return m_36795_(); }
    public void m_36790_(boolean b) { this.f_19794_ = b; this.noPhysics = b; }
    public void setNoPhysics(boolean b) { m_36790_(b); }
    public boolean m_36797_() { return f_19794_; }
    public boolean isNoPhysics() { return m_36797_(); }
    /**
     * The sound is ignored in this stub, unlike the game, which stores it as the sound played when
     * the arrow lands in a block.
     */
    public void m_36740_(SoundEvent sound) { }
    public void setSoundEvent(SoundEvent sound) { m_36740_(sound); }

    protected abstract ItemStack m_7941_();
    protected ItemStack getPickupItem() { return m_7941_(); }
    /**
     * Gives null in this stub, while the game's arrow returns its arrow-hit sound.
     */
    protected SoundEvent m_7239_() { return null; }
    protected SoundEvent getDefaultHitGroundSoundEvent() { return m_7239_(); }
    protected float m_6882_() { return 0.6F; }
    protected float getWaterInertia() { return m_6882_(); }
    protected void m_7761_(LivingEntity target) { }
    protected void doPostHurtEffects(LivingEntity target) { m_7761_(target); }

    // ---- flight ----
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36706_ > 0) { f_36706_--; shakeTime = f_36706_; }
        if (f_36703_ && !f_19794_) {
            f_36704_++;
            m_6901_();
            return;
        }
        f_36704_ = 0;
        Vec3 pos = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 next = pos.m_82549_(motion);
        HitResult hit = null;
        if (!f_19794_) {
            HitResult block = m_9236_().m_45547_(new ClipContext(pos, next, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (block != null && block.m_6662_() != HitResult.Type.MISS) {
                next = block.m_82450_();
                hit = block;
            }
        }
        if (!m_213877_()) {
            EntityHitResult ent = m_6351_(pos, next);
            if (ent != null) hit = ent;
            if (hit != null && !f_19794_) hitWithEvent(hit);
        }
        if (m_213877_()) return;
        if (f_36703_) return;
        motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        m_37283_();
        float drag = m_20069_() ? m_6882_() : 0.99F;
        m_20256_(motion.m_82490_(drag));
        if (!m_20068_() && !f_19794_) {
            Vec3 v = m_20184_();
            m_20334_(v.f_82479_, v.f_82480_ - 0.05D, v.f_82481_);
        }
    }

    protected void m_6901_() {
        if (++life >= 1200) m_146870_();
    }
    protected void tickDespawn() { m_6901_(); }

    protected EntityHitResult m_6351_(Vec3 from, Vec3 to) {
        AABB area = m_20191_().m_82369_(m_20184_()).m_82400_(1.0D);
        return ProjectileUtil.m_37304_(m_9236_(), this, from, to, area, this::m_5603_);
    }
    protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) { return m_6351_(from, to); }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        double speed = m_20184_().m_82553_();
        int damage = (int) Math.ceil(Math.max(0.0D, Math.min(2.147483647E9D, speed * baseDamage)));
        if (critArrow) damage += f_19796_.m_188503_(damage / 2 + 2);
        Entity owner = m_19749_();
        DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
        if (owner instanceof LivingEntity lo) lo.m_21335_(target);
        if (target.m_6469_(source, (float) damage)) {
            if (target instanceof LivingEntity living) {
                if (knockback > 0) {
                    // Knockback here ignores the target's knockback resistance, which the game's
                    // arrow scales it by. Hits here also never set the target on fire and never
                    // remember entities already pierced.
                    Vec3 dir = m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(knockback * 0.6D);
                    if (dir.m_82556_() > 0.0D) living.m_5997_(dir.f_82479_, 0.1D, dir.f_82481_);
                }
                m_7761_(living);
            }
            if (pierceLevel <= 0) m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1D));
            m_146922_(m_146908_() + 180.0F);
            f_19859_ += 180.0F;
            if (!m_9236_().m_5776_() && m_20184_().m_82556_() < 1.0E-7D) {
                if (f_36705_ == Pickup.ALLOWED) m_5552_(m_7941_(), 0.1F);
                m_146870_();
            }
        }
    }

    /** AbstractArrowHitInvokerMixin's @Invoker("onHitEntity"). */
    @Override
    public void mango$invokeOnHitEntity(EntityHitResult res) { m_5790_(res); }

    /**
     * Unlike the game, this stub plays no sound on a block hit and keeps the crossbow flag. The
     * stuck arrow also never falls if the block goes away.
     */
    @Override
    protected void m_8060_(BlockHitResult hit) {
        Vec3 at = hit.m_82450_();
        Vec3 back = m_20184_().m_82541_().m_82490_(0.05D);
        m_6034_(at.f_82479_ - back.f_82479_, at.f_82480_ - back.f_82480_, at.f_82481_ - back.f_82481_);
        m_20256_(Vec3.f_82478_);
        f_36703_ = true;
        f_36706_ = 7;
        shakeTime = 7;
        critArrow = false;
        pierceLevel = 0;
    }

    // ---- pickup ----
    @Override
    public void m_6123_(Player player) {
        if (m_9236_().m_5776_() || (!f_36703_ && !f_19794_) || f_36706_ > 0) return;
        // The game also plays the pickup animation for the player here, while this stub only
        // removes the arrow.
        if (m_142470_(player)) m_146870_();
    }
    protected boolean m_142470_(Player player) {
        switch (f_36705_) {
            case ALLOWED: return player.m_150109_().m_36054_(m_7941_());
            case CREATIVE_ONLY: return player.m_150110_().f_35937_;
            default: return false;
        }
    }
    protected boolean tryPickup(Player player) { return m_142470_(player); }

    /**
     * Always true in this stub, while the game compares the distance against a range scaled from
     * the arrow's box size.
     */
    @Override
    public boolean m_6000_(double dx, double dy, double dz) { return true; }
    @Override
    public boolean m_6097_() { return false; }

    /**
     * The shake time and the crossbow flag are not saved here, unlike the game.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128376_("life", (short) life);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128344_("pickup", (byte) f_36705_.ordinal());
        tag.m_128347_("damage", baseDamage);
        tag.m_128379_("crit", critArrow);
        tag.m_128344_("PierceLevel", pierceLevel);
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        life = tag.m_128448_("life");
        f_36703_ = tag.m_128471_("inGround");
        if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage");
        f_36705_ = Pickup.m_36808_(tag.m_128445_("pickup"));
        pickup = f_36705_;
        critArrow = tag.m_128471_("crit");
        pierceLevel = tag.m_128445_("PierceLevel");
    }
}
