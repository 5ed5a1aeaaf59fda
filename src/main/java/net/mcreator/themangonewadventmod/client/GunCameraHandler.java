/*
 * Computes, once per frame, a camera roll and a weapon offset and rotation for a gun held in
 * either hand, keeping all of it in static fields that persist between calls. updateFrame measures
 * the frame time and decides whether the view check passes with a gun held. It then eases
 * activeBlend, movement, the sprint pose and a landing spring, and sums walk sway, breathing, turn
 * inertia and per-tag sprint poses into targets that smooth() chases. The getters return the
 * latest results scaled by activeBlend, so output fades in and out. A null player calls reset(),
 * which restarts timing and turn tracking.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * 枪械动态视角系统。
 *
 * 核心原则：
 *   - 只处理"真正拿在手里"的枪（main hand 或 offhand）；背着枪时 isGunActive=false，零影响。
 *   - 所有数值都有上限，不会让视角飞起来。
 *   - activeBlend 控制淡入淡出，避免尖锐切换。
 */
public class GunCameraHandler {

    /**
     * GUNS alone decides whether a stack counts as a held gun; PISTOL and RIFLE only choose the
     * sprint pose, so a gun in neither tag gets none.
     */
    private static final TagKey<Item> GUNS     = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));
    private static final TagKey<Item> PISTOL   = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "pistol"));
    private static final TagKey<Item> RIFLE    = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "rifle"));

    /**
     * -1 means no previous frame, so the first update after reset uses a 1/60 s step instead of
     * the whole nanoTime gap.
     */
    private static long   lastFrameNanos  = -1L;
    /**
     * Radians, advanced only while moving and never wrapped; the sway samples it, so the sway
     * freezes in place when the player stops instead of snapping.
     */
    private static double walkPhase         = 0.0;

    private static float activeBlend   = 0.0f;  // 0~1，进入/退出持枪状态的平滑过渡
    private static float movementBlend = 0.0f;  // 0~1，当前移动幅度
    private static float sprintPoseBlend = 0.0f; // 0~1，冲刺收枪姿态过渡
    /**
     * Seconds of fire pose left: set to 0.18 while either key is held, then counted down, so the
     * pose outlasts the key by about 0.18 s.
     */
    private static float firePoseTimer = 0.0f;

    private static float cameraRoll = 0.0f;

    private static float weaponX = 0.0f;
    private static float weaponY = 0.0f;
    private static float weaponZ = 0.0f;
    private static float weaponPitch = 0.0f;
    private static float weaponYaw = 0.0f;
    private static float weaponRoll = 0.0f;

    private static float turnYaw = 0.0f;
    private static float turnPitch = 0.0f;
    private static float lastPlayerYaw = 0.0f;
    private static float lastPlayerPitch = 0.0f;
    private static boolean rotationInitialized = false;

    /**
     * Landing edge detectors, compared with the current frame and then overwritten on each frame
     * that runs past the fade-out return.
     */
    private static boolean previousGrounded = true;
    private static double previousVerticalVelocity = 0.0;
    /**
     * landing and landingVelocity form a damped spring: a hard landing kicks the velocity and the
     * spring pulls landing back to zero.
     */
    private static float landing = 0.0f;
    private static float landingVelocity = 0.0f;

    public static void updateFrame(LocalPlayer player) {
        if (player == null) {
            reset();
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        long now      = System.nanoTime();
        float dt      = lastFrameNanos < 0
                ? (1.0f / 60.0f) : (now - lastFrameNanos) / 1_000_000_000.0f;
        lastFrameNanos = now;
        // Bounds the step so smoothing and the spring stay stable: a 200 ms stall is processed as
        // 0.05 s.
        dt = Mth.m_14036_(dt, 0.001f, 0.05f);

        boolean active = mc.f_91066_.m_92176_().m_90612_() && isGunActive(player);

        // 平滑过渡，退出比进入略快。
        activeBlend = smooth(activeBlend, active ? 1.0f : 0.0f, active ? 8.0f : 12.0f, dt);
        // Once faded out, the pose values are zeroed and the rest is skipped, but turn, landing,
        // movement and walk state are kept; lastPlayerYaw goes stale here, and the ±5 clamp in
        // updateTurnInertia bounds the first delta after re-entry.
        if (!active && activeBlend < 0.001f) {
            cameraRoll = 0;
            weaponX = weaponY = weaponZ = 0;
            weaponPitch = weaponYaw = weaponRoll = 0;
            sprintPoseBlend = 0;
            firePoseTimer = 0;
            return;
        }

        ItemStack heldGun = getHeldGun(player);
        boolean pistol = !heldGun.m_41619_() && heldGun.m_204117_(PISTOL);
        boolean rifle = !heldGun.m_41619_() && heldGun.m_204117_(RIFLE);
        // The timer keeps 'firing' true between presses so the pose does not flicker.
        boolean fireInput = active && (mc.f_91066_.f_92095_.m_90857_() || mc.f_91066_.f_92096_.m_90857_());
        if (fireInput) {
            firePoseTimer = 0.18f;
        } else {
            firePoseTimer = Math.max(0.0f, firePoseTimer - dt);
        }
        boolean firing = firePoseTimer > 0.0f;

        Vec3 movement = player.m_20184_();
        float horizontalSpeed = (float) Math.sqrt(movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_);

        // 把真实移动速度归一到 0~1。
        float targetMovement = Mth.m_14036_(horizontalSpeed / 0.115f, 0f, 1f);
        if (!player.m_20096_()) targetMovement *= 0.12f; // 空中只保留少量晃动。
        // 0.115 counts as full speed, so horizontal speed 0.0575 gives 0.5; off the ground that
        // becomes 0.06.
        movementBlend = smooth(movementBlend, active ? targetMovement : 0f, 9.0f, dt);

        // The 0.08 floor stops sprint effects while movementBlend is still ramping up from rest.
        boolean sprinting = active && player.m_20142_() && movementBlend > 0.08f;
        boolean crouching = player.m_6047_();
        float sprintPoseTarget = sprinting && !firing ? 1f : 0f;
        // Firing forces the sprint pose target to 0 at rate 20, so the gun comes back up quickly
        // when shooting mid-sprint.
        sprintPoseBlend = smooth(sprintPoseBlend, sprintPoseTarget, firing ? 20.0f : 9.0f, dt);

        if (movementBlend > 0.01f) {
            // 冲刺节奏更快。
            float speed = sprinting ? 9.6f : 7.1f;
            // At full movement, walking advances 7.1 × 1.12 ≈ 7.95 rad/s and sprinting 9.6 × 1.12
            // ≈ 10.75 rad/s.
            walkPhase += dt * speed * (0.82f + movementBlend * 0.30f);
        }

        float side = (float) Math.sin(walkPhase);
        // Bob and depth run at twice the side frequency, so the gun dips twice per side-to-side
        // cycle.
        float upDown = (float) Math.cos(walkPhase * 2.0);
        float depth = (float) Math.sin(walkPhase * 2.0 + 0.7);

        // Breathing uses absolute time rather than walkPhase so it keeps going while standing
        // still.
        double seconds = now / 1_000_000_000.0;
        float breatheX = (float) Math.sin(seconds * 0.75);
        float breatheY = (float) Math.cos(seconds * 1.50);

        float scale = movementBlend;
        if (sprinting) scale *= 1.22f;
        if (crouching) scale *= 0.55f;

        float targetRoll = sprinting ? -side * 1.65f * scale : -side * 1.15f * scale;

        // 站桩时只保留很轻的呼吸感。
        if (movementBlend < 0.05f) targetRoll += breatheX * 0.015f;

        // 落地缓冲：保留轻微视觉冲击，但限制强度。
        boolean grounded = player.m_20096_();
        // Only descents faster than 0.18 count; -0.4 gives strength 0.3, very hard falls cap at
        // 0.35, and -0.19 still gets the 0.08 floor.
        if (!previousGrounded && grounded && previousVerticalVelocity < -0.18) {
            float strength = Mth.m_14036_((float) (-previousVerticalVelocity * 0.75), 0.08f, 0.35f);
            landingVelocity += strength;
        }
        previousGrounded = grounded;
        // Stored after the comparison so the next frame sees the vertical speed from just before
        // touchdown.
        previousVerticalVelocity = movement.f_82480_;

        // 落地弹簧：向零回弹并随时间衰减。
        landingVelocity += (-landing * 55.0f) * dt;
        // Stiffness 55 pulls landing toward zero while exp(-11·dt) drains velocity each step, so
        // the bounce dies out instead of ringing.
        landingVelocity *= (float) Math.exp(-11.0f * dt);
        landing += landingVelocity * dt;
        targetRoll += landing * 0.1f;

        cameraRoll = smooth(cameraRoll, targetRoll, 8.0f, dt);

        // 鼠标惯性只做很小的视觉补偿，转回时枪会往回甩。
        updateTurnInertia(player, dt);

        float targetWeaponX = -side * 0.019f * scale;
        float targetWeaponY =  upDown * 0.0085f * scale;
        float targetWeaponZ = -depth * 0.003f * scale;
        float targetWeaponPitch = upDown * 0.25f * scale;
        float targetWeaponYaw = -side * 0.36f * scale;
        float targetWeaponRoll = side * 0.50f * scale;

        // 微弱呼吸，给静止状态手感，但幅度很小。
        targetWeaponX += breatheX * 0.0012f;
        targetWeaponY += breatheY * 0.0016f;
        targetWeaponPitch += breatheY * 0.035f;
        targetWeaponRoll += breatheX * 0.025f;

        // Turning pushes the gun against the rotation: turnYaw 1 moves X by -0.0055 and yaw by
        // -0.72.
        targetWeaponX += -turnYaw * 0.0055f;
        targetWeaponY += turnPitch * 0.0038f;
        targetWeaponPitch += -turnPitch * 0.58f;
        targetWeaponYaw += -turnYaw * 0.72f;
        targetWeaponRoll += -turnYaw * 0.20f;

        if (sprinting) {
            targetWeaponX += -side * 0.004f * movementBlend;
            targetWeaponY += upDown * 0.002f * movementBlend;
            targetWeaponPitch += upDown * 0.09f * movementBlend;
            targetWeaponRoll += side * 0.12f * movementBlend;
        }

        // 冲刺收枪姿态：手枪收低并上抬，步枪侧转横摆。
        // 这些目标值会进入同一套平滑器，切入和收回都不会瞬移。
        if (pistol) {
            // The pose scales with sprintPoseBlend: at 0.5 a pistol is lowered by 0.345 and
            // pitched by 27.5.
            targetWeaponY -= 0.69f * sprintPoseBlend;
            targetWeaponPitch += 55.0f * sprintPoseBlend;
        } else if (rifle) {
            targetWeaponYaw += 45.0f * sprintPoseBlend;
            targetWeaponRoll += 15.0f * sprintPoseBlend;
        }

        // 空中时让枪轻微跟随上下速度，落地时短促补偿。
        if (!grounded) {
            targetWeaponY += Mth.m_14036_((float) (-movement.f_82480_ * 0.006), -0.008f, 0.010f);
            targetWeaponPitch += Mth.m_14036_((float) (-movement.f_82480_ * 0.4), -0.30f, 0.35f);
        }
        targetWeaponY += landing * 0.007f;
        targetWeaponPitch += landing * 0.25f;

        // 开火时插值最快，冲刺次之。
        float positionSmoothSpeed = firing ? 16.0f : sprinting ? 9.0f : 8.0f;
        // The highest rates while firing cut the lag so shots read crisply.
        float rotationSmoothSpeed = firing ? 18.0f : sprinting ? 8.5f : 8.0f;
        weaponX = smooth(weaponX, targetWeaponX, positionSmoothSpeed, dt);
        weaponY = smooth(weaponY, targetWeaponY, positionSmoothSpeed, dt);
        weaponZ = smooth(weaponZ, targetWeaponZ, positionSmoothSpeed, dt);
        weaponPitch = smooth(weaponPitch, targetWeaponPitch, rotationSmoothSpeed, dt);
        weaponYaw = smooth(weaponYaw, targetWeaponYaw, rotationSmoothSpeed, dt);
        weaponRoll = smooth(weaponRoll, targetWeaponRoll, rotationSmoothSpeed, dt);
    }

    private static void updateTurnInertia(LocalPlayer player, float dt) {
        float yaw = player.m_146908_();
        float pitch = player.m_146909_();

        if (!rotationInitialized) {
            // 首次调用或重置后不计算角度差，避免一帧惯性甩枪。
            lastPlayerYaw = yaw;
            lastPlayerPitch = pitch;
            rotationInitialized = true;
        }

        // Yaw goes through the Mth helper before the clamp; pitch is used raw.
        float deltaYaw = Mth.m_14177_(yaw - lastPlayerYaw);
        float deltaPitch = pitch - lastPlayerPitch;

        // 强制限幅，避免鼠标值突变造成枪身闪动。
        deltaYaw = Mth.m_14036_(deltaYaw, -5.0f, 5.0f);
        // Clamping to ±5 per frame caps each turn target at ±3.75.
        deltaPitch = Mth.m_14036_(deltaPitch, -5.0f, 5.0f);

        // 惯性：鼠标转得越快枪滞后越明显；停下后自动回正。
        turnYaw = smooth(turnYaw, deltaYaw * 0.75f, 10.0f, dt);
        turnPitch = smooth(turnPitch, deltaPitch * 0.75f, 10.0f, dt);

        // 转动停止时额外向零收敛，防止残留让枪缓慢漂移。
        if (Math.abs(deltaYaw) < 0.001f) turnYaw = smooth(turnYaw, 0.0f, 6.5f, dt);
        // A delta below 0.001 adds a second pass toward zero on top of the first, so small
        // leftovers decay faster.
        if (Math.abs(deltaPitch) < 0.001f) turnPitch = smooth(turnPitch, 0.0f, 6.5f, dt);

        lastPlayerYaw = yaw;
        lastPlayerPitch = pitch;
    }

    /**
     * The main hand wins when both hands hold a tagged gun; the empty-stack constant means no gun,
     * so callers need only one emptiness test.
     */
    private static ItemStack getHeldGun(LocalPlayer player) {
        ItemStack main = player.m_21205_();
        if (main.m_204117_(GUNS)) return main;
        ItemStack off = player.m_21206_();
        if (off.m_204117_(GUNS)) return off;
        return ItemStack.f_41583_;
    }

    public static boolean isGunActive(LocalPlayer player) {
        return !getHeldGun(player).m_41619_();
    }

    /**
     * Same condition as 'active' in updateFrame but unblended, so it flips at once while the
     * getters still fade.
     */
    public static boolean shouldTransformFirstPerson(LocalPlayer player) {
        if (player == null) return false;
        return Minecraft.m_91087_().f_91066_.m_92176_().m_90612_() && isGunActive(player);
    }

    public static void addRecoil(float vertical, float horizontal) {
        // 保留接口，目前不做任何处理。
    }

    /**
     * cameraRoll 2 with activeBlend 0.25 reports 0.5.
     */
    public static float getCameraRoll() {
        return cameraRoll * activeBlend;
    }

    public static float getWeaponX() {
        return weaponX * activeBlend;
    }

    public static float getWeaponY() {
        return weaponY * activeBlend;
    }

    public static float getWeaponZ() {
        return weaponZ * activeBlend;
    }

    public static float getWeaponPitch() {
        return weaponPitch * activeBlend;
    }

    public static float getWeaponYaw() {
        return weaponYaw * activeBlend;
    }

    public static float getWeaponRoll() {
        return weaponRoll * activeBlend;
    }

    /**
     * A frame-rate-independent exponential approach: the gap shrinks by exp(-speed·dt) per call,
     * so speed 8 at dt 1/60 closes about 12.5%, and two 1/120 steps close the same total.
     */
    private static float smooth(float current, float target, float speed, float dt) {
        float amount = 1f - (float) Math.exp(-speed * dt);
        return current + (target - current) * amount;
    }

    /**
     * rotationInitialized false makes the next turn update start again from the player's current
     * angles, and previousGrounded true prevents a false landing on the first frame.
     */
    private static void reset() {
        lastFrameNanos = -1;
        walkPhase = 0;
        activeBlend = movementBlend = 0;
        sprintPoseBlend = firePoseTimer = 0;
        cameraRoll = 0;
        weaponX = weaponY = weaponZ = 0;
        weaponPitch = weaponYaw = weaponRoll = 0;
        turnYaw = turnPitch = 0;
        lastPlayerYaw = lastPlayerPitch = 0;
        rotationInitialized = false;
        landing = landingVelocity = 0;
        previousGrounded = true;
        previousVerticalVelocity = 0;
    }
}
