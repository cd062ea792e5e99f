// Stand-in for Forge's network event: the context that a packet handler gets.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /**
         * Runs the task at once, on the calling thread.
         */
        public void enqueueWork(Runnable task) {
            // Forge queues it for the main thread.
            task.run();
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
