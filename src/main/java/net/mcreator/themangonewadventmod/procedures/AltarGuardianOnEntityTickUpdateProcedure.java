/*
 * Runs a small state machine for an altar guardian on every tick, keeping all of its state in
 * persistent data so it carries from one tick to the next. While idle and holding a target, it
 * turns toward the target, walks to it and counts ticks in actCount. Then, by distance, it starts
 * either a beam attack timed by act1 or a close swing timed by act2, and sets ATKstart so that no
 * new attack can begin. Each phase clears ATKstart, actCount and its own timer when it ends.
 * Targeting and attacks run only on the server side.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;

import net.mcreator.themangonewadventmod.entity.AltarGuardianEntity;
import net.mcreator.themangonewadventmod.entity.RuinlaserEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class AltarGuardianOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity target = null;
		double XvecX = 0;
		double ZvecZ = 0;
		double distanceTo = 0;
		double theta = 0;
		if (entity.m_6084_()) {
			entity.getPersistentData().m_128359_("TMNTteam", "ruins");
			// The timers advance here, before any phase check, so a timer set to 1 on the start
			// tick reads 2 on the next tick; a value of 0 means the phase is inactive and the
			// timer stays frozen.
			if (entity.getPersistentData().m_128459_("act1") > 0)
				entity.getPersistentData().m_128347_("act1", entity.getPersistentData().m_128459_("act1") + 1);
			if (entity.getPersistentData().m_128459_("act2") > 0)
				entity.getPersistentData().m_128347_("act2", entity.getPersistentData().m_128459_("act2") + 1);
			if (!world.m_5776_()) {
				// Approach and attack choice need a target, but the active-phase block below runs
				// without one, so an attack that has started still finishes if the target is lost.
				if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) != null) {
					target = entity instanceof Mob _mob ? _mob.m_5448_() : null;
					distanceTo = entity.m_20270_(target);
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_6084_()) {
							// Looks at a point 72.5% of the target's height above its feet; on a
							// 1.8-block-tall target that is 1.305 blocks up.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_() + (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20206_() * 0.725,
									(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_()));
						}
						if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_6084_()) {
							if (distanceTo > 1) {
								if (entity instanceof Mob _entity)
									_entity.m_21573_().m_26519_((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(), (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_(),
											(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_(), 1);
							}
						}
						{
							// actCount counts idle ticks spent with a target and is zeroed both
							// when an attack starts and when it ends, so at least 11 such ticks
							// pass before the next attack can be chosen.
							double _setval = entity.getPersistentData().m_128459_("actCount") + 1;
							entity.getPersistentData().m_128347_("actCount", _setval);
						}
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							// Distance picks the attack: strictly between 3 and 6 blocks gives the
							// beam with a 90% chance per tick, and under 2 blocks gives the swing.
							// At 2 to 3 blocks, at 6 or more, or on the 10% miss, nothing starts,
							// and the check repeats next tick because actCount stays above 10.
							if (distanceTo < 6 && distanceTo > 3) {
								if (Math.random() < 0.9) {
									{
										// The beam's aim point starts at the guardian's own
										// position and is eased toward the target below.
										double _setval = x;
										entity.getPersistentData().m_128347_("initialX", _setval);
									}
									{
										double _setval = y;
										entity.getPersistentData().m_128347_("initialY", _setval);
									}
									{
										double _setval = z;
										entity.getPersistentData().m_128347_("initialZ", _setval);
									}
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof AltarGuardianEntity) {
										((AltarGuardianEntity) entity).setAnimation("beam");
									}
									entity.getPersistentData().m_128347_("act1", 1);
								}
							} else {
								if (distanceTo < 2) {
									// Stores the current facing so the swing phase can hold the
									// guardian fixed in that direction.
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof AltarGuardianEntity) {
										((AltarGuardianEntity) entity).setAnimation("attack");
									}
									entity.getPersistentData().m_128347_("act2", 1);
								}
							}
						}
					}
				}
				// Only one of act1 and act2 is nonzero at any time, because each is started only
				// while ATKstart is false.
				if ((entity.getPersistentData().m_128471_("ATKstart"))) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// ease the beam aim point toward the target's current position
						if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) != null) {
							{
								// Each tick the aim point moves 1/7 of the way toward the target's
								// position: with an old value of 0 and a target at 7 it becomes 1,
								// then (6 + 7) / 7 ≈ 1.857, so the beam trails a moving target.
								double _setval = ((entity.getPersistentData().m_128459_("initialX") * 6 + (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_()) / 7);
								entity.getPersistentData().m_128347_("initialX", _setval);
							}
							{
								double _setval = ((entity.getPersistentData().m_128459_("initialY") * 6 + (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_()) / 7);
								entity.getPersistentData().m_128347_("initialY", _setval);
							}
							{
								double _setval = ((entity.getPersistentData().m_128459_("initialZ") * 6 + (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_()) / 7);
								entity.getPersistentData().m_128347_("initialZ", _setval);
							}
						}
						// The guardian faces the eased point rather than the target, on every tick
						// of the beam phase, including after it fires.
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.getPersistentData().m_128459_("initialX"), entity.getPersistentData().m_128459_("initialY"),
								entity.getPersistentData().m_128459_("initialZ")));
						// Fires once, 54 ticks after the phase begins (act1 runs 1, 2, … 55); the
						// equality test holds because act1 only ever steps by 1 from 1.
						if (entity.getPersistentData().m_128459_("act1") == 55) {
							// Applies a 20-tick effect at amplifier 1 to the guardian itself at
							// the moment the beam fires.
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, false, false));
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.activate")),
												SoundSource.PLAYERS, 2, 1.2f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.activate")), SoundSource.PLAYERS, 2, 1.2f, false);
									}
								}
							}
							if (world instanceof ServerLevel _serverLevel) {
								// Spawns the laser at the guardian's block position with a random
								// yaw from 0 to 360. Its tags carry the guardian's UUID string as
								// owner, a maxLifeTime of 19 and a ray_damage of 1, and the sync
								// flag is set before the laser is added to the world.
								Entity entityToSpawn = TheMangoNewAdventModModEntities.RUINLASER.get().m_262451_(_serverLevel, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false,
										false);
								if (entityToSpawn != null) {
									entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
									entityToSpawn.getPersistentData().m_128359_("owner", entity.m_20149_());
									entityToSpawn.getPersistentData().m_128347_("maxLifeTime", 19);
									entityToSpawn.getPersistentData().m_128347_("ray_damage", 1);
									if (entityToSpawn instanceof RuinlaserEntity) {
										((RuinlaserEntity) entityToSpawn).m_20088_().m_135381_(RuinlaserEntity.DATA_shouldSynchroRot, (true));
									}
									_serverLevel.m_7967_(entityToSpawn);
								}
							}
						}
						// Ends the beam phase at act1 = 126, which is 125 ticks after it began,
						// and returns the guardian to idle with its animation set to empty.
						if (entity.getPersistentData().m_128459_("act1") > 125) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof AltarGuardianEntity) {
								((AltarGuardianEntity) entity).setAnimation("empty");
							}
						}
					}
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						// Reapplies a 1-tick effect at amplifier 6 on every swing tick, so the
						// effect lasts only as long as the phase does.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Forces yaw, pitch, body and head rotation, together with their
							// previous-tick values, to the stored facing, so the guardian cannot
							// turn during the swing.
							Entity _ent = entity;
							_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							_ent.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// The hit lands once, 12 ticks into the swing.
						if (entity.getPersistentData().m_128459_("act2") == 13) {
							// Adding 90° turns (cos, sin) into (−sin yaw, cos yaw), which is
							// Minecraft's facing direction for that yaw. At yaw 0 this gives (0,
							// 1), placing the center 0.6 blocks toward +Z and 1 block up.
							theta = entity.m_146908_() * (Math.PI / 180);
							theta = theta + Math.PI / 2;
							double cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							double sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							Vec3 center = new Vec3(entity.m_20185_() + 0.6 * XvecX + cosYaw * 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + sinYaw * 0);
							// Collects every entity in a 3-block cube around the center, nearest
							// first; the sweep sound plays once for each entity found, the
							// guardian included if it is inside the cube.
							for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList()) {
								if (!world.m_5776_()) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")),
													SoundSource.HOSTILE, 1, 1);
										} else {
											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1, 1, false);
										}
									}
								}
								// Hurts each living entity other than the guardian, with the
								// guardian as the damage source, for the guardian's value of the
								// attribute read here, or 0 when it has no such attribute.
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) (((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
													? ((LivingEntity) entity).m_21051_(Attributes.f_22281_).m_22135_()
													: 0) * 1));
								}
							}
						}
						// Ends the swing at act2 = 31, which is 30 ticks after it began.
						if (entity.getPersistentData().m_128459_("act2") > 30) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof AltarGuardianEntity) {
								((AltarGuardianEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
