/*
 * Throwable item: when used past its cooldown, the branch where world.f_46443_ is false damages
 * the stack, spawns a BoomerangEntity carrying it, and plays a sound. The cooldown is then started
 * on both branches.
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

public class KorasBoomerangItem extends Item {
    /**
     * DURABILITY is given to m_41503_. COOLDOWN, DAMAGE, SPEED and RANGE are used only while
     * throwing.
     */
    private static final int DURABILITY = 315;
    private static final int COOLDOWN = 30;
    /**
     * DAMAGE 6.2F, SPEED 1.2F and RANGE 6.5 reach BoomerangEntity.setup unchanged.
     */
    private static final float DAMAGE = 6.2F;
    private static final float SPEED = 1.2F;
    private static final double RANGE = 6.5;

    public KorasBoomerangItem() {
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

        // An active cooldown returns the stack through m_19100_ at once, with no damage, no entity
        // and no fresh cooldown.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!world.f_46443_) {
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
            // toThrow comes from m_41777_ after m_41622_ has applied 1 point and before m_41774_
            // runs on the held stack.
            ItemStack toThrow = stack.m_41777_();
            stack.m_41774_(stack.m_41613_());

            BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
            boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
            world.m_7967_(boomerang);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0F, 1.8F);
        }

        // Set after the f_46443_ branch, so each use that passes the m_41519_ check records the
        // 30-unit cooldown.
        player.m_36335_().m_41524_(this, COOLDOWN);
        return InteractionResultHolder.m_19092_(stack, world.f_46443_);
    }
}
