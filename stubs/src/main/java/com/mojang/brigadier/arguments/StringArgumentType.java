// Part of a small working replacement for Brigadier (Mojang's command library), written for this
// mod's calls: a string argument that is one token (word) or the rest of the line (greedyString).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String value = greedy ? reader.getRemaining() : reader.readUnquotedString();
        if (greedy) {
            reader.setCursor(reader.getString().length());
        }
        if (value.isEmpty()) {
            throw new CommandSyntaxException("Expected a string", reader);
        }
        return value;
    }
}
