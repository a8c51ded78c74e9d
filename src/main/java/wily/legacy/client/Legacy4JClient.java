/*
 * Client-only setup called from the main entry point in two stages. preInit registers the client
 * event handler and four in-game key bindings. init later adds the static creative tabs, crafting
 * tabs, tips and torch model as resource reload listeners, so they follow resource reloads.
 */
package wily.legacy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IReloadableResourceManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.input.Keyboard;

/**
 * Client-side setup.
 */
public final class Legacy4JClient {
    private Legacy4JClient() {}

    /**
     * Shared single instances; init registers these same objects as reload listeners, so other
     * client code can read their reloaded data here.
     */
    public static final LegacyCreativeTabs creativeTabs = new LegacyCreativeTabs();
    public static final LegacyCraftingTabs craftingTabs = new LegacyCraftingTabs();
    public static final LegacyTips tips = new LegacyTips();

    /**
     * Opens crafting, defaulting to E. Like the other bindings, it is limited to the in-game
     * context.
     */
    public static final KeyBinding keyCrafting = new KeyBinding("legacy.key.crafting", KeyConflictContext.IN_GAME, Keyboard.KEY_E, "key.categories.inventory");
    public static final KeyBinding keyHostOptions = new KeyBinding("legacy.key.host_options", KeyConflictContext.IN_GAME, Keyboard.KEY_H, "key.categories.misc");
    /**
     * Defaults are Page Down and Page Up for cycling the held item left and right.
     */
    public static final KeyBinding keyCycleHeldLeft = new KeyBinding("legacy.key.cycleHeldLeft", KeyConflictContext.IN_GAME, Keyboard.KEY_NEXT, "key.categories.inventory");
    public static final KeyBinding keyCycleHeldRight = new KeyBinding("legacy.key.cycleHeldRight", KeyConflictContext.IN_GAME, Keyboard.KEY_PRIOR, "key.categories.inventory");

    public static void preInit()
    {
        // Key bindings must be registered here, during pre-initialization, before the game's
        // options are read.
        MinecraftForge.EVENT_BUS.register(new LegacyClientEvents());
        ClientRegistry.registerKeyBinding(keyCrafting);
        ClientRegistry.registerKeyBinding(keyHostOptions);
        ClientRegistry.registerKeyBinding(keyCycleHeldLeft);
        ClientRegistry.registerKeyBinding(keyCycleHeldRight);
    }

    public static void init()
    {
        Minecraft mc = Minecraft.func_71410_x();
        // If the resource manager cannot take listeners, none of the four listeners is registered
        // and no error is raised.
        if (mc.func_110442_L() instanceof IReloadableResourceManager)
        {
            IReloadableResourceManager resourceManager = (IReloadableResourceManager) mc.func_110442_L();
            resourceManager.func_110542_a(creativeTabs);
            resourceManager.func_110542_a(craftingTabs);
            resourceManager.func_110542_a(tips);
            resourceManager.func_110542_a(LegacyTorchModel.RELOAD_LISTENER);
        }
    }
}
