package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered during the color handler event on the mod bus, which happens before the models use
 * these properties.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CoralBowItemProperties {
    @SubscribeEvent
    public static void registerItemProperties(RegisterColorHandlersEvent.Item event) {
        // Pull progress animation — only runs while the item IS the active using item (drawn bow)
        ItemProperties.register(
                TheMangoNewAdventModModItems.CORAL_BOW.get(),
                new ResourceLocation("pull"),
                (stack, level, livingEntity, seed) -> {
                    if (livingEntity == null) return 0.0F;
                    // If this entity isn't currently using this exact item stack, show idle
                    if (livingEntity.m_21211_() != stack) return 0.0F;
                    // A full draw takes 20 ticks; for example, 10 ticks of use gives 0.5. Values
                    // above 1 are not capped here.
                    return (float)(stack.m_41779_() - livingEntity.m_21212_()) / 20.0F;
                }
        );

        // Pulling animation — active only while player is holding right-click with this bow
        ItemProperties.register(
                TheMangoNewAdventModModItems.CORAL_BOW.get(),
                new ResourceLocation("pulling"),
                (stack, level, livingEntity, seed) -> {
                    if (livingEntity != null
                            && livingEntity.m_6117_()
                            && livingEntity.m_21211_() == stack) {
                        return 1.0F;
                    }
                    return 0.0F;
                }
        );

        // Underwater state — returns 1.0 (active) while entity is underwater, 0.0 otherwise.
        ItemProperties.register(
                TheMangoNewAdventModModItems.CORAL_BOW.get(),
                new ResourceLocation("the_mango_new_advent_mod", "underwater"),
                (stack, level, livingEntity, seed) -> livingEntity != null && livingEntity.m_5842_() ? 1.0F : 0.0F
        );
    }
}
