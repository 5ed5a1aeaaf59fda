// Stand-in for net.minecraft.client.model.geom.builders.LayerDefinition: members the mod calls, written from its calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

/** A mesh plus its texture size; bakes to a model part tree. */
public class LayerDefinition {
    private final MeshDefinition mesh;
    private final int texWidth;
    private final int texHeight;

    private LayerDefinition(MeshDefinition mesh, int texWidth, int texHeight) {
        this.mesh = mesh;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int texWidth, int texHeight) {
        return new LayerDefinition(mesh, texWidth, texHeight);
    }

    public static LayerDefinition create(MeshDefinition mesh, int texWidth, int texHeight) {
        return m_171565_(mesh, texWidth, texHeight);
    }

    public ModelPart m_171564_() {
        // Baked parts carry poses only; Minecraft also bakes each part's cubes.
        return mesh.m_171576_().m_171583_(texWidth, texHeight);
    }

}
