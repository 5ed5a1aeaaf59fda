/*
 * Places a frying pan as a thin block whose block entity holds the cooking state, and moves that
 * state along when a player uses it. The entity's phase field works as a small state machine.
 * Phase 0 only shows a heating message. Phase 1 takes one smeltable item. Phase 2 refuses use.
 * Phase 3 hands onItem back and returns the pan to phase 1. This block never moves the pan out of
 * phase 0 or 2 itself: the ticker hands each tick to the entity's static tick method. Breaking by
 * a player spawns the pan item and any item on it, and loot-table drops are suppressed.
 */
package net.mcreator.themangonewadventmod.block;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.block.entity.DulquariumFryingPanBlockEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlockEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.items.ItemHandlerHelper;

public class DulquariumFryingPanPlaceBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Hit box in sixteenths of a block: 12 by 12, centred with a 2-pixel margin on each side, and
     * 2 pixels tall, used for every facing.
     */
    private static final VoxelShape SHAPE = m_49796_(2, 0, 2, 14, 2, 14);

    public DulquariumFryingPanPlaceBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_56743_)
                .m_60913_(1.0F, 10.0F)
                .m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The pan faces back toward its placer, so a player looking north gets a south-facing pan.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DulquariumFryingPanBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A ticker is returned only when the requested type is the pan's registered block entity
        // type; for any other type the result is null.
        return m_152132_(type, TheMangoNewAdventModModBlockEntities.DULQUARIUM_FRYING_PAN.get(),
                (lvl, pos, st, be) -> DulquariumFryingPanBlockEntity.tick(lvl, pos, st, be));
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // No loot-table drops, because the destroy hook below spawns the pan with its durability
        // carried over, plus whatever sits on it.
        return Collections.emptyList();
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // On the client this only reports success; every change to the pan is made on the server.
        if (world.f_46443_) return InteractionResult.SUCCESS;

        BlockEntity be = world.m_7702_(pos);
        if (!(be instanceof DulquariumFryingPanBlockEntity pan)) return InteractionResult.PASS;

        ItemStack held = player.m_21120_(hand);

        if (pan.phase == 0) {
            player.m_5661_(Component.m_237113_("The pan is heating up..."), true);
            return InteractionResult.SUCCESS;
        }

        if (pan.phase == 3) {
            // Gives the player a copy of onItem, then clears both slots and resets timer so the
            // pan is ready in phase 1.
            ItemHandlerHelper.giveItemToPlayer(player, pan.onItem.m_41777_());
            pan.onItem = ItemStack.f_41583_;
            pan.cookedItem = ItemStack.f_41583_;
            pan.phase = 1;
            pan.timer = 0;
            // Marks the entity dirty so the cleared slots are saved, and the block update with
            // flags 3 sends the change to clients.
            pan.m_6596_();
            world.m_7260_(pos, state, state, 3);
            world.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.PLAYERS, 1.0F, 1.0F);
            return InteractionResult.SUCCESS;
        }

        if (pan.phase == 2) {
            player.m_5661_(Component.m_237113_("Still cooking..."), true);
            return InteractionResult.SUCCESS;
        }

        // Reached only in phase 1 with a non-empty hand; any other phase value or an empty hand
        // falls through to PASS.
        if (pan.phase == 1 && !held.m_41619_()) {
            // Looks up a smelting recipe for the held stack wrapped in a one-slot container, so
            // anything a furnace accepts can go in.
            Optional<SmeltingRecipe> recipe = world.m_7465_().m_44015_(
                    RecipeType.f_44108_, new SimpleContainer(held), world);

            if (recipe.isPresent()) {
                // The one-item copy is taken before the stack shrinks; with a stack of 1,
                // shrinking first would leave only an empty stack to store.
                pan.onItem = held.m_255036_(1);
                pan.cookedItem = recipe.get().m_8043_(world.m_9598_()).m_41777_();
                pan.cookTimeNeeded = recipe.get().m_43753_();
                pan.phase = 2;
                pan.timer = 0;
                held.m_41774_(1);
                pan.m_6596_();
                world.m_7260_(pos, state, state, 3);
                world.m_5594_(null, pos, SoundEvents.f_11874_, SoundSource.BLOCKS, 0.5F, 1.2F);
            } else {
                player.m_5661_(Component.m_237113_("This can't be cooked."), true);
            }
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
        if (!world.f_46443_ && !player.m_7500_()) {
            BlockEntity be = world.m_7702_(pos);
            if (be instanceof DulquariumFryingPanBlockEntity pan) {
                ItemStack drop = new ItemStack(TheMangoNewAdventModModItems.DULQUARIUM_FRYINGPAN.get());
                int maxDur = drop.m_41776_();
                // Turns remaining durability into item damage clamped to 0..maxDur-1, so the
                // dropped pan never comes out fully broken. With a max damage of 250: durability
                // 40 gives 210, durability 0 gives 250 clamped to 249, and durability 300 gives
                // -50 clamped to 0.
                int damage = maxDur - pan.durability;
                drop.m_41721_(Math.max(0, Math.min(damage, maxDur - 1)));

                ItemEntity ie = new ItemEntity(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop);
                ie.m_32060_();
                world.m_7967_(ie);

                if (!pan.onItem.m_41619_()) {
                    ItemEntity itemE = new ItemEntity(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, pan.onItem.m_41777_());
                    itemE.m_32060_();
                    world.m_7967_(itemE);
                }
            }
        }
        super.m_5707_(world, pos, state, player);
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // The block entity is removed only when the block itself changes, so a state-only change
        // keeps the pan's contents.
        if (state.m_60734_() != newState.m_60734_()) {
            world.m_46747_(pos);
        }
    }
}
