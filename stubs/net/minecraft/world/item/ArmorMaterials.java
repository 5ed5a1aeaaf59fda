// Stand-in for net.minecraft.world.item.ArmorMaterials: the vanilla armor materials this stand-in's own items need.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

import java.util.function.Supplier;

/** Vanilla armor materials (durability multiplier x per-piece base; defense per piece). */
public enum ArmorMaterials implements ArmorMaterial {
    /**
     * Only five materials are listed here; the game's own ArmorMaterials also has chainmail and
     * turtle-shell entries.
     */
    LEATHER("leather", 5, new int[] {1, 2, 3, 1}, 15, 0.0F, 0.0F, () -> Ingredient.m_43927_()),
    IRON("iron", 15, new int[] {2, 5, 6, 2}, 9, 0.0F, 0.0F, () -> Ingredient.m_43929_(Items.f_42416_)),
    GOLD("gold", 7, new int[] {2, 3, 5, 1}, 25, 0.0F, 0.0F, () -> Ingredient.m_43929_(Items.f_42417_)),
    DIAMOND("diamond", 33, new int[] {3, 6, 8, 3}, 10, 2.0F, 0.0F, () -> Ingredient.m_43929_(Items.f_42415_)),
    NETHERITE("netherite", 37, new int[] {3, 6, 8, 3}, 15, 3.0F, 0.1F, () -> Ingredient.m_43929_(Items.f_42418_));

    /** Base durability of helmet, chestplate, leggings, boots. */
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repair;

    ArmorMaterials(String name, int durabilityMultiplier, int[] defenseHelmetToBoots, int enchantmentValue,
                   float toughness, float knockbackResistance, Supplier<Ingredient> repair) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defenseHelmetToBoots;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repair = repair;
    }

    @Override public int m_266425_(ArmorItem.Type type) { return BASE_DURABILITY[type.ordinal()] * durabilityMultiplier; }
    @Override public int m_7366_(ArmorItem.Type type) { return defense[type.ordinal()]; }
    @Override public int m_6646_() { return enchantmentValue; }
    /**
     * Gives null in this stub, unlike the game, where each material answers its own armour-equip
     * sound event.
     */
    @Override public SoundEvent m_7344_() { return null; }
    @Override public Ingredient m_6230_() { return repair.get(); }
    @Override public String m_6082_() { return name; }
    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return knockbackResistance; }
}
