/*
 * Checks that PlayerVariables move with the player. Values set on one player are saved in the
 * player's tag and loaded into another player. A sync message is encoded to a buffer and decoded
 * into fresh variables, as its client would read it. Respawning after death keeps roll_stamina and
 * hasParryCharm but clears Jumpvar, while respawning on leaving the End keeps Jumpvar too, and the
 * respawned player is sent a sync.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables.PlayerVariables;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables.PlayerVariablesSyncMessage;
import io.netty.buffer.Unpooled;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** The player's variables are saved and loaded with the player, and reach the client as a sync message. */
class PlayerVariablesTest {
	@Test
	void variablesSurviveASaveAndLoadOfThePlayerAndAreSyncedToItsClient() {
		ServerPlayer player = TestWorld.player();
		// Exactly one sync is expected on login, before anything is changed.
		assertEquals(1, TestWorld.sent(player, PlayerVariablesSyncMessage.class).size(), "synced on login");

		PlayerVariables vars = TestWorld.vars(player);
		vars.roll_stamina = 1;
		vars.gnomeWantedLevel = 3;
		vars.Jumpvar = true;
		vars.parrySavedEffects = "speed:1";
		// The variables are written out as part of the whole player's tag.
		CompoundTag saved = player.m_20240_(new CompoundTag());

		ServerPlayer loaded = TestWorld.player();
		loaded.m_20258_(saved);
		PlayerVariables back = TestWorld.vars(loaded);
		// The loaded player must get its own PlayerVariables object with the values copied in.
		assertNotSame(vars, back);
		assertEquals(1.0, back.roll_stamina);
		assertEquals(3.0, back.gnomeWantedLevel);
		assertTrue(back.Jumpvar);
		assertEquals("speed:1", back.parrySavedEffects);

		// Clearing the sent list makes the following count of 1 cover only this sync call.
		player.connection.clearSent();
		vars.syncPlayerVariables(player);
		var synced = TestWorld.sent(player, PlayerVariablesSyncMessage.class);
		assertEquals(1, synced.size());
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		// The message is encoded into a buffer and read back as an NBT tag, which checks what the
		// client would actually decode.
		PlayerVariablesSyncMessage.buffer(synced.get(0), buffer);
		PlayerVariables clientSide = new PlayerVariables();
		clientSide.readNBT(buffer.m_130260_());
		assertEquals(1.0, clientSide.roll_stamina);
		assertEquals("speed:1", clientSide.parrySavedEffects);
	}

	@Test
	void afterDeathOnlyTheLastingVariablesAreKeptAndTheRespawnedPlayerIsSynced() {
		ServerPlayer player = TestWorld.player();
		PlayerVariables vars = TestWorld.vars(player);
		vars.roll_stamina = 1;
		vars.hasParryCharm = true;
		vars.Jumpvar = true;

		// false marks a respawn after death; roll_stamina and hasParryCharm carry over while
		// Jumpvar is reset.
		ServerPlayer respawned = TestWorld.server().m_6846_().m_11236_(player, false);
		PlayerVariables after = TestWorld.vars(respawned);
		assertEquals(1.0, after.roll_stamina);
		assertTrue(after.hasParryCharm);
		assertFalse(after.Jumpvar, "a death clears the per-life variables");
		assertFalse(TestWorld.sent(respawned, PlayerVariablesSyncMessage.class).isEmpty());

		TestWorld.vars(respawned).Jumpvar = true;
		// true marks leaving the End, and there Jumpvar carries over as well.
		ServerPlayer back = TestWorld.server().m_6846_().m_11236_(respawned, true);
		assertTrue(TestWorld.vars(back).Jumpvar, "leaving the End keeps them all");
	}
}
