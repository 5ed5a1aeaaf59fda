// Stand-in for net.minecraft.server.level.ServerPlayerGameMode (ServerPlayer.gameMode): a player's game mode and block breaking.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;        // player
    private GameType gameType = GameType.SURVIVAL;
    private BlockPos destroyPos;                  // the block being mined, from its start (null = none)
    private long destroyStart;

    public ServerPlayerGameMode(ServerPlayer player) { this.f_9245_ = player; }

    public GameType m_9290_() { return gameType; }
    public GameType getGameModeForPlayer() { return m_9290_(); }
    public boolean m_143473_(GameType type) {
        if (type == gameType) return false;
        // Only the field changes in this stub; the game also updates the player's abilities and
        // tells the other players about the new mode.
        this.gameType = type;
        return true;
    }
    public boolean changeGameModeForPlayer(GameType type) { return m_143473_(type); }
    public boolean m_9295_() { return gameType == GameType.CREATIVE; }
    public boolean isCreative() { return m_9295_(); }

    /** Breaks the block at pos as the player: BreakEvent (canceled = not broken), then the block is removed (dropping nothing in creative). */
    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = f_9245_.m_284548_();
        BlockState state = level.m_8055_(pos);
        if (state == null || state.m_60795_() || gameType == GameType.SPECTATOR) return false;
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.BlockEvent.BreakEvent(level, pos, state, f_9245_))) return false;
        // Out of creative, the tool in the main hand takes its mining wear (Item.mineBlock) before the block goes.
        ItemStack tool = f_9245_.m_21205_();
        if (!m_9295_()) tool.m_41720_().m_6813_(tool, level, state, pos, f_9245_);
        return level.m_46961_(pos, !m_9295_());
    }
    public boolean destroyBlock(BlockPos pos) { return m_9280_(pos); }

    /**
     * Left-click mining (the host's path for a dig action). START: PlayerInteractEvent.LeftClickBlock (canceled = nothing);
     * creative breaks at once; else the block is hit and breaks at once when a tick's dig progress reaches 1, or mining
     * starts. STOP: the block breaks when the progress over the ticks since the start reaches 0.7. ABORT: mining stops.
     */
    public void m_214168_(BlockPos pos, net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action action,
            net.minecraft.core.Direction face, int maxBuildHeight, int sequence) {
        // Unlike the game, this stub makes no reach check and never uses sequence, so no block
        // change is acknowledged to the client.
        ServerLevel level = f_9245_.m_284548_();
        if (pos.m_123342_() >= maxBuildHeight || gameType == GameType.SPECTATOR) return;
        BlockState state = level.m_8055_(pos);
        switch (action) {
            case START_DESTROY_BLOCK -> {
                net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickBlock event =
                        new net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickBlock(f_9245_, pos, face);
                if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event)) return;
                if (m_9295_()) {
                    m_9280_(pos);
                    return;
                }
                if (state.m_60795_()) return;
                if (event.getUseBlock() != net.minecraftforge.eventbus.api.Event.Result.DENY) state.m_60734_().m_6256_(state, level, pos, f_9245_);
                if (state.m_60625_(f_9245_, level, pos) >= 1.0F) m_9280_(pos);
                else {
                    destroyPos = pos.m_7949_();
                    destroyStart = level.m_46467_();
                }
            }
            case STOP_DESTROY_BLOCK -> {
                if (!pos.equals(destroyPos)) return;
                destroyPos = null;
                if (!state.m_60795_() && state.m_60625_(f_9245_, level, pos) * (level.m_46467_() - destroyStart + 1) >= 0.7F) m_9280_(pos);
            }
            default -> destroyPos = null;
        }
    }
    public void handleBlockBreakAction(BlockPos pos, net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action action,
            net.minecraft.core.Direction face, int maxBuildHeight, int sequence) { m_214168_(pos, action, face, maxBuildHeight, sequence); }

    /**
     * The player right-clicks with the stack in hand (the host's path for a use-item packet): spectators and
     * items on cooldown do nothing; else RightClickItem is posted (canceled = its result), then Item.use, and
     * the hand gets the stack the use returned.
     */
    public net.minecraft.world.InteractionResult m_6261_(ServerPlayer player, net.minecraft.world.level.Level level,
            net.minecraft.world.item.ItemStack stack, net.minecraft.world.InteractionHand hand) {
        if (gameType == GameType.SPECTATOR || stack.m_41619_()) return net.minecraft.world.InteractionResult.PASS;
        if (player.m_36335_().m_41519_(stack.m_41720_())) return net.minecraft.world.InteractionResult.PASS;
        net.minecraft.world.InteractionResult canceled = net.minecraftforge.event.ForgeEventFactory.onItemRightClick(player, hand);
        if (canceled != null) return canceled;
        net.minecraft.world.InteractionResultHolder<net.minecraft.world.item.ItemStack> result = stack.m_41682_(level, player, hand);
        net.minecraft.world.item.ItemStack after = result.m_19095_();
        if (after != stack || after.m_41613_() != stack.m_41613_()) player.m_21008_(hand, after);
        return result.m_19089_();
    }
    public net.minecraft.world.InteractionResult useItem(ServerPlayer player, net.minecraft.world.level.Level level,
            net.minecraft.world.item.ItemStack stack, net.minecraft.world.InteractionHand hand) { return m_6261_(player, level, stack, hand); }

    /**
     * The player right-clicks a block face with the stack in hand (the host's path for a use-item-on packet):
     * RightClickBlock is posted (canceled = its result); the block's use runs unless the player sneaks with
     * something in hand (or the event denies it), and a use that consumes the action ends there; else the
     * stack's useOn, unless the item is on cooldown.
     */
    public net.minecraft.world.InteractionResult m_7179_(ServerPlayer player, net.minecraft.world.level.Level level,
            net.minecraft.world.item.ItemStack stack, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        if (gameType == GameType.SPECTATOR) return net.minecraft.world.InteractionResult.PASS;
        BlockPos pos = hit.m_82425_();
        net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock evt =
                net.minecraftforge.event.ForgeEventFactory.onRightClickBlock(player, hand, pos, hit);
        if (evt.isCanceled()) return evt.getCancellationResult();
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        boolean skipBlock = player.m_36341_() && holding;
        net.minecraftforge.eventbus.api.Event.Result useBlock = evt.getUseBlock();
        if (useBlock == net.minecraftforge.eventbus.api.Event.Result.ALLOW || (useBlock != net.minecraftforge.eventbus.api.Event.Result.DENY && !skipBlock)) {
            BlockState state = level.m_8055_(pos);
            net.minecraft.world.InteractionResult used = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
            if (used.m_19077_()) return used;
        }
        net.minecraftforge.eventbus.api.Event.Result useItem = evt.getUseItem();
        if (useItem == net.minecraftforge.eventbus.api.Event.Result.ALLOW || (!stack.m_41619_() && useItem != net.minecraftforge.eventbus.api.Event.Result.DENY)) {
            if (player.m_36335_().m_41519_(stack.m_41720_())) return net.minecraft.world.InteractionResult.PASS;
            // In creative the game puts the stack's count back after useOn; in this stub useOn can
            // use up the stack in any mode.
            return stack.m_41661_(new net.minecraft.world.item.context.UseOnContext(player, hand, hit));
        }
        return net.minecraft.world.InteractionResult.PASS;
    }
    public net.minecraft.world.InteractionResult useItemOn(ServerPlayer player, net.minecraft.world.level.Level level,
            net.minecraft.world.item.ItemStack stack, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        return m_7179_(player, level, stack, hand, hit);
    }
}
