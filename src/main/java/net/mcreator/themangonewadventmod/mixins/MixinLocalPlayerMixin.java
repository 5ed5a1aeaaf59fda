/*
 * Keeps a local player sprinting through aiStep while m_6117_ is true and the m_21211_ item is a
 * BaseSpearItem. The HEAD injection decides before the step whether sprint should be kept and
 * stores that in a per-instance flag. The TAIL injection then calls m_6858_(true) if the decision
 * still holds.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LocalPlayer.class, remap = true)
public class MixinLocalPlayerMixin {

	@Unique private boolean theMangoNewAdventMod$keepSpearSprint;

	@Inject(method = "aiStep", at = @At("HEAD"), remap = true)
	private void beforeAiStep(CallbackInfo ci) {
		LocalPlayer player = (LocalPlayer) (Object) this;
		// The flag is cleared at the start of every step, so a decision from one tick never
		// carries over to the next.
		this.theMangoNewAdventMod$keepSpearSprint = false;

		if (!(player.m_21211_().m_41720_() instanceof BaseSpearItem))
			return;

		if (!player.m_6117_())
			return;

		boolean sprintKeyDown = Minecraft.m_91087_().f_91066_.f_92091_.m_90857_();
		// Forward input has to be above 0.8 to count. A null f_108618_ counts as not moving
		// forward.
		boolean movingForward = player.f_108618_ != null && player.f_108618_.f_108567_ > 0.8F;
		// Sprint is kept if the player is already sprinting (m_20142_), or if the sprint key is
		// held while moving forward.
		this.theMangoNewAdventMod$keepSpearSprint = player.m_20142_() || (sprintKeyDown && movingForward);
	}

	@Inject(method = "aiStep", at = @At("TAIL"), remap = true)
	private void afterAiStep(CallbackInfo ci) {
		LocalPlayer player = (LocalPlayer) (Object) this;
		if (!this.theMangoNewAdventMod$keepSpearSprint)
			return;
		// The item and m_6117_ are checked again because either can change during the step.
		if (!(player.m_21211_().m_41720_() instanceof BaseSpearItem))
			return;
		if (!player.m_6117_())
			return;
		player.m_6858_(true);
	}
}
