// Stand-in for Brigadier's error for a command that cannot be run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Takes a plain message, while Brigadier's takes an exception type and message.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
