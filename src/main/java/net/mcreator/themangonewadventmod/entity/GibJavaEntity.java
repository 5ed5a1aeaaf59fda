/*
 * Debris for one body part of a source entity, identified by two synced strings: its registry ID
 * and the part name. After construction, setup fills both strings and draws random tumble speeds.
 * Each update saves the previous angles, advances the spin, damps it on contact, applies this
 * class's own gravity, drag and bounce, moves with collision, and on the server counts the
 * lifespan down and removes the gib at zero. The render getters blend the saved and current
 * angles, and save and load persist the two strings and the remaining lifespan.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;

/**
 * GibJavaEntity - A debris entity for a body part of a non-GeckoLib entity.
 * 
 * Unlike GibEntity (GeckoLib), this entity stores plain string values:
 * - entityId: The registry ID of the source entity
 * - partName: The body part name (e.g. "head", "body", "right_arm", "right_leg", etc.)
 */
public class GibJavaEntity extends PathfinderMob {
    // Synced data - just two string IDs
    public static final EntityDataAccessor<String> ENTITY_ID = SynchedEntityData.m_135353_(GibJavaEntity.class,
            EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<String> PART_NAME = SynchedEntityData.m_135353_(GibJavaEntity.class,
            EntityDataSerializers.f_135030_);

    // Rotation speed for falling tumble
    private static final EntityDataAccessor<Float> ROT_SPEED_X = SynchedEntityData.m_135353_(GibJavaEntity.class,
            EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ROT_SPEED_Y = SynchedEntityData.m_135353_(GibJavaEntity.class,
            EntityDataSerializers.f_135029_);

    /**
     * Accumulated tumble angles; they grow by the synced speeds each update and are never wrapped.
     */
    public float rotX = 0f;
    public float rotY = 0f;
    private float prevRotX = 0f;
    private float prevRotY = 0f;

    /**
     * Counted down once per server-side update, so the gib is removed after 60 updates.
     */
    private int lifespan = 60;

    public GibJavaEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TheMangoNewAdventModModEntities.GIB_JAVA.get(), world);
    }

    public GibJavaEntity(EntityType<GibJavaEntity> type, Level world) {
        super(type, world);
        this.m_21557_(true);
        this.f_21364_ = 0;
        this.f_19794_ = false;
    }

    /**
     * Setup with the source entity's registry ID and body part name.
     */
    public void setup(String entityId, String partName) {
        // Null arguments become empty strings, so the getters never return null.
        this.f_19804_.m_135381_(ENTITY_ID, entityId != null ? entityId : "");
        this.f_19804_.m_135381_(PART_NAME, partName != null ? partName : "");
        // If the random value is 0.9, the speed is (0.9 - 0.5) * 15 = 6.0; a value in 0 to 1 gives
        // a speed between -7.5 and 7.5.
        this.f_19804_.m_135381_(ROT_SPEED_X, (this.f_19796_.m_188501_() - 0.5f) * 15f);
        this.f_19804_.m_135381_(ROT_SPEED_Y, (this.f_19796_.m_188501_() - 0.5f) * 15f);
    }

    public String getEntityId() {
        return this.f_19804_.m_135370_(ENTITY_ID);
    }

    public String getPartName() {
        return this.f_19804_.m_135370_(PART_NAME);
    }

    /**
     * Depends on prevRotX being saved before rotX advances; with prev 10, current 16 and
     * partialTick 0.5 this returns 13.
     */
    public float getRenderRotX(float partialTick) {
        return this.prevRotX + (this.rotX - this.prevRotX) * partialTick;
    }

    public float getRenderRotY(float partialTick) {
        return this.prevRotY + (this.rotY - this.prevRotY) * partialTick;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Empty strings and zero spin are the defaults until setup runs, so an unset gib does not
        // tumble.
        this.f_19804_.m_135372_(ENTITY_ID, "");
        this.f_19804_.m_135372_(PART_NAME, "");
        this.f_19804_.m_135372_(ROT_SPEED_X, 0f);
        this.f_19804_.m_135372_(ROT_SPEED_Y, 0f);
    }

    @Override
    public void m_8119_() {
        // Copied before the spin is added, so the render getters can blend from the last state to
        // the new one.
        this.prevRotX = this.rotX;
        this.prevRotY = this.rotY;

        this.m_6210_();
        this.m_6075_();

        Vec3 movement = this.m_20184_();

        float speedX = this.f_19804_.m_135370_(ROT_SPEED_X);
        float speedY = this.f_19804_.m_135370_(ROT_SPEED_Y);
        this.rotX += speedX;
        this.rotY += speedY;

        // Decay rotation when on ground
        if (this.m_20096_() || this.f_19863_) {
            // Spin loses 30% per update while touching ground or a wall: 6.0, then 4.2, then 2.94.
            this.f_19804_.m_135381_(ROT_SPEED_X, speedX * 0.7f);
            this.f_19804_.m_135381_(ROT_SPEED_Y, speedY * 0.7f);
        }

        final double GRAVITY = 0.04;
        final double DRAG = 0.98;

        // In the air, vertical speed drops by 0.04 and horizontal speed keeps 98%: an x speed of
        // 0.5 becomes 0.49.
        if (!this.m_20096_()) {
            movement = movement.m_82520_(0, -GRAVITY, 0);
            movement = new Vec3(movement.f_82479_ * DRAG, movement.f_82480_, movement.f_82481_ * DRAG);
        } else {
            // A landing with vertical speed -0.5 bounces up at 0.2 while horizontal speed keeps
            // 60%.
            if (Math.abs(movement.f_82480_) > 0.1) {
                movement = new Vec3(movement.f_82479_ * 0.6,
                        Math.abs(movement.f_82480_) * 0.4,
                        movement.f_82481_ * 0.6);
            } else {
                // Below 0.1 vertical speed the gib stops rising or sinking and halves its
                // horizontal speed.
                movement = new Vec3(movement.f_82479_ * 0.5, 0, movement.f_82481_ * 0.5);
            }
        }

        this.m_20256_(movement);
        // Moves by the velocity just stored, so collisions can stop the motion before the next
        // update reads it.
        this.m_6478_(MoverType.SELF, this.m_20184_());

        // Only the server counts down and removes, so client and server do not both despawn the
        // gib.
        if (!this.m_9236_().m_5776_()) {
            this.lifespan--;
            if (this.lifespan <= 0) {
                this.m_146870_();
            }
        }
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return EntityDimensions.m_20395_(0.3f, 0.3f);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Rejects every damage source, so the gib never takes damage.
        return false; // Invulnerable
    }

    @Override
    public void m_5997_(double x, double y, double z) {
        // Adds the push straight to the velocity, which the next update's physics then damps.
        this.m_20256_(this.m_20184_().m_82520_(x, y, z));
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128359_("EntityId", this.f_19804_.m_135370_(ENTITY_ID));
        compound.m_128359_("PartName", this.f_19804_.m_135370_(PART_NAME));
        // Rotation speeds are not stored, so a reloaded gib keeps the zero defaults and no longer
        // spins.
        compound.m_128405_("Lifespan", this.lifespan);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.f_19804_.m_135381_(ENTITY_ID, compound.m_128461_("EntityId"));
        this.f_19804_.m_135381_(PART_NAME, compound.m_128461_("PartName"));
        this.lifespan = compound.m_128451_("Lifespan");
    }

    @Override
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() {
        return net.minecraftforge.network.NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Empty init hook.
     */
    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 1.0).m_22268_(Attributes.f_22279_, 0.0);
    }
}
