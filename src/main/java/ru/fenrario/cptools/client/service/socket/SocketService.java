/*
 * Singleton that owns the local WebSocket server on port 51791. init starts it once, and send
 * pushes Dto objects to connected clients as JSON, reporting the outcome in chat.
 */
package ru.fenrario.cptools.client.service.socket;

import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;

import org.java_websocket.server.WebSocketServer;
import org.slf4j.Logger;

import ru.fenrario.cptools.client.dto.Dto;
import ru.fenrario.cptools.client.util.ChatUtil;

public class SocketService {

    private static final SocketService INSTANCE = new SocketService();
    private static final Logger LOGGER = LogUtils.getLogger();

    public static SocketService get() {
        return INSTANCE;
    }

    private SocketService() {}

    /**
     * Created along with the singleton, but not listening until init calls start.
     */
    private final WebSocketServer socketServer = new SocketServer(51791);

    /**
     * A failure to start is only logged.
     */
    public void init() {
        try {
            socketServer.start();
        } catch (Exception e) {
            LOGGER.error("Unable to start socket server", e);
        }
    }

    public void send(Dto dto) {
        // With no client connected, nothing is sent and the user gets an error instead.
        if (socketServer.getConnections().isEmpty()) {
            ChatUtil.sendError(Component.m_237115_("socket.cptools.connection.not_connected"));
            return;
        }

        // Goes to every open connection; SocketServer.onOpen closes older ones whenever a new
        // client connects.
        socketServer.broadcast(dto.toJson());

        ChatUtil.sendSuccess(Component.m_237115_("socket.cptools.message.sent"));
    }
}
