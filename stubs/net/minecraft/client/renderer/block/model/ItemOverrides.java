// Stand-in for net.minecraft.client.renderer.block.model.ItemOverrides: members the mod calls, written from its calls.
package net.minecraft.client.renderer.block.model;

/** Item model overrides by predicate; none here. */
public class ItemOverrides {
    public static final ItemOverrides f_111734_ = new ItemOverrides();
    public static final ItemOverrides EMPTY = f_111734_;
}
