/*
 * Registers, on the client's mod event bus, one item colour handler shared by all OutLineRuneItem
 * instances in the the_mango_new_advent_mod namespace. The registry is scanned when the
 * colour-handler event fires. Tint index 1 is coloured from OutlineRuneUseHandler.getRuneColor,
 * and every other index returns 0xFFFFFFFF.
 */
package net.mcreator.themangonewadventmod.client.outline;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.themangonewadventmod.item.OutLineRuneItem;
import net.mcreator.themangonewadventmod.outline.OutlineRuneUseHandler;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class OutlineRuneColorClientEvents {

	@SubscribeEvent
	public static void onItemColors(RegisterColorHandlersEvent.Item event) {
		List<Item> runeItems = new ArrayList<>();
		for (Item item : ForgeRegistries.ITEMS.getValues()) {
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
			// An item needs both the mod's namespace, checked through m_135827_, and the
			// OutLineRuneItem type.
			if (id != null && "the_mango_new_advent_mod".equals(id.m_135827_()) && item instanceof OutLineRuneItem)
				runeItems.add(item);
		}
		// If no matching item exists, nothing is registered, which avoids registering a handler
		// for an empty item array.
		if (runeItems.isEmpty())
			return;

		event.register((stack, tintIndex) -> {
			// Only tint index 1 takes the rune's outline color; other layers stay untinted.
			if (tintIndex == 1)
				return OutlineRuneUseHandler.getRuneColor(stack);
			return 0xFFFFFFFF;
		}, runeItems.toArray(new Item[0]));
	}
}
