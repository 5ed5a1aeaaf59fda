// Stand-in for net.minecraft.commands.arguments.EntityArgument: members the mod calls, written from its calls.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** An entity or player argument (selector, name or UUID). */
public class EntityArgument implements ArgumentType<EntitySelector> {
    public static final SimpleCommandExceptionType f_91436_ = new SimpleCommandExceptionType(new LiteralMessage("Only one entity is allowed, but the provided selector allows more than one"));
    public static final SimpleCommandExceptionType f_91437_ = new SimpleCommandExceptionType(new LiteralMessage("Only one player is allowed, but the provided selector allows more than one"));
    public static final SimpleCommandExceptionType f_91438_ = new SimpleCommandExceptionType(new LiteralMessage("Only players may be affected by this command, but the provided selector includes entities"));
    public static final SimpleCommandExceptionType f_91439_ = new SimpleCommandExceptionType(new LiteralMessage("No entity was found"));
    public static final SimpleCommandExceptionType f_91440_ = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    private final boolean single;
    private final boolean playersOnly;

    protected EntityArgument(boolean single, boolean playersOnly) { this.single = single; this.playersOnly = playersOnly; }

    public static EntityArgument m_91449_() { return new EntityArgument(true, false); }
    public static EntityArgument entity() { return m_91449_(); }
    public static EntityArgument m_91460_() { return new EntityArgument(false, false); }
    public static EntityArgument entities() { return m_91460_(); }
    public static EntityArgument m_91466_() { return new EntityArgument(true, true); }
    public static EntityArgument player() { return m_91466_(); }
    public static EntityArgument m_91470_() { return new EntityArgument(false, true); }
    public static EntityArgument players() { return m_91470_(); }

    public static Entity m_91452_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        List<? extends Entity> l = ctx.getArgument(name, EntitySelector.class).m_121160_(ctx.getSource());
        if (l.isEmpty()) throw f_91439_.create();
        if (l.size() > 1) throw f_91436_.create();
        return l.get(0);
    }
    public static Entity getEntity(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { return m_91452_(ctx, name); }
    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        Collection<? extends Entity> c = m_91467_(ctx, name);
        if (c.isEmpty()) throw f_91439_.create();
        return c;
    }
    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { return m_91461_(ctx, name); }
    public static Collection<? extends Entity> m_91467_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        return ctx.getArgument(name, EntitySelector.class).m_121160_(ctx.getSource());
    }
    public static Collection<? extends Entity> getOptionalEntities(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { return m_91467_(ctx, name); }
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        List<ServerPlayer> l = ctx.getArgument(name, EntitySelector.class).m_121166_(ctx.getSource());
        if (l.isEmpty()) throw f_91440_.create();
        if (l.size() > 1) throw f_91437_.create();
        return l.get(0);
    }
    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { return m_91474_(ctx, name); }
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        List<ServerPlayer> l = ctx.getArgument(name, EntitySelector.class).m_121166_(ctx.getSource());
        if (l.isEmpty()) throw f_91440_.create();
        return l;
    }
    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { return m_91477_(ctx, name); }

    @Override public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        EntitySelector s = EntitySelector.parse(reader);
        if (single && !s.single()) { reader.setCursor(start); throw (playersOnly ? f_91437_ : f_91436_).createWithContext(reader); }
        // A player argument given "@s" fails here at parse time. Vanilla exempts the self selector
        // from this check and lets it resolve when the command runs.
        if (playersOnly && !s.playersOnly()) { reader.setCursor(start); throw f_91438_.createWithContext(reader); }
        return s;
    }
    @Override public Collection<String> getExamples() { return Arrays.asList("Player", "0123", "@e", "@e[type=foo]", "dd12be42-52a9-4a91-a8a1-11c01849e498"); }
}
