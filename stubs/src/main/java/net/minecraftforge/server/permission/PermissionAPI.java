// Stand-in for Forge's permission API: answers a registered node's default resolver.
package net.minecraftforge.server.permission;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class PermissionAPI {
    private static final Set<PermissionNode<?>> NODES = new HashSet<>();

    /**
     * Called for each node added during PermissionGatherEvent.Nodes.
     */
    public static void registerNode(PermissionNode<?> node) {
        NODES.add(node);
    }

    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node, Object... context) {
        // Forge asks the permission handler; here the default resolver answers.
        if (!NODES.contains(node)) throw new IllegalStateException("Permission node " + node.getNodeName() + " was never registered");
        // The stand-in's player has no UUID.
        return node.getDefaultResolver().resolve(player, null, context);
    }
}
