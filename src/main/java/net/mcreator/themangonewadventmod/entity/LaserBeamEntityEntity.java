/*
 * Defines a beam entity that is attached to a living owner and never moves on its own. On each
 * server tick it follows the owner's eye position and look direction. It copies that direction
 * into synced floats, and every second tick it damages living entities whose middle lies near the
 * beam line. On the client, m_8119_ does nothing beyond super, so the rendered beam depends on the
 * synced direction, texture name and scroll speed. The beam removes itself when its owner is
 * missing or m_6084_ is false, or when a positive maxAge is reached.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.Optional;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * Straight laser held by its owner: it sits at the owner's eyes, points where the owner looks and
 * hurts what stands in the first LENGTH blocks. The renderer draws it from the synced direction,
 * texture name and scroll speed.
 */
public class LaserBeamEntityEntity extends Monster {
	/**
	 * The direction is stored as three separate floats, defaulting to (0, 0, 1); getLaserDirection
	 * rebuilds them into one vector.
	 */
	private static final EntityDataAccessor<Float> LASER_DIR_X = SynchedEntityData.m_135353_(LaserBeamEntityEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> LASER_DIR_Y = SynchedEntityData.m_135353_(LaserBeamEntityEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> LASER_DIR_Z = SynchedEntityData.m_135353_(LaserBeamEntityEntity.class, EntityDataSerializers.f_135029_);
	/**
	 * The owner is held as a synced UUID rather than an entity reference, so getOwner has to look
	 * it up again on every call.
	 */
	private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData.m_135353_(LaserBeamEntityEntity.class, EntityDataSerializers.f_135041_);
	private static final EntityDataAccessor<String> TEXTURE_NAME = SynchedEntityData.m_135353_(LaserBeamEntityEntity.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<Float> SCROLL_SPEED = SynchedEntityData.m_135353_(LaserBeamEntityEntity.class, EntityDataSerializers.f_135029_);
	/** Same length the renderer draws. */
	private static final double LENGTH = 20.0;

	/** Server-side only, neither synced nor saved. A maxAge of 0 or less never expires. */
	private float forwardOffset = 0f;
	private float yOffset = 0f;
	private int laserAge = 0;
	private int maxAge = -1;

	public LaserBeamEntityEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.LASER_BEAM_ENTITY.get(), world);
	}

	public LaserBeamEntityEntity(EntityType<LaserBeamEntityEntity> type, Level world) {
		super(type, world);
		// The constructor sets a fixed group of flags and f_21364_ to 0; the position and
		// direction come from the owner, not from this setup.
		this.f_21364_ = 0;
		this.m_21557_(true);
		this.m_20242_(true);
		this.m_20331_(true);
		this.f_19811_ = true;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(LASER_DIR_X, 0f);
		this.f_19804_.m_135372_(LASER_DIR_Y, 0f);
		this.f_19804_.m_135372_(LASER_DIR_Z, 1f);
		this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
		this.f_19804_.m_135372_(TEXTURE_NAME, "laser_beam_red");
		this.f_19804_.m_135372_(SCROLL_SPEED, 0.05f);
	}

	public void setOwner(LivingEntity owner) {
		this.f_19804_.m_135381_(OWNER_UUID, Optional.of(owner.m_20148_()));
	}

	/**
	 * Returns null when no UUID is set or when the entity found is not a LivingEntity. The server
	 * side searches with ServerLevel.m_8791_, and the client side with m_46003_.
	 */
	public LivingEntity getOwner() {
		Optional<UUID> uuid = this.f_19804_.m_135370_(OWNER_UUID);
		if (uuid.isEmpty())
			return null;
		if (this.m_9236_() instanceof ServerLevel level) {
			Entity e = level.m_8791_(uuid.get());
			return e instanceof LivingEntity living ? living : null;
		}
		Entity e = this.m_9236_().m_46003_(uuid.get());
		return e instanceof LivingEntity living ? living : null;
	}

	public void setTextureName(String name) {
		this.f_19804_.m_135381_(TEXTURE_NAME, name);
	}

	public String getTextureName() {
		return this.f_19804_.m_135370_(TEXTURE_NAME);
	}

	public void setScrollSpeed(float speed) {
		this.f_19804_.m_135381_(SCROLL_SPEED, speed);
	}

	public float getScrollSpeed() {
		return this.f_19804_.m_135370_(SCROLL_SPEED);
	}

	public void setForwardOffset(float offset) {
		this.forwardOffset = offset;
	}

	public void setYOffset(float offset) {
		this.yOffset = offset;
	}

	public void setMaxAge(int ticks) {
		this.maxAge = ticks;
	}

	public Vec3 getLaserDirection() {
		return new Vec3(this.f_19804_.m_135370_(LASER_DIR_X), this.f_19804_.m_135370_(LASER_DIR_Y), this.f_19804_.m_135370_(LASER_DIR_Z));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Only the server ages the beam, moves it and deals damage.
		if (this.m_9236_().m_5776_())
			return;
		// laserAge is incremented before the check, so with maxAge 10 the beam is removed on its
		// 10th server tick.
		this.laserAge++;
		LivingEntity owner = this.getOwner();
		// Because && binds tighter than ||, the age limit applies only when maxAge > 0, while a
		// missing owner or a false m_6084_ removes the beam in every case.
		if (this.maxAge > 0 && this.laserAge >= this.maxAge || owner == null || !owner.m_6084_()) {
			this.m_146870_();
			return;
		}
		Vec3 dir = owner.m_20154_();
		// forwardOffset moves the beam only along the look direction's x and z. For example, an
		// owner at x = 10 with dir.x = 0.6 and an offset of 2 gives px = 11.2. The vertical
		// position uses m_20192_ plus yOffset instead.
		double px = owner.m_20185_() + dir.f_82479_ * this.forwardOffset;
		double py = owner.m_20186_() + owner.m_20192_() + this.yOffset;
		double pz = owner.m_20189_() + dir.f_82481_ * this.forwardOffset;
		this.m_6034_(px, py, pz);
		this.m_20256_(Vec3.f_82478_);
		this.m_146922_(owner.m_146908_());
		this.m_146926_(owner.m_146909_());
		// Synced every tick so that the client renderer follows the owner's current look.
		this.f_19804_.m_135381_(LASER_DIR_X, (float) dir.f_82479_);
		this.f_19804_.m_135381_(LASER_DIR_Y, (float) dir.f_82480_);
		this.f_19804_.m_135381_(LASER_DIR_Z, (float) dir.f_82481_);
		// Every second tick, whatever has its mid point within 1.5 blocks of the beam is hit for 2.
		if (this.laserAge % 2 != 0)
			return;
		Vec3 start = new Vec3(px, py, pz);
		// The far end of the beam is start + dir × LENGTH, that is, 20 blocks along dir.
		Vec3 end = start.m_82549_(dir.m_82490_(LENGTH));
		// The box spans both end points and is grown by 1 on each axis, so it only gathers
		// candidates for the exact test below.
		AABB box = new AABB(Math.min(start.f_82479_, end.f_82479_) - 1, Math.min(start.f_82480_, end.f_82480_) - 1, Math.min(start.f_82481_, end.f_82481_) - 1,
				Math.max(start.f_82479_, end.f_82479_) + 1, Math.max(start.f_82480_, end.f_82480_) + 1, Math.max(start.f_82481_, end.f_82481_) + 1);
		// The filter leaves out the owner and the beam itself, so neither is hit.
		for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class, box, e -> e != owner && e != this)) {
			Vec3 mid = target.m_20182_().m_82520_(0, target.m_20206_() / 2.0, 0);
			// along is the projection of the target's middle onto dir. Example: start (0,0,0), dir
			// (1,0,0) and a middle at (5,1,0) give along 5 and a distance of 1 from the line,
			// which is a hit; a middle at (5,2,0) is 2 away, which is a miss.
			double along = mid.m_82546_(start).m_82526_(dir);
			if (along >= 0 && along <= LENGTH && start.m_82549_(dir.m_82490_(along)).m_82554_(mid) < 1.5) {
				// f_19802_ is set to 0 on the target right before each m_6469_ call.
				target.f_19802_ = 0;
				target.m_6469_(this.m_269291_().m_269333_(this), 2.0F);
			}
		}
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
	public boolean m_6469_(DamageSource source, float amount) {
		// Every source and amount is refused here; the hit loop calls this same m_6469_ on its
		// targets.
		return false;
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	/**
	 * Empty overrides, so super's behaviour for m_7324_ and m_6138_ never runs for the beam.
	 */
	@Override
	protected void m_7324_(Entity entity) {
	}

	@Override
	protected void m_6138_() {
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// f_22276_ is 1.0 and the other values are minimal, which suits an entity that refuses
		// every m_6469_ call.
		builder = builder.m_22268_(Attributes.f_22279_, 0.0);
		builder = builder.m_22268_(Attributes.f_22276_, 1.0);
		builder = builder.m_22268_(Attributes.f_22284_, 0.0);
		builder = builder.m_22268_(Attributes.f_22281_, 0.0);
		builder = builder.m_22268_(Attributes.f_22277_, 16.0);
		builder = builder.m_22268_(Attributes.f_22278_, 1.0);
		return builder;
	}
}
