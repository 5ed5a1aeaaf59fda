// Stand-in for net.minecraftforge.server.ServerLifecycleHooks: gives the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Set by the loader (StandInLoader) when it makes the server. */
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
