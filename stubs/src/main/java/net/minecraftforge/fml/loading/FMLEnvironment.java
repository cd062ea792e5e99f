// Stand-in for Forge's environment: the example host is a client (Forge's Dist folded in).
package net.minecraftforge.fml.loading;

public class FMLEnvironment {
    /**
     * Fixed here; Forge sets it at launch.
     */
    public static final Dist dist = Dist.CLIENT;

    public enum Dist {
        CLIENT, DEDICATED_SERVER;

        public boolean isClient() {
            return this == CLIENT;
        }
    }
}
