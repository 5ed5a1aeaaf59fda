/*
 * A sword built on ShieldItem. It can block and also adds attack modifiers while held in the main
 * hand. Use starts blocking every time, with no cooldown or ammo check, and the use lasts up to
 * 72000. Attribute modifiers are built for the main hand only, and the tooltip adds two translated
 * lines below those of the superclass.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class MangoCastleKnightSwordItem extends ShieldItem {
	/**
	 * These UUIDs are fixed, so every call to m_7167_ builds modifiers with the same identities
	 * instead of new random ones.
	 */
	private static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.fromString("648D7064-6A60-4F59-8ABE-C2C23A6DD7A9");
	private static final UUID BASE_ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

	public MangoCastleKnightSwordItem() {
		super(new Item.Properties().m_41503_(110));
	}

	@Override
	public boolean canPerformAction(ItemStack stack, ToolAction action) {
		// Any action other than SHIELD_BLOCK is refused, so this item reports only the blocking
		// action.
		return action == ToolActions.SHIELD_BLOCK;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BLOCK;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// Use begins on every click with no extra checks, and the BLOCK animation plays for as
		// long as the hand is held.
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(itemstack);
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		// For any slot other than MAINHAND the built map is empty, so the two ADDITION modifiers
		// of 6.5 and -2.6 apply only in the main hand.
		if (slot == EquipmentSlot.MAINHAND) {
			builder.put(Attributes.f_22281_, new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, "Weapon modifier", 6.5, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_, new AttributeModifier(BASE_ATTACK_SPEED_UUID, "Weapon modifier", -2.6, AttributeModifier.Operation.ADDITION));
		}
		return builder.build();
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_castle_knight_sword.description_0"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_castle_knight_sword.description_1"));
	}

	@Override
	public int m_142159_(ItemStack stack) {
		// The same constant is returned for every stack, whatever its state.
		return 16753920;
	}
}
