package wily.legacy.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.GameRules;

/**
 * "Trust Players": when on (or when the rule is absent), every permission below
 * applies to every player. When off, they are limited to players with full
 * authority plus anyone explicitly granted the permission. The setting is the
 * legacyTrustPlayers game rule; per-player grants are stored in persisted NBT.
 */
public final class LegacyTrust {
    public static final String TRUST_PLAYERS_RULE = "legacyTrustPlayers";
    private static final String TAG = "LegacyTrust";

    /**
     * key names the stored per-player NBT flag; option ends the lang key of the permission's
     * toggle in the host options.
     */
    public enum Permission {
        BUILD_AND_MINE("CanBuildAndMine", "canBuildAndMine"),
        DOORS_AND_SWITCHES("CanUseDoorsAndSwitches", "canUseDoorsAndSwitches"),
        CONTAINERS("CanOpenContainers", "canOpenContainers"),
        ATTACK_PLAYERS("CanAttackPlayers", "canAttackPlayers"),
        ATTACK_ANIMALS("CanAttackAnimals", "canAttackAnimals");

        private final String key;
        public final String option;

        Permission(String key, String option) {
            this.key = key;
            this.option = option;
        }
    }

    private LegacyTrust() {}

    public static boolean isTrustEnabled(MinecraftServer server) {
        // As in LegacyOffhand, an absent rule reads as trusted, so a world without the rule lets
        // everyone do everything.
        GameRules rules = server.func_71218_a(0).func_82736_K();
        return !rules.func_82765_e(TRUST_PLAYERS_RULE) || rules.func_82766_b(TRUST_PLAYERS_RULE);
    }

    public static void setTrustEnabled(MinecraftServer server, boolean enabled) {
        // The rule is stored as the text "true" or "false".
        server.func_71218_a(0).func_82736_K().func_82764_b(TRUST_PLAYERS_RULE, Boolean.toString(enabled));
    }

    /** On a dedicated server a player allowed to send commands; otherwise the server owner. */
    public static boolean isFullAuthority(EntityPlayerMP player) {
        MinecraftServer server = player.field_71133_b;
        if (server.func_71262_S()) {
            return server.func_184103_al().func_152596_g(player.func_146103_bH());
        }
        return player.func_70005_c_().equals(server.func_71214_G());
    }

    public static boolean has(EntityPlayer player, Permission permission) {
        // Only server-side players are checked. Any other player always passes, and the server
        // makes the real decision.
        if (!(player instanceof EntityPlayerMP)) return true;
        EntityPlayerMP serverPlayer = (EntityPlayerMP) player;
        // The global rule is tried first, then authority, then the player's own grant, which is
        // the only per-player lookup.
        return isTrustEnabled(serverPlayer.field_71133_b) || isFullAuthority(serverPlayer)
                || get(serverPlayer, permission);
    }

    public static boolean get(EntityPlayer player, Permission permission) {
        // A player who was never granted the permission has no stored flag, and it reads as not
        // granted.
        return getData(player).func_74767_n(permission.key);
    }

    public static void set(EntityPlayer player, Permission permission, boolean value) {
        NBTTagCompound data = getData(player);
        // Every setter writes the whole compound back through setData, because getData can return
        // a compound that isn't attached yet.
        data.func_74757_a(permission.key, value);
        setData(player, data);
    }

    public static boolean isExhaustionDisabled(EntityPlayer player) {
        return getData(player).func_74767_n("DisableExhaustion");
    }

    public static void setExhaustionDisabled(EntityPlayer player, boolean disabled) {
        NBTTagCompound data = getData(player);
        data.func_74757_a("DisableExhaustion", disabled);
        setData(player, data);
    }

    /** Host-only visibility toggle, persisted per player. */
    public static boolean isHostInvisible(EntityPlayer player) {
        return getData(player).func_74767_n("HostInvisible");
    }
    public static void setHostInvisible(EntityPlayer player, boolean invisible) {
        NBTTagCompound data = getData(player);
        data.func_74757_a("HostInvisible", invisible);
        setData(player, data);
    }

    /** Whether the player may fly outside creative (per player, persisted). */
    public static boolean mayFly(EntityPlayer player) {
        return getData(player).func_74767_n("MayFlySurvival");
    }

    /** Persist the flag and apply it to a live player's abilities. */
    public static void setMayFly(EntityPlayerMP player, boolean mayFly) {
        NBTTagCompound data = getData(player);
        data.func_74757_a("MayFlySurvival", mayFly);
        setData(player, data);
        // The flag is persisted before this check, so it is stored even when the player's current
        // game type leaves abilities untouched.
        if (!player.field_71134_c.func_73081_b().func_77144_e()) return;
        player.field_71075_bZ.field_75101_c = mayFly;
        // On revoke, a player who is in the air stops flying, so they don't stay airborne without
        // the right.
        if (!mayFly) player.field_71075_bZ.field_75100_b = false;
        player.func_71016_p();
    }

    /**
     * The data sits under PlayerPersisted, so it is carried to the new player entity on respawn.
     */
    private static NBTTagCompound getData(EntityPlayer player) {
        return player.getEntityData().func_74775_l("PlayerPersisted").func_74775_l(TAG);
    }

    private static void setData(EntityPlayer player, NBTTagCompound data) {
        // Both levels are re-put, so the first write for a player creates PlayerPersisted and the
        // LegacyTrust tag.
        NBTTagCompound persistent = player.getEntityData().func_74775_l("PlayerPersisted");
        persistent.func_74782_a(TAG, data);
        player.getEntityData().func_74782_a("PlayerPersisted", persistent);
    }
}
