/*
 * Provides the counterpart of the GeckoLib command for mobs that are not GeoEntity, with its own
 * saved settings, a debug switch and manual start and stop subcommands. The hurt handler starts a
 * ragdoll through GeckoMobRagdollServerManager when a non-Geo mob on a server level takes a
 * positive amount of damage that reaches the threshold. The start and stop subcommands call the
 * same manager directly for the selected entities, whether the feature is enabled or not.
 */
package net.mcreator.themangonewadventmod.command;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Collection;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.mobragdoll.GeckoMobRagdollServerManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.animatable.GeoEntity;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class JavaRagdollConditionCommand {
	/**
	 * This key is separate from the GeckoLib command's key, so enabling one feature does not
	 * enable the other.
	 */
	private static final String DATA_NAME = "java_mob_ragdoll_settings";
	private static final float DEFAULT_THRESHOLD = 8.0F;
	private static final int DEFAULT_DURATION = 60;

	private JavaRagdollConditionCommand() {
	}

	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Threshold values may go as low as 0.1, below the GeckoLib command's 0.5. When start is
		// given no ticks argument, it reads the saved duration at the moment the command executes.
		event.getDispatcher().register(Commands.m_82127_("javaragdollcondition")
				.requires(source -> source.m_6761_(2))
				.then(Commands.m_82127_("on")
						.executes(context -> setEnabled(context.getSource(), true)))
				.then(Commands.m_82127_("off")
						.executes(context -> setEnabled(context.getSource(), false)))
				.then(Commands.m_82127_("status")
						.executes(context -> showStatus(context.getSource())))
				.then(Commands.m_82127_("threshold")
						.then(Commands.m_82129_("damage", FloatArgumentType.floatArg(0.1F, 1000.0F))
								.executes(context -> setThreshold(context.getSource(), FloatArgumentType.getFloat(context, "damage")))))
				.then(Commands.m_82127_("duration")
						.then(Commands.m_82129_("ticks", IntegerArgumentType.integer(1, 12000))
								.executes(context -> setDuration(context.getSource(), IntegerArgumentType.getInteger(context, "ticks")))))
				.then(Commands.m_82127_("debug")
						.then(Commands.m_82127_("on")
								.executes(context -> setDebug(context.getSource(), true)))
						.then(Commands.m_82127_("off")
								.executes(context -> setDebug(context.getSource(), false))))
				.then(Commands.m_82127_("start")
						.then(Commands.m_82129_("targets", EntityArgument.m_91460_())
								.executes(context -> startTargets(context.getSource(), EntityArgument.m_91461_(context, "targets"),
										getSettings(context.getSource().m_81377_()).durationTicks))
								.then(Commands.m_82129_("ticks", IntegerArgumentType.integer(1, 12000))
										.executes(context -> startTargets(context.getSource(), EntityArgument.m_91461_(context, "targets"),
												IntegerArgumentType.getInteger(context, "ticks"))))))
				.then(Commands.m_82127_("stop")
						.then(Commands.m_82129_("targets", EntityArgument.m_91460_())
								.executes(context -> stopTargets(context.getSource(), EntityArgument.m_91461_(context, "targets"))))));
	}

	/**
	 * LOWEST priority means cancellations by earlier handlers are already visible. Unlike the
	 * GeckoLib handler, this one listens to the hurt event and also ignores amounts of zero or
	 * less.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onLivingHurt(LivingHurtEvent event) {
		if (event.isCanceled() || !(event.getEntity() instanceof Mob mob) || mob instanceof GeoEntity
				|| mob.m_9236_().m_5776_() || mob.m_21224_() || event.getAmount() <= 0.0F
				|| !(mob.m_9236_() instanceof ServerLevel level)) {
			return;
		}

		SettingsData settings = getSettings(level.m_7654_());
		// The threshold itself counts as reaching it. For example, with a threshold of 8.0, damage
		// of 8.0 triggers the ragdoll and damage of 7.9 does not.
		if (!settings.enabled || event.getAmount() < settings.threshold) {
			return;
		}

		boolean started = GeckoMobRagdollServerManager.start(mob, settings.durationTicks);
		// Debug logging happens only for hits that reached the threshold, and it records whether
		// start actually succeeded.
		if (settings.debug) {
			TheMangoNewAdventModMod.LOGGER.info("[UNIVERSAL-RAGDOLL] damage trigger entity={} type={} damage={} threshold={} started={}",
					mob.m_7755_().getString(), mob.m_6095_(), event.getAmount(), settings.threshold, started);
		}
	}

	/**
	 * Targets that are not Mob, GeoEntity mobs, and mobs for which start returns false are all
	 * counted as skipped. For example, one player, one mob that starts and one mob that fails give
	 * started 1 and skipped 2. The command's result is the started count.
	 */
	private static int startTargets(CommandSourceStack source, Collection<? extends Entity> targets, int durationTicks) {
		int started = 0;
		int skipped = 0;

		for (Entity entity : targets) {
			if (!(entity instanceof Mob mob) || mob instanceof GeoEntity) {
				skipped++;
				continue;
			}

			if (GeckoMobRagdollServerManager.start(mob, durationTicks)) {
				started++;
			} else {
				skipped++;
			}
		}

		// The counters are copied into final locals because the feedback lambda cannot capture the
		// loop-modified variables.
		int result = started;
		int skippedResult = skipped;
		source.m_288197_(() -> Component.m_237113_("Java/Vanilla ragdoll started: " + result
				+ ", skipped: " + skippedResult
				+ ", duration: " + durationTicks + " ticks"), true);
		return started;
	}

	private static int stopTargets(CommandSourceStack source, Collection<? extends Entity> targets) {
		int stopped = 0;

		for (Entity entity : targets) {
			// Non-mob and GeoEntity targets are passed over without being counted, and the result
			// counts only entities for which stop returned true.
			if (!(entity instanceof Mob) || entity instanceof GeoEntity) {
				continue;
			}
			if (GeckoMobRagdollServerManager.stop(entity)) {
				stopped++;
			}
		}

		int result = stopped;
		source.m_288197_(() -> Component.m_237113_("Java/Vanilla ragdoll stopped: " + result), true);
		return stopped;
	}

	/**
	 * Each setter marks the data dirty after changing it so the change persists.
	 */
	private static int setEnabled(CommandSourceStack source, boolean enabled) {
		SettingsData settings = getSettings(source.m_81377_());
		settings.enabled = enabled;
		settings.m_77762_();
		source.m_288197_(() -> Component.m_237113_(enabled ? "Java/Vanilla mob ragdoll: ON" : "Java/Vanilla mob ragdoll: OFF"), true);
		return 1;
	}

	private static int setThreshold(CommandSourceStack source, float threshold) {
		SettingsData settings = getSettings(source.m_81377_());
		settings.threshold = threshold;
		settings.m_77762_();
		source.m_288197_(() -> Component.m_237113_("Java/Vanilla raw damage threshold: " + threshold), true);
		return 1;
	}

	private static int setDuration(CommandSourceStack source, int ticks) {
		SettingsData settings = getSettings(source.m_81377_());
		settings.durationTicks = ticks;
		settings.m_77762_();
		// Seconds are computed at 20 ticks each, so 100 ticks reads as 5.0 seconds.
		source.m_288197_(() -> Component.m_237113_("Java/Vanilla ragdoll duration: " + ticks + " ticks (" + (ticks / 20.0F) + " seconds)"), true);
		return 1;
	}

	private static int setDebug(CommandSourceStack source, boolean enabled) {
		SettingsData settings = getSettings(source.m_81377_());
		settings.debug = enabled;
		settings.m_77762_();
		// Debug changes are saved like the other settings, but their feedback passes false for the
		// feedback flag.
		source.m_288197_(() -> Component.m_237113_("Java/Vanilla ragdoll debug: " + (enabled ? "ON" : "OFF")), false);
		return 1;
	}

	/**
	 * Returns 1 when the feature is enabled and 0 when disabled, so the command result reflects
	 * the state.
	 */
	private static int showStatus(CommandSourceStack source) {
		SettingsData settings = getSettings(source.m_81377_());
		source.m_288197_(() -> Component.m_237113_("Java/Vanilla mob ragdoll: " + (settings.enabled ? "ON" : "OFF")
				+ ", threshold: " + settings.threshold
				+ ", duration: " + settings.durationTicks + " ticks"
				+ ", debug: " + (settings.debug ? "ON" : "OFF")), false);
		return settings.enabled ? 1 : 0;
	}

	/**
	 * Creates default settings on first use, so the feature starts disabled, with debug off, a
	 * threshold of 8.0 and a duration of 60 ticks.
	 */
	private static SettingsData getSettings(MinecraftServer server) {
		return server.m_129783_().m_8895_().m_164861_(SettingsData::load, SettingsData::new, DATA_NAME);
	}

	private static final class SettingsData extends SavedData {
		private boolean enabled;
		private boolean debug;
		private float threshold = DEFAULT_THRESHOLD;
		private int durationTicks = DEFAULT_DURATION;

		private static SettingsData load(CompoundTag tag) {
			SettingsData settings = new SettingsData();
			settings.enabled = tag.m_128471_("Enabled");
			settings.debug = tag.m_128471_("Debug");
			if (tag.m_128441_("Threshold")) {
				// A stored threshold is raised to at least 0.1 and a stored duration to at least
				// 1. Missing keys keep the field defaults.
				settings.threshold = Math.max(0.1F, tag.m_128457_("Threshold"));
			}
			if (tag.m_128441_("DurationTicks")) {
				settings.durationTicks = Math.max(1, tag.m_128451_("DurationTicks"));
			}
			return settings;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			tag.m_128379_("Enabled", this.enabled);
			tag.m_128379_("Debug", this.debug);
			tag.m_128350_("Threshold", this.threshold);
			tag.m_128405_("DurationTicks", this.durationTicks);
			return tag;
		}
	}
}
