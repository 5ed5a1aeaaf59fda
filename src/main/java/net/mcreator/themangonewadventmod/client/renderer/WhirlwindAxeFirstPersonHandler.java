package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * First-person spinning axe hands.
 *
 * When a single Whirlwind Axe is held the axe orbits on an ellipse in front
 * of the camera. When two axes are held the second one is offset 180° so the
 * two axes fly at exact opposite points of the same orbit.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class WhirlwindAxeFirstPersonHandler {

    // ---- tunable geometry (orbit): axe flies on an ellipse ----
    /** Horizontal orbit radii (left/right and depth). */
    private static final float ORBIT_X = 0.9F;   // left/right
    private static final float ORBIT_Z = 0.5F;   // in/out (depth)
    /**
     * Orbit center. Y = fixed height of the orbit, Z = depth in front of the
     * camera.
     */
    private static final float CENTER_Y = -0.32F;
    private static final float CENTER_Z = -0.90F;

    /** Axe render scale. */
    private static final float AXE_SCALE = 0.78F;

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;
        if (!player.m_6117_()) return;

        ItemStack using = player.m_21211_();
        if (!(using.m_41720_() instanceof WhirlwindAxeItem)) return;

        boolean dualSpin = player.m_21205_().m_41720_() instanceof WhirlwindAxeItem
                && player.m_21206_().m_41720_() instanceof WhirlwindAxeItem;

        // The event fires once for each hand. Any hand that is not holding an axe is left to
        // vanilla.
        if (!(event.getItemStack().m_41720_() instanceof WhirlwindAxeItem)) return;
        // Two axes = draw in both hands.
        if (!dualSpin && event.getHand() != player.m_7655_()) return;

        ItemStack stack = event.getItemStack();

        // Use time counts up from 0 because the remaining-use counter starts at 72000; t adds the
        // partial tick, so at 10 ticks used and partial 0.5, t is 10.5. The trail renderer uses
        // the same formula, which keeps the two in step.
        int ticksUsed = 72000 - player.m_21212_();
        float partialTick = event.getPartialTick();
        float t = ticksUsed + partialTick;
        // Only draw during the active swing window
        if (t < 0 || t > 81) return;

        HumanoidArm humanoidArm = event.getHand() == InteractionHand.MAIN_HAND
                ? player.m_5737_()
                : player.m_5737_().m_20828_();
        boolean left = humanoidArm == HumanoidArm.LEFT;
        float sign = left ? -1.0F : 1.0F;

        // 40 deg/tick for a smooth, fast axe orbit.
        float angleDeg = -t * 40.0F;
        // The off hand of a dual spin gets 180 degrees added, so its sin and cos are both negated
        // and it sits at the opposite point of the same ellipse.
        if (dualSpin && event.getHand() != player.m_7655_()) {
            angleDeg += 180.0F;
        }
        // Degrees to radians (pi/180). At t = 2.25, angleDeg is -90, so rawX is -0.9 and rawZ is
        // 0.
        float angleRad = angleDeg * 0.017453292F;
        // Base position (Minecraft: -X = left, +Y = up, -Z = forward)
        float rawX = Mth.m_14031_(angleRad) * ORBIT_X;
        float rawZ = Mth.m_14089_(angleRad) * ORBIT_Z;
        float x = rawX;
        float y = CENTER_Y;               // vertical center of the orbit
        // z is CENTER_Z minus cos*ORBIT_Z, so the depth runs from -1.4 at cos = 1 to -0.4 at cos =
        // -1.
        float z = CENTER_Z - rawZ;        // orbit around CENTER_Z

        // Cancel vanilla so the parent hand model (arm/fingers) isn't rendered.
        event.setCanceled(true);

        // Skip rendering when the axe swings too close to the camera (cos < -0.15)
        if (Mth.m_14089_(angleRad) < -0.15F) return;

        PoseStack poseStack = event.getPoseStack();
        // Every push here is matched by the pop after rendering. The early return above happens
        // before the push, so the stack stays balanced.
        poseStack.m_85836_();

        // 1) Position
        poseStack.m_252880_(x, y, z);

        // 1.5) Orient by the angle of motion (changes as the orbit progresses):
        //      yaw with the motion + 135° offset, then pitch 90°.
        float orientDeg = -angleDeg + 135.0F;
        // The yaw follows -angleDeg, so the blade turns in step with its orbit. The pitch and the
        // mirrored 15° roll are applied after it, in the axe's own frame.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(orientDeg));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(15.0F * sign));

        // 1.8) Axe scale.
        poseStack.m_85841_(AXE_SCALE, AXE_SCALE, AXE_SCALE);

        // 2) Render
        mc.m_91291_().m_269491_(
                player,
                stack,
                ItemDisplayContext.NONE,
                left,
                poseStack,
                event.getMultiBufferSource(),
                mc.f_91073_,
                event.getPackedLight(),
                OverlayTexture.f_118083_,
                player.m_19879_()
        );

        poseStack.m_85849_();
    }
}
