/*
 * Runs one tick of the gnome's melee behaviour, and keeps all of its state in the entity's
 * persistent data so that the state carries over between calls. While it is not attacking, the
 * server side faces and approaches the target and counts ticks in actCount. Once that count passes
 * 10 with the target under 2 blocks away, it saves its yaw and pitch, sets ATKstart, plays the
 * attack animation and starts the act1 timer at 1. On each later tick act1 grows by one and the
 * saved direction is held; the hit lands when act1 is 8, and the state is reset once act1 passes
 * 18.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoGnomeEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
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

public class MangoGnomeOnEntityTickUpdateProcedure {
	/**
	 * Called with the gnome as entity; x, y and z serve only as the position of the hit sound, and
	 * a null entity ends the call at once.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity _ent = null;
		double offset = 0;
		double XvecX = 0;
		double YvecX = 0;
		double YvecY = 0;
		double ZvecZ = 0;
		double theta = 0;
		{
			CompoundTag _tag = entity.getPersistentData();
			// Written on every tick, so any value stored earlier under this key is replaced with
			// "gnome".
			_tag.m_128359_("TMNTteam", "gnome");
		}
		// act1 only counts while an attack is running and stays at 0 otherwise, so this one
		// increment, done before any check below, is the attack's clock; set to 1 on tick t, it
		// reads 8 on tick t+7.
		if (entity.getPersistentData().m_128459_("act1") > 0) {
			{
				CompoundTag _tag = entity.getPersistentData();
				_tag.m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
		}
		// Everything below runs only on the server side, so the client copy never starts or ends
		// an attack itself.
		if (!world.m_5776_()) {
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				// offset is recomputed every tick from the current target and drives both the
				// approach test (above 2) and the start test (below 2).
				_ent = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
				offset = new Object() {
					double getDistance(Entity from, Entity to) {
						return from.m_20270_(to);
					}
				}.getDistance(entity, _ent);
				if (!entity.getPersistentData().m_128471_("ATKstart")) {
					if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
							&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
						// Aims at 0.725 of the target's height above its base, and only while the
						// target is a living entity that passes m_6084_.
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
								(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
					}
					// Moves only when the target is more than 2 blocks away; at exactly 2 it
					// neither moves nor starts an attack, because starting needs a distance under
					// 2.
					if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
							&& (((entity instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _livEnt ? _livEnt.m_6084_() : false) && offset > 2)) {
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
					}
					{
						CompoundTag _tag = entity.getPersistentData();
						// Grows on each non-attacking tick with a target, even while walking, so
						// the strike can begin as soon as the gnome is close once more than 10
						// such ticks have passed.
						_tag.m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
					}
					if (entity.getPersistentData().m_128459_("actCount") > 10 && offset < 2) {
						{
							CompoundTag _tag = entity.getPersistentData();
							// The yaw and pitch, already turned toward the target above, are saved
							// so that the attack block can hold them for its whole length.
							_tag.m_128347_("yawDirection", entity.m_146908_());
						}
						{
							CompoundTag _tag = entity.getPersistentData();
							_tag.m_128347_("pitchDirection", entity.m_146909_());
						}
						{
							CompoundTag _tag = entity.getPersistentData();
							_tag.m_128379_("ATKstart", true);
						}
						{
							CompoundTag _tag = entity.getPersistentData();
							_tag.m_128347_("actCount", 0);
						}
						if (entity instanceof MangoGnomeEntity animatable)
							animatable.setAnimation("attack");
						{
							CompoundTag _tag = entity.getPersistentData();
							// act1 set to 1 here is seen by the attack block below in this same
							// tick.
							_tag.m_128347_("act1", 1);
						}
					}
				}
			}
			// Sits outside the target check, so an attack that has started runs to its end even if
			// the target is lost.
			if (entity.getPersistentData().m_128471_("ATKstart")) {
				if (entity.getPersistentData().m_128459_("act1") > 0) {
					// Reapplied each tick with a one-tick duration and amplifier 6, so the effect
					// lasts only as long as the attack.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
					// Hold the direction stored when the attack started
					{
						Entity _ent2 = entity;
						_ent2.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
						_ent2.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
						_ent2.m_5618_(_ent2.m_146908_());
						_ent2.m_5616_(_ent2.m_146908_());
						_ent2.f_19859_ = _ent2.m_146908_();
						_ent2.f_19860_ = _ent2.m_146909_();
						if (_ent2 instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
					}
					// The hit and its sound happen only on the tick where act1 is 8, seven ticks
					// after the attack started.
					if (entity.getPersistentData().m_128459_("act1") == 8) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes"))), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes"))), SoundSource.NEUTRAL,
										1, 1, false);
							}
						}
						// Hit area centred 0.6 blocks in front of the gnome, one block up
						theta = entity.m_146908_() * (Math.PI / 180);
						// theta is the yaw plus 90 degrees in radians, so cos(theta) is minus
						// sin(yaw) and sin(theta) is cos(yaw); at yaw 0 the centre sits 0.6 along
						// +z, and at yaw 90 it sits 0.6 along -x.
						theta = theta + Math.PI / 2;
						YvecY = Math.cos(entity.m_146908_() * (Math.PI / 180));
						YvecX = Math.sin(entity.m_146908_() * (Math.PI / 180));
						XvecX = Math.cos(theta);
						ZvecZ = Math.sin(theta);
						Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + YvecY * 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + YvecX * 0);
						// The box reaches 1.5 blocks each way from the centre, 3 blocks wide, and
						// its entities are ordered nearest first by squared distance.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// The gnome itself and non-living entities are skipped; each other
							// living entity in the box is damaged once.
							if ((entityiterator instanceof LivingEntity) && (entityiterator != entity)) {
								// Damage equals the gnome's value for attribute f_22281_, or 0
								// when it lacks that attribute, and the source names the gnome as
								// attacker.
								entityiterator.m_6469_(
										new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) (1 * ((entity instanceof LivingEntity _livEnt
												&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_)) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0)));
							}
						}
					}
					// First true when act1 reaches 19, 18 ticks after the start; clearing
					// ATKstart, actCount and act1 together lets the approach phase count up
					// afresh.
					if (entity.getPersistentData().m_128459_("act1") > 18) {
						{
							CompoundTag _tag = entity.getPersistentData();
							_tag.m_128379_("ATKstart", false);
						}
						{
							CompoundTag _tag = entity.getPersistentData();
							_tag.m_128347_("actCount", 0);
						}
						{
							CompoundTag _tag = entity.getPersistentData();
							_tag.m_128347_("act1", 0);
						}
						if (entity instanceof MangoGnomeEntity animatable)
							animatable.setAnimation("empty");
					}
				}
			}
		}
	}
}
