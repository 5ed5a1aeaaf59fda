// Stand-in for net.minecraft.world.entity.EntityDimensions: members the mod calls, written from its calls.
package net.minecraft.world.entity;

/** Width and height of an entity's box; fixed ones do not scale. */
public class EntityDimensions {
    public final float f_20377_;   // width
    public final float f_20378_;   // height
    public final boolean f_20379_; // fixed
    public final float width;
    public final float height;
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.f_20377_ = width;
        this.f_20378_ = height;
        this.f_20379_ = fixed;
        this.width = width;
        this.height = height;
        this.fixed = fixed;
    }

    public static EntityDimensions m_20395_(float w, float h) { return new EntityDimensions(w, h, false); }
    public static EntityDimensions scalable(float w, float h) { return m_20395_(w, h); }
    public static EntityDimensions m_20398_(float w, float h) { return new EntityDimensions(w, h, true); }
    public static EntityDimensions fixed(float w, float h) { return m_20398_(w, h); }

    public EntityDimensions m_20388_(float factor) { return m_20390_(factor, factor); }
    public EntityDimensions scale(float factor) { return m_20388_(factor); }
    public EntityDimensions m_20390_(float fw, float fh) {
        if (f_20379_ || (fw == 1.0F && fh == 1.0F)) return this;
        return m_20395_(f_20377_ * fw, f_20378_ * fh);
    }
    public EntityDimensions scale(float fw, float fh) { return m_20390_(fw, fh); }

    public net.minecraft.world.phys.AABB m_20393_(double x, double y, double z) {
        float w = f_20377_ / 2.0F;
        return new net.minecraft.world.phys.AABB(x - w, y, z - w, x + w, y + f_20378_, z + w);
    }

    @Override
    public String toString() { return "EntityDimensions w=" + f_20377_ + ", h=" + f_20378_ + ", fixed=" + f_20379_; }
}
