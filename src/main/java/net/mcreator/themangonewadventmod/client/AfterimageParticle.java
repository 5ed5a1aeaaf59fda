/*
 * A particle that redraws a living entity, looked up by id, at the position where the particle was
 * spawned. The copy is tinted with the given RGB and an alpha that falls with age, so it fades
 * out. It ends once its age reaches the given lifetime or when the entity can no longer be found.
 * An id of -1 means no entity, so such a particle ends on its first tick and draws nothing.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class AfterimageParticle extends Particle {
	/**
	 * Only the entity id is stored, and the entity is looked up again on every tick and render.
	 */
	private final int EntityId;
	private final boolean ghost;
	public AfterimageParticle(ClientLevel world, double x, double y, double z, int r, int g, int b, int entityId, boolean ghost, int lifetimes) {
		super(world, x, y, z);
		this.m_107250_(6f, 6f);
		this.f_107209_ = x;
		this.f_107210_ = y;
		this.f_107211_ = z;
		this.f_107227_ = r / 255f;
		this.f_107228_ = g / 255f;
		this.f_107229_ = b / 255f;
		EntityId = entityId;
		this.f_107225_ = lifetimes;
		this.ghost = ghost;
	}

	@Override
	public void m_5989_() {
		// The post-increment compares the age before adding one, so a lifetime of 3 ends the
		// particle on the tick where age goes from 3 to 4.
		if(f_107224_++ >= f_107225_) {
			this.m_107274_();
		}
		// Checked separately from the age, so a despawned entity ends its afterimage at once.
		if (getFromEntity() == null) {
			this.m_107274_();
		}
	}

	public Entity getFromEntity () {
		return EntityId == -1 ? null : f_107208_.m_6815_(EntityId);
	}

	@Override
	public void m_5744_(@NotNull VertexConsumer vertex, Camera camera, float tick) {
		MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
		Vec3 cameraPos = camera.m_90583_();
		EntityRenderDispatcher entityRenderDispatcher = Minecraft.m_91087_().m_91290_();
		// Alpha halves at the next step and keeps falling with age: 0.5 at age 0, 0.25 at age 1,
		// 0.125 at age 3.
		float colorA = 0.5f / Math.max(1.0f, f_107224_ + 1);
		RenderSystem.setShaderColor(f_107227_, f_107228_, f_107229_, colorA);
		// A fresh pose stack is used, and the entity is placed by passing the spawn position minus
		// the camera position.
		PoseStack builder = new PoseStack();
		Entity entity = getFromEntity();
		if(entity instanceof LivingEntity livingEntity) {
			RenderType.m_110473_(entityRenderDispatcher.m_114382_(livingEntity).m_5478_(livingEntity));
			// Only the position is frozen; the yaw passed in is the entity's current yaw.
			entityRenderDispatcher.m_114384_(
					livingEntity,
					f_107209_ - cameraPos.m_7096_(),
					f_107210_ - cameraPos.m_7098_(),
					f_107211_ - cameraPos.m_7094_(),
					livingEntity.m_146908_(),
					tick,
					builder,
					bufferSource,
					entityRenderDispatcher.m_114394_(livingEntity, tick)
			);
			// The buffer is flushed right away so the shader colour set above applies.
			bufferSource.m_109911_();
		}
		// The colour is reset whether or not an entity was drawn, so later rendering is not tinted.
		RenderSystem.setShaderColor(1f, 1f, 1f, 1F);
	}

	@Override
	public @NotNull ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107433_;
	}
}
