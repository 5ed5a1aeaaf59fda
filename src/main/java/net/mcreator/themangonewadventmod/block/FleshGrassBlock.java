/*
 * A small growth that attaches to a floor, ceiling or wall: FACE picks the surface and FACING the
 * horizontal direction. Placement derives both from the clicked face. The selection box is 10 by
 * 10 pixels and 8 pixels deep, pressed against the supporting surface. The collision shape is
 * empty, so entities pass through. It lets light and skylight through, and rotation and mirroring
 * change only FACING.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FleshGrassBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<AttachFace> FACE = FaceAttachedHorizontalDirectionalBlock.f_53179_;

    public FleshGrassBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_56714_)
                .m_60966_()
                .m_60999_()
                .m_60910_()
                .m_60955_()
                .m_60924_((bs, br, bp) -> false));
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(FACE, AttachFace.WALL));
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter world, BlockPos pos) {
        // Always true, so skylight passes down through it.
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Floor and ceiling boxes are the same for every facing; only the wall box depends on
        // FACING. It fills the half of the cell opposite FACING, so an east-facing wall growth
        // spans x 0 to 8, against the block to its west.
        return switch (state.m_61143_(FACING)) {
            case EAST -> switch (state.m_61143_(FACE)) {
                case FLOOR -> m_49796_(3, 0, 3, 13, 8, 13);
                case WALL -> m_49796_(0, 3, 3, 8, 13, 13);
                case CEILING -> m_49796_(3, 8, 3, 13, 16, 13);
            };
            case WEST -> switch (state.m_61143_(FACE)) {
                case FLOOR -> m_49796_(3, 0, 3, 13, 8, 13);
                case WALL -> m_49796_(8, 3, 3, 16, 13, 13);
                case CEILING -> m_49796_(3, 8, 3, 13, 16, 13);
            };
            case NORTH -> switch (state.m_61143_(FACE)) {
                case FLOOR -> m_49796_(3, 0, 3, 13, 8, 13);
                case WALL -> m_49796_(3, 3, 8, 13, 13, 16);
                case CEILING -> m_49796_(3, 8, 3, 13, 16, 13);
            };
            // The default branch covers SOUTH, the one horizontal value left, giving a wall box at
            // z 0 to 8.
            default -> switch (state.m_61143_(FACE)) {
                case FLOOR -> m_49796_(3, 0, 3, 13, 8, 13);
                case WALL -> m_49796_(3, 3, 0, 13, 13, 8);
                case CEILING -> m_49796_(3, 8, 3, 13, 16, 13);
            };
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(FACING, FACE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // A top or bottom click gives a floor or ceiling growth facing the player's horizontal
        // direction; clicking an underside (face DOWN, whose opposite is UP) makes it CEILING, and
        // a top face makes it FLOOR.
        if (context.m_43719_().m_122434_() == Direction.Axis.Y) {
            return super.m_5573_(context)
                    .m_61124_(FACE, context.m_43719_().m_122424_() == Direction.UP ? AttachFace.CEILING : AttachFace.FLOOR)
                    .m_61124_(FACING, context.m_8125_());
        }
        // A side click makes a wall growth facing the clicked face, so clicking the east side of a
        // block gives FACING EAST and a box pressed against that block.
        return super.m_5573_(context)
                .m_61124_(FACE, AttachFace.WALL)
                .m_61124_(FACING, context.m_43719_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING turns, so a floor or ceiling growth keeps its surface.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring becomes the rotation that maps the current FACING to its mirror image, applied
        // through the rotation above.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
        return new ItemStack(TheMangoNewAdventModModBlocks.FLESH_GRASS.get());
    }
}
