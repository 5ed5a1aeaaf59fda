/*
 * Draws a gold overlay over a shulker's head whenever MidasFreezeUtil reports the shulker as
 * frozen. The overlay is drawn after the head layer's own render returns. The head model part is
 * drawn a second time into a gold buffer. If MidasMaskedGoldTextureCache has an entry for the
 * shulker's texture, that masked texture is used directly. Otherwise the shared midas layer
 * texture is drawn through a MidasPixelPerfectVertexConsumer wrapper, which is given the shulker's
 * source texture. Unfrozen shulkers render unchanged.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.renderer.MidasMaskedGoldTextureCache;
import net.mcreator.themangonewadventmod.client.renderer.MidasPixelPerfectVertexConsumer;
import net.mcreator.themangonewadventmod.utils.MidasFreezeUtil;
import net.minecraft.client.model.ShulkerModel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.ShulkerHeadLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Shulker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ShulkerHeadLayer.class)
public abstract class MidasShulkerHeadLayerGoldMixin extends RenderLayer<Shulker, ShulkerModel<Shulker>> {
    /**
     * This shared texture is used only on the fallback path, when the cache has no masked texture
     * for the shulker's source texture.
     */
    private static final ResourceLocation THEMANGONEWADVENTMOD_MIDAS_TEXTURE =
            new ResourceLocation("the_mango_new_advent_mod", "textures/entity/midas_layer.png");
    private static final int THEMANGONEWADVENTMOD_GOLD_LIGHT = LightTexture.m_109885_(12, 15);

    protected MidasShulkerHeadLayerGoldMixin(RenderLayerParent<Shulker, ShulkerModel<Shulker>> renderer) {
        super(renderer);
    }

    /**
     * The injection runs at RETURN, so the gold is drawn over the head that was already rendered.
     * With require = 1, Mixin fails to apply this class if no render method matches this
     * descriptor.
     */
    @Inject(
            method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/world/entity/monster/Shulker;FFFFFF)V",
            at = @At("RETURN"),
            require = 1)
    private void themangonewadventmod$goldShulkerHead(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
            Shulker shulker, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw,
            float headPitch, CallbackInfo callbackInfo) {
        // The gold pass is skipped when the shulker is not frozen, and also when m_20145_ returns
        // true.
        if (!MidasFreezeUtil.isFrozen(shulker) || shulker.m_20145_())
            return;

        ResourceLocation sourceTexture = this.m_117347_(shulker);
        // A null result means there is no cached masked texture for this source texture, which
        // selects the wrapped fallback below.
        ResourceLocation maskedGoldTexture = MidasMaskedGoldTextureCache.get(sourceTexture);
        VertexConsumer goldBuffer;
        if (maskedGoldTexture != null) {
            goldBuffer = bufferSource.m_6299_(RenderType.m_110479_(maskedGoldTexture));
        } else {
            goldBuffer = MidasPixelPerfectVertexConsumer.wrap(
                    bufferSource.m_6299_(RenderType.m_110479_(THEMANGONEWADVENTMOD_MIDAS_TEXTURE)), sourceTexture);
        }
        // Only the head part is redrawn, using the same pose stack the head layer used, so the
        // gold lines up with the head.
        this.m_117386_().m_103743_().m_104301_(poseStack, goldBuffer, THEMANGONEWADVENTMOD_GOLD_LIGHT,
                OverlayTexture.f_118083_);
    }
}
