/*
 * Player item cooldowns that let a fire-rate multiplier divide gun cooldowns with fractional
 * precision. While GunnerRapidFireHandler fires bonus shots, guns report no cooldown and new gun
 * cooldowns are ignored. A scaled cooldown under one tick is set to one tick, and the extra rate
 * is handed to onPrimaryCooldown as bonus shots. Longer cooldowns are floored, and the dropped
 * fraction builds up in a per-item remainder that adds one extra tick whenever it reaches a whole
 * tick.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.IdentityHashMap;
import java.util.Map;

import net.mcreator.themangonewadventmod.item.GunnersGloveItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ServerItemCooldowns;

public class GunnersServerItemCooldowns extends ServerItemCooldowns {
    private static final double EPSILON = 1.0E-6D;

    private static class FractionState {
        private double lastExactTicks = -1.0D;
        private double remainder = 0.0D;
    }

    private final ServerPlayer player;
    /**
     * Keyed by item identity. Each entry remembers the last exact cooldown and the fraction
     * accumulated for that item.
     */
    private final Map<Item, FractionState> fractionStates = new IdentityHashMap<>();

    public GunnersServerItemCooldowns(ServerPlayer player) {
        super(player);
        this.player = player;
    }

    @Override
    public boolean m_41519_(Item item) {
        if (GunnerRapidFireHandler.isBonusFiring(player) && GunnersGloveItem.isGun(item)) {
            return false;
        }

        return super.m_41519_(item);
    }

    @Override
    public float m_41521_(Item item, float partialTicks) {
        if (GunnerRapidFireHandler.isBonusFiring(player) && GunnersGloveItem.isGun(item)) {
            return 0.0F;
        }

        return super.m_41521_(item, partialTicks);
    }

    @Override
    public void m_41524_(Item item, int ticks) {
        if (item == null) {
            return;
        }

        // Cooldowns started by bonus shots are dropped, so they cannot block the next bonus shot
        // in the same tick.
        if (GunnerRapidFireHandler.isBonusFiring(player) && GunnersGloveItem.isGun(item)) {
            return;
        }

        // For non-positive ticks or non-gun items, all fractional and bonus state for the item is
        // cleared before normal handling.
        if (ticks <= 0 || !GunnersGloveItem.isGun(item)) {
            fractionStates.remove(item);
            GunnerRapidFireHandler.clearSubTickState(player, item);
            super.m_41524_(item, ticks);
            return;
        }

        double multiplier = GunnersGloveItem.getFireRateMultiplier(player);

        if (multiplier <= 1.0D) {
            fractionStates.remove(item);
            GunnerRapidFireHandler.clearSubTickState(player, item);
            super.m_41524_(item, ticks);
            return;
        }

        double exactTicks = GunnersGloveItem.getExactCooldownTicks(player, item, ticks);

        if (exactTicks < 1.0D) {
            fractionStates.remove(item);

            GunnerRapidFireHandler.onPrimaryCooldown(
                    player,
                    item,
                    ticks,
                    multiplier
            );

            // Sub-tick rates still set a one-tick cooldown. The shots beyond one per tick come
            // from the bonus-shot queue instead.
            super.m_41524_(item, 1);
            return;
        }

        GunnerRapidFireHandler.clearSubTickState(player, item);

        FractionState state = fractionStates.computeIfAbsent(
                item,
                key -> new FractionState()
        );

        // Any change in the exact cooldown restarts the remainder, so a fraction from a different
        // rate is not applied.
        if (Math.abs(state.lastExactTicks - exactTicks) > EPSILON) {
            state.lastExactTicks = exactTicks;
            state.remainder = 0.0D;
        }

        // Example: exactTicks 2.5 sets 2 ticks with remainder 0.5, then 3 ticks with remainder 0.
        // The pattern 2, 3, 2, 3 averages 2.5.
        int cooldownTicks = (int) Math.floor(exactTicks);
        double fraction = exactTicks - cooldownTicks;

        state.remainder += fraction;

        // The small tolerance lets a remainder such as 0.9999999 from rounding still count as a
        // whole tick.
        if (state.remainder >= 1.0D - 0.000001D) {
            cooldownTicks++;
            state.remainder -= 1.0D;

            if (state.remainder < EPSILON) {
                state.remainder = 0.0D;
            }
        }

        super.m_41524_(item, Math.max(1, cooldownTicks));
    }
}
