// Stand-in for dev.kosmx.playerAnim.core.util.Ease: easing curves between keyframes.
package dev.kosmx.playerAnim.core.util;

/**
 * Only part of the library's curves are here; its quart, quint, expo, circ, back, elastic and
 * bounce curves are absent.
 */
public enum Ease {
    LINEAR, CONSTANT, INSINE, OUTSINE, INOUTSINE, INQUAD, OUTQUAD, INOUTQUAD, INCUBIC, OUTCUBIC, INOUTCUBIC;

    /** The eased value of {@code t} in [0, 1]. */
    public float invoke(float t) {
        switch (this) {
            case CONSTANT: return 0;
            case INSINE: return (float) (1 - Math.cos(t * Math.PI / 2));
            case OUTSINE: return (float) Math.sin(t * Math.PI / 2);
            case INOUTSINE: return (float) (-(Math.cos(Math.PI * t) - 1) / 2);
            case INQUAD: return t * t;
            case OUTQUAD: return 1 - (1 - t) * (1 - t);
            case INOUTQUAD: return t < 0.5f ? 2 * t * t : 1 - (float) Math.pow(-2 * t + 2, 2) / 2;
            case INCUBIC: return t * t * t;
            case OUTCUBIC: return 1 - (float) Math.pow(1 - t, 3);
            case INOUTCUBIC: return t < 0.5f ? 4 * t * t * t : 1 - (float) Math.pow(-2 * t + 2, 3) / 2;
            default: return t;
        }
    }
}
