/*
 * Draws a gold skin and optional crack overlay on frozen GeckoLib entities. For a living, frozen
 * entity whose m_20145_ flag is false, the whole baked model is re-rendered with the gold texture
 * through a buffer wrapped by MidasPixelPerfectVertexConsumer, which is given the entity's own
 * texture. A break stage from MidasMiningDataAccess then picks one of ten vanilla destroy-stage
 * textures, drawn as a decal over the model again. Both passes reuse the same pose stack and
 * packed overlay.
 */
package net.mcreator.themangonewadventmod.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.SheetedDecalTextureGenerator;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.renderer.MidasPixelPerfectVertexConsumer;
import net.mcreator.themangonewadventmod.utils.MidasFreezeUtil;
import net.mcreator.themangonewadventmod.utils.MidasMiningDataAccess;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public final class MidasGeoGoldLayer<T extends Entity & GeoAnimatable> extends GeoRenderLayer<T> {
    private static final ResourceLocation MIDAS_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entity/midas_layer.png");
    private static final ResourceLocation[] DESTROY_STAGES = createDestroyStages();
    /**
     * Packed light of block level 12 and sky level 15, used for the gold pass instead of the
     * entity's own light.
     */
    private static final int GOLD_LIGHT = LightTexture.m_109885_(12, 15);
    /**
     * UV scale given to the decal generator for the crack pass.
     */
    private static final float CRACK_SCALE = 2.0F;

    public MidasGeoGoldLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // Non-living entities, entities that are not frozen, and those with the m_20145_ flag set
        // get no gold and no cracks.
        if (!(animatable instanceof LivingEntity living) || !MidasFreezeUtil.isFrozen(living) || living.m_20145_()) {
            return;
        }

        RenderType goldRenderType = RenderType.m_110479_(MIDAS_TEXTURE);
        // The entity's own texture location is given to the wrapper together with the gold buffer.
        ResourceLocation sourceTexture = getRenderer().getTextureLocation(animatable);
        VertexConsumer goldBuffer = MidasPixelPerfectVertexConsumer.wrap(
            bufferSource.m_6299_(goldRenderType),
            sourceTexture
        );
        // Second pass over the same model with a white, fully opaque tint, so the gold texture's
        // colours are kept unchanged.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, goldRenderType,
            goldBuffer, partialTick, GOLD_LIGHT, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);

        // Only stages 0 to 9 draw cracks; any other value, such as -1, stops after the gold pass
        // and also keeps the array index in range.
        int breakStage = MidasMiningDataAccess.getBreakStage(living);
        if (breakStage < 0 || breakStage > 9) {
            return;
        }

        // For example stage 3 selects textures/block/destroy_stage_3.png.
        RenderType crackRenderType = RenderType.m_110479_(DESTROY_STAGES[breakStage]);
        VertexConsumer crackBuffer = new SheetedDecalTextureGenerator(
            bufferSource.m_6299_(crackRenderType),
            poseStack.m_85850_().m_252922_(),
            poseStack.m_85850_().m_252943_(),
            CRACK_SCALE
        );
        // 15728880 is the packed value for block light 15 and sky light 15, so the cracks draw at
        // full brightness.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, crackRenderType,
            crackBuffer, partialTick, 15728880, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Builds the ten destroy-stage paths once, when the class loads; index n holds
     * destroy_stage_n.png.
     */
    private static ResourceLocation[] createDestroyStages() {
        ResourceLocation[] stages = new ResourceLocation[10];
        for (int stage = 0; stage < stages.length; stage++) {
            stages[stage] = new ResourceLocation("minecraft", "textures/block/destroy_stage_" + stage + ".png");
        }
        return stages;
    }
}
