// Stand-in for the game's net.minecraft.nbt.NBTUtil: compares NBT, where every tag of the first must be matched in the second.
package net.minecraft.nbt;

public final class NBTUtil {
    private NBTUtil() {
    }

    /**
     * True when first is null or contained in second: compound keys of first must all match in
     * second; with compareTagList, every element of a list in first must match some element in
     * second's list, otherwise lists must be equal.
     */
    public static boolean func_181123_a(NBTBase first, NBTBase second, boolean compareTagList) {
        if (first == second || first == null) return true;
        if (second == null || !first.getClass().equals(second.getClass())) return false;
        if (first instanceof NBTTagCompound) {
            NBTTagCompound a = (NBTTagCompound) first;
            NBTTagCompound b = (NBTTagCompound) second;
            for (String key : a.func_150296_c()) {
                if (!func_181123_a(a.func_74781_a(key), b.func_74781_a(key), compareTagList)) return false;
            }
            return true;
        }
        if (first instanceof NBTTagList && compareTagList) {
            NBTTagList a = (NBTTagList) first;
            NBTTagList b = (NBTTagList) second;
            if (a.func_82582_d()) return b.func_82582_d();
            for (NBTBase element : a) {
                boolean found = false;
                for (NBTBase candidate : b) {
                    if (func_181123_a(element, candidate, true)) {
                        found = true;
                        break;
                    }
                }
                if (!found) return false;
            }
            return true;
        }
        return first.equals(second);
    }
}
