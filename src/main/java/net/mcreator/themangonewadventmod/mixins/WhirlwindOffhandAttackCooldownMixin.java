/*
 * After each ItemInHandRenderer tick, moves the shadowed f_109304_ toward the cube of
 * player.m_36403_(1.0F), by at most 0.4 from f_109305_ per tick. This happens only while
 * WhirlwindDualAttackClientHandler.isOffhandRecoveryActive() is true and the local player holds a
 * WhirlwindAxeItem in both hands. Because it injects at TAIL, it replaces the value the tick just
 * stored.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.WhirlwindDualAttackClientHandler;
import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class WhirlwindOffhandAttackCooldownMixin {

    @Shadow private float f_109304_;
    @Shadow private float f_109305_;

    @Inject(method = "tick", at = @At("TAIL"))
    private void mangoWhirlwindOffhandAttackCooldown(CallbackInfo ci) {
        if (!WhirlwindDualAttackClientHandler.isOffhandRecoveryActive()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;

        // Guards the hand reads below against a null f_91074_.
        if (player == null) {
            return;
        }

        if (!(player.m_21205_().m_41720_() instanceof WhirlwindAxeItem)) {
            return;
        }

        if (!(player.m_21206_().m_41720_() instanceof WhirlwindAxeItem)) {
            return;
        }

        // Let the off-hand item follow the attack cooldown like the main hand does
        float attackStrength = player.m_36403_(1.0F);
        // Cubing lowers middle values: a strength of 0.5 gives a target of 0.125, while 1.0 stays
        // 1.0.
        float targetHeight = attackStrength * attackStrength * attackStrength;
        // For example, with f_109305_ at 0.9 and a target of 0.125, the step of -0.775 is clamped
        // to -0.4, giving 0.5; later ticks keep closing the gap.
        f_109304_ = f_109305_ + Mth.m_14036_(targetHeight - f_109305_, -0.4F, 0.4F);
    }
}
