package net.mcreator.themangonewadventmod.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Gib Entity - a body part that flies off and tumbles to the ground.
 * 
 * Stores the parent entity's texture/geo paths and the bone to render.
 * Gibs fall under gravity, settle on the ground and despawn after their lifespan.
 */
public class GibEntity extends PathfinderMob implements GeoEntity {
	// syncedData - parent entity info
	public static final EntityDataAccessor<String> TEXTURE_PATH = SynchedEntityData.m_135353_(GibEntity.class,
			EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> GEO_PATH = SynchedEntityData.m_135353_(GibEntity.class,
			EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> BONE_NAME = SynchedEntityData.m_135353_(GibEntity.class,
			EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> ALL_BONES = SynchedEntityData.m_135353_(GibEntity.class,
			EntityDataSerializers.f_135030_);
	// rotation speed for falling tumble
	private static final EntityDataAccessor<Float> ROT_SPEED_X = SynchedEntityData.m_135353_(GibEntity.class,
			EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> ROT_SPEED_Y = SynchedEntityData.m_135353_(GibEntity.class,
			EntityDataSerializers.f_135029_);
	public float rotX = 0f;
	public float rotY = 0f;
	// for smooth rendering interpolation
	private float prevRotX = 0f;
	private float prevRotY = 0f;
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	// lifespan - ticks until the gib is removed
	private int lifespan = 60; // 3 seconds at 20 ticks/second

	/**
	 * Client-side constructor used when the spawn packet from getEntitySpawningPacket arrives; it
	 * only works because that packet path is used instead of the vanilla one.
	 */
	public GibEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.GIB.get(), world);
	}

	public GibEntity(EntityType<? extends GibEntity> type, Level level) {
		super(type, level);
		// AI is switched off so the goal system never moves the gib; all motion comes from the
		// physics in the tick method below.
		this.m_21557_(true);
		this.f_21364_ = 0;
		this.f_19794_ = false;
	}

	public static void init() {
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Empty strings are the defaults, so getters never return null and an unset gib has no
		// bone to render.
		this.f_19804_.m_135372_(TEXTURE_PATH, "");
		this.f_19804_.m_135372_(GEO_PATH, "");
		this.f_19804_.m_135372_(BONE_NAME, "");
		this.f_19804_.m_135372_(ALL_BONES, "");
		this.f_19804_.m_135372_(ROT_SPEED_X, 0f);
		this.f_19804_.m_135372_(ROT_SPEED_Y, 0f);
	}

	/**
	 * Setup gib with parent entity's texture/geo path and the specific bone to
	 * render
	 * Always sets values to prevent stale NBT data from old bugged gibs
	 */
	public void setup(String texturePath, String geoPath, String boneName, List<String> allBones) {
		this.f_19804_.m_135381_(TEXTURE_PATH, texturePath != null ? texturePath : "");
		this.f_19804_.m_135381_(GEO_PATH, geoPath != null ? geoPath : "");
		this.f_19804_.m_135381_(BONE_NAME, boneName != null ? boneName : "");
		// A null list stores "", which getAllBones turns back into an empty set.
		this.f_19804_.m_135381_(ALL_BONES, allBones != null ? String.join(",", allBones) : "");
		// Random rotation speed for tumbling effect
		this.f_19804_.m_135381_(ROT_SPEED_X, (this.f_19796_.m_188501_() - 0.5f) * 15f);
		this.f_19804_.m_135381_(ROT_SPEED_Y, (this.f_19796_.m_188501_() - 0.5f) * 15f);
	}

	public String getTexturePath() {
		return this.f_19804_.m_135370_(TEXTURE_PATH);
	}

	public String getGeoPath() {
		return this.f_19804_.m_135370_(GEO_PATH);
	}

	public String getBoneName() {
		return this.f_19804_.m_135370_(BONE_NAME);
	}

	public Set<String> getAllBones() {
		String raw = this.f_19804_.m_135370_(ALL_BONES);
		// Without this check, splitting "" would yield a set holding one empty name instead of an
		// empty set.
		if (raw.isEmpty()) {
			return new HashSet<>();
		}
		return new HashSet<>(Arrays.asList(raw.split(",")));
	}

	/**
	 * Get interpolated rotation X for smooth rendering
	 * 
	 * @param partialTick The partial tick for interpolation (0.0 to 1.0)
	 */
	public float getRenderRotX(float partialTick) {
		return this.prevRotX + (this.rotX - this.prevRotX) * partialTick;
	}

	/**
	 * Get interpolated rotation Y for smooth rendering
	 * 
	 * @param partialTick The partial tick for interpolation (0.0 to 1.0)
	 */
	public float getRenderRotY(float partialTick) {
		return this.prevRotY + (this.rotY - this.prevRotY) * partialTick;
	}

	@Override
	public void m_8119_() {
		// Save previous rotation for interpolation
		this.prevRotX = this.rotX;
		this.prevRotY = this.rotY;

		this.m_6210_();
		this.m_6075_();

		Vec3 movement = this.m_20184_();

		// Apply rotation based on spin speed
		float speedX = this.f_19804_.m_135370_(ROT_SPEED_X);
		float speedY = this.f_19804_.m_135370_(ROT_SPEED_Y);
		this.rotX += speedX;
		this.rotY += speedY;

		// Decay rotation speed when on ground
		if (this.m_20096_() || this.f_19863_) { // On ground or collision
			// Apply heavy damping to stop tumbling once touching the ground
			this.f_19804_.m_135381_(ROT_SPEED_X, speedX * 0.7f); // Lose 30% speed per bounce/tick
			this.f_19804_.m_135381_(ROT_SPEED_Y, speedY * 0.7f);
		}

		// Physics:
		// 1. Apply gravity: subtract from Y when not on ground
		// 2. Apply air resistance/friction
		// 3. Apply ground clamping when on ground

		final double GRAVITY = 0.04;
		final double DRAG = 0.98; // Air resistance

		// Apply gravity
		if (!this.m_20096_()) {
			movement = movement.m_82520_(0, -GRAVITY, 0);
			movement = new Vec3(movement.f_82479_ * DRAG, movement.f_82480_, movement.f_82481_ * DRAG);
		} else {
			// On ground: if still moving fast vertically, bounce with heavy damping
			// instead of killing Y velocity completely.
			if (Math.abs(movement.f_82480_) > 0.1) {
				movement = new Vec3(
						movement.f_82479_ * 0.6,
						Math.abs(movement.f_82480_) * 0.4, // Bounce up slightly but much lower
						movement.f_82481_ * 0.6);
			} else {
				// Slow settle
				movement = new Vec3(
						movement.f_82479_ * 0.5, // Heavy friction on ground
						0, // Stop vertical drift when settled
						movement.f_82481_ * 0.5);
			}
		}

		// Apply the movement
		this.m_20256_(movement);

		// Move with collision handling
		this.m_6478_(MoverType.SELF, this.m_20184_());

		// Despawn once the lifespan runs out (server side)
		if (!this.m_9236_().m_5776_()) {
			this.lifespan--;
			if (this.lifespan <= 0) {
				this.m_146870_();
			}
		}
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// A fixed 0.3 by 0.3 box for every pose, regardless of which bone is rendered.
		return EntityDimensions.m_20395_(0.3f, 0.3f);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Gibs are invulnerable
		return false;
	}

	@Override
	public void m_5997_(double x, double y, double z) {
		// Pushes add straight to velocity, so other entities can shove the gib around.
		this.m_20256_(this.m_20184_().m_82520_(x, y, z));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Rotation speeds are not saved, so a reloaded gib has zero spin and does not tumble.
		compound.m_128359_("TexturePath", this.f_19804_.m_135370_(TEXTURE_PATH));
		compound.m_128359_("GeoPath", this.f_19804_.m_135370_(GEO_PATH));
		compound.m_128359_("BoneName", this.f_19804_.m_135370_(BONE_NAME));
		compound.m_128359_("AllBones", this.f_19804_.m_135370_(ALL_BONES));
		compound.m_128405_("Lifespan", this.lifespan);
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		this.f_19804_.m_135381_(TEXTURE_PATH, compound.m_128461_("TexturePath"));
		this.f_19804_.m_135381_(GEO_PATH, compound.m_128461_("GeoPath"));
		this.f_19804_.m_135381_(BONE_NAME, compound.m_128461_("BoneName"));
		this.f_19804_.m_135381_(ALL_BONES, compound.m_128461_("AllBones"));
		// A save without a Lifespan tag reads 0, so such a gib is removed on its first server tick
		// after loading.
		this.lifespan = compound.m_128451_("Lifespan");
	}

	@Override
	public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() {
		return net.minecraftforge.network.NetworkHooks.getEntitySpawningPacket(this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// One health point and zero movement speed; damage is refused anyway and movement comes
		// from the custom tick.
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 1.0).m_22268_(Attributes.f_22279_, 0.0);
	}
}
