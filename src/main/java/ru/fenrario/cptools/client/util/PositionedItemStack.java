/*
 * Pairs an item stack with a 1-based row and column. wrap lays a flat list out row by row at a
 * fixed width and drops empty stacks.
 */
package ru.fenrario.cptools.client.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public record PositionedItemStack(ItemStack stack, int row, int col) {

    public static List<PositionedItemStack> wrap(List<ItemStack> stacks, int width) {
        // Rows are rounded up, so 10 stacks at width 4 give 3 rows. Indices 10 and 11 in the last
        // row fall past the list and are skipped, and empty stacks also leave gaps instead of
        // shifting later stacks.
        int rows = (int) Math.ceil((double) stacks.size() / width);
        ArrayList<PositionedItemStack> result = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < width; col++) {
                int index = row * width + col;
                if (index >= stacks.size() || stacks.get(index).m_41619_()) continue;

                result.add(new PositionedItemStack(stacks.get(index), row + 1, col + 1));
            }
        }
        return result;
    }

}
