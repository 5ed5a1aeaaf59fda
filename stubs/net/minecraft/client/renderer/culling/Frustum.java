// Stand-in for net.minecraft.client.renderer.culling.Frustum: members the mod calls, written from its calls.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

/** The view frustum; with no camera here everything counts as visible. */
public class Frustum {
    /**
     * Always true here; Minecraft tests the box against the frustum planes.
     */
    public boolean m_113029_(AABB box) {
        return true;
    }

    public boolean isVisible(AABB box) {
        return m_113029_(box);
    }

    public void m_113002_(double x, double y, double z) {
    }

    public void prepare(double x, double y, double z) {
        m_113002_(x, y, z);
    }
}
