// Stand-in for net.minecraft.client.model.geom.EntityModelSet: members the mod calls, written from its calls.
package net.minecraft.client.model.geom;

/** Bakes model layers; with no layer definitions loaded here, every layer bakes to an empty root. */
public class EntityModelSet {
    /**
     * Gives a fresh empty part for any layer; the real set throws on an unknown layer.
     */
    public ModelPart m_171103_(ModelLayerLocation layer) {
        return new ModelPart();
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        return m_171103_(layer);
    }
}
