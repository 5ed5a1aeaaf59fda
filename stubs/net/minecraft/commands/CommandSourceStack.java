// Stand-in for net.minecraft.commands.CommandSourceStack: members the mod calls, written from its calls.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Who runs a command: server, level, position, rotation, entity (maybe none), permission level. Output goes to System.out. */
public class CommandSourceStack implements SharedSuggestionProvider {
    public static final SimpleCommandExceptionType f_81288_ = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    public static final SimpleCommandExceptionType f_81289_ = new SimpleCommandExceptionType(new LiteralMessage("An entity is required to run this command here"));

    private final MinecraftServer server;
    private final ServerLevel level;
    private final Vec3 position;
    private final float yRot, xRot;
    private final Entity entity;
    private final int permissionLevel;
    private final String textName;
    private final boolean silent;

    public CommandSourceStack(MinecraftServer server, ServerLevel level, Vec3 position, float yRot, float xRot, Entity entity,
                              int permissionLevel, String textName, boolean silent) {
        this.server = server; this.level = level; this.position = position; this.yRot = yRot; this.xRot = xRot;
        this.entity = entity; this.permissionLevel = permissionLevel; this.textName = textName; this.silent = silent;
    }

    /** The source of an entity (its level, position, rotation), with a permission level. */
    public static CommandSourceStack forEntity(Entity e, int permissionLevel) {
        ServerLevel level = e.m_9236_() instanceof ServerLevel sl ? sl : null;
        MinecraftServer server = level != null ? level.m_7654_() : null;
        String name = e instanceof ServerPlayer p ? p.m_36316_().getName() : e.m_7755_().getString();
        return new CommandSourceStack(server, level, e.m_20182_(), e.m_146908_(), e.m_146909_(), e, permissionLevel, name, false);
    }

    /** The server console's source. */
    public static CommandSourceStack forServer(MinecraftServer server) {
        // The position here is always zero, whereas the game places the console source at the
        // overworld's shared spawn.
        return new CommandSourceStack(server, server.m_129783_(), Vec3.f_82478_, 0.0F, 0.0F, null, 4, "Server", false);
    }

    public MinecraftServer m_81377_() { return server; }
    public MinecraftServer getServer() { return m_81377_(); }
    public ServerLevel m_81372_() { return level; }
    public ServerLevel getLevel() { return m_81372_(); }
    public Vec3 m_81371_() { return position; }
    public Vec3 getPosition() { return m_81371_(); }
    public float yRot() { return yRot; }
    public float xRot() { return xRot; }
    public Entity m_81373_() { return entity; }
    public Entity getEntity() { return m_81373_(); }
    public Entity m_81374_() throws CommandSyntaxException {
        if (entity == null) throw f_81289_.create();
        return entity;
    }
    public Entity getEntityOrException() throws CommandSyntaxException { return m_81374_(); }
    public ServerPlayer m_230896_() { return entity instanceof ServerPlayer p ? p : null; }
    public ServerPlayer getPlayer() { return m_230896_(); }
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw f_81288_.create();
    }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException { return m_81375_(); }
    public boolean m_230897_() { return entity instanceof ServerPlayer; }
    public boolean isPlayer() { return m_230897_(); }
    public String m_81368_() { return textName; }
    public String getTextName() { return m_81368_(); }
    public Component m_81357_() { return Component.m_237113_(textName); }
    public Component getDisplayName() { return m_81357_(); }
    public int permissionLevel() { return permissionLevel; }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public boolean hasPermission(int level) { return m_6761_(level); }

    /**
     * Every with-method in this stub builds a new stack, whereas the game hands back this same
     * stack when the value is unchanged.
     */
    public CommandSourceStack m_81325_(int level) {
        return new CommandSourceStack(server, this.level, position, yRot, xRot, entity, level, textName, silent);
    }
    public CommandSourceStack withPermission(int level) { return m_81325_(level); }
    public CommandSourceStack m_81329_(Entity e) {
        return new CommandSourceStack(server, level, position, yRot, xRot, e, permissionLevel, e == null ? textName : e.m_7755_().getString(), silent);
    }
    public CommandSourceStack withEntity(Entity e) { return m_81329_(e); }
    public CommandSourceStack m_81348_(Vec3 pos) {
        return new CommandSourceStack(server, level, pos, yRot, xRot, entity, permissionLevel, textName, silent);
    }
    public CommandSourceStack withPosition(Vec3 pos) { return m_81348_(pos); }
    public CommandSourceStack m_81327_(ServerLevel l) {
        // The position is kept as it is here, whereas the game scales it by the two dimensions'
        // coordinate scale when the level changes.
        return new CommandSourceStack(server, l, position, yRot, xRot, entity, permissionLevel, textName, silent);
    }
    public CommandSourceStack withLevel(ServerLevel l) { return m_81327_(l); }
    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(server, level, position, yRot, xRot, entity, permissionLevel, textName, true);
    }
    public CommandSourceStack withSuppressedOutput() { return m_81324_(); }

    // ---- output (to System.out) ----
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // This stub prints the message to standard output and ignores broadcastToOps, whereas the
        // game sends it to the source and, when asked, to operators.
        if (!silent) System.out.println("[" + textName + "] " + message.get().getString());
    }
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { m_288197_(message, broadcastToOps); }
    public void m_81352_(Component message) {
        // Failures are printed here as plain text, whereas the game sends them to the source
        // styled red.
        if (!silent) System.out.println("[" + textName + "] (failure) " + message.getString());
    }
    public void sendFailure(Component message) { m_81352_(message); }
    public void m_243053_(Component message) {
        if (!silent) System.out.println("[" + textName + "] " + message.getString());
    }
    public void sendSystemMessage(Component message) { m_243053_(message); }

    @Override public Collection<String> m_5982_() {
        List<String> out = new ArrayList<>();
        if (server != null) for (ServerPlayer p : server.m_6846_().m_11314_()) out.add(p.m_36316_().getName());
        return out;
    }
}
