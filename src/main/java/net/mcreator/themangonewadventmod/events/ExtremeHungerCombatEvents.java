/*
 * Feeds a player who fights non-player entities while they have the mod's extreme_hunger effect,
 * which is looked up by id in the Forge mob-effect registry. Each damaging hit adds a quarter food
 * point. Quarters build up as a float in the player's persistent data and are paid out once they
 * add up to a whole point. A kill adds a whole amount that grows with the victim's value from
 * m_21233_. Both handlers skip player victims, attackers that are not players, and players without
 * the effect, and food never goes past 20.
 */
package net.mcreator.themangonewadventmod.events;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the Forge event bus, so both static handlers run without any instance being
 * created.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExtremeHungerCombatEvents {
    /**
     * Looked up on every event; if nothing is registered under this id, hasExtremeHunger returns
     * false and no food is given.
     */
    private static final ResourceLocation EXTREME_HUNGER_ID =
            new ResourceLocation("the_mango_new_advent_mod", "extreme_hunger");

    /**
     * Holds the leftover fraction of a food point between hits. It is removed when food is already
     * full.
     */
    private static final String COMBAT_FOOD_FRACTION_KEY =
            "TheMangoExtremeHungerCombatFoodFraction";

    /**
     * Four hits make one food point.
     */
    private static final float FOOD_PER_HIT = 0.25F;
    private static final int MAX_FOOD_PER_KILL = 12;

    private ExtremeHungerCombatEvents() {
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();

        if (victim.m_9236_().m_5776_()) {
            return;
        }

        if (!(event.getSource().m_7639_() instanceof Player attacker)) {
            return;
        }

        if (victim instanceof Player) {
            return;
        }

        if (victim == attacker) {
            return;
        }

        // Hits that deal zero or negative damage give no food.
        if (event.getAmount() <= 0.0F) {
            return;
        }

        if (!hasExtremeHunger(attacker)) {
            return;
        }

        addFractionalFood(attacker, FOOD_PER_HIT);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();

        if (victim.m_9236_().m_5776_()) {
            return;
        }

        if (!(event.getSource().m_7639_() instanceof Player attacker)) {
            return;
        }

        if (victim instanceof Player) {
            return;
        }

        if (!hasExtremeHunger(attacker)) {
            return;
        }

        // The victim's value is divided by 4 and kept between 2 and MAX_FOOD_PER_KILL. For
        // example, 20 gives 5, 4 gives 1 which is raised to 2, and 100 gives 25 which is capped at
        // 12.
        int foodRecovery = Mth.m_14045_(
                Mth.m_14167_(victim.m_21233_() / 4.0F),
                2,
                MAX_FOOD_PER_KILL
        );

        addWholeFood(attacker, foodRecovery);
    }

    private static boolean hasExtremeHunger(Player player) {
        MobEffect extremeHunger = ForgeRegistries.MOB_EFFECTS.getValue(EXTREME_HUNGER_ID);

        return extremeHunger != null && player.m_21023_(extremeHunger);
    }

    private static void addFractionalFood(Player player, float amount) {
        FoodData foodData = player.m_36324_();
        CompoundTag persistentData = player.getPersistentData();

        // At full food the stored fraction is discarded, so it can't pay out later.
        if (foodData.m_38702_() >= 20) {
            persistentData.m_128473_(COMBAT_FOOD_FRACTION_KEY);
            return;
        }

        // A missing key reads as zero, so the first hit starts from 0.
        float storedFraction = persistentData.m_128457_(COMBAT_FOOD_FRACTION_KEY);
        storedFraction += amount;

        // Example: a stored 0.75 plus 0.25 gives 1.0, so 1 point is added and 0.0 is stored again.
        int wholeFoodPoints = Mth.m_14143_(storedFraction);

        if (wholeFoodPoints > 0) {
            addWholeFood(player, wholeFoodPoints);
            storedFraction -= wholeFoodPoints;
        }

        persistentData.m_128350_(COMBAT_FOOD_FRACTION_KEY, storedFraction);
    }

    private static void addWholeFood(Player player, int amount) {
        if (amount <= 0) {
            return;
        }

        FoodData foodData = player.m_36324_();

        int currentFood = foodData.m_38702_();
        // Clamped so the food level stays within 0 to 20.
        int newFood = Mth.m_14045_(currentFood + amount, 0, 20);

        foodData.m_38705_(newFood);
    }
}
