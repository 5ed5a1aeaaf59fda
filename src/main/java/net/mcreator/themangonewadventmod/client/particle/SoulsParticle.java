/*
 * Client-side particle that follows a wobbling elliptical orbit around its spawn point, drifts
 * along its spawn velocity, and is drawn as a textured ribbon with a face sprite at the head,
 * trail sprites behind it and a fading tail. Each tick m_5989_ moves the head, either by
 * calculatePosition or toward a nearby player whom SoulLantenItem reports as equipped with fewer
 * than 20 souls, and pushes the new head into a 110-entry position history. Rendering walks back
 * along that history, interpolated between the last two ticks, to place segment boundaries, then
 * builds a side vector at each boundary and emits one quad per segment. bodyStretch follows the
 * head's speed and sets how many trail segments appear, while a countdown switches the face
 * between its normal and screaming sprites.
 */
package net.mcreator.themangonewadventmod.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.item.SoulLantenItem;
import net.mcreator.themangonewadventmod.network.SoulLantenNetwork;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Subclass of TextureSheetParticle that keeps its own history arrays and emits its own quads,
 * instead of drawing one quad at its position.
 */
@OnlyIn(Dist.CLIENT)
public class SoulsParticle extends TextureSheetParticle {

	/**
	 * Indices handed to getSpriteByIndex, which always passes SPRITE_COUNT - 1 as the second
	 * argument, so they must follow the order of the textures in spriteSet.
	 */
	private static final int SPRITE_FACE = 0;
	private static final int SPRITE_TRAIL = 1;
	private static final int SPRITE_TRAIL_TAIL = 2;
	private static final int SPRITE_FACE_SCREAM = 3;
	private static final int SPRITE_COUNT = 4;
	/**
	 * Length of the history arrays. One sample is stored per tick, so the ribbon can reach back at
	 * most 109 steps of head movement before sampleAlongPath extends it in a straight line.
	 */
	private static final int HISTORY_COUNT = 110;
	/**
	 * Only limits whether a partial trail is added. bodyStretch is clamped to 4, so there are at
	 * most 4 full trails and at most 6 segments in all.
	 */
	private static final int MAX_TRAILS = 4;
	private static final float BASE_HALF_SIZE = 0.285F;
	/**
	 * Both distances are compared squared, against 0.81 and 0.0256, from the point at 0.55 of the
	 * player's m_20206_ above m_20186_.
	 */
	private static final double ABSORB_TRIGGER_DISTANCE = 0.90D;
	private static final double ABSORB_FINISH_DISTANCE = 0.16D;
	private final SpriteSet spriteSet;
	private final double originX;
	private final double originY;
	private final double originZ;
	/**
	 * Spawn velocity. It is never integrated; calculatePosition adds it times 0.3 per tick of age
	 * as a straight drift.
	 */
	private final double initialVelocityX;
	private final double initialVelocityY;
	private final double initialVelocityZ;
	/**
	 * Unit orbit axis. basisA and basisB span the orbit plane, and the vertical bob moves along
	 * this axis.
	 */
	private final double axisX;
	private final double axisY;
	private final double axisZ;
	private final double basisAX;
	private final double basisAY;
	private final double basisAZ;
	private final double basisBX;
	private final double basisBY;
	private final double basisBZ;
	/**
	 * Unit vector perpendicular to the fallback direction. calculateRibbonSides starts from it, so
	 * each particle's ribbon has its own fixed orientation.
	 */
	private final double referenceSideX;
	private final double referenceSideY;
	private final double referenceSideZ;
	/**
	 * Unit tangent of the orbit at angle phase1, used wherever a direction would otherwise have
	 * zero length.
	 */
	private final double fallbackDirectionX;
	private final double fallbackDirectionY;
	private final double fallbackDirectionZ;
	private final double orbitRadiusA;
	private final double orbitRadiusB;
	private final double verticalAmplitude;
	private final double angularSpeed;
	private final double orbitDirection;
	private final double phase1;
	private final double phase2;
	private final double phase3;
	/**
	 * Head positions with the newest at index 0. The previousHistory arrays hold the same data as
	 * of the previous tick, so rendering can interpolate each point by partialTick.
	 */
	private final double[] historyX = new double[HISTORY_COUNT];
	private final double[] historyY = new double[HISTORY_COUNT];
	private final double[] historyZ = new double[HISTORY_COUNT];
	private final double[] previousHistoryX = new double[HISTORY_COUNT];
	private final double[] previousHistoryY = new double[HISTORY_COUNT];
	private final double[] previousHistoryZ = new double[HISTORY_COUNT];
	/**
	 * Number of filled history slots. It starts at 1 for the spawn point and is capped at
	 * HISTORY_COUNT; path sampling uses historyCount - 1 gaps.
	 */
	private int historyCount = 1;
	/**
	 * Smoothed count of trail segments, from 0 to 4, with the fractional part drawn as a shortened
	 * trail.
	 */
	private float bodyStretch = 0F;
	private boolean screaming = false;
	/**
	 * Countdown until the face switches between calm and screaming.
	 */
	private int stateTicks;
	private int screamElapsedTicks = 0;
	private boolean absorbing = false;
	private int absorbTicks = 0;
	/**
	 * Ensures sendCollect goes out at most once per particle.
	 */
	private boolean collectionSent = false;

