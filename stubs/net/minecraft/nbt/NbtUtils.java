// Stand-in for net.minecraft.nbt.NbtUtils: members the mod calls, written from its calls.
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.core.BlockPos;

/** Conversions between values and tags. */
public class NbtUtils {
    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag t = new CompoundTag();
        t.m_128405_("X", pos.m_123341_());
        t.m_128405_("Y", pos.m_123342_());
        t.m_128405_("Z", pos.m_123343_());
        return t;
    }
    public static CompoundTag writeBlockPos(BlockPos pos) { return m_129224_(pos); }

    public static BlockPos m_129239_(CompoundTag t) { return new BlockPos(t.m_128451_("X"), t.m_128451_("Y"), t.m_128451_("Z")); }
    public static BlockPos readBlockPos(CompoundTag t) { return m_129239_(t); }

    public static IntArrayTag m_129226_(UUID id) {
        long hi = id.getMostSignificantBits(), lo = id.getLeastSignificantBits();
        return new IntArrayTag(new int[] { (int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo });
    }
    public static IntArrayTag createUUID(UUID id) { return m_129226_(id); }

    public static UUID m_129233_(Tag t) {
        if (!(t instanceof IntArrayTag a) || a.size() != 4)
            throw new IllegalArgumentException("Expected UUID-Tag to be of type int[4], but found " + t);
        int[] v = a.m_128648_();
        long hi = ((long) v[0] << 32) | (v[1] & 0xFFFFFFFFL);
        long lo = ((long) v[2] << 32) | (v[3] & 0xFFFFFFFFL);
        return new UUID(hi, lo);
    }
    public static UUID loadUUID(Tag t) { return m_129233_(t); }

    public static GameProfile m_129228_(CompoundTag t) {
        String name = t.m_128425_("Name", Tag.TAG_STRING) ? t.m_128461_("Name") : null;
        UUID id = t.m_128403_("Id") ? t.m_128342_("Id") : null;
        try {
            // No Properties compound is read into the profile here, unlike the game's reader.
            return new GameProfile(id, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
    public static GameProfile readGameProfile(CompoundTag t) { return m_129228_(t); }

    public static CompoundTag m_129230_(CompoundTag t, GameProfile profile) {
        if (profile.getName() != null && !profile.getName().isEmpty()) t.m_128359_("Name", profile.getName());
        if (profile.getId() != null) t.m_128362_("Id", profile.getId());
        // Properties are not written here, while the game also stores the profile's properties
        // under Properties.
        return t;
    }
    public static CompoundTag writeGameProfile(CompoundTag t, GameProfile profile) { return m_129230_(t, profile); }
}
