/*
 * Renders item stacks to PNG images and uploads them through a single image session, returning a
 * map from each item to its public URL. run opens the session and a renderer sized by the
 * configured scale, closes both through try-with-resources, and passes every stack to upload.
 * upload builds the path from the configured folder and filename template. It skips rendering when
 * the file already exists, unless force is set. Progress, success and errors are reported in chat.
 */
package ru.fenrario.cptools.client.action;

import com.mojang.logging.LogUtils;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;

import ru.fenrario.cptools.client.config.ClientImagesConfig;
import ru.fenrario.cptools.client.renderer.ItemImageRenderer;
import ru.fenrario.cptools.client.service.image.ImageService;
import ru.fenrario.cptools.client.service.image.adapter.ImageAdapter;
import ru.fenrario.cptools.client.util.ChatUtil;

public class UploadItemImagesAction
{
    private static final Logger LOGGER = LogUtils.getLogger();

    private final List<ItemStack> stacks;
    /**
     * When true, files that already exist are rendered and uploaded again instead of being reused.
     */
    private final boolean force;

    public UploadItemImagesAction(List<ItemStack> stacks)
    {
        this(stacks, false);
    }

    public UploadItemImagesAction(List<ItemStack> stacks, boolean force)
    {
        this.stacks = stacks;
        this.force = force;
    }

    public Map<Item, String> run()
    {
        // Identity map keyed by Item: stacks of the same item share one entry, so only the first
        // stack of each item is handled in a run, even if later stacks have a different tag.
        Map<Item, String> result = new IdentityHashMap<>();
        Integer scale = ClientImagesConfig.get().categoriesItemsScale.get();

        try (ImageAdapter imageAdapter = ImageService.get().newSession();
             ItemImageRenderer renderer = new ItemImageRenderer(scale)) {
            for (ItemStack stack : stacks) {
                upload(stack, result, imageAdapter, renderer);
            }
        } catch (Exception e) {
            ChatUtil.sendError(Component.m_237115_("ftp.cptools.operation.error"));
            LOGGER.error("Failed to upload image", e);
        }

        return result;
    }

    private void upload(ItemStack stack, Map<Item, String> result, ImageAdapter images, ItemImageRenderer renderer) throws Exception
    {
        // Repeat items return at once, which also avoids a second exists check and render.
        if (result.containsKey(stack.m_41720_())) {
            return;
        }

        String fileName = getFileName(stack);
        // Example: folder "items" and file name "abc" give items/abc.png, and the URL becomes
        // webBaseUrl + "/items/abc.png".
        String filePath = "%s/%s.png".formatted(ClientImagesConfig.get().categoriesItemsFolder.get(), fileName);
        String fileURL = "%s/%s".formatted(ClientImagesConfig.get().webBaseUrl.get(), filePath);

        if (images.exists(filePath) && !force) {
            ChatUtil.sendProgress(Component.m_237110_("ftp.cptools.file.exists", ChatUtil.link(filePath, fileURL)));
            result.put(stack.m_41720_(), fileURL);
            return;
        }

        renderer.render(stack);
        // On failure no entry is added, so callers fall back to their default value.
        if (images.upload(filePath, renderer.export())) {
            result.put(stack.m_41720_(), fileURL);
            ChatUtil.sendSuccess(Component.m_237110_("ftp.cptools.file.uploaded", ChatUtil.link(filePath, fileURL)));
        } else {
            ChatUtil.sendError(Component.m_237110_("ftp.cptools.file.cannot_upload", filePath));
            LOGGER.error("Failed to upload image to {}", filePath);
        }
    }

    private String getFileName(ItemStack stack)
    {
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        // Stacks without a tag all hash the same input and so share one hash; tagged stacks hash
        // the tag's text form.
        String nbt = stack.m_41782_() ? stack.m_41783_().toString() : "";
        String nbtMD5 = DigestUtils.md5Hex(nbt);
        // Fills the configured template by plain string replacement: the mod-id, item-id and NBT
        // placeholders become the two parts of the registry key and the hash.
        return ClientImagesConfig.get().categoriesItemsFilename.get()
                .replace(ClientImagesConfig.ARG_MODID, key.m_135827_())
                .replace(ClientImagesConfig.ARG_ITEMID, key.m_135815_())
                .replace(ClientImagesConfig.ARG_ITEMNBT, nbtMD5);
    }
}
