package wily.legacy.client;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiDownloadTerrain;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.GuiWorldSelection;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.advancements.GuiScreenAdvancements;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerManager;
import wily.legacy.client.control.InGameTooltips;
import wily.legacy.client.control.KeyboardOverlay;
import wily.legacy.client.screen.LegacyAdvancementsScreen;
import wily.legacy.client.screen.LegacyCraftingScreen;
import wily.legacy.client.screen.LegacyCreativeScreen;
import wily.legacy.client.screen.LegacyIntroScreen;
import wily.legacy.client.screen.LegacyMerchantScreen;
import wily.legacy.client.screen.LegacyPauseScreen;
import wily.legacy.client.screen.PlayGameScreen;
import wily.legacy.client.screen.PlayersScreen;
import wily.legacy.client.screen.SurvivalInventory;
import wily.legacy.mixin.client.GuiContainerAccessor;
import wily.legacy.mixin.client.KeyBindingAccessor;
import wily.legacy.mixin.client.MinecraftServerAccessor;

/**
 * The client's event hub: drives the controller, the control hints, the tips and the on-screen
 * keyboard from Forge's client events. Legacy4JClient.preInit registers it as an instance, so
 * its handlers are instance methods.
 */
public class LegacyClientEvents {
    /**
     * Multiplies the alpha of everything drawn through GlStateManager.color and of rendered items
     * (GlStateManagerMixin, RenderItemMixin). Screens lower it while they shade a part and put it
     * back to 1.
     */
    public static float hudAlpha = 1f;

    /** Set while a screen is drawn shifted by the tip slide, so Post pops only what Pre pushed. */
    private boolean slidePushed;

    public LegacyClientEvents() {
    }

