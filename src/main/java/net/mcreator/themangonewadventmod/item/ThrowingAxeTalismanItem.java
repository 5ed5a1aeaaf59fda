/*
 * Lets a player wearing this item in any Curios slot throw the tagged item held in the main hand
 * by right-clicking. Item, block and entity right-click handlers all go through tryThrowAxe. It
 * runs its guards in a fixed order, cancels the event on both sides, and then, on the server only,
 * spawns a ThrowingAxeTalismanProjectileEntity carrying a one-count copy of the held stack.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.entity.ThrowingAxeTalismanProjectileEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ThrowingAxeTalismanItem extends Item implements ICurioItem {
	public ThrowingAxeTalismanItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	/**
	 * Applied through m_41524_ to the thrown item, both after a spawn and when the copy ends up in
	 * the m_41619_ state.
	 */
	private static final int THROW_COOLDOWN = 8;
	private static final float THROW_POWER = 0.7f;
	/**
	 * Charged via m_41622_ to the thrown copy, not to the stack left in the hand.
	 */
	private static final int DURABILITY_COST = 1;

	@Override
	public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(itemStack, level, tooltip, flag);
		tooltip.add(Component.m_237113_("Allows the wearer to throw axes by right-clicking."));
	}

	/**
	 * All three handlers forward to tryThrowAxe unchanged, so editing its checks affects item,
	 * block and entity clicks alike.
	 */
	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		tryThrowAxe(event);
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		tryThrowAxe(event);
	}

	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		tryThrowAxe(event);
	}

	/**
	 * Every guard returns before the event is modified, so a click that fails any check is left
	 * untouched for other handlers.
	 */
	private static void tryThrowAxe(PlayerInteractEvent event) {
		Player player = event.getEntity();
		Level level = event.getLevel();
		InteractionHand hand = event.getHand();

		// Off-hand events stop here, so only a main-hand item is ever thrown.
		if (hand != InteractionHand.MAIN_HAND) {
			return;
		}

		if (!player.m_6084_() || player.m_5833_()) {
			return;
		}

		ItemStack heldStack = player.m_21120_(hand);
		if (heldStack.m_41619_() || !heldStack.m_204117_(ItemTags.f_271207_)) {
			return;
		}

		// Skips while m_36335_'s tracker holds the item; this is the same tracker that receives
		// THROW_COOLDOWN after a throw.
		if (player.m_36335_().m_41519_(heldStack.m_41720_())) {
			return;
		}

		// The Curios scan runs last, after all the per-stack tests.
		if (!isTalismanEquipped(player)) {
			return;
		}

		// Both sides reach this point, and the result from m_19078_ depends on level.m_5776_().
		// setCanceled is guarded by isCancelable() because Forge throws when a non-cancelable
		// event is cancelled.
		event.setCancellationResult(InteractionResult.m_19078_(level.m_5776_()));
		if (event.isCancelable()) {
			event.setCanceled(true);
		}

		// Stack changes, damage and spawning happen only where level.m_5776_() is false.
		if (level.m_5776_()) {
			return;
		}

		Item axeItem = heldStack.m_41720_();
		// Uses the player's Attributes.f_22281_ value with a floor of 1.0. For example, 0.5
		// becomes 1.0 and 7.0 stays 7.0.
		double attackDamage = Math.max(1.0D, player.m_21133_(Attributes.f_22281_));

		// The copy is taken before heldStack is reduced, then set to count 1 and charged
		// DURABILITY_COST. The m_21190_ callback is tied to the throwing hand.
		ItemStack thrownStack = heldStack.m_41777_();
		thrownStack.m_41764_(1);
		thrownStack.m_41622_(DURABILITY_COST, player, living -> living.m_21190_(hand));

		// If the reduction leaves m_41619_ true, the hand slot is explicitly replaced with
		// ItemStack.f_41583_.
		heldStack.m_41774_(1);
		if (heldStack.m_41619_()) {
			player.m_21008_(hand, ItemStack.f_41583_);
		}

		// When the charged copy is left in the m_41619_ state, nothing spawns, but THROW_COOLDOWN
		// is still applied before returning.
		if (thrownStack.m_41619_()) {
			player.m_36335_().m_41524_(axeItem, THROW_COOLDOWN);
			return;
		}

		// The Enchantments.f_44980_ level is read from the copy after it has been charged.
		int knockback = EnchantmentHelper.m_44843_(Enchantments.f_44980_, thrownStack);

		// shoot receives the player's random source from m_217043_, the one-count copy,
		// THROW_POWER, the floored damage and that level.
		ThrowingAxeTalismanProjectileEntity.shoot(level, player, player.m_217043_(), thrownStack, THROW_POWER, attackDamage, knockback);

		player.m_36335_().m_41524_(axeItem, THROW_COOLDOWN);
		player.m_21011_(hand, true);
	}

	/**
	 * Returns false through orElse when Curios gives no inventory. Otherwise it checks every slot
	 * of every stacks handler and stops at the first ThrowingAxeTalismanItem, so one copy in any
	 * slot type is enough.
	 */
	private static boolean isTalismanEquipped(Player player) {
		return CuriosApi.getCuriosInventory(player)
				.map((ICuriosItemHandler curiosInventory) -> {
					for (ICurioStacksHandler slotHandler : curiosInventory.getCurios().values()) {
						IDynamicStackHandler stacks = slotHandler.getStacks();
						for (int slot = 0; slot < stacks.getSlots(); slot++) {
							ItemStack curioStack = stacks.getStackInSlot(slot);
							if (curioStack.m_41720_() instanceof ThrowingAxeTalismanItem) {
								return true;
							}
						}
					}
					return false;
				})
				.orElse(false);
	}
}
