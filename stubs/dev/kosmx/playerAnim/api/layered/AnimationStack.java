// Stand-in for dev.kosmx.playerAnim.api.layered.AnimationStack: a player's animation layers by priority; client-side.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;
import java.util.ArrayList;
import java.util.List;

/**
 * This stub does not override the first-person getters, so it always reports FirstPersonMode.NONE
 * and a fresh default configuration, whereas the library's stack reports those of its
 * highest-priority layer whose mode is not NONE.
 */
public class AnimationStack implements IAnimation {
    private record Layer(int priority, IAnimation animation) {
    }

    private final List<Layer> layers = new ArrayList<>();

    public void addAnimLayer(int priority, IAnimation layer) {
        int at = 0;
        while (at < layers.size() && layers.get(at).priority() <= priority) {
            at++;
        }
        layers.add(at, new Layer(priority, layer));
    }

    public boolean removeLayer(IAnimation layer) {
        return layers.removeIf(l -> l.animation() == layer);
    }

    public boolean removeLayer(int priority) {
        return layers.removeIf(l -> l.priority() == priority);
    }

    @Override
    public boolean isActive() {
        return layers.stream().anyMatch(l -> l.animation().isActive());
    }

    @Override
    public void tick() {
        for (Layer l : layers) {
            if (l.animation().isActive()) {
                l.animation().tick();
            }
        }
    }

    @Override
    public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
        Vec3f value = value0;
        for (Layer l : layers) {
            if (l.animation().isActive()) {
                value = l.animation().get3DTransform(modelName, type, tickDelta, value);
            }
        }
        return value;
    }

    @Override
    public void setupAnim(float tickDelta) {
        for (Layer l : layers) {
            l.animation().setupAnim(tickDelta);
        }
    }
}
