// Stand-in for Minecraft's item: an identity that the item registry names.
package net.minecraft.world.item;

public class Item {
}
