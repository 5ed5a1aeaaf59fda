// Stand-in for net.minecraft.world.item.enchantment.EnchantmentCategory: members the mod calls, written from its calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

import java.util.function.Predicate;

/**
 * Which items an enchantment applies to. A class rather than an enum so that Forge's
 * {@link #create(String, Predicate)} can add categories at run time.
 */
public class EnchantmentCategory {
    /**
     * Minecraft also has per-slot armour categories and WEARABLE, which this stub does not define.
     */
    public static final EnchantmentCategory ARMOR = new EnchantmentCategory("ARMOR", i -> i instanceof ArmorItem);
    public static final EnchantmentCategory WEAPON = new EnchantmentCategory("WEAPON", i -> i instanceof SwordItem);
    public static final EnchantmentCategory DIGGER = new EnchantmentCategory("DIGGER", i -> i instanceof DiggerItem);
    public static final EnchantmentCategory FISHING_ROD = new EnchantmentCategory("FISHING_ROD", i -> i instanceof FishingRodItem);
    public static final EnchantmentCategory TRIDENT = new EnchantmentCategory("TRIDENT", i -> i instanceof TridentItem);
    public static final EnchantmentCategory BOW = new EnchantmentCategory("BOW", i -> i instanceof BowItem);
    public static final EnchantmentCategory CROSSBOW = new EnchantmentCategory("CROSSBOW", i -> i instanceof CrossbowItem);
    public static final EnchantmentCategory BREAKABLE = new EnchantmentCategory("BREAKABLE", Item::m_41465_);
    /**
     * This accepts every item. Minecraft accepts only vanishable items and blocks, plus breakable
     * items.
     */
    public static final EnchantmentCategory VANISHABLE = new EnchantmentCategory("VANISHABLE", i -> true);

    private final String name;
    private final Predicate<Item> delegate;

    private EnchantmentCategory(String name, Predicate<Item> delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    /** Forge: a new category named name, holding the items the predicate accepts. */
    public static EnchantmentCategory create(String name, Predicate<Item> delegate) {
        return new EnchantmentCategory(name, delegate);
    }

    public boolean m_7454_(Item item) { return delegate.test(item); }
    public boolean canEnchant(Item item) { return m_7454_(item); }

    public String name() { return name; }

    @Override
    public String toString() { return name; }
}
