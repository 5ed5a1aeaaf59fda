/*
 * Replaces the tooltip image of every ItemStack with a TooltipItemImage built around that stack,
 * whatever its item.
 */
package net.mcreator.themangonewadventmod.mixins;

import java.util.Optional;

import net.mcreator.themangonewadventmod.TooltipItemImage;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class TooltipMixinMixin {
	@Inject(method = "getTooltipImage", at = @At("HEAD"), cancellable = true)
	private void injectTooltipImage(CallbackInfoReturnable<Optional<TooltipComponent>> cir) {
		ItemStack self = (ItemStack) (Object) this;
		// The result is always present and the original getTooltipImage never runs, so any image
		// an item would supply is discarded.
		cir.setReturnValue(Optional.of(new TooltipItemImage(self)));
	}
}
