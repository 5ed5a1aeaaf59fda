// Stand-in for net.minecraft.client.renderer.block.model.ItemTransforms: members the mod calls, written from its calls.
package net.minecraft.client.renderer.block.model;

/** Per-display-context item transforms; identity here. */
public class ItemTransforms {
    public static final ItemTransforms f_111786_ = new ItemTransforms();
    public static final ItemTransforms NO_TRANSFORMS = f_111786_;
}
