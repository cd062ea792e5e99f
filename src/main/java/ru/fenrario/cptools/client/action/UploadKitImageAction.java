/*
 * Renders a whole kit of stacks into one grid image and uploads it under the kit's name. run lays
 * the stacks out with PositionedItemStack.wrap, at most maxColumns wide. It sizes an
 * InventoryImageRenderer from the largest row and column and opens an image session. upload draws
 * every stack in its cell and uploads the exported image once. An existing file is kept unless
 * force is set, and the outcome is reported in chat.
 */
package ru.fenrario.cptools.client.action;

import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

import ru.fenrario.cptools.client.config.ClientImagesConfig;
import ru.fenrario.cptools.client.renderer.InventoryImageRenderer;
import ru.fenrario.cptools.client.service.image.ImageService;
import ru.fenrario.cptools.client.service.image.adapter.ImageAdapter;
import ru.fenrario.cptools.client.util.ChatUtil;
import ru.fenrario.cptools.client.util.PositionedItemStack;

public class UploadKitImageAction
{
    private static final Logger LOGGER = LogUtils.getLogger();

    private final List<ItemStack> stacks;
    private final String name;
    private final boolean force;

    public UploadKitImageAction(List<ItemStack> stacks, String name)
    {
        this(stacks, name, false);
    }

    public UploadKitImageAction(List<ItemStack> stacks, String name, boolean force)
    {
        this.stacks = stacks;
        this.name = name;
        this.force = force;
    }

    public void run()
    {
        Integer scale = ClientImagesConfig.get().categoriesKitsScale.get();
        Integer maxColumns = ClientImagesConfig.get().categoriesKitsMaxColumns.get();
        List<PositionedItemStack> positionedStacks = PositionedItemStack.wrap(stacks, maxColumns);
        // The renderer is sized from the largest row and col values; with no stacks both fall back
        // to 0 through orElse.
        int rows = positionedStacks.stream().mapToInt(PositionedItemStack::row).max().orElse(0);
        int cols = positionedStacks.stream().mapToInt(PositionedItemStack::col).max().orElse(0);

        try (ImageAdapter imageAdapter = ImageService.get().newSession();
             InventoryImageRenderer renderer = new InventoryImageRenderer(rows, cols, scale)) {
            upload(positionedStacks, imageAdapter, renderer);
        } catch (Exception e) {
            ChatUtil.sendError(Component.m_237115_("ftp.cptools.operation.error"));
            LOGGER.error("Failed to perform FTP operation", e);
        }
    }

    private void upload(List<PositionedItemStack> positionedStacks, ImageAdapter images, InventoryImageRenderer renderer) throws Exception
    {
        // The kit name is used as the file name as it is, e.g. folder "kits" and name "starter"
        // give kits/starter.png.
        String filePath = "%s/%s.png".formatted(ClientImagesConfig.get().categoriesKitsFolder.get(), name);
        String fileURL = "%s/%s".formatted(ClientImagesConfig.get().webBaseUrl.get(), filePath);

        // An existing file returns before any cell is drawn, so no render work is done.
        if (images.exists(filePath) && !force) {
            ChatUtil.sendProgress(Component.m_237110_("ftp.cptools.file.exists", ChatUtil.link(filePath, fileURL)));
            return;
        }

        for (PositionedItemStack positionedStack : positionedStacks) {
            renderer.render(positionedStack.stack(), positionedStack.row(), positionedStack.col());
        }

        // The image is exported only after every cell is drawn, so the upload holds the full grid.
        if (images.upload(filePath, renderer.export())) {
            ChatUtil.sendSuccess(Component.m_237110_("ftp.cptools.file.uploaded", ChatUtil.link(filePath, fileURL)));
        } else {
            ChatUtil.sendError(Component.m_237110_("ftp.cptools.file.cannot_upload", filePath));
            LOGGER.error("Failed to upload image to {}", filePath);
        }
    }
}
