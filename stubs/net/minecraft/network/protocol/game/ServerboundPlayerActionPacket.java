// Stand-in for net.minecraft.network.protocol.game.ServerboundPlayerActionPacket (host path): what a client sends when its player digs, drops or swaps hands.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class ServerboundPlayerActionPacket {
    public enum Action { START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK, DROP_ALL_ITEMS, DROP_ITEM, RELEASE_USE_ITEM, SWAP_ITEM_WITH_OFFHAND }

    private final Action action;
    private final BlockPos pos;
    private final Direction direction;

    public ServerboundPlayerActionPacket(Action action, BlockPos pos, Direction direction) {
        this.action = action;
        this.pos = pos;
        this.direction = direction;
    }

    public Action getAction() { return action; }

    public BlockPos getPos() { return pos; }

    public Direction getDirection() { return direction; }
}
