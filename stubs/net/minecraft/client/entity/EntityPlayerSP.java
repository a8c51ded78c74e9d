// Stand-in for the game's net.minecraft.client.entity.EntityPlayerSP: the local player, with its movement input and connection.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.util.MovementInput;
import net.minecraft.util.MovementInputFromOptions;
import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    public final NetHandlerPlayClient field_71174_a;
    public MovementInput field_71158_b;
    protected Minecraft field_71159_c;

    public EntityPlayerSP(Minecraft mc, World world, NetHandlerPlayClient connection) {
        super(world, connection.func_175105_e());
        this.field_71174_a = connection;
        this.field_71159_c = mc;
        this.field_71158_b = new MovementInputFromOptions(mc.field_71474_y);
    }

    /** Whether the camera is this player. */
    protected boolean func_175160_A() {
        return field_71159_c.func_175606_aa() == this;
    }

    /** Whether the player is rowing a boat; the stand-in rows no boats. */
    public boolean func_184838_M() {
        return false;
    }

    /** Closes the open container and its screen. */
    @Override
    public void func_71053_j() {
        super.func_71053_j();
        field_71159_c.func_147108_a(null);
    }
}
