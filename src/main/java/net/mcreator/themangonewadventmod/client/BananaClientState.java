/*
 * Tracks, per player UUID, a client-side fall sequence that runs while
 * BananaaaaMobEffect.hasBananaEffect holds. Phases 0 to 5 advance on a tick counter, and phases 3
 * and 4 drive a BananaRagdollPhysics simulation. A state is created either by a sync packet
 * through acceptSync or by tick when the effect is seen with no state. tick must run once per
 * client tick to advance phases and to hold the player's rotation fixed until phase 5. Renderers
 * read the shared static map through get, isActive, getDownAmount and the State accessors, and the
 * map is emptied when there is no level.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.potion.BananaaaaMobEffect;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;

public final class BananaClientState {
   /**
    * Entries live until tick removes them; a phase 5 state is kept while the effect is still
    * active so that the sequence does not restart.
    */
   private static final Map<UUID, State> STATES = new HashMap<>();

   private BananaClientState() {
   }

   public static void acceptSync(UUID playerId, int phase, int phaseTick, float startYaw, long seed, float impact) {
      // A packet for an unknown player creates its state from the packet values, so the effect
      // need not be visible locally yet.
      State state = STATES.computeIfAbsent(playerId, id -> new State(startYaw, seed, impact));
      state.acceptSync(phase, phaseTick, startYaw, seed, impact);
   }

   public static void tick() {
      Minecraft minecraft = Minecraft.m_91087_();
      if (minecraft.f_91073_ == null) {
         STATES.clear();
      } else {
         Set<UUID> seen = new HashSet<>();
         for (var player : minecraft.f_91073_.m_6907_()) {
            UUID playerId = player.m_20148_();
            seen.add(playerId);
            State state = STATES.get(playerId);
            boolean active = BananaaaaMobEffect.hasBananaEffect(player);
            if (state == null && active) {
               // Without a sync, the seed is the XOR of the two UUID halves and impact defaults to
               // 0.9, so a given player always gets the same local ragdoll.
               long seed = playerId.getMostSignificantBits() ^ playerId.getLeastSignificantBits();
               state = new State(player.m_146908_(), seed, 0.9F);
               STATES.put(playerId, state);
            }

            if (state != null) {
               state.tick(player);
               // For phases 0 through 4, rotation is held at the yaw captured at the start,
               // overriding any other rotation for the whole sequence.
               if (state.phase != 5) {
                  lockRotation(player, state.startYaw);
               }

               // Keeping a finished state while the effect lasts stops the null check above from
               // starting a new sequence; it is dropped once the effect ends.
               if (!active && state.phase == 5) {
                  STATES.remove(playerId);
               }
            }
         }

         // Drops states for players who are no longer in the level's player list.
         STATES.keySet().removeIf(id -> !seen.contains(id));
      }
   }

   public static State get(AbstractClientPlayer player) {
      return STATES.get(player.m_20148_());
   }

   public static boolean isActive(AbstractClientPlayer player) {
      State state = get(player);
      return state != null && state.phase != 5;
   }

   public static float getDownAmount(State state, float partialTick) {
      return state == null ? 0.0F : state.getDownAmount(partialTick);
   }

   /**
    * Hermite ease 3t²−2t³ on the input clamped to 0..1: 0.25 gives 0.0625 × 2.5 = 0.15625, 0.5
    * gives 0.5, and 1 or above gives 1.
    */
   public static float smoothStep(float value) {
      float clamped = Mth.m_14036_(value, 0.0F, 1.0F);
      return clamped * clamped * (3.0F - 2.0F * clamped);
   }

   /**
    * Writes the same yaw into every yaw member and zero into both pitch members, so that no
    * rotation member keeps an older value that rendering could blend toward.
    */
   private static void lockRotation(AbstractClientPlayer player, float yRot) {
      player.m_146922_(yRot);
      player.f_19859_ = yRot;
      player.m_146926_(0.0F);
      player.f_19860_ = 0.0F;
      player.m_5616_(yRot);
      player.f_20886_ = yRot;
      player.f_20883_ = yRot;
      player.f_20884_ = yRot;
   }

   /**
    * Phase 0 lasts 5 ticks and phase 1 lasts 10. Phase 2 waits for m_20096_ to be true, phase 3
    * lasts 50 ticks with physics, and phase 4 lasts 8 ticks while the pose eases back. Phase 5 is
    * terminal. phaseTick counts ticks within the current phase.
    */
   public static final class State {
      public int phase = 0;
      public int phaseTick;
      public float startYaw;
      public long seed;
      public float impact;
      private BananaRagdollPhysics physics;

      private State(float startYaw, long seed, float impact) {
         this.startYaw = startYaw;
         this.seed = seed;
         this.impact = impact;
      }

      /**
       * A phase change adopts the packet's phase and tick outright, and entering phase 3 this way
       * always builds fresh physics. Within the same phase, a packet 1 to 10 ticks ahead advances
       * the physics by the gap, and phaseTick is resnapped only when the gap exceeds 2. For
       * example, local 20 against packet 24 runs 4 steps and sets 24, while packet 21 runs one
       * step and leaves 20.
       */
      private void acceptSync(int packetPhase, int packetPhaseTick, float packetStartYaw, long packetSeed, float packetImpact) {
         this.startYaw = packetStartYaw;
         this.seed = packetSeed;
         this.impact = packetImpact;
         if (packetPhase != this.phase) {
            this.phase = packetPhase;
            this.phaseTick = packetPhaseTick;
            if (this.phase == 3) {
               this.physics = new BananaRagdollPhysics(this.seed, this.impact);
            }

            if (this.phase == 5) {
               this.physics = null;
            }
         } else {
            int delta = packetPhaseTick - this.phaseTick;
            if (delta > 0 && delta <= 10 && this.physics != null && (this.phase == 3 || this.phase == 4)) {
               for (int i = 0; i < delta; i++) {
                  this.physics.tick();
               }
            }

            if (Math.abs(delta) > 2) {
               this.phaseTick = packetPhaseTick;
            }
         }
      }

      /**
       * Physics steps before phaseTick increments, and setPhase resets phaseTick to 0, so each
       * phase's threshold counts from its own first tick. Phase 5 freezes everything.
       */
      private void tick(AbstractClientPlayer player) {
         if (this.phase != 5) {
            if (this.physics != null && (this.phase == 3 || this.phase == 4)) {
               this.physics.tick();
            }

            this.phaseTick++;
            switch (this.phase) {
               case 0:
                  if (this.phaseTick >= 5) {
                     this.setPhase(1);
                  }
                  break;
               case 1:
                  if (this.phaseTick >= 10) {
                     // If m_20096_ is already true when the flip ends, phase 2 is skipped.
                     this.setPhase(player.m_20096_() ? 3 : 2);
                  }
                  break;
               case 2:
                  if (player.m_20096_()) {
                     this.setPhase(3);
                  }
                  break;
               case 3:
                  if (this.phaseTick >= 50) {
                     this.setPhase(4);
                  }
                  break;
               case 4:
                  if (this.phaseTick >= 8) {
                     this.setPhase(5);
                  }
            }
         }
      }

      private void setPhase(int newPhase) {
         this.phase = newPhase;
         this.phaseTick = 0;
         // Builds physics only if none exists, so a simulation already running is kept rather than
         // restarted.
         if (this.phase == 3 && this.physics == null) {
            this.physics = new BananaRagdollPhysics(this.seed, this.impact);
         }

         if (this.phase == 5) {
            this.physics = null;
         }
      }

      public float getFlipProgress(float partialTick) {
         if (this.phase != 1) {
            return 0.0F;
         } else {
            // For example, phaseTick 5 with partialTick 0.5 gives t = 0.55. Progress reaches 1 at
            // phaseTick 10, when tick moves on to phase 2 or 3.
            float t = (this.phaseTick + partialTick) / 10.0F;
            return smoothStep(t);
         }
      }

      /**
       * Rises from 0 to 1 over the first 3 ticks of phase 3 and then holds at 1. It falls back to
       * 0 over the 8 ticks of phase 4; for example, phaseTick 4 there gives 1 − smoothStep(0.5) =
       * 0.5.
       */
      public float getDownAmount(float partialTick) {
         if (this.phase == 3) {
            return smoothStep((this.phaseTick + partialTick) / 3.0F);
         } else if (this.phase == 4) {
            return 1.0F - smoothStep((this.phaseTick + partialTick) / 8.0F);
         } else {
            return 0.0F;
         }
      }

      /**
       * Null until phase 3 builds the simulation, and null again from phase 5 onward.
       */
      public BananaRagdollPhysics.Pose getPhysicsPose(float partialTick) {
         return this.physics == null ? null : this.physics.getPose(partialTick);
      }
   }
}
