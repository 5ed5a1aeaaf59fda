// Stand-in for the Forge mod loader (FML) as it starts a dedicated server (no Forge counterpart by this name).
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.*;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Starts the mod as Forge does on a dedicated server, once per JVM:
 * finds the @Mod class and the @Mod.EventBusSubscriber classes in the build output that holds net/mcreator
 * (annotations are read with ASM before any class is loaded, so Dist.CLIENT-only subscribers are never loaded),
 * constructs the mod, registers each subscriber class on its bus (MOD -> the mod bus, FORGE -> MinecraftForge.EVENT_BUS),
 * posts RegisterEvent for each registry (blocks and items early, as the game does), RegisterCapabilitiesEvent,
 * EntityAttributeCreationEvent, FMLCommonSetupEvent / FMLDedicatedServerSetupEvent / InterModEnqueueEvent (running
 * their enqueued work), hooks the global loot modifiers into loot rolls (LootTable.standInModifier -> ForgeHooks.modifyLoot),
 * then makes the server (new MinecraftServer()), posts ServerAboutToStartEvent,
 * RegisterCommandsEvent with the server's dispatcher, ServerStartingEvent and ServerStartedEvent, and returns the server.
 */
public final class StandInLoader {
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUB_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    /** What ASM read from one class's annotations. */
    public static final class Found {
        public final String className;
        public final String modId;          // @Mod value, or the subscriber's modid ("" if none)
        public final boolean isMod;
        public final Set<Dist> dists;       // subscriber sides
        public final Mod.EventBusSubscriber.Bus bus;

        Found(String className, String modId, boolean isMod, Set<Dist> dists, Mod.EventBusSubscriber.Bus bus) {
            this.className = className;
            this.modId = modId;
            this.isMod = isMod;
            this.dists = dists;
            this.bus = bus;
        }

        @Override
        public String toString() {
            return isMod ? "@Mod(" + modId + ") " + className : "@EventBusSubscriber(" + bus + ", " + dists + ") " + className;
        }
    }

    private static MinecraftServer server;
    private static boolean loading;
    private static RuntimeException failure;
    private static final List<Object> MOD_INSTANCES = new ArrayList<>();
    private static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
    private static final List<Found> SKIPPED = new ArrayList<>();

    private StandInLoader() {
    }

