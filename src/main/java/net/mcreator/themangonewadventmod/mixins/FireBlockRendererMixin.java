/*
 * Makes fire whose block below passes OxidationFireBlock.isCopperBlock take the oxidation fire
 * block's state instead of the usual fire state.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.block.OxidationFireBlock;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BaseFireBlock.class)
public class FireBlockRendererMixin {

	// Fire placed on copper becomes oxidation fire
	@Inject(method = "getState", at = @At("HEAD"), cancellable = true)
	private static void onGetState(BlockGetter level, BlockPos pos, CallbackInfoReturnable<BlockState> cir) {
		// Only the block directly below is checked; when it isn't copper, nothing is set and the
		// regular getState logic runs.
		BlockPos below = pos.m_7495_();
		BlockState belowState = level.m_8055_(below);
		if (OxidationFireBlock.isCopperBlock(belowState)) {
			cir.setReturnValue(TheMangoNewAdventModModBlocks.OXIDATION_FIRE.get().m_49966_());
		}
	}
}
