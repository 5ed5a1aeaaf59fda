/*
 * Defines a sword that grows stronger with kills stored on its own item stack. getKillCount and
 * setKillCount read and write one int in the stack's tag. getAttributeModifiers turns that count
 * into main-hand attack damage, and m_7373_ turns it into a stage name, a progress bar and a bonus
 * line in the tooltip. That single tag value is the only shared state, so whatever calls
 * setKillCount decides both the damage dealt and what the tooltip shows.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class ChargedRoseGoldSwordItem extends SwordItem {
	/**
	 * Fixed UUIDs give the damage and speed modifiers the same identity each time
	 * getAttributeModifiers rebuilds them, whatever the kill count is.
	 */
	private static final UUID DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
	private static final UUID SPEED_UUID = UUID.fromString("AB1234EF-5678-90AB-CDEF-1234567890AB");

	public ChargedRoseGoldSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 145;
			}

			public float m_6624_() {
				return 0f;
			}

			public float m_6631_() {
				return 2.7f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 13;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.ROSE_GOLD_INGOT.get()));
			}
		}, 3, -2.2f, new Item.Properties());
	}

	// Helpers
	public static int getKillCount(ItemStack stack) {
		// The count is kept under killCount in the tag reached through m_41784_, so it travels
		// with the item stack rather than the player.
		return stack.m_41784_().m_128451_("killCount");
	}

	public static void setKillCount(ItemStack stack, int count) {
		stack.m_41784_().m_128405_("killCount", count);
	}

	// Dynamic Damage Attribute (5.7F base + 1 * kills)
	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		// For the main hand the modifiers are built from scratch instead of taken from super, so
		// the tier and constructor damage values do not apply there; every other slot falls back
		// to super.
		if (slot == EquipmentSlot.MAINHAND) {
			int kills = getKillCount(stack);
			// Each stored kill adds one point: 3 kills gives 5.7 + 3 = 8.7.
			float damage = 5.7f + kills;
				ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
				builder.put(Attributes.f_22281_, new AttributeModifier(DAMAGE_UUID, "Weapon modifier", damage, AttributeModifier.Operation.ADDITION));
				// Attack speed stays at a flat -2.0 whatever the kill count.
				builder.put(Attributes.f_22283_, new AttributeModifier(SPEED_UUID, "Weapon modifier", -2.0, AttributeModifier.Operation.ADDITION));
				return builder.build();
		}
		return super.getAttributeModifiers(slot, stack);
	}

	// Tooltip
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		// The kill count doubles as the index into both five-entry arrays, so this tooltip expects
		// a count from 0 to 4. For example, 2 kills shows Stage II, a bar with two filled squares
		// and +2 Bonus Damage.
		int stage = getKillCount(stack);
		String[] names = {
				"§7Uncharged",
				"§eStage I",
				"§6Stage II",
				"§cStage III",
				"§4Stage IV"
		};
		String[] bars = {
				"§8[§7□□□□§8]",
				"§8[§e■□□□§8]",
				"§8[§6■■□□§8]",
				"§8[§c■■■□§8]",
				"§8[§4■■■■§8]"
		};
		// The strings carry section-sign formatting codes and are wrapped through
		// Component.m_237113_.
		tooltip.add(Component.m_237113_(names[stage] + " §8| §f+" + stage + " Bonus Damage"));
		tooltip.add(Component.m_237113_(bars[stage]));
		// This line is fixed text shown at every stage.
		tooltip.add(Component.m_237113_("§85 kills resets the charge."));
	}

}
