/*
 * Renders the copper chest block entity using chest model layers and one of four textures per
 * layout, chosen by the entity's oxidation level. Each frame it reads the block state's facing and
 * chest type and rotates the chest about the block centre. It then asks the chest block for a
 * neighbour combiner, or uses a single-chest fallback when the entity has no level. From that
 * combiner it gets a shared lid openness and a combined light value. The lid and lock of the
 * matching part set are angled together, and all three parts are drawn into one buffer.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;
import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import net.mcreator.themangonewadventmod.block.CopperChestBlock;
import net.mcreator.themangonewadventmod.block.entity.CopperChestBlockEntity;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BrightnessCombiner;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;

public class CopperChestRenderer implements BlockEntityRenderer<CopperChestBlockEntity> {

    /**
     * Each array is indexed by oxidation level 0 to 3. All three arrays must keep this order and a
     * length of four, because render clamps the level into that range and indexes them directly,
     * e.g. a level of -1 uses index 0 and a level of 5 uses index 3.
     */
    private static final ResourceLocation[] TEXTURES = {
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper.png"),
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper_exposed.png"),
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper_weathered.png"),
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper_oxidized.png")
    };
    
    // Left texture for double chests
    private static final ResourceLocation[] TEXTURES_LEFT = {
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper_left.png"),
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper_exposed_left.png"),
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper_weathered_left.png"),
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper_oxidized_left.png")
    };
    
    // Right texture for double chests
    private static final ResourceLocation[] TEXTURES_RIGHT = {
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper_right.png"),
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper_exposed_right.png"),
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper_weathered_right.png"),
        new ResourceLocation("the_mango_new_advent_mod", "textures/entity/chest/copper_oxidized_right.png")
    };
    
    /**
     * There are three single-chest parts plus a left set and a right set for double chests.
     * renderParts overwrites the lid and lock rotation of whichever set it is given on every draw,
     * so no angle carries over between chests.
     */
    private final ModelPart lid;
    private final ModelPart bottom;
    private final ModelPart lock;
    private final ModelPart doubleLeftLid;
    private final ModelPart doubleLeftBottom;
    private final ModelPart doubleLeftLock;
    private final ModelPart doubleRightLid;
    private final ModelPart doubleRightBottom;
    private final ModelPart doubleRightLock;

    public CopperChestRenderer(BlockEntityRendererProvider.Context context) {
        // Each of the three layers is split into its bottom, lid and lock children by name, so
        // those names must exist in every baked layer.
        ModelPart modelpart = context.m_173582_(ModelLayers.f_171275_);
        this.bottom = modelpart.m_171324_("bottom");
        this.lid = modelpart.m_171324_("lid");
        this.lock = modelpart.m_171324_("lock");
        
        // ダブルチェスト用モデルパート
        ModelPart doubleLeft = context.m_173582_(ModelLayers.f_171133_);
        this.doubleLeftBottom = doubleLeft.m_171324_("bottom");
        this.doubleLeftLid = doubleLeft.m_171324_("lid");
        this.doubleLeftLock = doubleLeft.m_171324_("lock");
        
        ModelPart doubleRight = context.m_173582_(ModelLayers.f_171134_);
        this.doubleRightBottom = doubleRight.m_171324_("bottom");
        this.doubleRightLid = doubleRight.m_171324_("lid");
        this.doubleRightLock = doubleRight.m_171324_("lock");
    }

    @Override
    public void m_6922_(CopperChestBlockEntity entity, float partialTicks, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        
        BlockState state = entity.m_58900_();
        // Returns without drawing if the state's block is not a CopperChestBlock. The pattern
        // match also binds copperChest for the combiner lookup below.
        if (!(state.m_60734_() instanceof CopperChestBlock copperChest)) {
            return;
        }
        
        // Get oxidation level
        int oxidationLevel = Math.max(0, Math.min(3, entity.getOxidationLevel()));
        
        // Check if this is a double chest
        ChestType chestType = state.m_61143_(ChestBlock.f_51479_);
        
        poseStack.m_85836_();
        
        // Standard chest rendering
        poseStack.m_85837_(0.5D, 0.5D, 0.5D);
        // Translating to the block centre before this rotation and back afterwards makes the chest
        // turn about its middle. The facing's angle in degrees is negated for the Y rotation.
        float yRot = state.m_61143_(ChestBlock.f_51478_).m_122435_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yRot));
        poseStack.m_85837_(-0.5D, -0.5D, -0.5D);
        
        // Without a level (e.g. item rendering) the chest is treated as a single chest
        DoubleBlockCombiner.NeighborCombineResult<? extends ChestBlockEntity> combiner;
        if (entity.m_58904_() != null) {
            // With a level, the chest block combines this entity with its neighbouring half, so
            // both halves of a double chest share one openness and one light value.
            combiner = copperChest.m_5641_(state, entity.m_58904_(), entity.m_58899_(), true);
        } else {
            combiner = DoubleBlockCombiner.Combiner::m_6502_;
        }
        
        // The combiner yields the openness function, and 1 - (1 - o)^3 eases it so the lid moves
        // fast at first and slows near fully open. For example, o = 0.5 gives 1 - 0.125 = 0.875.
        float openness = combiner.<Float2FloatFunction>m_5649_(ChestBlock.m_51517_(entity)).get(partialTicks);
        openness = 1.0F - openness;
        openness = 1.0F - openness * openness * openness;
        // Light also passes through the combiner, so a double chest's halves get a combined value
        // rather than each half's own packed light.
        int light = combiner.<Int2IntFunction>m_5649_(new BrightnessCombiner()).applyAsInt(packedLight);
        
        // Select texture based on oxidation level and chest type
        ResourceLocation texture;
        // SINGLE, and any type other than LEFT or RIGHT, falls to the default single-chest
        // textures.
        switch (chestType) {
            case LEFT:
                texture = TEXTURES_LEFT[oxidationLevel];
                break;
            case RIGHT:
                texture = TEXTURES_RIGHT[oxidationLevel];
                break;
            default:
                texture = TEXTURES[oxidationLevel];
                break;
        }
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(texture));
        
        // This uses the same three-way split as the texture switch, so the part set and the
        // texture always come from the same layout.
        if (chestType == ChestType.LEFT) {
            renderParts(poseStack, vertexConsumer, doubleLeftLid, doubleLeftLock, doubleLeftBottom, 
                       openness, light, packedOverlay);
        } else if (chestType == ChestType.RIGHT) {
            renderParts(poseStack, vertexConsumer, doubleRightLid, doubleRightLock, doubleRightBottom, 
                       openness, light, packedOverlay);
        } else {
            renderParts(poseStack, vertexConsumer, lid, lock, bottom, 
                       openness, light, packedOverlay);
        }
        
        // Pops the pose pushed before the centre rotation, once all parts are drawn.
        poseStack.m_85849_();
    }
    
    private void renderParts(PoseStack poseStack, VertexConsumer vertexConsumer, 
                            ModelPart lid, ModelPart lock, ModelPart bottom, 
                            float openness, int light, int packedOverlay) {
        // The angle is in radians: openness 0 gives 0 (closed) and openness 1 gives -π/2, a
        // quarter turn open. The lock copies the lid's angle so it moves with the lid.
        lid.f_104203_ = -(openness * (float)Math.PI / 2.0F);
        lock.f_104203_ = lid.f_104203_;
        lid.m_104301_(poseStack, vertexConsumer, light, packedOverlay);
        lock.m_104301_(poseStack, vertexConsumer, light, packedOverlay);
        bottom.m_104301_(poseStack, vertexConsumer, light, packedOverlay);
    }
}
