/*
 * Places and removes fake ore patches. After an Ore Creeper blast, scatter collects exposed solid
 * blocks within the radius and spawns 9 to 15 FakeOrePatchEntity instances on randomly chosen
 * ones, skipping blocks that already have a patch. On the Forge bus, onBlockBreak cancels breaking
 * any block that hosts a patch and starts that patch fading instead.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OreCreeperFakeOreSystem {
	public static void scatter(ServerLevel level, BlockPos center, float explosionRadius, OreCreeperVariant variant) {
		// For a radius of 3 the cube spans -4..4 on each axis, 729 offsets, and only those with
		// squared distance at most 3.75² = 14.0625 are tested.
		int range = (int) Math.ceil(explosionRadius + 1.0F);
		double radiusSq = (explosionRadius + 0.75D) * (explosionRadius + 0.75D);
		List<BlockPos> candidates = new ArrayList<>();

		for (int x = -range; x <= range; x++) {
			for (int y = -range; y <= range; y++) {
				for (int z = -range; z <= range; z++) {
					double distanceSq = x * x + y * y + z * z;

					if (distanceSq > radiusSq) {
						continue;
					}

					BlockPos pos = center.m_7918_(x, y, z);

					if (isValidSurface(level, pos)) {
						// Stores an immutable copy, since the position is kept in the list after
						// the loop moves on.
						candidates.add(pos.m_7949_());
					}
				}
			}
		}

		// Picks a target of 9 to 15 patches and caps it at the candidate count. Each pick removes
		// its candidate, so none repeats, and a pick skipped by hasPatchAt still uses up one of
		// the wanted slots.
		int wanted = 9 + level.m_213780_().m_188503_(7);
		wanted = Math.min(wanted, candidates.size());

		for (int i = 0; i < wanted && !candidates.isEmpty(); i++) {
			int index = level.m_213780_().m_188503_(candidates.size());
			BlockPos pos = candidates.remove(index);

			if (hasPatchAt(level, pos)) {
				continue;
			}

			FakeOrePatchEntity patch = new FakeOrePatchEntity(OreCreeperExtraEntityRegistry.getFakeOrePatchType(), level);
			patch.setup(pos, variant);
			level.m_7967_(patch);
		}
	}

	/**
	 * Accepts a block only if it is not air, has no block entity, is not unbreakable (negative
	 * hardness) and passes the full-block check. At least one of its six faces must also pass the
	 * neighbour face check, so fully buried blocks are left out.
	 */
	private static boolean isValidSurface(ServerLevel level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);

		if (state.m_60795_() || state.m_155947_()) {
			return false;
		}

		if (state.m_60800_(level, pos) < 0.0F) {
			return false;
		}

		if (!state.m_60838_(level, pos)) {
			return false;
		}

		for (Direction direction : Direction.values()) {
			BlockPos neighbour = pos.m_121945_(direction);

			if (Block.m_152444_(state, level, pos, direction, neighbour)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Searches a slightly grown box around the block, but only a patch whose host position equals
	 * pos counts.
	 */
	private static boolean hasPatchAt(ServerLevel level, BlockPos pos) {
		AABB box = new AABB(
				pos.m_123341_(),
				pos.m_123342_(),
				pos.m_123343_(),
				pos.m_123341_() + 1.0D,
				pos.m_123342_() + 1.0D,
				pos.m_123343_() + 1.0D
		).m_82400_(0.1D);

		return !level.m_6443_(FakeOrePatchEntity.class, box, patch -> patch.getHostPos().equals(pos)).isEmpty();
	}

	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		if (!(event.getPlayer().m_9236_() instanceof ServerLevel level)) {
			return;
		}

		BlockPos pos = event.getPos();
		AABB box = new AABB(
				pos.m_123341_(),
				pos.m_123342_(),
				pos.m_123343_(),
				pos.m_123341_() + 1.0D,
				pos.m_123342_() + 1.0D,
				pos.m_123343_() + 1.0D
		).m_82400_(0.1D);

		// Only patches hosted on exactly this block are found, using the same box and filter as
		// hasPatchAt.
		List<FakeOrePatchEntity> patches = level.m_6443_(FakeOrePatchEntity.class, box, patch -> patch.getHostPos().equals(pos));

		if (patches.isEmpty()) {
			return;
		}

		// Breaking the fake block destroys only the fake and keeps the ground underneath.
		event.setCanceled(true);

		// If several patches share the block, only the first is faded. A patch already fading
		// still cancels the break, so repeated hits neither break the block nor emit more
		// particles.
		FakeOrePatchEntity patch = patches.get(0);

		if (!patch.isFading()) {
			patch.startFade();
			OreCreeperExplosionFX.spawnFakeOreFade(level, pos, patch.getVariant());
		}
	}
}
