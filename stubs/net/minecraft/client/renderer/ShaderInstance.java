// Stand-in for net.minecraft.client.renderer.ShaderInstance: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.Uniform;

/** A compiled core shader; none is loaded here. */
public class ShaderInstance implements AutoCloseable {
    /**
     * Always null here; Minecraft returns the named uniform when the shader has one.
     */
    public Uniform m_173348_(String name) {
        return null;
    }

    public Uniform getUniform(String name) {
        return m_173348_(name);
    }

    @Override
    public void close() {
    }
}
