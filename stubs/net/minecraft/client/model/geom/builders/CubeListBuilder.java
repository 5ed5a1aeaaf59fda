// Stand-in for net.minecraft.client.model.geom.builders.CubeListBuilder: members the mod calls, written from its calls.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/** Collects the cubes of one part (texture offset, mirror, box). */
public class CubeListBuilder {
    private final List<float[]> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public static CubeListBuilder create() {
        return m_171558_();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.xTexOffs = u;
        this.yTexOffs = v;
        return this;
    }

    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    public CubeListBuilder mirror() {
        return m_171480_();
    }

    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder mirror(boolean mirror) {
        return m_171555_(mirror);
    }

    /**
     * The deformation argument is dropped here; Minecraft stores it with the cube and grows the
     * box by it on each axis when the layer is baked.
     */
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        cubes.add(new float[] {x, y, z, w, h, d, xTexOffs, yTexOffs, mirror ? 1 : 0});
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        return m_171488_(x, y, z, w, h, d, deformation);
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_);
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) {
        return m_171481_(x, y, z, w, h, d);
    }

    public int size() {
        return cubes.size();
    }
}
