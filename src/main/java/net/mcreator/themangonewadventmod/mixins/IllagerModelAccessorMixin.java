/*
 * Exposes the arms, rightArm and leftArm parts of IllagerModel through Mixin accessors, so other
 * code can read them without reflection.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(IllagerModel.class)
public interface IllagerModelAccessorMixin {
	@Accessor("arms")
	ModelPart mango$getCrossedArms();

	@Accessor("rightArm")
	ModelPart mango$getRightArm();

	@Accessor("leftArm")
	ModelPart mango$getLeftArm();
}
