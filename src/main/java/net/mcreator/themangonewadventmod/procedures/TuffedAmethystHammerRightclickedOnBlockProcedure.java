/*
 * Handles a right-click with the tuffed amethyst hammer. When the entity's held item is that
 * hammer, it plays a rock-crash sound, sets the entity's shake capability value and spawns ten
 * player amethyst columns in a wedge ahead of the entity, placed from its yaw. Afterwards,
 * whatever was held, the passed item stack loses one durability point, and a player also gets a
 * 180-tick cooldown on that item.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class TuffedAmethystHammerRightclickedOnBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double XvecX = 0;
		double cosYaw = 0;
		double ZvecZ = 0;
		double sinYaw = 0;
		double angle = 0;
		// Reads the main-hand item and falls back to the empty stack for non-living entities, so
		// only a held hammer triggers the sound, shake and columns below.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.TUFFED_AMETHYST_HAMMER.get()) {
			// The outer test admits only client-side worlds, so the sound is played locally at the
			// clicked position and is not broadcast.
			if (world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_crash")), SoundSource.NEUTRAL, (float) 1, (float) 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_crash")), SoundSource.NEUTRAL, (float) 1, (float) 1, false);
				}
			}
			// Yaw in degrees is converted to radians and turned a quarter turn. The cos and sin of
			// that angle give the forward unit vector (XvecX, ZvecZ), and the cos and sin of the
			// plain yaw give the sideways vector. For yaw 0, forward is (0, 1) and sideways is (1,
			// 0).
			angle = (entity.m_146908_()) * 0.017453292519943295;
			angle += 1.5707963267948966;
			cosYaw = Math.cos((entity.m_146908_()) * 0.017453292519943295);
			sinYaw = Math.sin((entity.m_146908_()) * 0.017453292519943295);
			XvecX = Math.cos(angle);
			ZvecZ = Math.sin(angle);
			// Shake is written through the player-variables capability and then synced; an entity
			// without the capability is skipped with no error.
			double _setval = 5;
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.shake = _setval;
				capability.syncPlayerVariables(entity);
			});
			// Columns spawn only on a server level, at the entity's own height, and each has its
			// motion zeroed. The offsets are a forward distance plus a sideways one: 2 ahead; 3
			// ahead at 0 and ±1; 4 ahead at 0 and ±2; 5 ahead at 0 and ±3. From (10, 64, 10) with
			// yaw 0, this first column lands at block (10, 64, 12).
			if (world instanceof ServerLevel _level1) {
				Entity entityToSpawn = TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get().m_262496_(_level1, BlockPos.m_274561_(entity.m_20185_() + 2 * XvecX + cosYaw * 0 + 0, entity.m_20186_() + 0, entity.m_20189_() + 2 * ZvecZ + sinYaw * 0 + 0),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.m_20334_(0, 0, 0);
				}
			}
			if (world instanceof ServerLevel _level2) {
				Entity entityToSpawn = TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get().m_262496_(_level2, BlockPos.m_274561_(entity.m_20185_() + 3 * XvecX + cosYaw * 0 + 0, entity.m_20186_() + 0, entity.m_20189_() + 3 * ZvecZ + sinYaw * 0 + 0),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.m_20334_(0, 0, 0);
				}
			}
			if (world instanceof ServerLevel _level3) {
				Entity entityToSpawn = TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get().m_262496_(_level3, BlockPos.m_274561_(entity.m_20185_() + 3 * XvecX + cosYaw * 1 + 0, entity.m_20186_() + 0, entity.m_20189_() + 3 * ZvecZ + sinYaw * 1 + 0),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.m_20334_(0, 0, 0);
				}
			}
			if (world instanceof ServerLevel _level4) {
				Entity entityToSpawn = TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get().m_262496_(_level4, BlockPos.m_274561_(entity.m_20185_() + 3 * XvecX - cosYaw * 1 + 0, entity.m_20186_() + 0, entity.m_20189_() + 3 * ZvecZ - sinYaw * 1 + 0),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.m_20334_(0, 0, 0);
				}
			}
			if (world instanceof ServerLevel _level5) {
				// Example: yaw 0 from (10, 64, 10) gives x = 10 − 2·1 = 8 and z = 10 + 4·1 = 14.
				Entity entityToSpawn = TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get().m_262496_(_level5, BlockPos.m_274561_(entity.m_20185_() + 4 * XvecX - cosYaw * 2 + 0, entity.m_20186_() + 0, entity.m_20189_() + 4 * ZvecZ - sinYaw * 2 + 0),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.m_20334_(0, 0, 0);
				}
			}
			if (world instanceof ServerLevel _level6) {
				Entity entityToSpawn = TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get().m_262496_(_level6, BlockPos.m_274561_(entity.m_20185_() + 4 * XvecX + cosYaw * 2 + 0, entity.m_20186_() + 0, entity.m_20189_() + 4 * ZvecZ + sinYaw * 2 + 0),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.m_20334_(0, 0, 0);
				}
			}
			if (world instanceof ServerLevel _level7) {
				Entity entityToSpawn = TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get().m_262496_(_level7, BlockPos.m_274561_(entity.m_20185_() + 4 * XvecX + cosYaw * 0 + 0, entity.m_20186_() + 0, entity.m_20189_() + 4 * ZvecZ + sinYaw * 0 + 0),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.m_20334_(0, 0, 0);
				}
			}
			if (world instanceof ServerLevel _level8) {
				Entity entityToSpawn = TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get().m_262496_(_level8, BlockPos.m_274561_(entity.m_20185_() + 5 * XvecX + cosYaw * 0 + 0, entity.m_20186_() + 0, entity.m_20189_() + 5 * ZvecZ + sinYaw * 0 + 0),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.m_20334_(0, 0, 0);
				}
			}
			if (world instanceof ServerLevel _level9) {
				Entity entityToSpawn = TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get().m_262496_(_level9, BlockPos.m_274561_(entity.m_20185_() + 5 * XvecX + cosYaw * 3 + 0, entity.m_20186_() + 0, entity.m_20189_() + 5 * ZvecZ + sinYaw * 3 + 0),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.m_20334_(0, 0, 0);
				}
			}
			if (world instanceof ServerLevel _level10) {
				Entity entityToSpawn = TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get().m_262496_(_level10, BlockPos.m_274561_(entity.m_20185_() + 5 * XvecX - cosYaw * 3 + 0, entity.m_20186_() + 0, entity.m_20189_() + 5 * ZvecZ - sinYaw * 3 + 0),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.m_20334_(0, 0, 0);
				}
			}
		}
		// This runs outside the hammer check, so every call costs one durability point. When the
		// damage call reports that the stack broke, the stack shrinks by one and its damage resets
		// to zero.
		if ((itemstack).m_220157_(1, RandomSource.m_216327_(), null)) {
			(itemstack).m_41774_(1);
			(itemstack).m_41721_(0);
		}
		// The cooldown is 180 ticks, about nine seconds at 20 ticks per second, and it is keyed to
		// the item of the passed stack.
		if (entity instanceof Player _player)
			_player.m_36335_().m_41524_((itemstack).m_41720_(), 180);
	}
}
