/*
 * Tracks a per-player body stage from 0 to 4, stored as one max-health modifier worth -4 per
 * stage, and lets players pass and restore stages. A player with the extreme_hunger effect at
 * stage 1 who deals at least 5 damage straight to a stage-0 player swaps stages with them. Eating
 * a golden apple, or being fed one by another player through entity interaction, lowers the stage
 * by one and gives back 4 health. getBodyStage reads the stage back from the modifier, so the
 * modifier is what counts. The persistent-data keys hold two timers that each stage change resets,
 * and a guard that keeps the two apple paths apart.
 */
package net.mcreator.themangonewadventmod.event;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExtremeHungerMultiplayerEvents {

    /**
     * Looked up on each hasExtremeHunger call; if nothing is registered under this id, no player
     * counts as having the effect.
     */
    private static final ResourceLocation EXTREME_HUNGER_ID =
            new ResourceLocation("the_mango_new_advent_mod", "extreme_hunger");

    /**
     * Fixed UUID, so the one body-loss modifier can be found, replaced and decoded by
     * getBodyStage.
     */
    private static final UUID BODY_MODIFIER_UUID =
            UUID.fromString("62bc58b4-df17-46ec-870a-64e7efcf8489");

    private static final String BODY_STAGE_KEY =
            "TheMangoExtremeHungerBodyStage";

    private static final String WARNING_TIMER_KEY =
            "TheMangoExtremeHungerWarningTimer";

    private static final String TORSO_DEATH_TIMER_KEY =
            "TheMangoExtremeHungerTorsoDeathTimer";

    /**
     * Set only while the feeding call in onFeedGoldenApple runs; onGoldenAppleFinished returns
     * early while it is set.
     */
    private static final String EXTERNAL_FEED_GUARD_KEY =
            "TheMangoExtremeHungerExternalGoldenApple";

    /**
     * Lowest final damage that steals a hand; a 4.9 hit does nothing.
     */
    private static final float ARM_STEAL_DAMAGE = 5.0F;

    private ExtremeHungerMultiplayerEvents() {
    }

    /**
     * Lowest priority, so the amount checked is the one left after other listeners changed it.
     * Every check below must pass before any stage changes: the hit's direct entity is the
     * attacker itself, the attacker is another player with extreme_hunger at stage 1, and the
     * victim is at stage 0.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerDamage(LivingDamageEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) {
            return;
        }

        if (!(event.getEntity() instanceof Player victim)) {
            return;
        }

        if (event.getAmount() < ARM_STEAL_DAMAGE) {
            return;
        }

        Entity attackerEntity = event.getSource().m_7639_();
        Entity directEntity = event.getSource().m_7640_();

        if (!(attackerEntity instanceof Player attacker)) {
            return;
        }

        if (directEntity != attacker) {
            return;
        }

        if (attacker == victim) {
            return;
        }

        if (!hasExtremeHunger(attacker)) {
            return;
        }

        if (getBodyStage(attacker) != 1) {
            return;
        }

        if (getBodyStage(victim) != 0) {
            return;
        }

        // Victim first and without healing, so its health is cut down if above the new maximum;
        // the attacker then drops from 1 to 0 and regains 4 health, capped at its raised maximum.
        setBodyStage(victim, 1, false);
        setBodyStage(attacker, 0, true);

        attacker.m_5661_(
                Component.m_237113_("YOU TORE OFF THEIR OFF HAND.")
                        .m_130944_(ChatFormatting.BOLD, ChatFormatting.RED),
                true
        );

        victim.m_5661_(
                Component.m_237113_("YOUR OFF HAND WAS STOLEN.")
                        .m_130944_(ChatFormatting.BOLD, ChatFormatting.DARK_RED),
                true
        );

        attacker.m_9236_().m_6263_(
                null,
                attacker.m_20185_(),
                attacker.m_20186_(),
                attacker.m_20189_(),
                SoundEvents.f_12313_,
                SoundSource.PLAYERS,
                1.2F,
                0.55F
        );

        victim.m_9236_().m_6263_(
                null,
                victim.m_20185_(),
                victim.m_20186_(),
                victim.m_20189_(),
                SoundEvents.f_12323_,
                SoundSource.PLAYERS,
                1.3F,
                0.35F
        );
    }

    /**
     * Stages 1 to 4 can be restored; stage 0 has nothing to restore and setBodyStage never writes
     * 5.
     */
    @SubscribeEvent
    public static void onGoldenAppleFinished(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        if (player.m_9236_().m_5776_()) {
            return;
        }

        if (!event.getItem().m_150930_(Items.f_42436_)) {
            return;
        }

        // Skipped while the feeding path makes the target eat its own copy, so one fed apple
        // restores only one part.
        if (player.getPersistentData().m_128471_(EXTERNAL_FEED_GUARD_KEY)) {
            return;
        }

        // Read before restoring so the message names the part that grew back, e.g. stage 2 gives
        // the main hand text.
        int bodyStage = getBodyStage(player);

        if (bodyStage <= 0 || bodyStage >= 5) {
            return;
        }

        restoreOneBodyPart(player);

        player.m_5661_(
                Component.m_237113_(getRestorationMessage(bodyStage))
                        .m_130944_(ChatFormatting.BOLD, ChatFormatting.GOLD),
                true
        );

        playRestorationSound(player);
    }

    /**
     * Highest priority, so the interaction is claimed before other listeners handle it. It runs on
     * both sides: the cancel and its result are set on each so they agree, but the apple is used
     * and the part restored only past the m_5776_ check.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onFeedGoldenApple(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Player target)) {
            return;
        }

        Player feeder = event.getEntity();
        ItemStack heldStack = event.getItemStack();

        if (!heldStack.m_150930_(Items.f_42436_)) {
            return;
        }

        int targetStage = getBodyStage(target);

        if (targetStage <= 0 || targetStage >= 5) {
            return;
        }

        // The feeder needs the hand they use: at stage 1 only the off hand is gone, from stage 2
        // both are, and then the event goes on untouched.
        if (isHandMissing(feeder, event.getHand())) {
            return;
        }

        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().m_5776_()));
        event.setCanceled(true);

        if (event.getLevel().m_5776_()) {
            return;
        }

        // One apple leaves the stack unless the feeder's f_35937_ flag is set.
        if (!feeder.m_150110_().f_35937_) {
            heldStack.m_41774_(1);
        }

        // The target is given a fresh stack, so the feeder's stack is never passed to m_5584_.
        ItemStack appleForTarget = new ItemStack(Items.f_42436_);
        CompoundTag targetData = target.getPersistentData();

        targetData.m_128379_(EXTERNAL_FEED_GUARD_KEY, true);

        // The finally block removes the guard even if m_5584_ throws, so apples the target later
        // eats by itself still restore parts.
        try {
            target.m_5584_(target.m_9236_(), appleForTarget);
        } finally {
            targetData.m_128473_(EXTERNAL_FEED_GUARD_KEY);
        }

        // restoreOneBodyPart reads the stage again, so it lowers the current stage by at most one
        // even if the call above changed it.
        restoreOneBodyPart(target);

        target.m_5661_(
                Component.m_237113_(getRestorationMessage(targetStage))
                        .m_130944_(ChatFormatting.BOLD, ChatFormatting.GOLD),
                true
        );

        feeder.m_5661_(
                Component.m_237113_("YOU RESTORED ONE OF THEIR BODY PARTS.")
                        .m_130940_(ChatFormatting.GOLD),
                true
        );

        playRestorationSound(target);
    }

    /**
     * Lowers the stage by exactly one and heals; stage 0, or 5 and above, is left alone.
     */
    private static void restoreOneBodyPart(Player player) {
        int currentStage = getBodyStage(player);

        if (currentStage <= 0 || currentStage >= 5) {
            return;
        }

        setBodyStage(player, currentStage - 1, true);
    }

    /**
     * Clamps the request into 0..4, writes it, zeroes the warning timer and drops the torso timer,
     * then rebuilds the modifier at -4 per stage (stage 3 gives -12 max health). The old modifier
     * is removed first because an attribute does not accept a second modifier with the same UUID.
     * When healing is on and the stage fell, health rises 4 per stage, e.g. 3 to 1 adds 8, capped
     * at the new maximum; otherwise health above the new maximum is cut down to it.
     */
    private static void setBodyStage(Player player, int requestedStage, boolean healRestoredHealth) {
        int oldStage = getBodyStage(player);
        int newStage = Math.max(0, Math.min(4, requestedStage));

        CompoundTag data = player.getPersistentData();
        data.m_128405_(BODY_STAGE_KEY, newStage);
        data.m_128405_(WARNING_TIMER_KEY, 0);
        data.m_128473_(TORSO_DEATH_TIMER_KEY);

        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);

        // Without the attribute the stage is still saved in data, but no modifier is set and
        // getBodyStage keeps reading 0.
        if (maxHealth == null) {
            return;
        }

        AttributeModifier oldModifier = maxHealth.m_22111_(BODY_MODIFIER_UUID);

        if (oldModifier != null) {
            maxHealth.m_22130_(oldModifier);
        }

        if (newStage > 0) {
            maxHealth.m_22125_(
                    new AttributeModifier(
                            BODY_MODIFIER_UUID,
                            "Extreme hunger body loss",
                            -4.0D * newStage,
                            AttributeModifier.Operation.ADDITION
                    )
            );
        }

        // Read after the modifier change, so this is the maximum for the new stage.
        float maximumHealth = player.m_21233_();

        if (healRestoredHealth && newStage < oldStage) {
            float restoredHealth = 4.0F * (oldStage - newStage);
            player.m_21153_(Math.min(maximumHealth, player.m_21223_() + restoredHealth));
        } else if (player.m_21223_() > maximumHealth) {
            player.m_21153_(maximumHealth);
        }
    }

    private static boolean hasExtremeHunger(Player player) {
        MobEffect extremeHunger = ForgeRegistries.MOB_EFFECTS.getValue(EXTREME_HUNGER_ID);
        return extremeHunger != null && player.m_21023_(extremeHunger);
    }

    /**
     * Stage 1 lacks only the off hand; stage 2 and up lack both hands.
     */
    private static boolean isHandMissing(Player player, InteractionHand hand) {
        int bodyStage = getBodyStage(player);

        if (bodyStage >= 2) {
            return true;
        }

        return bodyStage >= 1 && hand == InteractionHand.OFF_HAND;
    }

    /**
     * Decodes the stage as the modifier amount divided by -4 and rounded: -12 gives 3, -10 gives
     * round(2.5) = 3. A missing attribute or modifier reads as 0, and results are clamped to 0..5.
     */
    private static int getBodyStage(Player player) {
        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);

        if (maxHealth == null) {
            return 0;
        }

        AttributeModifier bodyModifier = maxHealth.m_22111_(BODY_MODIFIER_UUID);

        if (bodyModifier == null) {
            return 0;
        }

        int bodyStage =
                (int) Math.round(-bodyModifier.m_22218_() / 4.0D);

        return Math.max(0, Math.min(5, bodyStage));
    }

    /**
     * Takes the stage before restoring; any value outside 1..4 falls back to the off-hand text.
     */
    private static String getRestorationMessage(int previousStage) {
        return switch (previousStage) {
            case 1 -> "YOUR OFF HAND HAS GROWN BACK.";
            case 2 -> "YOUR MAIN HAND HAS GROWN BACK.";
            case 3 -> "YOUR RIGHT LEG HAS GROWN BACK.";
            case 4 -> "YOUR LEFT LEG HAS GROWN BACK.";
            default -> "YOUR OFF HAND HAS GROWN BACK.";
        };
    }

    /**
     * Two layered sounds at the player's position, both on the PLAYERS source, with different
     * volumes and pitches.
     */
    private static void playRestorationSound(Player player) {
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11912_,
                SoundSource.PLAYERS,
                1.0F,
                1.35F
        );

        player.m_9236_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_12275_,
                SoundSource.PLAYERS,
                0.8F,
                1.25F
        );
    }
}
