// Stand-in for net.minecraft.world.phys.HitResult: members the mod calls, written from its calls.
package net.minecraft.world.phys;

/** What a ray or a swing hit: a location and a kind. */
public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 m_82450_() {
        return location;
    }

    public Vec3 getLocation() {
        return m_82450_();
    }

    public abstract HitResult.Type m_6662_();

    public HitResult.Type getType() {
        return m_6662_();
    }

    public double distanceTo(net.minecraft.world.entity.Entity e) {
        double dx = location.x - e.m_20185_(), dy = location.y - e.m_20186_(), dz = location.z - e.m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
