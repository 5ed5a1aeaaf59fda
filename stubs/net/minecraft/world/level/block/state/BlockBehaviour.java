// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour: members the mod calls, written from its calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** What every block does by default; blocks override these hooks. */
public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;
    protected final boolean hasCollision;
    protected final SoundType soundType;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
        this.soundType = properties.soundType;
    }

    /** Stand-in accessor: the properties this block was made with. */
    public BlockBehaviour.Properties standInProperties() {
        return properties;
    }

    // ---- shapes ----
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83040_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return hasCollision ? state.getShape(level, pos, ctx) : Shapes.empty();
    }

    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return m_5939_(state, level, pos, ctx);
    }

    public boolean m_6104_(BlockState state, BlockState neighbour, Direction side) {
        return false;
    }

    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        // Looks only at canOcclude, giving 15 or 0; Minecraft gives the level's maximum light
        // level for solid-render states, 0 for states that let skylight down and 1 for the rest.
        return state.m_60815_() ? 15 : 0;
    }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        // Minecraft instead lets skylight down when the shape is not a full block and the state
        // holds no fluid, rather than going by canOcclude.
        return !state.m_60815_();
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public FluidState m_5888_(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    public boolean m_6724_(BlockState state) {
        return properties.isRandomlyTicking;
    }

    // ---- placement and updates ----
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return state;
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbourBlock, BlockPos neighbourPos, boolean moving) {
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    // ---- interaction ----
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) {
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** A block event (see Level.blockEvent); true when handled. */
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) {
        return false;
    }

    public net.minecraft.world.MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return null;
    }

    /** The redstone signal this block sends out of pos toward the block on the side of direction (none for most blocks). */
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    public boolean m_7278_(BlockState state) {
        return false;
    }

    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return 0;
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        m_213897_(state, level, pos, random);
    }

    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        if (this instanceof Block block) {
            net.minecraft.world.level.storage.loot.LootTable table = net.minecraft.world.level.storage.loot.LootTable.standInForBlock(block,
                    params.getLevel() != null && params.getLevel().m_7654_() != null ? params.getLevel().m_7654_().getLootData() : null);
            // Rolls without the BLOCK_STATE parameter, which Minecraft adds before creating the
            // BLOCK parameters.
            if (table != null) return table.getRandomItems(params.create(net.minecraft.world.level.storage.loot.parameters.LootContextParamSets.BLOCK));
            // With no table found this drops one of the block's own item unless the state is air;
            // in Minecraft a block without a loot table drops nothing.
            net.minecraft.world.item.Item item = block.m_5456_();
            if (item != null && !state.m_60795_()) drops.add(new ItemStack(item));
        }
        return drops;
    }

    public float m_7325_() {
        return properties.explosionResistance;
    }

    /** A block's properties, built by chained calls. */
    public static class Properties {
        boolean hasCollision = true;
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        boolean requiresCorrectToolForDrops;
        boolean isAir;
        boolean replaceable;
        boolean ignitedByLava;
        boolean forceSolidOn;
        boolean dynamicShape;
        boolean noLootTable;
        MapColor mapColor = MapColor.NONE;
        PushReaction pushReaction = PushReaction.NORMAL;
        BlockBehaviour.OffsetType offsetType = BlockBehaviour.OffsetType.NONE;
        /**
         * Every state counts as a conductor by default here; Minecraft's default counts a state as
         * one only when its collision shape is a full block.
         */
        BlockBehaviour.StatePredicate isRedstoneConductor = (s, l, p) -> true;
        float friction = 0.6F;
        float speedFactor = 1.0F;
        float jumpFactor = 1.0F;

        protected Properties() {
        }

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties of() {
            return m_284310_();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties src = block.properties;
            Properties p = new Properties();
            p.hasCollision = src.hasCollision;
            p.destroyTime = src.destroyTime;
            p.explosionResistance = src.explosionResistance;
            p.soundType = src.soundType;
            p.lightEmission = src.lightEmission;
            p.canOcclude = src.canOcclude;
            p.isRandomlyTicking = src.isRandomlyTicking;
            p.requiresCorrectToolForDrops = src.requiresCorrectToolForDrops;
            p.isAir = src.isAir;
            p.replaceable = src.replaceable;
            p.ignitedByLava = src.ignitedByLava;
            p.forceSolidOn = src.forceSolidOn;
            p.dynamicShape = src.dynamicShape;
            p.mapColor = src.mapColor;
            p.pushReaction = src.pushReaction;
            p.offsetType = src.offsetType;
            p.isRedstoneConductor = src.isRedstoneConductor;
            p.friction = src.friction;
            p.speedFactor = src.speedFactor;
            p.jumpFactor = src.jumpFactor;
            return p;
        }

        public static Properties copy(BlockBehaviour block) {
            return m_60926_(block);
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties noCollission() {
            return m_60910_();
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties noOcclusion() {
            return m_60955_();
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return m_60913_(destroyTime, explosionResistance);
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties strength(float strength) {
            return m_60978_(strength);
        }

        public Properties m_60966_() {
            return m_60913_(0.0F, 0.0F);
        }

        public Properties instabreak() {
            return m_60966_();
        }

        public Properties m_60918_(SoundType sound) {
            this.soundType = sound;
            return this;
        }

        public Properties sound(SoundType sound) {
            return m_60918_(sound);
        }

        public Properties m_60953_(ToIntFunction<BlockState> light) {
            this.lightEmission = light;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> light) {
            return m_60953_(light);
        }

        public Properties m_60977_() {
            this.isRandomlyTicking = true;
            return this;
        }

        public Properties randomTicks() {
            return m_60977_();
        }

        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return m_60999_();
        }

        public Properties m_60924_(BlockBehaviour.StatePredicate predicate) {
            this.isRedstoneConductor = predicate;
            return this;
        }

        public Properties isRedstoneConductor(BlockBehaviour.StatePredicate predicate) {
            return m_60924_(predicate);
        }

        public Properties m_222979_(BlockBehaviour.OffsetType type) {
            this.offsetType = type;
            return this;
        }

        public Properties offsetType(BlockBehaviour.OffsetType type) {
            return m_222979_(type);
        }

        /** Marks the block as replaceable on placement (fire-like blocks). */
        public Properties m_222994_() {
            this.replaceable = true;
            return this;
        }

        public Properties replaceable() {
            return m_222994_();
        }

        /** Marks the block as set alight by lava (wooden blocks). */
        public Properties m_280606_() {
            this.ignitedByLava = true;
            return this;
        }

        public Properties ignitedByLava() {
            return m_280606_();
        }

        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        public Properties mapColor(MapColor color) {
            return m_284180_(color);
        }

        public Properties m_278166_(PushReaction reaction) {
            this.pushReaction = reaction;
            return this;
        }

        public Properties pushReaction(PushReaction reaction) {
            return m_278166_(reaction);
        }

        /** Stand-in: the properties of air (no collision, replaceable). */
        public Properties standInAir() {
            this.isAir = true;
            this.hasCollision = false;
            this.canOcclude = false;
            this.replaceable = true;
            return this;
        }

        // stand-in readers
        public boolean standInIsAir() {
            return isAir;
        }

        public boolean standInReplaceable() {
            return replaceable;
        }

        public boolean standInHasCollision() {
            return hasCollision;
        }

        public boolean standInCanOcclude() {
            return canOcclude;
        }

        public boolean standInRequiresTool() {
            return requiresCorrectToolForDrops;
        }

        public float standInDestroyTime() {
            return destroyTime;
        }

        public int standInLight(BlockState state) {
            return lightEmission.applyAsInt(state);
        }

        public MapColor standInMapColor() {
            return mapColor;
        }

        public PushReaction standInPushReaction() {
            return pushReaction;
        }

        public SoundType standInSound() {
            return soundType;
        }
    }

    /** How a block's model is offset by position. */
    public enum OffsetType {
        NONE,
        XZ,
        XYZ
    }

    /** A test on a state at a position. */
    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }
}
