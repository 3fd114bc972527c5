// Stand-in for Brigadier's ParseResults.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {
    final String input;
    final S source;
    final CommandContext<S> context;
    /**
     * Brigadier keeps an exception per node, not one exception.
     */
    final CommandSyntaxException exception;

    ParseResults(String input, S source, CommandContext<S> context, CommandSyntaxException exception) {
        this.input = input;
        this.source = source;
        this.context = context;
        this.exception = exception;
    }
}
