/*
 * Runs the client side of the hourglass rewind: onUse turns a main-hand use into an ActivatePacket
 * to the server when the hourglass sits in a Curios slot, and the packet handlers call
 * startAnimation, applyRewindVisual and endRewind. startAnimation starts a 60-tick counter that
 * onClientTick advances once per tick, and onRenderGui reads it to draw a full-screen tint plus a
 * growing, whitening or shattering hourglass for one of three stages. The static flag rewinding is
 * set by startAnimation or by a visual packet about the f_91074_ entity and cleared only by
 * endRewind. While it is set, every tick releases the listed key mappings and every interaction is
 * cancelled. All state is static, so only one animation runs at a time, and a new startAnimation
 * restarts it from tick 0.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import java.io.InputStream;
import java.util.Optional;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.mixins.LivingEntityHourglassAccessorMixin;
import net.mcreator.themangonewadventmod.network.HourglassNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class HourglassClientEvents {
    /**
     * Length of the on-screen animation: onClientTick counts animationTick from 0 up to this value
     * and then sets it back to -1, so at 20 client ticks per second it lasts three seconds.
     */
    private static final int ANIMATION_TICKS = 60;
    /**
     * Size in GUI units of the hourglass at scale 1; the draw code divides it by 16, the texture's
     * width, to get a stretch factor of 8.
     */
    private static final int BASE_SIZE = 128;

    /**
     * -1 means no animation is running, and 0..59 is the tick within one; onRenderGui draws
     * nothing while this is negative.
     */
    private static int animationTick = -1;
    /**
     * Selects which of the three sequences onRenderGui plays; startAnimation keeps it in 0..2.
     */
    private static int animationStage = 0;
    /**
     * Outlives the animation: it stays true until endRewind gets the f_91074_ entity's id, so
     * input stays locked even after animationTick is back to -1.
     */
    private static boolean rewinding = false;
    /**
     * Limits the stage-2 shatter sound to one play per animation; startAnimation and endRewind
     * clear it.
     */
    private static boolean breakSoundPlayed = false;

    /**
     * Entry i is also the source that getWhiteTexture(i) copies into its white version.
     */
    private static final ResourceLocation[] NORMAL_TEXTURES = new ResourceLocation[]{
            new ResourceLocation("the_mango_new_advent_mod", "textures/item/hourglass.png"),
            new ResourceLocation("the_mango_new_advent_mod", "textures/item/hourglass_2.png"),
            new ResourceLocation("the_mango_new_advent_mod", "textures/item/hourglass_3.png")
    };
    /**
     * Same file as NORMAL_TEXTURES[0]; stage 2 uses it for its last two phases, including every
     * shatter fragment.
     */
    private static final ResourceLocation FINAL_EMPTY_TEXTURE =
            new ResourceLocation("the_mango_new_advent_mod", "textures/item/hourglass.png");
    /**
     * Lazy cache filled by getWhiteTexture; a null slot means the white copy has not been built
     * yet or the last attempt failed.
     */
    private static final ResourceLocation[] WHITE_TEXTURES = new ResourceLocation[3];

    public static void startAnimation(int stage) {
        // Out-of-range stages are clamped, so 5 plays stage 2 and -1 plays stage 0. Setting
        // rewinding here locks input from the next tick even if no visual packet follows.
        animationStage = Math.max(0, Math.min(2, stage));
        animationTick = 0;
        rewinding = true;
        breakSoundPlayed = false;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The event fires in both phases each tick; acting only on END advances the counter once
        // per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Checked before the animation guard because rewinding can still be true after the
        // animation has finished.
        if (rewinding) {
            lockInput(minecraft);
        }

        if (animationTick < 0) {
            return;
        }

        // Starting from 0, the 60th increment reaches 60 and ends the animation, so onRenderGui
        // sees ticks 0..59 plus a partial tick.
        animationTick++;
        if (animationTick >= ANIMATION_TICKS) {
            animationTick = -1;
        }
    }

    // Releases movement, action and sneak/sprint keys while the rewind is running
    private static void lockInput(Minecraft minecraft) {
        minecraft.f_91066_.f_92085_.m_7249_(false);
        minecraft.f_91066_.f_92087_.m_7249_(false);
        minecraft.f_91066_.f_92086_.m_7249_(false);
        minecraft.f_91066_.f_92088_.m_7249_(false);
        minecraft.f_91066_.f_92089_.m_7249_(false);
        minecraft.f_91066_.f_92090_.m_7249_(false);
        minecraft.f_91066_.f_92091_.m_7249_(false);
        minecraft.f_91066_.f_92096_.m_7249_(false);
        minecraft.f_91066_.f_92095_.m_7249_(false);
    }

    @SubscribeEvent
    public static void onUse(InputEvent.InteractionKeyMappingTriggered event) {
        // While rewinding, every interaction key event is cancelled without an arm swing, whether
        // or not the hourglass is involved.
        if (rewinding) {
            event.setSwingHand(false);
            event.setCanceled(true);
            return;
        }

        // Only a main-hand use can activate; each guard below returns without cancelling, so the
        // normal interaction goes ahead.
        if (!event.isUseItem()) {
            return;
        }
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }

        // Activation also needs m_6144_ of f_91074_ to be true and the m_41519_ check on
        // m_36335_() to be false for the hourglass item.
        if (!minecraft.f_91074_.m_6144_()) {
            return;
        }

        if (minecraft.f_91074_.m_36335_().m_41519_(TheMangoNewAdventModModItems.HOURGLASS.get())) {
            return;
        }

        // getCuriosInventory gives a LazyOptional, and resolve turns it into an Optional, so a
        // player with no Curios inventory, or with no hourglass in any curio slot, gives false.
        boolean equipped = CuriosApi
                .getCuriosInventory(minecraft.f_91074_)
                .resolve()
                .flatMap(handler -> handler.findFirstCurio(TheMangoNewAdventModModItems.HOURGLASS.get()))
                .isPresent();
        if (!equipped) {
            return;
        }

        // The server decides what happens next; cancelling keeps this click from also using the
        // held item.
        HourglassNetwork.CHANNEL.sendToServer(new HourglassNetwork.ActivatePacket());
        event.setSwingHand(false);
        event.setCanceled(true);
    }

    /**
     * Copies the pose, swing and item-use state sent by the server onto the player with
     * packet.entityId; an entity that is missing or is not a Player is ignored.
     */
    public static void applyRewindVisual(HourglassNetwork.RewindVisualPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        if (!(minecraft.f_91073_.m_6815_(packet.entityId) instanceof Player player)) {
            return;
        }

        // The cast relies on the mixin making the entity implement the accessor interface; without
        // it the cast throws ClassCastException.
        LivingEntityHourglassAccessorMixin accessor =
                (LivingEntityHourglassAccessorMixin) (Object) player;

        Pose[] poses = Pose.values();
        // Packet indexes are clamped into range, so a pose of -3 becomes 0 and one past the end
        // becomes the last Pose, and the array lookup cannot throw.
        int poseIndex = Math.max(0, Math.min(poses.length - 1, packet.pose));
        player.m_20260_(packet.crouching);
        player.m_6858_(packet.sprinting);
        player.m_20282_(packet.swimming);
        player.m_20124_(poses[poseIndex]);

        InteractionHand[] hands = InteractionHand.values();
        // InteractionHand has two values, so swingHand 0 gives MAIN_HAND and any value of 1 or
        // more gives OFF_HAND.
        int swingHandIndex = Math.max(0, Math.min(hands.length - 1, packet.swingHand));
        InteractionHand swingHand = hands[swingHandIndex];

        accessor.hourglass$setSwinging(packet.swinging);
        accessor.hourglass$setSwingingArm(swingHand);
        accessor.hourglass$setSwingTime(packet.swingTime);
        accessor.hourglass$setAttackAnim(packet.attackAnim);
        accessor.hourglass$setOldAttackAnim(packet.oldAttackAnim);

        if (packet.usingItem) {
            int useHandIndex = Math.max(0, Math.min(hands.length - 1, packet.useHand));
            InteractionHand useHand = hands[useHandIndex];
            // m_6672_ is called only when the current use state differs, so a player already using
            // that hand is not restarted by every packet.
            if (!player.m_6117_() || player.m_7655_() != useHand) {
                player.m_6672_(useHand);
            }
            // The remaining count is forced to at least 1, so a packet value of 0 or -4 is stored
            // as 1.
            accessor.hourglass$setUseItemRemaining(Math.max(1, packet.useRemaining));
        } else if (player.m_6117_()) {
            player.m_5810_();
        }

        // Only a packet about the f_91074_ entity sets rewinding; visuals for other players leave
        // local input alone.
        if (minecraft.f_91074_ != null && minecraft.f_91074_.m_19879_() == packet.entityId) {
            rewinding = true;
        }
    }

    /**
     * Zeroes the swing fields and calls m_5810_ when m_6117_ is true on that player, then unlocks
     * input only when the id belongs to the f_91074_ entity.
     */
    public static void endRewind(int entityId) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != null) {
            if (minecraft.f_91073_.m_6815_(entityId) instanceof Player player) {
                LivingEntityHourglassAccessorMixin accessor =
                        (LivingEntityHourglassAccessorMixin) (Object) player;
                accessor.hourglass$setSwinging(false);
                accessor.hourglass$setSwingTime(0);
                accessor.hourglass$setAttackAnim(0.0f);
                accessor.hourglass$setOldAttackAnim(0.0f);
                if (player.m_6117_()) {
                    player.m_5810_();
                }
            }
        }

        // animationTick is not touched here, so an overlay that is still running plays out its
        // remaining ticks after input is released.
        if (minecraft.f_91074_ != null && minecraft.f_91074_.m_19879_() == entityId) {
            rewinding = false;
            breakSoundPlayed = false;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (animationTick < 0) return;

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) return;

        int screenWidth = minecraft.m_91268_().m_85445_();
        int screenHeight = minecraft.m_91268_().m_85446_();
        // Adding the partial tick lets the animation move between ticks; tick 30 at partial 0.5
        // gives time 30.5.
        float time = animationTick + event.getPartialTick();

        GuiGraphics graphics = event.getGuiGraphics();
        // The overlay is drawn first so that the hourglass lands on top of it.
        renderSepiaOverlay(graphics, screenWidth, screenHeight, time);

        ResourceLocation normal = null;
        ResourceLocation white = null;
        float scale = 1.0f;
        float opacity = 1.0f;
        float whiteness = 0.0f;
        boolean shatter = false;
        float shatterProgress = 0.0f;

        // Stages 0 and 1 share one shape in three 20-tick phases: grow and fade in, ease from
        // scale 1.10 down to 1.00, then shrink to 0.12 while crossfading to white. Stage 1 uses
        // textures one index later than stage 0.
        if (animationStage == 0) {
            if (time < 20.0f) {
                float stageProgress = time / 20.0f;
                normal = NORMAL_TEXTURES[0];
                white = getWhiteTexture(0);
                // At time 10 the progress is 0.5 and easeOutCubic gives 0.875, so scale = 0.35 +
                // 0.90 * 0.875 = 1.1375 and opacity is 0.5.
                scale = 0.35f + 0.90f * easeOutCubic(stageProgress);
                opacity = clamp(stageProgress, 0.0f, 1.0f);
            } else if (time < 40.0f) {
                float stageProgress = (time - 20.0f) / 20.0f;
                normal = NORMAL_TEXTURES[1];
                white = getWhiteTexture(1);
                scale = 1.10f - 0.10f * stageProgress;
                opacity = 1.0f;
            } else {
                float stageProgress = (time - 40.0f) / 20.0f;
                normal = NORMAL_TEXTURES[1];
                white = getWhiteTexture(1);
                // At time 50, smooth(0.5) = 0.5, giving scale 0.56, opacity 0.5 and whiteness 0.5;
                // drawCenteredTexture then draws each layer at alpha 0.25.
                scale = 1.0f - 0.88f * smooth(stageProgress);
                opacity = 1.0f - smooth(stageProgress);
                whiteness = smooth(stageProgress);
            }
        } else if (animationStage == 1) {
            if (time < 20.0f) {
                float stageProgress = time / 20.0f;
                normal = NORMAL_TEXTURES[1];
                white = getWhiteTexture(1);
                scale = 0.35f + 0.90f * easeOutCubic(stageProgress);
                opacity = clamp(stageProgress, 0.0f, 1.0f);
            } else if (time < 40.0f) {
                float stageProgress = (time - 20.0f) / 20.0f;
                normal = NORMAL_TEXTURES[2];
                white = getWhiteTexture(2);
                scale = 1.10f - 0.10f * stageProgress;
                opacity = 1.0f;
            } else {
                float stageProgress = (time - 40.0f) / 20.0f;
                normal = NORMAL_TEXTURES[2];
                white = getWhiteTexture(2);
                scale = 1.0f - 0.88f * smooth(stageProgress);
                opacity = 1.0f - smooth(stageProgress);
                whiteness = smooth(stageProgress);
            }
        } else {
            // Stage 2 grows in, holds at 1.05 from 20 to 40, shows FINAL_EMPTY_TEXTURE from 40 to
            // 50 while the scale drops from 1.02 to 1.00, then shatters from 50 to 60.
            if (time < 20.0f) {
                float stageProgress = time / 20.0f;
                normal = NORMAL_TEXTURES[2];
                white = getWhiteTexture(2);
                scale = 0.35f + 0.90f * easeOutCubic(stageProgress);
                opacity = clamp(stageProgress, 0.0f, 1.0f);
            } else if (time < 40.0f) {
                normal = NORMAL_TEXTURES[1];
                white = getWhiteTexture(1);
                scale = 1.05f;
                opacity = 1.0f;
            } else if (time < 50.0f) {
                float stageProgress = (time - 40.0f) / 10.0f;
                normal = FINAL_EMPTY_TEXTURE;
                // With whiteness 0, only the normal layer is drawn, so the white entry is never
                // shown in this phase.
                white = FINAL_EMPTY_TEXTURE;
                scale = 1.02f - 0.02f * stageProgress;
                opacity = 1.0f;
                whiteness = 0.0f;
            } else {
                shatter = true;
                // Time 55 gives a shatterProgress of 0.5.
                shatterProgress = clamp((time - 50.0f) / 10.0f, 0.0f, 1.0f);
                // The flag plays the sound on the first frame past time 50 only, not on every
                // frame of the shatter.
                if (!breakSoundPlayed) {
                    minecraft.f_91074_.m_5496_(SoundEvents.f_11983_, 0.95f, 1.05f);
                    breakSoundPlayed = true;
                }
            }
        }

        if (shatter) {
            drawShatter(graphics, screenWidth, screenHeight, FINAL_EMPTY_TEXTURE, shatterProgress);
        } else {
            drawCenteredTexture(graphics, screenWidth, screenHeight, normal, white, scale, opacity, whiteness);
        }
    }

    private static void renderSepiaOverlay(GuiGraphics graphics, int screenWidth, int screenHeight, float time) {
        // The overlay gets darker for the shatter, alpha 110 instead of 85 out of 255. Shifting
        // into the top byte builds an ARGB colour, e.g. 85 << 24 = 0x55000000.
        int alphaBase = (animationStage == 2 && time >= 50.0f) ? 110 : 85;
        graphics.m_280509_(0, 0, screenWidth, screenHeight, (alphaBase << 24) | 0x9B7A55);
        // A second fill with its own fixed alpha is layered over the first.
        graphics.m_280509_(0, 0, screenWidth, screenHeight, 0x1C4E3118);
    }

    private static void drawCenteredTexture(GuiGraphics graphics,
                                            int screenWidth,
                                            int screenHeight,
                                            ResourceLocation normal,
                                            ResourceLocation white,
                                            float scale,
                                            float opacity,
                                            float whiteness) {
        // At scale 1 this is 128 / 16 = 8, so the 16-unit quad drawn from -8 to 8 spans 128 units,
        // centred on the point passed to m_252880_, which is the screen centre.
        float renderScale = (BASE_SIZE / 16.0f) * scale;

        // Blending must be on for the alpha given to setShaderColor to have any effect.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(screenWidth / 2.0f, screenHeight / 2.0f, 500.0f);
        graphics.m_280168_().m_85841_(renderScale, renderScale, 1.0f);

        // The two layers crossfade and their alphas always sum to opacity: whiteness 0.25 at
        // opacity 1 gives 0.75 for the normal layer and 0.25 for the white one.
        float normalAlpha = opacity * (1.0f - whiteness);
        // A layer that would be nearly invisible is skipped, and a null texture is never drawn.
        if (normal != null && normalAlpha > 0.001f) {
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, normalAlpha);
            graphics.m_280163_(normal, -8, -8, 0.0f, 0.0f, 16, 16, 16, 16);
        }

        float whiteAlpha = opacity * whiteness;
        if (white != null && whiteAlpha > 0.001f) {
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, whiteAlpha);
            graphics.m_280163_(white, -8, -8, 0.0f, 0.0f, 16, 16, 16, 16);
        }

        graphics.m_280168_().m_85849_();
        // Shader colour is global render state, so it is set back to opaque white; otherwise later
        // GUI drawing would keep this alpha.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableBlend();
    }

    private static void drawShatter(GuiGraphics graphics,
                                    int screenWidth,
                                    int screenHeight,
                                    ResourceLocation texture,
                                    float progress) {
        // All fragments fade together: progress 0.5 gives alpha 0.5, and progress 1 gives 0.
        float alpha = 1.0f - smooth(progress);
        float renderScale = BASE_SIZE / 16.0f;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(screenWidth / 2.0f, screenHeight / 2.0f, 500.0f);
        graphics.m_280168_().m_85841_(renderScale, renderScale, 1.0f);

        // The nine fragments tile the 16x16 texture in columns 0-5, 5-11, 11-16 and rows 0-5,
        // 5-11, 11-16; each has its own start offset, travel and spin.
        drawFragment(graphics, texture, 0, 0, 5, 5, -7.0f, -6.0f, -9.0f, -11.0f, -35.0f, progress, alpha);
        drawFragment(graphics, texture, 5, 0, 6, 5, 2.0f, -7.0f, 5.0f, -10.0f, 28.0f, progress, alpha);
        drawFragment(graphics, texture, 11, 0, 5, 5, 8.0f, -6.0f, 11.0f, -7.0f, 42.0f, progress, alpha);
        drawFragment(graphics, texture, 0, 5, 5, 6, -8.0f, 1.0f, -12.0f, 2.5f, -48.0f, progress, alpha);
        drawFragment(graphics, texture, 5, 5, 6, 6, 0.0f, 0.0f, 0.0f, -1.5f, 18.0f, progress, alpha);
        drawFragment(graphics, texture, 11, 5, 5, 6, 8.0f, 1.0f, 12.0f, 3.0f, 50.0f, progress, alpha);
        drawFragment(graphics, texture, 0, 11, 5, 5, -6.0f, 8.0f, -9.0f, 10.0f, -22.0f, progress, alpha);
        drawFragment(graphics, texture, 5, 11, 6, 5, 1.0f, 8.0f, 2.0f, 11.0f, 35.0f, progress, alpha);
        drawFragment(graphics, texture, 11, 11, 5, 5, 7.0f, 8.0f, 10.0f, 12.0f, 60.0f, progress, alpha);

        graphics.m_280168_().m_85849_();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableBlend();
    }

    private static void drawFragment(GuiGraphics graphics,
                                     ResourceLocation texture,
                                     int u,
                                     int v,
                                     int w,
                                     int h,
                                     float baseX,
                                     float baseY,
                                     float moveX,
                                     float moveY,
                                     float rotation,
                                     float progress,
                                     float alpha) {
        // With p = smooth(progress), the fragment slides from base to base + move, and floatUp is
        // 0 at both ends and -0.5 at p = 0.5, which adds a small upward arc. With baseX -7 and
        // moveX -9 at p 0.5, x = -11.5.
        float p = smooth(progress);
        float x = baseX + moveX * p;
        float y = baseY + moveY * p;
        float floatUp = -2.0f * p * (1.0f - p);

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y + floatUp, 0.0f);
        // The angle grows with p, so each fragment starts unrotated and ends turned by its full
        // rotation value.
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation * p));
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
        // u, v, w and h select the fragment's region of the 16x16 texture, which is drawn from the
        // fragment's local origin.
        graphics.m_280163_(texture, 0, 0, u, v, w, h, 16, 16);
        graphics.m_280168_().m_85849_();
    }

    // Builds (once per stage) a white silhouette of the stage texture, keeping only its alpha
    private static ResourceLocation getWhiteTexture(int stage) {
        // Once a copy is built, the cached location is returned without touching the resource
        // manager.
        if (WHITE_TEXTURES[stage] != null) {
            return WHITE_TEXTURES[stage];
        }

        Minecraft minecraft = Minecraft.m_91087_();
        ResourceLocation sourceLocation = NORMAL_TEXTURES[stage];
        ResourceLocation targetLocation = new ResourceLocation(
                "the_mango_new_advent_mod",
                "hourglass_white_" + stage
        );

        try {
            Optional<Resource> resourceOptional = minecraft.m_91098_().m_213713_(sourceLocation);
            // This return and the catch both give back the normal texture without caching, so the
            // build is tried again on the next call, which is the next frame.
            if (resourceOptional.isEmpty()) {
                return sourceLocation;
            }

            try (InputStream stream = resourceOptional.get().m_215507_();
                 NativeImage source = NativeImage.m_85058_(stream)) {
                // The copy has the same size as the source. Only white is handed to
                // DynamicTexture, while the try block closes source and the stream.
                NativeImage white = new NativeImage(source.m_84982_(), source.m_85084_(), true);
                for (int y = 0; y < source.m_85084_(); y++) {
                    for (int x = 0; x < source.m_84982_(); x++) {
                        int pixel = source.m_84985_(x, y);
                        // Keeps the alpha byte and forces the colour to white: 0x80123456 becomes
                        // 0x80FFFFFF, and a fully transparent pixel stays transparent.
                        int alpha = (pixel >>> 24) & 0xFF;
                        white.m_84988_(x, y, (alpha << 24) | 0x00FFFFFF);
                    }
                }
                minecraft.m_91097_().m_118495_(targetLocation, new DynamicTexture(white));
                // The cache is filled only after the texture has been registered.
                WHITE_TEXTURES[stage] = targetLocation;
                return targetLocation;
            }
        } catch (Exception ignored) {
            return sourceLocation;
        }
    }

    /**
     * Smoothstep on the clamped value, 3v^2 - 2v^3: 0.25 gives 0.15625 and 0.5 gives 0.5.
     */
    private static float smooth(float value) {
        float v = clamp(value, 0.0f, 1.0f);
        return v * v * (3.0f - 2.0f * v);
    }

    /**
     * Starts fast and finishes slowly: 0.25 gives 1 - 0.75^3 = 0.578125.
     */
    private static float easeOutCubic(float value) {
        float v = clamp(value, 0.0f, 1.0f);
        return 1.0f - (float) Math.pow(1.0f - v, 3.0);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
