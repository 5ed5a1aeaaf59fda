package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, NativeUseSession> ACTIVE_USES = new ConcurrentHashMap<>();
	private static final Map<UUID, AlexsCavesPendingExtinctionLift> ALEXS_CAVES_EXTINCTION_PENDING_LIFTS = new ConcurrentHashMap<>();
	private static final Set<UUID> ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS = ConcurrentHashMap.newKeySet();

	private static final class AlexsCavesPendingExtinctionLift {
		private final UUID ownerId;
		private final UUID victimId;
		private final int createdTick;
		private final int enchantmentLevel;

		private AlexsCavesPendingExtinctionLift(UUID ownerId, UUID victimId, int createdTick, int enchantmentLevel) {
			this.ownerId = ownerId;
			this.victimId = victimId;
			this.createdTick = createdTick;
			this.enchantmentLevel = enchantmentLevel;
		}
	}

	private record NativeUseSession(InteractionHand hand, ResourceLocation itemId, int startTick, int goalTicks,
			NativeUseMode mode, boolean shifted) {}

	private static void markAlexsCavesExtinctionProjectileHit(Mob owner, LivingEntity victim) {
		if (owner == null || victim == null || !(owner.m_9236_() instanceof ServerLevel server))
			return;
		ItemStack spear = ItemStack.f_41583_;
		if (isAlexsCavesExtinctionSpear(owner.m_21205_()))
			spear = owner.m_21205_();
		else if (isAlexsCavesExtinctionSpear(owner.m_21206_()))
			spear = owner.m_21206_();
		if (spear.m_41619_())
			return;
		boolean matchingSpear = false;
		for (Entity candidate : server.m_6249_(victim, victim.m_20191_().m_82400_(4.0),
				e -> "com.github.alexmodguy.alexscaves.server.entity.item.ExtinctionSpearEntity".equals(e.getClass().getName()))) {
			if (candidate instanceof Projectile projectile && projectile.m_19749_() == owner) {
				matchingSpear = true;
				break;
			}
		}
		if (!matchingSpear)
			return;
		int plummeting = getExternalEnchantmentLevel(spear, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "PLUMMETING_FLIGHT");
		ALEXS_CAVES_EXTINCTION_PENDING_LIFTS.put(victim.m_20148_(), new AlexsCavesPendingExtinctionLift(owner.m_20148_(), victim.m_20148_(), owner.f_19797_, Math.max(0, plummeting)));
	}

	private static void resolveAlexsCavesPendingExtinctionLifts(ServerLevel server) {
		if (ALEXS_CAVES_EXTINCTION_PENDING_LIFTS.isEmpty())
			return;
		for (Map.Entry<UUID, AlexsCavesPendingExtinctionLift> entry : new ArrayList<>(ALEXS_CAVES_EXTINCTION_PENDING_LIFTS.entrySet())) {
			AlexsCavesPendingExtinctionLift pending = entry.getValue();
			Entity ownerEntity = server.m_8791_(pending.ownerId);
			Entity victimEntity = server.m_8791_(pending.victimId);
			if (!(ownerEntity instanceof Mob owner) || !(victimEntity instanceof LivingEntity victim) || owner.m_213877_() || victim.m_213877_() || !victim.m_6084_()) {
				ALEXS_CAVES_EXTINCTION_PENDING_LIFTS.remove(entry.getKey());
				continue;
			}
			boolean alreadyExists = false;
			for (Entity spirit : getOwnedAlexsCavesDinosaurSpirits(owner, "SUBTERRANODON", 48.0)) {
				Object targetValue = invokeNoArg(spirit, "getAttackingEntity");
				if (targetValue == victim) {
					alreadyExists = true;
					break;
				}
			}
			if (!alreadyExists) {
				try {
					Object subType = resolveAlexsCavesDinosaurType("SUBTERRANODON");
					Entity spirit = constructAlexsCavesEntityByType("com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity", owner);
					if (spirit != null && subType != null) {
						spirit.m_6034_(victim.m_20185_(), victim.m_20186_() + victim.m_20206_(), victim.m_20189_());
						invokeEntitySetter(spirit, new String[]{"setDinosaurType"}, subType);
						invokeEntitySetter(spirit, new String[]{"setPlayerUUID", "setOwnerUUID"}, owner.m_20148_());
						invokeEntitySetter(spirit, new String[]{"setAttackingEntityId"}, victim.m_19879_());
						invokeEntitySetter(spirit, new String[]{"setEnchantmentLevel"}, pending.enchantmentLevel);
						spirit.m_7618_(EntityAnchorArgument.Anchor.EYES, owner.m_146892_());
						markNativeAbility(spirit, owner, isAlexsCavesExtinctionSpear(owner.m_21205_()) ? owner.m_21205_() : owner.m_21206_());
						server.m_7967_(spirit);
						playExternalRegistrySound(owner, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "EXTINCTION_SPEAR_SUMMON", 1.0F, 1.0F);
						diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction_subterranodon_fallback target=" + victim.m_20148_() + " owner=" + owner.m_20148_());
					}
				} catch (Throwable error) {
					diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction_subterranodon_fallback failed error=" + shortError(error));
				}
			}
			ALEXS_CAVES_EXTINCTION_PENDING_LIFTS.remove(entry.getKey());
		}
	}

	private static void trackAlexsCavesExtinctionSpiritOwner(Mob mob) {
		if (mob == null || mob.m_9236_().m_5776_())
			return;
		boolean hasSpear = isAlexsCavesExtinctionSpear(mob.m_21205_()) || isAlexsCavesExtinctionSpear(mob.m_21206_());
		NativeUseSession activeUse = ACTIVE_USES.get(mob.m_20148_());
		boolean usingExtinction = activeUse != null && "alexscaves".equals(activeUse.itemId().m_135827_()) && "extinction_spear".equals(activeUse.itemId().m_135815_());
		if (mob.m_6084_() && !mob.m_213877_() && (hasSpear || usingExtinction))
			ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS.add(mob.m_20148_());
		else
			ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS.remove(mob.m_20148_());
	}

	private static void tickAlexsCavesExtinctionSpiritOverridesAtLevelEnd(ServerLevel server) {
		if (ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS.isEmpty())
			return;
		for (UUID ownerId : new ArrayList<>(ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS)) {
			Entity entity = server.m_8791_(ownerId);
			if (!(entity instanceof Mob mob) || !mob.m_6084_() || mob.m_213877_()) {
				ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS.remove(ownerId);
				continue;
			}
			boolean hasSpear = isAlexsCavesExtinctionSpear(mob.m_21205_()) || isAlexsCavesExtinctionSpear(mob.m_21206_());
			NativeUseSession activeUse = ACTIVE_USES.get(ownerId);
			boolean usingExtinction = activeUse != null && "alexscaves".equals(activeUse.itemId().m_135827_()) && "extinction_spear".equals(activeUse.itemId().m_135815_());
			if (!hasSpear && !usingExtinction) {
				ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS.remove(ownerId);
				continue;
			}
			tickAlexsCavesExtinctionSpiritOverrides(mob);
		}
	}

	private static void tickAlexsCavesExtinctionSpiritOverrides(Mob mob) {
		if (mob == null || mob.m_9236_().m_5776_())
			return;
		boolean hasSpear = isAlexsCavesExtinctionSpear(mob.m_21205_()) || isAlexsCavesExtinctionSpear(mob.m_21206_());
		NativeUseSession activeUse = ACTIVE_USES.get(mob.m_20148_());
		if (!hasSpear && (activeUse == null || !"alexscaves".equals(activeUse.itemId().m_135827_()) || !"extinction_spear".equals(activeUse.itemId().m_135815_())))
			return;
		for (Entity spirit : mob.m_9236_().m_6249_(mob, mob.m_20191_().m_82400_(48.0), candidate -> candidate.getClass().getName().equals("com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity"))) {
			try {
				Object ownerValue = invokeNoArg(spirit, "getPlayerUUID");
				if (!(ownerValue instanceof UUID owner) || !mob.m_20148_().equals(owner))
					continue;
				Object typeValue = invokeNoArg(spirit, "getDinosaurType");
				if (typeValue == null)
					continue;
				String type = typeValue.toString().toUpperCase();
				if (spirit.getPersistentData().m_128471_("MangoExtinctionShieldConsumed")) {
					invokeEntitySetter(spirit, new String[]{"setFading"}, true);
					continue;
				}
				Object delayValue = invokeNoArg(spirit, "getDelaySpawn");
				int delay = delayValue instanceof Number number ? number.intValue() : 0;
				if (delay > 0) {
					invokeEntitySetter(spirit, new String[]{"setFading"}, false);
					continue;
				}
				if (type.contains("GROTTOCERATOPS")) {
					tickAlexsCavesGrottoSpiritForMob(mob, spirit);
				} else if (type.contains("SUBTERRANODON")) {
					tickAlexsCavesSubterranodonSpiritForMob(mob, spirit);
				} else if (type.contains("TREMORSAURUS")) {
					tickAlexsCavesTremorsaurusSpiritForMob(mob, spirit);
				}
			} catch (Throwable error) {
				diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction spirit override failed error=" + shortError(error));
			}
		}
	}

	private static void tickAlexsCavesGrottoSpiritForMob(Mob mob, Entity spirit) {
		boolean stillUsing = mob.m_6117_() && isAlexsCavesExtinctionSpear(mob.m_21211_());
		if (!stillUsing) {
			invokeEntitySetter(spirit, new String[]{"setFading"}, true);
			return;
		}
		invokeEntitySetter(spirit, new String[]{"setFading"}, false);
		float rotateOffset = spirit.getPersistentData().m_128441_("MangoExtinctionRotateOffset") ? spirit.getPersistentData().m_128457_("MangoExtinctionRotateOffset") : 0.0F;
		if (!spirit.getPersistentData().m_128441_("MangoExtinctionRotateOffset")) {
			Object value = invokeNoArg(spirit, "getRotateOffset");
			if (value instanceof Number number)
				rotateOffset = number.floatValue();
		}
		float rot = rotateOffset + mob.f_19797_ * 5.0F;
		Vec3 orbitBy = new Vec3(0.0, 1.0, 2.0).m_82524_((float) (-Math.toRadians(rot)));
		Vec3 orbitTarget = mob.m_20182_().m_82549_(orbitBy).m_82546_(spirit.m_20182_());
		spirit.m_146926_(10.0F);
		spirit.m_20256_(orbitTarget.m_82490_(0.25));
		spirit.f_19794_ = true;
	}

	private static void tickAlexsCavesSubterranodonSpiritForMob(Mob mob, Entity spirit) {
		invokeEntitySetter(spirit, new String[]{"setFading"}, false);
		Object targetValue = invokeNoArg(spirit, "getAttackingEntity");
		Entity target = targetValue instanceof Entity entity ? entity : null;
		int enchant = 0;
		Object enchantValue = invokeNoArg(spirit, "getEnchantmentLevel");
		if (enchantValue instanceof Number number)
			enchant = number.intValue();
		CompoundTag data = spirit.getPersistentData();
		int duration = data.m_128451_("MangoExtinctionSpiritDuration");
		spirit.m_20256_(spirit.m_20184_().m_82520_(0.0, 0.03 + 0.005F * enchant, 0.0));
		if (target != null && !target.m_213877_() && duration < 40 + enchant * 5) {
			Vec3 targetMovePos = spirit.m_20182_().m_82492_(0.0, target.m_20206_(), 0.0);
			target.m_20256_(Vec3.f_82478_);
			target.m_6034_(targetMovePos.f_82479_, targetMovePos.f_82480_, targetMovePos.f_82481_);
			data.m_128405_("MangoExtinctionSpiritDuration", duration + 1);
		} else {
			invokeEntitySetter(spirit, new String[]{"setFading"}, true);
		}
	}

	private static void tickAlexsCavesTremorsaurusSpiritForMob(Mob mob, Entity spirit) {
		invokeEntitySetter(spirit, new String[]{"setFading"}, false);
		Object targetValue = invokeNoArg(spirit, "getAttackingEntity");
		Entity target = targetValue instanceof Entity entity ? entity : null;
		CompoundTag data = spirit.getPersistentData();
		int duration = data.m_128451_("MangoExtinctionSpiritDuration");
		if (target != null && !target.m_213877_()) {
			spirit.f_19794_ = true;
			spirit.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_146892_());
			boolean inRange = spirit.m_20270_(target) < target.m_20205_() + 3.5;
			if (!inRange) {
				Vec3 targetPos = target.m_20182_().m_82546_(spirit.m_20182_());
				if (targetPos.m_82553_() > 1.0)
					targetPos = targetPos.m_82541_();
				spirit.m_20256_(targetPos.m_82490_(0.15000000596046448));
			}
			invokeEntitySetter(spirit, new String[]{"setUsingAbility"}, true);
			float abilityProgress = 0.0F;
			Object progressValue = readReflectiveField(spirit, "abilityProgress");
			if (progressValue instanceof Number number)
				abilityProgress = number.floatValue();
			if (inRange && abilityProgress >= 5.0F) {
				if (!data.m_128471_("MangoExtinctionSpiritDealtDamage")) {
					int enchant = 0;
					Object enchantValue = invokeNoArg(spirit, "getEnchantmentLevel");
					if (enchantValue instanceof Number number1)
						enchant = number1.intValue();
					DamageSource source = alexsCavesSpiritDinosaurDamageSource(mob);
					if (source != null && target.m_6469_(source, 3.0F + 2.0F * enchant))
						data.m_128379_("MangoExtinctionSpiritDealtDamage", true);
				}
				invokeEntitySetter(spirit, new String[]{"setFading"}, true);
			}
		}
		data.m_128405_("MangoExtinctionSpiritDuration", duration + 1);
		if (duration > 20)
			invokeEntitySetter(spirit, new String[]{"setFading"}, true);
	}

	private static DamageSource alexsCavesSpiritDinosaurDamageSource(Mob mob) {
		try {
			Class<?> clazz = Class.forName("com.github.alexmodguy.alexscaves.server.misc.ACDamageTypes");
			for (Method method : clazz.getDeclaredMethods()) {
				if (Modifier.isStatic(method.getModifiers()) && "causeSpiritDinosaurDamage".equals(method.getName()) && method.getParameterCount() == 2) {
					method.setAccessible(true);
					Object value = method.invoke(null, mob.m_9236_().m_9598_(), mob);
					if (value instanceof DamageSource source)
						return source;
				}
			}
		} catch (Throwable ignored) {
		}
		return mob.m_269291_().m_269333_(mob);
	}

	private static InteractionHand findAlexsCavesMeleeSpecialHand(Mob mob) {
		if (mob == null)
			return null;
		for (InteractionHand hand : new InteractionHand[]{InteractionHand.MAIN_HAND, InteractionHand.OFF_HAND}) {
			ItemStack stack = mob.m_21120_(hand);
			ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			if (id == null || !"alexscaves".equals(id.m_135827_()))
				continue;
			String path = id.m_135815_();
			if ("primitive_club".equals(path) || "extinction_spear".equals(path) || "frostmint_spear".equals(path))
				return hand;
		}
		return null;
	}

	private static boolean blockAlexsCavesPrimitiveClubEarlyAttack(Mob attacker) {
		if (attacker == null)
			return false;
		InteractionHand hand = findAlexsCavesMeleeSpecialHand(attacker);
		if (hand == null)
			return false;
		ItemStack stack = attacker.m_21120_(hand);
		if (!isAlexsCavesPrimitiveClub(stack))
			return false;
		int swiftwood = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "SWIFTWOOD");
		double attacksPerSecond = 0.25 + 0.15 * Math.max(0, swiftwood);
		int interval = Math.max(1, (int) Math.ceil(20.0 / Math.max(0.05, attacksPerSecond)));
		CompoundTag data = attacker.getPersistentData();
		int next = data.m_128451_("MangoAlexsCavesPrimitiveClubNextAttack");
		int now = attacker.f_19797_;
		if (next > now && next - now <= 120)
			return true;
		data.m_128405_("MangoAlexsCavesPrimitiveClubNextAttack", now + interval);
		return false;
	}

	private static void applyAlexsCavesMeleeSpecialOnHit(Mob attacker, LivingEntity victim) {
		if (attacker == null || victim == null || victim.m_213877_())
			return;
		InteractionHand hand = findAlexsCavesMeleeSpecialHand(attacker);
		if (hand == null)
			return;
		ItemStack stack = attacker.m_21120_(hand);
		ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()))
			return;
		String path = id.m_135815_();
		if (!"primitive_club".equals(path) && !"extinction_spear".equals(path) && !"frostmint_spear".equals(path))
			return;
		CompoundTag data = attacker.getPersistentData();
		if (data.m_128451_("MangoAlexsCavesMeleeProcTick") == attacker.f_19797_ && data.m_128451_("MangoAlexsCavesMeleeProcVictim") == victim.m_19879_())
			return;
		data.m_128405_("MangoAlexsCavesMeleeProcTick", attacker.f_19797_);
		data.m_128405_("MangoAlexsCavesMeleeProcVictim", victim.m_19879_());
		try {
			stack.m_41720_().m_7579_(stack, victim, attacker);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES melee_native item=" + id + " target=" + victim.m_20148_() + " owner=" + attacker.m_20148_());
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES melee_native failed item=" + id + " error=" + shortError(error));
		}
	}

}
