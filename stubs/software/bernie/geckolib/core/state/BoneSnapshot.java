// Stand-in for software.bernie.geckolib.core.state.BoneSnapshot: a bone's rotation, offset and scale at one moment.
package software.bernie.geckolib.core.state;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class BoneSnapshot {
    private final CoreGeoBone bone;
    private float rotX, rotY, rotZ;
    private float offsetX, offsetY, offsetZ;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;

    public BoneSnapshot(CoreGeoBone bone) {
        this.bone = bone;
        // A null bone gives zeros and unit scale here; GeckoLib would throw.
        if (bone != null) {
            rotX = bone.getRotX(); rotY = bone.getRotY(); rotZ = bone.getRotZ();
            offsetX = bone.getPosX(); offsetY = bone.getPosY(); offsetZ = bone.getPosZ();
            scaleX = bone.getScaleX(); scaleY = bone.getScaleY(); scaleZ = bone.getScaleZ();
        }
    }

    public CoreGeoBone getBone() { return bone; }
    public float getRotX() { return rotX; }
    public float getRotY() { return rotY; }
    public float getRotZ() { return rotZ; }
    public float getOffsetX() { return offsetX; }
    public float getOffsetY() { return offsetY; }
    public float getOffsetZ() { return offsetZ; }
    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public float getScaleZ() { return scaleZ; }
}
