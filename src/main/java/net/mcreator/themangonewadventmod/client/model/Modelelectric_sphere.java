/*
 * Builds and draws a fixed mesh of two nested cubes with six flat planes fanned out around them,
 * for entity rendering. createBodyLayer puts the cubes directly on a root child named
 * "electric_sphere" and attaches the planes to it as children, each with its own pivot and
 * rotation. The constructor fetches that child by name, rendering draws it alone, and the
 * animation hook is empty, so the shape is the one built here.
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

public class Modelelectric_sphere<T extends Entity> extends EntityModel<T> {
	/**
	 * Identifies this geometry by the mod namespace, the path "modelelectric_sphere" and the layer
	 * name "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modelelectric_sphere"), "main");
	public final ModelPart electric_sphere;

	public Modelelectric_sphere(ModelPart root) {
		// The name must match the root child defined in createBodyLayer.
		this.electric_sphere = root.m_171324_("electric_sphere");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Both cubes are centred on the pivot (an origin of -3.5 for size 7, and -3 for size 6),
		// so the 6-unit cube sits wholly inside the 7-unit one. The outer cube's texture block is
		// 7+7 = 14 tall, which is why the inner cube's texture starts at v = 14.
		PartDefinition electric_sphere = partdefinition.m_171599_("electric_sphere", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.5F, -3.5F, -3.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)).m_171514_(0, 14).m_171488_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// An 11 x 10 flat plane, offset 3 units left and forward from the centre and tilted about
		// all three axes (radians).
		electric_sphere.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(42, 36).m_171488_(-10.0F, -3.5F, 0.0F, 11.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, 2.5F, 3.0F, -0.6353F, 0.5747F, -0.9355F));

		// A 9 x 11 plane in the y-z direction, pivoted 2 units forward and tipped 0.5672 radians
		// (about 32.5 degrees) about x.
		electric_sphere.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(34, 35).m_171488_(0.0F, -5.0F, 0.0F, 0.0F, 9.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 2.0F, 0.5672F, 0.0F, 0.0F));

		// Its box extends upward from the pivot (y from -9 to 0), and the pivot is set 2 units to
		// the side of centre.
		electric_sphere.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(42, 55).m_171488_(0.0F, -9.0F, 0.0F, 11.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, 0.0F, 0.0F, -0.1572F, -0.3614F, 0.4215F));

		// The longest planes (17 deep) extend backward from their pivots, reaching well past the
		// 7-unit core.
		electric_sphere.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(0.0F, -8.0F, -17.0F, 0.0F, 8.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.5F, 1.5F, -2.5F, -0.7854F, 1.0908F, -0.0436F));

		// This is the largest plane, at 15 x 17, pivoted 5.5 below the centre so that it reaches
		// up through the core.
		electric_sphere.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(0.0F, -15.0F, -17.0F, 0.0F, 15.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 5.5F, -1.0F, 0.6545F, -0.9599F, 0.0F));

		// The extra builder calls on either side of this box apply only to this plane's texture
		// mapping, not to the part's pose.
		electric_sphere.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(42, -11).m_171480_().m_171488_(0.0F, -10.0F, -11.0F, 0.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.5F, 4.5F, 0.0F, 0.9546F, 0.504F, 0.1483F));

		// The u,v offsets are measured against a 64 x 64 texture.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Draws the root child, which brings the six planes along with it, and forwards the caller's
	 * light, overlay and colour.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
		electric_sphere.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
	}

	/**
	 * Empty, so none of the entity's motion or angles affects the mesh.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
