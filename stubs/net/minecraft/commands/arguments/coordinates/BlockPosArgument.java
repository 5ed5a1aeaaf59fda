// Stand-in for net.minecraft.commands.arguments.coordinates.BlockPosArgument: a block position argument.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Arrays;
import java.util.Collection;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

/** A block position "x y z" (absolute, ~relative or ^local). */
public class BlockPosArgument implements ArgumentType<Coordinates> {
    public static BlockPosArgument m_118239_() { return new BlockPosArgument(); }
    public static BlockPosArgument blockPos() { return m_118239_(); }

    public static BlockPos m_174395_(CommandContext<CommandSourceStack> ctx, String name) {
        return ctx.getArgument(name, Coordinates.class).m_119568_(ctx.getSource());
    }
    public static BlockPos getBlockPos(CommandContext<CommandSourceStack> ctx, String name) { return m_174395_(ctx, name); }
    /**
     * This stub makes no checks. Vanilla's loaded variant throws when the position's chunk is not
     * loaded or lies outside the world.
     */
    public static BlockPos m_118242_(CommandContext<CommandSourceStack> ctx, String name) { return m_174395_(ctx, name); }
    public static BlockPos getLoadedBlockPos(CommandContext<CommandSourceStack> ctx, String name) { return m_118242_(ctx, name); }

    @Override public Coordinates parse(StringReader reader) throws CommandSyntaxException { return Coordinates.parse(reader, false); }
    @Override public Collection<String> getExamples() { return Arrays.asList("0 0 0", "~ ~ ~", "^ ^ ^", "^1 ^ ^-5", "~0.5 ~1 ~-5"); }
}
