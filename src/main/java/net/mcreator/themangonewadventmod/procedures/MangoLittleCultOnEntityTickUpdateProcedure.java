/*
 * Runs every tick for a ranged caster mob and drives a two-attack cycle whose state lives entirely
 * in the entity's persistent data. While no attack is running, it turns the mob toward its target
 * and walks it closer. It also counts "actCount" up, and once that passes 10 it picks an attack
 * from the target distance. Starting an attack saves the current yaw and pitch, sets "ATKstart",
 * plays an animation and sets "act1" or "act2" to 1. While "ATKstart" is set, the mob is held at
 * the saved facing and fires one projectile along it at a fixed counter value. The flags are
 * cleared once the counter passes 31.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.MangoCultBallEntity;
import net.mcreator.themangonewadventmod.entity.MangoLittleCultEntity;
import net.mcreator.themangonewadventmod.entity.SpecialMangoCultBallEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoLittleCultOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double targetDis = 0;
		Entity MTarget = null;
		if (entity.m_6084_()) {
			// Rewritten every tick, so the "cult" team tag is present from the first tick the
			// entity is alive.
			entity.getPersistentData().m_128359_("TMNTteam", "cult");
			// act1 / act2 count the ticks of a running attack
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			// The counters above advance on either side, but targeting, attack choice, sounds and
			// spawning only run where world.m_5776_() is false.
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					MTarget = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					targetDis = entity.m_20270_(MTarget);
					// While an attack runs, the mob neither re-aims at the target nor moves toward
					// it, and actCount stays frozen.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity) {
							if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
								entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
										new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
												((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725)),
												(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
							}
						}
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity) {
							if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
								// The mob only walks toward the target when targetDis is over 1.
								// At 1 or closer it holds its position but can still attack if the
								// distance falls in a band below.
								if (targetDis > 1) {
									if (entity instanceof Mob _entity)
										_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
								}
							}
						}
						// actCount works as a cooldown. Both attack endings reset it to 0, so at
						// least 11 idle ticks with a live target pass before the next attack can
						// begin.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							// Both bands use strict bounds. Between 7 and 12 starts
							// "special_magic" with act1, and between 2 and 7 starts "magic" with
							// act2. For example, 9.5 picks act1 and 4 picks act2. At exactly 7, at
							// 2 or less, or at 12 or more, nothing starts and actCount keeps
							// rising.
							if (targetDis < 12 && targetDis > 7) {
								// Freezing the facing here means the projectile later flies toward
								// where the target was at this tick, not where it has moved since.
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if ((entity) instanceof MangoLittleCultEntity animatable)
									animatable.setAnimation("special_magic");
								entity.getPersistentData().m_128347_("act1", 1);
							} else if (targetDis < 7 && targetDis > 2) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if ((entity) instanceof MangoLittleCultEntity animatable)
									animatable.setAnimation("magic");
								entity.getPersistentData().m_128347_("act2", 1);
							}
						}
					}
				}
				// This block does not depend on having a target, so an attack that is already
				// running finishes even if the target is lost or dies.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// Re-applied every tick for 20 ticks at amplifier 1, so the effect lasts
						// for the whole attack and for up to 20 ticks after it ends.
						if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, false, false));
						{
							// Copies the saved yaw and pitch into every rotation setter and field
							// touched here. This overrides any turning done elsewhere during the
							// tick and keeps the cast locked to the original direction.
							Entity _ent = entity;
							_ent.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
							_ent.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// Reached 19 ticks after the attack started, when both cast sounds play at
						// the x, y, z passed into execute.
						if (entity.getPersistentData().m_128459_("act1") == 20) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, (float) 1.2, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, (float) 1.2, 1, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.HOSTILE, (float) 1.2, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.HOSTILE, (float) 1.2, 1, false);
								}
							}
							if (world instanceof ServerLevel _level) {
								// The anonymous helper builds a SpecialMangoCultBallEntity owned
								// by this mob, with damage 3, knockback 0 and m_20225_(true).
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
										AbstractArrow entityToSpawn = new SpecialMangoCultBallEntity(TheMangoNewAdventModModEntities.SPECIAL_MANGO_CULT_BALL.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 3, 0);
								// The projectile spawns at 0.725 of m_20206_ above m_20186_, the
								// same height fraction used when aiming at the target.
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() * 0.725), entity.m_20189_());
								// The direction comes from the saved yaw and pitch through the
								// CalculateViewVector procedures, with speed 1.0 and spread 0.
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection")),
										CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), 1.0F, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						// The first value over 31 is 32, so the attack ends 31 ticks after it
						// started. Resetting all three values lets the idle branch run on the next
						// tick and restarts the cooldown from 0.
						if (entity.getPersistentData().m_128459_("act1") > 31) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if ((entity) instanceof MangoLittleCultEntity animatable)
								animatable.setAnimation("empty");
						}
					}
					// The second attack has the same shape as the first: a cue sound at 10, a
					// projectile at 20, and an ending once the counter passes 31.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, false, false));
						{
							Entity _ent = entity;
							_ent.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
							_ent.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// Nine ticks into the attack, this cue sound plays ahead of the shot at
						// 20.
						if (entity.getPersistentData().m_128459_("act2") == 10) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_summon")), SoundSource.NEUTRAL, (float) 1.2, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_summon")), SoundSource.NEUTRAL, (float) 1.2, 1, false);
								}
							}
						}
						if (entity.getPersistentData().m_128459_("act2") == 20) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.yes")), SoundSource.NEUTRAL, (float) 1.2, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.yes")), SoundSource.NEUTRAL, (float) 1.2, 1, false);
								}
							}
							if (world instanceof ServerLevel _level) {
								// This helper builds a MangoCultBallEntity with damage 3 and
								// knockback 0, and also passes piercing value 2 to m_36767_.
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new MangoCultBallEntity(TheMangoNewAdventModModEntities.MANGO_CULT_BALL.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 3, 0, (byte) 2);
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() * 0.725), entity.m_20189_());
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection")),
										CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), 1.0F, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						// Ends the second attack 31 ticks after its start, the same way the first
						// attack ends.
						if (entity.getPersistentData().m_128459_("act2") > 31) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if ((entity) instanceof MangoLittleCultEntity animatable)
								animatable.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
