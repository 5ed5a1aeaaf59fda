/*
 * Runs a single-move melee attack for the entity on each tick. Its state lives in persistent data:
 * "actCount" counts idle ticks, "ATKstart" flags a running move, "act1" is the move clock, and
 * "yawDirection"/"pitchDirection" hold the facing locked at the start. On the server, with a
 * target, it faces the target and paths toward it. After more than ten idle ticks within distance
 * 2, it always starts the move. The move then damages living entities in front of it at one tick
 * and resets itself later.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoHunchbackSkeletonEntity;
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

public class MangoHunchbackSkeletonOnEntityTickUpdateProcedure {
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
		// No liveness check guards this procedure, so the tag and the counter change on every
		// call.
		entity.getPersistentData().m_128359_("TMNTteam", "bones");
		// The counter advances before the start check, so a move started this tick reads 1 now and
		// 2 on the next tick.
		if (entity.getPersistentData().m_128459_("act1") > 0) {
			entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
		}
		if (!world.m_5776_()) {
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				target = (entity instanceof Mob _mobEnt1 ? _mobEnt1.m_5448_() : null);
				// At a distance of exactly 2 the entity neither paths (> 2) nor starts the move (<
				// 2).
				distanceTo = (entity.m_20270_(target));
				if (!entity.getPersistentData().m_128471_("ATKstart")) {
					if ((entity instanceof Mob _mobEnt2 ? _mobEnt2.m_5448_() : null) instanceof LivingEntity
							&& (entity instanceof Mob _mobEnt3 ? _mobEnt3.m_5448_() : null).m_6084_()) {
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
								new Vec3((entity instanceof Mob _mobEnt4 ? _mobEnt4.m_5448_() : null).m_20185_(),
										(entity instanceof Mob _mobEnt5 ? _mobEnt5.m_5448_() : null).m_20186_()
												+ (entity instanceof Mob _mobEnt6 ? _mobEnt6.m_5448_() : null).m_20206_() * 0.725,
										(entity instanceof Mob _mobEnt7 ? _mobEnt7.m_5448_() : null).m_20189_()));
					}
					if ((entity instanceof Mob _mobEnt4 ? _mobEnt4.m_5448_() : null) instanceof LivingEntity
							&& ((entity instanceof Mob _mobEnt5 ? _mobEnt5.m_5448_() : null).m_6084_() && distanceTo > 2)) {
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt6 ? _mobEnt6.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _mobEnt7 ? _mobEnt7.m_5448_() : null).m_20186_(),
									(entity instanceof Mob _mobEnt8 ? _mobEnt8.m_5448_() : null).m_20189_(), 1);
					}
					// Idle ticks keep counting while the target is far, so the move can start the
					// moment the target comes within 2.
					entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
					// Unlike a random pick, the move starts every time both conditions hold.
					if (entity.getPersistentData().m_128459_("actCount") > 10 && distanceTo < 2) {
						entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
						entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
						entity.getPersistentData().m_128379_("ATKstart", true);
						entity.getPersistentData().m_128347_("actCount", 0);
						if (entity instanceof MangoHunchbackSkeletonEntity) {
							((MangoHunchbackSkeletonEntity) entity).setAnimation("attack");
						}
						entity.getPersistentData().m_128347_("act1", 1);
					}
				}
			}
			// Both the flag and a positive "act1" are required, so clearing either one stops the
			// locked-facing and hit logic.
			if (entity.getPersistentData().m_128471_("ATKstart") && entity.getPersistentData().m_128459_("act1") > 0) {
				{
					// Reapplies the stored yaw and pitch to every rotation field touched here, so
					// the entity keeps its starting facing for the whole move.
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
				// The hit lands at 12, 11 ticks after the move starts, and the sound plays just
				// before the damage.
				if (entity.getPersistentData().m_128459_("act1") == 12) {
					if (!world.m_5776_() && world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither_skeleton.hurt"))), SoundSource.HOSTILE,
									(float) 1, (float) 0.6);
						} else {
							_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither_skeleton.hurt"))),
									SoundSource.HOSTILE, (float) 1, (float) 0.6, false);
						}
					}
					// theta is the yaw in radians plus π/2. For yaw 0, XvecX is 0 and ZvecZ is 1,
					// placing the center 0.6 blocks along +Z and 1 block up.
					theta = (entity.m_146908_() * (Math.PI / 180));
					theta = theta + Math.PI / 2;
					f = Math.cos(entity.m_146908_() * (Math.PI / 180));
					f1 = Math.sin(entity.m_146908_() * (Math.PI / 180));
					XvecX = Math.cos(theta);
					ZvecZ = Math.sin(theta);
					{
						Vec3 _center = new Vec3((entity.m_20185_() + (0.6) * XvecX + f * (0)), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6) * ZvecZ + f1 * (0)));
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if (entityiterator instanceof LivingEntity && entityiterator != entity) {
								// Damage equals the attacker's attack-damage attribute value (×
								// 1), or 0 without that attribute; a value of 5 deals 5, with no
								// push.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
										(float) (((entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22281_)
												? _livingEntity.m_21051_(Attributes.f_22281_).m_22135_()
												: 0)) * 1));
							}
						}
					}
				}
				// The move ends at 27, 26 ticks after it starts. Resetting "actCount" means the
				// next move needs more than 10 idle ticks again.
				if (entity.getPersistentData().m_128459_("act1") > 26) {
					entity.getPersistentData().m_128379_("ATKstart", false);
					entity.getPersistentData().m_128347_("actCount", 0);
					entity.getPersistentData().m_128347_("act1", 0);
					if (entity instanceof MangoHunchbackSkeletonEntity) {
						((MangoHunchbackSkeletonEntity) entity).setAnimation("empty");
					}
				}
			}
		}
	}
}
