/*
 * WebSocket server bound to the loopback address, so only local processes can connect. A new
 * connection closes every other open one. Connection changes and errors are reported in chat.
 * Incoming messages are ignored, so traffic flows only outward, through the broadcasts that
 * SocketService sends.
 */
package ru.fenrario.cptools.client.service.socket;

import com.mojang.logging.LogUtils;

import java.net.InetSocketAddress;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.slf4j.Logger;

import ru.fenrario.cptools.client.util.ChatUtil;

public class SocketServer extends WebSocketServer {

    private static final Logger LOGGER = LogUtils.getLogger();

    SocketServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        // Only the newest connection is kept open
        for (var conn : getConnections()) {
            if (conn != connection)
                conn.close();
        }

        // The connect notice is skipped when there is no local player.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null)
            return;

        ChatUtil.sendSuccess(Component.m_237115_("socket.cptools.connection.connected"));
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        // Sent for every closed connection, including older ones that onOpen closed.
        ChatUtil.sendError(Component.m_237115_("socket.cptools.connection.disconnected"));
    }

    @Override
    public void onMessage(WebSocket connection, String message) {}

    @Override
    public void onError(WebSocket connection, Exception ex) {
        ChatUtil.sendError(Component.m_237115_("socket.cptools.message.error"));

        // The error is logged with its stack trace after the chat notice.
        LOGGER.error(ex.getMessage(), ex);
    }

    @Override
    public void onStart() {}
}
