/*
 * Owns a single WorldShader for the client and its lifecycle. ensureInitialized builds it once,
 * and require() marks it as needed for the frame. renderShaders draws it only when it was required
 * and has sources. endFrame clears the sources and the requirement. A resource reload discards the
 * shader and resets the failure flag, so the next ensureInitialized builds it again.
 */
package net.mcreator.themangonewadventmod.client.shader;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

import org.slf4j.Logger;

public final class ShaderHelper implements ResourceManagerReloadListener {

	private static final Logger LOGGER = LogUtils.getLogger();

	public static final ShaderHelper INSTANCE = new ShaderHelper();

	@Nullable
	private WorldShader worldShader;

	private boolean required;
	/**
	 * Set once creation or rendering throws. ensureInitialized and renderShaders then do nothing
	 * until deleteShaders resets it.
	 */
	private boolean failed;
	/**
	 * Holds the window size the shader was last sized for; -1 means no size has been recorded yet.
	 */
	private int lastWidth = -1;
	private int lastHeight = -1;

	private ShaderHelper() {}

	public void ensureInitialized() {
		if (worldShader != null || failed)
			return;
		try {
			Minecraft mc = Minecraft.m_91087_();
			worldShader = new WorldShader(mc.m_91097_(), mc.m_91098_(), mc.m_91385_());
			int w = mc.m_91268_().m_85441_();
			int h = mc.m_91268_().m_85442_();
			// Sizes the new chain to the window. checkResize makes the same call again whenever
			// the size changes.
			worldShader.m_110025_(w, h);
			lastWidth = w;
			lastHeight = h;
			LOGGER.info("[ScreenDistortion] Screen-space shader initialized");
		} catch (Exception e) {
			failed = true;
			LOGGER.error("[ScreenDistortion] Failed to initialize shader", e);
		}
	}

	public boolean isWorldShaderActive() {
		return worldShader != null && !failed;
	}

	@Nullable
	public WorldShader getWorldShader() {
		return worldShader;
	}

	/** Marks the shader as needed for the current frame. */
	public void require() {
		this.required = true;
	}

	public void renderShaders(float partialTick) {
		// Both conditions are needed: a working shader and a require() call since the last
		// endFrame.
		if (!isWorldShaderActive() || !required)
			return;
		// With no sources queued, the whole post pass is skipped.
		if (worldShader.getDistortSourcesAmount() <= 0)
			return;
		try {
			checkResize();
			worldShader.uploadUniforms(partialTick);
			// Depth writes are turned off before the chain runs, and nothing here turns them back
			// on.
			RenderSystem.depthMask(false);
			worldShader.m_110023_(partialTick);
		} catch (Exception e) {
			// The failed shader object is kept but marked failed, so isWorldShaderActive is false
			// until a reload.
			failed = true;
			LOGGER.error("[ScreenDistortion] Shader render failed", e);
		}
	}

	/** Clears this frame's distortion sources and resets the requirement. */
	public void endFrame() {
		// The sources are cleared even when the shader has failed, so they never carry over into
		// the next frame.
		if (worldShader != null)
			worldShader.clearDistortions();
		required = false;
	}

	public void deleteShaders() {
		if (worldShader != null) {
			worldShader.close();
			worldShader = null;
		}
		required = false;
		failed = false;
		lastWidth = -1;
		lastHeight = -1;
	}

	@Override
	public void m_6213_(ResourceManager manager) {
		deleteShaders();
	}

	private void checkResize() {
		if (worldShader == null)
			return;
		Minecraft mc = Minecraft.m_91087_();
		int currentWidth = mc.m_91268_().m_85441_();
		int currentHeight = mc.m_91268_().m_85442_();
		// For example, going from 1920x1080 to 1280x720 resizes the chain once and records the new
		// size, so later frames skip the call.
		if (currentWidth != lastWidth || currentHeight != lastHeight) {
			worldShader.m_110025_(currentWidth, currentHeight);
			lastWidth = currentWidth;
			lastHeight = currentHeight;
		}
	}

}
