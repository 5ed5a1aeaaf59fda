/*
 * A small block that mounts on a floor, ceiling or wall, keeping its horizontal facing and its
 * mount surface in two state properties. Placement maps m_43719_ to those properties. m_5940_
 * picks one of several boxes from them, and rotation and mirroring act only on the facing. Several
 * overrides return constant values, and the copy stack comes from the registered TEETHBLOCK entry.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TeethblockBlock extends Block {
   /**
    * Both properties are reused from vanilla directional block classes rather than created here,
    * so their allowed values match those classes.
    */
   public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
   public static final EnumProperty<AttachFace> FACE = FaceAttachedHorizontalDirectionalBlock.f_53179_;

   public TeethblockBlock() {
      // The lambda passed to m_60924_ returns false for every state, world and position.
      super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56724_).m_60913_(2F, 13f).m_60999_().m_60955_().m_60924_((state, world, pos) -> {
         return false;
      }));
      // The default is a north-facing wall mount; m_5573_ overwrites both values whenever the
      // block is placed.
      this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(FACE, AttachFace.WALL));
   }

   public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
      // Returns true for every state, independent of the facing and the mount surface.
      return true;
   }

   public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
      // Returns 0 for every state and position.
      return 0;
   }

   public VoxelShape m_5909_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
      // This is one shared shape for every state, unlike m_5940_, which varies with FACING and
      // FACE.
      return Shapes.m_83040_();
   }

   /**
    * In the numbers given, floor and ceiling always use x and z 3–13, with y 0–8 for FLOOR or 8–16
    * for CEILING, whatever the facing. Only WALL depends on FACING, putting a 10×10×8 box on the
    * side opposite the facing, e.g. NORTH gives z 8–16 and EAST gives x 0–8.
    */
   public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
      VoxelShape shape;
      switch(state.m_61143_(FACING)) {
      case NORTH:
         switch(state.m_61143_(FACE)) {
         case FLOOR:
            shape = TeethblockBlock.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);
            break;
         case CEILING:
            shape = TeethblockBlock.m_49796_(3.0D, 8.0D, 3.0D, 13.0D, 16.0D, 13.0D);
            break;
         case WALL:
            shape = TeethblockBlock.m_49796_(3.0D, 3.0D, 8.0D, 13.0D, 13.0D, 16.0D);
            break;
         default:
            // This is unreachable for the three AttachFace values and only fires if that enum
            // gains another constant.
            throw new IncompatibleClassChangeError();
         }

         return shape;
      case EAST:
         switch(state.m_61143_(FACE)) {
         case FLOOR:
            shape = TeethblockBlock.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);
            break;
         case CEILING:
            shape = TeethblockBlock.m_49796_(3.0D, 8.0D, 3.0D, 13.0D, 16.0D, 13.0D);
            break;
         case WALL:
            shape = TeethblockBlock.m_49796_(0.0D, 3.0D, 3.0D, 8.0D, 13.0D, 13.0D);
            break;
         default:
            throw new IncompatibleClassChangeError();
         }

         return shape;
      case WEST:
         switch(state.m_61143_(FACE)) {
         case FLOOR:
            shape = TeethblockBlock.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);
            break;
         case CEILING:
            shape = TeethblockBlock.m_49796_(3.0D, 8.0D, 3.0D, 13.0D, 16.0D, 13.0D);
            break;
         case WALL:
            shape = TeethblockBlock.m_49796_(8.0D, 3.0D, 3.0D, 16.0D, 13.0D, 13.0D);
            break;
         default:
            throw new IncompatibleClassChangeError();
         }

         return shape;
      // Only SOUTH reaches this branch, because FACING holds horizontal directions only; its wall
      // box is z 0–8.
      default:
         switch(state.m_61143_(FACE)) {
         case FLOOR:
            shape = TeethblockBlock.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);
            break;
         case CEILING:
            shape = TeethblockBlock.m_49796_(3.0D, 8.0D, 3.0D, 13.0D, 16.0D, 13.0D);
            break;
         case WALL:
            shape = TeethblockBlock.m_49796_(3.0D, 3.0D, 0.0D, 13.0D, 13.0D, 8.0D);
            break;
         default:
            throw new IncompatibleClassChangeError();
         }

         return shape;
      }
   }

   @Override
   protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
      super.m_7926_(builder);
      // Both properties must be registered here; otherwise the m_61124_ calls in the constructor
      // and m_5573_ would fail on a state definition that lacks them.
      builder.m_61104_(new Property[]{FACING, FACE});
   }

   @Override
   public BlockState m_5573_(BlockPlaceContext context) {
      // When m_43719_ lies on the Y axis, the mount is CEILING if its m_122424_ is UP and FLOOR
      // otherwise, with FACING taken from m_8125_. Any sideways value gives WALL with FACING equal
      // to it, e.g. EAST gives WALL and EAST, which selects the x 0–8 box.
      return context.m_43719_().m_122434_() == Direction.Axis.Y ? super.m_5573_(context).m_61124_(FACE, context.m_43719_().m_122424_() == Direction.UP ? AttachFace.CEILING : AttachFace.FLOOR).m_61124_(FACING, context.m_8125_()) : super.m_5573_(context).m_61124_(FACE, AttachFace.WALL).m_61124_(FACING, context.m_43719_());
   }

   public BlockState m_6843_(BlockState state, Rotation rot) {
      // Only FACING is rotated and FACE is kept, so a ceiling mount stays on the ceiling after
      // rotation.
      return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
   }

   public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
      return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
   }

   public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
      // Each call builds a new stack from the registered block, cast to ItemLike for the ItemStack
      // constructor.
      return new ItemStack((ItemLike)TheMangoNewAdventModModBlocks.TEETHBLOCK.get());
   }
}
