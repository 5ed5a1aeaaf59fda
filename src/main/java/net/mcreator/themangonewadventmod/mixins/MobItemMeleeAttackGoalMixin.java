/*
 * Makes melee attacks for mobs whose held stack MobItemClassifier accepts land on a timed windup
 * instead of at once. checkAndPerformAttack starts a swing, stores the target and counts down a
 * windup over later calls, then mangoMobItem$performImpact delivers the blow. The combo counter
 * and last start value are shared with the getAttackInterval override, so both the interval and
 * the impact delay can change with the combo step. tick and checkAndPerformAttack are cancelled
 * while a posture, deathblow, combat-lock or special-weapon condition owns the mob, and
 * mangoMobItem$cancelAttackForSpecialAction drops any pending windup then. Other stacks keep
 * vanilla melee and only notify the item of the swing.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.mobitem.MobGreatWhirlwindAxeHandler;
import net.mcreator.themangonewadventmod.mobitem.MobItemCapabilityBridge;
import net.mcreator.themangonewadventmod.mobitem.MobItemClassifier;
import net.mcreator.themangonewadventmod.mobitem.MobItemUseHandler;
import net.mcreator.themangonewadventmod.mobitem.MobKatanaCombatHandler;
import net.mcreator.themangonewadventmod.mobitem.MobWhirlwindAxeHandler;
import net.mcreator.themangonewadventmod.procedures.SekiroPostureSystem;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MeleeAttackGoal.class)
public abstract class MobItemMeleeAttackGoalMixin {

	@Shadow
	@Final
	protected PathfinderMob f_25540_;
	@Shadow
	private int f_25548_;

	@Shadow
	protected abstract void m_25563_();

	@Shadow
	protected abstract boolean m_25564_();

	@Shadow
	protected abstract double m_6639_(LivingEntity target);

	/**
	 * Number of checkAndPerformAttack calls left before the pending blow lands; zero means no
	 * swing is in flight.
	 */
	@Unique
	private int mangoMobItem$windupTicks;
	/**
	 * Target captured when the swing starts; the impact goes to this entity, not to whatever
	 * target the goal holds when the windup ends.
	 */
	@Unique
	private LivingEntity mangoMobItem$windupTarget;
	/**
	 * Step in the combo chain, passed to meleeAttackInterval and meleeImpactTick; it resets to 0
	 * when more than 30 separates two attack starts.
	 */
	@Unique
	private int mangoMobItem$combo;
	/**
	 * Starting at Integer.MIN_VALUE / 4 makes the first f_19797_ - lastAttackStart far above 30
	 * without overflowing: with f_19797_ = 100 it gives 536871012, so the first attack has combo
	 * 0.
	 */
	@Unique
	private int mangoMobItem$lastAttackStart = Integer.MIN_VALUE / 4;

	/**
	 * The interval follows the current combo step; a classifier result of 0 or less leaves the
	 * vanilla value.
	 */
	@Inject(method = "getAttackInterval", at = @At("HEAD"), cancellable = true)
	private void mangoMobItem$animationTimedAttackInterval(CallbackInfoReturnable<Integer> cir) {
		ItemStack stack = this.f_25540_.m_21205_();
		if (!MobItemClassifier.canUseBasicAttackAnimation(this.f_25540_, stack))
			return;
		int ticks = MobItemClassifier.meleeAttackInterval(stack, this.mangoMobItem$combo);
		if (ticks > 0)
			cir.setReturnValue(ticks);
	}

	@Inject(method = "tick", at = @At("HEAD"), cancellable = true)
	private void mangoMobItem$lockVanillaMeleeTick(CallbackInfo ci) {
		// The deathblow case is read from the persistent-data key
		// "mango_sekiro_executing_deathblow" through m_128471_.
		if (SekiroPostureSystem.isPostureBroken(this.f_25540_) || this.f_25540_.getPersistentData().m_128471_("mango_sekiro_executing_deathblow") || MobItemUseHandler.isCombatActionLocked(this.f_25540_)) {
			mangoMobItem$cancelAttackForSpecialAction();
			ci.cancel();
		}
	}

	@Inject(method = "checkAndPerformAttack", at = @At("HEAD"), cancellable = true)
	private void mangoMobItem$animationTimedMelee(LivingEntity target, double distanceSqr, CallbackInfo ci) {
		ItemStack stack = this.f_25540_.m_21205_();
		// && binds tighter than ||, so the whirlwind axe only cancels while its handler reports it
		// active, while the great whirlwind axe and katana handlers always cancel.
		if (MobGreatWhirlwindAxeHandler.handles(stack) || MobKatanaCombatHandler.handles(stack) || MobWhirlwindAxeHandler.isWhirlwindAxe(stack) && MobWhirlwindAxeHandler.isActive(this.f_25540_)) {
			mangoMobItem$cancelAttackForSpecialAction();
			ci.cancel();
			return;
		}
		if (MobItemUseHandler.isCombatActionLocked(this.f_25540_)) {
			mangoMobItem$cancelAttackForSpecialAction();
			ci.cancel();
			return;
		}
		// Ranged weapons get no melee at all here, and unlike the two cases above the windup state
		// is not reset.
		if (MobItemClassifier.isRangedWeapon(stack)) {
			ci.cancel();
			return;
		}
		if (!MobItemClassifier.usesAnimationTimedMelee(stack) || !MobItemClassifier.canUseBasicAttackAnimation(this.f_25540_, stack)) {
			// vanilla attack proceeds; only notify the held item of the swing
			if (!stack.m_41619_() && distanceSqr <= this.m_6639_(target) && this.m_25564_()) {
				MobItemCapabilityBridge.prime(this.f_25540_);
				mangoMobItem$callEntitySwing(stack);
			}
			return;
		}

		// Past this point the vanilla attack never runs; each call either advances a windup or may
		// start a new swing.
		ci.cancel();
		// While a windup is pending the call only counts down; reach is not tested here, because
		// mangoMobItem$performImpact tests it again at impact time.
		if (this.mangoMobItem$windupTicks > 0) {
			this.mangoMobItem$windupTicks--;
			if (this.mangoMobItem$windupTicks == 0) {
				LivingEntity impactTarget = this.mangoMobItem$windupTarget;
				// Cleared before the impact runs, so an impact that bails out leaves no stale
				// target behind.
				this.mangoMobItem$windupTarget = null;
				mangoMobItem$performImpact(impactTarget);
			}
			return;
		}
		if (distanceSqr > this.m_6639_(target) || !this.m_25564_())
			return;
		// Example: starts at 100 and 120 differ by 20, so combo becomes 1; a next start at 160
		// differs by 40, so combo returns to 0.
		if (this.f_25540_.f_19797_ - this.mangoMobItem$lastAttackStart > 30)
			this.mangoMobItem$combo = 0;
		else
			this.mangoMobItem$combo++;
		this.mangoMobItem$lastAttackStart = this.f_25540_.f_19797_;
		this.m_25563_();
		// f_25548_ is written after m_25563_ whenever the interval is positive, so the classifier
		// value wins over anything set before it.
		int interval = MobItemClassifier.meleeAttackInterval(stack, this.mangoMobItem$combo);
		if (interval > 0)
			this.f_25548_ = interval;
		MobItemCapabilityBridge.prime(this.f_25540_);
		mangoMobItem$callEntitySwing(stack);
		mangoMobItem$startVisualSwing(stack);
		this.mangoMobItem$windupTarget = target;
		// Math.max keeps the delay at least one call, so even an impact tick of 0 or less never
		// hits in the same call that started the swing.
		this.mangoMobItem$windupTicks = Math.max(1, MobItemClassifier.meleeImpactTick(stack, this.mangoMobItem$combo));
	}

	@Unique
	private void mangoMobItem$cancelAttackForSpecialAction() {
		this.mangoMobItem$windupTicks = 0;
		this.mangoMobItem$windupTarget = null;
		this.f_25540_.f_20911_ = false;
		this.f_25540_.f_20913_ = 0;
		this.f_25548_ = Math.max(this.f_25548_, 4);
	}

	@Unique
	private void mangoMobItem$callEntitySwing(ItemStack stack) {
		// Any Throwable from the item's onEntitySwing is swallowed so an item hook cannot break
		// the attack goal.
		if (stack == null || stack.m_41619_())
			return;
		try {
			stack.onEntitySwing(this.f_25540_);
		} catch (Throwable ignored) {
		}
	}

	@Unique
	private void mangoMobItem$startVisualSwing(ItemStack stack) {
		// Sets the swing fields locally; on a server level it also sends ClientboundAnimatePacket
		// action 0 through m_8445_, and only the mod's parry_mans_katana plays katana_slash, at
		// pitch 0.96 plus 0.08 times m_188501_.
		this.f_25540_.f_20913_ = -1;
		this.f_25540_.f_20911_ = true;
		this.f_25540_.f_20912_ = InteractionHand.MAIN_HAND;
		if (this.f_25540_.m_9236_() instanceof ServerLevel level) {
			level.m_7726_().m_8445_(this.f_25540_, new ClientboundAnimatePacket(this.f_25540_, 0));
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			if (id != null && "the_mango_new_advent_mod".equals(id.m_135827_()) && "parry_mans_katana".equals(id.m_135815_())) {
				SoundEvent slash = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "katana_slash"));
				if (slash != null)
					level.m_5594_(null, this.f_25540_.m_20183_(), slash, SoundSource.HOSTILE, 1.0F, 0.96F + this.f_25540_.m_217043_().m_188501_() * 0.08F);
			}
		}
	}

	@Unique
	private void mangoMobItem$performImpact(LivingEntity target) {
		// The target and held stack are checked again because either can change during the windup.
		if (target == null || !target.m_6084_() || target.m_213877_())
			return;
		ItemStack stack = this.f_25540_.m_21205_();
		if (stack.m_41619_() || !MobItemClassifier.usesAnimationTimedMelee(stack) || !MobItemClassifier.canUseBasicAttackAnimation(this.f_25540_, stack))
			return;
		MobItemCapabilityBridge.prime(this.f_25540_);
		double distanceSqr = this.f_25540_.m_20280_(target);
		double reachSqr = this.m_6639_(target);
		// Allows 15% slack on squared reach, about 7% in distance since the square root of 1.15 is
		// about 1.072; a reachSqr of 4.0 accepts distanceSqr up to 4.6.
		if (distanceSqr > reachSqr * 1.15D)
			return;
		// Even in reach, the blow is only dealt when m_142582_ holds for the target.
		if (this.f_25540_.m_142582_(target))
			this.f_25540_.m_7327_(target);
	}
}
