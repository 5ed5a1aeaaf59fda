// Stand-in for software.bernie.geckolib.cache.object.GeoCube: one box of a baked bone (client-side; kept empty here).
package software.bernie.geckolib.cache.object;

/**
 * Empty here; GeckoLib's GeoCube holds quads, pivot, rotation and size.
 */
public class GeoCube {
}
