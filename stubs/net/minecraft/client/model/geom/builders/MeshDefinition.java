// Stand-in for net.minecraft.client.model.geom.builders.MeshDefinition: members the mod calls, written from its calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

/** A model's mesh: one root part definition. */
public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(CubeListBuilder.m_171558_(), PartPose.f_171404_);

    public PartDefinition m_171576_() {
        return root;
    }

    public PartDefinition getRoot() {
        return m_171576_();
    }
}
