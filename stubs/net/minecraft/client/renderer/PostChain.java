// Stand-in for net.minecraft.client.renderer.PostChain: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import com.google.gson.JsonSyntaxException;
import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/** A post-processing chain: its passes and named targets are kept (the mod reads them by reflection). */
public class PostChain implements AutoCloseable {
    private final RenderTarget f_110008_;
    private final List<PostPass> f_110009_ = new ArrayList<>();
    private final Map<String, RenderTarget> f_110010_ = new HashMap<>();
    private final String f_110015_;
    private float f_110016_;
    private int screenWidth;
    private int screenHeight;

    /**
     * Unlike Minecraft, no chain file is read from the location: only the screen target as
     * minecraft:main and a new swap target are registered, with no passes.
     */
    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget screenTarget, ResourceLocation location)
            throws IOException, JsonSyntaxException {
        this.f_110008_ = screenTarget;
        this.f_110015_ = location == null ? "" : location.toString();
        this.f_110010_.put("minecraft:main", screenTarget);
        this.f_110010_.put("swap", new RenderTarget());
    }

    public RenderTarget m_110036_(String name) {
        return f_110010_.get(name);
    }

    public PostPass m_110042_(String program, RenderTarget in, RenderTarget out) throws IOException {
        PostPass pass = new PostPass(program, in, out);
        f_110009_.add(pass);
        return pass;
    }

    public void m_110023_(float partialTick) {
        this.f_110016_ += partialTick;
        for (PostPass p : f_110009_) {
            p.m_110065_(f_110016_ / 20.0F);
        }
    }

    public void process(float partialTick) {
        m_110023_(partialTick);
    }

    /**
     * This only stores the size; Minecraft also resizes the chain's targets.
     */
    public void m_110025_(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public void resize(int width, int height) {
        m_110025_(width, height);
    }

    @Override
    public void close() {
        f_110009_.forEach(PostPass::close);
    }
}
