// Stand-in for Minecraft's chat style: keeps the click event, which the chat prints.
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style(null);

    final ClickEvent clickEvent;

    private Style(ClickEvent clickEvent) {
        this.clickEvent = clickEvent;
    }

    /** withUnderlined: not printed */
    public Style m_131162_(Boolean underlined) {
        return this;
    }

    /** withClickEvent */
    public Style m_131142_(ClickEvent event) {
        return new Style(event);
    }

    /** withHoverEvent: not printed */
    public Style m_131144_(HoverEvent event) {
        return this;
    }
}
