/*
 * Handles a right-click on the smithing anvil block. If the main hand holds heated metal in tongs
 * or a heated aqua blade mold, that item is used up, a lava-extinguish sound plays, and a finished
 * piece goes into the anvil. Otherwise items are swapped one at a time between the player's hands
 * and the anvil's three slots, and a sneaking server player then gets the anvil screen. Every read
 * and write of the anvil goes through the item-handler capability of the block entity at the
 * clicked position, which is looked up again for each step. Writes happen only when that handler
 * is IItemHandlerModifiable. Nothing is kept between calls; the only state is the anvil inventory
 * and the entity's held stacks.
 */
package net.mcreator.themangonewadventmod.procedures;

import io.netty.buffer.Unpooled;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.world.inventory.SmithingAnvilGuiMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only the static entry point and has no fields, so each call depends only on the world,
 * coordinates and entity passed in.
 */
public class SmithingAnvilOnBlockRightClickedProcedure {
	/**
	 * Runs on every right-click of the anvil. The quench checks come first, and a quench ends the
	 * click; otherwise one swap per anvil slot follows in the order 1, 2, 0, then the GUI check.
	 * Every stage re-reads the held stacks, so each one sees what the earlier stages changed.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Returns early on a null entity; without this, the sneak check at the end would call a
		// method on a null reference.
		if (entity == null)
			return;
		// Heated items held in tongs are quenched: the tongs return to the player and the result lands in the anvil
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
				.m_41720_() == TheMangoNewAdventModModItems.HOTTEST_IRON_HOLD_SMITHING_TONGS.get()) {
			// Only a Player gets empty tongs back, but the held stack is reduced for any living
			// entity.
			if (entity instanceof Player _player) {
				// The fresh stack is copied and forced to a count of one, so exactly one pair of
				// tongs is handed over.
				ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.SMITHING_TONGS.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			// The sound plays only when the world is not client-side, at the block position
			// holding the coordinates, with volume and pitch 1.
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.lava.extinguish")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.lava.extinguish")),
							SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Placing the result needs a block entity at the anvil; if there is none, the tongs
			// still come back and the held item is still reduced, but nothing is placed.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				// A separate local is used because the lambda below may only capture effectively
				// final variables.
				int _slotid = 0;
				ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.HOTTEST_IRON_INGOT.get()).m_41777_();
				_setstack.m_41764_(1);
				// Whatever slot 0 held is given back before the result replaces it. A handler that
				// is not IItemHandlerModifiable is skipped silently, so the result is lost.
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1) {
						// Only a Player receives the old slot 0 contents; for other entities those
						// contents are simply overwritten.
						if (entity instanceof Player _player)
							ItemHandlerHelper.giveItemToPlayer(_player, capability.getStackInSlot(_slotid).m_41777_());
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					}
				});
			}
			// Returning here matters: if the swap stages ran next, the slot 0 stage would find the
			// new ingot (count 1) and hand it straight back to the player.
			return;
		}
		// Same quench steps as above, but solid iron leaves a forged solid iron ingot in slot 0.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
				.m_41720_() == TheMangoNewAdventModModItems.HOT_SOLID_IRON_HOLD_SMITHING_TONGS.get()) {
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.SMITHING_TONGS.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.lava.extinguish")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.lava.extinguish")),
							SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Slot 0 is filled only when a block entity exists; its old contents go back to a
			// player first, as in the first quench.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 0;
				// Exactly one forged ingot is placed, whatever count slot 0 held before.
				ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.FORGED_SOLIDIRONINGOT.get()).m_41777_();
				_setstack.m_41764_(1);
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1) {
						if (entity instanceof Player _player)
							ItemHandlerHelper.giveItemToPlayer(_player, capability.getStackInSlot(_slotid).m_41777_());
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					}
				});
			}
			// Ends the click so the swap stages cannot pull the new ingot back out of slot 0.
			return;
		}
		// Overlapped hot iron is quenched with the same tongs return and sound, but yields three
		// ingots instead of one.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
				.m_41720_() == TheMangoNewAdventModModItems.OVERLAPPED_HOT_IRON_HOLD_SMITHING_TONGS.get()) {
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.SMITHING_TONGS.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.lava.extinguish")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.lava.extinguish")),
							SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// The overlapped iron fills all three slots, 0, 1 and 2, with one forged ingot each.
			// Each slot's previous contents are given back first.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				// Slot 0 is written first; slots 1 and 2 follow, each with its own block entity
				// check.
				int _slotid = 0;
				ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.FORGED_SOLIDIRONINGOT.get()).m_41777_();
				_setstack.m_41764_(1);
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1) {
						if (entity instanceof Player _player)
							ItemHandlerHelper.giveItemToPlayer(_player, capability.getStackInSlot(_slotid).m_41777_());
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					}
				});
			}
			// Slot 1 gets its own ingot; the previous contents of slot 1 are given back before the
			// write.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 1;
				ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.FORGED_SOLIDIRONINGOT.get()).m_41777_();
				_setstack.m_41764_(1);
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1) {
						if (entity instanceof Player _player)
							ItemHandlerHelper.giveItemToPlayer(_player, capability.getStackInSlot(_slotid).m_41777_());
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					}
				});
			}
			// Slot 2 is written last, so after this block every slot holds exactly one forged
			// ingot.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 2;
				ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.FORGED_SOLIDIRONINGOT.get()).m_41777_();
				_setstack.m_41764_(1);
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1) {
						if (entity instanceof Player _player)
							ItemHandlerHelper.giveItemToPlayer(_player, capability.getStackInSlot(_slotid).m_41777_());
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					}
				});
			}
			// Ends the click so the swap stages do not move the three new ingots.
			return;
		}
		// The heated aqua mold gives back a plain heated big blade mold instead of tongs, and slot
		// 0 receives a hottest aqua bastard sword blade.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
				.m_41720_() == TheMangoNewAdventModModItems.HEATED_AQUA_BIG_BLADE_MOLD.get()) {
			// The mold is returned only to a Player, and one is taken from the held stack whatever
			// kind of entity is clicking.
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.HEATED_BIG_BLADE_MOLD.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			// Same server-only extinguish sound as the tongs quenches.
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.lava.extinguish")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.lava.extinguish")),
							SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// The blade replaces slot 0 after slot 0's old contents are given back to a player.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 0;
				ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.HOTTEST_AQUA_BASTARD_SWORD_BLADE.get()).m_41777_();
				_setstack.m_41764_(1);
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1) {
						if (entity instanceof Player _player)
							ItemHandlerHelper.giveItemToPlayer(_player, capability.getStackInSlot(_slotid).m_41777_());
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					}
				});
			}
			// Ends the click so the slot 0 swap stage does not return the new blade at once.
			return;
		}
		// For each anvil slot: hand back one item already there, then place one item from the main hand or else the off hand
		if (new Object() {
			// Returns the item count in the slot, or 0 when there is no block entity or no
			// item-handler capability; an AtomicInteger is used because the lambda cannot assign a
			// plain local.
			public int getAmount(LevelAccessor world, BlockPos pos, int slotid) {
				AtomicInteger _retval = new AtomicInteger(0);
				BlockEntity _ent = world.m_7702_(pos);
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> _retval.set(capability.getStackInSlot(slotid).m_41613_()));
				return _retval.get();
			}
		}.getAmount(world, BlockPos.m_274561_(x, y, z), 1) > 0) {
			// When slot 1 is occupied, its item is given back before anything new goes in.
			if (entity instanceof Player _player) {
				ItemStack _setstack = new Object() {
					// Returns a copy of the slot's stack, or the fallback stack if the block
					// entity or capability is absent; the copy keeps the slot's own stack
					// untouched.
					public ItemStack getItemStack(LevelAccessor world, BlockPos pos, int slotid) {
						AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
						BlockEntity _ent = world.m_7702_(pos);
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> _retval.set(capability.getStackInSlot(slotid).m_41777_()));
						return _retval.get();
					}
				}.getItemStack(world, BlockPos.m_274561_(x, y, z), 1).m_41777_();
				// The count is forced to one, so only a single item returns to the player; for
				// example a slot holding 5 hands back 1.
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// Takes one item out of slot 1 by copying the stack, reducing the copy by one and
			// writing it back; for example 5 becomes 4, and 1 becomes empty.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 1;
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1) {
						// The copy is reduced before the write, so the handler is given a new
						// stack rather than the one it returned.
						ItemStack _stk = capability.getStackInSlot(1).m_41777_();
						_stk.m_41774_(1);
						_modHandlerEnvSet1.setStackInSlot(_slotid, _stk);
					}
				});
			}
			// The main hand is tried first; the off hand is used only when the main hand is empty.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.m_41613_()) > 0) {
				if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
					int _slotid = 1;
					// One item copied from the main hand replaces the whole of slot 1, and one
					// item is then taken from the main hand.
					ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41777_();
					_setstack.m_41764_(1);
					world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
							_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					});
				}
				(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)
						.m_41613_()) > 0) {
				// Off-hand fallback: reached only when the main hand count is 0, and it places one
				// off-hand item into slot 1 the same way.
				if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
					int _slotid = 1;
					ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41777_();
					_setstack.m_41764_(1);
					world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
							_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					});
				}
				(entity instanceof LivingEntity _entity ? _entity.m_21206_() : ItemStack.f_41583_).m_41774_(1);
			}
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
					.m_41613_()) > 0) {
			// Slot 1 is empty, so there is nothing to give back and one main-hand item goes
			// straight in.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 1;
				ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41777_();
				_setstack.m_41764_(1);
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
				});
			}
			(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41774_(1);
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)
					.m_41613_()) > 0) {
			// Slot 1 is empty and the main hand is empty, so one off-hand item is placed; if both
			// hands are empty this stage does nothing.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 1;
				ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41777_();
				_setstack.m_41764_(1);
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
				});
			}
			(entity instanceof LivingEntity _entity ? _entity.m_21206_() : ItemStack.f_41583_).m_41774_(1);
		}
		// Slot 2 stage, the same steps as slot 1. It runs after slot 1 has already taken one item,
		// so the held counts it reads may be lower. For example, with 3 items in the main hand and
		// all slots empty, slot 1 takes one, slot 2 takes one, slot 0 takes the last, and the hand
		// ends at 0.
		if (new Object() {
			public int getAmount(LevelAccessor world, BlockPos pos, int slotid) {
				AtomicInteger _retval = new AtomicInteger(0);
				BlockEntity _ent = world.m_7702_(pos);
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> _retval.set(capability.getStackInSlot(slotid).m_41613_()));
				return _retval.get();
			}
		}.getAmount(world, BlockPos.m_274561_(x, y, z), 2) > 0) {
			// Only a Player receives the item returned from slot 2.
			if (entity instanceof Player _player) {
				ItemStack _setstack = new Object() {
					public ItemStack getItemStack(LevelAccessor world, BlockPos pos, int slotid) {
						AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
						BlockEntity _ent = world.m_7702_(pos);
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> _retval.set(capability.getStackInSlot(slotid).m_41777_()));
						return _retval.get();
					}
				}.getItemStack(world, BlockPos.m_274561_(x, y, z), 2).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// Slot 2 is reduced by one in the same copy, reduce and write-back way as slot 1.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 2;
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1) {
						ItemStack _stk = capability.getStackInSlot(2).m_41777_();
						_stk.m_41774_(1);
						_modHandlerEnvSet1.setStackInSlot(_slotid, _stk);
					}
				});
			}
			// If the slot 1 stage emptied the main hand, this check fails and the off hand is used
			// for slot 2.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.m_41613_()) > 0) {
				if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
					int _slotid = 2;
					ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41777_();
					_setstack.m_41764_(1);
					world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
							_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					});
				}
				(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)
						.m_41613_()) > 0) {
				// Off-hand fallback for slot 2. For example, with 1 item in the main hand and 2 in
				// the off hand, slot 1 takes the main-hand item and slots 2 and 0 take the
				// off-hand ones.
				if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
					int _slotid = 2;
					ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41777_();
					_setstack.m_41764_(1);
					world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
							_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					});
				}
				(entity instanceof LivingEntity _entity ? _entity.m_21206_() : ItemStack.f_41583_).m_41774_(1);
			}
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
					.m_41613_()) > 0) {
			// Slot 2 was empty, so one main-hand item is placed with nothing given back.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 2;
				ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41777_();
				_setstack.m_41764_(1);
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
				});
			}
			(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41774_(1);
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)
					.m_41613_()) > 0) {
			// Slot 2 was empty and the main hand is empty, so one off-hand item is placed.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 2;
				ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41777_();
				_setstack.m_41764_(1);
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
				});
			}
			(entity instanceof LivingEntity _entity ? _entity.m_21206_() : ItemStack.f_41583_).m_41774_(1);
		}
		// Slot 0 is handled last.
		if (new Object() {
			// Slot 0 stage, the last of the three; it sees every change made by the slot 1 and
			// slot 2 stages. With both hands empty, a click gives back one item from each occupied
			// slot.
			public int getAmount(LevelAccessor world, BlockPos pos, int slotid) {
				AtomicInteger _retval = new AtomicInteger(0);
				BlockEntity _ent = world.m_7702_(pos);
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> _retval.set(capability.getStackInSlot(slotid).m_41613_()));
				return _retval.get();
			}
		}.getAmount(world, BlockPos.m_274561_(x, y, z), 0) > 0) {
			// Only a Player receives the item returned from slot 0.
			if (entity instanceof Player _player) {
				ItemStack _setstack = new Object() {
					public ItemStack getItemStack(LevelAccessor world, BlockPos pos, int slotid) {
						AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
						BlockEntity _ent = world.m_7702_(pos);
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> _retval.set(capability.getStackInSlot(slotid).m_41777_()));
						return _retval.get();
					}
				}.getItemStack(world, BlockPos.m_274561_(x, y, z), 0).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// Slot 0 is reduced by one before any held item can take its place.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 0;
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1) {
						ItemStack _stk = capability.getStackInSlot(0).m_41777_();
						_stk.m_41774_(1);
						_modHandlerEnvSet1.setStackInSlot(_slotid, _stk);
					}
				});
			}
			// The main hand is tried first, after whatever the earlier stages have already taken
			// from it.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.m_41613_()) > 0) {
				if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
					int _slotid = 0;
					ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41777_();
					_setstack.m_41764_(1);
					world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
							_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					});
				}
				(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)
						.m_41613_()) > 0) {
				// Off-hand fallback for slot 0, used only when the main hand is now empty.
				if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
					int _slotid = 0;
					ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41777_();
					_setstack.m_41764_(1);
					world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
							_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
					});
				}
				(entity instanceof LivingEntity _entity ? _entity.m_21206_() : ItemStack.f_41583_).m_41774_(1);
			}
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
					.m_41613_()) > 0) {
			// Slot 0 was empty, so one main-hand item is placed directly.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 0;
				ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41777_();
				_setstack.m_41764_(1);
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
				});
			}
			(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41774_(1);
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)
					.m_41613_()) > 0) {
			// Slot 0 was empty and the main hand is empty, so one off-hand item is placed.
			if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null) {
				int _slotid = 0;
				ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41777_();
				_setstack.m_41764_(1);
				world.m_7702_(BlockPos.m_274561_(x, y, z)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandlerEnvSet1)
						_modHandlerEnvSet1.setStackInSlot(_slotid, _setstack);
				});
			}
			(entity instanceof LivingEntity _entity ? _entity.m_21206_() : ItemStack.f_41583_).m_41774_(1);
		}
		// Sneaking opens the anvil GUI
		if (entity.m_6144_()) {
			// The check sits after the swap stages, so a sneaking click still moves items before
			// the screen opens. Only a ServerPlayer can open it, so on the client side this does
			// nothing.
			if (entity instanceof ServerPlayer _ent) {
				// The same position is given to the menu and to openScreen, so the server-side
				// menu and the client are built for the same anvil.
				BlockPos _bpos = BlockPos.m_274561_(x, y, z);
				// Passing the position to NetworkHooks.openScreen sends it to the client together
				// with the open-screen request.
				NetworkHooks.openScreen(_ent, new MenuProvider() {
					// The screen title is the fixed text SmithingAnvilGui.
					@Override
					public Component m_5446_() {
						return Component.m_237113_("SmithingAnvilGui");
					}

					// On the server the menu gets a new buffer holding only the anvil position,
					// which is the same data the client receives.
					@Override
					public AbstractContainerMenu m_7208_(int productID, Inventory playerInventory, Player player) {
						return new SmithingAnvilGuiMenu(productID, playerInventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
					}
				}, _bpos);
			}
		}
	}
}
