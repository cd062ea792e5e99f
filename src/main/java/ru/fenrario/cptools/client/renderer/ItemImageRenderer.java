/*
 * Renders a single item stack into a 16-unit square at the given pixel scale, clearing the target
 * first.
 */
package ru.fenrario.cptools.client.renderer;

import net.minecraft.world.item.ItemStack;

public class ItemImageRenderer extends ImageRenderer {

    private static final int SIZE = 16;

    public ItemImageRenderer(int scale) {
        super(SIZE, SIZE, scale);
    }

    public void render(ItemStack stack) {
        render(() -> guiGraphics.m_280480_(stack, 0, 0));
    }
}
