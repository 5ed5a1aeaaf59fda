// Stand-in for net.minecraft.client.model.HumanoidModel: members the mod calls, written from its calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.function.Function;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.IArmPoseTransformer;

/** The biped model: head, hat, body, arms and legs, with arm poses. */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel, HeadedModel {
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;
    public ArmPose f_102815_ = ArmPose.EMPTY;
    public ArmPose f_102816_ = ArmPose.EMPTY;
    public boolean f_102817_;

    public HumanoidModel(ModelPart root) {
        this(root, RenderType::m_110458_);
    }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only the head and hat are posed in this stub, while Minecraft's HumanoidModel also
        // swings the arms and legs and applies the arm poses and crouching.
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
        f_102809_.m_104315_(f_102808_);
    }

    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green,
            float blue, float alpha) {
        // Draws all seven parts at one scale in this stub, while Minecraft's version scales the
        // head and body separately for a young entity.
        for (ModelPart p : new ModelPart[] {f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_}) {
            p.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha);
        }
    }

    public void m_102872_(HumanoidModel<T> other) {
        super.m_102624_(other);
        other.f_102815_ = this.f_102815_;
        other.f_102816_ = this.f_102816_;
        other.f_102817_ = this.f_102817_;
        other.f_102808_.m_104315_(this.f_102808_);
        other.f_102809_.m_104315_(this.f_102809_);
        other.f_102810_.m_104315_(this.f_102810_);
        other.f_102811_.m_104315_(this.f_102811_);
        other.f_102812_.m_104315_(this.f_102812_);
        other.f_102813_.m_104315_(this.f_102813_);
        other.f_102814_.m_104315_(this.f_102814_);
    }

    public void copyPropertiesTo(HumanoidModel<T> other) {
        m_102872_(other);
    }

    public void m_8009_(boolean visible) {
        f_102808_.f_104207_ = visible;
        f_102809_.f_104207_ = visible;
        f_102810_.f_104207_ = visible;
        f_102811_.f_104207_ = visible;
        f_102812_.f_104207_ = visible;
        f_102813_.f_104207_ = visible;
        f_102814_.f_104207_ = visible;
    }

    protected ModelPart m_102851_(HumanoidArm arm) {
        return arm == HumanoidArm.LEFT ? f_102812_ : f_102811_;
    }

    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        m_102851_(arm).m_104299_(poseStack);
    }

    public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
        m_6002_(arm, poseStack);
    }

    @Override
    public ModelPart m_5585_() {
        return f_102808_;
    }

    public enum ArmPose {
        EMPTY(false), ITEM(false), BLOCK(false), BOW_AND_ARROW(true), THROW_SPEAR(false), CROSSBOW_CHARGE(true),
        CROSSBOW_HOLD(true), SPYGLASS(false), TOOT_HORN(false), BRUSH(false);

        private final boolean twoHanded;

        ArmPose(boolean twoHanded) {
            this.twoHanded = twoHanded;
        }

        public boolean m_102897_() {
            return twoHanded;
        }

        /**
         * Forge's extensible arm pose. An enum cannot grow at run time here, so the pose is ITEM and
         * its transformer is not kept (nothing is posed on this side).
         */
        public static ArmPose create(String name, boolean twoHanded, IArmPoseTransformer transformer) {
            return ITEM;
        }

        /**
         * Does nothing in this stub, while Forge's version passes the model, entity and arm to the
         * pose's transformer.
         */
        public <T extends LivingEntity> void applyTransform(HumanoidModel<T> model, T entity, HumanoidArm arm) {
        }
    }
}
