/*
 * Registers an operator-only /screen_distortion command and passes its arguments to
 * ScreenDistortionAPI.spawn in the command source's level. Position, orientation, shape, strength
 * and duration are required. The start radius, end radius and mode are optional, defaulting to
 * 0.25, 3.0 and force. Orientation and shape words are resolved by the ScreenDistortionSettings
 * enums, and the mode word is resolved locally. An unrecognised word fails the command with a
 * message naming the accepted values.
 */
package net.mcreator.themangonewadventmod.command;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.distortion.ScreenDistortionAPI;
import net.mcreator.themangonewadventmod.distortion.ScreenDistortionSettings;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TheMangoNewAdventModMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ScreenDistortionCommand {
	/**
	 * Each exception type puts the rejected word into its message, for example "Unknown shape
	 * 'oval'. Use circle or square."
	 */
	private static final DynamicCommandExceptionType INVALID_ORIENTATION = new DynamicCommandExceptionType(
			value -> Component.m_237113_("Unknown orientation '" + value + "'. Use flat or vertical."));
	private static final DynamicCommandExceptionType INVALID_SHAPE = new DynamicCommandExceptionType(
			value -> Component.m_237113_("Unknown shape '" + value + "'. Use circle or square."));
	private static final DynamicCommandExceptionType INVALID_MODE = new DynamicCommandExceptionType(
			value -> Component.m_237113_("Unknown mode '" + value + "'. Use force or normal."));

	private ScreenDistortionCommand() {
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// Printed to standard output every time commands are registered.
		System.out.println("[ScreenDistortion] Registering /screen_distortion command");

		// Argument order is pos, orientation, shape, strength (0 to 10), duration (1 to 1200
		// ticks), then optionally start_radius, end_radius (each 0.01 to 64) and mode. For
		// example, "/screen_distortion ~ ~ ~ flat circle 2 40" runs with radius 0.25 to 3.0 in
		// force mode. Suggestions are only hints, because any single word parses and is checked
		// later. The mode word is parsed before execute is called, so a bad mode is reported
		// before a bad orientation or shape.
		event.getDispatcher().register(
				Commands.m_82127_("screen_distortion")
					.requires(s -> s.m_6761_(2))
					.then(Commands.m_82129_("pos", Vec3Argument.m_120841_())
						.then(Commands.m_82129_("orientation", StringArgumentType.word())
							.suggests((context, builder) -> SharedSuggestionProvider.m_82967_(new String[] {"vertical", "flat"}, builder))
							.then(Commands.m_82129_("shape", StringArgumentType.word())
								.suggests((context, builder) -> SharedSuggestionProvider.m_82967_(new String[] {"circle", "square"}, builder))
								.then(Commands.m_82129_("strength", FloatArgumentType.floatArg(0.0F, 10.0F))
									.then(Commands.m_82129_("duration", IntegerArgumentType.integer(1, 1200))
										.executes(context -> execute(
											context.getSource(),
											Vec3Argument.m_120844_(context, "pos"),
											StringArgumentType.getString(context, "orientation"),
											StringArgumentType.getString(context, "shape"),
											FloatArgumentType.getFloat(context, "strength"),
											IntegerArgumentType.getInteger(context, "duration"),
											0.25F,
											3.0F,
											true))
										.then(Commands.m_82129_("start_radius", FloatArgumentType.floatArg(0.01F, 64.0F))
											.executes(context -> execute(
												context.getSource(),
												Vec3Argument.m_120844_(context, "pos"),
												StringArgumentType.getString(context, "orientation"),
												StringArgumentType.getString(context, "shape"),
												FloatArgumentType.getFloat(context, "strength"),
												IntegerArgumentType.getInteger(context, "duration"),
												FloatArgumentType.getFloat(context, "start_radius"),
												3.0F,
												true))
											.then(Commands.m_82129_("end_radius", FloatArgumentType.floatArg(0.01F, 64.0F))
												.executes(context -> execute(
													context.getSource(),
													Vec3Argument.m_120844_(context, "pos"),
													StringArgumentType.getString(context, "orientation"),
													StringArgumentType.getString(context, "shape"),
													FloatArgumentType.getFloat(context, "strength"),
													IntegerArgumentType.getInteger(context, "duration"),
													FloatArgumentType.getFloat(context, "start_radius"),
													FloatArgumentType.getFloat(context, "end_radius"),
													true))
												.then(Commands.m_82129_("mode", StringArgumentType.word())
													.suggests((context, builder) -> SharedSuggestionProvider.m_82967_(new String[] {"force", "normal"}, builder))
													.executes(context -> execute(
														context.getSource(),
														Vec3Argument.m_120844_(context, "pos"),
														StringArgumentType.getString(context, "orientation"),
														StringArgumentType.getString(context, "shape"),
														FloatArgumentType.getFloat(context, "strength"),
														IntegerArgumentType.getInteger(context, "duration"),
														FloatArgumentType.getFloat(context, "start_radius"),
														FloatArgumentType.getFloat(context, "end_radius"),
														parseMode(StringArgumentType.getString(context, "mode")))))))))))));
	}

	/**
	 * Orientation is checked before shape, so when both are wrong only the orientation error is
	 * shown. Nothing is spawned unless both are valid. The radii are passed on as given, with no
	 * check that start is below end.
	 */
	private static int execute(
			CommandSourceStack source,
			Vec3 position,
			String orientationText,
			String shapeText,
			float strength,
			int duration,
			float startRadius,
			float endRadius,
			boolean force) throws CommandSyntaxException {
		// A null result means the word matched no orientation.
		ScreenDistortionSettings.Orientation orientation = ScreenDistortionSettings.Orientation.fromCommand(orientationText);
		if (orientation == null) {
			throw INVALID_ORIENTATION.create(orientationText);
		}

		ScreenDistortionSettings.Shape shape = ScreenDistortionSettings.Shape.fromCommand(shapeText);
		if (shape == null) {
			throw INVALID_SHAPE.create(shapeText);
		}

		// The effect is spawned in the level where the command runs, at the position resolved from
		// the pos argument.
		ServerLevel level = source.m_81372_();
		ScreenDistortionAPI.spawn(level, position, orientation, shape, strength, duration, startRadius, endRadius, force);

		// The confirmation lists orientation, shape, strength and duration but leaves out the
		// radii and mode.
		source.m_288197_(() -> Component.m_237113_(
				"Screen distortion: " + orientation.name().toLowerCase()
						+ ", " + shape.name().toLowerCase()
						+ ", strength=" + strength
						+ ", duration=" + duration + "t"), false);
		return 1;
	}

	/**
	 * Matching ignores case, so "FORCE" gives true and "Normal" gives false. Any other word
	 * throws.
	 */
	private static boolean parseMode(String mode) throws CommandSyntaxException {
		if ("force".equalsIgnoreCase(mode)) {
			return true;
		}
		if ("normal".equalsIgnoreCase(mode)) {
			return false;
		}
		throw INVALID_MODE.create(mode);
	}
}
