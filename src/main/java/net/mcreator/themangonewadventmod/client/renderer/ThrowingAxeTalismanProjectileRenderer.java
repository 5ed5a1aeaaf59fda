/*
 * Draws the thrown axe projectile as a spinning item model that points along its flight. The
 * render method takes the stack the entity carries. If that stack is empty, it skips the item and
 * runs only the base entity rendering. Otherwise it applies the interpolated yaw and pitch, a
 * fading wobble while f_36706_ minus the partial tick is positive, and then the entity's own spin
 * with a fixed offset. It then scales the pose, draws the item and calls the base rendering. The
 * texture lookup returns an atlas location rather than a texture chosen per entity.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.entity.ThrowingAxeTalismanProjectileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ThrowingAxeTalismanProjectileRenderer extends EntityRenderer<ThrowingAxeTalismanProjectileEntity> {
    private static final float ITEM_SCALE = 0.82F;
    private static final float AXE_DIRECTION_OFFSET = -45.0F;

    private final ItemRenderer itemRenderer;

    public ThrowingAxeTalismanProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.f_114477_ = 0.12F;
    }

    @Override
    public void m_7392_(ThrowingAxeTalismanProjectileEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        ItemStack stack = entity.getThrownStack();
        if (stack.m_41619_()) {
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
            return;
        }

        // The pose is saved here and restored before the base call, so the rotations and the scale
        // affect only the item.
        poseStack.m_85836_();

        // Interpolating between the previous and current rotation keeps the motion smooth between
        // ticks; for example, partialTicks 0.5 with a previous yaw of 10 and a current yaw of 30
        // gives 20.
        float yaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
        float pitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());

        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F + pitch));

        // The wobble angle is multiplied by shake, so its size shrinks toward zero as f_36706_
        // counts down. When shake is zero or less, no wobble is applied.
        float shake = (float)entity.f_36706_ - partialTicks;
        if (shake > 0.0F) {
            float shakeAngle = -Mth.m_14031_(shake * 3.0F) * shake;
            poseStack.m_252781_(Axis.f_252403_.m_252977_(shakeAngle));
        }

        float spin = entity.getRenderSpin(partialTicks);
        // The spin is subtracted and the -45 degree offset is added on the same axis as the pitch,
        // so at zero spin the model sits 45 degrees off the flight direction.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-spin + AXE_DIRECTION_OFFSET));
        poseStack.m_85841_(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);

        this.itemRenderer.m_269128_(
                stack,
                ItemDisplayContext.FIXED,
                packedLight,
                OverlayTexture.f_118083_,
                poseStack,
                buffer,
                entity.m_9236_(),
                entity.m_19879_()
        );

        poseStack.m_85849_();
        // The base call runs after the pose is restored, so it sees the pose without the item
        // transforms.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ThrowingAxeTalismanProjectileEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
