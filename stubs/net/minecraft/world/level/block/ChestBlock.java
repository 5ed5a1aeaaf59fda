// Stand-in for net.minecraft.world.level.block.ChestBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/** A chest (single chests only in the stand-in). */
public class ChestBlock extends BaseEntityBlock {
    public static final DirectionProperty f_51478_ = HorizontalDirectionalBlock.f_54117_;
    public static final DirectionProperty FACING = f_51478_;
    public static final EnumProperty<ChestType> f_51479_ = BlockStateProperties.CHEST_TYPE;
    public static final EnumProperty<ChestType> TYPE = f_51479_;
    protected final Supplier<? extends BlockEntityType<?>> blockEntityType;

    public ChestBlock(BlockBehaviour.Properties properties, Supplier<? extends BlockEntityType<?>> type) {
        super(properties);
        this.blockEntityType = type;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_51478_, Direction.NORTH).m_61124_(f_51479_, ChestType.SINGLE).m_61124_(BlockStateProperties.f_61362_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51478_, f_51479_, BlockStateProperties.f_61362_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ChestBlockEntity(pos, state);
    }

    /** Using a chest opens its menu for the player (on the server). */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        MenuProvider menu = m_7246_(state, level, pos);
        if (menu != null && player instanceof ServerPlayer serverPlayer) NetworkHooks.openScreen(serverPlayer, menu);
        return InteractionResult.CONSUME;
    }

    /** The chest entity (or entities) behind this state. */
    public DoubleBlockCombiner.NeighborCombineResult<? extends ChestBlockEntity> m_5641_(BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        // Minecraft pairs the two halves of a double chest and, unless ignoreBlocked is set,
        // yields nothing for a blocked chest; this looks only at pos, ignores ignoreBlocked, and
        // hands the combiner one chest entity or none.
        BlockEntity be = level == null ? null : level.m_7702_(pos);
        ChestBlockEntity chest = be instanceof ChestBlockEntity c ? c : null;
        return new DoubleBlockCombiner.NeighborCombineResult<ChestBlockEntity>() {
            @Override
            public <T> T m_5649_(DoubleBlockCombiner.Combiner<? super ChestBlockEntity, T> combiner) {
                return chest == null ? combiner.m_6502_() : combiner.m_7693_(chest);
            }
        };
    }

    public DoubleBlockCombiner.NeighborCombineResult<? extends ChestBlockEntity> combine(BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        return m_5641_(state, level, pos, ignoreBlocked);
    }

    /** Reads the lid openness of the chest(s). */
    public static DoubleBlockCombiner.Combiner<ChestBlockEntity, Float2FloatFunction> m_51517_(LidBlockEntity lid) {
        return new DoubleBlockCombiner.Combiner<ChestBlockEntity, Float2FloatFunction>() {
            @Override
            public Float2FloatFunction m_6959_(ChestBlockEntity first, ChestBlockEntity second) {
                return t -> Math.max(first.getOpenNess(t), second.getOpenNess(t));
            }

            @Override
            public Float2FloatFunction m_7693_(ChestBlockEntity single) {
                return single::getOpenNess;
            }

            @Override
            public Float2FloatFunction m_6502_() {
                return lid::getOpenNess;
            }
        };
    }

    public static DoubleBlockCombiner.Combiner<ChestBlockEntity, Float2FloatFunction> opennessCombiner(LidBlockEntity lid) {
        return m_51517_(lid);
    }
}
