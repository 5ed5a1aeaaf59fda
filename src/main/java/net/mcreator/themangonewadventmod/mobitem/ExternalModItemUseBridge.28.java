package net.mcreator.themangonewadventmod.mobitem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	// Mob UUID -> UUID of the tidal claws hook entity it has out.
	private static final Map<UUID, UUID> TIDAL_HOOKS = new ConcurrentHashMap<>();

	private static boolean tickTidalClawsActive(Mob mob, CompoundTag data) {
		UUID id = TIDAL_HOOKS.get(mob.m_20148_());
		if (id == null || !(mob.m_9236_() instanceof ServerLevel server)) return false;
		Entity hook = server.m_8791_(id);
		if (hook == null || hook.m_213877_()) {
			TIDAL_HOOKS.remove(mob.m_20148_());
			mob.m_20242_(false);
			return false;
		}

		LivingEntity target = mob.m_5448_();
		UUID strictTarget = hook.getPersistentData().m_128403_("MangoStrictTarget")
				? hook.getPersistentData().m_128342_("MangoStrictTarget") : null;
		if (!isValidCombatTarget(mob, target) || strictTarget == null || !strictTarget.equals(target.m_20148_())) {
			hook.m_146870_();
			TIDAL_HOOKS.remove(mob.m_20148_());
			mob.m_20242_(false);
			data.m_128405_("MangoTidalRightCooldown", Math.max(data.m_128451_("MangoTidalRightCooldown"), 24));
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws cancel reason=no-valid-ai-target owner=" + mob.m_20148_());
			return false;
		}
		faceTarget(mob, target);

		int born = hook.getPersistentData().m_128451_("MangoTidalBornTick");
		int age = born > 0 ? mob.f_19797_ - born : 0;
		boolean pulling = Boolean.TRUE.equals(readReflectiveField(hook, "isPulling"));
		if (!pulling && (hook.f_19862_ || hook.f_19863_ || hook.m_20096_())) {
			setReflectiveField(hook, "isPulling", true);
			pulling = true;
		}
		if (!pulling && target != null && target.m_6084_() && hook.m_20191_().m_82400_(1.0D).m_82381_(target.m_20191_())) {
			setReflectiveField(hook, "hookedEntity", target);
			setReflectiveField(hook, "isPulling", true);
			pulling = true;
		}
		boolean stillUseful = target != null && target.m_6084_() && !target.m_213877_() && age < 80 && (!pulling || !(mob.m_20270_(hook) <= 2.2F));
		if (!stillUseful) {
			hook.m_146870_();
			TIDAL_HOOKS.remove(mob.m_20148_());
			mob.m_20242_(false);
			data.m_128405_("MangoTidalRightCooldown", Math.max(data.m_128451_("MangoTidalRightCooldown"), 70));
			data.m_128405_("MangoExternalNativeCooldown", Math.max(data.m_128451_("MangoExternalNativeCooldown"), 16));
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, InteractionHand.MAIN_HAND, 0, 0);
			return true;
		}
		return true;
	}

	private static void cleanupTidalHook(Mob mob) {
		UUID id = TIDAL_HOOKS.get(mob.m_20148_());
		if (id == null || !(mob.m_9236_() instanceof ServerLevel server)) return;
		Entity hook = server.m_8791_(id);
		if (hook == null || hook.m_213877_()) {
			TIDAL_HOOKS.remove(mob.m_20148_());
			mob.m_20242_(false);
			return;
		}
		boolean stillHolding = false;
		for (InteractionHand h : InteractionHand.values()) {
			ItemStack held = mob.m_21120_(h);
			ResourceLocation heldId = held.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(held.m_41720_());
			if (heldId != null && "cataclysm".equals(heldId.m_135827_()) && "tidal_claws".equals(heldId.m_135815_())) {
				stillHolding = true;
				break;
			}
		}
		int born = hook.getPersistentData().m_128451_("MangoTidalBornTick");
		if (!stillHolding || mob.m_20270_(hook) > 30.0F || (born > 0 && mob.f_19797_ - born > 100)) {
			hook.m_146870_();
			TIDAL_HOOKS.remove(mob.m_20148_());
			mob.m_20242_(false);
			return;
		}

		LivingEntity target = mob.m_5448_();
		if (target != null && target.m_6084_() && hook.m_20270_(target) < Math.max(1.5F, target.m_20205_() + 0.8F)) {
			setReflectiveField(hook, "hookedEntity", target);
			setReflectiveField(hook, "isPulling", true);
		}
		Object hookedObj = readReflectiveField(hook, "hookedEntity");
		if (hookedObj instanceof Entity hooked && !hooked.m_213877_()) {
			hook.m_7678_(hooked.m_20185_(), hooked.m_20227_(0.8D), hooked.m_20189_(), hook.m_146908_(), hook.m_146909_());
		}

		boolean pulling = Boolean.TRUE.equals(readReflectiveField(hook, "isPulling"));
		if (pulling) {
			mob.m_21573_().m_26573_();
			mob.m_20242_(!(hookedObj instanceof Entity));
			Vec3 distance = hook.m_20182_().m_82546_(mob.m_20182_().m_82520_(0.0D, mob.m_20206_() / 2.0D, 0.0D));
			double brakeZone = 7.2D;
			double pullSpeed = 2.0D;
			if (distance.m_82556_() > 0.01D) {
				Vec3 motion = distance.m_82541_().m_82490_(distance.m_82553_() < brakeZone ? pullSpeed * distance.m_82553_() / brakeZone : pullSpeed);
				if (Math.abs(distance.f_82480_) < 0.1D) motion = new Vec3(motion.f_82479_, 0.0D, motion.f_82481_);
				double horizontal = Math.sqrt(distance.f_82479_ * distance.f_82479_ + distance.f_82481_ * distance.f_82481_);
				if (horizontal < mob.m_20205_() / 2.8D) motion = new Vec3(0.0D, motion.f_82480_, 0.0D);
				mob.m_21566_().m_6849_(hook.m_20185_(), hook.m_20186_(), hook.m_20189_(), 1.8D);
				mob.m_20256_(motion);
				mob.f_19812_ = true;
				mob.f_19864_ = true;
			}
		}
	}

	private static Object readReflectiveField(Object target, String fieldName) {
		if (target == null) return null;
		Class<?> c = target.getClass();
		while (c != null) {
			try {
				Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException ignored) {
				c = c.getSuperclass();
			} catch (Throwable ignored) {
				return null;
			}
		}
		return null;
	}

	private static Method findCompatibleMethod(Class<?> type, String name, Class<?>... params) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!m.getName().equals(name) || m.getParameterCount() != params.length) continue;
				Class<?>[] actual = m.getParameterTypes();
				boolean ok = true;
				for (int i = 0; i < actual.length; i++) {
					if (actual[i].isPrimitive()) {
						if (actual[i] != params[i]) {
							ok = false;
							break;
						}
					} else if (!actual[i].isAssignableFrom(params[i])) {
						ok = false;
						break;
					}
				}
				if (ok) return m;
			}
		}
		return null;
	}

	private static boolean invokeFromShadowsThirstNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (mob.m_9236_().f_46443_ || target == null || !target.m_6084_() || target.m_213877_() || !mob.m_142582_(target)) return false;
		if (stack.m_41776_() > 0 && stack.m_41773_() >= stack.m_41776_() - 1) return false;
		try {
			Class<?> beamClass = Class.forName("net.sonmok14.fromtheshadows.server.entity.projectiles.PlayerBreathEntity");
			EntityType<?> type = resolveEntityTypeForClass(beamClass, mob);
			if (type == null) return false;
			faceTarget(mob, target);
			float[] aimAngles = targetAimRadians(mob, target);
			float yaw = aimAngles[0];
			float pitch = aimAngles[1];
			Entity beam = constructExactEntity(beamClass.getName(), type, mob.m_9236_(), mob, mob.m_20185_(), mob.m_20186_() + 1.2D, mob.m_20189_(), yaw, pitch, 10);
			if (beam == null) return false;
			markNativeAbility(beam, mob, stack);
			if (!mob.m_9236_().m_7967_(beam)) return false;
			playExternalRegistrySound(mob, "net.sonmok14.fromtheshadows.server.utils.registry.SoundRegistry", "SOUL_LASER", 3.0F, 0.8F + mob.m_217043_().m_188501_() * 0.1F);
			damageHeldItem(mob, hand, stack, 1);
			setExactItemCooldown(mob, stack, 40);
			diagnostic("[MANGO-MOB-NATIVE-V33] FROM_THE_SHADOWS thirst_for_blood beam owner=" + mob.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] FROM_THE_SHADOWS thirst_for_blood failed error=" + shortError(error));
			return false;
		}
	}

	private static boolean invokeCataclysmBulwarkOfFlameNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks, boolean shifted) {
		if (mob.m_9236_().f_46443_ || target == null || !target.m_6084_() || target.m_213877_() || usedTicks < 4) return false;
		faceTarget(mob, target);
		float base = Math.max(5.0F, exactProjectileWeaponDamage(mob, stack));
		boolean hurt = target.m_6469_(mob.m_269291_().m_269333_(mob), shifted ? base * 1.25F : base);
		target.m_20254_(Math.max(target.m_20094_() / 20, shifted ? 6 : 4));
		for (String effectPath : new String[]{"blazing_brand", "burning_brand", "brand_of_flame"}) {
			MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cataclysm", effectPath));
			if (effect != null) {
				target.m_147207_(new MobEffectInstance(effect, shifted ? 160 : 100, 0, false, true, true), mob);
				break;
			}
		}
		if (mob.m_9236_() instanceof ServerLevel server) {
			Vec3 from = mob.m_146892_();
			Vec3 to = target.m_146892_();
			for (int i = 0; i < 18; i++) {
				double t = i / 17.0D;
				Vec3 point = from.m_165921_(to, t);
				server.m_8767_(ParticleTypes.f_123744_, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.03D, 0.03D, 0.03D, 0.0D);
			}
		}
		if (shifted) {
			Vec3 dash = target.m_20182_().m_82546_(mob.m_20182_());
			if (dash.m_165925_() > 0.0001D) {
				Vec3 horizontal = new Vec3(dash.f_82479_, 0.0D, dash.f_82481_).m_82541_().m_82490_(0.55D);
				mob.m_20256_(mob.m_20184_().m_82549_(horizontal));
				mob.f_19812_ = true;
			}
		}
		damageHeldItem(mob, hand, stack, 1);
		setExactItemCooldown(mob, stack, (int)readCataclysmConfigNumber("BulwarkOfTheFlame", "cooldown", 80.0D));
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM bulwark_of_the_flame brand hurt=" + hurt + " shifted=" + shifted + " target=" + target.m_20148_());
		return true;
	}

	private static boolean tryTwilightForestUtility(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (stack == null || stack.m_41619_()) return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"twilightforest".equals(id.m_135827_())) return false;
		String path = id.m_135815_();
		if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoTwilightUtilityCooldown") > 0) return false;

		if (path.contains("lifedrain")) {
			if (target == null || !target.m_6084_() || target.m_213877_() || !mob.m_142582_(target) || mob.m_21223_() > mob.m_21233_() * 0.80F) return false;
			faceTarget(mob, target);
			if (!startNativeUse(mob, target, hand, stack, false)) return false;
			data.m_128405_("MangoTwilightUtilityCooldown", 8);
			return true;
		}

		if (path.contains("fortification") || path.contains("fortify")) {
			if (mob.m_21223_() > mob.m_21233_() * 0.50F) return false;
			if (data.m_128451_("MangoTwilightFortificationShields") > 0) return false;
			int shields = 5;
			data.m_128405_("MangoTwilightFortificationShields", shields);
			data.m_128405_("MangoTwilightFortificationShieldExpires", mob.f_19797_ + 600);
			data.m_128405_("MangoTwilightFortificationShieldSyncTick", mob.f_19797_);
			damageHeldItem(mob, hand, stack, 1);
			setExactItemCooldown(mob, stack, 600);
			data.m_128405_("MangoTwilightUtilityCooldown", 30);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 12);
			MobItemAnimationSyncNetwork.sendFortificationShields(mob, shields, 600);
			mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundEvents.f_12346_, SoundSource.HOSTILE, 0.7F, 1.15F);
			diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT fortification shields=" + shields + " hp=" + mob.m_21223_());
			return true;
		}

		if (path.contains("zombie_scepter") || path.contains("zombie_wand") || path.contains("undead")) {
			if (mob.m_21223_() > mob.m_21233_() * 0.50F) return false;
			Entity summon = createRegistryEntityByKeywords(mob, "twilightforest", new String[]{"loyal", "zombie"});
			if (summon == null) return false;
			Vec3 ground = groundPointNearTarget(mob, target, 2.0D);
			summon.m_7678_(ground.f_82479_, ground.f_82480_, ground.f_82481_, mob.m_146908_(), 0.0F);
			invokeEntitySetter(summon, new String[]{"setTame"}, true);
			invokeEntitySetter(summon, new String[]{"setOwnerUUID", "setOwnerId", "setOwner"}, mob.m_20148_());
			summon.getPersistentData().m_128362_("MangoTwilightLoyalOwner", mob.m_20148_());
			extendTwilightLoyalZombieLife(summon, 20 * 60);
			if (summon instanceof LivingEntity living) living.m_21153_(living.m_21233_());
			if (summon instanceof Mob summonedMob) summonedMob.m_6710_(isValidCombatTarget(mob, target) ? target : null);
			markNativeAbility(summon, mob, stack);
			if (!mob.m_9236_().m_7967_(summon)) return false;
			data.m_128379_("MangoTwilightLoyalActive", true);
			damageHeldItem(mob, hand, stack, 1);
			setExactItemCooldown(mob, stack, 300);
			data.m_128405_("MangoTwilightUtilityCooldown", 25);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 12);
			diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT zombie_summon entity=" + summon.m_6095_() + " sharedTarget=" + (target == null ? "none" : target.m_20148_()) + " lifeTicks=1200");
			return true;
		}

		if (path.contains("peacock") || path.equals("fan") || path.contains("feather_fan")) {
			if (target == null || !target.m_6084_() || target.m_213877_() || mob.m_20280_(target) > 100.0D) return false;
			faceTarget(mob, target);
			Vec3 forward = target.m_20182_().m_82546_(mob.m_20182_());
			if (forward.m_165925_() > 1.0e-5D) forward = new Vec3(forward.f_82479_, 0.0D, forward.f_82481_).m_82541_();
			boolean affected = false;
			for (LivingEntity living : mob.m_9236_().m_45976_(LivingEntity.class, mob.m_20191_().m_82377_(6.0D, 2.5D, 6.0D))) {
				if (living == mob || !living.m_6084_() || living.m_7307_(mob) || !mob.m_6779_(living)) continue;
				Vec3 rel = living.m_20182_().m_82546_(mob.m_20182_());
				if (rel.m_165925_() > 36.0D) continue;
				Vec3 relFlat = new Vec3(rel.f_82479_, 0.0D, rel.f_82481_);
				if (relFlat.m_82556_() > 1.0e-5D && relFlat.m_82541_().m_82526_(forward) < 0.30D) continue;
				living.m_5997_(forward.f_82479_ * 1.25D, 0.35D, forward.f_82481_ * 1.25D);
				living.f_19864_ = true;
				affected = true;
			}
			if (mob.m_9236_() instanceof ServerLevel server) {
				server.m_8767_(ParticleTypes.f_123796_, mob.m_20185_() + forward.f_82479_, mob.m_20188_() - 0.4D, mob.m_20189_() + forward.f_82481_, 18, 0.7D, 0.45D, 0.7D, 0.04D);
			}
			if (!affected) return false;
			damageHeldItem(mob, hand, stack, 1);
			setExactItemCooldown(mob, stack, 55);
			data.m_128405_("MangoTwilightUtilityCooldown", 12);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
			return true;
		}

		if (target == null || !target.m_6084_() || target.m_213877_() || !mob.m_142582_(target)) return false;

		if ((path.contains("twilight_scepter") || path.contains("twilight_wand"))
				&& spawnExternalProjectileByKeywords(mob, target, stack, "twilightforest", new String[]{"twilight", "wand", "bolt"}, 1.5F)) {
			damageHeldItem(mob, hand, stack, 1);
			setExactItemCooldown(mob, stack, 18);
			return true;
		}
		if ((path.contains("chain_block") || path.contains("block_and_chain")) && spawnTwilightChainBlockItem(mob, target, hand, stack)) {
			setExactItemCooldown(mob, stack, 50);
			return true;
		}
		if (path.contains("ice_bomb")
				&& (spawnExternalProjectileByKeywords(mob, target, stack, "twilightforest", new String[]{"thrown", "ice"}, 1.25F)
				|| spawnExternalProjectileByKeywords(mob, target, stack, "twilightforest", new String[]{"ice", "bomb"}, 1.25F))) {
			setExactItemCooldown(mob, stack, 35);
			return true;
		}
		return false;
	}

	private static void tickTwilightFortificationState(Mob mob, CompoundTag data) {
		int shields = data.m_128451_("MangoTwilightFortificationShields");
		if (shields <= 0) return;
		int expires = data.m_128451_("MangoTwilightFortificationShieldExpires");
		if (expires > 0 && mob.f_19797_ >= expires) {
			data.m_128405_("MangoTwilightFortificationShields", 0);
			data.m_128405_("MangoTwilightFortificationShieldExpires", 0);
			MobItemAnimationSyncNetwork.sendFortificationShields(mob, 0, 0);
			diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT fortification expired mob=" + mob.m_20148_());
			return;
		}
		// Resend the shield state to clients once a second.
		int lastSync = data.m_128451_("MangoTwilightFortificationShieldSyncTick");
		if (mob.f_19797_ - lastSync >= 20) {
			data.m_128405_("MangoTwilightFortificationShieldSyncTick", mob.f_19797_);
			MobItemAnimationSyncNetwork.sendFortificationShields(mob, shields, Math.max(1, expires - mob.f_19797_));
		}
	}
}
