// Stand-in for com.mojang.brigadier.Message: a text shown to the user (Minecraft's Component is one).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
