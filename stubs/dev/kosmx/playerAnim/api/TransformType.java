// Stand-in for dev.kosmx.playerAnim.api.TransformType: which transform of a body part is asked for.
package dev.kosmx.playerAnim.api;

public enum TransformType {
    POSITION, ROTATION, BEND, SCALE
}
