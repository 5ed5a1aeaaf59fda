// Stand-in for net.minecraft.world.item.CrossbowItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import java.util.function.Predicate;

/** A crossbow: its charged state is kept in the stack's tag ("Charged"); charge time shrinks with Quick Charge. */
public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem(Item.Properties properties) { super(properties); }

    public static boolean m_40932_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("Charged");
    }
    public static boolean isCharged(ItemStack stack) { return m_40932_(stack); }

    public static void m_40884_(ItemStack stack, boolean charged) { stack.m_41784_().m_128379_("Charged", charged); }
    public static void setCharged(ItemStack stack, boolean charged) { m_40884_(stack, charged); }

    public static int m_40939_(ItemStack stack) {
        int quick = EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
        return quick == 0 ? 25 : 25 - 5 * quick;
    }
    public static int getChargeDuration(ItemStack stack) { return m_40939_(stack); }

    @Override
    public int m_8105_(ItemStack stack) { return m_40939_(stack) + 3; }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.CROSSBOW; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Using a charged crossbow here only clears the flag; in the game it fires the stored
        // projectiles first.
        if (m_40932_(stack)) {
            m_40884_(stack, false);
            return InteractionResultHolder.m_19096_(stack);
        }
        // Drawing starts whatever the player carries; the game starts charging only when the
        // player has ammunition, and otherwise fails.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public Predicate<ItemStack> m_6437_() { return f_43005_; }

    @Override
    public Predicate<ItemStack> m_6442_() { return f_43006_; }

    @Override
    public int m_6615_() { return 8; }
}
