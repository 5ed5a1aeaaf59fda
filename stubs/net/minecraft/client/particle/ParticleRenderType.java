// Stand-in for net.minecraft.client.particle.ParticleRenderType: members the mod calls, written from its calls.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;
import net.minecraft.client.renderer.texture.TextureManager;

/** How a group of particles is drawn; only the identities matter here. */
public interface ParticleRenderType {
    ParticleRenderType f_107430_ = named("PARTICLE_SHEET_OPAQUE");
    ParticleRenderType f_107431_ = named("PARTICLE_SHEET_TRANSLUCENT");
    ParticleRenderType f_107432_ = named("PARTICLE_SHEET_LIT");
    ParticleRenderType f_107433_ = named("CUSTOM");
    ParticleRenderType f_107434_ = named("NO_RENDER");

    void m_6505_(BufferBuilder builder, TextureManager textures);

    void m_6294_(Tesselator tesselator);

    private static ParticleRenderType named(String name) {
        // Begin and end do nothing here; Minecraft's sheet types set render state, bind the
        // particle atlas and start the buffer, and end by drawing it.
        return new ParticleRenderType() {
            @Override
            public void m_6505_(BufferBuilder builder, TextureManager textures) {
            }

            @Override
            public void m_6294_(Tesselator tesselator) {
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }
}
