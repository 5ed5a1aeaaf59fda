// Stand-in for net.minecraft.client.renderer.ItemInHandRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** First-person hands and held items; nothing is drawn. */
public class ItemInHandRenderer {
    private float f_109304_;
    private float f_109305_;

    /**
     * Draws nothing in this stub; Minecraft renders the held item here.
     */
    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        m_269530_(entity, stack, context, leftHand, poseStack, buffers, packedLight);
    }

    public void renderHandsWithItems(float partialTick, PoseStack poseStack, MultiBufferSource.BufferSource buffers,
            LocalPlayer player, int packedLight) {
    }

    private void renderArmWithItem(net.minecraft.client.player.AbstractClientPlayer player, float partialTick,
            float pitch, InteractionHand hand, float swingProgress, ItemStack stack, float equippedProgress,
            PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }

    /**
     * Empty here; Minecraft's tick advances the hand equip animation.
     */
    public void tick() {
    }

}
