/*
 * Draws the blood shuriken projectile entity with its own baked model and one fixed texture. Each
 * frame it orients the model from the entity's interpolated yaw and pitch. It adds a damped wobble
 * while the entity's shake counter is above zero, then spins the model by an angle interpolated
 * from two fields kept on the entity. When the entity reports being in the ground, the model is
 * nudged along its local X axis. All of these transforms happen inside one pushed pose, which is
 * popped before the base renderer runs.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.client.model.Modelblood_shuriken_projectile;
import net.mcreator.themangonewadventmod.entity.BloodShurikenProjectileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class BloodShurikenProjectileRenderer extends EntityRenderer<BloodShurikenProjectileEntity> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("the_mango_new_advent_mod:textures/entities/blood_shuriken_projectile.png");

    private final Modelblood_shuriken_projectile<BloodShurikenProjectileEntity> model;

    public BloodShurikenProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new Modelblood_shuriken_projectile<>(
                context.m_174023_(Modelblood_shuriken_projectile.LAYER_LOCATION)
        );
    }

    @Override
    public void m_7392_(BloodShurikenProjectileEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {

        // The render type is built from the location that m_5478_ returns, so changing TEXTURE
        // changes what this buffer samples.
        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110452_(m_5478_(entity)));

        // --- 回転・姿勢 ---
        poseStack.m_85836_();

        // 基本姿勢（向き）
        poseStack.m_252781_(Axis.f_252436_.m_252977_(
                Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F
        ));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(
                90.0F + Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())
        ));

        // 当たったときの微振動
        float shake = (float)entity.f_36706_ - partialTicks;
        // The counter minus partialTicks gives a smooth value, e.g. a counter of 7 at partialTicks
        // 0.4 gives shake 6.6. The oscillating term is then scaled by shake, so the amplitude
        // shrinks as the counter runs down, and nothing is applied once shake reaches zero.
        if (shake > 0.0F) {
            float wobble = -Mth.m_14031_(shake * 3.0F) * shake;
            poseStack.m_252781_(Axis.f_252403_.m_252977_(wobble));
        }

        // ★★★ 手裏剣っぽい「回転」 ★★★
        // shurikenRotationO / shurikenRotation は Entity 側を参照する形にします
        float spin = Mth.m_14179_(partialTicks,
                entity.shurikenRotationO,
                entity.shurikenRotation);
        // The spin uses the same axis as the pitch turn and the wobble, so their angles add.
        // Interpolating from the previous to the current rotation keeps the spin smooth between
        // ticks.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(spin));
        // --- 地面に刺さったら少しめり込ませる ---
        if (entity.isInGroundForRendering()) {
            // ローカルX方向に少しずらす
            poseStack.m_85837_(-0.08, 0.0, 0.0);
        }
        // The model is drawn untinted: all four colour factors are 1.0, and the overlay is the
        // no-overlay value.
        this.model.m_7695_(
                poseStack,
                vertexconsumer,
                packedLight,
                OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F
        );

        // Popping here keeps the orientation, spin and ground offset out of the super call and out
        // of later rendering.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(BloodShurikenProjectileEntity entity) {
        return TEXTURE;
    }
}
