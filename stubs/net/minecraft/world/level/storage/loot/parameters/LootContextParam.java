// Stand-in for net.minecraft.world.level.storage.loot.parameters.LootContextParam: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot.parameters;

/** A named, typed value a loot context may carry. */
public class LootContextParam<T> {
    private final String name;

    /**
     * This stub names a parameter by a plain string; Minecraft uses a ResourceLocation.
     */
    public LootContextParam(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "<parameter " + name + ">";
    }
}
