// Part of a small working replacement for Brigadier (Mojang's command library), written for this
// mod's calls: unknown, incomplete or malformed input, with where in the line it was found.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message, StringReader reader) {
        super(message + ": " + reader.getString().substring(0, reader.getCursor()) + "<--[HERE]");
    }
}
