/*
 * Shows the downed state of entities on the client. receive stores a per-entity snapshot from
 * server packets in STATES, keyed by entity id, or removes it and stands the player back up when
 * the packet says the entity is not downed. Players are made to lie down through a forced swimming
 * pose. Other living entities are tipped over by paired pre and post render handlers, which must
 * undo each other exactly. After entities render, renderLevel draws a camera-facing icon above
 * each downed entity: a base image, a stage ring filled by the gauge, and a regain ring filled by
 * the timer with a white tip pixel. Each ring shape comes from a per-texture pixel mask that is
 * built once and cached.
 */
package net.mcreator.themangonewadventmod.item;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class NightfarersPendantClient {
    /**
     * The presence of a key alone means the entity is downed. receive writes this map inside work
     * queued by the network handler, and the event handlers read it, so it is a concurrent map.
     */
    private static final Map<Integer, ClientState> STATES = new ConcurrentHashMap<>();
    /**
     * Filled lazily by getMask and never pruned, so each texture's mask reflects the image as it
     * was at its first lookup.
     */
    private static final Map<ResourceLocation, TextureMask> MASK_CACHE = new HashMap<>();

    private static final ResourceLocation DEAD_BASE = new ResourceLocation(
            "the_mango_new_advent_mod",
            "textures/gui/nightfarers_pendant/dead_cycle.png"
    );

    private static final ResourceLocation DEAD_1 = new ResourceLocation(
            "the_mango_new_advent_mod",
            "textures/gui/nightfarers_pendant/dead_cycle_1_full_bright.png"
    );

    private static final ResourceLocation DEAD_2 = new ResourceLocation(
            "the_mango_new_advent_mod",
            "textures/gui/nightfarers_pendant/dead_cycle_2_full_bright.png"
    );

    private static final ResourceLocation DEAD_3 = new ResourceLocation(
            "the_mango_new_advent_mod",
            "textures/gui/nightfarers_pendant/dead_cycle_3_full_bright.png"
    );

    private static final ResourceLocation REGAIN = new ResourceLocation(
            "the_mango_new_advent_mod",
            "textures/gui/nightfarers_pendant/regain_full_bright.png"
    );

    private static final ResourceLocation REGAIN_YELLOW = new ResourceLocation(
            "the_mango_new_advent_mod",
            "textures/gui/nightfarers_pendant/regain_full_yellow_bright.png"
    );

    private static final ResourceLocation WHITE_PIXEL = new ResourceLocation(
            "the_mango_new_advent_mod",
            "textures/gui/nightfarers_pendant/white_pixel.png"
    );

    /**
     * TEX_SIZE sizes the full quads and is also the fallback mask size when an image cannot be
     * read. At SCALE 0.05 world units per texture pixel, a 25-pixel icon spans 1.25 blocks.
     */
    private static final float TEX_SIZE = 25.0F;
    private static final float HALF = TEX_SIZE * 0.5F;
    private static final float SCALE = 0.05F;

    public static void receive(NightfarersPendantNetwork.StatePacket packet) {
        Minecraft mc = Minecraft.m_91087_();

        // A packet with downed false ends the state: the entry is dropped and a player's pose is
        // reset, so isDowned turns false right away.
        if (!packet.downed()) {
            STATES.remove(packet.entityId());

            if (mc.f_91073_ != null) {
                Entity raw = mc.f_91073_.m_6815_(packet.entityId());

                if (raw instanceof LivingEntity living) {
                    clearClientPlayerPose(living);
                }
            }

            return;
        }

        // Each packet replaces the whole previous snapshot. Only the timer is smoothed between
        // packets, in renderState.
        STATES.put(
                packet.entityId(),
                new ClientState(
                        packet.stage(),
                        packet.gauge(),
                        packet.maxGauge(),
                        packet.timer(),
                        packet.flashTicks()
                )
        );

        if (mc.f_91073_ != null) {
            Entity raw = mc.f_91073_.m_6815_(packet.entityId());

            if (raw instanceof LivingEntity living) {
                // Applies the pose at once so the player lies down before the next frame.
                // renderLevel also reapplies it on every frame.
                applyClientPlayerPose(living);
            }
        }
    }

    public static boolean isDowned(LivingEntity living) {
        return STATES.containsKey(living.m_19879_());
    }

    /**
     * Srušeni entitet na klijentu ne može skakati.
     */
    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        if (!isDowned(event.getEntity())) {
            return;
        }

        // Cleared on every input update, so the flag is forced off on each tick for as long as the
        // entity stays in STATES.
        event.getInput().f_108572_ = false;
    }

    /**
     * Igraču na klijentu postavlja forcedPose i pose SWIMMING da leži.
     */
    private static void applyClientPlayerPose(LivingEntity living) {
        // The changed flag limits the final m_6210_ call to frames where the forced pose or the
        // current pose actually changed. This matters because renderLevel calls this method on
        // every frame.
        if (living instanceof Player player) {
            boolean changed = false;

            if (player.getForcedPose() != Pose.SWIMMING) {
                player.setForcedPose(Pose.SWIMMING);
                changed = true;
            }

            player.m_20282_(false);

            if (player.m_20089_() != Pose.SWIMMING) {
                player.m_20124_(Pose.SWIMMING);
                changed = true;
            }

            if (changed) {
                player.m_6210_();
            }

            return;
        }

        // Mobovi ne koriste forcedPose; njih polažu render eventi ispod.
        living.m_20282_(false);
    }

    /**
     * Only players are reset, because mobs are laid down only inside the render events and keep no
     * lasting pose change.
     */
    private static void clearClientPlayerPose(LivingEntity living) {
        if (living instanceof Player player) {
            player.setForcedPose(null);
            player.m_20282_(false);
            player.m_20124_(Pose.STANDING);
            player.m_6210_();
        }
    }

    /**
     * LOWEST priority here and HIGHEST on the post handler let this transform wrap other
     * listeners' work. For a mob of width 0.6 and height 1.95, upOffset is max(0.1, 0.132) = 0.132
     * and the later shift is -0.936.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntity living = event.getEntity();

        // Igrača polaže forced pose; mobove ovdje rotiramo da leže.
        if (living instanceof Player) {
            return;
        }

        if (!isDowned(living)) {
            return;
        }

        PoseStack pose = event.getPoseStack();

        float height = living.m_20206_();
        float width = living.m_20205_();
        double upOffset = Math.max(0.1D, width * 0.22D);

        // The order matters: lift first, rotate 90 degrees about the axis, then shift along the
        // rotated frame. onRenderLivingPost reverses these three steps.
        pose.m_85837_(0.0D, upOffset, 0.0D);
        pose.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        pose.m_85837_(0.0D, -height * 0.48D, 0.0D);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
        LivingEntity living = event.getEntity();

        if (living instanceof Player) {
            return;
        }

        if (!isDowned(living)) {
            return;
        }

        PoseStack pose = event.getPoseStack();

        float height = living.m_20206_();
        float width = living.m_20205_();
        double upOffset = Math.max(0.1D, width * 0.22D);

        // Applies the inverse steps in reverse order with the same height and width. If any value
        // differed, the pose stack would stay transformed for everything rendered after this
        // entity.
        pose.m_85837_(0.0D, height * 0.48D, 0.0D);
        pose.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        pose.m_85837_(0.0D, -upOffset, 0.0D);
    }

    @SubscribeEvent
    public static void renderLevel(RenderLevelStageEvent event) {
        // Runs only once per frame, at the stage after entities, so the icons are drawn over the
        // world geometry.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ == null) {
            // With no level loaded, the states are dropped so they cannot carry over into the next
            // world.
            STATES.clear();
            return;
        }

        if (STATES.isEmpty()) {
            return;
        }

        Camera camera = event.getCamera();
        Vec3 cam = camera.m_90583_();

        float partialTick = event.getPartialTick();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();

        for (Map.Entry<Integer, ClientState> entry : STATES.entrySet()) {
            Entity raw = mc.f_91073_.m_6815_(entry.getKey());

            // Missing or dead entities are skipped but keep their entries until a packet or a
            // level unload removes them.
            if (!(raw instanceof LivingEntity living) || !living.m_6084_()) {
                continue;
            }

            applyClientPlayerPose(living);

            ClientState state = entry.getValue();

            // Interpolates between the previous and current position by partialTick and makes the
            // result relative to the camera, which keeps the icon smooth between ticks.
            double x = Mth.m_14139_(partialTick, living.f_19854_, living.m_20185_()) - cam.f_82479_;
            double y = Mth.m_14139_(partialTick, living.f_19855_, living.m_20186_()) - cam.f_82480_;
            double z = Mth.m_14139_(partialTick, living.f_19856_, living.m_20189_()) - cam.f_82481_;

            // For mobs the height grows with width: width 0.6 gives 1.32, clamped up to 1.35,
            // while width 1.4 gives 1.68.
            double headOffset = living instanceof Player
                    ? 1.55D
                    : Math.max(1.35D, living.m_20205_() * 0.45D + 1.05D);

            pose.m_85836_();
            pose.m_85837_(x, y + headOffset, z);
            // Rotates the icon by the dispatcher's camera rotation so it always faces the viewer.
            pose.m_252781_(mc.m_91290_().m_253208_());

            // The negative x and y scale flips texture space, whose y runs downward, into world
            // space, and shrinks each texture pixel to 0.05 units.
            pose.m_85841_(-SCALE, -SCALE, SCALE);

            renderState(state, pose, buffer, partialTick);

            pose.m_85849_();
        }

        // All quads for every entity are buffered first and then drawn in one flush after the
        // loop.
        buffer.m_109911_();
    }

    private static void renderState(ClientState state, PoseStack pose, MultiBufferSource buffer, float partialTick) {
        // The stage is clamped to 1..3, and maxGauge is floored at 0.001 so the division cannot be
        // by zero. For example, gauge 5 with max 20 gives a progress of 0.25.
        int stage = Mth.m_14045_(state.stage, 1, 3);
        float maxGauge = Math.max(0.001F, state.maxGauge);
        float gaugeProgress = Mth.m_14036_(state.gauge / maxGauge, 0.0F, 1.0F);

        // Klijent interpolira timer po partialTicku, pa je progress animiran.
        float timerProgress = Mth.m_14036_(state.timer + 0.0033333334F * partialTick, 0.0F, 1.0F);

        ResourceLocation cycleTexture = switch (stage) {
            case 1 -> DEAD_1;
            case 2 -> DEAD_2;
            default -> DEAD_3;
        };

        // While the hit flash lasts, the regain ring and its tip use the yellow texture.
        ResourceLocation maskTexture = state.flashTicks > 0 ? REGAIN_YELLOW : REGAIN;

        // 0) Podloga: cijela dead_cycle slika.
        drawTextureFull(pose, buffer, DEAD_BASE, 0.000F);

        // 1) Stage cycle: čisti pikselni progress s kutne strane.
        drawPixelMaskMerged(pose, buffer, cycleTexture, gaugeProgress, 0.010F);

        // 2) Regain: žuta maska dok traje flash, inače obična.
        drawPixelMaskMerged(pose, buffer, maskTexture, timerProgress, 0.020F);

        // 3) Čisti 1px bijeli vrh na točnom kutnom frontu regain timera.
        if (timerProgress > 0.0F && timerProgress < 1.0F) {
            // The tip is drawn only for a ring that is partly filled. An empty or full ring has no
            // front to mark.
            drawExactWhiteTip(pose, buffer, maskTexture, timerProgress, 0.050F);
        }
    }

    /**
     * Always covers the fixed 25-unit square with the whole UV range, whatever the real image
     * size. Pixel runs, in contrast, use the mask's width and height.
     */
    private static void drawTextureFull(PoseStack pose, MultiBufferSource buffer, ResourceLocation texture, float z) {
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_234338_(texture));
        PoseStack.Pose last = pose.m_85850_();

        textureVertex(consumer, last, -HALF, -HALF, z, 0.0F, 0.0F, 255);
        textureVertex(consumer, last,  HALF, -HALF, z, 1.0F, 0.0F, 255);
        textureVertex(consumer, last,  HALF,  HALF, z, 1.0F, 1.0F, 255);
        textureVertex(consumer, last, -HALF,  HALF, z, 0.0F, 1.0F, 255);
    }

    /**
     * Selects the mask pixels whose clockwise angle from the top is at most 2π·progress. Progress
     * 0.25 keeps the quarter from the top round to the right side, and progress at or above 0.9999
     * takes the faster whole-quad path instead.
     */
    private static void drawPixelMaskMerged(PoseStack pose, MultiBufferSource buffer, ResourceLocation texture, float progress, float z) {
        if (progress <= 0.0F) {
            return;
        }

        TextureMask mask = getMask(texture);

        if (mask.pixels.isEmpty()) {
            return;
        }

        if (progress >= 0.9999F) {
            drawTextureFull(pose, buffer, texture, z);
            return;
        }

        // Indexed [y][x] to match the row-by-row scan in drawSelectedRuns.
        boolean[][] selected = new boolean[mask.height][mask.width];
        double maxAngle = Math.PI * 2.0D * progress;

        for (Pixel pixel : mask.pixels) {
            // The 1e-6 tolerance keeps pixels that lie exactly on the boundary angle.
            if (pixel.angle <= maxAngle + 1.0e-6D) {
                selected[pixel.y][pixel.x] = true;
            }
        }

        VertexConsumer consumer = buffer.m_6299_(RenderType.m_234338_(texture));
        drawSelectedRuns(consumer, pose.m_85850_(), selected, mask.width, mask.height, z);
    }

    /**
     * Merges each row's consecutive selected pixels into one quad instead of one quad per pixel.
     * For example, a row with x 3 to 7 selected yields a single quad from 3 to 8.
     */
    private static void drawSelectedRuns(
            VertexConsumer consumer,
            PoseStack.Pose last,
            boolean[][] selected,
            int width,
            int height,
            float z
    ) {
        for (int y = 0; y < height; y++) {
            int x = 0;

            while (x < width) {
                while (x < width && !selected[y][x]) {
                    x++;
                }

                if (x >= width) {
                    break;
                }

                int startX = x;

                while (x < width && selected[y][x]) {
                    x++;
                }

                // endX is exclusive: it is the first unselected column, or width.
                int endX = x;
                drawTextureRun(consumer, last, startX, endX, y, width, height, z);
            }
        }
    }

    /**
     * Centres the mask on the origin and maps the run to the matching slice of the texture. For
     * width 25 with startX 3 and endX 8, x runs from -9.5 to -4.5 and u from 0.12 to 0.32.
     */
    private static void drawTextureRun(
            VertexConsumer consumer,
            PoseStack.Pose last,
            int startX,
            int endX,
            int y,
            int width,
            int height,
            float z
    ) {
        float x0 = -width * 0.5F + startX;
        float x1 = -width * 0.5F + endX;
        float y0 = -height * 0.5F + y;
        float y1 = y0 + 1.0F;

        float u0 = (float)startX / (float)width;
        float u1 = (float)endX / (float)width;
        float v0 = (float)y / (float)height;
        float v1 = ((float)y + 1.0F) / (float)height;

        textureVertex(consumer, last, x0, y0, z, u0, v0, 255);
        textureVertex(consumer, last, x1, y0, z, u1, v0, 255);
        textureVertex(consumer, last, x1, y1, z, u1, v1, 255);
        textureVertex(consumer, last, x0, y1, z, u0, v1, 255);
    }

    /**
     * Ovo uvijek crta 1px vrh točno na kutnom frontu ispunjenog dijela progressa.
     */
    private static void drawExactWhiteTip(PoseStack pose, MultiBufferSource buffer, ResourceLocation maskTexture, float progress, float z) {
        TextureMask mask = getMask(maskTexture);

        if (mask.pixels.isEmpty()) {
            return;
        }

        double targetAngle = Math.PI * 2.0D * progress;
        Pixel best = null;
        double bestAngleDistance = Double.MAX_VALUE;
        double bestRadius = -1.0D;

        for (Pixel pixel : mask.pixels) {
            double angleDistance = Math.abs(pixel.angle - targetAngle);
            // Wraps the distance around the circle. Angle 6.2 against target 0.1 gives 6.1
            // directly, but 0.183 the other way round, and the smaller value is used.
            angleDistance = Math.min(angleDistance, Math.PI * 2.0D - angleDistance);

            if (angleDistance < bestAngleDistance - 1.0e-6D
                    || (Math.abs(angleDistance - bestAngleDistance) <= 1.0e-6D && pixel.radius > bestRadius)) {
                best = pixel;
                bestAngleDistance = angleDistance;
                bestRadius = pixel.radius;
            }
        }

        if (best == null) {
            return;
        }

        // The white pixel is drawn with its own texture and its full UV range, on the same pixel
        // grid as the mask.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_234338_(WHITE_PIXEL));
        PoseStack.Pose last = pose.m_85850_();

        drawWhitePixel(consumer, last, best.x, best.y, mask.width, mask.height, z);
    }

    /**
     * On a cache miss, reads the image through the resource manager and records every pixel with
     * alpha above 8. Each recorded pixel gets its angle and its squared distance from the image
     * centre. If reading fails, the mask keeps the 25×25 size with no pixels, so every drawing
     * method skips it.
     */
    private static TextureMask getMask(ResourceLocation texture) {
        TextureMask existing = MASK_CACHE.get(texture);

        if (existing != null) {
            return existing;
        }

        List<Pixel> pixels = new ArrayList<>();
        Minecraft mc = Minecraft.m_91087_();
        int width = (int)TEX_SIZE;
        int height = (int)TEX_SIZE;

        try {
            Resource resource = mc.m_91098_().m_213713_(texture).orElse(null);

            if (resource != null) {
                try (InputStream stream = resource.m_215507_();
                     NativeImage image = NativeImage.m_85058_(stream)) {
                    width = image.m_84982_();
                    height = image.m_85084_();

                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            int color = image.m_84985_(x, y);
                            // The alpha channel is the top byte of the packed colour.
                            int alpha = (color >>> 24) & 255;

                            if (alpha <= 8) {
                                continue;
                            }

                            // Measures from pixel centres. With width 25, pixel x = 12 gives dx =
                            // 0, which is the centre column.
                            double dx = x + 0.5D - width * 0.5D;
                            double dy = y + 0.5D - height * 0.5D;

                            // Kut mjeren od vrha, u smjeru kazaljke na satu.
                            double angle = Math.atan2(dx, -dy);

                            // Normalises atan2's range to [0, 2π). A pixel straight left, at -π/2,
                            // becomes 3π/2.
                            if (angle < 0.0D) {
                                angle += Math.PI * 2.0D;
                            }

                            // A squared distance is enough, because the value is only compared and
                            // never used as a length.
                            double radius = dx * dx + dy * dy;
                            pixels.add(new Pixel(x, y, angle, radius));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // Cached even when empty, so a failed read is not attempted again for that texture.
        TextureMask result = new TextureMask(width, height, pixels);
        MASK_CACHE.put(texture, result);
        return result;
    }

    /**
     * Uses the same centring as drawTextureRun, so the tip lands exactly on a mask pixel.
     */
    private static void drawWhitePixel(VertexConsumer consumer, PoseStack.Pose last, int px, int py, int width, int height, float z) {
        float x0 = -width * 0.5F + px;
        float x1 = x0 + 1.0F;
        float y0 = -height * 0.5F + py;
        float y1 = y0 + 1.0F;

        textureVertex(consumer, last, x0, y0, z, 0.0F, 0.0F, 255);
        textureVertex(consumer, last, x1, y0, z, 1.0F, 0.0F, 255);
        textureVertex(consumer, last, x1, y1, z, 1.0F, 1.0F, 255);
        textureVertex(consumer, last, x0, y1, z, 0.0F, 1.0F, 255);
    }

    /**
     * Every vertex is white with the given alpha, uses the default overlay, a fixed light value of
     * 15728880 and a normal of (0, 0, 1), so the textures keep their own colours.
     */
    private static void textureVertex(
            VertexConsumer consumer,
            PoseStack.Pose last,
            float x,
            float y,
            float z,
            float u,
            float v,
            int alpha
    ) {
        consumer.m_252986_(last.m_252922_(), x, y, z)
                .m_6122_(255, 255, 255, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(last.m_252943_(), 0.0F, 0.0F, 1.0F)
                .m_5752_();
    }

    /**
     * An immutable copy of one packet's values. A new packet replaces the object rather than
     * changing it.
     */
    private static class ClientState {
        private final int stage;
        private final float gauge;
        private final float maxGauge;
        private final float timer;
        private final int flashTicks;

        private ClientState(int stage, float gauge, float maxGauge, float timer, int flashTicks) {
            this.stage = stage;
            this.gauge = gauge;
            this.maxGauge = maxGauge;
            this.timer = timer;
            this.flashTicks = flashTicks;
        }
    }

    /**
     * width and height are the image's size, or 25 when the image cannot be read. pixels holds
     * only the pixels above the alpha threshold.
     */
    private static class TextureMask {
        private final int width;
        private final int height;
        private final List<Pixel> pixels;

        private TextureMask(int width, int height, List<Pixel> pixels) {
            this.width = width;
            this.height = height;
            this.pixels = pixels;
        }
    }

    /**
     * angle is in radians, clockwise from straight up, within [0, 2π). radius is the squared
     * distance from the image centre.
     */
    private static class Pixel {
        private final int x;
        private final int y;
        private final double angle;
        private final double radius;

        private Pixel(int x, int y, double angle, double radius) {
            this.x = x;
            this.y = y;
            this.angle = angle;
            this.radius = radius;
        }
    }
}
