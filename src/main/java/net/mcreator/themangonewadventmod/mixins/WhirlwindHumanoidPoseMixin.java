/*
 * Runs after HumanoidModel's setupAnim for players and overwrites the rotation fields of the three
 * shadowed model parts when player.m_6117_() is true and a WhirlwindAxeItem is in the m_21205_()
 * or m_21206_() stack. It first zeroes f_102810_, then chooses one of three arm poses. With two
 * axes it uses the dual pose; with a single axe it poses only when m_7655_() names the hand
 * holding it. Because it injects at TAIL, these values replace whatever setupAnim set for this
 * frame.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class WhirlwindHumanoidPoseMixin {

    /**
     * Shadowed so the mixin writes the target model's own parts; each pose method sets all three
     * rotation fields of f_102811_ and f_102812_, leaving no value from setupAnim behind.
     */
    @Shadow public ModelPart f_102810_;
    @Shadow public ModelPart f_102811_;
    @Shadow public ModelPart f_102812_;

    @Inject(
        method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
        at = @At("TAIL")
    )
    private void mangoWhirlwindPose(
        LivingEntity entity,
        float limbSwing,
        float limbSwingAmount,
        float ageInTicks,
        float netHeadYaw,
        float headPitch,
        CallbackInfo ci
    ) {
        // Only players are reposed; other humanoid entities keep the result setupAnim produced.
        if (!(entity instanceof Player player)) {
            return;
        }

        if (!player.m_6117_()) {
            return;
        }

        boolean mainAxe = player.m_21205_().m_41720_() instanceof WhirlwindAxeItem;
        boolean offAxe = player.m_21206_().m_41720_() instanceof WhirlwindAxeItem;

        if (!mainAxe && !offAxe) {
            return;
        }

        // This runs before any pose branch, so f_102810_ is also zeroed when one axe is held but
        // m_7655_() names the other hand and neither arm is posed.
        this.f_102810_.f_104203_ = 0.0F;
        this.f_102810_.f_104204_ = 0.0F;
        this.f_102810_.f_104205_ = 0.0F;

        // This is checked first, so with two axes m_7655_() is ignored.
        if (mainAxe && offAxe) {
            applyDualPose();
            return;
        }

        if (mainAxe && player.m_7655_() == InteractionHand.MAIN_HAND) {
            applyMainOnlyPose(player.m_5737_());
            return;
        }

        if (offAxe && player.m_7655_() == InteractionHand.OFF_HAND) {
            // The arm from m_5737_() goes through m_20828_() before it is passed on, so
            // applyOffOnlyPose gets that value rather than the raw main arm.
            applyOffOnlyPose(player.m_5737_().m_20828_());
            return;
        }
    }

    /**
     * Both parts get -90 degrees as radians (about -1.571) on f_104203_. The part for mainArm
     * keeps 0 on f_104204_, while the other part gets 28 degrees (about 0.489), positive on
     * f_102812_ and negated on f_102811_. For example, with RIGHT, f_102811_ is the straight part
     * and f_102812_ the angled one.
     */
    private void applyMainOnlyPose(HumanoidArm mainArm) {
        float shoulderRot = 0.0F;
        float axe = (float)Math.toRadians(-90.0D);
        float inward = (float)Math.toRadians(28.0D);

        if (mainArm == HumanoidArm.RIGHT) {
            this.f_102811_.f_104203_ = axe;
            this.f_102811_.f_104204_ = 0.0F;
            this.f_102811_.f_104205_ = shoulderRot;

            this.f_102812_.f_104203_ = axe;
            this.f_102812_.f_104204_ = inward;
            this.f_102812_.f_104205_ = 0.0F;
        } else {
            this.f_102812_.f_104203_ = axe;
            this.f_102812_.f_104204_ = 0.0F;
            this.f_102812_.f_104205_ = shoulderRot;

            this.f_102811_.f_104203_ = axe;
            this.f_102811_.f_104204_ = -inward;
            this.f_102811_.f_104205_ = 0.0F;
        }
    }

    /**
     * Gives the same per-part values as applyMainOnlyPose, keyed on the arm that the off-hand
     * branch passes in.
     */
    private void applyOffOnlyPose(HumanoidArm offArm) {
        float shoulderRot = 0.0F;
        float axe = (float)Math.toRadians(-90.0D);
        float inward = (float)Math.toRadians(28.0D);

        if (offArm == HumanoidArm.RIGHT) {
            this.f_102811_.f_104203_ = axe;
            this.f_102811_.f_104204_ = 0.0F;
            this.f_102811_.f_104205_ = shoulderRot;

            this.f_102812_.f_104203_ = axe;
            this.f_102812_.f_104204_ = inward;
            this.f_102812_.f_104205_ = 0.0F;
        } else {
            this.f_102812_.f_104203_ = axe;
            this.f_102812_.f_104204_ = 0.0F;
            this.f_102812_.f_104205_ = shoulderRot;

            this.f_102811_.f_104203_ = axe;
            this.f_102811_.f_104204_ = -inward;
            this.f_102811_.f_104205_ = 0.0F;
        }
    }

    // Both arms stretched out sideways while spinning with two axes
    private void applyDualPose() {
        // Only f_104205_ is nonzero, at +90 degrees (about 1.571) on f_102811_ and -90 on
        // f_102812_, so the two parts turn in opposite directions.
        this.f_102811_.f_104203_ = 0.0F;
        this.f_102811_.f_104204_ = 0.0F;
        this.f_102811_.f_104205_ = (float)Math.toRadians(90.0D);

        this.f_102812_.f_104203_ = 0.0F;
        this.f_102812_.f_104204_ = 0.0F;
        this.f_102812_.f_104205_ = (float)Math.toRadians(-90.0D);
    }
}
