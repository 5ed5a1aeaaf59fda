/*
 * Tracks how many times a player has finished eating this item, as an int stored under "popsicles"
 * in the player's persistent data. After each one it passes a growing tick amount to the player's
 * m_146917_. Non-player eaters get only the base item behaviour, and the counter only ever goes up
 * here.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PopsicleBaseItem extends Item {
    public PopsicleBaseItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
        // The base result is taken first and returned unchanged, so the counter logic below only
        // adds side effects.
        ItemStack retval = super.m_5922_(itemstack, world, entity);

        if (entity instanceof Player player) {
            CompoundTag tag = player.getPersistentData();
            int popsicleCount = tag.m_128451_("popsicles");
            popsicleCount++;
            tag.m_128405_("popsicles", popsicleCount);

            // Counts 1 to 4 scale by 35 each, so a count of 1 gives 35 and a count of 4 gives 140.
            if (popsicleCount < 5) {
                int coldAmount = popsicleCount * 35;
                player.m_146917_(coldAmount);
            } else {
                //Freeze for 7 seconds and ramp by an extra 3 seconds each time thereafter
                int freezeTicks = 140 + (popsicleCount - 5) * 60;
                // With 60 added per count past 5, a count of 5 gives 140, 6 gives 200 and 7 gives
                // 260, so counts 4 and 5 both yield 140.
                player.m_146917_(freezeTicks);
            }
        }

        return retval;
    }
}
