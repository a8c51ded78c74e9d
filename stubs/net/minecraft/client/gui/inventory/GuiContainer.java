// Stand-in for the game's net.minecraft.client.gui.inventory.GuiContainer: a screen over a container; finds the slot under the mouse and turns clicks into plain window clicks.
package net.minecraft.client.gui.inventory;

import wily.legacy.mixin.client.GuiContainerAccessor;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

/**
 * Centres the panel, tracks the hovered slot and turns left and right clicks into pickup,
 * quick-move or drop window clicks. Unlike the game's screen, this stub draws no slots or items
 * and has no drag splitting or double-click gathering.
 */
public abstract class GuiContainer extends GuiScreen implements GuiContainerAccessor {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    public Container field_147002_h;
    protected int field_147003_i;
    protected int field_147009_r;
    private Slot field_147006_u;
    protected boolean field_147007_t;
    private boolean doubleClick;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    /**
     * The game's version also makes this container the player's open container; this stub does
     * not, and only centres the panel.
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** Draws the panel, the buttons and the labels, and notes the slot under the mouse. */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        field_147006_u = func_146975_c(mouseX, mouseY);
        func_146979_b(mouseX, mouseY);
    }

    protected void func_191948_b(int mouseX, int mouseY) {
    }

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    private Slot func_146975_c(int mouseX, int mouseY) {
        for (Slot slot : field_147002_h.field_75151_b) {
            if (func_146981_a(slot, mouseX, mouseY) && slot.func_111238_b()) return slot;
        }
        return null;
    }

    private boolean func_146981_a(Slot slot, int mouseX, int mouseY) {
        return func_146978_c(slot.field_75223_e, slot.field_75221_f, 16, 16, mouseX, mouseY);
    }

    protected boolean func_146978_c(int left, int top, int width, int height, int mouseX, int mouseY) {
        int x = mouseX - field_147003_i;
        int y = mouseY - field_147009_r;
        return x >= left - 1 && x < left + width + 1 && y >= top - 1 && y < top + height + 1;
    }

    protected boolean func_193983_c(int mouseX, int mouseY, int left, int top) {
        return mouseX < left || mouseY < top || mouseX >= left + field_146999_f || mouseY >= top + field_147000_g;
    }

    /** A click on a slot picks up or places (quick-moves with Shift); a click outside the panel drops the carried stack. */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (mouseButton != 0 && mouseButton != 1) return;
        Slot slot = func_146975_c(mouseX, mouseY);
        if (slot != null) {
            func_146984_a(slot, slot.field_75222_d, mouseButton, func_146272_n() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        } else if (func_193983_c(mouseX, mouseY, field_147003_i, field_147009_r)) {
            func_146984_a(null, -999, mouseButton, ClickType.PICKUP);
        }
    }

    protected void func_146984_a(Slot slot, int slotId, int mouseButton, ClickType type) {
        if (slot != null) slotId = slot.field_75222_d;
        field_146297_k.field_71442_b.func_187098_a(field_147002_h.field_75152_c, slotId, mouseButton, type, field_146297_k.field_71439_g);
    }

    @Override
    public void func_146281_b() {
        if (field_146297_k.field_71439_g != null) field_147002_h.func_75134_a(field_146297_k.field_71439_g);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    public Slot getSlotUnderMouse() {
        return field_147006_u;
    }

    public int getGuiLeft() {
        return field_147003_i;
    }

    public int getGuiTop() {
        return field_147009_r;
    }

    // The accessor mixin GuiContainerAccessor only exposes members; with no mixins applied, the stand-in implements it itself.
    public void legacy$setDoubleClick(boolean doubleClick) {
        this.doubleClick = doubleClick;
    }

    public Slot legacy$getSlotAtPosition(int x, int y) {
        return func_146975_c(x, y);
    }
}
