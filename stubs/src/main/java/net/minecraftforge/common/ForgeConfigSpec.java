// Stand-in for Forge's config spec: values with their comments and paths, kept in a night-config
// TOML file that is read when the mod registers it.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
    private CommentedFileConfig config;

    /**
     * Loads the file, and writes it back with every value and its comment when any value is
     * missing.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        config.load();
        boolean missing = false;
        // Only missing values get their defaults; Forge also corrects present values of the wrong
        // type or outside their allowed values, which this stub leaves as they are.
        for (ConfigValue<?> value : values) {
            if (!config.contains(value.path)) {
                config.set(value.path, stored(value.defaultValue));
                missing = true;
            }
            config.setComment(value.path, value.comment);
        }
        sectionComments.forEach(config::setComment);
        if (missing) config.save();
    }

    private static Object stored(Object value) {
        return value instanceof Enum<?> e ? e.name() : value;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) spec.sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(spec, path(name), comment, defaultValue));
        }

        @SafeVarargs
        public final <E extends Enum<E>> EnumValue<E> defineEnum(String name, E defaultValue, E... acceptableValues) {
            // The acceptable values are ignored, unlike Forge, which restricts the entry to them.
            return add(new EnumValue<>(spec, path(name), comment, defaultValue));
        }

        public ForgeConfigSpec build() {
            return spec;
        }

        private List<String> path(String name) {
            List<String> result = new ArrayList<>(path);
            result.add(name);
            return result;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            spec.values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        final ForgeConfigSpec spec;
        final List<String> path;
        final String comment;
        final T defaultValue;

        ConfigValue(ForgeConfigSpec spec, List<String> path, String comment, T defaultValue) {
            this.spec = spec;
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
        }

        public T get() {
            return spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, stored(value));
            // Saves the file at once; Forge's set only changes the value in memory until save is
            // called.
            spec.config.save();
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(ForgeConfigSpec spec, List<String> path, String comment, E defaultValue) {
            super(spec, path, comment, defaultValue);
        }

        @Override
        public E get() {
            return spec.config.getEnum(path, defaultValue.getDeclaringClass());
        }
    }
}
