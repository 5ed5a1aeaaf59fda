package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.QuarterViewManager;
import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {

    @Shadow
    protected abstract void m_90572_(float yRot, float xRot);

    @Shadow
    protected abstract void m_90584_(double x, double y, double z);

    /**
     * Overrides the camera after vanilla setup whenever quarter view is active, so the vanilla
     * position and angles are discarded.
     */
    @Inject(method = "setup", at = @At("TAIL"))
    private void quarterview$setCamera(BlockGetter level, Entity entity, boolean detached, boolean thirdPerson, float partialTick, CallbackInfo callback) {
        if (!QuarterViewManager.isActive) return;

        Camera camera = (Camera) (Object) this;

        // 1. 카메라 각도 고정
        // Yaw는 QuarterViewManager의 회전값 사용
        // Pitch는 쿼터뷰 느낌의 35.264도 (수평선과의 각도)
        m_90572_(QuarterViewManager.getCameraYaw(), 35.264f);

        // 2. 카메라 위치 이동
        // 엔티티 위치를 가져옵니다.
        Vec3 entityPos = entity.m_20318_(partialTick);

        // 타겟 지점(바라볼 곳)을 정합니다.
        // 플레이어 키의 절반 정도 위쪽을 봅니다.
        Vec3 lookAt = entityPos.m_82520_(0.0, entity.m_20206_() * 0.55, 0.0);

        // 카메라가 서 있어야 할 거리(Distance) 설정
        double distance = 24.0; // 이 값을 키우면 더 멀리서 봅니다.

        // 카메라가 보는 방향(camera.m_253058_)의 반대 방향으로 거리만큼 이동합니다.
        // (m_90584_ 함수로 강제 이동합니다)
        Vector3f direction = camera.m_253058_();

        // Places the camera 24 blocks back along its view direction from a point at 0.55 of the
        // entity's height, so that point sits at screen center.
        m_90584_(
                lookAt.f_82479_ - direction.x() * distance,
                lookAt.f_82480_ - direction.y() * distance,
                lookAt.f_82481_ - direction.z() * distance
        );
    }
}
