/*
 * Builds and draws a fixed hook mesh for entity rendering: a thin central shaft surrounded by four
 * flat fins, with a smaller set of diagonal fins near the top. The shaft and main fins are boxes
 * on the root child "hook", and the diagonal pair is a child part rotated 45 degrees. The
 * constructor fetches "hook" by name, rendering draws it alone, and the animation hook is empty.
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

public class Modelhook_projectile<T extends Entity> extends EntityModel<T> {
	/**
	 * Identifies this geometry by the mod namespace, the path "modelhook_projectile" and the layer
	 * name "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modelhook_projectile"), "main");
	public final ModelPart hook;

	public Modelhook_projectile(ModelPart root) {
		// The name must match the root child created in createBodyLayer.
		this.hook = root.m_171324_("hook");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The four 6 x 10 fins start 0.5 from the centre line on +x, -x, +z and -z, leaving a
		// 1-wide gap for the 1 x 1 shaft. The fins span y -28 to -18; the shaft spans -29 to -22,
		// so it rises 1 unit above the fins.
		PartDefinition hook = partdefinition.m_171599_("hook", CubeListBuilder.m_171558_().m_171514_(12, 16).m_171488_(0.5F, -28.0F, 0.0F, 6.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(0, 16).m_171488_(-6.5F, -28.0F, 0.0F, 6.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(12, 0).m_171488_(0.0F, -28.0F, 0.5F, 0.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(0, 0).m_171488_(0.0F, -28.0F, -6.5F, 0.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(24, 0).m_171488_(-0.5F, -29.0F, -0.5F, 1.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// A yaw of -0.7854 radians (45 degrees) sets this 7-tall pair of 3-wide fins between the
		// main fins. Their texture blocks end exactly at the texture edge: 26 + 2*(3+0) = 32
		// across and 25 + 0 + 7 = 32 down.
		hook.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(12, 22).m_171488_(0.0F, -6.0F, -1.5F, 0.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)).m_171514_(26, 25).m_171488_(-1.5F, -6.0F, 0.0F, 3.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -27.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

		// A 32 x 32 texture, smaller than in the sibling models, so every u,v offset here must
		// stay within 32.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * Draws only the root child, which carries the diagonal fins, and forwards the caller's light,
	 * overlay and colour.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
		hook.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
	}

	/**
	 * Empty, so the hook keeps its built pose regardless of entity state.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