    // region Ticks

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        // Once per frame, before the world and the screen are drawn. ControllerManager counts its
        // input time in milliseconds, so it is polled per frame rather than per tick.
        if (event.phase == TickEvent.Phase.START) ControllerManager.getInstance().update();
        // Once the frame is drawn, the legacy gamma goes over it; loading frames apply it themselves.
        else LegacyGamma.render();
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        LegacyTips.tick();
        LegacyShieldControls.tick(Minecraft.func_71410_x());
    }

    // endregion Ticks

    // region Screens

    @SubscribeEvent
    public void onDrawScreenPre(GuiScreenEvent.DrawScreenEvent.Pre event) {
        // The screen is drawn shifted by the tip slide, as GuiScreenMixin shifts its mouse.
        float offset = LegacyTips.getSlideOffset(event.getGui());
        if (offset == 0) return;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(offset, 0, 0);
        slidePushed = true;
    }

    @SubscribeEvent
    public void onDrawScreenPost(GuiScreenEvent.DrawScreenEvent.Post event) {
        GuiScreen screen = event.getGui();
        if (slidePushed) {
            GlStateManager.func_179121_F();
            slidePushed = false;
        }
        if (screen instanceof ControlTooltips.Provider) {
            List<ControlTooltips.Entry> entries = new ArrayList<>();
            ((ControlTooltips.Provider) screen).addControlTooltips(entries);
            ControlTooltips.render(entries, screen.field_146295_m);
        }
        LegacyTips.render(screen.field_146294_l);
        ControllerManager controller = ControllerManager.getInstance();
        controller.getKeyboard().render(screen);
        // The pointer goes over everything else, the keyboard overlay included.
        float[] pointer = controller.getPointer(screen);
        if (pointer != null) LegacyRenderUtil.renderControllerPointer(pointer[0], pointer[1]);
    }

    @SubscribeEvent
    public void onScreenMouse(GuiScreenEvent.MouseInputEvent.Pre event) {
        // A click the on-screen keyboard takes never reaches the screen.
        if (ControllerManager.getInstance().getKeyboard().handleMouse(event.getGui())) event.setCanceled(true);
    }

    @SubscribeEvent
    public void onScreenKeyboard(GuiScreenEvent.KeyboardInputEvent.Pre event) {
        GuiScreen screen = event.getGui();
        if (ControllerManager.getInstance().getKeyboard().handleKeyboard(screen)) {
            event.setCanceled(true);
            return;
        }
        // W asks "what's this" about the hovered item, unless it is being typed into a field.
        if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_W && !hasFocusedTextField(screen))
            showWhatsThis(screen);
    }

    private static boolean hasFocusedTextField(GuiScreen screen) {
        for (GuiTextField field : KeyboardOverlay.getTextFields(screen)) if (field.func_146206_l()) return true;
        return false;
    }

    // endregion Screens

    // region Menus and settings

    @SubscribeEvent
    public void onOpenPauseMenu(GuiOpenEvent event) {
        // The legacy pause menu is shown wherever the game opens its own (Escape in game, the
        // controller's Start).
        if (event.getGui() instanceof GuiIngameMenu) event.setGui(new LegacyPauseScreen());
    }

    // endregion Menus and settings

    // region HUD options, fast leaves, music fader

    /** The client world the music fader last saw; a different one at the end of a tick is a world change. */
    private WorldClient musicWorld;
    /** The record the fader was handed last; its own play of it goes through. */
    private ISound fadedRecord;

    /**
     * Last among the handlers, so it sees any cancel: displayHUD hides the whole HUD and
     * displayGameMessages the chat messages. While the HUD draws, hudAlpha is its opacity.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onHudPre(RenderGameOverlayEvent.Pre event) {
        RenderGameOverlayEvent.ElementType type = event.getType();
        if (type == RenderGameOverlayEvent.ElementType.ALL && !LegacyOptions.displayHUD || type == RenderGameOverlayEvent.ElementType.CHAT && !LegacyOptions.displayGameMessages)
            event.setCanceled(true);
        if (type == RenderGameOverlayEvent.ElementType.ALL) hudAlpha = event.isCanceled() ? 1f : LegacyOptions.hudOpacity;
    }

    /** First among the handlers: the animated character ends the HUD, then hints and tips draw at full alpha. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onHudPost(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        AnimatedCharacterRenderer.render(event.getPartialTicks());
        hudAlpha = 1f;
    }

    @SubscribeEvent
    public void onRenderHand(RenderHandEvent event) {
        if (!LegacyOptions.displayHand) event.setCanceled(true);
    }

    @SubscribeEvent
    public void onTextureStitch(TextureStitchEvent.Pre event) {
        LegacyLeaves.registerSprites(event.getMap());
    }

    @SubscribeEvent
    public void onModelBake(ModelBakeEvent event) {
        LegacyLeaves.bakeModels();
    }

    @SubscribeEvent
    public void onMusicTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        if (world != musicWorld) {
            LegacyMusicFader.changeWorld(musicWorld, world);
            musicWorld = world;
        }
        LegacyMusicFader.tick();
    }

    /**
     * A jukebox record is handed to the fader, which fades the music out and then plays the record
     * itself. Background music waits while a record plays or resumes after a world change.
     */
    @SubscribeEvent
    public void onPlaySound(PlaySoundEvent event) {
        ISound sound = event.getSound();
        if (sound == null || sound == fadedRecord) return;
        if (sound.func_184365_d() == SoundCategory.RECORDS && event.getName().startsWith("record.")) {
            event.setResultSound(null);
            fadedRecord = sound;
            LegacyMusicFader.playRecord(sound);
        } else if (sound.func_184365_d() == SoundCategory.MUSIC && !LegacyMusicFader.shouldTickMusic()) {
            event.setResultSound(null);
        }
    }

    // endregion HUD options, fast leaves, music fader

    // region In-game screens

    /**
     * The game's creative inventory, trading, crafting table and (with Legacy Advancements)
     * advancements screens give way to the mod's.
     * The trading screen is swapped here, inside the game's own opening of it: the new screen's
     * init makes its container the player's open one, so the window id the game sets next and the
     * trade lists sent for that window land on it (the lists through the shared merchant).
     */
    @SubscribeEvent
    public void onOpenInGameScreen(GuiOpenEvent event) {
        GuiScreen gui = event.getGui();
        if (gui instanceof GuiContainerCreative) {
            event.setGui(new LegacyCreativeScreen());
        } else if (gui instanceof GuiMerchant && !(gui instanceof LegacyMerchantScreen) && !LegacyOptions.classicTrading) {
            event.setGui(new LegacyMerchantScreen(((GuiMerchant) gui).func_147035_g()));
        } else if (gui instanceof GuiCrafting && !LegacyOptions.classicCrafting) {
            event.setGui(new LegacyCraftingScreen(((GuiCrafting) gui).field_147002_h));
        } else if (gui instanceof GuiScreenAdvancements && LegacyOptions.legacyAdvancements) {
            event.setGui(new LegacyAdvancementsScreen(null, null));
        }
    }

    /**
     * The inventory key, read through LegacyToasts: while an advancement toast shows, holding the
     * key for 10 ticks opens that advancement instead. The game counts a keyboard press and hands
     * it to its own inventory handling in the same tick, so a fresh keyboard press is read from the
     * key input event the game posts in between; a controller press, which arrives between ticks,
     * and the ticks the key stays down are read at the start of the tick. A press that counts is
     * handed back to the key, so the game opens its inventory (or the mount's) as usual.
     */
    @SubscribeEvent
    public void onInventoryKey(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.START) readInventoryKey();
    }

    @SubscribeEvent
    public void onInventoryKeyInput(InputEvent.KeyInputEvent event) {
        if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Minecraft.func_71410_x().field_71474_y.field_151445_Q.func_151463_i()) readInventoryKey();
    }

    private static void readInventoryKey() {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71462_r != null || minecraft.field_71439_g == null) return;
        KeyBinding key = minecraft.field_71474_y.field_151445_Q;
        KeyBindingAccessor inventory = (KeyBindingAccessor) key;
        if (LegacyToasts.consumeInventoryKey(minecraft, key)) inventory.legacy$setPressTime(inventory.legacy$getPressTime() + 1);
    }

    /**
     * The crafting key's screen: the mod's crafting on the player's own 2x2 grid, or with classic
     * crafting the game's inventory, kept in its survival form so a creative player gets the grid.
     */
    private static void openCrafting(Minecraft minecraft, EntityPlayerSP player) {
        if (!LegacyOptions.classicCrafting) {
            minecraft.func_147108_a(LegacyCraftingScreen.playerCrafting(player));
            return;
        }
        GuiInventory inventory = new GuiInventory(player);
        if (inventory instanceof SurvivalInventory) ((SurvivalInventory) inventory).legacy$keepSurvival();
        minecraft.func_147108_a(inventory);
    }

    // endregion In-game screens

    // region Worlds

    /** Set by the first screen the game shows. */
    private boolean firstScreenShown;
    /** Set while that first screen is the title screen and has not been drawn yet. */
    private boolean introDue;

    /**
     * The game's world list gives way to the Play Game screen, which goes back to the screen that
     * opened it. The dimension header of the loading screens is cleared once the terrain screen
     * that follows a dimension change closes, the new dimension having loaded.
     */
    @SubscribeEvent
    public void onOpenWorldsScreen(GuiOpenEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        GuiScreen gui = event.getGui();
        if (minecraft.field_71462_r instanceof GuiDownloadTerrain && !(gui instanceof GuiDownloadTerrain)) LegacyLoading.clearDimensionChange();
        introDue = !firstScreenShown && gui instanceof GuiMainMenu;
        firstScreenShown = true;
        if (gui instanceof GuiWorldSelection) event.setGui(new PlayGameScreen(minecraft.field_71462_r));
    }

    /**
     * The intro plays at start-up, unless skipIntro: when the game opens with the title screen, the
     * intro takes its place before it is first drawn and hands it back when done.
     */
    @SubscribeEvent
    public void onFirstTitleFrame(GuiScreenEvent.DrawScreenEvent.Pre event) {
        if (!introDue) return;
        introDue = false;
        if (!(event.getGui() instanceof GuiMainMenu) || LegacyIntro.isFinished()) return;
        Minecraft.func_71410_x().func_147108_a(new LegacyIntroScreen(event.getGui()));
        event.setCanceled(true);
    }

    /** The autosave indicator and countdown, over the HUD. */
    @SubscribeEvent
    public void onRenderAutosave(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        int width = event.getResolution().func_78326_a();
        LegacyAutosave.renderIndicator(width);
        LegacyAutosave.renderCountdown(width);
    }

    /**
     * Legacy4J's server-about-to-start handler on the client, where the only server is the
     * integrated one: it loads its worlds through the format the launch chose, the save cache's
     * while it runs a cached copy.
     */
    public static void onServerAboutToStart(MinecraftServer server) {
        ((MinecraftServerAccessor) server).legacy$setSaveFormat(LegacySaveCache.getLaunchSaveFormat(server.func_71254_M()));
    }

    /** Legacy4J's server-stopped handler on the client: the save cache copies back or lets go. */
    public static void onServerStopped() {
        LegacySaveCache.onServerStopped();
    }

    // endregion Worlds

    // region HUD

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        // With a screen open, its hints and tip are drawn after the screen (onDrawScreenPost).
        if (Minecraft.func_71410_x().field_71462_r != null) return;
        ScaledResolution resolution = event.getResolution();
        if (LegacyOptions.inGameTooltips) {
            List<ControlTooltips.Entry> entries = new ArrayList<>();
            InGameTooltips.addControlTooltips(entries);
            ControlTooltips.render(entries, resolution.func_78328_b());
        }
        LegacyTips.render(resolution.func_78326_a());
    }

    /** The HUD's bottom elements, which HUD Size and HUD Distance move. */
    private static final Set<RenderGameOverlayEvent.ElementType> BOTTOM_HUD = EnumSet.of(RenderGameOverlayEvent.ElementType.HOTBAR, RenderGameOverlayEvent.ElementType.HEALTH,
            RenderGameOverlayEvent.ElementType.ARMOR, RenderGameOverlayEvent.ElementType.FOOD, RenderGameOverlayEvent.ElementType.AIR, RenderGameOverlayEvent.ElementType.EXPERIENCE,
            RenderGameOverlayEvent.ElementType.JUMPBAR, RenderGameOverlayEvent.ElementType.HEALTHMOUNT);

    /**
     * The bottom elements are drawn scaled by HUD Size about the bottom centre of the screen and
     * raised by HUD Distance, so their top moves by getHUDOffset. Last among the handlers, so a
     * cancelled element pushes nothing (and gets no Post to pop).
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onHudElementPre(RenderGameOverlayEvent.Pre event) {
        if (!BOTTOM_HUD.contains(event.getType())) return;
        float centre = event.getResolution().func_78326_a() / 2f, bottom = event.getResolution().func_78328_b(), scale = LegacyOptions.getHUDScale();
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(centre, bottom + LegacyOptions.getHUDDistance(), 0);
        GlStateManager.func_179152_a(scale, scale, 1);
        GlStateManager.func_179109_b(-centre, -bottom, 0);
    }

    /** First among the handlers: the element is drawn, so what follows draws unmoved. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onHudElementPost(RenderGameOverlayEvent.Post event) {
        if (BOTTOM_HUD.contains(event.getType())) GlStateManager.func_179121_F();
    }

    /** The chat moves with the top of the bottom elements, as ChatGuiMixin moves its clicks. */
    @SubscribeEvent
    public void onChatPosition(RenderGameOverlayEvent.Chat event) {
        event.posY += Math.round(LegacyOptions.getHUDOffset());
    }

    // endregion HUD

    /**
     * The mod's own keys, in game with no screen open. ControllerManager calls this every frame
     * after the controller has pressed the key bindings, so keyboard and controller presses both
     * arrive through isPressed.
     */
    public static void handleLegacyKeys(Minecraft minecraft) {
        EntityPlayerSP player = minecraft.field_71439_g;
        if (player == null) return;
        while (Legacy4JClient.keyCycleHeldLeft.func_151468_f()) cycleHeld(player, -1);
        while (Legacy4JClient.keyCycleHeldRight.func_151468_f()) cycleHeld(player, 1);
        if (Legacy4JClient.keyCrafting.func_151468_f()) openCrafting(minecraft, player);
        else if (Legacy4JClient.keyHostOptions.func_151468_f()) minecraft.func_147108_a(new PlayersScreen());
    }

    /** Moves the held hotbar slot; the 9 slots wrap, so left of slot 0 is slot 8. */
    private static void cycleHeld(EntityPlayerSP player, int direction) {
        player.field_71071_by.field_70461_c = Math.floorMod(player.field_71071_by.field_70461_c + direction, 9);
    }

    /**
     * Shows the tip of the hovered item: the screen's own hovered item, else the stack in the
     * container's slot at the mouse, the pad's pointer while it steers one (the game's own hovered
     * slot follows only the real mouse). Nothing happens without an item or a tip for it.
     */
    public static void showWhatsThis(GuiScreen screen) {
        ItemStack stack = ItemStack.field_190927_a;
        if (screen instanceof LegacyTips.HoveredItem) {
            stack = ((LegacyTips.HoveredItem) screen).getHoveredItem();
        } else if (screen instanceof GuiContainer) {
            Slot slot = ((GuiContainerAccessor) screen).legacy$getSlotAtPosition(LegacyTips.getMouseX(screen), LegacyTips.getMouseY(screen));
            if (slot != null) stack = slot.func_75211_c();
        }
        if (stack != null && !stack.func_190926_b()) LegacyTips.show(LegacyTips.getTip(stack));
    }
}
