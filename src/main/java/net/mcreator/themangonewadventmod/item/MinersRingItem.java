/*
 * A Forge break-speed handler counts every MinersRingItem across all Curios slot types of the
 * breaking entity. It scales the new speed by 1 + 0.10 per ring, so bonuses add rather than
 * compound. The tooltip states the per-ring bonus.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class MinersRingItem extends Item implements ICurioItem {
	/**
	 * Per-ring fraction, multiplied by the ring count rather than compounded.
	 */
	private static final float MINING_SPEED_BONUS = 0.10f;

	public MinersRingItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	/**
	 * Stacks +10% mining speed per Miner's Ring equipped.
	 */
	@SubscribeEvent
	public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
		// An entity with no Curios inventory yields an empty Optional, which gives a count of 0.
		int ringCount = CuriosApi.getCuriosInventory(event.getEntity())
				.map((ICuriosItemHandler handler) -> {
					int count = 0;
					for (ICurioStacksHandler entry : handler.getCurios().values()) {
						IDynamicStackHandler stacks = entry.getStacks();
						for (int i = 0; i < stacks.getSlots(); i++) {
							if (stacks.getStackInSlot(i).m_41720_() instanceof MinersRingItem)
								count++;
						}
					}
					return count;
				})
				.orElse(0);

		// Scales the current new speed, e.g. 3 rings on a speed of 4.0 give 4.0 × 1.3 = 5.2. No
		// rings leaves the event untouched.
		if (ringCount > 0)
			event.setNewSpeed(event.getNewSpeed() * (1.0f + MINING_SPEED_BONUS * ringCount));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Mining Speed +10%").m_130940_(ChatFormatting.BLUE));
		super.m_7373_(stack, level, tooltip, flag);
	}
}
