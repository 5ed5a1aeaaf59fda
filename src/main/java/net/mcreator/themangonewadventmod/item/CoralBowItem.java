/*
 * Fires a bow shot that changes with the underwater test m_5842_ at the moment the draw is
 * released. m_7203_ and m_5551_ both find ammunition through findSeaArrow, so drawing and firing
 * use the same search and the same f_35937_ bypass. m_5551_ builds either a SeaArrowsEntity or a
 * DeadSeaArrowEntity, then adds enchantment bonuses and a matching sound. Separately, m_6883_
 * keeps a boolean in the stack's tag while the bow is held and reacts only when that state flips,
 * granting an effect on entering water and a dying-coral burst on leaving it.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.entity.DeadSeaArrowEntity;
import net.mcreator.themangonewadventmod.entity.SeaArrowsEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.registries.ForgeRegistries;

public class CoralBowItem extends BowItem {
   private static final String UNDERWATER_TAG = "CoralBowUnderwater";

   public CoralBowItem() {
      super(new Item.Properties().m_41503_(384).m_41497_(Rarity.UNCOMMON));
   }

   @Override
   public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
      super.m_7373_(stack, level, tooltip, flag);
      tooltip.add(
         Component.m_237113_("CORAL BOW").m_130944_(new net.minecraft.ChatFormatting[] { ChatFormatting.AQUA, ChatFormatting.BOLD })
      );
      tooltip.add(
         Component.m_237113_("UNDERWATER  ")
            .m_130944_(new net.minecraft.ChatFormatting[] { ChatFormatting.BLUE, ChatFormatting.BOLD })
            .m_7220_(Component.m_237113_("Fires a gravity-free Sea Arrow.").m_130940_(ChatFormatting.AQUA))
      );
      tooltip.add(
         Component.m_237113_("ON LAND  ")
            .m_130944_(new net.minecraft.ChatFormatting[] { ChatFormatting.DARK_RED, ChatFormatting.BOLD })
            .m_7220_(Component.m_237113_("The coral dies, weakening the shot.").m_130940_(ChatFormatting.GRAY))
      );
      tooltip.add(
         Component.m_237113_("WATER GIFT  ")
            .m_130944_(new net.minecraft.ChatFormatting[] { ChatFormatting.DARK_AQUA, ChatFormatting.BOLD })
            .m_7220_(Component.m_237113_("Grants Water Breathing for 10 seconds.").m_130940_(ChatFormatting.BLUE))
      );
   }

   /**
    * Drawing starts only when findSeaArrow returns a non-empty stack or the f_35937_ flag is set.
    * Otherwise the bow comes back through m_19100_ without m_6672_, so m_5551_ never runs for that
    * click. The same test is repeated at release because the ammo may be gone by then.
    */
   public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
      ItemStack bowStack = player.m_21120_(hand);
      ItemStack ammoStack = findSeaArrow(player);
      if (ammoStack.m_41619_() && !player.m_150110_().f_35937_) {
         return InteractionResultHolder.m_19100_(bowStack);
      } else {
         player.m_6672_(hand);
         return InteractionResultHolder.m_19096_(bowStack);
      }
   }

   /**
    * Charge ticks are m_8105_ of the bow minus timeLeft, and m_40661_ turns them into power. Below
    * 0.1 nothing is fired. Every early return comes before any durability, ammo or stat change, so
    * an aborted shot costs nothing.
    */
   public void m_5551_(ItemStack bowStack, Level level, LivingEntity livingEntity, int timeLeft) {
      if (!(livingEntity instanceof Player player)) {
         return;
      } else {
         ItemStack ammoStack = findSeaArrow(player);
         boolean creative = player.m_150110_().f_35937_;
         if (ammoStack.m_41619_() && !creative) {
            return;
         } else {
            int chargeTicks = this.m_8105_(bowStack) - timeLeft;
            float power = m_40661_(chargeTicks);
            if (power < 0.1F) {
               return;
            } else {
               // When m_5776_ is true the method stops here, so the arrow, sound, durability and
               // ammo are only handled where it is false.
               if (level.m_5776_()) {
                  return;
               } else {
                  boolean underwater = player.m_5842_();
                  AbstractArrow projectile;
                  // Underwater shots are SeaArrowsEntity with m_20242_(true) and base 5.5. Land
                  // shots are DeadSeaArrowEntity with base 2.25 and no such call.
                  if (underwater) {
                     SeaArrowsEntity seaArrow = new SeaArrowsEntity(
                        (EntityType)TheMangoNewAdventModModEntities.SEA_ARROWS.get(), player, level
                     );
                     seaArrow.m_20242_(true);
                     seaArrow.m_36781_(5.5);
                     projectile = seaArrow;
                  } else {
                     DeadSeaArrowEntity deadArrow = new DeadSeaArrowEntity(
                        (EntityType)TheMangoNewAdventModModEntities.DEAD_SEA_ARROW.get(), player, level
                     );
                     deadArrow.m_36781_(2.25);
                     projectile = deadArrow;
                  }

                  // Speed is power*3.0, so a full draw at 1.0 gives 3.0 and power 0.5 gives 1.5.
                  // The last argument is 0.25 underwater against 1.0 on land, a spread four times
                  // smaller in water.
                  projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, underwater ? 0.25F : 1.0F);
                  if (power >= 1.0F) {
                     projectile.m_36762_(true);
                  }

                  // Enchantments are applied after the base damage is set, so their bonus adds to
                  // the type-specific base instead of being overwritten. They come before m_7967_,
                  // so the entity is spawned already configured.
                  applyBowEnchantments(bowStack, projectile);
                  level.m_7967_(projectile);
                  if (underwater) {
                     playLivingCoralBowSound(level, player);
                  } else {
                     playDeadCoralBowSound(level, player);
                  }

                  bowStack.m_41622_(1, player, entity -> entity.m_21190_(player.m_7655_()));
                  // One Sea Arrow is taken from whichever stack findSeaArrow returned, which may
                  // be the offhand, the mainhand or any inventory slot.
                  if (!creative) {
                     ammoStack.m_41774_(1);
                  }

                  player.m_36246_(Stats.f_12982_.m_12902_(this));
               }
            }
         }
      }
   }

   /**
    * Runs every inventory tick but acts only when the bow is selected or is the same object as the
    * offhand stack. It compares m_5842_ with the boolean stored under CoralBowUnderwater and
    * reacts only on a change, so the effect and sounds fire once per crossing, not every tick.
    */
   public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
      super.m_6883_(stack, level, entity, slot, selected);
      if (!(entity instanceof Player player)) {
         return;
      } else {
         boolean held = selected || player.m_21206_() == stack;
         if (!held) {
            return;
         } else {
            boolean underwater = player.m_5842_();
            // The flag only changes while the bow is held. Entering water with the bow stowed and
            // then selecting it triggers the entry branch on the first held tick.
            boolean wasUnderwater = stack.m_41784_().m_128471_("CoralBowUnderwater");
            if (underwater && !wasUnderwater) {
               // The tag is written before the m_5776_ check, so the flag flips either way. The
               // effect, sound and particles are only produced where that check is false.
               stack.m_41784_().m_128379_("CoralBowUnderwater", true);
               if (!level.m_5776_()) {
                  // The effect lasts 200 ticks, which is 10 seconds at 20 ticks per second and
                  // matches the tooltip.
                  player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 200, 0, false, true, true));
                  level.m_6263_(
                     null,
                     player.m_20185_(),
                     player.m_20186_(),
                     player.m_20189_(),
                     SoundEvents.f_11773_,
                     SoundSource.PLAYERS,
                     1.0F,
                     1.15F
                  );
                  if (level instanceof ServerLevel serverLevel) {
                     serverLevel.m_8767_(
                        ParticleTypes.f_123795_,
                        player.m_20185_(),
                        player.m_20186_() + 1.0,
                        player.m_20189_(),
                        20,
                        0.45,
                        0.65,
                        0.45,
                        0.05
                     );
                  }
               }
            } else if (!underwater && wasUnderwater) {
               stack.m_41784_().m_128379_("CoralBowUnderwater", false);
               if (!level.m_5776_()) {
                  playCoralDeathSound(level, player);
                  if (level instanceof ServerLevel serverLevel) {
                     serverLevel.m_8767_(
                        ParticleTypes.f_123759_,
                        player.m_20185_(),
                        player.m_20186_() + 1.0,
                        player.m_20189_(),
                        8,
                        0.35,
                        0.5,
                        0.35,
                        0.025
                     );
                     serverLevel.m_8767_(
                        ParticleTypes.f_123762_,
                        player.m_20185_(),
                        player.m_20186_() + 1.0,
                        player.m_20189_(),
                        5,
                        0.3,
                        0.45,
                        0.3,
                        0.015
                     );
                  }
               }
            }
         }
      }
   }

   /**
    * Reads three enchantment levels from the bow. A positive powerLevel adds powerLevel*0.5+0.5 to
    * the current base damage: a Sea Arrow at 5.5 with level 2 becomes 5.5+1.0+0.5=7.0, and a Dead
    * Sea Arrow at 2.25 with level 1 becomes 3.25. punchLevel is passed on unchanged. Any
    * flameLevel above zero gives the same m_20254_(100), whatever the level.
    */
   private static void applyBowEnchantments(ItemStack bowStack, AbstractArrow projectile) {
      int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bowStack);
      if (powerLevel > 0) {
         projectile.m_36781_(projectile.m_36789_() + powerLevel * 0.5 + 0.5);
      }

      int punchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bowStack);
      if (punchLevel > 0) {
         projectile.m_36735_(punchLevel);
      }

      int flameLevel = EnchantmentHelper.m_44843_(Enchantments.f_44990_, bowStack);
      if (flameLevel > 0) {
         projectile.m_20254_(100);
      }
   }

   /**
    * Searches the offhand first, then the mainhand, then inventory slots 0 up to m_6643_()-1, and
    * returns the first stack matching SEA_ARROW. With no match it returns ItemStack.f_41583_,
    * which callers test with m_41619_. m_5551_ shrinks the stack returned here, so this order
    * decides which ammo is used up.
    */
   private static ItemStack findSeaArrow(Player player) {
      ItemStack offhand = player.m_21206_();
      if (offhand.m_150930_(TheMangoNewAdventModModItems.SEA_ARROW.get())) {
         return offhand;
      } else {
         ItemStack mainhand = player.m_21205_();
         if (mainhand.m_150930_(TheMangoNewAdventModModItems.SEA_ARROW.get())) {
            return mainhand;
         } else {
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
               ItemStack inventoryStack = player.m_150109_().m_8020_(i);
               if (inventoryStack.m_150930_(TheMangoNewAdventModModItems.SEA_ARROW.get())) {
                  return inventoryStack;
               }
            }

            return ItemStack.f_41583_;
         }
      }
   }

   /**
    * Plays the mod's bubble_bow_shoot sound when the registry lookup gives one, and otherwise
    * falls back to SoundEvents.f_11773_ at pitch 0.9.
    */
   private static void playLivingCoralBowSound(Level level, Player player) {
      SoundEvent customSound = ForgeRegistries.SOUND_EVENTS.getValue(
         new ResourceLocation("the_mango_new_advent_mod", "bubble_bow_shoot")
      );
      if (customSound != null) {
         level.m_6263_(
            null, player.m_20185_(), player.m_20186_(), player.m_20189_(), customSound, SoundSource.PLAYERS, 1.0F, 1.0F
         );
      } else {
         level.m_6263_(
            null,
            player.m_20185_(),
            player.m_20186_(),
            player.m_20189_(),
            SoundEvents.f_11773_,
            SoundSource.PLAYERS,
            1.0F,
            0.9F
         );
      }
   }

   /**
    * Layers three sounds at the player for a land shot: the f_56753_ sound at volume 1.0 and pitch
    * 0.75, then quieter accents at 0.35/1.6 and 0.5/0.6 (volume/pitch).
    */
   private static void playDeadCoralBowSound(Level level, Player player) {
      level.m_6263_(
         null,
         player.m_20185_(),
         player.m_20186_(),
         player.m_20189_(),
         SoundType.f_56753_.m_56775_(),
         SoundSource.PLAYERS,
         1.0F,
         0.75F
      );
      level.m_6263_(
         null,
         player.m_20185_(),
         player.m_20186_(),
         player.m_20189_(),
         SoundEvents.f_11937_,
         SoundSource.PLAYERS,
         0.35F,
         1.6F
      );
      level.m_6263_(
         null,
         player.m_20185_(),
         player.m_20186_(),
         player.m_20189_(),
         SoundEvents.f_144224_,
         SoundSource.PLAYERS,
         0.5F,
         0.6F
      );
   }

   /**
    * Called when the held bow leaves water. It reuses the first two land-shot sounds at 1.0/0.7
    * and 0.45/1.45 and drops the third.
    */
   private static void playCoralDeathSound(Level level, Player player) {
      level.m_6263_(
         null,
         player.m_20185_(),
         player.m_20186_(),
         player.m_20189_(),
         SoundType.f_56753_.m_56775_(),
         SoundSource.PLAYERS,
         1.0F,
         0.7F
      );
      level.m_6263_(
         null,
         player.m_20185_(),
         player.m_20186_(),
         player.m_20189_(),
         SoundEvents.f_11937_,
         SoundSource.PLAYERS,
         0.45F,
         1.45F
      );
   }
}
