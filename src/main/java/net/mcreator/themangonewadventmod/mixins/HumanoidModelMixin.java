/*
 * Appends a step to the end of HumanoidModel.setupAnim that bends a client player's model toward a
 * fixed set of rotation values when BananaClientState reports a down amount above zero. For each
 * of six shadowed parts it passes that amount, the value vanilla just computed and a fixed target
 * to Mth.m_14179_, then copies f_102808_ onto f_102809_. Players with no state entry or a zero
 * amount, and every non-player entity, keep the vanilla pose untouched.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.BananaClientState;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HumanoidModel.class, priority = 500)
public abstract class HumanoidModelMixin {
	@Shadow
	@Final
	public ModelPart f_102808_;
	@Shadow
	@Final
	public ModelPart f_102809_;
	@Shadow
	@Final
	public ModelPart f_102810_;
	@Shadow
	@Final
	public ModelPart f_102811_;
	@Shadow
	@Final
	public ModelPart f_102812_;
	@Shadow
	@Final
	public ModelPart f_102813_;
	@Shadow
	@Final
	public ModelPart f_102814_;

	/**
	 * TAIL places this after setupAnim's own assignments, so vanilla cannot overwrite the values
	 * written here within the same call.
	 */
	@Inject(method = "setupAnim", at = @At("TAIL"))
	private void banana$fallenPose(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo callback) {
		if (entity instanceof AbstractClientPlayer abstractClientPlayer) {
			BananaClientState.State state = BananaClientState.get(abstractClientPlayer);
			if (state == null)
				return;
			// Read with 0.5F as the second argument; a result of zero or less means nothing to
			// blend, so the vanilla pose stays as it is.
			float collapse = BananaClientState.getDownAmount(state, 0.5F);
			if (collapse <= 0.0F)
				return;

			// Blend body, head and limbs toward the fallen pose; the hat then copies the head.
			this.f_102810_.f_104203_ = Mth.m_14179_(collapse, this.f_102810_.f_104203_, 0.0F);
			// f_102810_ gets only two of its three fields changed, so f_104204_ keeps the value
			// vanilla computed.
			this.f_102810_.f_104205_ = Mth.m_14179_(collapse, this.f_102810_.f_104205_, 0.08F);
			this.f_102808_.f_104203_ = Mth.m_14179_(collapse, this.f_102808_.f_104203_, 0.18F);
			this.f_102808_.f_104204_ = Mth.m_14179_(collapse, this.f_102808_.f_104204_, 0.0F);
			this.f_102808_.f_104205_ = Mth.m_14179_(collapse, this.f_102808_.f_104205_, -0.12F);
			this.f_102811_.f_104203_ = Mth.m_14179_(collapse, this.f_102811_.f_104203_, -0.18F);
			this.f_102811_.f_104204_ = Mth.m_14179_(collapse, this.f_102811_.f_104204_, 0.0F);
			this.f_102811_.f_104205_ = Mth.m_14179_(collapse, this.f_102811_.f_104205_, 1.05F);
			this.f_102812_.f_104203_ = Mth.m_14179_(collapse, this.f_102812_.f_104203_, 0.12F);
			this.f_102812_.f_104204_ = Mth.m_14179_(collapse, this.f_102812_.f_104204_, 0.0F);
			this.f_102812_.f_104205_ = Mth.m_14179_(collapse, this.f_102812_.f_104205_, -0.95F);
			this.f_102813_.f_104203_ = Mth.m_14179_(collapse, this.f_102813_.f_104203_, -0.18F);
			this.f_102813_.f_104204_ = Mth.m_14179_(collapse, this.f_102813_.f_104204_, 0.0F);
			this.f_102813_.f_104205_ = Mth.m_14179_(collapse, this.f_102813_.f_104205_, 0.2F);
			this.f_102814_.f_104203_ = Mth.m_14179_(collapse, this.f_102814_.f_104203_, 0.25F);
			this.f_102814_.f_104204_ = Mth.m_14179_(collapse, this.f_102814_.f_104204_, 0.0F);
			this.f_102814_.f_104205_ = Mth.m_14179_(collapse, this.f_102814_.f_104205_, -0.18F);
			// Must stay after every write to f_102808_; moved earlier, f_102809_ would copy the
			// un-blended values.
			this.f_102809_.m_104315_(this.f_102808_);
		}
	}
}
