// Stand-in for the game's net.minecraft.util.MovementInput: the player's movement intent for a tick.
package net.minecraft.util;

public class MovementInput {
    public float field_78902_a;
    public float field_192832_b;
    public boolean field_187255_c;
    public boolean field_187256_d;
    public boolean field_187257_e;
    public boolean field_187258_f;
    public boolean field_78901_c;
    public boolean field_78899_d;

    public void updatePlayerMoveState() {
    }
}
