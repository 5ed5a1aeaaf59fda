// Stand-in for top.theillusivec4.curios.api.SlotTypeMessage: an IMC request to add a curio slot type (identifier, size, icon...).
package top.theillusivec4.curios.api;

import net.minecraft.resources.ResourceLocation;

public final class SlotTypeMessage {
    public static final String REGISTER_TYPE = "register_type";
    public static final String MODIFY_TYPE = "modify_type";

    private final String identifier;
    private final int priority;
    private final int size;
    private final boolean locked;
    private final boolean cosmetic;
    private final boolean visible;
    private final ResourceLocation icon;

    private SlotTypeMessage(Builder b) {
        this.identifier = b.identifier;
        this.priority = b.priority;
        this.size = b.size;
        this.locked = b.locked;
        this.cosmetic = b.cosmetic;
        this.visible = b.visible;
        this.icon = b.icon;
    }

    public String getIdentifier() { return identifier; }
    public int getPriority() { return priority; }
    public int getSize() { return size; }
    public boolean isLocked() { return locked; }
    public boolean hasCosmetic() { return cosmetic; }
    public boolean isVisible() { return visible; }
    public ResourceLocation getIcon() { return icon; }

    @Override
    public String toString() {
        return "SlotTypeMessage{" + identifier + " x" + size + "}";
    }

    public static class Builder {
        private final String identifier;
        private int priority = 100;
        private int size = 1;
        private boolean locked;
        private boolean cosmetic;
        private boolean visible = true;
        private ResourceLocation icon;

        public Builder(String identifier) {
            this.identifier = identifier;
        }

        public Builder priority(int priority) { this.priority = priority; return this; }
        public Builder size(int size) { this.size = size; return this; }
        public Builder lock() { this.locked = true; return this; }
        public Builder cosmetic() { this.cosmetic = true; return this; }
        public Builder hide() { this.visible = false; return this; }
        public Builder icon(ResourceLocation icon) { this.icon = icon; return this; }

        public SlotTypeMessage build() {
            return new SlotTypeMessage(this);
        }
    }
}
