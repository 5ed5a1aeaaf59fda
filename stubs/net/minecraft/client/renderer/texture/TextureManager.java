// Stand-in for net.minecraft.client.renderer.texture.TextureManager: members the mod calls, written from its calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/** Registered textures by location (kept; nothing is uploaded). */
public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();
    private final Map<String, Integer> prefixes = new HashMap<>();

    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        // Unlike the game, this stub does not load the texture before storing it.
        AbstractTexture old = textures.put(location, texture);
        if (old != null && old != texture) {
            old.close();
        }
    }

    public void register(ResourceLocation location, AbstractTexture texture) {
        m_118495_(location, texture);
    }

    public ResourceLocation m_118490_(String prefix, DynamicTexture texture) {
        int n = prefixes.merge(prefix, 1, Integer::sum);
        ResourceLocation location = new ResourceLocation("minecraft", "dynamic/" + prefix + "_" + n);
        m_118495_(location, texture);
        return location;
    }

    public ResourceLocation register(String prefix, DynamicTexture texture) {
        return m_118490_(prefix, texture);
    }

    public AbstractTexture m_118506_(ResourceLocation location) {
        // An unregistered location gives null here, whereas the game creates, registers and
        // returns a texture loaded from that path.
        return textures.get(location);
    }

    public AbstractTexture getTexture(ResourceLocation location) {
        return m_118506_(location);
    }

    public void m_118513_(ResourceLocation location) {
        AbstractTexture t = textures.remove(location);
        if (t != null) {
            t.close();
        }
    }

    public void release(ResourceLocation location) {
        m_118513_(location);
    }
}
