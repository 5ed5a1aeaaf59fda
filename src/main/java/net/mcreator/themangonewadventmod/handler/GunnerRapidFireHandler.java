/*
 * Lets gun fire rates go past one shot per tick by firing extra bonus shots. When a primary shot's
 * scaled cooldown is under one tick, onPrimaryCooldown adds that shot's fractional surplus to a
 * per-player accumulator in STATES and turns its whole part into pending shots. At the end of each
 * player tick the pending shots are fired by calling the held item's use method directly. During
 * those calls the player's UUID is in BONUS_FIRING, which isBonusFiring exposes so that cooldown
 * code can let the shots through and keep them from queueing more. State is dropped on death,
 * spectating, an item change or logout.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.item.GunnersGloveItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class GunnerRapidFireHandler {
    private static final Map<UUID, RapidFireState> STATES = new HashMap<>();
    private static final Set<UUID> BONUS_FIRING = new HashSet<>();
    /**
     * A gap of more than this many game ticks since the last primary shot resets the accumulator,
     * so leftover fractions from an earlier burst are not carried over.
     */
    private static final int RESET_AFTER_TICKS = 20;
    /**
     * At most this many bonus shots fire per tick. Any extra stays pending for later ticks.
     */
    private static final int MAX_BONUS_SHOTS_PER_TICK = 16;

    private static class RapidFireState {
        private Item item;
        private InteractionHand hand;
        private double bonusAccumulator = 0.0D;
        private int pendingBonusShots = 0;
        /**
         * Long.MIN_VALUE marks that no primary shot has been counted, so the same-tick check below
         * cannot match after a reset.
         */
        private long lastPrimaryTick = Long.MIN_VALUE;
    }

    public static boolean isBonusFiring(ServerPlayer player) {
        return player != null && BONUS_FIRING.contains(player.m_20148_());
    }

    public static void onPrimaryCooldown(ServerPlayer player, Item item, int baseTicks, double multiplier) {
        // Cooldowns triggered by bonus shots return here, so bonus shots never generate further
        // bonus shots.
        if (player == null || item == null || isBonusFiring(player) || baseTicks <= 0 || multiplier <= 1.0D) {
            return;
        }

        if (!GunnersGloveItem.isGun(item)) {
            return;
        }

        double exactCooldown = baseTicks / multiplier;

        // Example: base 4 ticks with multiplier 3 gives 1.33 ticks. That is not sub-tick, so any
        // leftover bonus state for this item is cleared.
        if (exactCooldown >= 1.0D) {
            clearSubTickState(player, item);
            return;
        }

        InteractionHand hand = findHand(player, item);

        if (hand == null) {
            return;
        }

        long gameTime = player.m_9236_().m_46467_();
        RapidFireState state = STATES.computeIfAbsent(player.m_20148_(), id -> new RapidFireState());

        if (state.item != item || state.hand != hand || gameTime - state.lastPrimaryTick > RESET_AFTER_TICKS) {
            state.item = item;
            state.hand = hand;
            state.bonusAccumulator = 0.0D;
            state.pendingBonusShots = 0;
            state.lastPrimaryTick = Long.MIN_VALUE;
        }

        // Only one primary shot per game tick feeds the accumulator.
        if (state.lastPrimaryTick == gameTime) {
            return;
        }

        state.lastPrimaryTick = gameTime;

        // Example: base 1 tick with multiplier 2.5 wants 2.5 shots per tick, which is 1.5 bonus
        // shots per primary. The accumulator reaches 1.5, giving 1 shot with 0.5 left, then 2.0,
        // giving 2 shots with 0 left.
        double desiredShotsPerTick = multiplier / baseTicks;
        double bonusShotsPerPrimary = desiredShotsPerTick - 1.0D;

        if (bonusShotsPerPrimary <= 0.0D) {
            return;
        }

        state.bonusAccumulator += bonusShotsPerPrimary;

        // The tiny epsilon lets a sum such as 1.9999999 from floating-point error still floor to
        // 2.
        int bonusShots = (int) Math.floor(state.bonusAccumulator + 0.0000001D);

        if (bonusShots > 0) {
            state.bonusAccumulator -= bonusShots;
            state.pendingBonusShots += bonusShots;
        }
    }

    public static void clearSubTickState(ServerPlayer player, Item item) {
        if (player == null) {
            return;
        }

        RapidFireState state = STATES.get(player.m_20148_());

        if (state == null) {
            return;
        }

        // A null item clears the state whatever gun it tracks.
        if (item == null || state.item == item) {
            state.bonusAccumulator = 0.0D;
            state.pendingBonusShots = 0;
        }
    }

    private static InteractionHand findHand(ServerPlayer player, Item item) {
        if (player.m_21205_().m_41720_() == item) {
            return InteractionHand.MAIN_HAND;
        }

        if (player.m_21206_().m_41720_() == item) {
            return InteractionHand.OFF_HAND;
        }

        return null;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        RapidFireState state = STATES.get(player.m_20148_());

        if (state == null || state.pendingBonusShots <= 0) {
            return;
        }

        if (!player.m_6084_() || player.m_5833_()) {
            STATES.remove(player.m_20148_());
            return;
        }

        ItemStack held = player.m_21120_(state.hand);

        // The same hand must still hold the same gun, and at least one glove must be equipped.
        // Otherwise all pending shots are discarded.
        if (held.m_41619_() || held.m_41720_() != state.item || !GunnersGloveItem.isGun(held) || GunnersGloveItem.getEquippedCount(player) <= 0) {
            STATES.remove(player.m_20148_());
            return;
        }

        int shotsThisTick = Math.min(state.pendingBonusShots, MAX_BONUS_SHOTS_PER_TICK);
        state.pendingBonusShots -= shotsThisTick;

        UUID uuid = player.m_20148_();
        // The flag is set before any shot, and the finally block removes it even on the early
        // return or an exception thrown by use.
        BONUS_FIRING.add(uuid);

        try {
            for (int i = 0; i < shotsThisTick; i++) {
                ItemStack currentStack = player.m_21120_(state.hand);

                // The stack is rechecked before each shot, because the previous use call may have
                // replaced or used up the stack.
                if (currentStack.m_41619_() || currentStack.m_41720_() != state.item || !GunnersGloveItem.isGun(currentStack)) {
                    return;
                }

                InteractionResultHolder<ItemStack> result = currentStack.m_41720_().m_7203_(player.m_9236_(), player, state.hand);
                ItemStack resultStack = result.m_19095_();

                if (resultStack != currentStack) {
                    // When use returns a different stack, that stack is put into the hand.
                    player.m_21008_(state.hand, resultStack);
                }
            }
        } finally {
            BONUS_FIRING.remove(uuid);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Logout drops both the pending state and any bonus-firing mark, so neither map keeps
        // entries for players who have left.
        STATES.remove(event.getEntity().m_20148_());
        BONUS_FIRING.remove(event.getEntity().m_20148_());
    }
}
