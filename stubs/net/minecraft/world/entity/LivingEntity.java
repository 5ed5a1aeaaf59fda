// Stand-in for net.minecraft.world.entity.LivingEntity: members the mod calls, written from its calls.
// It implements the mod's accessor mixin LivingEntityHourglassAccessorMixin itself, as Mixin makes it do in the game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.mcreator.themangonewadventmod.mixins.LivingEntityHourglassAccessorMixin;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity implements LivingEntityHourglassAccessorMixin {
    private final AttributeMap attributes;
    private float health;
    private float absorption;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private ItemStack useItem = ItemStack.f_41583_;
    protected int f_20935_;                        // useItemRemaining
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Entity lastHurtMob;
    private int lastHurtMobTimestamp;
    private float lastHurt;
    private int arrowCount;
    private boolean dead;
    private float speed;

    public float f_20883_, f_20884_;               // yBodyRot, yBodyRotO
    public float yBodyRot, yBodyRotO;
    public float f_20885_, f_20886_;               // yHeadRot, yHeadRotO
    public float yHeadRot, yHeadRotO;
    public boolean f_20911_;                       // swinging
    public boolean swinging;
    public int f_20913_;                           // swingTime
    public int swingTime;
    public InteractionHand f_20912_;               // swingingArm
    public InteractionHand swingingArm;
    public float f_20921_, f_20920_;               // attackAnim, oAttackAnim
    public float attackAnim, oAttackAnim;
    public int f_20916_;                           // hurtTime
    public int hurtTime;
    public int f_20917_;                           // hurtDuration
    public int f_20919_;                           // deathTime
    public int deathTime;
    protected boolean f_20899_;                    // jumping
    public float f_20900_, f_20901_, f_20902_;     // xxa, yya, zza
    public float xxa, yya, zza;
    protected int f_20936_;                        // noJumpDelay
    public int f_20889_;                           // lastHurtByPlayerTime
    public float f_20891_;                         // walkDist-style animation speed

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = type == null ? null : DefaultAttributes.m_22297_(type);
        if (supplier == null) {
            // a type nobody gave attributes to: every generic attribute at its default
            supplier = m_21183_().m_22266_(Attributes.f_22277_).m_22266_(Attributes.f_22281_).m_22266_(Attributes.f_22282_)
                    .m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_).m_22266_(Attributes.f_22280_).m_22265_();
        }
        this.attributes = new AttributeMap(supplier);
        this.health = m_21233_();
        for (EquipmentSlot slot : EquipmentSlot.values()) equipment.put(slot, ItemStack.f_41583_);
        this.f_20883_ = m_146908_();
        this.f_20885_ = m_146908_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_)
                .m_22266_(net.minecraftforge.common.ForgeMod.SWIM_SPEED.get()).m_22266_(net.minecraftforge.common.ForgeMod.NAMETAG_DISTANCE.get())
                .m_22266_(net.minecraftforge.common.ForgeMod.ENTITY_GRAVITY.get()).m_22266_(net.minecraftforge.common.ForgeMod.STEP_HEIGHT_ADDITION.get());
    }
    public static AttributeSupplier.Builder createLivingAttributes() { return m_21183_(); }

    private final net.minecraft.world.entity.ai.Brain<?> brain = new net.minecraft.world.entity.ai.Brain<>();
    public net.minecraft.world.entity.ai.Brain<?> m_6274_() { return brain; }
    public net.minecraft.world.entity.ai.Brain<?> getBrain() { return m_6274_(); }

    @Override
    public boolean m_6087_() { return !m_213877_(); }
    @Override
    public boolean m_6094_() { return m_6084_() && !m_5833_() && !m_6147_(); }

    // ---- attributes, health ----
    public AttributeMap m_21204_() { return attributes; }
    public AttributeMap getAttributes() { return m_21204_(); }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }
    public AttributeInstance getAttribute(Attribute attribute) { return m_21051_(attribute); }
    /**
     * A missing attribute gives its default value here, while the game's attribute map throws an
     * IllegalArgumentException for one the entity lacks.
     */
    @Override
    public double m_21133_(Attribute attribute) { return attributes.m_22171_(attribute) ? attributes.m_22181_(attribute) : attribute.m_22082_(); }
    public double getAttributeValue(Attribute attribute) { return m_21133_(attribute); }
    public double m_21172_(Attribute attribute) { return attributes.m_22185_(attribute); }
    public double getAttributeBaseValue(Attribute attribute) { return m_21172_(attribute); }
    public float m_21223_() { return health; }
    public float getHealth() { return m_21223_(); }
    public void m_21153_(float h) { this.health = Math.max(0.0F, Math.min(h, m_21233_())); }
    public void setHealth(float h) { m_21153_(h); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float getMaxHealth() { return m_21233_(); }
    public float m_6103_() { return absorption; }
    public float getAbsorptionAmount() { return m_6103_(); }
    public void m_7911_(float a) { this.absorption = Math.max(0.0F, a); }
    public void setAbsorptionAmount(float a) { m_7911_(a); }
    public boolean m_21224_() { return health <= 0.0F; }
    public boolean isDeadOrDying() { return m_21224_(); }
    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; }
    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount > 0.0F && health > 0.0F) m_21153_(health + amount);
    }
    public void heal(float amount) { m_5634_(amount); }
    public MobType m_6336_() { return MobType.f_21640_; }
    public MobType getMobType() { return m_6336_(); }
    public boolean m_6162_() { return false; }
    public boolean isBaby() { return m_6162_(); }
    /**
     * Always false here, so ladders and vines never count, whereas the game checks the block at
     * the entity's feet.
     */
    public boolean m_6147_() { return false; }
    public boolean onClimbable() { return m_6147_(); }
    public boolean m_21255_() { return false; }
    public boolean isFallFlying() { return m_21255_(); }
    public boolean m_21254_() { return false; }
    public boolean isBlocking() { return m_21254_(); }
    public boolean m_203441_(FluidState fluid) { return false; }
    public boolean canStandOnFluid(FluidState fluid) { return m_203441_(fluid); }
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    public HumanoidArm getMainArm() { return m_5737_(); }
    public int m_21234_() { return arrowCount; }
    public void m_21317_(int n) { this.arrowCount = n; }
    public float m_6134_() { return m_6162_() ? 0.5F : 1.0F; }
    public float getScale() { return m_6134_(); }
    public float m_6100_() { return 1.0F; }
    public float m_6113_() { return speed; }
    public float getSpeed() { return m_6113_(); }
    public void m_7910_(float s) { this.speed = s; }
    public void setSpeed(float s) { m_7910_(s); }
    public void m_21564_(float z) { this.f_20902_ = z; this.zza = z; }
    public void m_21570_(float x) { this.f_20900_ = x; this.xxa = x; }
    public void m_21567_(float y) { this.f_20901_ = y; this.yya = y; }
    public void m_6862_(boolean j) { this.f_20899_ = j; }
    public void setJumping(boolean j) { m_6862_(j); }

    // ---- rotations ----
    @Override public float m_6080_() { return f_20885_; }
    @Override public void m_5616_(float f) { this.f_20885_ = f; this.yHeadRot = f; }
    @Override public void m_5618_(float f) { this.f_20883_ = f; this.yBodyRot = f; }

    // ---- last hurt ----
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public LivingEntity getLastHurtByMob() { return m_21188_(); }
    public void m_6703_(LivingEntity mob) { this.lastHurtByMob = mob; this.lastHurtByMobTimestamp = f_19797_; }
    public void setLastHurtByMob(LivingEntity mob) { m_6703_(mob); }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public int getLastHurtByMobTimestamp() { return m_21213_(); }
    public Entity m_21214_() { return lastHurtMob; }
    public Entity getLastHurtMob() { return m_21214_(); }
    public void m_21335_(Entity e) { this.lastHurtMob = e; this.lastHurtMobTimestamp = f_19797_; }
    public void setLastHurtMob(Entity e) { m_21335_(e); }
    public int m_21215_() { return lastHurtMobTimestamp; }
    public LivingEntity m_21232_() { return lastHurtByMob; }

    // ---- damage and death ----
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        if (m_9236_() == null || m_9236_().m_5776_()) return false;
        if (m_21224_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        // Unlike the game, having the Fire Resistance effect does not by itself stop fire-tagged
        // damage here.
        if (m_5825_() && source.m_269533_(net.minecraft.tags.DamageTypeTags.IS_FIRE)) return false;
        standInSyncInvulnerableTime();
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            standInSyncInvulnerableTime();
            m_6475_(source, amount);
            f_20916_ = 10;
            f_20917_ = 10;
            hurtTime = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof net.minecraft.world.entity.player.Player) f_20889_ = 100;
        f_19864_ = true;
        hurtMarked = true;
        Entity direct = source.m_7640_();
        Entity pusher = direct != null ? direct : attacker;
        if (pusher != null && pusher != this && !m_21224_()) {
            double dx = pusher.m_20185_() - m_20185_(), dz = pusher.m_20189_() - m_20189_();
            if (dx * dx + dz * dz < 1.0E-8D) { dx = (Math.random() - Math.random()) * 0.01D; dz = (Math.random() - Math.random()) * 0.01D; }
            m_147240_(0.4D, dx, dz);
        }
        // Unlike the game, no Totem of Undying can save the entity and no hurt or death sound
        // plays; a raised shield never blocks the hit either.
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    /** Armor, then the hurt and damage events, then absorption and health. */
    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return;
        amount = hurt.getAmount();
        if (amount <= 0.0F) return;
        // Only armor reduces the amount here: the Resistance effect and Protection enchantments,
        // applied next in the game, are skipped, and worn armor loses no durability.
        amount = m_21161_(source, amount);
        float afterAbsorption = Math.max(amount - absorption, 0.0F);
        m_7911_(absorption - (amount - afterAbsorption));
        LivingDamageEvent damage = new LivingDamageEvent(this, source, afterAbsorption);
        if (MinecraftForge.EVENT_BUS.post(damage)) return;
        afterAbsorption = damage.getAmount();
        if (afterAbsorption != 0.0F) m_21153_(health - afterAbsorption);
    }
    protected void actuallyHurt(DamageSource source, float amount) { m_6475_(source, amount); }

    /** Damage left after armor (plain armor rule). */
    protected float m_21161_(DamageSource source, float amount) {
        if (source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268490_)) return amount;
        float armor = (float) m_21133_(Attributes.f_22284_);
        float toughness = (float) m_21133_(Attributes.f_22285_);
        float f = 2.0F + toughness / 4.0F;
        float eff = Math.max(0.0F, Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / f)));
        return amount * (1.0F - eff / 25.0F);
    }

    /** Death: LivingDeathEvent (cancelable), then drops; the entity goes after its death ticks. */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (m_213877_() || dead) return;
        Entity killer = source.m_7639_();
        if (killer instanceof LivingEntity lk) lk.m_21335_(this);
        this.dead = true;
        if (m_9236_() != null && !m_9236_().m_5776_()) m_6668_(source);
    }
    public void die(DamageSource source) { m_6667_(source); }

    protected void m_6668_(DamageSource source) {
        List<net.minecraft.world.entity.item.ItemEntity> drops = new ArrayList<>();
        captureDrops = drops;
        // Looting is always 0 here, and neither the loot table nor the worn equipment drops as it
        // would in the game; only what m_7472_ adds is dropped.
        m_7472_(source, 0, f_20889_ > 0);
        captureDrops = null;
        LivingDropsEvent event = new LivingDropsEvent(this, source, drops, 0, f_20889_ > 0);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            for (net.minecraft.world.entity.item.ItemEntity item : event.getDrops()) m_9236_().m_7967_(item);
        }
        m_21226_();
    }
    private List<net.minecraft.world.entity.item.ItemEntity> captureDrops;
    @Override
    public net.minecraft.world.entity.item.ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (captureDrops != null && stack != null && !stack.m_41619_()) {
            net.minecraft.world.entity.item.ItemEntity item =
                    new net.minecraft.world.entity.item.ItemEntity(m_9236_(), m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
            item.m_32060_();
            captureDrops.add(item);
            return item;
        }
        return super.m_5552_(stack, yOffset);
    }
    protected void m_7472_(DamageSource source, int looting, boolean byPlayer) { }

    /** Drops the experience of a kill once: LivingExperienceDropEvent (cancel = none), then orbs. */
    public void m_21226_() {
        if (experienceDropped || !(m_9236_() instanceof net.minecraft.server.level.ServerLevel)) return;
        experienceDropped = true;
        if (!(f_20889_ > 0 || m_6149_())) return;
        net.minecraft.world.entity.player.Player killer = lastHurtByMob instanceof net.minecraft.world.entity.player.Player p ? p : null;
        net.minecraftforge.event.entity.living.LivingExperienceDropEvent event =
                new net.minecraftforge.event.entity.living.LivingExperienceDropEvent(this, killer, m_213860_());
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        int xp = event.getDroppedExperience();
        // The game splits the total into several orbs; here one orb carries it all, so 30
        // experience comes as a single orb of 30.
        if (xp > 0) m_9236_().m_7967_(new ExperienceOrb(m_9236_(), m_20185_(), m_20186_(), m_20189_(), xp));
    }
    public void dropExperience() { m_21226_(); }
    private boolean experienceDropped;
    public int m_213860_() { return 0; }
    public int getExperienceReward() { return m_213860_(); }
    protected boolean m_6149_() { return false; }
    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean byPlayer) { m_7472_(source, looting, byPlayer); }

    protected void m_6153_() {
        ++f_20919_;
        deathTime = f_20919_;
        if (f_20919_ >= 20 && !m_213877_()) m_142687_(Entity.RemovalReason.KILLED);
    }
    protected void tickDeath() { m_6153_(); }

    @Override
    public boolean m_142535_(float dist, float mult, DamageSource src) {
        LivingFallEvent event = new LivingFallEvent(this, dist, mult);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        dist = event.getDistance();
        mult = event.getDamageMultiplier();
        int dmg = (int) Math.ceil((dist - 3.0F) * mult);
        if (dmg > 0) {
            m_6469_(src != null ? src : m_269291_().m_268989_(), (float) dmg);
            return true;
        }
        return false;
    }

    public void m_147240_(double strength, double dx, double dz) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, dx, dz);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength();
        dx = event.getRatioX();
        dz = event.getRatioZ();
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0D) return;
        f_19812_ = true;
        hasImpulse = true;
        Vec3 v = m_20184_();
        double len = Math.sqrt(dx * dx + dz * dz);
        // With a near-zero direction the game still halves the horizontal motion and gives the
        // upward hop; here the motion stays unchanged.
        if (len < 1.0E-4D) return;
        double kx = dx / len * strength, kz = dz / len * strength;
        m_20334_(v.f_82479_ / 2.0D - kx, m_20096_() ? Math.min(0.4D, v.f_82480_ / 2.0D + strength) : v.f_82480_, v.f_82481_ / 2.0D - kz);
    }
    public void knockback(double strength, double dx, double dz) { m_147240_(strength, dx, dz); }

    public void m_6135_() {
        Vec3 v = m_20184_();
        // A fixed 0.42 here: the Jump Boost effect and block jump factors, such as honey, that the
        // game applies are ignored.
        m_20334_(v.f_82479_, 0.42D, v.f_82481_);
        if (m_20142_()) {
            float r = (float) Math.toRadians(m_146908_());
            m_20256_(m_20184_().m_82520_(-Math.sin(r) * 0.2D, 0.0D, Math.cos(r) * 0.2D));
        }
        f_19812_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }
    public void jumpFromGround() { m_6135_(); }

    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
        Vec3 to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        if (to.m_82554_(from) > 128.0D) return false;
        try {
            HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            return hit == null || hit.m_6662_() == HitResult.Type.MISS;
        } catch (RuntimeException e) {
            return true;
        }
    }
    public boolean hasLineOfSight(Entity other) { return m_142582_(other); }

    /**
     * Moves to the first ground at or below the target (down to the bottom of the world); fails, staying put,
     * where there is no ground or the entity would not fit there.
     */
    public boolean m_20984_(double nx, double ny, double nz, boolean particles) {
        Level level = m_9236_();
        net.minecraft.core.BlockPos pos = net.minecraft.core.BlockPos.m_274561_(nx, ny, nz);
        while (pos.m_123342_() > level.m_141937_() && !level.m_8055_(pos.m_7495_()).m_280296_()) pos = pos.m_7495_();
        if (pos.m_123342_() <= level.m_141937_()) return false;
        double ox = m_20185_(), oy = m_20186_(), oz = m_20189_();
        // Unlike the game, a spot in liquid is accepted, and the particles flag is ignored, so no
        // teleport particles show.
        m_6021_(nx, pos.m_123342_(), nz);
        if (level.m_45756_(this, m_20191_())) return true;
        m_6021_(ox, oy, oz);
        return false;
    }
    public boolean randomTeleport(double nx, double ny, double nz, boolean particles) { return m_20984_(nx, ny, nz, particles); }

    public boolean m_6779_(LivingEntity target) { return !(target instanceof net.minecraft.world.entity.player.Player p && (p.m_5833_() || p.m_7500_())); }
    public boolean canAttack(LivingEntity target) { return m_6779_(target); }

    // ---- effects ----
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    public Collection<MobEffectInstance> getActiveEffects() { return m_21220_(); }
    public Map<MobEffect, MobEffectInstance> m_21221_() { return activeEffects; }
    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() { return m_21221_(); }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public boolean hasEffect(MobEffect effect) { return m_21023_(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return m_21124_(effect); }
    public boolean m_7292_(MobEffectInstance inst) { return m_147207_(inst, null); }
    public boolean addEffect(MobEffectInstance inst) { return m_7292_(inst); }
    public boolean m_147207_(MobEffectInstance inst, Entity source) {
        if (!m_7301_(inst)) return false;
        MobEffectInstance old = activeEffects.get(inst.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, inst, source));
        if (old == null) {
            activeEffects.put(inst.m_19544_(), inst);
            m_142540_(inst, source);
            return true;
        }
        if (old.m_19558_(inst)) {
            m_141973_(old, true, source);
            return true;
        }
        return false;
    }
    public boolean addEffect(MobEffectInstance inst, Entity source) { return m_147207_(inst, source); }
    public void m_147215_(MobEffectInstance inst, Entity source) {
        if (!m_7301_(inst)) return;
        MobEffectInstance old = activeEffects.put(inst.m_19544_(), inst);
        if (old == null) m_142540_(inst, source);
        else m_141973_(inst, true, source);
    }
    public void forceAddEffect(MobEffectInstance inst, Entity source) { m_147215_(inst, source); }
    public boolean m_7301_(MobEffectInstance inst) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, inst);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Event.Result.DEFAULT) return event.getResult() == Event.Result.ALLOW;
        // The game also refuses Regeneration and Poison to undead mobs at this point; here any
        // effect the event leaves at DEFAULT is allowed.
        return true;
    }
    public boolean canBeAffected(MobEffectInstance inst) { return m_7301_(inst); }
    public boolean m_21195_(MobEffect effect) {
        if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect))) return false;
        MobEffectInstance inst = activeEffects.remove(effect);
        if (inst == null) return false;
        m_7285_(inst);
        return true;
    }
    public boolean removeEffect(MobEffect effect) { return m_21195_(effect); }
    public MobEffectInstance m_6234_(MobEffect effect) { return activeEffects.remove(effect); }
    public boolean m_21219_() {
        boolean any = false;
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
            if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, inst))) continue;
            activeEffects.remove(inst.m_19544_());
            m_7285_(inst);
            any = true;
        }
        return any;
    }
    public boolean removeAllEffects() { return m_21219_(); }
    protected void m_142540_(MobEffectInstance inst, Entity source) {
        if (!m_9236_().m_5776_()) inst.m_19544_().m_6385_(this, attributes, inst.m_19564_());
    }
    protected void m_141973_(MobEffectInstance inst, boolean reapply, Entity source) {
        if (reapply && !m_9236_().m_5776_()) {
            inst.m_19544_().m_6386_(this, attributes, inst.m_19564_());
            inst.m_19544_().m_6385_(this, attributes, inst.m_19564_());
        }
    }
    protected void m_7285_(MobEffectInstance inst) {
        if (!m_9236_().m_5776_()) inst.m_19544_().m_6386_(this, attributes, inst.m_19564_());
    }
    protected void m_21217_() {
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(inst.m_19544_()) != inst) continue;
            if (!inst.m_19552_(this, () -> m_141973_(inst, true, null))) {
                if (m_9236_().m_5776_()) continue;
                if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, inst))) continue;
                if (activeEffects.get(inst.m_19544_()) == inst) {
                    activeEffects.remove(inst.m_19544_());
                    m_7285_(inst);
                }
            }
        }
    }
    protected void tickEffects() { m_21217_(); }

    // ---- equipment and hands ----
    public ItemStack m_6844_(EquipmentSlot slot) { ItemStack s = equipment.get(slot); return s == null ? ItemStack.f_41583_ : s; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return m_6844_(slot); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { m_8061_(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return m_21120_(hand); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { m_21008_(hand, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack getMainHandItem() { return m_21205_(); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack getOffhandItem() { return m_21206_(); }
    public Iterable<ItemStack> m_6168_() {
        List<ItemStack> l = new ArrayList<>();
        for (EquipmentSlot s : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) l.add(m_6844_(s));
        return l;
    }
    public Iterable<ItemStack> getArmorSlots() { return m_6168_(); }
    public Iterable<ItemStack> m_6167_() { return List.of(m_21205_(), m_21206_()); }
    public Iterable<ItemStack> getHandSlots() { return m_6167_(); }
    public Iterable<ItemStack> m_20158_() {
        List<ItemStack> l = new ArrayList<>();
        for (EquipmentSlot s : EquipmentSlot.values()) l.add(m_6844_(s));
        return l;
    }
    public Iterable<ItemStack> getAllSlots() { return m_20158_(); }
    public boolean m_21055_(Item item) { return m_21093_(s -> s.m_41720_() == item); }
    public boolean isHolding(Item item) { return m_21055_(item); }
    public boolean m_21093_(Predicate<ItemStack> test) { return test.test(m_21205_()) || test.test(m_21206_()); }
    public boolean isHolding(Predicate<ItemStack> test) { return m_21093_(test); }
    /**
     * Empty here, so no break particles or sound reach clients, whereas the game broadcasts an
     * entity event for the broken slot.
     */
    public void m_21166_(EquipmentSlot slot) { }
    public void broadcastBreakEvent(EquipmentSlot slot) { m_21166_(slot); }
    public void m_21190_(InteractionHand hand) { m_21166_(hand == InteractionHand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND); }
    public void broadcastBreakEvent(InteractionHand hand) { m_21190_(hand); }

    /** Eats a food stack: one item is used up (not by creative players). */
    public ItemStack m_5584_(Level level, ItemStack food) {
        // Only the stack shrinks here: the eating sound and the food's effects, such as a golden
        // apple's, that the game applies do not happen.
        if (food.m_41614_()) {
            boolean creative = this instanceof net.minecraft.world.entity.player.Player p && p.m_150110_().f_35937_;
            if (!creative) food.m_41774_(1);
        }
        return food;
    }
    public ItemStack eat(Level level, ItemStack food) { return m_5584_(level, food); }

    // ---- swinging ----
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        // The fixed 3 is half the fixed swing duration; updateSelf is ignored and no swing packet
        // goes to clients, unlike the game.
        if (!f_20911_ || f_20913_ >= 3 || f_20913_ < 0) {
            f_20913_ = -1;
            f_20911_ = true;
            f_20912_ = hand;
            swingTime = -1; swinging = true; swingingArm = hand;
        }
    }
    public void swing(InteractionHand hand, boolean updateSelf) { m_21011_(hand, updateSelf); }
    public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }
    public void swing(InteractionHand hand) { m_6674_(hand); }
    /**
     * Always 6 here; in the game Haste shortens and Mining Fatigue lengthens the swing.
     */
    public int getCurrentSwingDuration() { return 6; }
    /** Advances the arm swing (called in the AI step). */
    protected void m_21203_() {
        int dur = getCurrentSwingDuration();
        if (f_20911_) {
            ++f_20913_;
            if (f_20913_ >= dur) { f_20913_ = 0; f_20911_ = false; }
        } else {
            f_20913_ = 0;
        }
        swinging = f_20911_; swingTime = f_20913_;
        f_20920_ = f_20921_;
        f_20921_ = (float) f_20913_ / (float) dur;
        oAttackAnim = f_20920_; attackAnim = f_20921_;
    }
    public float m_21324_(float partial) {
        float d = f_20921_ - f_20920_;
        if (d < 0.0F) d += 1.0F;
        return f_20920_ + d * partial;
    }
    public float getAttackAnim(float partial) { return m_21324_(partial); }

    // ---- LivingEntityHourglassAccessorMixin: the fields its @Accessor names ----
    @Override public boolean hourglass$getSwinging() { return f_20911_; }
    @Override public void hourglass$setSwinging(boolean b) { f_20911_ = b; swinging = b; }
    @Override public InteractionHand hourglass$getSwingingArm() { return f_20912_; }
    @Override public void hourglass$setSwingingArm(InteractionHand hand) { f_20912_ = hand; swingingArm = hand; }
    @Override public int hourglass$getSwingTime() { return f_20913_; }
    @Override public void hourglass$setSwingTime(int t) { f_20913_ = t; swingTime = t; }
    @Override public float hourglass$getAttackAnim() { return f_20921_; }
    @Override public void hourglass$setAttackAnim(float f) { f_20921_ = f; attackAnim = f; }
    @Override public float hourglass$getOldAttackAnim() { return f_20920_; }
    @Override public void hourglass$setOldAttackAnim(float f) { f_20920_ = f; oAttackAnim = f; }
    @Override public void hourglass$setUseItemRemaining(int t) { f_20935_ = t; useItemRemaining = t; }

    // ---- using items ----
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public boolean isUsingItem() { return m_6117_(); }
    public ItemStack m_21211_() { return useItem; }
    public ItemStack getUseItem() { return m_21211_(); }
    public int m_21212_() { return f_20935_; }
    public int getUseItemRemainingTicks() { return m_21212_(); }
    public int m_21252_() { return m_6117_() ? useItem.m_41779_() - f_20935_ : 0; }
    public int getTicksUsingItem() { return m_21252_(); }
    @Override public InteractionHand m_7655_() { return usedHand; }
    public InteractionHand getUsedItemHand() { return m_7655_(); }
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        // Unlike Forge, no LivingEntityUseItemEvent.Start is posted, so listeners can neither
        // change the duration nor cancel the use.
        f_20935_ = stack.m_41779_();
        useItemRemaining = f_20935_;
        usedHand = hand;
    }
    public void startUsingItem(InteractionHand hand) { m_6672_(hand); }
    protected void m_21329_() {
        if (!m_6117_()) return;
        ItemStack inHand = m_21120_(usedHand);
        // The game keeps the use going while the hand holds the same item, taking up a new stack
        // of it; here any other stack object stops it. No LivingEntityUseItemEvent.Tick is posted.
        if (inHand != useItem) { m_5810_(); return; }
        useItem.m_41731_(m_9236_(), this, f_20935_);
        if (--f_20935_ <= 0 && !m_9236_().m_5776_()) m_8095_();
        useItemRemaining = f_20935_;
    }
    protected void updatingUsingItem() { m_21329_(); }
    protected void m_8095_() {
        if (!m_6117_()) return;
        ItemStack copy = useItem.m_41777_();
        ItemStack result = useItem.m_41671_(m_9236_(), this);
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, copy, f_20935_, result);
        MinecraftForge.EVENT_BUS.post(event);
        result = event.getResultStack();
        if (result != useItem) m_21008_(usedHand, result);
        m_5810_();
    }
    protected void completeUsingItem() { m_8095_(); }
    public void m_21253_() {
        // No LivingEntityUseItemEvent.Stop is posted first, so, unlike Forge, the release cannot
        // be cancelled.
        if (m_6117_()) useItem.m_41674_(m_9236_(), this, f_20935_);
        m_5810_();
    }
    public void releaseUsingItem() { m_21253_(); }
    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        f_20935_ = 0;
        useItemRemaining = 0;
    }
    public void stopUsingItem() { m_5810_(); }

    // ---- ticking ----
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        m_6075_();
        if (!m_213877_()) {
            m_21329_();
            m_8107_();
        }
        f_20886_ = f_20885_; yHeadRotO = f_20886_; yHeadRot = f_20885_;
        f_20884_ = f_20883_; yBodyRotO = f_20884_; yBodyRot = f_20883_;
    }

    /** Equipment changed since the last tick: the old stack's attribute modifiers go, the new one's come. */
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    /**
     * Unlike Forge, no LivingEquipmentChangeEvent is posted for a changed slot.
     */
    protected void standInDetectEquipmentChanges() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = m_6844_(slot);
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            if (before == now || ItemStack.m_41728_(before, now)) continue;
            if (!before.m_41619_()) attributes.m_22161_(before.m_41638_(slot));
            if (!now.m_41619_()) attributes.m_22178_(now.m_41638_(slot));
            lastEquipment.put(slot, now.m_41777_());
        }
    }

    private void livingBaseTick() {
        boolean server = m_9236_() != null && !m_9236_().m_5776_();
        if (server) standInDetectEquipmentChanges();
        if (f_20916_ > 0) f_20916_--;
        hurtTime = f_20916_;
        if (f_20889_ > 0) f_20889_--;
        // The game's base tick also handles drowning, suffocation in blocks and forgetting the
        // attacker after 100 ticks or once it dies; none of that happens here.
        if (!server) return;
        if (m_21224_()) {
            if (!dead) m_6667_(m_269291_().m_269264_());
            m_6153_();
        }
        m_21217_();
        // Curios: equip/unequip hooks, modifiers and curioTick of worn curios.
        top.theillusivec4.curios.api.CuriosApi.tickCurios(this);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        livingBaseTick();
    }

    @Override
    public void m_6074_() { m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE); }

    public void m_8107_() {
        if (f_20936_ > 0) f_20936_--;
        if (m_21224_()) {
            f_20899_ = false; f_20900_ = 0.0F; f_20902_ = 0.0F;
        } else if (m_6142_()) {
            m_6140_();
        }
        // In the game, letting go of jump resets the delay to 0 and jumping in water or lava swims
        // up; here the delay only counts down.
        if (f_20899_ && m_20096_() && f_20936_ == 0) {
            m_6135_();
            f_20936_ = 10;
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        if (!(this instanceof Mob mob && mob.m_21525_())) {   // a mob without AI does not move at all
            m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
        }
        m_6138_();
    }
    public void aiStep() { m_8107_(); }
    protected boolean m_6142_() { return !m_9236_().m_5776_(); }
    protected void m_6140_() { }
    protected void serverAiStep() { m_6140_(); }
    protected void m_6138_() { }
    protected void pushEntities() { m_6138_(); }
    protected void m_7324_(Entity other) { other.m_7334_(this); }
    protected void doPush(Entity other) { m_7324_(other); }

    /** Plain walking: input turned by yaw, gravity, friction. */
    public void m_7023_(Vec3 input) {
        double gravity = m_20068_() ? 0.0D : 0.08D;
        // Friction is the same for every block, so ice is no slipperier; the game's Slow Falling,
        // Levitation, fluid and elytra movement do not apply here.
        float friction = m_20096_() ? 0.546F : 0.91F;
        float spd = m_20096_() ? m_6113_() * 0.21600002F / (0.546F * 0.546F * 0.546F) : 0.02F;
        double len = input.m_82556_();
        Vec3 v = m_20184_();
        if (len > 1.0E-7D) {
            Vec3 in = (len > 1.0D ? input.m_82541_() : input).m_82490_(spd);
            double s = Math.sin(Math.toRadians(m_146908_())), c = Math.cos(Math.toRadians(m_146908_()));
            v = v.m_82520_(in.f_82479_ * c - in.f_82481_ * s, in.f_82480_, in.f_82481_ * c + in.f_82479_ * s);
            m_20256_(v);
        }
        m_6478_(MoverType.SELF, m_20184_());
        v = m_20184_();
        m_20334_(v.f_82479_ * friction, (v.f_82480_ - gravity) * 0.98D, v.f_82481_ * friction);
    }
    public void travel(Vec3 input) { m_7023_(input); }

    // ---- sounds ----
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }
    protected float m_6121_() { return 1.0F; }
    /**
     * Null here unless overridden; the game's base class gives its generic hurt sound instead.
     */
    public SoundEvent getHurtSound(DamageSource source) { return m_7975_(source); }

    // ---- saving ----
    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        // Unlike the game, attributes are not written, so attribute changes made at run time are
        // gone after a reload.
        tag.m_128350_("Health", health);
        tag.m_128350_("AbsorptionAmount", absorption);
        tag.m_128376_("HurtTime", (short) f_20916_);
        tag.m_128376_("DeathTime", (short) f_20919_);
        if (!activeEffects.isEmpty()) {
            net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
            for (MobEffectInstance inst : activeEffects.values()) list.add(inst.m_19555_(new CompoundTag()));
            tag.m_128365_("ActiveEffects", list);
        }
        return super.m_20240_(tag);
    }
    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        // The game loads health through setHealth, clamping it to the maximum; here the stored
        // value is taken as it is.
        if (tag.m_128441_("Health")) this.health = tag.m_128457_("Health");
        this.absorption = tag.m_128457_("AbsorptionAmount");
        this.f_20916_ = tag.m_128448_("HurtTime");
        this.f_20919_ = tag.m_128448_("DeathTime");
        if (tag.m_128441_("ActiveEffects")) {
            net.minecraft.nbt.ListTag list = tag.m_128437_("ActiveEffects", 10);
            for (int i = 0; i < list.size(); i++) {
                MobEffectInstance inst = MobEffectInstance.m_19560_(list.m_128728_(i));
                if (inst != null) activeEffects.put(inst.m_19544_(), inst);
            }
        }
    }
}
