package net.mcreator.themangonewadventmod.procedures;

/**
 * X part of the unit look vector for a pitch and yaw in degrees.
 */
public class CalculateViewVectorXProcedure {
	public static double execute(double pitch, double yaw) {
		// Example: yaw 90, pitch 0 gives -1, facing negative X.
		return -Math.sin(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
	}
}
