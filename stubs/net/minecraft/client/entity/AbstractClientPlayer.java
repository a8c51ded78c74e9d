// Stand-in for the game's net.minecraft.client.entity.AbstractClientPlayer: a player as the client sees it, with its skin.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    private static final ResourceLocation STEVE = new ResourceLocation("textures/entity/steve.png");

    public AbstractClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }

    /** The skin texture; there are no downloaded skins, so always the default one. */
    public ResourceLocation func_110306_p() {
        return STEVE;
    }
}
