// Stand-in for net.minecraft.client.model.ShulkerModel: members the mod calls, written from its calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.monster.Shulker;

/** The shulker model: base, lid and head. */
public class ShulkerModel<T extends Shulker> extends EntityModel<T> {
    private final ModelPart base;
    private final ModelPart lid;
    private final ModelPart head;

    public ShulkerModel(ModelPart root) {
        super(RenderType::m_110470_);
        this.base = root.m_171324_("base");
        this.lid = root.m_171324_("lid");
        this.head = root.m_171324_("head");
    }

    /**
     * Does nothing in this stub; the real model raises the lid and turns the head.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green,
            float blue, float alpha) {
        base.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha);
        lid.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha);
    }

    public ModelPart m_103743_() {
        return head;
    }
}
