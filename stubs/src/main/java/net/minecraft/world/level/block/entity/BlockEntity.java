// Stand-in for Minecraft's block entity: a container that serves its slots as a capability.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

public class BlockEntity {
    private final IItemHandler items;

    public BlockEntity(IItemHandler items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // The side is ignored and the item handler is always served; Forge's base block entity
        // serves only capabilities its subclass or attachments provide.
        return capability == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of((T) items) : LazyOptional.empty();
    }
}
