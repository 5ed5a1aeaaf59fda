/*
 * Runs once per tick for a Mangture mob and drives a bite attack through counters kept in the
 * entity's persistent data. While the mob has a target and no attack is running, it turns and
 * paths toward the target and counts up "actCount". Once that count passes 10 with the target
 * under 2 blocks away, it stores its current yaw and pitch, sets "ATKstart" and starts "act1" at
 * 1. Later ticks advance "act1", hold the stored facing, deal damage in front of the mob at 5 and
 * clear "ATKstart" once "act1" passes 10. All of this state lives in persistent data between
 * calls, so the sequence depends on the procedure running every tick.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangtureEntity;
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

public class MangtureOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double acos = 0;
		double asin = 0;
		double ZvecZ = 0;
		double theta = 0;
		double dist = 0;
		Entity target = null;
		if (entity.m_6084_()) {
			{
				// The team tag is rewritten every tick, so any other value stored under "TMNTteam"
				// is replaced on the next call.
				String _setval = "mangture";
				entity.getPersistentData().m_128359_("TMNTteam", _setval);
			}
			// act1 is only advanced once an attack has set it; because this runs before the start
			// check, the tick that starts a bite ends with act1 at 1, and the hit at 5 lands four
			// ticks later.
			if ((entity.getPersistentData().m_128459_("act1")) > 0) {
				{
					double _setval = (entity.getPersistentData().m_128459_("act1")) + 1;
					entity.getPersistentData().m_128347_("act1", _setval);
				}
			}
			if (!world.m_5776_()) {
				// The attack phase further down sits outside this target check, so a bite that has
				// started runs to its end even if the target is lost.
				if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null)) != null) {
					target = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					dist = entity.m_20270_(target);
					if (!(entity.getPersistentData().m_128471_("ATKstart"))) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Aims at the target's x and z, at a height of its m_20186_ plus 0.725
							// times its m_20206_.
							entity
									.m_7618_(EntityAnchorArgument.Anchor.EYES,
											new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
													(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
															+ (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
													(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						// Pathing stops within 1 block, so the mob closes in while the bite only
						// needs the distance under 2.
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_() && dist > 1) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						{
							double _setval = (entity.getPersistentData().m_128459_("actCount")) + 1;
							entity.getPersistentData().m_128347_("actCount", _setval);
						}
						// actCount is not reset while the target stays 2 or more blocks away, so
						// after 11 idle ticks the bite starts on the first tick the distance drops
						// below 2.
						if ((entity.getPersistentData().m_128459_("actCount")) > 10 && dist < 2) {
							{
								// The facing at this moment is stored so the attack phase can hold
								// the mob to it for the whole bite.
								Entity _ent = entity;
								double _setval = _ent.m_146908_();
								entity.getPersistentData().m_128347_("yawDirection", _setval);
							}
							{
								Entity _ent = entity;
								double _setval = _ent.m_146909_();
								entity.getPersistentData().m_128347_("pitchDirection", _setval);
							}
							{
								boolean _setval = true;
								entity.getPersistentData().m_128379_("ATKstart", _setval);
							}
							{
								double _setval = 0;
								entity.getPersistentData().m_128347_("actCount", _setval);
							}
							if (entity instanceof MangtureEntity) {
								((MangtureEntity) entity).setAnimation("bite");
							}
							{
								double _setval = 1;
								entity.getPersistentData().m_128347_("act1", _setval);
							}
						}
					}
				}
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if ((entity.getPersistentData().m_128459_("act1")) > 0) {
						// The effect lasts 1 tick with amplifier 6 and is reapplied on each tick
						// of the bite, so it stops being renewed once the bite ends.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
						{
							// Writes the stored yaw into every rotation value set here, so none
							// keeps a newer angle and the mob holds the direction it had when the
							// bite began.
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
						if ((entity.getPersistentData().m_128459_("act1")) == 5) {
							// (XvecX, ZvecZ) is the horizontal facing direction
							theta = entity.m_146908_() * 0.017453292519943295;
							theta = theta + 1.5707963267948966;
							acos = Math.cos((entity.m_146908_()) * 0.017453292519943295);
							asin = Math.sin((entity.m_146908_()) * 0.017453292519943295);
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							{
								// hit area just in front of the entity
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + 0 * acos, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + 0 * asin);
								// Every LivingEntity found other than the mob itself is damaged;
								// the sort only changes the order in which they are hit.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_ent -> _ent.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										// Damage is the mob's Attributes.f_22281_ value plus 20,
										// or 20 when it has no such attribute; a value of 6 gives
										// 26.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												((float) (((entity instanceof LivingEntity _livingEntity1 && _livingEntity1.m_21204_().m_22171_(Attributes.f_22281_))
														? _livingEntity1.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) + 20)));
									}
								}
							}
						}
						// The bite ends at act1 11, ten ticks after it started; act1 is not
						// cleared here and is set back to 1 by the next start.
						if ((entity.getPersistentData().m_128459_("act1")) > 10) {
							{
								boolean _setval = false;
								entity.getPersistentData().m_128379_("ATKstart", _setval);
							}
							{
								double _setval = 0;
								entity.getPersistentData().m_128347_("actCount", _setval);
							}
							{
								double _setval = 0;
								entity.getPersistentData().m_128347_("act2", _setval);
							}
							if (entity instanceof MangtureEntity) {
								((MangtureEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
