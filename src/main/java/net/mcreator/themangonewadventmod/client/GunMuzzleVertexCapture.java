/*
 * Records vertex positions while a gun item renders by wrapping vertex buffers in a pass-through
 * consumer during a begin/end bracket. begin starts a capture for the outermost stack and counts
 * nested calls. wrap returns a recording wrapper only while a capture is active, and end returns a
 * copy of the positions once the outermost bracket closes. State is held per thread, so captures
 * on different threads cannot mix.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

/**
 * Captures the vertex positions emitted while a gun item model renders, so
 * GunMuzzleFlashClient can pick the muzzle point from the vertex cloud.
 */
public final class GunMuzzleVertexCapture {

	/**
	 * Cap on stored positions per capture; any beyond it are not recorded but are still drawn.
	 */
	private static final int MAX_VERTICES = 65536;

	private static final ThreadLocal<CaptureState> STATE = ThreadLocal.withInitial(CaptureState::new);

	private GunMuzzleVertexCapture() {
	}

	public static void begin(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return;
		CaptureState state = STATE.get();
		// Only the outermost call resets state and fixes the item; nested calls just raise the
		// depth.
		if (state.depth == 0) {
			state.vertices.clear();
			state.wrappers.clear();
			state.item = stack.m_41720_();
			state.active = true;
		}
		state.depth++;
	}

	public static boolean isActive() {
		return STATE.get().active;
	}

	/**
	 * Wraps the given buffer and forwards every call to it unchanged, while
	 * recording the submitted positions.
	 */
	public static VertexConsumer wrap(VertexConsumer original) {
		if (original == null)
			return null;
		CaptureState state = STATE.get();
		if (!state.active)
			return original;
		if (original instanceof CapturingVertexConsumer)
			return original;
		// Each original buffer gets one wrapper per capture, and a buffer that is already a
		// wrapper is returned as is, so positions are not recorded twice.
		VertexConsumer existing = state.wrappers.get(original);
		if (existing != null)
			return existing;
		VertexConsumer wrapper = new CapturingVertexConsumer(original);
		state.wrappers.put(original, wrapper);
		return wrapper;
	}

	private static void capture(double x, double y, double z) {
		CaptureState state = STATE.get();
		if (!state.active || state.vertices.size() >= MAX_VERTICES)
			return;
		// Same finite and ±128 limits that captureGeometry applies again later.
		if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z))
			return;
		if (Math.abs(x) > 128.0D || Math.abs(y) > 128.0D || Math.abs(z) > 128.0D)
			return;
		state.vertices.add(new Vector3f((float) x, (float) y, (float) z));
	}

	/**
	 * @return the captured vertices when the matching outermost render call ends,
	 * otherwise null while nested render calls are still active.
	 */
	public static List<Vector3f> end(ItemStack stack) {
		CaptureState state = STATE.get();
		if (!state.active)
			return null;
		// When end is called while no capture is active, it returns before this point and depth is
		// left unchanged.
		if (state.depth > 0)
			state.depth--;
		if (state.depth > 0)
			return null;

		state.active = false;
		// Vertices are returned only when end gets the same item that began the capture and at
		// least eight were recorded; a copy is needed because the working list is cleared right
		// after.
		boolean sameItem = stack != null && !stack.m_41619_() && state.item == stack.m_41720_();
		List<Vector3f> result = null;
		if (sameItem && state.vertices.size() >= 8)
			result = new ArrayList<>(state.vertices);
		state.vertices.clear();
		state.wrappers.clear();
		state.item = null;
		state.depth = 0;
		return result;
	}

	/**
	 * Resets the capture state and stops capturing.
	 */
	public static void cancel() {
		// Unlike end, this ignores depth and drops all nesting at once.
		CaptureState state = STATE.get();
		state.vertices.clear();
		state.wrappers.clear();
		state.item = null;
		state.active = false;
		state.depth = 0;
	}

	private static final class CaptureState {

		private final List<Vector3f> vertices = new ArrayList<>();
		private final Map<VertexConsumer, VertexConsumer> wrappers = new IdentityHashMap<>();
		private Item item;
		private boolean active;
		private int depth;
	}

	/**
	 * Delegating VertexConsumer only. It records positions and never cancels Minecraft rendering.
	 */
	private static final class CapturingVertexConsumer implements VertexConsumer {

		private final VertexConsumer delegate;

		private CapturingVertexConsumer(VertexConsumer delegate) {
			this.delegate = delegate;
		}

		@Override
		public VertexConsumer m_5483_(double x, double y, double z) {
			// Recorded before forwarding; returning this rather than the delegate's result keeps
			// chained calls going through the wrapper.
			capture(x, y, z);
			delegate.m_5483_(x, y, z);
			return this;
		}

		@Override
		public void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
			// The all-in-one vertex call records only its position; every other attribute is
			// forwarded untouched.
			capture(x, y, z);
			delegate.m_5954_(x, y, z, red, green, blue, alpha, u, v, overlay, light, normalX, normalY, normalZ);
		}

		@Override
		public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
			// Calls that carry no position are forwarded as is and return this for the same
			// chaining reason.
			delegate.m_6122_(red, green, blue, alpha);
			return this;
		}

		@Override
		public VertexConsumer m_7421_(float u, float v) {
			delegate.m_7421_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7122_(int u, int v) {
			delegate.m_7122_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7120_(int u, int v) {
			delegate.m_7120_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_5601_(float x, float y, float z) {
			delegate.m_5601_(x, y, z);
			return this;
		}

		@Override
		public void m_5752_() {
			delegate.m_5752_();
		}

		@Override
		public void m_7404_(int red, int green, int blue, int alpha) {
			delegate.m_7404_(red, green, blue, alpha);
		}

		@Override
		public void m_141991_() {
			delegate.m_141991_();
		}
	}
}
