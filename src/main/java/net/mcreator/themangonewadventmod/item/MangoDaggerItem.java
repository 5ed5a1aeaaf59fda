/*
 * Defines a hand-held weapon item that plays the spear use pose while right-click is held. When
 * use ends, it hands the user's world and position to MangoDaggerOnPlayerStoppedUsingProcedure.
 * Its properties get 30 and Rarity.COMMON. m_7167_ adds two additive attribute modifiers, but only
 * for the main hand. Each hit on an entity costs the stack one point through m_41622_.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.mcreator.themangonewadventmod.procedures.MangoDaggerOnPlayerStoppedUsingProcedure;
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

public class MangoDaggerItem extends Item {
	public MangoDaggerItem() {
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
		// 10000 is the length of one held use, far longer than any normal press, so in practice
		// the use is ended by the player letting go.
		return 10000;
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
		if (equipmentSlot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			// The superclass entries are copied in first, so the two modifiers below add to
			// whatever the base item supplies for this slot rather than replacing it.
			builder.putAll(super.m_7167_(equipmentSlot));
			// Both modifiers use ADDITION, so +0.7 and -2.4 are summed onto the base values of
			// f_22281_ and f_22283_; the ids f_41374_ and f_41375_ are inherited from Item.
			builder.put(Attributes.f_22281_,
					new AttributeModifier(f_41374_, "Item modifier", 0.7, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_,
					new AttributeModifier(f_41375_, "Item modifier", -2.4, AttributeModifier.Operation.ADDITION));
			return builder.build();
		}
		// Any other slot gets the plain base map, so the bonuses exist only while the dagger is in
		// the main hand.
		return super.m_7167_(equipmentSlot);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The base result is computed first and returned unchanged; m_6672_ then starts the held
		// use that m_5551_ later ends.
		entity.m_6672_(hand);
		return ar;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		itemstack.m_41622_(1, entity, p -> p.m_21166_(EquipmentSlot.MAINHAND));
		return true;
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entityLiving, int timeLeft) {
		// The position is read from entityLiving at release time and passed as three separate
		// doubles; timeLeft is not forwarded.
		MangoDaggerOnPlayerStoppedUsingProcedure.execute(world, entityLiving.m_20185_(), entityLiving.m_20186_(), entityLiving.m_20189_(), entityLiving);
	}
}
