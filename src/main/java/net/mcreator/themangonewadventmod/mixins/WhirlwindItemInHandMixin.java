/*
 * Reshapes how ItemInHandLayer draws a WhirlwindAxeItem held by a player whose m_6117_() is true.
 * It uses three hooks in renderArmWithItem that run in order per arm: a Y translation before
 * translateToHand, another Y translation after it, and a replacement of the renderItem call. Each
 * hook selects its case with the same rules, based on which hands hold an axe and, for a single
 * axe, whether m_7655_() names that hand. The replacement pushes the PoseStack, adds rotations and
 * a 0.72 scale, draws with ItemDisplayContext.NONE, then pops. Items, entities or cases that do
 * not match reach the original call with unchanged arguments.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandLayer.class)
public abstract class WhirlwindItemInHandMixin {

    /**
     * A uniform scale used only in the redirect once a case matches, leaving the model at 72% on
     * each axis.
     */
    private static final float AXE_SCALE = 0.72F;

    /**
     * The *_LOWER values are translated before translateToHand, in the layer's frame. The
     * *_ARM_SHIFT values are translated after it, so they act in the frame translateToHand leaves
     * behind.
     */
    private static final float MAIN_ONLY_LOWER = 0.12F;
    private static final float MAIN_ONLY_ARM_SHIFT = 0.24F;
    /**
     * The X and Z amounts that applyMainOnlyRotation passes through m_252977_, in that order.
     */
    private static final float MAIN_ONLY_ROT_X = -90.0F;
    private static final float MAIN_ONLY_ROT_Z = 45.0F;

    private static final float OFF_ONLY_LOWER = 0.12F;
    private static final float OFF_ONLY_ARM_SHIFT = 0.24F;
    private static final float OFF_ONLY_ROT_X = -90.0F;
    private static final float OFF_ONLY_ROT_Z = 45.0F;

    /**
     * Dual values are split by hand, and the rotation pairs are split again by physical arm
     * because the dual rotation methods branch on RIGHT versus LEFT.
     */
    private static final float DUAL_MAIN_LOWER = 0.12F;
    private static final float DUAL_MAIN_ARM_SHIFT = 0.26F;
    /**
     * The right and left pairs differ by 180 on both axes: 90 versus -90 on Y, and -45 versus 135
     * on Z.
     */
    private static final float DUAL_MAIN_RIGHT_ROT_Y = 90.0F;
    private static final float DUAL_MAIN_RIGHT_ROT_Z = -45.0F;
    private static final float DUAL_MAIN_LEFT_ROT_Y = -90.0F;
    private static final float DUAL_MAIN_LEFT_ROT_Z = 135.0F;

    private static final float DUAL_OFF_LOWER = 0.12F;
    private static final float DUAL_OFF_ARM_SHIFT = 0.26F;
    private static final float DUAL_OFF_RIGHT_ROT_Y = 90.0F;
    private static final float DUAL_OFF_RIGHT_ROT_Z = -45.0F;
    private static final float DUAL_OFF_LEFT_ROT_Y = -90.0F;
    private static final float DUAL_OFF_LEFT_ROT_Z = 135.0F;

    /**
     * Moves the origin by -0.14 on Y before either dual rotation, so those rotations turn about
     * the shifted point instead of the hand origin.
     */
    private static final float DUAL_PIVOT_CENTER = -0.14F;

    @Inject(
        method = "renderArmWithItem",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/model/ArmedModel;translateToHand(Lnet/minecraft/world/entity/HumanoidArm;Lcom/mojang/blaze3d/vertex/PoseStack;)V",
            shift = At.Shift.BEFORE
        )
    )
    private void mangoWhirlwindVerticalPosition(
        LivingEntity entity,
        ItemStack stack,
        ItemDisplayContext displayContext,
        HumanoidArm arm,
        PoseStack poseStack,
        MultiBufferSource buffer,
        int packedLight,
        CallbackInfo ci
    ) {
        // Non-players, stacks that are not axes, and a false m_6117_() all leave the PoseStack
        // untouched.
        if (!(entity instanceof Player player)) {
            return;
        }

        if (!(stack.m_41720_() instanceof WhirlwindAxeItem)) {
            return;
        }

        if (!player.m_6117_()) {
            return;
        }

        // Both hands are read from the player rather than from stack, because the case depends on
        // what the other hand holds.
        boolean mainAxe = player.m_21205_().m_41720_() instanceof WhirlwindAxeItem;
        boolean offAxe = player.m_21206_().m_41720_() instanceof WhirlwindAxeItem;

        // These give the physical arm for each hand, so the arm parameter can be matched to a
        // hand.
        HumanoidArm mainHumanArm = player.m_5737_();
        HumanoidArm offHumanArm = mainHumanArm.m_20828_();

        // With two axes, each arm gets 0.12 here; the hand check ignores m_7655_().
        if (mainAxe && offAxe) {
            if (arm == mainHumanArm) {
                poseStack.m_252880_(0.0F, DUAL_MAIN_LOWER, 0.0F);
                return;
            }

            if (arm == offHumanArm) {
                poseStack.m_252880_(0.0F, DUAL_OFF_LOWER, 0.0F);
                return;
            }

            return;
        }

        // With a single axe, the offset applies only when m_7655_() is the hand holding it.
        // Otherwise the axe is drawn at its vanilla position.
        if (mainAxe && !offAxe) {
            if (player.m_7655_() == InteractionHand.MAIN_HAND && arm == mainHumanArm) {
                poseStack.m_252880_(0.0F, MAIN_ONLY_LOWER, 0.0F);
                return;
            }

            return;
        }

        if (!mainAxe && offAxe) {
            if (player.m_7655_() == InteractionHand.OFF_HAND && arm == offHumanArm) {
                poseStack.m_252880_(0.0F, OFF_ONLY_LOWER, 0.0F);
                return;
            }

            return;
        }
    }

    @Inject(
        method = "renderArmWithItem",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/model/ArmedModel;translateToHand(Lnet/minecraft/world/entity/HumanoidArm;Lcom/mojang/blaze3d/vertex/PoseStack;)V",
            shift = At.Shift.AFTER
        )
    )
    private void mangoWhirlwindArmPosition(
        LivingEntity entity,
        ItemStack stack,
        ItemDisplayContext displayContext,
        HumanoidArm arm,
        PoseStack poseStack,
        MultiBufferSource buffer,
        int packedLight,
        CallbackInfo ci
    ) {
        // Uses the same case selection as mangoWhirlwindVerticalPosition; only the amount differs.
        // For example, with two axes each arm ends up with 0.12 added before translateToHand and
        // 0.26 after it, while a single axe gets 0.12 and 0.24.
        if (!(entity instanceof Player player)) {
            return;
        }

        if (!(stack.m_41720_() instanceof WhirlwindAxeItem)) {
            return;
        }

        if (!player.m_6117_()) {
            return;
        }

        boolean mainAxe = player.m_21205_().m_41720_() instanceof WhirlwindAxeItem;
        boolean offAxe = player.m_21206_().m_41720_() instanceof WhirlwindAxeItem;

        HumanoidArm mainHumanArm = player.m_5737_();
        HumanoidArm offHumanArm = mainHumanArm.m_20828_();

        if (mainAxe && offAxe) {
            if (arm == mainHumanArm) {
                poseStack.m_252880_(0.0F, DUAL_MAIN_ARM_SHIFT, 0.0F);
                return;
            }

            if (arm == offHumanArm) {
                poseStack.m_252880_(0.0F, DUAL_OFF_ARM_SHIFT, 0.0F);
                return;
            }

            return;
        }

        if (mainAxe && !offAxe) {
            if (player.m_7655_() == InteractionHand.MAIN_HAND && arm == mainHumanArm) {
                poseStack.m_252880_(0.0F, MAIN_ONLY_ARM_SHIFT, 0.0F);
                return;
            }

            return;
        }

        if (!mainAxe && offAxe) {
            if (player.m_7655_() == InteractionHand.OFF_HAND && arm == offHumanArm) {
                poseStack.m_252880_(0.0F, OFF_ONLY_ARM_SHIFT, 0.0F);
                return;
            }

            return;
        }
    }

    /**
     * A redirect replaces the original call, so every path here ends in renderer.m_269530_; a path
     * without that call would draw no item at all.
     */
    @Redirect(
        method = "renderArmWithItem",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;ZLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V"
        )
    )
    private void mangoRenderWhirlwindAxe(
        ItemInHandRenderer renderer,
        LivingEntity entity,
        ItemStack stack,
        ItemDisplayContext originalContext,
        boolean leftHand,
        PoseStack poseStack,
        MultiBufferSource buffer,
        int packedLight
    ) {
        // Entities and items that do not match are passed on with the original context and
        // leftHand, so they draw as before.
        if (!(entity instanceof Player player)) {
            renderer.m_269530_(entity, stack, originalContext, leftHand, poseStack, buffer, packedLight);
            return;
        }

        if (!(stack.m_41720_() instanceof WhirlwindAxeItem)) {
            renderer.m_269530_(entity, stack, originalContext, leftHand, poseStack, buffer, packedLight);
            return;
        }

        if (!player.m_6117_()) {
            renderer.m_269530_(entity, stack, originalContext, leftHand, poseStack, buffer, packedLight);
            return;
        }

        boolean mainAxe = player.m_21205_().m_41720_() instanceof WhirlwindAxeItem;
        boolean offAxe = player.m_21206_().m_41720_() instanceof WhirlwindAxeItem;
        // leftHand is turned back into an arm so it can be compared with m_5737_() the same way
        // the two injects compare their arm parameter.
        HumanoidArm arm = leftHand ? HumanoidArm.LEFT : HumanoidArm.RIGHT;

        HumanoidArm mainHumanArm = player.m_5737_();
        HumanoidArm offHumanArm = mainHumanArm.m_20828_();

        // The push happens before the case is known, so the branch with no match pops it again
        // before delegating. This keeps pushes and pops balanced.
        poseStack.m_85836_();

        // Becomes true only when a rotation was added, which decides below whether the scaled draw
        // or the plain draw happens.
        boolean transformed = false;

        // In each dual branch the pivot shift comes before the rotation, so the rotation turns
        // about the shifted origin. The arm is passed on so each side picks its own right or left
        // pair.
        if (mainAxe && offAxe) {
            if (arm == mainHumanArm) {
                applyDualPivotCenter(poseStack);
                applyDualMainRotation(poseStack, arm);
                transformed = true;
            } else if (arm == offHumanArm) {
                applyDualPivotCenter(poseStack);
                applyDualOffRotation(poseStack, arm);
                transformed = true;
            }
        } else if (mainAxe && !offAxe) {
            if (player.m_7655_() == InteractionHand.MAIN_HAND && arm == mainHumanArm) {
                applyMainOnlyRotation(poseStack);
                transformed = true;
            }
        } else if (!mainAxe && offAxe) {
            if (player.m_7655_() == InteractionHand.OFF_HAND && arm == offHumanArm) {
                applyOffOnlyRotation(poseStack);
                transformed = true;
            }
        }

        // With nothing applied, this removes the push made above and draws exactly as the original
        // call would.
        if (!transformed) {
            poseStack.m_85849_();
            renderer.m_269530_(entity, stack, originalContext, leftHand, poseStack, buffer, packedLight);
            return;
        }

        // Rendered without a display context so the item transforms above are the only ones applied
        poseStack.m_85841_(AXE_SCALE, AXE_SCALE, AXE_SCALE);
        renderer.m_269530_(entity, stack, ItemDisplayContext.NONE, false, poseStack, buffer, packedLight);
        // Pops the push made before case selection, so the scale, pivot and rotations do not carry
        // into what the layer draws next.
        poseStack.m_85849_();
    }

    /**
     * PoseStack rotations compose in call order: the Z rotation is applied in the frame already
     * turned by the X rotation, so swapping the calls changes the result.
     */
    private static void applyMainOnlyRotation(PoseStack poseStack) {
        poseStack.m_252781_(Axis.f_252529_.m_252977_(MAIN_ONLY_ROT_X));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(MAIN_ONLY_ROT_Z));
    }

    private static void applyOffOnlyRotation(PoseStack poseStack) {
        poseStack.m_252781_(Axis.f_252529_.m_252977_(OFF_ONLY_ROT_X));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(OFF_ONLY_ROT_Z));
    }

    /**
     * For example, a right arm turns 90 on f_252436_ and then -45 on f_252403_, while a left arm
     * turns -90 and then 135.
     */
    private static void applyDualMainRotation(PoseStack poseStack, HumanoidArm arm) {
        if (arm == HumanoidArm.RIGHT) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(DUAL_MAIN_RIGHT_ROT_Y));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(DUAL_MAIN_RIGHT_ROT_Z));
        } else {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(DUAL_MAIN_LEFT_ROT_Y));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(DUAL_MAIN_LEFT_ROT_Z));
        }
    }

    /**
     * Reads the DUAL_OFF pair, which is chosen by physical arm the same way as the main-hand pair.
     */
    private static void applyDualOffRotation(PoseStack poseStack, HumanoidArm arm) {
        if (arm == HumanoidArm.RIGHT) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(DUAL_OFF_RIGHT_ROT_Y));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(DUAL_OFF_RIGHT_ROT_Z));
        } else {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(DUAL_OFF_LEFT_ROT_Y));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(DUAL_OFF_LEFT_ROT_Z));
        }
    }

    /**
     * Translates on Y only, by DUAL_PIVOT_CENTER; it must run before the dual rotation for the
     * pivot to take effect.
     */
    private static void applyDualPivotCenter(PoseStack poseStack) {
        poseStack.m_252880_(0.0F, DUAL_PIVOT_CENTER, 0.0F);
    }
}
