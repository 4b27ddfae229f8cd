// Part of a small working replacement for Brigadier (Mojang's command library), written for this
// mod's calls: one node of the command tree, a literal word or a typed argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandNode<S> {
    private final String name;
    /** Null for a literal node. */
    private final ArgumentType<?> type;
    private final Command<S> command;
    private final CommandNode<S> redirect;
    private final SuggestionProvider<S> suggestions;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, CommandNode<S> redirect,
            SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.redirect = redirect;
        this.suggestions = suggestions;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandNode<S> getRedirect() {
        return redirect;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    public void addChild(CommandNode<S> node) {
        children.put(node.name, node);
    }

    /** Reads this node's token at the cursor: true when it matches, an argument's value then in the context. */
    public boolean parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        if (type == null) {
            return reader.readUnquotedString().equals(name);
        }
        context.withArgument(name, type.parse(reader));
        return true;
    }

    /** Adds what this node offers for the partly typed token that starts at start. */
    public void listSuggestions(CommandContext<S> context, String input, int start, List<String> out)
            throws CommandSyntaxException {
        if (type == null) {
            if (name.startsWith(input.substring(start))) {
                out.add(name);
            }
        } else if (suggestions != null) {
            out.addAll(suggestions.getSuggestions(context, new SuggestionsBuilder()).join().getList());
        }
    }
}
