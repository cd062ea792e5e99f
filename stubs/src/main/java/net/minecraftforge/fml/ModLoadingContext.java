// Stand-in for Forge's mod loading context: registers configs by loading them from the game folder.
package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    /**
     * The game folder; the host sets it before it constructs the mod.
     */
    public static Path gameDir = Path.of("run");

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        // Loads at once; Forge loads configs later.
        spec.load(gameDir.resolve("config").resolve(fileName));
    }
}
