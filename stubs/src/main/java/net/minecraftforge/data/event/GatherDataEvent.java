// Stand-in for Forge's data run event.
package net.minecraftforge.data.event;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.eventbus.api.Event;

public class GatherDataEvent extends Event {
    private final DataGenerator generator;
    private final boolean includeClient;

    public GatherDataEvent(DataGenerator generator, boolean includeClient) {
        this.generator = generator;
        this.includeClient = includeClient;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public boolean includeClient() {
        return includeClient;
    }
}
