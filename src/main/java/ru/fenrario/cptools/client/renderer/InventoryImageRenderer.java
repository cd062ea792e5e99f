/*
 * Draws a rows-by-cols grid of slot textures once, at construction, then lets callers place item
 * stacks into its cells without clearing the grid.
 */
package ru.fenrario.cptools.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import ru.fenrario.cptools.CPTools;

public class InventoryImageRenderer extends ImageRenderer {

    private static final int SLOT_SIZE = 18;
    private static final ResourceLocation SLOT = CPTools.rl("textures/gui/slot.png");

    /**
     * The canvas is 18 units per column and per row; 3 rows by 9 columns gives 162 by 54 units
     * before scale.
     */
    public InventoryImageRenderer(int rows, int cols, int scale) {
        super(
            SLOT_SIZE * cols,
            SLOT_SIZE * rows,
            scale
        );

        render(() -> {
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    guiGraphics.m_280163_(
                        SLOT,
                        j * SLOT_SIZE, i * SLOT_SIZE,
                        0f, 0f,
                        SLOT_SIZE, SLOT_SIZE,
                        SLOT_SIZE, SLOT_SIZE
                    );
                }
            }
        });
    }

    /**
     * row and col are 1-based, and the +1 insets the item inside its 18-unit cell, so row 2, col 3
     * lands at x 37, y 19. clear is false, so the grid and earlier items stay.
     */
    public void render(ItemStack stack, int row, int col) {
        int x = (col - 1) * SLOT_SIZE + 1;
        int y = (row - 1) * SLOT_SIZE + 1;

        render(
            () -> {
                guiGraphics.m_280480_(stack, x, y);
                guiGraphics.m_280370_(client.f_91062_, stack, x, y);
            },
            false
        );
    }
}
