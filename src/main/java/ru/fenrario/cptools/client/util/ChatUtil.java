/*
 * Client-side chat helpers for the local player. The send methods color a component, put a
 * dark-gray bracketed blue "CP Tools" tag in front of it, and display it only when a local player
 * exists. link builds a component whose click opens a URL and whose hover shows that URL.
 */
package ru.fenrario.cptools.client.util;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;

public class ChatUtil {

    private ChatUtil() {
    }

    public static void sendMessage(MutableComponent message) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // With no local player there is nowhere to show the message, so it is dropped without an
        // error and callers need not check first.
        if (player == null) return;

        player.m_213846_(withPrefix(message));
    }

    public static void sendProgress(MutableComponent message) {
        // The color is set on the caller's component before the prefix is added, so the prefix
        // keeps its own gray and blue parts.
        sendMessage(message.m_130940_(ChatFormatting.GOLD));
    }

    public static void sendSuccess(MutableComponent message) {
        sendMessage(message.m_130940_(ChatFormatting.GREEN));
    }

    public static void sendError(MutableComponent message) {
        sendMessage(message.m_130940_(ChatFormatting.RED));
    }

    private static MutableComponent withPrefix(MutableComponent component) {
        // The prefix starts from a fresh empty component and the message is appended last, so the
        // message's style applies only to the message and not to the tag in front of it.
        return Component.m_237119_()
                .m_7220_(Component.m_237113_("[").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("CP Tools").m_130940_(ChatFormatting.BLUE))
                .m_7220_(Component.m_237113_("] ").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(component);
    }

    public static MutableComponent link(String name, String url) {
        // The visible text is the name, while the click action and the hover tooltip both use the
        // full url.
        return Component.m_237113_(name).m_130938_(style -> style
                .m_131162_(true)
                .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, url))
                .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_(url))));
    }

}
