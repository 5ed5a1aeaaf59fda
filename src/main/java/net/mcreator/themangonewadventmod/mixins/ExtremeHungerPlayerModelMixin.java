/*
 * Hides player-model parts according to a body stage, after the model's own animation setup has
 * run. The stage comes from a max-health attribute modifier with a fixed UUID. Stage 1 hides the
 * off-hand arm, stage 2 and up both arms, stage 3 the part paired with the right pants leg, stage
 * 4 the left one too, and stage 5 leaves at most the head. In the first-person pass only arm parts
 * are switched off. In other passes every listed part is set explicitly, with overlay layers
 * following the player's model-part toggles, and SlideFirstPersonBodyRenderer's body pass also
 * hides the head and hat.
 */
package net.mcreator.themangonewadventmod.mixins;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;

import java.util.UUID;

import net.mcreator.themangonewadventmod.client.SlideFirstPersonBodyRenderer;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class ExtremeHungerPlayerModelMixin {

	@Unique
	private static final UUID THE_MANGO$BODY_MODIFIER_UUID = UUID.fromString("62bc58b4-df17-46ec-870a-64e7efcf8489");

	@Inject(
			method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
			at = @At("TAIL")
	)
	private void theMango$hideMissingBodyParts(
			LivingEntity entity,
			float limbSwing,
			float limbSwingAmount,
			float ageInTicks,
			float netHeadYaw,
			float headPitch,
			CallbackInfo ci
	) {
		if (!(entity instanceof Player player)) {
			return;
		}

		PlayerModel<?> model = (PlayerModel<?>) (Object) this;

		int stage = theMango$getBodyStage(player);

		HumanoidArm mainArm = player.m_5737_();
		boolean rightArmIsMain = mainArm == HumanoidArm.RIGHT;

		// Stage 1 hides only the arm that isn't the main arm; from stage 2 both arms go. Example:
		// at stage 1 with a left main arm, only the right arm is hidden.
		boolean hideRightArm = stage >= 2 || stage >= 1 && !rightArmIsMain;
		boolean hideLeftArm = stage >= 2 || stage >= 1 && rightArmIsMain;

		// This pass only hides arms and returns, so every other part keeps whatever visibility it
		// already had.
		if (FirstPersonMode.isFirstPersonPass()) {
			if (hideRightArm) {
				model.f_102811_.f_104207_ = false;
				model.f_103375_.f_104207_ = false;
			}

			if (hideLeftArm) {
				model.f_102812_.f_104207_ = false;
				model.f_103374_.f_104207_ = false;
			}

			return;
		}

		boolean slideBodyPass = SlideFirstPersonBodyRenderer.isRenderingBodyPass();

		// From stage 5, m_8009_(false) is applied first, then head and hat are switched back on
		// outside the slide pass.
		if (stage >= 5) {
			model.m_8009_(false);

			// Only the head remains, and not even that during the Slide body pass.
			if (!slideBodyPass) {
				model.f_102808_.f_104207_ = true;
				model.f_102809_.f_104207_ = player.m_36170_(PlayerModelPart.HAT);
			}

			return;
		}

		// The Slide body pass never draws the head.
		model.f_102808_.f_104207_ = !slideBodyPass;

		model.f_102809_.f_104207_ =
				!slideBodyPass
						&& player.m_36170_(PlayerModelPart.HAT);

		// Below stage 5 the body always shows, with its overlay following the JACKET toggle.
		model.f_102810_.f_104207_ = true;
		model.f_103378_.f_104207_ = player.m_36170_(PlayerModelPart.JACKET);

		// Missing limbs stay hidden in every pass.
		model.f_102811_.f_104207_ = !hideRightArm;
		model.f_103375_.f_104207_ = !hideRightArm && player.m_36170_(PlayerModelPart.RIGHT_SLEEVE);

		model.f_102812_.f_104207_ = !hideLeftArm;
		model.f_103374_.f_104207_ = !hideLeftArm && player.m_36170_(PlayerModelPart.LEFT_SLEEVE);

		// Stage 3 hides the part paired with RIGHT_PANTS_LEG, and stage 4 also hides the one
		// paired with LEFT_PANTS_LEG.
		model.f_102813_.f_104207_ = stage < 3;
		model.f_103377_.f_104207_ = stage < 3 && player.m_36170_(PlayerModelPart.RIGHT_PANTS_LEG);

		model.f_102814_.f_104207_ = stage < 4;
		model.f_103376_.f_104207_ = stage < 4 && player.m_36170_(PlayerModelPart.LEFT_PANTS_LEG);
	}

	@Unique
	private static int theMango$getBodyStage(Player player) {
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);

		if (maxHealth == null) {
			return 0;
		}

		AttributeModifier modifier = maxHealth.m_22111_(THE_MANGO$BODY_MODIFIER_UUID);

		if (modifier == null) {
			return 0;
		}

		// Each 4 points of negative modifier value is one stage: -8 gives 2, and -22 rounds 5.5 to
		// 6, which clamps to 5. A positive value gives a negative stage, which clamps to 0.
		int stage = (int) Math.round(-modifier.m_22218_() / 4.0D);

		return Math.max(0, Math.min(5, stage));
	}
}
