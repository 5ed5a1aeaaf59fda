/*
 * Throwable item: using it spawns a BoomerangEntity that carries the held stack, and it starts a
 * cooldown that blocks reuse. Only the branch where world.f_46443_ is false damages the stack,
 * builds and adds the entity, and plays the throw sound. The cooldown is set on both branches.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class IronBoomerangItem extends Item {
    /**
     * Passed to m_41503_ in the constructor. The other four constants are read only in m_7203_.
     */
    private static final int DURABILITY = 250;
    private static final int COOLDOWN = 30;
    /**
     * DAMAGE, SPEED and RANGE go to BoomerangEntity.setup unchanged, so their effect depends on
     * that method.
     */
    private static final float DAMAGE = 6.0F;
    private static final float SPEED = 1.2F;
    private static final double RANGE = 7.5;

    public IronBoomerangItem() {
        super(new Item.Properties()
                .m_41503_(DURABILITY)
                .m_41497_(Rarity.COMMON));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 1;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // While m_41519_ reports this item, the stack comes back through m_19100_ untouched. No
        // entity spawns and the cooldown is not restarted.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!world.f_46443_) {
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
            // toThrow is taken after m_41622_ and before m_41774_, so the one point of damage is
            // applied first. The entity carries toThrow.
            ItemStack toThrow = stack.m_41777_();
            stack.m_41774_(stack.m_41613_());

            BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
            boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
            world.m_7967_(boomerang);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0F, 1.8F);
        }

        // This sits outside the f_46443_ check, so both branches record the same 30-unit cooldown.
        player.m_36335_().m_41524_(this, COOLDOWN);
        return InteractionResultHolder.m_19092_(stack, world.f_46443_);
    }
}
