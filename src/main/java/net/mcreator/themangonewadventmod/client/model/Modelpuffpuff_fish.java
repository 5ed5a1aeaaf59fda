/*
 * Builds and draws a static, almost flat shape from one part. createBodyLayer stacks sixteen
 * boxes, all 1 unit deep at z −0.5, side by side in x. Their varied heights and offsets outline a
 * shape in the x–y plane. Render draws that single part with the caller's pose, light and colour.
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

public class Modelpuffpuff_fish<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modelpuffpuff_fish"),
			"main");
	public final ModelPart pufferfish;

	public Modelpuffpuff_fish(ModelPart root) {
		// Only createBodyLayer defines "pufferfish", so the root must come from that mesh.
		this.pufferfish = root.m_171324_("pufferfish");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The tallest column, 1 wide at x −0.5 and 14 high from y −13.75, ends at 0.25. With the
		// pivot at 23.75 it spans y 10 to 24, so the shape's lowest edge sits at 24. Pivot z 0.5
		// moves the 1-deep boxes to z 0..1.
		partdefinition.m_171599_("pufferfish",
				CubeListBuilder.m_171558_().m_171514_(12, 0).m_171488_(-0.5F, -13.75F, -0.5F, 1.0F, 14.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(0, 0)
						.m_171488_(0.5F, -12.75F, -0.5F, 2.0F, 13.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(6, 0)
						.m_171488_(-2.5F, -12.75F, -0.5F, 2.0F, 13.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(6, 14)
						.m_171488_(-5.5F, -12.75F, -0.5F, 1.0F, 11.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(10, 15)
						.m_171488_(2.5F, -11.75F, -0.5F, 1.0F, 11.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(0, 14)
						.m_171488_(-4.5F, -11.75F, -0.5F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(20, 8)
						.m_171488_(-6.5F, -11.75F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(14, 15)
						.m_171488_(3.5F, -10.75F, -0.5F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(16, 0)
						.m_171488_(5.5F, -8.75F, -0.5F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(16, 13)
						.m_171488_(-7.5F, -8.75F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(16, 5)
						.m_171488_(6.5F, -7.75F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(16, 8)
						.m_171488_(-6.5F, -7.75F, -0.5F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(20, 3)
						.m_171488_(6.5F, -5.75F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(20, 11)
						.m_171488_(5.5F, -3.75F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(20, 0)
						.m_171488_(3.5F, -2.75F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(20, 15)
						.m_171488_(-3.5F, -1.75F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 23.75F, 0.5F));

		// A 32×32 texture holds these boxes. For example, the 1×14×1 box at (12,0) spans u 12 to
		// 16, which is 2×(1+1), and v 0 to 15, which is depth 1 plus height 14.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * Empty, so the shape stays as built and is not moved per frame.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		pufferfish.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
