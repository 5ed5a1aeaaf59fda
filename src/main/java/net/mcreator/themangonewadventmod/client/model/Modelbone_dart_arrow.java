/*
 * Builds and draws a fixed three-plane dart mesh for entity rendering. createBodyLayer describes
 * the geometry under a single root child named "arrow", and the constructor fetches that child by
 * the same name from the root part it is given. Rendering forwards to that child alone, and the
 * animation hook does nothing, so what is drawn is always the pose built here.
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

public class Modelbone_dart_arrow<T extends Entity> extends EntityModel<T> {
	/**
	 * Identifies this geometry by the mod namespace, the path "modelbone_dart_arrow" and the layer
	 * name "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modelbone_dart_arrow"), "main");
	public final ModelPart arrow;

	public Modelbone_dart_arrow(ModelPart root) {
		// The string must match the top-level part name used in createBodyLayer.
		this.arrow = root.m_171324_("arrow");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// An empty pivot at y = 24; the child offsets are relative to it, so -16.5 places the
		// upright planes' pivot at 24 - 16.5 = 7.5.
		PartDefinition arrow = partdefinition.m_171599_("arrow", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// A zero-width 16 x 5 plane, turned a half turn about x and -0.7418 radians (about -42.5
		// degrees) about y. Its texture strip is 2*(0+5) = 10 wide, so the next plane starts at u
		// = 10.
		arrow.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.0F, -4.5F, -2.5F, 0.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -16.5F, 0.0F, 3.1416F, -0.7418F, 0.0F));

		// The same plane size and pivot, but with a -0.829 radian yaw and a half turn about z.
		arrow.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(10, 0).m_171488_(0.0F, -4.5F, -2.5F, 0.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -16.5F, 0.0F, 0.0F, -0.829F, 3.1416F));

		// Unlike the upright planes, this 5 x 5 square has a y origin of 0, so it lies flat
		// exactly at its pivot, at 24 - 18.5 = 5.5.
		arrow.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(15, 0).m_171488_(-2.5F, 0.0F, -2.5F, 5.0F, 0.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -18.5F, 0.0F, 0.0F, -0.829F, 3.1416F));

		// The texture is 64 x 64, and the u,v offsets are read against it.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Draws only the root child; its three planes render as part of it, and the caller's light,
	 * overlay and colour are forwarded as given.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
		arrow.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
	}

	/**
	 * Empty, so the model keeps the pose from createBodyLayer whatever the entity does.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
