// Stand-in for net.minecraftforge.network.PlayMessages: Forge's play messages (entity spawn data for clients).
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

public class PlayMessages {
    /** The spawn message of a modded entity (clients build the entity from it; never received here). */
    public static class SpawnEntity {
        private final Entity entity;
        private final FriendlyByteBuf buf;

        public SpawnEntity(Entity entity) {
            this.entity = entity;
            // Always null; Forge carries the entity's extra spawn data.
            this.buf = null;
        }

        public Entity getEntity() { return entity; }

        public FriendlyByteBuf getAdditionalData() { return buf; }
    }
}
