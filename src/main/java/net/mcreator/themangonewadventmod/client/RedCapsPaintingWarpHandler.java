/*
 * Plays a warp animation on the client when a player wearing a RedCapsSpringItem in a Curios slot
 * moves through a painting. The tick handler tests the segment between the body centre's previous
 * and current positions against nearby paintings. For the painting found, startWarp plays a sound,
 * stores the painting's centre and starts a wall-clock timer. The FOV, camera-angle and GUI
 * handlers all read that shared timer, offset by a 120 ms sound lead, across three phases: a 900
 * ms pull, a 500 ms white hold and a 1400 ms return, 2800 ms in all. Both the tick and GUI
 * handlers end the warp once that time has passed.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.mcreator.themangonewadventmod.item.RedCapsSpringItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RedCapsPaintingWarpHandler {

    private static final long SOUND_LEAD_MS = 120L;
    private static final long PULL_MS = 900L;
    private static final long WHITE_HOLD_MS = 500L;
    private static final long RETURN_MS = 1400L;

    /**
     * SEARCH_RANGE pads the movement box by 3 blocks on each side, PLANE_EPSILON treats distances
     * that small as lying on the plane, and EDGE_EPSILON lets a hit up to 0.02 blocks past the
     * painting's edges still count.
     */
    private static final double SEARCH_RANGE = 3.0D;
    private static final double PLANE_EPSILON = 0.0001D;
    private static final double EDGE_EPSILON = 0.02D;

    private static boolean warpActive = false;
    private static long warpTriggerTime = 0L;
    /**
     * Id and game time of the last trigger, used to ignore the same painting for 4 ticks after it
     * fired.
     */
    private static long lastTriggeredPaintingId = -1L;
    private static long lastTriggerGameTime = Long.MIN_VALUE;
    private static Vec3 warpTarget = null;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null || minecraft.level == null) {
            reset();
            return;
        }

        // Taking off the item cancels a running warp and forgets the last painting.
        if (!hasRedCapsSpring(player)) {
            reset();
            return;
        }

        Painting crossed = findActuallyCrossedPainting(minecraft, player);
        if (crossed != null) {
            long gameTime = minecraft.level.getGameTime();
            // Avoid retriggering on the same painting within a few ticks
            boolean samePaintingSameMoment =
                    crossed.getId() == lastTriggeredPaintingId && gameTime - lastTriggerGameTime <= 4L;

            // A different painting, or the same one more than 4 ticks later, restarts the warp
            // timer even in the middle of an animation.
            if (!samePaintingSameMoment) {
                startWarp(player, crossed);
                lastTriggeredPaintingId = crossed.getId();
                lastTriggerGameTime = gameTime;
            }
        }

        if (warpActive) {
            long visualElapsed = getVisualElapsed();
            if (visualElapsed >= getTotalVisualDuration()) {
                warpActive = false;
                warpTarget = null;
            }
        }
    }

    /**
     * Returns the painting the body centre passed through during the last tick, or null; a move of
     * under 0.001 blocks (squared distance 1e-6) is treated as standing still.
     */
    private static Painting findActuallyCrossedPainting(Minecraft minecraft, Player player) {
        Vec3 previousCenter = new Vec3(
                player.xo,
                player.yo + player.getBbHeight() * 0.5D,
                player.zo
        );

        Vec3 currentCenter = new Vec3(
                player.getX(),
                player.getY() + player.getBbHeight() * 0.5D,
                player.getZ()
        );

        if (previousCenter.distanceToSqr(currentCenter) < 1.0E-6D) {
            return null;
        }

        // The box spans both centres and grows by 3 blocks on every side, so paintings beside a
        // short step are still found.
        AABB searchBox = new AABB(previousCenter, currentCenter).inflate(SEARCH_RANGE);
        List<Painting> paintings = minecraft.level.getEntitiesOfClass(Painting.class, searchBox);

        Painting nearest = null;
        double nearestT = Double.MAX_VALUE;

        for (Painting painting : paintings) {
            Double t = getPaintingPlaneCrossingT(painting, previousCenter, currentCenter);
            if (t == null) {
                continue;
            }

            // A smaller t lies earlier along the movement, so the first painting passed through
            // wins.
            if (t < nearestT) {
                nearestT = t;
                nearest = painting;
            }
        }

        return nearest;
    }

    // Returns the fraction along from->to where the segment crosses the painting's plane within its bounds, or null
    private static Double getPaintingPlaneCrossingT(Painting painting, Vec3 from, Vec3 to) {
        Direction direction = painting.getDirection();
        AABB box = painting.getBoundingBox();
        Vec3 center = box.getCenter();

        double fromDistance;
        double toDistance;

        // A painting facing along X lies in a plane of constant x through its box centre, any
        // other in a plane of constant z; the distances are signed offsets of each end from that
        // plane.
        if (direction.getAxis() == Direction.Axis.X) {
            fromDistance = from.x - center.x;
            toDistance = to.x - center.x;
        } else {
            fromDistance = from.z - center.z;
            toDistance = to.z - center.z;
        }

        // Both ends lying in the plane means sliding along it, not through it.
        if (Math.abs(fromDistance) <= PLANE_EPSILON && Math.abs(toDistance) <= PLANE_EPSILON) {
            return null;
        }

        // Matching signs mean the segment stays on one side; a zero product, with an end on the
        // plane, is allowed through.
        if (fromDistance * toDistance > 0.0D) {
            return null;
        }

        double denominator = fromDistance - toDistance;
        if (Math.abs(denominator) <= PLANE_EPSILON) {
            return null;
        }

        // For example, fromDistance 0.3 and toDistance -0.2 give a denominator of 0.5 and t of
        // 0.6, three fifths of the way along.
        double t = fromDistance / denominator;
        if (t < 0.0D || t > 1.0D) {
            return null;
        }

        Vec3 hit = from.add(to.subtract(from).scale(t));

        // The hit must fall within the box's height, and then within its width on the lateral
        // axis, each widened by EDGE_EPSILON.
        if (hit.y < box.minY - EDGE_EPSILON || hit.y > box.maxY + EDGE_EPSILON) {
            return null;
        }

        if (direction.getAxis() == Direction.Axis.X) {
            if (hit.z < box.minZ - EDGE_EPSILON || hit.z > box.maxZ + EDGE_EPSILON) {
                return null;
            }
        } else {
            if (hit.x < box.minX - EDGE_EPSILON || hit.x > box.maxX + EDGE_EPSILON) {
                return null;
            }
        }

        return t;
    }

    private static void startWarp(Player player, Painting painting) {
        SoundEvent warpSound = ForgeRegistries.SOUND_EVENTS.getValue(
                new ResourceLocation("the_mango_new_advent_mod", "warp_painting")
        );

        if (warpSound != null) {
            player.level().playLocalSound(
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    warpSound,
                    SoundSource.NEUTRAL,
                    1.0F,
                    1.0F,
                    false
            );
        }

        warpTarget = painting.getBoundingBox().getCenter();
        // Wall-clock milliseconds rather than game ticks time the animation; the visuals start
        // SOUND_LEAD_MS after this moment.
        warpTriggerTime = System.currentTimeMillis();
        warpActive = true;
    }

    @SubscribeEvent
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        if (!warpActive || warpTarget == null) {
            return;
        }

        long elapsed = getVisualElapsed();
        if (elapsed < 0L || elapsed >= getTotalVisualDuration()) {
            return;
        }

        double factor;

        // During the pull, the multiplier eases cubically from 1 toward 0.52, plus a sine bump
        // that peaks at 0.12 when t is 0.18 and is gone by t 0.36; for example, elapsed 162 ms
        // gives t 0.18, a pull of about 0.997 and a factor of about 1.117, so the view widens
        // briefly before narrowing.
        if (elapsed < PULL_MS) {
            double t = clamp01(elapsed / (double) PULL_MS);
            double pull = Mth.lerp(easeInCubic(t), 1.0D, 0.52D);
            double impactKick = Math.sin(clamp01(t / 0.36D) * Math.PI) * 0.12D;
            factor = pull + impactKick;
        } else if (elapsed < PULL_MS + WHITE_HOLD_MS) {
            factor = 0.52D;
        } else {
            double t = clamp01((elapsed - PULL_MS - WHITE_HOLD_MS) / (double) RETURN_MS);
            // The return starts from 0.52, the hold value, so the FOV does not jump between
            // phases.
            factor = Mth.lerp(smoothStep(t), 0.52D, 1.0D);
        }

        double baseFov = event.getFOV();
        event.setFOV(baseFov * factor);
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (!warpActive || warpTarget == null) {
            return;
        }

        long elapsed = getVisualElapsed();
        if (elapsed < 0L || elapsed >= getTotalVisualDuration()) {
            return;
        }

        // A strength between 0 and 0.92 blends the vanilla angles toward the painting, and also
        // scales the wobble.
        double strength = getCameraStrength(elapsed);

        Vec3 cameraPos = event.getCamera().getPosition();
        double dx = warpTarget.x - cameraPos.x;
        double dy = warpTarget.y - cameraPos.y;
        double dz = warpTarget.z - cameraPos.z;

        double horizontal = Math.sqrt(dx * dx + dz * dz);

        // Follows Minecraft's angle convention, where yaw 0 faces +z and a negative pitch looks
        // up.
        float targetYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float targetPitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));

        float yaw = lerpAngle(event.getYaw(), targetYaw, (float) strength);
        float pitch = Mth.lerp((float) strength, event.getPitch(), targetPitch);

        double seconds = elapsed / 1000.0D;
        // The sine wobbles run at 2.5, 3.25 and 2 cycles per second and scale with strength, so
        // they fade in and out with the pull.
        float wobbleYaw = (float) (Math.sin(seconds * Math.PI * 5.0D) * 1.15D * strength);
        float wobblePitch = (float) (Math.sin(seconds * Math.PI * 6.5D + 0.8D) * 0.65D * strength);
        float roll = (float) (Math.sin(seconds * Math.PI * 4.0D) * 1.75D * strength);

        event.setYaw(yaw + wobbleYaw);
        event.setPitch(pitch + wobblePitch);
        event.setRoll(event.getRoll() + roll);
    }

    /**
     * Registered at LOWEST priority so the white overlay is drawn after listeners at higher
     * priorities.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!warpActive || warpTarget == null) {
            return;
        }

        long elapsed = getVisualElapsed();
        if (elapsed < 0L) {
            return;
        }

        // The warp also ends here, because frames can be rendered between ticks.
        if (elapsed >= getTotalVisualDuration()) {
            warpActive = false;
            warpTarget = null;
            return;
        }

        float alpha = getWhiteAlpha(elapsed);

        if (alpha <= 0.0F) {
            return;
        }

        // For example, alpha 0.2375 gives byte 60 and colour 0x3CFFFFFF, white at about a quarter
        // opacity.
        int alphaByte = Mth.clamp((int) (alpha * 255.0F), 0, 255);
        int color = (alphaByte << 24) | 0xFFFFFF;

        GuiGraphics graphics = event.getGuiGraphics();
        int width = event.getWindow().getGuiScaledWidth();
        int height = event.getWindow().getGuiScaledHeight();

        // Queued GUI drawing is flushed before blend and depth state change, so that state applies
        // only to the fill; the second flush draws the fill before depth is switched back on and
        // blend off.
        graphics.flush();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        graphics.fill(0, 0, width, height, color);

        graphics.flush();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    /**
     * Alpha is 0 for the first 100 ms, then rises as t squared with a small fading ripple, holds
     * at 1, and smoothsteps back to 0; for example, elapsed 500 ms gives t 0.5, curved 0.25, pulse
     * -0.0125 and alpha 0.2375.
     */
    private static float getWhiteAlpha(long elapsed) {
        if (elapsed < 100L) {
            return 0.0F;
        }

        if (elapsed < PULL_MS) {
            double t = clamp01((elapsed - 100L) / (double) (PULL_MS - 100L));
            double curved = t * t;
            double pulse = Math.sin(t * Math.PI * 3.0D) * 0.025D * (1.0D - t);
            return (float) clamp01(curved + pulse);
        }

        if (elapsed < PULL_MS + WHITE_HOLD_MS) {
            return 1.0F;
        }

        double t = clamp01((elapsed - PULL_MS - WHITE_HOLD_MS) / (double) RETURN_MS);
        return (float) (1.0D - smoothStep(t));
    }

    /**
     * Rises by smoothstep to 0.92 over the pull, holds there, then falls back to 0, so the
     * player's own angles keep at least 8 percent weight.
     */
    private static double getCameraStrength(long elapsed) {
        if (elapsed < PULL_MS) {
            double t = clamp01(elapsed / (double) PULL_MS);
            return smoothStep(t) * 0.92D;
        }

        if (elapsed < PULL_MS + WHITE_HOLD_MS) {
            return 0.92D;
        }

        double t = clamp01((elapsed - PULL_MS - WHITE_HOLD_MS) / (double) RETURN_MS);
        return (1.0D - smoothStep(t)) * 0.92D;
    }

    /**
     * The difference is wrapped into -180 to 180, so the turn takes the shorter way; for example,
     * from 170 to -170 it wraps to 20, and an amount of 0.5 gives 180.
     */
    private static float lerpAngle(float from, float to, float amount) {
        return from + Mth.wrapDegrees(to - from) * amount;
    }

    private static double easeInCubic(double t) {
        return t * t * t;
    }

    /**
     * Gives 0 at 0, 0.5 at 0.5 and 1 at 1, with zero slope at both ends.
     */
    private static double smoothStep(double t) {
        t = clamp01(t);
        return t * t * (3.0D - 2.0D * t);
    }

    private static double clamp01(double value) {
        return Math.max(0.0D, Math.min(1.0D, value));
    }

    /**
     * Negative for the first 120 ms after a trigger, which every caller treats as nothing to show
     * yet.
     */
    private static long getVisualElapsed() {
        return System.currentTimeMillis() - warpTriggerTime - SOUND_LEAD_MS;
    }

    private static long getTotalVisualDuration() {
        return PULL_MS + WHITE_HOLD_MS + RETURN_MS;
    }

    /**
     * Also forgets the last trigger, so the same painting can fire again at once after the item is
     * put back on.
     */
    private static void reset() {
        warpActive = false;
        warpTarget = null;
        lastTriggeredPaintingId = -1L;
        lastTriggerGameTime = Long.MIN_VALUE;
    }

    /**
     * Gives false when the player has no Curios inventory.
     */
    private static boolean hasRedCapsSpring(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .map(handler -> hasRedCapsSpring(handler.getEquippedCurios()))
                .orElse(false);
    }

    private static boolean hasRedCapsSpring(IItemHandler equippedCurios) {
        // Checks every equipped curio slot, and any non-empty stack of the item counts.
        for (int slot = 0; slot < equippedCurios.getSlots(); slot++) {
            ItemStack stack = equippedCurios.getStackInSlot(slot);
            if (!stack.isEmpty() && stack.getItem() instanceof RedCapsSpringItem) {
                return true;
            }
        }

        return false;
    }
}
