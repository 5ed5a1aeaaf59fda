// Stand-in for net.minecraft.world.item.PotionItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** A drinkable potion (plain: effects come from the stack's tag). */
public class PotionItem extends Item {
    /**
     * Not drinkable in this stub, unlike Minecraft's PotionItem, which drinks over 32 ticks.
     */
    public PotionItem(Item.Properties properties) {
        super(properties);
    }
}
