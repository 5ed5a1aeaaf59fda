/*
 * Drives reversed gravity for living entities each tick. While an entity has the GRAVITY_REVERSAL
 * effect, the server tags it once and sends a MessageGravityReversal(true) to trackers and the
 * entity itself. The entity's motion is then pushed upward until its head meets a solid ceiling,
 * where it is held as if grounded, and GravityReversalState records whether it is on that ceiling.
 * On the server, mobs also get a FlippedPathNavigation, and their earlier navigation is kept in
 * ORIGINAL_NAVIGATIONS. When the effect is gone, the tag is removed, a false message is sent and
 * that navigation is put back. The removal tag makes the enter and exit steps each run once per
 * effect period rather than on every tick.
 */
package net.mcreator.themangonewadventmod.event;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.FlippedPathNavigation;
import net.mcreator.themangonewadventmod.network.GravityReversalState;
import net.mcreator.themangonewadventmod.network.MessageGravityReversal;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GravityReversalHandler {

    /**
     * Keyed by entity id; an entry exists only while a mob's navigation is swapped, and is
     * dropped when the entity leaves the level.
     */
    private static final Map<Integer, PathNavigation> ORIGINAL_NAVIGATIONS = new HashMap<>();

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        boolean hasEffect = entity.m_21023_(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get());

        if (hasEffect) {
            // The string tag marks that the start message was already sent, so the packet goes out
            // only on the first tick of the effect.
            if (!level.m_5776_() && !entity.m_19880_().contains("gravity_reversal_active")) {
                entity.m_20049_("gravity_reversal_active");
                TheMangoNewAdventModMod.PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                    new MessageGravityReversal(entity, true)
                );
            }

            // On the client only players continue past this point; for other entities the client
            // skips the motion changes below.
            if (!(entity instanceof Player) && level.m_5776_()) return;

            entity.m_20242_(true);
            Vec3 motion = entity.m_20184_();

            // At the ceiling, vertical motion is zeroed and horizontal motion damped by 0.6, so an
            // entity moving at 1.0 on x drops to 0.6 on its first ceiling tick. Passing true to
            // m_6853_ and zeroing f_19789_ treat the ceiling as ground.
            if (isTouchingCeiling(entity)) {
                entity.m_20334_(motion.f_82479_ * 0.6, 0.0, motion.f_82481_ * 0.6);
                entity.m_6853_(true);
                entity.f_19789_ = 0.0f;
                GravityReversalState.setCeilingGround(entity.m_19879_(), true);
            } else {
                // Adds 0.08 upward each tick, capped at 3.92. A motion of 0.5 becomes 0.58, while
                // 3.9 would become 3.98 and is clamped to 3.92.
                double newY = motion.f_82480_ + 0.08;
                newY = Math.min(newY, 3.92);
                entity.m_20334_(motion.f_82479_, newY, motion.f_82481_);
                entity.m_6853_(false);
                entity.f_19789_ = 0.0f;
                GravityReversalState.setCeilingGround(entity.m_19879_(), false);
            }

            if (!level.m_5776_() && entity instanceof Mob mob && !(entity instanceof Player)) {
                // The containsKey check stores the navigation only once, so a later tick cannot
                // overwrite the saved entry with the flipped one.
                if (!ORIGINAL_NAVIGATIONS.containsKey(entity.m_19879_())) {
                    ORIGINAL_NAVIGATIONS.put(entity.m_19879_(), mob.m_21573_());
                    setNavigation(mob, new FlippedPathNavigation(mob, level));
                }
            }

        } else {
            // The tag check limits this cleanup to the first tick after the effect ends, and only
            // on the server.
            if (!level.m_5776_() && entity.m_19880_().contains("gravity_reversal_active")) {
                entity.m_20137_("gravity_reversal_active");
                entity.m_20242_(false);
                GravityReversalState.setCeilingGround(entity.m_19879_(), false);
                TheMangoNewAdventModMod.PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                    new MessageGravityReversal(entity, false)
                );

                // Restore original navigation (mobs only)
                if (entity instanceof Mob mob && !(entity instanceof Player)) {
                    PathNavigation original = ORIGINAL_NAVIGATIONS.remove(entity.m_19879_());
                    if (original != null) {
                        setNavigation(mob, original);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        if (!event.getLevel().m_5776_()) {
            // Keyed by int id and shared across all levels, so an entry left behind here could be
            // matched by a later entity that reuses the id.
            ORIGINAL_NAVIGATIONS.remove(event.getEntity().m_19879_());
        }
    }

    private static boolean isTouchingCeiling(LivingEntity entity) {
        AABB box = entity.m_20191_();
        // Samples the block 0.1 above the top of the bounding box, at the entity's x and z. The
        // result is whatever m_280296_ returns for that block state.
        BlockPos headPos = BlockPos.m_274561_(entity.m_20185_(), box.f_82292_ + 0.1, entity.m_20189_());
        return entity.m_9236_().m_8055_(headPos).m_280296_();
    }

    /**
     * Replaces the private navigation field by reflection. It tries the field named "navigation",
     * then "f_21344_" if that fails. If both fail, the stack trace is printed and the mob keeps
     * its current navigation.
     */
    private static void setNavigation(Mob mob, PathNavigation nav) {
        try {
            Field f = Mob.class.getDeclaredField("navigation");
            f.setAccessible(true);
            f.set(mob, nav);
        } catch (Exception e) {
            try {
                Field f = Mob.class.getDeclaredField("f_21344_");
                f.setAccessible(true);
                f.set(mob, nav);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
