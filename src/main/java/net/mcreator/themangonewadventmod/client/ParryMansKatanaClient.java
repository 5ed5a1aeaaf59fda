/*
 * Client-side driver for the ParryMansKatanaItem's attack input and swing animations. Attack key
 * presses are cancelled while a player who can use the katana is holding it. Each end-of-tick then
 * works out whether attack is being held and calls ParryMansKatanaCombatHandler.sendAttackHeld
 * whenever that value changes. handleAnimation and handleRecovery install a keyframe animation on
 * a player's shared animation layer and record it in ANIMATION_STATES by entity id. The tick loop
 * later drops each record and clears the layer once the entity is gone, the item changes or
 * playback ends.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.mcreator.themangonewadventmod.item.ParryMansKatanaItem;
import net.mcreator.themangonewadventmod.procedures.ParryMansKatanaCombatHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listens on the Forge bus on the client only; all state is static.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ParryMansKatanaClient {

    /**
     * Key under which the player's associated animation data holds the ModifierLayer that this
     * class writes into.
     */
    private static final ResourceLocation PLAYER_ANIMATION_LAYER = new ResourceLocation("the_mango_new_advent_mod", "player_animation");

    /**
     * One entry per entity id, holding the playback layer this class last installed; a new swing
     * for the same id replaces the entry.
     */
    private static final Map<Integer, KatanaAnimationState> ANIMATION_STATES = new HashMap<>();

    /**
     * Last value passed to sendAttackHeld, so the call happens only when the held state flips;
     * reset to false when the level or player is absent.
     */
    private static boolean attackHeldSent = false;

    private ParryMansKatanaClient() {
    }

    @SubscribeEvent
    public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
        // Only attack interactions are intercepted; other key mappings pass through.
        if (!event.isAttack())
            return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91080_ != null || !player.m_6084_() || player.m_5833_())
            return;
        // With any other item, the default attack is left untouched.
        if (!(player.m_21205_().m_41720_() instanceof ParryMansKatanaItem))
            return;

        // 클릭 전환 판정 대신 누름 유지 자체를 감지하므로
        // 동작이 끝난 직후에도 입력 재감지를 기다리지 않습니다.
        event.setSwingHand(false);
        // Cancelling stops the default attack handling, so the katana reacts only to the per-tick
        // held flag.
        event.setCanceled(true);
    }

    /**
     * Plays the swing variant; handleRecovery plays the recovery variant with the same arguments.
     */
    public static void handleAnimation(int entityId, int swingIndex, float animationSpeed) {
        playKatanaAnimation(entityId, swingIndex, animationSpeed, false);
    }

    public static void handleRecovery(int entityId, int swingIndex, float animationSpeed) {
        playKatanaAnimation(entityId, swingIndex, animationSpeed, true);
    }

    private static void playKatanaAnimation(int entityId, int swingIndex, float animationSpeed, boolean recoveryVariant) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null)
            return;
        // Only swing indexes 1 to 5 have animations; anything else is ignored.
        if (swingIndex < 1 || swingIndex > 5)
            return;

        Entity entity = mc.f_91073_.m_6815_(entityId);
        if (!(entity instanceof AbstractClientPlayer player))
            return;

        // A NaN, infinite, zero or negative speed falls back to normal speed.
        if (!Float.isFinite(animationSpeed) || animationSpeed <= 0.0F)
            animationSpeed = 1.0F;

        ModifierLayer<IAnimation> animationLayer = getAnimationLayer(player);
        if (animationLayer == null)
            return;

        // For example, swingIndex 3 with recoveryVariant set looks up "sekiro_katana_recovery_3".
        String animationName = (recoveryVariant ? "sekiro_katana_recovery_" : "sekiro_katana_swing_") + swingIndex;
        KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", animationName));
        if (animation == null)
            return;

        // In first person the third-person model is shown, with both arms and both held items
        // visible.
        KeyframeAnimationPlayer animationPlayer = new KeyframeAnimationPlayer(animation).setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL).setFirstPersonConfiguration(new FirstPersonConfiguration().setShowRightArm(true).setShowLeftArm(true).setShowRightItem(true).setShowLeftItem(true));

        // The nested layer is a distinct object that clearAnimation can compare by identity, and
        // it carries the speed modifier.
        ModifierLayer<IAnimation> speedLayer = new ModifierLayer<>();
        speedLayer.setAnimation(animationPlayer);
        // A speed of 1.0005 is within 0.001 of 1, so no modifier is added; 1.5 adds one.
        if (Math.abs(animationSpeed - 1.0F) > 0.001F)
            speedLayer.addModifierBefore(new SpeedModifier(animationSpeed));

        // Replaces whatever is on the shared layer, so a new swing cuts off the previous one.
        animationLayer.setAnimation(speedLayer);

        // The extra effects run only for the local player's swings, never for recoveries.
        if (!recoveryVariant && player == mc.f_91074_) {
            player.m_36334_();
            SekiroDeflectClient.addKatanaSwingSway(swingIndex);
        }

        ANIMATION_STATES.put(entityId, new KatanaAnimationState(speedLayer));
    }

    /**
     * Unchecked cast; callers treat null as no layer being registered under the key and skip.
     */
    private static ModifierLayer<IAnimation> getAnimationLayer(AbstractClientPlayer player) {
        return (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(PLAYER_ANIMATION_LAYER);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase.
        if (event.phase != TickEvent.Phase.END)
            return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            attackHeldSent = false;
            ANIMATION_STATES.clear();
            return;
        }

        LocalPlayer localPlayer = mc.f_91074_;
        boolean canUseKatana = mc.f_91080_ == null && localPlayer.m_6084_() && !localPlayer.m_5833_() && localPlayer.m_21205_().m_41720_() instanceof ParryMansKatanaItem;
        // The held flag depends on canUseKatana, so switching items while holding attack sends
        // false on the next tick.
        boolean attackHeld = canUseKatana && mc.f_91066_.f_92096_.m_90857_();
        if (attackHeld != attackHeldSent) {
            ParryMansKatanaCombatHandler.sendAttackHeld(attackHeld);
            attackHeldSent = attackHeld;
        }

        // An explicit iterator allows removing entries during the loop.
        Iterator<Map.Entry<Integer, KatanaAnimationState>> iterator = ANIMATION_STATES.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Integer, KatanaAnimationState> entry = iterator.next();

            int entityId = entry.getKey();
            KatanaAnimationState state = entry.getValue();

            Entity entity = mc.f_91073_.m_6815_(entityId);

            if (entity instanceof AbstractClientPlayer player) {
                // Switching away from the katana clears the animation at once, even mid-swing.
                if (!(player.m_21205_().m_41720_() instanceof ParryMansKatanaItem)) {
                    clearAnimation(player, state);
                    iterator.remove();
                    continue;
                }

                // A finished playback is cleared and its record dropped.
                if (!state.playback.isActive()) {
                    clearAnimation(player, state);
                    iterator.remove();
                }
            } else {
                // An id that no longer resolves to a client player is dropped without touching any
                // layer.
                iterator.remove();
            }
        }
    }

    private static void clearAnimation(AbstractClientPlayer player, KatanaAnimationState state) {
        ModifierLayer<IAnimation> animationLayer = getAnimationLayer(player);
        if (animationLayer == null)
            return;

        // Clears only if the layer still holds this playback, so an animation installed later by
        // other code is left alone.
        if (animationLayer.getAnimation() == state.playback)
            animationLayer.setAnimation(null);
    }

    public static void renderBladeTrail(LivingEntity entity, ItemStack stack, ItemDisplayContext transformType, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer) {
        // 잔상 효과는 현재 그리지 않습니다.
    }

    /**
     * Holds the playback layer whose identity clearAnimation compares against.
     */
    private static final class KatanaAnimationState {

        private final ModifierLayer<IAnimation> playback;

        private KatanaAnimationState(ModifierLayer<IAnimation> playback) {
            this.playback = playback;
        }
    }
}
