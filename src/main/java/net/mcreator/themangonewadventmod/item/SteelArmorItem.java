/*
 * Steel armor whose four pieces are nested subclasses, each built on an identical anonymous
 * ArmorMaterial. Each piece adds a −0.025 MULTIPLY_TOTAL modifier on Attributes.f_22279_ with its
 * own UUID, only when worn in its own slot, so worn pieces stack. Each piece also names the
 * texture layer it renders with.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Abstract, so only the four nested pieces are created; each passes its Type and a fresh
 * Properties to the constructor here.
 */
public abstract class SteelArmorItem extends ArmorItem {
    public SteelArmorItem(ArmorItem.Type type, Item.Properties properties) {
        // Each piece gets its own anonymous material, but all return the same values under the
        // name "steel_armor".
        super(new ArmorMaterial() {
            @Override
            public int m_266425_(ArmorItem.Type type) {
                // Both arrays are indexed by the slot index of the type's equipment slot, so entry
                // order must follow that index. Entry 0 gives 13 × 37 = 481 and entry 3 gives 11 ×
                // 37 = 407.
                return new int[]{13, 15, 16, 11}[type.m_266308_().m_20749_()] * 37;
            }

            @Override
            public int m_7366_(ArmorItem.Type type) {
                // Uses the same index order as the array above, giving 4, 7, 9 and 4.
                return new int[]{4, 7, 9, 4}[type.m_266308_().m_20749_()];
            }

            @Override
            public int m_6646_() {
                return 10;
            }

            @Override
            public SoundEvent m_7344_() {
                // The equip sound is looked up by id in the Forge registry on each call.
                return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_iron"));
            }

            @Override
            public Ingredient m_6230_() {
                return Ingredient.m_151265_();
            }

            @Override
            public String m_6082_() {
                // The texture paths in getArmorTexture below use the same "steel_armor" prefix.
                return "steel_armor";
            }

            @Override
            public float m_6651_() {
                return 2.3f;
            }

            @Override
            public float m_6649_() {
                return 0.6f;
            }
        }, type, properties);
    }

    public static class Helmet extends SteelArmorItem {
        public Helmet() {
            super(ArmorItem.Type.HELMET, new Item.Properties());
        }

        @Override
        public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
            // Only HEAD gets the extra modifier; any other slot gets the base map unchanged.
            if (equipmentSlot == EquipmentSlot.HEAD) {
                ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
                // Base modifiers are copied in first, so the armor values stay alongside the added
                // one.
                builder.putAll(super.m_7167_(equipmentSlot));
                // MULTIPLY_TOTAL scales the final value by 1 + amount, so 0.975 per piece; all
                // four worn give 0.975⁴ ≈ 0.904. Each piece needs a distinct UUID so the four
                // modifiers stack.
                builder.put(Attributes.f_22279_,
                        new AttributeModifier(UUID.fromString("FC4A40CD-E049-4AAF-A5C0-609D16439B55"), "Item modifier", -0.025, AttributeModifier.Operation.MULTIPLY_TOTAL));
                return builder.build();
            }
            return super.m_7167_(equipmentSlot);
        }

        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            // Helmet, chestplate and boots render from layer 1.
            return "the_mango_new_advent_mod:textures/models/armor/steel_armor_layer_1.png";
        }
    }

    public static class Chestplate extends SteelArmorItem {
        public Chestplate() {
            super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
        }

        @Override
        public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
            // Follows the same pattern as the helmet, keyed to CHEST.
            if (equipmentSlot == EquipmentSlot.CHEST) {
                ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
                builder.putAll(super.m_7167_(equipmentSlot));
                builder.put(Attributes.f_22279_,
                        new AttributeModifier(UUID.fromString("9900b329-47ef-4406-8258-4429cfc0324e"), "Item modifier", -0.025, AttributeModifier.Operation.MULTIPLY_TOTAL));
                return builder.build();
            }
            return super.m_7167_(equipmentSlot);
        }

        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return "the_mango_new_advent_mod:textures/models/armor/steel_armor_layer_1.png";
        }
    }

    public static class Leggings extends SteelArmorItem {
        public Leggings() {
            super(ArmorItem.Type.LEGGINGS, new Item.Properties());
        }

        @Override
        public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
            // Follows the same pattern keyed to LEGS, with its own UUID.
            if (equipmentSlot == EquipmentSlot.LEGS) {
                ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
                builder.putAll(super.m_7167_(equipmentSlot));
                builder.put(Attributes.f_22279_,
                        new AttributeModifier(UUID.fromString("0e3ea668-72df-4d54-8d57-370ee38deaba"), "Item modifier", -0.025, AttributeModifier.Operation.MULTIPLY_TOTAL));
                return builder.build();
            }
            return super.m_7167_(equipmentSlot);
        }

        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            // The leggings are the only piece drawn from layer 2.
            return "the_mango_new_advent_mod:textures/models/armor/steel_armor_layer_2.png";
        }
    }

    public static class Boots extends SteelArmorItem {
        public Boots() {
            super(ArmorItem.Type.BOOTS, new Item.Properties());
        }

        @Override
        public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
            // Follows the same pattern keyed to FEET.
            if (equipmentSlot == EquipmentSlot.FEET) {
                ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
                builder.putAll(super.m_7167_(equipmentSlot));
                builder.put(Attributes.f_22279_,
                        new AttributeModifier(UUID.fromString("8ec8ec40-5238-4faa-812c-cd2bbf4f707a"), "Item modifier", -0.025, AttributeModifier.Operation.MULTIPLY_TOTAL));
                return builder.build();
            }
            return super.m_7167_(equipmentSlot);
        }

        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return "the_mango_new_advent_mod:textures/models/armor/steel_armor_layer_1.png";
        }
    }
}
