/*
 * Defines a creeper-like hostile mob that carries one of the OreCreeperVariant ore types and
 * swells toward an explosion when a player is close. The variant index and the swell direction
 * live in synced entity data, so the server picks them and clients read them. The swell counter
 * itself is not synced: the server and each client step it every tick from the synced direction,
 * and only the server explodes. OreSwellGoal sets the direction, the tick method moves the
 * counter, and reaching the maximum calls explodeOreCreeper, which hands off to
 * OreCreeperExplosionFX and OreCreeperFakeOreSystem before removing the mob.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.EnumSet;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class OreCreeperEntity extends Monster {
	/**
	 * Synced index into OreCreeperVariant.values(), kept in range by setOreType, so the renderer
	 * and particles on the client see the same ore as the server.
	 */
	private static final EntityDataAccessor<Integer> ORE_TYPE =
			SynchedEntityData.m_135353_(OreCreeperEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Synced swell direction: 1 while the goal wants to explode and -1 otherwise, added to swell
	 * once per tick.
	 */
	private static final EntityDataAccessor<Integer> SWELL_DIRECTION =
			SynchedEntityData.m_135353_(OreCreeperEntity.class, EntityDataSerializers.f_135028_);

	/**
	 * Ticks of swelling needed to explode; with direction 1 from a swell of 0 the blast happens 30
	 * ticks later.
	 */
	private static final int MAX_SWELL = 30;
	private static final float EXPLOSION_RADIUS = 3.0F;

	/**
	 * Swell value from the previous tick, kept so getSwelling can interpolate between ticks.
	 */
	private int oldSwell = 0;
	private int swell = 0;

	/**
	 * Constructor used when a spawn packet arrives on the client; it delegates to the registered
	 * entity type.
	 */
	public OreCreeperEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.ORE_CREEPER.get(), world);
	}

	public OreCreeperEntity(EntityType<OreCreeperEntity> type, Level world) {
		super(type, world);
		this.m_274367_(0.6F);
		this.f_21364_ = 5;
		this.m_21557_(false);

		// Only the server rolls the variant, a uniform index from 0 to 6 over the seven variants,
		// and the client receives it through the synced ORE_TYPE value.
		if (!world.f_46443_) {
			this.setOreType(this.f_19796_.m_188503_(OreCreeperVariant.values().length));
		}
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Defaults until the constructor or a load overrides them: variant index 0 and a shrinking
		// direction of -1, so a new creeper starts idle.
		this.f_19804_.m_135372_(ORE_TYPE, 0);
		this.f_19804_.m_135372_(SWELL_DIRECTION, -1);
	}

	public int getOreType() {
		return this.f_19804_.m_135370_(ORE_TYPE);
	}

	public void setOreType(int type) {
		// Out-of-range indices are clamped rather than rejected, so 9 becomes 6 and -2 becomes 0.
		this.f_19804_.m_135381_(ORE_TYPE, Mth.m_14045_(type, 0, OreCreeperVariant.values().length - 1));
	}

	public OreCreeperVariant getOreVariant() {
		return OreCreeperVariant.byId(this.getOreType());
	}

	public int getSwellDirection() {
		return this.f_19804_.m_135370_(SWELL_DIRECTION);
	}

	public void setSwellDirection(int direction) {
		this.f_19804_.m_135381_(SWELL_DIRECTION, direction);
	}

	public int getSwell() {
		return this.swell;
	}

	public int getOldSwell() {
		return this.oldSwell;
	}

	public int getMaxSwell() {
		return MAX_SWELL;
	}

	/**
	 * Interpolates swell for the frame and divides by 28, not 30, so the result passes 1.0 near
	 * the end: swell 13 to 14 at partialTick 0.5 gives 13.5 / 28 ≈ 0.48, and a full swell of 30
	 * gives about 1.07.
	 */
	public float getSwelling(float partialTick) {
		return Mth.m_14179_(partialTick, this.oldSwell, this.swell) / (MAX_SWELL - 2);
	}

	public boolean isPrimed() {
		return this.swell > 0;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Dead creepers stop swelling, which also keeps a dying creeper from exploding.
		if (!this.m_6084_())
			return;

		int direction = this.getSwellDirection();

		// Plays the fuse sound only on the first tick of a fresh swell, when direction turns
		// positive while the counter is still 0, and only on the server.
		if (direction > 0 && this.swell == 0 && !this.m_9236_().f_46443_) {
			this.m_5496_(SoundEvents.f_11837_, 1.0F, 0.5F);
		}

		this.oldSwell = this.swell;
		this.swell += direction;

		// Clamps the counter to 0..MAX_SWELL, so direction -1 at a swell of 12 drains it by one
		// per tick and then holds at 0.
		if (this.swell < 0) {
			this.swell = 0;
		}

		if (this.swell >= MAX_SWELL) {
			this.swell = MAX_SWELL;

			// Clients clamp too but never explode; the blast and the removal come from the server.
			if (!this.m_9236_().f_46443_) {
				this.explodeOreCreeper();
			}
		}
	}

	/**
	 * Runs only on a ServerLevel. The explosion is raised first, while the creeper still exists as
	 * its source; then particles and fake ore patches use the same center and variant; then the
	 * creeper is removed last.
	 */
	private void explodeOreCreeper() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}

		Vec3 center = this.m_20182_();

		// No fire and no block damage.
		serverLevel.m_255391_(
				this,
				center.f_82479_,
				center.f_82480_,
				center.f_82481_,
				EXPLOSION_RADIUS,
				false,
				Level.ExplosionInteraction.NONE
		);

		OreCreeperExplosionFX.spawn(serverLevel, center, this.getOreVariant());
		// The explosion radius also bounds the area searched for fake ore surfaces.
		OreCreeperFakeOreSystem.scatter(serverLevel, BlockPos.m_274446_(center), EXPLOSION_RADIUS, this.getOreVariant());

		this.m_146870_();
	}

	/**
	 * A lower number means a higher priority, so the swell goal outranks melee and wandering, and
	 * retaliation outranks targeting the nearest player.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();

		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new OreSwellGoal(this));
		this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, false));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

		this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this)).m_26044_());
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Adds one fixed extra item stack on top of the standard death drops.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
		super.m_7472_(source, looting, recentlyHit);
		this.m_19983_(new ItemStack(Items.f_42403_));
	}

	@Override
	public SoundEvent m_7975_(DamageSource source) {
		return SoundEvents.f_11836_;
	}

	@Override
	public SoundEvent m_5592_() {
		return SoundEvents.f_11835_;
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("OreType", this.getOreType());
		tag.m_128405_("Swell", this.swell);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);

		// Keys that are missing leave the constructor's values in place, and a saved variant is
		// clamped through setOreType.
		if (tag.m_128441_("OreType")) {
			this.setOreType(tag.m_128451_("OreType"));
		}

		if (tag.m_128441_("Swell")) {
			this.swell = tag.m_128451_("Swell");
			// Setting oldSwell to the loaded value stops the first frame from interpolating from
			// 0.
			this.oldSwell = this.swell;
		}
	}

	/**
	 * Registers ground spawning. A spot is allowed only outside peaceful difficulty, below the
	 * level height from m_5736_, with no sky light at the spot, and only when the standard monster
	 * and mob checks also pass. It must run after ORE_CREEPER is registered because it calls
	 * get().
	 */
	public static void init() {
		SpawnPlacements.m_21754_(
				TheMangoNewAdventModModEntities.ORE_CREEPER.get(),
				SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) ->
						world.m_46791_() != Difficulty.PEACEFUL
								&& pos.m_123342_() < world.m_5736_()
								&& world.m_45517_(LightLayer.SKY, pos) <= 0
								&& Monster.m_219009_(world, pos, random)
								&& Mob.m_217057_((EntityType<? extends Mob>) entityType, world, reason, pos, random)
		);
	}

	/**
	 * Base attribute values that the registered entity type uses for every Ore Creeper.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22279_, 0.30D)
				.m_22268_(Attributes.f_22276_, 20.0D)
				.m_22268_(Attributes.f_22284_, 0.0D)
				.m_22268_(Attributes.f_22281_, 2.0D)
				.m_22268_(Attributes.f_22277_, 16.0D);
	}

	/**
	 * Drives the swell direction. It starts when the creeper is already swelling or a player
	 * target is closer than 3 blocks (squared distance 9). It keeps swelling until that player is
	 * dead, farther than 7 blocks (49), or out of sight. Because the goal holds the MOVE flag, it
	 * also stops pathing while active.
	 */
	private static class OreSwellGoal extends Goal {
		private final OreCreeperEntity creeper;
		private Player target;

		public OreSwellGoal(OreCreeperEntity creeper) {
			this.creeper = creeper;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		@Override
		public boolean m_8036_() {
			Player currentTarget = this.creeper.m_5448_() instanceof Player player ? player : null;

			// Returning true whenever the direction is positive also keeps the goal running after
			// it starts, until a tick sets the direction back to -1.
			return this.creeper.getSwellDirection() > 0
					|| currentTarget != null
					&& this.creeper.m_20280_(currentTarget) < 9.0D;
		}

		@Override
		public void m_8056_() {
			// Stops navigation and stores the target at start, so later ticks check that same
			// player.
			this.creeper.m_21573_().m_26573_();
			this.target = this.creeper.m_5448_() instanceof Player player ? player : null;
		}

		@Override
		public void m_8041_() {
			this.target = null;
			// Leaving the goal always resets the direction to shrinking, so an interrupted swell
			// drains away.
			this.creeper.setSwellDirection(-1);
		}

		@Override
		public boolean m_183429_() {
			// Asks to be ticked every game tick, so the direction follows the target without
			// delay.
			return true;
		}

		@Override
		public void m_8037_() {
			if (this.target == null || !this.target.m_6084_()) {
				this.creeper.setSwellDirection(-1);
				return;
			}

			// The 7-block cutoff is wider than the 3-block start, so a player who steps back to 5
			// blocks does not stop the fuse.
			if (this.creeper.m_20280_(this.target) > 49.0D) {
				this.creeper.setSwellDirection(-1);
				return;
			}

			if (!this.creeper.m_21574_().m_148306_(this.target)) {
				this.creeper.setSwellDirection(-1);
				return;
			}

			this.creeper.setSwellDirection(1);
		}
	}
}
