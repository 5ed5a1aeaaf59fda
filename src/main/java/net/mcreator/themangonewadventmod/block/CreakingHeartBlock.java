/*
 * Implements a block whose STAGE property sets its light level, 11 when AWAKE and 0 otherwise, and
 * whose block entity holds a linked Creaking. On the server the ticker passes each tick to
 * CreakingHeartBlockEntity.serverTick, and the client gets no ticker. Hits, steps, falls and
 * breaks each look up a sound by name under the mod's namespace and play it before the base
 * behaviour runs. When the block is replaced by a different block, the entity is told to kill its
 * linked Creaking before the base removal clears that entity.
 */
package net.mcreator.themangonewadventmod.block;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.block.entity.CreakingHeartBlockEntity;
import net.mcreator.themangonewadventmod.block.state.CreakingHeartStage;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlockEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.HitResult;

public class CreakingHeartBlock extends BaseEntityBlock {
    public static final EnumProperty<CreakingHeartStage> STAGE = EnumProperty.m_61587_("stage", CreakingHeartStage.class);

    public CreakingHeartBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_56736_)
                .m_60913_(1.0f, 10.0f)
                .m_60953_(state -> state.m_61143_(STAGE) == CreakingHeartStage.AWAKE ? 11 : 0));

        // New blocks start UPROOTED and so give no light until something else moves the stage to
        // AWAKE.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(STAGE, CreakingHeartStage.UPROOTED));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(STAGE);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction side) {
        // Returns true next to another block of this type whatever its stage, so faces shared
        // between two hearts are skipped; any other neighbour uses the base rule.
        return adjacentBlockState.m_60734_() == this || super.m_6104_(state, adjacentBlockState, side);
    }

    @Override
    public int m_7753_(BlockState state, net.minecraft.world.level.BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, net.minecraft.world.level.BlockGetter world, BlockPos pos, Player player) {
        return new ItemStack(TheMangoNewAdventModModBlocks.CREAKING_HEART.get());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CreakingHeartBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Client levels get no ticker; server ticking only for the CREAKING_HEART entity type.
        return level.f_46443_ ? null
                : m_152132_(type,
                TheMangoNewAdventModModBlockEntities.CREAKING_HEART.get(),
                (level1, pos, blockState, blockEntity) -> CreakingHeartBlockEntity.serverTick(level1, pos, blockState, blockEntity)
        );
    }

    /**
     * The name is resolved on every call, and an unregistered name, e.g. a misspelt
     * "creaking_heart_hit", simply plays nothing. Passing null as the player leaves no listener
     * excluded from hearing the sound.
     */
    public static void playCreakingHeartSound(Level level, BlockPos pos, String soundName, float volume, float pitch) {
        // Lookup sound event dynamically from registry using mod id and sound name
        net.minecraft.sounds.SoundEvent sound = net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(
                new ResourceLocation("the_mango_new_advent_mod", soundName)
        );
        if (sound == null) {
            return;
        }
        level.m_5594_(
                null,
                pos,
                sound,
                SoundSource.NEUTRAL,
                volume,
                pitch
        );
    }

    @Override
    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) {
        // The sound plays before the base handler on whichever side this is called, because no
        // side check is made.
        playCreakingHeartSound(level,pos,"creaking_heart_hit",1.0f,1.0f);

        super.m_6256_(state, level, pos, player);
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Volume and pitch stay at 1.0 whatever the entity is, and the fall handler below likewise
        // ignores fallDistance when playing its sound.
        playCreakingHeartSound(level,pos,"creaking_heart_step",1.0f,1.0f);

        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        playCreakingHeartSound(level,pos,"creaking_heart_fall",1.0f,1.0f);

        super.m_142072_(level, state, pos, entity, fallDistance);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Only the sound is added here; killing the linked Creaking happens in the removal method
        // below, so it also happens when the block is removed by other means.
        playCreakingHeartSound(level,pos,"creaking_heart_break",1.0f,1.0f);

        super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Comparing blocks rather than states means stage changes keep the linked Creaking alive,
        // and only replacing the heart with a different block kills it.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof CreakingHeartBlockEntity heart) {
                heart.killLinkedCreaking(); // kill the linked Creaking entity
            }
        }
        // The kill has to come first, because the base removal is what clears the block entity,
        // and after that the lookup above would find nothing.
        super.m_6810_(state, level, pos, newState, isMoving);
    }

}
