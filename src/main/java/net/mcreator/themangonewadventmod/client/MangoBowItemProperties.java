/*
 * Registers the pull and pulling item properties for MANGO_BOW during client setup, so item model
 * overrides can test them; both read the holder's state and return 0 when there is no holder.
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
public class MangoBowItemProperties {
    @SubscribeEvent
    public static void registerItemProperties(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // 注册拉弓动画属性
            ItemProperties.register(TheMangoNewAdventModModItems.MANGO_BOW.get(),
                    new ResourceLocation("pull"),
                    (stack, level, livingEntity, seed) -> {
                        if (livingEntity == null) {
                            return 0.0F;
                        }
                        // This compares references, so only this exact stack counts, not another
                        // stack with equal contents.
                        if (livingEntity.m_21211_() != stack) {
                            return 0.0F;
                        }
                        // Divides the difference between m_41779_ on the stack and m_21212_ on the
                        // holder by 20, with no clamp: a difference of 10 gives 0.5, 20 gives 1.0
                        // and 30 gives 1.5.
                        return (stack.m_41779_() - livingEntity.m_21212_()) / 20.0F;
                    });

            // 注册拉弓状态属性
            ItemProperties.register(TheMangoNewAdventModModItems.MANGO_BOW.get(),
                    new ResourceLocation("pulling"),
                    (stack, level, livingEntity, seed) -> {
                        if (livingEntity == null) {
                            return 0.0F;
                        }
                        // Gives 1.0 only when m_6117_ is true and this exact stack is the one
                        // returned by m_21211_; otherwise 0.0.
                        return livingEntity.m_6117_() && livingEntity.m_21211_() == stack ? 1.0F : 0.0F;
                    });
        });
    }
}
