/*
 * Ties each server player to a single CardboardMobEntity through a UUID kept in the player's
 * persistent data. onPlayerTick discards that box when the player fails m_6084_, lacks the full
 * set or fails m_6144_. Otherwise it fetches or spawns the box, pins the player to the box's lock
 * point while movement is locked, and filters hostile mobs' targets. Targeting is limited in two
 * places that share the same distance rules: the periodic updateAggro scan and the onChangeTarget
 * event. Both read per-mob detection marks, and onAttack sets those marks when either side
 * strikes. Death, logout, respawn and dimension change all remove the box silently.
 */
package net.mcreator.themangonewadventmod.event;

import java.util.List;
import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.CardboardMobEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.item.CardboardArmorItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class CardboardDisguiseHandler {

    private static final String BOX_UUID_TAG = "CardboardDisguiseEntity";
    /**
     * A mark's key is this prefix plus the player's m_20149_ string, and its value is the box
     * UUID. Marks left by an earlier box therefore stop matching once a new box spawns.
     */
    private static final String DETECTED_PREFIX = "CardboardDetected_";
    public static final double DISGUISE_AGGRO_RANGE = 10.0D;
    public static final double HIDDEN_BREAK_AGGRO_RANGE = 5.0D;
    /**
     * The squared forms are compared with m_20280_ results, so a range of 10 becomes 100 and a
     * range of 5 becomes 25.
     */
    private static final double DISGUISE_AGGRO_RANGE_SQR =
            DISGUISE_AGGRO_RANGE * DISGUISE_AGGRO_RANGE;
    private static final double HIDDEN_BREAK_AGGRO_RANGE_SQR =
            HIDDEN_BREAK_AGGRO_RANGE * HIDDEN_BREAK_AGGRO_RANGE;
    /**
     * The player's bounding box is grown by 48 on each side. updateAggro never changes mobs
     * outside this box.
     */
    private static final double AGGRO_SCAN_RANGE = 48.0D;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        if (!(event.player instanceof ServerPlayer player))
            return;

        // This removal is silent, while the two below play a sound. removeBox returns at once when
        // no box is linked, so calling it every tick costs little.
        if (!player.m_6084_()) {
            removeBox(player, false);
            return;
        }

        if (!hasFullCardboardSet(player)) {
            removeBox(player, true);
            return;
        }

        if (!player.m_6144_()) {
            removeBox(player, true);
            return;
        }

        // A null result means the spawn failed, and the next tick tries again.
        CardboardMobEntity box = getOrCreateBox(player);
        if (box == null)
            return;

        if (box.isMovementLocked())
            lockPlayer(player, box);

        // Scan every tick while hidden, otherwise every fourth tick
        if (box.isFullyHidden() || (player.f_19797_ & 3) == 0)
            updateAggro(player, box);
    }

    /**
     * The same preconditions apply as in onPlayerTick. Any animation state other than "normal" or
     * "hide" makes this a no-op, so a call made mid-transition is ignored.
     */
    public static void toggleHide(ServerPlayer player) {
        if (player == null || !player.m_6084_())
            return;
        if (!hasFullCardboardSet(player))
            return;
        if (!player.m_6144_())
            return;

        CardboardMobEntity box = getOrCreateBox(player);
        if (box == null)
            return;

        String state = box.getAnimationStateName();

        if ("normal".equals(state)) {
            box.beginHide(player);
            // Locking here pins the player in the same tick the state changes, rather than waiting
            // for onPlayerTick to see the lock.
            lockPlayer(player, box);
            playPlayerSound(player, SoundEvents.f_11713_, 0.90F, 0.65F);
            playPlayerSound(player, SoundEvents.f_12642_, 0.55F, 0.65F);
        } else if ("hide".equals(state)) {
            box.beginHideOut();
            lockPlayer(player, box);
            playPlayerSound(player, SoundEvents.f_11725_, 0.60F, 1.25F);
            playPlayerSound(player, SoundEvents.f_11713_, 0.80F, 1.30F);
        }
    }

    private static void lockPlayer(ServerPlayer player, CardboardMobEntity box) {
        double x = box.getLockX();
        double y = box.getLockY();
        double z = box.getLockZ();

        // The player is moved only when more than 0.0001 squared away from the lock point, so a
        // player already in place is not moved again every tick.
        if (player.m_20275_(x, y, z) > 0.0001D)
            player.m_6021_(x, y, z);

        player.m_20256_(Vec3.f_82478_);
        player.m_6858_(false);
        player.f_19789_ = 0.0F;
    }

    public static boolean hasFullCardboardSet(Player player) {
        return player.m_150109_().f_35975_.get(3).m_41720_() instanceof CardboardArmorItem.Helmet
                && player.m_150109_().f_35975_.get(2).m_41720_() instanceof CardboardArmorItem.Chestplate
                && player.m_150109_().f_35975_.get(1).m_41720_() instanceof CardboardArmorItem.Leggings
                && player.m_150109_().f_35975_.get(0).m_41720_() instanceof CardboardArmorItem.Boots;
    }

    /**
     * The UUID is written to the player only after m_7967_ accepts the box. A failed spawn
     * therefore leaves no tag and returns null. The new box copies the player's position, both
     * rotations and the m_6080_ value, and starts in the "normal" state.
     */
    private static CardboardMobEntity getOrCreateBox(ServerPlayer player) {
        CardboardMobEntity existing = getLinkedBox(player);
        if (existing != null)
            return existing;

        ServerLevel level = player.m_284548_();
        CardboardMobEntity box = new CardboardMobEntity(
                TheMangoNewAdventModModEntities.CARDBOARD_MOB.get(),
                level
        );

        box.setOwnerUUID(player.m_20148_());
        box.m_7678_(
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                player.m_146908_(),
                player.m_146909_()
        );
        box.m_5616_(player.m_6080_());
        box.setAnimationStateName("normal");

        if (!level.m_7967_(box))
            return null;

        player.getPersistentData().m_128362_(BOX_UUID_TAG, box.m_20148_());
        playPlayerSound(player, SoundEvents.f_11678_, 0.80F, 0.70F);
        playPlayerSound(player, SoundEvents.f_12642_, 0.55F, 0.80F);
        return box;
    }

    /**
     * Every level is searched for the stored UUID, and only a CardboardMobEntity owned by this
     * player is accepted. If nothing matches, the tag is dropped, so later calls return early and
     * getOrCreateBox spawns a fresh box.
     */
    public static CardboardMobEntity getLinkedBox(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128403_(BOX_UUID_TAG))
            return null;

        UUID uuid = data.m_128342_(BOX_UUID_TAG);
        MinecraftServer server = player.m_20194_();
        if (server == null)
            return null;

        for (ServerLevel level : server.m_129785_()) {
            Entity entity = level.m_8791_(uuid);
            if (entity instanceof CardboardMobEntity box && box.isOwnedBy(player)) {
                return box;
            }
        }

        data.m_128473_(BOX_UUID_TAG);
        return null;
    }

    private static void updateAggro(ServerPlayer player, CardboardMobEntity box) {
        ServerLevel level = player.m_284548_();
        AABB scanBox = player.m_20191_().m_82400_(AGGRO_SCAN_RANGE);
        List<Mob> mobs = level.m_6443_(
                Mob.class,
                scanBox,
                mob -> mob.m_6084_() && mob instanceof Enemy
        );

        for (Mob mob : mobs) {
            double distance = mob.m_20280_(player);

            // The hidden rules work like this. A mob already targeting the player keeps the target
            // and gets marked within 5, and loses both beyond 5. Any other mob within 5 takes the
            // player as its target only when isTouching holds. For example, an untouching mob at
            // distance 4 (16 is within 25) is left alone.
            if (box.isFullyHidden()) {
                if (mob.m_5448_() == player) {
                    if (distance > HIDDEN_BREAK_AGGRO_RANGE_SQR) {
                        mob.m_6710_(null);
                        clearDetected(mob, player, box);
                    } else {
                        markDetected(mob, player, box);
                    }
                } else if (distance > HIDDEN_BREAK_AGGRO_RANGE_SQR) {
                    clearDetected(mob, player, box);
                } else if (isTouching(mob, box)) {
                    markDetected(mob, player, box);
                    mob.m_6710_(player);
                }
            } else if (mob.m_5448_() == player
                    && !isDetected(mob, player, box)
                    && distance > DISGUISE_AGGRO_RANGE_SQR) {
                mob.m_6710_(null);
            }
        }
    }

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        // This cancels any attempt to target a box itself, by any living entity, before the other
        // checks.
        if (event.getNewTarget() instanceof CardboardMobEntity) {
            event.setCanceled(true);
            return;
        }

        if (!(event.getEntity() instanceof Mob mob))
            return;
        if (!(mob instanceof Enemy))
            return;
        if (!(event.getNewTarget() instanceof ServerPlayer player))
            return;

        CardboardMobEntity box = getLinkedBox(player);
        if (box == null)
            return;

        double distance = mob.m_20280_(player);

        // A mob that has detected this box, such as one just attacked, may always target the
        // player.
        if (isDetected(mob, player, box))
            return;

        // Mirrors updateAggro: new targeting is otherwise blocked unless the mob is close and,
        // while hidden, is touching the box.
        if (box.isFullyHidden()) {
            if (distance > HIDDEN_BREAK_AGGRO_RANGE_SQR) {
                clearDetected(mob, player, box);
                event.setCanceled(true);
            } else if (!isDetected(mob, player, box)) {
                // Touching marks the mob and lets the target change through. Without contact, the
                // change is cancelled.
                if (isTouching(mob, box))
                    markDetected(mob, player, box);
                else
                    event.setCanceled(true);
            }
        } else if (distance > DISGUISE_AGGRO_RANGE_SQR) {
            // Within 10 of a box that is not hidden, the target change is allowed without marking.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        Entity source = event.getSource().m_7639_();

        // A player hitting a hostile mob and a hostile mob hitting a player are handled the same
        // way. The mob is marked and aimed at the player, which exempts it from the distance rules
        // until a hidden-mode clear removes the mark.
        if (source instanceof ServerPlayer player && event.getEntity() instanceof Mob mob && mob instanceof Enemy) {
            CardboardMobEntity box = getLinkedBox(player);
            if (box != null) {
                markDetected(mob, player, box);
                mob.m_6710_(player);
            }
        }

        if (event.getEntity() instanceof ServerPlayer victimPlayer
                && source instanceof Mob attackerMob
                && attackerMob instanceof Enemy) {
            CardboardMobEntity box = getLinkedBox(victimPlayer);
            if (box != null) {
                markDetected(attackerMob, victimPlayer, box);
                attackerMob.m_6710_(victimPlayer);
            }
        }
    }

    private static boolean isTouching(Mob mob, CardboardMobEntity box) {
        // Both boxes are grown by 0.15, so a gap of up to 0.3 between a mob and the box still
        // counts as touching.
        return mob.m_20191_().m_82400_(0.15D).m_82381_(box.m_20191_().m_82400_(0.15D));
    }

    private static String getDetectionKey(ServerPlayer player) {
        return DETECTED_PREFIX + player.m_20149_();
    }

    private static boolean isDetected(Mob mob, ServerPlayer player, CardboardMobEntity box) {
        String key = getDetectionKey(player);
        CompoundTag data = mob.getPersistentData();

        if (!data.m_128403_(key))
            return false;

        return data.m_128342_(key).equals(box.m_20148_());
    }

    private static void markDetected(Mob mob, ServerPlayer player, CardboardMobEntity box) {
        mob.getPersistentData().m_128362_(getDetectionKey(player), box.m_20148_());
    }

    private static void clearDetected(Mob mob, ServerPlayer player, CardboardMobEntity box) {
        String key = getDetectionKey(player);
        CompoundTag data = mob.getPersistentData();

        if (!data.m_128403_(key))
            return;

        // A mark that points at a different box UUID is left in place.
        if (data.m_128342_(key).equals(box.m_20148_()))
            data.m_128473_(key);
    }

    public static void removeBox(ServerPlayer player) {
        removeBox(player, false);
    }

    /**
     * Every CardboardMobEntity carrying the stored UUID is discarded in every level, without the
     * owner check that getLinkedBox makes. The sound plays only when requested and the player
     * still passes m_6084_.
     */
    public static void removeBox(ServerPlayer player, boolean sound) {
        if (player == null)
            return;

        CompoundTag data = player.getPersistentData();
        if (!data.m_128403_(BOX_UUID_TAG))
            return;

        UUID uuid = data.m_128342_(BOX_UUID_TAG);
        MinecraftServer server = player.m_20194_();
        if (server != null) {
            for (ServerLevel level : server.m_129785_()) {
                Entity entity = level.m_8791_(uuid);
                if (entity instanceof CardboardMobEntity box)
                    box.m_146870_();
            }
        }

        data.m_128473_(BOX_UUID_TAG);

        if (sound && player.m_6084_())
            playPlayerSound(player, SoundEvents.f_12639_, 0.55F, 1.15F);
    }

    private static void playPlayerSound(ServerPlayer player, SoundEvent sound, float volume, float pitch) {
        player.m_284548_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                sound,
                SoundSource.PLAYERS,
                volume,
                pitch
        );
    }

    /**
     * This and the three handlers below remove the box silently, so a later tick spawns a new one
     * in the player's current state.
     */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            removeBox(player, false);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            removeBox(player, false);
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            removeBox(player, false);
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            removeBox(player, false);
    }
}
