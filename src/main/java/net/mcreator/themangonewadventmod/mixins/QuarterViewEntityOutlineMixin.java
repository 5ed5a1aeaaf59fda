/*
 * Colors the outline of entities that QuarterViewManager marks as outlined red, by answering
 * getTeamColor before vanilla runs; other entities keep their normal team color.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.QuarterViewManager;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class QuarterViewEntityOutlineMixin {
	@Inject(method = "getTeamColor", at = @At("HEAD"), cancellable = true)
	private void quarterview$redOutlineColor(CallbackInfoReturnable<Integer> cir) {
		Entity self = (Entity) (Object) this;
		if (QuarterViewManager.isOutlinedEntity(self)) {
			// Packed RGB with the red channel at full and green and blue at 0x30.
			cir.setReturnValue(0xFF3030);
		}
	}
}
