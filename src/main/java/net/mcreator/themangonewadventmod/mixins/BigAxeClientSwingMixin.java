/*
 * Replaces vanilla left-click handling while the local player's main-hand stack is a big axe: a
 * new attack only starts the swing animation and reports no attack, and held attacks are cancelled
 * after calling m_105276_ on f_91072_.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.BigAxeSwingAnimation;
import net.mcreator.themangonewadventmod.util.BigAxeTags;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class BigAxeClientSwingMixin {

	@Inject(method = "startAttack()Z", at = @At("HEAD"), cancellable = true)
	private void mango$bigAxeStartAttack(CallbackInfoReturnable<Boolean> cir) {
		Minecraft mc = (Minecraft) (Object) this;
		LocalPlayer p = mc.f_91074_;
		if (p == null)
			return;

		var stack = p.m_21205_();
		if (!BigAxeTags.isBigAxe(stack))
			return;

		// A non-null f_91080_ hands the click back to vanilla, so no swing starts in that case.
		if (mc.f_91080_ != null)
			return;

		BigAxeSwingAnimation.start(p);

		// 只播放挥动动画，不执行原版攻击
		cir.setReturnValue(false);
	}

	/**
	 * Unlike startAttack, this path has no f_91080_ check: any held click with a big axe cancels
	 * vanilla continueAttack whenever f_91074_ is present.
	 */
	@Inject(method = "continueAttack(Z)V", at = @At("HEAD"), cancellable = true)
	private void mango$bigAxeContinueAttack(boolean leftClick, CallbackInfo ci) {
		Minecraft mc = (Minecraft) (Object) this;
		LocalPlayer p = mc.f_91074_;
		if (p == null)
			return;

		var stack = p.m_21205_();
		if (!BigAxeTags.isBigAxe(stack))
			return;

		if (mc.f_91072_ != null) {
			mc.f_91072_.m_105276_();
		}

		// 取消原版 continueAttack，避免原版的挖掘逻辑
		ci.cancel();
	}
}
