// Stand-in for com.mojang.blaze3d.platform.NativeImage: members the mod calls, written from its calls.
package com.mojang.blaze3d.platform;

import java.io.IOException;
import java.io.InputStream;

/** An RGBA image kept in memory (pixels as ABGR ints, as the game packs them). */
public class NativeImage implements AutoCloseable {
    private final Format format;
    private final int width;
    private final int height;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean clear) {
        this(Format.RGBA, width, height, clear);
    }

    public NativeImage(Format format, int width, int height, boolean clear) {
        this.format = format;
        this.width = Math.max(0, width);
        this.height = Math.max(0, height);
        // Pixels always start at zero here, whatever clear says; the game's image leaves its
        // memory unset when clear is false.
        this.pixels = new int[this.width * this.height];
    }

    /** Reads a PNG stream with the JDK's image reader. */
    public static NativeImage m_85058_(InputStream in) throws IOException {
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(in);
        if (img == null) {
            throw new IOException("not an image");
        }
        NativeImage out = new NativeImage(img.getWidth(), img.getHeight(), false);
        for (int y = 0; y < out.height; y++) {
            for (int x = 0; x < out.width; x++) {
                int argb = img.getRGB(x, y);
                int a = argb >>> 24, r = (argb >> 16) & 255, g = (argb >> 8) & 255, b = argb & 255;
                out.pixels[y * out.width + x] = (a << 24) | (b << 16) | (g << 8) | r;
            }
        }
        return out;
    }

    public static NativeImage read(InputStream in) throws IOException {
        return m_85058_(in);
    }

    public Format format() {
        return format;
    }

    public int m_84982_() {
        return width;
    }

    public int getWidth() {
        return width;
    }

    public int m_85084_() {
        return height;
    }

    public int getHeight() {
        return height;
    }

    private int index(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("pixel out of bounds: " + x + "," + y);
        }
        return y * width + x;
    }

    public int m_84985_(int x, int y) {
        return pixels[index(x, y)];
    }

    public void m_84988_(int x, int y, int abgr) {
        pixels[index(x, y)] = abgr;
    }

    public byte m_85087_(int x, int y) {
        return (byte) (pixels[index(x, y)] >>> 24);
    }

    @Override
    public void close() {
    }

    public enum Format {
        RGBA, RGB, LUMINANCE_ALPHA, LUMINANCE
    }
}
