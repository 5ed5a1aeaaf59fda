// Stand-in for com.mojang.blaze3d.platform.InputConstants: members the mod calls, written from its calls.
package com.mojang.blaze3d.platform;

/** Keyboard queries; no window exists here, so no key is down. */
public class InputConstants {
    public static boolean m_84830_(long window, int key) {
        return false;
    }

}
