// Stand-in for net.minecraft.commands.arguments.selector.EntitySelector: a parsed entity selector.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * "@s", "@p", "@a", "@r", "@e" with options [type=, limit=, distance=, name=, sort=], a player name or a UUID.
 * Resolved against the command source when the command runs.
 */
public class EntitySelector {
    public static final SimpleCommandExceptionType ERROR_INVALID = new SimpleCommandExceptionType(new LiteralMessage("Invalid name or UUID"));
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR = new DynamicCommandExceptionType(o -> new LiteralMessage("Unknown selector type '" + o + "'"));
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_OPTION = new DynamicCommandExceptionType(o -> new LiteralMessage("Unknown option '" + o + "'"));

    private char kind;              // 's','p','a','r','e' or 0 for a name / UUID
    private String name;
    private UUID uuid;
    private int limit = Integer.MAX_VALUE;
    private String sort = "arbitrary";
    private ResourceLocation type;
    private boolean typeInverted;
    private double minDist = -1, maxDist = -1;
    private String nameFilter;
    private boolean nameInverted;

    public boolean playersOnly() { return kind == 'p' || kind == 'a' || kind == 'r' || (kind == 0 && uuid == null); }
    public boolean single() { return kind == 's' || kind == 'p' || kind == 'r' || kind == 0 || limit == 1; }

    public static EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        EntitySelector s = new EntitySelector();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead()) throw ERROR_UNKNOWN_SELECTOR.createWithContext(reader, "");
            char c = reader.read();
            if ("spare".indexOf(c) < 0) throw ERROR_UNKNOWN_SELECTOR.createWithContext(reader, "@" + c);
            s.kind = c;
            if (c == 'p') { s.limit = 1; s.sort = "nearest"; }
            if (c == 'r') { s.limit = 1; s.sort = "random"; }
            if (reader.canRead() && reader.peek() == '[') {
                reader.skip();
                while (reader.canRead() && reader.peek() != ']') {
                    reader.skipWhitespace();
                    String key = reader.readUnquotedString();
                    reader.skipWhitespace();
                    reader.expect('=');
                    reader.skipWhitespace();
                    boolean inverted = reader.canRead() && reader.peek() == '!';
                    if (inverted) reader.skip();
                    String value = readValue(reader);
                    s.option(reader, key, value, inverted);
                    reader.skipWhitespace();
                    if (reader.canRead() && reader.peek() == ',') reader.skip();
                }
                reader.expect(']');
            }
        } else {
            int start = reader.getCursor();
            String token = reader.readUnquotedString();
            if (token.isEmpty()) {
                reader.setCursor(start);
                throw ERROR_INVALID.createWithContext(reader);
            }
            try {
                s.uuid = UUID.fromString(token);
            } catch (IllegalArgumentException e) {
                s.name = token;
            }
            // Any non-empty token is taken as a name here. Vanilla rejects a name longer than 16
            // characters as an invalid name or UUID.
            s.limit = 1;
        }
        return s;
    }

    private static String readValue(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && StringReader.isQuotedStringStart(reader.peek())) return reader.readQuotedString();
        StringBuilder sb = new StringBuilder();
        while (reader.canRead() && reader.peek() != ',' && reader.peek() != ']') sb.append(reader.read());
        return sb.toString().trim();
    }

    private void option(StringReader reader, String key, String value, boolean inverted) throws CommandSyntaxException {
        switch (key) {
            // Vanilla also takes an entity type tag written with "#" and rejects an unknown type
            // at parse time. This stub does neither.
            case "type" -> { type = new ResourceLocation(value); typeInverted = inverted; }
            // Vanilla rejects a limit below 1 at parse time. Here a limit of 0 selects nothing,
            // and a non-number throws NumberFormatException rather than a syntax error.
            case "limit" -> limit = Integer.parseInt(value);
            // Vanilla accepts only nearest, furthest, random and arbitrary, and throws on any
            // other value. Here any other value leaves the order as found.
            case "sort" -> sort = value;
            case "name" -> { nameFilter = value; nameInverted = inverted; }
            case "distance" -> {
                int dots = value.indexOf("..");
                if (dots < 0) { minDist = maxDist = Double.parseDouble(value); }
                else {
                    String lo = value.substring(0, dots), hi = value.substring(dots + 2);
                    minDist = lo.isEmpty() ? -1 : Double.parseDouble(lo);
                    maxDist = hi.isEmpty() ? -1 : Double.parseDouble(hi);
                }
            }
            // Vanilla also knows options such as x, y, z, dx, tag, team, gamemode, nbt and scores.
            // Here they all throw as unknown.
            default -> throw ERROR_UNKNOWN_OPTION.createWithContext(reader, key);
        }
    }

    /** The entities selected for a source. */
    public List<? extends Entity> m_121160_(CommandSourceStack source) throws CommandSyntaxException {
        // This stub makes no permission check. Vanilla refuses an "@" selector when the source has
        // a permission level below 2.
        MinecraftServer server = source.m_81377_();
        List<Entity> candidates = new ArrayList<>();
        if (kind == 's') {
            if (source.m_81373_() != null) candidates.add(source.m_81373_());
        } else if (kind == 0) {
            if (server != null) {
                if (uuid != null) {
                    for (ServerLevel l : server.m_129785_()) {
                        Entity e = l.m_8791_(uuid);
                        if (e != null) { candidates.add(e); break; }
                    }
                } else {
                    ServerPlayer p = server.m_6846_().m_11255_(name);
                    if (p != null) candidates.add(p);
                }
            }
            return candidates;
        } else if (server != null) {
            if (playersOnly()) candidates.addAll(server.m_6846_().m_11314_());
            else for (ServerLevel l : server.m_129785_()) for (Entity e : l.m_8583_()) candidates.add(e);
        }
        Vec3 origin = source.m_81371_();
        List<Entity> out = new ArrayList<>();
        for (Entity e : candidates) {
            if (e.m_213877_()) continue;
            if (type != null) {
                if (type.equals(typeId(e)) == typeInverted) continue;
            }
            if (nameFilter != null && e.m_7755_().getString().equals(nameFilter) == nameInverted) continue;
            if (minDist >= 0 || maxDist >= 0) {
                if (source.m_81372_() != null && e.m_9236_() != source.m_81372_()) continue;
                double d = dist(e, origin);
                if (minDist >= 0 && d < minDist) continue;
                if (maxDist >= 0 && d > maxDist) continue;
            }
            out.add(e);
        }
        switch (sort) {
            case "nearest" -> out.sort(Comparator.comparingDouble(e -> dist(e, origin)));
            case "furthest" -> out.sort(Comparator.comparingDouble(e -> -dist(e, origin)));
            case "random" -> Collections.shuffle(out);
            default -> { }
        }
        return out.size() > limit ? out.subList(0, limit) : out;
    }
    public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException { return m_121160_(source); }

    public List<ServerPlayer> m_121166_(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : m_121160_(source)) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }
    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException { return m_121166_(source); }

    /** The registry id of an entity's type; for an unregistered vanilla type, "minecraft:" + its build id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ResourceLocation typeId(Entity e) {
        ResourceLocation id = ((MappedRegistry) MappedRegistry.of(Registries.ENTITY_TYPE)).m_7981_(e.m_6095_());
        if (id == null && e.m_6095_() != null && e.m_6095_().buildId() != null) id = ResourceLocation.m_135820_(e.m_6095_().buildId());
        return id;
    }

    private static double dist(Entity e, Vec3 o) { return Math.sqrt(e.m_20238_(o)); }
}
