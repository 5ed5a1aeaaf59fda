/*
 * Defines a copper golem mob that stays inert until a player uses it with an empty hand, then runs
 * a 50-tick activation countdown, wanders, and oxidizes in timed steps toward a state where it may
 * freeze. The server keeps the real state in plain fields and pushes what clients need through
 * synced data entries. On the client, the per-tick update copies those entries back into the same
 * fields, which the two GeckoLib animation predicates then read. Player interaction waxes,
 * unwaxes, scrapes or revives the golem. The save and load overrides persist oxidation, wax,
 * activation, the held item and two lists of remembered chest positions.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.goal.CopperGolemPanicGoal;
import net.mcreator.themangonewadventmod.entity.goal.FindCopperChestGoal;
import net.mcreator.themangonewadventmod.entity.goal.FindNormalChestGoal;
import net.mcreator.themangonewadventmod.entity.goal.RandomPressButtonGoal;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Implements GeoEntity so GeckoLib drives its model through the two controllers registered below;
 * the cache field is what getAnimatableInstanceCache hands back.
 */
public class CopperGolemEntity extends PathfinderMob implements GeoEntity {
    public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(CopperGolemEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Written by setAnimation and triggerAnim and read through getSyncedAnimation; the animation
     * predicates below do not read it, they use animationprocedure.
     */
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(CopperGolemEntity.class, EntityDataSerializers.f_135030_);
    /**
     * The server rewrites this every tick through updateTextureForOxidation, and it is also saved
     * under Texture.
     */
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(CopperGolemEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<ItemStack> HELD_ITEM = SynchedEntityData.m_135353_(CopperGolemEntity.class, EntityDataSerializers.f_135033_);
    public static final EntityDataAccessor<Boolean> OXIDIZED_STOPPED = SynchedEntityData.m_135353_(CopperGolemEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> ACTIVATED = SynchedEntityData.m_135353_(CopperGolemEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Integer> MOVE_TICKS = SynchedEntityData.m_135353_(CopperGolemEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Mirrors whether the held stack is non-empty, so movementPredicate can choose hold_item_walk
     * from a boolean.
     */
    public static final EntityDataAccessor<Boolean> IS_HOLDING = SynchedEntityData.m_135353_(CopperGolemEntity.class, EntityDataSerializers.f_135035_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Name of a one-shot animation for the procedure controller, or the sentinel "empty" when none
     * is queued; a non-empty value also makes movementPredicate stop.
     */
    public String animationprocedure = "empty";
    /**
     * Last name the procedure controller started, compared each frame so a queued name starts once
     * instead of restarting every frame.
     */
    String prevAnim = "empty";
    /**
     * Server-side stack; on the client aiStep overwrites it each tick from HELD_ITEM.
     */
    public ItemStack heldItem = ItemStack.f_41583_;

    /**
     * Updates the local field on both sides but writes HELD_ITEM and IS_HOLDING only when m_5776_
     * is false, so a call where it is true is undone on the next client tick when aiStep copies
     * HELD_ITEM back.
     */
    public void setHeldItem(ItemStack stack) {
        this.heldItem = stack;
        if (!this.m_9236_().m_5776_()) {
            this.f_19804_.m_135381_(HELD_ITEM, stack.m_41777_());
            this.f_19804_.m_135381_(IS_HOLDING, !stack.m_41619_());
        }
    }

    public boolean isHolding() {
        return this.f_19804_.m_135370_(IS_HOLDING);
    }

    public ItemStack getHeldItemSynced() {
        return this.f_19804_.m_135370_(HELD_ITEM);
    }

    /**
     * Kept as ordered lists so they can be written to and read back from save data; within this
     * class they are only filled by loading.
     */
    public List<BlockPos> knownCopperChests = new ArrayList<>();
    public List<BlockPos> knownNormalChests = new ArrayList<>();

    /**
     * Ranges 0 to 3: tickOxidation caps it with Math.min and the axe branch only lowers it when
     * above 0.
     */
    public int oxidationLevel = 0;
    public boolean isWaxed = false;
    private boolean oxidizedStopped = false;
    private int oxidationTick = 0;
    /**
     * 20 ticks per second times 60 times 150 gives 180000 ticks, 150 minutes per step, so going
     * from level 0 to 3 takes 540000 ticks of active, unwaxed time.
     */
    private static final int OXIDATION_STEP_TICKS = 20 * 60 * 150;

    /**
     * Server copy of the activation flag; the client refreshes its copy from ACTIVATED.
     */
    private boolean activated = false;

    private int moveAnimTicks = 0;
    /**
     * Length of the activation countdown in ticks; while it runs the server branch of aiStep does
     * nothing else.
     */
    private static final int MOVE_ANIM_DURATION = 50;

    /**
     * The packet itself is ignored; the registered entity type is used.
     */
    public CopperGolemEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TheMangoNewAdventModModEntities.COPPER_GOLEM.get(), world);
    }

    /**
     * Starts with m_21557_(true); it goes back to false only when the activation countdown reaches
     * 0, when an axe revives a frozen golem, or when loading an activated golem that is not
     * frozen.
     */
    public CopperGolemEntity(EntityType<CopperGolemEntity> type, Level world) {
        super(type, world);
        this.f_21364_ = 0;
        this.m_21557_(true);
        this.m_274367_(0.6F);
        this.m_21530_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SHOOT, false);
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "copper_golem");
        this.f_19804_.m_135372_(HELD_ITEM, ItemStack.f_41583_);
        this.f_19804_.m_135372_(OXIDIZED_STOPPED, false);
        this.f_19804_.m_135372_(ACTIVATED, false);
        this.f_19804_.m_135372_(MOVE_TICKS, 0);
        this.f_19804_.m_135372_(IS_HOLDING, false);
    }

    public void setTexture(String texture) {
        this.f_19804_.m_135381_(TEXTURE, texture);
    }

    public String getTexture() {
        return this.f_19804_.m_135370_(TEXTURE);
    }

    public String getSyncedAnimation() {
        return this.f_19804_.m_135370_(ANIMATION);
    }

    public void setAnimation(String animation) {
        this.f_19804_.m_135381_(ANIMATION, animation);
    }

    /**
     * Unlike setAnimation, this does nothing where m_5776_ returns true, so such calls cannot
     * change the synced value.
     */
    public void triggerAnim(String anim) {
        if (!this.m_9236_().m_5776_()) {
            this.f_19804_.m_135381_(ANIMATION, anim);
        }
    }

    /**
     * Reads synced data, so it holds on both sides, while the private field is only refreshed on
     * the client inside aiStep.
     */
    public boolean isOxidizedStopped() {
        return this.f_19804_.m_135370_(OXIDIZED_STOPPED);
    }

    public boolean isActivated() {
        return this.f_19804_.m_135370_(ACTIVATED);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(2, new CopperGolemPanicGoal(this, 1.5));
        this.f_21345_.m_25352_(3, new FindCopperChestGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new FindNormalChestGoal(this, 1.0));
        this.f_21345_.m_25352_(5, new RandomPressButtonGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new OpenDoorGoal(this, false));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        this.m_21203_();

        // Client side only mirrors the state synced from the server
        if (this.m_9236_().f_46443_) {
            this.heldItem = this.f_19804_.m_135370_(HELD_ITEM);
            this.oxidizedStopped = this.f_19804_.m_135370_(OXIDIZED_STOPPED);
            this.activated = this.f_19804_.m_135370_(ACTIVATED);
            this.moveAnimTicks = this.f_19804_.m_135370_(MOVE_TICKS);
            this.heldItem = this.f_19804_.m_135370_(HELD_ITEM);
            return;
        }

        // With 50 ticks, m_21557_(false) runs on the 50th tick after the interaction, when the
        // value reaches 0; the early return holds oxidation and texture updates until then.
        if (this.moveAnimTicks > 0) {
            this.moveAnimTicks--;
            this.f_19804_.m_135381_(MOVE_TICKS, this.moveAnimTicks);
            if (this.moveAnimTicks == 0) {
                this.m_21557_(false);
            }
            return;
        }

        // tickOxidation sets only the field, so this branch is what pushes the frozen state to
        // OXIDIZED_STOPPED, reasserting it and m_21557_(true) every tick.
        if (this.oxidizedStopped) {
            this.m_21557_(true);
            this.f_19804_.m_135381_(OXIDIZED_STOPPED, true);
            updateTextureForOxidation();
            return;
        }

        // An inactive golem still gets its texture refreshed, so a loaded oxidation level shows
        // before activation, but its counter does not move.
        if (!this.activated) {
            updateTextureForOxidation();
            return;
        }

        // Wax pauses the counter without resetting it; oxidationTick resumes from its value once
        // the wax is scraped off.
        if (!this.isWaxed) {
            tickOxidation();
        }
        updateTextureForOxidation();
    }

    private void tickOxidation() {
        // At full oxidation the counter stops and each tick rolls against 0.0058 to freeze the
        // golem; the level stays 3, so a revived golem can freeze again by the same roll.
        if (this.oxidationLevel >= 3) {
            if (this.f_19796_.m_188501_() < 0.0058F) {
                this.oxidizedStopped = true;
            }
            return;
        }
        this.oxidationTick++;
        if (this.oxidationTick >= OXIDATION_STEP_TICKS) {
            this.oxidationTick = 0;
            // Example: at level 1, after 180000 more ticks the counter returns to 0 and the level
            // becomes 2.
            this.oxidationLevel = Math.min(this.oxidationLevel + 1, 3);
        }
    }

    private void updateTextureForOxidation() {
        String tex;
        // Values outside 1 to 3 fall back to the base texture; level 3 splits on oxidizedStopped
        // so a frozen golem looks distinct.
        switch (this.oxidationLevel) {
            case 1 -> tex = "copper_golem_exposed";
            case 2 -> tex = "copper_golem_weathered";
            case 3 -> tex = this.oxidizedStopped ? "copper_golem_oxidized_stopped_working" : "copper_golem_oxidized";
            default -> tex = "copper_golem";
        }
        this.setTexture(tex);
    }

    /**
     * Picks the base animation in priority order: inactive, activation countdown, frozen, a queued
     * procedure animation (which stops this controller), then idle versus walking; on the client
     * these checks use the fields aiStep copied from synced data.
     */
    private PlayState movementPredicate(AnimationState event) {
        if (!this.activated) return event.setAndContinue(RawAnimation.begin().thenLoop("not_move"));
        if (this.moveAnimTicks > 0) return event.setAndContinue(RawAnimation.begin().thenPlay("move").thenLoop("idle"));
        if (this.oxidizedStopped) return event.setAndContinue(RawAnimation.begin().thenLoop("oxidized"));
        if (!this.animationprocedure.equals("empty")) return PlayState.STOP;

        boolean hasItem = this.isHolding();
        // Counts as standing only when not moving and the limb swing lies strictly between -0.15
        // and 0.15; a swing of 0.2 falls through to a walk animation.
        if (!event.isMoving() && event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F) {
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }
        if (hasItem) return event.setAndContinue(RawAnimation.begin().thenLoop("hold_item_walk"));
        return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
    }

    /**
     * Plays animationprocedure once: a new name resets the controller, starts it and is recorded
     * in prevAnim; while the controller is not STOPPED the same name keeps playing; once it stops,
     * both fields return to "empty", which also lets movementPredicate take over again.
     */
    private PlayState procedurePredicate(AnimationState event) {
        if (this.animationprocedure.equals("empty")) {
            this.prevAnim = "empty";
            return PlayState.STOP;
        }
        if (!this.animationprocedure.equals(this.prevAnim)) {
            event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
            this.prevAnim = this.animationprocedure;
            return PlayState.CONTINUE;
        }
        if (event.getController().getAnimationState() != AnimationController.State.STOPPED) {
            return PlayState.CONTINUE;
        }
        this.animationprocedure = "empty";
        this.prevAnim = "empty";
        event.getController().forceAnimationReset();
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Both controllers use a transition time of 0, so switches between animations are
        // immediate.
        data.add(new AnimationController[]{new AnimationController(this, "movement", 0, this::movementPredicate)});
        data.add(new AnimationController[]{new AnimationController(this, "procedure", 0, this::procedurePredicate)});
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack item = player.m_21120_(hand);

        // This branch also runs on the client, setting the local fields there, while the synced
        // writes carry the same state to other clients.
        if (!this.activated && !this.oxidizedStopped && item.m_41619_()) {
            this.activated = true;
            this.moveAnimTicks = MOVE_ANIM_DURATION;
            this.f_19804_.m_135381_(MOVE_TICKS, this.moveAnimTicks);
            this.f_19804_.m_135381_(ACTIVATED, true);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (item.m_150930_(Items.f_42784_) && !this.isWaxed) {
            this.isWaxed = true;
            // Players for whom m_7500_ returns true keep the item; others lose one from the stack.
            if (!player.m_7500_()) item.m_41774_(1);
            this.m_5496_(SoundEvents.f_144178_, 1.0F, 1.0F);
            // Particles are sent through ServerLevel, so the cast is guarded by the client-side
            // check.
            if (!this.m_9236_().f_46443_) {
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_175828_,
                        this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 10, 0.3D, 0.5D, 0.3D, 0.05D);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (item.m_41720_() instanceof AxeItem) {
            if (this.isWaxed) {
                this.isWaxed = false;
                this.m_5496_(SoundEvents.f_144060_, 1.0F, 1.0F);
                if (!this.m_9236_().f_46443_) {
                    ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_175829_,
                            this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 10, 0.3D, 0.5D, 0.3D, 0.05D);
                }
                item.m_41622_(1, player, p -> p.m_21190_(hand));
                player.m_6674_(hand);
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            // Reviving clears the frozen flag and its synced copy but leaves oxidationLevel at 3,
            // so the random freeze roll in tickOxidation applies again straight away.
            if (this.oxidizedStopped) {
                this.oxidizedStopped = false;
                this.f_19804_.m_135381_(OXIDIZED_STOPPED, false);
                this.m_21557_(false);
                this.m_5496_(SoundEvents.f_144059_, 1.0F, 1.0F);
                if (!this.m_9236_().f_46443_) {
                    ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_175831_,
                            this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 10, 0.3D, 0.5D, 0.3D, 0.05D);
                }
                item.m_41622_(1, player, p -> p.m_21190_(hand));
                player.m_6674_(hand);
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            // Scraping also resets oxidationTick, so the next step needs a full 180000 ticks;
            // level 2 with 100000 ticks counted becomes level 1 with 0.
            if (this.oxidationLevel > 0) {
                this.oxidationLevel--;
                this.oxidationTick = 0;
                this.m_5496_(SoundEvents.f_144059_, 1.0F, 1.0F);
                if (!this.m_9236_().f_46443_) {
                    ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_175831_,
                            this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 10, 0.3D, 0.5D, 0.3D, 0.05D);
                }
                item.m_41622_(1, player, p -> p.m_21190_(hand));
                player.m_6674_(hand);
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        }

        return super.m_6071_(player, hand);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128359_("Texture", this.getTexture());
        compound.m_128405_("OxidationLevel", this.oxidationLevel);
        compound.m_128379_("IsWaxed", this.isWaxed);
        compound.m_128379_("OxidizedStopped", this.oxidizedStopped);
        compound.m_128405_("OxidationTick", this.oxidationTick);
        compound.m_128379_("Activated", this.activated);
        compound.m_128379_("OxidizedStoppedSync", this.oxidizedStopped);
        if (!this.heldItem.m_41619_()) {
            compound.m_128365_("HeldItem", this.heldItem.m_41739_(new CompoundTag()));
        }
        ListTag copperList = new ListTag();
        for (BlockPos pos : this.knownCopperChests) copperList.add(NbtUtils.m_129224_(pos));
        compound.m_128365_("KnownCopperChests", copperList);
        ListTag normalList = new ListTag();
        for (BlockPos pos : this.knownNormalChests) normalList.add(NbtUtils.m_129224_(pos));
        compound.m_128365_("KnownNormalChests", normalList);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Each key is read only when present, so a tag without it keeps the field's current value.
        if (compound.m_128441_("Texture")) this.setTexture(compound.m_128461_("Texture"));
        if (compound.m_128441_("OxidationLevel")) this.oxidationLevel = compound.m_128451_("OxidationLevel");
        if (compound.m_128441_("IsWaxed")) this.isWaxed = compound.m_128471_("IsWaxed");
        if (compound.m_128441_("OxidizedStopped")) this.oxidizedStopped = compound.m_128471_("OxidizedStopped");
        if (compound.m_128441_("OxidationTick")) this.oxidationTick = compound.m_128451_("OxidationTick");
        // Read after OxidizedStopped so the frozen check below sees the loaded value; an
        // activated, unfrozen golem gets m_21557_(false), while an inactive one keeps the true set
        // in the constructor.
        if (compound.m_128441_("Activated")) {
            this.activated = compound.m_128471_("Activated");
            this.f_19804_.m_135381_(ACTIVATED, this.activated);
            if (this.activated && !this.oxidizedStopped) {
                this.m_21557_(false);
            }
        }
        // Overrides the value read under OxidizedStopped and is the step that pushes it to
        // OXIDIZED_STOPPED for clients.
        if (compound.m_128441_("OxidizedStoppedSync")) {
            this.oxidizedStopped = compound.m_128471_("OxidizedStoppedSync");
            this.f_19804_.m_135381_(OXIDIZED_STOPPED, this.oxidizedStopped);
        }
        if (compound.m_128441_("HeldItem")) {
            this.setHeldItem(ItemStack.m_41712_(compound.m_128469_("HeldItem")));
        }
        // Clearing first means loading replaces the remembered chests instead of appending to
        // them.
        this.knownCopperChests.clear();
        ListTag copperList = compound.m_128437_("KnownCopperChests", 10);
        for (int i = 0; i < copperList.size(); i++) this.knownCopperChests.add(NbtUtils.m_129239_(copperList.m_128728_(i)));
        this.knownNormalChests.clear();
        ListTag normalList = compound.m_128437_("KnownNormalChests", 10);
        for (int i = 0; i < normalList.size(); i++) this.knownNormalChests.add(NbtUtils.m_129239_(normalList.m_128728_(i)));
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public SoundEvent m_7515_() {
        // A frozen golem makes no ambient or step sound; hurt and death sounds still play.
        if (this.oxidizedStopped) return null;
        // Each call looks the sound up in the Forge registry by its id.
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:copper_golem_spin"));
    }

    @Override
    public void m_7355_(BlockPos pos, BlockState blockIn) {
        if (this.oxidizedStopped) return;
        this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:copper_golem_step")), 0.15F, 1.0F);
    }

    @Override
    public SoundEvent m_7975_(DamageSource source) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:copper_golem_hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:copper_golem_death"));
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        this.m_6210_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(1.0F);
    }

    @Override
    protected void m_6153_() {
        this.f_20919_++;
        if (this.f_20919_ == 20) {
            if (!this.heldItem.m_41619_()) {
                this.m_19983_(this.heldItem);
                this.setHeldItem(ItemStack.f_41583_);
            }
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_21226_();
        }
    }

    public static void init() {
        // Natural spawns need a difficulty other than peaceful and must pass both the Monster and
        // the Mob placement checks.
        SpawnPlacements.m_21754_(TheMangoNewAdventModModEntities.COPPER_GOLEM.get(),
                SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, world, reason, pos, random) ->
                        world.m_46791_() != Difficulty.PEACEFUL
                                && Monster.m_219009_(world, pos, random)
                                && Mob.m_217057_(entityType, world, reason, pos, random));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Mob defaults and overrides five attribute values.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3D);
        builder = builder.m_22268_(Attributes.f_22276_, 12.0D);
        builder = builder.m_22268_(Attributes.f_22284_, 0.0D);
        builder = builder.m_22268_(Attributes.f_22281_, 3.0D);
        builder = builder.m_22268_(Attributes.f_22277_, 16.0D);
        return builder;
    }
}
