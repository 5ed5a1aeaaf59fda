/*
 * Renders a RollingBlockEntity as the block it carries. The block either lies sideways facing its
 * target, spinning while it moves, or tumbles toward the target while it moves. The block model is
 * drawn through the block render dispatcher. Stored block-entity NBT is rebuilt into a real
 * BlockEntity, cached per entity UUID, and drawn by the block-entity dispatcher. Before each draw,
 * lid state and animation ticks are pushed into that cached block entity, and reflection forces
 * conduit and dragon-head fields so they animate.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.client.sound.MovingJukeboxSound;
import net.mcreator.themangonewadventmod.entity.RollingBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ConduitBlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;

import org.joml.Quaternionf;

public class RollingBlockRenderer extends EntityRenderer<RollingBlockEntity> {
    private final BlockRenderDispatcher blockRenderer;
    private final BlockEntityRenderDispatcher blockEntityRenderer;
    /**
     * Keyed by entity UUID. An entry is rebuilt when the render state changes, or when the data
     * hash changes for anything other than a chest or shulker box. The whole map is cleared once
     * it grows past 128 entries.
     */
    private final Map<UUID, CachedBlockEntity> blockEntityCache = new HashMap<>();

    public RollingBlockRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = Minecraft.m_91087_().m_91289_();
        this.blockEntityRenderer = Minecraft.m_91087_().m_167982_();
        // Sets the shadow radius to half a block.
        this.f_114477_ = 0.5f;
    }

    @Override
    public void m_7392_(RollingBlockEntity entity, float entityYaw, float partialTicks,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MovingJukeboxSound.ensurePlaying(entity);
        // 15728880 is the full-brightness packed light value, so light-emitting blocks ignore the
        // surrounding light.
        int renderLight = entity.isLightEmittingBlock() ? 15728880 : packedLight;

        poseStack.m_85836_();
        // Lifts the pivot to the block's centre height; the -0.5 on every axis below then moves
        // the block's corner origin so all rotations turn it about its centre.
        poseStack.m_85837_(0.0, 0.5, 0.0);

        // Sideways blocks face the target and spin around their own axis; others tumble toward the target
        if (entity.shouldRenderSideways()) {
            BlockPos targetPos = entity.getTargetPos();
            double dx = targetPos.m_123341_() + 0.5 - entity.m_20185_();
            double dz = targetPos.m_123343_() + 0.5 - entity.m_20189_();
            double length = Math.sqrt(dx * dx + dz * dz);
            // When the entity sits on the target column the direction is undefined, so yaw falls
            // back to 0 instead of using a meaningless atan2 result.
            float yaw = length > 0.001 ? (float) Math.atan2(dz, dx) : 0.0F;

            poseStack.m_252781_(new Quaternionf().rotationY(-yaw));
            // Tips the block 90 degrees about Z so it lies on its side before spinning.
            poseStack.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(90)));

            if (entity.isMoving()) {
                // 25.2 degrees per tick: at tickCount 10 with partialTicks 0.5 the angle is 264.6
                // degrees, and a full turn takes about 14.3 ticks.
                float rollAngle = (entity.f_19797_ + partialTicks) * 25.2f;
                poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(rollAngle)));
            }
        } else if (entity.isMoving()) {
            BlockPos targetPos = entity.getTargetPos();
            double dx = targetPos.m_123341_() + 0.5 - entity.m_20185_();
            double dz = targetPos.m_123343_() + 0.5 - entity.m_20189_();
            double length = Math.sqrt(dx * dx + dz * dz);

            if (length > 0.001) {
                // The axis (dz, -dx), normalised, is horizontal and perpendicular to the travel
                // direction. For a target due east (dx=1, dz=0) the axis is (0, 0, -1), and a
                // positive angle tips the block's top toward +X, so it tumbles forward.
                float axisX = (float) (dz / length);
                float axisZ = (float) (-dx / length);
                float angle = (entity.f_19797_ + partialTicks) * 25.2f;

                Quaternionf rotation = new Quaternionf().rotationAxis((float) Math.toRadians(angle), axisX, 0, axisZ);
                poseStack.m_252781_(rotation);
            }
        }

        poseStack.m_85837_(-0.5, -0.5, -0.5);

        BlockState renderState = normalizeRenderState(entity.getRenderBlockState());

        // Blocks with this render shape have no baked model to draw, so only the block-entity pass
        // below shows them.
        if (renderState.m_60799_() != RenderShape.ENTITYBLOCK_ANIMATED) {
            this.blockRenderer.m_110912_(renderState, poseStack, buffer, renderLight,
                    OverlayTexture.f_118083_);
        }
        renderStoredBlockEntity(entity, renderState, partialTicks, poseStack, buffer);

        // The pose is popped before super, so anything the base renderer draws is not rotated with
        // the block.
        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, renderLight);
    }

    /**
     * A chest half of a double chest is rendered as a single chest, so the carried block shows as
     * one whole chest rather than half of one.
     */
    private BlockState normalizeRenderState(BlockState state) {
        if (state.m_60734_() instanceof ChestBlock && state.m_61138_(ChestBlock.f_51479_)) {
            return state.m_61124_(ChestBlock.f_51479_, ChestType.SINGLE);
        }
        return state;
    }

    private void renderStoredBlockEntity(RollingBlockEntity entity, BlockState renderState, float partialTicks,
            PoseStack poseStack, MultiBufferSource buffer) {
        CompoundTag storedData = entity.getBlockEntityData();
        // Empty NBT means no block entity was stored, so only the block model is drawn.
        if (storedData.m_128456_()) {
            return;
        }

        CachedBlockEntity cached = getOrCreateBlockEntity(entity, renderState, storedData);
        if (cached == null || cached.blockEntity == null) {
            return;
        }

        BlockEntity blockEntity = cached.blockEntity;
        if (blockEntity instanceof ChestBlockEntity chest) {
            // Passes 1 when the entity says the lid is open and 0 otherwise, so the lid animation
            // moves toward that state.
            chest.m_7531_(1, entity.isChestLidOpen() ? 1 : 0);

            // Render runs several times per tick, so the lid tick is limited to once per entity
            // tick. lastAnimationTick starts at Integer.MIN_VALUE, so the first frame always
            // ticks.
            if (cached.lastAnimationTick != entity.f_19797_) {
                ChestBlockEntity.m_155343_(entity.m_9236_(), chest.m_58899_(), chest.m_58900_(), chest);
                cached.lastAnimationTick = entity.f_19797_;
            }
        }

        if (blockEntity instanceof ShulkerBoxBlockEntity shulkerBox) {
            shulkerBox.m_7531_(1, entity.isShulkerLidOpen() ? 1 : 0);

            if (cached.lastAnimationTick != entity.f_19797_) {
                ShulkerBoxBlockEntity.m_155672_(entity.m_9236_(), shulkerBox.m_58899_(), shulkerBox.m_58900_(),
                        shulkerBox);
                cached.lastAnimationTick = entity.f_19797_;
            }
        }

        if (blockEntity instanceof ConduitBlockEntity conduit) {
            forceConduitActive(conduit, entity.f_19797_, partialTicks);
        }

        // Skull animation is forced only when the entity is flagged as a dragon-head carrier and
        // the state is one of the two blocks checked here.
        if (blockEntity instanceof SkullBlockEntity skull && entity.isDragonHeadCarrier()
                && (renderState.m_60713_(Blocks.f_50320_) || renderState.m_60713_(Blocks.f_50321_))) {
            forceDragonHeadAnimation(skull, entity.f_19797_, entity.isMoving());
        }
        try {
            // A runtime exception from the block-entity renderer is swallowed, so the rest of the
            // entity render still finishes.
            this.blockEntityRenderer.m_112267_(blockEntity, partialTicks, poseStack, buffer);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Selects fields by type rather than name: every non-static boolean field is set to moving and
     * every int field to the entity's tick count. Fields that cannot be made accessible, or whose
     * write fails, are skipped.
     */
    private void forceDragonHeadAnimation(SkullBlockEntity skull, int tickCount, boolean moving) {
        for (Field field : SkullBlockEntity.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }

            try {
                if (!field.trySetAccessible()) {
                    continue;
                }

                if (field.getType() == boolean.class) {
                    field.setBoolean(skull, moving);
                } else if (field.getType() == int.class) {
                    field.setInt(skull, tickCount);
                }
            } catch (IllegalAccessException | RuntimeException ignored) {
            }
        }
    }

    /**
     * Sets every non-static boolean field to true, every float field to -(tick + partial) × 0.0375
     * (tick 100, partial 0 gives -3.75), and every int field to the tick count. Inaccessible
     * fields and failed writes are skipped.
     */
    private void forceConduitActive(ConduitBlockEntity conduit, int tickCount, float partialTicks) {
        for (Field field : ConduitBlockEntity.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                if (!field.trySetAccessible()) {
                    continue;
                }
                if (field.getType() == boolean.class) {
                    field.setBoolean(conduit, true);
                } else if (field.getType() == float.class) {
                    field.setFloat(conduit, -(tickCount + partialTicks) * 0.0375F);
                } else if (field.getType() == int.class) {
                    field.setInt(conduit, tickCount);
                }
            } catch (IllegalAccessException | RuntimeException ignored) {
            }
        }
    }

    /**
     * Reuses the cached entry only when the render state matches and, for anything other than
     * chests and shulker boxes, the NBT hash also matches. Ignoring data changes for those
     * containers keeps the same object, and with it the lid progress it holds.
     */
    private CachedBlockEntity getOrCreateBlockEntity(RollingBlockEntity entity, BlockState renderState,
            CompoundTag storedData) {
        UUID uuid = entity.m_20148_();
        int dataHash = storedData.hashCode();
        CachedBlockEntity cached = blockEntityCache.get(uuid);
        boolean animatedContainer = renderState.m_60734_() instanceof ChestBlock
                || renderState.m_60734_() instanceof ShulkerBoxBlock;
        if (cached != null && cached.state.equals(renderState) && (animatedContainer || cached.dataHash == dataHash)) {
            return cached;
        }

        // The check runs before the put, so the map can hold up to 129 entries before a clear
        // drops it back to just the new one.
        if (blockEntityCache.size() > 128) {
            blockEntityCache.clear();
        }

        BlockPos renderPos = entity.m_20183_();
        // Works on a copy so the entity's stored tag is not changed, and writes the entity's block
        // position into it as the block entity's position.
        CompoundTag renderData = storedData.m_6426_();
        renderData.m_128405_("x", renderPos.m_123341_());
        renderData.m_128405_("y", renderPos.m_123342_());
        renderData.m_128405_("z", renderPos.m_123343_());
        BlockEntity blockEntity = BlockEntity.m_155241_(renderPos, renderState, renderData);
        // Nothing is cached on a null result, so creation is tried again on the next frame.
        if (blockEntity == null) {
            return null;
        }

        // Gives the block entity the entity's level for the tick and render calls above that use
        // it.
        blockEntity.m_142339_(entity.m_9236_());
        CachedBlockEntity created = new CachedBlockEntity(blockEntity, renderState, dataHash);
        blockEntityCache.put(uuid, created);
        return created;
    }

    @Override
    public ResourceLocation m_5478_(RollingBlockEntity entity) {
        // The block model is drawn from the block atlas, so that atlas is reported as the texture.
        return TextureAtlas.f_118259_;
    }

    private static class CachedBlockEntity {
        private final BlockEntity blockEntity;
        private final BlockState state;
        private final int dataHash;
        /**
         * Starts at Integer.MIN_VALUE so it never equals a real tick count on the first render.
         */
        private int lastAnimationTick = Integer.MIN_VALUE;

        private CachedBlockEntity(BlockEntity blockEntity, BlockState state, int dataHash) {
            this.blockEntity = blockEntity;
            this.state = state;
            this.dataHash = dataHash;
        }
    }

}
