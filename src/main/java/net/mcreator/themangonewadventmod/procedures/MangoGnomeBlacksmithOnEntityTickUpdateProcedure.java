/*
 * Tags the entity as team gnome and runs a per-tick melee cycle whose state lives in persistent
 * data. With a target and no attack running, it faces the target and walks toward it. After more
 * than ten idle ticks within two blocks, it saves its facing, sets ATKstart and starts act1 at 1.
 * While ATKstart holds, act1 times a locked-facing swing that plays two sounds and hits the area
 * in front when act1 is 10, then resets when act1 reaches 28.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoGnomeBlacksmithEntity;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoGnomeBlacksmithOnEntityTickUpdateProcedure {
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
		// The tag is written on every call with no liveness check, so it is present even before
		// the mob has a target.
		entity.getPersistentData().m_128359_("TMNTteam", "gnome");
		// act1 stays 0 until an attack starts. From 1 it reaches 10 (the hit) nine ticks later and
		// 28 (the end) twenty-seven ticks later.
		if (entity.getPersistentData().m_128459_("act1") > 0) {
			entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
		}
		if (!world.m_5776_()) {
			if ((entity instanceof Mob _mobTgt0 ? _mobTgt0.m_5448_() : null) != null) {
				target = entity instanceof Mob _entGetTarget0 ? _entGetTarget0.m_5448_() : null;
				// Above 2 the mob chases, and below 2 (once the idle count allows) it attacks; at
				// exactly 2 it does neither.
				distanceTo = entity.m_20270_(target);
				if (!entity.getPersistentData().m_128471_("ATKstart")) {
					if ((entity instanceof Mob _entity0 ? _entity0.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _entity1 ? _entity1.m_5448_() : null).m_6084_()) {
						// Aims the eyes at a point above the target's base, 0.725 times the
						// target's m_20206_ value up.
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
								new Vec3((entity instanceof Mob _entity2 ? _entity2.m_5448_() : null).m_20185_(),
										(entity instanceof Mob _entity3 ? _entity3.m_5448_() : null).m_20186_()
												+ (0.725 * (entity instanceof Mob _entity4 ? _entity4.m_5448_() : null).m_20206_()),
										(entity instanceof Mob _entity5 ? _entity5.m_5448_() : null).m_20189_()));
					}
					if ((entity instanceof Mob _entity7 ? _entity7.m_5448_() : null) instanceof LivingEntity && ((entity instanceof Mob _entity8 ? _entity8.m_5448_() : null).m_6084_() && distanceTo > 2)) {
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26519_((entity instanceof Mob _entity9 ? _entity9.m_5448_() : null).m_20185_(), (entity instanceof Mob _entity10 ? _entity10.m_5448_() : null).m_20186_(),
									(entity instanceof Mob _entity11 ? _entity11.m_5448_() : null).m_20189_(), 1);
					}
					// Idle ticks accumulate here, and more than 10 are needed to start a swing, so
					// a fresh chase from 0 waits 11 ticks.
					entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
					if (entity.getPersistentData().m_128459_("actCount") > 10 && distanceTo < 2) {
						// The current facing is saved so that the swing keeps pointing where the
						// mob aimed when it began.
						entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
						entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
						entity.getPersistentData().m_128379_("ATKstart", (true));
						entity.getPersistentData().m_128347_("actCount", 0);
						if (entity instanceof MangoGnomeBlacksmithEntity) {
							MangoGnomeBlacksmithEntity _datEntSetS = (MangoGnomeBlacksmithEntity) entity;
							_datEntSetS.setAnimation("attack");
						}
						// act1 starts at 1 and the ATKstart branch below already runs in this same
						// tick.
						entity.getPersistentData().m_128347_("act1", 1);
					}
				}
			}
			if (entity.getPersistentData().m_128471_("ATKstart")) {
				if (entity.getPersistentData().m_128459_("act1") > 0) {
					// The effect is re-applied every swing tick with a one-tick duration and
					// amplifier 6, so it ends with the swing.
					if (entity instanceof LivingEntity _level && !_level.m_9236_().m_5776_())
						_level.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
					{
						// Forces every rotation field, current and previous, head and body, to the
						// saved yaw and pitch so the mob cannot turn mid-swing.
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
					if (entity.getPersistentData().m_128459_("act1") == 10) {
						// Two sounds play at x, y, z on the hit tick, the second at pitch 0.8.
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.anvil.place")), SoundSource.NEUTRAL, 1, 0.8f);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.anvil.place")), SoundSource.NEUTRAL, 1, 0.8f, false);
							}
						}
						// The offset is (-sin yaw, cos yaw); yaw 180 gives theta of 270 degrees,
						// so the centre sits 0.6 along -z.
						theta = entity.m_146908_() * (Math.PI / 180);
						theta = theta + Math.PI / 2;
						cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
						sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
						XvecX = Math.cos(theta);
						ZvecZ = Math.sin(theta);
						{
							// hit area centred 0.6 blocks in front of the entity
							final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + 0 * cosYaw, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + 0 * sinYaw);
							// Growing the point box by 1.25 gives a cube 2.5 blocks per axis,
							// wider than a 1-block growth would give.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.25), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									// Damage equals the attacker's value for this attribute, or 0
									// without it; for example, a value of 4 deals 4.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) (((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
													? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
													: 0) * 1));
									// Raises level event 2001 once per victim, at x, y, z shifted
									// by the mob's m_20154_ vector, passing a block-state id.
									world.m_46796_(2001, BlockPos.m_274561_(entity.m_20154_().f_82479_ * 1 + x, y + entity.m_20154_().f_82480_ + 0, entity.m_20154_().f_82481_ * 1 + z),
											Block.m_49956_(Blocks.f_50069_.m_49966_()));
								}
							}
						}
					}
					// When act1 reaches 28, clearing ATKstart and both counters returns the mob to
					// chasing, and it needs 11 more idle ticks before the next swing.
					if (entity.getPersistentData().m_128459_("act1") > 27) {
						entity.getPersistentData().m_128379_("ATKstart", (false));
						entity.getPersistentData().m_128347_("actCount", 0);
						entity.getPersistentData().m_128347_("act1", 0);
						if (entity instanceof MangoGnomeBlacksmithEntity) {
							MangoGnomeBlacksmithEntity _datEntSetS = (MangoGnomeBlacksmithEntity) entity;
							_datEntSetS.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
