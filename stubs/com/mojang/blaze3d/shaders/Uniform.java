// Stand-in for com.mojang.blaze3d.shaders.Uniform: members the mod calls, written from its calls.
package com.mojang.blaze3d.shaders;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** A shader uniform; values are accepted and dropped. */
public class Uniform {
    public void m_5985_(float value) {
    }

    public void set(float value) {
        m_5985_(value);
    }

    public void m_142617_(int value) {
    }

    public void set(int value) {
        m_142617_(value);
    }

    public void m_142276_(Vector3f value) {
    }

    public void set(Vector3f value) {
        m_142276_(value);
    }

    public void m_5941_(float[] values) {
    }

    public void set(float[] values) {
        m_5941_(values);
    }

    public void m_5679_(Matrix4f value) {
    }

    public void set(Matrix4f value) {
        m_5679_(value);
    }
}
