package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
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
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, NativeUseSession> ACTIVE_USES = new ConcurrentHashMap<>();
	private static final Map<UUID, NativeRushSession> NATIVE_RUSHES = new ConcurrentHashMap<>();
	private static final Map<UUID, UUID> TIDAL_HOOKS = new ConcurrentHashMap<>();

	private static boolean tryAirLeftClickNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			CompoundTag data) {
		if (!isValidCombatTarget(mob, target) || stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || isTidalClaws(stack))
			return false;
		Method method = findCompatibleMethod(stack.m_41720_().getClass(), "onLeftClick", ItemStack.class,
				LivingEntity.class);
		if (method == null)
			return false;
		// Cataclysm's Ancient Spear only reacts to air input from the main hand.
		if ("cataclysm".equals(id.m_135827_()) && "ancient_spear".equals(id.m_135815_())
				&& hand != InteractionHand.MAIN_HAND)
			return false;
		faceTarget(mob, target);
		ActionContext context = beginContext(mob, target, stack);
		ItemStack before = stack.m_41777_();
		try {
			method.setAccessible(true);
			Object result = method.invoke(stack.m_41720_(), stack, mob);
			boolean effect = Boolean.TRUE.equals(result) || context.effectOccurred()
					|| stackChanged(before, mob.m_21120_(hand));
			if (!effect)
				return false;
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 9);
			setExactItemCooldown(mob, stack,
					"ancient_spear".equals(id.m_135815_()) ? 20 : Math.max(12, procedureCooldown(stack)));
			data.m_128405_("MangoExternalNativeCooldown", Math.max(data.m_128451_("MangoExternalNativeCooldown"), 8));
			diagnostic("[MANGO-MOB-NATIVE-V33] AIR_LEFT_NATIVE item=" + id + " target=" + target.m_20148_() + " mob="
					+ mob.m_6095_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] AIR_LEFT_NATIVE failed item=" + id + " error=" + shortError(error));
			return false;
		} finally {
			endContext(context);
		}
	}

	private static boolean tryAirRightCompatibleNative(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, CompoundTag data) {
		if (stack == null || stack.m_41619_() || !isExternalModItem(stack))
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || isDedicatedSourceDrivenItem(id) || isLikelyGroundUseItem(id) || isTidalClaws(stack)
				|| isBlockingItem(stack)
				|| stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem
				|| stack.m_41720_() instanceof TridentItem)
			return false;
		String[] preferred = { "useAbility", "activateAbility", "rightClick", "onRightClick", "performUse", "cast",
				"activate", "trigger", "shoot", "fire", "launch", "summon", "deploy" };
		for (String name : preferred) {
			Method method = findMobCompatibleActionMethod(stack.m_41720_().getClass(), name);
			if (method == null)
				continue;
			Object[] args = mapNamedActionArguments(method.getParameterTypes(), mob, target, hand, stack);
			if (args == null)
				continue;
			ActionContext context = beginContext(mob, target, stack);
			ItemStack before = stack.m_41777_();
			try {
				method.setAccessible(true);
				Object receiver = Modifier.isStatic(method.getModifiers()) ? null : stack.m_41720_();
				Object result = method.invoke(receiver, args);
				boolean effect = Boolean.TRUE.equals(result) || context.effectOccurred()
						|| stackChanged(before, mob.m_21120_(hand)) || result != null && !(result instanceof Boolean);
				if (!effect)
					continue;
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack, false), 10);
				applyUseCooldown(mob, stack, Math.max(12, procedureCooldown(stack)));
				data.m_128405_("MangoExternalNativeCooldown", Math.max(data.m_128451_("MangoExternalNativeCooldown"), 8));
				diagnostic("[MANGO-MOB-NATIVE-V33] AIR_RIGHT_NATIVE item=" + id + " method=" + method.getName()
						+ " mob=" + mob.m_6095_());
				return true;
			} catch (Throwable ignored) {
			} finally {
				endContext(context);
			}
		}
		return false;
	}

	private static boolean isDedicatedSourceDrivenItem(ResourceLocation id) {
		if (id == null)
			return false;
		String ns = id.m_135827_(), path = id.m_135815_();
		if ("cataclysm".equals(ns))
			return path.equals("soul_render") || path.equals("tidal_claws") || path.equals("infernal_forge")
					|| path.equals("void_forge") || path.equals("ancient_spear") || path.equals("brontes")
					|| path.equals("ceraunus") || path.equals("astrape");
		if ("twilightforest".equals(ns))
			return path.equals("block_and_chain") || path.equals("fortification_scepter")
					|| path.equals("zombie_scepter");
		return "legendary_monsters".equals(ns)
				&& (path.equals("atom_splitter") || path.equals("the_tesseract") || path.equals("axe_of_lightning"));
	}

	private static boolean isCataclysmSoulRender(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "cataclysm".equals(id.m_135827_()) && "soul_render".equals(id.m_135815_());
	}

	private static void tickCataclysmSoulRenderCombatAI(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, CompoundTag data) {
		if (!isValidCombatTarget(mob, target))
			return;
		if (!mob.m_142582_(target)) {
			mob.m_21573_().m_5624_(target, 1.08);
			return;
		}
		if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack)
				|| ACTIVE_USES.containsKey(mob.m_20148_()) || NATIVE_RUSHES.containsKey(mob.m_20148_()))
			return;
		faceTarget(mob, target);
		double dist = Math.sqrt(mob.m_20280_(target));
		int cycle = data.m_128451_("MangoExternalShiftCycle");
		data.m_128405_("MangoExternalShiftCycle", cycle + 1);
		// Every fourth use at close range is a shifted use.
		boolean shift = dist <= 8.0D && Math.floorMod(cycle, 4) == 3;
		if (startNativeUse(mob, target, hand, stack, shift)) {
			diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER dedicated_start shift=" + shift + " target="
					+ target.m_20148_() + " distance=" + dist + " owner=" + mob.m_20148_());
		}
	}

	private static boolean isTidalClaws(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "cataclysm".equals(id.m_135827_()) && "tidal_claws".equals(id.m_135815_());
	}

	private static void tickTidalClawsCombatAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			CompoundTag data) {
		if (!isValidCombatTarget(mob, target))
			return;
		if (!mob.m_142582_(target)) {
			mob.m_21573_().m_5624_(target, 1.08);
			return;
		}
		double dist = Math.sqrt(mob.m_20280_(target));
		faceTarget(mob, target);
		if (data.m_128451_("MangoTidalLeftCooldown") <= 0 && dist <= 16.0D
				&& invokeCataclysmTidalClawsLeftNative(mob, target, stack)) {
			data.m_128405_("MangoTidalLeftCooldown", 32);
			data.m_128405_("MangoExternalNativeCooldown", Math.max(data.m_128451_("MangoExternalNativeCooldown"), 8));
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws left_tentacle target=" + target.m_20148_()
					+ " distance=" + dist);
			return;
		}
		if (dist > 16.0D && dist <= 30.0D && data.m_128451_("MangoTidalRightCooldown") <= 0
				&& !TIDAL_HOOKS.containsKey(mob.m_20148_())
				&& invokeCataclysmTidalClawsNative(mob, target, hand, stack)) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 16);
			return;
		}
		if (dist > 3.0D)
			mob.m_21573_().m_5624_(target, dist > 16.0D ? 1.12 : 1.05);
		else {
			holdCombatPosition(mob);
			if (data.m_128451_("MangoExternalNativeCooldown") <= 0 && mob.m_7327_(target))
				data.m_128405_("MangoExternalNativeCooldown", 18);
		}
	}

	private static boolean invokeCataclysmTidalClawsLeftNative(Mob mob, LivingEntity target, ItemStack stack) {
		if (!isValidCombatTarget(mob, target) || stack == null || stack.m_41619_() || mob.m_9236_().f_46443_)
			return false;
		try {
			Method method = findCompatibleMethod(stack.m_41720_().getClass(), "launchTendonsAt", ItemStack.class,
					LivingEntity.class, Entity.class);
			if (method != null) {
				ActionContext context = beginContext(mob, target, stack);
				try {
					method.setAccessible(true);
					Object result = method.invoke(stack.m_41720_(), stack, mob, target);
					if (Boolean.TRUE.equals(result) || context.effectOccurred()) {
						diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws exact_launchTendonsAt target="
								+ target.m_20148_() + " owner=" + mob.m_20148_());
						return true;
					}
				} finally {
					endContext(context);
				}
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws launchTendonsAt failed error="
					+ shortError(error));
		}
		// Fallback: spawn Cataclysm's tentacle entity directly and mark its target.
		try {
			Entity tentacle = constructExactEntity(
					"com.github.L_Ender.cataclysm.entity.projectile.Tidal_Tentacle_Entity", mob.m_9236_());
			if (tentacle == null) {
				Class<?> typeClass = Class.forName(
						"com.github.L_Ender.cataclysm.entity.projectile.Tidal_Tentacle_Entity");
				EntityType<?> type = resolveEntityTypeForClass(typeClass, mob);
				if (type != null)
					tentacle = constructExactEntity(typeClass.getName(), type, mob.m_9236_());
			}
			if (tentacle == null)
				return false;
			tentacle.m_20359_(mob);
			invokeEntitySetter(tentacle, new String[] { "setCreatorEntityUUID" }, mob.m_20148_());
			invokeEntitySetter(tentacle, new String[] { "setFromEntityID" }, mob.m_19879_());
			invokeEntitySetter(tentacle, new String[] { "setToEntityID" }, target.m_19879_());
			invokeEntitySetter(tentacle, new String[] { "setProgress" }, 0.0F);
			tentacle.getPersistentData().m_128362_("MangoStrictTarget", target.m_20148_());
			markNativeAbility(tentacle, mob, stack);
			boolean added = mob.m_9236_().m_7967_(tentacle);
			if (added)
				diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws strict_fallback target=" + target.m_20148_()
						+ " owner=" + mob.m_20148_());
			return added;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws strict_fallback failed error="
					+ shortError(error));
			return false;
		}
	}

	private static void tickKnownChargeMilestones(Mob mob, LivingEntity target, ItemStack stack, int usedTicks) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || stack == null || stack.m_41619_())
			return;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return;
		String path = id.m_135815_();
		if ("alexscaves".equals(id.m_135827_()))
			return;
		if (!"cataclysm".equals(id.m_135827_()))
			return;
		if ("bulwark_of_the_flame".equals(path) && usedTicks <= 20 && usedTicks % 2 == 0) {
			for (int i = 0; i < 8; ++i) {
				double a = mob.m_217043_().m_188500_() * Math.PI * 2.0D, r = 0.45D
						+ mob.m_217043_().m_188500_() * 0.55D;
				level.m_8767_(ParticleTypes.f_123744_, mob.m_20185_() + Math.cos(a) * r,
						mob.m_20186_() + 0.25D + mob.m_217043_().m_188500_() * 1.35D, mob.m_20189_() + Math.sin(a) * r, 1, 0,
						0.025D, 0, 0);
			}
		}
		if ("gauntlet_of_bulwark".equals(path) && usedTicks == 20) {
			for (int i = 0; i < 20; ++i) {
				float yaw = i * 0.31415927F;
				double vx = 0.2D * Mth.m_14089_(yaw), vz = 0.2D * Mth.m_14031_(yaw), vy = mob.m_217043_().m_188501_() * 0.1F
						- 0.05F;
				level.m_8767_(ParticleTypes.f_123744_, mob.m_20185_(), mob.m_20186_() + 1.0D, mob.m_20189_(), 0, vx, vy, vz,
						1.0D);
			}
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM bulwark charge_tick20 owner=" + mob.m_20148_());
			return;
		}
		if (path.contains("immolator") && (usedTicks == 10 || usedTicks == 20 || usedTicks == 30)) {
			double radius = usedTicks == 10 ? 2.0D : usedTicks == 20 ? 3.5D : 5.0D;
			for (int i = 0; i < 28; ++i) {
				double a = Math.PI * 2.0D * i / 28.0D;
				level.m_8767_(ParticleTypes.f_123744_, mob.m_20185_() + Math.cos(a) * radius, mob.m_20186_() + 0.2D,
						mob.m_20189_() + Math.sin(a) * radius, 1, 0, 0.03D, 0, 0);
			}
			return;
		}
		if (path.contains("annihilator") && (usedTicks == 10 || usedTicks == 20 || usedTicks == 30)) {
			double radius = usedTicks == 10 ? 2.0D : usedTicks == 20 ? 3.5D : 5.0D;
			for (int i = 0; i < 24; ++i) {
				double a = Math.PI * 2.0D * i / 24.0D;
				level.m_8767_(ParticleTypes.f_123745_, mob.m_20185_() + Math.cos(a) * radius, mob.m_20186_() + 0.25D,
						mob.m_20189_() + Math.sin(a) * radius, 1, 0, 0.02D, 0, 0);
			}
		}
	}

	private static boolean invokeCataclysmAnnihilatorNative(Mob mob, LivingEntity target, ItemStack stack,
			int usedTicks) {
		if (mob == null || stack == null || stack.m_41619_() || mob.m_9236_().m_5776_() || usedTicks < 40)
			return false;
		if (!(mob.m_9236_() instanceof ServerLevel level) || !isValidCombatTarget(mob, target))
			return false;
		faceTarget(mob, target);
		float damage = Math.max(10.0F, Math.max(playerEquivalentAttackDamage(stack) * 2.0F,
				(float) mob.m_21133_(Attributes.f_22281_) * 2.0F));
		Vec3 center = target.m_20182_();
		AABB box = target.m_20191_().m_82377_(5.0D, 3.0D, 5.0D);
		int hits = 0;
		for (LivingEntity living : level.m_45976_(LivingEntity.class, box)) {
			if (living == mob || !living.m_6084_() || living.m_213877_() || living.m_7307_(mob)
					|| mob.m_7307_(living) || !mob.m_6779_(living))
				continue;
			if (living.m_6469_(mob.m_269291_().m_269333_(mob), damage)) {
				Vec3 away = living.m_20182_().m_82546_(center);
				if (away.m_165925_() > 1.0E-6D)
					away = new Vec3(away.f_82479_, 0.0D, away.f_82481_).m_82541_();
				living.m_20256_(living.m_20184_().m_82520_(away.f_82479_ * 0.55D, 0.42D, away.f_82481_ * 0.55D));
				living.f_19864_ = true;
				hits++;
			}
		}
		for (int i = 0; i < 48; ++i) {
			double a = Math.PI * 2.0D * i / 48.0D, r = 1.0D + (i % 3) * 1.15D;
			level.m_8767_(ParticleTypes.f_123745_, center.f_82479_ + Math.cos(a) * r, target.m_20186_() + 0.45D + (i % 4) * 0.12D, center.f_82481_ + Math.sin(a) * r, 1, 0, 0.025D, 0, 0);
		}
		level.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, SoundEvents.f_11913_, SoundSource.HOSTILE, 1.4F, 0.72F);
		invokeCataclysmScreenShake(mob, 30.0F, 0.1F, 0, 30);
		setExactItemCooldown(mob, stack, 100);
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM annihilator impact target=" + target.m_20148_()
				+ " hits=" + hits + " damage=" + damage + " owner=" + mob.m_20148_());
		return true;
	}

	private static boolean invokeCataclysmTidalClawsNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || !isValidCombatTarget(mob, target)) return false;
		cleanupTidalHook(mob);
		UUID existingId = TIDAL_HOOKS.get(mob.m_20148_());
		if (existingId != null && level.m_8791_(existingId) != null) return false;
		try {
			Class<?> hookClass = Class.forName("com.github.L_Ender.cataclysm.entity.projectile.Tidal_Hook_Entity");
			EntityType<?> type = resolveEntityTypeForClass(hookClass, mob);
			if (type == null) return false;
			Entity hook = constructExactEntity(hookClass.getName(), type, mob.m_9236_());
			if (!(hook instanceof Projectile projectile)) return false;
			hook.m_6034_(mob.m_20185_(), mob.m_20188_() - 0.1D, mob.m_20189_());
			projectile.m_5602_(mob);
			Method setProperties = findCompatibleMethod(hook.getClass(), "setProperties", ItemStack.class, double.class, double.class, float.class, float.class, float.class, float.class);
			if (setProperties == null) return false;
			setProperties.setAccessible(true);
			setProperties.invoke(hook, stack, 30.0D, 12.0D, mob.m_146909_(), mob.m_146908_(), 0.0F, 1.8F);
			markNativeAbility(hook, mob, stack);
			hook.getPersistentData().m_128362_("MangoStrictTarget", target.m_20148_());
			hook.getPersistentData().m_128405_("MangoTidalBornTick", mob.f_19797_);
			if (mob.m_9236_().m_7967_(hook)) {
				TIDAL_HOOKS.put(mob.m_20148_(), hook.m_20148_());
				mob.getPersistentData().m_128405_("MangoTidalRightCooldown", Math.max(mob.getPersistentData().m_128451_("MangoTidalRightCooldown"), 80));
				diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws hook=" + hook.m_20148_() + " owner=" + mob.m_20148_());
				return true;
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws failed error=" + shortError(error));
		}
		return false;
	}
}
