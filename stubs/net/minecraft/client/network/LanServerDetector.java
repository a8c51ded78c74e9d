// Stand-in for the game's net.minecraft.client.network.LanServerDetector: the LAN game list and its finder thread, which finds nothing without real networking.
package net.minecraft.client.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LanServerDetector {
    public static class LanServerList {
        private final List<LanServerInfo> field_77555_b = new ArrayList<>();
        private boolean field_77556_a;

        public synchronized boolean func_77553_a() {
            return field_77556_a;
        }

        public synchronized void func_77552_b() {
            field_77556_a = false;
        }

        public synchronized List<LanServerInfo> func_77554_c() {
            return Collections.unmodifiableList(new ArrayList<>(field_77555_b));
        }

        /** Adds a found game, or updates the one at the same address. */
        public synchronized void func_77551_a(String motd, String address) {
            for (LanServerInfo info : field_77555_b) if (info.func_77488_b().equals(address)) return;
            field_77555_b.add(new LanServerInfo(motd, address));
            field_77556_a = true;
        }
    }

    public static class ThreadLanServerFind extends Thread {
        private final LanServerDetector.LanServerList field_77500_a;

        public ThreadLanServerFind(LanServerDetector.LanServerList list) throws IOException {
            super("LanServerDetector");
            this.field_77500_a = list;
            setDaemon(true);
        }

        /** Would listen for LAN broadcasts; the stand-in has no network, so it ends at once. */
        @Override
        public void run() {
        }
    }
}
