/*
 * Fires a wind-charge projectile that flies like an arrow, shows the windcharge item and runs a
 * procedure every tick. Hitting a block or an entity calls explode at the impact point. On the
 * server, explode launches living entities within six blocks away from that point. Throughout a
 * 7×7×7 cube of blocks it presses buttons and toggles levers, fence gates, doors and trapdoors,
 * then adds gust particles and a wind sound and removes the projectile. shoot creates one, aims it
 * along the shooter's view and adds it to the world.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.procedures.WindChargeProjectilesWhileProjectileFlyingTickProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * On the client this class implements ItemSupplier; the Forge marker strips that interface
 * elsewhere.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class WindChargeProjectilesEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * One shared stack serves as both the rendered item and the pickup item.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(TheMangoNewAdventModModItems.WINDCHARGES.get());

	public WindChargeProjectilesEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.WIND_CHARGE_PROJECTILES.get(), world);
	}

	public WindChargeProjectilesEntity(EntityType<? extends WindChargeProjectilesEntity> type, Level world) {
		super(type, world);
	}

	public WindChargeProjectilesEntity(EntityType<? extends WindChargeProjectilesEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The flying-tick procedure runs after the normal arrow movement for that tick.
		WindChargeProjectilesWhileProjectileFlyingTickProcedure.execute(this);
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		// A block hit explodes at the exact point where the projectile struck.
		explode(
				result.m_82450_().f_82479_,
				result.m_82450_().f_82480_,
				result.m_82450_().f_82481_
		);
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		// An entity hit explodes at the struck entity's feet, and only explodes, without calling
		// the superclass handler.
		explode(
				result.m_82443_().m_20185_(),
				result.m_82443_().m_20186_(),
				result.m_82443_().m_20189_()
		);
	}

	private void explode(double x, double y, double z) {
		Level world = this.m_9236_();
		// The block holding the impact point centres the block scan and the sound.
		BlockPos center = BlockPos.m_274561_(x, y, z);

		double radius = 6.0;

		AABB area = new AABB(
				x - radius,
				y - radius,
				z - radius,
				x + radius,
				y + radius,
				z + radius
		);

		// Entity launching is server only; offsets are measured from a point 0.5 above each
		// entity's feet.
		if (!world.m_5776_()) {
			for (LivingEntity living : world.m_45976_(LivingEntity.class, area)) {
				double dx = living.m_20185_() - x;
				double dy = (living.m_20186_() + 0.5) - y;
				double dz = living.m_20189_() - z;
				double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

				// Entities exactly at the centre are skipped, since their direction would divide
				// by zero.
				if (dist <= 0 || dist > radius) {
					continue;
				}

				// Strength falls off linearly: at 3 blocks scale is 0.5 and strength 0.8, giving
				// horizontal speed 0.8 away from the centre and an upward speed of 0.35 + 0.2 =
				// 0.55; the motion replaces the current velocity rather than adding to it.
				double scale = 1.0 - (dist / radius);
				double strength = 1.6 * scale;

				Vec3 motion = new Vec3(
						(dx / dist) * strength,
						0.35 + (strength * 0.25),
						(dz / dist) * strength
				);

				living.m_20256_(motion);
				// Flags the velocity change and zeroes the accumulated fall value.
				living.f_19812_ = true;
				living.f_19864_ = true;
				living.f_19789_ = 0;

				if (living instanceof ServerPlayer sp) {
					// Server players also receive an explicit motion packet so their client
					// applies the launch.
					sp.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(sp));
				}
			}
		}

		// Scans from -3 to +3 on each axis, 343 positions around the centre block.
		int blockRadius = 3;

		for (int dx = -blockRadius; dx <= blockRadius; dx++) {
			for (int dy = -blockRadius; dy <= blockRadius; dy++) {
				for (int dz = -blockRadius; dz <= blockRadius; dz++) {
					BlockPos pos = center.m_7918_(dx, dy, dz);
					BlockState state = world.m_8055_(pos);
					Block block = state.m_60734_();

					// An unpressed button is pressed and a block tick is scheduled 20 ticks later.
					if (block instanceof ButtonBlock && !state.m_61143_(ButtonBlock.f_51045_)) {
						world.m_7731_(pos, state.m_61124_(ButtonBlock.f_51045_, true), 3);
						world.m_186460_(pos, block, 20);
					}

					// A lever flips its powered state, followed by neighbour updates.
					if (block instanceof LeverBlock) {
						boolean powered = state.m_61143_(LeverBlock.f_54622_);
						world.m_7731_(pos, state.m_61124_(LeverBlock.f_54622_, !powered), 3);
						world.m_46672_(pos, block);
						world.m_46717_(pos, block);
					}

					// A fence gate flips open or shut without extra neighbour updates.
					if (block instanceof FenceGateBlock) {
						boolean open = state.m_61143_(FenceGateBlock.f_53341_);
						world.m_7731_(pos, state.m_61124_(FenceGateBlock.f_53341_, !open), 3);
					}

					// an upper door half whose lower half is also in range was already toggled with it
					if (block instanceof DoorBlock && !(state.m_61138_(DoorBlock.f_52730_)
							&& state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER && dy > -blockRadius)) {
						boolean open = state.m_61143_(DoorBlock.f_52727_);
						world.m_7731_(pos, state.m_61124_(DoorBlock.f_52727_, !open), 3);
						world.m_46672_(pos, block);
						world.m_46717_(pos, block);

						// Both halves get the same new state computed from the pre-toggle state;
						// an upper half on the bottom layer is toggled on its own because its
						// lower half lies outside the cube, and a lower half on the top layer also
						// toggles its upper half above.
						if (state.m_61138_(DoorBlock.f_52730_)) {
							BlockPos otherHalf = pos.m_121945_(
									state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER
											? Direction.UP
											: Direction.DOWN
							);
							BlockState otherState = world.m_8055_(otherHalf);
							if (otherState.m_60734_() instanceof DoorBlock) {
								world.m_7731_(otherHalf, otherState.m_61124_(DoorBlock.f_52727_, !open), 3);
							}
						}
					}

					// A trapdoor flips open or shut.
					if (block instanceof TrapDoorBlock) {
						boolean open = state.m_61143_(TrapDoorBlock.f_57514_);
						world.m_7731_(pos, state.m_61124_(TrapDoorBlock.f_57514_, !open), 3);
					}
				}
			}
		}

		if (world instanceof ServerLevel level) {
			// Gust particles, 12 of them spread 0.6 on each axis at speed 0.08, appear 0.8 above
			// the impact point.
			level.m_8767_(
					TheMangoNewAdventModModParticleTypes.GUST.get(),
					x,
					y + 0.8,
					z,
					12,
					0.6,
					0.6,
					0.6,
					0.08
			);
		}

		if (!world.m_5776_()) {
			// Played with no excluded player, at volume 1.2 and pitch 1.0, centred on the impact
			// block.
			world.m_5594_(
					null,
					center,
					ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:generic_wind_burst")),
					SoundSource.NEUTRAL,
					1.2F,
					1.0F
			);
		}

		// The projectile is removed after each impact, whether a block or an entity was hit.
		this.m_146870_();
	}

	/**
	 * Spawns a projectile owned by the shooter, moving along its view vector at power × 2.5 with
	 * no inaccuracy (power 1 gives speed 2.5), silent and non-critical, with the given damage and
	 * knockback values, and returns it.
	 */
	public static WindChargeProjectilesEntity shoot(Level world, LivingEntity entity, RandomSource random, float power, double damage, int knockback) {
		WindChargeProjectilesEntity entityarrow = new WindChargeProjectilesEntity(
				TheMangoNewAdventModModEntities.WIND_CHARGE_PROJECTILES.get(),
				entity,
				world
		);
		entityarrow.m_5602_(entity);
		entityarrow.m_6686_(
				entity.m_20252_(1.0F).f_82479_,
				entity.m_20252_(1.0F).f_82480_,
				entity.m_20252_(1.0F).f_82481_,
				power * 2.5F,
				0.0F
		);
		entityarrow.m_20225_(true);
		entityarrow.m_36762_(false);
		entityarrow.m_36781_(damage);
		entityarrow.m_36735_(knockback);
		world.m_7967_(entityarrow);
		return entityarrow;
	}
}
