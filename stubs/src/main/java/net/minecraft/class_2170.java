// Stand-in for Minecraft's CommandManager (class_2170): fires command registration and runs commands through the
// dispatcher; `kill @e[type=...,name="..."]` removes the matching entities; other vanilla commands are recorded only.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private static final Pattern KILL = Pattern.compile("kill @e\\[type=([a-z0-9_:]+),name=\"([^\"]*)\"]");
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    /** Vanilla commands asked for that the stand-in does not run. */
    public final List<String> recordedCommands = new ArrayList<>();

    public class_2170(class_5364 environment) {
        // Listeners get null for the registry access; the game passes a built one.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { // literal
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { // argument
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; } // getDispatcher

    public void method_44252(class_2168 source, String command) { // executeWithPrefix
        String line = command.startsWith("/") ? command.substring(1) : command;
        Matcher kill = KILL.matcher(line);
        // The selector must list type, then a quoted name, in exactly this form; the game accepts
        // selector options in any order and spacing.
        if (kill.matches()) {
            class_2960 type = class_2960.method_60654(kill.group(1));
            for (class_3218 world : source.method_9211().method_3738()) {
                for (class_1297 e : world.method_27909()) {
                    if (class_1299.method_5890(e.method_5864()).equals(type) && e.method_5477().getString().equals(kill.group(2))) {
                        e.method_31472();
                    }
                }
            }
        } else if (line.startsWith("sacredplus")) {
            try {
                dispatcher.execute(line, source);
            } catch (CommandSyntaxException e) {
                source.method_9213(class_2561.method_43470(e.getMessage()));
            }
        } else {
            recordedCommands.add(line);
        }
    }

    public enum class_5364 {
        field_25419, field_25420, field_25421 // ALL, DEDICATED, INTEGRATED
    }
}
