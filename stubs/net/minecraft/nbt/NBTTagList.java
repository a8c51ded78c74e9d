// Stand-in for the game's net.minecraft.nbt.NBTTagList: an ordered list of NBT values of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    private List<NBTBase> tagList = new ArrayList<>();
    private byte tagType = 0;

    public void func_74742_a(NBTBase tag) {
        // Silently drops an end tag or a mismatched type, where the game logs a warning first.
        if (tag.func_74732_a() == 0) return;
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) return;
        tagList.add(tag);
    }

    public void func_150304_a(int index, NBTBase tag) {
        // Also silent on a bad index, where the game logs a warning.
        if (tag.func_74732_a() == 0 || index < 0 || index >= tagList.size()) return;
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) return;
        tagList.set(index, tag);
    }

    public NBTBase func_74744_a(int index) {
        return tagList.remove(index);
    }

    public NBTBase func_179238_g(int index) {
        return index >= 0 && index < tagList.size() ? tagList.get(index) : new NBTTagEnd();
    }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = func_179238_g(index);
        return tag.func_74732_a() == 10 ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public int func_186858_c(int index) {
        NBTBase tag = func_179238_g(index);
        return tag.func_74732_a() == 3 ? ((NBTTagInt) tag).func_150287_d() : 0;
    }

    public String func_150307_f(int index) {
        NBTBase tag = func_179238_g(index);
        return tag.func_74732_a() == 8 ? ((NBTTagString) tag).func_150285_a_() : tag.func_74732_a() == 0 ? "" : tag.toString();
    }

    public int func_74745_c() {
        return tagList.size();
    }

    public int func_150303_d() {
        return tagType;
    }

    @Override
    public boolean func_82582_d() {
        return tagList.isEmpty();
    }

    @Override
    public Iterator<NBTBase> iterator() {
        return tagList.iterator();
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tagList) copy.tagList.add(tag.func_74737_b());
        return copy;
    }

    @Override
    void write(DataOutput output) throws IOException {
        // Writes type 0 when empty but keeps tagType, unlike the game's write, which resets it, so
        // an emptied list here still refuses other types after writing.
        output.writeByte(tagList.isEmpty() ? 0 : tagType);
        output.writeInt(tagList.size());
        for (NBTBase tag : tagList) tag.write(output);
    }

    @Override
    void read(DataInput input, int depth) throws IOException {
        if (depth > 512) throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        tagType = input.readByte();
        int size = input.readInt();
        if (tagType == 0 && size > 0) throw new RuntimeException("Missing type on ListTag");
        tagList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            NBTBase tag = NBTBase.create(tagType);
            if (tag == null) throw new IOException("Unknown NBT type " + tagType);
            tag.read(input, depth + 1);
            tagList.add(tag);
        }
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && tagList.equals(((NBTTagList) other).tagList);
    }

    @Override
    public int hashCode() {
        return tagList.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < tagList.size(); i++) builder.append(i == 0 ? "" : ",").append(tagList.get(i));
        return builder.append(']').toString();
    }
}
