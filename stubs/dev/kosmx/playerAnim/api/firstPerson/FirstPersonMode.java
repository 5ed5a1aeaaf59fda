// Stand-in for dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode: how an animation shows in first person; client-side.
package dev.kosmx.playerAnim.api.firstPerson;

public enum FirstPersonMode {
    NONE, VANILLA, THIRD_PERSON_MODEL, DISABLED;

    private static boolean firstPersonPass;

    public static boolean isFirstPersonPass() {
        return firstPersonPass;
    }

    public static void setFirstPersonPass(boolean pass) {
        firstPersonPass = pass;
    }
}
