// Stand-in for net.minecraft.world.food.FoodData: members the mod calls, written from its calls.
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A player's hunger: food level (0..20), saturation (0..food level) and exhaustion. */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;
    private int lastFoodLevel = 20;

    public FoodData() { }

    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }
    public void eat(int food, float saturationModifier) { m_38707_(food, saturationModifier); }

    /** Eats an item: uses its food properties when it has any. */
    public void m_38712_(Item item, ItemStack stack) {
        FoodProperties fp = item.m_41473_();
        if (fp != null) m_38707_(fp.m_38744_(), fp.m_38745_());
    }
    public void eat(Item item, ItemStack stack) { m_38712_(item, stack); }

    /**
     * One tick for a player: exhaustion first drains saturation, then food; a well-fed hurt player
     * heals every 80 ticks (costing exhaustion); a starving one takes 1 damage every 80 ticks (down to 1 health).
     */
    public void m_38710_(Player player) {
        lastFoodLevel = foodLevel;
        // Food drops here on every difficulty; the game skips this drop on Peaceful.
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        // The game also checks the naturalRegeneration game rule, and with full food and
        // saturation left it heals every 10 ticks; this stub has only the 80-tick heal.
        if (foodLevel >= 18 && player != null && player.m_36325_()) {
            if (++tickTimer >= 80) {
                player.m_5634_(1.0F);
                m_38703_(6.0F);
                tickTimer = 0;
            }
        } else if (foodLevel <= 0 && player != null) {
            if (++tickTimer >= 80) {
                // Starves down to 1 health on any difficulty; the game stops at 10 health on Easy
                // and Peaceful and keeps going on Hard.
                if (player.m_21223_() > 1.0F) player.m_6469_(player.m_269291_().m_269264_(), 1.0F);
                tickTimer = 0;
            }
        } else {
            tickTimer = 0;
        }
    }
    public void tick(Player player) { m_38710_(player); }

    public int m_38702_() { return foodLevel; }
    public int getFoodLevel() { return foodLevel; }

    public int m_150377_() { return lastFoodLevel; }
    public int getLastFoodLevel() { return lastFoodLevel; }

    public boolean m_38721_() { return foodLevel < 20; }
    public boolean needsFood() { return m_38721_(); }

    public void m_38703_(float exhaustion) { exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F); }
    public void addExhaustion(float exhaustion) { m_38703_(exhaustion); }

    public float m_150380_() { return exhaustionLevel; }
    public float getExhaustionLevel() { return exhaustionLevel; }

    public float m_38722_() { return saturationLevel; }
    public float getSaturationLevel() { return saturationLevel; }

    public void m_38705_(int food) { foodLevel = food; }
    public void setFoodLevel(int food) { m_38705_(food); }

    public void m_38717_(float saturation) { saturationLevel = saturation; }
    public void setSaturation(float saturation) { m_38717_(saturation); }

    public void m_150378_(float exhaustion) { exhaustionLevel = exhaustion; }
    public void setExhaustion(float exhaustion) { m_150378_(exhaustion); }

    public void m_38715_(CompoundTag tag) {
        if (tag.m_128441_("foodLevel")) {
            foodLevel = tag.m_128451_("foodLevel");
            tickTimer = tag.m_128451_("foodTickTimer");
            saturationLevel = tag.m_128457_("foodSaturationLevel");
            exhaustionLevel = tag.m_128457_("foodExhaustionLevel");
        }
    }
    public void readAdditionalSaveData(CompoundTag tag) { m_38715_(tag); }

    public void m_38719_(CompoundTag tag) {
        tag.m_128405_("foodLevel", foodLevel);
        tag.m_128405_("foodTickTimer", tickTimer);
        tag.m_128350_("foodSaturationLevel", saturationLevel);
        tag.m_128350_("foodExhaustionLevel", exhaustionLevel);
    }
    public void addAdditionalSaveData(CompoundTag tag) { m_38719_(tag); }
}
