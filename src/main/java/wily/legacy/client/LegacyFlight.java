package wily.legacy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;

/**
 * Checks for the legacy flight option applied to the local player.
 */
public final class LegacyFlight {

    private LegacyFlight() {}

    /** {@code true} while the local player is flying and not a spectator, with legacy flight enabled. */
    public static boolean isActive(Entity entity) {
        // Only the local player qualifies. Any other entity, or the option being off, gives false.
        if (LegacyOptions.legacyFlight && entity instanceof EntityPlayerSP) {
            EntityPlayerSP player = (EntityPlayerSP) entity;
            return player.field_71075_bZ.field_75100_b && !player.func_175149_v();
        }
        return false;
    }

    /** {@code true} while the local view player is elytra flying with flight allowed, invulnerable and holding jump. */
    public static boolean isElytraBoosting(Entity entity) {
        if (LegacyOptions.legacyFlight && entity instanceof EntityPlayerSP) {
            EntityPlayerSP player = (EntityPlayerSP) entity;
            // The final check requires the player to be the current view entity, so boosting stops
            // while viewing through another entity.
            return player.func_184613_cA() && player.field_71075_bZ.field_75101_c && player.field_71075_bZ.field_75102_a && player.field_71158_b.field_78901_c && Minecraft.func_71410_x().func_175606_aa() == player;
        }
        return false;
    }
}
