// Stand-in for net.minecraft.client.Camera: members the mod calls, written from its calls.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** The render camera: position, yaw/pitch and the derived axes (real math, plain state). */
public class Camera {
    private Vec3 f_90552_ = Vec3.f_82478_;
    private float xRot;
    private float yRot;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0.0F, 0.0F, 1.0F);
    private final Vector3f up = new Vector3f(0.0F, 1.0F, 0.0F);
    private final Vector3f left = new Vector3f(1.0F, 0.0F, 0.0F);
    private Entity entity;
    private boolean detached;

    /**
     * Only the entity and detached flag are stored, and the level, mirror and partial tick are
     * ignored. Minecraft's Camera.setup also takes position and rotation from the entity and pulls
     * a detached camera back, so here both stay as last set.
     */
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean mirror, float partialTick) {
        this.entity = entity;
        this.detached = detached;
    }

    protected void m_90572_(float yRot, float xRot) {
        this.xRot = xRot;
        this.yRot = yRot;
        rotation.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0.0F);
        forwards.set(0.0F, 0.0F, 1.0F).rotate(rotation);
        up.set(0.0F, 1.0F, 0.0F).rotate(rotation);
        left.set(1.0F, 0.0F, 0.0F).rotate(rotation);
    }

    protected void setRotation(float yRot, float xRot) {
        m_90572_(yRot, xRot);
    }

    protected void m_90584_(double x, double y, double z) {
        this.f_90552_ = new Vec3(x, y, z);
    }

    public Vec3 m_90583_() {
        return f_90552_;
    }

    public Vec3 getPosition() {
        return m_90583_();
    }

    public float m_90589_() {
        return xRot;
    }

    public float getXRot() {
        return m_90589_();
    }

    public float m_90590_() {
        return yRot;
    }

    public float getYRot() {
        return m_90590_();
    }

    public Quaternionf m_253121_() {
        return rotation;
    }

    public Quaternionf rotation() {
        return m_253121_();
    }

    public Vector3f m_253058_() {
        return forwards;
    }

    public Vector3f m_253028_() {
        return up;
    }

    public Vector3f m_252775_() {
        return left;
    }

    public Entity m_90592_() {
        return entity;
    }

    public Entity getEntity() {
        return m_90592_();
    }

    public boolean m_90594_() {
        return detached;
    }

    public boolean m_90593_() {
        return entity != null;
    }

}
