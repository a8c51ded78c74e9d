// Stand-in for the game's net.minecraft.client.multiplayer.ServerList: the saved servers, read from and written to servers.dat in the game dir.
package net.minecraft.client.multiplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ServerList {
    private final Minecraft field_78859_a;
    private final List<ServerData> field_78858_b = new ArrayList<>();

    public ServerList(Minecraft mc) {
        this.field_78859_a = mc;
        func_78853_a();
    }

    private File file() {
        return new File(field_78859_a.field_71412_D, "servers.dat");
    }

    /** Replaces the list with the file's entries; a missing or unreadable file gives an empty list. */
    public void func_78853_a() {
        try {
            field_78858_b.clear();
            NBTTagCompound root = CompressedStreamTools.func_74797_a(file());
            if (root == null) return;
            NBTTagList list = root.func_150295_c("servers", 10);
            for (int i = 0; i < list.func_74745_c(); ++i) field_78858_b.add(ServerData.func_78837_a(list.func_150305_b(i)));
        } catch (Exception exception) {
            // Prints to standard output where the game's class writes to its logger.
            System.out.println("[stand-in] Couldn't load server list: " + exception);
        }
    }

    public void func_78855_b() {
        try {
            NBTTagList list = new NBTTagList();
            for (ServerData data : field_78858_b) list.func_74742_a(data.func_78836_a());
            NBTTagCompound root = new NBTTagCompound();
            root.func_74782_a("servers", list);
            CompressedStreamTools.func_74795_b(root, file());
        } catch (Exception exception) {
            System.out.println("[stand-in] Couldn't save server list: " + exception);
        }
    }

    public ServerData func_78850_a(int index) {
        return field_78858_b.get(index);
    }

    public void func_78851_b(int index) {
        field_78858_b.remove(index);
    }

    public void func_78849_a(ServerData data) {
        field_78858_b.add(data);
    }

    public int func_78856_c() {
        return field_78858_b.size();
    }

    public void func_78857_a(int first, int second) {
        // The game's swap also saves servers.dat afterwards; this one only swaps in memory, so
        // call func_78855_b to keep the new order.
        ServerData data = func_78850_a(first);
        field_78858_b.set(first, func_78850_a(second));
        field_78858_b.set(second, data);
    }
}
