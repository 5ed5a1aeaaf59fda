// Stand-in for net.minecraft.client.renderer.texture.TextureAtlas: members the mod calls, written from its calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** A stitched sprite atlas; only the atlas ids are used. */
public class TextureAtlas extends AbstractTexture {
    public static final ResourceLocation f_118259_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    public static final ResourceLocation LOCATION_BLOCKS = f_118259_;
    private final ResourceLocation location;

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
    }

}
