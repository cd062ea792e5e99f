// Stand-in for Minecraft's lighting: the stand-in renderer has none.
package com.mojang.blaze3d.platform;

public class Lighting {
    /** setupFor3DItems */
    public static void m_84931_() {
    }
}
