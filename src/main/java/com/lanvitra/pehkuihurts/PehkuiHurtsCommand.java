/*
 * Registers a server command, PehkuiHurts random followed by a player name, that gives that online
 * player a new size picked from the configured list. Only sources with permission level 2 or
 * higher pass the requires check. The handler then refuses when random sizes are off in config or
 * no player has that name, returning 0 in both cases and 1 after the size is set.
 */
package com.lanvitra.pehkuihurts;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = PehkuiHurts.MODID)
public class PehkuiHurtsCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("PehkuiHurts")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("random")
                        .then(Commands.argument("username", StringArgumentType.word())
                                .executes(PehkuiHurtsCommand::executeRandomSize))));
    }

    private static int executeRandomSize(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();

        if (!Config.randomSize) {
            source.sendFailure(Component.literal("Random spawn sizes are disabled in config.")
                    .withStyle(ChatFormatting.RED));
            return 0;
        }

        String targetName = StringArgumentType.getString(context, "username");

        ServerPlayer targetPlayer = source.getServer().getPlayerList().getPlayerByName(targetName);
        if (targetPlayer == null) {
            source.sendFailure(Component.literal("Could not find player: " + targetName)
                    .withStyle(ChatFormatting.RED));
            return 0;
        }

        // Unlike the login path, this does not set the assigned flag, so the command can re-roll
        // the same player any number of times.
        float randomSize = SpawnRandomSize.getRandomSize();
        SpawnRandomSize.applySize(targetPlayer, randomSize);

        // The final true also relays the message to other operators who receive command feedback.
        source.sendSuccess(() -> Component.literal(targetName + " was set to a random Pehkui size: " + randomSize)
                .withStyle(ChatFormatting.GREEN), true);

        return 1;
    }
}
