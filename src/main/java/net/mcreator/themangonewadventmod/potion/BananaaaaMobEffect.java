/*
 * Drives a scripted slip for players under this effect. It works as a phase machine of SLIP, FLIP,
 * FALL, DOWN, RECOVER and DONE, kept in the player's persistent NBT under banana_ragdoll_ keys.
 * Each m_6742_ call starts or restarts the sequence, locks rotation to the yaw and pitch captured
 * in start, and sets velocity for the current phase. It then advances the phase and its tick
 * counter and sends state through BananaNetwork when the phase changes or every fifth tick.
 * Reaching DONE clears the active flag and queues removal of the effect. syncTo and
 * onStartTracking send a running sequence to players who begin tracking the slipper.
 * isSequenceActive answers from the NBT flags, or only from the effect's presence when the level's
 * f_46443_ is set.
 */
package net.mcreator.themangonewadventmod.potion;

import net.mcreator.themangonewadventmod.network.BananaNetwork;
import net.mcreator.themangonewadventmod.network.BananaStatePacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BananaaaaMobEffect extends MobEffect {
   /**
    * Phase codes are stored as ints in NBT and sent in packets, so their values must stay fixed.
    * FALL has no tick count because it ends on m_20096_.
    */
   public static final int PHASE_SLIP = 0;
   public static final int PHASE_FLIP = 1;
   public static final int PHASE_FALL = 2;
   public static final int PHASE_DOWN = 3;
   public static final int PHASE_RECOVER = 4;
   public static final int PHASE_DONE = 5;
   public static final int SLIP_TICKS = 5;
   public static final int FLIP_TICKS = 10;
   public static final int DOWN_TICKS = 50;
   public static final int RECOVER_TICKS = 8;
   public static final float FLIP_DEGREES = 360.0F;
   public static final float DOWN_DEGREES = 90.0F;
   private static final ResourceLocation SPLAT_SOUND = new ResourceLocation("the_mango_new_advent_mod", "splat");
   private static final String PREFIX = "banana_ragdoll_";
   private static final String ACTIVE_KEY = "banana_ragdoll_active";
   private static final String PHASE_KEY = "banana_ragdoll_phase";
   private static final String PHASE_TICK_KEY = "banana_ragdoll_phase_tick";
   private static final String LAST_DURATION_KEY = "banana_ragdoll_last_duration";
   private static final String DIRECTION_X_KEY = "banana_ragdoll_direction_x";
   private static final String DIRECTION_Z_KEY = "banana_ragdoll_direction_z";
   private static final String YAW_KEY = "banana_ragdoll_yaw";
   private static final String PITCH_KEY = "banana_ragdoll_pitch";
   private static final String SEED_KEY = "banana_ragdoll_seed";
   private static final String IMPACT_KEY = "banana_ragdoll_impact";

   public BananaaaaMobEffect() {
      super(MobEffectCategory.NEUTRAL, -404694);
   }

   public boolean m_6584_(int duration, int amplifier) {
      return true;
   }

   public void m_6742_(LivingEntity entity, int amplifier) {
      // Only ServerPlayer instances run the sequence; any other entity under this effect gets no
      // change to its movement.
      if (entity instanceof ServerPlayer) {
         ServerPlayer player = (ServerPlayer)entity;
         CompoundTag data = player.getPersistentData();
         MobEffectInstance instance = player.m_21124_(this);
         int duration = instance == null ? 0 : instance.m_19557_();
         // An absent key reads as 0. Example: a stored 100 followed by 99 is a normal countdown,
         // but a reapplication to 200 exceeds 100 + 2 and restarts the sequence at SLIP.
         int previousDuration = data.m_128451_("banana_ragdoll_last_duration");
         // A jump in remaining duration means the effect was reapplied, so restart the sequence
         if (!data.m_128471_("banana_ragdoll_active") || duration > previousDuration + 2) {
            start(player, duration);
         }

         // This is stored on every tick, even once DONE, so the next comparison always uses the
         // previous tick's value.
         data.m_128405_("banana_ragdoll_last_duration", duration);
         int phase = data.m_128451_("banana_ragdoll_phase");
         int phaseTick = data.m_128451_("banana_ragdoll_phase_tick");
         if (phase == PHASE_DONE) {
            return;
         }

         float lockedYaw = data.m_128457_("banana_ragdoll_yaw");
         float lockedPitch = data.m_128457_("banana_ragdoll_pitch");
         lockRotation(player, lockedYaw, lockedPitch);
         Vec3 motion = player.m_20184_();
         double directionX = data.m_128459_("banana_ragdoll_direction_x");
         double directionZ = data.m_128459_("banana_ragdoll_direction_z");
         switch(phase) {
         case PHASE_SLIP:
            // Across SLIP ticks 0 to 4 the speed falls through 0.62, 0.535, 0.45, 0.365 and 0.28
            // along the stored unit direction, and vertical motion is kept.
            double speed = Math.max(0.2D, 0.62D - (double)phaseTick * 0.085D);
            player.m_20334_(directionX * speed, motion.f_82480_, directionZ * speed);
            break;
         case PHASE_FLIP:
            if (phaseTick == 0) {
               // The first FLIP tick launches the player 0.43 along the direction and 0.32 up.
               // Later ticks keep vertical motion and scale horizontal motion by 0.975.
               player.m_20334_(directionX * 0.43D, 0.32D, directionZ * 0.43D);
            } else {
               player.m_20334_(motion.f_82479_ * 0.975D, motion.f_82480_, motion.f_82481_ * 0.975D);
            }

            player.f_19789_ = 0.0F;
            break;
         case PHASE_FALL:
            // impact keeps the largest absolute vertical speed seen while falling, starting from
            // the 0.75 set in start.
            float impact = Math.max(data.m_128457_("banana_ragdoll_impact"), (float)Math.abs(motion.f_82480_));
            data.m_128350_("banana_ragdoll_impact", impact);
            // Vertical motion is capped at -0.68 or faster downward, and horizontal motion is
            // damped by 0.9.
            player.m_20334_(motion.f_82479_ * 0.9D, Math.min(motion.f_82480_, -0.68D), motion.f_82481_ * 0.9D);
            player.f_19789_ = 0.0F;
            break;
         case PHASE_DOWN:
         case PHASE_RECOVER:
            // DOWN and RECOVER hold the player still with zero velocity on every tick.
            player.m_20334_(0.0D, 0.0D, 0.0D);
            player.m_6858_(false);
            player.m_5810_();
            player.f_19789_ = 0.0F;
         }

         player.m_6858_(false);
         player.f_19864_ = true;
         int nextPhase = phase;
         // Every transition resets the counter to 0. A landing straight after FLIP gives 5 + 10 +
         // 50 + 8 = 73 calls from start to DONE, and each FALL tick adds one more.
         int nextPhaseTick = phaseTick + 1;
         switch(phase) {
         case PHASE_SLIP:
            if (nextPhaseTick >= SLIP_TICKS) {
               nextPhase = PHASE_FLIP;
               nextPhaseTick = 0;
            }
            break;
         case PHASE_FLIP:
            if (nextPhaseTick >= FLIP_TICKS) {
               // A player who is already on the ground at the end of FLIP skips FALL.
               nextPhase = player.m_20096_() ? PHASE_DOWN : PHASE_FALL;
               nextPhaseTick = 0;
            }
            break;
         case PHASE_FALL:
            if (player.m_20096_()) {
               nextPhase = PHASE_DOWN;
               nextPhaseTick = 0;
            }
            break;
         case PHASE_DOWN:
            if (nextPhaseTick >= DOWN_TICKS) {
               nextPhase = PHASE_RECOVER;
               nextPhaseTick = 0;
            }
            break;
         case PHASE_RECOVER:
            if (nextPhaseTick >= RECOVER_TICKS) {
               nextPhase = PHASE_DONE;
               nextPhaseTick = 0;
            }
         }

         boolean phaseChanged = nextPhase != phase;
         // The splat plays once, when DOWN is entered from FLIP or FALL.
         if (phaseChanged && nextPhase == PHASE_DOWN) {
            playSplat(player);
         }

         data.m_128405_("banana_ragdoll_phase", nextPhase);
         data.m_128405_("banana_ragdoll_phase_tick", nextPhaseTick);
         // A transition always sends, because the new tick is 0. Otherwise state goes out every
         // fifth tick, for example at DOWN ticks 5, 10 and 15.
         if (phaseChanged || nextPhaseTick % 5 == 0) {
            sync(player);
         }

         if (nextPhase == PHASE_DONE) {
            data.m_128379_("banana_ragdoll_active", false);
            // State is sent again after the active flag clears. Removal of the effect is handed to
            // m_20194_().execute and is skipped when that returns null.
            sync(player);
            if (player.m_20194_() != null) {
               player.m_20194_().execute(() -> {
                  player.m_21195_(this);
               });
            }
         }

      }
   }

   private static void start(ServerPlayer player, int duration) {
      CompoundTag data = player.getPersistentData();
      Vec3 look = player.m_20154_();
      double horizontalLength = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
      double directionX;
      double directionZ;
      // Example: a look of (0.3, -0.9, 0.4) has horizontal length 0.5, which gives direction (0.6,
      // 0.8). A nearly vertical look falls back to yaw, where 90 degrees gives (-1, 0).
      if (horizontalLength > 1.0E-4D) {
         directionX = look.f_82479_ / horizontalLength;
         directionZ = look.f_82481_ / horizontalLength;
      } else {
         double yawRadians = Math.toRadians((double)player.m_146908_());
         directionX = -Math.sin(yawRadians);
         directionZ = Math.cos(yawRadians);
      }

      // The seed XORs both halves of the m_20148_ UUID with m_46467_, and the seed is only stored
      // and sent.
      long seed = player.m_20148_().getMostSignificantBits() ^ player.m_20148_().getLeastSignificantBits() ^ player.m_9236_().m_46467_();
      data.m_128379_("banana_ragdoll_active", true);
      data.m_128405_("banana_ragdoll_phase", PHASE_SLIP);
      data.m_128405_("banana_ragdoll_phase_tick", 0);
      data.m_128405_("banana_ragdoll_last_duration", duration);
      data.m_128347_("banana_ragdoll_direction_x", directionX);
      data.m_128347_("banana_ragdoll_direction_z", directionZ);
      data.m_128350_("banana_ragdoll_yaw", player.m_146908_());
      data.m_128350_("banana_ragdoll_pitch", player.m_146909_());
      data.m_128356_("banana_ragdoll_seed", seed);
      // impact is reset to 0.75, the same floor that sync and syncTo apply.
      data.m_128350_("banana_ragdoll_impact", 0.75F);
      sync(player);
   }

   private static void playSplat(ServerPlayer player) {
      SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(SPLAT_SOUND);
      // If the splat sound is not registered, nothing plays.
      if (sound != null) {
         player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
      }
   }

   private static void sync(ServerPlayer player) {
      CompoundTag data = player.getPersistentData();
      // Sends phase, tick, yaw, seed and impact floored at 0.75. Pitch and direction are not sent.
      BananaNetwork.sendState(player, data.m_128451_("banana_ragdoll_phase"), data.m_128451_("banana_ragdoll_phase_tick"), data.m_128457_("banana_ragdoll_yaw"), data.m_128454_("banana_ragdoll_seed"), Math.max(0.75F, data.m_128457_("banana_ragdoll_impact")));
   }

   public static void syncTo(ServerPlayer viewer, ServerPlayer target) {
      CompoundTag data = target.getPersistentData();
      // Sends nothing for an inactive or finished sequence. The packet is keyed by the target's
      // m_20148_ rather than the viewer's.
      if (data.m_128471_("banana_ragdoll_active") && data.m_128451_("banana_ragdoll_phase") != PHASE_DONE) {
         BananaNetwork.sendStateToPlayer(viewer, new BananaStatePacket(target.m_20148_(), data.m_128451_("banana_ragdoll_phase"), data.m_128451_("banana_ragdoll_phase_tick"), data.m_128457_("banana_ragdoll_yaw"), data.m_128454_("banana_ragdoll_seed"), Math.max(0.75F, data.m_128457_("banana_ragdoll_impact"))));
      }
   }

   /**
    * A player who starts seeing a slipping player is sent the slip in progress.
    */
   @SubscribeEvent
   public static void onStartTracking(PlayerEvent.StartTracking event) {
      if (event.getEntity() instanceof ServerPlayer viewer && event.getTarget() instanceof ServerPlayer target) {
         syncTo(viewer, target);
      }
   }

   public static boolean isSequenceActive(Player player) {
      if (player.m_9236_().f_46443_) {
         return hasBananaEffect(player);
      } else {
         CompoundTag data = player.getPersistentData();
         return data.m_128471_("banana_ragdoll_active") && data.m_128451_("banana_ragdoll_phase") != PHASE_DONE;
      }
   }

   public static MobEffectInstance getBananaEffect(LivingEntity entity) {
      // Returns the first instance from m_21220_ whose m_19544_ is a BananaaaaMobEffect, or null
      // if there is none.
      for (MobEffectInstance instance : entity.m_21220_()) {
         if (instance.m_19544_() instanceof BananaaaaMobEffect) {
            return instance;
         }
      }

      return null;
   }

   public static boolean hasBananaEffect(LivingEntity entity) {
      return getBananaEffect(entity) != null;
   }

   private static void lockRotation(Player player, float yaw, float pitch) {
      // Yaw goes to six setters and fields and pitch to two, so each of these values matches the
      // angles captured in start.
      player.m_146922_(yaw);
      player.f_19859_ = yaw;
      player.m_146926_(pitch);
      player.f_19860_ = pitch;
      player.m_5616_(yaw);
      player.f_20886_ = yaw;
      player.f_20883_ = yaw;
      player.f_20884_ = yaw;
   }
}
