// Stand-in for com.mojang.brigadier.arguments.StringArgumentType: one word, a (quotable) string, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Arrays;
import java.util.Collection;

public class StringArgumentType implements ArgumentType<String> {
    public enum StringType {
        SINGLE_WORD, QUOTABLE_PHRASE, GREEDY_PHRASE
    }

    private final StringType type;

    private StringArgumentType(StringType type) {
        this.type = type;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(StringType.SINGLE_WORD);
    }

    public static StringArgumentType string() {
        return new StringArgumentType(StringType.QUOTABLE_PHRASE);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(StringType.GREEDY_PHRASE);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public StringType getType() {
        return type;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        switch (type) {
            case GREEDY_PHRASE: {
                String text = reader.getRemaining();
                reader.setCursor(reader.getTotalLength());
                return text;
            }
            case SINGLE_WORD:
                return reader.readUnquotedString();
            default:
                return reader.readString();
        }
    }

    @Override
    public Collection<String> getExamples() {
        // GREEDY_PHRASE gets the same examples as QUOTABLE_PHRASE here, unlike Brigadier, whose
        // StringType enum gives the greedy type its own example list.
        return type == StringType.SINGLE_WORD ? Arrays.asList("word", "words_with_underscores")
                : Arrays.asList("\"quoted phrase\"", "word", "\"\"");
    }

    @Override
    public String toString() {
        // Brigadier prints string() whatever the type, while this stub adds the type name, such as
        // string(GREEDY_PHRASE).
        return "string(" + type + ")";
    }
}
