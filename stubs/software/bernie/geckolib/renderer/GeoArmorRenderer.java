// Stand-in for software.bernie.geckolib.renderer.GeoArmorRenderer: renders GeckoLib armor; client-side, only named by a mixin here.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends Item & GeoItem> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;
    protected Entity currentEntity;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;
    protected HumanoidModel<?> baseModel;

    public GeoArmorRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public T getAnimatable() {
        return animatable;
    }

    /**
     * Unlike GeckoLib, which also sets animatable from the stack's item, this stub leaves
     * animatable unset.
     */
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        this.currentEntity = entity;
        this.currentStack = stack;
        this.currentSlot = slot;
        this.baseModel = baseModel;
    }

    /**
     * Empty in this stub, so nothing is drawn.
     */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
    }
}
