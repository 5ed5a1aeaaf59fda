/*
 * Builds a four-legged model with head, torso and four short legs, and animates it every time
 * m_6973_ is called. The head turns from the look angles converted to radians, and the legs swing
 * from limbSwing and limbSwingAmount. createBodyLayer describes the six parts, the constructor
 * keeps each one, and m_7695_ draws them all with the same render arguments. The rotations written
 * by m_6973_ persist in the part fields, so the pose m_7695_ draws is whatever the last m_6973_
 * call left.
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
import net.minecraft.util.Mth;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Creeper-shaped model: head and body on the same pivot, four short legs that swing in pairs.
 */
public class Modelore_creeper<T extends Entity> extends EntityModel<T> {
	/**
	 * The namespace and path together with the layer name "main" form this layer's identity.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modelore_creeper"), "main");
	public final ModelPart head;
	public final ModelPart body;
	public final ModelPart leg0;
	public final ModelPart leg1;
	public final ModelPart leg2;
	public final ModelPart leg3;

	public Modelore_creeper(ModelPart root) {
		// Every name must match its m_171599_ string in createBodyLayer, including lowercase
		// spelling, because the root is expected to hold these six parts.
		this.head = root.m_171324_("head");
		this.body = root.m_171324_("body");
		this.leg0 = root.m_171324_("leg0");
		this.leg1 = root.m_171324_("leg1");
		this.leg2 = root.m_171324_("leg2");
		this.leg3 = root.m_171324_("leg3");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Worked example: head and torso share a pivot at y 6. The head box from -8 to 0 covers y
		// -2 to 6, the torso from 0 to 12 covers 6 to 18, and the legs below start at 18 and are
		// six tall, ending at 24, so the pieces stack without gaps.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));
		// One builder is reused for all four legs, so changing this box changes every leg at once.
		CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F));
		// The legs sit at x ±2 and z ±4. Legs 0 and 3 are diagonal to each other, as are 1 and 2,
		// which is what pairs them in m_6973_.
		partdefinition.m_171599_("leg0", leg, PartPose.m_171419_(-2.0F, 18.0F, 4.0F));
		partdefinition.m_171599_("leg1", leg, PartPose.m_171419_(2.0F, 18.0F, 4.0F));
		partdefinition.m_171599_("leg2", leg, PartPose.m_171419_(-2.0F, 18.0F, -4.0F));
		partdefinition.m_171599_("leg3", leg, PartPose.m_171419_(2.0F, 18.0F, -4.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Head follows the look angles; diagonal legs swing together, opposite pairs in counter-phase.
		this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
		// Multiplying by π/180 turns degrees into radians; for example, a headPitch of 45 gives
		// about 0.785. Yaw goes into f_104204_ and pitch into f_104203_, the same field the legs
		// use below.
		this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
		// Legs 0 and 3 use this exact expression, while legs 1 and 2 add π inside m_14089_,
		// shifting them half a cycle. A limbSwingAmount of 0 makes all four results 0 whatever
		// limbSwing is. Otherwise each result scales linearly with limbSwingAmount times 1.4.
		this.leg0.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		this.leg1.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
		this.leg2.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
		this.leg3.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
	}

	/**
	 * The head and torso are drawn as separate parts, so head rotation never carries the torso
	 * with it.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Each call gets the same arguments; the pose of each part comes from the fields m_6973_
		// set.
		head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leg0.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leg1.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leg2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leg3.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
