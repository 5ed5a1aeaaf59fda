/*
 * Keeps a per-thread stack of glint color names taken from the "MangoGlintColor" tag of item
 * stacks, so code running later on the same thread can ask which color applies. Each pushFromStack
 * must be matched by a pop, while setFromStack and clear reset the whole stack instead.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.world.item.ItemStack;

public final class MangoGlintColorContext {
    public static final String GLINT_COLOR_TAG = "MangoGlintColor";
    private static final String EMPTY = "";

    /**
     * Each thread gets its own deque, so colors pushed on one thread are never visible on another.
     */
    private static final ThreadLocal<Deque<String>> COLORS = ThreadLocal.withInitial(ArrayDeque::new);

    private MangoGlintColorContext() {
    }

    public static void pushFromStack(ItemStack stack) {
        String color = getColorFromStack(stack);
        // An empty string is pushed for stacks with no color so that push and pop stay balanced;
        // it also hides any outer color while it is on top.
        COLORS.get().push(color == null ? EMPTY : color);
    }

    public static void pop() {
        Deque<String> colors = COLORS.get();
        if (!colors.isEmpty()) {
            colors.pop();
        }
        // Once the last entry is popped, the ThreadLocal value is dropped, and the next get()
        // creates a fresh empty deque.
        if (colors.isEmpty()) {
            COLORS.remove();
        }
    }

    public static String getColor() {
        Deque<String> colors = COLORS.get();
        if (colors.isEmpty()) {
            return null;
        }

        String color = colors.peek();
        // The color is not checked against the known names; an unknown value such as "teal" is
        // returned, and the glint getters then fall back to their built-in type.
        return color == null || color.isEmpty() || "none".equals(color) ? null : color;
    }

    public static void setFromStack(ItemStack stack) {
        clear();
        String color = getColorFromStack(stack);
        // Unlike pushFromStack, nothing is pushed when there is no color, so the stack is left
        // empty.
        if (color != null) {
            COLORS.get().push(color);
        }
    }

    public static void clear() {
        COLORS.remove();
    }

    private static String getColorFromStack(ItemStack stack) {
        // Null or empty stacks count as having no color.
        if (stack == null || stack.m_41619_()) {
            return null;
        }

        if (stack.m_41782_() && stack.m_41783_().m_128441_(GLINT_COLOR_TAG)) {
            String color = stack.m_41783_().m_128461_(GLINT_COLOR_TAG);

            // A tag holding "" or "none" counts as having no color.
            if (!color.isEmpty() && !"none".equals(color)) {
                return color;
            }
        }

        return null;
    }
}
