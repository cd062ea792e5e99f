// Stand-in for Minecraft's chat colours: the ones the mod uses; the stand-in prints no colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, BLUE, GOLD, GREEN, RED
}
