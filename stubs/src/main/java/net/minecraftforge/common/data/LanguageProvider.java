// Stand-in for Forge's language provider: writes assets/<modid>/lang/<locale>.json, keys in the order added.
package net.minecraftforge.common.data;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class LanguageProvider implements DataProvider {
    /**
     * Keeps keys in insertion order, unlike Forge's provider, which sorts them.
     */
    private final Map<String, String> data = new LinkedHashMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    public LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public void run() throws IOException {
        addTranslations();
        Path file = output.getOutputFolder().resolve("assets/%s/lang/%s.json".formatted(modid, locale));
        Files.createDirectories(file.getParent());
        // Written directly, not through the data generator's hashed cache as in Forge.
        Files.writeString(file, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(data) + "\n");
    }

    public void add(String key, String value) {
        if (data.put(key, value) != null) throw new IllegalStateException("Duplicate translation key " + key);
    }
}
