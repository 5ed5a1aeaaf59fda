/*
 * Silences the vanilla open and close sound for copper chests, which extend the vanilla chest
 * block entity, while other chests keep it.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.block.entity.CopperChestBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChestBlockEntity.class)
public class ChestBlockEntitySoundMixin {
    @Inject(method = "playSound", at = @At("HEAD"), cancellable = true)
    private static void cancelVanillaSound(Level level, BlockPos pos, BlockState state, SoundEvent sound, CallbackInfo ci) {
        // Decides by the block entity m_7702_ returns at pos, so a non-copper chest, or no block
        // entity, lets playSound run as usual.
        if (level.m_7702_(pos) instanceof CopperChestBlockEntity) {
            ci.cancel(); // 铜箱子时取消原版开合声音
        }
    }
}
