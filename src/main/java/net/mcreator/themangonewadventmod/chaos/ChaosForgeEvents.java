/*
 * Listens on Forge's game event bus. It registers the `/mobitem chaos on|off` command and
 * randomizes target mobs as they join a server level while chaos mode is on. The command never
 * changes state itself: it checks the saved state and sends the issuing player an
 * OpenScreenPacket. The real change arrives later as an ActionPacket, handled in ChaosModeNetwork.
 */
package net.mcreator.themangonewadventmod.chaos;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ChaosForgeEvents {
	private ChaosForgeEvents() {
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		register(event.getDispatcher());
	}

	private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Sources must pass m_6761_(2), the same level that ActionPacket.handle checks again for
		// the sender.
		dispatcher.register(Commands.m_82127_("mobitem").requires(source -> source.m_6761_(2))
				.then(Commands.m_82127_("chaos")
						.then(Commands.m_82127_("on").executes(context -> requestEnable(context.getSource())))
						.then(Commands.m_82127_("off").executes(context -> requestDisable(context.getSource())))));
	}

	/**
	 * Returns 0 after telling the player chaos mode is already on. Otherwise it returns 1 once the
	 * ENABLE screen request has been sent; nothing is activated yet.
	 */
	private static int requestEnable(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.m_81375_();
		MinecraftServer server = source.m_81377_();
		ChaosModeData data = ChaosModeData.get(server);
		if (data.isEnabled()) {
			source.m_288197_(() -> Component.m_237113_("Chaos Mode is already active.").m_130940_(ChatFormatting.RED), false);
			return 0;
		}
		ChaosModeNetwork.sendOpen(player, ChaosModeNetwork.ScreenMode.ENABLE);
		return 1;
	}

	/**
	 * Mirror of requestEnable. It refuses when chaos mode is off, otherwise it sends the DISABLE
	 * screen request.
	 */
	private static int requestDisable(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.m_81375_();
		MinecraftServer server = source.m_81377_();
		ChaosModeData data = ChaosModeData.get(server);
		if (!data.isEnabled()) {
			source.m_288197_(() -> Component.m_237113_("Chaos Mode is not active.").m_130940_(ChatFormatting.GRAY), false);
			return 0;
		}
		ChaosModeNetwork.sendOpen(player, ChaosModeNetwork.ScreenMode.DISABLE);
		return 1;
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level)) {
			return;
		}
		if (!(event.getEntity() instanceof Mob mob) || !ChaosEquipmentHandler.isChaosTarget(mob)) {
			return;
		}
		ChaosModeData data = ChaosModeData.get(level.m_7654_());
		if (!data.isEnabled()) {
			return;
		}
		ChaosEquipmentHandler.randomizeIfNeeded(mob, data.getActivationGeneration());
	}
}
