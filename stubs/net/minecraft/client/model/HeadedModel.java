// Stand-in for net.minecraft.client.model.HeadedModel: members the mod calls, written from its calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

/** A model with a head part. */
public interface HeadedModel {
    ModelPart m_5585_();
}
