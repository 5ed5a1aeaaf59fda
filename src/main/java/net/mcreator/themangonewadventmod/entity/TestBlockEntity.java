/*
 * A Monster that stands in for a block. Synched data holds a block id, a state string, an optional
 * carrier UUID and a skull texture. m_6071_ lets a player holding a PhysicalWandItem in either
 * hand pick it up or drop it. While it is carried, m_8119_ spins it and eases it toward a point
 * ahead of that player; when loose, it falls, slows down and bounces. The hitbox is rebuilt from
 * the block's class, placeBlock turns the entity back into a block, and the NBT methods save the
 * synched strings, the carrier, block entity data and the skull profile.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.Optional;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.item.PhysicalWandItem;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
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

public class TestBlockEntity extends Monster {
	// Synched data describing the carried block
	public static final EntityDataAccessor<String> DATA_blockId = SynchedEntityData.m_135353_(TestBlockEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * placeBlock uses the block's default state, not this string.
	 */
	public static final EntityDataAccessor<String> DATA_blockState = SynchedEntityData.m_135353_(TestBlockEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Cleared when the carrier is not found, fails m_6084_, stops holding a wand or drops the
	 * block, and on placement. isCarried reports whether it is present.
	 */
	public static final EntityDataAccessor<Optional<UUID>> DATA_carrier = SynchedEntityData.m_135353_(TestBlockEntity.class, EntityDataSerializers.f_135041_);
	/**
	 * When empty, getSkullProfile falls back to skullProfile.
	 */
	public static final EntityDataAccessor<String> DATA_skullTexture = SynchedEntityData.m_135353_(TestBlockEntity.class, EntityDataSerializers.f_135030_);

	// Additional world data (not synched to client but saved to NBT)
	private CompoundTag blockEntityNbt = null;
	/**
	 * Saved as "SkullProfile". Only its first texture value goes into the synched string.
	 */
	private com.mojang.authlib.GameProfile skullProfile = null;

	/**
	 * The prev fields keep the last tick's angles so that getRenderRotX and getRenderRotY can
	 * interpolate.
	 */
	private float rotX = 0;
	private float rotY = 0;
	private float prevRotX = 0;
	private float prevRotY = 0;

	public TestBlockEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.TEST_BLOCK.get(), world);
	}

	public TestBlockEntity(EntityType<TestBlockEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		this.f_21364_ = 0;
		this.m_21557_(true);
		this.m_21530_();
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// The block starts as stone until setBlockId, with no carrier.
		this.f_19804_.m_135372_(DATA_blockId, "minecraft:stone");
		this.f_19804_.m_135372_(DATA_blockState, "");
		this.f_19804_.m_135372_(DATA_carrier, Optional.empty());
		this.f_19804_.m_135372_(DATA_skullTexture, "");
	}

	/**
	 * Half-width 0.5 and height 1.0 form a full block, and the first matching block class changes
	 * them: a fence gives a box 0.5 wide and 1.5 tall. If the lookup throws, the full-block size
	 * stays.
	 */
	private void updateHitbox() {
		String id = getBlockId();
		double w = 0.5;
		double h = 1.0;
		try {
			net.minecraft.world.level.block.Block b = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getValue(new net.minecraft.resources.ResourceLocation(id));
			if (b != null) {
				if (b instanceof net.minecraft.world.level.block.SlabBlock) {
					h = 0.5;
				} else if (b instanceof net.minecraft.world.level.block.AbstractSkullBlock) {
					w = 0.25;
					h = 0.5;
				} else if (b instanceof net.minecraft.world.level.block.CarpetBlock) {
					h = 0.0625;
				} else if (b instanceof net.minecraft.world.level.block.SnowLayerBlock) {
					h = 0.125;
				} else if (b instanceof net.minecraft.world.level.block.BasePressurePlateBlock) {
					h = 0.0625;
				} else if (b instanceof net.minecraft.world.level.block.FenceBlock || b instanceof net.minecraft.world.level.block.WallBlock) {
					h = 1.5;
					w = 0.25;
				} else if (b instanceof net.minecraft.world.level.block.DoorBlock) {
					h = 2.0;
					w = 0.15;
				} else if (b instanceof net.minecraft.world.level.block.StairBlock) {
					h = 1.0;
				}
			}
		} catch (Exception ignored) {
		}
		// The box is centred on x and z and rises h from the entity's y.
		this.m_20011_(new AABB(this.m_20185_() - w, this.m_20186_(), this.m_20189_() - w, this.m_20185_() + w, this.m_20186_() + h, this.m_20189_() + w));
	}

	@Override
	public void m_6210_() {
		super.m_6210_();
		updateHitbox();
	}

	@Override
	public void m_8119_() {
		// Copied before any change so that interpolation spans exactly this tick.
		this.prevRotX = this.rotX;
		this.prevRotY = this.rotY;

		this.m_6075_();

		Optional<UUID> carrier = this.f_19804_.m_135370_(DATA_carrier);
		if (carrier.isPresent()) {
			Player player = this.m_9236_().m_46003_(carrier.get());
			// Both early returns in this branch skip updateHitbox for this tick.
			if (player == null || !player.m_6084_()) {
				this.f_19804_.m_135381_(DATA_carrier, Optional.empty());
				return;
			}

			boolean holdingWand = player.m_21205_().m_41720_() instanceof PhysicalWandItem || player.m_21206_().m_41720_() instanceof PhysicalWandItem;
			if (!holdingWand) {
				this.f_19804_.m_135381_(DATA_carrier, Optional.empty());
				this.m_20256_(Vec3.f_82478_);
				return;
			}

			// Spin while carried
			this.rotX += 3.0f;
			this.rotY += 2.0f;

			Vec3 look = player.m_20154_();
			// The target is 2.5 times the look x and z ahead, at m_20192_ minus 0.5 up. Closing
			// 40% per tick, a 5-block gap becomes 3, then 1.8.
			Vec3 targetPos = player.m_20182_().m_82520_(look.f_82479_ * 2.5, player.m_20192_() - 0.5, look.f_82481_ * 2.5);
			double dx = targetPos.f_82479_ - this.m_20185_();
			double dy = targetPos.f_82480_ - this.m_20186_();
			double dz = targetPos.f_82481_ - this.m_20189_();
			this.m_6034_(this.m_20185_() + dx * 0.4, this.m_20186_() + dy * 0.4, this.m_20189_() + dz * 0.4);
			// Position is set directly, so the velocity is kept at zero.
			this.m_20256_(Vec3.f_82478_);
		} else {
			// Apply gravity and spin based on movement
			double speed = this.m_20184_().m_82553_();
			// At a speed of 0.1, the angles grow by 3 and 2, the same as the carried rate.
			this.rotX = (float) (this.rotX + speed * 30);
			this.rotY = (float) (this.rotY + speed * 20);

			if (!this.m_20096_()) {
				this.m_20256_(this.m_20184_().m_82520_(0, -0.04, 0));
			}
			// Drag - reduce speed
			this.m_20256_(this.m_20184_().m_82490_(0.98));

			// Ground collision
			if (this.m_20096_()) {
				Vec3 motion = this.m_20184_();
				// After drag, a vertical speed above 0.1 bounces up at 40% with 60% of the
				// horizontal speed kept: (0.2, -0.5, 0) becomes (0.12, 0.2, 0). Slower landings
				// stop falling and halve the horizontal speed.
				if (Math.abs(motion.f_82480_) > 0.1) {
					this.m_20334_(motion.f_82479_ * 0.6, Math.abs(motion.f_82480_) * 0.4, motion.f_82481_ * 0.6);
				} else {
					this.m_20334_(motion.f_82479_ * 0.5, 0, motion.f_82481_ * 0.5);
				}
			}
			this.m_6478_(net.minecraft.world.entity.MoverType.SELF, this.m_20184_());
		}

		// Runs after movement so that the box follows the new position.
		updateHitbox();
	}

	@Override
	protected InteractionResult m_6071_(Player player, InteractionHand hand) {
		boolean holdingWand = player.m_21205_().m_41720_() instanceof PhysicalWandItem || player.m_21206_().m_41720_() instanceof PhysicalWandItem;
		if (!holdingWand)
			return InteractionResult.PASS;

		// Only the server changes the carrier. A wand holder who is not the carrier gets SUCCESS
		// but changes nothing.
		if (!this.m_9236_().f_46443_) {
			Optional<UUID> carrier = this.f_19804_.m_135370_(DATA_carrier);
			if (carrier.isPresent() && carrier.get().equals(player.m_20148_())) {
				// Drop it
				this.f_19804_.m_135381_(DATA_carrier, Optional.empty());
				this.m_20256_(Vec3.f_82478_);
			} else if (!carrier.isPresent()) {
				// Pick it up
				this.f_19804_.m_135381_(DATA_carrier, Optional.of(player.m_20148_()));
				this.m_20256_(Vec3.f_82478_);
			}
		}
		return InteractionResult.SUCCESS;
	}

	public void setBlockEntityNbt(CompoundTag nbt) {
		this.blockEntityNbt = nbt;
	}

	public void setSkullProfile(com.mojang.authlib.GameProfile profile) {
		this.skullProfile = profile;
		if (profile != null) {
			// A null profile keeps the old texture string, and a profile with no "textures" entry
			// does too.
			profile.getProperties().get("textures").stream().findFirst().ifPresent(prop -> this.f_19804_.m_135381_(DATA_skullTexture, prop.getValue()));
		}
	}

	public com.mojang.authlib.GameProfile getSkullProfile() {
		String texture = this.f_19804_.m_135370_(DATA_skullTexture);
		if (!texture.isEmpty()) {
			// Each call builds a new profile with a random UUID. The stored profile is returned
			// only when the texture string is empty.
			com.mojang.authlib.GameProfile profile = new com.mojang.authlib.GameProfile(UUID.randomUUID(), "skull");
			profile.getProperties().put("textures", new com.mojang.authlib.properties.Property("textures", texture));
			return profile;
		}
		return this.skullProfile;
	}

	public void placeBlock(Level level, BlockPos pos) {
		if (level.f_46443_)
			return;

		String id = getBlockId();
		net.minecraft.world.level.block.state.BlockState state = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getValue(new net.minecraft.resources.ResourceLocation(id)).m_49966_();

		// Only an m_60795_ position is filled. Otherwise the entity stays as it is.
		if (level.m_8055_(pos).m_60795_()) {
			level.m_7731_(pos, state, 3);
			// Restore TileEntity data
			if (this.blockEntityNbt != null) {
				net.minecraft.world.level.block.entity.BlockEntity be = level.m_7702_(pos);
				if (be != null) {
					// Writes the target coordinates into the stored tag itself before m_142466_
					// loads it.
					this.blockEntityNbt.m_128405_("x", pos.m_123341_());
					this.blockEntityNbt.m_128405_("y", pos.m_123342_());
					this.blockEntityNbt.m_128405_("z", pos.m_123343_());
					be.m_142466_(this.blockEntityNbt);
					be.m_6596_();
				}
			}

			this.f_19804_.m_135381_(DATA_carrier, Optional.empty());
			this.m_146870_();
		}
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Damage is accepted only at Float.MAX_VALUE or below m_141937_. All other damage returns
		// false.
		if (amount == Float.MAX_VALUE)
			return super.m_6469_(damagesource, amount);
		if (this.m_20186_() < this.m_9236_().m_141937_())
			return super.m_6469_(damagesource, amount);
		return false;
	}

	@Override
	public boolean m_6094_() {
		return !isCarried();
	}

	@Override
	public void m_5997_(double x, double y, double z) {
		// While carried, pushes are ignored, since m_8119_ sets the position directly.
		if (!isCarried()) {
			this.m_20256_(this.m_20184_().m_82520_(x, y, z));
		}
	}

	@Override
	public boolean m_6052_() {
		return false;
	}

	@Override
	public boolean m_8077_() {
		return false;
	}

	@Override
	public boolean m_20152_() {
		return false;
	}

	@Override
	public SoundEvent m_7975_(DamageSource damageSource) {
		return null;
	}

	@Override
	public SoundEvent m_5592_() {
		return null;
	}

	@Override
	protected SoundEvent m_7515_() {
		return null;
	}

	@Override
	protected void m_7355_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState block) {
	}

	@Override
	public boolean m_6128_() {
		return true;
	}

	@Override
	public boolean m_5825_() {
		return true;
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// m_7378_ reads back each key only if it is present, so missing keys keep their defaults.
		compound.m_128359_("DatablockId", this.f_19804_.m_135370_(DATA_blockId));
		compound.m_128359_("DatablockState", this.f_19804_.m_135370_(DATA_blockState));
		this.f_19804_.m_135370_(DATA_carrier).ifPresent(uuid -> compound.m_128362_("Carrier", uuid));

		if (this.blockEntityNbt != null) {
			compound.m_128365_("BlockEntityNbt", this.blockEntityNbt);
		}
		if (this.skullProfile != null) {
			CompoundTag profileTag = new CompoundTag();
			net.minecraft.nbt.NbtUtils.m_129230_(profileTag, this.skullProfile);
			compound.m_128365_("SkullProfile", profileTag);
		}
		compound.m_128359_("SkullTexture", this.f_19804_.m_135370_(DATA_skullTexture));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("DatablockId"))
			this.f_19804_.m_135381_(DATA_blockId, compound.m_128461_("DatablockId"));
		if (compound.m_128441_("DatablockState"))
			this.f_19804_.m_135381_(DATA_blockState, compound.m_128461_("DatablockState"));
		// A restored carrier that cannot be found is cleared by m_8119_ on its next run.
		if (compound.m_128403_("Carrier"))
			this.f_19804_.m_135381_(DATA_carrier, Optional.of(compound.m_128342_("Carrier")));
		if (compound.m_128441_("BlockEntityNbt"))
			this.blockEntityNbt = compound.m_128469_("BlockEntityNbt");
		if (compound.m_128441_("SkullProfile"))
			this.skullProfile = net.minecraft.nbt.NbtUtils.m_129228_(compound.m_128469_("SkullProfile"));
		if (compound.m_128441_("SkullTexture"))
			this.f_19804_.m_135381_(DATA_skullTexture, compound.m_128461_("SkullTexture"));
	}

	public String getBlockId() {
		return this.f_19804_.m_135370_(DATA_blockId);
	}

	public float getRenderRotX(float partialTick) {
		// Linear blend: prev 10, current 13 and partialTick 0.5 give 11.5.
		return this.prevRotX + (this.rotX - this.prevRotX) * partialTick;
	}

	public float getRenderRotY(float partialTick) {
		return this.prevRotY + (this.rotY - this.prevRotY) * partialTick;
	}

	public void setBlockId(String id) {
		this.f_19804_.m_135381_(DATA_blockId, id);
	}

	public boolean isCarried() {
		return this.f_19804_.m_135370_(DATA_carrier).isPresent();
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// One attribute is set to 999 and the other four to 0.
		builder = builder.m_22268_(Attributes.f_22279_, 0D);
		builder = builder.m_22268_(Attributes.f_22276_, 999D);
		builder = builder.m_22268_(Attributes.f_22284_, 0D);
		builder = builder.m_22268_(Attributes.f_22281_, 0D);
		builder = builder.m_22268_(Attributes.f_22277_, 0D);
		return builder;
	}
}
