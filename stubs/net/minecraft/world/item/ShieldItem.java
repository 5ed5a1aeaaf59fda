// Stand-in for net.minecraft.world.item.ShieldItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;

/** A shield: held up to block (BLOCK animation, 72000 ticks); durability defaults to 336. */
public class ShieldItem extends Item {
    /**
     * Minecraft's ShieldItem takes 336 from its registration properties instead, and its
     * constructor also registers a dispenser behaviour.
     */
    public ShieldItem(Item.Properties properties) { super(properties.m_41499_(336)); }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.BLOCK; }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        return action != null && action == net.minecraftforge.common.ToolActions.SHIELD_BLOCK;
    }
}
