/*
 * Turns an incoming hit on a player into a parry while the player's capability has its parry
 * window flag set. The handler accepts only melee hits or projectiles that come from roughly in
 * front of the player. It cancels the hit, plays one of three sounds, and writes flash, shake and
 * debuff-block values into the capability, syncing after each group. Melee attackers then take a
 * tenth of the damage back plus a shove, and projectiles are replaced by a fresh copy fired along
 * the player's look. Finally, any effect type the player gained while the handler ran is removed.
 */
package net.mcreator.themangonewadventmod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.themangonewadventmod.entity.ParrySparkProjectilesEntity;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ParryEvents {

    /**
     * Re-entry guard: hurting the attacker raises the attacker's own attack event, and if the
     * attacker is also a parrying player this handler would reflect back again. The flag blocks
     * that second reflection until the first returns.
     */
    private static boolean reflecting = false;

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Check if in parry window
        boolean parry = player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .map(cap -> cap.parryWindow)
                .orElse(false);
        if (!parry) return;

        // attacker is the entity that caused the damage and direct is the entity that touched the
        // player. For an arrow these differ (shooter and arrow); for a plain punch they are the
        // same entity.
        Entity attacker = event.getSource().m_7639_();
        Entity direct = event.getSource().m_7640_();
        
        // IGNORE PARRY SPARKS (Barrier)
        if (direct instanceof ParrySparkProjectilesEntity)
            return;

        boolean isProjectile = direct instanceof Projectile;
        // Melee means a living attacker whose hit was not delivered by a projectile; a hit with no
        // living attacker and no projectile falls through and is not parried.
        boolean isMelee = (attacker instanceof LivingEntity) && !(direct instanceof Projectile);

        if (!(isProjectile || isMelee)) return;

        // Direction check
        Vec3 look = player.m_20154_().m_82541_();
        // Points from the player to the threat, using the projectile's own position for shots and
        // the attacker's for melee, normalized to unit length.
        Vec3 dir = isProjectile
                ? direct.m_20182_().m_82546_(player.m_20182_()).m_82541_()
                : attacker.m_20182_().m_82546_(player.m_20182_()).m_82541_();

        // Both vectors are unit length, so the dot product is the cosine of the angle between look
        // and threat, and 0.3 allows about 72 degrees either side. A hit from straight ahead gives
        // 1 and is parried; one from the side gives about 0 and one from behind gives -1, and both
        // are rejected.
        if (look.m_82526_(dir) < 0.3) return;

        // Save effects snapshot
        Set<MobEffectInstance> effectsBefore =
                new HashSet<>(player.m_21220_());

        // Remember the ids of the non-instant effects
        StringBuilder sb = new StringBuilder();
        // Builds a semicolon-separated list of description ids of the non-instant effects, e.g.
        // two effects give "id1;id2;", which is stored in the capability below.
        for (MobEffectInstance e : player.m_21220_()) {
            if (e.m_19544_().m_19486_()) continue;
            sb.append(e.m_19544_().m_19481_()).append(";");
        }
        String effectsSaved = sb.toString();

        // Apply parry success
        event.setCanceled(true);
        // Gives the player 5 ticks of invulnerability right after the parry.
        player.f_19802_ = 5;
        player.f_19864_ = true;

        Level world = player.m_9236_();
        String[] parrySounds = {
            "the_mango_new_advent_mod:parry4remaster",
            "the_mango_new_advent_mod:parry5remasterd",
            "the_mango_new_advent_mod:parryremaster"
        };
        // Math.random() is in [0,1), so multiplying by 3 and truncating gives index 0, 1 or 2 with
        // equal odds.
        String sound = parrySounds[(int) (Math.random() * parrySounds.length)];
        // On the server the sound is broadcast with no excluded player, so the parrying player
        // hears it too; on the client it is only played locally.
        if (world instanceof ServerLevel serverWorld) {
            serverWorld.m_5594_(null, player.m_20183_(),
                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(sound)),
                    SoundSource.PLAYERS, 1.0f, 1.0f);
        } else {
            world.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(sound)),
                    SoundSource.PLAYERS, 1.0f, 1.0f, false);
        }

        // PARRY FLASH EFFECT
        player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                // The flash restarts from timer 0 with a 7-tick length; ParryFlashTickHandler
                // advances the timer and computes the fading intensity from these values.
                cap.parryFlashIntensity = 0.0;
                cap.parryFlashTimer = 0.0;
                cap.parryFlashMaxTime = 7.0;
                cap.syncPlayerVariables(player);
            });

        // Apply shake and freeze
        player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            cap.shake = 20;
            // effectsSaved is effectively final, which the lambda requires.
            cap.parrySavedEffects = effectsSaved;
            cap.parryDebuffBlock = true; // Block debuffs shortly after parry
            cap.parryDebuffBlockTick = 3; // 3 ticks
            cap.syncPlayerVariables(player);
        });

        // MELEE TARGET HANDLING
        if (isMelee && !reflecting && attacker instanceof LivingEntity livingAttacker) {
             // Reflect a small amount of damage
             float amount = event.getAmount() * 0.10f;
             // Clearing the attacker's invulnerability ticks lets the reflected hit land even if
             // the attacker was just hurt. Example: a 6-damage hit sends back 0.6.
             livingAttacker.f_19802_ = 0; 
             reflecting = true;
             try {
                 // The finally block clears the guard even if the hurt call throws, so later
                 // parries can still reflect.
                 livingAttacker.m_6469_(player.m_269291_().m_269075_(player), amount);
             } finally {
                 reflecting = false;
             }
             
             // Knockback
             Vec3 knockback = livingAttacker.m_20182_().m_82546_(player.m_20182_()).m_82541_();
             // Pushes the attacker away from the player horizontally at a quarter of the unit
             // direction, with a small 0.1 upward lift.
             livingAttacker.m_5997_(knockback.f_82479_ * 0.25, 0.1, knockback.f_82481_ * 0.25);
        }

        // PROJECTILE HANDLING
        if (isProjectile && direct instanceof Projectile proj) {
             // The incoming shot's speed is kept, so the returned one travels just as fast, only
             // turned to the player's look direction.
             Vec3 velocity = proj.m_20184_();
             double speed = velocity.m_82553_();
             Vec3 newDir = player.m_20154_();
             
             // The incoming projectile is removed before it can hit, and a new entity of the same
             // type is created instead of reusing the original.
             proj.m_146870_();
             
             Projectile newProj = (Projectile) proj.m_6095_().m_20615_(world);
             if (newProj != null) {
                 // Owning the new projectile makes the player its shooter.
                 newProj.m_5602_(player);
                 
                 // Spawn at eye level + small forward offset
                 Vec3 spawnPos = player.m_146892_().m_82549_(newDir.m_82490_(1.5));
                 // Spawning 1.5 blocks in front of the eyes keeps the new projectile from starting
                 // inside the player.
                 newProj.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                 
                 newProj.m_20334_(newDir.f_82479_ * speed, newDir.f_82480_ * speed, newDir.f_82481_ * speed);
                 
                 if (newProj instanceof AbstractArrow arrow) {
                     // Returned arrows cannot be picked up and have their piercing set to zero.
                     arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                     arrow.m_36767_((byte) 0);
                 }
                 if (newProj instanceof ThrownTrident trident) {
                     trident.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                 }
                 
                 newProj.m_20242_(false);
                 world.m_7967_(newProj);
             }
        }

        // Remove any effects that were added during this parry
        List<MobEffectInstance> effectsAfterCleanup =
                new ArrayList<>(player.m_21220_());

        // Comparison is by effect type, not by instance, so an effect whose duration or level
        // changed during the parry is kept; only types absent before are removed. Copying into a
        // list lets removal happen without altering the collection being iterated.
        for (MobEffectInstance newEffect : effectsAfterCleanup) {
            boolean existedBefore = false;
            for (MobEffectInstance oldEffect : effectsBefore) {
                if (oldEffect.m_19544_() == newEffect.m_19544_()) {
                    existedBefore = true;
                    break;
                }
            }
            if (!existedBefore) {
                player.m_21195_(newEffect.m_19544_());
            }
        }
    }
}
