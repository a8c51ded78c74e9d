/*
 * Shows a modal panel over an optional parent screen, with a title, a message split into lines, an
 * optional text field and a vertical column of buttons. The static factories build the screen,
 * register buttons through addButton and choose which one is okButton. func_73866_w_ then sizes
 * the panel from the UI mode and the number of message lines, and places each registered button
 * and the text field. The key, mouse, update and render handlers pass work on to the text field,
 * the buttons and the parent screen.
 */
package wily.legacy.client.screen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.gui.LegacyPanelButton;

/**
 * The shared, reusable panel dialog: a title, a wrapped message, an optional text field, and a
 * column of buttons. Built through the static factories for the common shapes, or directly via
 * {@link #addButton} for anything custom. The parent screen, if any, is rendered behind a dim
 * gradient as the backdrop.
 */
@SuppressWarnings("ConstantConditions")
public class LegacyConfirmationScreen extends GuiScreen implements ControlTooltips.Provider {
    /**
     * May be null; every use in this class checks for null first, except close, which hands it on
     * as it is.
     */
    protected final GuiScreen parent;
    private final String title;
    private final String message;
    /**
     * Panel heights before message lines are added, one for each UI mode; the factories pass
     * 97/68, 75/50 and 121/92.
     */
    private final int baseHeight;
    private final int baseHeightSD;
    /**
     * Kept in insertion order, so the order of addButton calls is the top-to-bottom order on
     * screen.
     */
    private final List<LegacyPanelButton> buttons = new ArrayList<>();
    private List<String> lines = new ArrayList<>();

    private GuiTextField textField;
    /**
     * A non-null value marks the screen as a text-input dialog; only textInput sets it.
     */
    private String initialText;
    private LegacyPanelButton okButton;

    /**
     * Computed in func_73866_w_ and read by the render method, so they are only valid after it has
     * run.
     */
    private int panelX, panelY, panelWidth, panelHeight;

    public LegacyConfirmationScreen(GuiScreen parent, String title, String message, int baseHeight, int baseHeightSD) {
        this.parent = parent;
        this.title = title;
        this.message = message;
        this.baseHeight = baseHeight;
        this.baseHeightSD = baseHeightSD;
    }

    /** Two-button confirmation (cancel / ok). */
    public static LegacyConfirmationScreen confirm(GuiScreen parent, String title, String message, Runnable onConfirm) {
        LegacyConfirmationScreen screen = new LegacyConfirmationScreen(parent, title, message, 97, 68);
        screen.addButton(I18n.func_135052_a("gui.cancel"), screen::close);
        screen.okButton = screen.addButton(I18n.func_135052_a("gui.ok"), onConfirm);
        return screen;
    }

    /** Single-button information panel (ok). */
    public static LegacyConfirmationScreen info(GuiScreen parent, String title, String message) {
        LegacyConfirmationScreen screen = new LegacyConfirmationScreen(parent, title, message, 75, 50);
        screen.okButton = screen.addButton(I18n.func_135052_a("gui.ok"), screen::close);
        return screen;
    }

    /** Text-input dialog (cancel / ok), with the ok button disabled while the text is blank. */
    public static LegacyConfirmationScreen textInput(GuiScreen parent, String title, String message, String text, Consumer<String> onConfirm) {
        LegacyConfirmationScreen screen = new LegacyConfirmationScreen(parent, title, message, 121, 92);
        screen.initialText = text;
        screen.addButton(I18n.func_135052_a("gui.cancel"), screen::close);
        // textField is read when the button is pressed, after func_73866_w_ has created it, and
        // the text is trimmed before onConfirm sees it.
        screen.okButton = screen.addButton(I18n.func_135052_a("gui.ok"), () -> onConfirm.accept(screen.textField.func_146179_b().trim()));
        return screen;
    }

    /**
     * Call this before func_73866_w_ runs, because only layout copies buttons into field_146292_n
     * and positions them.
     */
    public LegacyPanelButton addButton(String label, Runnable action) {
        LegacyPanelButton button = new LegacyPanelButton(label, action);
        buttons.add(button);
        return button;
    }

    public void close() {
        field_146297_k.func_147108_a(parent);
    }

