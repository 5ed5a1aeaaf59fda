/*
 * Client-side hooks that act while a player counts as ragdolled, meaning either the
 * RagdollPhysicsMobEffect check passes or RagdollClientState holds an entry for their UUID. While
 * ragdolled, local movement input, interaction keys and first-person hand rendering are
 * suppressed. The end-of-tick handler advances RagdollClientState first, then for the local player
 * forces f_19794_ to true and sends the directional keys to the server as a RagdollInputPacket. It
 * also places the player at the pose's recovered feet position. The two static fields carry the
 * saved f_19794_ value across ticks so it can be written back once the ragdoll ends.
 */
package net.mcreator.themangonewadventmod.client.ragdoll;

import net.mcreator.themangonewadventmod.potion.RagdollPhysicsMobEffect;
import net.mcreator.themangonewadventmod.ragdoll.network.RagdollInputPacket;
import net.mcreator.themangonewadventmod.ragdoll.network.RagdollNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public final class RagdollClientEvents {
    /**
     * True only while previousNoPhysics holds a value that still has to be restored onto the
     * player's f_19794_.
     */
    private static boolean changedNoPhysics;
    private static boolean previousNoPhysics;

    private RagdollClientEvents() {
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        // Returning early leaves normal input untouched; otherwise the input's two float fields
        // are zeroed and its two boolean fields cleared.
        if (!active(event.getEntity())) return;
        event.getInput().f_108566_ = 0.0F;
        event.getInput().f_108567_ = 0.0F;
        event.getInput().f_108572_ = false;
        event.getInput().f_108573_ = false;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled so the work runs once per tick; RagdollClientState.tick
        // runs before the null-player check so entries keep ageing and expiring even without a
        // local player.
        if (event.phase != TickEvent.Phase.END) return;
        RagdollClientState.tick();
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) {
            // Dropping the flag here means a value saved for an earlier player is never written
            // onto a later one.
            changedNoPhysics = false;
            return;
        }
        boolean active = active(player);
        if (!active) {
            if (changedNoPhysics) {
                player.f_19794_ = previousNoPhysics;
                changedNoPhysics = false;
            }
            return;
        }
        // The original value is captured only on the first active tick; capturing it later would
        // record the forced true and the restore would keep it on.
        if (!changedNoPhysics) {
            previousNoPhysics = player.f_19794_;
            changedNoPhysics = true;
        }
        player.f_19794_ = true;
        // Opposing keys cancel, so each axis ends up as -1, 0 or 1, for example both forward keys
        // held gives 1 - 1 = 0.
        float forward = 0.0F;
        float strafe = 0.0F;
        // WASD is sent to the server as ragdoll input instead of moving the player locally.
        if (minecraft.f_91066_.f_92085_.m_90857_()) forward += 1.0F;
        if (minecraft.f_91066_.f_92087_.m_90857_()) forward -= 1.0F;
        if (minecraft.f_91066_.f_92088_.m_90857_()) strafe += 1.0F;
        if (minecraft.f_91066_.f_92086_.m_90857_()) strafe -= 1.0F;
        // A packet goes out on every active tick, including when both axes are 0.
        RagdollNetwork.sendInput(new RagdollInputPacket(forward, strafe, player.m_146908_()));
        player.f_108618_.f_108566_ = 0.0F;
        player.f_108618_.f_108567_ = 0.0F;
        player.f_108618_.f_108572_ = false;
        player.f_108618_.f_108573_ = false;
        player.m_6858_(false);
        player.m_5810_();

        // Release jump, sneak, sprint and the action keys while ragdolled.
        minecraft.f_91066_.f_92089_.m_7249_(false);
        minecraft.f_91066_.f_92090_.m_7249_(false);
        minecraft.f_91066_.f_92091_.m_7249_(false);
        minecraft.f_91066_.f_92096_.m_7249_(false);
        minecraft.f_91066_.f_92095_.m_7249_(false);
        minecraft.f_91066_.f_92094_.m_7249_(false);
        minecraft.f_91066_.f_92093_.m_7249_(false);
        minecraft.f_91066_.f_92092_.m_7249_(false);
        // A partialTicks of 1.0 takes the latest displayed pose without interpolation; null means
        // no usable pose, and the player is then left where they are.
        Vec3 feet = RagdollClientState.recoveryFeetPosition(player.m_20148_(), 1.0F);
        if (feet != null) {
            player.m_6034_(feet.f_82479_, feet.f_82480_, feet.f_82481_);
            player.m_20256_(Vec3.f_82478_);
        }
    }

    @SubscribeEvent
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && active(player)) {
            // Both the hand swing and the interaction itself are stopped.
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && active(player)) event.setCanceled(true);
    }

    /**
     * Either source is enough, so a pose entry received from the server keeps the player ragdolled
     * even without the effect.
     */
    private static boolean active(Player player) {
        return RagdollPhysicsMobEffect.hasEffect(player)
                || RagdollClientState.isActive(player.m_20148_());
    }
}
