/*
 * Produces gun recoil in two forms. The trigger is a projectile newly created in a level where
 * m_5776_() is false, whose m_19749_() is a ServerPlayer holding a stack tagged
 * the_mango_new_advent_mod:guns. That player is sent a RecoilPacket of strength 1 on a dedicated
 * channel and is given a capped horizontal push by applyPhysicalRecoil. On the receiving client,
 * handle queues the shot in ClientState, and the START phase of each render tick runs a damped
 * spring that turns queued shots into pitch and yaw offsets on the LocalPlayer.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GunAutoScreenRecoil {
   private static final TagKey<Item> GUNS;
   private static final String PROTOCOL = "1";
   private static final SimpleChannel CHANNEL;
   /**
    * Each shot pushes by at most PHYSICAL_RECOIL_PER_SHOT, and all shots in one tick share
    * MAX_PHYSICAL_RECOIL_PER_TICK, so with no multiplier two shots (0.018 + 0.018) use up the tick
    * and a third returns early. The 0.55 factor (m_6047_() true) and the 1.15 factor (m_20096_()
    * false) are applied after the cap, so two airborne shots total 0.0207 + 0.0176 ≈ 0.038.
    */
   private static final double PHYSICAL_RECOIL_PER_SHOT = 0.018D;
   private static final double MAX_PHYSICAL_RECOIL_PER_TICK = 0.036D;
   /**
    * Keyed by the UUID from m_20148_(). An entry is created on the player's first gun shot and
    * reused afterwards.
    */
   private static final Map<UUID, GunAutoScreenRecoil.PhysicalRecoilState> PHYSICAL_RECOIL;
   private static int packetId;

   private GunAutoScreenRecoil() {
   }

   @SubscribeEvent
   public static void onProjectileSpawn(EntityJoinLevelEvent event) {
      // The early returns leave only projectiles created during play in a level where m_5776_() is
      // false. Entities loaded back from disk are skipped.
      if (event.getLevel().m_5776_()) {
         return;
      } else if (event.loadedFromDisk()) {
         return;
      } else if (event.getEntity() instanceof Projectile projectile) {
            if (projectile.m_19749_() instanceof ServerPlayer shooter) {
            ItemStack gun = getHeldGun(shooter);
            if (gun.m_41619_()) {
               return;
            } else {
               // Screen recoil is sent first, then the push. A player with no gun in either hand
               // gets neither.
               CHANNEL.send(PacketDistributor.PLAYER.with(() -> shooter), new GunAutoScreenRecoil.RecoilPacket(1.0F));
               applyPhysicalRecoil(shooter);
            }
         }
      }
   }

   /**
    * Shots are grouped by the player's f_19797_ counter, and a new value resets appliedThisTick.
    * tick starts at Integer.MIN_VALUE, so the first shot resets the bucket too.
    */
   private static void applyPhysicalRecoil(ServerPlayer shooter) {
      UUID id = shooter.m_20148_();
      GunAutoScreenRecoil.PhysicalRecoilState state = PHYSICAL_RECOIL.computeIfAbsent(id, (key) -> {
         return new GunAutoScreenRecoil.PhysicalRecoilState();
      });
      int currentTick = shooter.f_19797_;
      if (state.tick != currentTick) {
         state.tick = currentTick;
         state.appliedThisTick = 0.0D;
      }

      double remaining = MAX_PHYSICAL_RECOIL_PER_TICK - state.appliedThisTick;
      if (remaining <= 0.0D) {
         return;
      } else {
         double strength = Math.min(PHYSICAL_RECOIL_PER_SHOT, remaining);
         if (shooter.m_6047_()) {
            strength *= 0.55D;
         }

         if (!shooter.m_20096_()) {
            strength *= 1.15D;
         }

         Vec3 look = shooter.m_20154_();
         Vec3 horizontal = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
         double horizontalLength = horizontal.m_82553_();
         // A look vector with almost no horizontal part (length under 0.0001) gives no push and
         // adds nothing to the tick's total.
         if (horizontalLength < 1.0E-4D) {
            return;
         } else {
            // Normalising and then scaling by -strength pushes by exactly strength, opposite the
            // horizontal look. For example, look (0.3, 0.8, 0.4) has horizontal length 0.5 and
            // unit (0.6, 0, 0.8); at strength 0.018 it adds (-0.0108, 0, -0.0144) to m_20184_()
            // and leaves the vertical part alone.
            horizontal = horizontal.m_82490_(1.0D / horizontalLength);
            Vec3 movement = shooter.m_20184_();
            Vec3 recoil = horizontal.m_82490_(-strength);
            shooter.m_20334_(movement.f_82479_ + recoil.f_82479_, movement.f_82480_, movement.f_82481_ + recoil.f_82481_);
            shooter.f_19864_ = true;
            state.appliedThisTick += strength;
         }
      }
   }

   /**
    * The m_21205_ stack wins when both stacks match. If neither matches, ItemStack.f_41583_ is
    * returned, and the caller tests it with m_41619_().
    */
   private static ItemStack getHeldGun(LivingEntity entity) {
      ItemStack main = entity.m_21205_();
      if (main.m_204117_(GUNS)) {
         return main;
      } else {
         ItemStack off = entity.m_21206_();
         return off.m_204117_(GUNS) ? off : ItemStack.f_41583_;
      }
   }

    static {
        GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));
        // Each side accepts the channel only when the other reports the version string "1".
        CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "auto_screen_recoil"), () -> "1", (v) -> {
            return "1".equals(v);
        }, (v) -> {
            return "1".equals(v);
        });
        PHYSICAL_RECOIL = new HashMap<UUID, PhysicalRecoilState>();
    }

   @Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
   public static final class ModEvents {
      private ModEvents() {
      }

      @SubscribeEvent
      public static void onCommonSetup(FMLCommonSetupEvent event) {
         // enqueueWork defers the registration until after parallel setup. The encode, decode and
         // handle methods carry only the float strength.
         event.enqueueWork(() -> {
            GunAutoScreenRecoil.CHANNEL.registerMessage(GunAutoScreenRecoil.packetId++, GunAutoScreenRecoil.RecoilPacket.class, GunAutoScreenRecoil.RecoilPacket::encode, GunAutoScreenRecoil.RecoilPacket::decode, GunAutoScreenRecoil.RecoilPacket::handle);
         });
      }
   }

   private static final class PhysicalRecoilState {
      private int tick = Integer.MIN_VALUE;
      private double appliedThisTick = 0.0D;

      private PhysicalRecoilState() {
      }
   }

   public static final class RecoilPacket {
      private final float strength;

      public RecoilPacket(float strength) {
         this.strength = strength;
      }

      public static void encode(GunAutoScreenRecoil.RecoilPacket message, FriendlyByteBuf buffer) {
         buffer.writeFloat(message.strength);
      }

      public static GunAutoScreenRecoil.RecoilPacket decode(FriendlyByteBuf buffer) {
         return new GunAutoScreenRecoil.RecoilPacket(buffer.readFloat());
      }

      /**
       * addShot runs from the context's work queue and only where DistExecutor reports
       * Dist.CLIENT. The packet is marked handled right away in every case.
       */
      public static void handle(GunAutoScreenRecoil.RecoilPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
         NetworkEvent.Context context = contextSupplier.get();
         context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> {
               return () -> {
                  GunAutoScreenRecoil.ClientState.addShot(message.strength);
               };
            });
         });
         context.setPacketHandled(true);
      }
   }

   @Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = {Dist.CLIENT}, bus = Mod.EventBusSubscriber.Bus.FORGE)
   public static final class ClientEvents {
      private ClientEvents() {
      }

      @SubscribeEvent
      public static void onRenderTick(TickEvent.RenderTickEvent event) {
         // Running on the START phase of each render tick means once per frame, not once per game
         // tick, which is why update measures real time with nanoTime.
         if (event.phase == TickEvent.Phase.START) {
            GunAutoScreenRecoil.ClientState.update();
         }
      }
   }

   /**
    * Each frame integrates offset and velocity as a damped spring, with acceleration = -offset ×
    * SPRING - velocity × DAMPING. The IMPULSE constants scale how much velocity a shot adds, and
    * the MAX constants are the bounds passed to m_14036_.
    */
   private static final class ClientState {
      private static final float PITCH_SPRING = 85.0F;
      private static final float PITCH_DAMPING = 14.0F;
      private static final float YAW_SPRING = 105.0F;
      private static final float YAW_DAMPING = 17.0F;
      private static final float PITCH_IMPULSE = 90.0F;
      private static final float YAW_IMPULSE = 13.0F;
      private static final float MAX_PITCH = 8.0F;
      private static final float MAX_YAW = 1.75F;
      private static final float MAX_PITCH_VELOCITY = 180.0F;
      private static final float MAX_YAW_VELOCITY = 45.0F;
      /**
       * -1 marks that there is no previous frame, so the first frame uses 1/60 s.
       */
      private static long lastUpdateNanos = -1L;
      private static float pendingStrength = 0.0F;
      private static int pendingShots = 0;
      private static float recoilPitch = 0.0F;
      private static float recoilPitchVelocity = 0.0F;
      private static float recoilYaw = 0.0F;
      private static float recoilYawVelocity = 0.0F;
      /**
       * Holds how much of the current offset has already been written into the player's rotation.
       * Each frame writes only the difference, so the player's own turning between frames is kept
       * and the camera drifts back as the spring settles.
       */
      private static float appliedPitch = 0.0F;
      private static float appliedYaw = 0.0F;
      private static float horizontalBias = 0.0F;

      private ClientState() {
      }

      /**
       * Strengths of zero or less are ignored. The running totals go through m_14036_ with bounds
       * 0 to 12 and 0 to 16.
       */
      private static void addShot(float strength) {
         if (strength <= 0.0F) {
            return;
         } else {
            pendingStrength += strength;
            ++pendingShots;
            pendingStrength = Mth.m_14036_(pendingStrength, 0.0F, 12.0F);
            pendingShots = Mth.m_14045_(pendingShots, 0, 16);
         }
      }

      private static void update() {
         Minecraft mc = Minecraft.m_91087_();
         LocalPlayer player = mc.f_91074_;
         if (player == null) {
            // With no LocalPlayer in f_91074_, all state resets, so an old offset is not carried
            // over to a later player.
            reset();
         } else if (mc.m_91104_()) {
            // While m_91104_() is true only the timestamp advances, so the next frame gets a
            // normal dt and queued shots wait.
            lastUpdateNanos = System.nanoTime();
         } else {
            long now = System.nanoTime();
            float dt;
            if (lastUpdateNanos < 0L) {
               dt = 0.016666668F;
            } else {
               dt = (now - lastUpdateNanos) / 1.0E9F;
            }

            lastUpdateNanos = now;
            // dt goes through m_14036_ with bounds 0.001 and 0.033, which keeps each integration
            // step small after a long frame.
            dt = Mth.m_14036_(dt, 0.001F, 0.033F);
            consumePendingShots();
            // Velocity is updated first, and the new velocity then moves the offset. Example:
            // pitch 2, velocity 0 and dt 0.01 give velocity -170 × 0.01 = -1.7 and pitch 2 - 0.017
            // = 1.983.
            recoilPitchVelocity += (-recoilPitch * PITCH_SPRING - recoilPitchVelocity * PITCH_DAMPING) * dt;
            recoilPitch += recoilPitchVelocity * dt;
            recoilYawVelocity += (-recoilYaw * YAW_SPRING - recoilYawVelocity * YAW_DAMPING) * dt;
            recoilYaw += recoilYawVelocity * dt;
            recoilPitch = Mth.m_14036_(recoilPitch, -0.5F, MAX_PITCH);
            recoilYaw = Mth.m_14036_(recoilYaw, -MAX_YAW, MAX_YAW);
            recoilPitchVelocity = Mth.m_14036_(recoilPitchVelocity, -MAX_PITCH_VELOCITY, MAX_PITCH_VELOCITY);
            recoilYawVelocity = Mth.m_14036_(recoilYawVelocity, -MAX_YAW_VELOCITY, MAX_YAW_VELOCITY);
            float deltaPitch = recoilPitch - appliedPitch;
            float deltaYaw = recoilYaw - appliedYaw;
            // Pitch is written opposite to deltaPitch, so a positive recoilPitch lowers
            // m_146909_(). f_19860_ moves by the change actually made, so when the -90/90 bounds
            // cut the step, both values shift by the same smaller amount.
            if (Math.abs(deltaPitch) > 1.0E-6F) {
               float oldPitch = player.m_146909_();
               float newPitch = Mth.m_14036_(oldPitch - deltaPitch, -90.0F, 90.0F);
               float actualDelta = newPitch - oldPitch;
               player.m_146926_(newPitch);
               player.f_19860_ = Mth.m_14036_(player.f_19860_ + actualDelta, -90.0F, 90.0F);
            }

            if (Math.abs(deltaYaw) > 1.0E-6F) {
               player.m_146922_(player.m_146908_() + deltaYaw);
               player.f_19859_ += deltaYaw;
            }

            appliedPitch = recoilPitch;
            appliedYaw = recoilYaw;
            // With nothing queued and both offset and velocity tiny, each axis snaps to zero
            // independently, so float residue is no longer integrated.
            if (pendingShots == 0 && Math.abs(recoilPitch) < 1.0E-4F && Math.abs(recoilPitchVelocity) < 0.002F) {
               recoilPitch = 0.0F;
               recoilPitchVelocity = 0.0F;
               appliedPitch = 0.0F;
            }

            if (pendingShots == 0 && Math.abs(recoilYaw) < 1.0E-4F && Math.abs(recoilYawVelocity) < 0.002F) {
               recoilYaw = 0.0F;
               recoilYawVelocity = 0.0F;
               appliedYaw = 0.0F;
            }

         }
      }

      /**
       * All shots since the last frame become one impulse equal to the average strength × (1 +
       * 0.55 × ln(shots)). Example: 3 shots of 1.0 give 1 + 0.55 × ln 3 ≈ 1.604, which adds about
       * 144 to pitch velocity.
       */
      private static void consumePendingShots() {
         if (pendingShots > 0) {
            if (pendingStrength <= 0.0F) {
               return;
            }

            float averageStrength = pendingStrength / pendingShots;
            float burstMultiplier = 1.0F + (float)Math.log1p(Math.max(0, pendingShots - 1)) * 0.55F;
            float impulse = averageStrength * burstMultiplier;
            // horizontalBias is recomputed with m_14179_ from 0.28, its old value and a fresh
            // random value in [-1, 1). The result sets the sign and size of the yaw kick.
            float randomDirection = ThreadLocalRandom.current().nextFloat() * 2.0F - 1.0F;
            horizontalBias = Mth.m_14179_(0.28F, horizontalBias, randomDirection);
            recoilPitchVelocity += PITCH_IMPULSE * impulse;
            recoilYawVelocity += horizontalBias * YAW_IMPULSE * impulse;
            recoilPitchVelocity = Mth.m_14036_(recoilPitchVelocity, -MAX_PITCH_VELOCITY, MAX_PITCH_VELOCITY);
            recoilYawVelocity = Mth.m_14036_(recoilYawVelocity, -MAX_YAW_VELOCITY, MAX_YAW_VELOCITY);
            pendingStrength = 0.0F;
            pendingShots = 0;
         }
      }

      private static void reset() {
         lastUpdateNanos = -1L;
         pendingStrength = 0.0F;
         pendingShots = 0;
         recoilPitch = 0.0F;
         recoilPitchVelocity = 0.0F;
         recoilYaw = 0.0F;
         recoilYawVelocity = 0.0F;
         appliedPitch = 0.0F;
         appliedYaw = 0.0F;
         horizontalBias = 0.0F;
      }
   }
}
