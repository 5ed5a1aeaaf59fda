/*
 * A block-anchored marker entity that does not move and can fade out. setup records a host block
 * position and an ore-creeper variant, then centres the entity on that block. startFade stamps the
 * game time once, and getFadeAlpha uses that synced stamp to ramp the opacity from 1 to 0 over
 * FADE_TICKS. The server removes the entity when the host block turns to air or when the fade has
 * run its full length, and the host position, variant and fade start are kept in NBT.
 */
package net.mcreator.themangonewadventmod.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class FakeOrePatchEntity extends Entity {
	private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(FakeOrePatchEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<BlockPos> HOST_POS = SynchedEntityData.m_135353_(FakeOrePatchEntity.class, EntityDataSerializers.f_135038_);
	/**
	 * A value of -1 means no fade has started, and any non-negative value is the game time at
	 * which the fade began.
	 */
	private static final EntityDataAccessor<Long> FADE_START = SynchedEntityData.m_135353_(FakeOrePatchEntity.class, EntityDataSerializers.f_244073_);
	/**
	 * The alpha ramp and the server removal both use this tick count, so the entity is removed
	 * right when it reaches full transparency.
	 */
	public static final int FADE_TICKS = 20;

	public FakeOrePatchEntity(EntityType<? extends FakeOrePatchEntity> type, Level level) {
		super(type, level);
		this.f_19794_ = true;
		this.m_20242_(true);
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(VARIANT, 0);
		this.f_19804_.m_135372_(HOST_POS, BlockPos.f_121853_);
		this.f_19804_.m_135372_(FADE_START, -1L);
	}

	public void setup(BlockPos pos, OreCreeperVariant variant) {
		// An immutable copy is stored so that later changes to a mutable position passed in can't
		// move the host.
		this.f_19804_.m_135381_(HOST_POS, pos.m_7949_());
		this.f_19804_.m_135381_(VARIANT, variant.ordinal());
		// The entity sits at the centre of its block, so (3,64,-2) becomes (3.5,64.5,-1.5).
		this.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
	}

	public BlockPos getHostPos() {
		return this.f_19804_.m_135370_(HOST_POS);
	}

	public OreCreeperVariant getVariant() {
		return OreCreeperVariant.byId(this.f_19804_.m_135370_(VARIANT));
	}

	public boolean isFading() {
		return this.f_19804_.m_135370_(FADE_START) >= 0;
	}

	public void startFade() {
		// Only the first call records a time, so calling again does not restart a fade that is
		// already running.
		if (!this.isFading())
			this.f_19804_.m_135381_(FADE_START, this.m_9236_().m_46467_());
	}

	public float getFadeAlpha(float partialTick) {
		long start = this.f_19804_.m_135370_(FADE_START);
		if (start < 0) return 1.0f;
		// Partial ticks keep the ramp smooth between ticks. With a start of 100, a game time of
		// 110 and a partial tick of 0.5, the elapsed time is 10.5 and the alpha is
		// 1-10.5/20=0.475, clamped at 0 from 20 ticks on.
		float elapsed = this.m_9236_().m_46467_() + partialTick - start;
		return Math.max(0f, 1f - (elapsed / FADE_TICKS));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Velocity is cleared on both sides every tick, before the server-only checks below.
		this.m_20256_(Vec3.f_82478_);
		if (this.m_9236_().f_46443_) return;

		// The patch is removed as soon as its host block is air, whether or not it is fading.
		if (this.m_9236_().m_8055_(this.getHostPos()).m_60795_()) {
			this.m_146870_();
			return;
		}

		if (this.isFading() && this.m_9236_().m_46467_() - this.f_19804_.m_135370_(FADE_START) >= FADE_TICKS)
			this.m_146870_();
	}

	@Override public boolean m_6087_() { return false; }
	@Override public boolean m_6097_() { return false; }
	@Override public boolean m_6094_() { return false; }

	@Override
	protected void m_7378_(CompoundTag tag) {
		// The host position is stored as a single packed long, written by m_121878_ and decoded
		// here by m_122022_.
		BlockPos pos = BlockPos.m_122022_(tag.m_128454_("HostPos"));
		this.f_19804_.m_135381_(HOST_POS, pos);
		this.f_19804_.m_135381_(VARIANT, tag.m_128451_("Variant"));
		this.f_19804_.m_135381_(FADE_START, tag.m_128454_("FadeStart"));
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		// These keys must match the ones read in m_7378_.
		tag.m_128356_("HostPos", this.getHostPos().m_121878_());
		tag.m_128405_("Variant", this.getVariant().ordinal());
		tag.m_128356_("FadeStart", this.f_19804_.m_135370_(FADE_START));
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
