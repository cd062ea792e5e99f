// Stand-in for Forge's network direction: the side that a message is sent from and to.
package net.minecraftforge.network;

public enum NetworkDirection {
    /**
     * Forge also has other directions.
     */
    PLAY_TO_CLIENT
}
