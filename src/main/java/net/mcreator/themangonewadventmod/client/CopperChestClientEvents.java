/*
 * Registers an "oxidation" item property on the copper chest item during client setup; enqueueWork
 * runs the registration on the main thread.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CopperChestClientEvents {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            ItemProperties.register(TheMangoNewAdventModModItems.COPPER_CHEST.get(), new ResourceLocation("the_mango_new_advent_mod", "oxidation"), (stack, world, entity, id) -> {
                CompoundTag blockEntityTag = stack.m_41737_("BlockEntityTag");
                if (blockEntityTag != null && blockEntityTag.m_128441_("OxidationLevel")) {
                    // The stored OxidationLevel integer divided by 3: level 2 gives about 0.667
                    // and level 3 gives 1.0. A stack without BlockEntityTag or without the key
                    // gives 0.0.
                    return (float)blockEntityTag.m_128451_("OxidationLevel") / 3.0F;
                } else {
                    return 0.0F;
                }
            });
        });
    }
}
