/*
 * Entity model whose single "bow" part holds two flat cube groups, each rotated about a pivot 21.5
 * units above the part's own offset. The static createBodyLayer describes this geometry on a 64 by
 * 64 texture, and the constructor takes the part of the same name out of the root it is given.
 * Rendering passes every argument straight to that part. The animation hook is empty, so the pose
 * set in createBodyLayer is the only pose the model ever has.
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

public class Modelsea_arrows<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("the_mango_new_advent_mod", "modelsea_arrows"), "main");
	public final ModelPart bow;

	public Modelsea_arrows(ModelPart root) {
		// The string must match the child name registered in createBodyLayer for the lookup to
		// find this part.
		this.bow = root.m_171324_("bow");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The parent part has no cubes of its own; it only supplies the offset that both rotated
		// children are placed from.
		PartDefinition bow = partdefinition.m_171599_("bow", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// Zero width in x makes this cube a flat 16 by 5 plane; 3.1416 is half a turn, which flips
		// it before the -0.7418 turn is applied.
		bow.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.0F, -4.5F, -2.5F, 0.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -21.5F, 0.0F, 3.1416F, -0.7418F, 0.0F));

		bow.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(10, 0).m_171488_(0.0F, -4.5F, -2.5F, 0.0F, 16.0F, 5.0F, new CubeDeformation(0.0F))
						.m_171514_(15, 0).m_171488_(-2.5F, -3.5F, -2.5F, 5.0F, 0.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -21.5F, 0.0F, 0.0F, -0.829F, 3.1416F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green,
			float blue, float alpha) {
		bow.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
