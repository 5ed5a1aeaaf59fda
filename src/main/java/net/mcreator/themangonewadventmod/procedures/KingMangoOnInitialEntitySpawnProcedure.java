/*
 * Prepares a newly spawned king mango. A KingMangoEntity starts its sit_idle animation, and a
 * living entity gets two effects where m_5776_ is false. The m_146908_ value is turned 180 and
 * stored with a 90 countdown in persistent data, and mobs get m_21557_(true).
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class KingMangoOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof KingMangoEntity) {
			((KingMangoEntity) entity).setAnimation("sit_idle");
		}
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100000, 6, false, false));
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BLOCKING.get(), 100000, 6, false, false));
		// Computed from the unrotated value, so spawnLockYaw already includes the +180;
		// spawnLockTick goes through the same m_128347_ setter.
		entity.getPersistentData().m_128347_("spawnLockYaw", entity.m_146908_() + 180);
		entity.getPersistentData().m_128347_("spawnLockTick", 90);
		entity.m_146922_(entity.m_146908_() + 180);
		entity.m_5618_(entity.m_146908_());
		entity.m_5616_(entity.m_146908_());
		// Copies the rotated value into f_19859_ and, for living entities, into f_20884_ and
		// f_20886_, so all of these fields agree.
		entity.f_19859_ = entity.m_146908_();
		if (entity instanceof LivingEntity _entity) {
			_entity.f_20884_ = entity.m_146908_();
			_entity.f_20886_ = entity.m_146908_();
		}
		if (entity instanceof Mob _mobEnt)
			_mobEnt.m_21557_(true);
	}
}
