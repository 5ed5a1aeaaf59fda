/*
 * Client-side replacement for any boss bar whose name contains the King Mango title: the default
 * bar is cancelled and a textured background, fill and centred name are drawn instead. Each bar is
 * bound once to the first King Mango within 256 blocks not already claimed by another bar, and
 * that entity's health fraction then overrides the event's progress. The two static collections
 * keep these bindings across frames and are released when the bound entity is seen not alive.
 */
package net.mcreator.themangonewadventmod;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = {Dist.CLIENT}, modid = "the_mango_new_advent_mod")
public class KingMangoBossbar {

    private static final ResourceLocation CUSTOM_BAR_BG = new ResourceLocation("the_mango_new_advent_mod", "textures/screens/mango_king_boss_bar.png");

    private static final ResourceLocation CUSTOM_BAR_FILL = new ResourceLocation("the_mango_new_advent_mod", "textures/screens/mango_king_progress_bar.png");

    private static final int TEX_WIDTH = 256;
    private static final int TEX_HEIGHT = 36;
    private static final int BAR_Y_OFFSET = 14;
    private static final int BAR_HEIGHT = 5;
    private static final int BAR_WIDTH = 180;

    // Maps boss-bar id to entity UUID; usedEntityIds mirrors the values so two bars never claim
    // the same entity.
    private static final Map<UUID, UUID> bossBarToEntity = new HashMap<>();
    private static final List<UUID> usedEntityIds = new ArrayList<>();


    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderBossBar(CustomizeGuiOverlayEvent.BossEventProgress event) {
        if (!event.getBossEvent().m_18861_().getString().contains("King Mango, First ruler of the overworld")) return;

        event.setCanceled(true);
        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics guiGraphics = event.getGuiGraphics();
        int screenWidth = mc.m_91268_().m_85445_();
        // Centres the 256-wide texture: on a 427-wide screen, x = 213 - 128 = 85.
        int x = screenWidth / 2 - TEX_WIDTH / 2;
        int y = event.getY();

        float progress = event.getBossEvent().m_142717_();

        // Without a client level and player, the event's own progress is drawn.
        if (mc.f_91073_ != null && mc.f_91074_ != null) {
            UUID bossBarId = event.getBossEvent().m_18860_();

            // Bind this boss bar to the first nearby King Mango not yet bound to another bar
            if (!bossBarToEntity.containsKey(bossBarId)) {
                AABB searchBox = mc.f_91074_.m_20191_().m_82400_(256.0D);
                for (KingMangoEntity boss : mc.f_91073_.m_45976_(KingMangoEntity.class, searchBox)) {
                    if (!usedEntityIds.contains(boss.m_20148_())) {
                        bossBarToEntity.put(bossBarId, boss.m_20148_());
                        usedEntityIds.add(boss.m_20148_());
                        break;
                    }
                }
            }

            UUID entityId = bossBarToEntity.get(bossBarId);
            // With no unclaimed boss in range the bar stays unbound, shows the event's progress,
            // and the search repeats next frame.
            if (entityId != null) {
                AABB searchBox = mc.f_91074_.m_20191_().m_82400_(256.0D);
                for (KingMangoEntity boss : mc.f_91073_.m_45976_(KingMangoEntity.class, searchBox)) {
                    if (boss.m_20148_().equals(entityId)) {
                        progress = boss.m_21223_() / boss.m_21233_();
                        // A binding is released only when its entity is found not alive; if the
                        // entity leaves range, the binding persists.
                        if (!boss.m_6084_()) {
                            bossBarToEntity.remove(bossBarId);
                            usedEntityIds.remove(entityId);
                        }
                        break;
                    }
                }
            }
        }

        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        guiGraphics.m_280163_(CUSTOM_BAR_BG, x, y, 0.0F, 0.0F, TEX_WIDTH, TEX_HEIGHT, TEX_WIDTH, TEX_HEIGHT);

        // Progress 0.5 fills 90 of 180 pixels, taken from texture offset (38, 14) so the fill
        // lines up with barX, 38 pixels in from the texture's left edge.
        int filled = (int) (progress * BAR_WIDTH);
        if (filled > 0) {
            int barX = screenWidth / 2 - 128 + 38;
            guiGraphics.m_280163_(CUSTOM_BAR_FILL, barX, y + BAR_Y_OFFSET, 38.0F, 14.0F, filled, BAR_HEIGHT, TEX_WIDTH, TEX_HEIGHT);
        }

        String name = event.getBossEvent().m_18861_().getString();
        int textX = screenWidth / 2 - mc.f_91062_.m_92895_(name) / 2;
        guiGraphics.m_280056_(mc.f_91062_, name, textX, y - 10, 16777215, true);

        // The next boss bar is placed 38 pixels lower, leaving room for this 36-pixel-tall
        // texture.
        event.setIncrement(38);

    }
}
