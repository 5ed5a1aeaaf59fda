/*
 * Sets the playback speed of the GeckoLib controller named "procedureController" just before each
 * process() call. The hook reads the controller's private animatable through a cached reflective
 * field and matches it against the local player's main-hand item, then the off-hand item. It also
 * reads the animatable's public animationprocedure string through reflection. The speed becomes
 * the glove fire-rate multiplier only when all of these hold: the item is held, it passes
 * GunnersGloveItem.isGun, at least one glove is equipped, and the procedure name is neither
 * "empty" nor a reload name. Every other path on this controller writes 1.0, so an earlier
 * multiplier does not carry over once the gun, glove or animation changes.
 */
package net.mcreator.themangonewadventmod.mixins;

import java.util.Locale;

import net.mcreator.themangonewadventmod.item.GunnersGloveItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.core.animation.AnimationController;

/**
 * 控制枪械流程动画的播放速度。
 *
 * 工作原理：
 * 1. 通过 @Inject 注入到 AnimationController.process() 方法的HEAD位置
 * 2. 检测当前动画所属物品是否为手持的枪械
 * 3. 如果是枪械、装备了枪手手套且不在装填动画中，按射速倍率设置动画速度
 * 4. 其余情况（包括装填动画）速度重置为 1.0
 */
@Mixin(value = AnimationController.class, remap = false)
public abstract class GunAnimationSpeedMixin {

	/**
	 * Holds AnimationController's private "animatable" field, looked up on first use and then
	 * shared by every controller.
	 */
	@Unique
	private static java.lang.reflect.Field mango$animatableField;

	@Unique
	private static Object mango$getAnimatable(AnimationController<?> controller) {
		// Any reflection failure returns null, and the caller treats that as "not an item" and
		// resets the speed to 1.0.
		try {
			if (mango$animatableField == null) {
				mango$animatableField = AnimationController.class.getDeclaredField("animatable");
				mango$animatableField.setAccessible(true);
			}
			return mango$animatableField.get(controller);
		} catch (Throwable ignored) {
			return null;
		}
	}

	@Unique
	private static String mango$getProcedureAnimation(Object animatable) {
		if (animatable == null) return "empty";
		try {
			// getField sees only public fields, including inherited ones, so an animatable without
			// a public animationprocedure lands in the catch and reads as "empty".
			java.lang.reflect.Field field = animatable.getClass().getField("animationprocedure");
			Object value = field.get(animatable);
			return value instanceof String s ? s : "empty";
		} catch (Throwable ignored) {
			return "empty";
		}
	}

	@Unique
	private static boolean mango$isReloadAnimation(String anim) {
		if (anim == null) return false;
		// The match is a case-insensitive substring test, so "Rifle_Reload_Fast" lowers to
		// "rifle_reload_fast" and counts as a reload.
		String lower = anim.toLowerCase(Locale.ROOT);
		return lower.contains("reload") || lower.contains("reloading");
	}

	/**
	 * 在 process() 方法执行前注入，确保动画速度已正确设置
	 */
	@Inject(method = "process", at = @At("HEAD"), remap = false)
	private void mango$modifyGunAnimationSpeed(CallbackInfo ci) {
		AnimationController<?> self = (AnimationController<?>) (Object) this;
		
		// 只处理流程控制器
		if (!"procedureController".equals(self.getName())) return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null) {
			self.setAnimationSpeed(1.0);
			return;
		}

		// 获取当前动画所属的物品
		Object animatable = mango$getAnimatable(self);
		if (!(animatable instanceof Item animatableItem)) {
			self.setAnimationSpeed(1.0);
			return;
		}

		// 检查是否为当前持有的枪械
		ItemStack gun = ItemStack.f_41583_;
		// The main hand is checked first, so if both hands hold the same item, the main-hand stack
		// supplies the multiplier.
		if (!player.m_21205_().m_41619_() && player.m_21205_().m_41720_() == animatableItem) {
			gun = player.m_21205_();
		} else if (!player.m_21206_().m_41619_() && player.m_21206_().m_41720_() == animatableItem) {
			gun = player.m_21206_();
		}

		// 如果不是枪械或没有装备枪手手套，不处理
		if (gun.m_41619_() || !GunnersGloveItem.isGun(gun) || GunnersGloveItem.getEquippedCount(player) <= 0) {
			self.setAnimationSpeed(1.0);
			return;
		}

		// 获取当前播放的动画
		String playing = mango$getProcedureAnimation(animatable);
		
		// 无动画或装填动画不加速
		if ("empty".equals(playing) || mango$isReloadAnimation(playing)) {
			self.setAnimationSpeed(1.0);
			return;
		}

		// 动画速度 = 射速倍率
		double speed = GunnersGloveItem.getFireRateMultiplier(player, gun);
		self.setAnimationSpeed(speed);
	}
}
