// Stand-in for the game's net.minecraft.client.gui.ScaledResolution: the GUI scale and scaled size from the window size and the gui scale setting.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final double field_78332_c;
    private final double field_78329_d;
    private int field_78333_a;
    private int field_78331_b;
    private int field_78330_e;

    /** Scale 0 in the settings means as large as fits; the scale grows while the window keeps at least 320x240 units. */
    public ScaledResolution(Minecraft minecraft) {
        field_78333_a = minecraft.field_71443_c;
        field_78331_b = minecraft.field_71440_d;
        int limit = minecraft.field_71474_y.field_74335_Z == 0 ? 1000 : minecraft.field_71474_y.field_74335_Z;
        field_78330_e = 1;
        while (field_78330_e < limit && field_78333_a / (field_78330_e + 1) >= 320 && field_78331_b / (field_78330_e + 1) >= 240) field_78330_e++;
        field_78332_c = field_78333_a / (double) field_78330_e;
        field_78329_d = field_78331_b / (double) field_78330_e;
        field_78333_a = (int) Math.ceil(field_78332_c);
        field_78331_b = (int) Math.ceil(field_78329_d);
    }

    public int func_78326_a() {
        return field_78333_a;
    }

    public int func_78328_b() {
        return field_78331_b;
    }

    public int func_78325_e() {
        return field_78330_e;
    }
}
