/*
 * Defines the client settings for storing and linking item images: the active upload adapter, FTP
 * and SFTP connection details, a public base URL, and per-category folders, file name template and
 * scale factors. The single instance is built once when the class loads. Keys are nested through
 * push and pop, giving paths such as adapters.ftp.host and categories.kits.scale. load registers
 * the spec as a CLIENT config, and other code reads the public fields via get().
 */
package ru.fenrario.cptools.client.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.EnumValue;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import ru.fenrario.cptools.client.service.image.ImageAdapters;

public class ClientImagesConfig {

    private static final ClientImagesConfig INSTANCE = new ClientImagesConfig();

    public static ClientImagesConfig get() {
        return INSTANCE;
    }

    /**
     * Of these tokens, ARG_MODID, ARG_ITEMID and ARG_ITEMNBT appear in the filename template and
     * its description below.
     */
    public static final String ARG_NAME = "%name%";
    public static final String ARG_COUNT = "%count%";
    public static final String ARG_MODID = "%modid%";
    public static final String ARG_ITEMID = "%itemid%";
    public static final String ARG_ITEMNBT = "%itemnbt%";

    /**
     * Both the FTP and SFTP sections are always defined, whichever adapter this value selects.
     */
    public final EnumValue<ImageAdapters> adaptersActive;
    public final ConfigValue<String> adaptersFtpHost;
    public final ConfigValue<Integer> adaptersFtpPort;
    public final ConfigValue<String> adaptersFtpUser;
    public final ConfigValue<String> adaptersFtpPass;
    public final ConfigValue<String> adaptersSftpHost;
    public final ConfigValue<Integer> adaptersSftpPort;
    public final ConfigValue<String> adaptersSftpUser;
    public final ConfigValue<String> adaptersSftpPass;

    public final ConfigValue<String> webBaseUrl;

    public final ConfigValue<String> categoriesItemsFolder;
    public final ConfigValue<String> categoriesItemsFilename;
    public final ConfigValue<Integer> categoriesItemsScale;
    public final ConfigValue<String> categoriesKitsFolder;
    public final ConfigValue<Integer> categoriesKitsScale;
    public final ConfigValue<Integer> categoriesKitsMaxColumns;

    private final ForgeConfigSpec spec;

    private ClientImagesConfig() {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Адаптеры");
        builder.push("adapters");

        // defineEnum restricts accepted values to ImageAdapters.values(), with FTP as the default.
        this.adaptersActive = builder.comment("Активный адаптер")
                .defineEnum("active", ImageAdapters.FTP, ImageAdapters.values());

        builder.comment("Настройки FTP адаптера");
        builder.push("ftp");

        this.adaptersFtpHost = builder.comment("Хост").define("host", "storage.example");
        // Each adapter has its own port key, defaulting to the usual 21 for FTP and 22 for SFTP.
        this.adaptersFtpPort = builder.comment("Порт").define("port", 21);
        this.adaptersFtpUser = builder.comment("Пользователь").define("user", "Steve");
        this.adaptersFtpPass = builder.comment("Пароль").define("pass", "");

        builder.pop(); // ftp

        builder.comment("Настройки SFTP адаптера");
        builder.push("sftp");

        this.adaptersSftpHost = builder.comment("Хост").define("host", "storage.example");
        this.adaptersSftpPort = builder.comment("Порт").define("port", 22);
        this.adaptersSftpUser = builder.comment("Пользователь").define("user", "Steve");
        this.adaptersSftpPass = builder.comment("Пароль").define("pass", "");

        builder.pop(); // sftp

        // This pop closes adapters, so web is defined at the top level rather than inside
        // adapters.
        builder.pop(); // adapters

        builder.comment("Веб-доступ");
        builder.push("web");

        this.webBaseUrl = builder.comment("Базовая ссылка")
                .define("base_url", "https://web.example/Steve");

        builder.pop(); // web

        builder.comment("Категории");
        builder.push("categories");

        builder.comment("Предметы");
        builder.push("items");

        this.categoriesItemsFolder = builder.comment("Папка")
                .define("folder", "shop/items");
        // The default template is %modid%__%itemid%, with two underscores between the tokens; per
        // the description, %itemnbt% stands for a hash of the NBT, not its text.
        this.categoriesItemsFilename = builder.comment("Формат название файла",
                        "- %s - ID мода".formatted(ARG_MODID),
                        "- %s - ID предмета".formatted(ARG_ITEMID),
                        "- %s - NBT предмета (его хэш)".formatted(ARG_ITEMNBT))
                .define("filename", "%s__%s".formatted(ARG_MODID, ARG_ITEMID));
        // Per the description, scale multiplies a 16-pixel base, so the default 8 gives a 128 by
        // 128 image; no range is set on the value.
        this.categoriesItemsScale = builder.comment("Масштаб картинки",
                        "- Ширина картинки = 16 * масштаб",
                        "- Высота картинки = 16 * масштаб")
                .define("scale", 8);

        builder.pop(); // items

        builder.comment("Киты");
        builder.push("kits");

        this.categoriesKitsFolder = builder.comment("Папка")
                .define("folder", "shop/groups/kits");
        // Kit images follow a 9 by 3 grid of 18-pixel cells per the description, so the default
        // scale 2 gives 18*9*2 = 324 wide and 18*3*2 = 108 high.
        this.categoriesKitsScale = builder.comment("Масштаб картинки",
                        "- Ширина картинки = 18 * 9 * масштаб",
                        "- Высота картинки = 18 * 3 * масштаб")
                .define("scale", 2);
        // The default 9 matches the nine columns in the kit width formula above.
        this.categoriesKitsMaxColumns = builder.comment("Максимальное кол-во колонок")
                .define("max_columns", 9);

        builder.pop(); // kits

        this.spec = builder.build();
    }

    /**
     * Should be called during mod setup for the fields to be backed by the file; Forge resolves
     * the path relative to the config directory.
     */
    public void load(ModLoadingContext context) {
        context.registerConfig(ModConfig.Type.CLIENT, spec, "cptools/images-client.toml");
    }
}
