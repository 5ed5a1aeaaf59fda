/*
 * Swaps the player's hurt sound for the mod's "mario_hurt" sound while a RedCapsSpringItem sits in
 * any equipped Curios slot. The hook runs at the head of getHurtSound and sets the result only
 * when both the item and the registered sound are found; otherwise vanilla picks the sound.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.item.RedCapsSpringItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.theillusivec4.curios.api.CuriosApi;

@Mixin(Player.class)
public abstract class RedCapsSpringHurtSoundMixin {
	@Inject(method = "getHurtSound", at = @At("HEAD"), cancellable = true)
	private void theMangoNewAdventMod$replaceHurtSound(DamageSource ignoredDamageSource, CallbackInfoReturnable<SoundEvent> cir) {
		Player player = (Player) (Object) this;
		// A player with no Curios inventory maps to false, so the vanilla sound is kept.
		boolean hasRedCapsSpringEquipped = CuriosApi.getCuriosInventory(player).map(handler -> hasRedCapsSpring(handler.getEquippedCurios())).orElse(false);
		if (!hasRedCapsSpringEquipped)
			return;

		// The sound is looked up on every hurt; if it is not registered the result is null and the
		// vanilla sound stays.
		SoundEvent replacementHurtSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "mario_hurt"));
		if (replacementHurtSound != null) {
			cir.setReturnValue(replacementHurtSound);
		}
	}

	/**
	 * Checks slots in order and returns true on the first stack holding a RedCapsSpringItem; no
	 * slots, or no match, gives false.
	 */
	private static boolean hasRedCapsSpring(IItemHandler equippedCurios) {
		for (int slot = 0; slot < equippedCurios.getSlots(); slot++) {
			ItemStack stack = equippedCurios.getStackInSlot(slot);
			if (!stack.m_41619_() && stack.m_41720_() instanceof RedCapsSpringItem)
				return true;
		}
		return false;
	}
}
