/*
 * Builds and draws a fixed projectile mesh of two crossed upright planes and a flat square for
 * entity rendering. Everything lives under one root child named "bow", which the constructor looks
 * up by that name. Rendering draws only that child, and the animation hook does nothing, so the
 * pose from createBodyLayer is final.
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

public class Modelhead_shot_arrow<T extends Entity> extends EntityModel<T> {
	/**
	 * Identifies this geometry by the mod namespace, the path "modelhead_shot_arrow" and the layer
	 * name "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modelhead_shot_arrow"), "main");
	public final ModelPart bow;

	public Modelhead_shot_arrow(ModelPart root) {
		// This string must stay equal to the top-level part name in createBodyLayer.
		this.bow = root.m_171324_("bow");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// An empty pivot at y = 24; a child offset of -20.5 gives a pivot at 24 - 20.5 = 3.5.
		PartDefinition bow = partdefinition.m_171599_("bow", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// A zero-width plane, 18 tall and 7 deep. Its texture strip is 2*(0+7) = 14 wide, which is
		// why the next plane starts at u = 14.
		bow.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.0F, -5.5F, -3.5F, 0.0F, 18.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -20.5F, 0.0F, 3.1416F, -0.7418F, 0.0F));

		// The upright plane and the 7 x 7 flat square share this builder, so both take the same
		// pivot and the same -0.829 yaw and half turn about z.
		bow.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(14, 0).m_171488_(0.0F, -5.5F, -3.5F, 0.0F, 18.0F, 7.0F, new CubeDeformation(0.0F)).m_171514_(12, 0).m_171488_(-3.5F, -3.5F, -3.5F, 7.0F, 0.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -20.5F, 0.0F, 0.0F, -0.829F, 3.1416F));

		// The u,v offsets above are read against a 64 x 64 texture.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Draws the root child with both of its children, passing light, overlay and RGBA through as
	 * given.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
		bow.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
	}

	/**
	 * Empty, so the model never reacts to entity state.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
