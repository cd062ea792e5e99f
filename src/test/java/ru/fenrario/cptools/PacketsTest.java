/*
 * Checks that each of the four packets survives its own encode and decode. readBack encodes a
 * packet, decodes a new one from the same buffer and encodes that again. A field dropped or read
 * in the wrong order then shows up as different or leftover bytes.
 */
package ru.fenrario.cptools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.fenrario.cptools.network.packet.CasesAddItemPacket;
import ru.fenrario.cptools.network.packet.ItemsAddItemPacket;
import ru.fenrario.cptools.network.packet.UploadItemImagePacket;
import ru.fenrario.cptools.network.packet.UploadKitImagePacket;

class PacketsTest {
    private static final ItemStack TAGGED = new ItemStack(BuiltInRegistries.f_257033_.get(new ResourceLocation("minecraft:diamond_sword")), 1, new CompoundTag("{Damage:5}"));
    /**
     * A tagged stack and a null-tagged one, so both cases pass through each codec.
     */
    private static final ItemStack PLAIN = new ItemStack(BuiltInRegistries.f_257033_.get(new ResourceLocation("minecraft:stone")), 3, null);

    @Test
    void everyPacketIsReadBackAsWritten() {
        readBack(new ItemsAddItemPacket(TAGGED, 150, -2), ItemsAddItemPacket::encode, ItemsAddItemPacket::new);
        readBack(new CasesAddItemPacket(PLAIN, 5, 10, 1), CasesAddItemPacket::encode, CasesAddItemPacket::new);
        readBack(new UploadItemImagePacket(TAGGED, true), UploadItemImagePacket::encode, UploadItemImagePacket::new);
        // The empty stack between two others checks that an empty entry keeps its place in the
        // list.
        readBack(new UploadKitImagePacket(List.of(PLAIN, ItemStack.EMPTY, TAGGED), "starter", true), UploadKitImagePacket::encode, UploadKitImagePacket::new);
    }

    /**
     * The packet read from what it wrote must write the same bytes, and use them all.
     */
    private static <P> void readBack(P packet, BiConsumer<P, FriendlyByteBuf> encode, Function<FriendlyByteBuf, P> decode) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        encode.accept(packet, buf);
        // getBytes copies without moving the reader index, so decode reads the same bytes from the
        // start.
        byte[] written = ByteBufUtil.getBytes(buf);
        P read = decode.apply(buf);
        // No bytes left means decode consumed all that encode wrote.
        assertEquals(0, buf.readableBytes());

        FriendlyByteBuf again = new FriendlyByteBuf(Unpooled.buffer());
        encode.accept(read, again);
        // Comparing bytes needs no equals on the packet classes.
        assertArrayEquals(written, ByteBufUtil.getBytes(again));
    }
}
