/*
 * Handles a right click on the block at (x, y, z) through slot 0 of its block entity's item
 * handler. If the slot's m_41613_ count is above zero, a Player gets a single copy of that item,
 * and the slot is reduced by one. Then one item from the m_21205_ stack, or from m_21206_ when
 * that one is empty, is written into slot 0 and taken from the entity's hand. If the slot is
 * empty, only the placing step runs. Each step fetches the block entity and capability again at
 * the same position.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class TestPedestalBlockRightClickworkProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Lambdas can capture only effectively final locals, so the slot count is written through
		// this holder. It stays 0 when there is no block entity or no item handler, which sends
		// the call to the placing-only branch.
		AtomicInteger inside = new AtomicInteger(0);
		{
			BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
			if (_ent != null)
				_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> inside.set(capability.getStackInSlot(0).m_41613_()));
		}
		if (inside.get() > 0) {
			// Copy one of the stored items, returned to the player after placing the held item
			ItemStack _returned = ItemStack.f_41583_;
			if (entity instanceof Player _player) {
				AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> _retval.set(capability.getStackInSlot(0).m_41777_()));
				}
				// The count is forced to 1, so a slot holding 5 yields a returned stack of 1. If
				// the capability is absent, _retval stays empty.
				ItemStack _setstack_1 = _retval.get().m_41777_();
				_setstack_1.m_41764_(1);
				_returned = _setstack_1;
			}
			{
				BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
				if (_ent != null) {
					final int _sltid = 0;
					// The shrink is applied to a copy, which is then written back with
					// setStackInSlot. A slot of 3 becomes 2. Handlers that are not
					// IItemHandlerModifiable are left unchanged.
					AtomicInteger _setval = new AtomicInteger(1);
					_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEnt) {
							ItemStack _stk = capability.getStackInSlot(0).m_41777_();
							_stk.m_41774_(_setval.get());
							_modHandlerEnt.setStackInSlot(_sltid, _stk);
						}
					});
				}
			}
			// The m_21205_ stack has priority, and m_21206_ is used only when it is empty. An
			// entity that is not a LivingEntity sees ItemStack.f_41583_ for both, so nothing is
			// placed.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41613_() > 0) {
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					if (_ent != null) {
						final int _sltid = 0;
						// setStackInSlot replaces whatever slot 0 holds after the shrink with a
						// one-count copy. The hand stack itself is then reduced by one with
						// m_41774_.
						ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41777_();
						_setstack.m_41764_(1);
						_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
							if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
								_modHandlerEnt.setStackInSlot(_sltid, _setstack);
						});
					}
				}
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41613_() > 0) {
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					if (_ent != null) {
						final int _sltid = 0;
						ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41777_();
						_setstack.m_41764_(1);
						_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
							if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
								_modHandlerEnt.setStackInSlot(_sltid, _setstack);
						});
					}
				}
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41774_(1);
			}
			// The item is given only after placing, so it is never put back into slot 0 by the
			// same call. Forge's giveItemToPlayer drops any part that does not fit in the
			// inventory.
			if (entity instanceof Player _player)
				ItemHandlerHelper.giveItemToPlayer(_player, _returned);
		} else {
			// Same placing logic with nothing removed first. A held stack of 16 leaves 15 in hand
			// and 1 in slot 0.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41613_() > 0) {
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					if (_ent != null) {
						final int _sltid = 0;
						ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41777_();
						_setstack.m_41764_(1);
						_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
							if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
								_modHandlerEnt.setStackInSlot(_sltid, _setstack);
						});
					}
				}
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41613_() > 0) {
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					if (_ent != null) {
						final int _sltid = 0;
						ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41777_();
						_setstack.m_41764_(1);
						_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
							if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
								_modHandlerEnt.setStackInSlot(_sltid, _setstack);
						});
					}
				}
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41774_(1);
			}
		}
	}
}
