/*
 * Maps the amethyst crossbow's state to model property values. charged reports whether
 * CrossbowItem.m_40932_ holds for the stack, while pull and pulling stay at 0 while it does, so a
 * charged crossbow shows no draw.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CrossbowItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The registrations are queued with enqueueWork during client setup.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CrossbowClientSetup {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Registers the standard crossbow property functions (pull/pulling/charged)
        // so the amethyst crossbow's model predicates have values to resolve.

        event.enqueueWork(() -> {
        ItemProperties.register(
                TheMangoNewAdventModModItems.AMETHYST_CROSSBOW.get(),
                new ResourceLocation("pull"),
                (stack, level, entity, seed) -> {
                    if (entity == null) return 0.0F;
                    // pull is the elapsed use divided by CrossbowItem.m_40939_. For example, a
                    // difference of 10 between m_41779_ and m_21212_ with 25 from m_40939_ gives
                    // 0.4; without an entity it returns 0.
                    if (CrossbowItem.m_40932_(stack)) return 0.0F;
                    return (float)(stack.m_41779_() - entity.m_21212_())
                            / (float)CrossbowItem.m_40939_(stack);
                }
        );

        ItemProperties.register(
                TheMangoNewAdventModModItems.AMETHYST_CROSSBOW.get(),
                new ResourceLocation("pulling"),
                (stack, level, entity, seed) ->
                        entity != null
                                && entity.m_6117_()
                                && entity.m_21211_() == stack
                                && !CrossbowItem.m_40932_(stack) ? 1.0F : 0.0F
        );

        ItemProperties.register(
                TheMangoNewAdventModModItems.AMETHYST_CROSSBOW.get(),
                new ResourceLocation("charged"),
                (stack, level, entity, seed) -> CrossbowItem.m_40932_(stack) ? 1.0F : 0.0F
        );
        });
    }
}
