// Stand-in for net.minecraftforge.common.capabilities.ForgeCapabilities: Forge's built-in capabilities.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public class ForgeCapabilities {
    /**
     * This stub has only the item handler; Forge also has energy and fluid capabilities.
     */
    public static final Capability<IItemHandler> ITEM_HANDLER = CapabilityManager.get(new CapabilityToken<>() {});

    static {
        CapabilityManager.register(IItemHandler.class);
    }
}
