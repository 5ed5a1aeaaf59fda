// Stand-in for net.minecraft.world.item.enchantment.Enchantments: members the mod calls, written from its calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Working instances of the vanilla enchantments (their effects are applied by EnchantmentHelper's queries). */
public class Enchantments {
    static final Map<String, Enchantment> BY_ID = new ConcurrentHashMap<>();

    /** A vanilla enchantment with only a category and a max level. */
    private static final class Plain extends Enchantment {
        /**
         * Plain keeps only rarity, category and max level, so costs, treasure and curse flags and
         * incompatibilities fall back to Enchantment's defaults; in Minecraft, for example,
         * Mending is treasure-only and Sharpness and Smite exclude each other, while here each
         * enchantment excludes only itself.
         */
        private final int maxLevel;

        Plain(Enchantment.Rarity rarity, EnchantmentCategory category, int maxLevel) {
            // Every Plain enchantment lists all equipment slots, so an entity-level query such as
            // the knockback or fire-aspect level counts the enchantment on any worn or held item;
            // in Minecraft these two look only at the main hand.
            super(rarity, category, EquipmentSlot.values());
            this.maxLevel = maxLevel;
        }

        @Override
        public int m_6586_() { return maxLevel; }
    }

    private static Enchantment reg(String id, Enchantment e) {
        String full = "minecraft:" + id;
        e.setStandInId(full);
        BY_ID.put(full, e);
        MappedRegistry.of(Registries.ENCHANTMENT).register(new ResourceLocation(full), e);
        return e;
    }

    public static final Enchantment f_44965_ = reg("protection", new Plain(Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, 4));
    public static final Enchantment f_44977_ = reg("sharpness", new Plain(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, 5));
    public static final Enchantment f_44978_ = reg("smite", new Plain(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5));
    public static final Enchantment f_44979_ = reg("bane_of_arthropods", new Plain(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5));
    public static final Enchantment f_44980_ = reg("knockback", new Plain(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 2));
    public static final Enchantment f_44981_ = reg("fire_aspect", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 2));
    public static final Enchantment f_44982_ = reg("looting", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 3));
    public static final Enchantment f_44983_ = reg("sweeping", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 3));
    public static final Enchantment f_44984_ = reg("efficiency", new Plain(Enchantment.Rarity.COMMON, EnchantmentCategory.DIGGER, 5));
    public static final Enchantment f_44985_ = reg("silk_touch", new Plain(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER, 1));
    public static final Enchantment f_44986_ = reg("unbreaking", new Plain(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, 3));
    public static final Enchantment f_44987_ = reg("fortune", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, 3));
    public static final Enchantment f_44988_ = reg("power", new Plain(Enchantment.Rarity.COMMON, EnchantmentCategory.BOW, 5));
    public static final Enchantment f_44989_ = reg("punch", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 2));
    public static final Enchantment f_44990_ = reg("flame", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 1));
    public static final Enchantment f_44952_ = reg("infinity", new Plain(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.BOW, 1));
    public static final Enchantment f_44955_ = reg("loyalty", new Plain(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.TRIDENT, 3));
    public static final Enchantment f_44956_ = reg("impaling", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.TRIDENT, 5));
    public static final Enchantment f_44957_ = reg("riptide", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.TRIDENT, 3));
    public static final Enchantment f_44958_ = reg("channeling", new Plain(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.TRIDENT, 1));
    public static final Enchantment f_44959_ = reg("multishot", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.CROSSBOW, 1));
    public static final Enchantment f_44960_ = reg("quick_charge", new Plain(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.CROSSBOW, 3));
    public static final Enchantment f_44961_ = reg("piercing", new Plain(Enchantment.Rarity.COMMON, EnchantmentCategory.CROSSBOW, 4));
    public static final Enchantment f_44962_ = reg("mending", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, 1));
    public static final Enchantment PROTECTION = f_44965_;
    public static final Enchantment SHARPNESS = f_44977_;
    public static final Enchantment SMITE = f_44978_;
    public static final Enchantment BANE_OF_ARTHROPODS = f_44979_;
    public static final Enchantment KNOCKBACK = f_44980_;
    public static final Enchantment FIRE_ASPECT = f_44981_;
    public static final Enchantment MOB_LOOTING = f_44982_;
    public static final Enchantment SWEEPING_EDGE = f_44983_;
    public static final Enchantment BLOCK_EFFICIENCY = f_44984_;
    public static final Enchantment SILK_TOUCH = f_44985_;
    public static final Enchantment UNBREAKING = f_44986_;
    public static final Enchantment BLOCK_FORTUNE = f_44987_;
    public static final Enchantment POWER_ARROWS = f_44988_;
    public static final Enchantment PUNCH_ARROWS = f_44989_;
    public static final Enchantment FLAMING_ARROWS = f_44990_;
    public static final Enchantment INFINITY_ARROWS = f_44952_;
    public static final Enchantment LOYALTY = f_44955_;
    public static final Enchantment IMPALING = f_44956_;
    public static final Enchantment RIPTIDE = f_44957_;
    public static final Enchantment CHANNELING = f_44958_;
    public static final Enchantment MULTISHOT = f_44959_;
    public static final Enchantment QUICK_CHARGE = f_44960_;
    public static final Enchantment PIERCING = f_44961_;
    public static final Enchantment MENDING = f_44962_;

    /** Stand-in helper: forces the constants to exist. */
    public static void init() { }
}
