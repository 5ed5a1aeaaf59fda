/*
 * Registers an operator-level /testdebuff command that runs ApplyDefenseReductionProcedure on the
 * player who issues it.
 */
package net.mcreator.themangonewadventmod.command;

import net.mcreator.themangonewadventmod.procedures.ApplyDefenseReductionProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TestDefenseReductionCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("testdebuff").requires(s -> s.m_6761_(2)).executes(arguments -> {
			// Throws a command error when the source is not a player, so the command fails from
			// the console without running the procedure.
			ServerPlayer entity = arguments.getSource().m_81375_();
			ApplyDefenseReductionProcedure.execute(entity);
			return 1;
		}));
	}
}
