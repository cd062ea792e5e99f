// Stand-in for Minecraft's registries: only the item registry, where an id names an item on first use.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    /** ITEM */
    public static final ItemRegistry f_257033_ = new ItemRegistry();

    public static class ItemRegistry {
        private final Map<ResourceLocation, Item> items = new ConcurrentHashMap<>();
        private final Map<Item, ResourceLocation> keys = new ConcurrentHashMap<>();

        public Item get(ResourceLocation id) {
            // Unknown ids make new items; Minecraft's item registry gives air.
            return items.computeIfAbsent(id, key -> {
                Item item = new Item();
                keys.put(item, key);
                return item;
            });
        }

        /** getKey */
        public ResourceLocation m_7981_(Item item) {
            return keys.get(item);
        }
    }
}
