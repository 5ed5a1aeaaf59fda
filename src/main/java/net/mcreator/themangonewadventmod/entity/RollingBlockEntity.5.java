package net.mcreator.themangonewadventmod.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import net.minecraftforge.registries.ForgeRegistries;

// Per-tick behaviours for the different block types the entity can carry, plus their particle,
// sound and effect helpers.
public class RollingBlockEntity extends Monster {
	private static final EntityDataAccessor<Integer> MOVE_START_TICK =
			SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135028_);

	private boolean anvilWasOnGround = false;
	private boolean anvilHasJumped = false;
	private int zombieFleshDropped = 0;
	private int skeletonBonemealUses = 0;

	private MobEffect getRandomBeaconEffect() {
		MobEffect[] choices = {
				MobEffects.f_19596_,
				MobEffects.f_19598_,
				MobEffects.f_19606_,
				MobEffects.f_19603_,
				MobEffects.f_19600_,
				MobEffects.f_19605_
		};
		return choices[this.f_19796_.m_188503_(choices.length)];
	}

	private Vec3 getDirectTargetDirection() {
		BlockPos target = this.getTargetPos();
		double dx = (double)target.m_123341_() + 0.5D - this.m_20185_();
		double dz = (double)target.m_123343_() + 0.5D - this.m_20189_();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		// When the target is within 0.001 blocks horizontally, the division would blow up. A fixed
		// +Z unit vector is returned instead.
		if (horizontal <= 0.001D) {
			return new Vec3(0.0D, 0.0D, 1.0D);
		}
		return new Vec3(dx / horizontal, 0.0D, dz / horizontal);
	}

	/**
	 * Prefers the direction actually travelled since the last tick. It falls back to the direction
	 * of the target only when the entity has barely moved.
	 */
	private Vec3 getMovementDirection() {
		double dx = this.m_20185_() - this.f_19854_;
		double dz = this.m_20189_() - this.f_19856_;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		if (horizontal > 0.001D) {
			return new Vec3(dx / horizontal, 0.0D, dz / horizontal);
		}
		BlockPos target = this.getTargetPos();
		dx = (double)target.m_123341_() + 0.5D - this.m_20185_();
		dz = (double)target.m_123343_() + 0.5D - this.m_20189_();
		horizontal = Math.sqrt(dx * dx + dz * dz);
		if (horizontal <= 0.001D) {
			return new Vec3(0.0D, 0.0D, 1.0D);
		}
		return new Vec3(dx / horizontal, 0.0D, dz / horizontal);
	}

	/**
	 * Starts a quarter block above the previous feet position and scans up to 5 blocks down, 6
	 * checks in all. It returns the first block with a non-empty collision shape, or null if there
	 * is none.
	 */
	private BlockPos findGroundSupportBehind() {
		BlockPos origin = BlockPos.m_274561_(this.f_19854_, this.f_19855_ + 0.25D, this.f_19856_);
		for (int depth = 0; depth <= 5; depth++) {
			BlockPos support = origin.m_6625_(depth);
			if (!this.m_9236_().m_8055_(support).m_60812_(this.m_9236_(), support).m_83281_()) {
				return support;
			}
		}
		return null;
	}

	private void spawnSimpleParticles(ParticleOptions option, int count, double spread, double y) {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		serverLevel.m_8767_(option, this.m_20185_(), this.m_20186_() + y, this.m_20189_(), count, spread, spread * 0.5D, spread, 0.02D);
	}

	private void spawnBlockParticles(int count, double spread, double y) {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, this.getBlockState()), this.m_20185_(), this.m_20186_() + y, this.m_20189_(), count,
				spread, spread * 0.35D, spread, 0.04D);
	}

	/**
	 * Does nothing if the sound id is not registered.
	 */
	private void playRegistrySound(String id, float volume, float pitch) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(id));
		if (sound == null) {
			return;
		}
		this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), sound, SoundSource.BLOCKS, volume, pitch);
	}

	private void tickAnvilBehavior() {
		if (!this.isAnvilBlock()) {
			return;
		}
		boolean grounded = this.m_20096_();
		// Landing after a jump crushes nearby entities and bounces the anvil back up.
		if (grounded && !this.anvilWasOnGround && this.anvilHasJumped) {
			for (LivingEntity living : this.m_9236_().m_45976_(LivingEntity.class,
					new AABB(this.m_20185_() - 1.0D, this.m_20186_() - 0.5D, this.m_20189_() - 1.0D,
							this.m_20185_() + 1.0D, this.m_20186_() + 0.8D, this.m_20189_() + 1.0D))) {
				// Skips itself and anything riding it, so a passenger is not crushed by its own
				// anvil.
				if (living != this && living.m_20202_() != this) {
					living.m_6469_(this.m_269291_().m_269264_(), 12.0F);
				}
			}
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11668_,
					SoundSource.BLOCKS, 1.15F, 0.72F + this.f_19796_.m_188501_() * 0.12F);
			this.spawnAnvilImpactRing();
			this.shakeNearbyPlayers(10.0D, 0.09D);
			Vec3 velocity = this.m_20184_();
			// Keeps the horizontal velocity and replaces only the vertical, so the anvil bounces
			// forward instead of stopping. hurtMarked pushes the new motion to clients.
			this.m_20334_(velocity.f_82479_, 0.92D, velocity.f_82481_);
			this.f_19812_ = true;
		}
		this.anvilWasOnGround = grounded;
	}

	private void spawnAnvilImpactRing() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		// Uses the block below for the impact particles. If that block is air, the carried block's
		// state is used instead.
		BlockState impactState = serverLevel.m_8055_(this.m_20183_().m_7495_());
		if (impactState.m_60795_()) {
			impactState = this.getBlockState();
		}
		for (int ring = 0; ring < 2; ring++) {
			double radius = ring == 0 ? 0.75D : 1.45D;
			int points = ring == 0 ? 18 : 30;
			for (int i = 0; i < points; i++) {
				double angle = Math.PI * 2.0D * i / (double)points;
				serverLevel.m_8767_(
						new BlockParticleOption(ParticleTypes.f_123794_, impactState),
						this.m_20185_() + Math.cos(angle) * radius,
						this.m_20186_() + 0.08D,
						this.m_20189_() + Math.sin(angle) * radius,
						1,
						0.02D,
						0.02D,
						0.02D,
						0.02D
				);
			}
		}
	}

	/**
	 * The radius is compared as a squared distance to avoid a square root. hurtMarked pushes the
	 * knock to each player's client.
	 */
	private void shakeNearbyPlayers(double radius, double power) {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		double radiusSq = radius * radius;
		for (ServerPlayer player : serverLevel.m_6907_()) {
			if (player.m_20280_(this) > radiusSq) {
				continue;
			}
			player.m_5997_(
					(this.f_19796_.m_188500_() - 0.5D) * power,
					power * 0.55D,
					(this.f_19796_.m_188500_() - 0.5D) * power
			);
			player.f_19864_ = true;
		}
	}

	private void tickStonecutterBehavior() {
		if (!this.isStonecutterBlock()) {
			return;
		}
		// Every 5 ticks it looks up to 2 blocks ahead, one layer below to one above, for the
		// target block. It clears the first one found.
		if (this.f_19797_ % 5 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
			BlockPos target = this.findBlockAhead(Blocks.f_50186_, 2);
			if (target != null) {
				serverLevel.m_7731_(target, Blocks.f_50016_.m_49966_(), 3);
				this.createHarmlessMelonBurst(target);
			}
		}
		if (this.f_19797_ % 2 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
			Vec3 ahead = this.getDirectTargetDirection();
			serverLevel.m_8767_(DustParticleOptions.f_123656_,
					this.m_20185_() + ahead.f_82479_ * 0.65D, this.m_20186_() + 0.48D,
					this.m_20189_() + ahead.f_82481_ * 0.65D, 3, 0.18D, 0.18D, 0.18D, 0.0D);
		}
		// Contact damage is dealt only every 10 ticks, and only to entities in front.
		if (this.f_19797_ % 10 != 0) {
			return;
		}
		for (LivingEntity victim : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.3D))) {
			if (victim == this || !this.isEntityInFront(victim, 0.05D)) {
				continue;
			}
			victim.m_6469_(this.m_269291_().m_269264_(), 0.5F);
		}
	}

	private BlockPos findBlockAhead(Block block, int maxDistance) {
		Vec3 ahead = this.getDirectTargetDirection();
		for (int distance = 1; distance <= maxDistance; distance++) {
			for (int y = -1; y <= 1; y++) {
				BlockPos check = BlockPos.m_274561_(this.m_20185_() + ahead.f_82479_ * distance, this.m_20186_() + y, this.m_20189_() + ahead.f_82481_ * distance);
				if (this.m_9236_().m_8055_(check).m_60713_(block)) {
					return check;
				}
			}
		}
		return null;
	}

	private void tickGrindstoneBehavior() {
		if (!this.isGrindstoneBlock() || this.f_19797_ % 10 != 0) {
			return;
		}
		for (ItemEntity item : this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(2.4D))) {
			if (!this.isEntityInFront(item, 0.1D)) {
				continue;
			}
			ItemStack stack = item.m_32055_();
			CompoundTag tag = stack.m_41783_();
			if (tag == null) {
				continue;
			}
			boolean changed = false;
			if (tag.m_128441_("Enchantments")) {
				tag.m_128473_("Enchantments");
				changed = true;
			}
			if (tag.m_128441_("StoredEnchantments")) {
				tag.m_128473_("StoredEnchantments");
				changed = true;
			}
			if (!changed) {
				continue;
			}
			// Sets the stack again after editing its tag so the change is applied to the item
			// entity.
			item.m_32045_(stack);
			this.playRegistrySound("minecraft:block.grindstone.use", 0.8F, 1.0F);
			this.spawnSimpleParticles(ParticleTypes.f_123809_, 8, 0.35D, 0.45D);
		}
	}

	public boolean isShulkerLidOpen() {
		if (!this.isMoving() || !this.isShulkerBoxBlock()) {
			return false;
		}
		// Clamped to 0 so a start tick later than the current tick (for example after the tick
		// counter resets) still reads as the first open phase. The lid alternates every 10 ticks:
		// ticks 0-9 open, 10-19 closed, 20-29 open again.
		int ticksMoving = Math.max(0, this.f_19797_ - this.f_19804_.m_135370_(MOVE_START_TICK));
		return (ticksMoving / 10) % 2 == 0;
	}

	private void tickShulkerBoxBehavior() {
		if (!this.isShulkerBoxBlock()) {
			return;
		}
		int ticksMoving = Math.max(0, this.f_19797_ - this.f_19804_.m_135370_(MOVE_START_TICK));
		// Skips tick 0 so no sound plays on the very tick movement starts. The open or close sound
		// is chosen from the phase just entered, so it lines up with isShulkerLidOpen.
		if (ticksMoving > 0 && ticksMoving % 10 == 0) {
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(),
					this.isShulkerLidOpen() ? SoundEvents.f_12416_ : SoundEvents.f_12412_,
					SoundSource.BLOCKS, 0.8F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
		}
		// A bullet fires every 24 ticks of movement, at ticks 24, 48 and so on. The rider and the
		// entity itself are never chosen as targets.
		if (ticksMoving <= 0 || ticksMoving % 24 != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		List<LivingEntity> targets = serverLevel.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(12.0D),
				entity -> entity != this && entity.m_20202_() != this);
		if (targets.isEmpty()) {
			return;
		}
		LivingEntity target = targets.get(this.f_19796_.m_188503_(targets.size()));
		Direction.Axis[] axes = Direction.Axis.values();
		ShulkerBullet bullet = new ShulkerBullet(serverLevel, this, target, axes[this.f_19796_.m_188503_(axes.length)]);
		bullet.m_6034_(this.m_20185_(), this.m_20186_() + 0.7D, this.m_20189_());
		serverLevel.m_7967_(bullet);
		this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(),
				SoundEvents.f_12417_, SoundSource.HOSTILE, 0.9F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
	}

	private void tickBuddingAmethystBehavior() {
		if (!this.isBuddingAmethystBlock() || this.f_19797_ % 20 != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockPos support = this.findGroundSupportBehind();
		if (support == null) {
			return;
		}
		BlockPos above = support.m_7494_();
		if (!serverLevel.m_8055_(above).m_247087_()) {
			return;
		}
		// The grown cluster depends on distance to the target. More than 12 blocks, more than 5 to
		// 12, and 5 or less each give a different block, so the growth changes along the path.
		double distance = Math.sqrt(this.m_20183_().m_123331_(this.getTargetPos()));
		BlockState grown;
		if (distance > 12.0D) {
			grown = Blocks.f_152495_.m_49966_();
		} else if (distance > 5.0D) {
			grown = Blocks.f_152494_.m_49966_();
		} else {
			grown = Blocks.f_152493_.m_49966_();
		}
		// Sets the facing to UP only if the state has that property, so blocks without it do not
		// throw.
		if (grown.m_61138_(BlockStateProperties.f_61372_)) {
			grown = grown.m_61124_(BlockStateProperties.f_61372_, Direction.UP);
		}
		// Placement stops if the grown block could not survive on the support below.
		if (!grown.m_60710_(serverLevel, above)) {
			return;
		}
		serverLevel.m_7731_(above, grown, 3);
		this.playRegistrySound("minecraft:block.amethyst_block.chime", 0.45F, 1.1F + this.f_19796_.m_188501_() * 0.25F);
	}

	private void tickLodestoneBehavior() {
		if (!this.isLodestoneBlock() || this.f_19797_ % 2 != 0) {
			return;
		}
		for (ItemEntity item : this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(7.0D))) {
			Vec3 pull = this.m_20182_().m_82520_(0.0D, 0.45D, 0.0D).m_82546_(item.m_20182_());
			double distance = pull.m_82553_();
			// Items within 0.15 blocks of the pull point are skipped. This avoids normalising a
			// near-zero vector and stops them jittering.
			if (distance <= 0.15D) {
				continue;
			}
			// Pull strength is 0.22 divided by distance, clamped to the range 0.025 to 0.16. At 1
			// block it is 0.16 (clamped). At 4 blocks it is 0.055. At 7 blocks it is about 0.031.
			double strength = Mth.m_14008_(0.22D / distance, 0.025D, 0.16D);
			item.m_20256_(item.m_20184_().m_82549_(pull.m_82541_().m_82490_(strength)));
		}
	}

	private void tickPiglinHeadBehavior() {
		if (this.f_19797_ % 20 != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		Player nearestPlayer = serverLevel.m_45930_(this, 18.0D);
		// Players in creative or spectator mode never trigger the anger.
		if (nearestPlayer == null || nearestPlayer.m_7500_() || nearestPlayer.m_5833_()) {
			return;
		}
		// Anger lasts 600 ticks. The absolute end time is stored in each piglin's persistent data,
		// alongside the brain memories set with the same length.
		long until = serverLevel.m_46467_() + 600L;
		for (AbstractPiglin piglin : serverLevel.m_45976_(AbstractPiglin.class, this.m_20191_().m_82400_(16.0D))) {
			piglin.m_6274_().m_21882_(MemoryModuleType.f_26334_, nearestPlayer.m_20148_(), 600L);
			piglin.m_6274_().m_21882_(MemoryModuleType.f_26372_, nearestPlayer, 600L);
			piglin.m_6710_(nearestPlayer);
			piglin.m_21561_(true);
			piglin.getPersistentData().m_128356_("BlockCommandWandPiglinHeadAngerUntil", until);
		}
		this.playRegistrySound("minecraft:entity.piglin.angry", 0.8F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
	}

	private void tickZombieHeadBehavior() {
		// Drops at most 4 flesh items over the entity's life, one per second.
		if (this.f_19797_ % 20 != 0 || this.zombieFleshDropped >= 4) {
			return;
		}
		this.spawnScatteredStack(new ItemStack(Items.f_42583_));
		this.zombieFleshDropped++;
		this.playRegistrySound("minecraft:entity.zombie.ambient", 0.45F, 0.9F + this.f_19796_.m_188501_() * 0.15F);
	}

	private void tickSkeletonHeadBehavior() {
		if (this.f_19797_ % 20 != 0 || this.skeletonBonemealUses >= 4 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		// A use is counted only when the bonemeal succeeded. After the fourth success the entity
		// removes itself.
		if (!this.applySkeletonBonemeal(serverLevel)) {
			return;
		}
		this.skeletonBonemealUses++;
		if (this.skeletonBonemealUses >= 4) {
			serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, this.getBlockState()), this.m_20185_(), this.m_20186_() + 0.45D,
					this.m_20189_(), 20, 0.4D, 0.35D, 0.4D, 0.09D);
			this.playRegistrySound("minecraft:entity.skeleton.death", 0.9F, 1.0F);
			this.m_146870_();
		}
	}

	/**
	 * Searches the 3x3x3 cube around the block just below the feet and applies at most one
	 * bonemeal per call.
	 */
	private boolean applySkeletonBonemeal(ServerLevel serverLevel) {
		BlockPos center = BlockPos.m_274561_(this.m_20185_(), this.m_20186_() - 0.15D, this.m_20189_());
		for (int y = -1; y <= 1; y++) {
			for (int x = -1; x <= 1; x++) {
				for (int z = -1; z <= 1; z++) {
					BlockPos pos = center.m_7918_(x, y, z);
					BlockState state = serverLevel.m_8055_(pos);
					if (state.m_60734_() instanceof BonemealableBlock bonemealable && bonemealable.m_7370_(serverLevel, pos, state, false)
							&& bonemealable.m_214167_(serverLevel, this.f_19796_, pos, state)) {
						bonemealable.m_214148_(serverLevel, this.f_19796_, pos, state);
						serverLevel.m_46796_(1505, pos, 0);
						return true;
					}
				}
			}
		}
		return false;
	}

	private void tickPlayerHeadBehavior() {
		if (this.f_19797_ % 20 != 0) {
			return;
		}
		for (Player player : this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(2.5D))) {
			if (player.m_7500_() || player.m_5833_()) {
				continue;
			}
			player.m_6469_(this.m_269291_().m_269264_(), 1.0F);
		}
	}

	private void tickWitherSkeletonHeadBehavior() {
		if (this.f_19797_ % 20 != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		// The cloud spawns at the previous-tick position and lasts 40 ticks. Its radius starts at
		// 0.9 and shrinks by 0.018 per tick, so it is gone by about tick 50.
		AreaEffectCloud cloud = new AreaEffectCloud(serverLevel, this.f_19854_, this.f_19855_ + 0.08D, this.f_19856_);
		cloud.m_19734_(40);
		cloud.m_19740_(0);
		cloud.m_19712_(0.9F);
		cloud.m_19738_(-0.018F);
		cloud.m_19724_(ParticleTypes.f_123762_);
		cloud.m_19716_(new MobEffectInstance(MobEffects.f_19615_, 40, 0, false, true));
		serverLevel.m_7967_(cloud);
	}

	private void tickDragonHeadBehavior() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		if (this.f_19797_ % 60 == 0) {
			this.playRegistrySound("minecraft:entity.ender_dragon.growl", 1.2F, 0.9F + this.f_19796_.m_188501_() * 0.12F);
			serverLevel.m_8767_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_() + 0.55D, this.m_20189_(), 12, 0.45D, 0.35D, 0.45D, 0.03D);
		}
		if (this.f_19797_ % 10 != 0) {
			return;
		}
		int affected = 0;
		for (Mob mob : serverLevel.m_45976_(Mob.class, this.m_20191_().m_82400_(8.0D))) {
			if (mob == this || !mob.m_6084_()) {
				continue;
			}
			Vec3 away = mob.m_20182_().m_82546_(this.m_20182_());
			// A mob sitting almost on the entity gets a random horizontal direction, because a
			// zero vector cannot be normalised.
			if (away.m_82556_() < 0.01D) {
				away = new Vec3(this.f_19796_.m_188500_() - 0.5D, 0.0D, this.f_19796_.m_188500_() - 0.5D);
			}
			Vec3 flat = new Vec3(away.f_82479_, 0.0D, away.f_82481_).m_82541_();
			mob.m_6710_(null);
			// Clears the mob's target, then sends it 7 blocks directly away at 1.35 times speed
			// and gives it a small shove.
			mob.m_21573_().m_26519_(mob.m_20185_() + flat.f_82479_ * 7.0D, mob.m_20186_(), mob.m_20189_() + flat.f_82481_ * 7.0D, 1.35D);
			mob.m_5997_(flat.f_82479_ * 0.12D, 0.04D, flat.f_82481_ * 0.12D);
			mob.f_19864_ = true;
			affected++;
			// Caps the scatter at 16 mobs per pulse to bound the work done.
			if (affected >= 16) {
				break;
			}
		}
	}

	private void breakZombieHeadAtTarget(BlockPos target) {
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, this.getBlockState()), target.m_123341_() + 0.5D, target.m_123342_() + 0.4D,
					target.m_123343_() + 0.5D, 22, 0.42D, 0.35D, 0.42D, 0.1D);
		}
		this.playRegistrySound("minecraft:entity.zombie.death", 0.9F, 0.92F);
		this.m_146870_();
	}

}
