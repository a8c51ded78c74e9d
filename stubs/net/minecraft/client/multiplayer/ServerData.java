// Stand-in for the game's net.minecraft.client.multiplayer.ServerData: one saved or LAN server, with its last ping results.
package net.minecraft.client.multiplayer;

import net.minecraft.nbt.NBTTagCompound;

public class ServerData {
    public String field_78847_a;
    public String field_78845_b;
    public String field_78846_c;
    public String field_78843_d;
    public long field_78844_e;
    public int field_82821_f = 340;
    public String field_82822_g = "1.12.2";
    public boolean field_78841_f;
    public String field_147412_i;
    private final boolean field_181042_l;
    private String field_147411_m;

    public ServerData(String name, String ip, boolean isLan) {
        this.field_78847_a = name;
        this.field_78845_b = ip;
        this.field_181042_l = isLan;
    }

    /** The entry as stored in servers.dat. */
    public NBTTagCompound func_78836_a() {
        // Unlike the game's class, this stub never writes the acceptTextures resource-pack
        // setting, and func_78837_a never reads it back, so that choice is lost on a save and
        // load.
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("name", field_78847_a);
        tag.func_74778_a("ip", field_78845_b);
        if (field_147411_m != null) tag.func_74778_a("icon", field_147411_m);
        return tag;
    }

    public static ServerData func_78837_a(NBTTagCompound tag) {
        ServerData data = new ServerData(tag.func_74779_i("name"), tag.func_74779_i("ip"), false);
        if (tag.func_150297_b("icon", 8)) data.func_147407_a(tag.func_74779_i("icon"));
        return data;
    }

    public String func_147409_e() {
        return field_147411_m;
    }

    public void func_147407_a(String icon) {
        this.field_147411_m = icon;
    }

    public boolean func_181041_d() {
        return field_181042_l;
    }

    /** Copies the address, name and icon of another entry. */
    public void func_152583_a(ServerData other) {
        this.field_78845_b = other.field_78845_b;
        this.field_78847_a = other.field_78847_a;
        this.field_147411_m = other.field_147411_m;
    }
}
