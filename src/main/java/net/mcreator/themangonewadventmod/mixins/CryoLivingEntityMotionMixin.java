/*
 * Replaces the movement of a living entity that FreezingMobEffect reports as freezing with a
 * purely vertical fall, and blocks knockback and pushing. For players, travel is cancelled and
 * applyFrozenGravity runs inside it. For other entities, travel is cancelled outright and the fall
 * is applied at the end of tick, only when the level's f_46443_ flag is false. Both paths share
 * applyFrozenGravity, which keeps only downward velocity.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class CryoLivingEntityMotionMixin {

	@Inject(method = "travel(Lnet/minecraft/world/phys/Vec3;)V", at = @At("HEAD"), cancellable = true, require = 1)
	private void themangonewadventmod$freezingTravel(Vec3 travelVector, CallbackInfo callbackInfo) {
		LivingEntity entity = (LivingEntity) (Object) this;

		if (!FreezingMobEffect.isFreezing(entity)) {
			return;
		}

		// Non-players only lose travel here; their fall comes from the tick hook, so a frozen mob
		// whose level has f_46443_ set does not move at all.
		if (!(entity instanceof Player)) {
			callbackInfo.cancel();
			return;
		}

		applyFrozenGravity(entity);
		callbackInfo.cancel();
	}

	@Inject(method = "tick()V", at = @At("TAIL"), require = 1)
	private void themangonewadventmod$applyFrozenMobGravity(CallbackInfo callbackInfo) {
		LivingEntity entity = (LivingEntity) (Object) this;

		if (entity.m_9236_().f_46443_) {
			return;
		}

		if (entity instanceof Player) {
			return;
		}

		if (!FreezingMobEffect.isFreezing(entity)) {
			return;
		}

		applyFrozenGravity(entity);
	}

	// Only vertical falling is allowed while frozen; horizontal motion is discarded
	private static void applyFrozenGravity(LivingEntity entity) {
		entity.m_20242_(false);
		entity.m_6858_(false);

		// Grounded entities are pinned with zero velocity, so no sliding or hopping survives the
		// freeze.
		if (entity.m_20096_()) {
			entity.m_20256_(Vec3.f_82478_);
			return;
		}

		Vec3 current = entity.m_20184_();
		// Upward velocity is dropped, so a jump in progress stops and the fall starts from zero.
		double y = Math.min(current.f_82480_, 0.0);

		double gravity;
		double drag;

		// When m_20069_ or m_20077_ is true, gravity is weaker and drag stronger; otherwise,
		// starting at rest, y becomes -0.08, then -0.08*0.98 = -0.0784, then -0.1584 next tick.
		if (entity.m_20069_()) {
			gravity = 0.02;
			drag = 0.80;
		} else if (entity.m_20077_()) {
			gravity = 0.02;
			drag = 0.50;
		} else {
			gravity = 0.08;
			drag = 0.98;
		}

		y -= gravity;
		// Caps the downward speed at -3.92 per tick however long the fall lasts.
		y = Math.max(y, -3.92);

		Vec3 fallingMovement = new Vec3(0.0, y, 0.0);
		entity.m_20256_(fallingMovement);
		entity.m_6478_(MoverType.SELF, fallingMovement);

		// Landing during this move zeroes velocity right away instead of keeping drag-scaled fall
		// speed.
		if (entity.m_20096_()) {
			entity.m_20256_(Vec3.f_82478_);
			return;
		}

		entity.m_20334_(0.0, entity.m_20184_().f_82480_ * drag, 0.0);
	}

	@Inject(method = "knockback(DDD)V", at = @At("HEAD"), cancellable = true, require = 1)
	private void themangonewadventmod$blockCryoKnockback(double strength, double x, double z, CallbackInfo callbackInfo) {
		LivingEntity entity = (LivingEntity) (Object) this;

		if (FreezingMobEffect.isFreezing(entity)) {
			callbackInfo.cancel();
		}
	}

	@Inject(method = "isPushable()Z", at = @At("HEAD"), cancellable = true, require = 1)
	private void themangonewadventmod$blockCryoPush(CallbackInfoReturnable<Boolean> callbackInfo) {
		LivingEntity entity = (LivingEntity) (Object) this;

		if (FreezingMobEffect.isFreezing(entity)) {
			callbackInfo.setReturnValue(false);
		}
	}
}
