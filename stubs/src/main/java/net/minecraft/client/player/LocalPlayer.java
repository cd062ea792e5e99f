// Stand-in for Minecraft's client player: its chat is standard output.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class LocalPlayer {
    /** sendSystemMessage: prints the message as one line */
    public void m_213846_(Component message) {
        System.out.println(((MutableComponent) message).render(true));
    }
}
