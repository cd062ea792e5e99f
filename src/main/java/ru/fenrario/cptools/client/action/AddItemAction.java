/*
 * Sends one shop item to the socket service: it uploads the stack's image or reuses an existing
 * one, then sends an ItemDto with the price, sort and image URL.
 */
package ru.fenrario.cptools.client.action;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import ru.fenrario.cptools.client.dto.ItemDto;
import ru.fenrario.cptools.client.service.socket.SocketService;

public class AddItemAction
{
    private final ItemStack stack;
    private final int price, sort;

    public AddItemAction(ItemStack stack, int price, int sort)
    {
        this.stack = stack;
        this.price = price;
        this.sort = sort;
    }

    public void run()
    {
        // A failed upload leaves no map entry, so the DTO carries an empty URL.
        String imageUrl = new UploadItemImagesAction(List.of(stack)).run().getOrDefault(stack.m_41720_(), "");
        ItemDto dto = new ItemDto(stack, price, sort, imageUrl);
        SocketService.get().send(dto);
    }
}
