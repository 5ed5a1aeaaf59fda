/*
 * Item constructed with 30 given to m_41503_. Using it calls m_6672_ with a SPEAR animation, and
 * m_5551_ hands off to KoraskunaiItemOnPlayerStoppedUsingProcedure. In MAINHAND it adds two attack
 * modifiers on top of the superclass ones, and each m_7579_ call damages the stack by 1.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.mcreator.themangonewadventmod.procedures.KoraskunaiItemOnPlayerStoppedUsingProcedure;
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

public class KoraskunaiItemItem extends Item {
	public KoraskunaiItemItem() {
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
		// Returns 10000 for every stack, whatever the input.
		return 10000;
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
		// Only MAINHAND gets the extra entries. Every other slot returns the superclass map as is.
		if (equipmentSlot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			// The superclass entries are copied first so the additions join them rather than
			// replace them: +3 on f_22281_ and -2.4 on f_22283_, keyed by the Item fields f_41374_
			// and f_41375_.
			builder.putAll(super.m_7167_(equipmentSlot));
			builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Item modifier", 3, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Item modifier", -2.4, AttributeModifier.Operation.ADDITION));
			return builder.build();
		}
		return super.m_7167_(equipmentSlot);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// m_6672_ runs whatever super.m_7203_ returned, and the super result is what goes back.
		entity.m_6672_(hand);
		return ar;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Damage and the callback both use entity, the first LivingEntity argument, not
		// sourceentity. true is returned without calling super.
		itemstack.m_41622_(1, entity, e -> {
			e.m_21166_(EquipmentSlot.MAINHAND);
		});
		return true;
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entity, int time) {
		// Only world, entity and entity's three coordinates reach the procedure. itemstack and
		// time are not passed on.
		KoraskunaiItemOnPlayerStoppedUsingProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}
}
