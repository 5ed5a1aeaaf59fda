/*
 * For any rendered player, hides the body when findBox finds a live CardboardMobEntity owned by
 * that player nearby; for the local player it also hides the first-person hand. On each client
 * tick, while that box reports movement locked, the local player's values are reset to zero or
 * false. The same tick watches a skill key, found by reflection on a generated key-mappings class,
 * then by mapping name, else the raw V key. On a fresh press, when the other conditions hold, it
 * sends a CardboardHideMessage to the server. skillKey, skillKeyWasDown and keySearchCooldown
 * carry state between ticks and are cleared whenever there is no player or level.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Locale;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.CardboardMobEntity;
import net.mcreator.themangonewadventmod.event.CardboardDisguiseHandler;
import net.mcreator.themangonewadventmod.network.CardboardHideMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class CardboardDisguiseClientHandler {
    /**
     * Cached mapping; it stays null until a search succeeds, and clearing it forces a new search.
     */
    private static KeyMapping skillKey;
    /**
     * Key state from the previous tick, so the hide request is sent only on the press edge.
     */
    private static boolean skillKeyWasDown = false;
    private static int keySearchCooldown = 0;

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();

        // Runs for every rendered player, not just the local one, so anyone with their own box
        // nearby is hidden.
        if (findBox(player) != null) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;

        if (player == null) {
            return;
        }

        if (findBox(player) != null) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;

        if (player == null || minecraft.f_91073_ == null) {
            // Clearing here means the next world starts with a fresh key search and no stale
            // pressed flag.
            skillKey = null;
            skillKeyWasDown = false;
            keySearchCooldown = 0;
            return;
        }

        // Key handling runs before the box check, so the hide request can be sent while no box
        // exists yet.
        updateSkillKey(minecraft, player);

        CardboardMobEntity box = findBox(player);

        if (box == null || !box.isMovementLocked()) {
            return;
        }

        if (player.f_108618_ != null) {
            player.f_108618_.f_108567_ = 0.0F;
            player.f_108618_.f_108566_ = 0.0F;
            player.f_108618_.f_108572_ = false;
        }

        player.m_6858_(false);
        player.m_20256_(Vec3.f_82478_);
    }

    private static void updateSkillKey(Minecraft minecraft, LocalPlayer player) {
        if (skillKey == null) {
            // While no key is cached, a search runs and then 20 ticks are counted down. Cooldown
            // 20 reaches 0 after 20 ticks, and the search repeats on the tick after that, so it
            // runs once every 21 ticks. A found key is kept until the reset above.
            if (keySearchCooldown <= 0) {
                skillKey = findSkillKey(minecraft);
                keySearchCooldown = 20;
            } else {
                keySearchCooldown--;
            }
        }

        boolean down;

        if (skillKey != null) {
            down = skillKey.m_90857_();
        } else {
            // No skill key mapping found: fall back to the raw V key
            long window = minecraft.m_91268_().m_85439_();
            down = InputConstants.m_84830_(window, GLFW.GLFW_KEY_V);
        }

        // Sends once per press: down must be new this tick, f_91080_ must be null, m_6144_ must be
        // true, and the player must wear the full cardboard set.
        if (minecraft.f_91080_ == null
                && down
                && !skillKeyWasDown
                && player.m_6144_()
                && CardboardDisguiseHandler.hasFullCardboardSet(player)) {
            TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new CardboardHideMessage());
        }

        // Stored on every tick, even when nothing was sent, so holding the key while the other
        // conditions become true sends no request.
        skillKeyWasDown = down;
    }

    /* Looks up the skill key: first in the generated key mappings class, then among all key mappings by name. */
    private static KeyMapping findSkillKey(Minecraft minecraft) {
        KeyMapping generated = findGeneratedSkillKey();

        if (generated != null) {
            return generated;
        }

        // Precise name matches are tried across all mappings before the loose "skill" scan below,
        // so a precise match wins even if it comes later in f_92059_.
        for (KeyMapping key : minecraft.f_91066_.f_92059_) {
            String name = key.m_90860_();
            if (name == null) {
                continue;
            }

            String lower = name.toLowerCase(Locale.ROOT);

            if (lower.contains("skillkey")
                    || lower.contains("skill_key")
                    || lower.endsWith(".skill")) {
                return key;
            }
        }

        for (KeyMapping key : minecraft.f_91066_.f_92059_) {
            String name = key.m_90860_();
            if (name != null && name.toLowerCase(Locale.ROOT).contains("skill")) {
                return key;
            }
        }

        return null;
    }

    private static KeyMapping findGeneratedSkillKey() {
        try {
            // A missing class or any reflection failure lands in the catch below and yields null,
            // which lets the by-name search in findSkillKey take over.
            Class<?> keyClass = Class.forName("net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModKeyMappings");

            // The first pass accepts only static KeyMapping fields whose field name or mapping
            // name contains skillkey or skill_key. The second pass repeats the scan and accepts
            // any "skill" in either name.
            for (Field field : keyClass.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }

                if (!KeyMapping.class.isAssignableFrom(field.getType())) {
                    continue;
                }

                // Lets private fields be read; field.get(null) works because only static fields
                // get this far.
                field.setAccessible(true);

                Object value = field.get(null);

                if (!(value instanceof KeyMapping key)) {
                    continue;
                }

                String fieldName = field.getName().toLowerCase(Locale.ROOT);
                String mappingName = key.m_90860_().toLowerCase(Locale.ROOT);

                if (fieldName.contains("skillkey")
                        || fieldName.contains("skill_key")
                        || mappingName.contains("skillkey")
                        || mappingName.contains("skill_key")) {
                    return key;
                }
            }

            for (Field field : keyClass.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }

                if (!KeyMapping.class.isAssignableFrom(field.getType())) {
                    continue;
                }

                field.setAccessible(true);

                Object value = field.get(null);

                if (value instanceof KeyMapping key) {
                    if (field.getName().toLowerCase(Locale.ROOT).contains("skill")
                            || key.m_90860_().toLowerCase(Locale.ROOT).contains("skill")) {
                        return key;
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return null;
    }

    private static CardboardMobEntity findBox(Player player) {
        if (player == null) {
            return null;
        }

        // Collects CardboardMobEntity instances inside m_20191_().m_82400_(4.0D) that are not
        // m_213877_ and are owned by this player.
        List<CardboardMobEntity> boxes = player.m_9236_().m_6443_(
                CardboardMobEntity.class,
                player.m_20191_().m_82400_(4.0D),
                box -> !box.m_213877_() && box.isOwnedBy(player)
        );

        if (boxes.isEmpty()) {
            return null;
        }

        return boxes.get(0);
    }
}
