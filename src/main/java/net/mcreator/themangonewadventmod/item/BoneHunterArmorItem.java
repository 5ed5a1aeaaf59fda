/*
 * Builds the bone hunter armor pieces on one inline ArmorMaterial passed through the constructor;
 * per-piece values come from fixed arrays indexed through the piece type, and each nested subclass
 * fixes a type and its texture path. The material's other numbers are plain constants that do not
 * depend on the piece.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Armor set "bone_hunter_armor": one material shared by its pieces (boots, chestplate, helmet, leggings).
 */
public abstract class BoneHunterArmorItem extends ArmorItem {
	public BoneHunterArmorItem(ArmorItem.Type type, Item.Properties properties) {
		// A new material object is created for each piece constructed, so pieces hold separate but
		// equal materials.
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				// The entry from the base table is multiplied by 15: index 0 gives 13 * 15 = 195,
				// and index 3 gives 11 * 15 = 165; an index past 3 throws
				// ArrayIndexOutOfBoundsException.
				return new int[]{13, 15, 16, 11}[type.m_266308_().m_20749_()] * 15;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				// This is a separate, unscaled table: index 1 gives 4, and index 2 gives 5.
				return new int[]{2, 4, 5, 2}[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 10;
			}

			@Override
			public SoundEvent m_7344_() {
				// No namespace is given, so the name resolves under minecraft; the sound is
				// fetched from the registry on every call.
				return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_leather"));
			}

			@Override
			public Ingredient m_6230_() {
				return Ingredient.m_151265_();
			}

			@Override
			public String m_6082_() {
				return "bone_hunter_armor";
			}

			@Override
			public float m_6651_() {
				return 0.0f;
			}

			@Override
			public float m_6649_() {
				return 0.0f;
			}
		}, type, properties);
	}

	public static class Helmet extends BoneHunterArmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}

		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "the_mango_new_advent_mod:textures/models/armor/bone_hunter_armor_layer_1.png";
		}
	}

	public static class Chestplate extends BoneHunterArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}

		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "the_mango_new_advent_mod:textures/models/armor/bone_hunter_armor_layer_1.png";
		}
	}

	public static class Leggings extends BoneHunterArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties());
		}

		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// The leggings are the only piece drawing layer 2; the helmet, chestplate and boots
			// return layer 1.
			return "the_mango_new_advent_mod:textures/models/armor/bone_hunter_armor_layer_2.png";
		}
	}

	public static class Boots extends BoneHunterArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties());
		}

		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "the_mango_new_advent_mod:textures/models/armor/bone_hunter_armor_layer_1.png";
		}
	}
}
