/*
 * Client-only hook whose applyNextHand takes the next hand index and has an empty body, so calls
 * have no effect.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class AkimboGunClient {

    private AkimboGunClient() {
    }

    public static void applyNextHand(int nextHand) {
    }
}
