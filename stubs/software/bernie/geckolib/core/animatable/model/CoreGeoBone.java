// Stand-in for software.bernie.geckolib.core.animatable.model.CoreGeoBone: a model bone's transform, as animations see it.
package software.bernie.geckolib.core.animatable.model;

import java.util.List;
import software.bernie.geckolib.core.state.BoneSnapshot;

/**
 * Unlike GeckoLib's CoreGeoBone, this stub declares no change-marking or snapshot-saving methods.
 */
public interface CoreGeoBone {
    String getName();
    CoreGeoBone getParent();
    float getRotX();
    float getRotY();
    float getRotZ();
    float getPosX();
    float getPosY();
    float getPosZ();
    float getScaleX();
    float getScaleY();
    float getScaleZ();
    void setRotX(float value);
    void setRotY(float value);
    void setRotZ(float value);
    void setPosX(float value);
    void setPosY(float value);
    void setPosZ(float value);
    void setScaleX(float value);
    void setScaleY(float value);
    void setScaleZ(float value);
    float getPivotX();
    float getPivotY();
    float getPivotZ();
    boolean isHidden();
    void setHidden(boolean hidden);
    void setChildrenHidden(boolean hideChildren);
    boolean isHidingChildren();
    BoneSnapshot getInitialSnapshot();
    List<? extends CoreGeoBone> getChildBones();

    default void updateRotation(float x, float y, float z) {
        setRotX(x);
        setRotY(y);
        setRotZ(z);
    }

    default void updatePosition(float x, float y, float z) {
        setPosX(x);
        setPosY(y);
        setPosZ(z);
    }

    default void updateScale(float x, float y, float z) {
        setScaleX(x);
        setScaleY(y);
        setScaleZ(z);
    }
}
