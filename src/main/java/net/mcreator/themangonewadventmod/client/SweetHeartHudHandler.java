/*
 * Replaces the vanilla health bar with one where part of the hearts are drawn as honey hearts, fed
 * by values pushed in through receiveSync. receiveSync compares each new honey amount with the
 * previous one and queues lost half-heart units or heal pulses. The end-of-tick handler advances a
 * shared tick counter, occasionally queues an idle drip and ages particles. The render handler
 * draws normal, honey and absorption hearts, then turns the queued units into particles at their
 * on-screen heart positions. All state is static and shared between the tick and render handlers,
 * and it is cleared when no local player exists.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus for the client side only, so the static handlers below receive
 * tick and overlay events.
 */
@Mod.EventBusSubscriber(
        modid = "the_mango_new_advent_mod",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class SweetHeartHudHandler {

    private static final ResourceLocation ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");
    private static final ResourceLocation HONEY_FULL = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/honey_full.png");
    private static final ResourceLocation HONEY_HALF = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/honey_half.png");
    private static final ResourceLocation HONEY_CONTAINER = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/honey_container.png");

    /**
     * One random source serves idle drips and particle spread, both in ticks and in rendering.
     */
    private static final RandomSource RANDOM = RandomSource.m_216327_();

    /**
     * Capacity, honey and health hold the last synced values, and hasSync records whether any sync
     * has arrived since the last reset.
     */
    private static float honeyCapacity = 0F;
    private static float honeyCurrent = 0F;
    private static float syncedHealth = 0F;
    private static boolean hasSync = false;

    /**
     * Clock for every animation, including bounces, pulse ages and idle drip timing; it restarts
     * at zero on reset.
     */
    private static int clientTicks = 0;

    // 失去的血量单位。1/2 蜂蜜心 = 1 单位，1 蜂蜜心 = 2 单位。
    private static final List<Integer> pendingLostUnits = new ArrayList<>();
    // 持有状态下偶发的闲置蜂蜜心滴落，不属于“受伤失去”。
    private static final List<Integer> pendingIdleHearts = new ArrayList<>();

    /**
     * Live particles that are aged in onClientTick and drawn in onRenderHealth. healPulses maps a
     * honey heart index to the tick its pulse began.
     */
    private static final List<HoneyDrop> drops = new ArrayList<>();
    private static final List<LostPiece> lostPieces = new ArrayList<>();
    private static final Map<Integer, Integer> healPulses = new HashMap<>();

    /**
     * Effects are only derived when a previous sync exists and capacity is unchanged, so a
     * capacity change just replaces the values without spawning particles or pulses.
     */
    public static void receiveSync(float capacity, float honey, float health) {
        if (hasSync && Math.abs(capacity - honeyCapacity) < 0.001F) {
            int oldVisual = Mth.m_14167_(honeyCurrent);
            int newVisual = Mth.m_14167_(honey);

            // 蜂蜜减少时，在蜂蜜血条里表现碎块下落和飞溅。
            if (newVisual < oldVisual) {
                // Queues each lost half-heart unit from the highest down, e.g. honey 6 to 4 queues
                // units 5 and 4, which are both halves of honey heart 2.
                for (int unit = oldVisual - 1; unit >= newVisual; unit--) {
                    pendingLostUnits.add(unit);
                }
            }

            // 蜂蜜恢复时：给对应蜂蜜心一个短暂的缩放脉冲。
            if (newVisual > oldVisual) {
                for (int unit = oldVisual; unit < newVisual; unit++) {
                    // Units map to hearts by halving, so gaining units 4 and 5 pulses heart 2
                    // once; the later put simply restarts the same tick.
                    healPulses.put(unit / 2, clientTicks);
                }
            }
        }

        honeyCapacity = Math.max(0F, capacity);
        // Honey is clamped into 0..capacity, and capacity itself is kept non-negative by the line
        // above.
        honeyCurrent = Mth.m_14036_(honey, 0F, honeyCapacity);
        syncedHealth = Math.max(0F, health);
        hasSync = true;

        // With no capacity nothing honey-related is drawn, so queued and live effects are dropped
        // rather than left to fire later.
        if (honeyCapacity <= 0F) {
            pendingLostUnits.clear();
            pendingIdleHearts.clear();
            drops.clear();
            lostPieces.clear();
            healPulses.clear();
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so the clock advances once per client tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // With no local player all state is wiped, so a later world never diffs against stale
        // values.
        if (mc.f_91074_ == null) {
            reset();
            return;
        }

        clientTicks++;

        // Every 18th tick, with a 35% chance, an idle drip is queued for a random filled honey
        // heart.
        if (hasSync && honeyCapacity > 0F && honeyCurrent > 0F && clientTicks % 18 == 0 && RANDOM.m_188501_() < 0.35F) {
            int filledHearts = Mth.m_14167_(honeyCurrent / 2F);
            if (filledHearts > 0) {
                pendingIdleHearts.add(RANDOM.m_188503_(filledHearts));
            }
        }

        for (HoneyDrop drop : drops) drop.tick();
        // Particles are ticked first and then removed once their age reaches maxAge, so each one
        // is drawn for exactly maxAge ticks.
        drops.removeIf(drop -> drop.age >= drop.maxAge);

        for (LostPiece piece : lostPieces) piece.tick();
        lostPieces.removeIf(piece -> piece.age >= piece.maxAge);

        Iterator<Map.Entry<Integer, Integer>> iterator = healPulses.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            // Pulses are kept for up to 12 ticks, which covers the 0..10 age window that
            // drawHoneyHeart animates.
            if (clientTicks - entry.getValue() > 12) iterator.remove();
        }
    }

    @SubscribeEvent
    public static void onRenderHealth(RenderGuiOverlayEvent.Pre event) {
        // Only the vanilla player health overlay is intercepted; other overlays pass untouched.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.PLAYER_HEALTH.id())) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91072_ == null) return;
        if (mc.f_91066_.f_92062_) return;
        if (!mc.f_91072_.m_105205_()) return;

        // Without a sync or honey capacity, or without a ForgeGui to read leftHeight from, vanilla
        // keeps drawing the bar.
        if (!hasSync || honeyCapacity <= 0F) return;
        if (!(mc.f_91065_ instanceof ForgeGui forgeGui)) return;

        // Cancelling happens only after every early return, so the vanilla bar is never suppressed
        // without a replacement.
        event.setCanceled(true);

        GuiGraphics graphics = event.getGuiGraphics();
        int width = event.getWindow().m_85445_();
        int height = event.getWindow().m_85446_();

        float maxHealth = player.m_21233_();
        // Honey takes slots from max health and the rest is normal health, e.g. max 20, capacity
        // 6, honey 4, health 14 gives 14 normal capacity and 10 normal current.
        float capacity = Math.min(honeyCapacity, maxHealth);
        float honey = Math.min(honeyCurrent, capacity);
        float totalHealth = Math.min(syncedHealth, maxHealth);
        float normalCapacity = Math.max(0F, maxHealth - capacity);
        float normalCurrent = Math.max(0F, totalHealth - honey);
        normalCurrent = Math.min(normalCurrent, normalCapacity);

        int absorption = Mth.m_14167_(player.m_6103_());

        // Row count includes absorption, and rows squeeze closer as they grow, e.g. max 20 with no
        // absorption gives 1 row of height 11, while 3 rows give height 9.
        int healthRows = Mth.m_14167_((maxHealth + absorption) / 2.0F / 10.0F);
        int rowHeight = Math.max(10 - (healthRows - 2), 3);

        int left = width / 2 - 91;
        // The bar's bottom row sits above whatever the left-side overlays have already claimed
        // through leftHeight.
        int top = height - forgeGui.leftHeight;

        int baseHeartSlots = Mth.m_14167_(maxHealth / 2.0F);       // 普通红心槽数
        int honeyHeartSlots = Math.min(baseHeartSlots, Mth.m_14167_(capacity / 2.0F)); // 蜂蜜替换槽数
        int normalHeartSlots = Math.max(0, baseHeartSlots - honeyHeartSlots);

        int normalVisualHp = Mth.m_14167_(normalCurrent);
        int honeyVisualHp = Mth.m_14167_(honey);

        boolean hardcore = mc.f_91073_ != null && mc.f_91073_.m_6106_().m_5466_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 普通红心（含中毒、凋零、冰冻状态）。
        for (int i = 0; i < normalHeartSlots; i++) {
            int x = getHeartX(left, i);
            int y = getHeartY(top, rowHeight, i);
            drawNormalHeart(graphics, player, x, y, normalVisualHp - i * 2, hardcore);
        }

        // 蜂蜜心在视觉上占用同等数量的红心位置。
        for (int i = 0; i < honeyHeartSlots; i++) {
            // Honey hearts continue the same global slot sequence after the normal hearts, so they
            // wrap into rows the same way.
            int globalIndex = normalHeartSlots + i;
            int x = getHeartX(left, globalIndex);
            int y = getHeartY(top, rowHeight, globalIndex);
            drawHoneyHeart(graphics, x, y, i, honeyVisualHp - i * 2);
        }

        // 吸收血/金心在普通心之后继续显示。
        int absorptionSlots = Mth.m_14167_(absorption / 2.0F);
        for (int i = 0; i < absorptionSlots; i++) {
            // Absorption hearts start after all base slots, honey ones included.
            int globalIndex = baseHeartSlots + i;
            int x = getHeartX(left, globalIndex);
            int y = getHeartY(top, rowHeight, globalIndex);
            drawAbsorptionHeart(graphics, x, y, absorption - i * 2, hardcore);
        }

        // Queued effects become particles here because heart positions depend on this frame's
        // layout; the pieces are drawn before the drops, so drops appear on top.
        processPendingEffects(left, top, rowHeight, normalHeartSlots, honeyHeartSlots);
        renderLostPieces(graphics);
        renderDrops(graphics);

        // renderLostPieces already restores an opaque shader colour, and this resets it again
        // before the rest of the GUI draws.
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);

        // 把血条实际占用的行高加到 leftHeight。
        forgeGui.leftHeight += healthRows * rowHeight;
        // Offsets the squeeze so leftHeight grows by one full heart row's height, e.g. 1 row of 11
        // adds 11 and then -1, giving 10.
        if (rowHeight != 10) {
            forgeGui.leftHeight += 10 - rowHeight;
        }

        RenderSystem.disableBlend();
    }

    private static void drawNormalHeart(GuiGraphics graphics, LocalPlayer player, int x, int y, int healthAmount, boolean hardcore) {
        int containerU = 16;
        int v = hardcore ? 45 : 0;
        // The container is drawn first and any fill is drawn over it with the same v row, which
        // switches on hardcore.
        graphics.m_280218_(ICONS, x, y, containerU, v, 9, 9);

        if (healthAmount <= 0) return;

        boolean half = healthAmount == 1;
        int u = getNormalHeartU(player, half);
        graphics.m_280218_(ICONS, x, y, u, v, 9, 9);
    }

    private static int getNormalHeartU(LocalPlayer player, boolean half) {
        // Effects are checked in this order, so the first match decides the texture when several
        // apply.
        if (player.m_21023_(MobEffects.f_19614_)) {
            return half ? 97 : 88;
        }

        if (player.m_21023_(MobEffects.f_19615_)) {
            return half ? 133 : 124;
        }

        if (player.m_146888_() > 0) {
            // 冰冻状态下的心。
            return half ? 187 : 178;
        }

        return half ? 61 : 52;
    }

    private static void drawAbsorptionHeart(GuiGraphics graphics, int x, int y, int healthAmount, boolean hardcore) {
        int containerU = 16;
        int v = hardcore ? 45 : 0;
        graphics.m_280218_(ICONS, x, y, containerU, v, 9, 9);

        // Like drawNormalHeart, an empty slot keeps only the container; 1 draws the half sprite
        // and 2 or more the full one.
        if (healthAmount <= 0) return;

        if (healthAmount == 1) {
            graphics.m_280218_(ICONS, x, y, 169, v, 9, 9);
        } else {
            graphics.m_280218_(ICONS, x, y, 160, v, 9, 9);
        }
    }

    /**
     * 绘制蜂蜜心，带周期性跳动和恢复时的缩放脉冲。
     */
    private static void drawHoneyHeart(GuiGraphics graphics, int x, int y, int honeyIndex, int healthAmount) {
        // Bounce and pulse are both keyed by honey index, not global slot index, matching the keys
        // used in receiveSync.
        float scale = getBounceScale(honeyIndex);
        float bounceY = getBounceY(honeyIndex);

        // 蜂蜜恢复时，对应心短暂放大一下。
        Integer pulseStart = healPulses.get(honeyIndex);
        if (pulseStart != null) {
            int age = clientTicks - pulseStart;
            if (age >= 0 && age <= 10) {
                float t = age / 10.0F;
                // A sine arch over ten ticks adds up to 0.18 scale at age 5 and returns to zero at
                // age 10.
                scale += (float) Math.sin(t * Math.PI) * 0.18F;
            }
        }

        // Push and pop wrap the transform so the bounce never leaks into later draws.
        graphics.m_280168_().m_85836_();

        float centerX = x + 4.5F;
        float centerY = y + 4.5F;
        // Translating to the heart centre, scaling, then translating back scales the heart about
        // its own centre; the bounce offset moves only the forward step, so the heart lifts by
        // bounceY.
        graphics.m_280168_().m_252880_(centerX, centerY + bounceY, 0F);
        graphics.m_280168_().m_85841_(scale, scale, 1F);
        graphics.m_280168_().m_252880_(-centerX, -centerY, 0F);

        graphics.m_280163_(HONEY_CONTAINER, x, y, 0.0F, 0.0F, 9, 9, 9, 9);

        if (healthAmount >= 2) {
            graphics.m_280163_(HONEY_FULL, x, y, 0.0F, 0.0F, 9, 9, 9, 9);
        } else if (healthAmount == 1) {
            graphics.m_280163_(HONEY_HALF, x, y, 0.0F, 0.0F, 9, 9, 9, 9);
        }

        graphics.m_280168_().m_85849_();
    }

    private static float getBounceScale(int index) {
        // Each heart runs a 90-tick cycle offset by 17 ticks per index, so neighbours beat in
        // sequence; phases 0..9 give a large beat and 12..17 a small echo.
        int phase = Math.floorMod(clientTicks + index * 17, 90);
        if (phase < 10) {
            float t = phase / 9.0F;
            return 1.0F + (float) Math.sin(t * Math.PI) * 0.11F;
        }
        if (phase >= 12 && phase < 18) {
            float t = (phase - 12) / 5.0F;
            return 1.0F + (float) Math.sin(t * Math.PI) * 0.04F;
        }
        return 1.0F;
    }

    private static float getBounceY(int index) {
        // Uses the same phase as getBounceScale, so the heart rises at most one pixel during the
        // large beat only.
        int phase = Math.floorMod(clientTicks + index * 17, 90);
        if (phase < 10) {
            float t = phase / 9.0F;
            return -(float) Math.sin(t * Math.PI);
        }
        return 0.0F;
    }

    private static void processPendingEffects(int left, int top, int rowHeight, int normalHeartSlots, int honeyHeartSlots) {
        if (!pendingLostUnits.isEmpty()) {
            for (int unit : pendingLostUnits) {
                int honeyHeart = unit / 2;
                // Queued indexes can exceed the slots drawn now, since capacity is also capped by
                // max health; such units are dropped silently.
                if (honeyHeart < 0 || honeyHeart >= honeyHeartSlots) continue;

                int globalIndex = normalHeartSlots + honeyHeart;
                int x = getHeartX(left, globalIndex);
                int y = getHeartY(top, rowHeight, globalIndex);
                // Odd units are the right half of a heart, e.g. unit 5 is heart 2's right half.
                boolean rightHalf = unit % 2 == 1;

                lostPieces.add(new LostPiece(x, y, rightHalf));

                // Each lost unit also sheds three drops with positive vy, so they fall from the
                // start.
                for (int i = 0; i < 3; i++) {
                    drops.add(new HoneyDrop(
                            x + 2.0F + RANDOM.m_188501_() * 5.0F,
                            y + 4.0F + RANDOM.m_188501_() * 3.0F,
                            (RANDOM.m_188501_() - 0.5F) * 0.16F,
                            0.05F + RANDOM.m_188501_() * 0.14F,
                            18 + RANDOM.m_188503_(8)
                    ));
                }
            }
            pendingLostUnits.clear();
        }

        if (!pendingIdleHearts.isEmpty()) {
            for (int honeyHeart : pendingIdleHearts) {
                if (honeyHeart < 0 || honeyHeart >= honeyHeartSlots) continue;

                int globalIndex = normalHeartSlots + honeyHeart;
                int x = getHeartX(left, globalIndex);
                int y = getHeartY(top, rowHeight, globalIndex);

                // Idle drips start with negative vy, so they rise briefly before gravity pulls
                // them down.
                drops.add(new HoneyDrop(
                        x + 2.0F + RANDOM.m_188501_() * 5.0F,
                        y + 2.0F + RANDOM.m_188501_() * 3.0F,
                        (RANDOM.m_188501_() - 0.5F) * 0.12F,
                        -0.25F - RANDOM.m_188501_() * 0.18F,
                        20 + RANDOM.m_188503_(8)
                ));
            }
            // Both queues are emptied after one pass, so each effect spawns once.
            pendingIdleHearts.clear();
        }
    }

    private static void renderLostPieces(GuiGraphics graphics) {
        for (LostPiece piece : lostPieces) {
            // Opacity falls linearly with age, from 1 at spawn toward 0 at maxAge.
            float alpha = 1.0F - piece.age / (float) piece.maxAge;
            alpha = Mth.m_14036_(alpha, 0.0F, 1.0F);
            RenderSystem.setShaderColor(1F, 1F, 1F, alpha);

            int x = Math.round(piece.x);
            int y = Math.round(piece.y);

            // A right-half piece draws the right five columns of the full texture offset by four
            // pixels; a left-half piece reuses the whole half texture.
            if (piece.rightHalf) {
                graphics.m_280163_(HONEY_FULL, x + 4, y, 4.0F, 0.0F, 5, 9, 9, 9);
            } else {
                graphics.m_280163_(HONEY_HALF, x, y, 0.0F, 0.0F, 9, 9, 9, 9);
            }
        }
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
    }

    private static void renderDrops(GuiGraphics graphics) {
        for (HoneyDrop drop : drops) {
            float alpha = 1.0F - drop.age / (float) drop.maxAge;
            alpha = Mth.m_14036_(alpha, 0.0F, 1.0F);
            // Alpha becomes a byte in the top eight bits of the ARGB fill colour.
            int alphaValue = Mth.m_14045_((int) (alpha * 255F), 0, 255);
            int color;
            // The colour alternates between two shades on even and odd ages.
            if ((drop.age & 1) == 0) {
                color = (alphaValue << 24) | 0xFFB51B;
            } else {
                color = (alphaValue << 24) | 0xFFD45A;
            }
            int x = Math.round(drop.x);
            int y = Math.round(drop.y);
            // Each drop is a 1 by 2 pixel rectangle.
            graphics.m_280509_(x, y, x + 1, y + 2, color);
        }
    }

    private static int getHeartX(int left, int index) {
        // Ten hearts per row, eight pixels apart, e.g. index 13 sits in column 3.
        return left + (index % 10) * 8;
    }

    private static int getHeartY(int top, int rowHeight, int index) {
        // Later rows stack upward by rowHeight, e.g. index 13 sits one row above top.
        return top - (index / 10) * rowHeight;
    }

    /**
     * Returns every static field to its initial state, including the clock.
     */
    private static void reset() {
        hasSync = false;
        honeyCapacity = 0F;
        honeyCurrent = 0F;
        syncedHealth = 0F;
        pendingLostUnits.clear();
        pendingIdleHearts.clear();
        drops.clear();
        lostPieces.clear();
        healPulses.clear();
        clientTicks = 0;
    }

    /**
     * A single drip pixel moving with a fixed horizontal speed and a vertical speed under gravity.
     */
    private static class HoneyDrop {
        private float x;
        private float y;
        private final float vx;
        private float vy;
        private int age;
        private final int maxAge;

        private HoneyDrop(float x, float y, float vx, float vy, int maxAge) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.maxAge = maxAge;
        }

        private void tick() {
            x += vx;
            y += vy;
            // Gravity is applied after moving, so the first tick uses the spawn vy unchanged.
            vy += 0.035F;
            age++;
        }
    }

    /**
     * A falling heart fragment fixed at its column, fading over 20 ticks.
     */
    private static class LostPiece {
        private final float x;
        private float y;
        private final boolean rightHalf;
        private int age = 0;
        private final int maxAge = 20;

        private LostPiece(float x, float y, boolean rightHalf) {
            this.x = x;
            this.y = y;
            this.rightHalf = rightHalf;
        }

        private void tick() {
            // Fall speed grows by 0.012 each tick, starting at 0.18, so the piece accelerates
            // downward.
            y += 0.18F + age * 0.012F;
            age++;
        }
    }
}
