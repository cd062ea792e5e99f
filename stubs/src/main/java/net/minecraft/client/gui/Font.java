// Stand-in for Minecraft's font; the stand-in draws no text.
package net.minecraft.client.gui;

public class Font {
}
