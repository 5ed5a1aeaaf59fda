/*
 * Holds static quarter-view cutaway state: the current Mode and float fields for player, camera
 * and room-box positions. Room detection and block hiding are delegated to QuarterViewRoomCutaway.
 * The foliage, leaf and sky queries return fixed values.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 오버월드 쿼터뷰 잘라내기 상태.
 */
public final class QuarterViewCutawayState {
    public enum Mode {
        OUTDOOR,
        ROOM,
        CAVE
    }

    /**
     * Volatile so a mode written on one thread is visible to readers on another.
     */
    public static volatile Mode mode = Mode.OUTDOOR;
    public static float transition = 0.0f;

    /** 플레이어 월드 좌표. */
    public static float playerX, playerY, playerZ;

    /** 카메라 월드 좌표. */
    public static float cameraX, cameraY, cameraZ;

    /** 방의 월드 AABB. */
    public static float roomMinX, roomMinY, roomMinZ;
    public static float roomMaxX, roomMaxY, roomMaxZ;
    public static float cameraForwardX, cameraForwardY, cameraForwardZ;
    public static float revealRadius = 0.0f;

    private QuarterViewCutawayState() {}

    /**
     * Maps the mode to an integer: OUTDOOR 0, ROOM 1, CAVE 2.
     */
    public static int getModeId() {
        return mode == Mode.ROOM ? 1 : (mode == Mode.CAVE ? 2 : 0);
    }

    public static float getFoliageDensity01() {
        return 0.0f;
    }

    /**
     * Only the Minecraft instance is passed on; partialTick is not forwarded.
     */
    public static void update(Minecraft mc, float partialTick) {
        // 실제 방 판정은 QuarterViewRoomCutaway 가 담당합니다.
        QuarterViewRoomCutaway.update(mc);
    }

    public static float getClipNearDistance() {
        return 0.05f;
    }

    public static boolean shouldHideOutdoorLeaf(BlockPos pos, BlockState state) {
        return false;
    }

    public static boolean isOutdoorFoliageShaderActive() { return false; }

    public static int getLeafUvRectCount() {
        return 0;
    }

    public static float[] getLeafUvRects() {
        return new float[0];
    }

    public static boolean shouldHideSky() {
        return false;
    }

    /**
     * Block-state picking and block-entity hiding use the two shouldHide overloads of
     * QuarterViewRoomCutaway.
     */
    public static boolean shouldHideForPicking(BlockPos pos, BlockState state) {
        return QuarterViewRoomCutaway.shouldHide(pos, state);
    }
    public static boolean shouldHideBlockEntity(BlockPos worldPos) {
        return QuarterViewRoomCutaway.shouldHide(worldPos);
    }
}
