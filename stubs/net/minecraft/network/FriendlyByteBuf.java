// Stand-in for net.minecraft.network.FriendlyByteBuf: members the mod calls, written from its calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A netty ByteBuf (every ByteBuf call goes to the wrapped one) with the game's encodings:
 * var-ints, UTF strings, positions, ids, components, item stacks (as NBT), UUIDs, NBT, enums, collections, maps.
 */
public class FriendlyByteBuf extends ByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    /** Writes a value; method reference shape of the game's encoders. */
    @FunctionalInterface
    public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {}
    /** Reads a value. */
    @FunctionalInterface
    public interface Reader<T> extends Function<FriendlyByteBuf, T> {}

    // ---- var-ints ----
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            source.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        source.writeByte(v);
        return this;
    }
    public FriendlyByteBuf writeVarInt(int v) { return m_130130_(v); }
    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = source.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }
    public int readVarInt() { return m_130242_(); }
    public FriendlyByteBuf m_130103_(long v) {
        while ((v & ~0x7FL) != 0L) {
            source.writeByte((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        source.writeByte((int) v);
        return this;
    }
    public FriendlyByteBuf writeVarLong(long v) { return m_130103_(v); }
    public long m_130258_() {
        long value = 0L;
        int shift = 0;
        byte b;
        do {
            b = source.readByte();
            value |= (long) (b & 0x7F) << shift;
            shift += 7;
            if (shift > 70) throw new RuntimeException("VarLong too big");
        } while ((b & 0x80) != 0);
        return value;
    }
    public long readVarLong() { return m_130258_(); }

    // ---- strings ----
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        // Throws IllegalArgumentException here and checks only the character count; the game
        // throws netty's EncoderException and also rejects a UTF-8 encoding longer than three
        // times maxLength bytes.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }
    public FriendlyByteBuf writeUtf(String s, int maxLength) { return m_130072_(s, maxLength); }
    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, 32767); }
    public FriendlyByteBuf writeUtf(String s) { return m_130070_(s); }
    public String m_130136_(int maxLength) {
        int n = m_130242_();
        // Failures throw IllegalStateException here, where the game throws netty's
        // DecoderException; the limits themselves, maxLength times three in bytes and maxLength in
        // characters, are the same.
        if (n > maxLength * 3) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + n + " > " + maxLength * 3 + ")");
        if (n < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        byte[] bytes = new byte[n];
        source.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }
    public String readUtf(int maxLength) { return m_130136_(maxLength); }
    public String m_130277_() { return m_130136_(32767); }
    public String readUtf() { return m_130277_(); }

    // ---- game values ----
    public FriendlyByteBuf m_130064_(BlockPos pos) { source.writeLong(pos.m_121878_()); return this; }
    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return m_130064_(pos); }
    public BlockPos m_130135_() { return BlockPos.m_122022_(source.readLong()); }
    public BlockPos readBlockPos() { return m_130135_(); }
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }
    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return m_130085_(id); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130136_(32767)); }
    public ResourceLocation readResourceLocation() { return m_130281_(); }
    public void m_236858_(ResourceKey<?> key) { m_130085_(key.m_135782_()); }
    public void writeResourceKey(ResourceKey<?> key) { m_236858_(key); }
    public <T> ResourceKey<T> m_236801_(ResourceKey<? extends net.minecraft.core.Registry<T>> registry) { return ResourceKey.m_135785_(registry, m_130281_()); }
    public <T> ResourceKey<T> readResourceKey(ResourceKey<? extends net.minecraft.core.Registry<T>> registry) { return m_236801_(registry); }

    /** Components travel whole: contents (literal text, or key + fallback + args as text), style and siblings. */
    public FriendlyByteBuf m_130083_(Component c) {
        // Uses a binary form of this stub, not the game's JSON text of up to 262144 characters:
        // only literal or translatable contents, one colour, five style flags and siblings are
        // kept, so click and hover events, font, insertion and other content kinds are lost.
        if (c instanceof net.minecraft.network.chat.MutableComponent m && m.isTranslatable()) {
            source.writeByte(1);
            m_130070_(m.getKey());
            m_130070_(m.getFallback() == null ? "" : m.getFallback());
            Object[] args = m.getArgs();
            m_130130_(args.length);
            for (Object a : args) {
                if (a instanceof Component ac) { source.writeBoolean(true); m_130083_(ac); }
                else { source.writeBoolean(false); m_130070_(String.valueOf(a)); }
            }
        } else {
            source.writeByte(0);
            m_130070_(c.contentsText());
        }
        net.minecraft.network.chat.Style st = c.m_7383_();
        source.writeInt(st.m_131135_() == null ? -1 : st.m_131135_().m_131265_());
        source.writeByte((st.m_131154_() ? 1 : 0) | (st.m_131161_() ? 2 : 0) | (st.m_131171_() ? 4 : 0) | (st.m_131168_() ? 8 : 0) | (st.m_131176_() ? 16 : 0));
        m_130130_(c.m_7360_().size());
        for (Component sib : c.m_7360_()) m_130083_(sib);
        return this;
    }
    public FriendlyByteBuf writeComponent(Component c) { return m_130083_(c); }
    /**
     * Reads only the stub's own binary form written above, not the game's JSON, so a component
     * written by the game does not parse here.
     */
    public Component m_130238_() {
        net.minecraft.network.chat.MutableComponent c;
        if (source.readByte() == 1) {
            String key = m_130277_();
            String fallback = m_130277_();
            Object[] args = new Object[m_130242_()];
            for (int i = 0; i < args.length; i++) args[i] = source.readBoolean() ? m_130238_() : m_130277_();
            c = net.minecraft.network.chat.MutableComponent.translatable(key, fallback.isEmpty() ? null : fallback, args);
        } else {
            c = Component.m_237113_(m_130277_());
        }
        int color = source.readInt();
        int flags = source.readByte();
        net.minecraft.network.chat.Style st = net.minecraft.network.chat.Style.f_131099_;
        if (color >= 0) st = st.m_178520_(color);
        if ((flags & 1) != 0) st = st.m_131136_(true);
        if ((flags & 2) != 0) st = st.m_131155_(true);
        if ((flags & 4) != 0) st = st.m_131162_(true);
        if ((flags & 8) != 0) st = st.m_178522_(true);
        if ((flags & 16) != 0) st = st.m_178524_(true);
        c.m_6270_(st);
        int n = m_130242_();
        for (int i = 0; i < n; i++) c.m_7220_(m_130238_());
        return c;
    }
    public Component readComponent() { return m_130238_(); }

    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }
    public FriendlyByteBuf writeUUID(UUID id) { return m_130077_(id); }
    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }
    public UUID readUUID() { return m_130259_(); }

    /** NBT as binary; null is written as a single end byte. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) {
            source.writeByte(0);
            return this;
        }
        try {
            NbtIo.m_128941_(tag, new ByteBufOutputStream(source));
        } catch (IOException e) {
            // The IOException is wrapped in IllegalStateException here; the game wraps it in
            // netty's EncoderException.
            throw new IllegalStateException(e);
        }
        return this;
    }
    public FriendlyByteBuf writeNbt(CompoundTag tag) { return m_130079_(tag); }
    public CompoundTag m_130260_() {
        int start = source.readerIndex();
        if (source.readByte() == 0) return null;
        source.readerIndex(start);
        try {
            // No size quota here, so readNbt and readAnySizeNbt behave the same; the game's
            // readNbt fails past 2097152 bytes of NBT, and only readAnySizeNbt is unbounded.
            return NbtIo.m_128928_(new ByteBufInputStream(source));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
    public CompoundTag readNbt() { return m_130260_(); }
    public CompoundTag m_130261_() { return m_130260_(); }
    public CompoundTag readAnySizeNbt() { return m_130261_(); }

    /** Item stacks travel as their saved NBT. */
    public FriendlyByteBuf m_130055_(net.minecraft.world.item.ItemStack stack) {
        // Stacks travel as their full saved NBT here. The game sends a present flag, then the item
        // id as a var-int, the count as one byte and only the stack's tag, so the two formats do
        // not match.
        if (stack == null || stack.m_41619_()) {
            source.writeBoolean(false);
        } else {
            source.writeBoolean(true);
            m_130079_(stack.m_41739_(new CompoundTag()));
        }
        return this;
    }
    public FriendlyByteBuf writeItem(net.minecraft.world.item.ItemStack stack) { return m_130055_(stack); }
    public FriendlyByteBuf writeItemStack(net.minecraft.world.item.ItemStack stack, boolean limited) { return m_130055_(stack); }
    public net.minecraft.world.item.ItemStack m_130267_() {
        if (!source.readBoolean()) return net.minecraft.world.item.ItemStack.f_41583_;
        CompoundTag t = m_130260_();
        return t == null ? net.minecraft.world.item.ItemStack.f_41583_ : net.minecraft.world.item.ItemStack.m_41712_(t);
    }
    public net.minecraft.world.item.ItemStack readItem() { return m_130267_(); }

    public FriendlyByteBuf m_130068_(Enum<?> e) { return m_130130_(e.ordinal()); }
    public FriendlyByteBuf writeEnum(Enum<?> e) { return m_130068_(e); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
    public <T extends Enum<T>> T readEnum(Class<T> type) { return m_130066_(type); }

    public FriendlyByteBuf m_130087_(byte[] bytes) { m_130130_(bytes.length); source.writeBytes(bytes); return this; }
    public FriendlyByteBuf writeByteArray(byte[] bytes) { return m_130087_(bytes); }
    /**
     * No length check here: a negative count fails with NegativeArraySizeException, and a huge one
     * fails on allocation. The game caps byte arrays at the readable bytes and throws
     * DecoderException.
     */
    public byte[] m_130052_() { byte[] b = new byte[m_130242_()]; source.readBytes(b); return b; }
    public byte[] readByteArray() { return m_130052_(); }
    public FriendlyByteBuf m_130089_(int[] a) { m_130130_(a.length); for (int v : a) m_130130_(v); return this; }
    public FriendlyByteBuf writeVarIntArray(int[] a) { return m_130089_(a); }
    /**
     * Var-int arrays are not checked here either; the game caps the count at the readable bytes.
     */
    public int[] m_130100_() { int[] a = new int[m_130242_()]; for (int i = 0; i < a.length; i++) a[i] = m_130242_(); return a; }
    public int[] readVarIntArray() { return m_130100_(); }
    public FriendlyByteBuf m_130091_(long[] a) { m_130130_(a.length); for (long v : a) source.writeLong(v); return this; }
    public FriendlyByteBuf writeLongArray(long[] a) { return m_130091_(a); }
    /**
     * Long arrays are not checked here either; the game caps the count at the readable bytes
     * divided by eight.
     */
    public long[] m_177421_() { long[] a = new long[m_130242_()]; for (int i = 0; i < a.length; i++) a[i] = source.readLong(); return a; }
    public long[] readLongArray() { return m_177421_(); }

    // ---- containers ----
    public <T> void m_236828_(Collection<T> items, BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(items.size());
        for (T t : items) writer.accept(this, t);
    }
    public <T> void writeCollection(Collection<T> items, BiConsumer<FriendlyByteBuf, T> writer) { m_236828_(items, writer); }
    public <T, C extends Collection<T>> C m_236838_(IntFunction<C> factory, Function<FriendlyByteBuf, T> reader) {
        int n = m_130242_();
        C c = factory.apply(n);
        for (int i = 0; i < n; i++) c.add(reader.apply(this));
        return c;
    }
    public <T, C extends Collection<T>> C readCollection(IntFunction<C> factory, Function<FriendlyByteBuf, T> reader) { return m_236838_(factory, reader); }
    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) { return m_236838_(ArrayList::new, reader); }
    public <T> List<T> readList(Function<FriendlyByteBuf, T> reader) { return m_236845_(reader); }
    public <K, V> void m_236831_(Map<K, V> map, BiConsumer<FriendlyByteBuf, K> kw, BiConsumer<FriendlyByteBuf, V> vw) {
        m_130130_(map.size());
        map.forEach((k, v) -> { kw.accept(this, k); vw.accept(this, v); });
    }
    public <K, V> void writeMap(Map<K, V> map, BiConsumer<FriendlyByteBuf, K> kw, BiConsumer<FriendlyByteBuf, V> vw) { m_236831_(map, kw, vw); }
    public <K, V, M extends Map<K, V>> M m_236841_(IntFunction<M> factory, Function<FriendlyByteBuf, K> kr, Function<FriendlyByteBuf, V> vr) {
        int n = m_130242_();
        M m = factory.apply(n);
        for (int i = 0; i < n; i++) {
            K k = kr.apply(this);
            m.put(k, vr.apply(this));
        }
        return m;
    }
    public <K, V, M extends Map<K, V>> M readMap(IntFunction<M> factory, Function<FriendlyByteBuf, K> kr, Function<FriendlyByteBuf, V> vr) { return m_236841_(factory, kr, vr); }
    public <K, V> Map<K, V> m_236847_(Function<FriendlyByteBuf, K> kr, Function<FriendlyByteBuf, V> vr) { return m_236841_(HashMap::new, kr, vr); }
    public <K, V> Map<K, V> readMap(Function<FriendlyByteBuf, K> kr, Function<FriendlyByteBuf, V> vr) { return m_236847_(kr, vr); }
    public <T> void m_236835_(Optional<T> value, BiConsumer<FriendlyByteBuf, T> writer) {
        source.writeBoolean(value.isPresent());
        value.ifPresent(v -> writer.accept(this, v));
    }
    public <T> void writeOptional(Optional<T> value, BiConsumer<FriendlyByteBuf, T> writer) { m_236835_(value, writer); }
    public <T> Optional<T> m_236860_(Function<FriendlyByteBuf, T> reader) { return source.readBoolean() ? Optional.of(reader.apply(this)) : Optional.empty(); }
    public <T> Optional<T> readOptional(Function<FriendlyByteBuf, T> reader) { return m_236860_(reader); }
    public <T> T m_236868_(Function<FriendlyByteBuf, T> reader) { return source.readBoolean() ? reader.apply(this) : null; }
    public <T> T readNullable(Function<FriendlyByteBuf, T> reader) { return m_236868_(reader); }
    public <T> void m_182687_(T value, BiConsumer<FriendlyByteBuf, T> writer) {
        source.writeBoolean(value != null);
        if (value != null) writer.accept(this, value);
    }
    public <T> void writeNullable(T value, BiConsumer<FriendlyByteBuf, T> writer) { m_182687_(value, writer); }

    /** The wrapped buffer. */
    public ByteBuf source() { return source; }

    // ---- ByteBuf, all handed to the wrapped buffer ----
    @Override public int capacity() { return source.capacity(); }
    /**
     * Here and in most similar overrides below, the wrapper itself is returned. The game's methods
     * return whatever the wrapped buffer's call returns, normally that buffer, so chained calls
     * move off the wrapper there.
     */
    @Override public io.netty.buffer.ByteBuf capacity(int a0) { source.capacity(a0); return this; }
    @Override public int maxCapacity() { return source.maxCapacity(); }
    @Override public io.netty.buffer.ByteBufAllocator alloc() { return source.alloc(); }
    @Override public java.nio.ByteOrder order() { return source.order(); }
    @Override public io.netty.buffer.ByteBuf order(java.nio.ByteOrder a0) { return source.order(a0); }
    @Override public io.netty.buffer.ByteBuf unwrap() { return source.unwrap(); }
    @Override public boolean isDirect() { return source.isDirect(); }
    @Override public boolean isReadOnly() { return source.isReadOnly(); }
    @Override public io.netty.buffer.ByteBuf asReadOnly() { return source.asReadOnly(); }
    @Override public int readerIndex() { return source.readerIndex(); }
    @Override public io.netty.buffer.ByteBuf readerIndex(int a0) { source.readerIndex(a0); return this; }
    @Override public int writerIndex() { return source.writerIndex(); }
    @Override public io.netty.buffer.ByteBuf writerIndex(int a0) { source.writerIndex(a0); return this; }
    @Override public io.netty.buffer.ByteBuf setIndex(int a0, int a1) { source.setIndex(a0, a1); return this; }
    @Override public int readableBytes() { return source.readableBytes(); }
    @Override public int writableBytes() { return source.writableBytes(); }
    @Override public int maxWritableBytes() { return source.maxWritableBytes(); }
    @Override public boolean isReadable() { return source.isReadable(); }
    @Override public boolean isReadable(int a0) { return source.isReadable(a0); }
    @Override public boolean isWritable() { return source.isWritable(); }
    @Override public boolean isWritable(int a0) { return source.isWritable(a0); }
    @Override public io.netty.buffer.ByteBuf clear() { source.clear(); return this; }
    @Override public io.netty.buffer.ByteBuf markReaderIndex() { source.markReaderIndex(); return this; }
    @Override public io.netty.buffer.ByteBuf resetReaderIndex() { source.resetReaderIndex(); return this; }
    @Override public io.netty.buffer.ByteBuf markWriterIndex() { source.markWriterIndex(); return this; }
    @Override public io.netty.buffer.ByteBuf resetWriterIndex() { source.resetWriterIndex(); return this; }
    @Override public io.netty.buffer.ByteBuf discardReadBytes() { source.discardReadBytes(); return this; }
    @Override public io.netty.buffer.ByteBuf discardSomeReadBytes() { source.discardSomeReadBytes(); return this; }
    @Override public io.netty.buffer.ByteBuf ensureWritable(int a0) { source.ensureWritable(a0); return this; }
    @Override public int ensureWritable(int a0, boolean a1) { return source.ensureWritable(a0, a1); }
    @Override public boolean getBoolean(int a0) { return source.getBoolean(a0); }
    @Override public byte getByte(int a0) { return source.getByte(a0); }
    @Override public short getUnsignedByte(int a0) { return source.getUnsignedByte(a0); }
    @Override public short getShort(int a0) { return source.getShort(a0); }
    @Override public short getShortLE(int a0) { return source.getShortLE(a0); }
    @Override public int getUnsignedShort(int a0) { return source.getUnsignedShort(a0); }
    @Override public int getUnsignedShortLE(int a0) { return source.getUnsignedShortLE(a0); }
    @Override public int getMedium(int a0) { return source.getMedium(a0); }
    @Override public int getMediumLE(int a0) { return source.getMediumLE(a0); }
    @Override public int getUnsignedMedium(int a0) { return source.getUnsignedMedium(a0); }
    @Override public int getUnsignedMediumLE(int a0) { return source.getUnsignedMediumLE(a0); }
    @Override public int getInt(int a0) { return source.getInt(a0); }
    @Override public int getIntLE(int a0) { return source.getIntLE(a0); }
    @Override public long getUnsignedInt(int a0) { return source.getUnsignedInt(a0); }
    @Override public long getUnsignedIntLE(int a0) { return source.getUnsignedIntLE(a0); }
    @Override public long getLong(int a0) { return source.getLong(a0); }
    @Override public long getLongLE(int a0) { return source.getLongLE(a0); }
    @Override public char getChar(int a0) { return source.getChar(a0); }
    @Override public float getFloat(int a0) { return source.getFloat(a0); }
    @Override public double getDouble(int a0) { return source.getDouble(a0); }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1) { source.getBytes(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) { source.getBytes(a0, a1, a2); return this; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) { source.getBytes(a0, a1, a2, a3); return this; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, byte[] a1) { source.getBytes(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, byte[] a1, int a2, int a3) { source.getBytes(a0, a1, a2, a3); return this; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, java.nio.ByteBuffer a1) { source.getBytes(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, java.io.OutputStream a1, int a2) throws java.io.IOException { source.getBytes(a0, a1, a2); return this; }
    @Override public int getBytes(int a0, java.nio.channels.GatheringByteChannel a1, int a2) throws java.io.IOException { return source.getBytes(a0, a1, a2); }
    @Override public int getBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException { return source.getBytes(a0, a1, a2, a3); }
    @Override public java.lang.CharSequence getCharSequence(int a0, int a1, java.nio.charset.Charset a2) { return source.getCharSequence(a0, a1, a2); }
    @Override public io.netty.buffer.ByteBuf setBoolean(int a0, boolean a1) { source.setBoolean(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setByte(int a0, int a1) { source.setByte(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setShort(int a0, int a1) { source.setShort(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setShortLE(int a0, int a1) { source.setShortLE(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setMedium(int a0, int a1) { source.setMedium(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setMediumLE(int a0, int a1) { source.setMediumLE(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setInt(int a0, int a1) { source.setInt(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setIntLE(int a0, int a1) { source.setIntLE(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setLong(int a0, long a1) { source.setLong(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setLongLE(int a0, long a1) { source.setLongLE(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setChar(int a0, int a1) { source.setChar(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setFloat(int a0, float a1) { source.setFloat(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setDouble(int a0, double a1) { source.setDouble(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1) { source.setBytes(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) { source.setBytes(a0, a1, a2); return this; }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) { source.setBytes(a0, a1, a2, a3); return this; }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, byte[] a1) { source.setBytes(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, byte[] a1, int a2, int a3) { source.setBytes(a0, a1, a2, a3); return this; }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, java.nio.ByteBuffer a1) { source.setBytes(a0, a1); return this; }
    @Override public int setBytes(int a0, java.io.InputStream a1, int a2) throws java.io.IOException { return source.setBytes(a0, a1, a2); }
    @Override public int setBytes(int a0, java.nio.channels.ScatteringByteChannel a1, int a2) throws java.io.IOException { return source.setBytes(a0, a1, a2); }
    @Override public int setBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException { return source.setBytes(a0, a1, a2, a3); }
    @Override public io.netty.buffer.ByteBuf setZero(int a0, int a1) { source.setZero(a0, a1); return this; }
    @Override public int setCharSequence(int a0, java.lang.CharSequence a1, java.nio.charset.Charset a2) { return source.setCharSequence(a0, a1, a2); }
    @Override public boolean readBoolean() { return source.readBoolean(); }
    @Override public byte readByte() { return source.readByte(); }
    @Override public short readUnsignedByte() { return source.readUnsignedByte(); }
    @Override public short readShort() { return source.readShort(); }
    @Override public short readShortLE() { return source.readShortLE(); }
    @Override public int readUnsignedShort() { return source.readUnsignedShort(); }
    @Override public int readUnsignedShortLE() { return source.readUnsignedShortLE(); }
    @Override public int readMedium() { return source.readMedium(); }
    @Override public int readMediumLE() { return source.readMediumLE(); }
    @Override public int readUnsignedMedium() { return source.readUnsignedMedium(); }
    @Override public int readUnsignedMediumLE() { return source.readUnsignedMediumLE(); }
    @Override public int readInt() { return source.readInt(); }
    @Override public int readIntLE() { return source.readIntLE(); }
    @Override public long readUnsignedInt() { return source.readUnsignedInt(); }
    @Override public long readUnsignedIntLE() { return source.readUnsignedIntLE(); }
    @Override public long readLong() { return source.readLong(); }
    @Override public long readLongLE() { return source.readLongLE(); }
    @Override public char readChar() { return source.readChar(); }
    @Override public float readFloat() { return source.readFloat(); }
    @Override public double readDouble() { return source.readDouble(); }
    @Override public io.netty.buffer.ByteBuf readBytes(int a0) { return source.readBytes(a0); }
    @Override public io.netty.buffer.ByteBuf readSlice(int a0) { return source.readSlice(a0); }
    @Override public io.netty.buffer.ByteBuf readRetainedSlice(int a0) { return source.readRetainedSlice(a0); }
    @Override public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0) { source.readBytes(a0); return this; }
    @Override public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1) { source.readBytes(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) { source.readBytes(a0, a1, a2); return this; }
    @Override public io.netty.buffer.ByteBuf readBytes(byte[] a0) { source.readBytes(a0); return this; }
    @Override public io.netty.buffer.ByteBuf readBytes(byte[] a0, int a1, int a2) { source.readBytes(a0, a1, a2); return this; }
    @Override public io.netty.buffer.ByteBuf readBytes(java.nio.ByteBuffer a0) { source.readBytes(a0); return this; }
    @Override public io.netty.buffer.ByteBuf readBytes(java.io.OutputStream a0, int a1) throws java.io.IOException { source.readBytes(a0, a1); return this; }
    @Override public int readBytes(java.nio.channels.GatheringByteChannel a0, int a1) throws java.io.IOException { return source.readBytes(a0, a1); }
    @Override public java.lang.CharSequence readCharSequence(int a0, java.nio.charset.Charset a1) { return source.readCharSequence(a0, a1); }
    @Override public int readBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException { return source.readBytes(a0, a1, a2); }
    @Override public io.netty.buffer.ByteBuf skipBytes(int a0) { source.skipBytes(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeBoolean(boolean a0) { source.writeBoolean(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeByte(int a0) { source.writeByte(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeShort(int a0) { source.writeShort(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeShortLE(int a0) { source.writeShortLE(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeMedium(int a0) { source.writeMedium(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeMediumLE(int a0) { source.writeMediumLE(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeInt(int a0) { source.writeInt(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeIntLE(int a0) { source.writeIntLE(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeLong(long a0) { source.writeLong(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeLongLE(long a0) { source.writeLongLE(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeChar(int a0) { source.writeChar(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeFloat(float a0) { source.writeFloat(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeDouble(double a0) { source.writeDouble(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0) { source.writeBytes(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1) { source.writeBytes(a0, a1); return this; }
    @Override public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) { source.writeBytes(a0, a1, a2); return this; }
    @Override public io.netty.buffer.ByteBuf writeBytes(byte[] a0) { source.writeBytes(a0); return this; }
    @Override public io.netty.buffer.ByteBuf writeBytes(byte[] a0, int a1, int a2) { source.writeBytes(a0, a1, a2); return this; }
    @Override public io.netty.buffer.ByteBuf writeBytes(java.nio.ByteBuffer a0) { source.writeBytes(a0); return this; }
    @Override public int writeBytes(java.io.InputStream a0, int a1) throws java.io.IOException { return source.writeBytes(a0, a1); }
    @Override public int writeBytes(java.nio.channels.ScatteringByteChannel a0, int a1) throws java.io.IOException { return source.writeBytes(a0, a1); }
    @Override public int writeBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException { return source.writeBytes(a0, a1, a2); }
    @Override public io.netty.buffer.ByteBuf writeZero(int a0) { source.writeZero(a0); return this; }
    @Override public int writeCharSequence(java.lang.CharSequence a0, java.nio.charset.Charset a1) { return source.writeCharSequence(a0, a1); }
    @Override public int indexOf(int a0, int a1, byte a2) { return source.indexOf(a0, a1, a2); }
    @Override public int bytesBefore(byte a0) { return source.bytesBefore(a0); }
    @Override public int bytesBefore(int a0, byte a1) { return source.bytesBefore(a0, a1); }
    @Override public int bytesBefore(int a0, int a1, byte a2) { return source.bytesBefore(a0, a1, a2); }
    @Override public int forEachByte(io.netty.util.ByteProcessor a0) { return source.forEachByte(a0); }
    @Override public int forEachByte(int a0, int a1, io.netty.util.ByteProcessor a2) { return source.forEachByte(a0, a1, a2); }
    @Override public int forEachByteDesc(io.netty.util.ByteProcessor a0) { return source.forEachByteDesc(a0); }
    @Override public int forEachByteDesc(int a0, int a1, io.netty.util.ByteProcessor a2) { return source.forEachByteDesc(a0, a1, a2); }
    @Override public io.netty.buffer.ByteBuf copy() { return source.copy(); }
    @Override public io.netty.buffer.ByteBuf copy(int a0, int a1) { return source.copy(a0, a1); }
    @Override public io.netty.buffer.ByteBuf slice() { return source.slice(); }
    @Override public io.netty.buffer.ByteBuf retainedSlice() { return source.retainedSlice(); }
    @Override public io.netty.buffer.ByteBuf slice(int a0, int a1) { return source.slice(a0, a1); }
    @Override public io.netty.buffer.ByteBuf retainedSlice(int a0, int a1) { return source.retainedSlice(a0, a1); }
    @Override public io.netty.buffer.ByteBuf duplicate() { return source.duplicate(); }
    @Override public io.netty.buffer.ByteBuf retainedDuplicate() { return source.retainedDuplicate(); }
    @Override public int nioBufferCount() { return source.nioBufferCount(); }
    @Override public java.nio.ByteBuffer nioBuffer() { return source.nioBuffer(); }
    @Override public java.nio.ByteBuffer nioBuffer(int a0, int a1) { return source.nioBuffer(a0, a1); }
    @Override public java.nio.ByteBuffer internalNioBuffer(int a0, int a1) { return source.internalNioBuffer(a0, a1); }
    @Override public java.nio.ByteBuffer[] nioBuffers() { return source.nioBuffers(); }
    @Override public java.nio.ByteBuffer[] nioBuffers(int a0, int a1) { return source.nioBuffers(a0, a1); }
    @Override public boolean hasArray() { return source.hasArray(); }
    @Override public byte[] array() { return source.array(); }
    @Override public int arrayOffset() { return source.arrayOffset(); }
    @Override public boolean hasMemoryAddress() { return source.hasMemoryAddress(); }
    @Override public long memoryAddress() { return source.memoryAddress(); }
    @Override public java.lang.String toString(java.nio.charset.Charset a0) { return source.toString(a0); }
    @Override public java.lang.String toString(int a0, int a1, java.nio.charset.Charset a2) { return source.toString(a0, a1, a2); }
    @Override public int hashCode() { return source.hashCode(); }
    @Override public boolean equals(java.lang.Object a0) { return source.equals(a0); }
    @Override public int compareTo(io.netty.buffer.ByteBuf a0) { return source.compareTo(a0); }
    @Override public java.lang.String toString() { return source.toString(); }
    @Override public io.netty.buffer.ByteBuf retain(int a0) { source.retain(a0); return this; }
    @Override public io.netty.buffer.ByteBuf retain() { source.retain(); return this; }
    @Override public io.netty.buffer.ByteBuf touch() { source.touch(); return this; }
    @Override public io.netty.buffer.ByteBuf touch(java.lang.Object a0) { source.touch(a0); return this; }
    @Override public int refCnt() { return source.refCnt(); }
    @Override public boolean release() { return source.release(); }
    @Override public boolean release(int a0) { return source.release(a0); }
}
