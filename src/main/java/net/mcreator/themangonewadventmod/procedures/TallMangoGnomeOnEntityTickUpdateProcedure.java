/*
 * Runs a tick-by-tick melee routine for the gnome and keeps all of its state in the entity's
 * persistent data, so the state carries over between calls. When no attack is running, the gnome
 * faces and approaches the entity returned by m_5448_ and counts up actCount. After more than 10
 * counts within distance 2, it may start one of two timed attacks, each tracked by its own
 * counter, act1 or act2. While ATKstart is set, the running counter advances each call and the
 * stored facing is re-applied. One area hit lands on a fixed count, and a later count clears the
 * state.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.TallMangoGnomeEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class TallMangoGnomeOnEntityTickUpdateProcedure {
	/**
	 * The timings below are counted in calls, so they assume one call per tick; x, y and z are
	 * used only to place the sounds.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double YawCos = 0;
		double YawSin = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distance = 0;
		Entity ent = null;
		// Everything below is gated on entity.m_6084_(); when it returns false, no counter moves
		// and a running attack pauses where it is.
		if (entity.m_6084_()) {
			entity.getPersistentData().m_128359_("TMNTteam", "gnome");
			// A counter of 0 means idle. Once an attack sets it to 1, these lines add 1 per call
			// before the checks further down read it, so act1 reads 8 seven calls after the attack
			// was chosen.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", ((entity.getPersistentData().m_128459_("act1")) + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", ((entity.getPersistentData().m_128459_("act2")) + 1));
			}
			// When world.m_5776_() is true, only the counters above advance; choosing, hitting and
			// resetting all need it to be false.
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) != null) {
					ent = (entity instanceof Mob _mob ? _mob.m_5448_() : null);
					distance = entity.m_20270_(ent);
					// Facing and approach run only between attacks, so the gnome is neither turned
					// nor sent toward the other entity while ATKstart is set.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if (((entity instanceof Mob _mob ? _mob.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_6084_())) {
							{
								Entity _ent = entity;
								// The aim point is raised by 0.725 times the other entity's
								// m_20206_ value; for a value of 2, that is 1.45 above its
								// m_20186_.
								_ent.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(),
										(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_() + (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20206_() * 0.725,
										(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_()));
							}
						}
						if (((entity instanceof Mob _mob ? _mob.m_5448_() : null) instanceof LivingEntity && ((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_6084_()))) {
							// Within distance 1 no m_26519_ request is issued, so the gnome stops
							// asking to move closer once it is that near.
							if (distance > 1) {
								if (entity instanceof Mob _entity)
									_entity.m_21573_().m_26519_((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(), (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_(),
											(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_(), 1);
							}
						}
						// actCount only grows while idle with a non-null m_5448_ result. It is not
						// reset when neither attack is picked, so a gnome in range retries on
						// every call after the eleventh.
						entity.getPersistentData().m_128347_("actCount", ((entity.getPersistentData().m_128459_("actCount")) + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (distance < 2) {
								// Each Math.random() call is a fresh draw. The slap (act2) has a
								// 0.3 chance; act1 takes 0.8 of the remaining 0.7, about 0.56
								// overall; and about 0.14 of calls pick nothing.
								if (Math.random() >= 0.7) {
									// The current m_146908_ and m_146909_ values are saved so the
									// attack branch can pin the gnome to this direction for the
									// whole swing.
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof TallMangoGnomeEntity) {
										((TallMangoGnomeEntity) entity).setAnimation("slap");
									}
									entity.getPersistentData().m_128347_("act2", 1);
								} else {
									if (Math.random() >= 0.2) {
										entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
										entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
										entity.getPersistentData().m_128379_("ATKstart", true);
										entity.getPersistentData().m_128347_("actCount", 0);
										if (entity instanceof TallMangoGnomeEntity) {
											((TallMangoGnomeEntity) entity).setAnimation("attack");
										}
										// This second draw replaces the attack animation with
										// attack2 half the time; both variants share the act1
										// timing and damage.
										if (Math.random() <= 0.5) {
											if (entity instanceof TallMangoGnomeEntity) {
												((TallMangoGnomeEntity) entity).setAnimation("attack2");
											}
										}
										entity.getPersistentData().m_128347_("act1", 1);
									}
								}
							}
						}
					}
				}
				// This block sits outside the m_5448_ check, so a started attack still finishes if
				// that value turns null.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// The effect is reapplied on every call with duration 1, so it lasts only
						// while act1 is running.
						if (entity instanceof LivingEntity _livEnt4 && !_livEnt4.m_9236_().m_5776_())
							_livEnt4.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							Entity _ent = entity;
							// Re-applying the saved angles and copying them into the other
							// rotation fields on each call keeps the gnome on the stored
							// direction, which is also the angle the hit box below is built from.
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
						// The hit happens on exactly one call, when act1 equals 8.
						if (entity.getPersistentData().m_128459_("act1") == 8) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")),
											SoundSource.HOSTILE, 1, 0.6f);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")),
											SoundSource.HOSTILE, 1, 0.6f, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.ambient")),
											SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.ambient")),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
							// hit area sits 0.6 blocks in front of the gnome, one block up
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += Math.PI / 2;
							YawCos = Math.cos(entity.m_146908_() * (Math.PI / 180));
							YawSin = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								// Example: angle 0 gives XvecX 0 and ZvecZ 1, so center is (x,
								// y+1, z+0.6); angle 90 gives (x-0.6, y+1, z). The YawCos and
								// YawSin terms are scaled by 0 and add nothing.
								Vec3 center = new Vec3((entity.m_20185_() + 0.6 * XvecX + 0 * YawCos), (entity.m_20186_() + 1), (entity.m_20189_() + 0.6 * ZvecZ + 0 * YawSin));
								// The query box starts as a single point at center and is widened
								// by m_82400_(1.5). The predicate keeps every entity, so filtering
								// happens in the loop, and results are sorted nearest-first by
								// m_20238_(center).
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator instanceof LivingEntity) && entityiterator != entity) {
										// Damage is the gnome's attribute value plus 6, or 6 alone
										// when the attribute is absent. With a value of 4, each
										// living entity in the box other than the gnome takes 10.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22281_)
														? _livEnt2.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) + 6));
									}
								}
							}
						}
						// The first call with act1 above 20 (value 21, twenty calls after
						// selection) clears ATKstart, actCount and act1 and returns the animation
						// to empty, so the gnome is idle again.
						if (entity.getPersistentData().m_128459_("act1") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof TallMangoGnomeEntity) {
								((TallMangoGnomeEntity) entity).setAnimation("empty");
							}
						}
					}
					// act2 follows the same pattern with later timing: the hit lands at 17 and the
					// reset at 41.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						if (entity instanceof LivingEntity _livEnt13 && !_livEnt13.m_9236_().m_5776_())
							_livEnt13.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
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
						if (entity.getPersistentData().m_128459_("act2") == 17) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")),
											SoundSource.HOSTILE, 1, 0.6f);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")),
											SoundSource.HOSTILE, 1, 0.6f, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")),
											SoundSource.HOSTILE, 1, 0.7f);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")),
											SoundSource.HOSTILE, 1, 0.7f, false);
								}
							}
							// hit area sits 0.6 blocks in front of the gnome, one block up
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += Math.PI / 2;
							YawCos = Math.cos(entity.m_146908_() * (Math.PI / 180));
							YawSin = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 center = new Vec3((entity.m_20185_() + 0.6 * XvecX + 0 * YawCos), (entity.m_20186_() + 1), (entity.m_20189_() + 0.6 * ZvecZ + 0 * YawSin));
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator instanceof LivingEntity) && entityiterator != entity) {
										// The damage rule matches act1 but adds 8; with an
										// attribute value of 4, the target takes 12.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22281_)
														? _livEnt2.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) + 8));
										{
											final double _setval = 5;
											// shake is set to 5 and synced only for entities that
											// expose the capability; others skip this step
											// silently and still receive the effect below.
											entityiterator.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.shake = _setval;
												capability.syncPlayerVariables(entityiterator);
											});
										}
										// Each hit living entity receives the STUN effect with
										// duration 40 and amplifier 4.
										if (entityiterator instanceof LivingEntity _livingEntity1 && !_livingEntity1.m_9236_().m_5776_())
											_livingEntity1.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.STUN.get(), 40, 4, false, false));
									}
								}
							}
						}
						if (entity.getPersistentData().m_128459_("act2") > 40) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							// Resetting actCount to 0 means a new attack needs another eleven idle
							// calls of counting before it can be chosen.
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof TallMangoGnomeEntity) {
								((TallMangoGnomeEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
