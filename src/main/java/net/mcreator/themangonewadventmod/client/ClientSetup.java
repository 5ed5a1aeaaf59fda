/*
 * Client-only rendering and item-model hooks for the mod: it registers block entity renderers and
 * item property predicates, smooths a radiation level each tick and draws it as a green
 * screen-edge glow, and draws trails, ropes and streaks for several projectile types in the world.
 * Trail history lives in static maps of UUID to point deques, and in two wing deques. Only the
 * render handlers add points to them or clear them, so their length follows movement between
 * frames rather than game ticks. onClientTick writes radiationCurrent and onRenderOverlay only
 * reads it. The quad helpers at the bottom take camera-relative points and emit each quad twice
 * with opposite winding.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.client.renderer.CopperChestRenderer;
import net.mcreator.themangonewadventmod.client.renderer.DulquariumFryingPanRenderer;
import net.mcreator.themangonewadventmod.entity.ExoMissileProjectileEntity;
import net.mcreator.themangonewadventmod.entity.HookProjetileEntity;
import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RicochetCoinProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RicochetProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ThrowingAxeTalismanProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlockEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.item.DentureItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientSetup {

    /**
     * Listens on the mod event bus, separate from the outer class, whose handlers use the default
     * bus.
     */
    @Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModClientEvents {

        /**
         * Binds the copper chest and frying pan block entity types to their renderer constructors;
         * the registry objects must already be filled when this event fires.
         */
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerBlockEntityRenderer(TheMangoNewAdventModModBlockEntities.COPPER_CHEST.get(), CopperChestRenderer::new);
            event.registerBlockEntityRenderer(TheMangoNewAdventModModBlockEntities.DULQUARIUM_FRYING_PAN.get(), DulquariumFryingPanRenderer::new);
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // The ItemProperties registrations run inside enqueueWork, so they happen on the main
            // thread rather than during the parallel setup dispatch.
            event.enqueueWork(() -> {
                registerFishingRod(TheMangoNewAdventModModItems.IRON_FISHING_ROD.get());
                registerFishingRod(TheMangoNewAdventModModItems.GOLDEN_FISHING_ROD.get());
                registerFishingRod(TheMangoNewAdventModModItems.COPPER_FISHING_ROD.get());
                registerFishingRod(TheMangoNewAdventModModItems.AMETHYST_FISHING_ROD.get());
                registerFishingRod(TheMangoNewAdventModModItems.AQUA_FISHING_ROD.get());
                registerFishingRod(TheMangoNewAdventModModItems.MANGO_FISHING_ROD.get());
                registerFishingRod(TheMangoNewAdventModModItems.BONE_FISHING_ROD.get());
                registerFishingRod(TheMangoNewAdventModModItems.DIAMOND_FISHING_ROD.get());
                registerFishingRod(TheMangoNewAdventModModItems.EMERALD_FISHING_ROD.get());
                registerFishingRod(TheMangoNewAdventModModItems.NETHERITE_FISHING_ROD.get());
                registerFishingRod(TheMangoNewAdventModModItems.STEEL_FISHING_ROD.get());

                // "drilling" blinks while the holding player's m_6117_ check passes and m_21211_
                // returns this exact stack (identity, not equality), so the model can alternate
                // frames; any other holder gets 0.
                ItemProperties.register(
                        TheMangoNewAdventModModItems.MANGO_DRILL.get(),
                        new ResourceLocation("the_mango_new_advent_mod", "drilling"),
                        (stack, level, entity, seed) -> {
                            if (entity instanceof Player player) {
                                if (player.m_6117_() && player.m_21211_() == stack) {
                                    long tick = player.m_9236_().m_46467_();
                                    // The game time is split into 4-tick blocks that alternate, so
                                    // the value repeats every 8 ticks: at tick 13, 13 / 4 = 3 and
                                    // 3 % 2 = 1, giving 0.0; at tick 9, 9 / 4 = 2, giving 1.0.
                                    return (tick / 4L % 2L == 0) ? 1.0F : 0.0F;
                                }
                            }
                            return 0.0F;
                        }
                );

                // The holder entity is not forwarded; DentureItem.getChewPredicate always receives
                // null in its place.
                ItemProperties.register(
                        TheMangoNewAdventModModItems.DENTURE.get(),
                        new ResourceLocation("the_mango_new_advent_mod", "chewing"),
                        (stack, level, entity, seed) -> DentureItem.getChewPredicate(stack, level, null, seed)
                );

                // The cooldown lookup uses the stack's item (m_41720_) rather than the stack
                // itself, so every stack of the chain blade held by that player reports 1 while
                // the item is on cooldown.
                ItemProperties.register(
                        TheMangoNewAdventModModItems.EMERALD_CHAIN_BLADE.get(),
                        new ResourceLocation("thrown"),
                        (stack, level, entity, seed) -> {
                            // 쿨다운 중이면 던져진 상태로 표시
                            if (entity instanceof Player player
                                    && player.m_36335_().m_41519_(stack.m_41720_())) {
                                return 1.0F;
                            }
                            return 0.0F;
                        }
                );
            });
        }

        // 낚싯대를 들고 찌를 던진 상태면 "cast" = 1
        private static void registerFishingRod(Item item) {
            // Registers the same "cast" predicate for each rod passed in, so a new rod only needs
            // a call added to the list in onClientSetup.
            ItemProperties.register(
                    item,
                    new ResourceLocation("cast"),
                    (stack, level, entity, seed) -> {
                        // A null entity gives 0, and so does a stack the entity is not holding in
                        // either hand, such as a second rod elsewhere.
                        if (entity == null) return 0.0F;

                        // Both checks compare by reference, so only the exact stack instance in a
                        // hand can read as cast.
                        boolean isMainhand = entity.m_21205_() == stack;
                        boolean isOffhand = entity.m_21206_() == stack;
                        if (!isMainhand && !isOffhand) return 0.0F;

                        // Only a Player with a non-null f_36083_ reads as cast; other living
                        // holders always give 0.
                        return entity instanceof Player player && player.f_36083_ != null
                                ? 1.0F : 0.0F;
                    });
        }
    }

    /**
     * Plain texture shared by every trail, the revolver streak and the elytra trail; colour comes
     * from vertex colours.
     */
    private static final ResourceLocation TRAIL_TEXTURE =
            new ResourceLocation("minecraft", "textures/misc/white.png");

    private static final ResourceLocation ROPE_TEXTURE =
            new ResourceLocation("the_mango_new_advent_mod", "textures/entities/grappling_rope.png");

    /**
     * One deque of world positions per projectile UUID, oldest first and newest last; entries are
     * pruned each frame when their entity is no longer found alive near the player.
     */
    private static final Map<UUID, Deque<Vec3>> trailMap = new HashMap<>();
    private static final Map<UUID, Deque<Vec3>> coinTrailMap = new HashMap<>();
    private static final Map<UUID, Deque<Vec3>> missileTrailMap = new HashMap<>();
    private static final Map<UUID, Deque<Vec3>> throwingAxeTrailMap = new HashMap<>();

    /**
     * Upper bound on points kept per projectile trail; the oldest point is dropped past this.
     */
    private static final int TRAIL_LENGTH = 30;
    /**
     * Trail widths are half-widths: vertices sit at the centre line plus or minus the
     * perpendicular times the width.
     */
    private static final float TRAIL_WIDTH = 0.12f;
    private static final float COIN_TRAIL_WIDTH = 0.10f;
    private static final float MISSILE_TRAIL_WIDTH = 0.15f;
    private static final float THROWING_AXE_TRAIL_WIDTH = 0.10f;
    private static final float REVOLVER_TRAIL_WIDTH = 0.025f;

    private static final float ROPE_WIDTH = 0.05f;

    /**
     * Compared against squared distances, so a new trail point needs about 0.224 blocks of
     * movement from the last stored one.
     */
    private static final double MIN_DIST = 0.05;

    /**
     * Two trails for the local player only, filled while the m_21255_ check passes and emptied as
     * soon as it fails.
     */
    private static final Deque<Vec3> leftWingTrail = new ArrayDeque<>();
    private static final Deque<Vec3> rightWingTrail = new ArrayDeque<>();
    private static final int ELYTRA_TRAIL_LENGTH = 30;
    private static final float ELYTRA_TRAIL_WIDTH = 0.06f;

    /**
     * radiationTarget is set from the effect each tick; radiationCurrent eases toward it and is
     * the only value the overlay reads.
     */
    private static float radiationCurrent = 0f;
    private static float radiationTarget = 0f;

    /**
     * Runs once per client tick at the END phase only, so the easing speed is per tick and does
     * not depend on frame rate.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // With no player or level the target drops to 0 but the current value is left as is, so it
        // eases down after the next tick that has a player.
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            radiationTarget = 0f;
            return;
        }

        // The target is (m_19564_ + 1) / 4 of the effect instance: a value of 0 gives 0.25 and 3
        // gives 1.0.
        MobEffectInstance fx = mc.f_91074_.m_21124_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get());
        // 목표값: 0.0~1.0 (레벨 1~4)
        if (fx != null) radiationTarget = (fx.m_19564_() + 1) / 4.0f;
        else            radiationTarget = 0f;

        // 올라갈 때: 빠르게(0.012), 내려갈 때: 느리게(0.005) → 해제 후 서서히 사라짐
        float speed = (radiationTarget > radiationCurrent) ? 0.012f : 0.005f;
        // Snapping inside 0.005 stops the exponential approach from leaving a tiny residue
        // forever.
        if (Math.abs(radiationCurrent - radiationTarget) < 0.005f) {
            radiationCurrent = radiationTarget;
        } else {
            // Each tick closes 24 percent of the gap when rising and 10 percent when falling: from
            // 0 toward 0.5 the value goes 0.12, then 0.12 + 0.38 * 0.24 = 0.2112, and so on.
            radiationCurrent += (radiationTarget - radiationCurrent) * speed * 20f;
        }
    }

    // ── 화면 모서리 방사능 오버레이 ──────
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // Drawing only after the crosshair overlay makes the glow happen once per frame instead of
        // once per overlay layer.
        if (event.getOverlay() != VanillaGuiOverlay.CROSSHAIR.type()) return;
        // Below 0.01 nothing is drawn, which also skips drawing while the snap or fade is
        // finishing.
        if (radiationCurrent <= 0.01f) return;

        Minecraft mc = Minecraft.m_91087_();
        int sw = mc.m_91268_().m_85445_();
        int sh = mc.m_91268_().m_85446_();

        float t = radiationCurrent;
        final float r = 0.34117648f, g = 1.0f, b = 0.16862746f;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);

        Tesselator tess = Tesselator.m_85913_();

        // 모서리 영역: 최대 화면의 40%, 알파 0.88로 낮게
        int   edgeW     = (int)(sw * 0.40f * t);
        // Edge bands grow with the level: on a 1920 wide screen at t = 0.5 each side band is 1920
        // * 0.40 * 0.5 = 384 pixels.
        int   edgeH     = (int)(sh * 0.40f * t);
        // Outer alpha is 0.44 at t = 0.5 and reaches the 0.88 ceiling at t = 1.
        float outerAlpha = Math.min(t * 0.88f, 0.88f);

        // 좌/우 가장자리 (가로 방향 페이드)
        renderEdgeH(tess, 0,          0,       edgeW, sh, r, g, b, outerAlpha, true);
        renderEdgeH(tess, sw - edgeW, 0,       edgeW, sh, r, g, b, outerAlpha, false);
        // 위/아래 가장자리 (세로 방향 페이드)
        renderEdgeV(tess, 0, 0,           sw, edgeH, r, g, b, outerAlpha, true);
        renderEdgeV(tess, 0, sh - edgeH,  sw, edgeH, r, g, b, outerAlpha, false);

        // 중앙: 방사능이 충분히 높을 때만 화면 전체를 초록색으로 덮음
        if (t > 0.5f) {
            // The full-screen tint starts at zero when t passes 0.5 and peaks at 0.14 when t = 1.
            float centerAlpha = (t - 0.5f) * 0.28f;
            BufferBuilder buf = tess.m_85915_();
            buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            buf.m_5483_(0,     0,  0).m_85950_(r, g, b, centerAlpha).m_5752_();
            buf.m_5483_(0,     sh, 0).m_85950_(r, g, b, centerAlpha).m_5752_();
            buf.m_5483_(sw,    sh, 0).m_85950_(r, g, b, centerAlpha).m_5752_();
            buf.m_5483_(sw,    0,  0).m_85950_(r, g, b, centerAlpha).m_5752_();
            tess.m_85914_();
        }

        // Blend is switched off again so later GUI rendering is not affected by this overlay.
        RenderSystem.disableBlend();
    }

    /** 수평 직사각형: leftFade=true → 왼쪽 alpha, false → 오른쪽 alpha */
    private static void renderEdgeH(Tesselator tess, int x, int y, int w, int h,
            float r, float g, float b, float outerAlpha, boolean leftFade) {
        // A zero-width band, which happens when t is small enough that edgeW truncates to 0, is
        // skipped so no empty quad is drawn.
        if (w <= 0) return;
        BufferBuilder buf = tess.m_85915_();
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // Alpha is full on the screen edge side and zero on the inner side; the vertex colours
        // interpolate across the quad to give a fade.
        float aL = leftFade ? outerAlpha : 0f;
        float aR = leftFade ? 0f : outerAlpha;
        buf.m_5483_(x,     y,   0).m_85950_(r, g, b, aL).m_5752_();
        buf.m_5483_(x,     y+h, 0).m_85950_(r, g, b, aL).m_5752_();
        buf.m_5483_(x+w,   y+h, 0).m_85950_(r, g, b, aR).m_5752_();
        buf.m_5483_(x+w,   y,   0).m_85950_(r, g, b, aR).m_5752_();
        tess.m_85914_();
    }

    /** 수직 직사각형: topFade=true → 위쪽 alpha, false → 아래쪽 alpha */
    private static void renderEdgeV(Tesselator tess, int x, int y, int w, int h,
            float r, float g, float b, float outerAlpha, boolean topFade) {
        // Same as renderEdgeH but the fade runs top to bottom; zero height is skipped.
        if (h <= 0) return;
        BufferBuilder buf = tess.m_85915_();
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        float aT = topFade ? outerAlpha : 0f;
        float aB = topFade ? 0f : outerAlpha;
        buf.m_5483_(x,   y,   0).m_85950_(r, g, b, aT).m_5752_();
        buf.m_5483_(x,   y+h, 0).m_85950_(r, g, b, aB).m_5752_();
        buf.m_5483_(x+w, y+h, 0).m_85950_(r, g, b, aB).m_5752_();
        buf.m_5483_(x+w, y,   0).m_85950_(r, g, b, aT).m_5752_();
        tess.m_85914_();
    }

    /**
     * All world drawing happens at AFTER_ENTITIES; every other stage returns at once, so trail
     * state changes at most once per frame.
     */
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES)
            return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        float pt        = event.getPartialTick();
        Vec3 camPos     = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        // Uses the shared buffer source; each projectile group below is flushed with the trail
        // render type before the next group starts.
        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();

        // 플레이어 위치를 partial tick 보간 적용해서 매 프레임 갱신
        Vec3 playerWorld = new Vec3(
                mc.f_91074_.f_19854_ + (mc.f_91074_.m_20185_() - mc.f_91074_.f_19854_) * pt,
                mc.f_91074_.f_19855_ + (mc.f_91074_.m_20186_() - mc.f_91074_.f_19855_) * pt,
                mc.f_91074_.f_19856_ + (mc.f_91074_.m_20189_() - mc.f_91074_.f_19856_) * pt
        );

        // Only projectiles inside the player's bounding box grown by 128 blocks are found, so a
        // trail whose projectile leaves that range is pruned as if it had died.
        List<RicochetProjectileEntity> entities = mc.f_91073_.m_45976_(
                RicochetProjectileEntity.class,
                mc.f_91074_.m_20191_().m_82400_(128.0)
        );

        // Alive ids are gathered before any drawing so the removeIf below drops only trails whose
        // entity is gone or dead, not ones still being drawn.
        Set<UUID> aliveIds = new HashSet<>();
        for (RicochetProjectileEntity entity : entities) {
            if (!entity.m_6084_()) continue;
            aliveIds.add(entity.m_20148_());
        }
        trailMap.keySet().removeIf(id -> !aliveIds.contains(id));

        for (RicochetProjectileEntity entity : entities) {
            if (!entity.m_6084_()) continue;

            // Interpolates between last-tick and current position by the partial tick so the trail
            // head moves smoothly between ticks.
            Vec3 worldPos = new Vec3(
                    entity.f_19854_ + (entity.m_20185_() - entity.f_19854_) * pt,
                    entity.f_19855_ + (entity.m_20186_() - entity.f_19855_) * pt,
                    entity.f_19856_ + (entity.m_20189_() - entity.f_19856_) * pt
            );

            renderTrail(entity.m_20148_(), worldPos, playerWorld, camPos,
                    poseStack, bufferSource,
                    TRAIL_WIDTH, 1f, 1f, 1f,
                    trailMap);
        }

        // Hands the batched trail vertices for this group over through m_109912_ before the coin
        // group reuses the same render type.
        bufferSource.m_109912_(RenderType.m_110470_(TRAIL_TEXTURE));

        // =====================================================================
        // RicochetCoinProjectileEntity 트레일 (금빛 노란색)
        // =====================================================================
        List<RicochetCoinProjectileEntity> coins = mc.f_91073_.m_45976_(
                RicochetCoinProjectileEntity.class,
                mc.f_91074_.m_20191_().m_82400_(128.0)
        );

        Set<UUID> aliveCoinIds = new HashSet<>();
        for (RicochetCoinProjectileEntity coin : coins) {
            if (!coin.m_6084_()) continue;
            aliveCoinIds.add(coin.m_20148_());
        }
        coinTrailMap.keySet().removeIf(id -> !aliveCoinIds.contains(id));

        for (RicochetCoinProjectileEntity coin : coins) {
            if (!coin.m_6084_()) continue;

            Vec3 worldPos = new Vec3(
                    coin.f_19854_ + (coin.m_20185_() - coin.f_19854_) * pt,
                    coin.f_19855_ + (coin.m_20186_() - coin.f_19855_) * pt,
                    coin.f_19856_ + (coin.m_20189_() - coin.f_19856_) * pt
            );

            // Same trail routine as the ricochet projectile, with a gold-yellow vertex colour and
            // a narrower width.
            renderTrail(coin.m_20148_(), worldPos, playerWorld, camPos,
                    poseStack, bufferSource,
                    COIN_TRAIL_WIDTH, 1f, 0.85f, 0f,
                    coinTrailMap);
        }

        bufferSource.m_109912_(RenderType.m_110470_(TRAIL_TEXTURE));

        // =====================================================================
        // ExoMissileProjectileEntity 트레일 (빨간색)
        // =====================================================================
        List<ExoMissileProjectileEntity> missiles = mc.f_91073_.m_45976_(
                ExoMissileProjectileEntity.class,
                mc.f_91074_.m_20191_().m_82400_(128.0)
        );

        Set<UUID> aliveMissileIds = new HashSet<>();
        for (ExoMissileProjectileEntity missile : missiles) {
            if (!missile.m_6084_()) continue;
            aliveMissileIds.add(missile.m_20148_());
        }
        missileTrailMap.keySet().removeIf(id -> !aliveMissileIds.contains(id));

        for (ExoMissileProjectileEntity missile : missiles) {
            if (!missile.m_6084_()) continue;

            Vec3 worldPos = new Vec3(
                    missile.f_19854_ + (missile.m_20185_() - missile.f_19854_) * pt,
                    missile.f_19855_ + (missile.m_20186_() - missile.f_19855_) * pt,
                    missile.f_19856_ + (missile.m_20189_() - missile.f_19856_) * pt
            );

            renderTrail(missile.m_20148_(), worldPos, playerWorld, camPos,
                    poseStack, bufferSource,
                    MISSILE_TRAIL_WIDTH, 1f, 0f, 0f,
                    missileTrailMap);
        }

        bufferSource.m_109912_(RenderType.m_110470_(TRAIL_TEXTURE));

        // =====================================================================
        // ThrowingAxeTalismanProjectileEntity 트레일 (하얀색)
        // =====================================================================
        List<ThrowingAxeTalismanProjectileEntity> axes = mc.f_91073_.m_45976_(
                ThrowingAxeTalismanProjectileEntity.class,
                mc.f_91074_.m_20191_().m_82400_(128.0)
        );

        Set<UUID> aliveAxeIds = new HashSet<>();
        for (ThrowingAxeTalismanProjectileEntity axe : axes) {
            // An axe stuck in the ground counts as not alive here, so its trail is pruned and none
            // is drawn while it stays embedded.
            if (!axe.m_6084_() || axe.isEmbeddedInGround()) continue;
            aliveAxeIds.add(axe.m_20148_());
        }
        throwingAxeTrailMap.keySet().removeIf(id -> !aliveAxeIds.contains(id));

        for (ThrowingAxeTalismanProjectileEntity axe : axes) {
            if (!axe.m_6084_() || axe.isEmbeddedInGround()) {
                // The embedded axe's history is removed right away so a later throw starts with an
                // empty trail.
                throwingAxeTrailMap.remove(axe.m_20148_());
                continue;
            }

            Vec3 worldPos = new Vec3(
                    axe.f_19854_ + (axe.m_20185_() - axe.f_19854_) * pt,
                    axe.f_19855_ + (axe.m_20186_() - axe.f_19855_) * pt,
                    axe.f_19856_ + (axe.m_20189_() - axe.f_19856_) * pt
            );

            // 하얀색 트레일: 꼬리로 갈수록 투명
            renderTrail(axe.m_20148_(), worldPos, playerWorld, camPos,
                    poseStack, bufferSource,
                    THROWING_AXE_TRAIL_WIDTH, 1f, 1f, 1f,
                    throwingAxeTrailMap);
        }

        bufferSource.m_109912_(RenderType.m_110470_(TRAIL_TEXTURE));

        // =====================================================================
        // RevolverBulletProjectileEntity 초고속 빛알갱이
        // =====================================================================
        List<RevolverBulletProjectileEntity> revolverBullets = mc.f_91073_.m_45976_(
                RevolverBulletProjectileEntity.class,
                mc.f_91074_.m_20191_().m_82400_(160.0)
        );

        for (RevolverBulletProjectileEntity bullet : revolverBullets) {
            if (!bullet.m_6084_()) continue;

            // The streak runs from the bullet's previous tick position to its interpolated current
            // one, so its length grows with speed and partial tick.
            Vec3 oldPos = new Vec3(bullet.f_19854_, bullet.f_19855_, bullet.f_19856_);
            Vec3 currentPos = new Vec3(
                    bullet.f_19854_ + (bullet.m_20185_() - bullet.f_19854_) * pt,
                    bullet.f_19855_ + (bullet.m_20186_() - bullet.f_19855_) * pt,
                    bullet.f_19856_ + (bullet.m_20189_() - bullet.f_19856_) * pt
            );

            renderFastRevolverTrail(oldPos, currentPos, camPos, poseStack, bufferSource);
        }

        bufferSource.m_109912_(RenderType.m_110470_(TRAIL_TEXTURE));

        // =====================================================================
        // HookProjetileEntity 심플하고 빽빽한 밧줄 그리기
        // =====================================================================
        List<HookProjetileEntity> hooks = mc.f_91073_.m_45976_(
                HookProjetileEntity.class,
                mc.f_91074_.m_20191_().m_82400_(128.0)
        );

        // One rope buffer and matrix are fetched before the loop and shared by every hook drawn
        // this frame.
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110470_(ROPE_TEXTURE));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        for (HookProjetileEntity hook : hooks) {
            // Hooks without an m_19749_ owner have no start point, so they are skipped.
            if (!hook.m_6084_() || hook.m_19749_() == null) continue;

            // The rope starts at the owner's position raised by 0.8 of m_20192_; this end uses the
            // current position, while the hook end is interpolated.
            Vec3 p0 = new Vec3(
                    hook.m_19749_().m_20185_(),
                    hook.m_19749_().m_20186_() + hook.m_19749_().m_20192_() * 0.8,
                    hook.m_19749_().m_20189_()
            ).m_82546_(camPos);

            Vec3 p1 = new Vec3(
                    hook.f_19854_ + (hook.m_20185_() - hook.f_19854_) * pt,
                    hook.f_19855_ + (hook.m_20186_() - hook.f_19855_) * pt,
                    hook.f_19856_ + (hook.m_20189_() - hook.f_19856_) * pt
            ).m_82546_(camPos);

            Vec3 dir = p1.m_82546_(p0);
            // A rope shorter than 0.01 blocks has no usable direction, so normalising it is
            // avoided.
            if (dir.m_82556_() < 1.0e-4) continue;
            dir = dir.m_82541_();

            Vec3 worldUp = new Vec3(0, 1, 0);
            // When the rope is nearly vertical the cross product with straight up would be close
            // to zero, so the x axis is used as the reference instead.
            if (Math.abs(dir.m_82526_(worldUp)) > 0.99) worldUp = new Vec3(1, 0, 0);
            Vec3 perp1 = dir.m_82537_(worldUp).m_82541_();
            Vec3 perp2 = dir.m_82537_(perp1).m_82541_();

            // Two quads on perpendicular planes form a cross, so the rope keeps some width from
            // any view angle.
            drawRopeQuad(buffer, matrix, p0, p1, perp1, ROPE_WIDTH);
            drawRopeQuad(buffer, matrix, p0, p1, perp2, ROPE_WIDTH);
        }

        bufferSource.m_109912_(RenderType.m_110470_(ROPE_TEXTURE));

        // =====================================================================
        // 이중 엘리트라(Elytra) 잔상 트레일
        // =====================================================================
        if (mc.f_91074_.m_21255_()) {
            // Yaw and pitch are converted from degrees to radians before the trigonometry.
            float yaw = mc.f_91074_.m_146908_() * (float)Math.PI / 180f;
            float pitch = mc.f_91074_.m_146909_() * (float)Math.PI / 180f;
            // This is the horizontal right-hand vector: at yaw 0, rightX = -sin(-π/2) = 1 and
            // rightZ = cos(-π/2) = 0.
            double rightX = -Math.sin(yaw - Math.PI / 2);
            double rightZ =  Math.cos(yaw - Math.PI / 2);
            
            // Wing points sit 0.5 above the player's position, lowered as pitch rises: at 90
            // degrees pitch they are 0.2 above it.
            double wingY = mc.f_91074_.m_20186_() + 0.5 - Math.sin(pitch) * 0.3;
            
            // Each wing point is 0.9 blocks to the side of the current, not interpolated, player
            // position.
            Vec3 leftWing = new Vec3(mc.f_91074_.m_20185_() - rightX * 0.9, wingY, mc.f_91074_.m_20189_() - rightZ * 0.9);
            Vec3 rightWing = new Vec3(mc.f_91074_.m_20185_() + rightX * 0.9, wingY, mc.f_91074_.m_20189_() + rightZ * 0.9);
            
            updateElytraTrail(leftWingTrail, leftWing);
            updateElytraTrail(rightWingTrail, rightWing);
            
            renderElytraTrail(leftWingTrail, camPos, poseStack, bufferSource);
            renderElytraTrail(rightWingTrail, camPos, poseStack, bufferSource);
        } else {
            // Clearing when the check fails means the next flight starts with empty trails.
            leftWingTrail.clear();
            rightWingTrail.clear();
        }

        bufferSource.m_109912_(RenderType.m_110470_(TRAIL_TEXTURE));
    }

    /**
     * Uses the same spacing and length rules as renderTrail: append only after at least MIN_DIST
     * squared movement, and drop the oldest point past 30.
     */
    private static void updateElytraTrail(Deque<Vec3> trail, Vec3 pos) {
        if (trail.isEmpty() || trail.peekLast().m_82557_(pos) >= MIN_DIST) {
            trail.addLast(pos);
            if (trail.size() > ELYTRA_TRAIL_LENGTH) trail.pollFirst();
        }
    }

    /**
     * Draws one flat quad per segment instead of the crossed pair used for projectiles, with width
     * and alpha rising toward the newest point.
     */
    private static void renderElytraTrail(Deque<Vec3> trail, Vec3 camPos, PoseStack poseStack, MultiBufferSource.BufferSource bufferSource) {
        if (trail.size() < 2) return;
        
        VertexConsumer buf = bufferSource.m_6299_(RenderType.m_110470_(TRAIL_TEXTURE));
        Matrix4f mat = poseStack.m_85850_().m_252922_();
        Vec3[] points = trail.toArray(new Vec3[0]);
        int count = points.length;
        
        for (int i = 0; i < count - 1; i++) {
            // There is no alpha floor here: with 30 points the oldest segment starts at 1/30 * 0.9
            // = 0.03 and the newest ends at 0.9.
            float alpha = (float)(i + 1) / count * 0.9f;
            float nextAlpha = (float)(i + 2) / count * 0.9f;
            
            Vec3 p0 = points[i].m_82546_(camPos);
            Vec3 p1 = points[i + 1].m_82546_(camPos);
            
            Vec3 dir = p1.m_82546_(p0);
            if (dir.m_82556_() < 1e-4) continue;
            dir = dir.m_82541_();
            
            Vec3 worldUp = new Vec3(0, 1, 0);
            if (Math.abs(dir.m_82526_(worldUp)) > 0.99) worldUp = new Vec3(1, 0, 0);
            Vec3 perp = dir.m_82537_(worldUp).m_82541_();
            
            // 하얀색 잔상 (R=1.0, G=1.0, B=1.0)
            drawQuad(buf, mat, p0, p1, perp, ELYTRA_TRAIL_WIDTH * alpha, ELYTRA_TRAIL_WIDTH * nextAlpha, alpha, nextAlpha, 1f, 1f, 1f);
        }
    }

    // =========================================================================
    // 로프 쿼드
    // =========================================================================
    private static void drawRopeQuad(VertexConsumer buffer, Matrix4f matrix,
                                     Vec3 p0, Vec3 p1, Vec3 perp, float w) {
        // Emits a fixed-width, fully white quad along the segment with UVs 0 to 1 across and along
        // it, so the rope texture is stretched once per rope.
        buffer.m_252986_(matrix, (float)(p0.f_82479_ - perp.f_82479_ * w), (float)(p0.f_82480_ - perp.f_82480_ * w), (float)(p0.f_82481_ - perp.f_82481_ * w)).m_85950_(1f, 1f, 1f, 1f).m_7421_(0f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p0.f_82479_ + perp.f_82479_ * w), (float)(p0.f_82480_ + perp.f_82480_ * w), (float)(p0.f_82481_ + perp.f_82481_ * w)).m_85950_(1f, 1f, 1f, 1f).m_7421_(1f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ + perp.f_82479_ * w), (float)(p1.f_82480_ + perp.f_82480_ * w), (float)(p1.f_82481_ + perp.f_82481_ * w)).m_85950_(1f, 1f, 1f, 1f).m_7421_(1f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ - perp.f_82479_ * w), (float)(p1.f_82480_ - perp.f_82480_ * w), (float)(p1.f_82481_ - perp.f_82481_ * w)).m_85950_(1f, 1f, 1f, 1f).m_7421_(0f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();

        // The same four corners again in reverse winding, so the quad shows from both sides even
        // with back-face culling.
        buffer.m_252986_(matrix, (float)(p0.f_82479_ + perp.f_82479_ * w), (float)(p0.f_82480_ + perp.f_82480_ * w), (float)(p0.f_82481_ + perp.f_82481_ * w)).m_85950_(1f, 1f, 1f, 1f).m_7421_(0f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p0.f_82479_ - perp.f_82479_ * w), (float)(p0.f_82480_ - perp.f_82480_ * w), (float)(p0.f_82481_ - perp.f_82481_ * w)).m_85950_(1f, 1f, 1f, 1f).m_7421_(1f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ - perp.f_82479_ * w), (float)(p1.f_82480_ - perp.f_82480_ * w), (float)(p1.f_82481_ - perp.f_82481_ * w)).m_85950_(1f, 1f, 1f, 1f).m_7421_(1f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ + perp.f_82479_ * w), (float)(p1.f_82480_ + perp.f_82480_ * w), (float)(p1.f_82481_ + perp.f_82481_ * w)).m_85950_(1f, 1f, 1f, 1f).m_7421_(0f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
    }

    // =========================================================================
    // 공통 트레일 1회 렌더
    // =========================================================================
    private static void renderTrail(UUID id, Vec3 worldPos, Vec3 playerWorld,
                                    Vec3 camPos, PoseStack poseStack,
                                    MultiBufferSource.BufferSource bufferSource,
                                    float width, float r, float g, float b,
                                    Map<UUID, Deque<Vec3>> map) {
        // Keeps the history for one projectile and draws it; the deque is created on first sight
        // of the id, and the call both updates state and draws.
        map.computeIfAbsent(id, k -> new ArrayDeque<>());
        Deque<Vec3> trail = map.get(id);

        // A projectile within 1 block of the interpolated player position loses its whole history
        // and draws nothing, so no trail appears right at the player.
        if (worldPos.m_82557_(playerWorld) < 1.0) { 
            trail.clear(); 
            return; 
        }

        if (trail.isEmpty() || trail.peekLast().m_82557_(worldPos) >= MIN_DIST) {
            trail.addLast(worldPos);
            if (trail.size() > TRAIL_LENGTH) trail.pollFirst();
        }

        // One point cannot form a segment, so the first frame after a reset draws nothing.
        if (trail.size() < 2) return;

        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110470_(TRAIL_TEXTURE));
        Matrix4f matrix       = poseStack.m_85850_().m_252922_();

        Vec3[] points = trail.toArray(new Vec3[0]);
        int    count  = points.length;

        // The array copy's head is replaced by the exact interpolated position so the trail meets
        // the projectile every frame; the stored deque keeps the spaced point.
        points[count - 1] = worldPos;

        for (int i = 0; i < count - 1; i++) {
            // Alpha runs from a 0.15 floor at the tail to 1 at the head: with 30 points segment 0
            // starts at 1/30 * 0.85 + 0.15 ≈ 0.178 and segment 28 ends at 1.0.
            float alpha     = (float)(i + 1)     / count * 0.85f + 0.15f;
            float nextAlpha = Math.min((float)(i + 2) / count * 0.85f + 0.15f, 1f);

            Vec3 p0  = points[i].m_82546_(camPos);
            Vec3 p1  = points[i + 1].m_82546_(camPos);
            Vec3 dir = p1.m_82546_(p0);
            if (dir.m_82556_() < 1.0e-4) continue;
            dir = dir.m_82541_();

            Vec3 worldUp = new Vec3(0, 1, 0);
            if (Math.abs(dir.m_82526_(worldUp)) > 0.99) worldUp = new Vec3(1, 0, 0);
            // perp1 and perp2 are perpendicular to the segment and to each other, so the two quads
            // form a cross seen from any side.
            Vec3 perp1 = dir.m_82537_(worldUp).m_82541_();
            Vec3 perp2 = dir.m_82537_(perp1).m_82541_();

            // Width shrinks with alpha, so a 0.12 trail tapers to about 0.021 at its oldest end.
            drawQuad(buffer, matrix, p0, p1, perp1,
                    width * alpha, width * nextAlpha,
                    alpha, nextAlpha,
                    r, g, b);

            drawQuad(buffer, matrix, p0, p1, perp2,
                    width * alpha, width * nextAlpha,
                    alpha, nextAlpha,
                    r, g, b);
        }
    }

    /**
     * Draws a two-part streak for one bullet: the rear half from the old position to the midpoint,
     * and the front half from the midpoint to the current position.
     */
    private static void renderFastRevolverTrail(Vec3 oldWorldPos, Vec3 currentWorldPos, Vec3 camPos, PoseStack poseStack, MultiBufferSource.BufferSource bufferSource) {
        Vec3 movement = currentWorldPos.m_82546_(oldWorldPos);
        // A bullet that has not moved since the last tick has no direction and is skipped.
        if (movement.m_82556_() < 1.0e-4) return;

        Vec3 p0 = oldWorldPos.m_82546_(camPos);
        Vec3 p2 = currentWorldPos.m_82546_(camPos);
        Vec3 p1 = p0.m_82549_(p2).m_82490_(0.5);

        Vec3 dir = p2.m_82546_(p0);
        if (dir.m_82556_() < 1.0e-4) return;
        dir = dir.m_82541_();

        Vec3 worldUp = new Vec3(0, 1, 0);
        if (Math.abs(dir.m_82526_(worldUp)) > 0.99) worldUp = new Vec3(1, 0, 0);
        Vec3 perp1 = dir.m_82537_(worldUp).m_82541_();
        Vec3 perp2 = dir.m_82537_(perp1).m_82541_();

        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110470_(TRAIL_TEXTURE));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // The rear half keeps a constant 0.025 half-width while alpha rises from 0.80 to 1.0 and
        // the colour moves toward the values the front half starts from.
        drawGradientQuad(buffer, matrix, p0, p1, perp1, REVOLVER_TRAIL_WIDTH, REVOLVER_TRAIL_WIDTH, 0.80f, 1.0f, 1.0f, 0.22f, 0.0f, 1.0f, 0.82f, 0.0f);
        // The front half begins with the rear half's end colour and full alpha, so the seam is
        // continuous, then tapers to 0.01625 (0.65 of the width), shifts to white, and drops to
        // 0.82 alpha.
        drawGradientQuad(buffer, matrix, p1, p2, perp1, REVOLVER_TRAIL_WIDTH, 0.01625f, 1.0f, 0.82f, 1.0f, 0.82f, 0.0f, 1.0f, 1.0f, 1.0f);
        drawGradientQuad(buffer, matrix, p0, p1, perp2, REVOLVER_TRAIL_WIDTH, REVOLVER_TRAIL_WIDTH, 0.80f, 1.0f, 1.0f, 0.22f, 0.0f, 1.0f, 0.82f, 0.0f);
        drawGradientQuad(buffer, matrix, p1, p2, perp2, REVOLVER_TRAIL_WIDTH, 0.01625f, 1.0f, 0.82f, 1.0f, 0.82f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Like drawQuad but with separate colours at each end, so colour and alpha both blend along
     * the segment.
     */
    private static void drawGradientQuad(VertexConsumer buffer, Matrix4f matrix, Vec3 p0, Vec3 p1, Vec3 perp, float w0, float w1, float alpha0, float alpha1, float r0, float g0, float b0, float r1, float g1, float b1) {
        buffer.m_252986_(matrix, (float)(p0.f_82479_ - perp.f_82479_ * w0), (float)(p0.f_82480_ - perp.f_82480_ * w0), (float)(p0.f_82481_ - perp.f_82481_ * w0)).m_85950_(r0, g0, b0, alpha0).m_7421_(0f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p0.f_82479_ + perp.f_82479_ * w0), (float)(p0.f_82480_ + perp.f_82480_ * w0), (float)(p0.f_82481_ + perp.f_82481_ * w0)).m_85950_(r0, g0, b0, alpha0).m_7421_(1f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ + perp.f_82479_ * w1), (float)(p1.f_82480_ + perp.f_82480_ * w1), (float)(p1.f_82481_ + perp.f_82481_ * w1)).m_85950_(r1, g1, b1, alpha1).m_7421_(1f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ - perp.f_82479_ * w1), (float)(p1.f_82480_ - perp.f_82480_ * w1), (float)(p1.f_82481_ - perp.f_82481_ * w1)).m_85950_(r1, g1, b1, alpha1).m_7421_(0f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();

        // Reversed-winding copy of the same quad so it is visible from both faces.
        buffer.m_252986_(matrix, (float)(p0.f_82479_ + perp.f_82479_ * w0), (float)(p0.f_82480_ + perp.f_82480_ * w0), (float)(p0.f_82481_ + perp.f_82481_ * w0)).m_85950_(r0, g0, b0, alpha0).m_7421_(0f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p0.f_82479_ - perp.f_82479_ * w0), (float)(p0.f_82480_ - perp.f_82480_ * w0), (float)(p0.f_82481_ - perp.f_82481_ * w0)).m_85950_(r0, g0, b0, alpha0).m_7421_(1f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ - perp.f_82479_ * w1), (float)(p1.f_82480_ - perp.f_82480_ * w1), (float)(p1.f_82481_ - perp.f_82481_ * w1)).m_85950_(r1, g1, b1, alpha1).m_7421_(1f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ + perp.f_82479_ * w1), (float)(p1.f_82480_ + perp.f_82480_ * w1), (float)(p1.f_82481_ + perp.f_82481_ * w1)).m_85950_(r1, g1, b1, alpha1).m_7421_(0f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
    }

    /**
     * Emits one tapered quad along p0 to p1: half-width w0 and alpha at p0, w1 and nextAlpha at
     * p1, a single colour, and points that are already camera-relative.
     */
    private static void drawQuad(VertexConsumer buffer, Matrix4f matrix,
                                 Vec3 p0, Vec3 p1, Vec3 perp,
                                 float w0, float w1,
                                 float alpha, float nextAlpha,
                                 float r, float g, float b) {
        buffer.m_252986_(matrix, (float)(p0.f_82479_ - perp.f_82479_ * w0), (float)(p0.f_82480_ - perp.f_82480_ * w0), (float)(p0.f_82481_ - perp.f_82481_ * w0)).m_85950_(r, g, b, alpha).m_7421_(0f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p0.f_82479_ + perp.f_82479_ * w0), (float)(p0.f_82480_ + perp.f_82480_ * w0), (float)(p0.f_82481_ + perp.f_82481_ * w0)).m_85950_(r, g, b, alpha).m_7421_(1f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ + perp.f_82479_ * w1), (float)(p1.f_82480_ + perp.f_82480_ * w1), (float)(p1.f_82481_ + perp.f_82481_ * w1)).m_85950_(r, g, b, nextAlpha).m_7421_(1f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ - perp.f_82479_ * w1), (float)(p1.f_82480_ - perp.f_82480_ * w1), (float)(p1.f_82481_ - perp.f_82481_ * w1)).m_85950_(r, g, b, nextAlpha).m_7421_(0f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();

        // Second copy with reversed winding so the trail is not culled when seen from behind.
        buffer.m_252986_(matrix, (float)(p0.f_82479_ + perp.f_82479_ * w0), (float)(p0.f_82480_ + perp.f_82480_ * w0), (float)(p0.f_82481_ + perp.f_82481_ * w0)).m_85950_(r, g, b, alpha).m_7421_(0f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p0.f_82479_ - perp.f_82479_ * w0), (float)(p0.f_82480_ - perp.f_82480_ * w0), (float)(p0.f_82481_ - perp.f_82481_ * w0)).m_85950_(r, g, b, alpha).m_7421_(1f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ - perp.f_82479_ * w1), (float)(p1.f_82480_ - perp.f_82480_ * w1), (float)(p1.f_82481_ - perp.f_82481_ * w1)).m_85950_(r, g, b, nextAlpha).m_7421_(1f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
        buffer.m_252986_(matrix, (float)(p1.f_82479_ + perp.f_82479_ * w1), (float)(p1.f_82480_ + perp.f_82480_ * w1), (float)(p1.f_82481_ + perp.f_82481_ * w1)).m_85950_(r, g, b, nextAlpha).m_7421_(0f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
    }
}
