// Stand-in for net.minecraft.client.model.geom.builders.CubeDeformation: members the mod calls, written from its calls.
package net.minecraft.client.model.geom.builders;

/** How much a cube is grown on each axis. */
public class CubeDeformation {
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);
    public static final CubeDeformation NONE = f_171458_;
    final float growX;
    final float growY;
    final float growZ;

    public CubeDeformation(float grow) {
        this(grow, grow, grow);
    }

    public CubeDeformation(float growX, float growY, float growZ) {
        this.growX = growX;
        this.growY = growY;
        this.growZ = growZ;
    }

    public CubeDeformation m_171469_(float extra) {
        return new CubeDeformation(growX + extra, growY + extra, growZ + extra);
    }

    public CubeDeformation extend(float extra) {
        return m_171469_(extra);
    }
}
