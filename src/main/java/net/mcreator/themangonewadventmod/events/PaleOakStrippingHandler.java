package net.mcreator.themangonewadventmod.events;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles axe stripping of the mod's pale oak log and wood on right-click.
 */
@Mod.EventBusSubscriber
public class PaleOakStrippingHandler {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        Player player = event.getEntity();
        InteractionHand hand = event.getHand();
        ItemStack itemstack = event.getItemStack();

        // Check if we are holding an Axe
        if (!(itemstack.m_41720_() instanceof AxeItem)) {
            return;
        }

        BlockState oldState = level.m_8055_(pos);
        BlockState newState = null;

        // Define the transformation based on what we clicked
        if (oldState.m_60734_() == TheMangoNewAdventModModBlocks.PALE_OAK_LOG.get()) {
            newState = TheMangoNewAdventModModBlocks.STRIPPED_PALE_OAK_LOG.get().m_49966_();
        } else if (oldState.m_60734_() == TheMangoNewAdventModModBlocks.PALE_OAK_WOOD.get()) {
            newState = TheMangoNewAdventModModBlocks.STRIPPED_PALE_OAK_WOOD.get().m_49966_();
        }

        // If it's not a block we handle, do nothing (let vanilla handle it)
        if (newState == null) {
            return;
        }

        // Preserve the Axis (Rotation) vital for logs/wood
        if (oldState.m_61138_(BlockStateProperties.f_61365_) && newState.m_61138_(BlockStateProperties.f_61365_)) {
            // Copies the axis from the old state so a sideways log stays sideways after stripping.
            newState = newState.m_61124_(BlockStateProperties.f_61365_, oldState.m_61143_(BlockStateProperties.f_61365_));
        }

        // 1. CANCEL THE EVENT (Stops any further handling of this click)
        event.setCanceled(true);
        // SUCCESS on the client so it swings the arm, CONSUME on the server
        event.setCancellationResult(InteractionResult.m_19078_(level.m_5776_()));

        // 2. SERVER SIDE LOGIC
        if (!level.m_5776_()) {
            // A. Swap the block
            // Flag 3 = Update Neighbors (1) + Send to Client (2).
            level.m_7731_(pos, newState, 3);

            // B. Play Stripping Sound
            level.m_5594_(null, pos, SoundEvents.f_11688_, SoundSource.BLOCKS, 1.0F, 1.0F);

            // C. Damage Axe (unless creative)
            if (!player.m_150110_().f_35937_) {
                // When the axe breaks, the break animation plays for the hand that used it.
                itemstack.m_41622_(1, player, p -> p.m_21190_(hand));
            }
        }
    }
}
