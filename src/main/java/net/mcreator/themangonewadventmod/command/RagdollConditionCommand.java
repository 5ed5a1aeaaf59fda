/*
 * Lets each player switch on an automatic ragdoll that triggers when a single hit is heavy enough.
 * The /ragdollcondition subcommands store an on/off flag, a damage threshold and a duration in the
 * player's persistent NBT. The attack listener reads those values and, when the incoming amount
 * reaches the threshold, applies the ragdoll physics effect. The clone handler copies the values
 * onto the new player entity. When a key is missing, the threshold falls back to 8.0 and the
 * duration to 60 ticks.
 */
package net.mcreator.themangonewadventmod.command;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.potion.RagdollPhysicsMobEffect;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = TheMangoNewAdventModMod.MODID)
public final class RagdollConditionCommand {
	/**
	 * All three keys share this prefix, so they sit together inside the player's persistent tag.
	 */
	private static final String PREFIX = "ragdoll_condition_";
	private static final String ENABLED = PREFIX + "enabled";
	private static final String THRESHOLD = PREFIX + "threshold";
	private static final String DURATION = PREFIX + "duration";
	/**
	 * Compared with the incoming hit amount: with 8.0, a hit of 7.5 is ignored and a hit of 8.0 or
	 * more triggers the ragdoll.
	 */
	private static final float DEFAULT_THRESHOLD = 8.0F;
	/**
	 * 60 ticks is 3 seconds at the 20-ticks-per-second rate used in the duration message.
	 */
	private static final int DEFAULT_DURATION = 60;
	// NBT type id that matches any numeric tag
	private static final int ANY_NUMERIC_TAG = 99;

