/*
 * Runs each call while m_6084_ holds, with a LivingEntity target from m_5448_. A target more than
 * 10 away makes the mob path to a point circling 4 out and 6 above it. A nearer target makes the
 * mob lunge every 40 ticks of f_19797_ and deal contact damage inside 1.8. A phantom_hit_cd
 * counter in persistent data limits contact hits: a hit sets it to 20, and every call while alive
 * lowers it by 1.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class EnderPhantomOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.m_6084_()) {
			if (entity == null)
				return;
			if (entity instanceof Mob mobEntity) {
				Entity target = mobEntity.m_5448_();
				if (target instanceof LivingEntity) {
					//获取玩家位置
					double dx = target.m_20185_() - entity.m_20185_();
					double dy = target.m_20186_() - entity.m_20186_();
					double dz = target.m_20189_() - entity.m_20189_();
					//计算距离
					double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
					if (distance > 10) {
						//玩家头顶上方环绕
						double angle = (entity.f_19797_ % 360) * 0.07;
						double radius = 4.0;
						double circleX = target.m_20185_() + Math.cos(angle) * radius;
						double circleZ = target.m_20189_() + Math.sin(angle) * radius;
						double circleY = target.m_20186_() + 6.0;
						mobEntity.m_21573_().m_26519_(circleX, circleY, circleZ, 1.6D);
					} else {
						//pounce攻击
						if (entity.f_19797_ % 40 == 0) {
							double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
							// len > 0 avoids dividing by zero when both positions coincide. For dx
							// = 3, dy = 0 and dz = 4, len is 5 and the velocity becomes (1.44, 0,
							// 1.92).
							if (len > 0) {
								entity.m_20334_((dx / len) * 2.4, (dy / len) * 1.4, (dz / len) * 2.4);
								// 给自身施加虚影
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
									_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.AFTER_IMAGE.get(), 30, 0, false, false));
								}
							}
						}
						//速度过快时向下倾斜
						if (entity.m_20184_().m_82553_() > 1.2) {
							entity.m_146926_(entity.m_146909_() + 25.0f);
						}
						//近距离攻击
						if (distance < 1.8 && entity.getPersistentData().m_128451_("phantom_hit_cd") <= 0) {
							if (!entity.m_9236_().m_5776_()) {
								LivingEntity livingTarget = (LivingEntity) target;
								float baseDamage = (float) mobEntity.m_21051_(Attributes.f_22281_).m_22135_();
								// 难度难度加伤
								Difficulty difficulty = entity.m_9236_().m_46791_();
								float finalDamage = baseDamage;

								// Difficulty bonus: +1 on EASY, +2 on NORMAL, +3 on HARD and none
								// otherwise. For example, a base attribute of 6 on HARD deals 9.
								if (difficulty == Difficulty.EASY) {
									finalDamage += 1.0f;
								} else if (difficulty == Difficulty.NORMAL) {
									finalDamage += 2.0f;
								} else if (difficulty == Difficulty.HARD) {
									finalDamage += 3.0f;
								}

								livingTarget.m_6469_(entity.m_269291_().m_269333_(mobEntity), finalDamage);

								livingTarget.m_147240_(1.2, entity.m_20185_() - target.m_20185_(), entity.m_20189_() - target.m_20189_());
								entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12228_, SoundSource.HOSTILE, 1, 1);

								//冷却
								entity.getPersistentData().m_128405_("phantom_hit_cd", 20);
							}
						}
					}
				}
			}
			// The decrement also runs on the call that set 20, which leaves 19. The counter
			// reaches 0 after 19 more calls, so the next hit can land on the 20th call after.
			if (entity.getPersistentData().m_128451_("phantom_hit_cd") > 0) {
				entity.getPersistentData().m_128405_("phantom_hit_cd", entity.getPersistentData().m_128451_("phantom_hit_cd") - 1);
			}
		}
	}
}
