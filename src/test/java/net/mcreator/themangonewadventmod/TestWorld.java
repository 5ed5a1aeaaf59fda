package net.mcreator.themangonewadventmod;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.loading.StandInLoader;

/** The mod as its start loads it (once per test JVM), and the few steps every test takes in its one level. */
public final class TestWorld {
	private static int players;

	private TestWorld() {
	}

	public static MinecraftServer server() {
		return StandInLoader.load();
	}

	public static ServerLevel level() {
		return server().overworld();
	}

	/** A new player with a name of its own, so tests don't share one. */
	public static ServerPlayer player() {
		return server().addPlayer("Tester" + (++players));
	}

	public static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		T entity = type.m_20615_(level());
		entity.m_6034_(x, y, z);
		level().m_7967_(entity);
		return entity;
	}

	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server().tickServer();
	}
}
