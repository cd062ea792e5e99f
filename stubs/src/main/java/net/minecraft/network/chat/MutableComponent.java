// Stand-in for Minecraft's chat component (and its language, folded in): literal or translatable
// text with siblings; translations come from every assets/*/lang/en_us.json on the class path.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** withStyle: a colour, which the stand-in does not print */
    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    /** withStyle */
    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    @Override
    public String getString() {
        return render(false);
    }

    /**
     * The text, its %s filled with the arguments, then the siblings; with links, a part that opens
     * a URL on click is followed by that URL in angle brackets.
     */
    public String render(boolean links) {
        StringBuilder out = new StringBuilder();
        if (key == null) {
            out.append(text);
        } else {
            Object[] values = Arrays.stream(args).map(a -> a instanceof MutableComponent c ? c.render(links) : a).toArray();
            out.append(String.format(language().getOrDefault(key, key), values));
        }
        if (links && style.clickEvent != null) out.append(" <").append(style.clickEvent.getValue()).append(">");
        for (Component sibling : siblings) out.append(((MutableComponent) sibling).render(links));
        return out.toString();
    }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            for (URL assets : Collections.list(MutableComponent.class.getClassLoader().getResources("assets"))) {
                // Assets inside jars are skipped, so only unpacked class path folders give
                // translations; Minecraft also reads jars.
                if (!assets.getProtocol().equals("file")) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                    for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        language.putAll(new Gson().fromJson(Files.readString(file), new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
        return language;
    }
}
