/*
 * Replaces the book screen's layout, drawing and page turning with its own version in two sizes,
 * picked on every call by whether the UI mode is SD. initGui sets the book origin
 * legacy$x/legacy$y, moves or removes the shadowed buttons and builds two LegacyBookPageButton
 * instances. drawScreen, keyTyped and mouseClicked all route page turns through legacy$turnPage,
 * which hands the button to func_146284_a. The page strings are copied when the screen is built,
 * so Escape can compare them and ask for confirmation before edits are discarded. Read-only pages
 * are wrapped once per page index, and those cached lines feed both drawing and the hover lookup.
 */
package wily.legacy.mixin.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenBook;
import net.minecraft.client.gui.GuiUtilRenderComponents;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemWrittenBook;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

import org.lwjgl.input.Keyboard;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerBinding;
import wily.legacy.client.control.ControllerManager;
import wily.legacy.client.gui.LegacyBookPageButton;
import wily.legacy.client.screen.LegacyConfirmationScreen;

@Mixin(GuiScreenBook.class)
public abstract class GuiScreenBookMixin extends GuiScreen implements ControlTooltips.Provider {
    @Shadow @Final private EntityPlayer field_146468_g;
    @Shadow @Final private ItemStack field_146474_h;
    @Shadow @Final private boolean field_146475_i;
    @Shadow private boolean field_146480_s;
    @Shadow private int field_146479_t;
    @Shadow private int field_146476_w;
    @Shadow private int field_146484_x;
    @Shadow private NBTTagList field_146483_y;
    @Shadow private String field_146482_z;
    @Shadow private List<ITextComponent> field_175386_A;
    @Shadow private int field_175387_B;
    @Shadow private GuiButton field_146472_C;
    @Shadow private GuiButton field_146465_D;
    @Shadow private GuiButton field_146467_E;
    @Shadow private GuiButton field_146469_F;

    @Shadow
    private String func_146456_p() {
        throw new AssertionError();
    }

    @Shadow
    private void func_146457_a(String p_146457_1_) {
        throw new AssertionError();
    }

    /**
     * One texture region serves both sizes; drawScreen stretches it to 146x180 in SD or 201x248
     * otherwise.
     */
    @Unique
    private static final ResourceLocation LEGACY_BOOK = new ResourceLocation("textures/gui/book.png");

    @Unique private LegacyBookPageButton legacy$previousPage;
    @Unique private LegacyBookPageButton legacy$nextPage;
    @Unique private int legacy$x;
    @Unique private int legacy$y;
    /**
     * Copied once when the screen is built and compared by equals on Escape; editing a page and
     * then restoring its text counts as unedited.
     */
    @Unique private List<String> legacy$initialPages;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void legacy$init(EntityPlayer player, ItemStack book, boolean writable, CallbackInfo ci) {
        legacy$initialPages = legacy$pages();
    }

    @Inject(method = "initGui", at = @At("RETURN"))
    private void legacy$initGui(CallbackInfo ci) {
        boolean slim = legacy$sd();
        // -1 never equals a page index, so the next legacy$cacheComponents call wraps the page
        // again for the current size.
        field_175387_B = -1;

        legacy$x = (field_146294_l - legacy$width()) / 2;
        // Centres the book vertically; the taller book is lifted 30 more. With field_146295_m at
        // 240, SD gives (240-180)/2 = 30 and the other size (240-248)/2 - 30 = -34.
        legacy$y = slim ? (field_146295_m - 180) / 2 : (field_146295_m - 248) / 2 - 30;
        // The new page buttons reuse ids 1 and 2 but are kept out of field_146292_n, so the list
        // buttons with those ids are dropped to leave only the custom pair.
        field_146292_n.removeIf(button -> button.field_146127_k == 1 || button.field_146127_k == 2);
        int footY = legacy$y + (slim ? 185 : 253);
        // The writable layout puts the two left buttons on one spot and the two right buttons on
        // another, 5 pixels below the book, differing only in width.
        if (field_146475_i) {
            legacy$place(field_146465_D, field_146294_l / 2 - 108, footY, 100);
            legacy$place(field_146472_C, field_146294_l / 2 + 8, footY, 100);
            legacy$place(field_146467_E, field_146294_l / 2 - 108, footY, 98);
            legacy$place(field_146469_F, field_146294_l / 2 + 8, footY, 98);
        } else {
            // In a read-only book field_146472_C leaves the list, so super.func_73863_a never
            // draws it and clicks never reach it.
            field_146292_n.remove(field_146472_C);
        }

        float controlScale = slim ? 1.0F : 1.5F;
        int controlY = legacy$y + (slim ? 155 : 214);
        // Both page buttons share one row and are scaled 1.5 in the larger size; their x offsets
        // are relative to legacy$x, so they move with the book.
        legacy$nextPage = new LegacyBookPageButton(1, legacy$x + (slim ? 101 : 139), controlY, true, controlScale);
        legacy$previousPage = new LegacyBookPageButton(2, legacy$x + (slim ? 19 : 26), controlY, false, controlScale);
        legacy$updatePageButtons();
    }

