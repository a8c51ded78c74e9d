// Stand-in for the game's net.minecraft.block.material.Material: what a block is made of (solid, liquid, replaceable).
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, false, true);
    public static final Material field_151577_b = new Material(true, false, false);
    public static final Material field_151578_c = new Material(true, false, false);
    public static final Material field_151575_d = new Material(true, false, false);
    public static final Material field_151576_e = new Material(true, false, false);
    public static final Material field_151573_f = new Material(true, false, false);
    public static final Material field_151580_n = new Material(true, false, false);
    public static final Material field_151586_h = new Material(false, true, true);
    public static final Material field_151584_j = new Material(true, false, false);
    public static final Material field_151585_k = new Material(false, false, false);
    public static final Material field_151582_l = new Material(false, false, true);
    public static final Material field_151595_p = new Material(true, false, false);
    public static final Material field_151594_q = new Material(false, false, false);
    public static final Material field_151570_A = new Material(true, false, false);
    public static final Material field_151571_B = new Material(true, false, false);
    public static final Material field_151572_C = new Material(true, false, false);

    private final boolean solid;
    private final boolean liquid;
    private final boolean replaceable;

    /**
     * Only these three flags exist here, set per constant; the game's Material also carries a map
     * colour, mobility and tool rules, and gets its solid and liquid answers from subclasses.
     */
    public Material(boolean solid, boolean liquid, boolean replaceable) {
        this.solid = solid;
        this.liquid = liquid;
        this.replaceable = replaceable;
    }

    /** isSolid */
    public boolean func_76220_a() {
        return solid;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }

    /** isReplaceable */
    public boolean func_76222_j() {
        return replaceable;
    }
}
