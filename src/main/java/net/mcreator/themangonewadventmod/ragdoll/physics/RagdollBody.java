/*
 * Simulates an eleven-node ragdoll as point masses joined by distance constraints and pushed out
 * of world collision boxes. The constructor lays the nodes out upright around the feet position
 * and gives them inherited and seeded random velocity. It then builds bones whose rest lengths are
 * the initial distances, so positions must exist before constraints are made. Each call to step
 * splits the tick into substeps by the fastest node, integrates, and alternates constraint solving
 * with node and limb-segment collision; it then applies friction, a one-off landing bounce and
 * sleep detection. Impacts, explosions and roll control add velocity between steps, and readers
 * get positions, pelvis state and the mass-weighted centre.
 */
package net.mcreator.themangonewadventmod.ragdoll.physics;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class RagdollBody
{
	public static final int PELVIS = 0;

	public static final int CHEST = 1;

	public static final int HEAD = 2;

	public static final int RIGHT_SHOULDER = 3;

	public static final int LEFT_SHOULDER = 4;

	public static final int RIGHT_HAND = 5;

	public static final int LEFT_HAND = 6;

	public static final int RIGHT_HIP = 7;

	public static final int LEFT_HIP = 8;

	public static final int RIGHT_FOOT = 9;

	public static final int LEFT_FOOT = 10;

	/**
	 * Size of the node array and divisor for every per-node average, so a new joint must raise it
	 * and take an index below it.
	 */
	public static final int NODE_COUNT = 11;

	private static final Vec3 UP = new Vec3(0.0, 1.0, 0.0);

	/**
	 * Per-tick gravity; step divides it by the square of the substep count because velocities are
	 * held as per-substep displacement while substepping.
	 */
	private static final Vec3 GRAVITY = new Vec3(0.0, -0.07, 0.0);

	/**
	 * Base number of constraint passes per substep; step lowers it by half the substep count but
	 * never below three.
	 */
	private static final int SOLVER_ITERATIONS = 6;

	private static final int NODE_COLLISION_PASSES = 2;

	private static final int SEGMENT_COLLISION_PASSES = 2;

	/**
	 * Per-tick velocity multiplier; step takes its substeps-th root so a whole tick damps the same
	 * at any substep count, e.g. 0.992^(1/4) ≈ 0.998 for four substeps.
	 */
	private static final double DAMPING = 0.992;

	private static final double MAXIMUM_NODE_SPEED = 4.0;

	/**
	 * Largest distance the fastest node should cover in one substep; a speed of 1.0 gives ceil(1.0
	 * / 0.42) = 3 substeps.
	 */
	private static final double MAX_SUBSTEP_DISTANCE = 0.42;

	private static final int MAX_SUBSTEPS = 8;

	private static final double FLOOR_FRICTION = 0.925;

	private static final double WALL_FRICTION = 0.945;

	/**
	 * Fraction of the velocity along a collision axis kept, reversed, after a push-out, so
	 * contacts barely bounce.
	 */
	private static final double RESTITUTION = 0.055;

	private static final double NODE_SLEEP_SPEED_SQR = 6.0e-6;

	private static final double BODY_SLEEP_SPEED_SQR = 3.0e-5;

	/**
	 * Extra gap added to every push-out so a resolved box ends slightly clear of the solid.
	 */
	private static final double COLLISION_EPSILON = 0.0005;

	/**
	 * Indexed by the joint constants above; bones, segments and impacts all address nodes through
	 * these indices.
	 */
	private final RagdollNode[] nodes = new RagdollNode[NODE_COUNT];

	private final List<RagdollConstraint> constraints = new ArrayList<>();

	/**
	 * Consecutive quiet, well-grounded ticks; reaching 8 stops every node, and impacts, landings
	 * and roll input reset it.
	 */
	private int restingTicks;

	/**
	 * True when any node was grounded after the previous step; a landing needs this to be false.
	 */
	private boolean groundedLastTick;

	/**
	 * Ticks left before another landing bounce may fire, set to 10 after each one.
	 */
	private int landingResponseCooldown;

	public RagdollBody(Vec3 feetPosition, Vec3 inheritedVelocity, float yaw, long seed)
	{
		this.initialize(feetPosition, inheritedVelocity, yaw, seed);
		// Must follow initialize because bone reads the current node distances as rest lengths.
		this.createConstraints();
	}

	private void initialize(Vec3 origin, Vec3 inheritedVelocity, float yaw, long seed)
	{
		RandomSource random = RandomSource.m_216335_(seed);
		// Heading from yaw with zero pitch; right is the cross product of up with it, so local
		// offsets x, y, z run along right, up and forward.
		Vec3 forward = Vec3.m_82498_(0.0F, yaw).m_82541_();
		Vec3 right = UP.m_82537_(forward).m_82541_();
		// Inherited motion is capped at length 1.35 per tick before being shared by all nodes.
		Vec3 baseVelocity = limitVelocity(inheritedVelocity, 1.35);
		// The last two arguments are collision radius and inverse mass; chest and pelvis have the
		// smallest inverse masses and weigh most in centerOfMass, hands the least.
		this.nodes[PELVIS] = node(local(origin, right, forward, 0.0, 0.86, 0.0), baseVelocity, 0.18, 0.70);
		this.nodes[CHEST] = node(local(origin, right, forward, 0.0, 1.34, 0.0), baseVelocity, 0.19, 0.62);
		// Head, hands and feet get small seeded random kicks, so the same seed always yields the
		// same fall.
		this.nodes[HEAD] = node(local(origin, right, forward, 0.0, 1.72, 0.0), baseVelocity.m_82549_(randomImpulse(random, right, forward, 0.025)), 0.21, 0.78);
		this.nodes[RIGHT_SHOULDER] = node(local(origin, right, forward, -0.25, 1.34, 0.0), baseVelocity, 0.14, 0.95);
		this.nodes[LEFT_SHOULDER] = node(local(origin, right, forward, 0.25, 1.34, 0.0), baseVelocity, 0.14, 0.95);
		this.nodes[RIGHT_HAND] = node(local(origin, right, forward, -0.39, 0.64, 0.04), baseVelocity.m_82549_(randomImpulse(random, right, forward, 0.045)), 0.12, 1.35);
		this.nodes[LEFT_HAND] = node(local(origin, right, forward, 0.39, 0.64, 0.04), baseVelocity.m_82549_(randomImpulse(random, right, forward, 0.045)), 0.12, 1.35);
		this.nodes[RIGHT_HIP] = node(local(origin, right, forward, -0.135, 0.84, 0.0), baseVelocity, 0.15, 0.82);
		this.nodes[LEFT_HIP] = node(local(origin, right, forward, 0.135, 0.84, 0.0), baseVelocity, 0.15, 0.82);
		this.nodes[RIGHT_FOOT] = node(local(origin, right, forward, -0.135, 0.08, 0.10), baseVelocity.m_82549_(randomImpulse(random, right, forward, 0.035)), 0.13, 1.12);
		this.nodes[LEFT_FOOT] = node(local(origin, right, forward, 0.135, 0.08, 0.10), baseVelocity.m_82549_(randomImpulse(random, right, forward, 0.035)), 0.13, 1.12);
		// Push forward by 0.075 plus a seeded sideways part; giving it to the chest and 1.18 times
		// to the head tips the upper body so the figure topples instead of standing balanced.
		Vec3 fallImpulse = forward.m_82490_(0.075).m_82549_(right.m_82490_((random.m_188500_() - 0.5) * 0.075));
		this.nodes[CHEST].addVelocity(fallImpulse);
		this.nodes[HEAD].addVelocity(fallImpulse.m_82490_(1.18));
	}

	private void createConstraints()
	{
		// Clearing first keeps a rebuild from duplicating bones.
		this.constraints.clear();
		// The third argument is stiffness; rest length comes from the current positions.
		this.bone(PELVIS, CHEST, 1.00);
		this.bone(CHEST, HEAD, 0.98);
		this.bone(CHEST, RIGHT_SHOULDER, 1.00);
		this.bone(CHEST, LEFT_SHOULDER, 1.00);
		this.bone(RIGHT_SHOULDER, LEFT_SHOULDER, 1.00);
		this.bone(PELVIS, RIGHT_HIP, 1.00);
		this.bone(PELVIS, LEFT_HIP, 1.00);
		this.bone(RIGHT_HIP, LEFT_HIP, 1.00);
		this.bone(RIGHT_SHOULDER, RIGHT_HAND, 0.98);
		this.bone(LEFT_SHOULDER, LEFT_HAND, 0.98);
		this.bone(RIGHT_HIP, RIGHT_FOOT, 0.98);
		this.bone(LEFT_HIP, LEFT_FOOT, 0.98);
		// Diagonal shoulder-to-hip and head-to-shoulder braces are softer and keep the torso and
		// neck from folding or shearing.
		this.bone(RIGHT_SHOULDER, RIGHT_HIP, 0.90);
		this.bone(LEFT_SHOULDER, LEFT_HIP, 0.90);
		this.bone(RIGHT_SHOULDER, LEFT_HIP, 0.80);
		this.bone(LEFT_SHOULDER, RIGHT_HIP, 0.80);
		this.bone(HEAD, RIGHT_SHOULDER, 0.76);
		this.bone(HEAD, LEFT_SHOULDER, 0.76);
	}

	public void step(Level level, Entity collisionOwner)
	{
		// Average downward speed over all nodes, taken before integration, later decides the
		// landing bounce; upward motion counts as zero.
		double incomingDownwardSpeed = 0.0;
		for (RagdollNode node : this.nodes)
			incomingDownwardSpeed += Math.max(0.0, -node.velocity().f_82480_);
		incomingDownwardSpeed /= NODE_COUNT;
		int substeps = this.calculateSubsteps();
		double inverseSubsteps = 1.0 / substeps;
		// Inside the loop velocity is displacement per substep, so acceleration scales by 1/n² and
		// the speed cap by 1/n; with 2 substeps gravity becomes -0.0175 per substep.
		Vec3 substepGravity = GRAVITY.m_82490_(inverseSubsteps * inverseSubsteps);
		double substepDamping = Math.pow(DAMPING, inverseSubsteps);
		double substepMaximumSpeed = MAXIMUM_NODE_SPEED * inverseSubsteps;
		for (RagdollNode node : this.nodes)
		{
			node.beginTick();
			// Converts per-tick velocity to per-substep; after the loop it is multiplied back by
			// the substep count.
			node.setVelocity(node.velocity().m_82490_(inverseSubsteps));
		}
		for (int substep = 0; substep < substeps; substep++)
		{
			for (RagdollNode node : this.nodes)
				node.integrate(substepGravity, substepDamping, substepMaximumSpeed);
			// Boxes are gathered again each substep because the nodes have moved and the search
			// region follows them.
			List<AABB> collisionBoxes = this.collectCollisionBoxes(level, collisionOwner);
			// More substeps buy fewer passes each: 1 substep gives 6, 3 give 5, and 8 give 2,
			// raised to the floor of 3.
			int solverIterations = Math.max(3, SOLVER_ITERATIONS - substeps / 2);
			// Constraints, node contacts and segment contacts alternate inside each pass so joints
			// pulled into a solid are pushed back out before the next pass.
			for (int iteration = 0; iteration < solverIterations; iteration++)
			{
				for (RagdollConstraint constraint : this.constraints)
					constraint.solve();
				for (RagdollNode node : this.nodes)
					resolveNodeCollision(node, collisionBoxes);
				this.resolveBodySegmentCollisions(collisionBoxes);
			}
		}
		for (RagdollNode node : this.nodes)
			node.setVelocity(node.velocity().m_82490_(substeps));
		int groundedCount = 0;
		double totalSpeedSqr = 0.0;
		for (RagdollNode node : this.nodes)
		{
			// Friction and per-node sleep run once per tick, after velocities are back in per-tick
			// units.
			node.applyGroundFriction(FLOOR_FRICTION, NODE_SLEEP_SPEED_SQR);
			if (node.grounded())
			    groundedCount++;
			totalSpeedSqr += node.velocity().m_82556_();
		}
		if (this.landingResponseCooldown > 0)
			this.landingResponseCooldown--;
		// A landing is the first tick with at least two grounded nodes after a tick with none; a
		// tick with just one grounded node still sets groundedLastTick and so blocks a landing on
		// the next tick.
		boolean landedThisTick = !this.groundedLastTick && groundedCount >= 2;
		// Only falls averaging more than 0.58 downward per tick bounce, and at most once per 10
		// ticks.
		if (landedThisTick && this.landingResponseCooldown == 0 && incomingDownwardSpeed > 0.58)
		{
			this.applyLandingResponse(incomingDownwardSpeed);
			this.landingResponseCooldown = 10;
			this.restingTicks = 0;
		}

		this.groundedLastTick = groundedCount > 0;
		// Resting needs three grounded nodes and summed squared speed under 0.00033, for 8 ticks
		// in a row before everything is stopped.
		if (groundedCount >= 3 && totalSpeedSqr < 0.00033)
			this.restingTicks++;
		else
			this.restingTicks = 0;
		if (this.restingTicks >= 8)
			for (RagdollNode node : this.nodes)
				node.stop();
		// If any node reports a non-finite state, every node is stopped.
		if (!this.isFinite())
			for (RagdollNode node : this.nodes)
				node.stop();
	}

	public void applyRollControl(Vec3 requestedDirection)
	{
		// Only the horizontal part of the request is used; a vertical or empty request does
		// nothing.
		Vec3 inputDirection = new Vec3(requestedDirection.f_82479_, 0.0, requestedDirection.f_82481_);
		if (inputDirection.m_82556_() < 1.0e-6)
			return;
		int groundedCount = 0;
		for (RagdollNode node : this.nodes)
			if (node.grounded())
			    groundedCount++;
		// Rolling needs at least one grounded node, so an airborne ragdoll cannot be steered.
		if (groundedCount == 0)
			return;
		Vec3 bodyAxis = this.nodes[HEAD].position().m_82546_(this.nodes[PELVIS].position());
		bodyAxis = new Vec3(bodyAxis.f_82479_, 0.0, bodyAxis.f_82481_);
		// A head-to-pelvis line shorter than about 0.19 horizontally (squared 0.035) is too short
		// to trust, so the perpendicular of the shoulder line is used instead.
		if (bodyAxis.m_82556_() < 0.035)
		{
			Vec3 shoulderAxis = this.nodes[LEFT_SHOULDER].position().m_82546_(this.nodes[RIGHT_SHOULDER].position());
			bodyAxis = new Vec3(-shoulderAxis.f_82481_, 0.0, shoulderAxis.f_82479_);
		}
		if (bodyAxis.m_82556_() < 1.0e-6)
			bodyAxis = inputDirection;
		bodyAxis = bodyAxis.m_82541_();
		// Horizontal and perpendicular to the body's long axis, the direction a lying body rolls.
		Vec3 sideDirection = bodyAxis.m_82537_(UP).m_82542_(1.0, 0.0, 1.0);
		if (sideDirection.m_82556_() < 1.0e-6)
			return;
		sideDirection = sideDirection.m_82541_();
		// Picks whichever side points the same way as the input; an input exactly perpendicular
		// picks the positive side.
		double sideSign = inputDirection.m_82526_(sideDirection) >= 0.0 ? 1.0 : -1.0;
		Vec3 movementDirection = sideDirection.m_82490_(sideSign);
		Vec3 averageVelocity = this.averageVelocity();
		double horizontalSpeed = Math.sqrt(averageVelocity.f_82479_ * averageVelocity.f_82479_ + averageVelocity.f_82481_ * averageVelocity.f_82481_);
		double maximumControlSpeed = 0.115;
		// Already rolling at 0.115 or more the requested way gets no further push, which caps the
		// controlled speed.
		if (horizontalSpeed >= maximumControlSpeed && averageVelocity.m_82526_(movementDirection) > 0.0)
			return;
		// Gain falls linearly with speed, floored at 0.12: speed 0 gives 1, 0.0575 gives 0.5, and
		// anything from about 0.101 up gives 0.12.
		double gain = Math.max(0.12, 1.0 - horizontalSpeed / maximumControlSpeed);
		// The roll axis lies horizontally along the body, so spinning about it turns the body over
		// sideways.
		Vec3 rollAxis = movementDirection.m_82537_(UP);
		// Motion that would not roll about that axis is damped before the push and spin are added.
		this.stabilizeForSideRoll(rollAxis, 0.28);
		Vec3 translation = movementDirection.m_82490_(0.0022 * gain);
		for (RagdollNode node : this.nodes)
		{
			node.addVelocity(translation);
		}
		this.applyAxisSpin(rollAxis, 0.0062 * gain);
		this.restingTicks = 0;
	}

	private int calculateSubsteps()
	{
		double maximumSpeed = 0.0;
		for (RagdollNode node : this.nodes)
			maximumSpeed = Math.max(maximumSpeed, node.velocity().m_82553_());
		// Zero speed gives 0 and is raised to 1; 5.0 gives 12 and is clamped to 8, so very fast
		// nodes can travel more than 0.42 per substep.
		int result = (int) Math.ceil(maximumSpeed / MAX_SUBSTEP_DISTANCE);
		return Math.max(1, Math.min(MAX_SUBSTEPS, result));
	}

	private Vec3 averageVelocity()
	{
		Vec3 result = Vec3.f_82478_;
		for (RagdollNode node : this.nodes)
			result = result.m_82549_(node.velocity());
		// Plain mean over nodes, unlike centerOfMass, which weights by mass.
		return result.m_82490_(1.0 / NODE_COUNT);
	}

	private void applyLandingResponse(double downwardSpeed)
	{
		// Response is clamped to [0.10, 0.72]: the lowest triggering speed 0.58 gives 0.024,
		// raised to 0.10; speed 1.5 gives 0.2448; the cap is reached at 3.48.
		double response = Math.max(0.10, Math.min(0.72, (downwardSpeed - 0.48) * 0.24));
		Vec3 horizontal = this.averageVelocity().m_82542_(1.0, 0.0, 1.0);
		// Every node gets a small upward kick plus 5.5% of the average horizontal motion; pelvis,
		// chest and head then get extra lift that grows up the body.
		Vec3 sharedImpulse = new Vec3(horizontal.f_82479_ * 0.055, 0.075 + response * 0.20, horizontal.f_82481_ * 0.055);
		for (RagdollNode node : this.nodes)
			node.addVelocity(sharedImpulse);
		this.nodes[PELVIS].addVelocity(new Vec3(0.0, response * 0.18, 0.0));
		this.nodes[CHEST].addVelocity(new Vec3(0.0, response * 0.30, 0.0));
		this.nodes[HEAD].addVelocity(new Vec3(0.0, response * 0.36, 0.0));
		// When still moving horizontally, the body tumbles about the horizontal axis perpendicular
		// to travel, with the spin capped at 0.022.
		if (horizontal.m_82556_() > 0.006)
		{
			Vec3 axis = horizontal.m_82541_().m_82537_(UP);
			this.applyAxisSpin(axis, Math.min(0.022, response * 0.03));
		}
	}

	/**
	 * Blends each node's velocity relative to the mean toward its part along the circle around
	 * axis through the centre of mass, removing the fraction amount of the rest; nodes on the axis
	 * keep 1 - amount/2 of it. The mean velocity is kept.
	 */
	private void stabilizeForSideRoll(Vec3 axis, double amount)
	{
		if (axis.m_82556_() < 1.0e-6)
			return;
		Vec3 normalizedAxis = axis.m_82541_();
		Vec3 center = this.centerOfMass();
		Vec3 centerVelocity = this.averageVelocity();
		for (RagdollNode node : this.nodes)
		{
			Vec3 radial = node.position().m_82546_(center);
			Vec3 tangent = normalizedAxis.m_82537_(radial);
			Vec3 relativeVelocity = node.velocity().m_82546_(centerVelocity);
			if (tangent.m_82556_() > 1.0e-6)
			{
				Vec3 tangentDirection = tangent.m_82541_();
				Vec3 allowed = tangentDirection.m_82490_(relativeVelocity.m_82526_(tangentDirection));
				relativeVelocity = relativeVelocity.m_165921_(allowed, amount);
			}
			else
			    relativeVelocity = relativeVelocity.m_82490_(1.0 - amount * 0.50);
			node.setVelocity(centerVelocity.m_82549_(relativeVelocity));
		}
	}

	/**
	 * Adds a rigid rotation about axis through the centre of mass: each node gains amount times
	 * axis cross offset, so a node 0.8 from the axis gets 0.8 × amount.
	 */
	private void applyAxisSpin(Vec3 axis, double amount)
	{
		if (axis.m_82556_() < 1.0e-6 || amount <= 0.0)
			return;
		Vec3 normalizedAxis = axis.m_82541_();
		Vec3 center = this.centerOfMass();
		for (RagdollNode node : this.nodes)
		{
			Vec3 radial = node.position().m_82546_(center);
			Vec3 tangential = normalizedAxis.m_82537_(radial).m_82490_(amount);
			node.addVelocity(tangential);
		}
	}

	public void applyImpact(Vec3 hitPosition, Vec3 direction, double strength, RagdollImpactType type)
	{
		if (strength <= 0.0)
			return;
		// Any impact wakes the body by clearing the resting count.
		this.restingTicks = 0;
		if (type == RagdollImpactType.EXPLOSION)
		{
			this.applyExplosionImpact(hitPosition, strength);
			return;
		}
		// A zero direction falls back to +Z so the impulse still has a direction.
		Vec3 normalizedDirection = safeNormalize(direction, new Vec3(0.0, 0.0, 1.0));
		// Projectiles lift a little, falls not at all, everything else most; strength 1.0 gives
		// lifts of 0.18, 0 and 0.24.
		double lift = switch(type)
		{
		case PROJECTILE -> 0.08 + strength * 0.10;
		case FALL -> 0.0;
			default -> 0.10 + strength * 0.14;
		};
		Vec3 mainImpulse = normalizedDirection.m_82490_(strength).m_82520_(0.0, lift, 0.0);
		double wholeBodyShare = switch(type)
		{
		case PROJECTILE -> 0.24;
		case FALL -> 0.38;
			default -> 0.44;
		};
		for (RagdollNode node : this.nodes)
			node.addVelocity(mainImpulse.m_82490_(wholeBodyShare));
		// The node nearest the hit gets an extra local share, so projectiles mostly move the
		// struck limb.
		int nearest = this.nearestNode(hitPosition);
		double localShare = switch(type)
		{
		case PROJECTILE -> 1.35;
		case FALL -> 0.70;
			default -> 1.05;
		};
		this.nodes[nearest].addVelocity(mainImpulse.m_82490_(localShare));
		Vec3 center = this.centerOfMass();
		Vec3 lever = this.nodes[nearest].position().m_82546_(center);
		// Spin follows lever cross impulse, so a hit aimed through the centre adds none and one
		// far from it tumbles the body.
		Vec3 spin = lever.m_82537_(mainImpulse).m_82490_(0.35);
		this.applySpin(spin);
		// Strong hits also launch the core: strength 1.0 scales the impulse by 0.30 + 0.12 = 0.42,
		// and from about 3.33 up the factor stays at 0.70.
		if (strength >= 0.75)
		{
			Vec3 launch = mainImpulse.m_82490_(0.30 + Math.min(0.40, strength * 0.12));
			this.nodes[PELVIS].addVelocity(launch);
			this.nodes[CHEST].addVelocity(launch);
			this.nodes[HEAD].addVelocity(launch.m_82490_(1.10));
		}
	}

	private void applyExplosionImpact(Vec3 explosionPosition, double strength)
	{
		for (RagdollNode node : this.nodes)
		{
			Vec3 away = node.position().m_82546_(explosionPosition);
			// Distance is floored at 0.2, so a node at the blast point gets a finite falloff of
			// about 1.32; at distance 1 the falloff is 1 / 1.2 ≈ 0.83.
			double distance = Math.max(0.2, away.m_82553_());
			double falloff = 1.0 / (0.65 + distance * 0.55);
			Vec3 impulse = safeNormalize(away, new Vec3(0.0, 1.0, 0.0)).m_82490_(strength * falloff).m_82520_(0.0, strength * 0.16 * falloff, 0.0);
			node.addVelocity(impulse);
		}
		// Pelvis and chest then get a shared launch away from the blast, so the whole body is
		// thrown and not only the nearest limbs.
		Vec3 centerDirection = safeNormalize(this.centerOfMass().m_82546_(explosionPosition), new Vec3(0.0, 1.0, 0.0));
		Vec3 launch = centerDirection.m_82490_(strength * 0.52).m_82520_(0.0, strength * 0.18, 0.0);
		this.nodes[PELVIS].addVelocity(launch);
		this.nodes[CHEST].addVelocity(launch);
	}

	private void applySpin(Vec3 spin)
	{
		if (spin.m_82556_() < 1.0e-6)
			return;
		Vec3 center = this.centerOfMass();
		for (RagdollNode node : this.nodes)
		{
			Vec3 radial = node.position().m_82546_(center);
			// spin is not normalised, so its length, set by lever and impulse size, directly
			// scales the added rotation.
			Vec3 tangential = spin.m_82537_(radial).m_82490_(0.38);
			node.addVelocity(tangential);
		}
	}

	private int nearestNode(Vec3 point)
	{
		// Starting from the chest with a strict comparison makes the chest win ties, and a point
		// no node is strictly closer to, such as a non-finite one, returns the chest.
		int nearest = CHEST;
		double bestDistance = this.nodes[CHEST].position().m_82557_(point);
		for (int i = 0; i < NODE_COUNT; i++)
		{
			double distance = this.nodes[i].position().m_82557_(point);
			if (distance < bestDistance)
			{
				bestDistance = distance;
				nearest = i;
			}
		}
		return nearest;
	}

	public Vec3 bodyCenter()
	{
		return this.centerOfMass();
	}

	private Vec3 centerOfMass()
	{
		Vec3 center = Vec3.f_82478_;
		double totalWeight = 0.0;
		for (RagdollNode node : this.nodes)
		{
			// Weight is the reciprocal of inverse mass, floored to avoid division by zero: pelvis
			// 1/0.70 ≈ 1.43, hands 1/1.35 ≈ 0.74.
			double weight = 1.0 / Math.max(0.001, node.inverseMass());
			center = center.m_82549_(node.position().m_82490_(weight));
			totalWeight += weight;
		}
		return center.m_82490_(1.0 / totalWeight);
	}

	public Vec3[] copyPositions()
	{
		// A new array on each call, indexed by the joint constants.
		Vec3[] result = new Vec3[NODE_COUNT];
		for (int i = 0; i < NODE_COUNT; i++)
			result[i] = this.nodes[i].position();
		return result;
	}

	public Vec3 pelvisPosition()
	{
		return this.nodes[PELVIS].position();
	}

	public Vec3 pelvisVelocity()
	{
		return this.nodes[PELVIS].velocity();
	}

	public Vec3 recoveryFeetPosition()
	{
		// 0.86 is the pelvis height above the feet used when the body was laid out.
		return this.pelvisPosition().m_82520_(0.0, -0.86, 0.0);
	}

	private void bone(int first, int second, double stiffness)
	{
		// Rest length is the distance at the moment of the call, so this must run after the nodes
		// are placed.
		this.constraints.add(new RagdollDistanceConstraint(this.nodes[first], this.nodes[second], this.nodes[first].position().m_82554_(this.nodes[second].position()), stiffness));
	}

	private static RagdollNode node(Vec3 position, Vec3 velocity, double radius, double inverseMass)
	{
		return new RagdollNode(position, velocity, radius, inverseMass);
	}

	private static Vec3 local(Vec3 origin, Vec3 right, Vec3 forward, double x, double y, double z)
	{
		return origin.m_82549_(right.m_82490_(x)).m_82520_(0.0, y, 0.0).m_82549_(forward.m_82490_(z));
	}

	private static Vec3 randomImpulse(RandomSource random, Vec3 right, Vec3 forward, double strength)
	{
		// Sideways and forward parts span twice the vertical range, each draw centred on zero by
		// subtracting 0.5.
		return right.m_82490_((random.m_188500_() - 0.5) * strength * 2.0).m_82520_(0.0, (random.m_188500_() - 0.5) * strength, 0.0).m_82549_(forward.m_82490_((random.m_188500_() - 0.5) * strength * 2.0));
	}

	private static Vec3 limitVelocity(Vec3 velocity, double maximum)
	{
		// Compares squared lengths; e.g. (3, 0, 0) exceeds 1.35 and becomes (1.35, 0, 0).
		if (velocity.m_82556_() <= maximum * maximum)
			return velocity;
		return velocity.m_82541_().m_82490_(maximum);
	}

	private List<AABB> collectCollisionBoxes(Level level, Entity collisionOwner)
	{
		double minX = Double.POSITIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;
		double minZ = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY;
		double maxY = Double.NEGATIVE_INFINITY;
		double maxZ = Double.NEGATIVE_INFINITY;
		for (RagdollNode node : this.nodes)
		{
			AABB box = node.collisionBox();
			minX = Math.min(minX, box.f_82288_);
			minY = Math.min(minY, box.f_82289_);
			minZ = Math.min(minZ, box.f_82290_);
			maxX = Math.max(maxX, box.f_82291_);
			maxY = Math.max(maxY, box.f_82292_);
			maxZ = Math.max(maxZ, box.f_82293_);
		}
		// Union of every node box, grown by 0.45 on each side so solids the nodes may reach during
		// this substep are included.
		AABB searchBox = new AABB(minX, minY, minZ, maxX, maxY, maxZ).m_82400_(0.45);
		List<AABB> result = new ArrayList<>();
		// Each collision shape the level reports for the region, with collisionOwner as context,
		// is split into boxes for the box tests below.
		for (VoxelShape shape : level.m_186434_(collisionOwner, searchBox))
			result.addAll(shape.m_83299_());
		return result;
	}

	private void resolveBodySegmentCollisions(List<AABB> solidBoxes)
	{
		// The torso and four limbs are also tested as thick segments, so a thin solid cannot slip
		// between two joint boxes.
		resolveSegment(this.nodes[PELVIS], this.nodes[CHEST], 0.17, solidBoxes);
		resolveSegment(this.nodes[RIGHT_SHOULDER], this.nodes[RIGHT_HAND], 0.105, solidBoxes);
		resolveSegment(this.nodes[LEFT_SHOULDER], this.nodes[LEFT_HAND], 0.105, solidBoxes);
		resolveSegment(this.nodes[RIGHT_HIP], this.nodes[RIGHT_FOOT], 0.115, solidBoxes);
		resolveSegment(this.nodes[LEFT_HIP], this.nodes[LEFT_FOOT], 0.115, solidBoxes);
	}

	private static void resolveSegment(RagdollNode first, RagdollNode second, double radius, List<AABB> solidBoxes)
	{
		// Four interior points per segment; the ends are left to the node tests.
		double[] samples = { 0.20, 0.40, 0.60, 0.80 };
		for (double t : samples)
			for (int pass = 0; pass < SEGMENT_COLLISION_PASSES; pass++)
			{
				// The sample point is recomputed each pass because the previous pass moved both
				// ends.
				Vec3 point = first.position().m_165921_(second.position(), t);
				AABB pointBox = RagdollNode.collisionBox(point, radius);
				Vec3 best = findBestSeparation(pointBox, solidBoxes);
				if (best == null)
				break;
				// Split the correction between both ends by their weight at the sample point
				double firstWeight = 1.0 - t;
				double secondWeight = t;
				// Dividing by the sum of squared weights moves the sample point by exactly best:
				// at t = 0.2 the ends move 0.8/0.68 ≈ 1.18 and 0.2/0.68 ≈ 0.29 of it, and 0.8·1.18
				// + 0.2·0.29 = 1.
				double denominator = firstWeight * firstWeight + secondWeight * secondWeight;
				Vec3 scaled = best.m_82490_(1.0 / denominator);
				first.move(scaled.m_82490_(firstWeight));
				second.move(scaled.m_82490_(secondWeight));
				// An upward push means the segment rests on something, so both ends count as
				// grounded.
				if (best.f_82480_ > 0.0)
				{
				    first.markGrounded();
				    second.markGrounded();
				}
				dampenForCollision(first, best);
				dampenForCollision(second, best);
			}
	}

	private static void resolveNodeCollision(RagdollNode node, List<AABB> solidBoxes)
	{
		// Two passes let a node pushed out of one box also be pushed out of a neighbour it was
		// moved into.
		for (int pass = 0; pass < NODE_COLLISION_PASSES; pass++)
		{
			AABB nodeBox = node.collisionBox();
			Vec3 best = findBestSeparation(nodeBox, solidBoxes);
			if (best == null)
			return;
			node.move(best);
			if (best.f_82480_ > 0.0)
			node.markGrounded();
			dampenForCollision(node, best);
		}
	}

	/**
	 * Among solids overlapping the box, returns the smallest single-axis push, or null when none
	 * overlap, so each pass resolves one contact.
	 */
	private static Vec3 findBestSeparation(AABB moving, List<AABB> solidBoxes)
	{
		Vec3 best = null;
		for (AABB solid : solidBoxes)
		{
			if (!solid.m_82381_(moving))
			continue;
			Vec3 separation = minimumSeparation(moving, solid);
			if (best == null || separation.m_82556_() < best.m_82556_())
			best = separation;
		}
		return best;
	}

	private static Vec3 minimumSeparation(AABB moving, AABB solid)
	{
		// Each candidate is the signed move along one axis that clears the solid on that side,
		// plus epsilon: a box spanning y 0.9 to 1.2 inside a block spanning 0 to 1 gives -1.2005
		// down or 0.1005 up.
		double negativeX = solid.f_82288_ - moving.f_82291_ - COLLISION_EPSILON;
		double positiveX = solid.f_82291_ - moving.f_82288_ + COLLISION_EPSILON;
		double negativeY = solid.f_82289_ - moving.f_82292_ - COLLISION_EPSILON;
		double positiveY = solid.f_82292_ - moving.f_82289_ + COLLISION_EPSILON;
		double negativeZ = solid.f_82290_ - moving.f_82293_ - COLLISION_EPSILON;
		double positiveZ = solid.f_82293_ - moving.f_82290_ + COLLISION_EPSILON;
		double best = negativeX;
		int axis = 0;
		// Strict comparisons keep the earlier candidate on ties, in the order -X, +X, -Y, +Y, -Z,
		// +Z.
		if (Math.abs(positiveX) < Math.abs(best)) {best = positiveX; axis = 0;}
		if (Math.abs(negativeY) < Math.abs(best)) {best = negativeY; axis = 1;}
		if (Math.abs(positiveY) < Math.abs(best)) {best = positiveY; axis = 1;}
		if (Math.abs(negativeZ) < Math.abs(best)) {best = negativeZ; axis = 2;}
		if (Math.abs(positiveZ) < Math.abs(best)) {best = positiveZ; axis = 2;}
		return switch(axis)
		{
		case 0 -> new Vec3(best, 0.0, 0.0);
		case 1 -> new Vec3(0.0, best, 0.0);
			default -> new Vec3(0.0, 0.0, best);
		};
	}

	/**
	 * Separation from minimumSeparation has one nonzero component: that velocity component is
	 * reversed and scaled by 0.055, the other two by friction; floor friction applies only to
	 * upward pushes, so touching a ceiling leaves horizontal speed alone.
	 */
	private static void dampenForCollision(RagdollNode node, Vec3 separation)
	{
		Vec3 velocity = node.velocity();
		double x = velocity.f_82479_;
		double y = velocity.f_82480_;
		double z = velocity.f_82481_;
		if (separation.f_82479_ != 0.0)
		{
		    x = -x * RESTITUTION;
		    y *= WALL_FRICTION;
		    z *= WALL_FRICTION;
		}
		if (separation.f_82480_ != 0.0)
		{
			y = -y * RESTITUTION;
			if (separation.f_82480_ > 0.0)
		    {
		        x *= FLOOR_FRICTION;
		        z *= FLOOR_FRICTION;
		    }
		}
		if (separation.f_82481_ != 0.0)
		{
			z = -z * RESTITUTION;
			x *= WALL_FRICTION;
			y *= WALL_FRICTION;
		}
		node.setVelocity(new Vec3(x, y, z));
	}

	/**
	 * False as soon as any node reports a non-finite state.
	 */
	private boolean isFinite()
	{
		for (RagdollNode node : this.nodes)
			if (!node.isFinite())
				return false;
		return true;
	}

	private static Vec3 safeNormalize(Vec3 vector, Vec3 fallback)
	{
		// Near-zero vectors use the fallback, so callers never normalise a vector with no
		// direction.
		if (vector.m_82556_() < 1.0e-6)
			return fallback.m_82541_();
		return vector.m_82541_();
	}
}
