// Stand-in for the game's net.minecraft.client.network.LanServerInfo: a LAN game found by the detector.
package net.minecraft.client.network;

public class LanServerInfo {
    private final String field_77492_a;
    private final String field_77490_b;

    public LanServerInfo(String motd, String address) {
        this.field_77492_a = motd;
        this.field_77490_b = address;
    }

    public String func_77487_a() {
        return field_77492_a;
    }

    public String func_77488_b() {
        return field_77490_b;
    }
}
