/*
 * Drives the gnome wizard's behaviour on each tick as a small state machine kept in the entity's
 * persistent data. While the wizard is alive, the code counts up whichever action timers are
 * running (act1, act2, potion) and counts the potionCool cooldown down. Then, on the server only,
 * the wizard chases and faces its target and, after a short wait, starts one of two spell attacks
 * chosen by distance. The boolean ATKstart is a lock shared by both attacks and the self-heal, so
 * only one runs at a time; the running timer clears the lock when it reaches its end tick. Each
 * timer fires its sounds, projectiles or healing on fixed tick values.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.GnomeMagicBallEntity;
import net.mcreator.themangonewadventmod.entity.HommingGnomeMagicBallEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeWizardEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoGnomeWizardOnEntityTickUpdateProcedure {
	/**
	 * Called once per tick with the entity and its position; x, y, z are the origin for the spell
	 * sounds, the homing balls and the heal particles. Timers are stored as doubles, and a key
	 * that was never written reads as 0, so a freshly spawned wizard starts idle.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Stays 0 when there is no target, and is only read inside the targeted branch.
		double distanceTo = 0;
		Entity target = null;
		if (entity.m_6084_()) {
			{
				// Rewritten on every tick, so the team string is present even on a fresh entity.
				entity.getPersistentData().m_128359_("TMNTteam", "gnome");
			}
			// Advance the tick counters of any running action
			if ((entity.getPersistentData().m_128459_("act1")) > 0) {
				entity.getPersistentData().m_128347_("act1", ((entity.getPersistentData().m_128459_("act1")) + 1));
			}
			if ((entity.getPersistentData().m_128459_("act2")) > 0) {
				entity.getPersistentData().m_128347_("act2", ((entity.getPersistentData().m_128459_("act2")) + 1));
			}
			if ((entity.getPersistentData().m_128459_("potion")) > 0) {
				entity.getPersistentData().m_128347_("potion", ((entity.getPersistentData().m_128459_("potion")) + 1));
			}
			// The cooldown counts down from 100, which is set when a heal ends, and stops at 0.
			// Like the timers above, it only moves while the entity is alive.
			if ((entity.getPersistentData().m_128459_("potionCool")) > 0) {
				entity.getPersistentData().m_128347_("potionCool", ((entity.getPersistentData().m_128459_("potionCool")) - 1));
			}
			// Targeting, attacks and their timed effects run only on the server side.
			if (!(world.m_5776_())) {
				if (((entity instanceof Mob _entGetTar1 ? _entGetTar1.m_5448_() : null)) != null) {
					target = (entity instanceof Mob _entGetTar2 ? _entGetTar2.m_5448_() : null);
					// Straight-line distance to the target, used both to decide whether to walk
					// and to pick the attack.
					distanceTo = entity.m_20270_(target);
					// While any action holds the lock, the wizard neither turns toward nor walks
					// to its target, and actCount is frozen.
					if (!(entity.getPersistentData().m_128471_("ATKstart"))) {
						if (((entity instanceof Mob _entGetTar3 ? (Entity) _entGetTar3.m_5448_() : null)) instanceof LivingEntity _livEnt15 && _livEnt15.m_6084_()) {
							// Looks at a point 0.725 of the target's height above its feet, the
							// same relative height the aimed shot is later launched from.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(((entity instanceof Mob _entGetTar4 ? _entGetTar4.m_5448_() : null).m_20185_()), ((entity instanceof Mob _entGetTar5 ? _entGetTar5.m_5448_() : null).m_20186_() + (entity instanceof Mob _entGetTar6 ? _entGetTar6.m_5448_() : null).m_20206_() * 0.725), ((entity instanceof Mob _entGetTar10 ? _entGetTar10.m_5448_() : null).m_20189_())));
						}
						if (((entity instanceof Mob _entGetTar11 ? (Entity) _entGetTar11.m_5448_() : null)) instanceof LivingEntity _livEnt20 && _livEnt20.m_6084_()) {
							// Walks toward the target's position at speed 1.0 unless it is already
							// within one block.
							if (distanceTo > 1) {
								if (entity instanceof Mob _mb)
									_mb.m_21573_().m_26519_(((entity instanceof Mob _entGetTar7 ? _entGetTar7.m_5448_() : null).m_20185_()), ((entity instanceof Mob _entGetTar8 ? _entGetTar8.m_5448_() : null).m_20186_()), ((entity instanceof Mob _entGetTar9 ? _entGetTar9.m_5448_() : null).m_20189_()), 1.0);
							}
						}
						// Counts idle ticks spent with a target; an attack can first start when
						// this reaches 11.
						entity.getPersistentData().m_128347_("actCount", ((entity.getPersistentData().m_128459_("actCount")) + 1));
						// Pick an attack by distance: ranged volley when far, aimed shot when close
						if ((entity.getPersistentData().m_128459_("actCount")) > 10) {
							// The ranges are strict. At exactly 10, at 20 or beyond, or within 1
							// block, neither branch runs and actCount is not reset, so it keeps
							// growing and an attack starts on the first later tick the distance
							// falls into a range. Example: distance 15 starts act1, distance 5
							// starts act2.
							if (distanceTo < 20 && distanceTo > 10) {
								// The current facing is saved so the wizard can be held in this
								// exact direction for the whole attack, even while the target
								// moves.
								entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
								entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", (0));
								if(entity instanceof MangoGnomeWizardEntity _datEntSetS)
									_datEntSetS.setAnimation("magic_shoot");
								entity.getPersistentData().m_128347_("act1", (1));
							} else if (distanceTo < 10 && distanceTo > 1) {
								entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
								entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", (0));
								if(entity instanceof MangoGnomeWizardEntity _datEntSetS)
									_datEntSetS.setAnimation("magic");
								entity.getPersistentData().m_128347_("act2", (1));
							}
						}
					}
				}
				// Runs in the same tick an attack is chosen, so the facing lock applies from its
				// first tick. A heal also sets the lock, but then act1 and act2 are 0 and both
				// blocks below are skipped.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						// Keep facing the direction stored when the attack started
						{
							Entity _ent = entity;
							_ent.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
							_ent.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							// The previous-tick rotation values are overwritten too, so the held
							// pose is not blended from an older angle.
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// On act2 tick 10, nine ticks after the attack starts, the aimed shot
						// fires: two sounds at the tick position, then one magic ball.
						if ((entity.getPersistentData().m_128459_("act2")) == 10) {
							if (!(world.m_5776_())) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, (float) 1.2, (float) 0.8);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, (float) 1.2, (float) 0.8, false);
									}
								}
							}
							if (!(world.m_5776_())) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.HOSTILE, (float) 1.2, (float) 0.8);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.HOSTILE, (float) 1.2, (float) 0.8, false);
									}
								}
							}
							// Builds the ball with this wizard as owner, damage 4, no knockback,
							// silent, and pierce level 2.
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new GnomeMagicBallEntity(TheMangoNewAdventModModEntities.GNOME_MAGIC_BALL.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 4, 0, (byte) 2);
								// Launches from the wizard's own 0.725-height point, matching the
								// height it aimed at on the target.
								_entityToSpawn.m_6034_(entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() * 0.725)), entity.m_20189_());
								// The direction comes from the yaw and pitch saved at attack
								// start, not from the target's current position, so a target that
								// moves during the windup can leave the line of fire. Speed is 1
								// with no spread.
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))), CalculateViewVectorYProcedure.execute(0, (entity.getPersistentData().m_128459_("pitchDirection"))), CalculateViewVectorZProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))), 1, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						// Ends at act2 tick 26: clears the lock, the idle counter and the timer
						// and resets the animation, so the next attack needs another 11 idle
						// ticks.
						if ((entity.getPersistentData().m_128459_("act2")) > 25) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if(entity instanceof MangoGnomeWizardEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
					if ((entity.getPersistentData().m_128459_("act1")) > 0) {
						// A slowness of amplifier 6 that lasts one tick is reapplied on every tick
						// of the volley, so the strong slowdown lasts only while act1 runs.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
						{
							// The same facing lock as the aimed shot, held on every tick of the
							// volley.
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
						// Tick 10 only plays a warning sound, one tick before the balls are
						// released.
						if ((entity.getPersistentData().m_128459_("act1")) == 10) {
							if (!(world.m_5776_())) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_summon")), SoundSource.NEUTRAL, (float) 1.2, (float) 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_summon")), SoundSource.NEUTRAL, (float) 1.2, (float) 1, false);
									}
								}
							}
						}
						if ((entity.getPersistentData().m_128459_("act1")) == 11) {
							if (!(world.m_5776_())) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.trade")), SoundSource.NEUTRAL, (float) 1.2, (float) 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.trade")), SoundSource.NEUTRAL, (float) 1.2, (float) 1, false);
									}
								}
							}
							// Launch three homing balls upwards in a fan
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new HommingGnomeMagicBallEntity(TheMangoNewAdventModModEntities.HOMMING_GNOME_MAGIC_BALL.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 4, 0, (byte) 2);
								// The three balls use velocities (0,1,0), (0.2,0.7,0) and
								// (-0.2,0.7,0) at speed 0.2: one goes straight up and two tilt
								// along the world x axis. The fan is fixed in world space whatever
								// way the wizard faces.
								_entityToSpawn.m_6034_(x, y, z);
								_entityToSpawn.m_6686_(0, 1, 0, 0.2f, 0);
								_level.m_7967_(_entityToSpawn);
							}
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new HommingGnomeMagicBallEntity(TheMangoNewAdventModModEntities.HOMMING_GNOME_MAGIC_BALL.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 4, 0, (byte) 2);
								_entityToSpawn.m_6034_(x, y, z);
								_entityToSpawn.m_6686_(0.2, 0.7, 0, 0.2f, 0);
								_level.m_7967_(_entityToSpawn);
							}
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new HommingGnomeMagicBallEntity(TheMangoNewAdventModModEntities.HOMMING_GNOME_MAGIC_BALL.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 4, 0, (byte) 2);
								_entityToSpawn.m_6034_(x, y, z);
								_entityToSpawn.m_6686_(-0.2, 0.7, 0, 0.2f, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						// Tick 35 only plays closing sounds; nothing is spawned.
						if ((entity.getPersistentData().m_128459_("act1")) == 35) {
							if (!(world.m_5776_())) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, (float) 1.2, (float) 0.8);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, (float) 1.2, (float) 0.8, false);
									}
								}
							}
							if (!(world.m_5776_())) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, (float) 1.2, (float) 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, (float) 1.2, (float) 1, false);
									}
								}
							}
						}
						// The volley holds the lock until act1 reaches 51.
						if ((entity.getPersistentData().m_128459_("act1")) > 50) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if(entity instanceof MangoGnomeWizardEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
				}
			}
		}
		// The heal logic sits outside the alive check, but the potion timer it waits on only
		// advances while the entity is alive.
		if (!(world.m_5776_())) {
			// Start healing when health drops to 30% or below and the cooldown has run out
			if (!(entity.getPersistentData().m_128471_("ATKstart"))) {
				// A heal cannot start while either attack holds the lock, and it takes the lock
				// itself. Example: with 40 max health, healing starts at 12 health or below;
				// health 0 is excluded.
				if ((entity.getPersistentData().m_128459_("potionCool")) <= 0) {
					if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)) <= (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) * 0.3) && ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)) > 0) {
						if(entity instanceof MangoGnomeWizardEntity _datEntSetS)
							_datEntSetS.setAnimation("heal");
						entity.getPersistentData().m_128347_("potion", 1);
						entity.getPersistentData().m_128379_("ATKstart", true);
					}
				}
			}
			if ((entity.getPersistentData().m_128471_("ATKstart")) == true) {
				if ((entity.getPersistentData().m_128459_("potion")) > 0) {
					// A 40-tick slowness refreshed on every tick keeps the wizard strongly slowed
					// for the whole heal and for up to 40 ticks after it.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 6, (false), (false)));
					if ((entity.getPersistentData().m_128459_("potion")) == 10) {
						if (world instanceof ServerLevel _level) {
							// At potion tick 10, a heal-effect entity is summoned at the block
							// containing the wizard, and its motion is zeroed so it stays in
							// place.
							Entity entityToSpawn = (TheMangoNewAdventModModEntities.GNOME_HEAL_EFFECT.get()).m_262496_(_level, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					}
					// Tick 15 applies the heal itself, together with its sounds and particles.
					if ((entity.getPersistentData().m_128459_("potion")) == 15) {
						if (!(world.m_5776_())) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), SoundSource.HOSTILE, (float) 1, (float) 1);
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), SoundSource.HOSTILE, (float) 1, (float) 1, false);
								}
							}
						}
						if (!(world.m_5776_())) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.HOSTILE, (float) 1, (float) 1);
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.HOSTILE, (float) 1, (float) 1, false);
								}
							}
						}
						// Restore half of the maximum health
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)) > 0 && entity instanceof LivingEntity _livEnt_setHealth_36991) {
							// Adds half of max health to current health; the standard health
							// setter caps the result at max health. Example: 10 of 40 becomes 30,
							// and 30 of 40 becomes 40 rather than 50.
							_livEnt_setHealth_36991.m_21153_(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)) + ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) / 2);
						}
						// Sends 25 heal particles spread 0.5 blocks horizontally and 0.1
						// vertically around the tick position.
						if (world instanceof ServerLevel)
							((ServerLevel) world).m_8767_(TheMangoNewAdventModModParticleTypes.GNOME_HEAL_PARTICLE.get(), x, y, z, 25, 0.5, 0.1, 0.5,
									1);
					}
					// From potion tick 40 the heal ends and the lock is released so attacks can
					// resume. potionCool is set to 100, so the next heal can start only after 100
					// more ticks alive.
					if ((entity.getPersistentData().m_128459_("potion")) >= 40) {
						entity.getPersistentData().m_128379_("ATKstart", false);
						entity.getPersistentData().m_128347_("potion", 0);
						entity.getPersistentData().m_128347_("potionCool", 100);
						if(entity instanceof MangoGnomeWizardEntity _datEntSetS)
							_datEntSetS.setAnimation("empty");
					}
				}
			}
		}
	}
}
