/*
 * Each frame, at the stage after block entities, scans a cube of positions around the camera for
 * COPPER_LIGHTER blocks whose POWERED value is true. Over each it draws five double-sided quads:
 * the top with the top sprite and the four sides with the side sprite, with no bottom quad. All
 * quads go into one consumer for the render type from RenderType.m_110460_ on the block atlas, and
 * that batch is flushed only when at least one lighter was drawn. The pose stack is pushed and
 * popped per block and translated by block position minus camera position.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.block.CopperLighterBlock;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders emissive (always full-bright) top/side textures on powered copper lighters.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class CopperLighterEmissiveRenderer {

    /**
     * Both sprites resolve through the atlas at InventoryMenu.f_39692_, the same atlas the render
     * type below draws from.
     */
    private static final ResourceLocation SIDE_EMISSIVE = new ResourceLocation(
            "the_mango_new_advent_mod",
            "block/copper_lighter_block_side_ignite_e"
    );

    private static final ResourceLocation TOP_EMISSIVE = new ResourceLocation(
            "the_mango_new_advent_mod",
            "block/copper_lighter_block_top_ignite_e"
    );

    // =========================================================================
    // Sprite lookup
    // =========================================================================

    private static TextureAtlasSprite getSprite(ResourceLocation loc) {
        // Looks the location up in the atlas function; called twice per frame, not once per block.
        return Minecraft.m_91087_()
                .m_91258_(InventoryMenu.f_39692_)
                .apply(loc);
    }

    // =========================================================================
    // Quad building
    // =========================================================================

    private static void vertex(
            Matrix4f pose, Matrix3f normal,
            VertexConsumer c,
            float x, float y, float z,
            float u, float v
    ) {
        // Every vertex gets opaque white, so the sprite's colours show unchanged, and the same
        // normal (0, 1, 0) is used on the side faces as well as the top.
        c.m_252986_(pose, x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_7122_(0, 10)
                // FULL_BRIGHT force: sky=15, block=15 — face always renders glowing
                // regardless of ambient darkness. This is what makes it truly emissive.
                .m_85969_(0xF000F0)
                .m_252939_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    // Renders the quad with the given 4 corners in winding order, front and back.
    private static void renderFace(
            Matrix4f pose, Matrix3f normal, VertexConsumer c, TextureAtlasSprite s,
            float x1, float y1, float z1,
            float x2, float y2, float z2,
            float x3, float y3, float z3,
            float x4, float y4, float z4
    ) {
        // Corners take the sprite's UV bounds in a fixed order, with corners 1 and 3 at opposite
        // texture corners, so the whole sprite covers the quad.
        vertex(pose, normal, c, x1, y1, z1, s.m_118409_(), s.m_118412_());
        vertex(pose, normal, c, x2, y2, z2, s.m_118410_(), s.m_118412_());
        vertex(pose, normal, c, x3, y3, z3, s.m_118410_(), s.m_118411_());
        vertex(pose, normal, c, x4, y4, z4, s.m_118409_(), s.m_118411_());
        // Back-face: render same quad reversed so it's visible from both sides
        vertex(pose, normal, c, x4, y4, z4, s.m_118409_(), s.m_118411_());
        vertex(pose, normal, c, x3, y3, z3, s.m_118410_(), s.m_118411_());
        vertex(pose, normal, c, x2, y2, z2, s.m_118410_(), s.m_118412_());
        vertex(pose, normal, c, x1, y1, z1, s.m_118409_(), s.m_118412_());
    }

    // =========================================================================
    // Main render handler
    // =========================================================================

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires once per stage, so without this check the quads would be drawn several
        // times per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) return;

        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;

        if (level == null) return;

        Vec3 camPos = mc.f_91063_.m_109153_().m_90583_();
        BlockPos camBlock = BlockPos.m_274446_(camPos);

        // The radius is the m_231984_ option value times 16, capped at 32. The cube spans at most
        // 65 positions per axis, which is 274,625 block lookups per frame; at a value of 1 it is
        // 33³ = 35,937.
        int range = Math.min(mc.f_91066_.m_231984_().m_231551_() * 16, 32);

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource =
                mc.m_91269_().m_110104_();

        // One buffer for the block atlas; the side and top sprites both live in it.
        VertexConsumer atlasConsumer = bufferSource.m_6299_(
                RenderType.m_110460_(InventoryMenu.f_39692_, true)
        );

        TextureAtlasSprite sideSprite = getSprite(SIDE_EMISSIVE);
        TextureAtlasSprite topSprite = getSprite(TOP_EMISSIVE);

        boolean found = false;

        // Both corners are inclusive offsets from the camera's block, so the loop covers a cube
        // centred on it.
        for (BlockPos pos : BlockPos.m_121940_(
                camBlock.m_7918_(-range, -range, -range),
                camBlock.m_7918_(range, range, range)
        )) {

                BlockState state = level.m_8055_(pos);

                // Cheap state checks run first; a block that is not a copper lighter, or is
                // unpowered, is skipped before any pose work.
                if (!state.m_60713_(TheMangoNewAdventModModBlocks.COPPER_LIGHTER.get())) {
                    continue;
                }

                if (!state.m_61143_(CopperLighterBlock.POWERED)) {
                    continue;
                }

                // This push is matched by the pop after the five faces. The translation moves the
                // unit cube to the block's position relative to the camera, which is why camPos is
                // subtracted.
                poseStack.m_85836_();
                poseStack.m_85837_(
                        pos.m_123341_() - camPos.f_82479_,
                        pos.m_123342_() - camPos.f_82480_,
                        pos.m_123343_() - camPos.f_82481_
                );

                // Matrices are read after the translation so this block's vertices pick it up.
                Matrix4f pose = poseStack.m_85850_().m_252922_();
                Matrix3f normalMat = poseStack.m_85850_().m_252943_();

                // Coordinate conventions (local, before pose translation):
                //   x: 0=west  1=east
                //   y: 0=bottom 1=top
                //   z: 0=north  1=south
                float e = 0.001F;                                  // small outward offset past the block faces

                // ── Top face ──  y ≈ 1
                renderFace(pose, normalMat, atlasConsumer, topSprite,
                        0.0f-e, 1.0f+e, 0.0f-e,   // NW-top
                        1.0f+e, 1.0f+e, 0.0f-e,   // NE-top
                        1.0f+e, 1.0f+e, 1.0f+e,   // SE-top
                        0.0f-e, 1.0f+e, 1.0f+e);  // SW-top

                // ── North face (-Z) ──  z ≈ 0
                renderFace(pose, normalMat, atlasConsumer, sideSprite,
                        1.0f+e, 0.0f-e, 0.0f-e,   // BL
                        0.0f-e, 0.0f-e, 0.0f-e,   // BR
                        0.0f-e, 1.0f+e, 0.0f-e,   // TR
                        1.0f+e, 1.0f+e, 0.0f-e);  // TL

                // ── South face (+Z) ──  z ≈ 1
                renderFace(pose, normalMat, atlasConsumer, sideSprite,
                        0.0f-e, 0.0f-e, 1.0f+e,   // BL
                        1.0f+e, 0.0f-e, 1.0f+e,   // BR
                        1.0f+e, 1.0f+e, 1.0f+e,   // TR
                        0.0f-e, 1.0f+e, 1.0f+e);  // TL

                // ── East face (+X) ──  x ≈ 1
                renderFace(pose, normalMat, atlasConsumer, sideSprite,
                        1.0f+e, 0.0f-e, 1.0f+e,   // BL (SE)
                        1.0f+e, 0.0f-e, 0.0f-e,   // BR (NE)
                        1.0f+e, 1.0f+e, 0.0f-e,   // TR (NE)
                        1.0f+e, 1.0f+e, 1.0f+e);  // TL (SE)

                // ── West face (-X) ──  x ≈ 0
                renderFace(pose, normalMat, atlasConsumer, sideSprite,
                        0.0f-e, 0.0f-e, 0.0f-e,   // BL (NW)
                        0.0f-e, 0.0f-e, 1.0f+e,   // BR (SW)
                        0.0f-e, 1.0f+e,  1.0f+e,  // TR (SW)
                        0.0f-e, 1.0f+e, 0.0f-e);  // TL (NW)

                // Restores the pose for the next block; without it the translations would
                // accumulate across blocks.
                poseStack.m_85849_();

                found = true;
            }

        // Flush the atlas consumer
        if (found) {
            // Draws the batched quads now; passing the same m_110460_ arguments as above selects
            // the same buffer.
            bufferSource.m_109912_(RenderType.m_110460_(InventoryMenu.f_39692_, true));
        }
    }
}
