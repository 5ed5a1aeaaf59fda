/*
 * Collects, for each entity about to be rendered, up to eight nearby coloured lights with a clear
 * line to it, and keeps them on a per-thread stack that render code reads through current(). push
 * scans ColoredLightTracker's active lights, checks distance, then ray-casts each candidate
 * through hasLineOfSight. Each push is meant to be paired with one pop, so nested entity renders
 * restore the outer entity's lights when they finish.
 */
package net.mcreator.themangonewadventmod.client.coloredlight;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Per-thread stack of the coloured lights reaching the entity being rendered.
 * A light counts when the entity's centre is within the light's radius plus the
 * entity's width and nothing blocks the line between them.
 */
public final class DirectionalEntityLightContext {
	/**
	 * Scanning stops as soon as this many lights are accepted, so lights later in getActiveLights'
	 * order are dropped for that entity.
	 */
	private static final int MAX_LIGHTS_PER_ENTITY = 8;
	/**
	 * A deque per thread lets renders nest, with the innermost entity's context on top.
	 */
	private static final ThreadLocal<Deque<RenderContext>> CONTEXT_STACK =
			ThreadLocal.withInitial(ArrayDeque::new);

	private DirectionalEntityLightContext() {
	}

	public static void push(Entity entity) {
		// Every path through push adds exactly one entry, so a matching pop always removes this
		// call's entry.
		if (entity == null || Minecraft.m_91087_().f_91073_ == null) {
			CONTEXT_STACK.get().push(RenderContext.EMPTY);
			return;
		}

		AABB box = entity.m_20191_();
		Vec3 center = box.m_82399_();
		List<VisibleLight> lights = new ArrayList<>();
		for (ColoredLightTracker.LightInstance instance : ColoredLightTracker.getActiveLights()) {
			ColoredLightRegistry.LightDefinition definition = instance.definition();
			Vec3 lightCenter = Vec3.m_82512_(instance.position());
			// Example: a definition radius of 6 and an m_20205_ of 0.6 accepts lights whose centre
			// is up to 6.6 from the entity centre.
			double radius = definition.radius() + entity.m_20205_();
			if (lightCenter.m_82554_(center) > radius) continue;
			// The ray cast runs only for lights already within range, which keeps the costlier
			// check to candidates.
			if (!hasLineOfSight(entity, instance.position(), lightCenter, center)) continue;
			lights.add(new VisibleLight(lightCenter, definition));
			if (lights.size() >= MAX_LIGHTS_PER_ENTITY) break;
		}

		if (lights.isEmpty()) {
			CONTEXT_STACK.get().push(RenderContext.EMPTY);
		} else {
			CONTEXT_STACK.get().push(new RenderContext(entity, Collections.unmodifiableList(lights)));
		}
	}

	public static void pop() {
		Deque<RenderContext> stack = CONTEXT_STACK.get();
		if (!stack.isEmpty()) stack.pop();
		// Once the stack is empty the thread's deque is dropped, and the next get() creates a
		// fresh one; a pop with nothing pushed does nothing.
		if (stack.isEmpty()) CONTEXT_STACK.remove();
	}

	public static RenderContext current() {
		Deque<RenderContext> stack = CONTEXT_STACK.get();
		// Outside any push this returns the shared EMPTY context rather than null.
		return stack.isEmpty() ? RenderContext.EMPTY : stack.peek();
	}

	private static boolean hasLineOfSight(Entity entity, BlockPos sourceBlock, Vec3 lightPosition, Vec3 target) {
		BlockHitResult hit = entity.m_9236_().m_45547_(new ClipContext(
				target,
				lightPosition,
				ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE,
				entity));
		// The ray runs from the entity centre toward the light, so a hit on the light's own block
		// or a hit point with m_82557_ below 0.3 from the light centre still counts as a clear
		// line.
		if (hit.m_6662_() == HitResult.Type.MISS) return true;
		return hit.m_82425_().equals(sourceBlock) || hit.m_82450_().m_82557_(lightPosition) < 0.3D;
	}

	public record VisibleLight(Vec3 position, ColoredLightRegistry.LightDefinition definition) {
	}

	public record RenderContext(Entity entity, List<VisibleLight> lights) {
		private static final RenderContext EMPTY = new RenderContext(null, Collections.emptyList());

		/**
		 * Requires both an entity and at least one light, so EMPTY and any context built without
		 * lights report inactive.
		 */
		public boolean active() {
			return entity != null && !lights.isEmpty();
		}
	}
}
