// Stand-in for net.minecraft.client.model.geom.ModelLayerLocation: members the mod calls, written from its calls.
package net.minecraft.client.model.geom;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

/** Names one layer of a model: model id plus layer name. */
public final class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;

    public ModelLayerLocation(ResourceLocation model, String layer) {
        this.model = model;
        this.layer = layer;
    }

    public ResourceLocation m_171123_() {
        return model;
    }

    public ResourceLocation getModel() {
        return m_171123_();
    }

    public String m_171124_() {
        return layer;
    }

    public String getLayer() {
        return m_171124_();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelLayerLocation other && Objects.equals(model, other.model) && Objects.equals(layer, other.layer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(model, layer);
    }

    @Override
    public String toString() {
        return model + "#" + layer;
    }
}
