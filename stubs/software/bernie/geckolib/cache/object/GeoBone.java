// Stand-in for software.bernie.geckolib.cache.object.GeoBone: a baked model bone: transform, pivot, children, cubes, visibility.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3d;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.state.BoneSnapshot;

public class GeoBone implements CoreGeoBone {
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private final List<GeoCube> cubes = new ArrayList<>();
    private BoneSnapshot initialSnapshot;
    private boolean hidden;
    private boolean childrenHidden;
    private float pivotX, pivotY, pivotZ;
    private float posX, posY, posZ;
    private float rotX, rotY, rotZ;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;
    private final Vector3d worldPosition = new Vector3d();

    public GeoBone(GeoBone parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override public String getName() { return name; }
    @Override public GeoBone getParent() { return parent; }
    @Override public float getRotX() { return rotX; }
    @Override public float getRotY() { return rotY; }
    @Override public float getRotZ() { return rotZ; }
    @Override public float getPosX() { return posX; }
    @Override public float getPosY() { return posY; }
    @Override public float getPosZ() { return posZ; }
    @Override public float getScaleX() { return scaleX; }
    @Override public float getScaleY() { return scaleY; }
    @Override public float getScaleZ() { return scaleZ; }
    /**
     * The rotation, position and scale setters here only store the value. GeckoLib's also mark the
     * bone's rotation, position or scale as changed.
     */
    @Override public void setRotX(float value) { rotX = value; }
    @Override public void setRotY(float value) { rotY = value; }
    @Override public void setRotZ(float value) { rotZ = value; }
    @Override public void setPosX(float value) { posX = value; }
    @Override public void setPosY(float value) { posY = value; }
    @Override public void setPosZ(float value) { posZ = value; }
    @Override public void setScaleX(float value) { scaleX = value; }
    @Override public void setScaleY(float value) { scaleY = value; }
    @Override public void setScaleZ(float value) { scaleZ = value; }
    @Override public float getPivotX() { return pivotX; }
    @Override public float getPivotY() { return pivotY; }
    @Override public float getPivotZ() { return pivotZ; }
    public void setPivotX(float value) { pivotX = value; }
    public void setPivotY(float value) { pivotY = value; }
    public void setPivotZ(float value) { pivotZ = value; }
    @Override public boolean isHidden() { return hidden; }
    @Override public void setHidden(boolean hidden) { this.hidden = hidden; setChildrenHidden(hidden); }
    @Override public void setChildrenHidden(boolean hideChildren) { childrenHidden = hideChildren; }
    @Override public boolean isHidingChildren() { return childrenHidden; }

    @Override
    public BoneSnapshot getInitialSnapshot() {
        // Made on first request here. GeckoLib returns null until saveInitialSnapshot has run.
        if (initialSnapshot == null) {
            initialSnapshot = new BoneSnapshot(this);
        }
        return initialSnapshot;
    }

    /**
     * Overwrites the snapshot on every call here. GeckoLib keeps the first one it saved.
     */
    public void saveInitialSnapshot() {
        initialSnapshot = new BoneSnapshot(this);
    }

    @Override public List<GeoBone> getChildBones() { return children; }
    public List<GeoCube> getCubes() { return cubes; }

    /** Where this bone was last rendered in the world (updated by the renderer; origin here). */
    public Vector3d getWorldPosition() { return worldPosition; }

    public void setWorldPosition(double x, double y, double z) {
        worldPosition.set(x, y, z);
    }
}
