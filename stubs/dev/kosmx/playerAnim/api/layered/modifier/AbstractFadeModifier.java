// Stand-in for dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier: blends from one animation to the next over some ticks.
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.core.util.Ease;

public abstract class AbstractFadeModifier extends AbstractModifier {
    protected final int length;
    protected int time;
    /**
     * Kept but never blended in this stub; the library mixes it with the wrapped animation by
     * getAlpha.
     */
    protected IAnimation beginAnimation;

    protected AbstractFadeModifier(int length) {
        this.length = length;
    }

    public static AbstractFadeModifier standardFadeIn(int length, Ease ease) {
        return new AbstractFadeModifier(length) {
            @Override
            protected float getAlpha(String modelName, float progress) {
                return ease.invoke(progress);
            }
        };
    }

    public void setBeginAnimation(IAnimation beginAnimation) {
        this.beginAnimation = beginAnimation;
    }

    @Override
    public boolean isActive() {
        return time <= length;
    }

    @Override
    public void tick() {
        super.tick();
        time++;
    }

    /** Weight of the new animation at {@code progress} (0..1) of the fade. */
    protected abstract float getAlpha(String modelName, float progress);
}
