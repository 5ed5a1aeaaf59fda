/*
 * Runs one tick of a two-attack routine for a mob, keeping all of its state in the entity's
 * persistent data under ATKstart, actCount, act1, act2, yawDirection and pitchDirection. While no
 * attack is running, it turns toward the entity returned by m_5448_, walks toward it, and counts
 * actCount up. It then starts either the "clap_attack" sequence, which sets act1, or the "attack"
 * sequence, which sets act2, and freezes the facing it had at that moment. Each sequence counter
 * rises by one per tick. The act1 sequence fires four TennaProjectilesEntity shots at count 18,
 * the act2 sequence hits nearby living entities at count 10, and both clear ATKstart once their
 * counter passes 25.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;

import net.mcreator.themangonewadventmod.entity.TennaEntity;
import net.mcreator.themangonewadventmod.entity.TennaProjectilesEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class TennaOnEntityTickUpdateProcedure {
   /**
    * The x, y, z arguments, not the entity's own coordinates, are where the clap sounds play and
    * the projectiles spawn. Nothing runs for a null entity or one that fails m_6084_.
    */
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
      if (entity != null) {
         Entity Entity_ATK = null;
         double distanceTo = 0.0D;
         double ZvecZ = 0.0D;
         double XvecX = 0.0D;
         double sinYaw = 0.0D;
         double theta = 0.0D;
         double cosYaw = 0.0D;
         // Fraction of the target's height used as the look-at point; for a target 1.8 tall, the
         // point is 1.305 above its feet.
         double accdis = 0.725D;
         if (entity.m_6084_()) {
            // A counter of 0 means that sequence is idle. Once it is set to 1, this line advances
            // it every tick, before the attack logic below, and it does so even when
            // world.m_5776_() is true.
            if (entity.getPersistentData().m_128459_("act1") > 0.0D) {
               entity.getPersistentData().m_128347_("act1", entity.getPersistentData().m_128459_("act1") + 1.0D);
            }

            if (entity.getPersistentData().m_128459_("act2") > 0.0D) {
               entity.getPersistentData().m_128347_("act2", entity.getPersistentData().m_128459_("act2") + 1.0D);
            }

            // Target tracking, attack starts and attack effects all run only when world.m_5776_()
            // is false.
            if (!world.m_5776_()) {
               if ((entity instanceof Mob ? ((Mob)entity).m_5448_() : null) != null) {
                  Entity_ATK = entity instanceof Mob ? ((Mob)entity).m_5448_() : null;
                  distanceTo = entity.m_20270_(Entity_ATK);
                  // While an attack is running, the entity neither re-aims nor moves toward the
                  // target, so the facing stored at the start stays in force.
                  if (!entity.getPersistentData().m_128471_("ATKstart")) {
                     if ((entity instanceof Mob ? ((Mob)entity).m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_6084_()) {
                        entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20185_(), (entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20186_() + (entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20206_() * accdis, (entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20189_()));
                     }

                     // Movement stops once within 2 blocks, which leaves the close-range test
                     // below room to trigger.
                     if ((entity instanceof Mob ? ((Mob)entity).m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_6084_() && distanceTo > 2.0D && entity instanceof Mob _mobEnt) {
                           _mobEnt.m_21573_().m_26519_((entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20185_(), (entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20186_(), (entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20189_(), 1.0D);
                        }

                     // actCount only advances between attacks, and every attack start or end
                     // resets it to 0, so each idle phase gets a fresh 10-tick window.
                     entity.getPersistentData().m_128347_("actCount", entity.getPersistentData().m_128459_("actCount") + 1.0D);
                     // After 10 idle ticks only the clap can start. The else branch is skipped
                     // from then on, so a far target keeps actCount climbing until it comes within
                     // range.
                     if (entity.getPersistentData().m_128459_("actCount") > 10.0D) {
                        // Only distances under 4 pass both tests; a target at 5 blocks starts
                        // nothing and actCount keeps rising.
                        if (distanceTo < 6.0D && distanceTo < 4.0D) {
                           // The current yaw and pitch are saved so the sequence can keep
                           // re-applying them every tick.
                           entity.getPersistentData().m_128347_("yawDirection", (double)entity.m_146908_());
                           entity.getPersistentData().m_128347_("pitchDirection", (double)entity.m_146909_());
                           entity.getPersistentData().m_128379_("ATKstart", true);
                           entity.getPersistentData().m_128347_("actCount", 0.0D);
                           if (entity instanceof TennaEntity animatable) {
                              animatable.setAnimation("clap_attack");
                           }

                           // Setting act1 to 1 lets the ATKstart block below run this same tick,
                           // and the top-of-method increment makes it 2 on the next tick.
                           entity.getPersistentData().m_128347_("act1", 1.0D);
                        }
                     } else if (distanceTo < (double)(entity.m_20205_() + (entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20205_()) / 2.0D + 0.5D) {
                        entity.getPersistentData().m_128347_("yawDirection", (double)entity.m_146908_());
                        entity.getPersistentData().m_128347_("pitchDirection", (double)entity.m_146909_());
                        entity.getPersistentData().m_128379_("ATKstart", true);
                        entity.getPersistentData().m_128347_("actCount", 0.0D);
                        if (entity instanceof TennaEntity animatable) {
                           animatable.setAnimation("attack");
                        }

                        entity.getPersistentData().m_128347_("act2", 1.0D);
                     }
                  }
               }

               // At most one of act1 and act2 is non-zero at a time, because a start is only
               // possible while ATKstart is false and each start sets exactly one counter.
               if (entity.getPersistentData().m_128471_("ATKstart")) {
                  if (entity.getPersistentData().m_128459_("act1") > 0.0D) {
                     if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()) {
                        // The effect lasts 1 tick with amplifier 6, so it only persists because
                        // this line re-applies it on every tick of the sequence.
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
                     }

                     {
                        // The stored yaw and pitch are written into the rotation, body, head and
                        // previous-tick fields alike, so the entity holds the direction it faced
                        // when the attack began.
                        Entity _ent = entity;
                        _ent.m_146922_((float)entity.getPersistentData().m_128459_("yawDirection"));
                        _ent.m_146926_((float)entity.getPersistentData().m_128459_("pitchDirection"));
                        _ent.m_5618_(_ent.m_146908_());
                        _ent.m_5616_(_ent.m_146908_());
                        _ent.f_19859_ = _ent.m_146908_();
                        _ent.f_19860_ = _ent.m_146909_();
                        if (_ent instanceof LivingEntity _entity) {
                           _entity.f_20884_ = _entity.m_146908_();
                           _entity.f_20886_ = _entity.m_146908_();
                        }
                     }

                     // Exact equality is dependable here because the counter only ever holds whole
                     // numbers, starting from 1 and adding 1.0. The value 18 is therefore reached
                     // on the 17th tick after the start and fires exactly once.
                     if (entity.getPersistentData().m_128459_("act1") == 18.0D) {
                        if (!world.m_5776_() && world instanceof Level _level) {
                           if (!_level.m_5776_()) {
                              _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:delta_whip_hard")), SoundSource.NEUTRAL, 1.2F, 1.0F);
                           } else {
                              _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:delta_whip_hard")), SoundSource.NEUTRAL, 1.2F, 1.0F, false);
                           }
                        }

                        if (!world.m_5776_() && world instanceof Level _level) {
                           if (!_level.m_5776_()) {
                              _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:delta_knight_cut")), SoundSource.NEUTRAL, 0.5F, 1.0F);
                           } else {
                              _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:delta_knight_cut")), SoundSource.NEUTRAL, 0.5F, 1.0F, false);
                           }
                        }

                        if (world instanceof ServerLevel projectileLevel) {
                           // The anonymous object only bundles the projectile setup. It sets the
                           // entity as owner and passes damage 7, knockback 1 and piercing 1 into
                           // the new projectile.
                           Projectile _entityToSpawn = (new Object() {
                              public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
                                 AbstractArrow entityToSpawn = new TennaProjectilesEntity((EntityType<? extends TennaProjectilesEntity>)TheMangoNewAdventModModEntities.TENNA_PROJECTILES.get(), level);
                                 ((Projectile)entityToSpawn).m_5602_(shooter);
                                 entityToSpawn.m_36781_(damage);
                                 entityToSpawn.m_36735_(knockback);
                                 entityToSpawn.m_20225_(true);
                                 entityToSpawn.m_36767_(piercing);
                                 return (Projectile)entityToSpawn;
                              }
                           }).getArrow(projectileLevel, entity, 7.0F, 1, (byte)1);
                           _entityToSpawn.m_6034_(x, y, z);
                           // Launched at 0.8 with 0 spread, along (-2, 6, 0). The four shots
                           // differ only in a sideways part of 2 toward -x, +x, +z or -z, which
                           // makes a mostly upward fan. The flying-tick procedure later steers
                           // each shot toward a target.
                           _entityToSpawn.m_6686_(-2.0D, 6.0D, 0.0D, 0.8F, 0.0F);
                           projectileLevel.m_7967_(_entityToSpawn);
                        }

                        if (world instanceof ServerLevel projectileLevel) {
                           Projectile _entityToSpawn = (new Object() {
                              public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
                                 AbstractArrow entityToSpawn = new TennaProjectilesEntity((EntityType<? extends TennaProjectilesEntity>)TheMangoNewAdventModModEntities.TENNA_PROJECTILES.get(), level);
                                 ((Projectile)entityToSpawn).m_5602_(shooter);
                                 entityToSpawn.m_36781_(damage);
                                 entityToSpawn.m_36735_(knockback);
                                 entityToSpawn.m_20225_(true);
                                 entityToSpawn.m_36767_(piercing);
                                 return (Projectile)entityToSpawn;
                              }
                           }).getArrow(projectileLevel, entity, 7.0F, 1, (byte)1);
                           _entityToSpawn.m_6034_(x, y, z);
                           _entityToSpawn.m_6686_(2.0D, 6.0D, 0.0D, 0.8F, 0.0F);
                           projectileLevel.m_7967_(_entityToSpawn);
                        }

                        if (world instanceof ServerLevel projectileLevel) {
                           Projectile _entityToSpawn = (new Object() {
                              public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
                                 AbstractArrow entityToSpawn = new TennaProjectilesEntity((EntityType<? extends TennaProjectilesEntity>)TheMangoNewAdventModModEntities.TENNA_PROJECTILES.get(), level);
                                 ((Projectile)entityToSpawn).m_5602_(shooter);
                                 entityToSpawn.m_36781_(damage);
                                 entityToSpawn.m_36735_(knockback);
                                 entityToSpawn.m_20225_(true);
                                 entityToSpawn.m_36767_(piercing);
                                 return (Projectile)entityToSpawn;
                              }
                           }).getArrow(projectileLevel, entity, 7.0F, 1, (byte)1);
                           _entityToSpawn.m_6034_(x, y, z);
                           _entityToSpawn.m_6686_(0.0D, 6.0D, 2.0D, 0.8F, 0.0F);
                           projectileLevel.m_7967_(_entityToSpawn);
                        }

                        if (world instanceof ServerLevel projectileLevel) {
                           Projectile _entityToSpawn = (new Object() {
                              public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
                                 AbstractArrow entityToSpawn = new TennaProjectilesEntity((EntityType<? extends TennaProjectilesEntity>)TheMangoNewAdventModModEntities.TENNA_PROJECTILES.get(), level);
                                 ((Projectile)entityToSpawn).m_5602_(shooter);
                                 entityToSpawn.m_36781_(damage);
                                 entityToSpawn.m_36735_(knockback);
                                 entityToSpawn.m_20225_(true);
                                 entityToSpawn.m_36767_(piercing);
                                 return (Projectile)entityToSpawn;
                              }
                           }).getArrow(projectileLevel, entity, 7.0F, 1, (byte)1);
                           _entityToSpawn.m_6034_(x, y, z);
                           _entityToSpawn.m_6686_(0.0D, 6.0D, -2.0D, 0.8F, 0.0F);
                           projectileLevel.m_7967_(_entityToSpawn);
                        }
                     }

                     // Passing 25 happens at count 26, 25 ticks after the start. Clearing ATKstart
                     // and actCount resumes aiming and approaching on the next tick, and the
                     // animation is set to "empty".
                     if (entity.getPersistentData().m_128459_("act1") > 25.0D) {
                        entity.getPersistentData().m_128379_("ATKstart", false);
                        entity.getPersistentData().m_128347_("actCount", 0.0D);
                        entity.getPersistentData().m_128347_("act1", 0.0D);
                        if (entity instanceof TennaEntity animatable) {
                           animatable.setAnimation("empty");
                        }
                     }
                  }

                  if (entity.getPersistentData().m_128459_("act2") > 0.0D) {
                     if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()) {
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
                     }

                     {
                        Entity _ent = entity;
                        _ent.m_146922_((float)entity.getPersistentData().m_128459_("yawDirection"));
                        _ent.m_146926_((float)entity.getPersistentData().m_128459_("pitchDirection"));
                        _ent.m_5618_(_ent.m_146908_());
                        _ent.m_5616_(_ent.m_146908_());
                        _ent.f_19859_ = _ent.m_146908_();
                        _ent.f_19860_ = _ent.m_146909_();
                        if (_ent instanceof LivingEntity _entity) {
                           _entity.f_20884_ = _entity.m_146908_();
                           _entity.f_20886_ = _entity.m_146908_();
                        }
                     }

                     // Fires once, on the 9th tick after the close attack starts.
                     if (entity.getPersistentData().m_128459_("act2") == 10.0D) {
                        if (!world.m_5776_() && world instanceof Level _level) {
                           if (!_level.m_5776_()) {
                              _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:tenna_talk_3")), SoundSource.NEUTRAL, 1.0F, 1.0F);
                           } else {
                              _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:tenna_talk_3")), SoundSource.NEUTRAL, 1.0F, 1.0F, false);
                           }
                        }

                        // (XvecX, ZvecZ) is the unit vector at yaw + 90 degrees, which in
                        // Minecraft's yaw convention points in the facing direction; for yaw 0
                        // this is (0, 1), so +z.
                        theta = entity.m_146908_() * (Math.PI / 180D);
                        theta += Math.PI / 2D;
                        cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180D));
                        sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180D));
                        XvecX = Math.cos(theta);
                        ZvecZ = Math.sin(theta);

                        // Hit area centred beside the entity at body height
                        Vec3 _center = new Vec3(entity.m_20185_() + 0.6D * XvecX + cosYaw * 0.0D, entity.m_20186_() + 1.0D, entity.m_20189_() + 0.6D * ZvecZ + sinYaw * 0.0D);
                        // Inflating a point box by 1.5 gives a 3×3×3 region around the centre.
                        // Hits are applied in order of distance from that centre.
                        for(Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5D), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
                           // The attacker itself and any non-living entities in the box are
                           // skipped.
                           if (entityiterator instanceof LivingEntity && entityiterator != entity) {
                              // Damage is twice the value of the attacker's f_22281_ attribute, or
                              // 0 if the attacker lacks it; an attribute value of 6 deals 12. The
                              // attacker is recorded as the source.
                              entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float)((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0.0D) * 2.0D));
                              // The push adds twice the x and z of the attacker's m_20154_ vector,
                              // plus 1 upward.
                              entityiterator.m_5997_(entity.m_20154_().f_82479_ * 2.0D, 1.0D, entity.m_20154_().f_82481_ * 2.0D);
                              double _setval = 4.0D;
                              // Only entities that carry this capability get the shake value of 4,
                              // and it is synced right after being set. _setval is a separate
                              // local so the lambda can capture it.
                              entityiterator.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                                 capability.shake = _setval;
                                 capability.syncPlayerVariables(entityiterator);
                              });
                           }
                        }
                     }

                     // Ends the close attack at count 26 and lets idle tracking resume. The
                     // animation is left unchanged here.
                     if (entity.getPersistentData().m_128459_("act2") > 25.0D) {
                        entity.getPersistentData().m_128379_("ATKstart", false);
                        entity.getPersistentData().m_128347_("actCount", 0.0D);
                        entity.getPersistentData().m_128347_("act2", 0.0D);
                     }
                  }
               }

            }
         }
      }
   }
}
