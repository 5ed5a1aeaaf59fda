// Stand-in launcher (the host's start): loads the mod as a dedicated server, then runs console lines as commands.
package net.minecraftforge.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.MappedRegistry;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws IOException {
        MinecraftServer server = StandInLoader.load();
        for (MappedRegistry<?> registry : MappedRegistry.all()) {
            long own = registry.entries().keySet().stream().filter(id -> id.m_135827_().equals("the_mango_new_advent_mod")).count();
            if (own > 0)
                System.out.println("registered " + own + " in " + registry.m_123023_().m_135782_());
        }
        server.getCommands().getDispatcher().getRoot().getChildren().forEach(node -> System.out.println("command /" + node.getName()));
        ServerPlayer player = server.addPlayer("Dev");
        server.tickServer();
        System.out.println("ready: type a command (without /) as player Dev");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            line = line.trim();
            if (line.isEmpty())
                continue;
            // Console lines run as player Dev with one tick each; a real dedicated server runs
            // them as the server and ticks on its own loop.
            server.runCommand(player, line);
            server.tickServer();
        }
        server.stopServer();
    }
}
