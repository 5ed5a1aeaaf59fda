/*
 * Runs a melee mob's chase-and-swing cycle each tick, keeping its state in persistent data. While
 * the mob has a live target and no swing is running, the server turns it toward the target, paths
 * toward it when farther than 2 blocks and counts ticks in actCount. Once actCount passes 10
 * within 2 blocks, the mob saves its facing, sets ATKstart and starts act1 at 1. From then act1
 * rises by one each tick, the facing stays locked, damage lands at act1 8, and the whole state
 * resets once act1 passes 25.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MountaineerEntity;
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

public class MountaineerOnEntityTickUpdateProcedure {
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
		{
			Entity _ent = entity;
			// The team tag is rewritten on every call, so it is restored even if other code
			// changes it.
			_ent.getPersistentData().m_128359_("TMNTteam", ("" + "illager"));
		}
		// act1 is 0 when idle, and any positive value means a swing is under way. This step runs
		// before the client check, so the client's copy counts up too.
		if (entity.getPersistentData().m_128459_("act1") > 0) {
			{
				Entity _ent = entity;
				_ent.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
		}
		if (!world.m_5776_()) {
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				target = (entity instanceof Mob _mobEnt1 ? _mobEnt1.m_5448_() : null);
				distanceTo = entity.m_20270_(target);
				if (!entity.getPersistentData().m_128471_("ATKstart")) {
					if (((entity instanceof Mob _mobEnt4 ? _mobEnt4.m_5448_() : null) instanceof LivingEntity)) {
						if ((entity instanceof Mob _mobEnt5 ? _mobEnt5.m_5448_() : null).m_6084_()) {
							// The eyes aim at 72.5% of the target's height, so a target 1.8 blocks
							// tall is looked at 1.305 above its feet.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _mobEnt6 ? _mobEnt6.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mobEnt7 ? _mobEnt7.m_5448_() : null).m_20186_() + (entity instanceof Mob _mobEnt8 ? _mobEnt8.m_5448_() : null).m_20206_() * 0.725,
											(entity instanceof Mob _mobEnt9 ? _mobEnt9.m_5448_() : null).m_20189_()));
						}
					}
					if (((entity instanceof Mob _mobEnt10 ? _mobEnt10.m_5448_() : null) instanceof LivingEntity)) {
						// At exactly 2 blocks the mob neither paths nor can start a swing, because
						// starting needs a distance below 2.
						if ((entity instanceof Mob _mobEnt11 ? _mobEnt11.m_5448_() : null).m_6084_() && (distanceTo > 2)) {
							if (entity instanceof Mob _entity) {
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt12 ? _mobEnt12.m_5448_() : null).m_20185_(),
										(entity instanceof Mob _mobEnt13 ? _mobEnt13.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobEnt14 ? _mobEnt14.m_5448_() : null).m_20189_(), 1);
							}
						}
					}
					{
						Entity _ent = entity;
						// actCount is not reset when the target is out of range, so ticks spent
						// chasing count toward the 10-tick wait and a swing can start on the first
						// tick in range.
						_ent.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
					}
					if ((entity.getPersistentData().m_128459_("actCount") > 10) && (distanceTo < 2)) {
						{
							Entity _ent = entity;
							_ent.getPersistentData().m_128347_("yawDirection", _ent.m_146908_());
						}
						{
							Entity _ent = entity;
							_ent.getPersistentData().m_128347_("pitchDirection", _ent.m_146909_());
						}
						{
							Entity _ent = entity;
							_ent.getPersistentData().m_128379_("ATKstart", true);
						}
						{
							Entity _ent = entity;
							_ent.getPersistentData().m_128347_("actCount", 0);
						}
						if (entity instanceof MountaineerEntity animatable)
							animatable.setAnimation("attack");
						{
							Entity _ent = entity;
							// act1 is set to 1 here, so the swing block below already runs in this
							// tick; the step at the top makes it 2 on the next call.
							_ent.getPersistentData().m_128347_("act1", 1);
						}
					}
				}
			}
			// This block sits outside the target check, so a swing that has started finishes even
			// if the target is lost.
			if (entity.getPersistentData().m_128471_("ATKstart") && (entity.getPersistentData().m_128459_("act1") > 0)) {
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
				}
				Entity _ent = entity;
				// The current, previous-tick and body/head yaw are all set to the saved angles, so
				// the mob can neither turn nor appear to turn mid-swing.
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
				if (entity.getPersistentData().m_128459_("act1") == 8) {
					if (!world.m_5776_() && world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// Adding 90° gives cos = -sin(yaw) and sin = cos(yaw), which is the facing on
					// the ground plane. For yaw 0, XvecX is 0 and ZvecZ is 1, so the hit center is
					// 0.6 blocks along +Z and 1 block up. The hit comes at act1 8, seven ticks
					// after the start.
					theta = entity.m_146908_() * (Math.PI / 180);
					theta = theta + Math.PI / 2;
					cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
					sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
					XvecX = Math.cos(theta);
					ZvecZ = Math.sin(theta);
					{
						Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * XvecX + cosYaw * (0))), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6 * ZvecZ + sinYaw * (0))));
						// A zero-size box inflated by 1.5 covers a 3×3×3 block region around the
						// center, and the hits are ordered nearest first.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted((Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))).toList();
						for (Entity entityiterator : _entfound) {
							if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
								// The damage equals the mob's attack damage attribute, or 0 if it
								// has none.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) (1 * ((entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22281_)) ? _livingEntity.m_21051_(Attributes.f_22281_).m_22135_() : 0)));
							}
						}
					}
				}
				// act1 passes 25 exactly 25 ticks after the swing starts. actCount is also zeroed,
				// so the next swing waits more than 10 ticks again.
				if (entity.getPersistentData().m_128459_("act1") > 25) {
					{
						_ent.getPersistentData().m_128379_("ATKstart", false);
					}
					{
						_ent.getPersistentData().m_128347_("actCount", 0);
					}
					{
						_ent.getPersistentData().m_128347_("act1", 0);
					}
					if (entity instanceof MountaineerEntity animatable)
						animatable.setAnimation("empty");
				}
			}
		}
	}
}
