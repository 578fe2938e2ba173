/** Stand-in for Minecraft's CommandSourceStack: who runs a command, with a permission level and where replies go. */
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final Consumer<Component> replies;

    public CommandSourceStack(MinecraftServer server, int permissionLevel, Consumer<Component> replies) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.replies = replies;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * allowLogging is ignored in this stub; in Minecraft it also sends the message to operators
     * and the server log.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        replies.accept(message.get());
    }

    public void sendFailure(Component message) {
        replies.accept(message);
    }
}
