// Stand-in for net.minecraft.world.item.context.UseOnContext: members the mod calls, written from its calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Using an item on a block: who, with which hand and stack, where it was clicked. */
public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;
    private final Level level;
    private final ItemStack itemStack;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this(player.m_9236_(), player, hand, player.m_21120_(hand), hit);
    }

    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hit;
        this.itemStack = stack;
        this.level = level;
    }

    protected final BlockHitResult m_43718_() { return hitResult; }
    protected final BlockHitResult getHitResult() { return m_43718_(); }

    public BlockPos m_8083_() { return hitResult.m_82425_(); }
    public BlockPos getClickedPos() { return m_8083_(); }

    public Direction m_43719_() { return hitResult.m_82434_(); }
    public Direction getClickedFace() { return m_43719_(); }

    public Vec3 m_43720_() { return hitResult.m_82450_(); }
    public Vec3 getClickLocation() { return m_43720_(); }

    public boolean m_43721_() { return hitResult.m_82436_(); }
    public boolean isInside() { return m_43721_(); }

    public ItemStack m_43722_() { return itemStack; }
    public ItemStack getItemInHand() { return m_43722_(); }

    public Player m_43723_() { return player; }
    public Player getPlayer() { return m_43723_(); }

    public InteractionHand m_43724_() { return hand; }
    public InteractionHand getHand() { return m_43724_(); }

    public Level m_43725_() { return level; }
    public Level getLevel() { return m_43725_(); }

    public Direction m_8125_() { return player == null ? Direction.NORTH : player.m_6350_(); }
    public Direction getHorizontalDirection() { return m_8125_(); }

    public boolean m_7078_() { return player != null && player.m_36341_(); }
    public boolean isSecondaryUseActive() { return m_7078_(); }

    public float m_7074_() { return player == null ? 0.0F : player.m_146908_(); }
    public float getRotation() { return m_7074_(); }
}
