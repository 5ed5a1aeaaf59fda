/*
 * Spawns one AfterimageParticle at a world position, tinted by r, g, b, linked to the entity's id,
 * with the entity's level cast to ClientLevel.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;

public class ParticleHelper {

    public static void createAfterimage(LivingEntity entity, int r, int g, int b, boolean ghost, int lifetime, double worldX, double worldY, double worldZ) {

        Minecraft.m_91087_().f_91061_.m_107344_(new AfterimageParticle((ClientLevel) entity.m_9236_(), worldX, worldY, worldZ, r, g, b, entity.m_19879_(), ghost, lifetime));
    }
}
