/*
 * Implements a chest whose block entity keeps an oxidation level and a waxed flag, and carries
 * both through placing, breaking and pick-block copies. On the server the ticker runs the base
 * chest ticker and then the entity's oxidation and opener checks. Placement reads the two values
 * back from the item's BlockEntityTag and, for a double chest, raises both halves to the higher
 * level. An axe strips wax first and otherwise lowers oxidation by one, while the Items.f_42784_
 * item applies wax. Removal and the pick-block stack write the same two keys that placement reads,
 * so the key names must stay in step across all three.
 */
package net.mcreator.themangonewadventmod.block;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.block.entity.CopperChestBlockEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public class CopperChestBlock extends ChestBlock {

    public CopperChestBlock() {
        // The block entity type is passed as a supplier, so it is fetched when first needed rather
        // than while this constructor runs.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283750_)
                .m_60978_(2.5f)
                .m_60918_(SoundType.f_154663_)
                .m_60955_(), () -> TheMangoNewAdventModModBlockEntities.COPPER_CHEST.get());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CopperChestBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // On the client the base ticker is returned unchanged, so oxidation and opener rechecks
        // run only on the server.
        if (level.f_46443_) {
            return super.m_142354_(level, state, type);
        }
        // The base ticker is fetched once and captured by the lambda; it may be null, which the
        // check inside the lambda handles.
        BlockEntityTicker<T> vanillaTicker = super.m_142354_(level, state, type);
        return (lvl, pos, blockState, blockEntity) -> {
            if (vanillaTicker != null)
                vanillaTicker.m_155252_(lvl, pos, blockState, blockEntity);
            // The type check keeps the extra work to this mod's chest entity; oxidation advances
            // before openers are rechecked on each tick.
            if (blockEntity instanceof CopperChestBlockEntity chest) {
                chest.oxidationTick();
                chest.recheckOpeners(lvl, pos, blockState);
            }
        };
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);

        // Restores state saved on the item; each key is applied only if present, so a stack
        // without the tag leaves the new entity at its own defaults.
        if (!level.m_5776_() && level.m_7702_(pos) instanceof CopperChestBlockEntity chest) {
            CompoundTag tag = stack.m_41737_("BlockEntityTag");
            if (tag != null) {
                if (tag.m_128441_("OxidationLevel"))
                    chest.setOxidationLevel(tag.m_128451_("OxidationLevel"));
                if (tag.m_128441_("IsWaxed"))
                    chest.setWaxed(tag.m_128471_("IsWaxed"));
            }
        }

        if (level.f_46443_)
            return;

        if (level.m_7702_(pos) instanceof CopperChestBlockEntity chest) {
            ChestType type = state.m_61143_(ChestBlock.f_51479_);
            if (type == ChestType.SINGLE)
                return; // only pair double chests

            Direction facing = state.m_61143_(ChestBlock.f_51478_);
            // The partner half sits one block to one side of the facing direction for a RIGHT half
            // and one block to the other side for a LEFT half.
            BlockPos neighborPos = (type == ChestType.RIGHT) ? pos.m_121945_(facing.m_122428_()) : pos.m_121945_(facing.m_122427_());

            if (level.m_7702_(neighborPos) instanceof CopperChestBlockEntity neighbor) {
                // Both halves take the larger level so a pair never shows two stages: placing a
                // level 0 chest beside a level 2 one leaves both at 2.
                int maxLevel = Math.max(chest.getOxidationLevel(), neighbor.getOxidationLevel());
                chest.setOxidationLevel(maxLevel);
                neighbor.setOxidationLevel(maxLevel);
            }
        }
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack item = player.m_21120_(hand);
        // Wax comes first: an axe on a waxed chest only removes the wax and leaves oxidation
        // alone, while an unwaxed chest at level 0 falls through to normal chest opening.
        if (item.m_41720_() instanceof AxeItem && level.m_7702_(pos) instanceof CopperChestBlockEntity chest) {
            if (chest.isWaxed()) {
                if (!level.m_5776_()) {
                    chest.setWaxed(false);
                    // Costs the axe one durability point; the callback gets the player together
                    // with the hand that held the axe.
                    item.m_41622_(1, player, p -> p.m_21190_(hand));
                    level.m_5594_(null, pos, SoundEvents.f_144060_, SoundSource.BLOCKS, 1f, 1f);
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_175829_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                                pos.m_123343_() + 0.5, 10, 0.3, 0.3, 0.3, 0.05);
                    }
                }
                return InteractionResult.m_19078_(level.m_5776_());
            } else if (chest.getOxidationLevel() > 0) {
                if (!level.m_5776_()) {
                    // Scraping lowers the level by one, e.g. from 2 to 1, and restarts the
                    // entity's oxidation timer.
                    chest.setOxidationLevel(chest.getOxidationLevel() - 1);
                    chest.resetOxidationTimer();
                    item.m_41622_(1, player, p -> p.m_21190_(hand));
                    level.m_5594_(null, pos, SoundEvents.f_144059_, SoundSource.BLOCKS, 1f, 1f);
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_175831_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                                pos.m_123343_() + 0.5, 10, 0.3, 0.3, 0.3, 0.05);
                    }
                }
                return InteractionResult.m_19078_(level.m_5776_());
            }
        } else if (item.m_150930_(Items.f_42784_)
                && level.m_7702_(pos) instanceof CopperChestBlockEntity chest && !chest.isWaxed()) {
            // Reached only for an unwaxed chest, so the item on an already waxed chest falls
            // through to normal opening; one item is used up unless player.m_7500_() is true.
            if (!level.m_5776_()) {
                chest.setWaxed(true);
                if (!player.m_7500_()) {
                    item.m_41774_(1);
                }
                level.m_5594_(null, pos, SoundEvents.f_144178_, SoundSource.BLOCKS, 1f, 1f);
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_175828_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                            pos.m_123343_() + 0.5, 10, 0.3, 0.3, 0.3, 0.05);
                }
            }
            // The client-side flag picks each side's result, and returning here means the base
            // chest handler never runs for this click.
            return InteractionResult.m_19078_(level.m_5776_());
        }
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Works only when the block itself is replaced, not on state-only changes such as a half
        // joining a double chest, which would otherwise spill the contents.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (!level.m_5776_() && blockEntity instanceof CopperChestBlockEntity chest) {
                // Contents spill first; the dropped chest then carries oxidation and wax under the
                // same keys placement reads, so breaking and re-placing keeps both.
                Containers.m_19002_(level, pos, chest);
                level.m_46717_(pos, this);

                ItemStack drop = new ItemStack(this);
                CompoundTag tag = new CompoundTag();
                tag.m_128405_("OxidationLevel", chest.getOxidationLevel());
                tag.m_128379_("IsWaxed", chest.isWaxed());
                drop.m_41700_("BlockEntityTag", tag);

                ItemEntity itemEntity = new ItemEntity(level,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop);
                itemEntity.m_32060_();
                level.m_7967_(itemEntity);
            }
            // The base removal is not called, so the block entity is removed here directly on both
            // sides, even though items drop only on the server.
            level.m_46747_(pos);
        }
    }

    @Override
    public boolean m_6903_(Explosion explosion) {
        // Returning false stops explosions from adding the usual block drop; the removal path
        // above still drops the chest with its tag, so nothing is dropped twice.
        return false;
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        ItemStack stack = super.m_7397_(level, pos, state);

        // Copies the same two keys onto the picked stack, so a copy placed elsewhere starts with
        // this chest's oxidation level and wax state.
        if (level.m_7702_(pos) instanceof CopperChestBlockEntity chest) {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("OxidationLevel", chest.getOxidationLevel());
            tag.m_128379_("IsWaxed", chest.isWaxed());
            stack.m_41700_("BlockEntityTag", tag);
        }

        return stack;
    }
}
