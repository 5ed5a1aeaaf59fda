/*
 * Keeps a roll stamina pool for each player and gates rolls and slides on it, all on the server.
 * The current and maximum values live in the player variables capability and are synced to the
 * client when they change, while the regen delay and timer live in the player's persistent data.
 * Spending stamina restarts the delay; the end-of-tick handler counts the delay down, then refills
 * in steps on a timer until the pool is full. Each value starts from a constant and is adjusted by
 * Curios items that implement RollStaminaAccessory.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Map;
import java.util.function.BiConsumer;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.mcreator.themangonewadventmod.roll.RollStaminaAccessory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class RollStaminaSystem {

    public static final int BASE_MAX_STAMINA = 3;

    public static final int ROLL_COST = 1;
    public static final int SLIDE_COST = 1;

    /**
     * Delay and interval are in ticks: with these defaults the first point returns 60 ticks after
     * a spend, then one point every 20 ticks.
     */
    public static final int REGEN_DELAY = 40;
    public static final int REGEN_INTERVAL = 20;
    public static final int REGEN_AMOUNT = 1;

    private static final String REGEN_DELAY_KEY = "MangoRollRegenDelay";
    private static final String REGEN_TIMER_KEY = "MangoRollRegenTimer";

    public static boolean tryStartRoll(Player player, float forward, float strafe) {
        if (player == null) {
            return false;
        }

        if (player.level().isClientSide()) {
            return false;
        }

        if (!player.isAlive()) {
            return false;
        }

        // A roll is refused while the sliding-machine check passes, in the air, or while the
        // ROLLING effect is still active.
        if (SlideAccessoryHelper.hasSlidingMachine(player)) {
            return false;
        }

        if (!player.onGround()) {
            return false;
        }

        if (player.hasEffect(TheMangoNewAdventModModMobEffects.ROLLING.get())) {
            return false;
        }

        int rollCost = calculateRollCost(player);

        // Stamina is taken before the roll starts; startRoll only returns early for a null or
        // client-side player, both already excluded here.
        if (!consumeStamina(player, rollCost)) {
            return false;
        }

        RollMovementSystem.startRoll(player, forward, strafe);

        return true;
    }

    public static boolean tryConsumeSlideStamina(Player player) {
        if (player == null) {
            return false;
        }

        if (player.level().isClientSide()) {
            return false;
        }

        if (!player.isAlive()) {
            return false;
        }

        int slideCost = calculateSlideCost(player);

        return consumeStamina(player, slideCost);
    }

    private static boolean consumeStamina(Player player, int cost) {
        // A one-element array lets the lambda report success; it stays false if the capability is
        // absent or stamina is short.
        boolean[] success = {false};

        player.getCapability(
                TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY,
                null
        ).ifPresent(vars -> {
            // Refreshes and clamps the max first, so stamina above a lowered cap is cut down
            // before the cost check.
            int max = calculateMaxStamina(player);

            vars.roll_stamina_max = max;

            if (vars.roll_stamina > max) {
                vars.roll_stamina = max;
            }

            // Short stamina fails without spending anything; a cost of 0 passes for any
            // non-negative stamina and still restarts the regen delay below.
            if (vars.roll_stamina < cost) {
                return;
            }

            vars.roll_stamina -= cost;
            vars.syncPlayerVariables(player);

            // Each successful spend restarts the full delay and drops any partial timer progress.
            player.getPersistentData().putInt(REGEN_DELAY_KEY, calculateRegenDelay(player));
            player.getPersistentData().putInt(REGEN_TIMER_KEY, 0);

            success[0] = true;
        });

        return success[0];
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;

        if (player.level().isClientSide()) {
            return;
        }

        player.getCapability(
                TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY,
                null
        ).ifPresent(vars -> {
            int max = calculateMaxStamina(player);
            boolean sync = false;

            // Follows accessory changes every tick; sync is set so clients learn a new max even
            // when the method returns early below.
            if ((int) vars.roll_stamina_max != max) {
                vars.roll_stamina_max = max;

                if (vars.roll_stamina > max) {
                    vars.roll_stamina = max;
                }

                sync = true;
            }

            // While sliding, regen is frozen: neither the delay nor the timer moves.
            if (SlideMovementSystem.isSliding(player)) {
                if (sync) {
                    vars.syncPlayerVariables(player);
                }
                return;
            }

            // At full, both counters are reset so the next spend starts from a clean state.
            if (vars.roll_stamina >= max) {
                player.getPersistentData().putInt(REGEN_DELAY_KEY, 0);
                player.getPersistentData().putInt(REGEN_TIMER_KEY, 0);

                if (sync) {
                    vars.syncPlayerVariables(player);
                }
                return;
            }

            int delay = player.getPersistentData().getInt(REGEN_DELAY_KEY);

            // Example with defaults: a spend sets delay 40, which counts down to 0 over 40 ticks;
            // the timer then reaches 20 on the 60th tick and one point is added.
            if (delay > 0) {
                player.getPersistentData().putInt(REGEN_DELAY_KEY, delay - 1);

                if (sync) {
                    vars.syncPlayerVariables(player);
                }
                return;
            }

            int timer = player.getPersistentData().getInt(REGEN_TIMER_KEY) + 1;
            int regenInterval = calculateRegenInterval(player);

            if (timer >= regenInterval) {
                // Capped at max, so a large regen amount cannot overfill the pool.
                vars.roll_stamina = Math.min(
                        vars.roll_stamina + calculateRegenAmount(player),
                        max
                );
                timer = 0;
                sync = true;
            }

            player.getPersistentData().putInt(REGEN_TIMER_KEY, timer);

            if (sync) {
                vars.syncPlayerVariables(player);
            }
        });
    }

    public static int calculateMaxStamina(Player player) {
        if (player == null) {
            return BASE_MAX_STAMINA;
        }

        int[] value = {BASE_MAX_STAMINA};

        forEachAccessory(player, (stack, accessory) -> {
            // The max bonus counts once per item in the stack, at least once: base 3 plus a bonus
            // of 2 on a stack of 2 gives 7. The total is floored at 1.
            value[0] += accessory.getMaxStaminaBonus(stack, player)
                    * Math.max(1, stack.getCount());
        });

        return Math.max(1, value[0]);
    }

    public static int calculateRollCost(Player player) {
        if (player == null) {
            return ROLL_COST;
        }

        int[] value = {ROLL_COST};

        forEachAccessory(player, (stack, accessory) -> {
            // This and the other modifiers are added once per occupied slot regardless of stack
            // size; the cost may fall to 0 but not below.
            value[0] += accessory.getRollCostModifier(stack, player);
        });

        return Math.max(0, value[0]);
    }

    public static int calculateSlideCost(Player player) {
        if (player == null) {
            return SLIDE_COST;
        }

        int[] value = {SLIDE_COST};

        forEachAccessory(player, (stack, accessory) -> {
            value[0] += accessory.getSlideCostModifier(stack, player);
        });

        return Math.max(0, value[0]);
    }

    public static int calculateRegenDelay(Player player) {
        if (player == null) {
            return REGEN_DELAY;
        }

        int[] value = {REGEN_DELAY};

        forEachAccessory(player, (stack, accessory) -> {
            value[0] += accessory.getRegenDelayModifier(stack, player);
        });

        return Math.max(0, value[0]);
    }

    public static int calculateRegenInterval(Player player) {
        if (player == null) {
            return REGEN_INTERVAL;
        }

        int[] value = {REGEN_INTERVAL};

        forEachAccessory(player, (stack, accessory) -> {
            value[0] += accessory.getRegenIntervalModifier(stack, player);
        });

        // Floored at 1; at 1, a point is restored every tick once the delay is over.
        return Math.max(1, value[0]);
    }

    public static int calculateRegenAmount(Player player) {
        if (player == null) {
            return REGEN_AMOUNT;
        }

        int[] value = {REGEN_AMOUNT};

        forEachAccessory(player, (stack, accessory) -> {
            value[0] += accessory.getRegenAmountBonus(stack, player);
        });

        // At least one point is restored per interval.
        return Math.max(1, value[0]);
    }

    private static void forEachAccessory(
            Player player,
            BiConsumer<ItemStack, RollStaminaAccessory> consumer
    ) {
        // Without a Curios inventory the consumer is never called and each value stays at its
        // constant.
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> {
            for (Map.Entry<String, ICurioStacksHandler> entry : curios.getCurios().entrySet()) {
                IDynamicStackHandler stacks = entry.getValue().getStacks();

                for (int i = 0; i < stacks.getSlots(); i++) {
                    ItemStack stack = stacks.getStackInSlot(i);

                    if (stack.isEmpty()) {
                        continue;
                    }

                    Item item = stack.getItem();

                    // Empty slots and items that don't implement RollStaminaAccessory are skipped.
                    if (item instanceof RollStaminaAccessory accessory) {
                        consumer.accept(stack, accessory);
                    }
                }
            }
        });
    }

    public static int getStamina(Player player) {
        if (player == null) {
            return 0;
        }

        int[] value = {0};

        player.getCapability(
                TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY,
                null
        ).ifPresent(vars -> {
            // Reads the stored value truncated to int; the result stays 0 if the capability is
            // absent.
            value[0] = (int) vars.roll_stamina;
        });

        return value[0];
    }

    public static int getMaxStamina(Player player) {
        if (player == null) {
            return BASE_MAX_STAMINA;
        }

        int[] value = {BASE_MAX_STAMINA};

        player.getCapability(
                TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY,
                null
        ).ifPresent(vars -> {
            // Returns the max last stored by consumeStamina or the tick handler rather than a
            // fresh calculation, and never less than 1.
            value[0] = Math.max(1, (int) vars.roll_stamina_max);
        });

        return value[0];
    }
}
