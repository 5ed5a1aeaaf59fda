/*
 * Drives a gnome warrior's melee behaviour on each tick, using the entity's persistent data as a
 * small state machine. While it has a live target and is not attacking, it faces the target, walks
 * toward it and counts idle ticks. Once more than 10 ticks have passed and the target is within 2
 * blocks, it freezes its facing and starts an attack. It then runs a frame counter, damages
 * everything in a box in front of it on frame 7 and resets after frame 18.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoGnomeWarriorEntity;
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

public class MangoGnomeWarriorOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double f = 0;
		double f1 = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		// The team tag is written again on every tick, so it is always present even if other code
		// clears it.
		entity.getPersistentData().m_128359_("TMNTteam", "gnome");
		// act1 is 0 when idle; once set to 1 it rises by one each tick, serving as the frame
		// number of the running attack.
		if (entity.getPersistentData().m_128459_("act1") > 0) {
			entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
		}
		if (!world.m_5776_()) {
			// All targeting and attack logic runs only server-side and only while the mob has a
			// target.
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				target = entity instanceof Mob _ent ? _ent.m_5448_() : null;
				distanceTo = entity.m_20270_(target);
				if (!entity.getPersistentData().m_128471_("ATKstart")) {
					if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
							&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
						// Looks at a point 0.725 of the target's height above its feet, roughly at
						// chest level.
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
								new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
										((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
												+ (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
					}
					// Pathing stops inside 2 blocks, the same range that can trigger an attack
					// below.
					if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
							&& ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_() && distanceTo > 2 && entity instanceof Mob _entity)) {
						_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
								(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
					}
					// actCount counts non-attacking ticks, so attacks come at least 11 ticks
					// apart.
					entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
					if (entity.getPersistentData().m_128459_("actCount") > 10 && distanceTo < 2) {
						// Yaw and pitch are saved so the swing keeps its initial direction even if
						// the target moves.
						entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
						entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
						entity.getPersistentData().m_128379_("ATKstart", true);
						entity.getPersistentData().m_128347_("actCount", 0);
						if (entity instanceof MangoGnomeWarriorEntity) {
							((MangoGnomeWarriorEntity) entity).setAnimation("attack");
						}
						// A 50 percent roll replaces "attack" with "swing", choosing one of two
						// animations.
						if (Math.random() >= 0.5) {
							if (entity instanceof MangoGnomeWarriorEntity) {
								((MangoGnomeWarriorEntity) entity).setAnimation("swing");
							}
						}
						// Frame 1 is set here, and the block below runs in this same tick, so
						// frame 7 comes six ticks later.
						entity.getPersistentData().m_128347_("act1", 1);
					}
				}
			}
			if (entity.getPersistentData().m_128471_("ATKstart") && entity.getPersistentData().m_128459_("act1") > 0) {
				// The 1-tick effect is renewed on each attack tick, so it holds only while the
				// attack runs.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
				// keep facing the direction stored when the attack began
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
				if (entity.getPersistentData().m_128459_("act1") == 7) {
					if (!world.m_5776_() && world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// hit area is centred 0.6 blocks in front of the gnome
					theta = entity.m_146908_() * 0.017453292519943295;
					// Adding a quarter turn turns the yaw into a forward vector; for yaw 0, theta
					// is pi/2, XvecX is 0 and ZvecZ is 1, giving a centre at (x, y + 1, z + 0.6).
					// The f and f1 terms are multiplied by 0 and do not move the centre.
					theta += Math.PI / 2;
					f = Math.cos(entity.m_146908_() * 0.017453292519943295);
					f1 = Math.sin(entity.m_146908_() * 0.017453292519943295);
					XvecX = Math.cos(theta);
					ZvecZ = Math.sin(theta);
					Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * XvecX) + (f * 0)), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6 * ZvecZ) + (f1 * 0)));
					// Inflating the zero-size box by 1.5 on each side gives a 3 by 3 by 3 block
					// box, and the found entities are sorted nearest-first to the centre.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Only living entities are hit, and the warrior never damages itself.
						if (entityiterator instanceof LivingEntity && entityiterator != entity) {
							// Damage is a mob-attack source credited to the warrior, equal to its
							// attack-damage attribute value, or 0 if it has no such attribute.
							entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
									(float) ((entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22281_)
											? _livingEntity.m_21051_(Attributes.f_22281_).m_22135_()
											: 0) * 1));
						}
					}
				}
				// Frame 19 ends the attack: clearing the flag, actCount and act1 returns the mob
				// to chasing and restarts the 11-tick wait.
				if (entity.getPersistentData().m_128459_("act1") > 18) {
					entity.getPersistentData().m_128379_("ATKstart", false);
					entity.getPersistentData().m_128347_("actCount", 0);
					entity.getPersistentData().m_128347_("act1", 0);
					if (entity instanceof MangoGnomeWarriorEntity) {
						((MangoGnomeWarriorEntity) entity).setAnimation("empty");
					}
				}
			}
		}
	}
}
