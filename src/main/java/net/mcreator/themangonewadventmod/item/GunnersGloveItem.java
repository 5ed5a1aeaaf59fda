package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Gloves speed up gun items only through these static helpers. Gun code has to call them, since
 * the glove changes nothing on its own.
 */
public class GunnersGloveItem extends Item implements ICurioItem {

    public static final TagKey<Item> GUNS =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));

    /**
     * Multiplier applied once per worn glove, so glove effects compound: 2 gloves give 1.2^2 =
     * 1.44, and 3 give about 1.728.
     */
    public static final double FIRE_RATE_PER_GLOVE = 1.20;

    // NBT keys for scheduling AUTO shots over time.
    private static final String AUTO_ACCUMULATOR = "mangoGunAutoAccumulator";
    /**
     * Holds the world game time of the last scheduled auto tick. A gap of more than 1 tick counts
     * as a new trigger hold.
     */
    private static final String AUTO_LAST_TICK = "mangoGunAutoLastTick";

    // NBT key for semi-auto "one scheduled shot per click" protection.
    private static final String SEMI_LAST_TICK = "mangoGunSemiLastTick";

    public GunnersGloveItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON));
    }

    /* =========================
     *  Equip count helpers
     * ========================= */

    public static int getEquippedCount(LivingEntity entity) {
        if (entity == null) return 0;

        // Curios integration
        return CuriosApi.getCuriosInventory(entity).map(handler ->
                handler.findCurios(stack -> stack.m_41720_() instanceof GunnersGloveItem).size()
        ).orElse(0);
    }

    /* =========================
     *  Gun detection
     * ========================= */

    public static boolean isGun(Item item) {
        // Builds a throwaway stack only to test the tag, so counts and NBT play no part.
        return item != null && new ItemStack(item).m_204117_(GUNS);
    }

    public static boolean isGun(ItemStack stack) {
        return stack != null && !stack.m_41619_() && stack.m_204117_(GUNS);
    }

    /* =========================
     *  Fire rate multipliers
     * ========================= */

    /**
     * Global multiplier (ignores weapon). If you call this, it may affect non-gun items too.
     * Prefer the weapon-aware helpers.
     */
    public static double getFireRateMultiplier(LivingEntity entity) {
        int worn = getEquippedCount(entity);
        if (worn <= 0) return 1.0;
        // Exponential rather than linear, so each glove adds 20% of the already boosted rate.
        return Math.pow(FIRE_RATE_PER_GLOVE, worn);
    }

    /**
     * Weapon-aware multiplier. Only returns > 1 when holding a gun item tagged "guns".
     */
    public static double getFireRateMultiplier(Player player, ItemStack weapon) {
        if (player == null) return 1.0;
        if (!isGun(weapon)) return 1.0;
        return getFireRateMultiplier(player);
    }

    /**
     * Applies fire-rate scaling to an RPM value (higher RPM = faster).
     * Only affects gun items.
     */
    public static double getAdjustedRPM(LivingEntity entity, ItemStack weapon, double baseRPM) {
        if (entity == null || weapon == null) return baseRPM;
        if (!isGun(weapon)) return baseRPM;
        if (baseRPM <= 0) return baseRPM;
        return baseRPM * getFireRateMultiplier(entity);
    }

    /**
     * Applies fire-rate scaling to an interval in ticks (lower interval = faster).
     * Only affects gun items.
     */
    public static double getAdjustedFireInterval(LivingEntity entity, ItemStack weapon, double baseIntervalTicks) {
        if (entity == null || weapon == null) return baseIntervalTicks;
        if (!isGun(weapon)) return baseIntervalTicks;
        if (baseIntervalTicks <= 0) return baseIntervalTicks;

        double mult = getFireRateMultiplier(entity);
        // The multiplier from Math.pow is always positive, so this guard only protects against
        // later changes to the formula.
        if (mult <= 0) return baseIntervalTicks;
        return baseIntervalTicks / mult;
    }

    /**
     * Converts an integer cooldown (ticks) to a faster integer cooldown (ceil).
     * Only affects gun items.
     */
    public static int getAdjustedLegacyCooldown(LivingEntity entity, ItemStack weapon, int baseTicks) {
        if (baseTicks <= 0) return baseTicks;
        double adjusted = getAdjustedFireInterval(entity, weapon, baseTicks);
        // Rounds up, never down, and clamps to at least 1 tick. For example, 5 ticks with 1 glove
        // gives 4.17, which becomes 5, so one glove gives no gain here. With 2 gloves, 5 / 1.44 =
        // 3.47, which becomes 4.
        return Math.max(1, (int) Math.ceil(adjusted));
    }

    /**
     * EXACT cooldown scaling (supports fractions).
     *  - Only affects gun items (tag: guns).
     *  - Returns a double (e.g., 3.2 ticks).
     */
    public static double getExactCooldownTicks(Player player, Item item, int baseTicks) {
        if (player == null || item == null) return baseTicks;
        if (baseTicks <= 0) return baseTicks;
        // Unlike the ItemStack overloads, this one does not check for an empty stack, because it
        // tests the Item itself.
        if (!isGun(item)) return baseTicks;
        double mult = getFireRateMultiplier(player);
        if (mult <= 0) return baseTicks;
        return baseTicks / mult; // smaller = faster
    }

    /* =========================
     *  Animation speed
     * ========================= */

    /**
     * Animation "speed multiplier" for abilities. Higher = faster animation.
     * Only affects gun items.
     */
    public static double getAnimationSpeedMultiplier(LivingEntity entity, ItemStack weapon) {
        // Animations track the fire rate multiplier.
        if (entity == null || weapon == null) return 1.0;
        if (!isGun(weapon)) return 1.0;
        return getFireRateMultiplier(entity);
    }

    /* =========================
     * AUTO shot scheduling
     * ========================= */

    /**
     * Returns how many shots should be fired THIS tick for an AUTO action, based on:
     *  - current fire rate multiplier (gloves)
     *  - base interval in ticks
     *
     * NOTE: baseIntervalTicks should be the gun's nominal interval BEFORE glove scaling.
     * The glove multiplier is applied here so additional gloves stack.
     */
    public static int getAutoShotsThisTick(LivingEntity entity, ItemStack weapon, double baseIntervalTicks) {
        if (entity == null || weapon == null || weapon.m_41619_()) return 0;
        if (baseIntervalTicks <= 0) return 0;

        CompoundTag tag = weapon.m_41784_();
        // Uses world game time, so the scheduling state follows server ticks rather than the wall
        // clock.
        long now = entity.m_9236_().m_46467_();

        // Only apply glove-based fire rate to gun items; non-gun items keep baseline speed.
        double mult = isGun(weapon) ? getFireRateMultiplier(entity) : 1.0;

        // Effective shots per tick:
        //  - base shots per tick = 1 / baseIntervalTicks
        //  - gloves multiply it
        double shotsPerTick = mult / baseIntervalTicks;

        // A new hold starts when no tick is stored or more than 1 tick has passed. Calling every
        // tick keeps the hold going.
        boolean firstTickSchedule = !tag.m_128441_(AUTO_LAST_TICK)
                || (now - tag.m_128454_(AUTO_LAST_TICK)) > 1;

        if (firstTickSchedule) {
            tag.m_128356_(AUTO_LAST_TICK, now);

            // Slower than one shot per tick: fire immediately and reset the accumulator to 0.
            // Later shots land once the per-tick rate adds up to at least 1.
            if (shotsPerTick < 1.0) {
                tag.m_128347_(AUTO_ACCUMULATOR, 0.0);
                return 1; // fire once immediately
            }

            int shots = (int) Math.floor(shotsPerTick);
            double frac = shotsPerTick - shots;
            tag.m_128347_(AUTO_ACCUMULATOR, Math.max(0.0, frac));
            // Fast guns fire at least 1 and at most 8 shots on the first tick. The remaining
            // fraction carries over.
            return Math.max(1, Math.min(shots, 8));
        }

        long lastTick = tag.m_128454_(AUTO_LAST_TICK);
        // A second call within the same tick, or a clock that went backwards, fires nothing.
        if (now <= lastTick) return 0;

        tag.m_128356_(AUTO_LAST_TICK, now);

        double acc = tag.m_128459_(AUTO_ACCUMULATOR);
        acc += shotsPerTick;

        // The epsilon absorbs floating-point drift, so a sum such as 0.999999999 still fires. For
        // example, a 5-tick interval with 1 glove adds 0.24 per tick, so a shot fires on roughly
        // every 4th to 5th tick.
        int shots = (int) Math.floor(acc + 1e-7);
        acc -= shots;
        if (acc < 0.0) acc = 0.0;

        tag.m_128347_(AUTO_ACCUMULATOR, acc);

        // Shots above 8 are dropped rather than carried over, because the accumulator has already
        // had them subtracted.
        return Math.min(shots, 8);
    }

    /* =========================
     * Semi-auto one-shot-per-click protection
     * ========================= */

    /**
     * Returns true ONLY when this is a new trigger press (first activation).
     * Prevents schedulers from firing multiple shots per click for one-click abilities.
     *
     * Rule: if called within 1 tick since last scheduled shot, treat as same hold (no repeats).
     */
    public static boolean isNewSemiAutoTrigger(LivingEntity entity, ItemStack weapon) {
        if (entity == null || weapon == null || weapon.m_41619_()) return false;

        CompoundTag tag = weapon.m_41784_();
        long now = entity.m_9236_().m_46467_();

        // Same 1-tick gap rule as auto fire. The timestamp updates on every call, so holding the
        // trigger keeps returning false.
        boolean isNew = !tag.m_128441_(SEMI_LAST_TICK)
                || (now - tag.m_128454_(SEMI_LAST_TICK)) > 1;

        tag.m_128356_(SEMI_LAST_TICK, now);
        return isNew;
    }

    /**
     * Clears the auto accumulator and last-tick marker.
     */
    public static void resetAutoAccumulator(ItemStack weapon) {
        // Call this when a hold ends so the next press takes the first-tick path, even within 1
        // tick.
        if (weapon == null || weapon.m_41619_()) return;
        CompoundTag tag = weapon.m_41784_();
        tag.m_128473_(AUTO_ACCUMULATOR);
        tag.m_128473_(AUTO_LAST_TICK);
    }

    /* =========================
     *  Tooltip
     * ========================= */

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(itemstack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("Increases gun firing speed by 20%.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Stacks with additional gloves.").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
