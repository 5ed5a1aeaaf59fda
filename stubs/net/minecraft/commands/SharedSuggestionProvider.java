// Stand-in for net.minecraft.commands.SharedSuggestionProvider: members the mod calls, written from its calls.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

/** Something that can list suggestions; static helpers suggest the candidates starting with what was typed. */
public interface SharedSuggestionProvider {
    default Collection<String> m_5982_() { return java.util.List.of(); }
    default Collection<String> getOnlinePlayerNames() { return m_5982_(); }

    static CompletableFuture<Suggestions> m_82970_(Iterable<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        // Only prefix matches are kept here. Vanilla also matches typed text that starts right
        // after an underscore in a candidate.
        for (String c : candidates) if (c.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(c);
        return builder.buildFuture();
    }
    static CompletableFuture<Suggestions> suggest(Iterable<String> candidates, SuggestionsBuilder builder) { return m_82970_(candidates, builder); }
    static CompletableFuture<Suggestions> m_82967_(String[] candidates, SuggestionsBuilder builder) { return m_82970_(Arrays.asList(candidates), builder); }
    static CompletableFuture<Suggestions> suggest(String[] candidates, SuggestionsBuilder builder) { return m_82967_(candidates, builder); }
}
