// Stand-in for net.minecraft.world.item.Items: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

/**
 * Working instances of the vanilla items the mod names. Items whose vanilla id is not known to this
 * stand-in carry their field name as id ("minecraft:f_42383").
 */
public class Items {
    private static Item reg(String id, Item item) {
        String full = "minecraft:" + id;
        MappedRegistry.of(Registries.ITEM).register(new ResourceLocation(full), item);
        item.setStandInId(full);
        return item;
    }

    private static Item food(int nutrition, float saturation) {
        return new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_()));
    }

    /**
     * Buckets built through this helper (water, lava and milk) are plain items that stack to 1 and
     * leave nothing behind after crafting, unlike vanilla, where water and lava buckets are
     * BucketItem that place their fluid, milk is a MilkBucketItem that is drunk, and all three
     * leave an empty bucket.
     */
    private static Item single() {
        return new Item(new Item.Properties().m_41487_(1));
    }

    private static Item armor(ArmorItem.Type type) {
        return new ArmorItem(ArmorMaterials.GOLD, type, new Item.Properties());
    }

    /** The empty item: stacks of it are empty. */
    private static final class AirItem extends Item {
        AirItem() { super(new Item.Properties()); }
    }

    public static final Item f_41852_ = reg("air", new AirItem());
    public static final Item f_41866_ = reg("f_41866", new Item(new Item.Properties()));
    public static final Item f_41999_ = reg("f_41999", new Item(new Item.Properties()));
    public static final Item f_42009_ = reg("f_42009", new Item(new Item.Properties()));
    public static final Item f_42383_ = reg("f_42383", new Item(new Item.Properties()));
    public static final Item f_42398_ = reg("stick", new Item(new Item.Properties()));
    public static final Item f_42399_ = reg("bowl", new Item(new Item.Properties()));
    public static final Item f_42403_ = reg("gunpowder", new Item(new Item.Properties()));
    public static final Item f_42409_ = reg("flint_and_steel", new FlintAndSteelItem(new Item.Properties().m_41503_(64)));
    public static final Item f_42410_ = reg("apple", food(4, 0.3F));
    public static final Item f_42411_ = reg("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42412_ = reg("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42415_ = reg("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = reg("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = reg("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_42418_ = reg("netherite_ingot", new Item(new Item.Properties().m_41486_()));
    public static final Item f_42420_ = reg("f_42420", new Item(new Item.Properties()));
    public static final Item f_42425_ = reg("f_42425", new Item(new Item.Properties()));
    public static final Item f_42436_ = reg("f_42436", new Item(new Item.Properties()));
    public static final Item f_42437_ = reg("f_42437", new Item(new Item.Properties()));
    /**
     * A plain item here, unlike vanilla's BucketItem, so using it on water or lava picks nothing
     * up; the stack size of 16 matches vanilla.
     */
    public static final Item f_42446_ = reg("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42447_ = reg("water_bucket", single());
    public static final Item f_42448_ = reg("lava_bucket", single());
    public static final Item f_42452_ = reg("f_42452", new Item(new Item.Properties()));
    public static final Item f_42455_ = reg("milk_bucket", single());
    public static final Item f_42456_ = reg("f_42456", new Item(new Item.Properties()));
    public static final Item f_42457_ = reg("f_42457", new Item(new Item.Properties()));
    public static final Item f_42458_ = reg("f_42458", new Item(new Item.Properties()));
    public static final Item f_42459_ = reg("f_42459", new Item(new Item.Properties()));
    public static final Item f_42463_ = reg("f_42463", new Item(new Item.Properties()));
    public static final Item f_42484_ = reg("flint", new Item(new Item.Properties()));
    /**
     * A plain item here, unlike vanilla's BoneMealItem, so using it on crops or saplings does
     * nothing.
     */
    public static final Item f_42499_ = reg("bone_meal", new Item(new Item.Properties()));
    public static final Item f_42500_ = reg("bone", new Item(new Item.Properties()));
    public static final Item f_42516_ = reg("f_42516", new Item(new Item.Properties()));
    public static final Item f_42521_ = reg("f_42521", new Item(new Item.Properties()));
    public static final Item f_42522_ = reg("f_42522", new Item(new Item.Properties()));
    public static final Item f_42530_ = reg("f_42530", new Item(new Item.Properties()));
    public static final Item f_42542_ = reg("f_42542", new Item(new Item.Properties()));
    public static final Item f_42575_ = reg("f_42575", new Item(new Item.Properties()));
    public static final Item f_42578_ = reg("f_42578", new Item(new Item.Properties()));
    /**
     * Only nutrition and saturation are set here; vanilla rotten flesh is also meat and gives
     * Hunger with an 80% chance when eaten.
     */
    public static final Item f_42583_ = reg("rotten_flesh", food(4, 0.1F));
    public static final Item f_42584_ = reg("f_42584", new Item(new Item.Properties()));
    public static final Item f_42585_ = reg("blaze_rod", new Item(new Item.Properties()));
    public static final Item f_42589_ = reg("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    /**
     * A plain item here, unlike vanilla's BottleItem, which fills with water when used on a water
     * source.
     */
    public static final Item f_42590_ = reg("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42612_ = reg("f_42612", new Item(new Item.Properties()));
    public static final Item f_42613_ = reg("f_42613", new Item(new Item.Properties()));
    public static final Item f_42614_ = reg("f_42614", new Item(new Item.Properties()));
    public static final Item f_42616_ = reg("emerald", new Item(new Item.Properties()));
    public static final Item f_42675_ = reg("f_42675", new Item(new Item.Properties()));
    public static final Item f_42679_ = reg("f_42679", new Item(new Item.Properties()));
    public static final Item f_42713_ = reg("f_42713", new Item(new Item.Properties()));
    public static final Item f_42717_ = reg("crossbow", new CrossbowItem(new Item.Properties().m_41503_(465)));
    public static final Item f_42736_ = reg("f_42736", new Item(new Item.Properties()));
    public static final Item f_42739_ = reg("f_42739", new Item(new Item.Properties()));
    public static final Item f_42747_ = reg("f_42747", new Item(new Item.Properties()));
    public static final Item f_42784_ = reg("f_42784", new Item(new Item.Properties()));
    public static final Item f_42792_ = reg("f_42792", new Item(new Item.Properties()));
    public static final Item f_151049_ = reg("amethyst_shard", new Item(new Item.Properties()));
    public static final Item f_151052_ = reg("copper_ingot", new Item(new Item.Properties()));
    public static final Item f_151053_ = reg("f_151053", new Item(new Item.Properties()));
    public static final Item f_151057_ = reg("f_151057", new Item(new Item.Properties()));
    public static final Item f_220210_ = reg("f_220210", new Item(new Item.Properties()));
    public static final Item BEETROOT_SEEDS = reg("beetroot_seeds", new Item(new Item.Properties()));
    public static final Item CARROT = reg("carrot", food(3, 0.6F));
    public static final Item GOLDEN_BOOTS = reg("golden_boots", armor(ArmorItem.Type.BOOTS));
    public static final Item GOLDEN_CHESTPLATE = reg("golden_chestplate", armor(ArmorItem.Type.CHESTPLATE));
    public static final Item GOLDEN_HELMET = reg("golden_helmet", armor(ArmorItem.Type.HELMET));
    public static final Item GOLDEN_LEGGINGS = reg("golden_leggings", armor(ArmorItem.Type.LEGGINGS));
    public static final Item MELON_SEEDS = reg("melon_seeds", new Item(new Item.Properties()));
    public static final Item PITCHER_POD = reg("pitcher_pod", new Item(new Item.Properties()));
    public static final Item POTATO = reg("potato", food(1, 0.3F));
    public static final Item PUMPKIN_SEEDS = reg("pumpkin_seeds", new Item(new Item.Properties()));
    public static final Item TORCHFLOWER_SEEDS = reg("torchflower_seeds", new Item(new Item.Properties()));
    public static final Item f_42404_ = reg("wheat_seeds", new Item(new Item.Properties()));
    public static final Item WHEAT_SEEDS = f_42404_;
    /**
     * A plain item that stacks to 1, unlike vanilla's EnchantedBookItem, which also has uncommon
     * rarity and always shows the enchanted glint.
     */
    public static final Item f_42690_ = reg("enchanted_book", new Item(new Item.Properties().m_41487_(1)));
    public static final Item ENCHANTED_BOOK = f_42690_;
    public static final Item AIR = f_41852_;
    public static final Item STICK = f_42398_;
    public static final Item ARROW = f_42412_;
    public static final Item DIAMOND = f_42415_;
    public static final Item IRON_INGOT = f_42416_;
    public static final Item GOLD_INGOT = f_42417_;
    public static final Item NETHERITE_INGOT = f_42418_;
    public static final Item MILK_BUCKET = f_42455_;
    public static final Item BOW = f_42411_;
    public static final Item CROSSBOW = f_42717_;
    public static final Item BUCKET = f_42446_;
    public static final Item WATER_BUCKET = f_42447_;
    public static final Item LAVA_BUCKET = f_42448_;
    public static final Item BONE = f_42500_;
    public static final Item FLINT = f_42484_;
    public static final Item EMERALD = f_42616_;
    public static final Item GLASS_BOTTLE = f_42590_;
    public static final Item POTION = f_42589_;
    public static final Item ROTTEN_FLESH = f_42583_;
    public static final Item APPLE = f_42410_;
    public static final Item GUNPOWDER = f_42403_;
    public static final Item BOWL = f_42399_;
    public static final Item BLAZE_ROD = f_42585_;
    public static final Item AMETHYST_SHARD = f_151049_;
    public static final Item COPPER_INGOT = f_151052_;

    /** A vanilla pickaxe no member names: item tag "pickaxes" lists it, so a tool of that tag exists. */
    static { reg("iron_pickaxe", new PickaxeItem(Tiers.IRON, 1, -2.8F, new Item.Properties().m_41503_(250))); }
    static { reg("skeleton_skull", new Item(new Item.Properties())); }
    /** One dye item per colour (DyeItem.byColor finds them). */
    static { for (DyeColor color : DyeColor.values()) reg(color.m_41065_() + "_dye", new DyeItem(color, new Item.Properties())); }

    /** Stand-in helper: forces the constants to exist (used by id lookups). */
    public static void init() { }
}
