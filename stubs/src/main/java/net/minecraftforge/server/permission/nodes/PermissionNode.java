// Stand-in for Forge's permission node: its id, type and default resolver.
package net.minecraftforge.server.permission.nodes;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class PermissionNode<T> {
    private final ResourceLocation id;
    private final PermissionResolver<T> defaultResolver;

    /**
     * The type argument is ignored; Forge's node keeps it and exposes it through getType.
     */
    public PermissionNode(ResourceLocation id, PermissionType<T> type, PermissionResolver<T> defaultResolver) {
        this.id = id;
        this.defaultResolver = defaultResolver;
    }

    public String getNodeName() {
        return id.toString();
    }

    public PermissionResolver<T> getDefaultResolver() {
        return defaultResolver;
    }

    @FunctionalInterface
    public interface PermissionResolver<T> {
        T resolve(ServerPlayer player, UUID playerUUID, Object... context);
    }
}