    @Inject(method = "drawScreen", at = @At("HEAD"), cancellable = true)
    private void legacy$drawScreen(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        // The original drawing is cancelled outright; the list buttons are still drawn further
        // down through super.func_73863_a.
        ci.cancel();
        boolean slim = legacy$sd();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        LegacyRenderUtil.blit(LEGACY_BOOK, legacy$x, legacy$y, legacy$width(), slim ? 180.0F : 248.0F, 80.0F / 1024.0F,
                4.0F / 1024.0F, 664.0F / 1024.0F, 724.0F / 1024.0F);

        int contentX = legacy$textX();
        int contentY = legacy$textY();
        // The cursor alternates between black and gray every 6 counts of field_146479_t: 0 to 5
        // black, 6 to 11 gray.
        String cursor = (field_146479_t / 6 % 2 == 0 ? TextFormatting.BLACK : TextFormatting.GRAY) + "_";
        if (field_146480_s) {
            field_146289_q.func_78276_b(I18n.func_135052_a("book.editTitle"), contentX, contentY, 0x000000);
            // Centres the title inside a 114-pixel band; a 40-pixel title starts (114 - 40) / 2 =
            // 37 past contentX.
            field_146289_q.func_78276_b(field_146482_z + cursor, contentX + (114 - field_146289_q.func_78256_a(field_146482_z)) / 2,
                    legacy$y + (slim ? 36 : 50), 0x000000);
            String author = TextFormatting.DARK_GRAY + I18n.func_135052_a("book.byAuthor", this.field_146468_g.func_70005_c_());
            field_146289_q.func_78276_b(author, contentX, legacy$y + (slim ? 44 : 61), 0x000000);
            field_146289_q.func_78279_b(I18n.func_135052_a("book.finalizeWarning"), contentX, legacy$y + (slim ? 62 : 85),
                    legacy$splitWidth(), 0x000000);
        } else {
            String page = I18n.func_135052_a("book.pageIndicator", field_146484_x + 1, field_146476_w);
            // The page indicator is one-based and right-aligned, so its last character ends at
            // legacy$x + 129 in SD or + 177 otherwise.
            field_146289_q.func_78276_b(page, legacy$x + (slim ? 129 : 177) - field_146289_q.func_78256_a(page), legacy$y + (slim ? 16 : 22),
                    0x000000);

            if (field_146475_i) {
                // Editable text wraps to legacy$editWidth, the same width
                // legacy$pageInsertIntoCurrent measures against; when func_78260_a is true a plain
                // underscore replaces the blinking cursor.
                field_146289_q.func_78279_b(func_146456_p() + (field_146289_q.func_78260_a() ? "_" : cursor),
                        contentX + 4, contentY + 4, legacy$editWidth(), 0x000000);
            } else {
                legacy$cacheComponents();
                // A null cache means the page did not parse as a component, so the raw string is
                // wrapped and drawn as is.
                if (field_175386_A == null) {
                    field_146289_q.func_78279_b(func_146456_p(), contentX, contentY, legacy$splitWidth(), 0x000000);
                } else {
                    // Lines past legacy$maxLines are not drawn, and legacy$getClickedComponentAt
                    // uses the same cap so hidden lines cannot be hovered.
                    int lines = Math.min(legacy$maxLines(), field_175386_A.size());
                    for (int i = 0; i < lines; i++) {
                        field_146289_q.func_78276_b(field_175386_A.get(i).func_150260_c(), contentX,
                                contentY + i * field_146289_q.field_78288_b, 0x000000);
                    }
                }
            }
        }

        // Visibility is refreshed every frame before the page buttons are drawn, so changes to the
        // page count or signing state show at once.
        legacy$updatePageButtons();
        legacy$nextPage.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
        legacy$previousPage.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
        super.func_73863_a(mouseX, mouseY, partialTicks);

        if (!field_146480_s && !field_146475_i) {
            // Hover text is only looked up in a read-only book outside signing mode.
            ITextComponent text = ((GuiScreenBook) (Object) this).func_175385_b(mouseX, mouseY);
            if (text != null) {
                this.func_175272_a(text, mouseX, mouseY);
            }
        }
    }

