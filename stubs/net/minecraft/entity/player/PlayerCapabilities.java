// Stand-in for the game's net.minecraft.entity.player.PlayerCapabilities: a player's abilities (invulnerable, flying, may fly, creative, may build).
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75102_a;
    public boolean field_75100_b;
    public boolean field_75101_c;
    public boolean field_75098_d;
    public boolean field_75099_e = true;
    private float flySpeed = 0.05F;
    private float walkSpeed = 0.1F;

    /** getFlySpeed */
    public float func_75093_a() {
        return flySpeed;
    }

    /** setFlySpeed */
    public void func_75092_a(float speed) {
        this.flySpeed = speed;
    }

    /** getWalkSpeed */
    public float func_75094_b() {
        return walkSpeed;
    }
}
