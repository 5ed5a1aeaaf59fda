/*
 * Tracks a per-player gnome wanted level from 0 to 5 and turns it into gnome police behaviour, all
 * through static Forge event handlers. Crime handlers (damage, kills, container theft, fire or
 * lava, block placement, item dumping, boat use) raise the level through addWanted, most only when
 * police pass the witness test. The level lives in a player capability, while timers, bribes,
 * targets and corruption live in persistent NBT on players, police and boats. Three static maps
 * keyed by player UUID carry short-lived state from one event to a later one. onPlayerTick decays
 * the level while no police detect the player, and onPoliceTick turns the stored tags into
 * targeting, demands and corrupt-officer behaviour.
 */
package net.mcreator.themangonewadventmod.crime;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.MangoGnomePoliceEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Every handler is static, so the class keeps no per-instance state. Crime state crosses events
 * only through the capability, persistent NBT and the three static maps below.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GnomeCrimeSystem {
   /**
    * The handlers write the tag names as string literals rather than through these constants, so
    * renaming a constant does not change what is read or stored.
    */
   private static final String TEAM_KEY = "TMNTteam";
   private static final String GNOME_TEAM = "gnome";
   /**
    * Wanted levels are clamped to 0..5. Reaching this value adds the criminal effect and makes
    * every police officer in the level pursue the player through GnomeCrimeSystem's global target.
    */
   private static final int MAX_WANTED = 5;
   /**
    * Half-size, in blocks, of the box searched around a crime position when getWitnessingPolice is
    * called without an explicit range.
    */
   private static final double WITNESS_RANGE = 24.0;
   private static final double SUSPICION_RANGE = 24.0;
   private static final double FOUR_STAR_HOSTILE_RANGE = 4.0;
   /**
    * Search radius for isDetectedByPolice. While any police in this box detects the player, the
    * decay timer keeps being pushed back.
    */
   private static final double DETECTION_RANGE = 48.0;
   /**
    * Its square, 576, appears literally in isDetectedByPolice and updateSuspiciousLook as a
    * squared-distance limit.
    */
   private static final double CLOSE_MEMORY_RANGE = 24.0;
   /**
    * Delay after a crime or a sighting before the first decay step. Each later step waits
    * DECAY_INTERVAL_TICKS. Example: a player at 3 stars, unseen from tick 1000, drops at about
    * 1240, 1400 and 1560, each rounded up to the 10-tick check in onPlayerTick.
    */
   private static final long HIDE_GRACE_TICKS = 240L;
   private static final long DECAY_INTERVAL_TICKS = 160L;
   /**
    * Effect length in ticks. When the effect expires, onCriminalEffectExpired clears the whole
    * wanted level.
    */
   private static final int CRIMINAL_EFFECT_DURATION = 72000;
   /**
    * Counted in calls to handleFiveStarDoors, which runs once per police tick while chasing a
    * five-star player. An officer therefore needs about 40 consecutive ticks beside an iron door
    * to break it.
    */
   private static final int IRON_DOOR_BREAK_TICKS = 40;
   private static final String DIRECT_TARGET_KEY = "GnomeCrimeDirectTarget";
   private static final String GLOBAL_TARGET_KEY = "GnomeCrimeGlobalTarget";
   private static final String NEXT_DECAY_KEY = "GnomeCrimeNextDecay";
   private static final String SUPPRESS_EFFECT_CLEAR_KEY = "GnomeCrimeSuppressEffectClear";
   private static final String IRON_DOOR_BREAK_KEY = "GnomeCrimeIronDoorBreak";
   /**
    * Radius around the tossing player inside which police must see the player for dropped items to
    * count toward DUMP_THRESHOLD.
    */
   private static final double DUMP_WITNESS_RANGE = 10.0;
   private static final double BRIBE_WITNESS_RANGE = 16.0;
   private static final double BOAT_WITNESS_RANGE = 12.0;
   /**
    * At least 16 items dropped inside one 40-tick window while watched adds one star, then the
    * counter restarts.
    */
   private static final int DUMP_THRESHOLD = 16;
   private static final long DUMP_WINDOW_TICKS = 40L;
   /**
    * How long after placement a boat remembers its owner. Within this window a non-player mob
    * boarding the boat counts as a crime for that owner.
    */
   private static final long BOAT_OWNER_WINDOW_TICKS = 200L;
   /**
    * Hazard kinds stored in PendingHazard. onDangerousItemUse writes the same values as the
    * literals 1 and 2, and 0 means the held item is not a hazard.
    */
   private static final int HAZARD_FIRE = 1;
   private static final int HAZARD_LAVA = 2;
   private static final String DUMP_WINDOW_END_KEY = "GnomeCrimeDumpWindowEnd";
   private static final String DUMP_COUNT_KEY = "GnomeCrimeDumpCount";
   private static final String BOAT_PENDING_UNTIL_KEY = "GnomeCrimeBoatPendingUntil";
   private static final String BOAT_OWNER_KEY = "GnomeCrimeBoatOwner";
   private static final String BOAT_OWNER_EXPIRE_KEY = "GnomeCrimeBoatOwnerExpire";
   private static final String BOAT_MOB_CRIME_HANDLED_KEY = "GnomeCrimeBoatMobHandled";
   private static final String BRIBE_COUNT_KEY = "GnomeBribeCount";
   private static final String CORRUPT_POLICE_KEY = "GnomeCorruptPolice";
   private static final String CORRUPTION_KEY = "GnomeCorruption";
   private static final String CORRUPT_MODE_KEY = "GnomeCorruptMode";
   private static final String CORRUPT_NEXT_DECAY_KEY = "GnomeCorruptNextDecay";
   private static final String BETRAYAL_TARGET_KEY = "GnomeBetrayalTarget";
   /**
    * A new corrupt officer starts at 100 and loses 1 every 400 ticks. With no refresh it stays
    * corrupt for 100 × 400 = 40000 ticks before expireCorruptPolice turns it on its owner.
    */
   private static final int CORRUPTION_MAX = 100;
   private static final long CORRUPTION_DECAY_INTERVAL_TICKS = 400L;
   /**
    * Stored in GnomeCorruptMode and advanced by cycleCorruptMode as (mode + 1) % 3, so the order
    * is follow, wander, wait, then follow again.
    */
   private static final int CORRUPT_MODE_FOLLOW = 0;
   private static final int CORRUPT_MODE_WANDER = 1;
   private static final int CORRUPT_MODE_WAIT = 2;
   /**
    * Squared forms 36 and 1600 are written directly in handleCorruptPoliceBehavior for the follow
    * and teleport distances.
    */
   private static final double CORRUPT_FOLLOW_START_RANGE = 6.0;
   private static final double CORRUPT_TELEPORT_RANGE = 40.0;
   private static final String BRIBED_PLAYER_KEY = "GnomeBribedPlayer";
   private static final String BRIBE_TRUCE_UNTIL_KEY = "GnomeBribeTruceUntil";
   private static final String NEXT_DEMAND_TIME_KEY = "GnomeNextCrimeDemand";
   private static final String DEMAND_ACTIVE_KEY = "GnomeCrimeDemandActive";
   private static final String DEMAND_STARTED_KEY = "GnomeCrimeDemandStarted";
   private static final String DEMAND_SIGNAL_PLAYED_KEY = "GnomeCrimeDemandSignalPlayed";
   private static final String LAST_CRIME_TIME_KEY = "GnomeLastRecognizedCrime";
   /**
    * The fifth successful bribe on the same officer makes it corrupt. The count is stored per
    * officer, not per player.
    */
   private static final int CORRUPT_BRIBE_COUNT = 5;
   /**
    * After each bribe, the four-star close-range check in onPoliceTick skips the briber for this
    * many ticks.
    */
   private static final long BRIBE_TRUCE_TICKS = 400L;
   /**
    * A bribed, non-corrupt officer waits this delay plus a random extra of up to
    * DEMAND_RANDOM_DELAY_TICKS before demanding a crime. After a demand starts, the briber has
    * DEMAND_CRIME_WAIT_TICKS to commit one before being struck.
    */
   private static final long DEMAND_MIN_DELAY_TICKS = 600L;
   private static final long DEMAND_RANDOM_DELAY_TICKS = 600L;
   private static final long DEMAND_CRIME_WAIT_TICKS = 900L;
   /**
    * The squared forms 2304, 64 and 9 of these ranges are the literal limits used in
    * handleBribedPoliceDemand.
    */
   private static final double DEMAND_START_RANGE = 48.0;
   private static final double DEMAND_SIGNAL_RANGE = 8.0;
   private static final double DEMAND_HIT_RANGE = 3.0;
   private static final double CORRUPT_DEFEND_RANGE = 32.0;
   /**
    * Scoreboard teams named with this prefix plus a stage 1..5 colour the glow of bribed officers.
    * Only teams with this prefix are removed from an officer by the glow code.
    */
   private static final String BRIBE_GLOW_TEAM_PREFIX = "gnome_bribe_";
   /**
    * Holds at most one pending chest or barrel click per player, set by onTheftContainerClicked
    * and consumed by onContainerOpened. A later click replaces an earlier one.
    */
   private static final Map<UUID, GnomeCrimeSystem.PendingContainer> PENDING_CONTAINERS = new HashMap<>();
   /**
    * Item snapshot taken when a tracked container opens. It is compared with the contents at
    * close, and both events remove it.
    */
   private static final Map<UUID, GnomeCrimeSystem.TheftSession> THEFT_SESSIONS = new HashMap<>();
   /**
    * Fire or lava use waiting one tick to see whether a hazard block appeared.
    * processPendingHazard consumes it, and respawn or logout drop it.
    */
   private static final Map<UUID, GnomeCrimeSystem.PendingHazard> PENDING_HAZARDS = new HashMap<>();

   private GnomeCrimeSystem() {
   }

   /**
    * Only the police entity class counts here. Tagged gnomes are handled by isGnomeFaction.
    */
   private static boolean isPolice(Entity entity) {
      return entity instanceof MangoGnomePoliceEntity;
   }

   /**
    * Returns true for police and for any entity whose persistent "TMNTteam" string is "gnome". A
    * null entity returns false before any tag is read.
    */
   private static boolean isGnomeFaction(Entity entity) {
      return entity != null && (isPolice(entity) || "gnome".equals(entity.getPersistentData().m_128461_("TMNTteam")));
   }

   /**
    * Every crime, chase and decay path goes through this test. A null player, or one failing
    * m_6084_ or passing m_7500_ or m_5833_, is never given stars or kept as a target.
    */
   private static boolean isValidCriminal(Player player) {
      return player != null && player.m_6084_() && !player.m_7500_() && !player.m_5833_();
   }

   /**
    * Reads the capability field and clamps it to 0..5. A null player, or one without the
    * capability, reads as 0, so callers need no null checks.
    */
   public static int getWantedLevel(Player player) {
      return player == null ? 0 : player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
         .map(variables -> clampWanted((int)variables.gnomeWantedLevel))
         .orElse(0);
   }

   /**
    * Example: 7 becomes 5 and -2 becomes 0.
    */
   private static int clampWanted(int value) {
      return Math.max(0, Math.min(MAX_WANTED, value));
   }

   /**
    * Writes only the capability value and syncs it to the client. Effects, decay timers and sounds
    * are left to the caller, so the caller must keep them consistent.
    */
   private static void setWantedValueOnly(ServerPlayer player, int wanted) {
      int value = clampWanted(wanted);
      player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
         capability.gnomeWantedLevel = value;
         capability.syncPlayerVariables(player);
      });
   }

   /**
    * Each call from a valid player with a positive amount stamps GnomeLastRecognizedCrime with the
    * current level time, even when the level is already capped. handleBribedPoliceDemand compares
    * that stamp with a demand's start. Any accepted crime also pushes the next decay back by the
    * grace period.
    */
   private static void addWanted(ServerPlayer player, int amount) {
      if (isValidCriminal(player) && amount > 0) {
         long now = player.m_284548_().m_46467_();
         player.getPersistentData().m_128356_("GnomeLastRecognizedCrime", now);
         int oldWanted = getWantedLevel(player);
         // Example: 4 + 2 clamps to 5, so newWanted differs from oldWanted and the branch below
         // runs, crossing into five stars.
         int newWanted = clampWanted(oldWanted + amount);
         if (newWanted != oldWanted) {
            setWantedValueOnly(player, newWanted);
            player.getPersistentData().m_128356_("GnomeCrimeNextDecay", now + HIDE_GRACE_TICKS);
            playWantedIncreaseSound(player, newWanted);
            // The effect and the alarm sound are added only on the step that crosses into five
            // stars, not on later crimes.
            if (oldWanted < MAX_WANTED && newWanted >= MAX_WANTED) {
               ensureCriminalEffect(player, newWanted);
               playFiveStarSound(player);
            }
         } else {
            // This branch is reached only when the level is already capped at 5. It re-adds the
            // criminal effect if it is absent.
            ensureCriminalEffect(player, newWanted);
            player.getPersistentData().m_128356_("GnomeCrimeNextDecay", now + HIDE_GRACE_TICKS);
         }
      }
   }

   /**
    * Lowers the level by one step. The decay timer for the next step is set by onPlayerTick after
    * this returns. On the step that reaches 0, the effect and timer are cleared and the cleared
    * sound plays.
    */
   private static void decreaseWanted(ServerPlayer player) {
      int oldWanted = getWantedLevel(player);
      if (oldWanted > 0) {
         int newWanted = oldWanted - 1;
         setWantedValueOnly(player, newWanted);
         if (newWanted <= 0) {
            removeCriminalEffectInternally(player);
            clearWantedTimers(player);
            playWantedClearedSound(player);
         }
      }
   }

   /**
    * Adds the effect only at five stars and only if absent, so repeated crimes do not refresh its
    * 72000-tick duration.
    */
   private static void ensureCriminalEffect(ServerPlayer player, int wanted) {
      if (wanted >= MAX_WANTED) {
         if (!player.m_21023_(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get())) {
            player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get(), CRIMINAL_EFFECT_DURATION, 0, false, false, true));
         }
      }
   }

   private static void removeCriminalEffectInternally(ServerPlayer player) {
      if (player.m_21023_(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get())) {
         // The flag keeps onCriminalEffectRemoved from treating this as a manual clear.
         player.getPersistentData().m_128379_("GnomeCrimeSuppressEffectClear", true);
         player.m_21195_(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get());
         // The flag is dropped right after the removal, so a later removal by any other path still
         // clears the wanted level.
         player.getPersistentData().m_128473_("GnomeCrimeSuppressEffectClear");
      }

   }

   /**
    * Runs when the effect leaves the player by any path other than removeCriminalEffectInternally.
    * The effect is already going, so only the level and timer are reset. The sound plays only if
    * stars were actually lost.
    */
   private static void clearWantedFromEffect(ServerPlayer player) {
      int oldWanted = getWantedLevel(player);
      setWantedValueOnly(player, 0);
      clearWantedTimers(player);
      if (oldWanted > 0) {
         playWantedClearedSound(player);
      }

   }

   /**
    * Used on respawn: the level, the effect and the decay timer all go together. The suppress flag
    * inside removeCriminalEffectInternally stops the removal from running clearWantedFromEffect a
    * second time.
    */
   private static void clearWantedAndEffect(ServerPlayer player) {
      int oldWanted = getWantedLevel(player);
      setWantedValueOnly(player, 0);
      removeCriminalEffectInternally(player);
      clearWantedTimers(player);
      if (oldWanted > 0) {
         playWantedClearedSound(player);
      }

   }

   /**
    * With the key absent it reads as 0, and onPlayerTick then starts a fresh grace period the next
    * time the player has stars.
    */
   private static void clearWantedTimers(ServerPlayer player) {
      player.getPersistentData().m_128473_("GnomeCrimeNextDecay");
   }

   private static void playWantedIncreaseSound(ServerPlayer player, int wanted) {
      // Pitch rises with the new level. Example: 1 star gives 0.87 and 5 stars give 1.23, while
      // the second sound goes from 1.29 to 1.45.
      float pitch = 0.78F + (float)wanted * 0.09F;
      player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent)SoundEvents.f_12170_.get(), SoundSource.PLAYERS, 0.65F, pitch);
      player.m_284548_()
         .m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.28F, 1.25F + (float)wanted * 0.04F);
   }

   private static void playFiveStarSound(ServerPlayer player) {
      ServerLevel level = player.m_284548_();
      level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.85F, 0.72F);
      level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent)SoundEvents.f_12209_.get(), SoundSource.PLAYERS, 0.75F, 0.62F);
   }

   private static void playWantedClearedSound(ServerPlayer player) {
      ServerLevel level = player.m_284548_();
      level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 0.55F, 1.15F);
      level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.4F, 0.82F);
   }

   /**
    * Plays only when the officer is in a ServerLevel. startDirectChase and the onPoliceTick target
    * scans call it only when the officer was not already hostile.
    */
   private static void playPoliceAggroSound(MangoGnomePoliceEntity police) {
      if (police.m_9236_() instanceof ServerLevel level) {
         level.m_6263_(
            null, police.m_20185_(), police.m_20186_(), police.m_20189_(), (SoundEvent)SoundEvents.f_12217_.get(), SoundSource.HOSTILE, 0.7F, 0.72F
         );
         level.m_6263_(
            null, police.m_20185_(), police.m_20186_(), police.m_20189_(), (SoundEvent)SoundEvents.f_12209_.get(), SoundSource.HOSTILE, 0.52F, 0.58F
         );
      }

   }

   private static void playBribeSuccessSound(ServerLevel level, MangoGnomePoliceEntity police) {
      level.m_6263_(null, police.m_20185_(), police.m_20186_(), police.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 0.65F, 0.8F);
      level.m_6263_(null, police.m_20185_(), police.m_20186_(), police.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.35F, 1.28F);
   }

   private static void playBribeCaughtSound(ServerLevel level, MangoGnomePoliceEntity police) {
      level.m_6263_(
         null, police.m_20185_(), police.m_20186_(), police.m_20189_(), (SoundEvent)SoundEvents.f_12209_.get(), SoundSource.HOSTILE, 0.8F, 0.48F
      );
      level.m_6263_(null, police.m_20185_(), police.m_20186_(), police.m_20189_(), SoundEvents.f_11667_, SoundSource.HOSTILE, 0.38F, 1.45F);
   }

   private static void playCorruptUnlockedSound(ServerLevel level, MangoGnomePoliceEntity police) {
      level.m_6263_(null, police.m_20185_(), police.m_20186_(), police.m_20189_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 0.8F, 0.72F);
      level.m_6263_(null, police.m_20185_(), police.m_20186_(), police.m_20189_(), SoundEvents.f_276532_, SoundSource.PLAYERS, 0.55F, 0.72F);
   }

   private static void playDemandSignalSound(ServerLevel level, MangoGnomePoliceEntity police) {
      level.m_6263_(
         null, police.m_20185_(), police.m_20186_(), police.m_20189_(), (SoundEvent)SoundEvents.f_12167_.get(), SoundSource.NEUTRAL, 0.55F, 0.58F
      );
      level.m_6263_(null, police.m_20185_(), police.m_20186_(), police.m_20189_(), SoundEvents.f_144245_, SoundSource.NEUTRAL, 0.4F, 0.72F);
   }

   private static void playDemandAngrySound(ServerLevel level, MangoGnomePoliceEntity police) {
      level.m_6263_(
         null, police.m_20185_(), police.m_20186_(), police.m_20189_(), (SoundEvent)SoundEvents.f_12209_.get(), SoundSource.HOSTILE, 0.72F, 0.42F
      );
      level.m_6263_(null, police.m_20185_(), police.m_20186_(), police.m_20189_(), SoundEvents.f_144242_, SoundSource.HOSTILE, 0.42F, 0.8F);
   }

   /**
    * Uses the default 24-block WITNESS_RANGE.
    */
   private static List<MangoGnomePoliceEntity> getWitnessingPolice(ServerLevel level, BlockPos crimePos, ServerPlayer criminal, Entity excluded) {
      return getWitnessingPolice(level, crimePos, criminal, excluded, WITNESS_RANGE);
   }

   /**
    * Builds a box around crimePos with m_82400_(range). It keeps police other than excluded that
    * pass m_6084_, fail m_213877_, are not corrupt allies of the criminal and pass m_142582_
    * against the criminal. The sight check targets the criminal, not the crime position.
    */
   private static List<MangoGnomePoliceEntity> getWitnessingPolice(ServerLevel level, BlockPos crimePos, ServerPlayer criminal, Entity excluded, double range) {
      AABB area = new AABB(crimePos).m_82400_(range);
      return level.m_6443_(
         MangoGnomePoliceEntity.class,
         area,
         police -> police != excluded && police.m_6084_() && !police.m_213877_() && !isCorruptAllyOf(police, criminal) && police.m_142582_(criminal)
      );
   }

   /**
    * Unlike getWitnessingPolice, this does not drop corrupt allies, so both boat handlers remove
    * them from the result themselves. The box is grown around the seen entity's own bounds.
    */
   private static List<MangoGnomePoliceEntity> getPoliceSeeingEntity(ServerLevel level, Entity seenEntity, Entity excluded, double range) {
      AABB area = seenEntity.m_20191_().m_82400_(range);
      return level.m_6443_(
         MangoGnomePoliceEntity.class,
         area,
         police -> police != excluded && police.m_6084_() && !police.m_213877_() && police.m_142582_(seenEntity)
      );
   }

   /**
    * Storing the UUID makes onPoliceTick keep retargeting the criminal while the player has stars,
    * not just for this tick. Corrupt allies are checked again because callers may add the police
    * victim to the list after filtering.
    */
   private static void startDirectChase(List<MangoGnomePoliceEntity> policeList, ServerPlayer criminal) {
      for(MangoGnomePoliceEntity police : policeList) {
         if (police.m_6084_() && !police.m_213877_() && !isCorruptAllyOf(police, criminal)) {
            boolean newlyHostile = !isPoliceHostileTo(police, criminal);
            police.getPersistentData().m_128362_("GnomeCrimeDirectTarget", criminal.m_20148_());
            police.m_6710_(criminal);
            if (newlyHostile) {
               playPoliceAggroSound(police);
            }
         }
      }

   }

   /**
    * Runs at LOWEST priority and also receives cancelled events. This lets allowCorruptGnomeDamage
    * undo a cancellation made by any earlier listener.
    */
   @SubscribeEvent(
      priority = EventPriority.LOWEST,
      receiveCanceled = true
   )
   public static void onCorruptFriendlyFireAttack(LivingAttackEvent event) {
      allowCorruptGnomeDamage(event, event.getEntity(), event.getSource().m_7639_());
   }

   @SubscribeEvent(
      priority = EventPriority.LOWEST,
      receiveCanceled = true
   )
   public static void onCorruptFriendlyFireHurt(LivingHurtEvent event) {
      allowCorruptGnomeDamage(event, event.getEntity(), event.getSource().m_7639_());
   }

   @SubscribeEvent(
      priority = EventPriority.LOWEST,
      receiveCanceled = true
   )
   public static void onCorruptFriendlyFireDamage(LivingDamageEvent event) {
      allowCorruptGnomeDamage(event, event.getEntity(), event.getSource().m_7639_());
   }

   /**
    * If either side is corrupt police and both sides belong to the gnome faction, an earlier
    * cancellation is reversed. A corrupt officer and other gnomes can then hurt each other. All
    * other pairs, and events that are not cancelled, pass untouched.
    */
   private static void allowCorruptGnomeDamage(Event event, LivingEntity victim, Entity attacker) {
      if (attacker != null && victim != null) {
         boolean attackerCorrupt = attacker instanceof MangoGnomePoliceEntity attackerPolice
            && attackerPolice.getPersistentData().m_128471_("GnomeCorruptPolice");
         boolean victimCorrupt = victim instanceof MangoGnomePoliceEntity victimPolice && victimPolice.getPersistentData().m_128471_("GnomeCorruptPolice");
         if (attackerCorrupt || victimCorrupt) {
            if (isGnomeFaction(attacker) && isGnomeFaction(victim)) {
               if (event.isCancelable() && event.isCanceled()) {
                  event.setCanceled(false);
               }

            }
         }
      }
   }

   /**
    * Counts non-lethal hits by a valid player on police or tagged gnomes. A police victim adds 2
    * stars even with no other witness, while a gnome victim adds 1 and needs a witness.
    */
   @SubscribeEvent
   public static void onGnomeDamaged(LivingDamageEvent event) {
      LivingEntity victim = event.getEntity();
      boolean policeVictim = isPolice(victim);
      if (policeVictim || isGnomeFaction(victim)) {
         if (victim.m_9236_() instanceof ServerLevel level) {
            Entity attacker = event.getSource().m_7639_();
            if (attacker instanceof ServerPlayer player) {
               if (!isValidCriminal(player)) {
                  return;
               } else if (event.getAmount() >= victim.m_21223_()) {
                  return;
               } else if (!useVictimAssaultCooldown(victim, player, 60L)) {
                  return;
               } else {
                  // Copied into a new list so that the victim officer, excluded from the search,
                  // can be appended below.
                  List<MangoGnomePoliceEntity> policeWitnesses = new ArrayList<>(getWitnessingPolice(level, victim.m_20183_(), player, victim));
                  if (!policeVictim && policeWitnesses.isEmpty()) {
                     return;
                  } else {
                     addWanted(player, policeVictim ? 2 : 1);
                     // A living police victim joins the chase against its own attacker. Example: a
                     // 4-damage hit on a 10-health officer adds 2 stars and that officer targets
                     // the player.
                     if (policeVictim && victim instanceof MangoGnomePoliceEntity police && police.m_6084_()) {
                        policeWitnesses.add(police);
                     }

                     startDirectChase(policeWitnesses, player);
                  }
               }
            }
         }
      }
   }

   /**
    * Kills are worth more: 3 stars for police and 2 for gnomes. A gnome kill still needs a
    * witness, and the dead victim is not added to the chase.
    */
   @SubscribeEvent
   public static void onGnomeKilled(LivingDeathEvent event) {
      LivingEntity victim = event.getEntity();
      boolean policeVictim = isPolice(victim);
      if (policeVictim || isGnomeFaction(victim)) {
         if (victim.m_9236_() instanceof ServerLevel level) {
            Entity attacker = event.getSource().m_7639_();
            if (attacker instanceof ServerPlayer player) {
               if (!isValidCriminal(player)) {
                  return;
               }

               List<MangoGnomePoliceEntity> policeWitnesses = getWitnessingPolice(level, victim.m_20183_(), player, victim);
               if (!policeVictim && policeWitnesses.isEmpty()) {
                  return;
               }

               addWanted(player, policeVictim ? 3 : 2);
               startDirectChase(policeWitnesses, player);
            }
         }
      }
   }

   /**
    * The key is per attacker, with the UUID's dashes stripped, and is stored on the victim, so
    * each attacker has a separate window. A missing key reads 0, so the first hit always passes.
    * Example: now 1000 stores 1060, a hit at 1059 returns false and one at 1060 returns true.
    */
   private static boolean useVictimAssaultCooldown(LivingEntity victim, ServerPlayer attacker, long cooldownTicks) {
      String key = "GnomeAssault_" + attacker.m_20148_().toString().replace("-", "");
      long now = attacker.m_284548_().m_46467_();
      long nextAllowed = victim.getPersistentData().m_128454_(key);
      if (now < nextAllowed) {
         return false;
      } else {
         victim.getPersistentData().m_128356_(key, now + cooldownTicks);
         return true;
      }
   }

   /**
    * Only main-hand clicks on chest, barrel or shulker-box block entities are remembered, with an
    * expiry 10 ticks after the click.
    */
   @SubscribeEvent
   public static void onTheftContainerClicked(PlayerInteractEvent.RightClickBlock event) {
      if (event.getHand() == InteractionHand.MAIN_HAND) {
         if (event.getEntity() instanceof ServerPlayer player) {
            ServerLevel level = player.m_284548_();
            BlockPos pos = event.getPos();
            BlockEntity blockEntity = level.m_7702_(pos);
            if (isTheftContainer(blockEntity)) {
               // Remembered briefly so the following container open can be tied to this block.
               PENDING_CONTAINERS.put(player.m_20148_(), new GnomeCrimeSystem.PendingContainer(pos.m_7949_(), level.m_46467_() + 10L));
            }
         }
      }
   }

   /**
    * The pending click is removed whether or not it is used. A container opened within 10 ticks of
    * the click is linked to the clicked position by timing alone.
    */
   @SubscribeEvent
   public static void onContainerOpened(PlayerContainerEvent.Open event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         GnomeCrimeSystem.PendingContainer pending = PENDING_CONTAINERS.remove(player.m_20148_());
         if (pending != null) {
            if (player.m_284548_().m_46467_() > pending.expiresAt()) {
               return;
            }

            // The session keeps the clicked position for the witness search and the menu contents
            // as they were on opening.
            THEFT_SESSIONS.put(player.m_20148_(), new GnomeCrimeSystem.TheftSession(pending.pos(), snapshotContainerMenu(event.getContainer(), player)));
         }
      }
   }

   /**
    * Any drop in any item key between opening and closing counts as theft. Police must witness the
    * player from around the container position. Theft adds one star but starts no chase.
    */
   @SubscribeEvent
   public static void onContainerClosed(PlayerContainerEvent.Close event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         GnomeCrimeSystem.TheftSession session = THEFT_SESSIONS.remove(player.m_20148_());
         if (session != null) {
            Map<String, Integer> after = snapshotContainerMenu(event.getContainer(), player);
            if (hasRemovedItem(session.before(), after)) {
               List<MangoGnomePoliceEntity> witnesses = getWitnessingPolice(player.m_284548_(), session.pos(), player, null);
               if (!witnesses.isEmpty()) {
                  addWanted(player, 1);
               }
            }
         }
      }
   }

   private static boolean isTheftContainer(BlockEntity blockEntity) {
      return blockEntity instanceof ChestBlockEntity || blockEntity instanceof BarrelBlockEntity || blockEntity instanceof ShulkerBoxBlockEntity;
   }

   /**
    * Sums stack counts by item key over the menu's slots, skipping slots backed by
    * player.m_150109_() and stacks for which m_41619_ holds. Only the container side of the menu
    * is compared.
    */
   private static Map<String, Integer> snapshotContainerMenu(AbstractContainerMenu menu, ServerPlayer player) {
      Map<String, Integer> result = new HashMap<>();

      for(Slot slot : menu.f_38839_) {
         if (slot.f_40218_ != player.m_150109_()) {
            ItemStack stack = slot.m_7993_();
            if (!stack.m_41619_()) {
               result.merge(createItemKey(stack), stack.m_41613_(), Integer::sum);
            }
         }
      }

      return result;
   }

   /**
    * The key combines the registry id and the NBT text, so the same item with different tags
    * counts separately. An untagged stack keys as the id followed by a bare "|".
    */
   private static String createItemKey(ItemStack stack) {
      ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
      String itemTag = stack.m_41782_() ? stack.m_41783_().toString() : "";
      return itemId + "|" + itemTag;
   }

   /**
    * Only decreases matter. Example: before {A:10} and after {A:7, B:5} returns true, while added
    * items or new keys never trigger.
    */
   private static boolean hasRemovedItem(Map<String, Integer> before, Map<String, Integer> after) {
      for(Map.Entry<String, Integer> entry : before.entrySet()) {
         int newCount = after.getOrDefault(entry.getKey(), 0);
         if (newCount < entry.getValue()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Hazard type 1 is recorded for the first two items and type 2 for the third. A click without a
    * face is ignored, since the adjacent block cannot be worked out.
    */
   @SubscribeEvent
   public static void onDangerousItemUse(PlayerInteractEvent.RightClickBlock event) {
      if (event.getHand() == InteractionHand.MAIN_HAND) {
         if (event.getEntity() instanceof ServerPlayer player) {
            if (event.getFace() == null) {
               return;
            }

            ItemStack stack = event.getItemStack();
            int hazardType = 0;
            if (stack.m_150930_(Items.f_42409_) || stack.m_150930_(Items.f_42613_)) {
               hazardType = 1;
            } else if (stack.m_150930_(Items.f_42448_)) {
               hazardType = 2;
            }

            if (hazardType == 0) {
               return;
            }

            ServerLevel level = player.m_284548_();
            BlockPos clicked = event.getPos().m_7949_();
            // The block on the clicked face is where a placed fire or lava block would most likely
            // appear, so both positions are checked.
            BlockPos adjacent = event.getPos().m_121945_(event.getFace()).m_7949_();
            // Checked a tick later to see whether fire or lava actually appeared.
            PENDING_HAZARDS.put(
               player.m_20148_(),
               new GnomeCrimeSystem.PendingHazard(
                  clicked, adjacent, hazardType, isHazardBlock(level, clicked, hazardType), isHazardBlock(level, adjacent, hazardType), level.m_46467_() + 1L
               )
            );
         }
      }
   }

   /**
    * Runs every player tick and waits until checkAt. Only a position that was not a hazard at
    * click time but is one now counts, with the clicked block checked before the adjacent one. A
    * witnessed hazard adds one star and starts a chase.
    */
   private static void processPendingHazard(ServerPlayer player) {
      GnomeCrimeSystem.PendingHazard pending = PENDING_HAZARDS.get(player.m_20148_());
      if (pending != null) {
         ServerLevel level = player.m_284548_();
         long now = level.m_46467_();
         if (now >= pending.checkAt()) {
            PENDING_HAZARDS.remove(player.m_20148_());
            BlockPos crimePos = null;
            if (!pending.primaryWasHazard() && isHazardBlock(level, pending.primary(), pending.hazardType())) {
               crimePos = pending.primary();
            } else if (!pending.secondaryWasHazard() && isHazardBlock(level, pending.secondary(), pending.hazardType())) {
               crimePos = pending.secondary();
            }

            if (crimePos != null) {
               List<MangoGnomePoliceEntity> witnesses = getWitnessingPolice(level, crimePos, player, null);
               if (!witnesses.isEmpty()) {
                  addWanted(player, 1);
                  startDirectChase(witnesses, player);
               }
            }
         }
      }
   }

   /**
    * Type 1 matches either of the two listed blocks and type 2 the single listed block. Any other
    * type returns false.
    */
   private static boolean isHazardBlock(ServerLevel level, BlockPos pos, int hazardType) {
      BlockState state = level.m_8055_(pos);
      if (hazardType == 1) {
         return state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50084_);
      } else {
         return hazardType == 2 ? state.m_60713_(Blocks.f_49991_) : false;
      }
   }

   /**
    * Placing this one block in view of police is worth 2 stars and a chase, with no delayed check.
    */
   @SubscribeEvent
   public static void onDangerousBlockPlaced(BlockEvent.EntityPlaceEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         if (event.getLevel() instanceof ServerLevel level) {
            if (event.getPlacedBlock().m_60713_(Blocks.f_50077_)) {
               List<MangoGnomePoliceEntity> witnesses = getWitnessingPolice(level, event.getPos(), player, null);
               if (!witnesses.isEmpty()) {
                  addWanted(player, 2);
                  startDirectChase(witnesses, player);
               }
            }
         }
      }
   }

   /**
    * Counts items dropped while police within 10 blocks see the player. Example: a window opens at
    * tick 100 and ends at 140, and dropping 10 then 6 items before 140 reaches 16, adding one
    * star. The counter is then zeroed and a new window started. Unwatched tosses are not counted
    * at all.
    */
   @SubscribeEvent
   public static void onItemTossed(ItemTossEvent event) {
      if (event.getPlayer() instanceof ServerPlayer player) {
         ItemEntity dropped = event.getEntity();
         List<MangoGnomePoliceEntity> witnesses = getWitnessingPolice(player.m_284548_(), player.m_20183_(), player, null, DUMP_WITNESS_RANGE);
         if (!witnesses.isEmpty()) {
            long now = player.m_284548_().m_46467_();
            CompoundTag data = player.getPersistentData();
            long windowEnd = data.m_128454_("GnomeCrimeDumpWindowEnd");
            int count = data.m_128451_("GnomeCrimeDumpCount");
            // An expired window starts a new count from this toss, and the window ends 40 ticks
            // from now.
            if (now > windowEnd) {
               count = 0;
               windowEnd = now + DUMP_WINDOW_TICKS;
            }

            count += dropped.m_32055_().m_41613_();
            if (count >= DUMP_THRESHOLD) {
               addWanted(player, 1);
               data.m_128405_("GnomeCrimeDumpCount", 0);
               data.m_128356_("GnomeCrimeDumpWindowEnd", now + DUMP_WINDOW_TICKS);
            } else {
               data.m_128405_("GnomeCrimeDumpCount", count);
               data.m_128356_("GnomeCrimeDumpWindowEnd", windowEnd);
            }
         }
      }
   }

   /**
    * Handles two interactions. A sneaking owner with an empty hand changes a corrupt officer's
    * mode. Otherwise, a wanted player can pay an officer that is hostile to them with one of the
    * bribe items.
    */
   @SubscribeEvent
   public static void onPoliceBribed(PlayerInteractEvent.EntityInteract event) {
      if (event.getHand() == InteractionHand.MAIN_HAND) {
         if (event.getEntity() instanceof ServerPlayer player) {
            if (event.getTarget() instanceof MangoGnomePoliceEntity police) {
               CompoundTag policeData = police.getPersistentData();
               // Mode changing needs all three conditions and the officer's GnomeBribedPlayer must
               // be this player. Otherwise the code falls through to the bribe check.
               if (player.m_6144_() && event.getItemStack().m_41619_() && policeData.m_128471_("GnomeCorruptPolice")) {
                  if (policeData.m_128403_("GnomeBribedPlayer") && policeData.m_128342_("GnomeBribedPlayer").equals(player.m_20148_())) {
                     cycleCorruptMode(player.m_284548_(), police, player);
                     event.setCanceled(true);
                     event.setCancellationResult(InteractionResult.SUCCESS);
                     return;
                  }
               }

               // Bribes only work while the player has stars and this officer is currently hostile
               // to them, as judged by isPoliceHostileTo.
               if (getWantedLevel(player) > 0) {
                  if (isPoliceHostileTo(police, player)) {
                     ItemStack payment = event.getItemStack();
                     int cost = getBribeCost(payment);
                     if (cost > 0) {
                        // A stack smaller than the cost is refused before anything is taken.
                        // Example: a cost of 8 with only 5 items does nothing.
                        if (payment.m_41613_() < cost) {
                           return;
                        }

                        ServerLevel level = player.m_284548_();
                        // Witnesses are searched around the bribed officer, excluding that
                        // officer.
                        List<MangoGnomePoliceEntity> witnesses = getWitnessingPolice(level, police.m_20183_(), player, police, BRIBE_WITNESS_RANGE);
                        // The payment is shrunk only when player.m_7500_() is false.
                        if (!player.m_7500_()) {
                           payment.m_41774_(cost);
                        }

                        // Every bribe reassigns the officer to this player, opens a 400-tick truce
                        // and reschedules the next demand. The count accumulates across players on
                        // the same officer.
                        int oldBribeCount = policeData.m_128451_("GnomeBribeCount");
                        int bribeCount = oldBribeCount + 1;
                        policeData.m_128405_("GnomeBribeCount", bribeCount);
                        policeData.m_128362_("GnomeBribedPlayer", player.m_20148_());
                        policeData.m_128356_("GnomeBribeTruceUntil", level.m_46467_() + BRIBE_TRUCE_TICKS);
                        scheduleNextDemand(level, police, policeData);
                        police.m_21530_();
                        // From the fifth bribe on, the officer is corrupt with full corruption, in
                        // follow mode with the decay clock started. Any betrayal target from an
                        // earlier corruption is cleared. Later bribes set these again, which
                        // restores corruption to 100.
                        if (bribeCount >= CORRUPT_BRIBE_COUNT) {
                           policeData.m_128379_("GnomeCorruptPolice", true);
                           policeData.m_128405_("GnomeCorruption", CORRUPTION_MAX);
                           policeData.m_128405_("GnomeCorruptMode", CORRUPT_MODE_FOLLOW);
                           policeData.m_128356_("GnomeCorruptNextDecay", level.m_46467_() + CORRUPTION_DECAY_INTERVAL_TICKS);
                           policeData.m_128473_("GnomeBetrayalTarget");
                           police.m_21530_();
                        }

                        updateBribeGlow(level, police, bribeCount);
                        // Dropping all hostility tags to the player stops onPoliceTick from
                        // retargeting them, and the navigation stop ends any chase path at once.
                        clearPoliceHostility(police, player);
                        police.m_21573_().m_26573_();
                        police.m_21563_().m_24960_(player, 45.0F, 45.0F);
                        level.m_8767_(
                           ParticleTypes.f_123810_,
                           police.m_20185_(),
                           police.m_20186_() + 1.1,
                           police.m_20189_(),
                           5,
                           0.25,
                           0.3,
                           0.25,
                           0.015
                        );
                        playBribeSuccessSound(level, police);
                        // The unlock burst and the message fire only on the bribe that crosses the
                        // threshold.
                        if (oldBribeCount < CORRUPT_BRIBE_COUNT && bribeCount >= CORRUPT_BRIBE_COUNT) {
                           level.m_8767_(
                              ParticleTypes.f_123809_,
                              police.m_20185_(),
                              police.m_20186_() + 1.0,
                              police.m_20189_(),
                              24,
                              0.55,
                              0.7,
                              0.55,
                              0.2
                           );
                           playCorruptUnlockedSound(level, police);
                           player.m_5661_(
                              Component.m_237113_("This officer is now corrupt. Sneak and use with an empty hand to change its behavior.")
                                 .m_130940_(ChatFormatting.DARK_RED),
                              true
                           );
                        }

                        // An unseen bribe lowers the wanted level by one. A seen bribe still costs
                        // the payment and still bribes the officer, but it resets the decay timer
                        // and sends every witness after the player.
                        if (witnesses.isEmpty()) {
                           decreaseWanted(player);
                        } else {
                           player.getPersistentData().m_128356_("GnomeCrimeNextDecay", level.m_46467_() + HIDE_GRACE_TICKS);
                           startDirectChase(witnesses, player);

                           for(MangoGnomePoliceEntity witness : witnesses) {
                              level.m_8767_(
                                 ParticleTypes.f_123762_,
                                 witness.m_20185_(),
                                 witness.m_20186_() + 1.2,
                                 witness.m_20189_(),
                                 5,
                                 0.2,
                                 0.25,
                                 0.2,
                                 0.01
                              );
                              playBribeCaughtSound(level, witness);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Three accepted items cost 2, 8 and 16. Any other stack returns 0, which onPoliceBribed treats
    * as no bribe.
    */
   private static int getBribeCost(ItemStack stack) {
      if (stack.m_150930_(Items.f_42415_)) {
         return 2;
      } else if (stack.m_150930_(Items.f_42616_)) {
         return 8;
      } else {
         return stack.m_150930_(Items.f_42417_) ? 16 : 0;
      }
   }

   /**
    * An officer counts as hostile if its current target is the player or if any of the betrayal,
    * direct or global target tags holds the player's UUID.
    */
   private static boolean isPoliceHostileTo(MangoGnomePoliceEntity police, ServerPlayer player) {
      if (police.m_5448_() == player) {
         return true;
      } else {
         CompoundTag data = police.getPersistentData();
         if (data.m_128403_("GnomeBetrayalTarget") && data.m_128342_("GnomeBetrayalTarget").equals(player.m_20148_())) {
            return true;
         } else {
            return data.m_128403_("GnomeCrimeDirectTarget") && data.m_128342_("GnomeCrimeDirectTarget").equals(player.m_20148_())
               ? true
               : data.m_128403_("GnomeCrimeGlobalTarget") && data.m_128342_("GnomeCrimeGlobalTarget").equals(player.m_20148_());
         }
      }
   }

   /**
    * True only for a corrupt officer whose GnomeBribedPlayer matches. A bribed but not yet corrupt
    * officer is not an ally, so it still witnesses its briber's crimes.
    */
   private static boolean isCorruptAllyOf(MangoGnomePoliceEntity police, ServerPlayer player) {
      CompoundTag data = police.getPersistentData();
      return data.m_128471_("GnomeCorruptPolice") && data.m_128403_("GnomeBribedPlayer") && data.m_128342_("GnomeBribedPlayer").equals(player.m_20148_());
   }

   /**
    * Removes only tags that point at this player and leaves tags for other players alone. It then
    * clears the current target and last attacker if they are this player.
    */
   private static void clearPoliceHostility(MangoGnomePoliceEntity police, ServerPlayer player) {
      UUID playerId = player.m_20148_();
      CompoundTag data = police.getPersistentData();
      if (data.m_128403_("GnomeCrimeDirectTarget") && data.m_128342_("GnomeCrimeDirectTarget").equals(playerId)) {
         data.m_128473_("GnomeCrimeDirectTarget");
      }

      if (data.m_128403_("GnomeCrimeGlobalTarget") && data.m_128342_("GnomeCrimeGlobalTarget").equals(playerId)) {
         data.m_128473_("GnomeCrimeGlobalTarget");
      }

      if (data.m_128403_("GnomeBetrayalTarget") && data.m_128342_("GnomeBetrayalTarget").equals(playerId)) {
         data.m_128473_("GnomeBetrayalTarget");
      }

      clearTargetIfMatches(police, playerId);
   }

   /**
    * Also resets any active demand. Example: now 1000 plus 600 plus a random 250 from
    * m_188503_(601) schedules the next demand at 1850.
    */
   private static void scheduleNextDemand(ServerLevel level, MangoGnomePoliceEntity police, CompoundTag policeData) {
      long randomDelay = (long)police.m_217043_().m_188503_(601);
      policeData.m_128356_("GnomeNextCrimeDemand", level.m_46467_() + DEMAND_MIN_DELAY_TICKS + randomDelay);
      policeData.m_128473_("GnomeCrimeDemandActive");
      policeData.m_128473_("GnomeCrimeDemandStarted");
      policeData.m_128473_("GnomeCrimeDemandSignalPlayed");
   }

   /**
    * Corrupt officers get a stage from corruption bands: 81-100 is 5, 61-80 is 4, 41-60 is 3,
    * 21-40 is 2 and 1-20 is 1. Non-corrupt officers use their bribe count capped at 4, so stage 5
    * (red) only appears while corrupt. Example: corruption 55 gives stage 3, yellow.
    */
   private static void updateBribeGlow(ServerLevel level, MangoGnomePoliceEntity police, int bribeCount) {
      CompoundTag data = police.getPersistentData();
      int stage;
      if (data.m_128471_("GnomeCorruptPolice")) {
         int corruption = Math.max(0, Math.min(CORRUPTION_MAX, data.m_128451_("GnomeCorruption")));
         if (corruption <= 0) {
            clearBribeGlow(level, police);
            return;
         }

         if (corruption > 80) {
            stage = 5;
         } else if (corruption > 60) {
            stage = 4;
         } else if (corruption > 40) {
            stage = 3;
         } else if (corruption > 20) {
            stage = 2;
         } else {
            stage = 1;
         }
      } else {
         // A non-corrupt officer with no bribes has its glow removed instead of being given a
         // team.
         if (bribeCount <= 0) {
            clearBribeGlow(level, police);
            return;
         }

         stage = Math.min(bribeCount, 4);
      }

      String teamName = "gnome_bribe_" + stage;
      ChatFormatting formatting;
      switch(stage) {
         case 1:
            formatting = ChatFormatting.AQUA;
            break;
         case 2:
            formatting = ChatFormatting.GREEN;
            break;
         case 3:
            formatting = ChatFormatting.YELLOW;
            break;
         case 4:
            formatting = ChatFormatting.GOLD;
            break;
         default:
            formatting = ChatFormatting.RED;
      }

      ChatFormatting color = formatting;
      // Teams are created on first use. The colour and the m_83355_ flag are set again on every
      // call.
      Scoreboard scoreboard = level.m_6188_();
      PlayerTeam team = scoreboard.m_83489_(teamName);
      if (team == null) {
         team = scoreboard.m_83492_(teamName);
      }

      team.m_83351_(color);
      team.m_83355_(true);
      // The scoreboard entry is the officer's m_6302_ string, so the same string is used for both
      // removal and membership.
      String entityName = police.m_6302_();
      PlayerTeam oldTeam = scoreboard.m_83500_(entityName);
      // Leaves an earlier bribe-stage team so the officer is in exactly one bribe team. Teams
      // without the prefix are not removed here.
      if (oldTeam != null && oldTeam.m_5758_().startsWith("gnome_bribe_") && oldTeam != team) {
         scoreboard.m_6519_(entityName, oldTeam);
      }

      if (scoreboard.m_83500_(entityName) != team) {
         scoreboard.m_6546_(entityName, team);
      }

      police.m_146915_(true);
   }

   /**
    * Takes the officer out of its bribe team, if any, and turns the glow flag off. The shared team
    * objects are left on the scoreboard.
    */
   private static void clearBribeGlow(ServerLevel level, MangoGnomePoliceEntity police) {
      Scoreboard scoreboard = level.m_6188_();
      String entityName = police.m_6302_();
      PlayerTeam oldTeam = scoreboard.m_83500_(entityName);
      if (oldTeam != null && oldTeam.m_5758_().startsWith("gnome_bribe_")) {
         scoreboard.m_6519_(entityName, oldTeam);
      }

      police.m_146915_(false);
   }

   /**
    * Returns true when a demand controls this tick, which makes onPoliceTick skip normal policing.
    * It applies only to bribed, non-corrupt officers whose briber is in this level, passes
    * isValidCriminal and has at least 2 stars. Otherwise any active demand state is cleared.
    */
   private static boolean handleBribedPoliceDemand(ServerLevel level, MangoGnomePoliceEntity police, CompoundTag policeData) {
      if (policeData.m_128471_("GnomeCorruptPolice")) {
         return false;
      } else if (policeData.m_128451_("GnomeBribeCount") > 0 && policeData.m_128403_("GnomeBribedPlayer")) {
         ServerPlayer briber = findPlayerInLevel(level, policeData.m_128342_("GnomeBribedPlayer"));
         if (briber != null && isValidCriminal(briber) && getWantedLevel(briber) >= 2) {
            long now = level.m_46467_();
            if (!policeData.m_128471_("GnomeCrimeDemandActive")) {
               long nextDemand = policeData.m_128454_("GnomeNextCrimeDemand");
               // An officer with no schedule yet gets one and waits. A stored 0 means never
               // scheduled.
               if (nextDemand <= 0L) {
                  scheduleNextDemand(level, police, policeData);
                  return false;
               }

               if (now < nextDemand) {
                  return false;
               }

               // 2304 is 48 squared, so a demand only begins while the briber is within
               // DEMAND_START_RANGE.
               if (police.m_20280_(briber) > 2304.0) {
                  return false;
               }

               policeData.m_128379_("GnomeCrimeDemandActive", true);
               policeData.m_128356_("GnomeCrimeDemandStarted", now);
               policeData.m_128473_("GnomeCrimeDemandSignalPlayed");
            }

            long demandStarted = policeData.m_128454_("GnomeCrimeDemandStarted");
            long lastCrime = briber.getPersistentData().m_128454_("GnomeLastRecognizedCrime");
            // The demand is met only by a crime stamped strictly after the start tick. Example: a
            // demand started at 5000 is not met by a crime at 5000 but is met by one at 5001.
            if (lastCrime > demandStarted) {
               level.m_6263_(
                  null, police.m_20185_(), police.m_20186_(), police.m_20189_(), SoundEvents.f_11871_, SoundSource.NEUTRAL, 0.35F, 0.65F
               );
               scheduleNextDemand(level, police, policeData);
               police.m_21573_().m_26573_();
               return true;
            } else {
               // The officer walks to the briber only when it has no other target. If it was
               // targeting the briber, that target is dropped so the walk is not an attack.
               if (police.m_5448_() == null || police.m_5448_() == briber) {
                  if (police.m_5448_() == briber) {
                     police.m_6710_(null);
                  }

                  police.m_21573_().m_5624_(briber, 1.05);
               }

               // Within 8 blocks (64 squared) the officer stares at the briber. The signal sound
               // and particles play once per demand, guarded by the flag.
               if (police.m_20280_(briber) <= 64.0) {
                  police.m_21563_().m_24960_(briber, 60.0F, 60.0F);
                  if (!policeData.m_128471_("GnomeCrimeDemandSignalPlayed")) {
                     policeData.m_128379_("GnomeCrimeDemandSignalPlayed", true);
                     playDemandSignalSound(level, police);
                     level.m_8767_(
                        ParticleTypes.f_123809_,
                        police.m_20185_(),
                        police.m_20186_() + 1.15,
                        police.m_20189_(),
                        5,
                        0.25,
                        0.25,
                        0.25,
                        0.05
                     );
                  }
               }

               // After 900 ticks with no crime, and only within 3 blocks (9 squared), the officer
               // strikes once with m_7327_. It then drops the briber as target and last attacker
               // so the hit does not turn into a fight, and schedules the next demand. Example: a
               // demand from tick 5000 can strike from 5900.
               if (now - demandStarted >= DEMAND_CRIME_WAIT_TICKS && police.m_20280_(briber) <= 9.0) {
                  police.m_21573_().m_26573_();
                  police.m_21563_().m_24960_(briber, 60.0F, 60.0F);
                  police.m_7327_(briber);
                  if (police.m_5448_() == briber) {
                     police.m_6710_(null);
                  }

                  if (police.m_21188_() == briber) {
                     police.m_6703_(null);
                  }

                  playDemandAngrySound(level, police);
                  level.m_8767_(
                     ParticleTypes.f_123762_,
                     police.m_20185_(),
                     police.m_20186_() + 1.25,
                     police.m_20189_(),
                     4,
                     0.18,
                     0.2,
                     0.18,
                     0.01
                  );
                  scheduleNextDemand(level, police, policeData);
                  return true;
               } else {
                  return true;
               }
            }
         } else {
            policeData.m_128473_("GnomeCrimeDemandActive");
            policeData.m_128473_("GnomeCrimeDemandStarted");
            policeData.m_128473_("GnomeCrimeDemandSignalPlayed");
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns true whenever the officer is corrupt, so normal policing never runs for it.
    * Corruption decays first, and if it expires this tick the betrayal logic decides the result.
    * With the owner alive in the level, defending the owner comes before the chosen mode.
    */
   private static boolean handleCorruptPoliceBehavior(ServerLevel level, MangoGnomePoliceEntity police, CompoundTag policeData) {
      if (!policeData.m_128471_("GnomeCorruptPolice")) {
         return false;
      } else if (updateCorruptionDecay(level, police, policeData)) {
         return handleBetrayalBehavior(level, police, policeData);
      } else if (!policeData.m_128403_("GnomeBribedPlayer")) {
         // A corrupt officer with no stored owner idles with its default AI.
         return true;
      } else {
         ServerPlayer owner = findPlayerInLevel(level, policeData.m_128342_("GnomeBribedPlayer"));
         if (owner != null && owner.m_6084_()) {
            clearPoliceHostility(police, owner);
            // Targets the nearest police within 32 blocks that is hostile to the owner and is not
            // itself allied with the owner, and paths to it at speed 1.2.
            MangoGnomePoliceEntity enemy = level.m_6443_(
                  MangoGnomePoliceEntity.class,
                  police.m_20191_().m_82400_(CORRUPT_DEFEND_RANGE),
                  other -> other != police && other.m_6084_() && !other.m_213877_() && !isCorruptAllyOf(other, owner) && isPoliceHostileTo(other, owner)
               )
               .stream()
               .min(Comparator.comparingDouble(police::m_20280_))
               .orElse(null);
            if (enemy != null) {
               police.m_6710_(enemy);
               police.m_21573_().m_5624_(enemy, 1.2);
               return true;
            } else {
               // Once no enemy officer remains, a police target left from the fight is dropped.
               // Player or mob targets are kept.
               if (police.m_5448_() instanceof MangoGnomePoliceEntity) {
                  police.m_6710_(null);
               }

               int mode = policeData.m_128451_("GnomeCorruptMode");
               if (mode == CORRUPT_MODE_WAIT) {
                  police.m_21573_().m_26573_();
                  police.m_21563_().m_24960_(owner, 30.0F, 30.0F);
                  return true;
               } else if (mode == CORRUPT_MODE_WANDER) {
                  return true;
               } else {
                  // Follow mode: beyond 40 blocks (1600 squared) it moves to one block off the
                  // owner on x and z. Beyond 6 blocks (36) it paths to the owner, and closer it
                  // stops.
                  double distanceSqr = police.m_20280_(owner);
                  if (distanceSqr > 1600.0) {
                     police.m_6021_(owner.m_20185_() + 1.0, owner.m_20186_(), owner.m_20189_() + 1.0);
                     police.m_21573_().m_26573_();
                  } else if (distanceSqr > 36.0) {
                     police.m_21573_().m_5624_(owner, 1.15);
                  } else {
                     police.m_21573_().m_26573_();
                  }

                  return true;
               }
            }
         } else {
            // With the owner absent or not alive, only wait mode stops navigation. The officer
            // still returns true, so it never falls back to policing.
            if (policeData.m_128451_("GnomeCorruptMode") == CORRUPT_MODE_WAIT) {
               police.m_21573_().m_26573_();
            }

            return true;
         }
      }
   }

   /**
    * The first call with no timer only seeds it. After that, corruption drops by one each 400
    * ticks and the glow is refreshed so its colour steps down through the bands. Returns true only
    * on the step that reaches 0, after the officer has been expired.
    */
   private static boolean updateCorruptionDecay(ServerLevel level, MangoGnomePoliceEntity police, CompoundTag policeData) {
      long now = level.m_46467_();
      long nextDecay = policeData.m_128454_("GnomeCorruptNextDecay");
      if (nextDecay <= 0L) {
         policeData.m_128356_("GnomeCorruptNextDecay", now + CORRUPTION_DECAY_INTERVAL_TICKS);
         return false;
      } else if (now < nextDecay) {
         return false;
      } else {
         int corruption = Math.max(0, policeData.m_128451_("GnomeCorruption") - 1);
         policeData.m_128405_("GnomeCorruption", corruption);
         policeData.m_128356_("GnomeCorruptNextDecay", now + CORRUPTION_DECAY_INTERVAL_TICKS);
         if (corruption > 0) {
            updateBribeGlow(level, police, policeData.m_128451_("GnomeBribeCount"));
            return false;
         } else {
            expireCorruptPolice(level, police, policeData);
            return true;
         }
      }
   }

   /**
    * Wipes all bribe, corruption and demand state, including the bribe count, so five new bribes
    * are needed to corrupt the officer again. The former owner becomes the betrayal target and, if
    * present and alive, is targeted at once and told.
    */
   private static void expireCorruptPolice(ServerLevel level, MangoGnomePoliceEntity police, CompoundTag policeData) {
      UUID formerOwner = policeData.m_128403_("GnomeBribedPlayer") ? policeData.m_128342_("GnomeBribedPlayer") : null;
      policeData.m_128379_("GnomeCorruptPolice", false);
      policeData.m_128405_("GnomeCorruption", 0);
      policeData.m_128405_("GnomeBribeCount", 0);
      policeData.m_128473_("GnomeCorruptMode");
      policeData.m_128473_("GnomeCorruptNextDecay");
      policeData.m_128473_("GnomeBribeTruceUntil");
      policeData.m_128473_("GnomeNextCrimeDemand");
      policeData.m_128473_("GnomeCrimeDemandActive");
      policeData.m_128473_("GnomeCrimeDemandStarted");
      policeData.m_128473_("GnomeCrimeDemandSignalPlayed");
      clearBribeGlow(level, police);
      police.m_21573_().m_26573_();
      if (formerOwner != null) {
         policeData.m_128362_("GnomeBetrayalTarget", formerOwner);
         policeData.m_128473_("GnomeBribedPlayer");
         ServerPlayer owner = findPlayerInLevel(level, formerOwner);
         if (owner != null && owner.m_6084_()) {
            police.m_6710_(owner);
            police.m_21563_().m_24960_(owner, 60.0F, 60.0F);
            owner.m_5661_(Component.m_237113_("The officer is no longer corrupt and has turned against you.").m_130940_(ChatFormatting.RED), true);
         }
      }

      level.m_8767_(
         ParticleTypes.f_123762_, police.m_20185_(), police.m_20186_() + 1.2, police.m_20189_(), 10, 0.3, 0.4, 0.3, 0.02
      );
      level.m_6263_(null, police.m_20185_(), police.m_20186_(), police.m_20189_(), SoundEvents.f_11668_, SoundSource.HOSTILE, 0.65F, 0.72F);
      level.m_6263_(
         null, police.m_20185_(), police.m_20186_(), police.m_20189_(), (SoundEvent)SoundEvents.f_12209_.get(), SoundSource.HOSTILE, 0.75F, 0.42F
      );
   }

   /**
    * Returns true while the betrayal target is alive in this level, which keeps the officer on it
    * ahead of every other behaviour. If the player is absent, only the current target is dropped
    * and the tag stays. Pursuit then resumes when the player returns, until a bribe clears the
    * tag.
    */
   private static boolean handleBetrayalBehavior(ServerLevel level, MangoGnomePoliceEntity police, CompoundTag policeData) {
      if (!policeData.m_128403_("GnomeBetrayalTarget")) {
         return false;
      } else {
         UUID targetId = policeData.m_128342_("GnomeBetrayalTarget");
         ServerPlayer formerOwner = findPlayerInLevel(level, targetId);
         if (formerOwner != null && formerOwner.m_6084_()) {
            police.m_6710_(formerOwner);
            return true;
         } else {
            clearTargetIfMatches(police, targetId);
            return false;
         }
      }
   }

   /**
    * Example: mode 2 (wait) becomes 0 (follow). The sound's pitch is 1.15, 1.27 and 1.39 for
    * follow, wander and wait.
    */
   private static void cycleCorruptMode(ServerLevel level, MangoGnomePoliceEntity police, ServerPlayer owner) {
      CompoundTag data = police.getPersistentData();
      int mode = data.m_128451_("GnomeCorruptMode");
      int nextMode = (mode + 1) % 3;
      data.m_128405_("GnomeCorruptMode", nextMode);
      if (nextMode == CORRUPT_MODE_FOLLOW) {
         owner.m_5661_(Component.m_237113_("The corrupt officer will follow you.").m_130940_(ChatFormatting.GREEN), true);
      } else if (nextMode == CORRUPT_MODE_WANDER) {
         police.m_21573_().m_26573_();
         owner.m_5661_(Component.m_237113_("The corrupt officer will roam freely.").m_130940_(ChatFormatting.YELLOW), true);
      } else {
         police.m_21573_().m_26573_();
         owner.m_5661_(Component.m_237113_("The corrupt officer will stay here.").m_130940_(ChatFormatting.GRAY), true);
      }

      level.m_6263_(
         null,
         police.m_20185_(),
         police.m_20186_(),
         police.m_20189_(),
         (SoundEvent)SoundEvents.f_12215_.get(),
         SoundSource.NEUTRAL,
         0.45F,
         1.15F + (float)nextMode * 0.12F
      );
   }

   /**
    * Marks the player for 5 ticks so onBoatSpawned can link the boat entity that appears to this
    * use.
    */
   @SubscribeEvent
   public static void onBoatUse(PlayerInteractEvent.RightClickItem event) {
      if (event.getHand() == InteractionHand.MAIN_HAND) {
         if (event.getEntity() instanceof ServerPlayer player) {
            if (event.getItemStack().m_41720_() instanceof BoatItem) {
               player.getPersistentData().m_128356_("GnomeCrimeBoatPendingUntil", player.m_284548_().m_46467_() + 5L);
            }
         }
      }
   }

   /**
    * Only newly created boats are handled. The owner is the nearest player within 8 blocks (64
    * squared) whose boat mark has not expired. The mark is used up, and the boat keeps the owner
    * for 200 ticks. Placing the boat where non-allied police within 12 blocks see it adds one
    * star.
    */
   @SubscribeEvent
   public static void onBoatSpawned(EntityJoinLevelEvent event) {
      if (!event.loadedFromDisk()) {
         if (event.getEntity() instanceof Boat boat) {
            if (event.getLevel() instanceof ServerLevel level) {
               long now = level.m_46467_();
               ServerPlayer owner = level.m_6907_()
                  .stream()
                  .filter(player -> player.getPersistentData().m_128454_("GnomeCrimeBoatPendingUntil") >= now && player.m_20280_(boat) <= 64.0)
                  .min(Comparator.comparingDouble(player -> player.m_20280_(boat)))
                  .orElse(null);
               if (owner == null) {
                  return;
               }

               owner.getPersistentData().m_128473_("GnomeCrimeBoatPendingUntil");
               boat.getPersistentData().m_128362_("GnomeCrimeBoatOwner", owner.m_20148_());
               boat.getPersistentData().m_128356_("GnomeCrimeBoatOwnerExpire", now + BOAT_OWNER_WINDOW_TICKS);
               List<MangoGnomePoliceEntity> witnesses = getPoliceSeeingEntity(level, boat, null, BOAT_WITNESS_RANGE);
               witnesses.removeIf(police -> isCorruptAllyOf(police, owner));
               if (!witnesses.isEmpty()) {
                  addWanted(owner, 1);
               }
            }
         }
      }
   }

   /**
    * A non-player living entity boarding a recently placed boat adds one star to the boat's owner,
    * if police see the boat. The handled flag is set only when this counts, so at most one
    * boarding per boat adds a star.
    */
   @SubscribeEvent
   public static void onEntityMountedBoat(EntityMountEvent event) {
      if (event.isMounting()) {
         if (event.getLevel() instanceof ServerLevel level) {
            if (event.getEntityBeingMounted() instanceof Boat boat) {
               Entity passenger = event.getEntityMounting();
               if (passenger instanceof LivingEntity && !(passenger instanceof Player)) {
                  CompoundTag boatData = boat.getPersistentData();
                  if (boatData.m_128471_("GnomeCrimeBoatMobHandled")) {
                     return;
                  } else if (!boatData.m_128403_("GnomeCrimeBoatOwner")) {
                     return;
                  } else if (level.m_46467_() > boatData.m_128454_("GnomeCrimeBoatOwnerExpire")) {
                     return;
                  } else {
                     ServerPlayer owner = findPlayerInLevel(level, boatData.m_128342_("GnomeCrimeBoatOwner"));
                     if (owner != null && isValidCriminal(owner)) {
                        List<MangoGnomePoliceEntity> witnesses = getPoliceSeeingEntity(level, boat, null, BOAT_WITNESS_RANGE);
                        witnesses.removeIf(police -> isCorruptAllyOf(police, owner));
                        if (witnesses.isEmpty()) {
                           return;
                        }

                        boatData.m_128379_("GnomeCrimeBoatMobHandled", true);
                        addWanted(owner, 1);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Runs at the end of each player tick. The hazard check runs every tick, while detection and
    * decay run every 10 ticks and only while the player has stars.
    */
   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      if (event.phase == TickEvent.Phase.END) {
         if (event.player instanceof ServerPlayer player) {
            processPendingHazard(player);
            if (player.f_19797_ % 10 == 0) {
               int wanted = getWantedLevel(player);
               if (wanted > 0) {
                  ServerLevel level = player.m_284548_();
                  long now = level.m_46467_();
                  // Being detected keeps pushing the first decay 240 ticks ahead, so the level can
                  // only drop while the player stays out of police detection.
                  if (isDetectedByPolice(level, player)) {
                     player.getPersistentData().m_128356_("GnomeCrimeNextDecay", now + HIDE_GRACE_TICKS);
                  } else {
                     long nextDecay = player.getPersistentData().m_128454_("GnomeCrimeNextDecay");
                     // A missing timer, for example after clearWantedTimers, starts a fresh grace
                     // period instead of decaying at once.
                     if (nextDecay <= 0L) {
                        player.getPersistentData().m_128356_("GnomeCrimeNextDecay", now + HIDE_GRACE_TICKS);
                     } else if (now >= nextDecay) {
                        decreaseWanted(player);
                        // The next step waits 160 ticks. At 0 stars no timer is set, since
                        // decreaseWanted has already cleared it.
                        if (getWantedLevel(player) > 0) {
                           player.getPersistentData().m_128356_("GnomeCrimeNextDecay", now + DECAY_INTERVAL_TICKS);
                        }

                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The player counts as detected by any non-allied police within 48 blocks that passes
    * m_142582_. An officer that already targets the player within 24 blocks (576 squared) also
    * counts, even without that check.
    */
   private static boolean isDetectedByPolice(ServerLevel level, ServerPlayer player) {
      AABB area = player.m_20191_().m_82400_(DETECTION_RANGE);
      List<MangoGnomePoliceEntity> policeList = level.m_6443_(
         MangoGnomePoliceEntity.class, area, police -> police.m_6084_() && !police.m_213877_() && !isCorruptAllyOf(police, player)
      );

      for(MangoGnomePoliceEntity police : policeList) {
         if (police.m_142582_(player)) {
            return true;
         }

         if (police.m_5448_() == player && police.m_20280_(player) <= 576.0) {
            return true;
         }
      }

      return false;
   }

   /**
    * Runs each police tick and gives behaviours a fixed priority, each returning once it acts.
    * After the glow refresh, the order is betrayal, corruption, dropping a stale player target,
    * bribe demands, the five-star pursuit, the direct chase, the close four-star check and finally
    * the suspicious look.
    */
   @SubscribeEvent
   public static void onPoliceTick(LivingEvent.LivingTickEvent event) {
      if (event.getEntity() instanceof MangoGnomePoliceEntity police) {
         if (police.m_9236_() instanceof ServerLevel level) {
            CompoundTag policeData = police.getPersistentData();
            // Every 20 ticks the glow is rebuilt for bribed or corrupt officers, so the team
            // colour follows changes in the bribe count and corruption.
            if (police.f_19797_ % 20 == 0) {
               int bribeCount = policeData.m_128451_("GnomeBribeCount");
               if (bribeCount > 0 || policeData.m_128471_("GnomeCorruptPolice")) {
                  updateBribeGlow(level, police, bribeCount);
               }
            }

            if (handleBetrayalBehavior(level, police, policeData)) {
               return;
            }

            if (handleCorruptPoliceBehavior(level, police, policeData)) {
               return;
            }

            clearInvalidCurrentTarget(police);
            if (handleBribedPoliceDemand(level, police, policeData)) {
               return;
            }

            if (policeData.m_128403_("GnomeCrimeGlobalTarget")) {
               UUID targetId = policeData.m_128342_("GnomeCrimeGlobalTarget");
               ServerPlayer target = findPlayerInLevel(level, targetId);
               // A stored global target is followed while the player stays at five stars.
               // Otherwise the tag is dropped and the officer falls through to the later checks.
               if (target != null && isValidCriminal(target) && getWantedLevel(target) >= MAX_WANTED && !isCorruptAllyOf(police, target)) {
                  police.m_6710_(target);
                  handleFiveStarDoors(level, police, target);
                  return;
               }

               policeData.m_128473_("GnomeCrimeGlobalTarget");
               clearTargetIfMatches(police, targetId);
            }

            if (police.f_19797_ % 10 == 0) {
               // Every 10 ticks each officer picks the nearest valid five-star player in the level
               // who is not its ally. No distance or sight limit applies, so five stars draw every
               // officer in the level.
               ServerPlayer fiveStarTarget = level.m_6907_()
                  .stream()
                  .filter(player -> isValidCriminal(player) && getWantedLevel(player) >= MAX_WANTED && !isCorruptAllyOf(police, player))
                  .min(Comparator.comparingDouble(police::m_20280_))
                  .orElse(null);
               if (fiveStarTarget != null) {
                  boolean newlyHostile = !isPoliceHostileTo(police, fiveStarTarget);
                  policeData.m_128362_("GnomeCrimeGlobalTarget", fiveStarTarget.m_20148_());
                  police.m_6710_(fiveStarTarget);
                  if (newlyHostile) {
                     playPoliceAggroSound(police);
                  }

                  handleFiveStarDoors(level, police, fiveStarTarget);
                  return;
               }
            }

            if (policeData.m_128403_("GnomeCrimeDirectTarget")) {
               UUID targetId = policeData.m_128342_("GnomeCrimeDirectTarget");
               ServerPlayer target = findPlayerInLevel(level, targetId);
               // A direct chase lasts as long as the player has any stars, not only while they
               // stay in sight.
               if (target != null && isValidCriminal(target) && getWantedLevel(target) > 0 && !isCorruptAllyOf(police, target)) {
                  police.m_6710_(target);
                  return;
               }

               policeData.m_128473_("GnomeCrimeDirectTarget");
               clearTargetIfMatches(police, targetId);
            }

            long now = level.m_46467_();
            // Four-star players who come within 4 blocks (16 squared) and are in sight are chased
            // on the spot, unless this officer's bribe truce covers them.
            ServerPlayer closeFourStar = level.m_6907_()
               .stream()
               .filter(
                  player -> isValidCriminal(player)
                     && getWantedLevel(player) == 4
                     && !isCorruptAllyOf(police, player)
                     && !isBribeTruceActive(policeData, player, now)
                     && police.m_20280_(player) <= 16.0
                     && police.m_142582_(player)
               )
               .min(Comparator.comparingDouble(police::m_20280_))
               .orElse(null);
            if (closeFourStar != null) {
               policeData.m_128362_("GnomeCrimeDirectTarget", closeFourStar.m_20148_());
               police.m_6710_(closeFourStar);
               playPoliceAggroSound(police);
               return;
            }

            updateSuspiciousLook(level, police);
         }
      }
   }

   /**
    * True only for the officer's current briber and only before the truce end tick.
    */
   private static boolean isBribeTruceActive(CompoundTag policeData, ServerPlayer player, long now) {
      return policeData.m_128403_("GnomeBribedPlayer")
         && policeData.m_128342_("GnomeBribedPlayer").equals(player.m_20148_())
         && now < policeData.m_128454_("GnomeBribeTruceUntil");
   }

   /**
    * For players at 3 or 4 stars within 24 blocks (576 squared) and in sight, the nearest one is
    * watched. A non-player target is dropped and the officer stands still staring. About a third
    * of the time, on ticks that are a multiple of 140, it plays a low sound.
    */
   private static void updateSuspiciousLook(ServerLevel level, MangoGnomePoliceEntity police) {
      ServerPlayer suspect = level.m_6907_()
         .stream()
         .filter(
            player -> isValidCriminal(player)
               && getWantedLevel(player) >= 3
               && getWantedLevel(player) < MAX_WANTED
               && police.m_20280_(player) <= 576.0
               && police.m_142582_(player)
         )
         .min(Comparator.comparingDouble(police::m_20280_))
         .orElse(null);
      if (suspect != null) {
         if (police.m_5448_() != null && !(police.m_5448_() instanceof Player)) {
            police.m_6710_(null);
         }

         police.m_21573_().m_26573_();
         police.m_21563_().m_24960_(suspect, 60.0F, 60.0F);
         if (police.f_19797_ % 140 == 0 && police.m_217043_().m_188501_() < 0.35F) {
            level.m_6263_(
               null,
               police.m_20185_(),
               police.m_20186_(),
               police.m_20189_(),
               (SoundEvent)SoundEvents.f_12215_.get(),
               SoundSource.NEUTRAL,
               0.28F,
               0.62F
            );
         }
      }
   }

   /**
    * Drops a player target who no longer passes isValidCriminal or has 0 stars, and the last
    * attacker too if it is that player. A betrayal target is kept even with 0 stars.
    */
   private static void clearInvalidCurrentTarget(MangoGnomePoliceEntity police) {
      LivingEntity target = police.m_5448_();
      if (target instanceof Player player) {
         CompoundTag data = police.getPersistentData();
         if (data.m_128403_("GnomeBetrayalTarget") && data.m_128342_("GnomeBetrayalTarget").equals(player.m_20148_())) {
            return;
         }

         if (!isValidCriminal(player) || getWantedLevel(player) <= 0) {
            police.m_6710_(null);
            if (police.m_21188_() == player) {
               police.m_6703_(null);
            }
         }
      }

   }

   /**
    * Looks the UUID up in the server's player list and returns null if the player is offline or in
    * another level. Every stored-UUID target therefore pauses while its player is elsewhere.
    */
   private static ServerPlayer findPlayerInLevel(ServerLevel level, UUID playerId) {
      ServerPlayer player = level.m_7654_().m_6846_().m_11259_(playerId);
      return player != null && player.m_284548_() == level ? player : null;
   }

   /**
    * Compares by UUID, so it works with a UUID taken from a tag even when the player entity is no
    * longer loaded.
    */
   private static void clearTargetIfMatches(MangoGnomePoliceEntity police, UUID playerId) {
      LivingEntity target = police.m_5448_();
      if (target != null && target.m_20148_().equals(playerId)) {
         police.m_6710_(null);
      }

      LivingEntity lastAttacker = police.m_21188_();
      if (lastAttacker != null && lastAttacker.m_20148_().equals(playerId)) {
         police.m_6703_(null);
      }

   }

   /**
    * Runs only while the target has five stars. It sets two door-related flags on a
    * GroundPathNavigation, then scans the 3×3 columns around the officer from its feet to two
    * blocks up. Every other door whose f_52727_ property is false gets m_153165_ with true. The
    * first iron door found ends the scan and starts a break counter.
    */
   private static void handleFiveStarDoors(ServerLevel level, MangoGnomePoliceEntity police, ServerPlayer target) {
      if (getWantedLevel(target) >= MAX_WANTED) {
         if (police.m_21573_() instanceof GroundPathNavigation navigation) {
            navigation.m_26477_(true);
            navigation.m_148214_(true);
         }

         BlockPos center = police.m_20183_();
         BlockPos foundIronDoor = null;
         BlockState foundIronState = null;

         for(BlockPos mutablePos : BlockPos.m_121940_(center.m_7918_(-1, 0, -1), center.m_7918_(1, 2, 1))) {
            BlockPos pos = mutablePos.m_7949_();
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() instanceof DoorBlock door) {
               if (state.m_60713_(Blocks.f_50166_)) {
                  foundIronDoor = pos;
                  foundIronState = state;
                  break;
               }

               if (!state.m_61143_(DoorBlock.f_52727_)) {
                  door.m_153165_(police, level, state, pos, true);
               }
            }
         }

         if (foundIronDoor != null && foundIronState != null) {
            // Iron doors are broken after the police have stood at them for a while.
            int breakTicks = police.getPersistentData().m_128451_("GnomeCrimeIronDoorBreak") + 1;
            police.getPersistentData().m_128405_("GnomeCrimeIronDoorBreak", breakTicks);
            // The sound repeats every 10 counted ticks: 10, 20 and 30, then 40 when the door
            // breaks.
            if (breakTicks % 10 == 0) {
               level.m_5594_(null, foundIronDoor, SoundEvents.f_11667_, SoundSource.HOSTILE, 0.8F, 0.9F);
            }

            if (breakTicks >= IRON_DOOR_BREAK_TICKS) {
               // A door is two blocks tall, so the other half is above a LOWER half and below an
               // upper one. That half is destroyed only if it is still the same door block.
               BlockPos otherHalf = foundIronState.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER ? foundIronDoor.m_7494_() : foundIronDoor.m_7495_();
               level.m_46953_(foundIronDoor, false, police);
               if (level.m_8055_(otherHalf).m_60713_(Blocks.f_50166_)) {
                  level.m_46953_(otherHalf, false, police);
               }

               police.getPersistentData().m_128405_("GnomeCrimeIronDoorBreak", 0);
               police.m_21573_().m_5624_(target, 1.2);
            }
         } else {
            // Moving away from iron doors resets the counter, so the 40 ticks must be consecutive.
            police.getPersistentData().m_128405_("GnomeCrimeIronDoorBreak", 0);
         }
      }
   }

   /**
    * Bribed, corrupt or betraying officers are never allowed to despawn. Other officers are held
    * only while some valid five-star player is in the same level.
    */
   @SubscribeEvent
   public static void onPoliceAllowDespawn(MobSpawnEvent.AllowDespawn event) {
      if (event.getEntity() instanceof MangoGnomePoliceEntity police) {
         if (police.m_9236_() instanceof ServerLevel level) {
            CompoundTag data = police.getPersistentData();
            if (data.m_128451_("GnomeBribeCount") <= 0 && !data.m_128471_("GnomeCorruptPolice") && !data.m_128403_("GnomeBetrayalTarget")) {
               boolean hasFiveStarPlayer = level.m_6907_().stream().anyMatch(player -> isValidCriminal(player) && getWantedLevel(player) >= MAX_WANTED);
               if (hasFiveStarPlayer) {
                  event.setResult(Event.Result.DENY);
               }
            } else {
               event.setResult(Event.Result.DENY);
            }
         }
      }
   }

   /**
    * A removal by any path other than removeCriminalEffectInternally, which sets the suppress
    * flag, wipes the whole wanted level.
    */
   @SubscribeEvent
   public static void onCriminalEffectRemoved(MobEffectEvent.Remove event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         if (event.getEffect() == TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get()) {
            if (!player.getPersistentData().m_128471_("GnomeCrimeSuppressEffectClear")) {
               clearWantedFromEffect(player);
            }
         }
      }
   }

   /**
    * The effect running out also ends the wanted level, so five stars with no new crimes last at
    * most 72000 ticks.
    */
   @SubscribeEvent
   public static void onCriminalEffectExpired(MobEffectEvent.Expired event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         MobEffectInstance instance = event.getEffectInstance();
         if (instance != null && instance.m_19544_() == TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get()) {
            clearWantedFromEffect(player);
         }
      }
   }

   /**
    * Respawning after death resets stars, the effect and the player's pending event state.
    * Returning from the End keeps them. Tags on police and boats are left as they are.
    */
   @SubscribeEvent
   public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
      if (!event.isEndConquered()) {
         if (event.getEntity() instanceof ServerPlayer player) {
            clearWantedAndEffect(player);
            PENDING_CONTAINERS.remove(player.m_20148_());
            THEFT_SESSIONS.remove(player.m_20148_());
            PENDING_HAZARDS.remove(player.m_20148_());
            player.getPersistentData().m_128473_("GnomeCrimeDumpWindowEnd");
            player.getPersistentData().m_128473_("GnomeCrimeDumpCount");
            player.getPersistentData().m_128473_("GnomeCrimeBoatPendingUntil");
         }
      }
   }

   /**
    * Only the in-memory maps are cleared. The wanted level and NBT timers stay on the player for
    * the next login.
    */
   @SubscribeEvent
   public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
      UUID playerId = event.getEntity().m_20148_();
      PENDING_CONTAINERS.remove(playerId);
      THEFT_SESSIONS.remove(playerId);
      PENDING_HAZARDS.remove(playerId);
   }

   /**
    * The position of a clicked container, plus the level time after which an open no longer counts
    * as that container.
    */
   private static record PendingContainer(BlockPos pos, long expiresAt) {
   }

   /**
    * Both positions from one hazard click, whether each already held the hazard at click time, and
    * the tick at which to look again.
    */
   private static record PendingHazard(BlockPos primary, BlockPos secondary, int hazardType, boolean primaryWasHazard, boolean secondaryWasHazard, long checkAt) {
   }

   /**
    * The container position for the witness search and the item counts by key taken when it
    * opened.
    */
   private static record TheftSession(BlockPos pos, Map<String, Integer> before) {
   }
}
