// Stand-in for net.minecraft.tags.TagKey: members the mod calls, written from its calls.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A named tag of a registry. Its members are read from data JSON on the class path
 * (data/&lt;ns&gt;/tags/&lt;registry dir&gt;/&lt;path&gt;.json, "values", "#ns:tag" nesting), plus a few
 * built-in vanilla lists. Test membership with {@link #contains(ResourceLocation)} or {@link #containsValue(Object)}.
 */
public final class TagKey<T> {
    private static final Map<String, TagKey<?>> INTERNED = new ConcurrentHashMap<>();
    private static final Map<String, Set<ResourceLocation>> RESOLVED = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> BUILT_IN = new ConcurrentHashMap<>();

    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return (TagKey<T>) INTERNED.computeIfAbsent(registry.m_135782_() + "#" + location, k -> new TagKey<>(registry, location));
    }
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return m_203882_(registry, location);
    }

    public ResourceKey<? extends Registry<T>> f_203867_() { return registry; }
    public ResourceKey<? extends Registry<T>> registry() { return registry; }
    public ResourceLocation f_203868_() { return location; }
    public ResourceLocation location() { return location; }

    public boolean m_207645_(ResourceKey<? extends Registry<?>> otherRegistry) { return registry.m_135782_().equals(otherRegistry.m_135782_()); }
    public boolean isFor(ResourceKey<? extends Registry<?>> otherRegistry) { return m_207645_(otherRegistry); }

    /** Ids in this tag (nested tags resolved). */
    public Set<ResourceLocation> members() {
        // The game's TagKey is only a registry-and-id key whose members come from data packs bound
        // to registry holders; this stub adds membership, built from BUILT_IN lists and class-path
        // JSON and cached per key in RESOLVED until addBuiltIn or reload clears it.
        return resolve(registry.m_135782_(), location, new HashSet<>());
    }

    public boolean contains(ResourceLocation id) { return id != null && members().contains(id); }

    /** Whether a registered value is in this tag (looked up in the shared registry of this tag's registry). */
    public boolean containsValue(T value) {
        if (value == null) return false;
        ResourceLocation id = MappedRegistry.of(registry).m_7981_(value);
        return contains(id);
    }

    /** Adds built-in members (ids or "#tags") to a tag of a registry, before JSON is read. */
    public static void addBuiltIn(ResourceLocation registryName, String tag, String... values) {
        BUILT_IN.computeIfAbsent(registryName + "#" + new ResourceLocation(tag), k -> new ArrayList<>()).addAll(Arrays.asList(values));
        RESOLVED.clear();
    }

    /** Forgets resolved contents (data re-read on next use). */
    public static void reload() { RESOLVED.clear(); }

    /** The tags folder of a registry: plural for a few vanilla registries, the registry path otherwise. */
    public static String tagDirectory(ResourceLocation registryName) {
        String p = registryName.m_135815_();
        String dir = switch (p) {
            case "block" -> "blocks";
            case "item" -> "items";
            case "entity_type" -> "entity_types";
            case "fluid" -> "fluids";
            case "game_event" -> "game_events";
            default -> p;
        };
        return registryName.m_135827_().equals("minecraft") ? dir : registryName.m_135827_() + "/" + dir;
    }

    private static Set<ResourceLocation> resolve(ResourceLocation reg, ResourceLocation tag, Set<ResourceLocation> visiting) {
        String key = reg + "#" + tag;
        Set<ResourceLocation> done = RESOLVED.get(key);
        if (done != null) return done;
        // A tag that reaches itself through "#" nesting contributes nothing on the repeated step.
        if (!visiting.add(tag)) return Collections.emptySet();
        Set<ResourceLocation> out = new LinkedHashSet<>();
        List<String> entries = new ArrayList<>(BUILT_IN.getOrDefault(key, List.of()));
        entries.addAll(readJson(reg, tag));
        for (String e : entries) {
            if (e.startsWith("#")) {
                ResourceLocation inner = ResourceLocation.m_135820_(e.substring(1));
                if (inner != null) out.addAll(resolve(reg, inner, visiting));
            } else {
                ResourceLocation id = ResourceLocation.m_135820_(e);
                if (id != null) out.add(id);
            }
        }
        visiting.remove(tag);
        Set<ResourceLocation> result = Collections.unmodifiableSet(out);
        RESOLVED.put(key, result);
        return result;
    }

    private static List<String> readJson(ResourceLocation reg, ResourceLocation tag) {
        String path = "data/" + tag.m_135827_() + "/tags/" + tagDirectory(reg) + "/" + tag.m_135815_() + ".json";
        List<String> out = new ArrayList<>();
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = TagKey.class.getClassLoader();
            Enumeration<URL> urls = cl.getResources(path);
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonElement root = JsonParser.parseReader(r);
                    if (!root.isJsonObject()) continue;
                    JsonObject o = root.getAsJsonObject();
                    // Unlike the game, where replace drops everything loaded before, replace here
                    // clears only entries from earlier JSON files, never the built-in list, which
                    // is added first.
                    if (o.has("replace") && o.get("replace").getAsBoolean()) out.clear();
                    JsonArray values = o.has("values") ? o.getAsJsonArray("values") : new JsonArray();
                    // Object entries are taken by id alone: their required flag is ignored, so an
                    // id that the game would skip when it is not registered is still listed.
                    for (JsonElement v : values) {
                        if (v.isJsonPrimitive()) out.add(v.getAsString());
                        else if (v.isJsonObject() && v.getAsJsonObject().has("id")) out.add(v.getAsJsonObject().get("id").getAsString());
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("[stand-in] could not read tag " + path + ": " + e);
        }
        return out;
    }

    static {
        ResourceLocation block = new ResourceLocation("block"), item = new ResourceLocation("item"),
                fluid = new ResourceLocation("fluid"), damage = new ResourceLocation("damage_type");
        addBuiltIn(block, "crops", "wheat", "carrots", "potatoes", "beetroots", "melon_stem", "pumpkin_stem", "torchflower_crop", "pitcher_crop");
        addBuiltIn(block, "dirt", "dirt", "grass_block", "podzol", "coarse_dirt", "mycelium", "rooted_dirt", "moss_block", "mud", "muddy_mangrove_roots");
        addBuiltIn(block, "sand", "sand", "red_sand", "suspicious_sand");
        addBuiltIn(block, "base_stone_overworld", "stone", "granite", "diorite", "andesite", "tuff", "deepslate");
        addBuiltIn(block, "base_stone_nether", "netherrack", "basalt", "blackstone");
        // The logs list is shorter than the game's tag, which also holds wood, stripped logs and
        // the nether stems; other lists may be shorter too.
        addBuiltIn(block, "logs", "oak_log", "spruce_log", "birch_log", "jungle_log", "acacia_log", "dark_oak_log", "mangrove_log", "cherry_log");
        addBuiltIn(block, "leaves", "oak_leaves", "spruce_leaves", "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves", "mangrove_leaves", "cherry_leaves", "azalea_leaves", "flowering_azalea_leaves");
        addBuiltIn(block, "features_cannot_replace", "bedrock", "spawner", "chest", "end_portal_frame", "reinforced_deepslate");
        addBuiltIn(fluid, "water", "water", "flowing_water");
        addBuiltIn(fluid, "lava", "lava", "flowing_lava");
        addBuiltIn(item, "axes", "wooden_axe", "stone_axe", "iron_axe", "golden_axe", "diamond_axe", "netherite_axe");
        addBuiltIn(item, "pickaxes", "wooden_pickaxe", "stone_pickaxe", "iron_pickaxe", "golden_pickaxe", "diamond_pickaxe", "netherite_pickaxe");
        addBuiltIn(damage, "is_explosion", "explosion", "player_explosion", "fireworks", "bad_respawn_point");
        addBuiltIn(damage, "is_projectile", "arrow", "trident", "mob_projectile", "unattributed_fireball", "fireball", "wither_skull", "thrown");
        addBuiltIn(damage, "is_fall", "fall", "stalagmite");
        addBuiltIn(damage, "is_fire", "in_fire", "on_fire", "lava", "hot_floor", "unattributed_fireball", "fireball");
        addBuiltIn(damage, "bypasses_invulnerability", "out_of_world", "generic_kill");
        addBuiltIn(damage, "bypasses_armor", "on_fire", "in_wall", "cramming", "drown", "fly_into_wall", "generic", "wither", "dragon_breath",
                "starve", "fall", "freeze", "stalagmite", "magic", "indirect_magic", "out_of_world", "generic_kill", "sonic_boom", "outside_border");
    }

    @Override public String toString() { return "TagKey[" + registry.m_135782_() + " / " + location + "]"; }
}
