// Stand-in for net.minecraft.world.item.CreativeModeTab: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/** A creative-inventory tab: title, icon and a generator that lists its items. */
public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ResourceLocation> tabsBefore;
    private final List<ResourceLocation> tabsAfter;
    private ItemStack iconItemStack;
    private List<ItemStack> displayItems = Collections.emptyList();

    protected CreativeModeTab(Builder b) {
        this.displayName = b.displayName;
        this.iconGenerator = b.iconGenerator;
        this.displayItemsGenerator = b.displayItemsGenerator;
        this.tabsBefore = new ArrayList<>(b.tabsBefore);
        this.tabsAfter = new ArrayList<>(b.tabsAfter);
    }

    public static Builder builder() { return new Builder(); }

    public Component m_40786_() { return displayName; }
    public Component getDisplayName() { return m_40786_(); }

    public ItemStack m_40787_() {
        if (iconItemStack == null) iconItemStack = iconGenerator == null ? ItemStack.f_41583_ : iconGenerator.get();
        return iconItemStack;
    }
    public ItemStack getIconItem() { return m_40787_(); }

    public List<ResourceLocation> tabsBefore() { return tabsBefore; }
    public List<ResourceLocation> tabsAfter() { return tabsAfter; }

    /** Runs the generator and keeps the items it lists. */
    public void m_269498_(ItemDisplayParameters parameters) {
        List<ItemStack> out = new ArrayList<>();
        if (displayItemsGenerator != null) {
            // Every stack the generator outputs goes into one list and its TabVisibility is
            // dropped, so search-only stacks show up too and a stack added twice is kept; the game
            // sorts stacks into tab and search-tab lists by visibility and throws when the same
            // stack is added to the tab twice.
            displayItemsGenerator.m_257865_(parameters, (stack, visibility) -> out.add(stack));
        }
        displayItems = out;
    }
    public void buildContents(ItemDisplayParameters parameters) { m_269498_(parameters); }

    public Collection<ItemStack> m_260957_() { return displayItems; }
    public Collection<ItemStack> getDisplayItems() { return m_260957_(); }

    /** Stand-in helper: builds and returns the listed items. */
    public List<ItemStack> listItems() {
        m_269498_(new ItemDisplayParameters(false));
        return new ArrayList<>(displayItems);
    }

    public boolean m_257994_(ItemStack stack) {
        for (ItemStack s : displayItems) if (ItemStack.m_150942_(s, stack)) return true;
        return false;
    }
    public boolean contains(ItemStack stack) { return m_257994_(stack); }

    public static class Builder {
        private Component displayName;
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (p, o) -> { };
        private final List<ResourceLocation> tabsBefore = new ArrayList<>();
        private final List<ResourceLocation> tabsAfter = new ArrayList<>();

        public Builder() { }

        public Builder m_257941_(Component title) { this.displayName = title; return this; }
        public Builder title(Component title) { return m_257941_(title); }

        public Builder m_257737_(Supplier<ItemStack> icon) { this.iconGenerator = icon; return this; }
        public Builder icon(Supplier<ItemStack> icon) { return m_257737_(icon); }

        public Builder m_257501_(DisplayItemsGenerator generator) { this.displayItemsGenerator = generator; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { return m_257501_(generator); }

        /**
         * alignedRight, hideTitle, noScrollBar and withSearchBar record nothing in this stub and
         * only return the builder; in the game each sets a flag that the built tab keeps.
         */
        public Builder m_257623_() { return this; }
        public Builder alignedRight() { return m_257623_(); }

        public Builder m_257794_() { return this; }
        public Builder hideTitle() { return m_257794_(); }

        public Builder m_257809_() { return this; }
        public Builder noScrollBar() { return m_257809_(); }

        public Builder withSearchBar() { return this; }

        public Builder withTabsBefore(ResourceLocation... ids) {
            Collections.addAll(tabsBefore, ids);
            return this;
        }

        public Builder withTabsAfter(ResourceLocation... ids) {
            Collections.addAll(tabsAfter, ids);
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
        public CreativeModeTab build() { return m_257652_(); }
    }

    /** What a display-items generator is given. */
    public static class ItemDisplayParameters {
        private final boolean hasPermissions;

        public ItemDisplayParameters(boolean hasPermissions) { this.hasPermissions = hasPermissions; }

        public boolean f_268709_() { return hasPermissions; }
        public boolean hasPermissions() { return hasPermissions; }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);

        default void accept(ItemDisplayParameters parameters, Output output) { m_257865_(parameters, output); }
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS,
        PARENT_TAB_ONLY,
        SEARCH_TAB_ONLY;
    }

    /** Receives the items of a tab. */
    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility);

        default void accept(ItemStack stack, TabVisibility visibility) { m_246267_(stack, visibility); }

        default void m_246342_(ItemStack stack) { m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }
        default void accept(ItemStack stack) { m_246342_(stack); }

        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
        default void accept(ItemLike item) { m_246326_(item); }

        default void m_246233_(Collection<ItemStack> stacks) { for (ItemStack s : stacks) m_246342_(s); }
        default void acceptAll(Collection<ItemStack> stacks) { m_246233_(stacks); }
    }
}
