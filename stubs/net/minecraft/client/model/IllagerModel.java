// Stand-in for net.minecraft.client.model.IllagerModel: members the mod calls, written from its calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.AbstractIllager;

/** The illager model: crossed arms or two single arms. */
public class IllagerModel<T extends AbstractIllager> extends HierarchicalModel<T> implements ArmedModel, HeadedModel {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart arms;
    private final ModelPart leftArm;
    private final ModelPart rightArm;

    public IllagerModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.arms = root.m_171324_("arms");
        this.leftArm = root.m_171324_("left_arm");
        this.rightArm = root.m_171324_("right_arm");
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public ModelPart m_5585_() {
        return head;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only the head turns in this stub, while Minecraft's IllagerModel also animates the limbs
        // and switches between showing the crossed arms and the single arms.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
    }

    @Override
    public void m_6002_(net.minecraft.world.entity.HumanoidArm arm, com.mojang.blaze3d.vertex.PoseStack poseStack) {
        (arm == net.minecraft.world.entity.HumanoidArm.LEFT ? leftArm : rightArm).m_104299_(poseStack);
    }
}
