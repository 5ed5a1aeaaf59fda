/*
 * Builds and draws one static, flat slash shape. createBodyLayer makes a single "main" part
 * holding two 0-width planes 0.1 apart in x, each 18 high and 26 deep, on the same texture spot.
 * Render draws only that part.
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

public class Modelking_mango_slash<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modelking_mango_slash"),
			"main");
	public final ModelPart main;

	public Modelking_mango_slash(ModelPart root) {
		// Finds "main" only when the root comes from createBodyLayer's mesh.
		this.main = root.m_171324_("main");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Each box runs y −17.95 to 0.05 around a pivot at 22.95, so in model space it spans y 5.0
		// to 23.0. Its z range of −13 to 13, shifted by 1, gives −12 to 14.
		partdefinition.m_171599_("main",
				CubeListBuilder.m_171558_().m_171514_(4, -15).m_171488_(-0.1F, -17.95F, -13.0F, 0.0F, 18.0F, 26.0F, new CubeDeformation(0.0F)).m_171514_(4, -15)
						.m_171488_(0.0F, -17.95F, -13.0F, 0.0F, 18.0F, 26.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 22.95F, 1.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Empty, so the shape never animates and keeps the pose built above.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
