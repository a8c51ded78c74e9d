// Stand-in for the game's net.minecraft.server.management.PlayerInteractionManager: a server player's game type.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public class PlayerInteractionManager {
    public World field_73092_a;
    public EntityPlayerMP field_73090_b;
    private GameType gameType = GameType.NOT_SET;

    public PlayerInteractionManager(World world) {
        this.field_73092_a = world;
    }

    /** Sets the type, lets it configure the player's abilities and sends them. */
    public void setGameType(GameType type) {
        this.gameType = type;
        type.configurePlayerCapabilities(field_73090_b.field_71075_bZ);
        field_73090_b.func_71016_p();
    }

    public GameType func_73081_b() {
        return gameType;
    }
}
