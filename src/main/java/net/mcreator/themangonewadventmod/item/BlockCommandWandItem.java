/*
 * A two-step tool that keeps one bound RollingBlockEntity's UUID in the stack tag. When nothing is
 * bound, using it on a block lifts that block and its block entity data out of the world into a
 * new RollingBlockEntity. Using it on an armor stand instead makes the stand ride a new carrier
 * entity; either way the UUID is stored. When something is bound, using it on a block gives that
 * entity the space above as its target and clears the tag. Each successful bind or command costs 1
 * durability, matching the tooltip.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.entity.RollingBlockEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

public class BlockCommandWandItem extends Item {
	/**
	 * Whether this key is present decides which step m_6225_ performs; bindArmorStand refuses
	 * while it is set.
	 */
	private static final String ENTITY_UUID_TAG = "RollingBlockEntityUUID";

	public BlockCommandWandItem() {
		super(new Item.Properties().m_41503_(215).m_41497_(Rarity.RARE));
	}

	/**
	 * A client returns SUCCESS before touching the tag, so all state changes happen only on the
	 * server, which the ServerLevel cast relies on.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		Player player = context.m_43723_();
		ItemStack stack = context.m_43722_();

		if (player == null) return InteractionResult.PASS;
		if (level.f_46443_) return InteractionResult.SUCCESS;

		ServerLevel serverLevel = (ServerLevel) level;
		CompoundTag tag = stack.m_41784_();

		// If m_8791_ finds no RollingBlockEntity for the stored UUID, the tag is dropped with no
		// durability cost and the player has to bind again.
		if (tag.m_128403_(ENTITY_UUID_TAG)) {
			UUID uuid = tag.m_128342_(ENTITY_UUID_TAG);
			Entity entity = serverLevel.m_8791_(uuid);

			if (entity instanceof RollingBlockEntity rollingBlock) {
				// The destination is one above the clicked block, so clicking a floor at y=63
				// targets y=64. If that fails m_247087_, the binding is kept for another try.
				BlockPos targetPos = context.m_8083_().m_7494_();

				if (!serverLevel.m_8055_(targetPos).m_247087_()) {
					player.m_5661_(Component.m_237113_("The target position is blocked."), true);
					return InteractionResult.FAIL;
				}

				rollingBlock.setTarget(targetPos);
				// Clearing the tag after setTarget means one binding allows exactly one command.
				tag.m_128473_(ENTITY_UUID_TAG);

				damageWand(stack, player, context);
				return InteractionResult.CONSUME;
			}

			tag.m_128473_(ENTITY_UUID_TAG);
			player.m_5661_(Component.m_237113_("Select a block again."), true);
			return InteractionResult.CONSUME;
		}

		BlockPos sourcePos = context.m_8083_();
		BlockState blockState = serverLevel.m_8055_(sourcePos);
		BlockState movingBlockState = blockState;

		// A double-chest half becomes SINGLE only in the moving copy; blockState keeps the
		// original type so restoreBlock can put back the exact state.
		if (movingBlockState.m_60734_() instanceof ChestBlock && movingBlockState.m_61138_(ChestBlock.f_51479_)) {
			movingBlockState = movingBlockState.m_61124_(ChestBlock.f_51479_, ChestType.SINGLE);
		}

		// These checks run before anything in the world or tag changes, so rejected blocks leave
		// everything untouched.
		if (blockState.m_60795_()) return InteractionResult.FAIL;

		if (blockState.m_60713_(Blocks.f_50752_)) {
			player.m_5661_(Component.m_237113_("Bedrock cannot be commanded."), true);
			return InteractionResult.FAIL;
		}

		CompoundTag blockEntityData = new CompoundTag();
		BlockEntity sourceBlockEntity = serverLevel.m_7702_(sourcePos);

		if (sourceBlockEntity != null) {
			blockEntityData = sourceBlockEntity.m_187480_();
		}

		RollingBlockEntity rollingBlock = new RollingBlockEntity(
			TheMangoNewAdventModModEntities.ROLLING_BLOCK.get(),
			serverLevel
		);

		rollingBlock.setBlockState(movingBlockState);
		rollingBlock.setBlockEntityData(blockEntityData);
		// Centred horizontally at the block's bottom: block 10,64,-3 gives 10.5, 64, -2.5.
		rollingBlock.m_6034_(
			sourcePos.m_123341_() + 0.5D,
			sourcePos.m_123342_(),
			sourcePos.m_123343_() + 0.5D
		);

		if (blockState.m_60713_(Blocks.f_50131_)) {
			serverLevel.m_5898_(null, 1011, sourcePos, 0);
		}

		// The data was already copied, so the inventory is emptied before the block entity and
		// block are removed, leaving the items only in the copied data.
		if (sourceBlockEntity != null) {
			clearSourceInventory(sourceBlockEntity);
			serverLevel.m_46747_(sourcePos);
		}

		serverLevel.m_7731_(sourcePos, Blocks.f_50016_.m_49966_(), 3);

		// If m_7967_ returns false, the original state and saved data are written back, which is
		// the only way the cleared inventory returns.
		if (!serverLevel.m_7967_(rollingBlock)) {
			restoreBlock(serverLevel, sourcePos, blockState, blockEntityData);
			return InteractionResult.FAIL;
		}

		// The UUID is stored only after a successful spawn, so a failed spawn leaves the wand
		// unbound.
		tag.m_128362_(ENTITY_UUID_TAG, rollingBlock.m_20148_());
		serverLevel.m_5594_(
			null,
			sourcePos,
			SoundEvents.f_11871_,
			SoundSource.PLAYERS,
			0.8F,
			1.2F
		);

		damageWand(stack, player, context);
		player.m_5661_(Component.m_237113_("Select the destination block."), true);
		return InteractionResult.CONSUME;
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		if (target instanceof ArmorStand armorStand) {
			return bindArmorStand(stack, player, armorStand, hand);
		}
		return InteractionResult.PASS;
	}

	/**
	 * Makes the stand ride a new carrier showing Blocks.f_50375_ with empty block entity data. It
	 * is refused while the wand is already bound or the stand already rides something.
	 */
	public InteractionResult bindArmorStand(ItemStack stack, Player player, ArmorStand armorStand, InteractionHand hand) {
		if (player.m_9236_().f_46443_) return InteractionResult.SUCCESS;

		ServerLevel serverLevel = (ServerLevel) player.m_9236_();
		CompoundTag tag = stack.m_41784_();

		if (tag.m_128403_(ENTITY_UUID_TAG)) {
			player.m_5661_(Component.m_237113_("A block or entity is already bound."), true);
			return InteractionResult.FAIL;
		}

		if (armorStand.m_20159_()) {
			player.m_5661_(Component.m_237113_("This armor stand is already riding something."), true);
			return InteractionResult.FAIL;
		}

		RollingBlockEntity carrier = new RollingBlockEntity(
			TheMangoNewAdventModModEntities.ROLLING_BLOCK.get(),
			serverLevel
		);

		carrier.setBlockState(Blocks.f_50375_.m_49966_());
		carrier.setBlockEntityData(new CompoundTag());
		carrier.setArmorStandCarrier(true);
		carrier.m_6034_(
			armorStand.m_20185_(),
			armorStand.m_20186_(),
			armorStand.m_20189_()
		);

		// A failed spawn needs no undo. If mounting fails, the already spawned carrier is passed
		// to m_146870_ before failing.
		if (!serverLevel.m_7967_(carrier)) return InteractionResult.FAIL;

		if (!armorStand.m_7998_(carrier, true)) {
			carrier.m_146870_();
			return InteractionResult.FAIL;
		}

		armorStand.m_31675_(true);
		armorStand.m_20242_(true);

		tag.m_128362_(ENTITY_UUID_TAG, carrier.m_20148_());

		serverLevel.m_5594_(
			null,
			armorStand.m_20183_(),
			SoundEvents.f_11871_,
			SoundSource.PLAYERS,
			0.8F,
			1.25F
		);

		damageWand(stack, player, hand);
		player.m_5661_(Component.m_237113_("Select the destination block."), true);

		return InteractionResult.CONSUME;
	}

	/**
	 * Clears through both the Container interface and the item handler capability, since a block
	 * entity may expose its items either way, then calls m_6596_.
	 */
	private void clearSourceInventory(BlockEntity blockEntity) {
		if (blockEntity instanceof Container container) {
			container.m_6211_();
		}

		blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(itemHandler ->
			clearItemHandler(itemHandler)
		);
		blockEntity.m_6596_();
	}

	/**
	 * Modifiable handlers are blanked slot by slot. Otherwise each slot is drained with
	 * extractItem(Integer.MAX_VALUE) until its stack reports m_41619_, breaking when an extraction
	 * reports it, so a slot that yields nothing cannot loop forever.
	 */
	private void clearItemHandler(IItemHandler handler) {
		if (handler instanceof IItemHandlerModifiable modifiable) {
			for (int slot = 0; slot < modifiable.getSlots(); slot++) {
				modifiable.setStackInSlot(slot, ItemStack.f_41583_);
			}
			return;
		}

		for (int slot = 0; slot < handler.getSlots(); slot++) {
			while (!handler.getStackInSlot(slot).m_41619_()) {
				ItemStack extracted = handler.extractItem(slot, Integer.MAX_VALUE, false);
				if (extracted.m_41619_()) {
					break;
				}
			}
		}
	}

	/**
	 * Restores the state. If the saved tag is not m_128456_, the data is loaded into the new block
	 * entity with x, y and z overwritten by pos, then m_7260_ is called with the same state as old
	 * and new.
	 */
	private void restoreBlock(ServerLevel level, BlockPos pos, BlockState state, CompoundTag blockEntityData) {
		level.m_7731_(pos, state, 3);

		if (blockEntityData.m_128456_()) return;

		BlockEntity blockEntity = level.m_7702_(pos);
		if (blockEntity == null) return;

		CompoundTag data = blockEntityData.m_6426_();
		data.m_128405_("x", pos.m_123341_());
		data.m_128405_("y", pos.m_123342_());
		data.m_128405_("z", pos.m_123343_());

		blockEntity.m_142466_(data);
		blockEntity.m_6596_();
		level.m_7260_(pos, state, state, 3);
	}

	/**
	 * Both overloads charge 1 with a callback naming the hand used, taken from the context for
	 * blocks or passed in for armor stands.
	 */
	private void damageWand(ItemStack stack, Player player, UseOnContext context) {
		stack.m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
	}

	private void damageWand(ItemStack stack, Player player, InteractionHand hand) {
		stack.m_41622_(1, player, p -> p.m_21190_(hand));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("✦ Block Command")
			.m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));

		tooltip.add(Component.m_237113_("Bind the world to your command.")
			.m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));

		tooltip.add(Component.m_237119_());

		tooltip.add(
			Component.m_237113_("▸ ").m_130940_(ChatFormatting.DARK_GRAY)
				.m_7220_(Component.m_237113_("Right-click a block or armor stand").m_130940_(ChatFormatting.YELLOW))
				.m_7220_(Component.m_237113_(" to bind it.").m_130940_(ChatFormatting.GRAY))
		);

		tooltip.add(
			Component.m_237113_("▸ ").m_130940_(ChatFormatting.DARK_GRAY)
				.m_7220_(Component.m_237113_("Right-click a destination").m_130940_(ChatFormatting.AQUA))
				.m_7220_(Component.m_237113_(" to command it.").m_130940_(ChatFormatting.GRAY))
		);

		tooltip.add(Component.m_237119_());

		tooltip.add(Component.m_237113_("It walks the earth, climbs the walls,")
			.m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));

		tooltip.add(Component.m_237113_("and carves a path through stone.")
			.m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));

		tooltip.add(
			Component.m_237113_("⚡ Cost: ").m_130940_(ChatFormatting.DARK_GRAY)
				.m_7220_(Component.m_237113_("1 Durability").m_130940_(ChatFormatting.RED))
				.m_7220_(Component.m_237113_(" per command").m_130940_(ChatFormatting.DARK_GRAY))
		);
	}
}
