/*
 * Draws the Copper Golem's held item at the GeckoLib bone named "hold_item_hand". The item comes
 * from getHeldItemSynced and is moved to that bone's pivot and rotation, then scaled, tilted and
 * drawn with the GROUND display context. Everything happens inside one push/pop, so the parent
 * render's pose stack is left as it was.
 */
package net.mcreator.themangonewadventmod.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class CopperGolemHeldItemLayer extends GeoRenderLayer<CopperGolemEntity> {

    public CopperGolemHeldItemLayer(GeoEntityRenderer<CopperGolemEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, CopperGolemEntity animatable, BakedGeoModel bakedModel,
            RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
            float partialTick, int packedLight, int packedOverlay) {
        // A null or empty stack draws nothing; both early returns come before the push, so no pop
        // is owed.
        ItemStack held = animatable.getHeldItemSynced();
        if (held == null || held.m_41619_()) return;

        // Get the hold_item_hand bone from the baked model
        GeoBone handBone = bakedModel.getBone("hold_item_hand").orElse(null);
        // If the baked model has no bone of that name, the layer draws nothing rather than
        // failing.
        if (handBone == null) return;

        // Only this one bone's pivot and rotation are applied here.
        poseStack.m_85836_();

        // Transform to the bone's pivot point (convert from bone-local to mob-local)
        poseStack.m_252880_(handBone.getPivotX() / 16.0F, handBone.getPivotY() / 16.0F, handBone.getPivotZ() / 16.0F);

        // Apply the hand bone's rotation
        poseStack.m_252781_(Axis.f_252529_.m_252977_((float) Math.toDegrees(handBone.getRotX())));
        // The bone angles are converted with Math.toDegrees, so they are radians; they are applied
        // X, then Y, then Z, and changing this order changes where the item points.
        poseStack.m_252781_(Axis.f_252436_.m_252977_((float) Math.toDegrees(handBone.getRotY())));
        poseStack.m_252781_(Axis.f_252403_.m_252977_((float) Math.toDegrees(handBone.getRotZ())));

        // Scale down the item
        poseStack.m_85841_(0.4F, 0.4F, 0.4F);

        // Apply default item transform
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));

        // The entity's level and its id go to the item renderer alongside the stack.
        Minecraft.m_91087_().m_91291_().m_269128_(
            held,
            ItemDisplayContext.GROUND,
            packedLight,
            packedOverlay,
            poseStack,
            bufferSource,
            animatable.m_9236_(),
            animatable.m_19879_()
        );

        // Matches the push above; leaving it out would shift everything drawn after this layer.
        poseStack.m_85849_();
    }
}
