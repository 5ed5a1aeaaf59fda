/*
 * Runs a tick-driven melee attack for a mob, with counters and flags kept in its persistent data.
 * While it has a target and no attack is running, it turns toward the target, sends its navigation
 * toward the target beyond 2 blocks, and counts ticks in actCount. Once actCount passes 10 within
 * 2 blocks, it saves its facing, starts the "attack" animation and sets act1 to 1. act1 then rises
 * by one each tick. At 8 it plays a swing sound and damages living entities in a box near the mob.
 * Past 25 the state is cleared and the animation goes back to "empty".
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.ExpertMountaineerEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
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

public class ExpertMountaineerOnEntityTickUpdateProcedure {
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
      if (entity == null) {
         return;
      }
      // These are only used by the hit at act1 == 8. distanceTo and target keep their defaults on
      // ticks with no target.
      double XvecX = 0;
      double sideX = 0;
      double ZvecZ = 0;
      double sideZ = 0;
      double Theta = 0;
      double distanceTo = 0;
      Entity target = null;
      {
         // Rewritten on every tick, so the tag reads "illager" even if something else changes it.
         String _setval = "illager";
         entity.getPersistentData().m_128359_("TMNTteam", _setval);
      }
      // act1 is 0 while idle. After the attack sets it to 1, it climbs by one here each tick,
      // before the level check and every other step. So the hit at 8 lands 7 ticks after the start
      // tick, and the reset above 25 comes 25 ticks after it.
      if (entity.getPersistentData().m_128459_("act1") > 0) {
         {
            double _setval = (entity.getPersistentData().m_128459_("act1") + 1);
            entity.getPersistentData().m_128347_("act1", _setval);
         }
      }
      if (!world.m_5776_()) {
         if ((entity instanceof Mob ? ((Mob) entity).m_5448_() : null) != null) {
            target = entity instanceof Mob ? ((Mob) entity).m_5448_() : null;
            distanceTo = entity.m_20270_(target);
            // Aiming, chasing and counting only happen between attacks; during a swing the facing
            // comes from the saved yaw and pitch.
            if (!entity.getPersistentData().m_128471_("ATKstart")) {
               if ((entity instanceof Mob ? ((Mob) entity).m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob ? ((Mob) entity).m_5448_() : null).m_6084_()) {
                  // Aims the EYES anchor at the target's x and z, at 0.725 of m_20206_ above its
                  // y; a value of 1.8 gives a point 1.305 up.
                  entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
                          new Vec3((entity instanceof Mob ? ((Mob) entity).m_5448_() : null).m_20185_(),
                                  (entity instanceof Mob ? ((Mob) entity).m_5448_() : null).m_20186_()
                                          + (entity instanceof Mob ? ((Mob) entity).m_5448_() : null).m_20206_() * 0.725,
                                  (entity instanceof Mob ? ((Mob) entity).m_5448_() : null).m_20189_()));
               }
               if ((entity instanceof Mob ? ((Mob) entity).m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob ? ((Mob) entity).m_5448_() : null).m_6084_()) {
                  if (distanceTo > 2) {
                     if (entity instanceof Mob _mobEnt) {
                        _mobEnt.m_21573_().m_26519_((entity instanceof Mob ? ((Mob) entity).m_5448_() : null).m_20185_(),
                                (entity instanceof Mob ? ((Mob) entity).m_5448_() : null).m_20186_(),
                                (entity instanceof Mob ? ((Mob) entity).m_5448_() : null).m_20189_(), 1);
                     }
                  }
               }
               {
                  double _setval = (entity.getPersistentData().m_128459_("actCount") + 1);
                  entity.getPersistentData().m_128347_("actCount", _setval);
               }
               // actCount is not cleared while the target stays 2 or more away, so after 11 ticks
               // any close approach starts the attack at once.
               if (entity.getPersistentData().m_128459_("actCount") > 10
                       && distanceTo < 2) {
                  {
                     // The facing is saved here so the swing keeps the direction it had when it
                     // began.
                     double _setval = entity.m_146908_();
                     entity.getPersistentData().m_128347_("yawDirection", _setval);
                  }
                  {
                     double _setval = entity.m_146909_();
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
                  if (entity instanceof ExpertMountaineerEntity) {
                     ((ExpertMountaineerEntity) entity).setAnimation("attack");
                  }
                  {
                     double _setval = 1;
                     entity.getPersistentData().m_128347_("act1", _setval);
                  }
               }
            }
         }
         // Not tied to having a target, so a started attack plays out to its end even if the
         // target is lost.
         if (entity.getPersistentData().m_128471_("ATKstart")) {
            if (entity.getPersistentData().m_128459_("act1") > 0) {
               if (entity instanceof LivingEntity _livingEntity && !_livingEntity.m_9236_().m_5776_()) {
                  // A one-tick instance with amplifier 6, renewed on each attack tick, so it
                  // lapses as soon as the attack ends.
                  _livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
               }
               {
                  // Writes the saved angles back on every attack tick, into the current fields and
                  // into f_19859_/f_19860_ and f_20884_/f_20886_ alike, so the facing from the
                  // start tick holds for the whole swing.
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
               if (entity.getPersistentData().m_128459_("act1") == 8) {
                  if (!world.m_5776_()) {
                     if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                           _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.NEUTRAL, 1, 1);
                        } else {
                           _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.NEUTRAL, 1, 1, false);
                        }
                     }
                  }
                  // 0.017453292519943295 is π/180, which turns the yaw from degrees into radians;
                  // Theta is that plus 90°. For yaw 0, Theta is π/2, so XvecX is about 0 and ZvecZ
                  // is 1.
                  Theta = (entity.m_146908_()) * 0.017453292519943295;
                  Theta += Math.PI / 2;
                  sideX = Math.cos((entity.m_146908_()) * 0.017453292519943295); //X length
                  sideZ = Math.sin((entity.m_146908_()) * 0.017453292519943295); //Z length
                  XvecX = Math.cos(Theta);
                  ZvecZ = Math.sin(Theta);

                  // sideX and sideZ are multiplied by 0, so only the 0.6 step along Theta moves
                  // the center. For yaw 0 the center is at the entity's (x, y + 1, z + 0.6).
                  Vec3 center = new Vec3((entity.m_20185_() + 0.6*XvecX) + sideX*0, entity.m_20186_() + 1, (entity.m_20189_() + 0.6*ZvecZ) + sideZ*0);
                  // Entities in the m_82400_(1.5) box around center are ordered by m_20238_ to
                  // center. The order does not change who is hit, since every match takes the same
                  // damage.
                  List<Entity> _entfound = world
                          .m_6443_(Entity.class, new AABB(center, center).m_82400_(1.5), e -> true)
                          .stream().sorted(Comparator.comparingDouble(_x -> _x.m_20238_(center)))
                          .toList();
                  for (Entity entityiterator : _entfound) {
                      // The attacker is skipped, because the 0.6 offset leaves it inside its own
                      // 1.5 box.
                      if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
                          // The damage is the attacker's Attributes.f_22281_ value if it has that
                          // attribute, otherwise 0; the trailing * 1 leaves it unchanged.
                          entityiterator.m_6469_(new DamageSource(((world.m_9598_().m_175515_(Registries.f_268580_)
                                          .m_246971_(DamageTypes.f_268566_))), entity),
                                  (float) ((entity instanceof LivingEntity _livEnt
                                          && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
                                          ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
                                          : 0) * 1);
                      }
                  }
              }
              // ATKstart, actCount and act1 are cleared together to return to the chase phase; an
              // act1 left above 0 would go on counting.
              if (entity.getPersistentData().m_128459_("act1") > 25) {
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
                      entity.getPersistentData().m_128347_("act1", _setval);
                  }
                  if (entity instanceof ExpertMountaineerEntity) {
                      ((ExpertMountaineerEntity) entity).setAnimation("empty");
                  }
              }
          }
      }
    }
  }
}
