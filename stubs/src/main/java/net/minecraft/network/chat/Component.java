// Stand-in for Minecraft's chat component: the factories that the mod calls.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    /** translatable, with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
