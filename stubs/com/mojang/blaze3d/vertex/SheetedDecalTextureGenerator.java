// Stand-in for com.mojang.blaze3d.vertex.SheetedDecalTextureGenerator: members the mod calls, written from its calls.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** Wraps a consumer for block-breaking decals; passes vertices through. */
public class SheetedDecalTextureGenerator implements VertexConsumer {
    private final VertexConsumer delegate;

    public SheetedDecalTextureGenerator(VertexConsumer delegate, Matrix4f cameraInverse, Matrix3f normalInverse, float textureScale) {
        // The matrices and scale are ignored and every call is forwarded as given; the game's
        // generator computes each vertex's texture coordinates from its position and normal.
        this.delegate = delegate;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        if (delegate != null) delegate.m_5483_(x, y, z);
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        if (delegate != null) delegate.m_6122_(red, green, blue, alpha);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        if (delegate != null) delegate.m_7421_(u, v);
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        if (delegate != null) delegate.m_7122_(u, v);
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        if (delegate != null) delegate.m_7120_(u, v);
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        if (delegate != null) delegate.m_5601_(x, y, z);
        return this;
    }

    @Override
    public void m_5752_() {
        if (delegate != null) delegate.m_5752_();
    }

    @Override
    public void m_7404_(int red, int green, int blue, int alpha) {
        if (delegate != null) delegate.m_7404_(red, green, blue, alpha);
    }

    @Override
    public void m_141991_() {
        if (delegate != null) delegate.m_141991_();
    }
}
