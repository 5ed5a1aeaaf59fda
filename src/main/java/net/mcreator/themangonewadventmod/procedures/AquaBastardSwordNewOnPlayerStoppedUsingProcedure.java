/*
 * Reacts to a player finishing use of the sword. On a server level it spawns three SEA_WAVE_EFFECT
 * entities in a diagonal line through the given point. For a player it passes the item and 80
 * ticks to the player's m_36335_ object, then may wear the stack, sets the entity's shake variable
 * to 0.5 and plays two sounds. The entity check comes first, so a null entity skips everything,
 * including the spawns.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class AquaBastardSwordNewOnPlayerStoppedUsingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level)
			TheMangoNewAdventModModEntities.SEA_WAVE_EFFECT.get().m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
		// The ±0.8 offsets on x and z put the extra waves on opposite sides of the centre, along a
		// line from +x/-z to -x/+z.
		if (world instanceof ServerLevel _level)
			TheMangoNewAdventModModEntities.SEA_WAVE_EFFECT.get().m_262496_(_level, BlockPos.m_274561_(x + 0.8, y, z - 0.8), MobSpawnType.MOB_SUMMONED);
		if (world instanceof ServerLevel _level)
			TheMangoNewAdventModModEntities.SEA_WAVE_EFFECT.get().m_262496_(_level, BlockPos.m_274561_(x - 0.8, y, z + 0.8), MobSpawnType.MOB_SUMMONED);
		if (entity instanceof Player _player)
			_player.m_36335_().m_41524_(itemstack.m_41720_(), 80);
		{
			ItemStack _ist = itemstack;
			// Only when this call with amount 1 returns true does the stack shrink by one and its
			// value get reset to 0.
			if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
				_ist.m_41774_(1);
				_ist.m_41721_(0);
			}
		}
		{
			// Stores 0.5 in the player-variables capability and syncs it right away so the other
			// side sees the new value. Entities without the capability are skipped by ifPresent.
			final double _setval = 0.5;
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.shake = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Each sound plays only when the world is not client-side, at volume 1.3 and pitch 1 in
		// the hostile category. The null player argument leaves no player out.
		if (!world.m_5776_() && world instanceof Level) {
			if (!((Level) world).m_5776_()) {
				((Level) world).m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:clam_prop_open")),
						SoundSource.HOSTILE, 1.3f, 1);
			} else {
				((Level) world).m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:clam_prop_open")), SoundSource.HOSTILE, 1.3f, 1,
						false);
			}
		}
		// The second sound is a vanilla id, looked up the same way as the mod's own clam sound
		// above.
		if (!world.m_5776_() && world instanceof Level) {
			if (!((Level) world).m_5776_()) {
				((Level) world).m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.conduit.deactivate")), SoundSource.HOSTILE, 1.3f, 1);
			} else {
				((Level) world).m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.conduit.deactivate")), SoundSource.HOSTILE, 1.3f, 1, false);
			}
		}
	}
}
