/*
 * Replaces LocalPlayer.travel while the player has the GRAVITY_REVERSAL effect, cancelling vanilla
 * movement for that call. It calls m_20242_(true), turns the travel input by the yaw from
 * m_146908_ and scales it by m_6113_. Then it either holds the player on the ceiling or speeds
 * them upward, moves them with m_6478_ and zeroes f_19789_. isTouchingCeiling chooses between the
 * ceiling case and the rising case on each call. Without the effect, vanilla travel runs
 * untouched.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class PlayerGravityMixin {

	@Inject(method = "travel(Lnet/minecraft/world/phys/Vec3;)V", at = @At("HEAD"), cancellable = true)
	private void onTravel(Vec3 travelVector, CallbackInfo ci) {
		LocalPlayer self = (LocalPlayer) (Object) this;
		if (!self.m_21023_(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get()))
			return;

		ci.cancel();
		self.m_20242_(true);

		Vec3 motion = self.m_20184_();
		boolean touchingCeiling = isTouchingCeiling(self);
		float speed = self.m_6113_();
		float yRot = self.m_146908_();

		double inputX = travelVector.f_82479_;
		double inputZ = travelVector.f_82481_;

		// Turns the input by yaw: at 90 degrees an input of x 0, z 1 becomes moveX -1, moveZ 0.
		double sinYaw = Math.sin(Math.toRadians(yRot));
		double cosYaw = Math.cos(Math.toRadians(yRot));
		double moveX = inputX * cosYaw - inputZ * sinYaw;
		double moveZ = inputX * sinYaw + inputZ * cosYaw;

		if (touchingCeiling) {
			// On the ceiling vertical motion is zeroed and horizontal motion is damped by 0.6 each
			// call, so with no input a speed of 1.0 falls to 0.6 and then 0.36.
			self.m_20334_((motion.f_82479_ + moveX * speed) * 0.6, 0, (motion.f_82481_ + moveZ * speed) * 0.6);
			self.m_6853_(true);
		} else {
			// Rising adds 0.08 per call up to a cap of 3.92; e.g. a vertical motion of 0.5 becomes
			// 0.58.
			double newY = Math.min(motion.f_82480_ + 0.08, 3.92);
			self.m_20334_(motion.f_82479_ + moveX * speed, newY, motion.f_82481_ + moveZ * speed);
			self.m_6853_(false);
		}

		self.m_6478_(MoverType.SELF, self.m_20184_());
		// f_19789_ is zeroed after every move made under the effect.
		self.f_19789_ = 0.0F;
	}

	private boolean isTouchingCeiling(LocalPlayer player) {
		AABB box = player.m_20191_();
		// Samples one block position 0.1 above the top of the bounding box at the player's X and
		// Z, and reports ceiling contact when m_280296_ holds for the block state there.
		BlockPos headPos = BlockPos.m_274561_(player.m_20185_(), box.f_82292_ + 0.1, player.m_20189_());
		return player.m_9236_().m_8055_(headPos).m_280296_();
	}
}