    @Inject(method = "getClickedComponentAt", at = @At("HEAD"), cancellable = true)
    private void legacy$getClickedComponentAt(int mouseX, int mouseY, CallbackInfoReturnable<ITextComponent> cir) {
        // Setting a return value up front makes every early return below yield null without the
        // original method running.
        cir.setReturnValue(null);
        if (field_175386_A == null) {
            return;
        }

        int x = mouseX - legacy$textX();
        int y = mouseY - legacy$textY();
        int lines = Math.min(legacy$maxLines(), field_175386_A.size());
        // With a font height of 9 and 14 lines, y must stay below 126 to hit a line.
        if (x < 0 || y < 0 || x > legacy$splitWidth() || y >= lines * field_146289_q.field_78288_b) {
            return;
        }

        int width = 0;
        // The row is y divided by the font height; widths of the row's text parts add up until
        // they pass x. With parts 30 and 50 wide and x at 40, the second part is returned. Parts
        // that are not TextComponentString add no width.
        for (ITextComponent component : field_175386_A.get(y / field_146289_q.field_78288_b)) {
            if (!(component instanceof TextComponentString)) {
                continue;
            }
            width += field_146289_q.func_78256_a(((TextComponentString) component).func_150265_g());
            if (width > x) {
                cir.setReturnValue(component);
                return;
            }
        }
    }

    @Inject(method = "pageInsertIntoCurrent", at = @At("HEAD"), cancellable = true)
    private void legacy$pageInsertIntoCurrent(String text, CallbackInfo ci) {
        // Text is appended only while the page stays under 1024 characters and, measured with a
        // trailing cursor at legacy$editWidth, within 14 font heights; otherwise the input is
        // dropped without any notice.
        ci.cancel();
        String page = func_146456_p() + text;
        if (page.length() < 1024 && field_146289_q.func_78267_b(page + TextFormatting.BLACK + "_", legacy$editWidth()) <= 14 * field_146289_q.field_78288_b) {
            func_146457_a(page);
        }
    }

