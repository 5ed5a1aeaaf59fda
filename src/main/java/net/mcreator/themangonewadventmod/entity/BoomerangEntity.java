/*
 * Implements a thrown boomerang as a PathfinderMob. setup places it in front of its owner and
 * gives it velocity along the owner's look vector. Each m_8119_ call then steps it outward, checks
 * for hits, or homes it back to the owner. The outward phase ends at maxDistance from the start
 * point, after 40 calls, or on striking a block. The return phase flies 0.7 per call until within
 * catch range of the owner, where the server hands back the stored stack and discards the entity.
 * STACK, RETURNING and OWNER_ID are synced data, while the UUID and the remaining fields travel
 * through m_7380_/m_7378_ tags.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class BoomerangEntity extends PathfinderMob {
	/**
	 * These three entries are registered with defaults in m_8097_, so the getters work before
	 * setup runs.
	 */
	private static final EntityDataAccessor<ItemStack> STACK = SynchedEntityData.m_135353_(BoomerangEntity.class, EntityDataSerializers.f_135033_);
	private static final EntityDataAccessor<Boolean> RETURNING = SynchedEntityData.m_135353_(BoomerangEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.m_135353_(BoomerangEntity.class, EntityDataSerializers.f_135028_);
	private float damage = 4F;
	private static final float KNOCKBACK = 1.5F;
	private static final int TIMEOUT_TICKS = 40;

	private float throwSpeed = 1.4F;
	private double maxDistance = 7.0;
	private int liveTime = 0;
	/**
	 * Ids of living entities already damaged this throw; the impact filter skips them, so each
	 * takes damage at most once.
	 */
	private final Set<Integer> entitiesHit = new HashSet<>();
	private double startX;
	private double startY;
	private double startZ;
	/**
	 * Stays false until a start point is recorded; m_8119_ records the current position if setup
	 * never did.
	 */
	private boolean startSet = false;
	private UUID ownerUUID = null;

	/**
	 * The packet argument is unused; the type comes from the registry.
	 */
	public BoomerangEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
	}

	public BoomerangEntity(EntityType<BoomerangEntity> type, Level world) {
		super(type, world);

		m_274367_(0.6F);

		this.f_21364_ = 0;
        m_21557_(true);
        m_21530_();
		f_19794_ = true;
	}

	public void setup(Player owner, ItemStack stack, float damageIn, float speed, double maxDist) {
		// A FakePlayer thrower is swapped for a nearby real entity when one matches, so damage
		// credit and the return go to that entity.
		LivingEntity logicalOwner = resolveLogicalOwner(owner, stack);
		setup(logicalOwner, stack, damageIn, speed, maxDist);
	}

	public void setup(LivingEntity owner, ItemStack stack, float damageIn, float speed, double maxDist) {
		this.damage = damageIn;
		this.throwSpeed = speed;
		this.maxDistance = maxDist;
		setOwnerEntity(owner);
		// Stores a copy, so later changes to the caller's stack do not alter what comes back.
		setStack(stack.m_41777_());

		Vec3 look = owner.m_20154_();
		// Spawns half a block ahead along the look vector's horizontal components, 0.1 below the
		// owner's m_20188_ height.
		m_6034_(owner.m_20185_() + look.f_82479_ * 0.5, owner.m_20188_() - 0.1, owner.m_20189_() + look.f_82481_ * 0.5);

		startX = m_20185_();
		startY = m_20186_();
		startZ = m_20189_();
		startSet = true;

		// Initial velocity is look times throwSpeed; a look of (1,0,0) at 1.4 moves 1.4 per call.
		m_20334_(look.f_82479_ * throwSpeed, look.f_82480_ * throwSpeed, look.f_82481_ * throwSpeed);
	}

	public void setOwnerEntity(LivingEntity owner) {
		// A null owner clears both records. OWNER_ID -1 makes getOwnerLiving skip the id lookup.
		if (owner == null) {
			this.ownerUUID = null;
			this.f_19804_.m_135381_(OWNER_ID, -1);
			return;
		}

		// Keeps both keys: the numeric id is synced and looked up first, and the UUID is saved to
		// tags to recover the owner when the id fails.
		this.ownerUUID = owner.m_20148_();
		this.f_19804_.m_135381_(OWNER_ID, owner.m_19879_());
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(STACK, new ItemStack(Items.f_42398_));
		this.f_19804_.m_135372_(RETURNING, false);
		this.f_19804_.m_135372_(OWNER_ID, -1);
	}

	public ItemStack getStack() {
		return this.f_19804_.m_135370_(STACK);
	}

	public void setStack(ItemStack stack) {
		this.f_19804_.m_135381_(STACK, stack);
	}

	public boolean isReturning() {
		return this.f_19804_.m_135370_(RETURNING);
	}

	public void setReturning() {
		this.f_19804_.m_135381_(RETURNING, true);
	}

	private LivingEntity resolveLogicalOwner(Player owner, ItemStack stack) {
		if (!(owner instanceof FakePlayer)) {
			return owner;
		}

		// Candidates are alive entities within the owner's box grown by 2, excluding the thrower,
		// fake players and boomerangs.
		List<LivingEntity> candidates = m_9236_().m_6443_(LivingEntity.class, owner.m_20191_().m_82400_(2.0D),
				entity -> entity.m_6084_() && entity != owner && !(entity instanceof FakePlayer) && !(entity instanceof BoomerangEntity));

		// First choice is the nearest candidate holding the same item type in either hand.
		LivingEntity holdingSameBoomerang = candidates.stream()
				.filter(entity -> entity.m_21205_().m_150930_(stack.m_41720_()) || entity.m_21206_().m_150930_(stack.m_41720_()))
				.min(Comparator.comparingDouble(owner::m_20280_))
				.orElse(null);
		if (holdingSameBoomerang != null) {
			return holdingSameBoomerang;
		}

		// Fallback is the nearest candidate with m_20280_ at most 0.5625. If none matches, the
		// fake player stays the owner.
		LivingEntity almostSamePosition = candidates.stream()
				.filter(entity -> owner.m_20280_(entity) <= 0.5625D)
				.min(Comparator.comparingDouble(owner::m_20280_))
				.orElse(null);
		return almostSamePosition != null ? almostSamePosition : owner;
	}

	private LivingEntity getOwnerLiving() {
		int ownerId = this.f_19804_.m_135370_(OWNER_ID);
		// Fast path through the synced id; a negative value means no owner is recorded.
		if (ownerId >= 0) {
			Entity ownerEntity = m_9236_().m_6815_(ownerId);
			if (ownerEntity instanceof LivingEntity living && living.m_6084_()) {
				return living;
			}
		}

		if (ownerUUID == null)
			return null;

		// Looks the owner up by UUID and rewrites OWNER_ID. After a tag load only the UUID is
		// restored, so this refreshes the fast path.
		if (m_9236_() instanceof ServerLevel serverLevel) {
			Entity ownerEntity = serverLevel.m_8791_(ownerUUID);
			if (ownerEntity instanceof LivingEntity living && living.m_6084_()) {
				this.f_19804_.m_135381_(OWNER_ID, living.m_19879_());
				return living;
			}
		}

		// When f_46443_ is set, it falls back to scanning the m_6907_ players for a matching UUID.
		if (m_9236_().f_46443_) {
			for (Player player : m_9236_().m_6907_()) {
				if (player.m_20148_().equals(ownerUUID))
					return player;
			}
		}

		return null;
	}

	private void checkImpact() {
		// Hits are only detected when f_46443_ is false.
		if (m_9236_().f_46443_)
			return;

		Vec3 velocity = m_20184_();
		Vec3 start = m_20182_();
		Vec3 end = start.m_82549_(velocity);

		// Sweeps this call's segment from the position to position plus velocity, using a box
		// stretched by velocity and grown by 1. The owner (by UUID) and earlier victims are
		// excluded.
		EntityHitResult entityHit = ProjectileUtil.m_37304_(
			m_9236_(),
			this,
			start,
			end,
			this.m_20191_().m_82369_(velocity).m_82400_(1.0D),
			entity -> !entity.m_5833_() && entity.m_6084_() && entity.m_6087_() && entity != this
				&& (ownerUUID == null || !entity.m_20148_().equals(ownerUUID))
				&& !entitiesHit.contains(entity.m_19879_())
		);

		// An entity hit ends the check, so the block test is skipped that call; a non-living hit
		// does nothing.
		if (entityHit != null) {
			if (entityHit.m_82443_() instanceof LivingEntity target) {
				entitiesHit.add(target.m_19879_());

				LivingEntity owner = getOwnerLiving();
				// Damage is credited to the owner when one resolves, otherwise a source built
				// without it.
				DamageSource source = owner != null ? target.m_269291_().m_269333_(owner) : target.m_269291_().m_269264_();
				target.m_6469_(source, damage);

				// Knockback is skipped for near-zero velocity, whose normalised direction is
				// unusable. The direction is passed negated.
				if (velocity.m_82556_() > 1.0E-4D) {
					Vec3 knockbackDirection = velocity.m_82541_();
					target.m_147240_(KNOCKBACK, -knockbackDirection.f_82479_, -knockbackDirection.f_82481_);
				}

				m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F);
			}
			return;
		}

		// Block ray along the same segment, colliders only and fluids ignored. A block hit only
		// starts the return, with no drop or damage.
		HitResult blockHit = m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (blockHit.m_6662_() != HitResult.Type.MISS) {
			setReturning();
		}
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!startSet) {
			startX = m_20185_();
			startY = m_20186_();
			startZ = m_20189_();
			startSet = true;
		}

		this.liveTime++;

		LivingEntity owner = getOwnerLiving();
		// Without a live owner there is nowhere to return to, so the server drops the stored stack
		// and discards it.
		if (owner == null || !owner.m_6084_()) {
			if (!m_9236_().f_46443_) {
				// A boomerang that never had an owner UUID is discarded without dropping anything.
				if (ownerUUID != null && !getStack().m_41619_())
					m_19983_(getStack().m_41777_());
				m_146870_();
			}
			return;
		}

		Vec3 velocity = m_20184_();
		if (!isReturning()) {
			// Outward phase: check impacts, test range and time, then step by velocity and decay
			// it 1% per call.
			checkImpact();

			double dist = m_20182_().m_82554_(new Vec3(startX, startY, startZ));
			// With the defaults of 1.4 and 0.99 decay, this method's own steps total 6.86 after
			// five and 8.19 after six, so range 7 is passed after the sixth step.
			if (dist >= maxDistance || this.liveTime > TIMEOUT_TICKS) {
				setReturning();
			}

			m_6034_(m_20185_() + velocity.f_82479_, m_20186_() + velocity.f_82480_, m_20189_() + velocity.f_82481_);
			m_20256_(velocity.m_82490_(0.99D));
		}

		// A separate check rather than else, so a boomerang that turns this call starts homing in
		// the same call.
		if (isReturning()) {
			f_19794_ = true;

			// Aims at the owner's position raised by 60% of m_20206_, but at least 0.6; a height
			// of 1.8 gives 1.08.
			Vec3 ownerPos = owner.m_20182_().m_82520_(0.0D, Math.max(0.6D, owner.m_20206_() * 0.6D), 0.0D);
			Vec3 returnVector = ownerPos.m_82546_(m_20182_());
			// Catch test: when the gap's m_82556_ is below 1.0, the server returns the stack,
			// plays a sound and discards the entity.
			if (returnVector.m_82556_() < 1.0D) {
				if (!m_9236_().f_46443_) {
					returnStackToOwner(owner);
					m_9236_().m_5594_(null, owner.m_20183_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.5F, 1.2F);
					m_146870_();
				}
			} else {
				// Fixed 0.7 step toward the aim point each call, however far away the owner is.
				Vec3 direction = returnVector.m_82541_().m_82490_(0.7D);
				m_20256_(direction);
				m_6034_(m_20185_() + direction.f_82479_, m_20186_() + direction.f_82480_, m_20189_() + direction.f_82481_);
			}
		}
	}

	private void returnStackToOwner(LivingEntity owner) {
		ItemStack storedStack = getStack();
		// An empty stored stack returns nothing.
		if (storedStack.m_41619_())
			return;

		ItemStack copy = storedStack.m_41777_();
		// Real players get the copy in their inventory. If that fails, it is dropped through
		// m_36176_.
		if (owner instanceof Player player && !(owner instanceof FakePlayer)) {
			if (!player.m_150109_().m_36054_(copy)) {
				player.m_36176_(copy, false);
			}
			return;
		}

		ItemStack mainHand = owner.m_21205_();
		ItemStack offHand = owner.m_21206_();

		// Other owners take it in the main hand if that is empty or holds the same item, else the
		// off hand on the same test. Otherwise it drops at the owner.
		if (mainHand.m_41619_() || mainHand.m_150930_(copy.m_41720_())) {
			owner.m_21008_(InteractionHand.MAIN_HAND, copy);
		} else if (offHand.m_41619_() || offHand.m_150930_(copy.m_41720_())) {
			owner.m_21008_(InteractionHand.OFF_HAND, copy);
		} else {
			owner.m_19983_(copy);
		}
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128379_("Returning", isReturning());
		tag.m_128405_("LiveTime", this.liveTime);
		tag.m_128347_("StartX", this.startX);
		tag.m_128347_("StartY", this.startY);
		tag.m_128347_("StartZ", this.startZ);
		tag.m_128379_("StartSet", this.startSet);
		tag.m_128350_("BoomerangDamage", this.damage);
		tag.m_128350_("BoomerangSpeed", this.throwSpeed);
		tag.m_128347_("BoomerangRange", this.maxDistance);
		if (this.ownerUUID != null)
			tag.m_128362_("OwnerUUID", this.ownerUUID);

		if (!getStack().m_41619_()) {
			tag.m_128365_("Stack", getStack().m_41739_(new CompoundTag()));
		}
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Loading can only turn returning on; a false flag leaves the synced value unchanged.
		if (tag.m_128471_("Returning"))
			setReturning();
		this.liveTime = tag.m_128451_("LiveTime");
		this.startX = tag.m_128459_("StartX");
		this.startY = tag.m_128459_("StartY");
		this.startZ = tag.m_128459_("StartZ");
		this.startSet = tag.m_128471_("StartSet");

		// A missing key keeps the field's default of 4, 1.4 or 7.
		if (tag.m_128441_("BoomerangDamage"))
			this.damage = tag.m_128457_("BoomerangDamage");
		if (tag.m_128441_("BoomerangSpeed"))
			this.throwSpeed = tag.m_128457_("BoomerangSpeed");
		if (tag.m_128441_("BoomerangRange"))
			this.maxDistance = tag.m_128459_("BoomerangRange");
		if (tag.m_128403_("OwnerUUID")) {
			this.ownerUUID = tag.m_128342_("OwnerUUID");
		}

		if (tag.m_128441_("Stack")) {
			setStack(ItemStack.m_41712_(tag.m_128469_("Stack")));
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
	public boolean m_6785_(double distance) {
		// Returns false for any distance.
		return false;
	}

	@Override
	public double m_6049_() {
		return -0.35D;
	}

	@Override
	public SoundEvent m_7975_(DamageSource source) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	/**
	 * Empty body.
	 */
	public static void init() {}

	/**
	 * Starts from Mob.m_21552_ and overrides five attributes with fixed values.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}
}
