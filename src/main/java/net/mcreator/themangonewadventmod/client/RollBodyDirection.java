/*
 * While a player has the ROLLING effect, turns the rendered body and head toward the horizontal
 * direction of motion for one render pass only. beforeRender saves the four rotation fields into
 * BACKUPS under the player's UUID, then overwrites them with the motion yaw. afterRender removes
 * that backup and writes the saved values back, so the changed fields exist only between the Pre
 * and Post events of the same render. Players who are not rolling, or who are almost still
 * horizontally, get no backup, and afterRender then leaves them untouched.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class RollBodyDirection {

    /**
     * At most one entry per player. It is created in Pre and removed in the matching Post, so the
     * map stays empty between renders.
     */
    private static final Map<UUID, RotationBackup> BACKUPS = new HashMap<>();

    @SubscribeEvent
    public static void beforeRender(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();

        // Только во время кувырка
        if (!player.m_21023_(TheMangoNewAdventModModMobEffects.ROLLING.get())) return;

        Vec3 motion = player.m_20184_();

        // Игнорируем вертикаль
        double horizontalSq = motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_;
        // The threshold 1e-4 on the squared speed equals 0.01 blocks per tick; below it the player
        // keeps its own rotation.
        if (horizontalSq < 1e-4D) return;

        // Направление кувырка
        float targetYaw = (float) Math.toDegrees(Math.atan2(-motion.f_82479_, motion.f_82481_));

        // Worked yaw example: motion x=0, z=1 gives atan2(-0, 1) = 0 degrees; motion x=1, z=0
        // gives atan2(-1, 0) = -90 degrees.
        UUID id = player.m_20148_();
        // The snapshot must be taken before the overwrite below, or Post would restore the rolled
        // yaw. put replaces any older backup for the same UUID.
        BACKUPS.put(id, new RotationBackup(
                player.f_20883_,
                player.f_20884_,
                player.f_20885_,
                player.f_20886_
        ));

        // Переопределяем ВСЕ поворота
        player.f_20883_ = targetYaw;
        // The current and old fields of the body and head get the same yaw, so there is no
        // difference left between each pair for this frame.
        player.f_20884_ = targetYaw;
        player.f_20885_ = targetYaw;
        player.f_20886_ = targetYaw;
    }

    @SubscribeEvent
    public static void afterRender(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        // remove both fetches the snapshot and clears it, so a later Post without a matching Pre
        // finds nothing.
        RotationBackup backup = BACKUPS.remove(player.m_20148_());
        // A null result means beforeRender returned early, so the fields were never changed.
        if (backup == null) return;

        player.f_20883_ = backup.bodyRot;
        player.f_20884_ = backup.bodyRotOld;

        player.f_20885_ = backup.headRot;
        player.f_20886_ = backup.headRotOld;
    }

    /**
     * Snapshot of the four fields, in the same order that beforeRender passes them to the
     * constructor.
     */
    private static class RotationBackup {
        final float bodyRot;
        final float bodyRotOld;
        final float headRot;
        final float headRotOld;

        RotationBackup(float bodyRot, float bodyRotOld, float headRot, float headRotOld) {
            this.bodyRot = bodyRot;
            this.bodyRotOld = bodyRotOld;
            this.headRot = headRot;
            this.headRotOld = headRotOld;
        }
    }
}
