/*
 * Runs each tick for a flying projectile, passed as immediatesourceentity, on behalf of the entity
 * that shot it. On a ServerLevel it emits one star particle at the given position. It counts
 * waitTick in the projectile's persistent data and discards the projectile from its 100th count
 * on. At count 12 it sets the projectile's velocity toward an aim point: for a non-player shooter
 * this is the mob's m_5448_ entity, and for a player it is the nearest Monster in a 45-block box
 * around the player. In both cases the aim point is at 0.7 of the target's height.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class TennaProjectilesPlayerbleWhileProjectileFlyingTickProcedure {
   /**
    * Nothing happens unless both the shooter and the projectile are non-null.
    */
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity immediatesourceentity) {
      if (entity != null && immediatesourceentity != null) {
         if (world instanceof ServerLevel _level) {
            _level.m_8767_(TheMangoNewAdventModModParticleTypes.TEENASTARPARTICLE.get(), x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
         }

         immediatesourceentity.m_20242_(true);
         // The count lives on the projectile itself, so every projectile keeps its own timer.
         immediatesourceentity.getPersistentData().m_128347_("waitTick", immediatesourceentity.getPersistentData().m_128459_("waitTick") + 1.0D);
         // Removal only happens when the projectile's level reports m_5776_ as false, and it is
         // retried on every later tick while the count is 100 or more.
         if (immediatesourceentity.getPersistentData().m_128459_("waitTick") >= 100.0D && !immediatesourceentity.m_9236_().m_5776_()) {
            immediatesourceentity.m_146870_();
         }

         // Whole-number steps make equality exact, so the redirect happens once, on the 12th
         // counted tick.
         if (immediatesourceentity.getPersistentData().m_128459_("waitTick") == 12.0D) {
            // A mob shooter homes on its own m_5448_ entity. If that entity is missing, not
            // living, or fails m_6084_, the projectile keeps its current motion.
            if (!(entity instanceof Player) && !(entity instanceof ServerPlayer)) {
               if ((entity instanceof Mob ? ((Mob)entity).m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_6084_()) {
                  // Velocity is a tenth of the offset to the aim point, so the projectile would
                  // cover the gap in 10 ticks if nothing slowed it. An offset of (20, 5, -10)
                  // becomes (2, 0.5, -1).
                  immediatesourceentity.m_20256_(new Vec3(((entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20185_() - immediatesourceentity.m_20185_()) / 10.0D, ((entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20186_() + (entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20206_() * 0.7D - immediatesourceentity.m_20186_()) / 10.0D, ((entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20189_() - immediatesourceentity.m_20189_()) / 10.0D));
               }
            } else if (!world.m_6443_(Monster.class, AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 45.0D, 45.0D, 45.0D), e -> true).isEmpty()) {
               // The same query and sort by m_20275_ from the shooter is repeated for each axis;
               // each time it yields the monster closest to the player.
               immediatesourceentity.m_20256_(new Vec3((((Entity)world.m_6443_(Monster.class, AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 45.0D, 45.0D, 45.0D), e -> true).stream().sorted(new Object() {
                  Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                     return Comparator.comparingDouble((entcnd) -> {
                        return entcnd.m_20275_(_x, _y, _z);
                     });
                  }
               }.compareDistOf(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).findFirst().orElse(null)).m_20185_() - immediatesourceentity.m_20185_()) / 10.0D, (((Entity)world.m_6443_(Monster.class, AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 45.0D, 45.0D, 45.0D), e -> true).stream().sorted(new Object() {
                  Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                     return Comparator.comparingDouble((entcnd) -> {
                        return entcnd.m_20275_(_x, _y, _z);
                     });
                  }
               }.compareDistOf(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).findFirst().orElse(null)).m_20186_() + ((Entity)world.m_6443_(Monster.class, AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 45.0D, 45.0D, 45.0D), e -> true).stream().sorted(new Object() {
                  Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                     return Comparator.comparingDouble((entcnd) -> {
                        return entcnd.m_20275_(_x, _y, _z);
                     });
                  }
               }.compareDistOf(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).findFirst().orElse(null)).m_20206_() * 0.7D - immediatesourceentity.m_20186_()) / 10.0D, (((Entity)world.m_6443_(Monster.class, AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 45.0D, 45.0D, 45.0D), e -> true).stream().sorted(new Object() {
                  Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                     return Comparator.comparingDouble((entcnd) -> {
                        return entcnd.m_20275_(_x, _y, _z);
                     });
                  }
               }.compareDistOf(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).findFirst().orElse(null)).m_20189_() - immediatesourceentity.m_20189_()) / 10.0D));
               // The sound plays at the given position, and only in the player-shooter branch.
               if (!world.m_5776_() && world instanceof Level _level) {
                  if (!_level.m_5776_()) {
                     _level.m_5594_((Player)null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:delta_knight_cut")), SoundSource.PLAYERS, 2.0F, 1.0F);
                  } else {
                     _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:delta_knight_cut")), SoundSource.PLAYERS, 2.0F, 1.0F, false);
                  }
               }
            }
         }

      }
   }
}
