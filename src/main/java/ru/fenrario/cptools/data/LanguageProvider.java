/*
 * Generates the en_us language file during data generation: addTranslations registers each message
 * under a key built from a category prefix, the mod id and a dotted path, and the three private
 * helpers differ only in that prefix.
 */
package ru.fenrario.cptools.data;

import net.minecraft.data.PackOutput;

import ru.fenrario.cptools.CPTools;

@SuppressWarnings("SameParameterValue")
public class LanguageProvider extends net.minecraftforge.common.data.LanguageProvider {
    public LanguageProvider(PackOutput output) {
        // Ties every entry below to CPTools.MOD_ID and the single en_us locale file.
        super(output, CPTools.MOD_ID, "en_us");
    }

    @Override
    protected void addTranslations() {
        addCommand("hand_empty", "В руке нет предмета");
        addCommand("no_container", "Блок в наведении не содержит инвентаря");

        addSocket("connection.connected", "Соединение с ПУ успешно установлено");
        addSocket("connection.disconnected", "Соединение с ПУ потеряно");
        addSocket("connection.not_connected", "Соединение с ПУ отсутствует");
        addSocket("message.error", "Возникла ошибка во время общения с ПУ (см. логи)");
        addSocket("message.sent", "Запрос отправлен ПУ для обработки");
        addFTP("operation.error", "Возникла ошибка при выполнении FTP операции (см. логи)");
        // The %s placeholder is filled by the argument supplied wherever this key is resolved, so
        // that call needs one value, here the file name.
        addFTP("file.cannot_upload", "Возникла ошибка при выгрузке файла %s (см. логи)");
        addFTP("file.uploaded", "Файл выгружен: %s");
        addFTP("file.exists", "Файл уже существует: %s");
    }

    /**
     * Builds keys such as command.<mod id>.hand_empty; registering the same path twice under one
     * prefix yields a duplicate key, which the Forge provider rejects.
     */
    private void addCommand(String path, String name) {
        add("command.%s.%s".formatted(CPTools.MOD_ID, path), name);
    }

    private void addSocket(String path, String name) {
        add("socket.%s.%s".formatted(CPTools.MOD_ID, path), name);
    }

    private void addFTP(String path, String name) {
        add("ftp.%s.%s".formatted(CPTools.MOD_ID, path), name);
    }
}
