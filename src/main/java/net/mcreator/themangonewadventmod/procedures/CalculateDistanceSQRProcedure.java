/*
 * Returns the straight-line distance, square root included, between (px,py,pz) and (ox,oy,oz); the
 * arguments alternate the two points axis by axis.
 */
package net.mcreator.themangonewadventmod.procedures;

public class CalculateDistanceSQRProcedure {
	public static double execute(double px, double ox, double py, double oy, double pz, double oz) {
		double dz = 0;
		double dy = 0;
		double dx = 0;
		dx = px - ox;
		dy = py - oy;
		dz = pz - oz;
		return Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2) + Math.pow(dz, 2));
	}
}
