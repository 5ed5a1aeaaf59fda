/*
 * Drives a dodge roll on the server by overriding the player's horizontal velocity for a fixed
 * number of ticks. startRoll saves the roll's flat direction and a tick counter in the player's
 * persistent data and applies the first push. The end-of-tick handler reads that state each tick
 * and pushes with a speed that ramps up, then eases down. After the last tick it clears the keys
 * and stops horizontal motion. Vertical velocity is kept throughout, so gravity still applies.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class RollMovementSystem {

	/**
	 * Movement is applied on ticks 0 through 12, 13 ticks in all, matching the 0 to 12 range of
	 * the speed curve in getSpeed.
	 */
	public static final int MOVE_TICKS = 13;
	private static final String ACTIVE = "MangoRollActive";
	private static final String TICK = "MangoRollTick";
	private static final String DIR_X = "MangoRollDirX";
	private static final String DIR_Z = "MangoRollDirZ";

	public static void startRoll(Player player, float forward, float strafe) {
		if (player == null) {
			return;
		}

		if (player.level().isClientSide()) {
			return;
		}

		forward = Mth.clamp(forward, -1.0F, 1.0F);
		strafe = Mth.clamp(strafe, -1.0F, 1.0F);

		Vec3 direction = getRollDirection(player, forward, strafe);

		CompoundTag data = player.getPersistentData();
		data.putBoolean(ACTIVE, true);
		data.putInt(TICK, 0);
		data.putDouble(DIR_X, direction.x);
		data.putDouble(DIR_Z, direction.z);

		applyRollMovement(player, direction, 0);
	}

	private static Vec3 getRollDirection(Player player, float forward, float strafe) {
		// With no input the roll goes straight forward.
		if (Math.abs(forward) < 0.01F && Math.abs(strafe) < 0.01F) {
			forward = 1.0F;
		}

		double yaw = Math.toRadians(player.getYRot());

		Vec3 forwardVector = new Vec3(
				-Math.sin(yaw),
				0.0,
				Math.cos(yaw)
		);

		// Positive strafe means left: at yaw 0 forward is +Z and this vector is +X.
		Vec3 leftVector = new Vec3(
				Math.cos(yaw),
				0.0,
				Math.sin(yaw)
		);

		// Example: forward 1 with strafe 1 gives a diagonal vector, which is normalized so the
		// roll is as fast as a straight one.
		Vec3 rollVector = forwardVector.scale(forward)
				.add(leftVector.scale(strafe));

		if (rollVector.lengthSqr() < 0.0001) {
			return forwardVector.normalize();
		}

		return rollVector.normalize();
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		Player player = event.player;

		if (player.level().isClientSide()) {
			return;
		}

		CompoundTag data = player.getPersistentData();

		if (!data.getBoolean(ACTIVE)) {
			return;
		}

		// startRoll stored tick 0, so the first handler call applies tick 1.
		int tick = data.getInt(TICK) + 1;

		if (tick >= MOVE_TICKS) {
			data.putBoolean(ACTIVE, false);
			data.remove(TICK);
			data.remove(DIR_X);
			data.remove(DIR_Z);

			Vec3 old = player.getDeltaMovement();
			// Keeps only vertical velocity, so the player stops instead of carrying the last push.
			player.setDeltaMovement(0.0, old.y, 0.0);
			player.hurtMarked = true;
			return;
		}

		Vec3 direction = new Vec3(
				data.getDouble(DIR_X),
				0.0,
				data.getDouble(DIR_Z)
		);

		applyRollMovement(player, direction, tick);

		data.putInt(TICK, tick);
	}

	private static void applyRollMovement(Player player, Vec3 direction, int tick) {
		double speed = getSpeed(tick);

		Vec3 old = player.getDeltaMovement();
		player.setDeltaMovement(
				direction.x * speed,
				old.y,
				direction.z * speed
		);

		// Marks the player so the server sends the changed velocity to the client.
		player.hurtMarked = true;
	}

	private static double getSpeed(int tick) {
		// Speed by tick: 0 gives 0.34, 1 about 0.43, 2 about 0.52, rising linearly over the first
		// fifth; a smoothstep then eases it down, e.g. tick 3 about 0.545, reaching 0.10 at tick
		// 12.
		double progress = tick / 12.0;
		progress = Mth.clamp(progress, 0.0, 1.0);

		if (progress < 0.20) {
			double t = progress / 0.20;
			return Mth.lerp(t, 0.34, 0.55);
		}

		double t = (progress - 0.20) / 0.80;
		t = t * t * (3.0 - 2.0 * t);

		return Mth.lerp(t, 0.55, 0.10);
	}
}
