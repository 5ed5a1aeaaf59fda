// Stand-in for net.minecraft.world.level.block.entity.SkullBlockEntity: members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A head, with the profile of a player head. */
public class SkullBlockEntity extends BlockEntity {
    private GameProfile owner;

    public SkullBlockEntity(BlockPos pos, BlockState state) {
        // Null type; Minecraft passes the skull type.
        super(null, pos, state);
    }

    public GameProfile m_59779_() {
        return owner;
    }

    public GameProfile getOwnerProfile() {
        return m_59779_();
    }

    public void setOwner(GameProfile profile) {
        this.owner = profile;
        m_6596_();
    }

}
