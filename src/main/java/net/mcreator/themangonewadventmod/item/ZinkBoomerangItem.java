/*
 * Builds a throwable item with the same flow as WoodenBoomerangItem but different constants.
 * m_7203_ checks m_41519_ on the player's m_36335_() and returns m_19100_ while it is true.
 * Otherwise, when world.f_46443_ is false, it calls m_41622_ on the held stack, passes a m_41777_
 * result of it to a BoomerangEntity with DAMAGE, SPEED and RANGE, adds the entity and plays a
 * sound. The cooldown call then runs for both values of f_46443_.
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

public class ZinkBoomerangItem extends Item {

    /**
     * 122 - 1 evaluates to 121, which the constructor passes to m_41503_.
     */
    private static final int    DURABILITY     = 122 - 1;
    private static final int    COOLDOWN       = 30;
    private static final float  DAMAGE         = 5.2f;
    private static final float  SPEED          = 1.2f;
    /**
     * At 5.5, this RANGE is set below the wooden variant's 7, while DAMAGE is set higher (5.2
     * against 4).
     */
    private static final double RANGE          = 5.5;

    private static final int CHARGE_TIME = 1;

    public ZinkBoomerangItem() {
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
        return CHARGE_TIME;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // While this is true, the method returns before any m_41622_, spawn or m_41524_ call.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        if (!world.f_46443_) {
            stack.m_41622_(1, player, (entity) -> {
                entity.m_21190_(hand);
            });
            // This must come before the m_41774_ call, which is passed the stack's own m_41613_
            // value; otherwise setup would receive the stack after that call.
            ItemStack toThrow = stack.m_41777_();
            stack.m_41774_(stack.m_41613_());
            BoomerangEntity boomerang = new BoomerangEntity(
              TheMangoNewAdventModModEntities.BOOMERANG.get(),
              world
            );
            // setup receives the player, toThrow, 5.2, 1.2 and 5.5.
            boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
            world.m_7967_(boomerang);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0F, 1.8F);
        }
        // This runs on both sides, so each registers the same 30-tick COOLDOWN for this item.
        player.m_36335_().m_41524_(this, COOLDOWN);
        // The success flag is the same f_46443_ value tested above.
        return InteractionResultHolder.m_19092_(stack, world.f_46443_);
    }

}
