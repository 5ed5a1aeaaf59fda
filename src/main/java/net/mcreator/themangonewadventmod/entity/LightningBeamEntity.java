/*
 * Implements a beam that either follows one owner's look direction or links two living entities,
 * keeping its direction, color, length, owner and endpoints in entity data under the accessors
 * below. Callers set it up with setOwner, setBeamColor, setBeamMaxLength, the offset setters and
 * setMaxAge, or with setChainMode for the two-entity link. Each m_8119_ call first advances
 * laserAge and checks maxAge. It then re-places the beam from the live entities found by UUID. On
 * every second call, on the side where m_5776_ is false, it damages living entities lying close to
 * the beam line. The getters return what m_8119_ or the setters last wrote.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class LightningBeamEntity extends Monster {
	/**
	 * Direction keys default to (0,0,1) in m_8097_. They are rewritten on each m_8119_ call from
	 * the owner's look vector or from the chain's from-to vector, and getLaserDirection reads them
	 * back.
	 */
	private static final EntityDataAccessor<Float> LASER_DIR_X = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> LASER_DIR_Y = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> LASER_DIR_Z = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);
	/**
	 * Holds the UUID given to setOwner and stays empty until then. While it is empty, getOwner
	 * returns null and the non-chain branch of m_8119_ goes to its m_146870_ path.
	 */
	private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData.m_135353_(LightningBeamEntity.class,
			EntityDataSerializers.f_135041_);
	/**
	 * The color channels default to 0.5, 0.3 and 1.0. setBeamColor writes all three and the
	 * getters only read them, so no code here clamps the values.
	 */
	private static final EntityDataAccessor<Float> BEAM_R = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> BEAM_G = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> BEAM_B = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);

	// max beam length (blocks)
	private static final EntityDataAccessor<Float> MAX_LENGTH = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);
	/**
	 * FROM_UUID and TO_UUID name the two chain endpoints. CHAIN_MODE stays false until
	 * setChainMode is called, and nothing in this class sets it back to false.
	 */
	private static final EntityDataAccessor<Optional<UUID>> FROM_UUID = SynchedEntityData.m_135353_(LightningBeamEntity.class,
			EntityDataSerializers.f_135041_);
	private static final EntityDataAccessor<Optional<UUID>> TO_UUID = SynchedEntityData.m_135353_(LightningBeamEntity.class,
			EntityDataSerializers.f_135041_);
	private static final EntityDataAccessor<Boolean> CHAIN_MODE = SynchedEntityData.m_135353_(LightningBeamEntity.class,
			EntityDataSerializers.f_135035_);
	/**
	 * Endpoint coordinates are stored as floats, so getChainFrom and getChainTo return
	 * float-rounded copies of the double positions computed in setChainMode and m_8119_.
	 */
	private static final EntityDataAccessor<Float> FROM_X = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> FROM_Y = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> FROM_Z = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> TO_X = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> TO_Y = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> TO_Z = SynchedEntityData.m_135353_(LightningBeamEntity.class, EntityDataSerializers.f_135029_);

	/**
	 * forwardOffset and yOffset are plain fields, not entity data, and only the non-chain
	 * placement in m_8119_ reads them.
	 */
	private float forwardOffset = 0f;
	private float yOffset = 0f;
	/**
	 * laserAge counts m_8119_ calls. A maxAge of zero or below, including the default -1, disables
	 * the age limit because m_8119_ tests maxAge > 0 first.
	 */
	private int laserAge = 0;
	private int maxAge = -1;

	/**
	 * Builds the entity without reading the spawn message; the type always comes from
	 * LIGHTNING_BEAM.
	 */
	public LightningBeamEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.LIGHTNING_BEAM.get(), world);
	}

	public LightningBeamEntity(EntityType<LightningBeamEntity> type, Level world) {
		super(type, world);
		this.m_274367_(0.6F);
		this.f_21364_ = 0;
		this.m_21557_(true);
		this.m_20242_(true);
		this.m_20331_(true);
		this.f_19811_ = true;
	}

	@Override
	protected void m_8097_() {
		// Each accessor declared above gets its default here, which the setters later overwrite
		// and the getters read.
		super.m_8097_();
		this.f_19804_.m_135372_(LASER_DIR_X, 0f);
		this.f_19804_.m_135372_(LASER_DIR_Y, 0f);
		this.f_19804_.m_135372_(LASER_DIR_Z, 1f);
		this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
		this.f_19804_.m_135372_(BEAM_R, 0.5f);
		this.f_19804_.m_135372_(BEAM_G, 0.3f);
		this.f_19804_.m_135372_(BEAM_B, 1.0f);
		this.f_19804_.m_135372_(MAX_LENGTH, 20f); // default length, configurable via setBeamMaxLength()
		this.f_19804_.m_135372_(FROM_UUID, Optional.empty());
		this.f_19804_.m_135372_(TO_UUID, Optional.empty());
		this.f_19804_.m_135372_(CHAIN_MODE, false);
		this.f_19804_.m_135372_(FROM_X, 0f);
		this.f_19804_.m_135372_(FROM_Y, 0f);
		this.f_19804_.m_135372_(FROM_Z, 0f);
		this.f_19804_.m_135372_(TO_X, 0f);
		this.f_19804_.m_135372_(TO_Y, 0f);
		this.f_19804_.m_135372_(TO_Z, 0f);
	}

	public void setBeamColor(float r, float g, float b) {
		this.f_19804_.m_135381_(BEAM_R, r);
		this.f_19804_.m_135381_(BEAM_G, g);
		this.f_19804_.m_135381_(BEAM_B, b);
	}

	public float getBeamR() {
		return this.f_19804_.m_135370_(BEAM_R);
	}

	public float getBeamG() {
		return this.f_19804_.m_135370_(BEAM_G);
	}

	public float getBeamB() {
		return this.f_19804_.m_135370_(BEAM_B);
	}

	public void setForwardOffset(float offset) {
		this.forwardOffset = offset;
	}

	public void setYOffset(float offset) {
		this.yOffset = offset;
	}

	/**
	 * With maxAge 40, laserAge reaches 40 on the fortieth m_8119_ call, and that call takes the
	 * expiry branch instead of placing the beam and checking hits.
	 */
	public void setMaxAge(int ticks) {
		this.maxAge = ticks;
	}

	public int getLaserAge() {
		return this.laserAge;
	}

	// set & get max beam length (blocks)
	public void setBeamMaxLength(float length) {
		this.f_19804_.m_135381_(MAX_LENGTH, length);
	}

	public float getBeamMaxLength() {
		return this.f_19804_.m_135370_(MAX_LENGTH);
	}

	/**
	 * Both arguments are used at once, so neither may be null. Each endpoint sits at half its
	 * entity's height: a 2.0-tall entity at y 64 gives y 65. LASER_DIR is not touched here; the
	 * next m_8119_ call derives it from the two entities.
	 */
	public void setChainMode(LivingEntity fromEntity, LivingEntity toEntity) {
		this.f_19804_.m_135381_(FROM_UUID, Optional.of(fromEntity.m_20148_()));
		this.f_19804_.m_135381_(TO_UUID, Optional.of(toEntity.m_20148_()));
		this.f_19804_.m_135381_(CHAIN_MODE, true);
		Vec3 fromPos = fromEntity.m_20182_().m_82520_(0, (double) fromEntity.m_20206_() * 0.5, 0);
		Vec3 toPos = toEntity.m_20182_().m_82520_(0, (double) toEntity.m_20206_() * 0.5, 0);
		this.m_6034_(fromPos.f_82479_, fromPos.f_82480_, fromPos.f_82481_);
		this.f_19854_ = fromPos.f_82479_;
		this.f_19855_ = fromPos.f_82480_;
		this.f_19856_ = fromPos.f_82481_;
		this.f_19804_.m_135381_(FROM_X, (float) fromPos.f_82479_);
		this.f_19804_.m_135381_(FROM_Y, (float) fromPos.f_82480_);
		this.f_19804_.m_135381_(FROM_Z, (float) fromPos.f_82481_);
		this.f_19804_.m_135381_(TO_X, (float) toPos.f_82479_);
		this.f_19804_.m_135381_(TO_Y, (float) toPos.f_82480_);
		this.f_19804_.m_135381_(TO_Z, (float) toPos.f_82481_);
	}

	public boolean isChainMode() {
		return this.f_19804_.m_135370_(CHAIN_MODE);
	}

	public Vec3 getChainFrom() {
		return new Vec3(this.f_19804_.m_135370_(FROM_X).floatValue(), this.f_19804_.m_135370_(FROM_Y).floatValue(),
				this.f_19804_.m_135370_(FROM_Z).floatValue());
	}

	public Vec3 getChainTo() {
		return new Vec3(this.f_19804_.m_135370_(TO_X).floatValue(), this.f_19804_.m_135370_(TO_Y).floatValue(),
				this.f_19804_.m_135370_(TO_Z).floatValue());
	}

	public void setOwner(LivingEntity owner) {
		this.f_19804_.m_135381_(OWNER_UUID, Optional.of(owner.m_20148_()));
	}

	/**
	 * Resolves the stored UUID on every call instead of caching it, so the result is null whenever
	 * findEntityByUUID finds no match.
	 */
	public LivingEntity getOwner() {
		Optional<UUID> uuid = this.f_19804_.m_135370_(OWNER_UUID);
		return uuid.isEmpty() ? null : this.findEntityByUUID(uuid.get());
	}

	/**
	 * Players are matched first by scanning m_6907_. On a ServerLevel, a non-player is then looked
	 * up with m_8791_ and returned only if it is a LivingEntity. On any other level only players
	 * are searched, so a non-player owner or endpoint resolves to null there.
	 */
	private LivingEntity findEntityByUUID(UUID uuid) {
		if (this.m_9236_() instanceof ServerLevel sl) {
			for (ServerPlayer p : sl.m_6907_()) {
				if (p.m_20148_().equals(uuid)) {
					return p;
				}
			}

			Entity e = sl.m_8791_(uuid);
			if (e instanceof LivingEntity le) {
				return le;
			}
		} else {
			for (Player p : this.m_9236_().m_6907_()) {
				if (p.m_20148_().equals(uuid)) {
					return p;
				}
			}
		}

		return null;
	}

	/**
	 * Applies the same empty-to-null rule as getOwner, here for the chain endpoint keys.
	 */
	private LivingEntity getEntityByUUID(Optional<UUID> uuidOpt) {
		return uuidOpt.isEmpty() ? null : this.findEntityByUUID(uuidOpt.get());
	}

	public Vec3 getLaserDirection() {
		return new Vec3(this.f_19804_.m_135370_(LASER_DIR_X).floatValue(), this.f_19804_.m_135370_(LASER_DIR_Y).floatValue(),
				this.f_19804_.m_135370_(LASER_DIR_Z).floatValue());
	}

	@Override
	public void m_8119_() {
		// laserAge is raised before the age check, so with maxAge 1 the very first call already
		// takes the expiry branch.
		super.m_8119_();
		this.laserAge++;
		if (this.maxAge > 0 && this.laserAge >= this.maxAge) {
			// Once expired, a call does nothing but this guarded m_146870_ call; no placement or
			// hit check runs.
			if (!this.m_9236_().m_5776_()) {
				this.m_146870_();
			}

		} else {
			// Chain mode takes priority. Here the owner from setOwner is used only to exclude it
			// from hits, not to place the beam.
			if (this.isChainMode()) {
				LivingEntity fromEntity = this.getEntityByUUID(this.f_19804_.m_135370_(FROM_UUID));
				LivingEntity toEntity = this.getEntityByUUID(this.f_19804_.m_135370_(TO_UUID));
				// If either endpoint is missing, or m_6084_ is false for it, the method returns
				// before moving the beam or writing any data.
				if (fromEntity == null || !fromEntity.m_6084_() || toEntity == null || !toEntity.m_6084_()) {
					if (!this.m_9236_().m_5776_()) {
						this.m_146870_();
					}

					return;
				}

				Vec3 from = fromEntity.m_20182_().m_82520_(0, (double) fromEntity.m_20206_() * 0.5, 0);
				Vec3 to = toEntity.m_20182_().m_82520_(0, (double) toEntity.m_20206_() * 0.5, 0);
				// The direction points from the from entity toward the to entity. It and both
				// endpoints are rewritten on every call, so the beam tracks entities that move.
				Vec3 dir = to.m_82546_(from).m_82541_();
				this.m_6034_(from.f_82479_, from.f_82480_, from.f_82481_);
				this.m_20256_(Vec3.f_82478_);
				this.f_19854_ = from.f_82479_;
				this.f_19855_ = from.f_82480_;
				this.f_19856_ = from.f_82481_;
				this.f_19804_.m_135381_(FROM_X, (float) from.f_82479_);
				this.f_19804_.m_135381_(FROM_Y, (float) from.f_82480_);
				this.f_19804_.m_135381_(FROM_Z, (float) from.f_82481_);
				this.f_19804_.m_135381_(TO_X, (float) to.f_82479_);
				this.f_19804_.m_135381_(TO_Y, (float) to.f_82480_);
				this.f_19804_.m_135381_(TO_Z, (float) to.f_82481_);
				this.f_19804_.m_135381_(LASER_DIR_X, (float) dir.f_82479_);
				this.f_19804_.m_135381_(LASER_DIR_Y, (float) dir.f_82480_);
				this.f_19804_.m_135381_(LASER_DIR_Z, (float) dir.f_82481_);

				// Hits are checked only where m_5776_ is false and only when laserAge is even,
				// which is every second call; the cast to ServerLevel relies on that check.
				if (!this.m_9236_().m_5776_() && this.laserAge % 2 == 0) {
					ServerLevel sl = (ServerLevel) this.m_9236_();
					// len is the straight distance between the endpoints and sets the upper bound
					// for dot in the hit test below.
					double len = from.m_82554_(to);
					// The search box spans both endpoints padded by 1 block on every side. For
					// example, from (0,65,0) to (10,65,0) gives a box from (-1,64,-1) to
					// (11,66,1).
					AABB box = new AABB(Math.min(from.f_82479_, to.f_82479_) - 1.0, Math.min(from.f_82480_, to.f_82480_) - 1.0,
							Math.min(from.f_82481_, to.f_82481_) - 1.0, Math.max(from.f_82479_, to.f_82479_) + 1.0,
							Math.max(from.f_82480_, to.f_82480_) + 1.0, Math.max(from.f_82481_, to.f_82481_) + 1.0);

					LivingEntity owner = this.getOwner();

					// The owner, the from entity and the beam itself are filtered out. The to
					// entity is not filtered, so it can be hit.
					for (LivingEntity c : sl.m_6443_(LivingEntity.class, box, e -> e != owner && e != this && e != fromEntity)) {
						Vec3 toE = c.m_20182_().m_82520_(0, (double) (c.m_20206_() / 2.0F), 0).m_82546_(from);
						// dot is the candidate's mid-height offset from the start, projected onto
						// dir. A candidate is hit only if dot lies between 0 and len and the point
						// at that distance along the beam is within 1.5 of its mid-height.
						double dot = toE.m_82526_(dir);
						if (!(dot < 0.0) && !(dot > len)
								&& from.m_82549_(dir.m_82490_(dot)).m_82554_(c.m_20182_().m_82520_(0, (double) (c.m_20206_() / 2.0F), 0)) < 1.5) {
							c.f_19802_ = 0;
							c.m_6469_(this.m_269291_().m_269425_(), 1.0F);
						}
					}
				}

			} else {
				LivingEntity owner = this.getOwner();
				if (owner != null && owner.m_6084_()) {
					Vec3 dir = owner.m_20154_();
					// forwardOffset shifts only x and z along the look vector, and y is 0.7 of the
					// owner's height plus yOffset. For example, an owner at (0,64,0) with height
					// 1.8, dir (1,0,0) and forwardOffset 2 gives (2, 65.26, 0).
					double px = owner.m_20185_() + dir.f_82479_ * (double) this.forwardOffset;
					double py = owner.m_20186_() + (double) owner.m_20206_() * 0.7 + (double) this.yOffset;
					double pz = owner.m_20189_() + dir.f_82481_ * (double) this.forwardOffset;
					this.m_6034_(px, py, pz);
					this.m_20256_(Vec3.f_82478_);
					this.m_146922_(owner.m_146908_());
					this.m_146926_(owner.m_146909_());
					this.f_19859_ = owner.f_19859_;
					this.f_19860_ = owner.f_19860_;
					this.f_19854_ = px;
					this.f_19855_ = py;
					this.f_19856_ = pz;
					this.f_19804_.m_135381_(LASER_DIR_X, (float) dir.f_82479_);
					this.f_19804_.m_135381_(LASER_DIR_Y, (float) dir.f_82480_);
					this.f_19804_.m_135381_(LASER_DIR_Z, (float) dir.f_82481_);

					if (!this.m_9236_().m_5776_() && this.laserAge % 2 == 0) {
						ServerLevel sl = (ServerLevel) this.m_9236_();

						// beam length from entity data
						float beamLen = this.f_19804_.m_135370_(MAX_LENGTH);

						// The hit line starts at the owner's position raised by m_20192_, not at
						// px, py, pz. forwardOffset and yOffset therefore move only where the beam
						// is placed, not where it deals damage.
						Vec3 start = new Vec3(owner.m_20185_(), owner.m_20186_() + (double) owner.m_20192_(), owner.m_20189_());
						Vec3 end = start.m_82549_(dir.m_82490_((double) beamLen));
						AABB box = new AABB(Math.min(start.f_82479_, end.f_82479_) - 1.0, Math.min(start.f_82480_, end.f_82480_) - 1.0,
								Math.min(start.f_82481_, end.f_82481_) - 1.0, Math.max(start.f_82479_, end.f_82479_) + 1.0,
								Math.max(start.f_82480_, end.f_82480_) + 1.0, Math.max(start.f_82481_, end.f_82481_) + 1.0);

						for (LivingEntity c : sl.m_6443_(LivingEntity.class, box, e -> e != owner && e != this)) {
							Vec3 toE = c.m_20182_().m_82520_(0, (double) (c.m_20206_() / 2.0F), 0).m_82546_(start);
							// Example with start (0,64,0), dir (1,0,0) and beamLen 20: a candidate
							// whose mid-height is at (5,64.5,1) gives dot 5 and lies about 1.12
							// from (5,64,0), so it is hit. A candidate at (25,64,0) gives dot 25
							// and is skipped.
							double dot = toE.m_82526_(dir);
							// dot in [0, beamLen]
							if (!(dot < 0.0) && !(dot > beamLen)
									&& start.m_82549_(dir.m_82490_(dot)).m_82554_(c.m_20182_().m_82520_(0, (double) (c.m_20206_() / 2.0F), 0)) < 1.5) {
								c.f_19802_ = 0;
								c.m_6469_(this.m_269291_().m_269425_(), 1.0F);
							}
						}
					}

				} else {
					// This branch is reached when no owner resolves or m_6084_ is false for it. As
					// in the other branches, m_146870_ is called only where m_5776_ is false.
					if (!this.m_9236_().m_5776_()) {
						this.m_146870_();
					}

				}
			}
		}
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public double m_6049_() {
		return -0.35;
	}

	public boolean m_6094_() {
		return false;
	}

	public boolean m_6097_() {
		return false;
	}

	/**
	 * Returns false for every source and amount without calling super. The hit loops in m_8119_
	 * call m_6469_ on the entities they find, not on this one.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public boolean m_6673_(DamageSource source) {
		return true;
	}

	public boolean m_6783_(double distance) {
		return true;
	}

	protected void m_7324_(Entity entity) {
	}

	protected void m_6138_() {
	}

	/**
	 * The sound is looked up by name in the Forge registry on every call rather than cached.
	 */
	public SoundEvent m_7975_(DamageSource source) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	public static void init() {
	}

	/**
	 * Each m_22268_ call returns the builder, which is reassigned to b and handed back for the
	 * caller to finish.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder b = Mob.m_21552_();
		b = b.m_22268_(Attributes.f_22279_, 0.0);
		b = b.m_22268_(Attributes.f_22276_, 1.0);
		b = b.m_22268_(Attributes.f_22284_, 0.0);
		b = b.m_22268_(Attributes.f_22281_, 0.0);
		b = b.m_22268_(Attributes.f_22277_, 16.0);
		b = b.m_22268_(Attributes.f_22278_, 1.0);
		return b;
	}
}
