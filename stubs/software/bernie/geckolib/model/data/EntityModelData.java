// Stand-in for software.bernie.geckolib.model.data.EntityModelData: head angles and flags of an entity being rendered.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
