// Stand-in for net.minecraft.client.renderer.blockentity.SkullBlockRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer.blockentity;

import com.google.common.collect.ImmutableMap;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.SkullBlock;

/** Skull rendering helpers; no skull models are baked here. */
public class SkullBlockRenderer {
    public static Map<SkullBlock.Type, SkullModelBase> m_173661_(EntityModelSet models) {
        // Always empty here; Minecraft bakes one model per skull type.
        return ImmutableMap.of();
    }

    public static RenderType m_112523_(SkullBlock.Type type, GameProfile profile) {
        // Ignores both arguments here; Minecraft picks the texture by skull type or profile skin.
        return RenderType.m_110458_(new ResourceLocation("minecraft", "textures/entity/steve.png"));
    }

    public static RenderType getRenderType(SkullBlock.Type type, GameProfile profile) {
        return m_112523_(type, profile);
    }

    public static void m_173663_(Direction direction, float yaw, float animation, PoseStack poseStack,
            MultiBufferSource buffers, int packedLight, SkullModelBase model, RenderType renderType) {
    }

}
