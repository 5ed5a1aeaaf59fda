/*
 * Defines a four-piece armor suit sharing one inline ArmorMaterial, plus a static check that an
 * entity wears every piece of it. The base constructor builds the material; each nested class
 * chooses its ArmorItem.Type and texture path, and isWearingFullSet tests the four equipment slots
 * against those nested classes.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Armor set "hazmat_suit": one material shared by its pieces (boots, chestplate, helmet, leggings).
 */
public abstract class HazmatSuitItem extends ArmorItem {
	public HazmatSuitItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				// Durability is the array entry times 20 (260, 300, 320 or 220) for the index the
				// type yields; an index outside 0..3 throws ArrayIndexOutOfBoundsException.
				return new int[]{13, 15, 16, 11}[type.m_266308_().m_20749_()] * 20;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				// Defense uses the same index, 2, 4, 5 or 2, so the full suit sums to 13.
				return new int[]{2, 4, 5, 2}[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 8;
			}

			@Override
			public SoundEvent m_7344_() {
				// No namespace in the ResourceLocation means minecraft, so this picks the vanilla
				// leather equip sound.
				return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_leather"));
			}

			@Override
			public Ingredient m_6230_() {
				return Ingredient.m_151265_();
			}

			@Override
			public String m_6082_() {
				return "hazmat_suit";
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

	/**
	 * True when all four slots hold a piece of this suit; the radiation handler uses it to refuse the
	 * radioactive effect.
	 */
	public static boolean isWearingFullSet(LivingEntity entity) {
		// A null entity is reported as not wearing the suit instead of throwing.
		if (entity == null)
			return false;
		// instanceof against the nested classes means subclasses of a piece also count; && stops
		// at the first failing slot, checking head, chest, legs, then feet.
		return entity.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof Helmet && entity.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof Chestplate
				&& entity.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof Leggings && entity.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof Boots;
	}

	public static class Helmet extends HazmatSuitItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}

		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "the_mango_new_advent_mod:textures/models/armor/hazmat_suit_layer_1.png";
		}
	}

	public static class Chestplate extends HazmatSuitItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}

		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "the_mango_new_advent_mod:textures/models/armor/hazmat_suit_layer_1.png";
		}
	}

	public static class Leggings extends HazmatSuitItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties());
		}

		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Leggings use layer_2; the other three pieces use layer_1.
			return "the_mango_new_advent_mod:textures/models/armor/hazmat_suit_layer_2.png";
		}
	}

	public static class Boots extends HazmatSuitItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties());
		}

		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "the_mango_new_advent_mod:textures/models/armor/hazmat_suit_layer_1.png";
		}
	}
}
