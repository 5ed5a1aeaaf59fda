// Stand-in for net.minecraftforge.common.util.FakePlayer: a server player with no client, used to act for mobs/blocks.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * This keeps none of Forge's overrides (invulnerable, no ticking) and adds nothing to
 * ServerPlayer.
 */
public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, GameProfile name) {
        super(level.m_7654_(), level, name);
    }
}