	public static SoulsParticleProvider provider(SpriteSet spriteSet) {
		return new SoulsParticleProvider(spriteSet);
	}

	public static class SoulsParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public SoulsParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * Passes the spawn speeds through as initialVelocity, which calculatePosition uses as a
		 * linear drift.
		 */
		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed,
				double zSpeed) {
			return new SoulsParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}

	}

	/**
	 * A point on the trail together with the forward direction there. m_5744_ uses only the
	 * position.
	 */
	private static class PathSample {

		private final Vec3 position;
		private final Vec3 direction;

		private PathSample(Vec3 position, Vec3 direction) {
			this.position = position;
			this.direction = direction;
		}

	}

	protected SoulsParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.originX = x;
		this.originY = y;
		this.originZ = z;
		this.initialVelocityX = vx;
		this.initialVelocityY = vy;
		this.initialVelocityZ = vz;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		this.f_172258_ = 1.0F;
		this.m_107250_(0.2F, 0.2F);
		// f_107663_ is the half-width of the ribbon and half the length of each segment.
		// updateVisuals rescales it every tick.
		this.f_107663_ = BASE_HALF_SIZE;
		this.f_107227_ = 1.0F;
		this.f_107228_ = 1.0F;
		this.f_107229_ = 1.0F;
		this.f_107230_ = 0.0F;
		// Age limit that m_5989_ checks before it moves the particle: 130 plus a random offset
		// drawn from f_107223_.
		this.f_107225_ = 130 + this.f_107223_.m_188503_(41);
		this.phase1 = this.f_107223_.m_188500_() * Math.PI * 2D;
		this.phase2 = this.f_107223_.m_188500_() * Math.PI * 2D;
		this.phase3 = this.f_107223_.m_188500_() * Math.PI * 2D;
		this.orbitDirection = this.f_107223_.m_188499_() ? 1D : -1D;
		// Each random draw is scaled and offset. For example, a draw of 0.5 gives orbitRadiusA =
		// 0.48 + 0.225 = 0.705.
		this.orbitRadiusA = 0.48D + this.f_107223_.m_188500_() * 0.45D;
		this.orbitRadiusB = 0.38D + this.f_107223_.m_188500_() * 0.38D;
		this.verticalAmplitude = 0.18D + this.f_107223_.m_188500_() * 0.28D;
		this.angularSpeed = 0.052D + this.f_107223_.m_188500_() * 0.022D;
		// Y starts at 0.90 while X and Z are centred on zero, so the axis leans mostly upward;
		// with all draws at 0.5 it points straight up.
		double randomAxisX = (this.f_107223_.m_188500_() - 0.5D) * 0.55D;
		double randomAxisY = 0.90D + this.f_107223_.m_188500_() * 0.35D;
		double randomAxisZ = (this.f_107223_.m_188500_() - 0.5D) * 0.55D;
		Vec3 axis = new Vec3(randomAxisX, randomAxisY, randomAxisZ);
		if (axis.m_82556_() < 0.000001D) {
			axis = new Vec3(0D, 1D, 0D);
		}
		axis = axis.m_82541_();
		this.axisX = axis.f_82479_;
		this.axisY = axis.f_82480_;
		this.axisZ = axis.f_82481_;
		// Build an orthonormal basis around the orbit axis
		Vec3 reference;
		// The reference must not be nearly parallel to the axis, or the cross product below
		// collapses. A near-vertical axis therefore uses the X direction instead.
		if (Math.abs(axis.f_82480_) > 0.90D) {
			reference = new Vec3(1D, 0D, 0D);
		} else {
			reference = new Vec3(0D, 1D, 0D);
		}
		Vec3 basisA = axis.m_82537_(reference);
		if (basisA.m_82556_() < 0.000001D) {
			basisA = new Vec3(0D, 0D, 1D);
		}
		basisA = basisA.m_82541_();
		// Crossing the axis with basisA gives a third vector perpendicular to both, which
		// completes the basis.
		Vec3 basisB = axis.m_82537_(basisA);
		if (basisB.m_82556_() < 0.000001D) {
			basisB = new Vec3(1D, 0D, 0D);
		}
		basisB = basisB.m_82541_();
		this.basisAX = basisA.f_82479_;
		this.basisAY = basisA.f_82480_;
		this.basisAZ = basisA.f_82481_;
		this.basisBX = basisB.f_82479_;
		this.basisBY = basisB.f_82480_;
		this.basisBZ = basisB.f_82481_;
		// Derivative of cos(angle)·A + sin(angle)·B at angle phase1, signed by orbitDirection.
		// This is the direction the orbit starts moving in.
		Vec3 fallbackDirection = basisA.m_82490_(-Math.sin(this.phase1) * this.orbitDirection).m_82549_(basisB.m_82490_(Math.cos(this.phase1) * this.orbitDirection));
		if (fallbackDirection.m_82556_() < 0.000001D) {
			fallbackDirection = new Vec3(0D, 1D, 0D);
		}
		fallbackDirection = fallbackDirection.m_82541_();
		this.fallbackDirectionX = fallbackDirection.f_82479_;
		this.fallbackDirectionY = fallbackDirection.f_82480_;
		this.fallbackDirectionZ = fallbackDirection.f_82481_;
		// Random side vector perpendicular to the fallback direction, used to orient the ribbon
		Vec3 randomSide = new Vec3(this.f_107223_.m_188500_() - 0.5D, this.f_107223_.m_188500_() - 0.5D, this.f_107223_.m_188500_() - 0.5D);
		// Subtracting the projection onto the fallback direction leaves only the perpendicular
		// part. That part can vanish, which the two checks below handle.
		randomSide = randomSide.m_82546_(fallbackDirection.m_82490_(randomSide.m_82526_(fallbackDirection)));
		if (randomSide.m_82556_() < 0.000001D) {
			randomSide = axis.m_82537_(fallbackDirection);
		}
		if (randomSide.m_82556_() < 0.000001D) {
			randomSide = new Vec3(1D, 0D, 0D);
		}
		randomSide = randomSide.m_82541_();
		this.referenceSideX = randomSide.f_82479_;
		this.referenceSideY = randomSide.f_82480_;
		this.referenceSideZ = randomSide.f_82481_;
		// The first scream begins once this countdown runs out.
		this.stateTicks = 20 + this.f_107223_.m_188503_(21);
		// Every slot starts at the spawn point, so the trail is collapsed until the head moves.
		// sampleAlongPath skips the resulting zero-length gaps.
		for (int i = 0; i < HISTORY_COUNT; i++) {
			this.historyX[i] = x;
			this.historyY[i] = y;
			this.historyZ[i] = z;
			this.previousHistoryX[i] = x;
			this.previousHistoryY[i] = y;
			this.previousHistoryZ[i] = z;
		}
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	protected int m_6355_(float partialTick) {
		// The same packed light value that renderRibbonSegment writes into every vertex.
		return 0xF000F0;
	}

	@Override
	public void m_5989_() {
		// Saves the current position before it changes, so the previous and current positions
		// bracket this tick's move.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		// The snapshot has to be taken before the shift below, or interpolation would blend
		// mismatched indices.
		for (int i = 0; i < HISTORY_COUNT; i++) {
			this.previousHistoryX[i] = this.historyX[i];
			this.previousHistoryY[i] = this.historyY[i];
			this.previousHistoryZ[i] = this.historyZ[i];
		}
		// Post-increment: the old age is compared and the incremented age goes to
		// calculatePosition. With a limit of 150, the tick that finds age 150 removes the particle
		// without moving it.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		// Absorption is only started here. calculateAbsorptionPosition clears the flag if the
		// player stops qualifying.
		if (!this.absorbing) {
			checkAbsorption();
		}
		Vec3 next;
		if (this.absorbing) {
			next = calculateAbsorptionPosition();
		} else {
			next = calculatePosition(this.f_107224_);
		}
		// The velocity is the actual displacement this tick. updateStretch and getHeadDirection
		// read it, so it must be set before they run.
		this.f_107215_ = next.f_82479_ - this.f_107212_;
		this.f_107216_ = next.f_82480_ - this.f_107213_;
		this.f_107217_ = next.f_82481_ - this.f_107214_;
		this.f_107212_ = next.f_82479_;
		this.f_107213_ = next.f_82480_;
		this.f_107214_ = next.f_82481_;
		// Shift the position history, newest sample at index 0
		for (int i = HISTORY_COUNT - 1; i > 0; i--) {
			this.historyX[i] = this.historyX[i - 1];
			this.historyY[i] = this.historyY[i - 1];
			this.historyZ[i] = this.historyZ[i - 1];
		}
		this.historyX[0] = this.f_107212_;
		this.historyY[0] = this.f_107213_;
		this.historyZ[0] = this.f_107214_;
		if (this.historyCount < HISTORY_COUNT) {
			this.historyCount++;
		}
		// Stretch reads the new velocity, and the finish check runs after the move so it measures
		// the updated position.
		updateStretch();
		updateFaceState();
		updateVisuals();
		if (this.absorbing) {
			checkAbsorptionFinish();
		}
	}

	private void checkAbsorption() {
		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;
		if (player == null) {
			return;
		}
		// Only a player in the particle's own level can pull it in.
		if (player.m_9236_() != this.f_107208_) {
			return;
		}
		// No pull when no lantern is equipped or the lantern already holds 20 souls.
		if (!SoulLantenItem.hasEquipped(player) || SoulLantenItem.getEquippedSouls(player) >= 20) {
			return;
		}
		// Target point at 0.55 of the player's m_20186_ height. calculateAbsorptionPosition and
		// checkAbsorptionFinish use the same point.
		double targetY = player.m_20186_() + player.m_20206_() * 0.55D;
		double dx = this.f_107212_ - player.m_20185_();
		double dy = this.f_107213_ - targetY;
		double dz = this.f_107214_ - player.m_20189_();
		double distanceSquared = dx * dx + dy * dy + dz * dz;
		if (distanceSquared <= ABSORB_TRIGGER_DISTANCE * ABSORB_TRIGGER_DISTANCE) {
			this.absorbing = true;
			this.absorbTicks = 0;
		}
	}

	/**
	 * Each tick closes a growing fraction of the gap to the player. The strength is 0.192 on the
	 * first tick and reaches its 0.42 cap on tick 20, and a small sideways curl fades linearly to
	 * zero by tick 18.
	 */
	private Vec3 calculateAbsorptionPosition() {
		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;
		// The particle holds still for this tick. On the next tick it goes back to
		// calculatePosition, which computes an absolute orbit position from its age, so it may
		// jump back to the orbit.
		if (player == null || !SoulLantenItem.hasEquipped(player) || SoulLantenItem.getEquippedSouls(player) >= 20) {
			this.absorbing = false;
			return new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);
		}
		this.absorbTicks++;
		Vec3 current = new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);
		Vec3 target = new Vec3(player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.55D, player.m_20189_());
		Vec3 toTarget = target.m_82546_(current);
		double strength = Math.min(0.42D, 0.18D + this.absorbTicks * 0.012D);
		Vec3 move = toTarget.m_82490_(strength);
		double curveAmount = Math.max(0D, 1D - this.absorbTicks / 18D);
		Vec3 curve = new Vec3(Math.sin(this.absorbTicks * 0.55D + this.phase1) * 0.018D * curveAmount, Math.cos(this.absorbTicks * 0.42D + this.phase2) * 0.010D * curveAmount,
				Math.cos(this.absorbTicks * 0.51D + this.phase3) * 0.018D * curveAmount);
		return current.m_82549_(move).m_82549_(curve);
	}

	private void checkAbsorptionFinish() {
		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;
		if (player == null) {
			return;
		}
		double targetY = player.m_20186_() + player.m_20206_() * 0.55D;
		double dx = this.f_107212_ - player.m_20185_();
		double dy = this.f_107213_ - targetY;
		double dz = this.f_107214_ - player.m_20189_();
		double distanceSquared = dx * dx + dy * dy + dz * dz;
		// Finishes on reaching 0.16 blocks or after 24 ticks of pull, whichever comes first. If
		// there is no player, it keeps flying until the age limit removes it.
		if (distanceSquared <= ABSORB_FINISH_DISTANCE * ABSORB_FINISH_DISTANCE || this.absorbTicks >= 24) {
			if (!this.collectionSent) {
				this.collectionSent = true;
				// Sends the particle's final position, then removes it.
				SoulLantenNetwork.sendCollect(this.f_107212_, this.f_107213_, this.f_107214_);
			}
			this.m_107274_();
		}
	}

	/**
	 * Returns an absolute position for a given age, not a step from the current position.
	 */
	private Vec3 calculatePosition(double time) {
		// The ease grows the orbit out from the spawn point: 0 at age 0, about 0.63 at age 8, and
		// close to 1 later.
		double ease = 1D - Math.exp(-time / 8D);
		// Base angular speed plus a slow ±0.2 radian wobble. At 0.063 radians per tick, one loop
		// takes about 100 ticks.
		double angle = this.phase1 + this.orbitDirection * (this.angularSpeed * time + Math.sin(time * 0.033D + this.phase2) * 0.20D);
		// The radii breathe between 72% and 100% of orbitRadiusA, and between 76% and 100% of
		// orbitRadiusB.
		double radiusA = this.orbitRadiusA * (0.86D + Math.sin(time * 0.039D + this.phase3) * 0.14D);
		double radiusB = this.orbitRadiusB * (0.88D + Math.cos(time * 0.047D + this.phase1) * 0.12D);
		double localA = Math.cos(angle) * radiusA;
		double localB = Math.sin(angle) * radiusB;
		localA += Math.sin(time * 0.021D + this.phase2) * 0.10D;
		localB += Math.cos(time * 0.024D + this.phase3) * 0.09D;
		// Offset along the axis that follows the angle, plus two slow time terms, so the loop
		// tilts and bobs.
		double vertical = Math.sin(angle * 1.34D + this.phase2) * this.verticalAmplitude;
		vertical += Math.sin(time * 0.081D + this.phase3) * 0.085D;
		vertical += Math.cos(time * 0.037D + this.phase1) * 0.045D;
		Vec3 orbital = new Vec3(this.basisAX, this.basisAY, this.basisAZ).m_82490_(localA).m_82549_(new Vec3(this.basisBX, this.basisBY, this.basisBZ).m_82490_(localB))
				.m_82549_(new Vec3(this.axisX, this.axisY, this.axisZ).m_82490_(vertical)).m_82490_(ease);
		Vec3 drift = new Vec3(this.initialVelocityX, this.initialVelocityY, this.initialVelocityZ).m_82490_(time * 0.30D);
		return new Vec3(this.originX, this.originY, this.originZ).m_82549_(orbital).m_82549_(drift);
	}

	/**
	 * While the particle is absorbed, the stretch decays by 16% of its value each tick, which
	 * shrinks the trail.
	 */
	private void updateStretch() {
		if (this.absorbing) {
			this.bodyStretch += (0F - this.bodyStretch) * 0.16F;
			return;
		}
		double speed = Math.sqrt(this.f_107215_ * this.f_107215_ + this.f_107216_ * this.f_107216_ + this.f_107217_ * this.f_107217_);
		// Maps speed to a trail count. At 0.034 or below it is 0, each extra 0.009 adds one, and
		// 0.070 gives the cap of 4.
		float target = Mth.m_14036_((float) ((speed - 0.034D) / 0.009D), 0F, 4F);
		float followSpeed;
		// The trail grows faster, at 0.13 per tick, than it shrinks, at 0.075 per tick.
		if (target > this.bodyStretch) {
			followSpeed = 0.13F;
		} else {
			followSpeed = 0.075F;
		}
		this.bodyStretch += (target - this.bodyStretch) * followSpeed;
		this.bodyStretch = Mth.m_14036_(this.bodyStretch, 0F, 4F);
	}

	/**
	 * Alternates calm spells of 30 plus a random number of ticks with screams of 55 plus a random
	 * number of ticks. screamElapsedTicks restarts at each switch and drives the mouth cycle in
	 * getCurrentFaceSprite.
	 */
	private void updateFaceState() {
		this.stateTicks--;
		if (this.screaming) {
			this.screamElapsedTicks++;
			if (this.stateTicks <= 0) {
				this.screaming = false;
				this.screamElapsedTicks = 0;
				this.stateTicks = 30 + this.f_107223_.m_188503_(31);
			}
		} else if (this.stateTicks <= 0) {
			this.screaming = true;
			this.screamElapsedTicks = 0;
			this.stateTicks = 55 + this.f_107223_.m_188503_(21);
		}
	}

	private void updateVisuals() {
		// Fades in over the first 8 ticks and out over the last 20 before the age limit. For
		// example, age 140 with a limit of 150 gives fadeOut = 0.5.
		float fadeIn = Mth.m_14036_(this.f_107224_ / 8F, 0F, 1F);
		float fadeOut = Mth.m_14036_((this.f_107225_ - this.f_107224_) / 20F, 0F, 1F);
		this.f_107230_ = fadeIn * fadeOut;
		if (this.absorbing) {
			// While absorbed, the alpha falls to its floor of 0.35 at about tick 18.2.
			this.f_107230_ *= Mth.m_14036_(1F - this.absorbTicks / 28F, 0.35F, 1F);
		}
		float pulse = 1.0F + (float) Math.sin(this.f_107224_ * 0.10D + this.phase3) * 0.018F;
		if (this.absorbing) {
			// Shrinks by 1.8% per tick of pull. Because absorption ends by tick 24, the scale
			// bottoms out at 0.568, above the 0.55 floor.
			pulse *= Mth.m_14036_(1F - this.absorbTicks * 0.018F, 0.55F, 1F);
		}
		this.f_107663_ = BASE_HALF_SIZE * pulse;
	}

	@Override
	public void m_5744_(VertexConsumer vertexConsumer, Camera camera, float partialTick) {
		Vec3 cameraPosition = camera.m_90583_();
		// Each segment is as long as the ribbon is wide.
		float segmentLength = this.f_107663_ * 2.0F;
		// For example, a bodyStretch of 2.4 gives face, trail, trail, a 0.4-length trail and tail,
		// which is 5 segments. Fractions above 0.95 round up to a full trail, and fractions below
		// 0.05 are dropped.
		int fullTrails = (int) Math.floor(this.bodyStretch);
		float partialTrail = this.bodyStretch - fullTrails;
		if (partialTrail > 0.95F) {
			fullTrails++;
			partialTrail = 0.0F;
		}
		boolean hasPartialTrail = partialTrail >= 0.05F && fullTrails < MAX_TRAILS;
		// Segments: face, full trails, optional partial trail, tail
		int segmentCount = 2 + fullTrails + (hasPartialTrail ? 1 : 0);
		TextureAtlasSprite[] sprites = new TextureAtlasSprite[segmentCount];
		float[] segmentLengths = new float[segmentCount];
		float[] textureVFractions = new float[segmentCount];
		boolean[] tailSegments = new boolean[segmentCount];
		int currentSegment = 0;
		sprites[currentSegment] = getCurrentFaceSprite();
		segmentLengths[currentSegment] = segmentLength;
		textureVFractions[currentSegment] = 1.0F;
		tailSegments[currentSegment] = false;
		currentSegment++;
		for (int i = 0; i < fullTrails; i++) {
			sprites[currentSegment] = getSpriteByIndex(SPRITE_TRAIL);
			segmentLengths[currentSegment] = segmentLength;
			textureVFractions[currentSegment] = 1.0F;
			tailSegments[currentSegment] = false;
			currentSegment++;
		}
		if (hasPartialTrail) {
			sprites[currentSegment] = getSpriteByIndex(SPRITE_TRAIL);
			segmentLengths[currentSegment] = segmentLength * partialTrail;
			textureVFractions[currentSegment] = partialTrail;
			tailSegments[currentSegment] = false;
			currentSegment++;
		}
		sprites[currentSegment] = getSpriteByIndex(SPRITE_TRAIL_TAIL);
		segmentLengths[currentSegment] = segmentLength;
		textureVFractions[currentSegment] = 1.0F;
		tailSegments[currentSegment] = true;
		// Cumulative distance back from the head to each segment boundary, with one more entry
		// than there are segments.
		double[] boundaryDistances = new double[segmentCount + 1];
		boundaryDistances[0] = 0.0D;
		for (int i = 0; i < segmentCount; i++) {
			boundaryDistances[i + 1] = boundaryDistances[i] + segmentLengths[i];
		}
		Vec3[] points = new Vec3[segmentCount + 1];
		for (int i = 0; i <= segmentCount; i++) {
			points[i] = sampleAlongPath(boundaryDistances[i], partialTick).position;
		}
		Vec3[] tangents = new Vec3[segmentCount + 1];
		// Each tangent points toward the head. Interior points use the difference between their
		// two neighbours, and the ends use one-sided differences.
		for (int i = 0; i <= segmentCount; i++) {
			if (i == 0) {
				tangents[i] = points[0].m_82546_(points[1]);
			} else if (i == segmentCount) {
				tangents[i] = points[i - 1].m_82546_(points[i]);
			} else {
				tangents[i] = points[i - 1].m_82546_(points[i + 1]);
			}
			if (tangents[i].m_82556_() < 0.000001D) {
				tangents[i] = getFallbackDirection();
			} else {
				tangents[i] = tangents[i].m_82541_();
			}
		}
		Vec3[] sides = calculateRibbonSides(tangents, partialTick);
		double totalLength = boundaryDistances[segmentCount];
		// Draw from tail to head so the face ends up on top
		for (int i = segmentCount - 1; i >= 0; i--) {
			// Progress runs from 0 at the head to 1 at the tail end and dims the body by up to
			// 18%. The tail fades from 86% of the alpha to 0.
			float startProgress = totalLength <= 0.000001D ? 0.0F : (float) (boundaryDistances[i] / totalLength);
			float endProgress = totalLength <= 0.000001D ? 1.0F : (float) (boundaryDistances[i + 1] / totalLength);
			float startAlpha = this.f_107230_ * (1.0F - startProgress * 0.14F);
			float endAlpha = this.f_107230_ * (1.0F - endProgress * 0.18F);
			if (tailSegments[i]) {
				startAlpha = this.f_107230_ * 0.86F;
				endAlpha = 0.0F;
			}
			renderRibbonSegment(vertexConsumer, cameraPosition, points[i], points[i + 1], sides[i], sides[i + 1], sprites[i], textureVFractions[i], startAlpha, endAlpha, 1.0F, 1.0F, 1.0F);
		}
	}

	// Side vectors along the ribbon, carried from one point to the next to avoid twisting
	private Vec3[] calculateRibbonSides(Vec3[] tangents, float partialTick) {
		Vec3[] sides = new Vec3[tangents.length];
		Vec3 tangent0 = tangents[0];
		Vec3 referenceSide = new Vec3(this.referenceSideX, this.referenceSideY, this.referenceSideZ);
		// Projects the fixed reference side off the first tangent.
		Vec3 firstSide = referenceSide.m_82546_(tangent0.m_82490_(referenceSide.m_82526_(tangent0)));
		if (firstSide.m_82556_() < 0.000001D) {
			firstSide = createFallbackSide(tangent0);
		}
		firstSide = firstSide.m_82541_();
		// A slow roll of up to ±0.2 radians that turns the first side around the tangent over
		// time.
		double roll = Math.sin((this.f_107224_ + partialTick) * 0.018D + this.phase1) * 0.20D;
		Vec3 firstBinormal = tangent0.m_82537_(firstSide);
		if (firstBinormal.m_82556_() >= 0.000001D) {
			firstBinormal = firstBinormal.m_82541_();
			firstSide = firstSide.m_82490_(Math.cos(roll)).m_82549_(firstBinormal.m_82490_(Math.sin(roll))).m_82541_();
		}
		sides[0] = firstSide;
		for (int i = 1; i < tangents.length; i++) {
			Vec3 tangent = tangents[i];
			Vec3 previousSide = sides[i - 1];
			// Removes the new tangent's component from the previous side, which carries the side
			// along the curve with as little turning as possible.
			Vec3 transported = previousSide.m_82546_(tangent.m_82490_(previousSide.m_82526_(tangent)));
			if (transported.m_82556_() < 0.000001D) {
				transported = createFallbackSide(tangent);
			}
			transported = transported.m_82541_();
			// Keeps the side on the same half-space as the previous one, so the ribbon cannot flip
			// over between points.
			if (transported.m_82526_(previousSide) < 0.0D) {
				transported = transported.m_82490_(-1.0D);
			}
			sides[i] = transported;
		}
		return sides;
	}

	/**
	 * Crosses the tangent with up, then with X if up is parallel to it, and finally falls back to
	 * Z.
	 */
	private Vec3 createFallbackSide(Vec3 tangent) {
		Vec3 side = new Vec3(0D, 1D, 0D).m_82537_(tangent);
		if (side.m_82556_() < 0.000001D) {
			side = new Vec3(1D, 0D, 0D).m_82537_(tangent);
		}
		if (side.m_82556_() < 0.000001D) {
			side = new Vec3(0D, 0D, 1D);
		}
		return side.m_82541_();
	}

	private void renderRibbonSegment(VertexConsumer vertexConsumer, Vec3 cameraPosition, Vec3 start, Vec3 end, Vec3 startSide, Vec3 endSide, TextureAtlasSprite sprite,
			float textureVFraction, float startAlpha, float endAlpha, float red, float green, float blue) {
		// Corners are the start and end points offset by ± the half-width along their sides. They
		// are expressed relative to the camera, as the vertices expect.
		double width = this.f_107663_;
		Vec3 startOffset = startSide.m_82490_(width);
		Vec3 endOffset = endSide.m_82490_(width);
		Vec3 startLeftWorld = start.m_82546_(startOffset);
		Vec3 startRightWorld = start.m_82549_(startOffset);
		Vec3 endLeftWorld = end.m_82546_(endOffset);
		Vec3 endRightWorld = end.m_82549_(endOffset);
		Vec3 startLeft = startLeftWorld.m_82546_(cameraPosition);
		Vec3 startRight = startRightWorld.m_82546_(cameraPosition);
		Vec3 endLeft = endLeftWorld.m_82546_(cameraPosition);
		Vec3 endRight = endRightWorld.m_82546_(cameraPosition);
		// The averaged side and the segment direction give the quad's normal, which is used only
		// to choose the winding.
		Vec3 side = startSide.m_82549_(endSide);
		if (side.m_82556_() < 0.000001D) {
			side = startSide;
		} else {
			side = side.m_82541_();
		}
		Vec3 direction = end.m_82546_(start);
		// A segment with zero length emits no quad.
		if (direction.m_82556_() < 0.000001D) {
			return;
		}
		direction = direction.m_82541_();
		Vec3 normal = side.m_82537_(direction);
		if (normal.m_82556_() < 0.000001D) {
			normal = new Vec3(0D, 1D, 0D);
		} else {
			normal = normal.m_82541_();
		}
		// Flip the winding so the quad always faces the camera
		Vec3 center = start.m_82549_(end).m_82490_(0.5D);
		Vec3 toCamera = cameraPosition.m_82546_(center);
		boolean front = normal.m_82526_(toCamera) >= 0.0D;
		float u0 = sprite.m_118409_();
		float u1 = sprite.m_118410_();
		float v0 = sprite.m_118411_();
		// A partial trail crops the texture to its top fraction instead of squashing the whole
		// sprite.
		float v1 = Mth.m_14179_(textureVFraction, sprite.m_118411_(), sprite.m_118412_());
		int light = 0xF000F0;
		if (front) {
			putVertex(vertexConsumer, startLeft, u0, v0, red, green, blue, startAlpha, light);
			putVertex(vertexConsumer, startRight, u1, v0, red, green, blue, startAlpha, light);
			putVertex(vertexConsumer, endRight, u1, v1, red, green, blue, endAlpha, light);
			putVertex(vertexConsumer, endLeft, u0, v1, red, green, blue, endAlpha, light);
		} else {
			// Swapping both the corners and the u values reverses the winding without mirroring
			// the texture as seen from this side.
			putVertex(vertexConsumer, startRight, u0, v0, red, green, blue, startAlpha, light);
			putVertex(vertexConsumer, startLeft, u1, v0, red, green, blue, startAlpha, light);
			putVertex(vertexConsumer, endLeft, u1, v1, red, green, blue, endAlpha, light);
			putVertex(vertexConsumer, endRight, u0, v1, red, green, blue, endAlpha, light);
		}
	}

	private void putVertex(VertexConsumer vertexConsumer, Vec3 position, float u, float v, float red, float green, float blue, float vertexAlpha, int light) {
		vertexConsumer.m_5483_(position.f_82479_, position.f_82480_, position.f_82481_).m_7421_(u, v).m_85950_(red, green, blue, vertexAlpha).m_85969_(light).m_5752_();
	}

	// Walks back along the position history to the point at the given distance from the head
	private PathSample sampleAlongPath(double distance, float partialTick) {
		// Number of usable gaps between history points. For example, historyCount 3 gives 2 gaps.
		int available = Math.min(this.historyCount - 1, HISTORY_COUNT - 1);
		Vec3 head = getHistoryPoint(0, partialTick);
		Vec3 fallback = getHeadDirection(partialTick);
		// With no history yet, the trail is a straight line drawn back along the head direction.
		if (available <= 0) {
			return new PathSample(head.m_82546_(fallback.m_82490_(distance)), fallback);
		}
		double remaining = distance;
		Vec3 lastDirection = fallback;
		for (int i = 0; i < available; i++) {
			Vec3 newer = getHistoryPoint(i, partialTick);
			Vec3 older = getHistoryPoint(i + 1, partialTick);
			Vec3 backward = older.m_82546_(newer);
			double length = backward.m_82553_();
			// Ticks where the head did not move leave duplicate points, which are skipped.
			if (length < 0.000001D) {
				continue;
			}
			Vec3 forward = newer.m_82546_(older).m_82541_();
			lastDirection = forward;
			// For example, a distance of 0.7 with gaps of 0.5 each consumes the first gap and
			// lands 40% of the way into the second.
			if (remaining <= length) {
				double progress = remaining / length;
				Vec3 position = newer.m_82549_(backward.m_82490_(progress));
				return new PathSample(position, forward);
			}
			remaining -= length;
		}
		// Past the oldest sample, the path continues straight along the last direction it had.
		Vec3 oldest = getHistoryPoint(available, partialTick);
		return new PathSample(oldest.m_82546_(lastDirection.m_82490_(remaining)), lastDirection);
	}

	/**
	 * Prefers the latest history gap, then the current velocity, then the fixed fallback
	 * direction.
	 */
	private Vec3 getHeadDirection(float partialTick) {
		int available = Math.min(this.historyCount - 1, HISTORY_COUNT - 1);
		if (available > 0) {
			Vec3 head = getHistoryPoint(0, partialTick);
			Vec3 older = getHistoryPoint(1, partialTick);
			Vec3 direction = head.m_82546_(older);
			if (direction.m_82556_() >= 0.000001D) {
				return direction.m_82541_();
			}
		}
		Vec3 movement = new Vec3(this.f_107215_, this.f_107216_, this.f_107217_);
		if (movement.m_82556_() >= 0.000001D) {
			return movement.m_82541_();
		}
		return getFallbackDirection();
	}

	private Vec3 getHistoryPoint(int index, float partialTick) {
		// The index is clamped, so callers may ask past either end of the history.
		index = Mth.m_14045_(index, 0, HISTORY_COUNT - 1);
		double px = lerp(this.previousHistoryX[index], this.historyX[index], partialTick);
		double py = lerp(this.previousHistoryY[index], this.historyY[index], partialTick);
		double pz = lerp(this.previousHistoryZ[index], this.historyZ[index], partialTick);
		return new Vec3(px, py, pz);
	}

	private TextureAtlasSprite getCurrentFaceSprite() {
		if (!this.screaming) {
			return getSpriteByIndex(SPRITE_FACE);
		}
		// Eighteen-tick mouth cycle: the scream sprite shows for ticks 2 to 15, which is 14 of
		// every 18, and the normal face for the rest.
		int cycle = this.screamElapsedTicks % 18;
		if (cycle >= 2 && cycle <= 15) {
			return getSpriteByIndex(SPRITE_FACE_SCREAM);
		}
		return getSpriteByIndex(SPRITE_FACE);
	}

	private Vec3 getFallbackDirection() {
		return new Vec3(this.fallbackDirectionX, this.fallbackDirectionY, this.fallbackDirectionZ);
	}

	private TextureAtlasSprite getSpriteByIndex(int index) {
		return this.spriteSet.m_5819_(index, SPRITE_COUNT - 1);
	}

	private static double lerp(double previous, double current, float partialTick) {
		// A partialTick of 0 returns the previous value and 1 returns the current one.
		return previous + (current - previous) * partialTick;
	}

}
