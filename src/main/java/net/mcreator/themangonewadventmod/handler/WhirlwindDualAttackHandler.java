/*
 * Recognises a player holding a WhirlwindAxeItem in each hand who hits the same living target with
 * both hands within a couple of ticks, and performs the off-hand swing itself, scaled by attack
 * strength. onMainHandAttack (an AttackEntityEvent handler) and performOffhandAttack each record a
 * stamp in MAIN_ATTACKS or OFF_ATTACKS and check the other hand's stamp. When the stamps match,
 * both zero the target's f_19802_ before the hit, and finishDualAttack puts the main-hand item on
 * cooldown and clears both stamps. The three static maps are keyed by player UUID and shared by
 * both entry points. LAST_OFFHAND_ATTACK feeds getOffhandAttackStrength.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class WhirlwindDualAttackHandler {

    /**
     * Stamps within 2 ticks of each other, in either order, count as one dual attack because
     * matches uses Math.abs: a main-hand hit at tick 100 pairs with an off-hand hit at 98 or 102,
     * but not at 103.
     */
    private static final int COMBO_WINDOW_TICKS = 2;
    /**
     * Applied by finishDualAttack to the main-hand item, and only when that item has no cooldown
     * running.
     */
    private static final int DUAL_ATTACK_COOLDOWN_TICKS = 100;

    /**
     * Holds the last main-hand hit per player as tick plus target UUID. An entry is removed only
     * when a combo completes; otherwise the next hit overwrites it.
     */
    private static final Map<UUID, AttackStamp> MAIN_ATTACKS = new HashMap<>();
    private static final Map<UUID, AttackStamp> OFF_ATTACKS = new HashMap<>();
    /**
     * Holds the tick of each player's last off-hand attempt. It is written even when the damage is
     * rejected, so a failed swing still restarts the strength charge.
     */
    private static final Map<UUID, Long> LAST_OFFHAND_ATTACK = new HashMap<>();

    private WhirlwindDualAttackHandler() {
    }

    @SubscribeEvent
    public static void onMainHandAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) {
            return;
        }

        if (!isDualWhirlwind(player)) {
            return;
        }

        // Non-living targets leave both maps untouched, so they can never complete a combo.
        if (!(event.getTarget() instanceof LivingEntity target)) {
            return;
        }

        long now = player.m_9236_().m_46467_();
        UUID playerId = player.m_20148_();

        // The target field is zeroed here, while the event is still being handled and before the
        // main-hand hit itself lands.
        boolean combo = matches(OFF_ATTACKS.get(playerId), now, target);
        if (combo) {
            target.f_19802_ = 0;
        }

        // The stamp is stored even on a combo, but finishDualAttack removes it immediately, so one
        // hit can complete at most one combo.
        MAIN_ATTACKS.put(playerId, new AttackStamp(now, target.m_20148_()));

        if (combo) {
            finishDualAttack(player);
        }
    }

    /**
     * Runs one off-hand swing after the guards pass: a held pair of axes, a target that passes
     * m_6084_, a target that is not the player and not m_7307_, m_20280_ no more than 36.0, and
     * m_142582_. Strength comes from the ticks since the previous off-hand attempt. The off-hand
     * stamp, the swing animation and any combo finish happen only if m_6469_ accepted the damage.
     */
    public static void performOffhandAttack(Player player, LivingEntity target) {
        if (player.m_9236_().m_5776_()) {
            return;
        }

        if (!isDualWhirlwind(player)) {
            return;
        }

        if (!target.m_6084_()) {
            return;
        }

        if (target == player) {
            return;
        }

        if (player.m_7307_(target)) {
            return;
        }

        if (player.m_20280_(target) > 36.0D) {
            return;
        }

        if (!player.m_142582_(target)) {
            return;
        }

        long now = player.m_9236_().m_46467_();
        UUID playerId = player.m_20148_();
        ItemStack offStack = player.m_21206_();

        float attackStrength = getOffhandAttackStrength(player, now);

        // The check and the zeroing run before dealOffhandDamage, so the zeroed field is already
        // set when m_6469_ is called.
        boolean combo = matches(MAIN_ATTACKS.get(playerId), now, target);
        if (combo) {
            target.f_19802_ = 0;
        }

        boolean damaged = dealOffhandDamage(player, target, offStack, attackStrength);

        LAST_OFFHAND_ATTACK.put(playerId, now);

        // A rejected hit stores no stamp and plays no swing, but any pending main-hand stamp stays
        // valid until its window passes.
        if (!damaged) {
            return;
        }

        OFF_ATTACKS.put(playerId, new AttackStamp(now, target.m_20148_()));
        player.m_21011_(InteractionHand.OFF_HAND, true);

        if (combo) {
            finishDualAttack(player);
        }
    }

    /**
     * Strength is the elapsed ticks divided by 20 / attackSpeed, clamped to [0, 1]. For example,
     * attackSpeed 0.8 needs 25 ticks, so 10 ticks since the last attempt gives 0.4. Without an
     * entry, the default of now - 1000 yields full strength. The 0.1 floor keeps the divisor
     * nonzero and caps the required time at 200 ticks.
     */
    private static float getOffhandAttackStrength(Player player, long now) {
        double attackSpeed = Math.max(0.1D, player.m_21133_(Attributes.f_22283_));
        double requiredTicks = 20.0D / attackSpeed;

        long previous = LAST_OFFHAND_ATTACK.getOrDefault(player.m_20148_(), now - 1000L);
        double elapsed = now - previous;

        float raw = (float) (elapsed / requiredTicks);
        return Mth.m_14036_(raw, 0.0F, 1.0F);
    }

    /**
     * The base attribute is scaled by 0.2 + 0.8·s², the enchantment bonus by s, and a critical hit
     * multiplies only the base part by 1.5. For example, base 9 and bonus 2.5 give 9·1.5 + 2.5 =
     * 16 at s = 1 with a crit, and 3.6 + 1.25 = 4.85 at s = 0.5. Sounds, enchantment effects,
     * durability loss and m_21335_ follow only when m_6469_ returns true.
     */
    private static boolean dealOffhandDamage(Player player, LivingEntity target, ItemStack stack, float attackStrength) {
        float baseDamage = (float) player.m_21133_(Attributes.f_22281_);
        float enchantmentDamage = EnchantmentHelper.m_44833_(stack, target.m_6336_());

        float scaledBaseDamage = baseDamage * (0.2F + attackStrength * attackStrength * 0.8F);
        float scaledEnchantmentDamage = enchantmentDamage * attackStrength;

        boolean critical = isCriticalAttack(player, target, attackStrength);
        if (critical) {
            scaledBaseDamage *= 1.5F;
        }

        float totalDamage = scaledBaseDamage + scaledEnchantmentDamage;

        DamageSource source = player.m_269291_().m_269075_(player);
        boolean damaged = target.m_6469_(source, totalDamage);

        if (!damaged) {
            return false;
        }

        if (critical) {
            player.m_5704_(target);
            player.m_9236_().m_6263_(
                    null,
                    target.m_20185_(),
                    target.m_20186_(),
                    target.m_20189_(),
                    SoundEvents.f_12313_,
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
        } else if (attackStrength > 0.9F) {
            player.m_9236_().m_6263_(
                    null,
                    target.m_20185_(),
                    target.m_20186_(),
                    target.m_20189_(),
                    SoundEvents.f_12316_,
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
        } else {
            player.m_9236_().m_6263_(
                    null,
                    target.m_20185_(),
                    target.m_20186_(),
                    target.m_20189_(),
                    SoundEvents.f_12318_,
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
        }

        // m_5700_ fires only when the scaled enchantment part is positive, so it never fires at
        // zero strength.
        if (scaledEnchantmentDamage > 0.0F) {
            player.m_5700_(target);
        }

        applyEnchantments(player, target, stack, attackStrength);

        // Costs one durability; the callback passes OFF_HAND to m_21190_ because the damaged stack
        // is the off-hand item.
        stack.m_41622_(
                1,
                player,
                living -> living.m_21190_(InteractionHand.OFF_HAND)
        );

        player.m_21335_(target);

        return true;
    }

    /**
     * Shares the 0.9 strength threshold with the sound choice and applyEnchantments, and
     * additionally needs a positive f_19789_, each listed player check false, and a target that
     * passes m_6084_.
     */
    private static boolean isCriticalAttack(Player player, LivingEntity target, float attackStrength) {
        return attackStrength > 0.9F
                && player.f_19789_ > 0.0F
                && !player.m_20096_()
                && !player.m_6147_()
                && !player.m_20069_()
                && !player.m_21023_(MobEffects.f_19610_)
                && !player.m_20159_()
                && !player.m_20142_()
                && target.m_6084_();
    }

    /**
     * Runs only above 0.9 strength. Each level read into fireAspect gives 4 to m_20254_, so level
     * 2 gives 8. Knockback uses level × 0.5 with a direction taken from the player's yaw.
     * Afterwards every enchantment on the stack gets its m_7677_ call with its level.
     */
    private static void applyEnchantments(Player player, LivingEntity target, ItemStack stack, float attackStrength) {
        if (attackStrength <= 0.9F) {
            return;
        }

        int fireAspect = EnchantmentHelper.m_44843_(Enchantments.f_44981_, stack);
        if (fireAspect > 0) {
            target.m_20254_(fireAspect * 4);
        }

        int knockback = EnchantmentHelper.m_44843_(Enchantments.f_44980_, stack);
        if (knockback > 0) {
            // The factor π/180 converts the degree value into radians for Mth.m_14031_ and
            // Mth.m_14089_.
            float yaw = player.m_146908_() * ((float) Math.PI / 180.0F);
            target.m_147240_(
                    knockback * 0.5D,
                    Mth.m_14031_(yaw),
                    -Mth.m_14089_(yaw)
            );
        }

        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            entry.getKey().m_7677_(player, target, entry.getValue());
        }
    }

    /**
     * Returns false for a missing stamp or a different target UUID; otherwise it returns true only
     * inside COMBO_WINDOW_TICKS.
     */
    private static boolean matches(AttackStamp stamp, long now, LivingEntity target) {
        if (stamp == null) {
            return false;
        }

        if (!stamp.targetId.equals(target.m_20148_())) {
            return false;
        }

        return Math.abs(now - stamp.tick) <= COMBO_WINDOW_TICKS;
    }

    /**
     * Skips the cooldown when the main hand is empty or already cooling, so an existing cooldown
     * is never restarted. Both stamps are then cleared, so the next combo needs fresh hits from
     * both hands.
     */
    private static void finishDualAttack(Player player) {
        ItemStack mainStack = player.m_21205_();

        if (!mainStack.m_41619_() && !player.m_36335_().m_41519_(mainStack.m_41720_())) {
            player.m_36335_().m_41524_(mainStack.m_41720_(), DUAL_ATTACK_COOLDOWN_TICKS);
        }

        MAIN_ATTACKS.remove(player.m_20148_());
        OFF_ATTACKS.remove(player.m_20148_());
    }

    /**
     * Checked first by both entry points, so swapping either axe away stops any further stamps
     * from being recorded.
     */
    private static boolean isDualWhirlwind(Player player) {
        return player.m_21205_().m_41720_() instanceof WhirlwindAxeItem
                && player.m_21206_().m_41720_() instanceof WhirlwindAxeItem;
    }

    /**
     * Immutable pair of hit tick and target UUID, compared by matches.
     */
    private static final class AttackStamp {
        private final long tick;
        private final UUID targetId;

        private AttackStamp(long tick, UUID targetId) {
            this.tick = tick;
            this.targetId = targetId;
        }
    }
}
