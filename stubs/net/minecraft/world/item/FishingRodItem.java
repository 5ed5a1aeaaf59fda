// Stand-in for net.minecraft.world.item.FishingRodItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;

/** A fishing rod: use casts a bobber, use again reels it in (the rod takes the damage the reel-in answers). */
public class FishingRodItem extends Item {
    public FishingRodItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.m_5776_()) {
            if (player.f_36083_ != null) {
                int damage = player.f_36083_.m_37156_(stack);
                stack.m_41622_(damage, player, p -> p.m_21190_(hand));
            } else {
                // Luck and lure are fixed at 0, unlike vanilla's enchantment levels.
                level.m_7967_(new FishingHook(player, level, 0, 0));
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
