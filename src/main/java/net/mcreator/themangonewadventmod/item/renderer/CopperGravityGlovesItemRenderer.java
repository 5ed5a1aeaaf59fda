/*
 * Renders the copper gravity gloves item through GeckoLib, adding a glow pass with a render layer
 * built in the constructor. On each draw, the item-render entry stores the display context,
 * actuallyRender stores the buffer source, render type and animatable in fields, and the base
 * renderer then draws the model and its layers. The layer hides bones named bone through bone4 and
 * re-renders the same baked model with a glow texture, full sky light and a red tint. It then
 * shows those bones again, so the glow pass covers only the remaining bones.
 */
package net.mcreator.themangonewadventmod.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.themangonewadventmod.item.CopperGravityGlovesItem;
import net.mcreator.themangonewadventmod.item.model.CopperGravityGlovesItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Typed to CopperGravityGlovesItem, so every animatable handed to the methods and the layer below
 * is that item.
 */
public class CopperGravityGlovesItemRenderer extends GeoItemRenderer<CopperGravityGlovesItem> {
    public CopperGravityGlovesItemRenderer() {
        // This model supplies the geometry, textures and the bones that the glow layer looks up by
        // name.
        super(new CopperGravityGlovesItemModel());
        // The layer holds this renderer, which getRenderer() returns, so its bone visibility
        // changes act on the same model that the main pass uses.
        this.addRenderLayer(new GeoRenderLayer<CopperGravityGlovesItem>(this) {
            @Override
            public void render(PoseStack poseStack, CopperGravityGlovesItem animatable, BakedGeoModel bakedModel,
                               RenderType renderType, MultiBufferSource bufferSource,
                               VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
                // A fresh render type for the glow texture is built on every frame the layer runs.
                // It is used both as the pass's type and to fetch the vertex buffer from
                // bufferSource below.
                RenderType glow = RenderType.m_110488_(new ResourceLocation(
                        "themangonewadventmod:textures/item/copper_gravity_gloves_glow.png"));

                // 隐藏 bone 至 bone4
                getRenderer().getGeoModel().getBone("bone")
                        .ifPresent(bone -> bone.setHidden(true));
                getRenderer().getGeoModel().getBone("bone2")
                        .ifPresent(bone -> bone.setHidden(true));
                getRenderer().getGeoModel().getBone("bone3")
                        .ifPresent(bone -> bone.setHidden(true));
                // A bone missing from the model gives an empty Optional and is skipped, so an
                // absent name does not throw.
                getRenderer().getGeoModel().getBone("bone4")
                        .ifPresent(bone -> bone.setHidden(true));

                // The 0.001 z offset keeps the glow copy from sitting exactly on the base surface.
                // The re-render below draws the shared baked model with light 15728640 (240 << 16:
                // sky value in the high half, block 0 in the low half). Its color 1.0, 0.4, 0.4,
                // 1.0 keeps red and cuts green and blue to 40 percent.
                poseStack.m_85837_(0, 0, 0.001); // Slight offset for the glow pass

                // 渲染发光层
                getRenderer().reRender(
                        bakedModel,
                        poseStack,
                        bufferSource,
                        animatable,
                        glow,
                        bufferSource.m_6299_(glow),
                        partialTick,
                        15728640,  // Sky light 15, block light 0
                        packedOverlay,
                        1.0f, 0.4f, 0.4f, 1.0f
                );

                // 恢复骨骼可见性
                getRenderer().getGeoModel().getBone("bone")
                        .ifPresent(bone -> bone.setHidden(false));
                // Visibility is restored after the glow pass because the hidden flag lives on the
                // shared model's bones. Without this step, the next main render would leave them
                // out as well.
                getRenderer().getGeoModel().getBone("bone2")
                        .ifPresent(bone -> bone.setHidden(false));
                getRenderer().getGeoModel().getBone("bone3")
                        .ifPresent(bone -> bone.setHidden(false));
                getRenderer().getGeoModel().getBone("bone4")
                        .ifPresent(bone -> bone.setHidden(false));
            }
        });
    }

    /**
     * Ignores the texture argument and builds the main pass type from getTextureLocation, so the
     * base texture comes only from that lookup.
     */
    @Override
    public RenderType getRenderType(CopperGravityGlovesItem animatable, ResourceLocation texture,
                                    MultiBufferSource bufferSource, float partialTicks) {
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }

    private static final float SCALE_RECIPROCAL = 0.0625f;

    protected boolean renderArms = false;
    protected MultiBufferSource currentBuffer;
    protected RenderType renderType;
    public ItemDisplayContext transformType;
    protected CopperGravityGlovesItem animatable;
    private final Set<String> hiddenBones = new HashSet<>();
    private final Set<String> suppressedBones = new HashSet<>();

    /**
     * Stores the display context before delegating, so code running during this draw can read it.
     * The field keeps the last value between calls.
     */
    @Override
    public void m_108829_(ItemStack stack,
                          ItemDisplayContext transformType,
                          PoseStack matrixStack,
                          MultiBufferSource bufferIn,
                          int combinedLightIn,
                          int combinedOverlayIn) {
        this.transformType = transformType;
        super.m_108829_(stack, transformType, matrixStack, bufferIn, combinedLightIn, combinedOverlayIn);
    }

    /**
     * Captures the buffer source, type and animatable before the base draw, so they describe the
     * current pass while it runs. They keep that pass's values afterwards.
     */
    @Override
    public void actuallyRender(PoseStack matrixStackIn,
                               CopperGravityGlovesItem animatable,
                               BakedGeoModel model,
                               RenderType type,
                               MultiBufferSource renderTypeBuffer,
                               VertexConsumer vertexBuilder,
                               boolean isRenderer,
                               float partialTicks,
                               int packedLightIn,
                               int packedOverlayIn,
                               float red,
                               float green,
                               float blue,
                               float alpha) {
        currentBuffer = renderTypeBuffer;
        renderType = type;
        this.animatable = animatable;
        super.actuallyRender(matrixStackIn,
                animatable,
                model,
                type,
                renderTypeBuffer,
                vertexBuilder,
                isRenderer,
                partialTicks,
                packedLightIn,
                packedOverlayIn,
                red,
                green,
                blue,
                alpha);

        // A true renderArms is cleared after the draw it was set for, so it lasts for one render
        // only.
        if (this.renderArms) {
            this.renderArms = false;
        }
    }

    /**
     * Only delegates; getRenderType relies on it for the main pass texture.
     */
    @Override
    public ResourceLocation getTextureLocation(CopperGravityGlovesItem instance) {
        return super.getTextureLocation(instance);
    }


}
