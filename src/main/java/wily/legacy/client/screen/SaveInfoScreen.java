/*
 * Shows a notice with the auto-save icon, a wrapped message and one OK button, and moves on to the
 * given next screen when OK is pressed or Enter is typed. All sizes come in an SD and a larger
 * variant, chosen from the UI mode in both init and drawing.
 */
package wily.legacy.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.gui.LegacyPanelButton;

public class SaveInfoScreen extends GuiScreen implements ControlTooltips.Provider {
    private final GuiScreen next;
    private final LegacyPanelButton okButton;
    private List<String> lines = new ArrayList<>();
    private int panelX, panelY, panelWidth, panelHeight;
    public SaveInfoScreen(GuiScreen next) {
        this.next = next;
        this.okButton = new LegacyPanelButton(I18n.func_135052_a("gui.ok"), () -> field_146297_k.func_147108_a(next));
    }

    public void func_73866_w_() {
        boolean sd = LegacyOptions.getUIMode().isSD();
        // Turns literal backslash-n sequences in the translated text into real line breaks, then
        // wraps the text to 176 or 220 pixels.
        lines = field_146289_q.func_78271_c(I18n.func_135052_a("legacy.menu.autoSave_message").replace("\\n", "\n"), sd ? 176 : 220);
        panelWidth = sd ? 200 : 275;
        // The panel grows by one line height per wrapped line: in SD mode three lines give 92 + 3
        // × 8 = 116.
        panelHeight = (sd ? 92 : 130) + lines.size() * (sd ? 8 : 12);
        panelX = (field_146294_l - panelWidth) / 2;
        panelY = (field_146295_m - panelHeight) / 2 + (sd ? 0 : 25);
        int listWidth = panelWidth - (sd ? 24 : 55);
        // Centres the button: in the larger mode it is 275 − 55 = 220 wide and starts 27 pixels in
        // from the panel edge.
        okButton.field_146128_h = panelX + (panelWidth - listWidth) / 2;
        okButton.field_146129_i = panelY + panelHeight - (sd ? 28 : 40);
        okButton.func_175211_a(listWidth);
        okButton.setHeight(sd ? 18 : 20);
        field_146292_n.add(okButton);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        ControlTooltips.addSelect(tooltips, field_146292_n);
        tooltips.add(ControlTooltips.of(Keyboard.KEY_RETURN, "gui.ok"));
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Other keys, Escape included, are not passed to the base class and so do nothing here.
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) field_146297_k.func_147108_a(next);
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        LegacyRenderUtil.renderDefaultBackground(this);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        LegacyRenderUtil.renderPanel(panelX, panelY, panelWidth, panelHeight, sd);
        LegacyRenderUtil.drawAutoSavingIcon(panelX + (panelWidth - 24) / 2, panelY + (sd ? 28 : 36));
        // The text column is centred using the wrap width, so lines stay left-aligned inside a
        // centred block.
        int textX = panelX + (panelWidth - (sd ? 176 : 220)) / 2;
        for (int i = 0; i < lines.size(); i++)
            field_146289_q.func_78276_b(lines.get(i), textX, panelY + (sd ? 57 : 68) + i * (sd ? 8 : 12), LegacyRenderUtil.GRAY_TEXT);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
