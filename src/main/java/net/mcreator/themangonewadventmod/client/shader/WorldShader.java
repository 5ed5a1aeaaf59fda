/*
 * Extends a post-processing chain loaded from screen_distortion.json and adds two passes. The
 * distortion program reads the screen into the swap target, then a blit copies swap back to the
 * screen. In a frame, updateMatrices caches the camera, addDistortion queues up to 32 sources, and
 * uploadUniforms packs them into fixed-size uniform arrays. clearDistortions empties the queue for
 * the next frame. The constructor throws if the JSON declares no swap target.
 */
package net.mcreator.themangonewadventmod.client.shader;

import com.google.gson.JsonSyntaxException;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.shaders.Uniform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * The post-processing chain used for screen-space distortion in the mod. Collects
 * distortion sources during a frame and uploads them as uniforms to the
 * {@code screen_distortion} shader program.
 */
public final class WorldShader extends PostChain {

	public static final String MOD_ID = "the_mango_new_advent_mod";
	/**
	 * This cap applies both when queuing in addDistortion and when packing in uploadUniforms. It
	 * also fixes the array sizes: 96 position floats, 96 core params and 64 extra params.
	 */
	public static final int MAX_DISTORT_SOURCES_PER_PASS = 32;

	private static final int CORE_PARAMS_PER_SOURCE = 3;  // radius, strength, phase
	private static final int EXTRA_PARAMS_PER_SOURCE = 2; // orientation, shape (as float)

	private static final String PROGRAM_NAME = MOD_ID + "/screen_distortion";

	private final List<DistortionSource> distortSources = new ArrayList<>();

	private final Vector3f cameraPos = new Vector3f();
	private final Vector3f cameraRight = new Vector3f(1, 0, 0);
	private final Matrix4f forwardMVP = new Matrix4f();

	// -- cached uniform references --
	@Nullable private final Uniform mvpUniform;
	@Nullable private final Uniform cameraRightUniform;
	@Nullable private final Uniform distortSourcePositionUniform;
	@Nullable private final Uniform distortSourceParamsUniform;
	@Nullable private final Uniform distortSourceExtraUniform;
	@Nullable private final Uniform distortSourceAmountUniform;

	public WorldShader(TextureManager textureManager, ResourceManager resourceManager, RenderTarget screenTarget)
			throws IOException, JsonSyntaxException {
		super(textureManager, resourceManager, screenTarget,
				new ResourceLocation(MOD_ID, "shaders/post/screen_distortion.json"));

		// The passes need this target declared by the JSON as their intermediate buffer.
		RenderTarget swapTarget = m_110036_("swap");
		if (swapTarget == null)
			throw new IllegalStateException("Missing post target: swap");

		// The order matters: the distortion writes into swap, then the blit copies it back to the
		// screen target.
		PostPass distortionPass = m_110042_(PROGRAM_NAME, screenTarget, swapTarget);
		m_110042_("blit", swapTarget, screenTarget);

		EffectInstance effect = distortionPass.m_110074_();
		// Every uniform is looked up on the distortion pass's effect. Any of them may be null, and
		// uploadUniforms checks each one before setting it.
		mvpUniform = effect.m_108952_("u_MVP");
		cameraRightUniform = effect.m_108952_("u_cameraRight");
		distortSourcePositionUniform = effect.m_108952_("u_distortSources_position");
		distortSourceParamsUniform = effect.m_108952_("u_distortSources_params");
		distortSourceExtraUniform = effect.m_108952_("u_distortSources_extra");
		distortSourceAmountUniform = effect.m_108952_("u_distortSourcesAmount");
	}

	/** Updates cached camera + matrix state. */
	public void updateMatrices(RenderLevelStageEvent event) {
		cameraPos.set(event.getCamera().m_90583_().m_252839_());
		// The camera vector is negated before it is stored as the right vector.
		cameraRight.set(event.getCamera().m_252775_()).negate();

		Matrix4f modelView = new Matrix4f(event.getPoseStack().m_85850_().m_252922_());
		Matrix4f projection = new Matrix4f(event.getProjectionMatrix());
		// Both matrices are copied, so the event's own matrices stay unchanged. Since
		// transpose(MV) times transpose(P) equals transpose(P times MV), forwardMVP holds the
		// transposed projection-times-model-view matrix.
		modelView.transpose(new Matrix4f()).mul(projection.transpose(new Matrix4f()), forwardMVP);
	}

	public void uploadUniforms(float partialTick) {
		if (mvpUniform != null) mvpUniform.m_5679_(forwardMVP);
		if (cameraRightUniform != null) cameraRightUniform.m_142276_(cameraRight);

		// For example, 40 queued sources would be clamped to 32. In practice addDistortion already
		// stops the list at 32.
		int amount = Math.min(distortSources.size(), MAX_DISTORT_SOURCES_PER_PASS);

		// The arrays always have full length, and unused slots stay zero. With 2 sources,
		// posArray[0..5] are filled and the other 90 entries are 0.
		float[] posArray = new float[MAX_DISTORT_SOURCES_PER_PASS * 3];
		float[] paramArray = new float[MAX_DISTORT_SOURCES_PER_PASS * CORE_PARAMS_PER_SOURCE];
		float[] extraArray = new float[MAX_DISTORT_SOURCES_PER_PASS * EXTRA_PARAMS_PER_SOURCE];

		for (int i = 0; i < amount; i++) {
			DistortionSource source = distortSources.get(i);

			// Positions are made camera-relative. For example, a source at x=1000.5 seen from a
			// camera at x=998.0 uploads 2.5.
			posArray[i * 3]     = (float) source.x - cameraPos.x;
			posArray[i * 3 + 1] = (float) source.y - cameraPos.y;
			posArray[i * 3 + 2] = (float) source.z - cameraPos.z;

			int core = i * CORE_PARAMS_PER_SOURCE;
			paramArray[core]     = source.radius;
			paramArray[core + 1] = source.strength;
			paramArray[core + 2] = source.phase;

			int extra = i * EXTRA_PARAMS_PER_SOURCE;
			extraArray[extra]     = source.orientation;
			extraArray[extra + 1] = source.shape;
		}

		// The arrays are sent only when there is at least one source. The count is always sent, so
		// when it is 0 the arrays simply keep their previous contents.
		if (amount > 0) {
			if (distortSourcePositionUniform != null) distortSourcePositionUniform.m_5941_(posArray);
			if (distortSourceParamsUniform != null) distortSourceParamsUniform.m_5941_(paramArray);
			if (distortSourceExtraUniform != null) distortSourceExtraUniform.m_5941_(extraArray);
		}
		if (distortSourceAmountUniform != null) distortSourceAmountUniform.m_142617_(amount);
	}

	public void addDistortion(DistortionSource source) {
		// Sources past the 32nd are dropped without notice until clearDistortions empties the
		// list.
		if (distortSources.size() < MAX_DISTORT_SOURCES_PER_PASS) {
			distortSources.add(source);
		}
	}

	public void clearDistortions() {
		distortSources.clear();
	}

	public int getDistortSourcesAmount() {
		return distortSources.size();
	}

}
