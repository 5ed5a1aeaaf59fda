/*
 * Drives a knight mob's melee smash once per tick, using persistent-data keys as its state across
 * ticks. On the server, while no smash is running, it faces and paths toward its current target
 * and starts a smash once the target is closer than 2: it saves its yaw and pitch, sets
 * "ATKstart", plays "smash" and sets the tick counter "act1" to 1. While "ATKstart" is set, it
 * holds still and keeps the saved facing. When "act1" reaches 4 it plays a sound and world effect
 * and damages nearby living entities in front of it. Once "act1" passes 36, the state is cleared.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoKnightBoyEntity;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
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

public class MangoKnightBoyOnEntityTickUpdateProcedure {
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
		if (entity.m_6084_()) {
			// The team tag "castles" is rewritten on every tick while the entity is alive.
			entity.getPersistentData().m_128359_("TMNTteam", "castles");
			// Once a smash sets "act1" to 1, it grows by one each tick. If the smash starts on
			// tick N, "act1" is 4 on tick N+3 and 37 on tick N+36, where the reset below runs.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			// All targeting, movement and smash logic runs on the server side only.
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null) != null) {
					target = (entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null);
					// "distanceTo" is only set when a target exists, and the start check below is
					// nested under that same test.
					distanceTo = (entity.m_20270_(target));
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null) instanceof LivingEntity) {
							if ((entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_6084_()) {
								// Look at the target's upper body
								entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_20185_(), ((entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_20186_()
										+ (entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_20206_() * 0.725), (entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_20189_()));
							}
						}
						if ((entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null) instanceof LivingEntity) {
							// Pathing stops within 2 blocks, which is the same range that starts a
							// smash below.
							if ((entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_6084_() && distanceTo > 2) {
								if (entity instanceof Mob _entity)
									_entity.m_21573_().m_26519_((entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_20185_(), (entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_20186_(),
											(entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_20189_(), 1);
							}
						}
						// "actCount" counts approach ticks; it is reset to 0 when a smash starts
						// and again when it ends.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (distanceTo < 2) {
							entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
							entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
							entity.getPersistentData().m_128379_("ATKstart", true);
							entity.getPersistentData().m_128347_("actCount", 0);
							if ((entity) instanceof MangoKnightBoyEntity) {
								((MangoKnightBoyEntity) (entity)).setAnimation("smash");
							}
							entity.getPersistentData().m_128347_("act1", 1);
						}
					}
				}
				if (entity.getPersistentData().m_128471_("ATKstart") && entity.getPersistentData().m_128459_("act1") > 0) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
						// A one-tick slowness with amplifier 6 is reapplied each attack tick, so
						// the knight stays slowed for the whole smash.
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
					}
					// Keep facing the direction stored when the smash started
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
					// The hit happens only on the single tick when "act1" equals 4, three ticks
					// after the smash starts.
					if ((entity.getPersistentData().m_128459_("act1")) == 4) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:mace_smash_ground")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:mace_smash_ground")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						world.m_46796_(2001, BlockPos.m_274561_(x, y, z), Block.m_49956_(Blocks.f_50069_.m_49966_()));
						// "theta" is the yaw in radians plus a quarter turn. At yaw 0, theta is
						// π/2, so XvecX is 0 and ZvecZ is 1, which puts the center 0.6 blocks
						// along +Z.
						theta = (entity.m_146908_() * 0.017453292519943295);
						theta += 1.5707963267948966;
						cosYaw = Math.cos(entity.m_146908_() * 0.017453292519943295);
						sinYaw = Math.sin(entity.m_146908_() * 0.017453292519943295);
						XvecX = Math.cos(theta);
						ZvecZ = Math.sin(theta);
						// Hit every living entity in the area in front of the knight and shake their screen
						{
							// The cosYaw and sinYaw terms are multiplied by 0, so they add
							// nothing. The center is 0.6 blocks along the theta direction and 1
							// block up.
							final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + cosYaw * 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + sinYaw * 0);
							// Inflating the zero-size box by 1.5 on each side gives a 3×3×3 cube
							// around the center, and the entities found are sorted nearest first.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
									.toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									// The damage equals the knight's attack damage attribute if it
									// has one, and 0 otherwise. The knight itself is excluded from
									// the hit.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) ((entity instanceof LivingEntity _livingEntity62 && _livingEntity62.m_21204_().m_22171_(Attributes.f_22281_))
											? _livingEntity62.m_21051_(Attributes.f_22281_).m_22135_()
											: 0) * 1);
									{
										double _setval = (float) 4;
										// Only entities that carry the player-variables capability
										// get "shake" set to 4 and synced; other entities are
										// skipped by ifPresent.
										entityiterator.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.shake = _setval;
											capability.syncPlayerVariables(entityiterator);
										});
									}
								}
							}
						}
					}
					// This clears all smash state and sets the "empty" animation, so the next tick
					// goes back to approaching the target.
					if (entity.getPersistentData().m_128459_("act1") > 36) {
						entity.getPersistentData().m_128379_("ATKstart", false);
						entity.getPersistentData().m_128347_("actCount", 0);
						entity.getPersistentData().m_128347_("act1", 0);
						if ((entity) instanceof MangoKnightBoyEntity) {
							((MangoKnightBoyEntity) (entity)).setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
