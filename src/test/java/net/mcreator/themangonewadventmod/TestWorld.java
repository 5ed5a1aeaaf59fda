package net.mcreator.themangonewadventmod;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * The mod as its start loads it (once per test JVM, before any test class runs: registered as an extension in
 * junit-platform.properties), and the few steps every test takes in its one level.
 */
public final class TestWorld implements BeforeAllCallback {
	/**
	 * Only ever incremented, so names stay unique across every test in the JVM.
	 */
	private static int players;

	@Override
	public void beforeAll(ExtensionContext context) {
		// Starts the load before the first test class runs.
		server();
	}

	public static MinecraftServer server() {
		// Every helper goes through this, so all tests share one server and one level.
		return StandInLoader.load();
	}

	public static ServerLevel level() {
		return server().overworld();
	}

	/** A new player with a name of its own, so tests don't share one. */
	public static ServerPlayer player() {
		// The pre-increment makes the names start at Tester1.
		return server().addPlayer("Tester" + (++players));
	}

	/** A new player at x, 64, 0, facing +z. */
	public static ServerPlayer player(double x) {
		ServerPlayer player = player();
		player.m_7678_(x, 64, 0, 0, 0);
		return player;
	}

	/** The player uses the item in its main hand, as a right-click does. */
	public static InteractionResult use(ServerPlayer player) {
		return player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND);
	}

	/** A sheep with 100 health of 100 max, so a test's hits neither kill it nor go unmeasured. */
	public static Sheep sturdySheep(double x, double y, double z) {
		Sheep sheep = spawn(EntityType.f_20520_, x, y, z);
		// Order matters: the max is raised before health is set to 100, since health is capped by
		// the max.
		sheep.m_21051_(Attributes.f_22276_).m_22100_(100.0);
		sheep.m_21153_(100.0F);
		return sheep;
	}

	public static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		// The entity is placed before it is added, so it enters the level at the test's position.
		T entity = type.m_20615_(level());
		entity.m_6034_(x, y, z);
		level().m_7967_(entity);
		return entity;
	}

	/** The player's variables (the mod's PlayerVariables capability). */
	public static net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables.PlayerVariables vars(ServerPlayer player) {
		// orElseThrow makes a player without the capability fail at once rather than yield a
		// default.
		return player.getCapability(net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseThrow();
	}

	/** Runs send as the player's client: a message it sends to the server reaches the server handler with the player as sender. */
	public static void fromClient(ServerPlayer player, Runnable send) {
		// The finally clears the local player even if send throws, so messages from a later test
		// don't carry this sender.
		net.minecraftforge.network.simple.SimpleChannel.setLocalPlayer(player);
		try {
			send.run();
		} finally {
			net.minecraftforge.network.simple.SimpleChannel.setLocalPlayer(null);
		}
	}

	/** The messages of one kind that the server sent to the player's client so far. */
	public static <T> java.util.List<T> sent(ServerPlayer player, Class<T> type) {
		// Holds only messages recorded since the connection began or was last emptied with
		// clearSent.
		return player.connection.sent().stream().filter(type::isInstance).map(type::cast).toList();
	}

	/** A 9x9 stone floor whose top is at height y, centred on x, z, so mobs and players stand instead of falling. */
	public static void floor(int x, int y, int z) {
		// dx and dz run from -4 to 4, giving 9x9 blocks. The blocks go at y - 1 so that the
		// surface to stand on is at y.
		for (int dx = -4; dx <= 4; dx++)
			for (int dz = -4; dz <= 4; dz++)
				level().m_7731_(new net.minecraft.core.BlockPos(x + dx, y - 1, z + dz), net.minecraft.world.level.block.Blocks.f_50069_.m_49966_(), 3);
	}

	public static void tick(int ticks) {
		// One server tick per step, so tick(20) is one second of game time at 20 ticks a second.
		for (int i = 0; i < ticks; i++)
			server().tickServer();
	}
}
