// Stand-in for net.minecraftforge.event.server.ServerStartedEvent: server lifecycle event carrying the server.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartedEvent extends ServerLifecycleEvent {
    public ServerStartedEvent(MinecraftServer server) {
        super(server);
    }
}
