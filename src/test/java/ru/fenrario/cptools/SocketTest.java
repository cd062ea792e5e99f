/*
 * Checks the JSON the item commands send to the control panel over a WebSocket the mod serves on a
 * fixed local port. Before a client connects, the command reports the missing connection. Once
 * ControlPanel connects, each message is queued and compared field by field.
 */
package ru.fenrario.cptools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.jupiter.api.Test;

import ru.fenrario.cptools.client.config.ClientImagesConfig;

class SocketTest {
    private static final String IMG = "https://web.example/Steve/shop/items/minecraft__diamond.png";

    @Test
    void itemsReachTheControlPanelOnceConnected() throws Exception {
        // No panel is connected yet, so the last chat line is the not-connected message.
        assertEquals("[CP Tools] Соединение с ПУ отсутствует", last(Game.play("hand minecraft:diamond 1", "/cptools item 1 1")));

        ControlPanel panel = new ControlPanel();
        assertTrue(panel.connectBlocking(10, TimeUnit.SECONDS));
        try {
            assertEquals("[CP Tools] Запрос отправлен ПУ для обработки", last(Game.play("hand minecraft:diamond 3", "/cptools item 150 2")));
            // Gson reads JSON numbers as Double, hence 3.0; price 150 and sort 2 come from the
            // command.
            assertEquals(Map.of("type", "item", "id", "minecraft:diamond", "name", "diamond", "count", 3.0, "nbt", "",
                    "stack_size", 64.0, "price", 150.0, "sort", 2.0, "img", IMG), panel.next());

            Game.play("/cptools case-item 5 10 1");
            // The hand still holds three diamonds, so the name takes the multiple pattern, diamond
            // x3; 5, 10 and 1 become rarity, chance and sort.
            assertEquals(Map.of("type", "case_item", "id", "minecraft:diamond", "name", "diamond x3", "count", 3.0, "nbt", "",
                    "rarity", 5.0, "chance", 10.0, "sort", 1.0, "img", IMG), panel.next());

            Game.play("hand minecraft:diamond 1 {Damage:1}", "/cptools case-item 1 0 0");
            Map<?, ?> single = panel.next();
            assertEquals("diamond", single.get("name"));
            assertEquals("{Damage:1}", single.get("nbt"));

            // the image server is down: the item goes all the same, without an image
            ClientImagesConfig.get().adaptersFtpPort.set(1);
            Game.play("/cptools item 1 1");
            assertEquals("", panel.next().get("img"));
        } finally {
            // Puts the FTP port back for the other tests sharing the host.
            Game.useFtp();
            // The client drops the connection first, so that the mod's port is not left waiting
            // for the next run.
            panel.getSocket().close();
        }
    }

    private static String last(String chat) {
        // Keeps the later line of each pair, leaving the last; empty chat throws.
        return chat.lines().reduce((first, second) -> second).orElseThrow();
    }

    /**
     * A control panel client that keeps what it receives.
     */
    private static class ControlPanel extends WebSocketClient {
        /**
         * A blocking queue, since onMessage runs on the client's own thread while the test waits
         * in next.
         */
        private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

        ControlPanel() {
            super(URI.create("ws://127.0.0.1:51791"));
        }

        Map<?, ?> next() throws InterruptedException {
            // On a 10-second timeout next gives null, so a missing message fails the test instead
            // of hanging it.
            String json = received.poll(10, TimeUnit.SECONDS);
            return json == null ? null : new Gson().fromJson(json, Map.class);
        }

        @Override
        public void onMessage(String message) {
            received.add(message);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
