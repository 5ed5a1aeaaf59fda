// Stand-in for net.minecraft.world.item.BowItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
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

    /**
     * Letting go: a player shoots an arrow from their ammunition with the drawn power (Power, Punch
     * and Flame apply; Infinity and creative mode keep the ammunition); the bow takes 1 damage.
     */
    @Override
    public void m_5551_(ItemStack bow, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player) || level == null || level.f_46443_) return;
        // Infinity spares any ammunition here; in Minecraft it spares only plain arrows, and
        // tipped or spectral ones are still used up.
        boolean free = player.m_150110_().f_35937_ || EnchantmentHelper.m_44843_(Enchantments.f_44952_, bow) > 0;
        ItemStack ammo = player.m_6298_(bow);
        if (ammo.m_41619_() && !free) return;
        if (ammo.m_41619_()) ammo = new ItemStack(Items.f_42412_);
        float power = m_40661_(m_8105_(bow) - timeLeft);
        if (power < 0.1F) return;
        ArrowItem arrowItem = ammo.m_41720_() instanceof ArrowItem a ? a : (ArrowItem) Items.f_42412_;
        AbstractArrow arrow = customArrow(arrowItem.m_6394_(level, ammo, player));
        arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
        if (power == 1.0F) arrow.m_36762_(true);
        int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow);
        if (powerLevel > 0) arrow.m_36781_(arrow.m_36789_() + powerLevel * 0.5 + 0.5);
        int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bow);
        if (punch > 0) arrow.m_36735_(punch);
        if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, bow) > 0) arrow.m_20254_(100);
        bow.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
        if (free) arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        level.m_7967_(arrow);
        if (!free) {
            ammo.m_41774_(1);
            if (ammo.m_41619_()) player.m_150109_().m_36057_(ammo);
        }
    }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Starts drawing even with no ammunition; Minecraft refuses unless creative or holding
        // arrows.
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
