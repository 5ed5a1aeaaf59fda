/*
 * A small decorative block that can hang on a wall or sit on a floor or ceiling. Its state holds a
 * horizontal FACING and an attachment FACE. The placement method sets both from the place context,
 * and the shape method reads both to choose a box. Rotation and mirroring change only FACING, so
 * the attachment face is kept.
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

public class GoldenTeethBlockBlock extends Block {

	/**
	 * The property objects are reused from the vanilla directional blocks, so the same names
	 * appear in this block's state definition.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final EnumProperty<AttachFace> FACE = FaceAttachedHorizontalDirectionalBlock.f_53179_;

	public GoldenTeethBlockBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56724_)
				.m_60913_(2f, 13f).m_60999_().m_60955_().m_60924_((bs, br, bp) -> false));
		// The default state is wall-mounted facing north, and it is used until the placement
		// method picks real values.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(FACE, AttachFace.WALL));
	}
	@Override
	public boolean m_7420_(BlockState blockstate, BlockGetter worldIn, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState blockState, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public VoxelShape m_5909_(BlockState blockstate, BlockGetter worldIn, BlockPos pos, CollisionContext ctx) {
		return Shapes.m_83040_();
	}

	@Override
	public VoxelShape m_5940_(BlockState blockstate, BlockGetter worldIn, BlockPos pos, CollisionContext path) {
		// Boxes are given in sixteenths of a block, and floor and ceiling boxes are the same for
		// every facing. For example, NORTH with WALL gives x 3–13, y 3–13, z 8–16: a 10×10×8 slab
		// against the +z side. The default branch serves the one remaining horizontal value,
		// SOUTH, and mirrors it to z 0–8.
		return switch (blockstate.m_61143_(FACING)) {
			case NORTH -> switch (blockstate.m_61143_(FACE)) {
				case FLOOR -> Block.m_49796_(3, 0, 3, 13, 8, 13);
				case WALL -> Block.m_49796_(3, 3, 8, 13, 13, 16);
				case CEILING -> Block.m_49796_(3, 8, 3, 13, 16, 13);
			};
			case EAST -> switch (blockstate.m_61143_(FACE)) {
				case FLOOR -> Block.m_49796_(3, 0, 3, 13, 8, 13);
				case WALL -> Block.m_49796_(0, 3, 3, 8, 13, 13);
				case CEILING -> Block.m_49796_(3, 8, 3, 13, 16, 13);
			};
			case WEST -> switch (blockstate.m_61143_(FACE)) {
				case FLOOR -> Block.m_49796_(3, 0, 3, 13, 8, 13);
				case WALL -> Block.m_49796_(8, 3, 3, 16, 13, 13);
				case CEILING -> Block.m_49796_(3, 8, 3, 13, 16, 13);
			};
			default -> switch (blockstate.m_61143_(FACE)) {
				case FLOOR -> Block.m_49796_(3, 0, 3, 13, 8, 13);
				case WALL -> Block.m_49796_(3, 3, 0, 13, 13, 8);
				case CEILING -> Block.m_49796_(3, 8, 3, 13, 16, 13);
			};
		};
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// Both properties must be registered here, or the default-state setup and every read of
		// FACING or FACE would fail on an unknown property.
		builder.m_61104_(FACING, FACE);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// A vertical context direction means a floor or ceiling mount. A DOWN direction flips to
		// UP and gives CEILING, and UP gives FLOOR; facing then comes from the context's
		// horizontal direction. Any horizontal direction instead gives WALL, with FACING set to
		// that same direction.
		if (context.m_43719_().m_122434_() == Direction.Axis.Y) {
			return super.m_5573_(context).m_61124_(FACE, context.m_43719_().m_122424_() == Direction.UP ? AttachFace.CEILING : AttachFace.FLOOR).m_61124_(FACING, context.m_8125_());
		}
		return super.m_5573_(context).m_61124_(FACE, AttachFace.WALL).m_61124_(FACING, context.m_43719_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Only FACING turns; FACE stays, so a floor mount stays on the floor after rotation.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// The mirror is turned into the rotation it applies to the current facing, and the whole
		// state is rotated by that.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public ItemStack getCloneItemStack(BlockState blockstate, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Picking the block gives the item of the registered GOLDEN_TEETH_BLOCK entry instead of
		// relying on a default lookup.
		return new ItemStack(TheMangoNewAdventModModBlocks.GOLDEN_TEETH_BLOCK.get());
	}

}
