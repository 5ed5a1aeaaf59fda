/*
 * Holds one distortion source's world position and shader parameters. The constructor turns the
 * orientation and shape enums into their shader ids, so WorldShader can copy every field straight
 * into its uniform arrays.
 */
package net.mcreator.themangonewadventmod.client.shader;

import net.mcreator.themangonewadventmod.distortion.ScreenDistortionSettings;

/** A preprocessed, ready-for-upload distortion source. */
public final class DistortionSource {
    public final double x, y, z;
    public final float radius, strength, phase;
    public final int orientation, shape;

    public DistortionSource(double x, double y, double z, float radius, float strength, float phase,
                     ScreenDistortionSettings.Orientation orientation, ScreenDistortionSettings.Shape shape) {
        this.x = x; this.y = y; this.z = z;
        this.radius = radius; this.strength = strength; this.phase = phase;
        // The values from shaderId() are stored as ints; WorldShader later writes them into a
        // float array.
        this.orientation = orientation.shaderId();
        this.shape = shape.shaderId();
    }
}
