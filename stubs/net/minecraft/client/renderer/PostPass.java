// Stand-in for net.minecraft.client.renderer.PostPass: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

/** One pass of a post chain: an effect from one target to another. */
public class PostPass implements AutoCloseable {
    private final EffectInstance effect;
    public final RenderTarget f_110053_;
    public final RenderTarget f_110054_;

    public PostPass(String name, RenderTarget in, RenderTarget out) {
        this.effect = new EffectInstance(name);
        this.f_110053_ = in;
        this.f_110054_ = out;
    }

    public EffectInstance m_110074_() {
        return effect;
    }

    public EffectInstance getEffect() {
        return m_110074_();
    }

    /**
     * Draws nothing, unlike Minecraft, which renders the effect into the output target.
     */
    public void m_110065_(float partialTick) {
    }

    @Override
    public void close() {
        effect.close();
    }
}