    @Override
    public void func_73866_w_() {
        boolean sd = LegacyOptions.getUIMode().isSD();
        if (parent != null) parent.func_146280_a(field_146297_k, field_146294_l, field_146295_m);
        panelWidth = sd ? 144 : 230;
        int textWidth = panelWidth - (sd ? 12 : 30);
        // In HD mode textWidth is 230 - 30 = 200, and a confirm dialog with two lines is 97 + 2 *
        // 12 = 121 tall.
        lines = message.isEmpty() ? new ArrayList<>() : field_146289_q.func_78271_c(message, textWidth);
        panelHeight = (sd ? baseHeightSD : baseHeight) + lines.size() * (sd ? 8 : 12);
        panelX = (field_146294_l - panelWidth) / 2;
        panelY = (field_146295_m - panelHeight) / 2;

        field_146292_n.clear();
        int buttonHeight = sd ? 18 : 20;
        // Buttons are stacked upward from the panel bottom: with the 121 height above and two
        // buttons, the first starts at panelY + 121 - 44 - 8 = panelY + 69 and the second at
        // panelY + 92.
        int buttonY = panelY + panelHeight - buttons.size() * (sd ? 19 : 22) - (sd ? 6 : 8);
        for (LegacyPanelButton button : buttons) {
            // The offset is the same margin the text uses, for example (230 - 200) / 2 = 15 in HD.
            button.field_146128_h = panelX + (panelWidth - textWidth) / 2;
            button.field_146129_i = buttonY;
            button.func_175211_a(textWidth);
            button.setHeight(buttonHeight);
            field_146292_n.add(button);
            buttonY += buttonHeight + (sd ? 2 : 3);
        }

        if (initialText != null) {
            Keyboard.enableRepeatEvents(true);
            // When layout runs again, the text typed so far is kept instead of being reset to
            // initialText.
            String text = textField == null ? initialText : textField.func_146179_b();
            textField = new GuiTextField(0, field_146289_q, panelX + (panelWidth - textWidth) / 2, panelY + (sd ? 32 : 45), textWidth, sd ? 16 : 20);
            textField.func_146203_f(64);
            textField.func_146180_a(text);
            textField.func_146195_b(true);
            updateOkButton();
        }
    }

    private void updateOkButton() {
        // The condition reads the textField field each time it is checked, so it follows the field
        // created by the most recent layout.
        if (okButton != null && textField != null)
            okButton.enabledWhen(() -> !textField.func_146179_b().trim().isEmpty());
    }

    @Override
    public void func_73876_c() {
        if (parent != null) parent.func_73876_c();
        if (textField != null) textField.func_146178_a();
    }

    @Override
    public void func_146281_b() {
        // Repeat events are switched off whether or not this screen turned them on.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        ControlTooltips.addSelect(tooltips, field_146292_n);
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            close();
            return;
        }
        if (textField != null) {
            // textField is non-null only on screens from textInput, which always set okButton, so
            // okButton is non-null here. Enter activates it only while its field_146124_l flag is
            // set.
            if ((keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) && okButton.field_146124_l) {
                // The button's own position is passed as the click point.
                okButton.func_146116_c(field_146297_k, okButton.field_146128_h, okButton.field_146129_i);
                return;
            }
            textField.func_146201_a(typedChar, keyCode);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (textField != null) textField.func_146192_a(mouseX, mouseY, mouseButton);
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public boolean func_73868_f() {
        // Pausing follows the parent; a screen with no parent pauses.
        return parent == null || parent.func_73868_f();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        // The parent is drawn with mouse position 0,0 rather than the real cursor.
        if (parent != null) parent.func_73863_a(0, 0, partialTicks);
        // The dimming gradient is drawn after the parent so that it covers the whole parent
        // screen.
        func_73733_a(0, 0, field_146294_l, field_146295_m, 0xC0101010, 0xD0101010);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        LegacyRenderUtil.renderPanel(panelX, panelY, panelWidth, panelHeight, sd);

        int textX = panelX + (sd ? 6 : 15);
        int textRight = panelX + panelWidth - (sd ? 6 : 15);
        int titleY = panelY + (sd ? 6 : 15);
        LegacyRenderUtil.renderScrollingString(field_146289_q, title, textX, titleY, textRight, titleY + 11, LegacyRenderUtil.GRAY_TEXT, false);
        // An empty title moves the message up, to 15 instead of 35 in HD.
        int messageY = panelY + (title.isEmpty() ? (sd ? 6 : 15) : (sd ? 18 : 35));
        for (int i = 0; i < lines.size(); i++)
            field_146289_q.func_78276_b(lines.get(i), textX, messageY + i * (sd ? 8 : 12), LegacyRenderUtil.GRAY_TEXT);
        if (textField != null) textField.func_146194_f();
        // The superclass call comes last, so the buttons are drawn over the panel and text.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
