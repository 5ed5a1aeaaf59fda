// Stand-in for net.minecraft.core.particles.DustColorTransitionOptions: members the mod calls, written from its calls.
package net.minecraft.core.particles;

import org.joml.Vector3f;

/** Dust particles fading from one colour to another. */
public class DustColorTransitionOptions extends DustParticleOptions {
    private final Vector3f toColor;
    public DustColorTransitionOptions(Vector3f from, Vector3f to, float scale) { super(from, scale); this.toColor = to; }
    @Override public ParticleType<?> m_6012_() { return ParticleTypes.DUST_COLOR_TRANSITION; }
    public Vector3f m_252838_() { return color; }
    public Vector3f getFromColor() { return color; }
    public Vector3f m_253222_() { return toColor; }
    public Vector3f getToColor() { return toColor; }
}
