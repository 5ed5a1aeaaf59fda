/*
 * Builds and draws a static multi-box model from two top-level parts. createBodyLayer puts most
 * boxes in "body", pivoted at the origin, and adds one rotated plane under it. It puts one more
 * small box in "bb_main", pivoted at y 24. The constructor keeps both parts, and render draws body
 * first, then bb_main, with the same pose, light and colour.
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

public class Modelmango_medi_box<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modelmango_medi_box"), "main");
	public final ModelPart body;
	public final ModelPart bb_main;

	public Modelmango_medi_box(ModelPart root) {
		// Both children must exist in the baked root, so the root has to come from this class's
		// createBodyLayer.
		this.body = root.m_171324_("body");
		this.bb_main = root.m_171324_("bb_main");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The 8×12×4 torso box appears three times: plain at texture (16,16), then at (16,32)
		// inflated by 0.45 and by 0.25 per side. The larger copies therefore wrap the base box as
		// layers.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(40, 16).m_171488_(-4.0F, 0.0F, 2.0F, 8.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(86, 21)
				.m_171488_(-4.0F, 1.0F, 1.0F, 8.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(54, 13).m_171488_(-1.5F, 3.5F, 6.05F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(64, 16).m_171488_(4.1F, 1.5F, 2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(68, 13).m_171488_(5.1F, 8.5F, 3.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(69, 9).m_171488_(5.1F, 10.0F, 3.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(75, 9).m_171488_(7.1F, 10.0F, 3.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(76, 13).m_171488_(8.1F, 9.5F, 3.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(74, 12).m_171488_(5.6F, 9.5F, 3.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.2F))
				.m_171514_(80, 16).m_171488_(4.1F, 5.0F, 2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.05F)).m_171514_(41, 50).m_171488_(-5.0F, 3.0F, 2.0F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(51, 51).m_171488_(-6.0F, 3.5F, 2.5F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171514_(42, 38).m_171488_(-4.0F, 7.8F, 2.0F, 8.0F, 1.0F, 4.0F, new CubeDeformation(0.05F))
				.m_171514_(41, 31).m_171488_(-4.5F, 9.5F, 1.5F, 9.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(69, 33).m_171488_(-4.0F, 11.5F, 2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(41, 43).m_171488_(-4.5F, -0.5F, 1.5F, 9.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(64, 27).m_171488_(1.0F, -3.5F, 3.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(64, 27).m_171488_(-3.0F, -3.5F, 3.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(77, 24).m_171488_(-3.5F, -3.0F, 2.5F, 3.0F, 0.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(77, 24).m_171488_(0.5F, -3.0F, 2.5F, 3.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)).m_171514_(72, 27).m_171488_(1.0F, -2.5F, 3.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.1F))
				.m_171514_(16, 32).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.45F)).m_171514_(85, 31).m_171488_(-4.5F, 8.0F, -2.5F, 9.0F, 2.0F, 5.0F, new CubeDeformation(0.05F))
				.m_171514_(16, 32).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Rotation −0.7854 is −π/4 radians, a 45° turn about y, applied to a 4×8 flat plane that
		// pivots at (2, 11.5, 4) in body space.
		body.m_171599_("Body_r1",
				CubeListBuilder.m_171558_().m_171514_(69, 42).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.0F, 11.5F, 4.0F, 0.0F, -0.7854F, 0.0F));

		// Offset 24 plus box y −26.5 puts this 2×2×2 cube at y −2.5. That is the same height and
		// texture (72,27) as body's cube at x 1, but this one sits at x −3.
		partdefinition.m_171599_("bb_main", CubeListBuilder.m_171558_().m_171514_(72, 27).m_171488_(-3.0F, -26.5F, 3.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.1F)),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// A 128 texture is needed because a box's unwrapped UV is 2×(width+depth) wide. The 8×9×1
		// box at u 86 therefore reaches 86+2×(8+1)=104, past 64.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Both parts get the same arguments and neither is transformed here, so each is placed only by
	 * its own pivot.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bb_main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
