// Stand-in for net.minecraft.client.model.AnimationUtils: members the mod calls, written from its calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Mob;

/** Shared arm animations. */
public class AnimationUtils {
    /** Swings both arms down from raised, by attack time (a plain sine sweep). */
    public static <T extends Mob> void m_102091_(ModelPart rightArm, ModelPart leftArm, T mob, float attackTime, float ageInTicks) {
        float swing = (float) Math.sin(attackTime * Math.PI);
        float lift = (float) Math.sin((1.0F - (1.0F - attackTime) * (1.0F - attackTime)) * Math.PI);
        rightArm.f_104205_ = 0.0F;
        leftArm.f_104205_ = 0.0F;
        rightArm.f_104204_ = 0.15707964F;
        leftArm.f_104204_ = -0.15707964F;
        rightArm.f_104203_ = -1.8849558F + (float) Math.cos(ageInTicks * 0.09F) * 0.15F - swing * 2.2F + lift * 0.4F;
        leftArm.f_104203_ = -0.0F + (float) Math.cos(ageInTicks * 0.19F) * 0.5F;
    }
}
