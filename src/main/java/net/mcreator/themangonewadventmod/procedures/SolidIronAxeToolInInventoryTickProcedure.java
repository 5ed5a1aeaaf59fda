package net.mcreator.themangonewadventmod.procedures;

import net.minecraftforge.registries.ForgeRegistries;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.Entity;
import net.minecraft.sounds.SoundSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.BlockPos;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;

/**
 * A solid iron axe about to break does not vanish: with one use left it turns into the broken
 * solid iron axe, which can still be used.
 */
public class SolidIronAxeToolInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		// Only on the server, and only for damageable stacks. A stack that cannot take damage
		// never converts.
		if (entity == null || world.m_5776_() || !itemstack.m_41763_())
			return;
		// Fires once damage reaches max minus one. With max 250, that is 249 damage.
		if (itemstack.m_41773_() < itemstack.m_41776_() - 1)
			return;
		// The axe is removed before the broken one is given. If the inventory cannot take it, it
		// drops at the player.
		itemstack.m_41774_(1);
		if (entity instanceof Player _player) {
			ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.BROKEN_SOLID_IRON_AXE.get());
			if (!_player.m_150109_().m_36054_(_setstack))
				_player.m_36176_(_setstack, false);
		}
		if (entity.m_9236_() != null && !entity.m_9236_().m_5776_())
			entity.m_9236_().m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.item.break")), SoundSource.PLAYERS, 1, 1);
	}
}
