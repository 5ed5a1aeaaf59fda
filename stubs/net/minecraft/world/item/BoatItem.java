// Stand-in for net.minecraft.world.item.BoatItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** A boat item (plain: placing is not simulated). */
public class BoatItem extends Item {
    private final boolean hasChest;

    public BoatItem(boolean hasChest, Item.Properties properties) {
        super(properties);
        this.hasChest = hasChest;
    }

    public boolean hasChest() { return hasChest; }
}
