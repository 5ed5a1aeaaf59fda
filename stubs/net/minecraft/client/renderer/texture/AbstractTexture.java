// Stand-in for net.minecraft.client.renderer.texture.AbstractTexture: members the mod calls, written from its calls.
package net.minecraft.client.renderer.texture;

/** A GPU texture; none is uploaded here. */
public abstract class AbstractTexture implements AutoCloseable {
    /**
     * Always 0; Minecraft generates one.
     */
    public int m_117963_() {
        return 0;
    }

    public int getId() {
        return m_117963_();
    }

    @Override
    public void close() {
    }
}
