// Stand-in for the game's net.minecraft.util.Session: the signed-in user's name, id and profile.
package net.minecraft.util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class Session {
    private final String username;
    private final String playerID;

    public Session(String username, String playerID, String token, String sessionType) {
        this.username = username;
        this.playerID = playerID;
    }

    public String func_111285_a() {
        return username;
    }

    public String func_148255_b() {
        return playerID;
    }

    /** The id is parsed as a UUID (dashed or not); otherwise the offline UUID of the name is used. */
    public GameProfile func_148256_e() {
        UUID id;
        try {
            String raw = playerID.replace("-", "");
            id = new UUID(Long.parseUnsignedLong(raw.substring(0, 16), 16), Long.parseUnsignedLong(raw.substring(16, 32), 16));
        } catch (RuntimeException exception) {
            id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8));
        }
        return new GameProfile(id, username);
    }
}
