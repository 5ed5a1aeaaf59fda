/*
 * Provides a melee tool with fixed tier numbers that can pry doors and trapdoors open or shut on a
 * random roll below 0.7. m_6225_ does the work: it refuses use while the item's cooldown runs and
 * spends five durability per attempt. Where f_46443_ is false, it either toggles the block and
 * sets a 20-tick cooldown, or hurts the player for 2.0 and sets a 100-tick cooldown. The other
 * overrides fix the mining answers, the main-hand attribute bonuses and the wear per hit or broken
 * block.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class CrowbarItem extends TieredItem {
   public CrowbarItem() {
      // The anonymous Tier returns only constants; its ingredient comes from Ingredient.m_151265_
      // called with no items.
      super(new Tier() {
         public int m_6609_() {
            return 174;
         }

         public float m_6624_() {
            return 5.0F;
         }

         public float m_6631_() {
            return 3.5F;
         }

         public int m_6604_() {
            return 1;
         }

         public int m_6601_() {
            return 2;
         }

         public Ingredient m_6282_() {
            return Ingredient.m_151265_();
         }
      }, new Item.Properties());
   }

   /**
    * True for every block state except those in either of the two BlockTags tested.
    */
   public boolean m_8096_(BlockState blockstate) {
      return !blockstate.m_204336_(BlockTags.f_144285_) && !blockstate.m_204336_(BlockTags.f_144284_);
   }

   /**
    * Accepts any action in the Forge default axe, hoe, shovel, pickaxe or sword sets, so this one
    * item answers as all five tool kinds.
    */
   public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
      return ToolActions.DEFAULT_AXE_ACTIONS.contains(toolAction)
         || ToolActions.DEFAULT_HOE_ACTIONS.contains(toolAction)
         || ToolActions.DEFAULT_SHOVEL_ACTIONS.contains(toolAction)
         || ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction)
         || ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction);
   }

   /**
    * Returns 5.0 for every stack and block state, with no per-block difference.
    */
   public float m_8102_(ItemStack itemstack, BlockState blockstate) {
      return 5.0F;
   }

   /**
    * In the main hand the inherited modifiers are kept and two ADDITION modifiers are added: 4.5
    * on f_22281_ and -3.0 on f_22283_, under the ids f_41374_ and f_41375_. Every other slot gets
    * only the inherited map.
    */
   public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
      if (equipmentSlot == EquipmentSlot.MAINHAND) {
         ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
         builder.putAll(super.m_7167_(equipmentSlot));
         builder.put(
            Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", 4.5, AttributeModifier.Operation.ADDITION)
         );
         builder.put(
            Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -3.0, AttributeModifier.Operation.ADDITION)
         );
         return builder.build();
      } else {
         return super.m_7167_(equipmentSlot);
      }
   }

   /**
    * Each hit costs 2 durability, while each broken block costs 1 in m_6813_; both return true.
    */
   public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
      itemstack.m_41622_(2, entity, i -> i.m_21166_(EquipmentSlot.MAINHAND));
      return true;
   }

   public boolean m_6813_(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
      itemstack.m_41622_(1, entity, i -> i.m_21166_(EquipmentSlot.MAINHAND));
      return true;
   }

   public InteractionResult m_6225_(UseOnContext context) {
      Level level = context.m_43725_();
      BlockPos pos = context.m_8083_();
      Player player = context.m_43723_();
      ItemStack stack = context.m_43722_();
      if (player == null) {
         return InteractionResult.PASS;
      } else if (player.m_36335_().m_41519_(this)) {
         return InteractionResult.FAIL;
      } else {
         BlockState state = level.m_8055_(pos);
         if (state.m_60734_() instanceof DoorBlock) {
            // Durability is spent before the f_46443_ check, so it is charged wherever this runs,
            // including where no roll is made.
            stack.m_41622_(5, player, p -> p.m_21190_(context.m_43724_()));
            if (!level.f_46443_) {
               boolean success = level.f_46441_.m_188501_() < 0.7F;
               BlockPos basePos = pos;
               // Work from the lower half of the door
               if (state.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.UPPER) {
                  basePos = pos.m_7495_();
                  state = level.m_8055_(basePos);
               }

               if (success) {
                  // Both halves are set from the lower half's open value, so they end up matching
                  // even though the upper state is read separately.
                  boolean open = state.m_61143_(BlockStateProperties.f_61446_);
                  level.m_7731_(basePos, state.m_61124_(BlockStateProperties.f_61446_, open ? false : true), 3);
                  level.m_7731_(
                     basePos.m_7494_(),
                     level.m_8055_(basePos.m_7494_()).m_61124_(BlockStateProperties.f_61446_, open ? false : true),
                     3
                  );
                  level.m_5594_(null, basePos, SoundEvents.f_12056_, SoundSource.BLOCKS, 1.0F, 1.0F);
                  player.m_36335_().m_41524_(this, 20);
               } else {
                  // On failure the player takes 2.0 damage from m_269264_, and particles appear
                  // above the clicked pos, not basePos. A low-pitch sound plays and the cooldown
                  // is 100 ticks, the tooltip's 5 s against 1 s (20 ticks) on success.
                  player.m_6469_(level.m_269111_().m_269264_(), 2.0F);
                  if (level instanceof ServerLevel s) {
                     s.m_8767_(
                        ParticleTypes.f_123797_,
                        pos.m_123341_() + 0.5,
                        pos.m_123342_() + 1,
                        pos.m_123343_() + 0.5,
                        10,
                        0.2,
                        0.2,
                        0.2,
                        0.1
                     );
                  }

                  level.m_5594_(null, basePos, SoundEvents.f_11668_, SoundSource.BLOCKS, 1.0F, 0.5F);
                  player.m_36335_().m_41524_(this, 100);
               }
            }

            // SUCCESS is returned for any door, whether the roll succeeded, failed or was not
            // made.
            return InteractionResult.SUCCESS;
         } else if (state.m_60734_() instanceof TrapDoorBlock) {
            stack.m_41622_(5, player, p -> p.m_21190_(context.m_43724_()));
            if (!level.f_46443_) {
               boolean success = level.f_46441_.m_188501_() < 0.7F;
               if (success) {
                  boolean open = state.m_61143_(BlockStateProperties.f_61446_);
                  level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61446_, open ? false : true), 3);
                  level.m_5594_(null, pos, SoundEvents.f_12012_, SoundSource.BLOCKS, 1.0F, 1.0F);
                  player.m_36335_().m_41524_(this, 20);
               } else {
                  player.m_6469_(level.m_269111_().m_269264_(), 2.0F);
                  if (level instanceof ServerLevel s) {
                     s.m_8767_(
                        ParticleTypes.f_123797_,
                        pos.m_123341_() + 0.5,
                        pos.m_123342_() + 1,
                        pos.m_123343_() + 0.5,
                        10,
                        0.2,
                        0.2,
                        0.2,
                        0.1
                     );
                  }

                  level.m_5594_(null, pos, SoundEvents.f_11668_, SoundSource.BLOCKS, 1.0F, 0.5F);
                  player.m_36335_().m_41524_(this, 100);
               }
            }

            return InteractionResult.SUCCESS;
         } else {
            // Any other block returns PASS, with no durability spent and no cooldown set.
            return InteractionResult.PASS;
         }
      }
   }

   /**
    * The lines use inline § color codes. Their numbers mirror the cooldowns, durability cost and
    * damage set in m_6225_.
    */
   public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
      super.m_7373_(itemstack, level, list, flag);
      list.add(Component.m_237113_("§7Force open iron doors"));
      list.add(Component.m_237113_("§71s cooldown (5s on failure)"));
      list.add(Component.m_237113_("§7Durability cost: 5"));
      list.add(Component.m_237113_("§7Failure deals 2 damage"));
   }
}