    @Inject(method = "keyTyped", at = @At("HEAD"), cancellable = true)
    private void legacy$keyTyped(char keyChar, int keyCode, CallbackInfo ci) throws IOException {
        // Escape, the key the tooltips label "gui.back", closes at once unless the book is
        // writable, not being signed, and edited.
        if (keyCode == Keyboard.KEY_ESCAPE && field_146475_i && !field_146480_s && !legacy$pages().equals(legacy$initialPages)) {
            // Cancelling keeps the original key handling from running; the screen closes only when
            // the confirmation's action sets the screen to null.
            ci.cancel();
            field_146297_k.func_147108_a(LegacyConfirmationScreen.confirm(this, I18n.func_135052_a("legacy.menu.exit_book"),
                    I18n.func_135052_a("legacy.menu.exit_book_message"), () -> field_146297_k.func_147108_a(null)));
            return;
        }

        // While signing, every key goes to the original handler.
        if (field_146480_s) {
            return;
        }

        // Bracket keys turn pages only when they carry no character, so a typed [ or ] still
        // reaches the original handler and is written into the page.
        boolean noCharacter = keyChar == Character.MIN_VALUE;
        if (keyCode == Keyboard.KEY_LEFT || (noCharacter && keyCode == Keyboard.KEY_LBRACKET)) {
            ci.cancel();
            legacy$turnPage(legacy$previousPage);
        } else if (keyCode == Keyboard.KEY_RIGHT || (noCharacter && keyCode == Keyboard.KEY_RBRACKET)) {
            ci.cancel();
            legacy$turnPage(legacy$nextPage);
        }
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void legacy$mouseClicked(int mouseX, int mouseY, int mouseButton, CallbackInfo ci) throws IOException {
        // Only the left button can turn pages; other buttons fall through to the original handler.
        if (mouseButton != 0) {
            return;
        }

        // Refreshed first so the hit test uses the current visibility.
        legacy$updatePageButtons();
        for (LegacyBookPageButton button : new LegacyBookPageButton[]{legacy$nextPage, legacy$previousPage}) {
            if (button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                ci.cancel();
                legacy$turnPage(button);
                return;
            }
        }
    }

    /**
     * Returns false for this screen.
     */
    @Override
    public boolean func_73868_f(){
        return false;
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> entries) {
        ControlTooltips.addSelect(entries, field_146292_n);
        entries.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
        if (field_146480_s) {
            return;
        }

        // Tooltips follow the page position: previous from page two onward, next before the last
        // page, and add page on the last page of a writable book with fewer than 50 pages.
        if (field_146484_x > 0) {
            entries.add(ControlTooltips.of(Keyboard.KEY_LEFT, "legacy.action.previous_page").pad(ControllerBinding.LEFT_BUMPER));
        }
        if (field_146484_x < field_146476_w - 1) {
            entries.add(ControlTooltips.of(Keyboard.KEY_RIGHT, "legacy.action.next_page").pad(ControllerBinding.RIGHT_BUMPER));
        } else if (field_146475_i && field_146483_y != null && field_146483_y.func_74745_c() < 50) {
            entries.add(ControlTooltips.of(Keyboard.KEY_RIGHT, "legacy.action.add_page").pad(ControllerBinding.RIGHT_BUMPER));
        }
    }

    @Unique
    private void legacy$turnPage(LegacyBookPageButton button) throws IOException {
        legacy$updatePageButtons();
        // A hidden button is ignored, so arrow keys and brackets obey the same limits as clicks.
        if (!button.field_146125_m) {
            return;
        }

        button.press();
        // The button's func_146113_a call is skipped while ControllerManager reports its keyboard
        // open for this screen; the press still goes to func_146284_a.
        if (!ControllerManager.getInstance().getKeyboard().isOpen(this)) {
            button.func_146113_a(field_146297_k.func_147118_V());
        }
        this.func_146284_a(button);
    }

    @Unique
    private void legacy$updatePageButtons() {
        // Next stays visible on the last page of a writable book; both buttons are hidden while
        // signing.
        legacy$nextPage.field_146125_m = !field_146480_s && (field_146484_x < field_146476_w - 1 || field_146475_i);
        legacy$previousPage.field_146125_m = !field_146480_s && field_146484_x > 0;
    }

    @Unique
    private void legacy$cacheComponents() {
        // The cache is keyed on the page index alone, so it is rebuilt only after a page change or
        // after initGui resets it to -1.
        if (field_175387_B == field_146484_x) {
            return;
        }
        field_175387_B = field_146484_x;
        // A tag that fails func_77828_a shows one dark red line in place of the page.
        if (!ItemWrittenBook.func_77828_a(field_146474_h.func_77978_p())) {
            field_175386_A = Lists.newArrayList(new TextComponentString(TextFormatting.DARK_RED + "* Invalid book tag *"));
            return;
        }

        try {
            // A page that is not valid component JSON, or that parses to null, leaves the cache
            // null, and drawScreen then falls back to the raw string.
            ITextComponent component = ITextComponent.Serializer.func_150699_a(func_146456_p());
            field_175386_A = component != null
                    ? GuiUtilRenderComponents.func_178908_a(component, legacy$splitWidth(), field_146289_q, true, true)
                    : null;
        } catch (JsonParseException exception) {
            field_175386_A = null;
        }
    }

    @Unique
    private List<String> legacy$pages() {
        // Returns a new list each call, empty when field_146483_y is null, so the snapshot and
        // later reads can be compared with equals.
        List<String> pages = new ArrayList<>();
        if (field_146483_y != null) {
            for (int i = 0; i < field_146483_y.func_74745_c(); i++) {
                pages.add(field_146483_y.func_150307_f(i));
            }
        }
        return pages;
    }

    @Unique
    private void legacy$place(GuiButton button, int x, int y, int width) {
        button.field_146128_h = x;
        button.field_146129_i = y;
        button.field_146120_f = width;
    }

    @Unique private boolean legacy$sd() {
        return LegacyOptions.getUIMode().isSD();
    }

    @Unique private int legacy$width() {
        return legacy$sd() ? 146 : 201;
    }

    @Unique private int legacy$textX() {
        return legacy$x + (legacy$sd() ? 15 : 20);
    }

    @Unique private int legacy$textY() {
        return legacy$y + (legacy$sd() ? 27 : 37);
    }

    @Unique private int legacy$splitWidth() {
        return legacy$sd() ? 115 : 159;
    }

    @Unique private int legacy$editWidth() {
        return legacy$sd() ? 109 : 153;
    }

    @Unique private int legacy$maxLines() {
        // The larger size fits as many lines as 176 pixels allow; a 9-pixel font gives 176 / 9 =
        // 19.
        return legacy$sd() ? 14 : 176 / field_146289_q.field_78288_b;
    }
}
