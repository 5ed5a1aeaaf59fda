/*
 * Draws a gib entity through a GeckoLib model and can show just one bone and part of its subtree
 * instead of the whole model. preRender reads the entity's bone name and builds a set of visible
 * bone names: the target, its ancestors, and those below it that are not listed in the entity's
 * getAllBones set. renderRecursively then checks each bone against that set. Ancestors only pass
 * their pivot rotation down, while the target and its kept descendants go to the library renderer.
 * The two fields carry state from preRender to renderRecursively, so preRender must run first on
 * each draw. An empty bone name turns the filtering off.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.themangonewadventmod.entity.GibEntity;
import net.mcreator.themangonewadventmod.entity.model.GibModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GibRenderer extends GeoEntityRenderer<GibEntity> {

    public GibRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new GibModel());
        this.f_114477_ = 0f;
    }

    @Override
    public RenderType getRenderType(GibEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }

    // 选择性渲染标记：记录当前需要渲染的骨骼名和可见骨骼集合
    private String currentTargetBone = "";
    /**
     * Both fields are replaced at the start of each preRender, so renderRecursively sees the
     * values computed for the entity currently being drawn.
     */
    private Set<String> currentVisibleBones = new HashSet<>();

    @Override
    public void m_7392_(GibEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Nothing is drawn unless both the geo and texture paths are non-empty. Any exception from
        // the library draw is caught and dropped, so a bad path or model yields an invisible
        // entity rather than an error.
        if (!entity.getGeoPath().isEmpty() && !entity.getTexturePath().isEmpty()) {
            try {
                super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void preRender(PoseStack poseStack, GibEntity entity, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {

        // === 骨骼预处理：计算需要渲染的骨骼集合 ===
        this.currentTargetBone = entity.getBoneName();
        // A fresh set stops bone names from the previously drawn entity from leaking into this
        // one.
        this.currentVisibleBones = new HashSet<>();

        // With an empty bone name the set stays empty, and renderRecursively falls back to drawing
        // every bone.
        if (!this.currentTargetBone.isEmpty()) {
            // 1. 添加目标骨骼及其祖先骨骼（从目标到根节点的整条路径）
            this.currentVisibleBones.add(this.currentTargetBone);
            // collectAncestors adds only the bones above the target, not the target itself, which
            // is why the target is added on the line before.
            collectAncestors(model.topLevelBones(), this.currentTargetBone, this.currentVisibleBones);

            // 2. 添加不在 allBones 中的后代骨骼
            Set<String> allBones = entity.getAllBones();
            // Every top-level bone is searched because the target may sit in any subtree.
            for (GeoBone topBone : model.topLevelBones()) {
                collectDescendantsExcluding(topBone, this.currentTargetBone, allBones, this.currentVisibleBones);
            }
        }

        // Both scales are forced to 1 before the library preRender runs.
        this.scaleHeight = 1f;
        this.scaleWidth = 1f;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                packedOverlay, red, green, blue, alpha);

        // 第一次变换：绕实体中心旋转（X、Y、Z 轴）
        poseStack.m_252880_(0f, entity.m_20206_() / 2f, 0f);
        // The calls with plus and minus half of entity.m_20206_() bracket the turns so they pivot
        // about mid-height. The Z turn reuses the X angle scaled by 0.3, so an X angle of 40 gives
        // a Z angle of 12.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.getRenderRotX(partialTick)));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.getRenderRotY(partialTick)));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.getRenderRotX(partialTick) * 0.3f));
        poseStack.m_252880_(0f, -entity.m_20206_() / 2f, 0f);

        // 第二次变换：再次绕实体中心旋转（X、Y 轴）
        poseStack.m_252880_(0f, entity.m_20206_() / 2f, 0f);
        // The same X and Y angles are applied again on top of the first pass, so the visible spin
        // is compounded rather than replaced.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.getRenderRotX(partialTick)));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.getRenderRotY(partialTick)));
        poseStack.m_252880_(0f, -entity.m_20206_() / 2f, 0f);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, GibEntity entity, GeoBone bone, RenderType renderType,
                                  MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                                  float partialTick, int packedLight, int packedOverlay,
                                  float red, float green, float blue, float alpha) {

        // No target means default library behaviour for the whole model.
        if (this.currentTargetBone.isEmpty()) {
            super.renderRecursively(poseStack, entity, bone, renderType, bufferSource, buffer, isReRender,
                    partialTick, packedLight, packedOverlay, red, green, blue, alpha);
            return;
        }

        // 不在可见集合中的骨骼：直接跳过，什么都不渲染
        if (!this.currentVisibleBones.contains(bone.getName())) {
            // Returning here also leaves this bone's children unvisited, so a hidden bone hides
            // its whole subtree.
            return;
        }

        // 祖先骨骼：只应用变换，不渲染自身几何
        boolean isAncestor = !bone.getName().equals(this.currentTargetBone) && !isDescendantOf(bone, this.currentTargetBone);

        if (isAncestor) {
            // The push/pop pair keeps the ancestor's transform confined to its own subtree.
            poseStack.m_85836_();
            applyBoneTransform(poseStack, bone);
            for (GeoBone childBone : bone.getChildBones()) {
                renderRecursively(poseStack, entity, childBone, renderType, bufferSource, buffer,
                        isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
            }
            poseStack.m_85849_();
        } else {
            // 目标骨骼或其后代骨骼：应用变换 + 渲染
            super.renderRecursively(poseStack, entity, bone, renderType, bufferSource, buffer, isReRender,
                    partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    /**
     * Pivot values are divided by 16, so a pivot of (8, 24, 0) becomes a shift of (0.5, 1.5, 0)
     * before the turns and is undone afterwards. Zero angles are skipped.
     */
    private void applyBoneTransform(PoseStack poseStack, GeoBone bone) {
        poseStack.m_252880_(bone.getPivotX() / 16.0f, bone.getPivotY() / 16.0f, bone.getPivotZ() / 16.0f);
        if (bone.getRotX() != 0) poseStack.m_252781_(Axis.f_252529_.m_252961_(bone.getRotX()));
        if (bone.getRotY() != 0) poseStack.m_252781_(Axis.f_252436_.m_252961_(bone.getRotY()));
        if (bone.getRotZ() != 0) poseStack.m_252781_(Axis.f_252403_.m_252961_(bone.getRotZ()));
        poseStack.m_252880_(-bone.getPivotX() / 16.0f, -bone.getPivotY() / 16.0f, -bone.getPivotZ() / 16.0f);
    }

    /** 从根到目标的深度优先搜索，收集所有祖先骨骼名称 */
    private boolean collectAncestors(List<GeoBone> bones, String targetName, Set<String> result) {
        for (GeoBone bone : bones) {
            if (bone.getName().equals(targetName)) return true;
            if (collectAncestors(bone.getChildBones(), targetName, result)) {
                result.add(bone.getName());
                return true;
            }
        }
        return false;
    }

    /** 收集目标骨骼下所有不在 allBones 中的后代骨骼 */
    private void collectDescendantsExcluding(GeoBone bone, String targetName, Set<String> allBones, Set<String> result) {
        if (bone.getName().equals(targetName)) {
            // 找到目标骨骼，收集其子中不在 allBones 的骨骼及其所有后代
            for (GeoBone child : bone.getChildBones()) {
                addDescendantsExcluding(child, allBones, result);
            }
        }
        // The recursion continues even after a match, so every bone carrying the target name
        // contributes its children.
        for (GeoBone child : bone.getChildBones()) {
            collectDescendantsExcluding(child, targetName, allBones, result);
        }
    }

    /** 将骨骼及其所有后代加入可见集合，但跳过 allBones 中的骨骼 */
    private void addDescendantsExcluding(GeoBone bone, Set<String> allBones, Set<String> result) {
        // Stopping at a listed bone also drops all of that bone's descendants, even those not in
        // allBones.
        if (allBones.contains(bone.getName())) {
            return; // allBones 中的骨骼及其后代不加入
        }
        result.add(bone.getName());
        for (GeoBone child : bone.getChildBones()) {
            addDescendantsExcluding(child, allBones, result);
        }
    }

    /** 判断给定骨骼是否为 targetName 的后代 */
    private boolean isDescendantOf(GeoBone bone, String targetName) {
        // The walk starts at the parent, so a bone is never counted as its own descendant.
        GeoBone parent = bone.getParent();
        while (parent != null) {
            if (parent.getName().equals(targetName)) return true;
            parent = parent.getParent();
        }
        return false;
    }
}
