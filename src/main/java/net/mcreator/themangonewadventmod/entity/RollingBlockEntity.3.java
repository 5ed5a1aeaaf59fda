package net.mcreator.themangonewadventmod.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.SnowballItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

public class RollingBlockEntity extends Monster {
	private static final EntityDataAccessor<Integer> MOVE_START_TICK = SynchedEntityData
			.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135028_);
	private int moveMode = 0;
	private int tntFuse = -1;
	private int spawnedBees = 0;
	private boolean jukeboxStarted = false;
	private boolean slimeWasOnGround = false;
	private boolean pumpkinSpeedBoost = false;

	public BlockState getRenderBlockState() {
		BlockState state = this.getBlockState();
		if (this.isRedstoneLampBlock() && state.m_61138_(BlockStateProperties.f_61443_)) {
			// Ticks since the synced move start, clamped at 0 so a start tick later than the
			// current tick cannot go negative. The lamp toggles every 5 ticks: elapsed 0 to 4 is
			// lit, 5 to 9 unlit, 10 lit again.
			int elapsed = Math.max(0, this.f_19797_ - this.f_19804_.m_135370_(MOVE_START_TICK));
			boolean lit = (elapsed / 5) % 2 == 0;
			return state.m_61124_(BlockStateProperties.f_61443_, lit);
		}
		return state;
	}

	/**
	 * The pumpkin boost beats every flag. Among the flags the checks run in order 0x10, 0x100,
	 * 0x40, so when several bits are set the first one matched decides, e.g. 0x10 with 0x40 gives
	 * 1.65.
	 */
	private double getGroundNavigationSpeed() {
		if (this.pumpkinSpeedBoost)
			return 3.25D;
		long flags = getBehaviorFlags();
		if ((flags & 0x10L) != 0L)
			return 1.65D;
		if ((flags & 0x100L) != 0L)
			return 0.48D;
		if ((flags & 0x40L) != 0L)
			return 0.72D;
		return 1.0D;
	}

	/**
	 * Uses the same precedence as getGroundNavigationSpeed but with different factors. Keep the
	 * two orders in step when adding a flag.
	 */
	private double getSpecialMovementSpeedMultiplier() {
		if (this.pumpkinSpeedBoost)
			return 2.8D;
		long flags = getBehaviorFlags();
		if ((flags & 0x10L) != 0L)
			return 1.45D;
		if ((flags & 0x100L) != 0L)
			return 0.45D;
		if ((flags & 0x40L) != 0L)
			return 0.72D;
		return 1.0D;
	}

	private transient String cachedBlockPath = "";

	/**
	 * Reads the cache only after getBlockState() runs, because that call is what refreshes
	 * cachedBlockPath. Reading the field directly could give a stale path.
	 */
	private String getBlockPath() {
		// getBlockState() keeps cachedBlockPath current
		this.getBlockState();
		return this.cachedBlockPath;
	}

	/**
	 * Plain substring match on the block path, so one token can match many blocks, e.g. "sand"
	 * also matches "sandstone".
	 */
	private boolean blockPathContains(String token) {
		return this.getBlockPath().contains(token);
	}

	private boolean isTntBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50077_) || this.blockPathContains("tnt");
	}

	private boolean isBellBlock() {
		return this.getBlockState().m_60734_() instanceof BellBlock || this.blockPathContains("bell");
	}

	private boolean isJukeboxBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50131_) || this.blockPathContains("jukebox");
	}

	private boolean isBeehiveBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50718_) || this.getBlockState().m_60713_(Blocks.f_50717_)
				|| this.blockPathContains("beehive") || this.blockPathContains("bee_nest");
	}

	/**
	 * The "ice" token also matches blue ice, so a blue ice block runs both the ice behaviour and
	 * the blue ice branch below.
	 */
	private boolean isIceBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50126_) || this.getBlockState().m_60713_(Blocks.f_50354_)
				|| this.getBlockState().m_60713_(Blocks.f_50568_) || this.blockPathContains("ice");
	}

	private boolean isBlueIceBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50568_) || this.blockPathContains("blue_ice");
	}

	private boolean isMagmaBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50450_) || this.blockPathContains("magma");
	}

	private boolean isSoulBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50135_) || this.getBlockState().m_60713_(Blocks.f_50136_);
	}

	private boolean isSlimeBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50374_) || this.blockPathContains("slime_block");
	}

	private boolean isHoneyBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50719_) || this.blockPathContains("honey_block");
	}

	private boolean isDispenserBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50061_) || this.blockPathContains("dispenser");
	}

	private boolean isDropperBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50286_) || this.blockPathContains("dropper");
	}

	private boolean isHopperBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50332_) || this.blockPathContains("hopper");
	}

	private boolean isPistonBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50039_) || this.getBlockState().m_60713_(Blocks.f_50032_)
				|| this.blockPathContains("piston");
	}

	/**
	 * Every sticky piston also passes isPistonBlock. Test this check first wherever the two must
	 * act differently.
	 */
	private boolean isStickyPistonBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50032_) || this.blockPathContains("sticky_piston");
	}

	private boolean isObserverBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50455_) || this.blockPathContains("observer");
	}

	private boolean isRedstoneLampBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50261_) || this.blockPathContains("redstone_lamp");
	}

	private boolean isSandOrGravelBlock() {
		return this.getBlockState().m_60713_(Blocks.f_49992_) || this.getBlockState().m_60713_(Blocks.f_49993_)
				|| this.getBlockState().m_60713_(Blocks.f_49994_) || this.blockPathContains("sand")
				|| this.blockPathContains("gravel");
	}

	private boolean isLeavesBlock() {
		return this.getBlockState().m_60734_() instanceof LeavesBlock || this.blockPathContains("leaves");
	}

	private boolean isSnowBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50127_) || this.blockPathContains("snow_block");
	}

	private boolean isCactusBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50128_) || this.blockPathContains("cactus");
	}

	private boolean isSculkSensorBlock() {
		return this.getBlockState().m_60713_(Blocks.f_152500_) || this.blockPathContains("sculk_sensor");
	}

	private boolean isSculkShriekerBlock() {
		return this.getBlockState().m_60713_(Blocks.f_220858_) || this.blockPathContains("sculk_shrieker");
	}

	private boolean isEnchantingTableBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50201_) || this.blockPathContains("enchanting_table");
	}

	private boolean isEnderChestBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50265_) || this.blockPathContains("ender_chest");
	}

	private boolean isRespawnAnchorBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50724_) || this.blockPathContains("respawn_anchor");
	}

	private boolean isBeaconBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50273_) || this.blockPathContains("beacon");
	}

	/**
	 * A negative fuse means unlit, and nothing happens. Once lit, the fuse drops by one per tick;
	 * at 0 or below it explodes and the entity is discarded. A fuse of 1 goes off on the next
	 * tick.
	 */
	private void tickTntBehavior() {
		if (!this.isTntBlock() || this.tntFuse < 0)
			return;
		--this.tntFuse;
		if (this.m_9236_() instanceof ServerLevel sl) {
			sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 2, 0.15D,
					0.15D, 0.15D, 0.01D);
		}
		if (this.tntFuse <= 0) {
			this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(),
					4.0f, Level.ExplosionInteraction.TNT);
			this.m_146870_();
		}
	}

	/**
	 * Rings every 10 ticks with a random pitch between 0.85 and 1.15.
	 */
	private void tickBellBehavior() {
		if (!this.isBellBlock() || this.f_19797_ % 10 != 0)
			return;
		this.playRegistrySound("minecraft:block.bell.use", 0.9f, 0.85f + this.f_19796_.m_188501_() * 0.3f);
		this.spawnSimpleParticles(ParticleTypes.f_123758_, 3, 0.35D, 0.45D);
	}

	/**
	 * Only marks the jukebox as started when a record is stored. With no record the flag stays
	 * false, so the check repeats every tick until one appears.
	 */
	private void startJukeboxMusic() {
		ItemStack record = this.getStoredJukeboxRecord();
		if (!record.m_41619_() && record.m_41720_() instanceof RecordItem)
			this.jukeboxStarted = true;
		else
			this.jukeboxStarted = false;
	}

	private void tickJukeboxBehavior() {
		if (!this.isJukeboxBlock())
			return;
		if (!this.jukeboxStarted)
			this.startJukeboxMusic();
		if (this.f_19797_ % 8 == 0)
			this.spawnSimpleParticles(ParticleTypes.f_123758_, 2, 0.35D, 0.65D);
	}

	public boolean isJukeboxCarrier() {
		return this.isJukeboxBlock();
	}

	public ItemStack getJukeboxRecordForSound() {
		return this.getStoredJukeboxRecord();
	}

	/**
	 * The saved "RecordItem" tag wins over building a block entity. When neither gives a record,
	 * the shared empty stack is returned, so callers must not change it.
	 */
	private ItemStack getStoredJukeboxRecord() {
		CompoundTag tag = this.getBlockEntityData();
		if (tag.m_128441_("RecordItem"))
			return ItemStack.m_41712_(tag.m_128469_("RecordItem"));
		BlockEntity be = this.createStoredBlockEntity();
		if (be instanceof JukeboxBlockEntity jukebox)
			return jukebox.m_272036_();
		return ItemStack.f_41583_;
	}

	/**
	 * At most 3 bees are spawned for the whole life of this entity, one every 28 ticks on the
	 * server only. Each bee appears within ±0.5 blocks horizontally, 0.7 above, and targets the
	 * nearest player within 16 blocks if there is one.
	 */
	private void tickBeehiveBehavior() {
		if (!this.isBeehiveBlock())
			return;
		if (this.f_19797_ % 6 == 0)
			this.spawnBlockParticles(4, 0.28D, 0.45D);
		if (this.spawnedBees >= 3)
			return;
		if (this.f_19797_ % 28 != 0 || !(this.m_9236_() instanceof ServerLevel sl))
			return;
		Bee bee = EntityType.f_20550_.m_20615_((net.minecraft.world.level.Level) sl);
		if (bee == null)
			return;
		bee.m_6034_(this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D), this.m_20186_() + 0.7D,
				this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D));
		bee.m_20334_((this.f_19796_.m_188500_() - 0.5D) * 0.35D, 0.15D, (this.f_19796_.m_188500_() - 0.5D) * 0.35D);
		Player near = sl.m_45930_((LivingEntity) this, 16.0D);
		if (near != null)
			bee.m_6710_((LivingEntity) near);
		sl.m_7967_(bee);
		++this.spawnedBees;
		this.playRegistrySound("minecraft:block.beehive.exit", 0.7f, 1.0f);
	}

	private void tickIceBehavior() {
		if (!this.isIceBlock())
			return;
		if (this.f_19797_ % 3 == 0)
			this.spawnSimpleParticles(ParticleTypes.f_175821_, 4, 0.35D, 0.25D);
		if (this.isBlueIceBlock()) {
			// Blue ice hits every living entity within 0.95 blocks on every tick, not on a tick
			// interval.
			for (LivingEntity livingEntity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(0.95D))) {
				if (livingEntity == this)
					continue;
				// Freeze time never drops: it becomes the current value plus 100, with a floor of
				// 240. For example, 50 becomes 240 and 300 becomes 400.
				int ftt = Math.max(livingEntity.m_146891_() + 100, 240);
				livingEntity.m_146917_(ftt);
				livingEntity.m_6469_(this.m_269291_().m_269109_(), 12.0f);
			}
		}
		// Every 6 ticks, on the server, each water block in the 3x3 area just under the previous
		// position is replaced. A removal tick is scheduled 60 to 100 ticks later.
		if (this.f_19797_ % 6 == 0 && this.m_9236_() instanceof ServerLevel sl) {
			BlockPos center = BlockPos.m_274561_((double) this.f_19854_, (double) (this.f_19855_ - 0.2D),
					(double) this.f_19856_);
			for (int x = -1; x <= 1; ++x) {
				for (int z = -1; z <= 1; ++z) {
					BlockPos p = center.m_7918_(x, 0, z);
					if (!sl.m_8055_(p).m_60713_(Blocks.f_49990_))
						continue;
					sl.m_7731_(p, Blocks.f_50449_.m_49966_(), 3);
					sl.m_186460_(p, Blocks.f_50449_, 60 + this.f_19796_.m_188503_(41));
				}
			}
		}
	}

	private void tickMagmaBehavior() {
		if (!this.isMagmaBlock())
			return;
		if (this.f_19797_ % 3 == 0) {
			this.spawnSimpleParticles(ParticleTypes.f_123744_, 3, 0.35D, 0.25D);
			this.spawnSimpleParticles(ParticleTypes.f_123756_, 1, 0.25D, 0.2D);
		}
		// Damage is dealt every 10 ticks to entities within 1 block. Particles use their own
		// 3-tick rhythm above.
		if (this.f_19797_ % 10 != 0)
			return;
		for (LivingEntity livingEntity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.0D))) {
			if (livingEntity == this)
				continue;
			livingEntity.m_6469_(this.m_269291_().m_269047_(), 1.0f);
		}
	}

	private void tickSoulBehavior() {
		if (!this.isSoulBlock())
			return;
		if (this.f_19797_ % 4 == 0) {
			this.spawnSimpleParticles(ParticleTypes.f_123746_, 3, 0.45D, 0.4D);
			this.spawnSimpleParticles(ParticleTypes.f_123745_, 2, 0.3D, 0.2D);
		}
		if (this.f_19797_ % 10 != 0)
			return;
		for (LivingEntity livingEntity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.4D))) {
			if (livingEntity == this)
				continue;
			livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 0, false, false));
		}
		// Only the first of the two soul blocks converts skeletons. The slowness above applies to
		// both.
		if (this.getBlockState().m_60713_(Blocks.f_50135_)
				&& this.m_9236_() instanceof ServerLevel) {
			for (Skeleton skeleton : this.m_9236_().m_45976_(Skeleton.class, this.m_20191_().m_82400_(1.15D))) {
				skeleton.m_21406_(EntityType.f_20497_, true);
				this.spawnSimpleParticles(ParticleTypes.f_123745_, 8, 0.45D, 0.8D);
			}
		}
	}

	private void tickSlimeBehavior() {
		if (!this.isSlimeBlock())
			return;
		if (this.f_19797_ % 4 == 0)
			this.spawnBlockParticles(5, 0.35D, 0.25D);
		boolean onGround = this.m_20096_();
		// Bounces only on the tick it lands while in move mode 1 or 2. The ground state is saved
		// after the check, so staying on the ground does not bounce again.
		if ((this.moveMode == 1 || this.moveMode == 2) && onGround && !this.slimeWasOnGround) {
			Vec3 v = this.m_20184_();
			this.m_20334_(v.f_82479_, 0.46D, v.f_82481_);
			this.f_19812_ = true;
			this.playRegistrySound("minecraft:block.slime_block.fall", 0.65f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
		}
		this.slimeWasOnGround = onGround;
		if (this.f_19797_ % 8 != 0)
			return;
		Vec3 dir = this.getMovementDirection();
		for (LivingEntity livingEntity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.1D))) {
			if (livingEntity == this)
				continue;
			// Pushes nearby entities along the movement direction every 8 ticks.
			livingEntity.m_5997_(dir.f_82479_ * 0.50D, 0.30D, dir.f_82481_ * 0.50D);
		}
	}

	private void tickHoneyBehavior() {
		if (!this.isHoneyBlock())
			return;
		if (this.f_19797_ % 4 == 0)
			this.spawnBlockParticles(4, 0.3D, 0.2D);
		if (this.f_19797_ % 10 == 0)
			this.spawnHoneyTrailCloud();
	}

	/**
	 * Server only. The cloud sits at the previous position and shrinks by 0.004 per tick from
	 * radius 0.8, so it lasts at most 100 ticks.
	 */
	private void spawnHoneyTrailCloud() {
		if (!(this.m_9236_() instanceof ServerLevel))
			return;
		AreaEffectCloud cloud = new AreaEffectCloud(
				(net.minecraft.world.level.Level) this.m_9236_(),
				this.f_19854_,
				this.f_19855_ + 0.05D,
				this.f_19856_);
		cloud.m_19734_(100);
		cloud.m_19740_(0);
		cloud.m_19712_(0.8f);
		cloud.m_19738_(-0.004f);
		cloud.m_19724_(new BlockParticleOption(ParticleTypes.f_123794_,
				Blocks.f_50719_.m_49966_()));
		cloud.m_19716_(new MobEffectInstance(MobEffects.f_19597_, 35, 1, false, false));
		((net.minecraft.world.level.Level) this.m_9236_()).m_7967_(cloud);
	}

	private void tickDispenserBehavior() {
		if (!this.isDispenserBlock() || this.f_19797_ % 8 != 0)
			return;
		this.fireOneStoredProjectile();
	}

	/**
	 * Fires at most one item per call, taken from the first non-empty slot that succeeds. A water
	 * or lava bucket that cannot be poured falls through and is thrown as a generic item. When a
	 * generic removal gives nothing, the next slot is tried instead.
	 */
	private void fireOneStoredProjectile() {
		BlockEntity be = this.createStoredBlockEntity();
		if (!(be instanceof Container container))
			return;
		for (int slot = 0; slot < container.m_6643_(); ++slot) {
			ItemStack st = container.m_8020_(slot);
			if (st.m_41619_())
				continue;
			Vec3 dir = this.getDirectTargetDirection();
			if ((st.m_150930_(Items.f_42447_) || st.m_150930_(Items.f_42448_)) && this.pourStoredFluid(be, container, slot, st, dir))
				return;
			if (st.m_41720_() instanceof ArrowItem) {
				ItemStack one = container.m_7407_(slot, 1);
				if (one.m_41619_())
					return;
				Arrow arrow = new Arrow((net.minecraft.world.level.Level) this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.55D,
						this.m_20189_());
				arrow.m_20334_(dir.f_82479_ * 1.45D, 0.06D, dir.f_82481_ * 1.45D);
				this.m_9236_().m_7967_(arrow);
				this.saveChangedContainer(be);
				this.playRegistrySound("minecraft:block.dispenser.launch", 0.8f, 1.0f);
				return;
			}
			if (st.m_41720_() instanceof SnowballItem) {
				ItemStack one = container.m_7407_(slot, 1);
				if (one.m_41619_())
					return;
				// The snowball is owned by this entity and then moved to the launch height.
				Snowball snowball = new Snowball((net.minecraft.world.level.Level) this.m_9236_(), (LivingEntity) this);
				snowball.m_6034_(this.m_20185_(), this.m_20186_() + 0.55D, this.m_20189_());
				snowball.m_20334_(dir.f_82479_ * 1.25D, 0.08D, dir.f_82481_ * 1.25D);
				this.m_9236_().m_7967_(snowball);
				this.saveChangedContainer(be);
				this.playRegistrySound("minecraft:block.dispenser.launch", 0.8f, 1.0f);
				return;
			}
			ItemStack one = container.m_7407_(slot, 1);
			if (one.m_41619_())
				continue;
			this.launchGenericDispenserItem(one, dir);
			this.saveChangedContainer(be);
			this.playRegistrySound("minecraft:block.dispenser.dispense", 0.85f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
			return;
		}
	}

	/**
	 * Pours 1.4 blocks ahead along dir, on the server only, and only into a block that can be
	 * replaced. Returns false without touching the container otherwise.
	 */
	private boolean pourStoredFluid(BlockEntity be, Container container, int slot, ItemStack bucket, Vec3 dir) {
		if (!(this.m_9236_() instanceof ServerLevel sl))
			return false;
		BlockPos pos = BlockPos.m_274561_(this.m_20185_() + dir.f_82479_ * 1.4D, this.m_20186_() + 0.1D,
				this.m_20189_() + dir.f_82481_ * 1.4D);
		BlockState state = sl.m_8055_(pos);
		if (!state.m_247087_())
			return false;
		boolean water = bucket.m_150930_(Items.f_42447_);
		// The empty bucket goes back into the same slot when the stack ran out. Otherwise it is
		// inserted elsewhere, and it may be lost if there is no room.
		container.m_7407_(slot, 1);
		if (container.m_8020_(slot).m_41619_())
			container.m_6836_(slot, new ItemStack(Items.f_42446_));
		else
			this.insertIntoContainer(container, new ItemStack(Items.f_42446_));
		sl.m_7731_(pos, water ? Blocks.f_49990_.m_49966_() : Blocks.f_49991_.m_49966_(), 3);
		// Schedules a fluid tick one tick later so the placed fluid starts flowing.
		sl.m_186469_(pos, water ? Fluids.f_76193_ : Fluids.f_76195_, 1);
		this.saveStoredBlockEntity(be);
		this.m_9236_().m_5594_(null, pos, water ? SoundEvents.f_11778_ : SoundEvents.f_11780_, SoundSource.BLOCKS,
				0.9f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
		this.spawnSimpleParticles(water ? ParticleTypes.f_123769_ : ParticleTypes.f_123756_, 8, 0.45D, 0.35D);
		return true;
	}

	/**
	 * The item starts 0.65 blocks ahead, with a little random spread so repeated shots do not
	 * stack exactly.
	 */
	private void launchGenericDispenserItem(ItemStack stack, Vec3 dir) {
		ItemEntity item = new ItemEntity((net.minecraft.world.level.Level) this.m_9236_(), this.m_20185_() + dir.f_82479_ * 0.65D,
				this.m_20186_() + 0.62D, this.m_20189_() + dir.f_82481_ * 0.65D, stack);
		item.m_20334_(dir.f_82479_ * 1.05D + (this.f_19796_.m_188500_() - 0.5D) * 0.08D, 0.12D + this.f_19796_.m_188500_() * 0.08D,
				dir.f_82481_ * 1.05D + (this.f_19796_.m_188500_() - 0.5D) * 0.08D);
		item.m_32010_(20);
		this.m_9236_().m_7967_(item);
	}

	/**
	 * Every launch path saves through this one method, so stored contents persist after items are
	 * taken.
	 */
	private void saveChangedContainer(BlockEntity be) {
		this.saveStoredBlockEntity(be);
	}

}
