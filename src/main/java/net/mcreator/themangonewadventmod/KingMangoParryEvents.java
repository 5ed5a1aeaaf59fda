/*
 * Forge event handlers give the King Mango boss its parry behaviour. They share state through the
 * entity's persistent data ("battleStarted", "parryAuraTick", "kickTick", "parrying", the act and
 * potion counters) and through three maps keyed by entity UUID. An interaction starts the battle,
 * and until then attack and hurt events are cancelled. A hit that gets through may open a 30-tick
 * parry aura, which the tick handler counts down before calling endParrying; melee attacks that
 * arrive while the aura is open are parried, and projectiles are handled on a separate cooldown
 * and chance roll.
 */
package net.mcreator.themangonewadventmod;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class KingMangoParryEvents {

	// UUID -> tick del último parry exitoso
	private static final Map<UUID, Long> parryCooldown = new ConcurrentHashMap<>();
	/**
	 * Tick of the last successful projectile parry, checked against a 20-tick window; it is kept
	 * apart from parryCooldown so projectile parries never delay melee parries.
	 */
	private static final Map<UUID, Long> projectileCooldown = new ConcurrentHashMap<>();

	/**
	 * Side of the last parry animation per entity; a missing entry reads as false, so the first
	 * parry plays "parry_left" and later ones alternate.
	 */
	private static final Map<UUID, Boolean> lastParryWasLeft = new ConcurrentHashMap<>();

	/**
	 * Starts the battle on the first interaction only. The "sit_off" animation plays, and 94 ticks
	 * later the queued task calls m_21557_(false) and removes the two effects.
	 */
	@SubscribeEvent
	public static void onKingMangoInteract(PlayerInteractEvent.EntityInteract event) {
		if (!(event.getTarget() instanceof KingMangoEntity kingMango))
			return;
		if (kingMango.m_9236_().m_5776_())
			return;

		if (!kingMango.getPersistentData().m_128471_("battleStarted")) {
			// The flag is set before the work is queued, so interacting again during the 94-tick
			// wait does not queue a second task.
			kingMango.getPersistentData().m_128379_("battleStarted", true);
			kingMango.setAnimation("sit_off");
			kingMango.animationprocedure = "sit_off";
			TheMangoNewAdventModMod.queueServerWork(94, () -> {
				kingMango.m_21557_(false);
				kingMango.m_21195_(MobEffects.f_19597_);
				kingMango.m_21195_(TheMangoNewAdventModModMobEffects.BLOCKING.get());
			});
		}
	}

	/**
	 * Denies every effect whose m_19486_ check is false and leaves the default result for the
	 * rest; ParryDebuffCleaner uses the same check to decide which effects to keep.
	 */
	@SubscribeEvent
	public static void onKingMangoEffect(MobEffectEvent.Applicable event) {
		if (!(event.getEntity() instanceof KingMangoEntity))
			return;
		MobEffect effect = event.getEffectInstance().m_19544_();
		if (effect.m_19486_())
			return;
		event.setResult(Event.Result.DENY);
	}

	@SubscribeEvent
	public static void onKingMangoTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof KingMangoEntity kingMango))
			return;
		if (kingMango.m_9236_().m_5776_())
			return;

		UUID id = kingMango.m_20148_();
		long currentTick = kingMango.m_9236_().m_46467_();

		// Durante el cooldown se reinicia el tiempo de daño
		if (parryCooldown.containsKey(id) && currentTick - parryCooldown.get(id) < 60) {
			kingMango.f_20916_ = 0;
		}

		// Counters are doubles in persistent data and drop by one per tick; an aura set to 30
		// reaches 0 after 30 ticks and ends parrying. endParrying also zeroes kickTick, so
		// whichever counter expires first ends both.
		if (kingMango.getPersistentData().m_128459_("parryAuraTick") > 0) {
			kingMango.getPersistentData().m_128347_("parryAuraTick",
					kingMango.getPersistentData().m_128459_("parryAuraTick") - 1);
			if (kingMango.getPersistentData().m_128459_("parryAuraTick") <= 0)
				endParrying(kingMango);
		}

		// The kick sets this to 40 ten ticks after the parry, so it expires around tick 50, close
		// to the queued endParrying at tick 52.
		if (kingMango.getPersistentData().m_128459_("kickTick") > 0) {
			kingMango.getPersistentData().m_128347_("kickTick",
					kingMango.getPersistentData().m_128459_("kickTick") - 1);
			if (kingMango.getPersistentData().m_128459_("kickTick") <= 0)
				endParrying(kingMango);
		}
	}

	/**
	 * Outside the gated cases, the two tagged damage types and amounts of 1000 or more pass
	 * through unchanged, and everything else is clamped, so 35 becomes 20 and 15 stays 15.
	 */
	@SubscribeEvent
	public static void onKingMangoDamageCap(LivingHurtEvent event) {
		if (!(event.getEntity() instanceof KingMangoEntity kingMango))
			return;

		if (!kingMango.getPersistentData().m_128471_("battleStarted")) {
			event.setCanceled(true);
			return;
		}

		// Técnicas (actSummon) y Pociones
		if (kingMango.getPersistentData().m_128459_("actSummon") > 0 || kingMango.getPersistentData().m_128459_("potion") > 0) {
			event.setCanceled(true);
			return;
		}

		// Ignorar ciertos tipos de daño
		if (event.getSource().m_269533_(DamageTypeTags.f_268738_))
			return;
		if (event.getSource().m_269533_(DamageTypeTags.f_268490_))
			return;

		if (event.getAmount() >= 1000.0f) return;

		if (event.getAmount() > 20.0f) {
			event.setAmount(20.0f);
		}
	}

	/**
	 * A hit that reaches this handler is not parried; with 60% chance it opens the aura that
	 * onKingMangoAttacked later needs for a melee parry. The battle and act/potion checks are
	 * repeated here, so this handler does not depend on running after onKingMangoDamageCap.
	 */
	@SubscribeEvent
	public static void onKingMangoHurt(LivingHurtEvent event) {
		if (!(event.getEntity() instanceof KingMangoEntity kingMango))
			return;
		if (kingMango.m_9236_().m_5776_())
			return;

		UUID id = kingMango.m_20148_();
		long currentTick = kingMango.m_9236_().m_46467_();

		if (!kingMango.getPersistentData().m_128471_("battleStarted")) return;

		// Parry no funciona durante Pociones o Técnicas
		if (kingMango.getPersistentData().m_128459_("actSummon") > 0 || kingMango.getPersistentData().m_128459_("potion") > 0) return;

		if (kingMango.getPersistentData().m_128459_("parryAuraTick") > 0) return;
		if (parryCooldown.containsKey(id) && currentTick - parryCooldown.get(id) < 60) return;

		// act6 y act8 => sin parry
		if (kingMango.getPersistentData().m_128459_("act6") > 0 || kingMango.getPersistentData().m_128459_("act8") > 0) return;

		// 60% de probabilidad
		if (Math.random() < 0.60) {
			kingMango.getPersistentData().m_128347_("parryAuraTick", 30);
			kingMango.getPersistentData().m_128379_("parrying", true);
			kingMango.m_21573_().m_26573_();
			kingMango.setAnimation("parry_aura");
			kingMango.animationprocedure = "parry_aura";
		}
	}

	/**
	 * Parries happen at the attack stage, before hurt handlers run, so a parried hit never opens a
	 * new aura or reaches the damage cap.
	 */
	@SubscribeEvent
	public static void onKingMangoAttacked(LivingAttackEvent event) {
		if (!(event.getEntity() instanceof KingMangoEntity kingMango))
			return;
		if (kingMango.m_9236_().m_5776_())
			return;

		if (!kingMango.getPersistentData().m_128471_("battleStarted")) {
			event.setCanceled(true);
			return;
		}

		// Inmunidad ante Técnicas y Pociones
		if (kingMango.getPersistentData().m_128459_("actSummon") > 0 || kingMango.getPersistentData().m_128459_("potion") > 0) {
			event.setCanceled(true);
			return;
		}

		UUID id = kingMango.m_20148_();
		long currentTick = kingMango.m_9236_().m_46467_();

		boolean isProjectile = event.getSource().m_7640_() instanceof Projectile;
		// A projectile fired by a living shooter counts only as a projectile. A source with
		// neither a projectile nor a living attacker falls through without any parry.
		boolean isMelee = !isProjectile && event.getSource().m_7639_() instanceof LivingEntity;

		if (!isProjectile && !isMelee) return;

		if (isProjectile) {
			// Example: a projectile parry at tick 500 blocks further projectile parries until tick
			// 520; in between, projectiles hit normally, as they do when the 65% roll fails.
			if (projectileCooldown.containsKey(id) && currentTick - projectileCooldown.get(id) < 20) return;
			if (Math.random() < 0.65) {
				event.setCanceled(true);
				projectileCooldown.put(id, currentTick);
				playParrySound(kingMango);
				playParryAnim(kingMango);
				if (event.getSource().m_7640_() instanceof Projectile proj) {
					// ========================================================
					// === LÓGICA DE EFECTOS EN ATAQUE DE PROYECTILES ===
					// ========================================================
					if (event.getSource().m_7639_() instanceof LivingEntity shooter) {
						applyPlayerEffects(shooter);
					}
					reflectProjectile(proj, kingMango, event);
				}
			}
			// The projectile path always returns here, so it never reaches the melee cooldown or
			// the aura.
			return;
		}

		// Lógica del Melee
		if (parryCooldown.containsKey(id) && currentTick - parryCooldown.get(id) < 60) return;

		// A melee hit is parried only while an aura opened by an earlier hurt event is still
		// counting down, so a hit with no aura open lands and may itself open one.
		double auraTick = kingMango.getPersistentData().m_128459_("parryAuraTick");
		if (auraTick <= 0) return;

		// act6 y act8 => sin parry
		if (kingMango.getPersistentData().m_128459_("act6") > 0 || kingMango.getPersistentData().m_128459_("act8") > 0) {
			return;
		}

		LivingEntity attacker = null;
		if (event.getSource().m_7639_() instanceof LivingEntity le)
			attacker = le;

		event.setCanceled(true);
		parryCooldown.put(id, currentTick);
		// The aura is zeroed directly rather than counted down, so the tick handler will not call
		// endParrying for it; the queued tasks below end the parry instead.
		kingMango.getPersistentData().m_128347_("parryAuraTick", 0);
		playParrySound(kingMango);

		if (attacker != null) {
			kingMango.m_21563_().m_24960_(attacker, 30.0F, 30.0F);
			// Yaw comes from atan2(dz, dx) in degrees minus 90; an attacker straight along +z
			// gives atan2(1, 0) = 90, so the yaw is 0. Body and head are then set to the same yaw.
			kingMango.m_146922_((float) Math.toDegrees(Math.atan2(attacker.m_20189_() - kingMango.m_20189_(), attacker.m_20185_() - kingMango.m_20185_())) - 90.0F);
			kingMango.m_5618_(kingMango.m_146908_());
			kingMango.m_5616_(kingMango.m_146908_());
		}

		playParryAnim(kingMango);

		if (attacker != null) {
			// Half of the attack amount before any hurt-stage cap is reflected, so an attack of 12
			// sends 6 back as mob-attack damage from the boss.
			float reflectDamage = event.getAmount() * 0.5f;
			attacker.f_19802_ = 0;
			attacker.m_6469_(kingMango.m_269291_().m_269333_(kingMango), reflectDamage);

			// ========================================================
			// === LÓGICA DE EFECTOS EN PARRY MELEE (REFLEJO) ===
			// ========================================================
			applyPlayerEffects(attacker);
		}

		// ========================================================
		// === KICK (50% chance) vs YIELD ===
		// ========================================================
		if (Math.random() < 0.50 && attacker != null) {
			final LivingEntity finalAttacker = attacker;
			// La patada empieza 10 ticks después del parry
			TheMangoNewAdventModMod.queueServerWork(10, () -> {
				if (!kingMango.m_6084_()) return;
				if (finalAttacker.m_6084_()) {
					kingMango.m_146922_((float) Math.toDegrees(Math.atan2(finalAttacker.m_20189_() - kingMango.m_20189_(), finalAttacker.m_20185_() - kingMango.m_20185_())) - 90.0F);
					kingMango.m_5618_(kingMango.m_146908_());
					kingMango.m_5616_(kingMango.m_146908_());
				}
				kingMango.setAnimation("kick");
				kingMango.animationprocedure = "kick";
				kingMango.getPersistentData().m_128347_("kickTick", 40);
			});

			TheMangoNewAdventModMod.queueServerWork(23, () -> {
				if (!kingMango.m_6084_() || !finalAttacker.m_6084_()) return;
				// A distance above 3 at the moment of the kick cancels the sound, the knockback
				// and the damage together.
				if (kingMango.m_20270_(finalAttacker) > 3.0) return;
				Level level = kingMango.m_9236_();
				if (level instanceof ServerLevel serverLevel) {
					serverLevel.m_5594_(null, kingMango.m_20183_(), SoundEvents.f_12313_,
							SoundSource.HOSTILE, 1.0F, 1.0F);
				}
				// Horizontal offset plus a fixed 0.3 upward, normalised and scaled to 1.5; an
				// offset of (2, 0.3, 0) gives about (1.48, 0.22, 0). The 0.3 keeps the vector
				// non-zero even when both are at the same spot.
				Vec3 knockback = new Vec3(finalAttacker.m_20185_() - kingMango.m_20185_(), 0.3, finalAttacker.m_20189_() - kingMango.m_20189_())
						.m_82541_().m_82490_(1.5);
				finalAttacker.m_20256_(knockback);
				finalAttacker.f_19864_ = true;
				finalAttacker.f_19802_ = 0;
				finalAttacker.m_6469_(kingMango.m_269291_().m_269333_(kingMango), 3.0f);
				applyShakeOnly(finalAttacker);
			});

			// FINALIZACIÓN DE PARRY DESPUÉS DE QUE LA PATADA TERMINE
			TheMangoNewAdventModMod.queueServerWork(52, () -> {
				if (!kingMango.m_6084_()) return;
				endParrying(kingMango);
			});
		} else {
			TheMangoNewAdventModMod.queueServerWork(10, () -> {
				if (!kingMango.m_6084_()) return;
				endParrying(kingMango);
			});
		}
	}

	/**
	 * Resets the parry state and sends the boss toward its current target, if it has one. It then
	 * resumes the attack animation when "ATKstart" is set, and otherwise plays "empty".
	 */
	private static void endParrying(KingMangoEntity kingMango) {
		kingMango.getPersistentData().m_128379_("parrying", false);
		kingMango.getPersistentData().m_128347_("parryAuraTick", 0);
		kingMango.getPersistentData().m_128347_("kickTick", 0);
		Entity target = kingMango.m_5448_();
		if (target != null) {
			kingMango.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0);
		}
		if (kingMango.getPersistentData().m_128471_("ATKstart")) {
			restoreAttackAnim(kingMango);
		} else {
			kingMango.setAnimation("empty");
		}
	}

	/**
	 * The first positive counter from act1 to act6 wins in that order; if none is positive, the
	 * animation is left as it is.
	 */
	private static void restoreAttackAnim(KingMangoEntity kingMango) {
		if (kingMango.getPersistentData().m_128459_("act1") > 0) kingMango.setAnimation("swing_down");
		else if (kingMango.getPersistentData().m_128459_("act2") > 0) kingMango.setAnimation("swing_side");
		else if (kingMango.getPersistentData().m_128459_("act3") > 0) kingMango.setAnimation("swing_3");
		else if (kingMango.getPersistentData().m_128459_("act4") > 0) kingMango.setAnimation("third_staff_attack");
		else if (kingMango.getPersistentData().m_128459_("act5") > 0) kingMango.setAnimation("stab");
		else if (kingMango.getPersistentData().m_128459_("act6") > 0) kingMango.setAnimation("ground_slam");
	}

	// ==========================================
	// === HELPER FUNCTIONS ===
	// ==========================================

	private static void playParryAnim(KingMangoEntity kingMango) {
		UUID id = kingMango.m_20148_();
		boolean wasLeft = lastParryWasLeft.getOrDefault(id, false);
		String anim = wasLeft ? "parry_right" : "parry_left";
		lastParryWasLeft.put(id, !wasLeft);
		kingMango.setAnimation(anim);
		kingMango.animationprocedure = anim;
	}

	private static void playParrySound(KingMangoEntity kingMango) {
		String[] sounds = {
				"the_mango_new_advent_mod:parry4remaster",
				"the_mango_new_advent_mod:parry5remasterd",
				"the_mango_new_advent_mod:parryremaster"
		};
		// Math.random() is below 1, so the index is always 0, 1 or 2, chosen with equal chance.
		String selected = sounds[(int)(Math.random() * sounds.length)];
		if (kingMango.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_5594_(null, kingMango.m_20183_(),
					ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(selected)),
					SoundSource.HOSTILE, 1.0F, 1.0F);
		}
	}

	/**
	 * Like applyPlayerEffects but sets only the shake value; it does nothing for non-player
	 * attackers.
	 */
	private static void applyShakeOnly(LivingEntity attacker) {
		if (!(attacker instanceof ServerPlayer serverPlayer)) return;
		serverPlayer.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			TheMangoNewAdventModModVariables.PlayerVariables cap = capability;
			cap.shake = 5;
			cap.syncPlayerVariables(serverPlayer);
		});
	}

	/**
	 * Restarts the parry flash at intensity 0 with a 7-tick maximum, adds shake, and syncs the
	 * player's variables.
	 */
	private static void applyPlayerEffects(LivingEntity attacker) {
		if (!(attacker instanceof ServerPlayer serverPlayer)) return;
		serverPlayer.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			TheMangoNewAdventModModVariables.PlayerVariables cap = capability;
			cap.parryFlashIntensity = 0;
			cap.parryFlashTimer = 0;
			cap.parryFlashMaxTime = 7;
			cap.shake = 5;
			cap.syncPlayerVariables(serverPlayer);
		});
	}

	/**
	 * The reflected projectile is a new entity of the same type, owned by the boss, spawned 1.5
	 * blocks ahead of its eyes and sent along its look direction at the original speed. Speed 3
	 * while facing +x gives a velocity of (3, 0, 0).
	 */
	private static void reflectProjectile(Projectile proj, KingMangoEntity kingMango, LivingAttackEvent event) {
		Vec3 motion = proj.m_20184_();
		double speed = motion.m_82553_();
		Vec3 lookDir = kingMango.m_20154_();
		// The original is discarded first, so if creating the copy yields null the projectile
		// simply vanishes and the hit stays cancelled.
		proj.m_146870_();
		Projectile newProj = (Projectile) proj.m_6095_().m_20615_(kingMango.m_9236_());
		if (newProj == null) return;
		newProj.m_5602_(kingMango);
		Vec3 spawn = kingMango.m_146892_().m_82549_(lookDir.m_82490_(1.5));
		newProj.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);
		newProj.m_20334_(lookDir.f_82479_ * speed, lookDir.f_82480_ * speed, lookDir.f_82481_ * speed);
		if (newProj instanceof AbstractArrow arrow) {
			// Reflected arrows and tridents are set to Pickup.DISALLOWED, so they cannot be picked
			// up.
			arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
			arrow.m_36767_((byte) 0);
		}
		if (newProj instanceof ThrownTrident trident) {
			trident.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
		}
		newProj.m_20242_(false);
		kingMango.m_9236_().m_7967_(newProj);
	}
}
