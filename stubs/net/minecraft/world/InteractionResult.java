// Stand-in for net.minecraft.world.InteractionResult: members the mod calls, written from its calls.
package net.minecraft.world;

/** Outcome of a use/interact. */
public enum InteractionResult {
    SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;

    public boolean m_19077_() { return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL; }
    public boolean consumesAction() { return m_19077_(); }
    public boolean m_19080_() { return this == SUCCESS; }
    public boolean shouldSwing() { return m_19080_(); }
    public boolean m_146666_() { return this == SUCCESS || this == CONSUME; }
    public boolean shouldAwardStats() { return m_146666_(); }
    /** SUCCESS on the client side, CONSUME on the server. */
    public static InteractionResult m_19078_(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
    public static InteractionResult sidedSuccess(boolean clientSide) { return m_19078_(clientSide); }
}
