// Stand-in for net.minecraft.world.entity.player.Player: members the mod calls, written from its calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    /** The entity type players are made with. */
    public static final EntityType<Player> TYPE = EntityType.f_20532_;
    static {
        net.minecraft.world.entity.ai.attributes.DefaultAttributes.put(TYPE, m_36340_().m_22265_());
    }

    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData f_36097_ = new FoodData();               // foodData
    private final ItemCooldowns cooldowns;
    private final GameProfile gameProfile;
    public final InventoryMenu f_36095_;                          // inventoryMenu
    public AbstractContainerMenu f_36096_;                        // containerMenu
    public FishingHook f_36083_;                                  // fishing
    public FishingHook fishing;
    public int f_36078_;                                          // experienceLevel
    public int f_36079_;                                          // totalExperience
    public float f_36080_;                                        // experienceProgress
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    protected int f_36085_;                                       // attackStrengthTicker
    private Pose forcedPose;

    public Player(Level level, BlockPos pos, float yaw, GameProfile profile) {
        super(TYPE, level);
        this.gameProfile = profile;
        if (profile != null && profile.getId() != null) this.uuid = profile.getId();
        this.cooldowns = m_7478_();
        this.f_36095_ = new InventoryMenu(inventory, level == null || !level.m_5776_(), this);
        this.f_36096_ = f_36095_;
        m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D, yaw, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D)
                .m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }
    public static AttributeSupplier.Builder createAttributes() { return m_36340_(); }

    protected ItemCooldowns m_7478_() { return new ItemCooldowns(); }
    protected ItemCooldowns createItemCooldowns() { return m_7478_(); }

    // ---- state ----
    public Inventory m_150109_() { return inventory; }
    /** Forge gives every player an item handler over its whole inventory (main, armor, off hand), after any attached capability. */
    @Override
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> cap, net.minecraft.core.Direction side) {
        // Forge's Player answers this capability before attached ones, only while alive, and by
        // side (null: whole inventory, vertical: main slots, horizontal: armor and offhand); this
        // stub asks attached ones first and gives the whole inventory for any side.
        net.minecraftforge.common.util.LazyOptional<T> attached = super.getCapability(cap, side);
        if (attached.isPresent() || cap != net.minecraftforge.common.capabilities.ForgeCapabilities.ITEM_HANDLER) return attached;
        return net.minecraftforge.common.util.LazyOptional.of(() -> new net.minecraftforge.items.wrapper.InvWrapper(inventory)).cast();
    }
    public Inventory getInventory() { return m_150109_(); }
    public Abilities m_150110_() { return abilities; }
    public Abilities getAbilities() { return m_150110_(); }
    public FoodData m_36324_() { return f_36097_; }
    public FoodData getFoodData() { return m_36324_(); }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public ItemCooldowns getCooldowns() { return m_36335_(); }
    public GameProfile m_36316_() { return gameProfile; }
    public GameProfile getGameProfile() { return m_36316_(); }
    public Pose getForcedPose() { return forcedPose; }
    public void setForcedPose(Pose pose) { this.forcedPose = pose; if (pose != null) m_20124_(pose); }
    public abstract boolean m_7500_();
    public boolean isCreative() { return m_7500_(); }
    @Override public abstract boolean m_5833_();
    /**
     * Always true here; Minecraft reads each part from the player's synced skin-customisation
     * flags.
     */
    public boolean m_36170_(PlayerModelPart part) { return true; }
    public boolean isModelPartShown(PlayerModelPart part) { return m_36170_(part); }
    public boolean m_7578_() { return true; }
    public boolean m_36337_() { return false; }
    public boolean m_36325_() { return m_21223_() > 0.0F && m_21223_() < m_21233_(); }
    public boolean isHurt() { return m_36325_(); }
    /**
     * In Minecraft an invulnerable player can always eat; this stub forbids eating while
     * invulnerable.
     */
    public boolean m_36391_(boolean canAlwaysEat) { return !abilities.f_35934_ && (canAlwaysEat || f_36097_.m_38721_()); }
    public boolean canEat(boolean canAlwaysEat) { return m_36391_(canAlwaysEat); }
    public boolean m_36341_() { return m_6144_(); }
    public boolean isSecondaryUseActive() { return m_36341_(); }
    public void m_6885_() { }
    public void onUpdateAbilities() { m_6885_(); }

    @Override
    public Component m_7755_() { return Component.m_237113_(gameProfile == null ? "Player" : gameProfile.getName()); }
    @Override
    public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    // ---- equipment lives in the inventory ----
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return inventory.m_36056_();
            case OFFHAND: return inventory.f_35976_.get(0);
            default: return inventory.f_35975_.get(slot.m_20749_());
        }
    }
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (stack == null) stack = ItemStack.f_41583_;
        switch (slot) {
            case MAINHAND: inventory.f_35974_.set(inventory.f_35977_, stack); break;
            case OFFHAND: inventory.f_35976_.set(0, stack); break;
            default: inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }
    public boolean addItem(ItemStack stack) { return m_36356_(stack); }
    /** The player throws a stack (Forge's onPlayerTossEvent): ItemTossEvent, canceled = nothing dropped (null). */
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        // With Forge, Minecraft's two-argument drop takes whether to record the thrower and always
        // throws forward; this stub uses the flag as the random scatter.
        ItemEntity item = itemToDrop(stack, randomly);
        if (item == null || MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.item.ItemTossEvent(item, this))) return null;
        if (!m_9236_().m_5776_()) m_9236_().m_7967_(item);
        return item;
    }
    public ItemEntity drop(ItemStack stack, boolean randomly) { return m_36176_(stack, randomly); }
    public ItemEntity m_7197_(ItemStack stack, boolean randomly, boolean traceItem) {
        ItemEntity item = itemToDrop(stack, randomly);
        // traceItem is ignored here; Minecraft sets the player as the item's thrower when it is
        // true.
        if (item != null && !m_9236_().m_5776_()) m_9236_().m_7967_(item);
        return item;
    }
    private ItemEntity itemToDrop(ItemStack stack, boolean randomly) {
        if (stack == null || stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        item.m_32010_(40);
        if (randomly) {
            float f = f_19796_.m_188501_() * 0.5F, g = f_19796_.m_188501_() * 6.2831855F;
            item.m_20334_(-Math.sin(g) * f, 0.2D, Math.cos(g) * f);
        } else {
            net.minecraft.world.phys.Vec3 look = m_20154_();
            item.m_20334_(look.f_82479_ * 0.3D, look.f_82480_ * 0.3D + 0.1D, look.f_82481_ * 0.3D);
        }
        return item;
    }
    public ItemEntity drop(ItemStack stack, boolean randomly, boolean traceItem) { return m_7197_(stack, randomly, traceItem); }
    /** The ammunition a weapon would shoot: held first, then the inventory; creative players always have an arrow. */
    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof net.minecraft.world.item.ProjectileWeaponItem pw)) return ItemStack.f_41583_;
        java.util.function.Predicate<ItemStack> held = pw.m_6442_();
        if (held.test(m_21206_())) return m_21206_();
        if (held.test(m_21205_())) return m_21205_();
        java.util.function.Predicate<ItemStack> any = pw.m_6437_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack s = inventory.m_8020_(i);
            if (!s.m_41619_() && any.test(s)) return s;
        }
        return abilities.f_35937_ ? new ItemStack(net.minecraft.world.item.Items.f_42412_) : ItemStack.f_41583_;
    }
    public ItemStack getProjectile(ItemStack weapon) { return m_6298_(weapon); }
    /** How fast the player digs a block: the main-hand tool's speed, then PlayerEvent.BreakSpeed (canceled = -1). */
    public float getDigSpeed(net.minecraft.world.level.block.state.BlockState state, BlockPos pos) {
        ItemStack tool = m_21205_();
        // Minecraft also applies Efficiency, Haste, Mining Fatigue and the underwater and
        // off-ground slowdowns before the event; this stub uses only the tool's speed.
        float speed = tool == null || tool.m_41619_() ? 1.0F : Math.max(1.0F, tool.m_41691_(state));
        net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed event = new net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed(this, state, speed, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }
    @Override
    public ItemStack m_5584_(Level level, ItemStack food) {
        f_36097_.m_38712_(food.m_41720_(), food);
        return super.m_5584_(level, food);
    }
    public ItemStack eat(Level level, ItemStack food) { return m_5584_(level, food); }
    public void m_36399_(float exhaustion) {
        if (!abilities.f_35934_ && !m_9236_().m_5776_()) f_36097_.m_38703_(exhaustion);
    }
    public void causeFoodExhaustion(float exhaustion) { m_36399_(exhaustion); }

    // ---- experience ----
    public void m_6756_(int points) {
        f_36080_ += (float) points / (float) m_36323_();
        f_36079_ = Math.max(0, f_36079_ + points);
        while (f_36080_ < 0.0F) {
            float f = f_36080_ * m_36323_();
            if (f_36078_ > 0) { m_6749_(-1); f_36080_ = 1.0F + f / m_36323_(); }
            else { m_6749_(-1); f_36080_ = 0.0F; }
        }
        while (f_36080_ >= 1.0F) {
            f_36080_ = (f_36080_ - 1.0F) * m_36323_();
            m_6749_(1);
            f_36080_ /= m_36323_();
        }
        syncXp();
    }
    public void giveExperiencePoints(int points) { m_6756_(points); }
    public void m_6749_(int levels) {
        f_36078_ += levels;
        if (f_36078_ < 0) { f_36078_ = 0; f_36080_ = 0.0F; f_36079_ = 0; }
        syncXp();
    }
    public void giveExperienceLevels(int levels) { m_6749_(levels); }
    public int m_36323_() {
        if (f_36078_ >= 30) return 112 + (f_36078_ - 30) * 9;
        return f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }
    public int getXpNeededForNextLevel() { return m_36323_(); }
    private void syncXp() { experienceLevel = f_36078_; totalExperience = f_36079_; experienceProgress = f_36080_; }

    // ---- messages ----
    public void m_5661_(Component message, boolean actionBar) { }
    public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }
    public void m_36246_(Object stat) { }
    public void awardStat(Object stat) { m_36246_(stat); }
    public void m_36220_(net.minecraft.resources.ResourceLocation stat) { }

    // ---- attacking ----
    public float m_36403_(float partial) {
        float delay = (float) (1.0D / m_21133_(Attributes.f_22283_) * 20.0D);
        return Math.max(0.0F, Math.min(1.0F, (f_36085_ + partial) / delay));
    }
    public float getAttackStrengthScale(float partial) { return m_36403_(partial); }
    public void m_36334_() { f_36085_ = 0; }
    public void resetAttackStrengthTicker() { m_36334_(); }

    /** Attack: AttackEntityEvent (cancelable), then damage by the attack-damage attribute, knockback, crits and the held item's hurtEnemy. */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        // Far shorter than Minecraft's attack: no enchantment damage bonus, sweeping or Fire
        // Aspect, and crits here ignore climbing, water, blindness and sprinting.
        if (!target.m_6097_() && !(target instanceof LivingEntity)) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        float scale = m_36403_(0.5F);
        damage *= 0.2F + scale * scale * 0.8F;
        boolean crit = scale > 0.9F && f_19789_ > 0.0F && !m_20096_() && !m_20159_();
        if (crit) damage *= 1.5F;
        m_36334_();
        boolean hit = target.m_6469_(m_269291_().m_269075_(this), damage);
        if (hit) {
            float knock = (float) m_21133_(Attributes.f_22282_) + (m_20142_() && scale > 0.9F ? 1.0F : 0.0F);
            if (knock > 0.0F && target instanceof LivingEntity living) {
                double r = Math.toRadians(m_146908_());
                living.m_147240_(knock * 0.5F, Math.sin(r), -Math.cos(r));
            }
            if (crit) m_5700_(target);
            m_21335_(target);
            ItemStack held = m_21205_();
            if (target instanceof LivingEntity living && !held.m_41619_()) held.m_41640_(living, this);
            m_36399_(0.1F);
        }
    }
    public void attack(Entity target) { m_5706_(target); }
    public void m_5700_(Entity target) { }
    public void crit(Entity target) { m_5700_(target); }
    public void m_5704_(Entity target) { }
    public void magicCrit(Entity target) { m_5704_(target); }
    public void sweepAttack() { }

    /** Right click on an entity: EntityInteract event, then the entity's interact (mobs: mobInteract). */
    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        if (m_5833_()) return InteractionResult.PASS;
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        InteractionResult r = target.m_6096_(this, hand);
        if (r != null && r.m_19077_()) return r;
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && target instanceof LivingEntity living) {
            InteractionResult ir = stack.m_41647_(this, living, hand);
            if (ir.m_19077_()) return ir;
        }
        return InteractionResult.PASS;
    }
    public InteractionResult interactOn(Entity target, InteractionHand hand) { return m_36157_(target, hand); }

    /**
     * Always null here, so no hurt sound; Minecraft returns the player hurt sound or a
     * damage-specific one.
     */
    @Override
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    public SoundEvent getHurtSound(DamageSource source) { return m_7975_(source); }
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft also rejects damage the player is immune to and scales mob damage by
        // difficulty, to none on Peaceful; this stub passes the amount unchanged.
        if (abilities.f_35934_ && !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_)) return false;
        return super.m_6469_(source, amount);
    }
    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // Drops everything even with the keepInventory game rule on, unlike Minecraft.
        if (!m_9236_().m_5776_()) inventory.m_36071_();
    }
    @Override
    protected void m_6153_() {
        // Only counts up here; Minecraft removes the body with a poof once the counter reaches 20.
        ++f_20919_;
        deathTime = f_20919_;
    }

    // ---- ticking: PlayerTickEvent START, the living tick, food and cooldowns, PlayerTickEvent END ----
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        f_36085_++;
        super.m_8119_();
        if (!m_9236_().m_5776_()) {
            f_36097_.m_38710_(this);
            inventory.m_36068_();
        }
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Living AI step, then the player touches what lies around it (items, arrows, orbs). */
    @Override
    public void m_8107_() {
        m_21203_();
        super.m_8107_();
        if (!m_9236_().m_5776_() && m_6084_() && !m_5833_()) {
            for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82377_(1.0D, 0.5D, 1.0D), x -> !x.m_213877_())) e.m_6123_(this);
        }
    }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        // Minecraft also saves the inventory contents, ender chest, food data and score; this stub
        // writes only experience, the selected slot and abilities.
        tag.m_128405_("XpLevel", f_36078_);
        tag.m_128405_("XpTotal", f_36079_);
        tag.m_128350_("XpP", f_36080_);
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        abilities.m_35945_(tag);
        return super.m_20240_(tag);
    }
    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        f_36078_ = tag.m_128451_("XpLevel");
        f_36079_ = tag.m_128451_("XpTotal");
        f_36080_ = tag.m_128457_("XpP");
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        abilities.m_35950_(tag);
        syncXp();
    }
}
