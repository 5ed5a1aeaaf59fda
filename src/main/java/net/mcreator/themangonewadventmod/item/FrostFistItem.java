/*
 * Defines a Curios accessory that can be equipped only in the "hands" slot. Melee hits by players
 * wearing it can apply the registered FreezingMobEffect. The annotation registers the static
 * handlers on the Forge event bus. onLivingHurt counts equipped copies with
 * countEquippedFrostFists, turns that count into a chance, and applies the effect found by
 * findRegisteredFreezing. onItemTooltip and m_7373_ both style tooltip text with ICE_COLOR.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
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
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FrostFistItem extends Item implements ICurioItem {
	/**
	 * This style value is shared by the name line and the added description line.
	 */
	public static final int ICE_COLOR = 0xAEEBFF;
	/**
	 * The chance adds up per equipped copy and is capped at 1 in onLivingHurt.
	 */
	private static final float FREEZING_CHANCE_PER_FIST = 0.20F;
	/**
	 * The tooltip text describes this 100-tick duration as 5 seconds.
	 */
	private static final int FREEZING_DURATION_TICKS = 100;

	public FrostFistItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public boolean canEquip(SlotContext slotContext, ItemStack itemStack) {
		// Slot identifiers other than "hands" are refused, and canEquipFromUse uses the same
		// check.
		return "hands".equals(slotContext.identifier());
	}

	@Override
	public boolean canEquipFromUse(SlotContext slotContext, ItemStack itemStack) {
		return canEquip(slotContext, itemStack);
	}

	@Override
	public void m_7373_(ItemStack itemStack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(itemStack, level, tooltip, flag);
		// The text is fixed, so it must be kept in step with FREEZING_CHANCE_PER_FIST and
		// FREEZING_DURATION_TICKS by hand.
		tooltip.add(Component
				.m_237113_("Each equipped Frost Fist adds a 20% chance for melee hits to inflict Freezing for 5 seconds.")
				.m_130938_(style -> style.m_178520_(ICE_COLOR)));
	}

	@SubscribeEvent
	public static void onItemTooltip(ItemTooltipEvent event) {
		ItemStack stack = event.getItemStack();

		// This handler runs for every tooltip, so stacks of other items return at once.
		if (!(stack.m_41720_() instanceof FrostFistItem))
			return;

		List<Component> tooltip = event.getToolTip();
		// The empty check guards the get(0) and set(0) calls below against an out-of-range index.
		if (tooltip.isEmpty())
			return;

		tooltip.set(0, tooltip.get(0).m_6881_().m_130938_(style -> style.m_178520_(ICE_COLOR)));
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		LivingEntity target = event.getEntity();

		// The handler stops when the level's f_46443_ flag is true, when the hurt amount is zero
		// or negative, or when the target's m_6084_ check fails.
		if (target.m_9236_().f_46443_ || event.getAmount() <= 0.0F || !target.m_6084_())
			return;

		Entity sourceEntity = event.getSource().m_7639_();
		Entity directEntity = event.getSource().m_7640_();

		// The direct entity must be the attacking player, so hits delivered through another entity
		// are skipped. A player hurting itself is skipped too.
		if (!(sourceEntity instanceof Player attacker) || directEntity != attacker || attacker == target)
			return;

		// If the player has no Curios inventory, the count falls back to 0.
		int equippedCount = CuriosApi.getCuriosInventory(attacker)
				.map(handler -> countEquippedFrostFists(handler.getEquippedCurios())).orElse(0);

		if (equippedCount <= 0)
			return;

		// Example: 2 equipped gives 0.4, and 6 would give 1.2, which the cap reduces to 1.0.
		float triggerChance = Math.min(1.0F, equippedCount * FREEZING_CHANCE_PER_FIST);
		// The effect goes ahead only when the drawn value is below the chance. With a chance of
		// 0.4, a draw of 0.35 applies it and a draw of 0.5 does not.
		if (attacker.m_217043_().m_188501_() >= triggerChance)
			return;

		// The registry is searched on each qualifying hit, after the cheaper checks have passed.
		MobEffect freezing = findRegisteredFreezing();
		if (freezing == null)
			return;

		// The effect uses amplifier 0 and the three flags false, true and true, and the attacker
		// is recorded as its source.
		target.m_147207_(new MobEffectInstance(freezing, FREEZING_DURATION_TICKS, 0, false, true, true), attacker);
	}

	private static int countEquippedFrostFists(IItemHandler equippedCurios) {
		int count = 0;

		// Each occupied slot counts once, whatever its stack size, and empty stacks are skipped.
		for (int slot = 0; slot < equippedCurios.getSlots(); slot++) {
			ItemStack equippedStack = equippedCurios.getStackInSlot(slot);
			if (!equippedStack.m_41619_() && equippedStack.m_41720_() instanceof FrostFistItem) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Returns the first registered effect that is a FreezingMobEffect. It returns null when none
	 * is registered, and onLivingHurt then applies nothing.
	 */
	private static MobEffect findRegisteredFreezing() {
		for (MobEffect effect : ForgeRegistries.MOB_EFFECTS.getValues()) {
			if (effect instanceof FreezingMobEffect) {
				return effect;
			}
		}

		return null;
	}
}
