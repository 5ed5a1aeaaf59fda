package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.mcreator.themangonewadventmod.client.CameraRollCommandHandler;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import org.junit.jupiter.api.Test;

/** J6: the client's /rollcamera speed sets the roll's speed from a percent, and refuses one out of 25..300. */
class J6RollCameraTest {
	@Test
	void speedTakesAPercentInRangeAndRefusesOneBelowIt() throws CommandSyntaxException {
		// A client-only subscriber, left out on the dedicated server: the dispatcher is the one the client event hands it.
		CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		CameraRollCommandHandler.registerCommands(new RegisterClientCommandsEvent(dispatcher));
		CommandSourceStack source = TestWorld.server().m_129893_();
		// 150 percent becomes a speed of 1.5 (150 / 100), and a command that succeeds returns 1.
		assertEquals(1, dispatcher.execute("rollcamera speed 150", source));
		assertEquals(1.5F, CameraRollCommandHandler.speed);
		// 20 is under the lowest allowed 25, so parsing fails before the command body runs. The
		// speed of 1.5 from the earlier call stays as it was.
		assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("rollcamera speed 20", source), "below the argument's range");
		assertEquals(1.5F, CameraRollCommandHandler.speed);
	}
}
