/*
 * Every ServerPlayer gets a GunnersServerItemCooldowns, bound to that player, as its item cooldown
 * tracker in place of the vanilla one.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.handler.GunnersServerItemCooldowns;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemCooldowns;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerCooldownMixin {
	@Inject(method = "createItemCooldowns", at = @At("RETURN"), cancellable = true)
	private void mango$replaceCooldownManager(CallbackInfoReturnable<ItemCooldowns> cir) {
		// At RETURN vanilla has already built its tracker; this discards it and returns the
		// replacement.
		cir.setReturnValue(new GunnersServerItemCooldowns((ServerPlayer) (Object) this));
	}
}
