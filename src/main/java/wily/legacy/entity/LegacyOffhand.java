/*
 * Decides whether an item stack may sit in a player's offhand by combining a fixed allowance with
 * a per-world switch. isBlocked is the entry point: it refuses a stack only when canGoInOffhand
 * rejects it and isEnabled finds the rule on. onWorldLoad adds the rule to the dimension-0 rules
 * when it is missing.
 */
package wily.legacy.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Toggleable offhand restriction: when on, the offhand accepts only arrows, a few
 * specific items and shields. Off, everything fits. Gated by a game rule, which is
 * created with the value "true" when the overworld loads.
 */
public final class LegacyOffhand {
    public static final String RULE = "legacyOffhandLimits";

    private LegacyOffhand() {}

    public static boolean isEnabled(EntityPlayer player) {
        if (player == null) return false;
        World world = player.field_70170_p;
        // A world whose field_72995_K flag is false answers from its own rules. Otherwise,
        // including a null world, the server world from func_71218_a(0) is asked. A missing server
        // or world yields false, which means no limits.
        if (world != null && !world.field_72995_K) return isEnabled(world.func_82736_K());
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        return server != null && server.func_71218_a(0) != null && isEnabled(server.func_71218_a(0).func_82736_K());
    }

    private static boolean isEnabled(GameRules rules) {
        // A rules set without the entry counts as enabled.
        return !rules.func_82765_e(RULE) || rules.func_82766_b(RULE);
    }

    public static boolean canGoInOffhand(ItemStack stack, EntityPlayer player) {
        if (stack.func_190926_b()) return true;
        Item item = stack.func_77973_b();
        return item instanceof ItemArrow || item == Items.field_151152_bP
                || item == Items.field_151098_aY || item == Items.field_190929_cY
                || item.isShield(stack, player);
    }

    public static boolean isBlocked(ItemStack stack, EntityPlayer player) {
        // canGoInOffhand runs first, so allowed stacks never reach the rule lookup.
        return !canGoInOffhand(stack, player) && isEnabled(player);
    }

    @SubscribeEvent
    public static void onWorldLoad(WorldEvent.Load event) {
        World world = event.getWorld();
        if (world.field_72995_K || world.field_73011_w.getDimension() != 0) return;
        GameRules rules = world.func_82736_K();
        if (!rules.func_82765_e(RULE)) {
            // Only a missing entry is created, so a saved false value survives reloads.
            rules.func_180262_a(RULE, "true", GameRules.ValueType.BOOLEAN_VALUE);
        }
    }
}
