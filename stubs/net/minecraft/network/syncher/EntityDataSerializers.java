// Stand-in for net.minecraft.network.syncher.EntityDataSerializers: members the mod calls, written from its calls.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Rotations;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

/** The serializers of synched entity values. */
public class EntityDataSerializers {
    private static final List<EntityDataSerializer<?>> ALL = new ArrayList<>();

    /**
     * A serializer's id is its place in ALL, in the order of the fields below, so from BOOLEAN on
     * the ids differ from the game's, where block state serializers are registered before it.
     */
    private static <T> EntityDataSerializer<T> add(EntityDataSerializer<T> s) { ALL.add(s); return s; }

    public static final EntityDataSerializer<Byte> f_135027_ = add(EntityDataSerializer.m_238095_((b, v) -> b.writeByte(v), b -> b.readByte()));
    public static final EntityDataSerializer<Byte> BYTE = f_135027_;
    public static final EntityDataSerializer<Integer> f_135028_ = add(EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130130_, FriendlyByteBuf::m_130242_));
    public static final EntityDataSerializer<Integer> INT = f_135028_;
    public static final EntityDataSerializer<Long> f_244073_ = add(EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130103_, FriendlyByteBuf::m_130258_));
    public static final EntityDataSerializer<Long> LONG = f_244073_;
    public static final EntityDataSerializer<Float> f_135029_ = add(EntityDataSerializer.m_238095_((b, v) -> b.writeFloat(v), b -> b.readFloat()));
    public static final EntityDataSerializer<Float> FLOAT = f_135029_;
    public static final EntityDataSerializer<String> f_135030_ = add(EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130070_, FriendlyByteBuf::m_130277_));
    public static final EntityDataSerializer<String> STRING = f_135030_;
    public static final EntityDataSerializer<Component> f_135031_ = add(EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130083_, FriendlyByteBuf::m_130238_));
    public static final EntityDataSerializer<Component> COMPONENT = f_135031_;
    public static final EntityDataSerializer<Optional<Component>> f_135032_ = add(EntityDataSerializer.m_238095_(
            (b, v) -> b.m_236835_(v, FriendlyByteBuf::m_130083_), b -> b.m_236860_(FriendlyByteBuf::m_130238_)));
    public static final EntityDataSerializer<Optional<Component>> OPTIONAL_COMPONENT = f_135032_;
    public static final EntityDataSerializer<net.minecraft.world.item.ItemStack> f_135033_ = add(EntityDataSerializer.of(
            FriendlyByteBuf::m_130055_, FriendlyByteBuf::m_130267_, s -> s.m_41777_()));
    public static final EntityDataSerializer<net.minecraft.world.item.ItemStack> ITEM_STACK = f_135033_;
    public static final EntityDataSerializer<Boolean> f_135035_ = add(EntityDataSerializer.m_238095_((b, v) -> b.writeBoolean(v), b -> b.readBoolean()));
    public static final EntityDataSerializer<Boolean> BOOLEAN = f_135035_;
    public static final EntityDataSerializer<Rotations> f_135037_ = add(EntityDataSerializer.m_238095_(
            (b, v) -> { b.writeFloat(v.m_123156_()); b.writeFloat(v.m_123157_()); b.writeFloat(v.m_123158_()); },
            b -> new Rotations(b.readFloat(), b.readFloat(), b.readFloat())));
    public static final EntityDataSerializer<Rotations> ROTATIONS = f_135037_;
    public static final EntityDataSerializer<BlockPos> f_135038_ = add(EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130064_, FriendlyByteBuf::m_130135_));
    public static final EntityDataSerializer<BlockPos> BLOCK_POS = f_135038_;
    public static final EntityDataSerializer<Optional<BlockPos>> f_135039_ = add(EntityDataSerializer.m_238095_(
            (b, v) -> b.m_236835_(v, FriendlyByteBuf::m_130064_), b -> b.m_236860_(FriendlyByteBuf::m_130135_)));
    public static final EntityDataSerializer<Optional<BlockPos>> OPTIONAL_BLOCK_POS = f_135039_;
    public static final EntityDataSerializer<Direction> f_135040_ = add(EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130068_, b -> b.m_130066_(Direction.class)));
    public static final EntityDataSerializer<Direction> DIRECTION = f_135040_;
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = add(EntityDataSerializer.m_238095_(
            (b, v) -> b.m_236835_(v, FriendlyByteBuf::m_130077_), b -> b.m_236860_(FriendlyByteBuf::m_130259_)));
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = f_135041_;
    public static final EntityDataSerializer<CompoundTag> f_135042_ = add(EntityDataSerializer.of(
            FriendlyByteBuf::m_130079_, FriendlyByteBuf::m_130260_, t -> t == null ? null : t.m_6426_()));
    public static final EntityDataSerializer<CompoundTag> COMPOUND_TAG = f_135042_;
    public static final EntityDataSerializer<net.minecraft.world.entity.Pose> f_135043_ = add(EntityDataSerializer.m_238095_(
            FriendlyByteBuf::m_130068_, b -> b.m_130066_(net.minecraft.world.entity.Pose.class)));
    public static final EntityDataSerializer<net.minecraft.world.entity.Pose> POSE = f_135043_;

    public static void m_135050_(EntityDataSerializer<?> s) { if (!ALL.contains(s)) ALL.add(s); }
    public static void registerSerializer(EntityDataSerializer<?> s) { m_135050_(s); }
    public static EntityDataSerializer<?> m_135048_(int id) { return id >= 0 && id < ALL.size() ? ALL.get(id) : null; }
    public static EntityDataSerializer<?> getSerializer(int id) { return m_135048_(id); }
    public static int m_135052_(EntityDataSerializer<?> s) { return ALL.indexOf(s); }
    public static int getSerializedId(EntityDataSerializer<?> s) { return m_135052_(s); }
}
