// Stand-in for net.minecraft.world.entity.Mob: members the mod calls, written from its calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/**
 * Imitates the game's Mob with public goal and target selectors, look and move controls,
 * navigation, a target guarded by Forge's change-target event, and no-AI, persistence and
 * aggression flags. Several game steps are cut down here, as noted where they occur.
 */
public abstract class Mob extends LivingEntity {
    public GoalSelector f_21345_;                  // goalSelector
    public GoalSelector f_21346_;                  // targetSelector
    protected LookControl f_21365_;                // lookControl
    protected MoveControl f_21342_;                // moveControl
    protected PathNavigation f_21344_;             // navigation
    protected int f_21364_;                        // xpReward
    private final Sensing sensing;
    private LivingEntity target;
    private boolean noAi;
    private boolean persistenceRequired;
    private boolean aggressive;
    private MobSpawnType spawnType;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.sensing = new Sensing(this);
        this.f_21344_ = m_6037_(level);
        if (level != null && !level.m_5776_()) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }
    public static AttributeSupplier.Builder createMobAttributes() { return m_21552_(); }

    /**
     * Always allows the spawn, unlike the game's rule, which requires a spawner reason or a valid
     * spawn block under the position.
     */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return true;
    }
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return m_217057_(type, level, reason, pos, random);
    }

    protected void m_8099_() { }
    protected void registerGoals() { m_8099_(); }
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    protected PathNavigation createNavigation(Level level) { return m_6037_(level); }

    // ---- spawning ----
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        // Only records the spawn reason. The game's version also adds a random follow-range bonus
        // and may make the mob left-handed.
        this.spawnType = reason;
        return data;
    }
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        return m_6518_(level, difficulty, reason, data, tag);
    }
    public MobSpawnType getSpawnType() { return spawnType; }
    public boolean m_6785_(double distSq) { return true; }
    public boolean removeWhenFarAway(double distSq) { return m_6785_(distSq); }
    public void m_21530_() { this.persistenceRequired = true; }
    public void setPersistenceRequired() { m_21530_(); }
    public boolean m_21532_() { return persistenceRequired; }
    public boolean isPersistenceRequired() { return m_21532_(); }
    public void m_21409_(EquipmentSlot slot, float chance) { }   // nothing drops equipment here
    public void setDropChance(EquipmentSlot slot, float chance) { m_21409_(slot, chance); }

    /** Replaces this mob by a new one of another type at the same place. */
    public <T extends Mob> T m_21406_(EntityType<T> type, boolean keepEquipment) {
        // Copies only position, custom name and, if asked, equipment. The game's convertTo also
        // carries over baby state, the no-AI flag, persistence and invulnerability.
        if (m_213877_()) return null;
        T other = type.m_20615_(m_9236_());
        if (other == null) return null;
        other.m_20359_(this);
        other.m_6593_(m_7770_());
        if (keepEquipment) for (EquipmentSlot s : EquipmentSlot.values()) other.m_8061_(s, m_6844_(s).m_41777_());
        m_9236_().m_7967_(other);
        m_146870_();
        return other;
    }
    public <T extends Mob> T convertTo(EntityType<T> type, boolean keepEquipment) { return m_21406_(type, keepEquipment); }

    // ---- target and controls ----
    public LivingEntity m_5448_() { return target; }
    public LivingEntity getTarget() { return m_5448_(); }
    @Override
    public void m_6710_(LivingEntity newTarget) {
        if (newTarget == target) return;
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, newTarget, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        this.target = event.getNewTarget();
    }
    public void setTarget(LivingEntity newTarget) { m_6710_(newTarget); }
    public PathNavigation m_21573_() { return f_21344_; }
    public PathNavigation getNavigation() { return m_21573_(); }
    public LookControl m_21563_() { return f_21365_; }
    public LookControl getLookControl() { return m_21563_(); }
    public MoveControl m_21566_() { return f_21342_; }
    public MoveControl getMoveControl() { return m_21566_(); }
    public Sensing m_21574_() { return sensing; }
    public Sensing getSensing() { return m_21574_(); }
    public boolean m_21525_() { return noAi; }
    public boolean isNoAi() { return m_21525_(); }
    public void m_21557_(boolean b) { this.noAi = b; }
    public void setNoAi(boolean b) { m_21557_(b); }
    public boolean m_5912_() { return aggressive; }
    public boolean isAggressive() { return m_5912_(); }
    public void m_21561_(boolean b) { this.aggressive = b; }
    public void setAggressive(boolean b) { m_21561_(b); }
    public int m_8085_() { return 40; }
    public int m_8132_() { return 75; }
    public int m_8102_() { return 10; }

    public void m_21391_(Entity other, float maxYaw, float maxPitch) {
        double dx = other.m_20185_() - m_20185_();
        double dz = other.m_20189_() - m_20189_();
        // Aims at the other's eye height for every entity. The game uses the middle of the
        // bounding box when the other is not a living entity.
        double dy = other.m_20188_() - m_20188_();
        double h = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, h));
        m_146926_(rotlerp(m_146909_(), pitch, maxPitch));
        m_146922_(rotlerp(m_146908_(), yaw, maxYaw));
    }
    public void lookAt(Entity other, float maxYaw, float maxPitch) { m_21391_(other, maxYaw, maxPitch); }
    private static float rotlerp(float from, float to, float max) {
        float d = to - from;
        while (d < -180.0F) d += 360.0F;
        while (d >= 180.0F) d -= 360.0F;
        d = Math.max(-max, Math.min(max, d));
        return from + d;
    }

    public void stopInPlace() {
        m_21573_().m_26573_();
        m_21567_(0.0F);
        m_21570_(0.0F);
        m_7910_(0.0F);
        m_21564_(0.0F);
    }

    // ---- AI step: sensing, target and goal selectors, navigation, controls ----
    @Override
    protected boolean m_6142_() { return super.m_6142_() && !noAi; }
    @Override
    protected void m_6140_() {
        // Runs each selector and control fully every tick. The game's Mob runs full goal updates
        // only on alternate ticks, only ticks running goals on the others, and also ticks a jump
        // control.
        sensing.m_26789_();
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        m_8024_();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
    }
    protected void m_8024_() { }

    @Override
    public int m_213860_() { return f_21364_; }
    protected void customServerAiStep() { m_8024_(); }

    // ---- attacking ----
    public boolean m_7327_(Entity target) {
        // Damage and knockback come from attributes alone. The game also adds the held item's
        // enchantment damage, enchantment knockback and fire aspect.
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knock = (float) m_21133_(Attributes.f_22282_);
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hit) {
            if (knock > 0.0F && target instanceof LivingEntity living) {
                double r = Math.toRadians(m_146908_());
                living.m_147240_(knock * 0.5F, Math.sin(r), -Math.cos(r));
                m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }
            m_21335_(target);
        }
        return hit;
    }
    public boolean doHurtTarget(Entity target) { return m_7327_(target); }

    // ---- interaction ----
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Goes straight to mobInteract for a living mob, skipping the game's leash and name tag
        // handling.
        if (!m_6084_()) return InteractionResult.PASS;
        return m_6071_(player, hand);
    }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return m_6071_(player, hand); }

    // ---- sounds ----
    protected SoundEvent m_7515_() { return null; }
    protected SoundEvent getAmbientSound() { return m_7515_(); }
    public int m_8100_() { return 80; }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        // Saves only these two flags. The game's Mob also stores equipment drop chances, loot
        // pickup, leash and handedness.
        tag.m_128379_("NoAI", noAi);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        return super.m_20240_(tag);
    }
    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        this.noAi = tag.m_128471_("NoAI");
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
