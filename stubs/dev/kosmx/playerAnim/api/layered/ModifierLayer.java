// Stand-in for dev.kosmx.playerAnim.api.layered.ModifierLayer: a layer holding one animation plus modifiers (speed, fades).
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractModifier;
import dev.kosmx.playerAnim.core.util.Vec3f;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private final List<AbstractModifier> modifiers = new ArrayList<>();
    private T animation;

    public ModifierLayer(T animation, AbstractModifier... modifiers) {
        this.animation = animation;
        this.modifiers.addAll(Arrays.asList(modifiers));
        link();
    }

    public ModifierLayer() {
        this(null);
    }

    private void link() {
        for (int i = 0; i < modifiers.size(); i++) {
            modifiers.get(i).setAnim(i + 1 < modifiers.size() ? modifiers.get(i + 1) : animation);
        }
    }

    public T getAnimation() { return animation; }

    public void setAnimation(T animation) {
        this.animation = animation;
        link();
    }

    public void replaceAnimationWithFade(AbstractFadeModifier fadeModifier, T newAnimation) {
        replaceAnimationWithFade(fadeModifier, newAnimation, false);
    }

    /**
     * Unlike the library, which also appends the fade modifier to this layer with addModifierLast
     * when it sets the begin animation, this stub only hands it the old animation and never adds
     * it, so no fade plays.
     */
    public void replaceAnimationWithFade(AbstractFadeModifier fadeModifier, T newAnimation, boolean fadeFromNothing) {
        if (fadeFromNothing || (animation != null && animation.isActive())) {
            fadeModifier.setBeginAnimation(animation);
        }
        setAnimation(newAnimation);
    }

    public void addModifier(AbstractModifier modifier, int idx) {
        modifiers.add(idx, modifier);
        link();
    }

    public void addModifierBefore(AbstractModifier modifier) {
        addModifier(modifier, 0);
    }

    public void addModifierLast(AbstractModifier modifier) {
        addModifier(modifier, modifiers.size());
    }

    public void removeModifier(int idx) {
        modifiers.remove(idx);
        link();
    }

    public int size() {
        return modifiers.size();
    }

    private IAnimation top() {
        return modifiers.isEmpty() ? animation : modifiers.get(0);
    }

    @Override
    public boolean isActive() {
        IAnimation top = top();
        return top != null && top.isActive();
    }

    @Override
    public void tick() {
        IAnimation top = top();
        if (top != null) {
            top.tick();
        }
    }

    @Override
    public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
        IAnimation top = top();
        return top == null ? value0 : top.get3DTransform(modelName, type, tickDelta, value0);
    }

    @Override
    public void setupAnim(float tickDelta) {
        IAnimation top = top();
        if (top != null) {
            top.setupAnim(tickDelta);
        }
    }
}
