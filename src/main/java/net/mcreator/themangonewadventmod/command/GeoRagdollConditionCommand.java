/*
 * Adds an operator command that switches automatic ragdolling of GeckoLib mobs on or off and sets
 * its damage threshold and duration. The settings live in a SavedData object that is fetched from
 * the server on every use, so command changes take effect on the next attack. When a GeoEntity mob
 * on a server level receives an uncancelled attack whose amount reaches the threshold,
 * GeckoMobRagdollServerManager.start runs for it with the saved duration.
 */
package net.mcreator.themangonewadventmod.command;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.mcreator.themangonewadventmod.mobragdoll.GeckoMobRagdollServerManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.animatable.GeoEntity;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class GeoRagdollConditionCommand {
	/**
	 * This key differs from the one in JavaRagdollConditionCommand, so the two settings sets are
	 * stored and changed independently.
	 */
	private static final String DATA_NAME = "gecko_mob_ragdoll_settings";
	private static final float DEFAULT_THRESHOLD = 8.0F;
	private static final int DEFAULT_DURATION = 60;

	private GeoRagdollConditionCommand() {
	}

	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// The command requires permission level 2. The argument bounds keep the threshold within
		// 0.5 to 1000 and the duration within 1 to 12000 ticks.
		event.getDispatcher().register(Commands.m_82127_("georagdollcondition")
				.requires(source -> source.m_6761_(2))
				.then(Commands.m_82127_("on")
						.executes(context -> setEnabled(context.getSource(), true)))
				.then(Commands.m_82127_("off")
						.executes(context -> setEnabled(context.getSource(), false)))
				.then(Commands.m_82127_("status")
						.executes(context -> showStatus(context.getSource())))
				.then(Commands.m_82127_("threshold")
						.then(Commands.m_82129_("damage", FloatArgumentType.floatArg(0.5F, 1000.0F))
								.executes(context -> setThreshold(context.getSource(), FloatArgumentType.getFloat(context, "damage")))))
				.then(Commands.m_82127_("duration")
						.then(Commands.m_82129_("ticks", IntegerArgumentType.integer(1, 12000))
								.executes(context -> setDuration(context.getSource(), IntegerArgumentType.getInteger(context, "ticks"))))));
	}

	/**
	 * LOWEST priority runs this after the other handlers, so isCanceled already reflects their
	 * decisions.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onLivingAttack(LivingAttackEvent event) {
		if (event.isCanceled() || !(event.getEntity() instanceof Mob mob) || !(mob instanceof GeoEntity)
				|| mob.m_9236_().m_5776_() || mob.m_21224_()
				|| !(mob.m_9236_() instanceof ServerLevel level)) {
			return;
		}

		SettingsData settings = getSettings(level.m_7654_());
		// The comparison includes the threshold itself. For example, with the default 8.0, an
		// attack of 7.5 is ignored and an attack of 8.0 starts a ragdoll.
		if (!settings.enabled || event.getAmount() < settings.threshold) {
			return;
		}

		// The return value of start is not used here, so a mob that cannot be ragdolled is passed
		// over without any message.
		GeckoMobRagdollServerManager.start(mob, settings.durationTicks);
	}

	private static int setEnabled(CommandSourceStack source, boolean enabled) {
		SettingsData settings = getSettings(source.m_81377_());
		settings.enabled = enabled;
		// Marks the data dirty after the change so the new value is written out on the next save;
		// each setter below does the same.
		settings.m_77762_();
		source.m_288197_(() -> Component.m_237113_(enabled ? "Automatic GeckoLib mob ragdoll: ON" : "Automatic GeckoLib mob ragdoll: OFF"), true);
		return 1;
	}

	private static int setThreshold(CommandSourceStack source, float threshold) {
		SettingsData settings = getSettings(source.m_81377_());
		settings.threshold = threshold;
		settings.m_77762_();
		source.m_288197_(() -> Component.m_237113_("GeckoLib mob raw damage threshold: " + threshold), true);
		return 1;
	}

	private static int setDuration(CommandSourceStack source, int ticks) {
		SettingsData settings = getSettings(source.m_81377_());
		settings.durationTicks = ticks;
		settings.m_77762_();
		// Shows the duration in seconds at 20 ticks each, so the default 60 ticks reads as 3.0
		// seconds.
		source.m_288197_(() -> Component.m_237113_("GeckoLib mob ragdoll duration: " + ticks + " ticks (" + (ticks / 20.0F) + " seconds)"), true);
		return 1;
	}

	/**
	 * Unlike the setters, this passes false for the feedback flag, and it returns 1 when the
	 * feature is enabled and 0 when disabled, so a caller can test the result.
	 */
	private static int showStatus(CommandSourceStack source) {
		SettingsData settings = getSettings(source.m_81377_());
		source.m_288197_(() -> Component.m_237113_("Automatic GeckoLib mob ragdoll: " + (settings.enabled ? "ON" : "OFF")
				+ ", raw damage threshold: " + settings.threshold
				+ ", duration: " + settings.durationTicks + " ticks"), false);
		return settings.enabled ? 1 : 0;
	}

	/**
	 * Loads the stored settings, or creates new ones with the defaults when nothing has been saved
	 * yet. A new world therefore starts with the feature disabled, a threshold of 8.0 and a
	 * duration of 60 ticks.
	 */
	private static SettingsData getSettings(MinecraftServer server) {
		return server.m_129783_().m_8895_().m_164861_(SettingsData::load, SettingsData::new, DATA_NAME);
	}

	private static final class SettingsData extends SavedData {
		private boolean enabled;
		private float threshold = DEFAULT_THRESHOLD;
		private int durationTicks = DEFAULT_DURATION;

		private static SettingsData load(CompoundTag tag) {
			SettingsData settings = new SettingsData();
			settings.enabled = tag.m_128471_("Enabled");
			if (tag.m_128441_("Threshold")) {
				// Stored values are raised to the command's lower bounds, but they are not capped
				// at the upper ones.
				settings.threshold = Math.max(0.5F, tag.m_128457_("Threshold"));
			}
			if (tag.m_128441_("DurationTicks")) {
				settings.durationTicks = Math.max(1, tag.m_128451_("DurationTicks"));
			}
			return settings;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			tag.m_128379_("Enabled", this.enabled);
			tag.m_128350_("Threshold", this.threshold);
			tag.m_128405_("DurationTicks", this.durationTicks);
			return tag;
		}
	}
}
