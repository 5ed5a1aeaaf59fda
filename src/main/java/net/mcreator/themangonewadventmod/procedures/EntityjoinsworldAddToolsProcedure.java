/*
 * Gives certain hostile mobs a gold buckler in the off hand when they join a level. The Forge
 * event-bus subscriber passes each EntityJoinLevelEvent to execute. execute filters by entity type
 * and by a "checked" flag in the entity's persistent data, then rolls a 20% chance. The flag is
 * stored after the roll whatever its result, so an entity is rolled at most once even if it joins
 * again later.
 */
package net.mcreator.themangonewadventmod.procedures;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EntityjoinsworldAddToolsProcedure {
   @SubscribeEvent
   public static void onEntityJoin(EntityJoinLevelEvent event) {
      execute(event, event.getEntity());
   }

   /**
    * Entry point without an event: it passes null, which the private overload accepts because it
    * never reads the event.
    */
   public static void execute(Entity entity) {
      execute(null, entity);
   }

   private static void execute(@Nullable Event event, Entity entity) {
      if (entity == null) {
         return;
      }
      if (entity.m_6084_() && !entity.m_9236_().m_5776_()) {
         if (entity instanceof ZombifiedPiglin || entity instanceof Piglin || entity instanceof PiglinBrute || entity instanceof WitherSkeleton || entity instanceof Husk || entity instanceof Drowned || entity instanceof Stray || entity instanceof Zombie || entity instanceof Skeleton || entity instanceof Vindicator || entity instanceof Pillager || entity instanceof Evoker) {
            if (!entity.getPersistentData().m_128471_("checked")) {
               // Math.random() is uniform in [0, 1), so about one in five qualifying mobs get the
               // buckler.
               if (Math.random() < 0.2) {
                  // Every listed type is a LivingEntity, so both pattern tests hold here. The
                  // off-hand check alone decides, and an item already in the off hand is never
                  // replaced.
                  if (((entity instanceof LivingEntity _entGetOffhand ? _entGetOffhand.m_21206_() : ItemStack.f_41583_)).m_41619_() && (entity instanceof LivingEntity _entSetOffhandItem)) {
                     _entSetOffhandItem.m_21008_(InteractionHand.OFF_HAND, new ItemStack((ItemLike)TheMangoNewAdventModModItems.GOLD_BUCKLER.get()));
                  }
               }
               // Stored outside the chance branch, so a failed roll is final for this entity.
               entity.getPersistentData().m_128379_("checked", true);
            }
         }
      }
   }
}
