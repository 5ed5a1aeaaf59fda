// Stand-in for software.bernie.geckolib.core.animatable.GeoEntity: named by the mod only as a string; the real interface is software.bernie.geckolib.animatable.GeoEntity.
package software.bernie.geckolib.core.animatable;

/**
 * Declares nothing here; GeckoLib's GeoEntity gives a default getTick.
 */
public interface GeoEntity extends GeoAnimatable {
}
