/*
 * Lets code outside AbstractArrow run its onHitEntity for a chosen EntityHitResult: casting an
 * arrow to this interface and calling the invoker goes straight to that method.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractArrow.class)
public interface AbstractArrowHitInvokerMixin {
	@Invoker("onHitEntity")
	void mango$invokeOnHitEntity(EntityHitResult res);
}
