// Stand-in for net.minecraft.commands.arguments.coordinates.Vec3Argument: members the mod calls, written from its calls.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Arrays;
import java.util.Collection;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

/** A position argument "x y z" (absolute, ~relative or ^local). */
public class Vec3Argument implements ArgumentType<Coordinates> {
    private final boolean centerCorrect;

    public Vec3Argument(boolean centerCorrect) { this.centerCorrect = centerCorrect; }

    public static Vec3Argument m_120841_() { return new Vec3Argument(true); }
    public static Vec3Argument vec3() { return m_120841_(); }
    public static Vec3Argument m_120847_(boolean centerCorrect) { return new Vec3Argument(centerCorrect); }
    public static Vec3Argument vec3(boolean centerCorrect) { return m_120847_(centerCorrect); }

    public static Vec3 m_120844_(CommandContext<CommandSourceStack> ctx, String name) {
        return ctx.getArgument(name, Coordinates.class).m_6955_(ctx.getSource());
    }
    public static Vec3 getVec3(CommandContext<CommandSourceStack> ctx, String name) { return m_120844_(ctx, name); }
    public static Coordinates m_120849_(CommandContext<CommandSourceStack> ctx, String name) { return ctx.getArgument(name, Coordinates.class); }
    public static Coordinates getCoordinates(CommandContext<CommandSourceStack> ctx, String name) { return m_120849_(ctx, name); }

    /**
     * This class has no listSuggestions, so Brigadier's default offers no suggestions. Vanilla
     * suggests coordinates as the player types.
     */
    @Override public Coordinates parse(StringReader reader) throws CommandSyntaxException { return Coordinates.parse(reader, centerCorrect); }
    @Override public Collection<String> getExamples() { return Arrays.asList("0 0 0", "~ ~ ~", "^ ^ ^", "^1 ^ ^-5", "0.1 -0.5 .9", "~0.5 ~1 ~-5"); }
}
