/*
 * Builds and draws a static spear. createBodyLayer makes an empty "spear" pivot at y 24 holding
 * one child. That child's boxes form a 24-long shaft, crossed flat planes near one end and a small
 * plane further along, all turned upright by a single rotation. Render draws the spear part with
 * the caller's pose, light and colour.
 */
package net.mcreator.themangonewadventmod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Modelmango_swamp_spear<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modelmango_swamp_spear"),
			"main");
	public final ModelPart spear;

	public Modelmango_swamp_spear(ModelPart root) {
		// Needs a root baked from createBodyLayer's mesh, the only place "spear" is defined.
		this.spear = root.m_171324_("spear");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition spear = partdefinition.m_171599_("spear", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The child pivot is −10 from the spear pivot, so it sits at y 14. A −1.5708 (−π/2)
		// rotation about x swings the z-long shaft (z −12.5415 to 11.4585) onto the y axis. The
		// 0-size boxes are flat planes.
		spear.m_171599_("cube_r4_r1",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -0.5168F, -12.5415F, 1.0F, 1.0F, 24.0F, new CubeDeformation(0.0F)).m_171514_(15, 55)
						.m_171488_(-2.5F, -0.0168F, -14.5415F, 5.0F, 0.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(42, 52)
						.m_171488_(0.0F, -2.5168F, -16.5415F, 0.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)).m_171514_(0, 21)
						.m_171488_(0.0F, 0.4832F, -9.5415F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -10.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Empty, so the spear never animates.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		spear.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
