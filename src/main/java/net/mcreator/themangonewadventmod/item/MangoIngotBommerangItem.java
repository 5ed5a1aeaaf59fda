/*
 * Defines a throwable item. Using it off cooldown damages the held stack by one and moves a copy
 * of it into a new BoomerangEntity set up with the class constants. The hand stack is then
 * emptied, the entity spawned and a sound played, all only on the server. Both sides then start a
 * COOLDOWN of 30 ticks on this item, which the first check in m_7203_ reads to refuse reuse.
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

public class MangoIngotBommerangItem extends Item {
    private static final int DURABILITY = 752;
    private static final int COOLDOWN = 30;
    private static final float DAMAGE = 7.5F;
    private static final float SPEED = 1.2F;
    private static final double RANGE = 9.0D;

    public MangoIngotBommerangItem() {
        super(new Properties().m_41503_(DURABILITY).m_41497_(Rarity.COMMON));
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

        // While the cooldown runs the use fails at once, and nothing is damaged or thrown.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!world.f_46443_) {
            // Używanie przedmiotu i uszkodzenie
            stack.m_41622_(1, player, u -> u.m_21190_(hand));

            // Spawn bumeranga
            ItemStack toThrow = stack.m_41777_();
            // The copy is taken after the durability hit, so the thrown stack carries the reduced
            // durability; shrinking by the whole count then empties the hand.
            stack.m_41774_(stack.m_41613_());

            BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);

            // DAMAGE 7.5, SPEED 1.2 and RANGE 9.0 are handed to BoomerangEntity, which applies
            // them there.
            boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);

            world.m_7967_(boomerang);

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0F, 1.8F);
        }

        // The cooldown is set outside the server branch, so the client's own cooldown check also
        // sees it.
        player.m_36335_().m_41524_(this, COOLDOWN);
        return InteractionResultHolder.m_19092_(stack, world.f_46443_);
    }
}
