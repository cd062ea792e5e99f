// Stand-in for Minecraft's chat click event.
package net.minecraft.network.chat;

public class ClickEvent {
    private final String value;

    /**
     * Ignores the action, which Minecraft keeps.
     */
    public ClickEvent(Action action, String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public enum Action {
        OPEN_URL
    }
}
