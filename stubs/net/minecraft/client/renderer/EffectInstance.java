// Stand-in for net.minecraft.client.renderer.EffectInstance: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.Uniform;
import java.util.HashMap;
import java.util.Map;

/** A post-effect program: its uniforms by name (created on first lookup, values dropped). */
public class EffectInstance implements AutoCloseable {
    private final String name;
    private final Map<String, Uniform> uniforms = new HashMap<>();

    public EffectInstance(String name) {
        this.name = name;
    }

    public Uniform m_108952_(String uniform) {
        // Unknown names get a new uniform; Minecraft returns null.
        return uniforms.computeIfAbsent(uniform, u -> new Uniform());
    }

    public Uniform getUniform(String uniform) {
        return m_108952_(uniform);
    }

    public String m_108962_() {
        return name;
    }

    @Override
    public void close() {
    }
}
