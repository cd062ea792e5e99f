/*
 * Uploads item and kit images through the shared host and checks the PNGs the servers receive:
 * Game's FTP server, and in one test an SFTP server of its own. The host and its config outlive
 * each test. So each test first makes sure the host runs, and afterwards puts back the FTP
 * adapter, the item file name pattern and the kit column count.
 */
package ru.fenrario.cptools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.fenrario.cptools.client.config.ClientImagesConfig;
import ru.fenrario.cptools.client.service.image.ImageAdapters;

class ImagesTest {
    private static final String URL = "https://web.example/Steve/";

    @BeforeEach
    void startGame() throws Exception {
        // With no lines, play only starts the host if needed, so ftpHome and the config exist.
        Game.play();
    }

    @AfterEach
    void restoreConfig() {
        Game.useFtp();
        // These are the values the other tests expect: with this pattern minecraft:diamond is
        // stored as minecraft__diamond.png.
        ClientImagesConfig.get().categoriesItemsFilename.set("%modid%__%itemid%");
        ClientImagesConfig.get().categoriesKitsMaxColumns.set(9);
    }

    @Test
    void itemImageIsUploadedThenFoundThenForced() throws Exception {
        String file = "shop/items/minecraft__diamond.png";
        assertEquals("[CP Tools] Файл выгружен: %s <%s%s>\n".formatted(file, URL, file),
                Game.play("hand minecraft:diamond 1", "/cptools image item"));
        BufferedImage image = ImageIO.read(Game.ftpHome.resolve(file).toFile());
        assertEquals(128, image.getWidth());
        assertEquals(128, image.getHeight());
        assertEquals(color("minecraft:diamond"), image.getRGB(64, 64));

        // Replacing the file with text shows whether an upload rewrites it: without force it stays
        // as it was, and with force it is a 128-pixel PNG again.
        Files.writeString(Game.ftpHome.resolve(file), "kept");
        assertEquals("[CP Tools] Файл уже существует: %s <%s%s>\n".formatted(file, URL, file), Game.play("/cptools image item"));
        assertEquals("kept", Files.readString(Game.ftpHome.resolve(file)));
        assertTrue(Game.play("/cptools image item force").contains("Файл выгружен"));
        assertEquals(128, ImageIO.read(Game.ftpHome.resolve(file).toFile()).getWidth());
    }

    @Test
    void fileNameCarriesTheTagHash() throws Exception {
        // %itemid% gives the id without its namespace and %itemnbt% the MD5 hex of the tag as
        // typed, e.g. golden_sword-<hash>.png.
        ClientImagesConfig.get().categoriesItemsFilename.set("%itemid%-%itemnbt%");
        String tag = "{display:{Name:\"x y\"}}";
        String chat = Game.play("hand minecraft:golden_sword 1 " + tag, "/cptools image item");
        assertTrue(chat.contains("shop/items/golden_sword-%s.png".formatted(DigestUtils.md5Hex(tag))), chat);
    }

    @Test
    void kitImageHoldsTheItemsInOrder() throws Exception {
        Game.play("chest minecraft:stone*3 minecraft:dirt minecraft:oak_log*16");
        assertTrue(Game.play("/cptools image kit starter").contains("Файл выгружен: shop/groups/kits/starter.png"));
        BufferedImage kit = ImageIO.read(Game.ftpHome.resolve("shop/groups/kits/starter.png").toFile());
        // Each slot is 18 pixels scaled by 2, so three slots in one row make 108 by 36.
        assertEquals(3 * 18 * 2, kit.getWidth());
        assertEquals(18 * 2, kit.getHeight());
        BufferedImage slot = ImageIO.read(getClass().getResource("/assets/cptools/textures/gui/slot.png"));
        assertEquals(slot.getRGB(0, 0), kit.getRGB(0, 0));
        // x 18, 54 and 90 are the centres of the three 36-pixel slots, in the chest's order.
        assertEquals(List.of(color("minecraft:stone"), color("minecraft:dirt"), color("minecraft:oak_log")),
                List.of(kit.getRGB(18, 18), kit.getRGB(54, 18), kit.getRGB(90, 18)));

        // With two columns the three stacks wrap into two rows, 72 by 72, and the third lands at
        // column 0 of row 1, centred on (18, 54).
        ClientImagesConfig.get().categoriesKitsMaxColumns.set(2);
        Game.play("/cptools image kit two");
        BufferedImage wrapped = ImageIO.read(Game.ftpHome.resolve("shop/groups/kits/two.png").toFile());
        assertEquals(72, wrapped.getWidth());
        assertEquals(72, wrapped.getHeight());
        assertEquals(color("minecraft:oak_log"), wrapped.getRGB(18, 54));
    }

    @Test
    void sftpUploadsAndFindsTheFile(@TempDir Path root, @TempDir Path home) throws Exception {
        // An SFTP server on a free local port accepts the same name and password as the FTP
        // account, and keeps its files under root.
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(0);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((user, password, session) -> user.equals("steve") && password.equals("secret"));
        sshd.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root));
        sshd.start();
        String userHome = System.getProperty("user.home");
        try {
            KeyPair key = sshd.getKeyPairProvider().loadKeys(null).iterator().next();
            Files.createDirectories(home.resolve(".ssh"));
            // The generated host key goes into a known_hosts of a temporary home in [host]:port
            // form, and user.home points there until the finally block.
            Files.writeString(home.resolve(".ssh/known_hosts"), "[127.0.0.1]:%d %s\n".formatted(sshd.getPort(), PublicKeyEntry.toString(key.getPublic())));
            System.setProperty("user.home", home.toString());
            ClientImagesConfig config = ClientImagesConfig.get();
            config.adaptersActive.set(ImageAdapters.SFTP);
            config.adaptersSftpHost.set("127.0.0.1");
            config.adaptersSftpPort.set(sshd.getPort());
            config.adaptersSftpUser.set("steve");
            config.adaptersSftpPass.set("secret");

            String file = "shop/items/minecraft__emerald.png";
            assertTrue(Game.play("hand minecraft:emerald 2", "/cptools image item").contains("Файл выгружен: " + file));
            assertEquals(128, ImageIO.read(root.resolve(file).toFile()).getWidth());
            assertTrue(Game.play("/cptools image item").contains("Файл уже существует: " + file));
        } finally {
            // This is restored even when an assertion fails, since later tests in this JVM read
            // the same property.
            System.setProperty("user.home", userHome);
            sshd.stop();
        }
    }

    @Test
    void refusedLoginReportsTheOperationError() throws Exception {
        ClientImagesConfig.get().adaptersFtpPass.set("wrong");
        // A wrong FTP password makes the item and the kit upload each report the operation error;
        // restoreConfig puts the password back.
        assertEquals("[CP Tools] Возникла ошибка при выполнении FTP операции (см. логи)\n".repeat(2),
                Game.play("hand minecraft:apple 1", "/cptools image item", "chest minecraft:apple", "/cptools image kit apples"));
    }

    /**
     * Sets the alpha byte to 255 and keeps the low 24 bits of the id's String hash as RGB.
     */
    private static int color(String id) {
        return 0xFF000000 | id.hashCode();
    }
}
