/*
 * Iron-tier sword that adds an entity reach bonus in the main hand and can be held in use like a
 * bow. Right-click starts using the item and runs the right-click procedure at the player's
 * position. When use ends, the stopped-using procedure receives the world, the position, the
 * entity and the stack. Each hit on a target costs 1 durability.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.mcreator.themangonewadventmod.procedures.AquaBastardSwordNewOnPlayerStoppedUsingProcedure;
import net.mcreator.themangonewadventmod.procedures.AquaBastardSwordNewRightclickedProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public class AquaBastardSwordNewItem extends SwordItem {
	public AquaBastardSwordNewItem() {
		super(Tiers.IRON, 7, -1.2f, new Item.Properties().m_41503_(276).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

			// Add the sword's own damage and speed modifiers first
			builder.putAll(super.getAttributeModifiers(slot, stack));

			// Add the reach modifier
			// ForgeMod.ENTITY_REACH is used for the distance added to your hit range.
			builder.put(
					ForgeMod.ENTITY_REACH.get(),
					new AttributeModifier(
							UUID.fromString("a1b2c3d4-e5f6-4a5b-8c9d-0e1f2a3b4c5d"),
							"Bastard sword reach modifier",
							1.2,
							AttributeModifier.Operation.ADDITION
					)
			);

			return builder.build();
		}
		return super.getAttributeModifiers(slot, stack);
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.BOW;
	}

	/**
	 * Returns 10000 for every stack; this value is what m_8105_ reports for the held use.
	 */
	public int m_8105_(ItemStack itemstack) {
		return 10000;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.aqua_bastard_sword_new.description_0"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.aqua_bastard_sword_new.description_1"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.aqua_bastard_sword_new.description_2"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.aqua_bastard_sword_new.description_3"));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The super result is returned unchanged. The procedure is not guarded by a side check, so
		// it runs on whichever side calls m_7203_.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		entity.m_6672_(hand);
		AquaBastardSwordNewRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		return ar;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Each hit costs 1 durability, and the callback runs m_21166_ for the main hand when the
		// stack breaks. Returning true tells the caller the hit was handled.
		itemstack.m_41622_(1, entity, i -> i.m_21166_(EquipmentSlot.MAINHAND));
		return true;
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entity, int time) {
		// The time argument is not passed on, so the procedure cannot tell how long the sword was
		// held.
		AquaBastardSwordNewOnPlayerStoppedUsingProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
	}
}
