// Stand-in for net.minecraftforge.event.server.ServerStoppingEvent: server lifecycle event carrying the server.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppingEvent extends ServerLifecycleEvent {
    public ServerStoppingEvent(MinecraftServer server) {
        super(server);
    }
}
