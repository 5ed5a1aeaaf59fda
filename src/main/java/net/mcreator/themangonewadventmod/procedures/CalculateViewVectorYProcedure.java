package net.mcreator.themangonewadventmod.procedures;

/**
 * Y part of the unit look vector: it depends on the pitch (degrees) only, the yaw is unused.
 */
public class CalculateViewVectorYProcedure {
	/**
	 * Parameter order is yaw then pitch, the reverse of the X and Z helpers.
	 */
	public static double execute(double yaw, double pitch) {
		return -Math.sin(Math.toRadians(pitch));
	}
}
