// Stand-in for net.minecraft.client.resources.model.ModelManager: members the mod calls, written from its calls.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

/** The loaded block/item models; none are loaded here, so every lookup gives the empty model. */
public class ModelManager {
    public BakedModel m_119422_(ResourceLocation location) {
        // Location is ignored, unlike the real manager, which returns the loaded model.
        return SimpleEmptyModel.INSTANCE;
    }

    public BakedModel getModel(ResourceLocation location) {
        return m_119422_(location);
    }

    public BakedModel m_119409_() {
        return SimpleEmptyModel.INSTANCE;
    }

}
