/*
 * Simulates a falling ragdoll pose for four limbs plus body and head, seeded so that equal seed
 * and impact give equal motion. Each limb tip is a Verlet particle held at a fixed distance from
 * its root and stopped by a floor plane, with gravity along +z. Body and head tilt are separate
 * damped springs. tick advances one game tick, and getPose blends the last two ticks by
 * partialTick and turns each root-to-tip vector into two clamped rotation angles.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public final class BananaRagdollPhysics {
   /**
    * Root points in model units. Tips start length units along +y from these, so a limb at rest
    * points straight along +y and getPose gives it zero angles.
    */
   private static final Vec3 RIGHT_ARM_ROOT = new Vec3(-5.0, 2.0, 0.0);
   private static final Vec3 LEFT_ARM_ROOT = new Vec3(5.0, 2.0, 0.0);
   private static final Vec3 RIGHT_LEG_ROOT = new Vec3(-1.9, 12.0, 0.0);
   private static final Vec3 LEFT_LEG_ROOT = new Vec3(1.9, 12.0, 0.0);
   private static final double ARM_LENGTH = 10.0;
   private static final double LEG_LENGTH = 10.0;
   /**
    * Tips may not pass this plane along +z; gravity of 0.34 per tick pushes them toward it.
    */
   private static final double FLOOR_Z = 4.8;
   private static final Vec3 GRAVITY = new Vec3(0.0, 0.0, 0.34);
   private final BananaRagdollPhysics.Particle rightArm;
   private final BananaRagdollPhysics.Particle leftArm;
   private final BananaRagdollPhysics.Particle rightLeg;
   private final BananaRagdollPhysics.Particle leftLeg;
   /**
    * Each tilt keeps a previous copy for render blending and a velocity for its spring, in the
    * same radian units as the limb angles in Pose.
    */
   private float bodyPitch;
   private float previousBodyPitch;
   private float bodyPitchVelocity;
   private float bodyRoll;
   private float previousBodyRoll;
   private float bodyRollVelocity;
   private float headPitch;
   private float previousHeadPitch;
   private float headPitchVelocity;
   private float headRoll;
   private float previousHeadRoll;
   private float headRollVelocity;
   private int age;

   /**
    * Draws from the seeded random in a fixed order, so reordering these lines changes the motion
    * for every seed. impact is clamped to 0.75..2.2 and scales every impulse and spin rate, except
    * the 0.1 base of head pitch, which always starts positive. The client default of 0.9 passes
    * through unchanged.
    */
   public BananaRagdollPhysics(long seed, float impact) {
      RandomSource random = RandomSource.m_216335_(seed);
      float scale = Mth.m_14036_(impact, 0.75F, 2.2F);
      this.rightArm = createParticle(RIGHT_ARM_ROOT, ARM_LENGTH, new Vec3(-0.5 - random.m_188500_() * 0.35, (random.m_188500_() - 0.5) * 0.55, 0.25 + random.m_188500_() * 0.25).m_82490_(scale));
      this.leftArm = createParticle(LEFT_ARM_ROOT, ARM_LENGTH, new Vec3(0.5 + random.m_188500_() * 0.35, (random.m_188500_() - 0.5) * 0.55, 0.25 + random.m_188500_() * 0.25).m_82490_(scale));
      this.rightLeg = createParticle(RIGHT_LEG_ROOT, LEG_LENGTH, new Vec3(-0.18 - random.m_188500_() * 0.2, (random.m_188500_() - 0.5) * 0.3, 0.18 + random.m_188500_() * 0.18).m_82490_(scale));
      this.leftLeg = createParticle(LEFT_LEG_ROOT, LEG_LENGTH, new Vec3(0.18 + random.m_188500_() * 0.2, (random.m_188500_() - 0.5) * 0.3, 0.18 + random.m_188500_() * 0.18).m_82490_(scale));
      this.bodyPitchVelocity = (random.m_188501_() - 0.5F) * 0.12F * scale;
      this.bodyRollVelocity = (random.m_188501_() - 0.5F) * 0.16F * scale;
      this.headPitchVelocity = 0.1F + random.m_188501_() * 0.1F * scale;
      this.headRollVelocity = (random.m_188501_() - 0.5F) * 0.2F * scale;
   }

   private static BananaRagdollPhysics.Particle createParticle(Vec3 root, double length, Vec3 impulse) {
      // previous sits behind the start point by the impulse, so the first step moves the tip by
      // impulse × 0.915 plus gravity.
      Vec3 position = root.m_82520_(0.0, length, 0.0);
      Vec3 previous = position.m_82546_(impulse);
      return new BananaRagdollPhysics.Particle(position, previous);
   }

   /**
    * Limbs move freely first. Four passes then alternate the length constraint and the floor so
    * that both roughly hold, since one pass of either can undo the other.
    */
   public void tick() {
      this.age++;
      this.rightArm.step(GRAVITY);
      this.leftArm.step(GRAVITY);
      this.rightLeg.step(GRAVITY);
      this.leftLeg.step(GRAVITY);

      for (int i = 0; i < 4; i++) {
         this.rightArm.constrain(RIGHT_ARM_ROOT, ARM_LENGTH);
         this.leftArm.constrain(LEFT_ARM_ROOT, ARM_LENGTH);
         this.rightLeg.constrain(RIGHT_LEG_ROOT, LEG_LENGTH);
         this.leftLeg.constrain(LEFT_LEG_ROOT, LEG_LENGTH);
         this.rightArm.collideFloor(FLOOR_Z);
         this.leftArm.collideFloor(FLOOR_Z);
         this.rightLeg.collideFloor(FLOOR_Z);
         this.leftLeg.collideFloor(FLOOR_Z);
      }

      // Previous values are saved before the spring update so getPose can blend across this tick.
      this.previousBodyPitch = this.bodyPitch;
      this.previousBodyRoll = this.bodyRoll;
      this.previousHeadPitch = this.headPitch;
      this.previousHeadRoll = this.headRoll;
      // Each tilt is a damped spring: velocity gains −angle × stiffness, with head pitch pulled
      // toward 0.16 instead of 0, is damped, and is then added. For example, body pitch 0.1 at
      // rest gives velocity −0.0085 × 0.8 = −0.0068 and a new pitch of 0.0932.
      this.bodyPitchVelocity += -this.bodyPitch * 0.085F;
      this.bodyRollVelocity += -this.bodyRoll * 0.08F;
      this.headPitchVelocity += (0.16F - this.headPitch) * 0.075F;
      this.headRollVelocity += -this.headRoll * 0.07F;
      this.bodyPitchVelocity *= 0.8F;
      this.bodyRollVelocity *= 0.79F;
      this.headPitchVelocity *= 0.78F;
      this.headRollVelocity *= 0.77F;
      this.bodyPitch += this.bodyPitchVelocity;
      this.bodyRoll += this.bodyRollVelocity;
      this.headPitch += this.headPitchVelocity;
      this.headRoll += this.headRollVelocity;
      // A clamped angle keeps its velocity, which the spring pulls back on the following ticks.
      this.bodyPitch = Mth.m_14036_(this.bodyPitch, -0.18F, 0.18F);
      this.bodyRoll = Mth.m_14036_(this.bodyRoll, -0.28F, 0.28F);
      this.headPitch = Mth.m_14036_(this.headPitch, -0.35F, 0.55F);
      this.headRoll = Mth.m_14036_(this.headRoll, -0.45F, 0.45F);
   }

   /**
    * Uses renderPrevious rather than previous, so the blend spans exactly the last step's motion.
    * Limb angles are clamped here, while head and body blend two values that tick already clamped.
    */
   public BananaRagdollPhysics.Pose getPose(float partialTick) {
      Vec3 rightArmDirection = this.rightArm.interpolated(partialTick).m_82546_(RIGHT_ARM_ROOT);
      Vec3 leftArmDirection = this.leftArm.interpolated(partialTick).m_82546_(LEFT_ARM_ROOT);
      Vec3 rightLegDirection = this.rightLeg.interpolated(partialTick).m_82546_(RIGHT_LEG_ROOT);
      Vec3 leftLegDirection = this.leftLeg.interpolated(partialTick).m_82546_(LEFT_LEG_ROOT);
      BananaRagdollPhysics.Angles rightArmAngles = anglesFromDownVector(rightArmDirection);
      BananaRagdollPhysics.Angles leftArmAngles = anglesFromDownVector(leftArmDirection);
      BananaRagdollPhysics.Angles rightLegAngles = anglesFromDownVector(rightLegDirection);
      BananaRagdollPhysics.Angles leftLegAngles = anglesFromDownVector(leftLegDirection);
      float bodyXRot = Mth.m_14179_(partialTick, this.previousBodyPitch, this.bodyPitch);
      float bodyZRot = Mth.m_14179_(partialTick, this.previousBodyRoll, this.bodyRoll);
      float headXRot = Mth.m_14179_(partialTick, this.previousHeadPitch, this.headPitch);
      float headZRot = Mth.m_14179_(partialTick, this.previousHeadRoll, this.headRoll);
      return new BananaRagdollPhysics.Pose(
         Mth.m_14036_(rightArmAngles.x, -1.2F, 1.25F),
         Mth.m_14036_(rightArmAngles.z, -1.45F, 1.45F),
         Mth.m_14036_(leftArmAngles.x, -1.2F, 1.25F),
         Mth.m_14036_(leftArmAngles.z, -1.45F, 1.45F),
         Mth.m_14036_(rightLegAngles.x, -0.95F, 1.05F),
         Mth.m_14036_(rightLegAngles.z, -0.68F, 0.68F),
         Mth.m_14036_(leftLegAngles.x, -0.95F, 1.05F),
         Mth.m_14036_(leftLegAngles.z, -0.68F, 0.68F),
         headXRot,
         headZRot,
         bodyXRot,
         bodyZRot
      );
   }

   /**
    * Returns x = asin of the z component, the tilt toward the floor, and z = atan2(−x, y), the
    * sideways swing. A vector straight along +y gives (0, 0); one straight along +z gives x ≈
    * 1.571, which getPose clamps to 1.25 for arms and 1.05 for legs.
    */
   private static BananaRagdollPhysics.Angles anglesFromDownVector(Vec3 vector) {
      Vec3 normalized = vector.m_82541_();
      float x = (float)Math.asin(Mth.m_14008_(normalized.f_82481_, -1.0, 1.0));
      float z = (float)Math.atan2(-normalized.f_82479_, normalized.f_82480_);
      return new BananaRagdollPhysics.Angles(x, z);
   }

   private static final class Angles {
      private final float x;
      private final float z;

      private Angles(float x, float z) {
         this.x = x;
         this.z = z;
      }
   }

   /**
    * previous drives the Verlet velocity, while renderPrevious serves only interpolation and
    * changes only in step, never in the constraint or floor passes.
    */
   private static final class Particle {
      private Vec3 position;
      private Vec3 previous;
      private Vec3 renderPrevious;

      private Particle(Vec3 position, Vec3 previous) {
         this.position = position;
         this.previous = previous;
         this.renderPrevious = position;
      }

      /**
       * The implied velocity is damped by 0.915 per tick, so without gravity a speed of 1 falls to
       * about 0.41 after ten ticks.
       */
      private void step(Vec3 gravity) {
         this.renderPrevious = this.position;
         Vec3 forwardVelocity = this.position.m_82546_(this.previous).m_82490_(0.915);
         this.previous = this.position;
         this.position = this.position.m_82549_(forwardVelocity).m_82549_(gravity);
      }

      /**
       * Projects the tip onto the sphere of radius length around the anchor; for example, delta
       * (0, 5, 0) with length 10 is scaled by 2 to (0, 10, 0). A near-zero distance has no
       * direction, so the tip resets straight along +y instead of dividing by almost zero.
       */
      private void constrain(Vec3 anchor, double length) {
         Vec3 delta = this.position.m_82546_(anchor);
         double distance = delta.m_82553_();
         if (distance < 1.0E-4) {
            this.position = anchor.m_82520_(0.0, length, 0.0);
         } else {
            this.position = anchor.m_82549_(delta.m_82490_(length / distance));
         }
      }

      /**
       * On contact the tip is placed on the plane and previous is rebuilt so the next implied
       * velocity keeps 52% sideways and reverses 10% of the z speed. For example, moving +2 in z
       * leaves −0.2, before the damping and gravity in step.
       */
      private void collideFloor(double floorZ) {
         if (this.position.f_82481_ > floorZ) {
            Vec3 velocity = this.position.m_82546_(this.previous);
            this.position = new Vec3(this.position.f_82479_, this.position.f_82480_, floorZ);
            double bounce = 0.1;
            double horizontalDrag = 0.52;
            this.previous = new Vec3(
               this.position.f_82479_ - velocity.f_82479_ * horizontalDrag,
               this.position.f_82480_ - velocity.f_82480_ * horizontalDrag,
               floorZ + velocity.f_82481_ * bounce
            );
         }
      }

      private Vec3 interpolated(float partialTick) {
         return this.renderPrevious.m_165921_(this.position, partialTick);
      }
   }

   /**
    * Rotations for each part, with limb values already clamped. Each x comes from the floor tilt
    * and each z from the sideways swing computed by anglesFromDownVector.
    */
   public static final class Pose {
      public final float rightArmX;
      public final float rightArmZ;
      public final float leftArmX;
      public final float leftArmZ;
      public final float rightLegX;
      public final float rightLegZ;
      public final float leftLegX;
      public final float leftLegZ;
      public final float headX;
      public final float headZ;
      public final float bodyX;
      public final float bodyZ;

      private Pose(
         float rightArmX,
         float rightArmZ,
         float leftArmX,
         float leftArmZ,
         float rightLegX,
         float rightLegZ,
         float leftLegX,
         float leftLegZ,
         float headX,
         float headZ,
         float bodyX,
         float bodyZ
      ) {
         this.rightArmX = rightArmX;
         this.rightArmZ = rightArmZ;
         this.leftArmX = leftArmX;
         this.leftArmZ = leftArmZ;
         this.rightLegX = rightLegX;
         this.rightLegZ = rightLegZ;
         this.leftLegX = leftLegX;
         this.leftLegZ = leftLegZ;
         this.headX = headX;
         this.headZ = headZ;
         this.bodyX = bodyX;
         this.bodyZ = bodyZ;
      }
   }
}
