// Stand-in for net.minecraft.server.MinecraftServer: members the mod calls, written from its calls.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerConnectionListener;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * The server: its levels (overworld, nether, end), players, commands; one tickServer() = one tick
 * (ServerTickEvent START, each level ticked, END). Stand-in helpers: addPlayer(name), runCommand(player, line).
 */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final ServerConnectionListener connection = new ServerConnectionListener(this);
    private final RecipeManager recipeManager = new RecipeManager();
    private final LootDataManager lootData = new LootDataManager();
    private final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();
    /**
     * The thread that constructs the server counts as its server thread; Minecraft's server
     * instead runs on a thread of its own.
     */
    private final Thread serverThread = Thread.currentThread();
    private int tickCount;
    private boolean running = true;

    public MinecraftServer() {
        if (net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer() == null)
            net.minecraftforge.server.ServerLifecycleHooks.setCurrentServer(this);
        net.minecraftforge.server.ServerLifecycleHooks.setCurrentServer(this); // Forge: the running server, from the start
        // The three levels are always created empty here, whereas Minecraft creates its levels
        // from the world's dimension settings.
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(key, new ServerLevel(this, key));
    }

    // ---- levels ----
    public ServerLevel m_129783_() { return levels.get(Level.OVERWORLD); }
    public ServerLevel overworld() { return m_129783_(); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return m_129880_(key); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public Iterable<ServerLevel> getAllLevels() { return m_129785_(); }
    public Set<ResourceKey<Level>> m_129784_() { return levels.keySet(); }
    public Set<ResourceKey<Level>> levelKeys() { return m_129784_(); }

    // ---- parts ----
    public PlayerList m_6846_() { return playerList; }
    public PlayerList getPlayerList() { return m_6846_(); }
    public Commands m_129892_() { return commands; }
    public Commands getCommands() { return m_129892_(); }
    public ServerConnectionListener m_129919_() { return connection; }
    public ServerConnectionListener getConnection() { return m_129919_(); }
    public RecipeManager m_129894_() { return recipeManager; }
    public RecipeManager getRecipeManager() { return m_129894_(); }
    public LootDataManager getLootData() { return lootData; }
    public LootDataManager m_278653_() { return lootData; }
    public RegistryAccess m_206579_() { return RegistryAccess.SHARED; }
    public RegistryAccess registryAccess() { return m_206579_(); }
    public net.minecraft.world.scores.Scoreboard m_129896_() { return m_129783_().m_6188_(); }
    public net.minecraft.world.scores.Scoreboard getScoreboard() { return m_129896_(); }

    /**
     * Fixed at true here; in Minecraft this is abstract and is true only on a dedicated server.
     */
    public boolean m_6982_() { return true; }
    public boolean isDedicatedServer() { return m_6982_(); }
    /**
     * Fixed at false here; in Minecraft it is true when a singleplayer profile is set.
     */
    public boolean m_129918_() { return false; }
    public boolean isSingleplayer() { return m_129918_(); }
    public int m_7416_() { return playerList.m_11309_(); }
    public int getPlayerCount() { return m_7416_(); }
    public boolean isRunning() { return running; }
    /**
     * The wait flag is ignored here; Minecraft's halt also joins the server thread when it is
     * true.
     */
    public void m_7570_(boolean wait) { running = false; }
    /** Stops the server: ServerStoppingEvent, every player logs out, then ServerStoppedEvent. */
    public void m_7041_() {
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.server.ServerStoppingEvent(this));
        playerList.m_11302_();
        running = false;
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.server.ServerStoppedEvent(this));
    }
    public void stopServer() { m_7041_(); }
    public void halt(boolean wait) { m_7570_(wait); }

    // ---- ticking ----
    public int m_129921_() { return tickCount; }
    public int getTickCount() { return m_129921_(); }

    /** One server tick: queued tasks, ServerTickEvent START, every level's tick, END. */
    public void tickServer() {
        runPending();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, this));
        tickCount++;
        for (ServerLevel level : new ArrayList<>(levels.values())) level.tick();
        runPending();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, this));
    }
    /**
     * The haveTime supplier is ignored here, and the tick events get one that always answers true;
     * Minecraft passes the caller's supplier on through the tick.
     */
    public void m_5705_(java.util.function.BooleanSupplier haveTime) { tickServer(); }

    /** Runs the task now when on the server thread, else at the next tick. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) task.run();
        else pending.add(task);
    }
    public void m_6937_(Runnable task) { execute(task); }
    public void tell(Runnable task) { pending.add(task); }
    public void m_18707_(Runnable task) { tell(task); }
    public boolean m_18695_() { return Thread.currentThread() == serverThread; }
    public boolean isSameThread() { return m_18695_(); }

    private void runPending() {
        Runnable r;
        while ((r = pending.poll()) != null) r.run();
    }

    // ---- stand-in helpers ----
    /** A new player in the overworld: added to the player list and the level, then PlayerLoggedInEvent. */
    public ServerPlayer addPlayer(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, m_129783_(), new GameProfile(id, name));
        playerList.add(player);
        m_129783_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** The command source of a player (permission level 4 unless the player says otherwise). */
    public CommandSourceStack sourceFor(ServerPlayer player) {
        return CommandSourceStack.forEntity(player, player == null ? 4 : player.permissionLevel());
    }

    /** Parses and runs a command line ("/" optional) as the player; feedback and failures go to System.out. */
    public int runCommand(ServerPlayer player, String line) {
        CommandSourceStack source = player == null ? createCommandSourceStack() : sourceFor(player);
        return commands.m_230957_(source, line);
    }

    /** The console's command source (permission level 4, at the overworld's origin). */
    public CommandSourceStack createCommandSourceStack() {
        return CommandSourceStack.forServer(this);
    }
    public CommandSourceStack m_129893_() { return createCommandSourceStack(); }
}
