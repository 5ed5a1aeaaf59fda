/*
 * Registers two model properties, "pull" and "pulling", for BONE_BOWW during client setup, queued
 * through enqueueWork so they run after the setup event.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BoneBowwItemProperties {

    private BoneBowwItemProperties() {}

    @SubscribeEvent
    public static void registerItemProperties(FMLClientSetupEvent event) {
        // "pulling" is 1 only when livingEntity.m_6117_() is true and the in-use stack is this
        // very stack.
        event.enqueueWork(() -> {
            // pull: progresso 0 -> 1 durante 20 ticks
            ItemProperties.register(
                TheMangoNewAdventModModItems.BONE_BOWW.get(),
                new ResourceLocation("pull"),
                (stack, level, livingEntity, seed) -> {
                    if (livingEntity == null) return 0.0F;
                    // Compared by identity, so every stack other than the one returned by
                    // m_21211_() reports zero.
                    if (livingEntity.m_21211_() != stack) return 0.0F; // só proporciona se for o item em uso!
                    // Elapsed use ticks over 20: a difference of 10 between stack.m_41779_() and
                    // m_21212_() gives 0.5, and nothing caps the value at 1.
                    return (float) (stack.m_41779_() - livingEntity.m_21212_()) / 20F;
                }
            );

            // pulling: 1.0 se está puxando, 0 se não
            ItemProperties.register(
                TheMangoNewAdventModModItems.BONE_BOWW.get(),
                new ResourceLocation("pulling"),
                (stack, level, livingEntity, seed) ->
                    (livingEntity != null
                    && livingEntity.m_6117_()
                    && livingEntity.m_21211_() == stack
                    ) ? 1f : 0f
            );
        });
    }
}
