/*
 * Draws a spear held in an illager's main hand and moves it with sampled animation poses. The
 * render method moves to the arm, applies a fixed base transform, then lets
 * mango$applyIllagerItemAnimation add an offset and rotations. That helper picks a charge
 * animation from how long the spear has been used, or a stab animation from attack progress, and
 * samples the "rightItem" pose from SpearMobAnimationSampler. Poses are mirrored for left-handed
 * illagers.
 */
package net.mcreator.themangonewadventmod.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.client.SpearMobAnimationSampler;
import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class SpearIllagerItemLayer<T extends AbstractIllager, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public SpearIllagerItemLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ItemStack stack = livingEntity.m_21205_();
        // Only the main-hand stack is checked; anything other than a BaseSpearItem draws nothing,
        // and the spearItem bound here also supplies the charge timings.
        if (!(stack.m_41720_() instanceof BaseSpearItem spearItem)) return;

        HumanoidArm arm = livingEntity.m_5737_();
        boolean isLeft = arm == HumanoidArm.LEFT;

        poseStack.m_85836_();
        // Moves the pose to the illager's arm on the chosen side.
        this.m_117386_().m_6002_(arm, poseStack);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
        // The sideways offset of one pixel (1/16 block) flips sign with the arm, so both hands sit
        // symmetrically.
        poseStack.m_252880_((isLeft ? -1 : 1) / 16.0F, 0.125F, -0.625F);
        // The animation offset is applied after the base transform, so it acts in the item's local
        // space.
        mango$applyIllagerItemAnimation(livingEntity, spearItem, isLeft, partialTick, poseStack);

        this.itemInHandRenderer.m_269530_(livingEntity, stack,
                isLeft ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                isLeft, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }

    /**
     * Leaves the pose stack untouched when no animation applies.
     */
    private static void mango$applyIllagerItemAnimation(AbstractIllager livingEntity, BaseSpearItem spearItem,
                                                        boolean isLeft, float partialTick, PoseStack poseStack) {
        String animationName = null;
        float animationTick = 0.0f;

        if (livingEntity.m_6117_() && livingEntity.m_21211_().m_41720_() instanceof BaseSpearItem) {
            // Ticks elapsed since the charge began. With getEngagedTicks of 20, useTick 25 gives
            // "spear_charge_tired" at tick 5, and useTick 45 gives "spear_charge_disengaged" at
            // tick 5.
            int useTick = spearItem.getTotalChargeTicks() - livingEntity.m_21212_();
            if (useTick < spearItem.getEngagedTicks()) {
                animationName = "spear_charge_engaged";
                animationTick = useTick;
            } else if (useTick < spearItem.getEngagedTicks() * 2) {
                animationName = "spear_charge_tired";
                animationTick = useTick - spearItem.getEngagedTicks();
            } else {
                animationName = "spear_charge_disengaged";
                animationTick = useTick - spearItem.getEngagedTicks() * 2;
            }
        } else {
            // Attack progress runs from 0 to 1 and is scaled to 13 ticks, so 0.5 samples
            // "spear_stab" at tick 6.5; progress at or below 0.001 counts as idle and adds no
            // motion.
            float attackProgress = livingEntity.m_21324_(partialTick);
            if (attackProgress > 0.001F) {
                animationName = "spear_stab";
                animationTick = Mth.m_14036_(attackProgress * 13.0F, 0.0F, 13.0F);
            }
        }

        if (animationName == null) return;
        // The "rightItem" bone is always sampled, with Pose.zero() passed as the default; left
        // hands are handled by the mirroring below.
        SpearMobAnimationSampler.Pose itemPose = SpearMobAnimationSampler.sample(
                animationName,
                "rightItem",
                animationTick,
                SpearMobAnimationSampler.Pose.zero());

        // Mirroring across the body negates x, yaw and roll only; y, z and pitch are the same for
        // both hands.
        float x = isLeft ? -itemPose.x : itemPose.x;
        float yaw = isLeft ? -itemPose.yaw : itemPose.yaw;
        float roll = isLeft ? -itemPose.roll : itemPose.roll;
        // Sampled positions are in pixels and are divided by 16 to give block units.
        poseStack.m_252880_(x / 16.0F, itemPose.y / 16.0F, itemPose.z / 16.0F);
        // Sampled pose angles are in radians.
        if (roll != 0.0F) poseStack.m_252781_(Axis.f_252403_.m_252961_(roll));
        // Rotations go roll, then yaw, then pitch, and each zero angle is skipped.
        if (yaw != 0.0F) poseStack.m_252781_(Axis.f_252436_.m_252961_(yaw));
        if (itemPose.pitch != 0.0F) poseStack.m_252781_(Axis.f_252529_.m_252961_(itemPose.pitch));
    }
}
