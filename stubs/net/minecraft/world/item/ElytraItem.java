// Stand-in for net.minecraft.world.item.ElytraItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** Elytra: a chest-slot glider (plain). */
public class ElytraItem extends Item {
    /**
     * No chest slot here, unlike vanilla.
     */
    public ElytraItem(Item.Properties properties) {
        super(properties);
    }
}