	private RagdollConditionCommand() {
	}

	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// There is no permission requirement, so any player can change their own settings. The
		// threshold is limited to 0.5 to 1000 and the duration to 1 to 12000 ticks (600 seconds),
		// so stored values start inside those ranges.
		event.getDispatcher().register(
				Commands.m_82127_("ragdollcondition")
					.then(Commands.m_82127_("on").executes(context -> setEnabled(context.getSource(), true)))
					.then(Commands.m_82127_("off").executes(context -> setEnabled(context.getSource(), false)))
					.then(Commands.m_82127_("status").executes(context -> showStatus(context.getSource())))
					.then(Commands.m_82127_("threshold")
						.then(Commands.m_82129_("damage", FloatArgumentType.floatArg(0.5F, 1000.0F))
							.executes(context -> setThreshold(context.getSource(), FloatArgumentType.getFloat(context, "damage")))))
					.then(Commands.m_82127_("duration")
						.then(Commands.m_82129_("ticks", IntegerArgumentType.integer(1, 12000))
							.executes(context -> setDuration(context.getSource(), IntegerArgumentType.getInteger(context, "ticks")))))
		);
	}

	/**
	 * Lowest priority makes this listener run after the others, so a cancellation made by another
	 * listener is already visible in the check below.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onPlayerAttacked(LivingAttackEvent event) {
		// Cancelled hits, non-player entities and players who are already dying never ragdoll.
		if (event.isCanceled() || !(event.getEntity() instanceof ServerPlayer player) || player.m_21224_()) {
			return;
		}

		CompoundTag data = player.getPersistentData();
		// A missing flag reads as false, so the feature stays off until the player runs the "on"
		// subcommand.
		if (!data.m_128471_(ENABLED)) {
			return;
		}

		float rawDamage = event.getAmount();
		float threshold = getThreshold(data);
		// The comparison is strictly less-than, so a hit equal to the threshold still triggers.
		if (rawDamage < threshold) {
			return;
		}

		// The registry is searched again on every qualifying hit. The first effect that is an
		// instance of the ragdoll class is used.
		MobEffect ragdollEffect = findRagdollEffect();
		if (ragdollEffect == null) {
			TheMangoNewAdventModMod.LOGGER.error("RagdollPhysicsMobEffect is not registered");
			return;
		}

		// Amplifier 0, with particles hidden and the icon shown. Applying the effect again during
		// a ragdoll goes through the normal effect-merge rules.
		player.m_7292_(new MobEffectInstance(ragdollEffect, getDuration(data), 0, false, false, true));
	}

	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		// Settings are copied both after a death and on return from the End, since the new player
		// starts with empty persistent data either way.
		CompoundTag oldData = event.getOriginal().getPersistentData();
		CompoundTag newData = event.getEntity().getPersistentData();
		// A key is copied only if it exists, so an unset value stays unset on the new entity and
		// still falls back to its default.
		if (oldData.m_128441_(ENABLED)) {
			newData.m_128379_(ENABLED, oldData.m_128471_(ENABLED));
		}
		// Any numeric tag type is accepted here and rewritten as a float; the duration check below
		// rewrites it as an int.
		if (oldData.m_128425_(THRESHOLD, ANY_NUMERIC_TAG)) {
			newData.m_128350_(THRESHOLD, oldData.m_128457_(THRESHOLD));
		}
		if (oldData.m_128425_(DURATION, ANY_NUMERIC_TAG)) {
			newData.m_128405_(DURATION, oldData.m_128451_(DURATION));
		}
	}

	/**
	 * Returns null when no such effect is registered; the attack handler then logs an error and
	 * skips the hit.
	 */
	private static MobEffect findRagdollEffect() {
		for (MobEffect effect : ForgeRegistries.MOB_EFFECTS) {
			if (effect instanceof RagdollPhysicsMobEffect) {
				return effect;
			}
		}
		return null;
	}

	/**
	 * Like the other subcommand handlers, this returns 1 on success and 0 when the source is not a
	 * player.
	 */
	private static int setEnabled(CommandSourceStack source, boolean enabled) {
		ServerPlayer player = getPlayer(source);
		if (player == null) {
			return 0;
		}

		CompoundTag data = player.getPersistentData();
		// Writes the default threshold and duration on first use, so the player's tag holds
		// explicit values after any subcommand runs.
		ensureDefaults(data);
		data.m_128379_(ENABLED, enabled);
		source.m_288197_(() -> Component.m_237113_(enabled
			? "Automatic damage ragdoll: ON"
			: "Automatic damage ragdoll: OFF"), false);
		return 1;
	}

	private static int setThreshold(CommandSourceStack source, float threshold) {
		ServerPlayer player = getPlayer(source);
		if (player == null) {
			return 0;
		}

		CompoundTag data = player.getPersistentData();
		ensureDefaults(data);
		data.m_128350_(THRESHOLD, threshold);
		source.m_288197_(() -> Component.m_237113_("Ragdoll raw damage threshold: " + threshold), false);
		return 1;
	}

	private static int setDuration(CommandSourceStack source, int ticks) {
		ServerPlayer player = getPlayer(source);
		if (player == null) {
			return 0;
		}

		CompoundTag data = player.getPersistentData();
		ensureDefaults(data);
		data.m_128405_(DURATION, ticks);
		// Dividing by 20.0F gives seconds with a fraction, for example 30 ticks shows as 1.5
		// seconds.
		source.m_288197_(() -> Component.m_237113_("Ragdoll duration: " + ticks + " ticks (" + (ticks / 20.0F) + " seconds)"), false);
		return 1;
	}

	private static int showStatus(CommandSourceStack source) {
		ServerPlayer player = getPlayer(source);
		if (player == null) {
			return 0;
		}

		CompoundTag data = player.getPersistentData();
		ensureDefaults(data);
		source.m_288197_(() -> Component.m_237113_("Automatic ragdoll: "
			+ (data.m_128471_(ENABLED) ? "ON" : "OFF")
			+ ", raw damage threshold: " + getThreshold(data)
			+ ", duration: " + getDuration(data) + " ticks"), false);
		return 1;
	}

	/**
	 * Getting the player throws for sources that are not players, such as the server console. The
	 * catch sends a failure message instead and returns null, which callers check for.
	 */
	private static ServerPlayer getPlayer(CommandSourceStack source) {
		try {
			return source.m_81375_();
		} catch (Exception exception) {
			source.m_81352_(Component.m_237113_("Only players can use this command."));
			return null;
		}
	}

	/**
	 * Only fills keys that are missing, so values the player has already set are kept. The on/off
	 * flag is never written here.
	 */
	private static void ensureDefaults(CompoundTag data) {
		if (!data.m_128425_(THRESHOLD, ANY_NUMERIC_TAG)) {
			data.m_128350_(THRESHOLD, DEFAULT_THRESHOLD);
		}
		if (!data.m_128425_(DURATION, ANY_NUMERIC_TAG)) {
			data.m_128405_(DURATION, DEFAULT_DURATION);
		}
	}

	/**
	 * The numeric-type check lets a value stored as an int or double still be read, converted to
	 * float.
	 */
	private static float getThreshold(CompoundTag data) {
		if (!data.m_128425_(THRESHOLD, ANY_NUMERIC_TAG)) {
			return DEFAULT_THRESHOLD;
		}
		return data.m_128457_(THRESHOLD);
	}

	private static int getDuration(CompoundTag data) {
		if (!data.m_128425_(DURATION, ANY_NUMERIC_TAG)) {
			return DEFAULT_DURATION;
		}
		// Clamped to at least 1 tick, so a stored 0 or negative duration becomes 1.
		return Math.max(1, data.m_128451_(DURATION));
	}
}
