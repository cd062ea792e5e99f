// Stand-in for Forge's permission events: only node registration.
package net.minecraftforge.server.permission.events;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class PermissionGatherEvent extends Event {
    public static class Nodes extends PermissionGatherEvent {
        public void addNodes(PermissionNode<?>... nodes) {
            for (PermissionNode<?> node : nodes) PermissionAPI.registerNode(node);
        }
    }
}
