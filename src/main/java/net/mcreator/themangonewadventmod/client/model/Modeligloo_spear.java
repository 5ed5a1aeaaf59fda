/*
 * Builds and draws a static spear mesh. createBodyLayer describes an empty "spear" pivot with two
 * rotated child groups of boxes and flat planes on a 64×64 texture. The constructor takes the
 * baked root of that layer and keeps the "spear" part. Render draws that part and its children
 * with the caller's pose, light, overlay and colour.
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

public class Modeligloo_spear<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modeligloo_spear"), "main");
	public final ModelPart spear;

	public Modeligloo_spear(ModelPart root) {
		// The root must be baked from createBodyLayer's mesh, or this lookup of "spear" finds no
		// child to return.
		this.spear = root.m_171324_("spear");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Offset y 24 sets the pivot at the model's base, and both children place their boxes
		// relative to this point.
		PartDefinition spear = partdefinition.m_171599_("spear", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// Rotation 1.5708 is π/2 radians, a 90° turn about both y and z, which turns the 22-long
		// shaft box (z −4.5 to 17.5) off the z axis. Boxes with a 0 size are single flat planes.
		spear.m_171599_("R_arm_r1", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171488_(0.0F, 1.0F, 1.5F, 0.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(-0.5F, 0.0F, -4.5F, 1.0F, 1.0F, 22.0F, new CubeDeformation(0.0F)).m_171514_(18, 31).m_171488_(-0.5F, 0.0F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.2F))
				.m_171514_(10, 31).m_171488_(0.0F, -6.0F, -1.5F, 0.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -16.5F, 0.0F, 0.0F, 1.5708F, 1.5708F));

		// Uses the same rotation as R_arm_r1 but sits 2 units further along y (−14.5 against
		// −16.5), so its two crossed planes line up with the same shaft.
		spear.m_171599_("R_arm_r2", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-2.5F, 0.5F, -11.5F, 5.0F, 0.0F, 8.0F, new CubeDeformation(0.0F))
				.m_171514_(26, 23).m_171488_(0.0F, -2.0F, -11.5F, 0.0F, 5.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -14.5F, 0.0F, 0.0F, 1.5708F, 1.5708F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Empty, so nothing moves per frame and the spear keeps the pose set in createBodyLayer.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		spear.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
