package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.LongJumpAnimationMessage;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Long jump of the Red-Caps Spring: "roll, then jump". Pressing the roll key again while a roll is
 * still running launches the player far along the input direction instead of rolling.
 */
public class LongJumpSystem {
    public static final double HORIZONTAL_SPEED = 1.25D;
    public static final double VERTICAL_SPEED = 0.55D;

    /**
     * Forward and strafe are not read here. Only an active roll and the Red-Caps Spring decide.
     */
    public static boolean shouldUseLongJump(Player player, float forward, float strafe) {
        return player != null && player.m_21023_(TheMangoNewAdventModModMobEffects.ROLLING.get()) && LongJumpAccessoryHelper.hasRedCapsSpring(player);
    }

    /**
     * Server side only; returns true when the jump started. Input follows the roll's convention:
     * forward positive ahead, strafe positive to the left; no input jumps straight ahead.
     */
    public static boolean tryStartLongJump(Player player, float forward, float strafe) {
        if (player == null || player.m_9236_().m_5776_() || !player.m_6084_())
            return false;
        // Less than 0.01 on both axes counts as no input.
        if (Math.abs(forward) < 0.01F && Math.abs(strafe) < 0.01F)
            forward = 1.0F;
        float yaw = player.m_146908_() * ((float) Math.PI / 180.0F);
        // Rotates the input by yaw. At yaw 0, forward 1 gives (0,0,1) and strafe 1 gives (1,0,0).
        // Normalizing keeps diagonals from being faster.
        Vec3 direction = new Vec3(strafe * Mth.m_14089_(yaw) - forward * Mth.m_14031_(yaw), 0.0D, forward * Mth.m_14089_(yaw) + strafe * Mth.m_14031_(yaw)).m_82541_();
        // Ending the roll makes the next press roll instead of jumping again.
        player.m_21195_(TheMangoNewAdventModModMobEffects.ROLLING.get());
        player.m_20256_(new Vec3(direction.f_82479_ * HORIZONTAL_SPEED, VERTICAL_SPEED, direction.f_82481_ * HORIZONTAL_SPEED));
        // Resetting fall distance stops the landing from hurting, and the flag sends the new
        // motion to the client.
        player.f_19789_ = 0.0F;
        player.f_19864_ = true;
        LongJumpAnimationMessage.send(player);
        return true;
    }
}
