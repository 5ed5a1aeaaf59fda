/*
 * Draws the frying pan block entity as two item renders. The first is a pan item laid flat and
 * turned to the block's FACING. The second, drawn only when the entity's onItem is non-null and
 * non-empty, is that stack drawn smaller on top. Facing is read from the level's block state at
 * the entity's position; with no level, or a state without FACING, the pan keeps the 45-degree
 * default. Each item is drawn inside its own push/pop pair.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.block.DulquariumFryingPanPlaceBlock;
import net.mcreator.themangonewadventmod.block.entity.DulquariumFryingPanBlockEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class DulquariumFryingPanRenderer
        implements BlockEntityRenderer<DulquariumFryingPanBlockEntity> {

    public DulquariumFryingPanRenderer(BlockEntityRendererProvider.Context ctx) {
    }

    @Override
    public void m_6922_(DulquariumFryingPanBlockEntity be, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer,
                        int packedLight, int packedOverlay) {

        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();

        // 向き（Y軸回転）
        float yRot = 45.0F;

        if (be.m_58904_() != null) {
            BlockState state = be.m_58904_().m_8055_(be.m_58899_());
            if (state.m_61138_(DulquariumFryingPanPlaceBlock.FACING)) {
                Direction facing = state.m_61143_(DulquariumFryingPanPlaceBlock.FACING);

                // Each facing sits 90 degrees from its neighbours: north 45, west 135, south 225,
                // east 315. UP, DOWN or any other value falls back to 45.
                yRot = switch (facing) {
                    case NORTH -> 45.0F;
                    case SOUTH -> 225.0F;
                    case WEST  -> 135.0F;
                    case EAST -> 315.0F;
                    default -> 45.0F;
                };
            }
        }

        // ==========================================================
        // 1) フライパン本体（固定描画）
        // ==========================================================
        ItemStack panStack = new ItemStack(
                TheMangoNewAdventModModItems.DULQUARIUM_FRYINGPAN.get()
        );

        // The pan stack is created fresh each frame from the registered item, so its look carries
        // no data from the block entity.
        poseStack.m_85836_();

        // The pan is offset to x 0.3 while the food sits at x 0.5, both at height 0.1. The offset
        // is applied before the rotations, so it is measured in block space, not in the rotated
        // frame.
        poseStack.m_85837_(0.3, 0.1, 0.5);

        // フライパンを横に寝かせる
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yRot));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90F));

        // A scale of 1 leaves the pan's size unchanged, while the food below is scaled to 0.55.
        poseStack.m_85841_(1f, 1f, 1f);

        // The last argument is the block position packed to a long and cast to int. The food
        // passes that value plus one, so the two draws never get the same value.
        itemRenderer.m_269128_(
                panStack,
                ItemDisplayContext.FIXED,
                packedLight,
                packedOverlay,
                poseStack,
                buffer,
                be.m_58904_(),
                (int) be.m_58899_().m_121878_()
        );

        poseStack.m_85849_();
        // ==========================================================
        // 2) フライパンの上にある食材（右クリック）
        // ==========================================================
        if (be.onItem != null && !be.onItem.m_41619_()) {

            // The food gets only the 90-degree lay-flat turn and not yRot, so it faces the same
            // way whatever the pan's facing.
            poseStack.m_85836_();

            poseStack.m_85837_(0.5, 0.1, 0.5);

            // 食材は表示用にだけ横倒し（GUIっぽく）
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90F));

            // 食材は少し小さめ
            poseStack.m_85841_(0.55f, 0.55f, 0.55f);

            itemRenderer.m_269128_(
                    be.onItem,
                    ItemDisplayContext.FIXED,
                    packedLight,
                    packedOverlay,
                    poseStack,
                    buffer,
                    be.m_58904_(),
                    (int) be.m_58899_().m_121878_() + 1
            );

            // Pops the food's pose; the pan's pose was already popped, so each item's transforms
            // stay separate.
            poseStack.m_85849_();
        }
    }
}
