// Stand-in for the game's net.minecraft.client.entity.AbstractClientPlayer: a player as the client sees it, with its skin.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    private static final ResourceLocation STEVE = new ResourceLocation("textures/entity/steve.png");

    public AbstractClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }

    /** isSpectator: the client knows a player's game type from its player info; here only the local player's, from the player controller. */
    @Override
    public boolean func_175149_v() {
        Minecraft mc = Minecraft.func_71410_x();
        return mc.field_71439_g == this && mc.field_71442_b != null && mc.field_71442_b.func_178889_l() == GameType.SPECTATOR;
    }

    /** The skin texture; there are no downloaded skins, so always the default one. */
    public ResourceLocation func_110306_p() {
        return STEVE;
    }
}
