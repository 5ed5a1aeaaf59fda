/*
 * Returns a fixed visual scale factor of 1.5 regardless of input.
 */
package net.mcreator.themangonewadventmod.procedures;

public class MangoEaterEntityVisualScaleProcedure {
	public static double execute() {
		return 1.5;
	}
}
