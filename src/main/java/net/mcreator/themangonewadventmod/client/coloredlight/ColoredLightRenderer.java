/*
 * Tints block models near colored lights by re-rendering each affected block's model into a cached
 * per-section vertex buffer, then drawing those buffers as a blended overlay. Each frame,
 * renderLevel discards the cache when the level or the tracker epoch changes. It then drops meshes
 * for sections whose column m_7232_ no longer reports, rebuilds a bounded number of dirty sections
 * polled from ColoredLightTracker, and draws every cached mesh. A rebuild gathers the lights that
 * can reach the section and walks its 16×16×16 blocks. Each qualifying model goes through
 * SmoothColoredVertexConsumer, which replaces vertex colors with a falloff-weighted mix of light
 * colors.
 */
package net.mcreator.themangonewadventmod.client.coloredlight;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;
import org.slf4j.Logger;

/**
 * Smooth model-tinted colored block lighting.
 *
 * For every block near an active colored light, the block's original model is re-rendered into a
 * per-section overlay mesh, with each vertex colored by the accumulated contribution of the nearby
 * lights. The actual shape still comes from the block's model, so stairs, trapdoors, plants,
 * torches, etc. remain recognizable.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ColoredLightRenderer {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Per-frame rebuild budget: up to four urgent sections, then up to two ordinary ones, so at
     * most six section meshes are rebuilt in one frame.
     */
    private static final int MAX_URGENT_REBUILDS_PER_FRAME = 4;
    private static final int MAX_NORMAL_REBUILDS_PER_FRAME = 2;

    /**
     * Threshold below which a single light's contribution is skipped, and at or below which a
     * vertex's strongest accumulated channel counts as unlit, giving zero color and alpha.
     */
    private static final float MIN_VISIBLE = 0.004F;

    private static final RenderType LIGHT_RENDER_TYPE = RenderType.m_110466_();
    /**
     * Cached meshes keyed by the packed section key; the map owns each VertexBuffer, and every
     * path that removes or replaces an entry closes the old buffer.
     */
    private static final Map<Long, SectionMesh> SECTION_MESHES = new HashMap<>();
    /**
     * One builder is shared by every rebuild, so each rebuild must end its batch before the next
     * begins; buildSection ends it on every exit path after beginning.
     */
    private static final BufferBuilder SECTION_BUILDER = new BufferBuilder(1 << 20);
    /**
     * Level and tracker epoch the cached meshes were built for; null with Long.MIN_VALUE marks an
     * empty cache, so the first frame in a level always records the pair.
     */
    private static Level builtLevel;
    private static long builtLevelEpoch = Long.MIN_VALUE;

    private ColoredLightRenderer() {
    }

    @SubscribeEvent
    public static void renderLevel(RenderLevelStageEvent event) {
        // Only the after-cutout stage is handled; every other stage event returns at once.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // With no client level, every mesh is closed and the cache is reset.
        if (mc.f_91073_ == null) {
            clearAll();
            return;
        }

        Level level = mc.f_91073_;
        long epoch = ColoredLightTracker.getLevelEpoch();
        // A different level object or a changed tracker epoch invalidates every cached mesh; the
        // new pair is recorded after clearing because clearAll resets both fields.
        if (builtLevel != level || builtLevelEpoch != epoch) {
            clearAll();
            builtLevel = level;
            builtLevelEpoch = epoch;
        }

        // Pruning and rebuilding run before the empty check, so a frame whose last mesh was just
        // released draws nothing.
        removeUnloadedSectionMeshes(level);
        rebuildQueuedSections(mc, level);
        if (SECTION_MESHES.isEmpty()) {
            return;
        }

        Camera camera = event.getCamera();
        Vec3 cameraPos = camera.m_90583_();
        PoseStack poses = event.getPoseStack();

        // Depth is tested but not written, and the negative polygon offset pulls the overlay
        // toward the camera so it passes LEQUAL against the block faces it coincides with instead
        // of z-fighting.
        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.depthMask(false);
        RenderSystem.enableCull();
        RenderSystem.enablePolygonOffset();
        RenderSystem.polygonOffset(-1.0F, -10.0F);
        LIGHT_RENDER_TYPE.m_110185_();
        RenderSystem.setShader(GameRenderer::m_172649_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
        );

        Matrix4f projection = RenderSystem.getProjectionMatrix();
        // The finally block restores depth mask, blend function, polygon offset and the render
        // type state even if a draw throws, so later rendering does not inherit this overlay's
        // settings.
        try {
            for (Map.Entry<Long, SectionMesh> entry : SECTION_MESHES.entrySet()) {
                SectionMesh mesh = entry.getValue();
                if (mesh.buffer == null) {
                    continue;
                }

                long key = entry.getKey();
                // Meshes hold section-local positions, so each is translated by its section origin
                // minus the camera position; a section origin at x 32 with the camera at x 40.5
                // gives a translation of -8.5.
                int originX = SectionPos.m_123223_(SectionPos.m_123213_(key));
                int originY = SectionPos.m_123223_(SectionPos.m_123225_(key));
                int originZ = SectionPos.m_123223_(SectionPos.m_123230_(key));

                // Each push is matched by the pop after the draw, so translations do not pile up
                // across sections.
                poses.m_85836_();
                poses.m_85837_(originX - cameraPos.f_82479_, originY - cameraPos.f_82480_, originZ - cameraPos.f_82481_);

                mesh.buffer.m_85921_();
                mesh.buffer.m_253207_(poses.m_85850_().m_252922_(), projection, RenderSystem.getShader());
                poses.m_85849_();
            }
        } finally {
            VertexBuffer.m_85931_();
            LIGHT_RENDER_TYPE.m_110188_();
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.defaultBlendFunc();
            RenderSystem.polygonOffset(0.0F, 0.0F);
            RenderSystem.disablePolygonOffset();
            RenderSystem.depthMask(true);
            RenderSystem.depthFunc(GL11.GL_LEQUAL);
        }
    }

    private static void rebuildQueuedSections(Minecraft mc, Level level) {
        // Urgent keys are drained first; a null poll means that queue is empty and ends the loop
        // early.
        for (int i = 0; i < MAX_URGENT_REBUILDS_PER_FRAME; i++) {
            Long key = ColoredLightTracker.pollUrgentDirtySection();
            if (key == null) {
                break;
            }
            rebuildOneSection(mc, level, key);
        }

        for (int i = 0; i < MAX_NORMAL_REBUILDS_PER_FRAME; i++) {
            Long key = ColoredLightTracker.pollDirtySection();
            if (key == null) {
                break;
            }
            rebuildOneSection(mc, level, key);
        }
    }

    private static void rebuildOneSection(Minecraft mc, Level level, long sectionKey) {
        int sectionX = SectionPos.m_123213_(sectionKey);
        int sectionY = SectionPos.m_123225_(sectionKey);
        int sectionZ = SectionPos.m_123230_(sectionKey);

        // If m_7232_ is false for the section's x and z, the cached mesh is dropped without
        // building; the section's y plays no part in this check.
        if (!level.m_7232_(sectionX, sectionZ)) {
            replaceMesh(sectionKey, null);
            return;
        }

        // On failure the error is logged and any previous mesh stays in place, because replaceMesh
        // is not reached.
        try {
            SectionMesh replacement = buildSection(mc, level, sectionKey, sectionX, sectionY, sectionZ);
            replaceMesh(sectionKey, replacement);
        } catch (Throwable throwable) {
            LOGGER.error("Failed to rebuild colored-light section [{}, {}, {}]", sectionX, sectionY, sectionZ, throwable);
        }
    }

    private static SectionMesh buildSection(Minecraft mc, Level level, long sectionKey, int sectionX, int sectionY, int sectionZ) {
        int originX = SectionPos.m_123223_(sectionX);
        int originY = SectionPos.m_123223_(sectionY);
        int originZ = SectionPos.m_123223_(sectionZ);

        List<ColoredLightTracker.LightInstance> candidates = collectCandidateLights(originX, originY, originZ);
        // No light can reach this section, and the null result makes replaceMesh remove any old
        // mesh.
        if (candidates.isEmpty()) {
            return null;
        }

        BufferBuilder builder = SECTION_BUILDER;
        // Begins a quad batch on the shared builder in format f_85811_; every return or throw
        // below must end it.
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85811_);

        PoseStack poses = new PoseStack();
        BlockRenderDispatcher dispatcher = mc.m_91289_();
        // A single random source serves the whole section and is reseeded per block below.
        RandomSource random = RandomSource.m_216327_();

        boolean wrote = false;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        try {
            for (int localY = 0; localY < 16; localY++) {
                int worldY = originY + localY;
                // Layers outside [m_141937_, m_151558_) are skipped, so a section straddling the
                // height limits still builds its in-range layers.
                if (worldY < level.m_141937_() || worldY >= level.m_151558_()) {
                    continue;
                }

                for (int localZ = 0; localZ < 16; localZ++) {
                    for (int localX = 0; localX < 16; localX++) {
                        int worldX = originX + localX;
                        int worldZ = originZ + localZ;
                        pos.m_122178_(worldX, worldY, worldZ);
                        BlockState state = level.m_8055_(pos);
                        // Skips states where m_60795_ is true and any whose render shape is not
                        // MODEL, because only baked models are re-rendered.
                        if (state.m_60795_() || state.m_60799_() != RenderShape.MODEL) {
                            continue;
                        }

                        // Only tint blocks whose center lies within reach of a candidate light.
                        if (!isBlockAffected(worldX + 0.5D, worldY + 0.5D, worldZ + 0.5D, candidates)) {
                            continue;
                        }

                        // The same per-position seed is set on the random and passed to the render
                        // call, so repeated rebuilds of a block use the same random sequence.
                        long seed = state.m_60726_(pos);
                        random.m_188584_(seed);

                        BakedModel model = dispatcher.m_110910_(state);
                        poses.m_85836_();
                        // The model is placed at its section-local offset, which is why the
                        // consumer adds the section origin back to get world positions.
                        poses.m_252880_(localX, localY, localZ);
                        // A fresh consumer per block wraps the shared builder and carries only
                        // per-vertex color state.
                        VertexConsumer tinted = new SmoothColoredVertexConsumer(builder, originX, originY, originZ, candidates);
                        dispatcher.m_110937_().m_234379_(level, model, state, pos, poses, tinted, true, random, seed, OverlayTexture.f_118083_);
                        poses.m_85849_();
                        wrote = true;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Finish the batch so the shared builder can begin the next section.
            builder.m_231175_().m_231200_();
            throw throwable;
        }

        // When no block qualified, the begun batch is ended and discarded, and null removes the
        // section's mesh.
        if (!wrote) {
            builder.m_231175_().m_231200_();
            return null;
        }

        // The finished batch is uploaded into a new static VertexBuffer, which is bound only for
        // the upload and unbound again.
        BufferBuilder.RenderedBuffer rendered = builder.m_231175_();
        VertexBuffer vertexBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
        vertexBuffer.m_85921_();
        vertexBuffer.m_231221_(rendered);
        VertexBuffer.m_85931_();
        return new SectionMesh(vertexBuffer);
    }

    private static List<ColoredLightTracker.LightInstance> collectCandidateLights(int originX, int originY, int originZ) {
        // The section spans the box [origin, origin + 16] on each axis.
        double minX = originX;
        double minY = originY;
        double minZ = originZ;
        double maxX = originX + 16.0D;
        double maxY = originY + 16.0D;
        double maxZ = originZ + 16.0D;

        List<ColoredLightTracker.LightInstance> result = new ArrayList<>();
        for (ColoredLightTracker.LightInstance light : ColoredLightTracker.getActiveLights()) {
            BlockPos source = light.position();
            // Per-axis distance from the light's block center to that box; a light at block x 20
            // against a box 0..16 gives dx 4.5, and a center inside the range gives 0.
            double dx = distanceToRange(source.m_123341_() + 0.5D, minX, maxX);
            double dy = distanceToRange(source.m_123342_() + 0.5D, minY, maxY);
            double dz = distanceToRange(source.m_123343_() + 0.5D, minZ, maxZ);
            // Reach is the radius plus one block of margin, compared squared to avoid a square
            // root; with dx 4.5, dy 0.5 and dz 0 the squared distance 20.5 is inside a radius-4
            // light's 25.
            double radius = light.definition().radius() + 1.0D;
            if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                result.add(light);
            }
        }
        return result;
    }

    /**
     * Returns how far value lies outside [min, max], or zero when it lies within.
     */
    private static double distanceToRange(double value, double min, double max) {
        if (value < min) {
            return min - value;
        }
        if (value > max) {
            return value - max;
        }
        return 0.0D;
    }

    /**
     * Uses the same radius-plus-one reach as the candidate test, measured from the block center;
     * returns true at the first light in reach, and false for an empty list.
     */
    private static boolean isBlockAffected(double x, double y, double z, List<ColoredLightTracker.LightInstance> lights) {
        for (ColoredLightTracker.LightInstance light : lights) {
            double dx = x - (light.position().m_123341_() + 0.5D);
            double dy = y - (light.position().m_123342_() + 0.5D);
            double dz = z - (light.position().m_123343_() + 0.5D);
            double radius = light.definition().radius() + 1.0D;
            if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null replacement removes the entry; otherwise the replacement is stored. The displaced
     * buffer is closed unless it is the very object just stored.
     */
    private static void replaceMesh(long sectionKey, SectionMesh replacement) {
        SectionMesh previous;
        if (replacement == null) {
            previous = SECTION_MESHES.remove(sectionKey);
        } else {
            previous = SECTION_MESHES.put(sectionKey, replacement);
        }

        if (previous != null && previous != replacement && previous.buffer != null) {
            previous.buffer.close();
        }
    }

    /**
     * Iterator.remove lets entries drop while the map is walked, and each dropped mesh has its
     * buffer closed first.
     */
    private static void removeUnloadedSectionMeshes(Level level) {
        Iterator<Map.Entry<Long, SectionMesh>> iterator = SECTION_MESHES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, SectionMesh> entry = iterator.next();
            long key = entry.getKey();
            // Only the section's x and z reach m_7232_, so every vertical section of a column gets
            // the same decision.
            if (level.m_7232_(SectionPos.m_123213_(key), SectionPos.m_123230_(key))) {
                continue;
            }

            SectionMesh mesh = entry.getValue();
            if (mesh.buffer != null) {
                mesh.buffer.close();
            }
            iterator.remove();
        }
    }

    /**
     * Closes every buffer before clearing, then resets level and epoch so the next frame records
     * them afresh.
     */
    private static void clearAll() {
        for (SectionMesh mesh : SECTION_MESHES.values()) {
            if (mesh.buffer != null) {
                mesh.buffer.close();
            }
        }
        SECTION_MESHES.clear();
        builtLevel = null;
        builtLevelEpoch = Long.MIN_VALUE;
    }

    /**
     * Smoothstep of the normalized closeness, squared for a steeper edge: 1 at the light center
     * and 0 at or beyond the radius. With radius 8 and distance 4, t is 0.5, smoothstep gives 0.5
     * and the result is 0.25; a non-positive radius yields 0.
     */
    private static float smoothFalloff(double distance, float radius) {
        if (radius <= 0.0F || distance >= radius) {
            return 0.0F;
        }
        float t = 1.0F - (float) (distance / radius);
        float smooth = t * t * (3.0F - 2.0F * t);
        return smooth * smooth;
    }

    /**
     * Maps input to [0, 1) with diminishing returns, treating negatives as zero: input 1 gives
     * about 0.632 and input 0 gives 0.
     */
    private static float softSaturate(float value) {
        return 1.0F - (float) Math.exp(-Math.max(0.0F, value));
    }

    private static float clamp01(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }

    /**
     * Bounds a channel to 0..255 before it is written.
     */
    private static int clampColor(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /**
     * Holds one section's uploaded buffer; its entry in SECTION_MESHES owns it.
     */
    private record SectionMesh(VertexBuffer buffer) {
    }

    /**
     * Rewrites vanilla block-model vertex colors into a soft colored lighting volume.
     *
     * Each vertex's color is computed from the world-space distance to every candidate light,
     * so the tint varies smoothly across a face.
     */
    private static final class SmoothColoredVertexConsumer implements VertexConsumer {
        /**
         * Receives every call after colors are rewritten; here it is the shared section builder.
         */
        private final VertexConsumer delegate;
        private final int sectionOriginX;
        private final int sectionOriginY;
        private final int sectionOriginZ;
        private final List<ColoredLightTracker.LightInstance> lights;

        /**
         * Tint computed by the coordinate call and consumed by the next color call, so the wrapper
         * relies on each vertex's coordinates arriving before its color.
         */
        private float currentRed;
        private float currentGreen;
        private float currentBlue;
        private float currentAlpha;

        private SmoothColoredVertexConsumer(
                VertexConsumer delegate,
                int sectionOriginX,
                int sectionOriginY,
                int sectionOriginZ,
                List<ColoredLightTracker.LightInstance> lights
        ) {
            this.delegate = delegate;
            this.sectionOriginX = sectionOriginX;
            this.sectionOriginY = sectionOriginY;
            this.sectionOriginZ = sectionOriginZ;
            this.lights = lights;
        }

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            // Convert section-local model coordinates to world positions.
            double worldX = sectionOriginX + x;
            double worldY = sectionOriginY + y;
            double worldZ = sectionOriginZ + z;

            // Each light adds its color times falloff times intensity, unless that product is at
            // or below MIN_VISIBLE; the incoming coordinates are forwarded unchanged afterwards.
            float accumulatedR = 0.0F;
            float accumulatedG = 0.0F;
            float accumulatedB = 0.0F;

            for (ColoredLightTracker.LightInstance light : lights) {
                BlockPos source = light.position();
                ColoredLightRegistry.LightDefinition definition = light.definition();

                double dx = worldX - (source.m_123341_() + 0.5D);
                double dy = worldY - (source.m_123342_() + 0.5D);
                double dz = worldZ - (source.m_123343_() + 0.5D);
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                float contribution = smoothFalloff(distance, definition.radius()) * definition.intensity();
                if (contribution <= MIN_VISIBLE) {
                    continue;
                }

                accumulatedR += definition.red() * contribution;
                accumulatedG += definition.green() * contribution;
                accumulatedB += definition.blue() * contribution;
            }

            // A vertex whose strongest channel is at or below MIN_VISIBLE gets fully transparent
            // black.
            float rawPeak = Math.max(accumulatedR, Math.max(accumulatedG, accumulatedB));
            if (rawPeak <= MIN_VISIBLE) {
                currentRed = 0.0F;
                currentGreen = 0.0F;
                currentBlue = 0.0F;
                currentAlpha = 0.0F;
            } else {
                // Part of the shared white component is subtracted so mixed lights keep their hue;
                // sums R 1.0, G 0.5, B 0.2 have common 0.2, remove 0.144, and leave chroma 0.856,
                // 0.356, 0.056.
                float common = Math.min(accumulatedR, Math.min(accumulatedG, accumulatedB));
                float whiteRemoval = common * 0.72F;
                float chromaR = Math.max(0.0F, accumulatedR - whiteRemoval);
                float chromaG = Math.max(0.0F, accumulatedG - whiteRemoval);
                float chromaB = Math.max(0.0F, accumulatedB - whiteRemoval);
                float chromaPeak = Math.max(chromaR, Math.max(chromaG, chromaB));

                // Brightness comes from the softened raw peak: a peak of 1.0 gives energy 1 −
                // e^−0.78, about 0.542.
                float energy = softSaturate(rawPeak * 0.78F);
                if (chromaPeak <= 0.0001F) {
                    currentRed = energy;
                    currentGreen = energy;
                    currentBlue = energy;
                } else {
                    // Chroma is normalized to its peak and scaled by energy, with a floor of 18
                    // percent of energy per channel; in the example R is 0.542, G about 0.225, and
                    // B rises from 0.035 to the floor of about 0.098.
                    float floor = 0.18F * energy;
                    currentRed = Math.max(floor, (chromaR / chromaPeak) * energy);
                    currentGreen = Math.max(floor, (chromaG / chromaPeak) * energy);
                    currentBlue = Math.max(floor, (chromaB / chromaPeak) * energy);
                }

                // Alpha is 68 percent of energy, about 0.368 in the example; since energy stays
                // below 1, the tint never fully covers the block.
                currentAlpha = clamp01(energy * 0.68F);
            }

            delegate.m_5483_(x, y, z);
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            // The model's own vertex brightness is used only as a mild shading mask on top of
            // the light color computed for this vertex.
            float modelLuminance = clamp01(((r + g + b) / 765.0F));
            // A white model vertex gives shade 1.0 and a black one 0.72; a red tint of 0.542 on
            // white becomes channel 138, and alpha is the model's own alpha scaled by the stored
            // tint alpha.
            float surfaceShade = 0.72F + modelLuminance * 0.28F;
            delegate.m_6122_(
                    clampColor(Math.round(255.0F * currentRed * surfaceShade)),
                    clampColor(Math.round(255.0F * currentGreen * surfaceShade)),
                    clampColor(Math.round(255.0F * currentBlue * surfaceShade)),
                    clampColor(Math.round(a * currentAlpha))
            );
            return this;
        }

        /**
         * Texture and overlay coordinates and normals pass straight through; only color and the
         * m_7120_ value are rewritten.
         */
        @Override
        public VertexConsumer m_7421_(float u, float v) {
            delegate.m_7421_(u, v);
            return this;
        }

        @Override
        public VertexConsumer m_7122_(int u, int v) {
            delegate.m_7122_(u, v);
            return this;
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            // Force the colored layer to full brightness regardless of the model's light value.
            delegate.m_85969_(0x00F000F0);
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            delegate.m_5601_(x, y, z);
            return this;
        }

        /**
         * Ending a vertex and the two default-color calls below are forwarded as they are and
         * leave the stored tint untouched.
         */
        @Override
        public void m_5752_() {
            delegate.m_5752_();
        }

        @Override
        public void m_7404_(int r, int g, int b, int a) {
            delegate.m_7404_(r, g, b, a);
        }

        @Override
        public void m_141991_() {
            delegate.m_141991_();
        }
    }
}
