package net.mcreator.themangonewadventmod.handler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles two-handed use for items tagged both:
 *  - {@code #the_mango_new_advent_mod:guns}
 *  - {@code #the_mango_new_advent_mod:akimbo}
 *
 * When a right-click reaches the main hand, this handler calls the offhand item directly.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AkimboGunHandler {

    private static final TagKey<Item> GUNS =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));

    private static final TagKey<Item> AKIMBO =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "akimbo"));

    private static final String KEY_DUAL_USE_TICK = "MangoAkimboDualUseTick";
    private static final String KEY_MANUAL_OFF_TICK = "MangoAkimboManualOffTick";

    private AkimboGunHandler() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        if (player == null) return;

        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();

        if (!isAkimboGun(main) || !isAkimboGun(off)) return;

        long tick = player.m_9236_().m_46467_();

        // The offhand was already fired manually this tick; cancel the regular
        // offhand use so one press does not fire it twice.
        if (event.getHand() == InteractionHand.OFF_HAND) {
            // The tick stored on a main-hand use matches here when the client also sends the
            // offhand click in that same tick.
            if (player.getPersistentData().m_128454_(KEY_MANUAL_OFF_TICK) == tick) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().m_5776_()));
            }
            return;
        }

        // Any hand other than main or off is ignored.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        // Run the dual use at most once per tick.
        if (player.getPersistentData().m_128454_(KEY_DUAL_USE_TICK) == tick) {
            // Stops a second main-hand event in the same tick from firing the offhand again.
            return;
        }
        player.getPersistentData().m_128356_(KEY_DUAL_USE_TICK, tick);

        // Manually trigger the offhand gun.
        ItemStack offBefore = player.m_21206_();
        InteractionResultHolder<ItemStack> offResult =
                offBefore.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.OFF_HAND);

        ItemStack offAfter = offResult.m_19095_();
        // Only a new stack replaces the offhand, for example when the use consumed or swapped the
        // item.
        if (offAfter != null && offAfter != offBefore) {
            player.m_21008_(InteractionHand.OFF_HAND, offAfter);
        }

        // Stored after the offhand use so the offhand event that follows in this tick gets
        // cancelled.
        player.getPersistentData().m_128356_(KEY_MANUAL_OFF_TICK, tick);
    }

    private static boolean isAkimboGun(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        return stack.m_204117_(GUNS) && stack.m_204117_(AKIMBO);
    }
}
