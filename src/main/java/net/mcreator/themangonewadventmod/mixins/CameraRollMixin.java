/*
 * Turns the view upside down while the local player has GRAVITY_REVERSAL: at the head of
 * GameRenderer.bobView it adds a 180 degree rotation to the pose stack before the bobbing
 * transform is applied.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class CameraRollMixin {

	/**
	 * Not cancellable, so vanilla bobbing still runs after the rotation, on top of the flipped
	 * stack.
	 */
	@Inject(method = "bobView", at = @At("HEAD"))
	private void onBobView(PoseStack matrixStack, float partialTicks, CallbackInfo ci) {
		Minecraft mc = Minecraft.m_91087_();
		// 플레이어가 없으면 계산 안 함
		if (mc.f_91074_ == null)
			return;
		// 1) 중력 역전 이펙트 없으면 종료
		if (!mc.f_91074_.m_21023_(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get()))
			return;
		// 2) 카메라가 Z축 기준으로 180도 회전 (뒤집힘)
		matrixStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
	}
}
