package net.mcreator.themangonewadventmod.mobitem;

import com.mojang.logging.LogUtils;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static final Map<UUID, LegendaryProxyUseSession> LEGENDARY_PROXY_USES = new ConcurrentHashMap<>();
	private static final ThreadLocal<ActionContext> ACTIVE_CONTEXT = new ThreadLocal<>();
	private static final ThreadLocal<Boolean> LEGENDARY_PROXY_EVENT = ThreadLocal.withInitial(() -> false);
	private static final ThreadLocal<Boolean> MOWZIE_PROXY_EVENT = ThreadLocal.withInitial(() -> false);

	private static boolean tryLegendarySoulGreatSwordParry(Mob defender, LivingAttackEvent event) {
		if (LEGENDARY_PROXY_USES.containsKey(defender.m_20148_()))
			return false;
		InteractionHand hand = null;
		var stack = defender.m_21205_();
		ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "legendary_monsters".equals(id.m_135827_())
				&& "soul_great_sword".equals(id.m_135815_())) {
			hand = InteractionHand.MAIN_HAND;
		} else {
			stack = defender.m_21206_();
			id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			if (id != null && "legendary_monsters".equals(id.m_135827_())
					&& "soul_great_sword".equals(id.m_135815_())) {
				hand = InteractionHand.OFF_HAND;
			}
		}
		if (hand == null || isItemOnCooldown(defender, stack))
			return false;

		Entity source = event.getSource().m_7639_();
		LivingEntity intended = defender.m_5448_();
		if (!(source instanceof LivingEntity livingSource) || !isValidCombatTarget(defender, livingSource))
			return false;
		if (intended != null && intended != livingSource)
			return false;
		if (!(defender.m_9236_() instanceof ServerLevel server))
			return false;

		faceTarget(defender, livingSource);
		FakePlayer fake = legendaryProxy(defender, hand, stack, false, true);
		if (fake == null)
			return false;
		ItemStack proxyStack = fake.m_21120_(hand);
		Object sword = proxyStack.m_41720_();
		int oldTimeUsed = readIntField(sword, "timeUsed", 0);
		boolean oldParry = readBooleanField(sword, "parrySucced", false);
		float fakeHealthBefore = fake.m_21223_();
		boolean success = false;
		ActionContext context = beginContext(defender, livingSource, stack);
		try {
			synchronized (sword) {
				LEGENDARY_PROXY_EVENT.set(true);
				setReflectiveField(sword, "timeUsed", 0);
				setReflectiveField(sword, "parrySucced", false);
				fake.m_21153_(fake.m_21233_());
				proxyStack.m_41720_().m_7203_(server, fake, hand);
				if (!fake.m_6117_())
					fake.m_6672_(hand);
				syncLegendaryProxyUseState(fake, hand, proxyStack, Math.max(1, proxyStack.m_41779_() - 1));
				proxyStack.m_41720_().m_5929_(server, fake, proxyStack, Math.max(1, proxyStack.m_41779_() - 1));
				LivingAttackEvent attackProbe = new LivingAttackEvent(fake, event.getSource(), event.getAmount());
				boolean attackCanceled = MinecraftForge.EVENT_BUS.post(attackProbe) || attackProbe.isCanceled();
				boolean originalInvoked = invokeLegendarySoulParryCapability(sword, fake, proxyStack, hand,
						attackProbe);
				success = attackCanceled || readBooleanField(sword, "parrySucced", false);
				if (!success) {
					LivingHurtEvent hurtProbe = new LivingHurtEvent(fake, event.getSource(), event.getAmount());
					boolean hurtCanceled = MinecraftForge.EVENT_BUS.post(hurtProbe) || hurtProbe.isCanceled();
					originalInvoked |= invokeLegendarySoulParryCapability(sword, fake, proxyStack, hand, hurtProbe);
					success = hurtCanceled || hurtProbe.getAmount() <= 0.001F
							|| readBooleanField(sword, "parrySucced", false);
				}
				if (!success && originalInvoked)
					success = readBooleanField(sword, "parrySucced", false);
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_great_sword original_parry failed error="
					+ shortError(error));
			return false;
		} finally {
			LEGENDARY_PROXY_EVENT.set(false);
			endContext(context);
			if (fake.m_6117_())
				fake.m_5810_();
			fake.m_20260_(false);
			setReflectiveField(sword, "timeUsed", oldTimeUsed);
			setReflectiveField(sword, "parrySucced", oldParry);
		}
		if (!success)
			return false;
		event.setCanceled(true);
		setExactItemCooldown(defender, stack, 70);
		defender.getPersistentData().m_128405_("MangoLegendaryProxyGap", 18 + defender.m_217043_().m_188503_(7));
		float healed = Math.max(0.0F, fake.m_21223_() - fakeHealthBefore);
		if (healed > 0.0F)
			defender.m_5634_(healed);
		Entity direct = event.getSource().m_7640_();
		if (direct instanceof Projectile projectile) {
			projectile.m_5602_(defender);
			markNativeAbility(projectile, defender, stack);
		}
		diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_great_sword ORIGINAL_IParry success owner="
				+ defender.m_20148_() + " source=" + livingSource.m_20148_());
		return true;
	}

	private static boolean invokeLegendarySoulParryCapability(Object sword, FakePlayer fake, ItemStack stack,
			InteractionHand hand, Object forgeEvent) {
		if (sword == null || fake == null || stack == null || forgeEvent == null)
			return false;
		boolean invoked = false;
		for (Method method : sword.getClass().getMethods()) {
			Class<?> declaring = method.getDeclaringClass();
			String owner = declaring == null ? "" : declaring.getName();
			String name = method.getName().toLowerCase();
			if (!owner.endsWith(".IParry") && !owner.contains(".Capability.IParry"))
				continue;
			if (!(name.contains("parry") || name.contains("attack") || name.contains("hurt")
					|| name.contains("damage") || name.contains("block")))
				continue;
			Object[] args = mapLegendarySoulParryArgs(method.getParameterTypes(), fake, stack, hand, forgeEvent);
			if (args == null)
				continue;
			try {
				method.setAccessible(true);
				method.invoke(sword, args);
				invoked = true;
				diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_great_sword IParry_method="
						+ method.getName());
			} catch (Throwable ignored) {
			}
		}
		return invoked;
	}

	private static Object[] mapLegendarySoulParryArgs(Class<?>[] types, FakePlayer fake, ItemStack stack,
			InteractionHand hand, Object forgeEvent) {
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (type.isInstance(forgeEvent)) {
				args[i] = forgeEvent;
			} else if (Player.class.isAssignableFrom(type)) {
				args[i] = fake;
			} else if (LivingEntity.class.isAssignableFrom(type)) {
				args[i] = fake;
			} else if (Entity.class.isAssignableFrom(type)) {
				args[i] = fake;
			} else if (ItemStack.class.isAssignableFrom(type)) {
				args[i] = stack;
			} else if (InteractionHand.class.isAssignableFrom(type)) {
				args[i] = hand;
			} else if (Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type)) {
				args[i] = fake.m_9236_();
			} else if (DamageSource.class.isAssignableFrom(type)) {
				if (forgeEvent instanceof LivingAttackEvent e) {
					args[i] = e.getSource();
				} else if (forgeEvent instanceof LivingHurtEvent e) {
					args[i] = e.getSource();
				} else {
					return null;
				}
			} else if (type == float.class || type == Float.class) {
				if (forgeEvent instanceof LivingAttackEvent e) {
					args[i] = e.getAmount();
				} else if (forgeEvent instanceof LivingHurtEvent e) {
					args[i] = e.getAmount();
				} else {
					args[i] = 0.0F;
				}
			} else if (type == double.class || type == Double.class) {
				args[i] = 0.0D;
			} else if (type == int.class || type == Integer.class) {
				args[i] = 0;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = true;
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}
		return args;
	}

	private static int readIntField(Object instance, String fieldName, int fallback) {
		if (instance == null)
			return fallback;
		Class<?> type = instance.getClass();
		while (type != null) {
			try {
				Field field = type.getDeclaredField(fieldName);
				field.setAccessible(true);
				Object value = field.get(instance);
				return value instanceof Number number ? number.intValue() : fallback;
			} catch (NoSuchFieldException ignored) {
				type = type.getSuperclass();
			} catch (Throwable ignored) {
				return fallback;
			}
		}
		return fallback;
	}

	private static void sendLegendarySoulChargeParticles(Mob mob, @Nullable ItemStack soulSword) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || soulSword == null || soulSword.m_41619_())
			return;
		try {
			ClassLoader loader = ((Object) soulSword.m_41720_()).getClass().getClassLoader();
			Class<?> particlesClass = Class.forName("net.miauczel.legendary_monsters.Particle.ModParticles", false,
					loader);
			Field ghostField = particlesClass.getDeclaredField("GHOSTLY_SOUL");
			ghostField.setAccessible(true);
			Object holder = ghostField.get(null);
			if (holder == null)
				return;
			Method get = holder.getClass().getMethod("get");
			Object value = get.invoke(holder);
			if (!(value instanceof ParticleOptions particle))
				return;
			for (double startY : new double[] { 5.0D, 3.0D, 2.0D }) {
				int rX = mob.m_217043_().m_188503_(10) - 5;
				int rZ = mob.m_217043_().m_188503_(10) - 5;
				double f2 = mob.m_217043_().m_188501_() * 0.5D;
				double sx = mob.m_20185_() + rX;
				double sy = mob.m_20186_() + startY + f2;
				double sz = mob.m_20189_() + rZ;
				Vec3 velocity = new Vec3(mob.m_20185_(), mob.m_20186_() + 1.5D, mob.m_20189_())
						.m_82546_(new Vec3(sx, sy, sz)).m_82490_(0.075D);
				for (int i = 0; i <= 4; i++)
					server.m_8767_(particle, sx, sy, sz, 0, velocity.f_82479_, velocity.f_82480_, velocity.f_82481_,
							1.0D);
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_charge_particle failed error="
					+ shortError(error));
		}
	}

	private static boolean readBooleanField(Object instance, String fieldName, boolean fallback) {
		if (instance == null)
			return fallback;
		Class<?> type = instance.getClass();
		while (type != null) {
			try {
				Field field = type.getDeclaredField(fieldName);
				field.setAccessible(true);
				Object value = field.get(instance);
				return value instanceof Boolean b ? b : fallback;
			} catch (NoSuchFieldException ignored) {
				type = type.getSuperclass();
			} catch (Throwable ignored) {
				return fallback;
			}
		}
		return fallback;
	}

	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		if (event.getEntity().m_9236_().m_5776_())
			return;
		// Probe events raised on the proxy fake player are left untouched.
		if ((Boolean.TRUE.equals(LEGENDARY_PROXY_EVENT.get()) || Boolean.TRUE.equals(MOWZIE_PROXY_EVENT.get()))
				&& event.getEntity() instanceof FakePlayer)
			return;
		if (event.getEntity() instanceof Mob sunSelf && isMowzieSunSelfDamage(sunSelf,
				event.getSource().m_7639_(), event.getSource().m_7640_(), event.getSource())) {
			event.setCanceled(true);
			sunSelf.m_20095_();
			return;
		}
		if (event.getEntity() instanceof Mob parryMob && tryLegendarySoulGreatSwordParry(parryMob, event))
			return;
		Entity sourceOwner = event.getSource().m_7639_();
		if (sourceOwner instanceof Mob armedMob && hasExternalItemInHands(armedMob)
				&& !isAuthorizedExternalCombatVictim(armedMob, armedMob.m_5448_(), event.getEntity())) {
			event.setCanceled(true);
			return;
		}
		if (sourceOwner instanceof Mob clubMob
				&& event.getSource().m_7640_() == clubMob
				&& blockAlexsCavesPrimitiveClubEarlyAttack(clubMob)) {
			event.setCanceled(true);
			return;
		}
		ActionContext context = ACTIVE_CONTEXT.get();
		if (context != null && !isAuthorizedExternalCombatVictim(context.caster(), context.target(), event.getEntity())) {
			event.setCanceled(true);
			return;
		}
		Mob abilityOwner = resolveMarkedAbilityOwner(event.getEntity(), event.getSource().m_7639_(),
				event.getSource().m_7640_());
		if (abilityOwner != null
				&& !isAuthorizedExternalCombatVictim(abilityOwner, abilityOwner.m_5448_(), event.getEntity())) {
			event.setCanceled(true);
			return;
		}
		if (!(event.getEntity() instanceof Mob victim))
			return;
		if (isOwnAbility(victim, event.getSource().m_7639_(), event.getSource().m_7640_())) {
			event.setCanceled(true);
			return;
		}
		CompoundTag data = victim.getPersistentData();
		int shields = data.m_128451_("MangoTwilightFortificationShields");
		if (shields <= 0)
			return;
		int expires = data.m_128451_("MangoTwilightFortificationShieldExpires");
		if (expires > 0 && victim.f_19797_ >= expires) {
			data.m_128405_("MangoTwilightFortificationShields", 0);
			return;
		}
		int remaining = Math.max(0, shields - 1);
		data.m_128405_("MangoTwilightFortificationShields", remaining);
		data.m_128405_("MangoTwilightFortificationShieldSyncTick", victim.f_19797_);
		event.setCanceled(true);
		victim.m_9236_().m_5594_(null, victim.m_20183_(), SoundEvents.f_12346_,
				SoundSource.HOSTILE, 1.0F, 0.9F + victim.m_217043_().m_188501_() * 0.2F);
		if (victim.m_9236_() instanceof ServerLevel server)
			server.m_8767_(ParticleTypes.f_123808_, victim.m_20185_(), victim.m_20188_(), victim.m_20189_(), 14,
					0.45D, 0.6D, 0.45D, 0.02D);
		diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT fortification blocked remaining=" + remaining
				+ " mob=" + victim.m_20148_());
	}

	private static boolean isAuthorizedExternalCombatVictim(Mob caster, @Nullable LivingEntity intended,
			LivingEntity victim) {
		if (caster == null || intended == null || victim == null)
			return false;
		LivingEntity actual = caster.m_5448_();
		return actual == intended && victim == intended && isValidCombatTarget(caster, actual);
	}

	private static Mob resolveMarkedAbilityOwner(LivingEntity victim, @Nullable Entity attacker,
			@Nullable Entity direct) {
		if (!(victim.m_9236_() instanceof ServerLevel level))
			return null;
		UUID ownerId = markedAbilityOwnerId(attacker);
		if (ownerId == null)
			ownerId = markedAbilityOwnerId(direct);
		if (ownerId == null)
			return null;
		Entity owner = level.m_8791_(ownerId);
		return owner instanceof Mob mob && mob.m_6084_() ? mob : null;
	}

	@Nullable
	private static UUID markedAbilityOwnerId(@Nullable Entity entity) {
		if (entity == null)
			return null;
		CompoundTag data = entity.getPersistentData();
		return data.m_128403_("MangoExternalAbilityOwner") ? data.m_128342_("MangoExternalAbilityOwner") : null;
	}

	private static boolean isOwnAbility(Mob victim, @Nullable Entity attacker, @Nullable Entity direct) {
		return attacker == victim || direct == victim || ownedBy(victim, attacker) || ownedBy(victim, direct);
	}

	private static boolean ownedBy(Mob victim, @Nullable Entity entity) {
		return entity != null && entity.getPersistentData().m_128403_("MangoExternalAbilityOwner")
				&& victim.m_20148_().equals(entity.getPersistentData().m_128342_("MangoExternalAbilityOwner"));
	}

	private static boolean stackChanged(ItemStack before, ItemStack after) {
		if (before == null || after == null)
			return before != after;
		if (before.m_41619_() != after.m_41619_())
			return true;
		if (before.m_41720_() != after.m_41720_())
			return true;
		if (before.m_41613_() != after.m_41613_())
			return true;
		if (before.m_41773_() != after.m_41773_())
			return true;
		return !ItemStack.m_150942_(before, after);
	}

	private static void diagnosticRelease(Mob mob, ResourceLocation itemId, int usedTicks, boolean shifted,
			boolean releaseCalled, boolean effect, @Nullable Throwable error) {
		StringBuilder message = new StringBuilder("[MANGO-MOB-NATIVE-V33] NATIVE_RELEASE item=").append(itemId)
				.append(" mob=").append(mob.m_6095_()).append(" used=").append(usedTicks)
				.append(" shift=").append(shifted)
				.append(" called=").append(releaseCalled).append(" effect=").append(effect);
		if (error != null)
			message.append(" error=").append(shortError(error));
		diagnostic(message.toString());
	}

	private static void diagnostic(String message) {
		LOGGER.info(message);
	}

	private static String shortError(Throwable error) {
		Throwable cursor = error;
		while (cursor.getCause() != null && cursor.getCause() != cursor)
			cursor = cursor.getCause();
		String text = cursor.getMessage();
		return cursor.getClass().getName() + (text == null || text.isBlank() ? "" : ": " + text);
	}

	private static void tickDown(CompoundTag data, String key) {
		int value = data.m_128451_(key);
		if (value > 0)
			data.m_128405_(key, value - 1);
	}

	public interface Adapter {
		boolean supports(ItemStack stack);

		boolean tick(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack);
	}

	private static final class MowzieEarthrendBoulderSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID targetId;
		private final int tier;
		private final int chargeTicks;
		private final boolean previousNoAi;
		private boolean spawned;
		private boolean launched;
		private int spawnTick;
		private UUID boulderId;

		private MowzieEarthrendBoulderSession(InteractionHand hand, ResourceLocation itemId, int startTick,
				UUID targetId, int tier, int chargeTicks, boolean previousNoAi) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.tier = tier;
			this.chargeTicks = chargeTicks;
			this.previousNoAi = previousNoAi;
		}
	}

	private enum MowzieEarthrendTunnelPhase {
		ENTER,
		TRACK,
		EXIT,
		RECOVER
	}
}
