// Stand-in for net.minecraft.world.level.block.Block: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StandInData;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block type: its properties, its states, and the hooks the level calls. */
public class Block extends BlockBehaviour implements ItemLike {
    private static final List<BlockState> STATE_BY_ID = new ArrayList<>();
    private static final Map<BlockState, Integer> ID_BY_STATE = new HashMap<>();
    /** Items placing each block, filled when a block item is made (stand-in for the item-by-block table). */
    public static final Map<Block, Item> STAND_IN_ITEM_BY_BLOCK = new HashMap<>();

    static {
        // The vanilla blocks are made first, so that state id 0 is air (null: Blocks is being made, air first).
        if (Blocks.f_50016_ != null) Blocks.f_50016_.m_49966_();
    }

    protected final StateDefinition<Block, BlockState> f_49792_;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private BlockState defaultState;
    private String standInName;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.create(this::standInState);
        this.m_49959_(this.f_49792_.m_61090_());
    }

    /** The canonical state of this block with these values. */
    public synchronized BlockState standInState(Map<Property<?>, Comparable<?>> values) {
        BlockState s = states.get(values);
        if (s == null) {
            s = new BlockState(this, values);
            states.put(s.getValues(), s);
            synchronized (STATE_BY_ID) {
                ID_BY_STATE.put(s, STATE_BY_ID.size());
                STATE_BY_ID.add(s);
            }
        }
        return s;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    protected final void registerDefaultState(BlockState state) {
        m_49959_(state);
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public final BlockState defaultBlockState() {
        return m_49966_();
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return f_49792_;
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return m_5573_(context);
    }

    // ---- ids ----
    public static int m_49956_(BlockState state) {
        if (state == null) return 0;
        synchronized (STATE_BY_ID) {
            Integer id = ID_BY_STATE.get(state);
            return id == null ? 0 : id;
        }
    }

    public static int getId(BlockState state) {
        return m_49956_(state);
    }

    public static BlockState m_49803_(int id) {
        synchronized (STATE_BY_ID) {
            if (id >= 0 && id < STATE_BY_ID.size()) return STATE_BY_ID.get(id);
        }
        return Blocks.f_50016_.m_49966_();
    }

    public static BlockState stateById(int id) {
        return m_49803_(id);
    }

    /** A box given in sixteenths of a block. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return m_49796_(x1, y1, z1, x2, y2, z2);
    }

    public static boolean m_152444_(BlockState state, BlockGetter level, BlockPos pos, Direction face, BlockPos neighbourPos) {
        BlockState other = level.m_8055_(neighbourPos);
        // Simplified: the face is drawn unless the block skips it or the neighbour can occlude at
        // all, while the game compares the faces' occlusion shapes.
        if (state.m_60734_().m_6104_(state, other, face)) return false;
        return !other.m_60815_();
    }

    public static boolean shouldRenderFace(BlockState state, BlockGetter level, BlockPos pos, Direction face, BlockPos neighbourPos) {
        return m_152444_(state, level, pos, face, neighbourPos);
    }

    // ---- names ----
    /** Stand-in: a fixed id for a block made outside the registries (the vanilla constants). */
    public Block standInNamed(String id) {
        this.standInName = id;
        // A vanilla block is in the block registry under its id, as in the game.
        net.minecraft.core.MappedRegistry.of(net.minecraft.core.registries.Registries.BLOCK).register(new net.minecraft.resources.ResourceLocation(id), this);
        return this;
    }

    /** This block's id: the registry's name for it, else the stand-in name. */
    public ResourceLocation standInId() {
        try {
            ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(this);
            if (key != null) return key;
        } catch (RuntimeException | LinkageError ignored) {
            // registry not ready
        }
        return standInName == null ? null : new ResourceLocation(standInName);
    }

    private net.minecraft.core.Holder.Reference<Block> holder;

    /** A holder of this block under its id. */
    public synchronized net.minecraft.core.Holder.Reference<Block> m_204297_() {
        // Made on first use, with a placeholder key when the block has no id; the game creates its
        // holder in the block's constructor.
        if (holder == null) {
            ResourceLocation id = standInId();
            net.minecraft.resources.ResourceKey<Block> key = net.minecraft.resources.ResourceKey.m_135785_(
                    net.minecraft.core.registries.Registries.BLOCK, id != null ? id : new ResourceLocation("minecraft", "unregistered"));
            holder = new net.minecraft.core.Holder.Reference<>(null, key);
            holder.bind(this);
        }
        return holder;
    }

    public net.minecraft.core.Holder.Reference<Block> builtInRegistryHolder() {
        return m_204297_();
    }

    public String m_7705_() {
        ResourceLocation id = standInId();
        return id == null ? "block.unknown" : "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public String getDescriptionId() {
        return m_7705_();
    }

    public boolean standInIsIn(TagKey<Block> tag) {
        ResourceLocation id = standInId();
        return id != null && StandInData.tagContains("blocks", tag.location(), id);
    }

    @Override
    public Item m_5456_() {
        // Null when no block item was made; the game gives the air item instead.
        return STAND_IN_ITEM_BY_BLOCK.get(this);
    }

    public Item asItem() {
        return m_5456_();
    }

    public SoundType getSoundType(BlockState state) {
        return properties.standInSound();
    }

    public float defaultDestroyTime() {
        return properties.standInDestroyTime();
    }

    // ---- hooks ----
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float distance) {
    }

    public boolean m_6903_(Explosion explosion) {
        return true;
    }

    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        Item item = m_5456_();
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }

    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        return m_7397_(level, pos, state);
    }

    public boolean isLadder(BlockState state, net.minecraft.world.level.LevelReader level, BlockPos pos, LivingEntity entity) {
        // Always false here; Forge's default counts blocks in the climbable tag.
        return false;
    }

    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Always 0 here; Forge's default asks the fire block's burn odds.
        return 0;
    }

    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Also always 0 here, unlike Forge, which reads the fire block's ignite odds.
        return 0;
    }

    @Override
    public String toString() {
        ResourceLocation id = standInId();
        return "Block{" + (id == null ? getClass().getSimpleName() : id.toString()) + "}";
    }
}
