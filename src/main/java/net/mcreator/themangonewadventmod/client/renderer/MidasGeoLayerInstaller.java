/*
 * Adds the gold layer to an animated-model renderer at most once per renderer instance. It tracks
 * which renderers already have the layer in an identity set guarded by a class-wide lock.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.mcreator.themangonewadventmod.client.renderer.layer.MidasGeoGoldLayer;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class MidasGeoLayerInstaller {
    /**
     * Identity-based membership compares renderers by reference, so two distinct instances are
     * each tracked even if they count as equal.
     */
    private static final Set<GeoEntityRenderer<?>> INSTALLED_RENDERERS = Collections.newSetFromMap(new IdentityHashMap<>());

    private MidasGeoLayerInstaller() {
    }

    public static synchronized <T extends Entity & GeoAnimatable> void ensureInstalled(GeoEntityRenderer<T> renderer) {
        // add returns false for a renderer already in the set, which skips a second gold layer.
        // The synchronized method keeps two concurrent calls from both passing this check.
        if (!INSTALLED_RENDERERS.add(renderer)) {
            return;
        }

        renderer.addRenderLayer(new MidasGeoGoldLayer<>(renderer));
    }
}
