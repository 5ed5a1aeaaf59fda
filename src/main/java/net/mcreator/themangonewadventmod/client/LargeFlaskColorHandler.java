/*
 * Registers a colour handler for LARGE_FLASK in which tint layer 1 takes
 * LargeFlaskItem.getDisplayColor for the stack.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.LargeFlaskItem;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class LargeFlaskColorHandler {
    @SubscribeEvent
    public static void onRegisterItemColors(RegisterColorHandlersEvent.Item event) {
        event.register((stack, tintIndex) -> {
            // Any other layer gets opaque white, 0xFFFFFFFF, which multiplies the texture by one
            // and leaves it unchanged.
            if (tintIndex == 1) {
                return LargeFlaskItem.getDisplayColor(stack);
            }
            return 0xFFFFFFFF;
        }, new ItemLike[]{TheMangoNewAdventModModItems.LARGE_FLASK.get()});
    }
}
