// Stand-in for net.minecraft.world.level.block.state.BlockState: members the mod calls, written from its calls.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** One block with values for its properties. States are canonical: one instance per block and values. */
public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    /** Made by {@link Block#standInState}; use the block's states, not this constructor. */
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        return values;
    }

    // ---- properties ----
    public Collection<Property<?>> m_61147_() {
        return values.keySet();
    }

    public Collection<Property<?>> getProperties() {
        return m_61147_();
    }

    public <T extends Comparable<T>> boolean m_61138_(Property<T> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> boolean hasProperty(Property<T> property) {
        return m_61138_(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        // Unlike Minecraft, which throws IllegalArgumentException for a property the state lacks,
        // this stub returns the property's default value.
        return v == null ? property.defaultValue() : (T) v;
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        return m_61143_(property);
    }

    public <T extends Comparable<T>> java.util.Optional<T> getOptionalValue(Property<T> property) {
        return values.containsKey(property) ? java.util.Optional.of(m_61143_(property)) : java.util.Optional.empty();
    }

    /** The same block with one value changed (the property is added if the block did not declare it). */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (value == null) throw new IllegalArgumentException("null value for " + property);
        if (value.equals(values.get(property))) return this;
        // Unlike Minecraft, which throws IllegalArgumentException when the block lacks the
        // property or the value is not one of its possible values, this stub checks neither and
        // adds or replaces the entry.
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return owner.standInState(next);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        return m_61124_(property, value);
    }

    public <T extends Comparable<T>> BlockState m_61122_(Property<T> property) {
        java.util.List<T> all = property.getPossibleValues();
        int i = all.indexOf(m_61143_(property));
        return m_61124_(property, all.get((i + 1) % all.size()));
    }

    public <T extends Comparable<T>> BlockState cycle(Property<T> property) {
        return m_61122_(property);
    }

    // ---- block ----
    public Block m_60734_() {
        return owner;
    }

    public Block getBlock() {
        return m_60734_();
    }

    public boolean m_60713_(Block block) {
        return owner == block;
    }

    public boolean is(Block block) {
        return m_60713_(block);
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return owner.standInIsIn(tag);
    }

    public boolean is(TagKey<Block> tag) {
        return m_204336_(tag);
    }

    public boolean m_60795_() {
        return owner.standInProperties().standInIsAir();
    }

    public boolean isAir() {
        return m_60795_();
    }

    public boolean m_247087_() {
        return m_60795_() || owner.standInProperties().standInReplaceable();
    }

    public boolean canBeReplaced() {
        return m_247087_();
    }

    public boolean m_280296_() {
        return !m_60795_() && owner.standInProperties().standInHasCollision();
    }

    public boolean isSolid() {
        return m_280296_();
    }

    public boolean m_60815_() {
        return !m_60795_() && owner.standInProperties().standInCanOcclude();
    }

    public boolean canOcclude() {
        return m_60815_();
    }

    public boolean m_155947_() {
        return owner instanceof net.minecraft.world.level.block.EntityBlock;
    }

    public boolean hasBlockEntity() {
        return m_155947_();
    }

    public int m_60791_() {
        return owner.standInProperties().standInLight(this);
    }

    public int getLightEmission() {
        return m_60791_();
    }

    public RenderShape m_60799_() {
        return owner.m_7514_(this);
    }

    public RenderShape getRenderShape() {
        return m_60799_();
    }

    public SoundType m_60827_() {
        return owner.getSoundType(this);
    }

    public SoundType getSoundType() {
        return m_60827_();
    }

    public FluidState m_60819_() {
        return owner.m_5888_(this);
    }

    public FluidState getFluidState() {
        return m_60819_();
    }

    public MapColor getMapColor(BlockGetter level, BlockPos pos) {
        return owner.standInProperties().standInMapColor();
    }

    public PushReaction getPistonPushReaction() {
        return owner.standInProperties().standInPushReaction();
    }

    public boolean isRandomlyTicking() {
        return owner.m_6724_(this);
    }

    public boolean requiresCorrectToolForDrops() {
        return owner.standInProperties().standInRequiresTool();
    }

    public long m_60726_(BlockPos pos) {
        long h = pos.m_123341_() * 3129871L ^ pos.m_123343_() * 116129781L ^ pos.m_123342_();
        h = h * h * 42317861L + h * 11L;
        return h >> 16;
    }

    public long getSeed(BlockPos pos) {
        return m_60726_(pos);
    }

    // ---- level rules ----
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return owner.standInProperties().standInDestroyTime();
    }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return m_60800_(level, pos);
    }

    /** Fraction of the block broken per tick by the player (its dig speed over hardness). */
    public float m_60625_(Player player, BlockGetter level, BlockPos pos) {
        float hardness = m_60800_(level, pos);
        if (hardness < 0.0F) return 0.0F;
        // Zero hardness returns 1 here, while Minecraft has no such case and divides by zero,
        // giving positive infinity.
        if (hardness == 0.0F) return 1.0F;
        float speed = 1.0F;
        boolean correctTool = !requiresCorrectToolForDrops();
        if (player != null) {
            net.minecraft.world.item.ItemStack tool = player.m_21205_();
            // The stub counts the tool as correct when the held stack's m_41691_ value for this
            // state exceeds 1, not through the player's correct-tool-for-drops check as Minecraft
            // does.
            if (tool != null && !tool.m_41619_() && tool.m_41691_(this) > 1.0F) correctTool = true;
            speed = player.getDigSpeed(this, pos);
        }
        return speed / hardness / (correctTool ? 30.0F : 100.0F);
    }

    public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) {
        return m_60625_(player, level, pos);
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return owner.m_7898_(this, level, pos);
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return m_60710_(level, pos);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return owner.m_5940_(this, level, pos, ctx);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return getShape(level, pos, CollisionContext.empty());
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return owner.m_5939_(this, level, pos, ctx);
    }

    public VoxelShape m_60771_(BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return owner.m_5909_(this, level, pos, ctx);
    }

    public VoxelShape getVisualShape(BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return m_60771_(level, pos, ctx);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return getCollisionShape(level, pos, CollisionContext.empty());
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return m_60812_(level, pos);
    }

    public boolean m_60838_(BlockGetter level, BlockPos pos) {
        VoxelShape s = m_60812_(level, pos);
        // Only the bounds are compared with the unit cube here, so a shape that spans the whole
        // cube but has gaps counts as full, while Minecraft checks that the shape itself fills the
        // cube.
        return !s.m_83281_() && s.bounds().equals(new net.minecraft.world.phys.AABB(0, 0, 0, 1, 1, 1));
    }

    public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
        return m_60838_(level, pos);
    }

    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // The face is ignored, so every face is sturdy exactly when the collision shape is a full
        // block, whereas Minecraft checks support on the given face.
        return m_60838_(level, pos);
    }

    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
        return m_60783_(level, pos, face);
    }

    public Vec3 m_60824_(BlockGetter level, BlockPos pos) {
        // Always the zero vector, while Minecraft shifts blocks that declare an offset by a
        // position-based amount.
        return Vec3.f_82478_;
    }

    public Vec3 getOffset(BlockGetter level, BlockPos pos) {
        return m_60824_(level, pos);
    }

    public BlockState m_60717_(Rotation rotation) {
        return owner.m_6843_(this, rotation);
    }

    public BlockState rotate(Rotation rotation) {
        return m_60717_(rotation);
    }

    public BlockState mirror(Mirror mirror) {
        return owner.m_6943_(this, mirror);
    }

    public BlockState updateShape(Direction dir, BlockState neighbour, net.minecraft.world.level.LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return owner.m_7417_(this, dir, neighbour, level, pos, neighbourPos);
    }

    public void tick(net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
        owner.m_213897_(this, level, pos, random);
    }

    public void m_222972_(net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
        owner.m_213898_(this, level, pos, random);
    }

    public void entityInside(Level level, BlockPos pos, Entity entity) {
        owner.m_7892_(this, level, pos, entity);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                sb.append(e.getKey().m_61708_()).append('=').append(e.getValue());
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
