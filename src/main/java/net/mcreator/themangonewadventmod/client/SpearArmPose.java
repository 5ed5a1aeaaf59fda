/*
 * Checks whether the item from the entity's m_21205_ carries the mod's spear tag
 * (the_mango_new_advent_mod:spear); the class is marked client-only.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SpearArmPose {
   public static final TagKey<Item> SPEARS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "spear"));

   public static boolean isHoldingSpear(LivingEntity entity) {
      return entity.m_21205_().m_204117_(SPEARS);
   }
}
