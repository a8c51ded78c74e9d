package wily.legacy.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerManager;
import wily.legacy.client.control.InGameTooltips;
import wily.legacy.client.control.KeyboardOverlay;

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
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) LegacyTips.tick();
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

    // Later issues add their screen joins (GuiOpenEvent replacements) here.

    // endregion Screens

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
        // The crafting and host options keys join here with their screens.
    }

    /** Moves the held hotbar slot; the 9 slots wrap, so left of slot 0 is slot 8. */
    private static void cycleHeld(EntityPlayerSP player, int direction) {
        player.field_71071_by.field_70461_c = Math.floorMod(player.field_71071_by.field_70461_c + direction, 9);
    }

    /**
     * Shows the tip of the hovered item: the screen's own hovered item, else the stack in the
     * container's hovered slot. Nothing happens without an item or a tip for it.
     */
    public static void showWhatsThis(GuiScreen screen) {
        ItemStack stack = ItemStack.field_190927_a;
        if (screen instanceof LegacyTips.HoveredItem) {
            stack = ((LegacyTips.HoveredItem) screen).getHoveredItem();
        } else if (screen instanceof GuiContainer) {
            Slot slot = ((GuiContainer) screen).getSlotUnderMouse();
            if (slot != null) stack = slot.func_75211_c();
        }
        if (stack != null && !stack.func_190926_b()) LegacyTips.show(LegacyTips.getTip(stack));
    }
}
