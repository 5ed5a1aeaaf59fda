/*
 * Draws a translucent tinted shell over GeckoLib-animated entities. Animatables that are not
 * LivingEntity draw nothing. Living entities also draw nothing when m_20145_ returns true or
 * UberChargeClientState reports them inactive. Otherwise the renderer's baked model is drawn a
 * second time, slightly enlarged, with the overlay texture, a fixed tint, a fixed packed light
 * value and a pulsing alpha.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class UberChargeGeoLayer<T extends Entity & GeoAnimatable> extends GeoRenderLayer<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entity/uber_charge_overlay.png");
    /**
     * Scaling by 1.001 puts the shell just outside the base model's faces, so the two surfaces
     * don't overlap exactly.
     */
    private static final float SHELL_SCALE = 1.001F;

    public UberChargeGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        if (!(animatable instanceof LivingEntity living)) {
            return;
        }

        if (living.m_20145_() || !UberChargeClientState.isActive(living)) {
            return;
        }

        // The alpha swings between 0.20 and 0.32, because smoothWave returns 0 to 1 and that is
        // multiplied by 0.12. At tick 0 with partial 0, sin(0)=0 gives a wave of 0.5 and an alpha
        // of 0.26. One full cycle takes 2π/0.16, about 39 ticks.
        float alpha = 0.20F + smoothWave((living.f_19797_ + partialTick) * 0.16F) * 0.12F;
        RenderType uberRenderType = RenderType.m_234338_(TEXTURE);
        VertexConsumer uberBuffer = bufferSource.m_6299_(uberRenderType);

        // The pose is saved so that the shell scale is undone before later layers draw.
        poseStack.m_85836_();
        poseStack.m_85841_(SHELL_SCALE, SHELL_SCALE, SHELL_SCALE);
        // The same baked model is redrawn with the overlay render type and its own buffer. The
        // final four arguments are the colour factors and the computed alpha.
        this.getRenderer().reRender(
                bakedModel,
                poseStack,
                bufferSource,
                animatable,
                uberRenderType,
                uberBuffer,
                partialTick,
                15728880,
                OverlayTexture.f_118083_,
                1.0F,
                0.3529412F,
                0.0F,
                alpha
        );
        poseStack.m_85849_();
    }

    /**
     * Maps the sine range of -1 to 1 onto 0 to 1.
     */
    private static float smoothWave(float value) {
        return (float)(Math.sin(value) * 0.5D + 0.5D);
    }
}
