// Stand-in for Minecraft's fog: the stand-in renderer has none.
package net.minecraft.client.renderer;

public class FogRenderer {
    /** setupNoFog */
    public static void m_109017_() {
    }
}
