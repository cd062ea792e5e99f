/*
 * Sends one case item to the socket service: it uploads the stack's image or reuses an existing
 * one, then packs the stack, rarity, chance, sort and image URL into a CaseItemDto.
 */
package ru.fenrario.cptools.client.action;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import ru.fenrario.cptools.client.dto.CaseItemDto;
import ru.fenrario.cptools.client.service.socket.SocketService;

public class AddCaseItemAction
{
    private final ItemStack stack;
    private final int rarity, chance, sort;

    public AddCaseItemAction(ItemStack stack, int rarity, int chance, int sort)
    {
        this.stack = stack;
        this.rarity = rarity;
        this.chance = chance;
        this.sort = sort;
    }

    public void run()
    {
        // When the upload fails the map has no entry for the stack's item, so the DTO gets an
        // empty URL rather than null.
        String imageUrl = new UploadItemImagesAction(List.of(stack)).run().getOrDefault(stack.m_41720_(), "");
        CaseItemDto dto = new CaseItemDto(stack, rarity, chance, sort, imageUrl);
        SocketService.get().send(dto);
    }
}
