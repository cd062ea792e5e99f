/*
 * Runs the mod in the host and checks the exact chat its commands print. Most tests share the host
 * Game starts on its first play, so the item in hand carries from line to line. Tests needing
 * other start arguments run a host in a JVM of their own through runHost. The host starts before
 * output is redirected, so start-up output never reaches the chat.
 */
package ru.fenrario.cptools;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HostTest {

    @Test
    void startWritesConfigsAndRegistersCommands() throws Exception {
        // After a hand line naming no item, the item command prints only the no-item message.
        assertEquals("В руке нет предмета\n", Game.play("hand", "/cptools item 5 1"));

        String images = Files.readString(Game.gameDir.resolve("config/cptools/images-client.toml"));
        assertTrue(images.contains("# Максимальное кол-во колонок\n\t\tmax_columns = 9"), images);
        assertTrue(images.contains("base_url = \"https://web.example/Steve\""), images);
        String cases = Files.readString(Game.gameDir.resolve("config/cptools/cases-client.toml"));
        assertTrue(cases.contains("multiple = \"%name% x%count%\""), cases);
    }

    @Test
    void commandErrors() throws Exception {
        assertEquals("В руке нет предмета\n".repeat(3),
                Game.play("hand", "/cptools case-item 1 1 1", "/cptools image item", "/cptools image item force"));
        assertEquals("Блок в наведении не содержит инвентаря\n", Game.play("chest", "/cptools image kit k1"));
        // Range checks fail before the command runs: 9 is above the first argument's maximum of 5,
        // and -1 is below the second's minimum of 0.
        assertEquals("Integer must not be more than 5, found 9\nInteger must not be less than 0, found -1\n",
                Game.play("/cptools case-item 9 1 1", "/cptools case-item 1 -1 1"));
        // Input stopping at image has no command to run, so it is reported as unknown or
        // incomplete.
        assertEquals("Unknown or incomplete command: cptools image\n", Game.play("/cptools image"));
    }

    @Test
    void withoutPermissionTheCommandIsUnknown(@TempDir Path gameDir) throws Exception {
        // At permission level 0 the cptools command is not offered, so the whole input comes back
        // as unknown.
        String chat = runHost("hand minecraft:diamond 1\n/cptools item 5 1\n", "--gameDir", gameDir.toString(), "--permissionLevel", "0");
        assertTrue(chat.contains("Unknown or incomplete command: cptools item 5 1"), chat);
    }

    @Test
    void dataRunWritesTheLanguageFile(@TempDir Path dir) throws Exception {
        runHost("", "--gameDir", dir.resolve("run").toString(), "--data", "--output", dir.resolve("out").toString());
        String written = Files.readString(dir.resolve("out/assets/cptools/lang/en_us.json"));
        assertTrue(written.contains("\"socket.cptools.connection.not_connected\": \"Соединение с ПУ отсутствует\""), written);
        // The run must reproduce the checked-in generated file exactly, so changed language
        // entries need that file regenerated.
        assertEquals(Files.readString(Path.of("src/generated/resources/assets/cptools/lang/en_us.json")), written);
    }

    /**
     * Starts the host as README's command does, in a process of its own, and gives its chat.
     */
    private static String runHost(String input, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--mod", CPTools.class.getName()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        process.getOutputStream().write(input.getBytes(UTF_8));
        process.getOutputStream().close();
        // Output is read to its end before waiting, so a full pipe cannot stall the process.
        String chat = new String(process.getInputStream().readAllBytes(), UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        return chat;
    }
}
