// Stand-in for net.minecraft.client.model.geom.ModelLayers: members the mod calls, written from its calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** The vanilla model layers the mod bakes. */
public class ModelLayers {
    public static final ModelLayerLocation f_171133_ = create("double_chest_left");
    public static final ModelLayerLocation f_171134_ = create("double_chest_right");
    public static final ModelLayerLocation f_171162_ = create("player");
    public static final ModelLayerLocation f_171164_ = inner("player");
    public static final ModelLayerLocation f_171165_ = outer("player");
    public static final ModelLayerLocation f_171166_ = create("player_slim");
    public static final ModelLayerLocation f_171223_ = create("zombie");
    public static final ModelLayerLocation f_171275_ = create("chest");

    private static ModelLayerLocation create(String model) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), "main");
    }

    private static ModelLayerLocation inner(String model) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), "inner_armor");
    }

    private static ModelLayerLocation outer(String model) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), "outer_armor");
    }
}
