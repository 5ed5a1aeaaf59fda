// Stand-in for net.minecraftforge.client.event.RegisterColorHandlersEvent: block/item tint handlers (client only).
package net.minecraftforge.client.event;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    public static class Block extends RegisterColorHandlersEvent {
        private final BlockColors blockColors;

        public Block(BlockColors blockColors) {
            this.blockColors = blockColors;
        }

        public BlockColors getBlockColors() { return blockColors; }
    }

    public static class Item extends RegisterColorHandlersEvent {
        public Item() {
        }

        /**
         * Empty here, so the tint is dropped; Forge registers it for the given items.
         */
        public void register(ItemColor itemColor, ItemLike... items) {
        }
    }
}
