/*
 * Opens LivingEntity's arm-swing and attack-animation fields to outside code through Mixin
 * accessors, so an entity's swing state can be saved, changed and put back. swinging, swingingArm,
 * swingTime, attackAnim and oAttackAnim each have a getter and a setter mapped to the named field;
 * useItemRemaining has only a setter.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityHourglassAccessorMixin {
	@Accessor("swinging")
	boolean hourglass$getSwinging();

	@Accessor("swinging")
	void hourglass$setSwinging(boolean swinging);

	@Accessor("swingingArm")
	InteractionHand hourglass$getSwingingArm();

	@Accessor("swingingArm")
	void hourglass$setSwingingArm(InteractionHand swingingArm);

	@Accessor("swingTime")
	int hourglass$getSwingTime();

	@Accessor("swingTime")
	void hourglass$setSwingTime(int swingTime);

	@Accessor("attackAnim")
	float hourglass$getAttackAnim();

	@Accessor("attackAnim")
	void hourglass$setAttackAnim(float attackAnim);

	/**
	 * The "Old" names map onto the field oAttackAnim.
	 */
	@Accessor("oAttackAnim")
	float hourglass$getOldAttackAnim();

	@Accessor("oAttackAnim")
	void hourglass$setOldAttackAnim(float oldAttackAnim);

	@Accessor("useItemRemaining")
	void hourglass$setUseItemRemaining(int useItemRemaining);
}
