/*
 * Keeps the client settings for how case item names are formatted, as one instance built when the
 * class loads. The private constructor defines the keys items.name.single and items.name.multiple
 * on a ForgeConfigSpec. load must then register that spec so Forge binds it to its client file,
 * and CaseItemDto reads both templates through get().
 */
package ru.fenrario.cptools.client.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ClientCasesConfig {

    private static final ClientCasesConfig INSTANCE = new ClientCasesConfig();

    public static ClientCasesConfig get() {
        return INSTANCE;
    }

    /**
     * Tokens replaced by plain text substitution in the name templates; the defaults below are
     * built from them, so changing a token also changes the default templates.
     */
    public static final String ARG_NAME = "%name%";
    public static final String ARG_COUNT = "%count%";

    public final ConfigValue<String> itemsNameSingle;
    public final ConfigValue<String> itemsNameMultiple;

    private final ForgeConfigSpec spec;

    private ClientCasesConfig() {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Предметы");
        builder.push("items");

        builder.comment("Формат названия");
        builder.push("name");

        this.itemsNameSingle = builder.comment("Для одного предмета в стаке",
                        "- %s - название предмета".formatted(ARG_NAME))
                .define("single", ARG_NAME);
        this.itemsNameMultiple = builder.comment("Для нескольких предметов в стаке",
                        "- %s - название предмета".formatted(ARG_NAME),
                        "- %s - количество".formatted(ARG_COUNT))
                .define("multiple", "%s x%s".formatted(ARG_NAME, ARG_COUNT));

        // These pops mirror the two pushes, so both keys sit under items.name in the file.
        builder.pop(); // name
        builder.pop(); // items

        this.spec = builder.build();
    }

    public void load(ModLoadingContext context) {
        context.registerConfig(ModConfig.Type.CLIENT, spec, "cptools/cases-client.toml");
    }
}
