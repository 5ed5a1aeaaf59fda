/*
 * Draws the ore creeper's variant-specific layer texture over the parent model, using the same
 * flashing overlay as the creeper's swell animation.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.OreCreeperEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class OreCreeperOreLayer<M extends EntityModel<OreCreeperEntity>> extends RenderLayer<OreCreeperEntity, M> {

    public OreCreeperOreLayer(RenderLayerParent<OreCreeperEntity, M> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, OreCreeperEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ResourceLocation texture = entity.getOreVariant().getLayerTexture();
        float swell = entity.getSwelling(partialTick);
        float whiteFlash;
        // The flash alternates with swell: for example, swell 0.15 gives 1, which is odd, so
        // whiteFlash comes from Mth.m_14036_ with 0.5 and 1.0; swell 0.25 gives 2, which is even,
        // so there is no flash.
        if((int)(swell * 10.0F) % 2 == 0)
            whiteFlash = 0.0F;
        else
            whiteFlash = Mth.m_14036_(swell, 0.5F, 1.0F);
        int overlay = OverlayTexture.m_118093_(OverlayTexture.m_118088_(whiteFlash), OverlayTexture.m_118096_(false));
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110473_(texture));
        // The whole parent model is redrawn with the layer texture at full colour and alpha,
        // carrying the computed overlay.
        this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
