// Stand-in for top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler: one slot type of an entity: its stacks and cosmetic stacks.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();

    IDynamicStackHandler getCosmeticStacks();

    int getSlots();

    String getIdentifier();

    boolean isVisible();

    boolean hasCosmetic();

    /** Extra slots from slot modifiers (base size + shift = getSlots()). */
    int getSizeShift();
}
