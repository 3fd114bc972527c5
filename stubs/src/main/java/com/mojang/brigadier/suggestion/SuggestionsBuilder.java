// Stand-in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

/**
 * Collects completions for the input from start on. Built suggestions are unique and sorted
 * ignoring case.
 */
public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final Set<String> texts = new LinkedHashSet<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public String getRemaining() {
        return input.substring(start);
    }

    public String getRemainingLowerCase() {
        return getRemaining().toLowerCase(Locale.ROOT);
    }

    public SuggestionsBuilder suggest(String text) {
        // Adds text even when it equals the remaining input; Brigadier skips such a suggestion.
        texts.add(text);
        return this;
    }

    public Suggestions build() {
        return new Suggestions(texts.stream().sorted(String.CASE_INSENSITIVE_ORDER).map(Suggestion::new)
                .collect(Collectors.toList()));
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
