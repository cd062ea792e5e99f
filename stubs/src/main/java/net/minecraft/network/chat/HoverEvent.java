// Stand-in for Minecraft's chat hover event; the stand-in's chat shows no hover text.
package net.minecraft.network.chat;

public class HoverEvent {
    public <T> HoverEvent(Action<T> action, T value) {
    }

    public static class Action<T> {
        /** SHOW_TEXT */
        public static final Action<Component> f_130831_ = new Action<>();
    }
}
