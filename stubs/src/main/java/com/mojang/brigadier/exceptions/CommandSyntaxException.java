// Stand-in for Brigadier's command error: unknown, incomplete, refused or unparsable input.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;

    public CommandSyntaxException(Message message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // Only the message is given; Brigadier's getMessage also appends the input position and
        // context.
        return message.getString();
    }
}
