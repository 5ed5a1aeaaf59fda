/*
 * Makes a sword whose right-click on a server level plays an animation for tracking players, arms
 * a cooldown and schedules a ground-level crescent of blood particles, and whose hits apply a
 * registered hemophobia effect. The crescent's whole state lives in the item stack's tag.
 * startGroundSlashSequence writes a delay and a horizontal direction, and m_6883_ counts that
 * delay down. Then m_6883_ records the player's position as the origin, plays a sound, and draws
 * one widening arc per call through spawnGroundSlashWaveStep. clearGroundSlashWave removes every
 * key when the arc ends or the state is invalid, and each arc point is ray-cast down to the ground
 * before its particle spawns.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.network.BloodDaggerAnimationNetwork;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class BloodDaggerItem extends SwordItem {
    private static final int SKILL_COOLDOWN_TICKS = 100;
    private static final int HEMOPHOBIA_DURATION_TICKS = 100;
    /**
     * Number of m_6883_ calls that only decrement the delay. The thirteenth call after arming
     * records the origin and draws step 0, so with 6 steps the last arc appears on the eighteenth
     * call.
     */
    private static final int BLOOD_SCATTER_EFFECT_FRAME = 12;
    private static final ResourceLocation HEMOPHOBIA_EFFECT_ID = new ResourceLocation("the_mango_new_advent_mod", "hemophobia");
    /**
     * Both counts must be at least 2, because spawnGroundSlashWaveStep divides by each of them
     * minus one. A stored step outside 0 to SLASH_WAVE_STEPS minus 1 makes m_6883_ discard the
     * whole state.
     */
    private static final int SLASH_WAVE_STEPS = 6;
    private static final int PARTICLES_PER_STEP = 7;
    /**
     * Every tag key below must also be removed in clearGroundSlashWave; otherwise stale values
     * survive into the next use of the stack.
     */
    private static final String WAVE_DELAY_TAG = "BloodDaggerWaveDelay";
    private static final String WAVE_STEP_TAG = "BloodDaggerWaveStep";
    private static final String WAVE_ORIGIN_X_TAG = "BloodDaggerWaveOriginX";
    private static final String WAVE_ORIGIN_Y_TAG = "BloodDaggerWaveOriginY";
    private static final String WAVE_ORIGIN_Z_TAG = "BloodDaggerWaveOriginZ";
    private static final String WAVE_DIRECTION_X_TAG = "BloodDaggerWaveDirectionX";
    private static final String WAVE_DIRECTION_Z_TAG = "BloodDaggerWaveDirectionZ";
    private static final ResourceLocation BLOOD_PARTICLE_ID = new ResourceLocation("the_mango_new_advent_mod", "drop_of_blood");

    public BloodDaggerItem() {
        super(new Tier() {
            public int m_6609_() {
                return 255;
            }

            public float m_6624_() {
                return 4.0F;
            }

            public float m_6631_() {
                return 0.0F;
            }

            public int m_6604_() {
                return 0;
            }

            public int m_6601_() {
                return 2;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_151265_();
            }
        }, 3, -3.0F, new Item.Properties());
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Restyles the superclass name in red instead of replacing its text.
        return super.m_7626_(stack).m_6881_().m_130940_(ChatFormatting.RED);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("Blood Crescent").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));

        tooltip.add(Component.m_237113_("Right Click").m_130940_(ChatFormatting.RED)
                .m_7220_(Component.m_237113_("  Performs Blood Scatter and releases a blood crescent.").m_130940_(ChatFormatting.GRAY)));

        // The "5 seconds" text mirrors SKILL_COOLDOWN_TICKS (100 ticks at 20 per second), and the
        // on-hit line mirrors HEMOPHOBIA_DURATION_TICKS and amplifier 0, so change these strings
        // together with the constants.
        tooltip.add(Component.m_237113_("Cooldown").m_130940_(ChatFormatting.RED)
                .m_7220_(Component.m_237113_("  5 seconds").m_130940_(ChatFormatting.GRAY)));

        tooltip.add(Component.m_237113_("On Hit").m_130940_(ChatFormatting.DARK_RED)
                .m_7220_(Component.m_237113_("  Inflicts Hemophobia I for 5 seconds.").m_130940_(ChatFormatting.GRAY)));

        tooltip.add(Component.m_237113_("The blood crescent erupts at the strike frame and widens forward.")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The superclass result is kept and returned unchanged, so applying the effect below never
        // alters it.
        boolean hitSucceeded = super.m_7579_(stack, target, attacker);

        if (!target.m_9236_().m_5776_() && target.m_6084_()) {
            // The effect is looked up by id on every hit. If nothing is registered under that id,
            // the hit still counts but no effect is applied; the attacker is passed along with the
            // effect instance.
            MobEffect hemophobia = ForgeRegistries.MOB_EFFECTS.getValue(HEMOPHOBIA_EFFECT_ID);
            if (hemophobia != null) {
                target.m_147207_(new MobEffectInstance(hemophobia, HEMOPHOBIA_DURATION_TICKS, 0), attacker);
            }
        }

        return hitSucceeded;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // While the cooldown armed below is running, the use returns early, so neither the
        // animation nor a new sequence starts.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // All state changes happen only for a ServerLevel. The cooldown is armed even when
        // startGroundSlashSequence rejects a near-vertical look and schedules nothing.
        if (!level.m_5776_() && level instanceof ServerLevel) {
            BloodDaggerAnimationNetwork.playForTrackingPlayers(player);
            startGroundSlashSequence(stack, player);
            player.m_36335_().m_41524_(this, SKILL_COOLDOWN_TICKS);
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    private static void playBloodScatterSound(ServerLevel level, Player player) {
        // Resolved from the Forge registry on each call; an unregistered id only silences the
        // sound and leaves the particles unaffected.
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "blood_scatter"));
        if (sound == null)
            return;

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);

        // Only a Player holder on a ServerLevel drives the sequence; any other entity carrying the
        // stack leaves the tag untouched.
        if (!(level instanceof ServerLevel serverLevel) || !(entity instanceof Player player)) {
            return;
        }

        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return;
        }

        // Delay phase: each call decrements the delay and returns. The call that finds 0 removes
        // the delay and freezes the origin at the player's current position, so the arc starts
        // where the player stands at that moment, not where they clicked. It then resets step to 0
        // and falls through, so step 0 is drawn in that same call.
        if (tag.m_128441_(WAVE_DELAY_TAG)) {
            int delay = tag.m_128451_(WAVE_DELAY_TAG);
            if (delay > 0) {
                tag.m_128405_(WAVE_DELAY_TAG, delay - 1);
                return;
            }

            tag.m_128473_(WAVE_DELAY_TAG);
            tag.m_128347_(WAVE_ORIGIN_X_TAG, player.m_20185_());
            tag.m_128347_(WAVE_ORIGIN_Y_TAG, player.m_20186_());
            tag.m_128347_(WAVE_ORIGIN_Z_TAG, player.m_20189_());
            tag.m_128405_(WAVE_STEP_TAG, 0);
            playBloodScatterSound(serverLevel, player);
        }

        if (!tag.m_128441_(WAVE_STEP_TAG)) {
            return;
        }

        int step = tag.m_128451_(WAVE_STEP_TAG);
        // An out-of-range step clears every key instead of drawing anything.
        if (step < 0 || step >= SLASH_WAVE_STEPS) {
            clearGroundSlashWave(tag);
            return;
        }

        spawnGroundSlashWaveStep(serverLevel, player, tag, step);

        int nextStep = step + 1;
        // After step 5 the state is cleared, which ends the sequence; until then the direction
        // keys written at start are reused on every call.
        if (nextStep >= SLASH_WAVE_STEPS) {
            clearGroundSlashWave(tag);
        } else {
            tag.m_128405_(WAVE_STEP_TAG, nextStep);
        }
    }

    /**
     * Takes only the horizontal part of the look vector and normalises it, so the arc runs flat
     * along the ground. With a near-vertical look (squared horizontal length under 1.0E-4, so
     * length under 0.01) it returns without touching the tag. Existing wave keys are cleared
     * first, so a new use replaces any sequence still in progress.
     */
    private static void startGroundSlashSequence(ItemStack stack, Player player) {
        Vec3 look = player.m_20154_();
        Vec3 forward = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        if (forward.m_82556_() < 1.0E-4D) {
            return;
        }

        forward = forward.m_82541_();
        CompoundTag tag = stack.m_41784_();
        clearGroundSlashWave(tag);

        tag.m_128405_(WAVE_DELAY_TAG, BLOOD_SCATTER_EFFECT_FRAME);
        tag.m_128347_(WAVE_DIRECTION_X_TAG, forward.f_82479_);
        tag.m_128347_(WAVE_DIRECTION_Z_TAG, forward.f_82481_);
    }

    private static void clearGroundSlashWave(CompoundTag tag) {
        tag.m_128473_(WAVE_DELAY_TAG);
        tag.m_128473_(WAVE_STEP_TAG);
        tag.m_128473_(WAVE_ORIGIN_X_TAG);
        tag.m_128473_(WAVE_ORIGIN_Y_TAG);
        tag.m_128473_(WAVE_ORIGIN_Z_TAG);
        tag.m_128473_(WAVE_DIRECTION_X_TAG);
        tag.m_128473_(WAVE_DIRECTION_Z_TAG);
    }

    /**
     * Draws one arc for the given step: seven points on a curve whose distance, width and bulge
     * all grow with a smoothstep of step / 5.
     */
    private static void spawnGroundSlashWaveStep(ServerLevel level, Player player, CompoundTag tag, int step) {
        ParticleType<?> registeredParticle = ForgeRegistries.PARTICLE_TYPES.getValue(BLOOD_PARTICLE_ID);
        if (!(registeredParticle instanceof SimpleParticleType bloodParticle)) {
            return;
        }

        // The direction is read back from the tag, so its length is checked again before
        // normalising.
        Vec3 forward = new Vec3(tag.m_128459_(WAVE_DIRECTION_X_TAG), 0.0D, tag.m_128459_(WAVE_DIRECTION_Z_TAG));
        if (forward.m_82556_() < 1.0E-4D) {
            return;
        }

        forward = forward.m_82541_();
        // Horizontal vector perpendicular to forward, used to spread the points sideways.
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);

        Vec3 origin = new Vec3(
                tag.m_128459_(WAVE_ORIGIN_X_TAG),
                tag.m_128459_(WAVE_ORIGIN_Y_TAG),
                tag.m_128459_(WAVE_ORIGIN_Z_TAG)
        );

        // Example: step 2 gives progress 0.4 and eased value 0.4 * 0.4 * (3 - 0.8) = 0.352, so
        // forwardDistance is about 1.72, halfWidth about 0.98 and centerBulge about 0.21. Step 0
        // gives 0.65 / 0.28 / 0.08 and step 5 gives 3.70 / 2.28 / 0.46.
        double progress = step / (double) (SLASH_WAVE_STEPS - 1);
        double easedProgress = progress * progress * (3.0D - (2.0D * progress));
        double forwardDistance = 0.65D + (easedProgress * 3.05D);
        double halfWidth = 0.28D + (easedProgress * 2.00D);
        double centerBulge = 0.08D + (easedProgress * 0.38D);

        for (int index = 0; index < PARTICLES_PER_STEP; index++) {
            // t runs from -1 to 1 in thirds across the seven points. Because 1 - t * t is 1 at the
            // middle and 0 at both ends, the centre is pushed forward by the full bulge and the
            // tips by none, which gives the crescent shape.
            double t = ((index / (double) (PARTICLES_PER_STEP - 1)) * 2.0D) - 1.0D;
            double curvedDistance = forwardDistance + ((1.0D - (t * t)) * centerBulge);
            Vec3 particlePosition = origin
                    .m_82549_(forward.m_82490_(curvedDistance))
                    .m_82549_(right.m_82490_(t * halfWidth));

            spawnGroundParticle(level, player, bloodParticle, particlePosition, 1);
        }
    }

    /**
     * Casts a block-collider ray that ignores fluids, from 2.5 above to 4 below the given point,
     * so the arc follows terrain within that band. A miss drops the particle, and a hit places it
     * 0.5 above the hit point with small fixed spread values.
     */
    private static void spawnGroundParticle(ServerLevel level, Player player, SimpleParticleType particle, Vec3 horizontalPosition, int count) {
        Vec3 rayStart = horizontalPosition.m_82520_(0.0D, 2.5D, 0.0D);
        Vec3 rayEnd = horizontalPosition.m_82492_(0.0D, 4.0D, 0.0D);

        BlockHitResult groundHit = level.m_45547_(new ClipContext(
                rayStart,
                rayEnd,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));

        if (groundHit.m_6662_() == HitResult.Type.MISS) {
            return;
        }

        Vec3 groundPosition = groundHit.m_82450_().m_82520_(0.0D, 0.5D, 0.0D);
        level.m_8767_(particle, groundPosition.f_82479_, groundPosition.f_82480_, groundPosition.f_82481_, count, 0.018D, 0.01D, 0.018D, 0.004D);
    }
}
