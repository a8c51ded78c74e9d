// Stand-in for the game's net.minecraft.client.network.NetworkPlayerInfo: a player in the client's tab list.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

public class NetworkPlayerInfo {
    private final GameProfile field_178867_a;

    public NetworkPlayerInfo(GameProfile profile) {
        this.field_178867_a = profile;
    }

    public GameProfile func_178845_a() {
        return field_178867_a;
    }
}
