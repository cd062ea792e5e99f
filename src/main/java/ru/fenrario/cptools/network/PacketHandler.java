/*
 * Owns the mod's single network channel, registers its four server-to-client packets and lets
 * server code push any of them to one player. init has to run before sendTo so the channel knows
 * each packet class. Each registration wires a packet's encode method, buffer constructor and
 * handle method in as its serializer, deserializer and handler. Ids are assigned in call order.
 */
package ru.fenrario.cptools.network;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import ru.fenrario.cptools.CPTools;
import ru.fenrario.cptools.network.packet.CasesAddItemPacket;
import ru.fenrario.cptools.network.packet.ItemsAddItemPacket;
import ru.fenrario.cptools.network.packet.UploadItemImagePacket;
import ru.fenrario.cptools.network.packet.UploadKitImagePacket;

@SuppressWarnings("SameParameterValue")
public class PacketHandler {
    private PacketHandler() {}

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both the client and server predicates accept only the exact string "1", so a peer whose
     * channel reports a different version is treated as incompatible.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            CPTools.rl("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);
    /**
     * Pre-incremented before each registration, so ids start at 1 and follow the order of the
     * registerMessage calls; both sides must register in the same order for the ids to match.
     */
    private static int packetId = 0;

    public static void init() {
        registerClientboundPackets();
        registerServerboundPackets();
    }

    /**
     * Each Optional.of(PLAY_TO_CLIENT) limits that packet to traffic from server to client.
     */
    private static void registerClientboundPackets() {
        CHANNEL.registerMessage(
                ++packetId,
                CasesAddItemPacket.class,
                CasesAddItemPacket::encode,
                CasesAddItemPacket::new,
                CasesAddItemPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(
                ++packetId,
                ItemsAddItemPacket.class,
                ItemsAddItemPacket::encode,
                ItemsAddItemPacket::new,
                ItemsAddItemPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(
                ++packetId,
                UploadItemImagePacket.class,
                UploadItemImagePacket::encode,
                UploadItemImagePacket::new,
                UploadItemImagePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(
                ++packetId,
                UploadKitImagePacket.class,
                UploadKitImagePacket::encode,
                UploadKitImagePacket::new,
                UploadKitImagePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }


    private static void registerServerboundPackets() {}

    /**
     * The PLAYER distributor targets only the given player's connection; the packet's class must
     * be one registered above or the channel cannot encode it.
     */
    public static void sendTo(ServerPlayer player, Object packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
