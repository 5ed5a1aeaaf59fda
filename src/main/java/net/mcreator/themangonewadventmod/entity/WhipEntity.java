/*
 * Runs one whip swing as a short-lived, inert helper mob that the swinging player owns. On the
 * server, each tick first restores the owner from its saved UUID and writes the owner's numeric id
 * into synced data. It then discards the entity once LIFESPAN is reached, or once the owner is
 * gone or no longer holds a matching main-hand item, and otherwise keeps it at the player's side.
 * On the fourth server tick performHit traces a six-block line from the eyes, gathers living
 * entities near it and hurts at most MAX_TARGETS of them through applyHit. The client rebuilds the
 * owner from the synced id and advances an animation counter that getAnimationTicks interpolates
 * between ticks.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class WhipEntity extends PathfinderMob {
	/**
	 * Lifetime in server ticks; the counter is checked before it is incremented, so ticks with
	 * counter 0 to 9 run and the entity is discarded on the tick the counter reads 10.
	 */
	public static final int LIFESPAN = 10;
	/**
	 * Reach in blocks of the swing line from the player's eyes, before any block shortens it.
	 */
	public static final float WHIP_RANGE = 6.0F;
	/**
	 * Cap on successful hits per swing; a target whose hurt call returns false does not count
	 * toward it.
	 */
	public static final int MAX_TARGETS = 4;

	private static final String TAG_SPAWNED_TICKS = "spawned_ticks";
	private static final String TAG_OWNER = "owner";
	private static final String TAG_WEAPON = "weapon";

	/**
	 * Tick counter kept in synced data so the client can seed its animation from the server's
	 * count.
	 */
	private static final EntityDataAccessor<Integer> SPAWNED_TICKS = SynchedEntityData.m_135353_(WhipEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Owner's numeric entity id, or -1 when there is no owner; the server rewrites it every tick.
	 */
	private static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.m_135353_(WhipEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Item registry key text of the weapon, or "default", readable on both sides.
	 */
	private static final EntityDataAccessor<String> WEAPON_TYPE = SynchedEntityData.m_135353_(WhipEntity.class, EntityDataSerializers.f_135030_);

	/**
	 * Weapon stack recorded at spawn; each server tick compares it with the owner's main-hand
	 * item, and it supplies the enchantment levels in applyHit.
	 */
	@Nullable
	private ItemStack firedFromWeapon;
	@Nullable
	private Entity owner;
	/**
	 * UUID kept so the owner survives saving; after loading, only this is set and serverTick looks
	 * the entity up again.
	 */
	@Nullable
	private UUID ownerId;

	/**
	 * Previous and current animation counts, client side only, used for partial-tick
	 * interpolation.
	 */
	private int oldAnimationTicks;
	private int animationTicks;

	@Nullable
	public ItemStack getFiredFromWeapon() {
		return firedFromWeapon;
	}

	public String getWeaponType() {
		return this.f_19804_.m_135370_(WEAPON_TYPE);
	}

	/**
	 * Returns the held item's registry key as text, or "default" when the registry gives no key.
	 */
	private String resolveWeaponType(ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null ? id.toString() : "default";
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, (double) 0);
		builder = builder.m_22268_(Attributes.f_22276_, (double) 1);
		builder = builder.m_22268_(Attributes.f_22284_, (double) 0);
		builder = builder.m_22268_(Attributes.f_22281_, (double) 0);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}

	/**
	 * Used when a client builds the entity from the spawn packet; delegates to the registered
	 * type.
	 */
	public WhipEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.WHIP.get(), world);
	}

	/**
	 * Sets the entity up as an inert helper: no physics, AI or gravity, silent, invulnerable, no
	 * experience reward and persistence required.
	 */
	public WhipEntity(EntityType<WhipEntity> type, Level world) {
		super(type, world);
		this.f_19811_ = true;
		this.m_21557_(true);
		this.m_20331_(true);
		this.m_20242_(true);
		this.m_20225_(true);
		this.f_21364_ = 0;
		this.m_21530_();
	}

	/**
	 * Starts the swing at the player's eye position and sets WEAPON_TYPE on the server so clients
	 * receive the weapon's key.
	 */
	public WhipEntity(Level level, Player player, ItemStack weapon) {
		this(TheMangoNewAdventModModEntities.WHIP.get(), level);
		this.setOwner(player);
		this.m_6034_(
				player.m_20185_(),
				player.m_20186_() + (double) player.m_20192_(),
				player.m_20189_()
		);
		this.firedFromWeapon = weapon.m_41777_();
		this.f_19804_.m_135381_(WEAPON_TYPE, this.resolveWeaponType(weapon));
	}

	/**
	 * Registers the synced defaults: zero ticks, -1 meaning no owner, and "default" for the weapon
	 * type; setters elsewhere need these entries to exist first.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SPAWNED_TICKS, 0);
		this.f_19804_.m_135372_(OWNER_ID, -1);
		this.f_19804_.m_135372_(WEAPON_TYPE, "default");
	}

	public int getSpawnedTicks() {
		return this.f_19804_.m_135370_(SPAWNED_TICKS);
	}

	public void setSpawnedTicks(int t) {
		this.f_19804_.m_135381_(SPAWNED_TICKS, t);
	}

	public int getOwnerId() {
		return this.f_19804_.m_135370_(OWNER_ID);
	}

	private void setOwnerId(int id) {
		this.f_19804_.m_135381_(OWNER_ID, id);
	}

	/**
	 * Linear interpolation, e.g. old 4, new 5 and partialTicks 0.5 give 4.5.
	 */
	public float getAnimationTicks(float partialTicks) {
		return Mth.m_14179_(partialTicks, (float) this.oldAnimationTicks, (float) this.animationTicks);
	}

	@Nullable
	public Entity getOwner() {
		// The client resolves the owner from the synced numeric id, while the server returns its
		// tracked reference.
		return this.m_9236_().f_46443_ ? this.m_9236_().m_6815_(this.getOwnerId()) : this.owner;
	}

	/**
	 * Records the UUID alongside the reference so it can be written to the save tag.
	 */
	public void setOwner(@Nullable Entity owner) {
		this.ownerId = owner != null ? owner.m_20148_() : null;
		this.owner = owner;
	}

	@Nullable
	public Player getPlayerOwner() {
		Entity e = this.getOwner();
		return e instanceof Player p ? p : null;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		if (!this.m_9236_().f_46443_) {
			this.serverTick();
		} else {
			this.clientTick();
		}
	}

	private void serverTick() {
		// Retries the UUID lookup until it succeeds; if the owner is not in the level, ownerId is
		// cleared, the owner stays null and the player check below discards the entity on this
		// same tick.
		if (this.owner == null && this.ownerId != null && this.m_9236_() instanceof ServerLevel sl) {
			Entity found = sl.m_8791_(this.ownerId);
			if (found != null) {
				this.owner = found;
			} else {
				this.ownerId = null;
			}
		}

		// Publishes the owner's numeric id every tick, or -1 with no owner, for clients to
		// resolve.
		this.setOwnerId(this.owner != null ? this.owner.m_19879_() : -1);

		if (this.getSpawnedTicks() >= LIFESPAN) {
			this.m_146870_();
			return;
		}

		Player player = this.getPlayerOwner();
		// Ends the swing when the owner is missing, removed or dead, when no weapon was recorded,
		// or when the main-hand item no longer matches the recorded weapon, such as after
		// switching slots.
		if (player == null || player.m_213877_() || !player.m_6084_()
				|| this.firedFromWeapon == null
				|| !ItemStack.m_150942_(player.m_21205_(), this.firedFromWeapon)) {
			this.m_146870_();
			return;
		}

		// Follows the player at half eye height, lower than the eye-height spawn point.
		this.m_6034_(
				player.m_20185_(),
				player.m_20186_() + (double) player.m_20192_() * 0.5,
				player.m_20189_()
		);

		// The hit fires once, when the counter reads 3, i.e. on the fourth server tick, because
		// the increment comes after this check.
		if (this.getSpawnedTicks() == 3) {
			this.performHit(player);
		}

		this.setSpawnedTicks(this.getSpawnedTicks() + 1);
	}

	private void clientTick() {
		// Re-fetches the owner whenever the cached reference's id differs from the synced one,
		// including when the server publishes -1.
		int currentId = this.owner != null ? this.owner.m_19879_() : -1;
		if (currentId != this.getOwnerId()) {
			this.setOwner(this.m_9236_().m_6815_(this.getOwnerId()));
		}
		this.oldAnimationTicks = this.animationTicks;
		// While the count is still 0, it copies the server's tick count, so a client that starts
		// tracking mid-swing begins there; e.g. a first read of 2 then runs 3, 4, 5 locally.
		this.animationTicks = this.animationTicks == 0 ? this.getSpawnedTicks() : this.animationTicks + 1;
	}

	private void performHit(Player player) {
		// Builds a unit look vector from the two rotation angles: yaw 0 and pitch 0 give (0, 0,
		// 1), and pitch 90 gives (0, -1, 0).
		double yawRad = Math.toRadians(player.m_6080_());
		double pitchRad = Math.toRadians(player.m_146909_());

		Vec3 lookDir = new Vec3(
				-Math.sin(yawRad) * Math.cos(pitchRad),
				-Math.sin(pitchRad),
				Math.cos(yawRad) * Math.cos(pitchRad)
		);

		Vec3 startPos = player.m_146892_();
		Vec3 endPos = startPos.m_82549_(lookDir.m_82490_(WHIP_RANGE));

		// A collider block along the line cuts the reach short at the hit point; fluids are
		// ignored.
		BlockHitResult blockHit = this.m_9236_().m_45547_(new ClipContext(startPos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		if (blockHit.m_6662_() != HitResult.Type.MISS) {
			endPos = blockHit.m_82450_();
		}

		final Vec3 finalEndPos = endPos;
		List<LivingEntity> candidates = new ArrayList<>();

		// Broad search in the line's box grown by 1.5, then a generous test: a living, pickable
		// entity other than the player or this one qualifies if its box, grown by its pick radius
		// plus 1.5, holds the start or is crossed by the line.
		for (Entity e : this.m_9236_().m_45976_(Entity.class, new AABB(startPos, finalEndPos).m_82400_(1.5))) {
			if (!(e instanceof LivingEntity living)) {
				continue;
			}
			if (e == player || e == this || !e.m_6087_()) {
				continue;
			}
			AABB aabb = e.m_20191_().m_82400_(e.m_6143_() + 1.5F);
			if (aabb.m_82390_(startPos) || aabb.m_82371_(startPos, finalEndPos).isPresent()) {
				candidates.add(living);
			}
		}

		// The entity under the line's tighter test is moved to the front so it is hit first even
		// when there are more than MAX_TARGETS candidates; removing it first keeps it from
		// appearing twice, and with no aim target the list is sorted nearest first by squared
		// distance.
		LivingEntity aimTarget = this.getAimTarget(player, startPos, finalEndPos);
		if (aimTarget != null) {
			candidates.remove(aimTarget);
			candidates.add(0, aimTarget);
		} else {
			candidates.sort(Comparator.comparingDouble(candidate -> candidate.m_20280_(player)));
		}
		int hitCount = 0;

		for (LivingEntity target : candidates) {
			if (hitCount >= MAX_TARGETS) {
				break;
			}
			if (this.applyHit(player, target)) {
				hitCount++;
			}
		}
	}

	@Nullable
	private LivingEntity getAimTarget(Player player, Vec3 startPos, Vec3 endPos) {
		endPos.m_82546_(startPos);
		double closestDist = Double.MAX_VALUE;
		LivingEntity result = null;

		for (Entity e : this.m_9236_().m_45976_(Entity.class, new AABB(startPos, endPos).m_82400_(1.0))) {
			if (!(e instanceof LivingEntity living)) {
				continue;
			}
			if (e == player || e == this || !e.m_6087_()) {
				continue;
			}

			AABB aabb = e.m_20191_().m_82400_(0.3F);
			Optional<Vec3> clip = aabb.m_82371_(startPos, endPos);
			if (clip.isPresent()) {
				double dist = startPos.m_82557_(clip.get());
				if (dist < closestDist) {
					closestDist = dist;
					result = living;
				}
			}
		}

		return result;
	}

	private boolean applyHit(Player player, LivingEntity target) {
		// Damage is the player's attack attribute value plus the weapon's enchantment bonus
		// against the target's mob type, dealt as a player attack.
		DamageSource src = this.m_9236_().m_269111_().m_269075_(player);
		float damage = (float) player.m_21133_(Attributes.f_22281_);

		if (this.firedFromWeapon != null) {
			damage += EnchantmentHelper.m_44833_(this.firedFromWeapon, target.m_6336_());
		}

		// A refused hit skips durability, knockback, fire and enchantment effects, and the caller
		// does not count it.
		if (!target.m_6469_(src, damage)) {
			return false;
		}

		if (player instanceof ServerPlayer serverPlayer) {
			// Only a server player's main-hand item loses one durability point; the callback
			// signals a break in the main hand.
			player.m_21205_().m_41622_(1, serverPlayer, p -> p.m_21190_(InteractionHand.MAIN_HAND));
		}

		// Strength is (k + 0.5) × 0.5, where k is the larger of the player's knockback bonus and
		// the weapon's knockback level; level 2 gives 1.25 and none gives 0.25, in the direction
		// of the player's yaw.
		float knockback = EnchantmentHelper.m_44894_(player);
		if (this.firedFromWeapon != null) {
			knockback = Math.max(knockback, (float) EnchantmentHelper.m_44843_(Enchantments.f_44980_, this.firedFromWeapon));
		}
		target.m_147240_(
				((knockback + 0.5F) * 0.5F),
				Mth.m_14031_(player.m_146908_() * 0.017453292F),
				-Mth.m_14089_(player.m_146908_() * 0.017453292F)
		);

		if (this.firedFromWeapon != null) {
			int fireAspect = EnchantmentHelper.m_44843_(Enchantments.f_44981_, this.firedFromWeapon);
			if (fireAspect > 0) {
				// Sets the target on fire for four seconds per fire-aspect level, e.g. level 2 for
				// 8.
				target.m_20254_(fireAspect * 4);
			}
		}

		// Runs the post-hurt and post-damage enchantment hooks, as for a direct melee hit.
		EnchantmentHelper.m_44823_(target, player);
		EnchantmentHelper.m_44896_(player, target);
		return true;
	}

	/**
	 * With the empty push and knockback overrides below, the entity is never pushed, never pushes
	 * others and never gets knocked back.
	 */
	@Override
	public boolean m_6094_() {
		return false;
	}

	@Override
	protected void m_7324_(Entity entity) {
	}

	@Override
	protected void m_6138_() {
	}

	@Override
	public void m_7334_(Entity entity) {
	}

	@Override
	public void m_147240_(double strength, double x, double z) {
	}

	/**
	 * The helper refuses all damage.
	 */
	@Override
	public boolean m_6469_(DamageSource src, float amount) {
		return false;
	}

	@Override
	public boolean m_20147_() {
		return true;
	}

	/**
	 * Not pickable, so the candidate filters in performHit skip every whip entity, other swings
	 * included.
	 */
	@Override
	public boolean m_6087_() {
		return false;
	}

	/**
	 * Never removed for being far from players.
	 */
	@Override
	public boolean m_6785_(double dist) {
		return false;
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public double m_6049_() {
		return -0.35;
	}

	@Override
	public boolean m_6060_() {
		return false;
	}

	/**
	 * Rendered at any distance.
	 */
	@Override
	public boolean m_6783_(double dist) {
		return true;
	}

	/**
	 * Forge's spawning packet makes clients build the entity through the packet constructor.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_(TAG_SPAWNED_TICKS, this.getSpawnedTicks());

		if (this.ownerId != null) {
			tag.m_128362_(TAG_OWNER, this.ownerId);
		}

		if (this.firedFromWeapon != null && !this.firedFromWeapon.m_41619_()) {
			tag.m_128365_(TAG_WEAPON, this.firedFromWeapon.m_41739_(new CompoundTag()));
		}
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		this.setSpawnedTicks(tag.m_128451_(TAG_SPAWNED_TICKS));

		if (tag.m_128403_(TAG_OWNER)) {
			this.ownerId = tag.m_128342_(TAG_OWNER);
		}

		if (tag.m_128425_(TAG_WEAPON, 10)) {
			this.firedFromWeapon = ItemStack.m_41712_(tag.m_128469_(TAG_WEAPON));
			this.f_19804_.m_135381_(WEAPON_TYPE, this.resolveWeaponType(this.firedFromWeapon));
		}
	}
}
