/*
 * Turns one item stack into a case entry for JSON export, tagged case_item. The constructor reads
 * the registry id, count and NBT text from the stack. It stores the caller's rarity, chance, sort
 * and image URL as given, and builds the display name from the ClientCasesConfig templates.
 */
package ru.fenrario.cptools.client.dto;

import com.google.gson.annotations.SerializedName;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

import ru.fenrario.cptools.client.config.ClientCasesConfig;

public class CaseItemDto extends Dto {

    @SerializedName("id")
    public final String id;
    @SerializedName("name")
    public final String name;
    @SerializedName("count")
    public final int count;
    @SerializedName("nbt")
    public final String nbt;

    @SerializedName("rarity")
    public final int rarity;
    @SerializedName("chance")
    public final int chance;
    @SerializedName("sort")
    public final int sort;

    @SerializedName("img")
    public final String imageUrl;

    public CaseItemDto(ItemStack itemStack, int rarity, int chance, int sort, String imageUrl) {
        super("case_item");

        this.id = BuiltInRegistries.f_257033_.m_7981_(itemStack.m_41720_()).toString();
        this.count = itemStack.m_41613_();
        // When m_41782_ is false, nbt is set to an empty string rather than null, so the field is
        // always a string.
        this.nbt = itemStack.m_41782_() ? itemStack.m_41783_().toString() : "";

        this.rarity = rarity;
        this.chance = chance;
        this.sort = sort;

        this.imageUrl = imageUrl;

        // Only counts above 1 use the multiple template. With the default %name% x%count%, text
        // Stone from m_41786_ and count 64 give Stone x64; a count of 1 uses the single template.
        if (this.count > 1) {
            this.name = ClientCasesConfig.get().itemsNameMultiple.get()
                    .replace(ClientCasesConfig.ARG_NAME, itemStack.m_41786_().getString())
                    .replace(ClientCasesConfig.ARG_COUNT, String.valueOf(this.count));
        } else {
            this.name = ClientCasesConfig.get().itemsNameSingle.get()
                    .replace(ClientCasesConfig.ARG_NAME, itemStack.m_41786_().getString());
        }
    }
}
