// Stand-in for com.mojang.blaze3d.systems.RenderSystem: members the mod calls, written from its calls.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.VertexSorting;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

/** Render state calls; no GPU here: state the mod reads back is kept, the rest is dropped. */
public class RenderSystem {
    private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};
    private static Matrix4f projectionMatrix = new Matrix4f();
    private static Matrix4f textureMatrix = new Matrix4f();
    private static Supplier<ShaderInstance> shader = () -> null;

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {
    }

    public static void blendFunc(int src, int dst) {
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcColor, GlStateManager.DestFactor dstColor,
            GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void depthMask(boolean write) {
    }

    public static void depthFunc(int func) {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void enablePolygonOffset() {
    }

    public static void disablePolygonOffset() {
    }

    public static void polygonOffset(float factor, float units) {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        // The supplier is kept and called again on every getShader here, where the game calls it
        // once when the shader is set; a null supplier gives a null shader here instead of
        // failing.
        shader = supplier == null ? () -> null : supplier;
    }

    public static ShaderInstance getShader() {
        return shader.get();
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }

    public static void setShaderTexture(int unit, int textureId) {
    }

    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting sorting) {
        // The sorting argument is dropped here; the game keeps it alongside the matrix.
        projectionMatrix = new Matrix4f(matrix);
    }

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static void setTextureMatrix(Matrix4f matrix) {
        textureMatrix = new Matrix4f(matrix);
    }

    public static void resetTextureMatrix() {
        textureMatrix = new Matrix4f();
    }

}
