/*
 * Defines a steel dagger with 30 durability, main-hand attack modifiers and a hook for when its
 * use stops. m_7203_ starts the use with m_6672_ on the given hand. When the use ends, m_5551_
 * forwards the entity's coordinates and the entity to SteelDaggerOnPlayerStoppedUsingProcedure.
 * Each hit costs one durability point.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.mcreator.themangonewadventmod.procedures.SteelDaggerOnPlayerStoppedUsingProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class SteelDaggerItem extends Item {
	public SteelDaggerItem() {
		super(new Item.Properties().m_41503_(30).m_41497_(Rarity.COMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.SPEAR;
	}

	@Override
	public int m_6473_() {
		return 20;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 10000;
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
		// Only MAINHAND changes. The builder copies every entry super returns, then adds 4.2 to
		// Attributes.f_22281_ and -2.4 to Attributes.f_22283_ as ADDITION modifiers keyed by
		// f_41374_ and f_41375_; with ADDITION, a value of 1 becomes 5.2. Every other slot gets
		// super's map unchanged.
		if (equipmentSlot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			builder.putAll(super.m_7167_(equipmentSlot));
			builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Item modifier", 4.2, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Item modifier", -2.4, AttributeModifier.Operation.ADDITION));
			return builder.build();
		}
		return super.m_7167_(equipmentSlot);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		// super's result is captured before m_6672_ runs and is returned as is, so starting the
		// use does not change what the caller gets back.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, player, hand);
		player.m_6672_(hand);
		return ar;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Each hit costs one durability point. The callback gets the first LivingEntity argument
		// and names MAINHAND, and the method returns true in every case.
		itemstack.m_41622_(1, entity, i -> i.m_21166_(EquipmentSlot.MAINHAND));
		return true;
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level level, LivingEntity entity, int timeLeft) {
		// The level passes through as given; the position comes from m_20185_, m_20186_ and
		// m_20189_ on the same entity that is handed over.
		SteelDaggerOnPlayerStoppedUsingProcedure.execute(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}
}
