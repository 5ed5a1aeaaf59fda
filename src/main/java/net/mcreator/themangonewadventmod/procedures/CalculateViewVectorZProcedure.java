package net.mcreator.themangonewadventmod.procedures;

/**
 * Z part of the unit look vector for a pitch and yaw in degrees.
 */
public class CalculateViewVectorZProcedure {
	public static double execute(double pitch, double yaw) {
		// Example: yaw 0, pitch 0 gives 1, facing positive Z; pitch 90 gives 0.
		return Math.cos(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
	}
}
