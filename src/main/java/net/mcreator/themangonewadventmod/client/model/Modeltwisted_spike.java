/*
 * Entity model with one part, "twisted_spike", that holds two crossing flat planes on a 16 by 16
 * texture. createBodyLayer describes the planes, the constructor takes that part from the given
 * root, and rendering hands every argument to it unchanged; no animation is applied.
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

public class Modeltwisted_spike<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("the_mango_new_advent_mod", "modeltwisted_spike"), "main");
	public final ModelPart twisted_spike;

	public Modeltwisted_spike(ModelPart root) {
		this.twisted_spike = root.m_171324_("twisted_spike");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// One plane is 3 wide and 8 tall with zero depth (y from -30 to -22), the other has zero
		// width and is 6 tall and 3 deep (y from -28 to -22); both are centred on x=0, z=0, so
		// they cross along the y axis and share a base at -22.
		partdefinition.m_171599_("twisted_spike",
				CubeListBuilder.m_171558_().m_171514_(6, 0).m_171488_(-1.5F, -30.0F, 0.0F, 3.0F, 8.0F, 0.0F, new CubeDeformation(0.0F))
						.m_171514_(0, 0).m_171488_(0.0F, -28.0F, -1.5F, 0.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 16, 16);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green,
			float blue, float alpha) {
		twisted_spike.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
