/*
 * Drives a creaking's melee attack once per tick, using persistent-data counters and flags as a
 * state machine. On the server, with a target, it aims and walks at the target and counts ticks in
 * "actCount". After more than ten ticks within two blocks, it locks its facing, starts the attack
 * animation, sets "ATKstart" and starts "act1" at 1. "act1" rises by one each tick. At three it
 * plays the creaking attack sound and damages living entities around a point in front, and past
 * eight it returns to idle.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.CreakingEntity;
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

public class CreakingOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		(entity).getPersistentData().m_128359_("TMNTteam", "pale");
		// act1 advances on both client and server once started, because it runs before the side
		// check.
		if (entity.getPersistentData().m_128459_("act1") > 0) {
			(entity).getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
		}
		if (!world.m_5776_()) {
			if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) != null) {
				target = (entity instanceof Mob _entity ? _entity.m_5448_() : null);
				distanceTo = entity.m_20270_(target);
				if (!entity.getPersistentData().m_128471_("ATKstart")) {
					if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) instanceof LivingEntity
							&& (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_6084_()) {
						// The eyes aim at 72.5% of the target's height above its feet, as a rough
						// head level.
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20186_()
										+ (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20206_() * 0.725,
								(entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20189_()));
					}
					// Walking stops within two blocks, the same distance the attack needs to
					// start.
					if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) instanceof LivingEntity
							&& ((entity instanceof Mob _entity ? _entity.m_5448_() : null).m_6084_() && distanceTo > 2 && entity instanceof Mob _mob1)) {
						_mob1.m_21573_().m_26519_((entity instanceof Mob _mobT ? _mobT.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _mobT ? _mobT.m_5448_() : null).m_20186_(),
								(entity instanceof Mob _mobT ? _mobT.m_5448_() : null).m_20189_(), 1);
					}
					(entity).getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
					// actCount grows every waiting tick; the attack starts on the first tick after
					// ten with the target closer than two blocks, and the counter is then reset.
					if (entity.getPersistentData().m_128459_("actCount") > 10 && distanceTo < 2) {
						(entity).getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
						(entity).getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
						(entity).getPersistentData().m_128379_("ATKstart", true);
						(entity).getPersistentData().m_128347_("actCount", 0);
						if (entity instanceof CreakingEntity _datEntSetS)
							_datEntSetS.setAnimation("attack");
						(entity).getPersistentData().m_128347_("act1", 1);
					}
				}
			}
			// While attacking, each tick applies a one-tick effect at amplifier 6 and pins the
			// creaking to the stored yaw and pitch.
			if (entity.getPersistentData().m_128471_("ATKstart") && entity.getPersistentData().m_128459_("act1") > 0) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
				{
					// The stored facing goes into the current and previous rotation fields, so the
					// heading holds still for the whole swing.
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
				// The hit lands early, at act1 3, two ticks after the start tick set it to 1.
				if (entity.getPersistentData().m_128459_("act1") == 3) {
					if (!world.m_5776_()) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:creaking_attack")),
										SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z,
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:creaking_attack")),
										SoundSource.NEUTRAL, 1, 1, false);
							}
						}
					}
					// direction the creaking faces, from its yaw
					theta = (entity.m_146908_()) * (Math.PI / 180);
					// A quarter turn is added to the yaw; for a yaw of 90, theta is 180°, which
					// gives XvecX -1 and ZvecZ 0 and puts the hit point 0.6 blocks toward -X.
					theta = theta + (Math.PI / 2);
					cosYaw = Math.cos((entity.m_146908_()) * (Math.PI / 180));
					sinYaw = Math.sin((entity.m_146908_()) * (Math.PI / 180));
					XvecX = Math.cos(theta);
					ZvecZ = Math.sin(theta);
					{
						// The cosYaw and sinYaw terms are multiplied by zero, leaving only the
						// 0.6-block offset, one block above the feet.
						Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * XvecX + cosYaw * 0)), (entity.m_20186_() + 1),
								(entity.m_20189_() + (0.6 * ZvecZ + sinYaw * 0)));
						// The box reaches 1.5 blocks each way, a three-block cube, and hits are
						// ordered nearest first.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if (entityiterator instanceof LivingEntity && (entityiterator) != entity) {
								// Damage equals the attack damage attribute once, or 0 when there
								// is none.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
										(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
												? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
												: 0) * 1));
							}
						}
					}
				}
				// act1 exceeds 8 at 9, so the state resets six ticks after the hit and clears the
				// animation.
				if (entity.getPersistentData().m_128459_("act1") > 8) {
					(entity).getPersistentData().m_128379_("ATKstart", false);
					(entity).getPersistentData().m_128347_("actCount", 0);
					(entity).getPersistentData().m_128347_("act1", 0);
					if (entity instanceof CreakingEntity _datEntSetS)
						_datEntSetS.setAnimation("empty");
				}
			}
		}
	}
}
