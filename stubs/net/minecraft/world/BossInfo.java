// Stand-in for the game's net.minecraft.world.BossInfo: a boss bar's name, fill, color and segment style.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {
    private final UUID uniqueId;
    protected ITextComponent field_186749_b;
    protected float field_186750_c;
    protected Color field_186751_d;
    /**
     * Minecraft's BossInfo also carries darken-sky, end-music and fog flags, which this stub
     * lacks.
     */
    protected Overlay field_186752_e;

    public BossInfo(UUID uniqueId, ITextComponent name, Color color, Overlay overlay) {
        this.uniqueId = uniqueId;
        this.field_186749_b = name;
        this.field_186751_d = color;
        this.field_186752_e = overlay;
        this.field_186750_c = 1.0F;
    }

    public UUID func_186737_d() {
        return uniqueId;
    }

    public ITextComponent func_186744_e() {
        return field_186749_b;
    }

    public float func_186738_f() {
        return field_186750_c;
    }

    public Color func_186736_g() {
        return field_186751_d;
    }

    public Overlay func_186740_h() {
        return field_186752_e;
    }

    public enum Color {
        PINK,
        BLUE,
        RED,
        GREEN,
        YELLOW,
        PURPLE,
        WHITE
    }

    public enum Overlay {
        PROGRESS,
        NOTCHED_6,
        NOTCHED_10,
        NOTCHED_12,
        NOTCHED_20
    }
}
