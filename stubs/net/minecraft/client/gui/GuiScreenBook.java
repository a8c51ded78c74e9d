// Stand-in for the game's net.minecraft.client.gui.GuiScreenBook: reads (and for a book and quill, edits) the pages of a book item.
package net.minecraft.client.gui;

import wily.legacy.mixin.client.GuiScreenBookAccessor;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.text.ITextComponent;

public class GuiScreenBook extends GuiScreen implements GuiScreenBookAccessor {
    private final EntityPlayer field_146468_g;
    private final ItemStack field_146474_h;
    private final boolean field_146475_i;
    private boolean field_146480_s;
    private int field_146479_t;
    private int field_146476_w = 1;
    private int field_146484_x;
    private NBTTagList field_146483_y;
    private String field_146482_z = "";
    private List<ITextComponent> field_175386_A;
    private int field_175387_B = -1;
    private GuiButton field_146472_C;
    private GuiButton field_146465_D;
    private GuiButton field_146467_E;
    private GuiButton field_146469_F;

    /** Pages come from the book's "pages" list; an unsigned book without pages starts with one empty page. */
    public GuiScreenBook(EntityPlayer player, ItemStack book, boolean unsigned) {
        this.field_146468_g = player;
        this.field_146474_h = book;
        this.field_146475_i = unsigned;
        if (book.func_77942_o()) {
            field_146483_y = book.func_77978_p().func_150295_c("pages", 8).func_74737_b();
            field_146476_w = Math.max(1, field_146483_y.func_74745_c());
        }
        if (field_146483_y == null && unsigned) {
            field_146483_y = new NBTTagList();
            field_146483_y.func_74742_a(new NBTTagString(""));
        }
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        // The game also adds page-turn buttons and lays these buttons out differently.
        field_146292_n.add(field_146472_C = new GuiButton(0, field_146294_l / 2 - 100, 196, 98, 20, I18n.func_135052_a("gui.done")));
        if (field_146475_i) {
            field_146292_n.add(field_146465_D = new GuiButton(3, field_146294_l / 2 + 2, 196, 98, 20, I18n.func_135052_a("book.signButton")));
            field_146292_n.add(field_146467_E = new GuiButton(5, field_146294_l / 2 - 100, 220, 98, 20, I18n.func_135052_a("book.finalizeButton")));
            field_146292_n.add(field_146469_F = new GuiButton(4, field_146294_l / 2 + 2, 220, 98, 20, I18n.func_135052_a("gui.cancel")));
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Only Done acts, and it sends nothing; in the game it also sends the edited book, and the
        // other buttons sign it or turn pages.
        if (button.field_146127_k == 0) field_146297_k.func_147108_a(null);
    }

    @Override
    public void func_73876_c() {
        field_146479_t++;
    }

    private String func_146456_p() {
        return field_146483_y != null && field_146484_x < field_146483_y.func_74745_c() ? field_146483_y.func_150307_f(field_146484_x) : "";
    }

    private void func_146457_a(String text) {
        if (field_146483_y != null && field_146484_x < field_146483_y.func_74745_c()) field_146483_y.func_150304_a(field_146484_x, new NBTTagString(text));
    }

    public ITextComponent func_175385_b(int mouseX, int mouseY) {
        // Always null here; the game returns the text component under the mouse.
        return null;
    }

    // The accessor mixin GuiScreenBookAccessor only exposes members; with no mixins applied, the stand-in implements it itself.
    public boolean legacy$isUnsigned() {
        return field_146475_i;
    }
}
