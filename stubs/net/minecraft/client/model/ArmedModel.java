// Stand-in for net.minecraft.client.model.ArmedModel: members the mod calls, written from its calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.HumanoidArm;

/** A model that can move the pose to a hand. */
public interface ArmedModel {
    void m_6002_(HumanoidArm arm, PoseStack poseStack);
}
