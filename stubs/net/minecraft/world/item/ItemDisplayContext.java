// Stand-in for net.minecraft.world.item.ItemDisplayContext: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** Where an item model is being drawn. */
public enum ItemDisplayContext {
    NONE,
    THIRD_PERSON_LEFT_HAND,
    THIRD_PERSON_RIGHT_HAND,
    FIRST_PERSON_LEFT_HAND,
    FIRST_PERSON_RIGHT_HAND,
    HEAD,
    GUI,
    GROUND,
    FIXED;

    public boolean m_269069_() {
        return this == FIRST_PERSON_LEFT_HAND || this == FIRST_PERSON_RIGHT_HAND;
    }
    public boolean firstPerson() { return m_269069_(); }
}
