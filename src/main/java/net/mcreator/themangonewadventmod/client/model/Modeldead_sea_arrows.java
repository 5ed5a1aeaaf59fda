/*
 * Builds and draws a fixed projectile mesh made of two upright planes and a flat square for entity
 * rendering. createBodyLayer describes everything under one root child named "bow", and the
 * constructor fetches that child by the same name. Rendering draws that child alone, and the
 * animation hook is empty, so the built pose never changes.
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

public class Modeldead_sea_arrows<T extends Entity> extends EntityModel<T> {
	/**
	 * Identifies this geometry by the mod namespace, the path "modeldead_sea_arrows" and the layer
	 * name "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modeldead_sea_arrows"), "main");
	public final ModelPart bow;

	public Modeldead_sea_arrows(ModelPart root) {
		// This name has to stay equal to the part name given in createBodyLayer.
		this.bow = root.m_171324_("bow");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// An empty pivot at y = 24; with a child offset of -21.5, the planes pivot at 24 - 21.5 =
		// 2.5.
		PartDefinition bow = partdefinition.m_171599_("bow", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// A zero-width 16 x 5 plane, given a half turn about x and about -42.5 degrees (-0.7418
		// radians) of yaw. Its texture strip spans u 0 to 10, or 2*(0+5).
		bow.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.0F, -4.5F, -2.5F, 0.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -21.5F, 0.0F, 3.1416F, -0.7418F, 0.0F));

		// Two boxes share one builder here, so the upright plane and the 5 x 5 flat square take
		// the same pivot and the same -0.829 yaw and half turn about z; moving one of them means
		// splitting the builder.
		bow.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(10, 0).m_171488_(0.0F, -4.5F, -2.5F, 0.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(15, 0).m_171488_(-2.5F, -3.5F, -2.5F, 5.0F, 0.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -21.5F, 0.0F, 0.0F, -0.829F, 3.1416F));

		// The u,v offsets above are measured against a 64 x 64 texture.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Draws only the root child, which carries both children, and passes light, overlay and RGBA
	 * through unchanged.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
		bow.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
	}

	/**
	 * Left empty, so no entity state ever alters the pose.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
