/*
 * Registers the hourglass_uses item property for the HOURGLASS item. Its value for a stack is
 * HourglassItem.getUsedCount, so item model overrides can test the count.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.HourglassItem;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HourglassClientSetup {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the registration to the main thread instead of running it on the
        // parallel setup worker; the level, entity and seed arguments are not used.
        event.enqueueWork(() -> ItemProperties.register(
                TheMangoNewAdventModModItems.HOURGLASS.get(),
                new ResourceLocation("the_mango_new_advent_mod", "hourglass_uses"),
                (ItemStack stack, ClientLevel level, LivingEntity entity, int seed) ->
                        HourglassItem.getUsedCount(stack)
        ));
    }
}
