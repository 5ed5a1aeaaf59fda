// Stand-in for net.minecraft.commands.arguments.coordinates.Coordinates: a parsed command position.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * Three coordinates as typed: absolute ("12.5"), relative to the source ("~", "~-2") or local to its facing
 * ("^left ^up ^forward"). Resolved against a source when the command runs.
 */
public final class Coordinates {
    public static final SimpleCommandExceptionType ERROR_NOT_COMPLETE = new SimpleCommandExceptionType(new LiteralMessage("Incomplete (expected 3 coordinates)"));
    public static final SimpleCommandExceptionType ERROR_MIXED_TYPE = new SimpleCommandExceptionType(new LiteralMessage("Cannot mix world & local coordinates (everything must either use ^ or not)"));
    public static final SimpleCommandExceptionType ERROR_EXPECTED_DOUBLE = new SimpleCommandExceptionType(new LiteralMessage("Expected a coordinate"));

    private final boolean local;
    private final double[] value = new double[3];
    private final boolean[] relative = new boolean[3];

    private Coordinates(boolean local) { this.local = local; }

    /** Reads "x y z"; integers get +0.5 on x and z when centerIntegers (block centres). */
    public static Coordinates parse(StringReader reader, boolean centerIntegers) throws CommandSyntaxException {
        int start = reader.getCursor();
        boolean local = reader.canRead() && reader.peek() == '^';
        Coordinates c = new Coordinates(local);
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw ERROR_NOT_COMPLETE.createWithContext(reader);
                }
                reader.skip();
            }
            if (!reader.canRead()) {
                reader.setCursor(start);
                throw ERROR_NOT_COMPLETE.createWithContext(reader);
            }
            char p = reader.peek();
            if ((p == '^') != local) throw ERROR_MIXED_TYPE.createWithContext(reader);
            if (p == '^' || p == '~') {
                reader.skip();
                c.relative[i] = true;
                c.value[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0D;
            } else {
                if (!reader.canRead() || !StringReader.isAllowedNumber(reader.peek())) throw ERROR_EXPECTED_DOUBLE.createWithContext(reader);
                int s = reader.getCursor();
                double v = reader.readDouble();
                String typed = reader.getString().substring(s, reader.getCursor());
                if (centerIntegers && i != 1 && !typed.contains(".")) v += 0.5D;
                c.value[i] = v;
            }
        }
        return c;
    }

    /** The position for a source (relative to its position, local to its rotation). */
    public Vec3 m_6955_(CommandSourceStack source) {
        // The base is always the source's position here. Vanilla starts local "^" coordinates from
        // the source's anchor, which is its eyes under "execute anchored eyes".
        Vec3 base = source.m_81371_();
        if (!local) {
            return new Vec3(relative[0] ? base.f_82479_ + value[0] : value[0],
                    relative[1] ? base.f_82480_ + value[1] : value[1],
                    relative[2] ? base.f_82481_ + value[2] : value[2]);
        }
        double yaw = Math.toRadians(source.yRot()), pitch = Math.toRadians(source.xRot());
        double fx = -Math.sin(yaw) * Math.cos(pitch), fy = -Math.sin(pitch), fz = Math.cos(yaw) * Math.cos(pitch);
        double up = pitch - Math.PI / 2;
        double ux = -Math.sin(yaw) * Math.cos(up), uy = -Math.sin(up), uz = Math.cos(yaw) * Math.cos(up);
        double lx = Math.cos(yaw), lz = Math.sin(yaw);
        double l = value[0], u = value[1], f = value[2];
        return new Vec3(base.f_82479_ + lx * l + ux * u + fx * f, base.f_82480_ + uy * u + fy * f, base.f_82481_ + lz * l + uz * u + fz * f);
    }
    public Vec3 getPosition(CommandSourceStack source) { return m_6955_(source); }
    public BlockPos m_119568_(CommandSourceStack source) { return BlockPos.m_274446_(m_6955_(source)); }
    public BlockPos getBlockPos(CommandSourceStack source) { return m_119568_(source); }
    public boolean isLocal() { return local; }
}
