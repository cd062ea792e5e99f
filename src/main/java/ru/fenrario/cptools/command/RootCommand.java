/*
 * Builds and registers the cptools command tree and its permission node. Three branches route
 * parsed arguments to the handler classes: item takes price and sort, case-item takes rarity,
 * chance and sort, and image has item and kit subcommands with an optional trailing force literal.
 * The whole tree is shown only to player sources that hold the permission.
 */
package ru.fenrario.cptools.command;

import static com.mojang.brigadier.arguments.IntegerArgumentType.getInteger;
import static com.mojang.brigadier.arguments.IntegerArgumentType.integer;
import static com.mojang.brigadier.arguments.StringArgumentType.getString;
import static com.mojang.brigadier.arguments.StringArgumentType.word;
import static ru.fenrario.cptools.command.ImagesSubCommands.handleUploadItem;
import static ru.fenrario.cptools.command.ImagesSubCommands.handleUploadKit;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import net.minecraftforge.server.permission.nodes.PermissionTypes;

import ru.fenrario.cptools.CPTools;

public class RootCommand {

    /**
     * Default resolver: it grants the node only when a player is present and m_20310_(2) holds for
     * that player.
     */
    private static final PermissionNode<Boolean> PERMISSION = new PermissionNode<>(CPTools.rl("cptools"),
            PermissionTypes.BOOLEAN, (player, uuid, context) -> player != null && player.m_20310_(2));

    private RootCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        var itemsCommands = Commands.m_82127_("item")
                .then(Commands.m_82129_("price", integer())
                        .then(Commands.m_82129_("sort", integer())
                                .executes(ctx -> ItemsSubCommands.handleAddItem(ctx, getInteger(ctx, "price"), getInteger(ctx, "sort")))));

        var caseItemsCommands = Commands.m_82127_("case-item")
                .then(Commands.m_82129_("rarity", integer(1, 5))
                        .then(Commands.m_82129_("chance", integer(0))
                                .then(Commands.m_82129_("sort", integer())
                                        .executes(ctx -> CaseItemsSubCommands.handleAddItem(ctx, getInteger(ctx, "rarity"), getInteger(ctx, "chance"), getInteger(ctx, "sort"))))));

        var imagesCommands = Commands.m_82127_("image")
                .then(Commands.m_82127_("item")
                        .executes(ctx -> handleUploadItem(ctx, false))
                        .then(Commands.m_82127_("force")
                                .executes(ctx -> handleUploadItem(ctx, true))))
                .then(Commands.m_82127_("kit")
                        .then(Commands.m_82129_("name", word())
                                .executes(ctx -> handleUploadKit(ctx, getString(ctx, "name"), false))
                                .then(Commands.m_82127_("force")
                                        .executes(ctx -> handleUploadKit(ctx, getString(ctx, "name"), true)))));

        var definition = Commands.m_82127_("cptools")
                .requires(s -> s.m_230896_() != null && PermissionAPI.getPermission(s.m_230896_(), PERMISSION))
                .then(itemsCommands)
                .then(caseItemsCommands)
                .then(imagesCommands);
        dispatcher.register(definition);
    }

    /**
     * The node has to be handed to the sink while permissions are gathered so that the
     * getPermission check in register can resolve it when a command runs.
     */
    public static void registerPermissions(Consumer<PermissionNode<?>> sink) {
        sink.accept(PERMISSION);
    }

}
