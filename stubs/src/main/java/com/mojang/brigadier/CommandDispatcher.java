// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Holds the command tree. Input is split into words on single spaces; each word must be taken by a
 * child the source may use, literals by exact name and arguments by their type.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null, source -> true);

    /**
     * A root literal registered again is merged into the first one.
     */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String input, S source) {
        try {
            CommandContext<S> context = walk(root, input.split(" ", -1), 0, new HashMap<>(), source);
            return new ParseResults<>(input, source, context, null);
        } catch (CommandSyntaxException e) {
            return new ParseResults<>(input, source, null, e);
        }
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.exception != null) {
            throw parse.exception;
        }
        Command<S> command = parse.context.getNode().getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Incomplete command: " + parse.input);
        }
        return command.run(parse.context);
    }

    /**
     * Suggests completions for the last word of the input, which may be empty. Input whose earlier
     * words do not parse gets no suggestions.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        int start = parse.input.lastIndexOf(' ') + 1;
        String[] words = start == 0 ? new String[0] : parse.input.substring(0, start - 1).split(" ", -1);
        CommandContext<S> context;
        try {
            context = walk(root, words, 0, new HashMap<>(), parse.source);
        } catch (CommandSyntaxException e) {
            return Suggestions.empty();
        }
        SuggestionsBuilder all = new SuggestionsBuilder(parse.input, start);
        for (CommandNode<S> child : context.getNode().getChildren()) {
            if (child.canUse(parse.source)) {
                for (Suggestion suggestion : child.listSuggestions(context, new SuggestionsBuilder(parse.input, start))
                        .join().getList()) {
                    all.suggest(suggestion.getText());
                }
            }
        }
        return all.buildFuture();
    }

    /**
     * Children are tried in order and a branch that fails gives way to the next; if none takes the
     * word, the first error met is thrown.
     */
    private CommandContext<S> walk(CommandNode<S> node, String[] words, int index, Map<String, Object> arguments, S source)
            throws CommandSyntaxException {
        if (index == words.length) {
            return new CommandContext<>(source, arguments, node);
        }
        CommandSyntaxException error = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            Map<String, Object> parsed = new HashMap<>(arguments);
            try {
                if (child.parse(words[index], parsed)) {
                    return walk(child, words, index + 1, parsed, source);
                }
            } catch (CommandSyntaxException e) {
                if (error == null) {
                    error = e;
                }
            }
        }
        throw error != null ? error : new CommandSyntaxException("Unknown command: '" + words[index] + "'");
    }
}
