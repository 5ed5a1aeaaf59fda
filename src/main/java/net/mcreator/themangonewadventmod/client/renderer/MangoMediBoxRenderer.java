/*
 * Draws one baked box model in a Curios slot for any living wearer, always with the same texture
 * and full colour. A humanoid model first moves the pose onto its body part; for any other parent
 * model the box is drawn at the pose the layer already has. The model is baked once when the
 * renderer is constructed and reused for every draw.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.model.Modelmango_medi_box;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModLayerDefinitions;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Draws the worn mango medi box on the wearer's back, following the body part of a humanoid model.
 */
public class MangoMediBoxRenderer implements ICurioRenderer {
	/**
	 * Single texture shared by every draw; the render type below is built from it alone, so the
	 * worn item stack never changes the look.
	 */
	private static final ResourceLocation TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/mango_medi_box.png");
	/**
	 * Created once in the constructor and reused by every render call.
	 */
	private final Modelmango_medi_box<LivingEntity> model;

	public MangoMediBoxRenderer() {
		// Baked from the layer registered under TheMangoNewAdventModModLayerDefinitions.MANGO_MEDI_BOX.
		this.model = new Modelmango_medi_box<>(Minecraft.m_91087_().m_167973_().m_171103_(TheMangoNewAdventModModLayerDefinitions.MANGO_MEDI_BOX));
	}

	@Override
	public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack matrixStack, RenderLayerParent<T, M> renderLayerParent,
			MultiBufferSource renderTypeBuffer, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		// Paired with m_85849_ at the end, this brackets the body-part transform so it stays
		// inside this draw and does not carry over to what is drawn after the curio.
		matrixStack.m_85836_();
		// The box moves and turns with the body when the wearer has a humanoid model.
		if (renderLayerParent.m_7200_() instanceof HumanoidModel<?> humanoid)
			humanoid.f_102810_.m_104299_(matrixStack);
		// A buffer is taken for the render type made from TEXTURE, so every wearer gets the same
		// texture.
		VertexConsumer consumer = renderTypeBuffer.m_6299_(RenderType.m_110452_(TEXTURE));
		// All four colour factors are 1, drawing the texture untinted, with the given light and
		// OverlayTexture.f_118083_.
		model.m_7695_(matrixStack, consumer, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
		matrixStack.m_85849_();
	}
}
