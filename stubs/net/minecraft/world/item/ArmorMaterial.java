// Stand-in for net.minecraft.world.item.ArmorMaterial: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

/** An armor material: durability and defense per piece, enchantability, sound, repair item, name, toughness, knockback resistance. */
public interface ArmorMaterial {
    int m_266425_(ArmorItem.Type type);
    int m_7366_(ArmorItem.Type type);
    int m_6646_();
    SoundEvent m_7344_();
    Ingredient m_6230_();
    String m_6082_();
    float m_6651_();
    float m_6649_();

    default int getDurabilityForType(ArmorItem.Type type) { return m_266425_(type); }
    default int getDefenseForType(ArmorItem.Type type) { return m_7366_(type); }
    default int getEnchantmentValue() { return m_6646_(); }
    default SoundEvent getEquipSound() { return m_7344_(); }
    default Ingredient getRepairIngredient() { return m_6230_(); }
    default String getName() { return m_6082_(); }
    default float getToughness() { return m_6651_(); }
    default float getKnockbackResistance() { return m_6649_(); }
}
