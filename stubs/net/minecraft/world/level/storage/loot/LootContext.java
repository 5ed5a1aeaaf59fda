// Stand-in for net.minecraft.world.level.storage.loot.LootContext: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

/** One loot roll in progress: the parameters, a random, and which table is being rolled. */
public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    private ResourceLocation queriedLootTableId;

    /**
     * Public here; Minecraft builds contexts through LootContext.Builder and tracks visited tables
     * and conditions to stop recursion, which this stub does not.
     */
    public LootContext(LootParams params, RandomSource random, ResourceLocation tableId) {
        this.params = params;
        this.random = random;
        this.queriedLootTableId = tableId;
    }

    public RandomSource m_230907_() {
        return random;
    }

    public RandomSource getRandom() {
        return m_230907_();
    }

    public ServerLevel getLevel() {
        return params.getLevel();
    }

    public float getLuck() {
        return params.getLuck();
    }

    public boolean hasParam(LootContextParam<?> param) {
        return params.hasParam(param);
    }

    public <T> T getParamOrNull(LootContextParam<T> param) {
        return params.getParamOrNull(param);
    }

    public <T> T getParam(LootContextParam<T> param) {
        return params.getParameter(param);
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    public void setQueriedLootTableId(ResourceLocation id) {
        this.queriedLootTableId = id;
    }
}
