// Stand-in for net.minecraft.client.renderer.entity.ItemRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleEmptyModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Draws item stacks; no models are loaded and nothing is drawn here. */
public class ItemRenderer {
    /**
     * Draws nothing here, unlike Minecraft, which emits the model's quads into the buffers.
     */
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
            MultiBufferSource buffers, int packedLight, int packedOverlay, BakedModel model) {
    }

    public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
            MultiBufferSource buffers, int packedLight, int packedOverlay, BakedModel model) {
        m_115143_(stack, context, leftHand, poseStack, buffers, packedLight, packedOverlay, model);
    }

    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        // Every stack gets the same empty model here; Minecraft resolves the item's model and
        // applies its overrides.
        return SimpleEmptyModel.INSTANCE;
    }

    public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
        return m_174264_(stack, level, entity, seed);
    }

    /**
     * Empty too; Minecraft looks up the stack's model and renders it.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
            PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
    }

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
            PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        m_269128_(stack, context, packedLight, packedOverlay, poseStack, buffers, level, seed);
    }

    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffers, Level level, int packedLight, int packedOverlay, int seed) {
    }

    public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffers, Level level, int packedLight, int packedOverlay, int seed) {
        m_269491_(entity, stack, context, leftHand, poseStack, buffers, level, packedLight, packedOverlay, seed);
    }
}
