/*
 * Changes a player's motion and burning at the end of each player tick, scaled by how many
 * CardboardArmorItem pieces getCardboardArmorCount finds. onPlayerTick stops for zero pieces.
 * Otherwise it runs handleWater on both sides and runs handleFire only when the level's f_46443_
 * flag is false. handleWater pulls the vertical value down, damps upward motion and scales
 * horizontal motion. handleFire spaces out m_6469_ calls by f_19797_ and lengthens m_20094_, with
 * one branch for m_20077_ and another for m_6060_.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.item.CardboardArmorItem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class CardboardArmorEnvironmentHandler {

    private static final double SINK_FORCE_PER_PIECE = 0.022D;
    private static final double MAX_SINK_SPEED = -0.34D;
    private static final double HORIZONTAL_DRAG_PER_PIECE = 0.030D;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires in two phases, and acting only in END applies the effects once per
        // tick.
        if (event.phase != TickEvent.Phase.END)
            return;

        Player player = event.player;
        if (!player.m_6084_())
            return;

        // The count is 0 to 4, and a player wearing no cardboard pieces is left untouched.
        int pieces = getCardboardArmorCount(player);
        if (pieces <= 0)
            return;

        // This runs before the f_46443_ check, so the motion change happens on both sides.
        handleWater(player, pieces);

        if (!player.m_9236_().f_46443_)
            handleFire(player, pieces);
    }

    private static void handleWater(Player player, int pieces) {
        if (!player.m_20069_())
            return;
        if (player.m_5833_())
            return;
        if (player.m_150110_().f_35935_)
            return;

        Vec3 motion = player.m_20184_();

        // With four pieces, 0.088 is subtracted from the vertical value every tick.
        double sinkForce = SINK_FORCE_PER_PIECE * pieces;
        double newY = motion.f_82480_ - sinkForce;

        // Reduce upward swim impulse
        if (newY > 0.0D) {
            // One to four pieces scale upward motion by 0.8, 0.6, 0.4 or 0.2. With two pieces, a
            // vertical value of 0.3 becomes (0.3 - 0.044) * 0.6 = 0.1536.
            double upwardMultiplier = 1.0D - (pieces * 0.20D);
            if (upwardMultiplier < 0.15D)
                upwardMultiplier = 0.15D;
            newY *= upwardMultiplier;
        }

        // Clamp max sinking speed
        if (newY < MAX_SINK_SPEED)
            newY = MAX_SINK_SPEED;

        // Four pieces keep 0.88 of each horizontal component, and one piece keeps 0.97.
        double horizontalMultiplier = 1.0D - (pieces * HORIZONTAL_DRAG_PER_PIECE);

        player.m_20334_(
                motion.f_82479_ * horizontalMultiplier,
                newY,
                motion.f_82481_ * horizontalMultiplier
        );

        player.f_19789_ = 0.0F;

        if (!player.m_9236_().f_46443_)
            player.f_19864_ = true;
    }

    private static void handleFire(Player player, int pieces) {
        // In lava: extra damage and a guaranteed minimum burn time
        if (player.m_20077_()) {
            // One to four pieces give intervals of 17, 14, 11 and 8 ticks between hits.
            int interval = Math.max(6, 20 - (pieces * 3));

            if (player.f_19797_ % interval == 0)
                player.m_6469_(player.m_269291_().m_269549_(), 0.5F + (pieces * 0.25F));

            // This only raises m_20094_ to the floor and never lowers it. With four pieces the
            // floor is 140.
            int minimumFireTicks = 60 + (pieces * 20);
            if (player.m_20094_() < minimumFireTicks)
                player.m_7311_(minimumFireTicks);

            // The early return keeps the m_6060_ branch below from also running in the same tick.
            return;
        }

        if (!player.m_6060_())
            return;

        // One piece gives a hit every 24 ticks for 0.4, and four pieces give one every 12 ticks
        // for 0.85.
        int interval = Math.max(8, 28 - (pieces * 4));

        if (player.f_19797_ % interval == 0)
            player.m_6469_(player.m_269291_().m_269549_(), 0.25F + (pieces * 0.15F));

        // Every tenth f_19797_ value adds 2 per piece, so four pieces add 8.
        if (player.f_19797_ % 10 == 0)
            player.m_7311_(player.m_20094_() + (pieces * 2));
    }

    /**
     * Each of the four f_35975_ entries is checked only against its own CardboardArmorItem type. A
     * mixed outfit therefore counts in part, and a piece in the wrong entry counts nothing.
     */
    public static int getCardboardArmorCount(Player player) {
        int count = 0;

        if (player.m_150109_().f_35975_.get(3).m_41720_() instanceof CardboardArmorItem.Helmet)
            count++;

        if (player.m_150109_().f_35975_.get(2).m_41720_() instanceof CardboardArmorItem.Chestplate)
            count++;

        if (player.m_150109_().f_35975_.get(1).m_41720_() instanceof CardboardArmorItem.Leggings)
            count++;

        if (player.m_150109_().f_35975_.get(0).m_41720_() instanceof CardboardArmorItem.Boots)
            count++;

        return count;
    }
}
