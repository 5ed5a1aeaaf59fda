/*
 * Builds and draws a fixed three-plane projectile mesh for entity rendering. createBodyLayer
 * describes the geometry under a single root child named "bow", and the constructor pulls that
 * same child back out of the root part it is given. Drawing goes through that one child, and the
 * animation hook is empty, so the pose set up in createBodyLayer is the pose that gets drawn.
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

public class Modelamethyst_bolts<T extends Entity> extends EntityModel<T> {
	/**
	 * Identifies this geometry by the mod namespace, the path "modelamethyst_bolts" and the layer
	 * name "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modelamethyst_bolts"), "main");
	public final ModelPart bow;

	public Modelamethyst_bolts(ModelPart root) {
		// Looks up the child by the string "bow", so renaming the part in createBodyLayer means
		// changing this string as well.
		this.bow = root.m_171324_("bow");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Holds no boxes of its own and is pivoted at y = 24, so the child offsets below are
		// relative to it; -21.5, for example, puts a child's pivot at 24 - 21.5 = 2.5.
		PartDefinition bow = partdefinition.m_171599_("bow", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// A width of zero makes this a flat 16 x 5 plane. Rotations are in radians: 3.1416 about x
		// is a half turn, and -0.7418 about y is roughly -42.5 degrees. Its texture strip is
		// 2*(0+5) = 10 wide starting at u = 0, which is why the next plane starts at u = 10.
		bow.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.0F, -4.5F, -2.5F, 0.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -21.5F, 0.0F, 3.1416F, -0.7418F, 0.0F));

		// Uses the same plane size and pivot as cube_r1, but a yaw of -0.829 (about -47.5 degrees)
		// and a half turn about z instead of x.
		bow.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(10, 0).m_171488_(0.0F, -4.5F, -2.5F, 0.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -21.5F, 0.0F, 0.0F, -0.829F, 3.1416F));

		// A height of zero gives a flat 5 x 5 square, pivoted 5 units above the two upright planes
		// (-26.5 against -21.5).
		bow.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(15, 0).m_171488_(-2.5F, -3.5F, -2.5F, 5.0F, 0.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -26.5F, 0.0F, 0.0F, -0.829F, 3.1416F));

		// 64 x 64 is the texture size that the u,v offsets above are measured against.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Draws only the root child; the three planes come with it because they were added under it,
	 * and the light, overlay and RGBA values pass through unchanged.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
		bow.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
	}

	/**
	 * Left empty, so entity motion, age and head angles never change this model's pose.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
