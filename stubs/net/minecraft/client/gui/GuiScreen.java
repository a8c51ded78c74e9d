// Stand-in for the game's net.minecraft.client.gui.GuiScreen: a screen with buttons, size and input handling (mouse and keyboard from the LWJGL stand-in); drawing only draws its buttons.
package net.minecraft.client.gui;

import wily.legacy.mixin.client.GuiScreenAccessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui implements GuiScreenAccessor {
    public Minecraft field_146297_k;
    protected RenderItem field_146296_j;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;
    private GuiButton selectedButton;
    private int eventButton = -1;
    private long lastMouseEvent;

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < field_146292_n.size(); i++) {
            field_146292_n.get(i).func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
        }
    }

    /** Esc closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Only closes the screen here; in the game, Esc also returns input focus to the world when
        // no screen is left open.
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    /**
     * Empty here, while the game draws the item's tooltip; the text and hover helpers below also
     * do nothing here, where the game draws or handles them.
     */
    protected void func_146285_a(ItemStack stack, int x, int y) {
    }

    public void func_146279_a(String text, int x, int y) {
    }

    public void func_146283_a(List<String> lines, int x, int y) {
    }

    protected void func_175272_a(ITextComponent component, int x, int y) {
    }

    /** A left click presses the first enabled, visible button under the mouse. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (int i = 0; i < field_146292_n.size(); i++) {
            GuiButton button = field_146292_n.get(i);
            if (!button.func_146116_c(field_146297_k, mouseX, mouseY)) continue;
            GuiScreenEvent.ActionPerformedEvent.Pre event = new GuiScreenEvent.ActionPerformedEvent.Pre(this, button, field_146292_n);
            if (MinecraftForge.EVENT_BUS.post(event)) break;
            button = event.getButton();
            selectedButton = button;
            button.func_146113_a(field_146297_k.func_147118_V());
            func_146284_a(button);
            if (this == field_146297_k.field_71462_r) {
                MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Post(this, button, field_146292_n));
            }
            break;
        }
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
        if (selectedButton != null && state == 0) {
            selectedButton.func_146118_a(mouseX, mouseY);
            selectedButton = null;
        }
    }

    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** Stores the game and size, then rebuilds the buttons through initGui. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146296_j = mc.func_175599_af();
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Pre(this, field_146292_n))) {
            field_146292_n.clear();
            func_73866_w_();
        }
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_146292_n));
    }

    public void func_73866_w_() {
    }

    /** Drains the pending mouse and keyboard events of the LWJGL stand-in. */
    public void func_146269_k() throws IOException {
        while (Mouse.next()) {
            if (MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseInputEvent.Pre(this))) continue;
            func_146274_d();
            if (this == field_146297_k.field_71462_r) MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseInputEvent.Post(this));
        }
        while (Keyboard.next()) {
            if (MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.KeyboardInputEvent.Pre(this))) continue;
            func_146282_l();
            if (this == field_146297_k.field_71462_r) MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.KeyboardInputEvent.Post(this));
        }
    }

    /** Window pixels are mapped to screen units; y is flipped since the window origin is bottom-left. */
    public void func_146274_d() throws IOException {
        // A window size of zero counts as 1 here, and the game's touchscreen handling is left out.
        int displayWidth = Math.max(1, field_146297_k.field_71443_c);
        int displayHeight = Math.max(1, field_146297_k.field_71440_d);
        int x = Mouse.getEventX() * field_146294_l / displayWidth;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / displayHeight - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            eventButton = button;
            lastMouseEvent = Minecraft.func_71386_F();
            func_73864_a(x, y, button);
        } else if (button != -1) {
            eventButton = -1;
            func_146286_b(x, y, button);
        } else if (eventButton != -1 && lastMouseEvent > 0L) {
            func_146273_a(x, y, eventButton, Minecraft.func_71386_F() - lastMouseEvent);
        }
    }

    public void func_146282_l() throws IOException {
        char character = Keyboard.getEventCharacter();
        int key = Keyboard.getEventKey();
        // The game also passes the key press on to its own key handling after this; the stub does
        // not.
        if (key == 0 && character >= ' ' || Keyboard.getEventKeyState()) func_73869_a(character, key);
    }

    public void func_73876_c() {
    }

    public void func_146281_b() {
    }

    /**
     * Draws no background here, unlike the game's dimmed or dirt background.
     */
    public void func_146276_q_() {
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_73878_a(boolean result, int id) {
    }

    public static boolean func_146271_m() {
        // Checks only the Control keys; on macOS the game checks the Command keys instead.
        return Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
    }

    public static boolean func_146272_n() {
        return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }

    // The accessor mixin GuiScreenAccessor only exposes members; with no mixins applied, the stand-in implements it itself.
    public List<GuiButton> legacy$getButtonList() {
        return field_146292_n;
    }

    public void legacy$keyTyped(char typedChar, int keyCode) throws IOException {
        func_73869_a(typedChar, keyCode);
    }

    public void legacy$mouseReleased(int mouseX, int mouseY, int state) {
        func_146286_b(mouseX, mouseY, state);
    }

    public void legacy$mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        func_73864_a(mouseX, mouseY, mouseButton);
    }

    public void legacy$mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }
}
