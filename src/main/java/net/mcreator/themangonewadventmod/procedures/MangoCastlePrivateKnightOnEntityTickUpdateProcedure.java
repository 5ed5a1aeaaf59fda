/*
 * Runs a two-move melee routine for the knight on each call, keeping all its state in the entity's
 * persistent data. Nothing happens unless entity.m_6084_() is true, and the combat part runs only
 * when world.m_5776_() is false. While ATKstart is false, it turns toward and moves toward the
 * m_5448_ target and counts calls in actCount. Once the count passes 10 with the target closer
 * than 2, it randomly picks the hit2 move (counter act2) or the hit move (counter act1). While
 * ATKstart is true, that counter advances, the saved facing is held, one damage pulse fires at a
 * fixed count, and past 20 everything resets.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoCastlePrivateKnightEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoCastlePrivateKnightOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// These locals hold the facing geometry used to place the hit box; each damage block
		// recomputes them before use, so nothing carries between calls.
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		if (entity.m_6084_()) {
			// The team tag is rewritten on every call, not only once.
			entity.getPersistentData().m_128359_("TMNTteam", "castles");
			// Each move counter only grows after it has been started at 1, and it stays at 0 when
			// idle. Because it is incremented here, before the ATKstart block below, a move
			// started on this call keeps the value 1 until the next call.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					target = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					// The distance is taken once here and drives both the approach (above 2) and
					// the attack choice (below 2). At exactly 2, neither happens.
					distanceTo = entity.m_20270_(target);
					// The target handling below is skipped for the whole duration of a move, so
					// the knight does not re-aim or re-path mid-swing.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()))) {
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
											+ ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						// The path call at speed 1 is only issued while the target is farther than
						// 2. Closer in, the knight just keeps facing it.
						if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_())
								&& distanceTo > 2)) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						// actCount builds up only while no move is running. The first choice can
						// be made once it reaches 11.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (distanceTo < 2) {
								// Outcome odds: hit2 is chosen with 0.7. Otherwise a second,
								// independent draw gives hit with 0.3 × 0.8 = 0.24. The remaining
								// 0.06 starts nothing, and because actCount stays above 10,
								// another draw is made on the next call.
								if (Math.random() < 0.7) {
									// The current yaw and pitch are saved so the move can force
									// this facing on every later call until it ends.
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoCastlePrivateKnightEntity _datEntSetS)
										_datEntSetS.setAnimation("hit2");
									entity.getPersistentData().m_128347_("act2", 1);
								} else if (Math.random() < 0.8) {
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoCastlePrivateKnightEntity _datEntSetS)
										_datEntSetS.setAnimation("hit");
									entity.getPersistentData().m_128347_("act1", 1);
								}
							}
						}
					}
				}
				// Only one of act1 and act2 is started at a time, so normally just one of the two
				// blocks below runs. Each block clears ATKstart itself when its counter passes 20.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						{
							// The saved yaw and pitch are copied into the current and previous
							// rotation fields, and into the two LivingEntity fields, so the body
							// stays fixed while the move plays.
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
						// act1 is 1 on the starting call and grows by one per call afterwards, so
						// this pulse fires on the eighth call after the start.
						if (entity.getPersistentData().m_128459_("act1") == 9) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")),
											SoundSource.NEUTRAL, 1, 0.7f);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")),
											SoundSource.NEUTRAL, 1, 0.7f, false);
								}
							}
							// theta is the yaw in radians plus π/2, so (XvecX, ZvecZ) equals (−sin
							// yaw, cos yaw). For example, yaw 0 gives (0, 1).
							theta = (entity.m_146908_() * (Math.PI / 180));
							theta += (Math.PI / 2);
							cosYaw = Math.cos((entity.m_146908_() * (Math.PI / 180)));
							sinYaw = Math.sin((entity.m_146908_() * (Math.PI / 180)));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							// The terms multiplied by 0 add nothing, so the centre sits 0.6 along
							// that direction and 1 above the entity. At yaw 0 and position (10,
							// 64, 5), the centre is (10, 65, 5.6).
							Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + 0 * cosYaw), (entity.m_20186_() + 1), (entity.m_20189_() + 0.6
									* ZvecZ + 0 * sinYaw));
							// A zero-size box at the centre grown by 1.5 gives a 3×3×3 search
							// volume. The results are ordered by ascending m_20238_ to the centre.
							List<Entity> _entfound = world
									.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity) {
									if (entityiterator != entity) {
										// Every LivingEntity found other than the knight is hit
										// once. The amount is the value of the Attributes.f_22281_
										// attribute times 1, or 0 if the knight does not have that
										// attribute.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) ((entity instanceof LivingEntity _livEnt
												&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
														? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
														: 0)
												* 1));
									}
								}
							}
						}
						// act1 passes 20 on the twentieth call after the start. Clearing actCount
						// here means a fresh count of 11 is needed before the next move.
						if (entity.getPersistentData().m_128459_("act1") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoCastlePrivateKnightEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
					if (entity.getPersistentData().m_128459_("act2") > 0) {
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
						// act2 reaches 7 on the sixth call after its start, so hit2 lands sooner
						// than hit. It uses the same hit-box placement and damage as act1, with a
						// different sound and pitch.
						if (entity.getPersistentData().m_128459_("act2") == 7) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")),
											SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")),
											SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							theta = (entity.m_146908_() * (Math.PI / 180));
							theta += (Math.PI / 2);
							cosYaw = Math.cos((entity.m_146908_() * (Math.PI / 180)));
							sinYaw = Math.sin((entity.m_146908_() * (Math.PI / 180)));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + 0 * cosYaw), (entity.m_20186_() + 1), (entity.m_20189_() + 0.6
									* ZvecZ + 0 * sinYaw));
							List<Entity> _entfound = world
									.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity) {
									if (entityiterator != entity) {
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) ((entity instanceof LivingEntity _livEnt
												&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
														? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
														: 0)
												* 1));
									}
								}
							}
						}
						// The reset mirrors act1's: ATKstart, actCount and act2 are cleared and
						// the animation is set to "empty", which lets the approach and choice
						// logic run again.
						if (entity.getPersistentData().m_128459_("act2") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof MangoCastlePrivateKnightEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
