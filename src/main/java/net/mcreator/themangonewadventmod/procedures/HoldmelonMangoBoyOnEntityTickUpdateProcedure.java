/*
 * Runs a melon-spitting attack cycle for a mob, called once per tick with its position. On the
 * server side, while no attack is running, the mob turns to and walks toward its living target.
 * After more than 10 such ticks, once it is within 5 blocks, it stores its facing and starts an
 * attack timer under "act1". That timer then drives the eat sound, the burp, a burst of seed
 * projectiles along the stored facing, and the reset. All state between ticks lives in persistent
 * data: "ATKstart", "actCount", "act1", "yawDirection" and "pitchDirection", plus a "TMNTteam"
 * tag.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.HoldmelonMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.MelonSeedProjetilesEntity;
import net.mcreator.themangonewadventmod.entity.TestmobEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class HoldmelonMangoBoyOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity target = null;
		double distanceTo = 0;
		// The team tag is rewritten on every call, before the alive check, so it is present once
		// this has run at all.
		entity.getPersistentData().m_128359_("TMNTteam", "mangos");
		if (entity.m_6084_()) {
			// act1 counts the ticks of a running attack; 0 means no attack in progress
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				// This increment runs before the server-side check, so it happens on either side;
				// the attack start sets act1 to 1 and the next call makes it 2.
				entity.getPersistentData().m_128347_("act1", entity.getPersistentData().m_128459_("act1") + 1);
			}
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null) != null) {
					target = (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null);
					distanceTo = entity.m_20270_(target);
					// While ATKstart is set, the whole aim, approach and countdown block is
					// skipped, so nothing overwrites the stored facing mid-attack.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if (((entity instanceof Mob _entGetTarget ? (Entity) _entGetTarget.m_5448_() : null) instanceof LivingEntity _livEnt
								? _livEnt.m_6084_()
								: false)) {
							// Aims at a point 0.725 of the target's height above its feet, the
							// same height the seeds are launched from.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_()
													+ (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20206_() * 0.725,
											(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()));
						}
						if (((entity instanceof Mob _entGetTarget ? (Entity) _entGetTarget.m_5448_() : null) instanceof LivingEntity _livEnt
								? _livEnt.m_6084_()
								: false)) {
							if (((entity instanceof Mob _entGetTarget ? (Entity) _entGetTarget.m_5448_() : null) instanceof LivingEntity _livEnt
									? _livEnt.m_6084_()
									: false) && distanceTo > 2) {
								// Moves toward the target only beyond 2 blocks, so between 2 and 5
								// blocks the mob stands and waits for the countdown.
								if (entity instanceof Mob _entity)
									_entity.m_21573_().m_26519_(
											(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_(),
											(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_(), 1);
							}
						}
						// actCount grows on every idle tick with a target, near or far, and is not
						// reset while the target is out of range; after 30 ticks at 8 blocks, the
						// attack starts on the first tick under 5.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10 && distanceTo < 5) {
							// lock the current facing for the whole attack
							entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
							entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
							entity.getPersistentData().m_128379_("ATKstart", true);
							entity.getPersistentData().m_128347_("actCount", 0);
							if (entity instanceof HoldmelonMangoBoyEntity _datEntSetS)
								_datEntSetS.setAnimation("eat_and_shoot");
							// Starting at 1 lets the block below run on this same tick, so later
							// timings count from here: the eat sound comes 16 ticks later and the
							// burp 22.
							entity.getPersistentData().m_128347_("act1", 1);
						}
					}
				}
				// Checked outside the target block, so an attack once started plays to the end
				// even if the target is lost or dies.
				if (entity.getPersistentData().m_128471_("ATKstart") && entity.getPersistentData().m_128459_("act1") > 0) {
					{
						Entity _rotEnt = entity;
						// Every tick the stored yaw and pitch are written to the body, head and
						// previous-tick rotation fields, so any turning from AI or movement is
						// undone for the attack's length.
						_rotEnt.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
						_rotEnt.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
						_rotEnt.m_5618_(_rotEnt.m_146908_());
						_rotEnt.m_5616_(_rotEnt.m_146908_());
						_rotEnt.f_19859_ = _rotEnt.m_146908_();
						_rotEnt.f_19860_ = _rotEnt.m_146909_();
						if (_rotEnt instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
					}
					if (entity.getPersistentData().m_128459_("act1") == 17) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
										SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")), SoundSource.NEUTRAL, 1,
										1, false);
							}
						}
					}
					if (entity.getPersistentData().m_128459_("act1") == 23) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.burp")),
										SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.burp")), SoundSource.NEUTRAL, 1,
										1, false);
							}
						}
					}
					// spit one melon seed per tick along the locked direction
					if (entity.getPersistentData().m_128459_("act1") >= 37 && entity.getPersistentData().m_128459_("act1") <= 60) {
						// The window 37 to 60 inclusive fires 24 seeds, one per tick, each paired
						// with its own spit sound.
						if (world instanceof ServerLevel projectileLevel) {
							Projectile _entityToSpawn = new Object() {
								public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
									// Builds the seed with the mob as its owner, damage 1 and
									// knockback 0, as passed in below.
									AbstractArrow entityToSpawn = new MelonSeedProjetilesEntity((EntityType<? extends MelonSeedProjetilesEntity>) TheMangoNewAdventModModEntities.MELON_SEED_PROJETILES.get(), level);
									entityToSpawn.m_5602_(shooter);
									entityToSpawn.m_36781_(damage);
									entityToSpawn.m_36735_(knockback);
									entityToSpawn.m_20225_(true);
									return entityToSpawn;
								}
							}.getArrow(projectileLevel, entity, 1, 0);
							_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
							// Direction comes from the stored yaw and pitch, not the current
							// target position, with speed 1.3 and zero spread, so all 24 seeds
							// follow one line.
							_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")),
									CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection")),
									CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), 1.3f, 0);
							projectileLevel.m_7967_(_entityToSpawn);
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.llama.spit")),
										SoundSource.HOSTILE, 2, 3);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.llama.spit")), SoundSource.HOSTILE, 2, 3,
										false);
							}
						}
					}
					// Reset happens when act1 reaches 94; clearing actCount too means the next
					// attack again needs more than 10 idle ticks with a target.
					if (entity.getPersistentData().m_128459_("act1") > 93) {
						if (entity instanceof TestmobEntity _datEntSetS)
							_datEntSetS.setAnimation("empty");
						entity.getPersistentData().m_128379_("ATKstart", false);
						entity.getPersistentData().m_128347_("actCount", 0);
						entity.getPersistentData().m_128347_("act1", 0);
					}
				}
			}
		}
	}
}
