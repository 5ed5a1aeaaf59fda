/*
 * Slowly heals players who wear heal necklaces in Curios slots, but only up to half their maximum
 * health. On each server player tick it counts the equipped necklaces, turns the count into an
 * interval, and keeps the next heal tick and that interval in the player's persistent data. A
 * change of interval restarts the wait. Reaching the health limit clears the timer, and each heal
 * adds at most 1.0.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.item.HealNecklaceItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HealNecklaceHandler {
    private static final String TAG_NEXT_HEAL = "MangoHealNecklaceNextHeal";
    private static final String TAG_INTERVAL = "MangoHealNecklaceInterval";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        if (player.m_21224_()) {
            return;
        }

        int count = getEquippedCount(player);
        CompoundTag data = player.getPersistentData();

        // With no necklace, both keys are removed, so equipping one later starts a fresh wait.
        if (count <= 0) {
            data.m_128473_(TAG_NEXT_HEAL);
            data.m_128473_(TAG_INTERVAL);
            return;
        }

        int interval = getHealInterval(count);
        float maxHealth = player.m_21233_();
        float healLimit = maxHealth * 0.5F;

        // At or above the limit the timer is cleared but the interval is kept. Dropping below the
        // limit later therefore waits a full interval before the first heal.
        if (player.m_21223_() >= healLimit) {
            data.m_128473_(TAG_NEXT_HEAL);
            data.m_128405_(TAG_INTERVAL, interval);
            return;
        }

        long gameTime = player.m_9236_().m_46467_();

        // The first tick below the limit only schedules a heal. For example, two necklaces at tick
        // 1000 give a first heal at tick 1060.
        if (!data.m_128441_(TAG_NEXT_HEAL)) {
            data.m_128356_(TAG_NEXT_HEAL, gameTime + interval);
            data.m_128405_(TAG_INTERVAL, interval);
            return;
        }

        int oldInterval = data.m_128451_(TAG_INTERVAL);

        // Equipping or removing a necklace changes the interval, which restarts the wait from this
        // tick.
        if (oldInterval != interval) {
            data.m_128356_(TAG_NEXT_HEAL, gameTime + interval);
            data.m_128405_(TAG_INTERVAL, interval);
            return;
        }

        long nextHeal = data.m_128454_(TAG_NEXT_HEAL);

        if (gameTime < nextHeal) {
            return;
        }

        float missingToLimit = healLimit - player.m_21223_();

        if (missingToLimit > 0.0F) {
            // The heal never passes the limit. For example, max health 20 gives a limit of 10, so
            // at health 9.5 the heal is 0.5.
            float healAmount = Math.min(1.0F, missingToLimit);
            player.m_5634_(healAmount);
        }

        data.m_128356_(TAG_NEXT_HEAL, gameTime + interval);
    }

    private static int getEquippedCount(ServerPlayer player) {
        return CuriosApi
                .getCuriosInventory(player)
                .map(handler -> handler.findCurios(
                        stack -> stack.m_41720_() instanceof HealNecklaceItem
                ).size())
                .orElse(0);
    }

    /**
     * The interval in ticks for each count is 80 for one necklace, 60 for two, 40 for three, and
     * 20 for four or more.
     */
    private static int getHealInterval(int count) {
        if (count >= 4) return 20;
        if (count == 3) return 40;
        if (count == 2) return 60;
        return 80;
    }
}
