// Stand-in for net.minecraft.world.item.BowItem (part 2-item+effect+ai): members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

import java.util.function.Predicate;

/** A bow: held while drawing (72000 ticks max); draw power grows over 20 ticks. Shooting is left to subclasses. */
public class BowItem extends ProjectileWeaponItem {
    public BowItem(Item.Properties properties) { super(properties); }

    /** Draw power 0..1 for a number of ticks drawn. */
    public static float m_40661_(int ticks) {
        float f = ticks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
    public static float getPowerForTime(int ticks) { return m_40661_(ticks); }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public Predicate<ItemStack> m_6437_() { return f_43005_; }

    @Override
    public int m_6615_() { return 15; }

    /** Forge: lets a bow change the arrow it shoots. */
    public AbstractArrow customArrow(AbstractArrow arrow) { return arrow; }
}
