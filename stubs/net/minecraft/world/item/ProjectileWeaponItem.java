// Stand-in for net.minecraft.world.item.ProjectileWeaponItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import java.util.function.Predicate;

/** A weapon that shoots ammunition from the inventory. */
public abstract class ProjectileWeaponItem extends Item {
    public static final Predicate<ItemStack> f_43005_ = s -> s.m_41720_() instanceof ArrowItem;
    public static final Predicate<ItemStack> f_43006_ = f_43005_.or(s -> s.m_150930_(Items.f_42412_));
    public static final Predicate<ItemStack> ARROW_ONLY = f_43005_;
    public static final Predicate<ItemStack> ARROW_OR_FIREWORK = f_43006_;

    public ProjectileWeaponItem(Item.Properties properties) { super(properties); }

    /** Ammunition found anywhere in the inventory. */
    public Predicate<ItemStack> m_6442_() { return m_6437_(); }
    public Predicate<ItemStack> getSupportedHeldProjectiles() { return m_6442_(); }

    /** Ammunition usable from the inventory. */
    public abstract Predicate<ItemStack> m_6437_();
    public Predicate<ItemStack> getAllSupportedProjectiles() { return m_6437_(); }

    public abstract int m_6615_();
    public int getDefaultProjectileRange() { return m_6615_(); }

    @Override
    public int m_6473_() { return 1; }
}
