// Stand-in for net.minecraft.client.multiplayer.PlayerInfo: members the mod calls, written from its calls.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.level.GameType;

/** A tab-list entry: profile and game mode. */
public class PlayerInfo {
    private final GameProfile profile;
    private GameType gameMode;

    public PlayerInfo(GameProfile profile, GameType gameMode) {
        this.profile = profile;
        this.gameMode = gameMode;
    }

    public GameProfile m_105312_() {
        return profile;
    }

    public GameType m_105325_() {
        return gameMode;
    }

}
