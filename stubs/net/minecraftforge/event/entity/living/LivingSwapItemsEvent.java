// Stand-in for net.minecraftforge.event.entity.living.LivingSwapItemsEvent: a living entity swaps items between hands.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingSwapItemsEvent extends LivingEvent {
    protected LivingSwapItemsEvent(LivingEntity entity) {
        super(entity);
    }

    /** Main hand and off hand swap (cancel = no swap). */
    @Cancelable
    public static class Hands extends LivingSwapItemsEvent {
        private ItemStack toMainHand;
        private ItemStack toOffHand;

        public Hands(LivingEntity entity, ItemStack toMainHand, ItemStack toOffHand) {
            super(entity);
            this.toMainHand = toMainHand;
            this.toOffHand = toOffHand;
        }

        public ItemStack getItemSwappedToMainHand() { return toMainHand; }

        public ItemStack getItemSwappedToOffHand() { return toOffHand; }

        public void setItemSwappedToMainHand(ItemStack s) { toMainHand = s; }

        public void setItemSwappedToOffHand(ItemStack s) { toOffHand = s; }
    }
}
