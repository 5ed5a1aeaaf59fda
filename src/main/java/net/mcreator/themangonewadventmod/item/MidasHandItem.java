/*
 * Curios hand accessory that can put the Midas Touch effect on the target of a direct player hit.
 * The class listens on the Forge bus for LivingHurtEvent: onLivingHurt filters hits, counts
 * equipped copies via countEquippedMidasHands, rolls 10% per copy capped at two, and applies the
 * effect that findRegisteredMidasTouch locates. That lookup is cached in a static field shared by
 * all hits.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.potion.MidasTouchMobEffect;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MidasHandItem extends Item implements ICurioItem {
	/**
	 * These two constants give the 10% and 20% written literally in the tooltip, so change them
	 * together.
	 */
	private static final float CHANCE_PER_ITEM = 0.10f;
	private static final int MAX_EQUIPPED_COUNT = 2;
	private static final int MIDAS_DURATION_TICKS = 20 * 5;
	/**
	 * Set on the first scan that finds the effect and reused after; while nothing matches it stays
	 * null and every hit rescans.
	 */
	private static MobEffect cachedMidasTouch;

	public MidasHandItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public boolean canEquip(SlotContext slotContext, ItemStack stack) {
		String slotName = slotContext.identifier();
		return !slotContext.cosmetic()
				&& ("hand".equals(slotName) || "hands".equals(slotName));
	}

	@Override
	public void m_7373_(ItemStack itemStack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(itemStack, level, tooltip, flag);
		tooltip.add(Component.m_237113_("While equipped in a Hand slot:").m_130940_(ChatFormatting.DARK_GRAY));
		tooltip.add(Component.m_237113_("Melee hits gain a ").m_130940_(ChatFormatting.GRAY)
				.m_7220_(Component.m_237113_("10% chance").m_130940_(ChatFormatting.YELLOW))
				.m_7220_(Component.m_237113_(" per equipped hand").m_130940_(ChatFormatting.GRAY)));
		tooltip.add(Component.m_237113_("to inflict ").m_130940_(ChatFormatting.GRAY)
				.m_7220_(Component.m_237113_("Midas Touch").m_130940_(ChatFormatting.GOLD))
				.m_7220_(Component.m_237113_(" for 5 seconds.").m_130940_(ChatFormatting.GRAY)));
		tooltip.add(Component.m_237113_("Maximum chance: ").m_130940_(ChatFormatting.DARK_GRAY)
				.m_7220_(Component.m_237113_("20%").m_130940_(ChatFormatting.GOLD)));
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		LivingEntity target = event.getEntity();
		// Returns early when the level's f_46443_ flag is set, the amount is zero or less, or
		// m_6084_ is false for the target.
		if (target.m_9236_().f_46443_) {
			return;
		}
		if (event.getAmount() <= 0.0F) {
			return;
		}
		if (!target.m_6084_()) {
			return;
		}
		Entity sourceEntity = event.getSource().m_7639_();
		Entity directEntity = event.getSource().m_7640_();
		if (!(sourceEntity instanceof Player attacker)) {
			return;
		}
		// Together with the Player check, this keeps only hits where the player is also the direct
		// entity, and drops self-hits.
		if (directEntity != attacker || attacker == target) {
			return;
		}
		// Without a Curios inventory the count falls back to 0 and nothing happens.
		int equippedCount = CuriosApi.getCuriosInventory(attacker)
				.map(handler -> countEquippedMidasHands(handler.getEquippedCurios()))
				.orElse(0);
		if (equippedCount <= 0) {
			return;
		}
		// One copy gives 0.10; three are capped at 2 and give 0.20; the effect fires only when the
		// random float is below that.
		float triggerChance = CHANCE_PER_ITEM * Math.min(equippedCount, MAX_EQUIPPED_COUNT);
		if (attacker.m_217043_().m_188501_() >= triggerChance) {
			return;
		}
		MobEffect midasTouch = findRegisteredMidasTouch();
		if (midasTouch == null) {
			return;
		}
		// Effect lasts 100 ticks at amplifier 0, with the attacker passed alongside.
		target.m_147207_(new MobEffectInstance(midasTouch, MIDAS_DURATION_TICKS, 0, false, true, true), attacker);
	}

	private static int countEquippedMidasHands(IItemHandler equippedCurios) {
		int count = 0;
		for (int slot = 0; slot < equippedCurios.getSlots(); slot++) {
			ItemStack equippedStack = equippedCurios.getStackInSlot(slot);
			if (!equippedStack.m_41619_() && equippedStack.m_41720_() instanceof MidasHandItem) {
				count++;
			}
			// Stops once two copies are found, since more cannot raise the chance.
			if (count >= MAX_EQUIPPED_COUNT) {
				return MAX_EQUIPPED_COUNT;
			}
		}
		return count;
	}

	private static MobEffect findRegisteredMidasTouch() {
		if (cachedMidasTouch != null) {
			return cachedMidasTouch;
		}
		// First MidasTouchMobEffect instance in the registry is used.
		for (MobEffect effect : ForgeRegistries.MOB_EFFECTS.getValues()) {
			if (effect instanceof MidasTouchMobEffect) {
				cachedMidasTouch = effect;
				return effect;
			}
		}
		return null;
	}
}
