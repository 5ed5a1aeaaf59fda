// Stand-in for net.minecraft.client.gui.GuiGraphics: members the mod calls, written from its calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/** 2D drawing for screens and overlays: keeps a real pose stack, draws nothing. */
public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public PoseStack pose() {
        return m_280168_();
    }

    public MultiBufferSource.BufferSource m_280091_() {
        return bufferSource;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return m_280091_();
    }

    public int m_280182_() {
        return minecraft == null ? 0 : minecraft.m_91268_().m_85445_();
    }

    public int m_280206_() {
        return minecraft == null ? 0 : minecraft.m_91268_().m_85446_();
    }

    /**
     * Does nothing, while Minecraft's flush ends the buffer source's pending batch.
     */
    public void m_280262_() {
    }

    public void flush() {
        m_280262_();
    }

    /**
     * The color is ignored, while Minecraft sets the shader color for later draws.
     */
    public void m_280246_(float r, float g, float b, float a) {
    }

    public void setColor(float r, float g, float b, float a) {
        m_280246_(r, g, b, a);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        m_280509_(x1, y1, x2, y2, color);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    /**
     * No scissor stack is kept, so unbalanced enable and disable calls pass silently here, while
     * Minecraft's stack throws on an underflowing pop.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) {
    }

    public void m_280618_() {
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return x + (font == null ? 0 : font.m_92895_(text));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text, x, y, color, shadow);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return m_280488_(font, text, x, y, color);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return x + (font == null ? 0 : font.m_92852_(text));
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280614_(font, text, x, y, color, shadow);
    }

    /**
     * Returns x unchanged, while Minecraft returns the x where the drawn text ends.
     */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return x;
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        m_280137_(font, text, x, y, color);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        m_280653_(font, text, x, y, color);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        m_280218_(texture, x, y, u, v, width, height);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        m_280163_(texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        m_280411_(texture, x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public void renderItem(ItemStack stack, int x, int y) {
        m_280480_(stack, x, y);
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
    }

    public void m_280557_(Font font, Component text, int x, int y) {
    }

}
