// Stand-in for net.minecraft.world.level.GameType: members the mod calls, written from its calls.
package net.minecraft.world.level;

import java.util.Locale;

/** A player's game mode. */
public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    public boolean isSurvival() {
        return this == SURVIVAL || this == ADVENTURE;
    }
}
