/*
 * Renders the worm body entity with its animated model and a single fixed texture, used both for
 * the render type and for the texture lookups.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MangoWormBodyTestEntity;
import net.mcreator.themangonewadventmod.entity.model.MangoWormBodyTestModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangoWormBodyTestRenderer extends GeoEntityRenderer<MangoWormBodyTestEntity> {
    public MangoWormBodyTestRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MangoWormBodyTestModel());
        // Assigned after super so this value replaces the base constructor's setting.
        this.f_114477_ = 0.5f;
    }

    @Override
    public RenderType getRenderType(MangoWormBodyTestEntity animatable, ResourceLocation texture,
            MultiBufferSource bufferSource, float partialTick) {
        // Goes through m_5478_, so changing the path there also changes the render type.
        return RenderType.m_110473_(m_5478_(animatable));
    }

    @Override
    public ResourceLocation m_5478_(MangoWormBodyTestEntity entity) {
        // A new location object is built on every call, but it always names the same texture.
        return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/mango_worm_body.png");
    }

    @Override
    public ResourceLocation getTextureLocation(MangoWormBodyTestEntity animatable) {
        // GeckoLib's texture lookup sends this to m_5478_, so both paths give the same texture.
        return m_5478_(animatable);
    }
}
