/*
 * Holds a missile at the motion it had on its first tick. On that tick it copies the three
 * components from m_20184_ into xSpeed, ySpeed and zSpeed. On every tick it rebuilds a Vec3 from
 * those saved values and passes it to m_20256_, then spawns particles at x, y, z on a ServerLevel.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class ExoMissileProjectileWhileProjectileFlyingTickProcedure {
   public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
      if (immediatesourceentity == null) {
         return;
      }
      // The isSpeedSet flag limits the capture to one time. Without it, each tick would save and
      // re-apply the current value, and nothing would stay fixed.
      if (!immediatesourceentity.getPersistentData().m_128471_("isSpeedSet")) {
         {
            boolean _setval = true;
            immediatesourceentity.getPersistentData().m_128379_("isSpeedSet", _setval);
         }
         {
            double _setval = immediatesourceentity.m_20184_().m_7096_();
            immediatesourceentity.getPersistentData().m_128347_("xSpeed", _setval);
         }
         {
            double _setval = immediatesourceentity.m_20184_().m_7098_();
            immediatesourceentity.getPersistentData().m_128347_("ySpeed", _setval);
         }
         {
            double _setval = immediatesourceentity.m_20184_().m_7094_();
            immediatesourceentity.getPersistentData().m_128347_("zSpeed", _setval);
         }
      }
      {
         final Vec3 _setval = new Vec3(immediatesourceentity.getPersistentData().m_128459_("xSpeed"), immediatesourceentity.getPersistentData().m_128459_("ySpeed"), immediatesourceentity.getPersistentData().m_128459_("zSpeed"));
         immediatesourceentity.m_20256_(_setval);
      }
      if (world instanceof ServerLevel _level0) {
         _level0.m_8767_(ParticleTypes.f_123762_, x, y, z, 5, 0.0, 0.0, 0.0, 0.0);
      }
   }
}
