// Stand-in for net.minecraft.client.renderer.entity.player.PlayerRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

/** Draws players (and the first-person arms); nothing is drawn here. */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(context.m_174023_(slim
                ? net.minecraft.client.model.geom.ModelLayers.f_171166_
                : net.minecraft.client.model.geom.ModelLayers.f_171162_), slim), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // This stub always returns the default skin texture, whereas the game returns each
        // player's own skin.
        return new ResourceLocation("minecraft", "textures/entity/steve.png");
    }

    /**
     * The body is empty here, whereas the game draws the first-person arm.
     */
    public void renderRightHand(PoseStack poseStack, MultiBufferSource buffers, int packedLight, AbstractClientPlayer player) {
    }

    public void renderLeftHand(PoseStack poseStack, MultiBufferSource buffers, int packedLight, AbstractClientPlayer player) {
    }
}
