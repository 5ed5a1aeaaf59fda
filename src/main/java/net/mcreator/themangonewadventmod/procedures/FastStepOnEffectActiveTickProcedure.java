/*
 * Draws an afterimage trail for an entity that has the FAST_STEP effect. It runs only when both
 * the passed world and the entity's own level pass m_5776_. The trail point is the
 * f_19790_/f_19791_/f_19792_ position pulled back 0.25 along m_20154_, and
 * ParticleHelper.createAfterimage draws it there.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.client.ParticleHelper;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class FastStepOnEffectActiveTickProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null)
            return;
        if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(TheMangoNewAdventModModMobEffects.FAST_STEP.get()) : false) && world.m_5776_()) {
            if (entity instanceof LivingEntity _living && (entity).m_9236_().m_5776_()) {
                // Локальному игроку от первого лица след не показываем
                if (entity instanceof Player pl) {
                    Minecraft mc = Minecraft.m_91087_();
                    // Other players still get the trail; only the instance held in mc.f_91074_ is
                    // skipped, and only while m_92176_().m_90612_() holds.
                    if (mc.f_91066_.m_92176_().m_90612_() && mc.f_91074_ == pl)
                        return;
                }
                 // позиции для смещения следа назад
                 double backOffset = 0.25D;
                 Vec3 look = (entity).m_20154_();
                 // With a look vector of (0, 0, 1), the point becomes (f_19790_, f_19791_,
                 // f_19792_ - 0.25).
                 double ax = (entity).f_19790_ - look.f_82479_ * backOffset;
                 double ay = (entity).f_19791_ - look.f_82480_ * backOffset;
                 double az = (entity).f_19792_ - look.f_82481_ * backOffset;
                 ParticleHelper.createAfterimage(_living, 255, 255, 255, false, 5, ax, ay, az);
            }
        }
    }
}
