/*
 * On each LivingHurtEvent, when the source's m_7639_ is a Player who is also its m_7640_, m_6117_
 * is true and the m_21211_ stack is a WhirlwindAxeItem, adds the stack's
 * EnchantmentHelper.m_44833_ bonus to the event amount and applies fire, knockback and each
 * enchantment's m_7677_. The steps mirror WhirlwindDualAttackHandler.applyEnchantments but use no
 * attack-strength gate.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.Map;

import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Applies the enchantments of a Whirlwind axe to damage dealt while the axe is being used.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class WhirlwindEnchantmentHandler {
	private WhirlwindEnchantmentHandler() {
	}

	@SubscribeEvent
	public static void onWhirlwindDamage(LivingHurtEvent event) {
		if (!(event.getSource().m_7639_() instanceof Player player))
			return;
		if (player.m_9236_().m_5776_())
			return;
		// The direct entity of the source must be the same player object, so damage delivered
		// through any other entity is skipped.
		if (event.getSource().m_7640_() != player)
			return;
		if (!player.m_6117_())
			return;

		ItemStack stack = player.m_21211_();
		if (!(stack.m_41720_() instanceof WhirlwindAxeItem))
			return;

		LivingEntity target = event.getEntity();
		float enchantmentDamage = EnchantmentHelper.m_44833_(stack, target.m_6336_());
		// The bonus is added unscaled, and only when it is nonzero.
		if (enchantmentDamage != 0.0F)
			event.setAmount(event.getAmount() + enchantmentDamage);

		int fireAspect = EnchantmentHelper.m_44843_(Enchantments.f_44981_, stack);
		if (fireAspect > 0)
			target.m_20254_(fireAspect * 4);

		int knockback = EnchantmentHelper.m_44843_(Enchantments.f_44980_, stack);
		if (knockback > 0) {
			float yaw = player.m_146908_() * ((float) Math.PI / 180F);
			target.m_147240_(knockback * 0.5D, Mth.m_14031_(yaw), -Mth.m_14089_(yaw));
		}

		Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
		for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet())
			entry.getKey().m_7677_(player, target, entry.getValue());
	}
}
