/*
 * Draws a boomerang entity by rendering the item stack it carries, laid flat and spinning, instead
 * of drawing a dedicated model. Nothing is drawn before the entity's second tick. The spin angle
 * grows with the tick count plus the partial tick, at 20 degrees per tick.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BoomerangRenderer extends EntityRenderer<BoomerangEntity> {
    public BoomerangRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(BoomerangEntity entity, float yaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int light) {
        if (entity.f_19797_ < 2) return; // 生成直後は描画しない

        matrix.m_85836_();
        
        // モデルの中心に合わせる調整
        matrix.m_85837_(0.0, 0.2, 0.0); 
        matrix.m_252781_(Axis.f_252529_.m_252977_(90.0F)); // 横向きに寝かせる

        Minecraft mc = Minecraft.m_91087_();
        // For example, tick count 9 at partialTicks 0.5 gives time 9.5, so the spin below is 190
        // degrees. When the flag from m_91104_ is set, the fraction is dropped and the angle only
        // steps on whole ticks.
        float time = (float) entity.f_19797_ + (mc.m_91104_() ? 0.0F : partialTicks);

        // --- 回転エフェクト ---
        matrix.m_252781_(Axis.f_252403_.m_252977_(time * 20.0F)); 
        
        // エンティティが持つアイテムを描画
        mc.m_91291_().m_269128_(
                entity.getStack(),
                ItemDisplayContext.FIXED,
                light,
                OverlayTexture.f_118083_,
                matrix,
                buffer,
                mc.f_91073_,
                0
        );

        // Pops the pose pushed at the start. The early return comes before that push, so the stack
        // stays balanced on both paths.
        matrix.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(BoomerangEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
