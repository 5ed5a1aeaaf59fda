// Stand-in for dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier: plays the wrapped animation faster or slower.
package dev.kosmx.playerAnim.api.layered.modifier;

public class SpeedModifier extends AbstractModifier {
    public float speed;
    private float delta;

    public SpeedModifier(float speed) {
        this.speed = speed;
    }

    public SpeedModifier() {
        this(1);
    }

    @Override
    public void tick() {
        delta += speed;
        while (delta >= 1) {
            delta -= 1;
            super.tick();
        }
    }
}
