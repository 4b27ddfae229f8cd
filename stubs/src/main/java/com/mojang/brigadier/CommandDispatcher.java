// Part of a small working replacement for Brigadier (Mojang's command library), written for this
// mod's calls: the command tree, running a command line and suggesting for a partly typed one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /** Runs a command line (without "/") for the source and returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        while (node == root || reader.canRead()) {
            if (node != root) {
                reader.skip(); // the space after the previous token
            }
            node = readChild(node, reader, context);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", reader);
        }
        return node.getCommand().run(context);
    }

    /** What the node at the last, partly typed token offers: subcommand names or argument values. */
    public Suggestions getCompletionSuggestions(String input, S source) {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        List<String> result = new ArrayList<>();
        try {
            CommandNode<S> node = root;
            while (reader.getRemaining().contains(" ")) {
                node = readChild(node, reader, context);
                if (reader.canRead()) {
                    reader.skip();
                }
            }
            for (CommandNode<S> child : target(node).getChildren()) {
                child.listSuggestions(context, input, reader.getCursor(), result);
            }
        } catch (CommandSyntaxException e) {
            // nothing to offer after input that does not parse
        }
        return new Suggestions(result);
    }

    /** The node whose children follow node: its redirect target when it has one. */
    private static <S> CommandNode<S> target(CommandNode<S> node) {
        return node.getRedirect() != null ? node.getRedirect() : node;
    }

    /** The child that reads the token at the cursor, among the children that follow node. */
    private CommandNode<S> readChild(CommandNode<S> node, StringReader reader, CommandContext<S> context)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        for (CommandNode<S> child : target(node).getChildren()) {
            try {
                if (child.parse(reader, context)) {
                    return child;
                }
            } catch (CommandSyntaxException e) {
                error = e;
            }
            reader.setCursor(start);
        }
        throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command", reader);
    }
}
