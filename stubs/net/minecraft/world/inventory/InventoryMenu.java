// Stand-in for net.minecraft.world.inventory.InventoryMenu: members the mod calls, written from its calls.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The player's own inventory screen, with its 2x2 crafting grid. */
public class InventoryMenu extends AbstractContainerMenu {
    public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation BLOCK_ATLAS = f_39692_;

    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final Player owner;
    public final boolean f_39694_;

    /**
     * Adds no slots, unlike the game's inventory menu, which builds its crafting result, 2x2 grid,
     * armor, inventory, hotbar and offhand slots here.
     */
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.f_39694_ = active;
        this.owner = owner;
    }

    public CraftingContainer m_39730_() { return craftSlots; }
    public CraftingContainer getCraftSlots() { return m_39730_(); }

    public Player owner() { return owner; }

    @Override
    public boolean m_6875_(Player player) { return true; }

    @Override
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