    public static synchronized MinecraftServer load() {
        if (server != null) return server;
        if (failure != null) throw new IllegalStateException("The mod failed to load earlier in this JVM", failure);
        if (loading) throw new IllegalStateException("StandInLoader.load() called again while loading");
        loading = true;
        try {
            List<Found> found = scan();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            Set<String> modIds = new LinkedHashSet<>();
            for (Found f : found) if (f.isMod) modIds.add(f.modId);
            if (modIds.isEmpty()) throw new IllegalStateException("No @Mod class found on the class path (looked in roots holding net/mcreator)");

            // 1. construct each mod, then (as FML does right after) register its subscriber classes
            for (Found f : found) {
                if (!f.isMod) continue;
                MOD_INSTANCES.add(construct(load(f.className)));
            }
            for (Found f : found) {
                if (f.isMod) continue;
                if (!f.dists.contains(FMLEnvironment.dist) || (!f.modId.isEmpty() && !modIds.contains(f.modId))) {
                    SKIPPED.add(f);
                    continue;
                }
                Class<?> c = load(f.className);
                (f.bus == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                SUBSCRIBERS.add(c);
            }

            // 2. registries (vanilla items, effects and enchantments are in them first)
            net.minecraft.world.item.Items.init();
            net.minecraft.world.effect.MobEffects.init();
            net.minecraft.world.item.enchantment.Enchantments.init();
            for (ResourceKey<? extends Registry<?>> key : registryOrder()) {
                modBus.post(new RegisterEvent(key));
            }

            // 3. setup
            modBus.post(new RegisterCapabilitiesEvent());
            modBus.post(new EntityAttributeCreationEvent());
            FMLCommonSetupEvent common = new FMLCommonSetupEvent();
            // Forge hands setup events to each mod in parallel and runs enqueued work later on the
            // main thread; here the post and then the queued work both run in turn on the calling
            // thread.
            modBus.post(common);
            common.runEnqueuedWork();
            FMLDedicatedServerSetupEvent ded = new FMLDedicatedServerSetupEvent();
            modBus.post(ded);
            ded.runEnqueuedWork();
            InterModEnqueueEvent imc = new InterModEnqueueEvent();
            modBus.post(imc);
            imc.runEnqueuedWork();

            // global loot modifiers (data/forge/loot_modifiers) run after every loot roll
            net.minecraft.world.level.storage.loot.LootTable.standInModifier = (list, ctx) ->
                    net.minecraftforge.common.ForgeHooks.modifyLoot(ctx.getQueriedLootTableId(), new it.unimi.dsi.fastutil.objects.ObjectArrayList<>(list), ctx);

            // 4. the server
            MinecraftServer s = new MinecraftServer();
            ServerLifecycleHooks.setCurrentServer(s);
            MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(s));
            // The game posts RegisterCommandsEvent whenever it builds a new command set, data pack
            // reloads included; here it is posted only once, before ServerStartingEvent.
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(s.getCommands().getDispatcher()));
            MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(s));
            MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(s));
            server = s;
            return s;
        } catch (RuntimeException | Error e) {
            failure = e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            throw e;
        } finally {
            loading = false;
        }
    }

    /** The constructed @Mod instances. */
    public static synchronized List<Object> modInstances() { return new ArrayList<>(MOD_INSTANCES); }

    /** The subscriber classes registered on a bus. */
    public static synchronized List<Class<?>> subscriberClasses() { return new ArrayList<>(SUBSCRIBERS); }

    /** Subscriber classes left out (client-only, or for another mod id); never loaded. */
    public static synchronized List<Found> skippedSubscribers() { return new ArrayList<>(SKIPPED); }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, true, loader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Cannot load " + name, e);
        }
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : StandInLoader.class.getClassLoader();
    }

    private static Object construct(Class<?> c) {
        try {
            for (Constructor<?> k : c.getDeclaredConstructors()) {
                if (k.getParameterCount() == 0) {
                    k.setAccessible(true);
                    return k.newInstance();
                }
            }
            for (Constructor<?> k : c.getDeclaredConstructors()) {
                if (k.getParameterCount() == 1 && k.getParameterTypes()[0] == FMLJavaModLoadingContext.class) {
                    k.setAccessible(true);
                    return k.newInstance(FMLJavaModLoadingContext.get());
                }
            }
            throw new IllegalStateException("@Mod class " + c.getName() + " has no usable constructor");
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new IllegalStateException("Constructing " + c.getName() + " failed", t);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Constructing " + c.getName() + " failed", e);
        }
    }

    /** The game's order for the registries the mod touches, then any other registry made (or named by a DeferredRegister). */
    private static List<ResourceKey<? extends Registry<?>>> registryOrder() {
        LinkedHashMap<ResourceLocation, ResourceKey<? extends Registry<?>>> out = new LinkedHashMap<>();
        List<ResourceKey<? extends Registry<?>>> first = List.of(
                Registries.SOUND_EVENT, Registries.MOB_EFFECT, Registries.BLOCK, Registries.ENCHANTMENT,
                Registries.ENTITY_TYPE, Registries.ITEM, Registries.PARTICLE_TYPE, Registries.BLOCK_ENTITY_TYPE,
                Registries.MENU, Registries.RECIPE_TYPE, Registries.RECIPE_SERIALIZER, Registries.ATTRIBUTE,
                Registries.FEATURE);
        for (ResourceKey<? extends Registry<?>> k : first) out.put(k.m_135782_(), k);
        for (ResourceKey<? extends Registry<?>> k : DeferredRegister.usedRegistryKeys()) out.putIfAbsent(k.m_135782_(), k);
        out.putIfAbsent(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.m_135782_(), ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        for (MappedRegistry<?> r : MappedRegistry.all()) out.putIfAbsent(r.m_123023_().m_135782_(), r.m_123023_());
        // creative tabs last: their icons and contents name items
        out.remove(Registries.CREATIVE_MODE_TAB.m_135782_());
        out.put(Registries.CREATIVE_MODE_TAB.m_135782_(), Registries.CREATIVE_MODE_TAB);
        return new ArrayList<>(out.values());
    }

    // ---------------------------------------------------------------- scanning

    /** Reads the annotations of every class under each class-path root that holds net/mcreator. */
    public static List<Found> scan() {
        List<Found> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        try {
            // Forge finds mods through the mods.toml in each mod file; here only class-path roots
            // that hold a net/mcreator folder are scanned, and every class file under each such
            // root is read.
            Enumeration<URL> roots = loader().getResources("net/mcreator");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    Path dir = Paths.get(url.toURI()).getParent().getParent();
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                            try (InputStream in = Files.newInputStream(p)) {
                                read(in, out, seen);
                            }
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    try (JarFile jar = conn.getJarFile()) {
                        for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                            JarEntry e = en.nextElement();
                            if (!e.getName().endsWith(".class")) continue;
                            try (InputStream in = jar.getInputStream(e)) {
                                read(in, out, seen);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        out.sort(Comparator.comparing((Found f) -> !f.isMod).thenComparing(f -> f.className));
        return out;
    }

    private static void read(InputStream in, List<Found> out, Set<String> seen) throws IOException {
        ClassReader reader = new ClassReader(in);
        String name = reader.getClassName().replace('/', '.');
        if (!seen.add(name)) return;
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                if (MOD_DESC.equals(desc)) {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        String id = "";

                        @Override
                        public void visit(String n, Object value) {
                            if ("value".equals(n)) id = String.valueOf(value);
                        }

                        @Override
                        public void visitEnd() {
                            out.add(new Found(name, id, true, EnumSet.allOf(Dist.class), null));
                        }
                    };
                }
                if (SUB_DESC.equals(desc)) {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        String modid = "";
                        Mod.EventBusSubscriber.Bus bus = Mod.EventBusSubscriber.Bus.FORGE;
                        Set<Dist> dists = null;

                        @Override
                        public void visit(String n, Object value) {
                            if ("modid".equals(n)) modid = String.valueOf(value);
                        }

                        @Override
                        public void visitEnum(String n, String d, String value) {
                            if ("bus".equals(n)) bus = Mod.EventBusSubscriber.Bus.valueOf(value);
                            else if ("value".equals(n)) dists = EnumSet.of(Dist.valueOf(value));
                        }

                        @Override
                        public AnnotationVisitor visitArray(String n) {
                            if (!"value".equals(n)) return null;
                            Set<Dist> set = EnumSet.noneOf(Dist.class);
                            dists = set;
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visitEnum(String n2, String d, String value) {
                                    set.add(Dist.valueOf(value));
                                }
                            };
                        }

                        @Override
                        public void visitEnd() {
                            Set<Dist> d = dists == null ? EnumSet.allOf(Dist.class) : dists;
                            out.add(new Found(name, modid, false, d, bus));
                        }
                    };
                }
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
