// Stand-in for Forge's permission type.
package net.minecraftforge.server.permission.nodes;

public class PermissionType<T> {
}
