package wily.legacy.client.screen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerScreen;
import wily.legacy.client.gui.LegacyPanelButton;
import wily.legacy.client.gui.LegacyWidget;

/**
 * A panel holding a scrolling list of option widgets. Subclasses fill {@link #options} in
 * {@link #addOptions()}; closing the screen saves the legacy options and the game's options.
 */
public abstract class LegacyOptionsScreen extends GuiScreen implements ControlTooltips.Provider, ControllerScreen {
    protected final GuiScreen lastScreen;
    protected final List<LegacyWidget> options = new ArrayList<>();
    /** Set only when {@link #createAdvancedOptions()} gives a screen; laid out after the options. */
    private LegacyPanelButton advancedButton;
    /** The language the options were built in; null until the first init. */
    private String builtLanguage;
    private int scroll;
    private boolean canScrollDown;
    protected int panelX, panelY, panelWidth, panelHeight;

    public LegacyOptionsScreen(GuiScreen lastScreen) {
        this.lastScreen = lastScreen;
    }

    /** Fills {@link #options}. Runs at the first init, and again at an init under another language. */
    protected abstract void addOptions();

    /** True sizes the panel to its content; false keeps a fixed panel that scrolls. */
    protected boolean fitsContent() {
        return false;
    }

    /** The screen the advanced entry opens, or null for no advanced entry. */
    protected GuiScreen createAdvancedOptions() {
        return null;
    }

    private List<LegacyWidget> entries() {
        List<LegacyWidget> entries = new ArrayList<>(options);
        if (advancedButton != null) entries.add(advancedButton);
        return entries;
    }

    private int spacing() {
        return LegacyOptions.getUIMode().isSD() ? 2 : 3;
    }

    @Override
    public void func_73866_w_() {
        // The subclasses read field_146297_k while adding, so this cannot run in the constructor.
        String language = field_146297_k.func_135016_M().func_135041_c().func_135034_a();
        if (!language.equals(builtLanguage)) {
            builtLanguage = language;
            options.clear();
            addOptions();
            if (createAdvancedOptions() != null)
                advancedButton = new LegacyPanelButton(I18n.func_135052_a("legacy.menu.advanced_options"), () -> field_146297_k.func_147108_a(createAdvancedOptions()));
        }
        boolean sd = LegacyOptions.getUIMode().isSD();
        panelWidth = sd ? 176 : 244;
        if (fitsContent()) {
            List<LegacyWidget> entries = entries();
            int content = 0;
            for (LegacyWidget widget : entries) content += widget.getHeight() + spacing();
            if (!entries.isEmpty()) content -= spacing();
            // Never taller than the screen; past that it scrolls like the fixed panel.
            panelHeight = Math.min(content + 20, field_146295_m - 20);
        } else {
            panelHeight = sd ? 156 : 199;
        }
        panelX = (field_146294_l - panelWidth) / 2;
        panelY = (field_146295_m - panelHeight) / 2;
        layoutList();
    }

    private void layoutList() {
        field_146292_n.clear();
        List<LegacyWidget> list = entries();
        int listHeight = panelHeight - 20;
        scroll = Math.max(0, Math.min(scroll, list.size() - 1));
        int y = 0;
        canScrollDown = false;
        for (int i = scroll; i < list.size(); i++) {
            LegacyWidget widget = list.get(i);
            // Keeps 12 px free for the scroll arrows unless the whole list fits from the top.
            if (y + widget.getHeight() + (i == list.size() - 1 && scroll == 0 ? 0 : 12) > listHeight) {
                canScrollDown = true;
                break;
            }
            widget.field_146128_h = panelX + 10;
            widget.field_146129_i = panelY + 10 + y;
            widget.func_175211_a(panelWidth - 20);
            field_146292_n.add(widget);
            y += widget.getHeight() + spacing();
        }
    }

    @Override
    public boolean scrollList(int direction) {
        if (direction > 0 ? !canScrollDown : scroll <= 0) return false;
        scroll += direction;
        layoutList();
        return true;
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) scrollList(wheel < 0 ? 1 : -1);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(lastScreen);
    }

    /** None of the subclasses saves by itself, so every way out of the screen saves here. */
    @Override
    public void func_146281_b() {
        LegacyOptions.save();
        field_146297_k.field_71474_y.func_74303_b();
        field_146297_k.field_71474_y.onGuiClosed();
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        ControlTooltips.addSelect(tooltips, field_146292_n);
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        LegacyRenderUtil.renderDefaultBackground(this, false);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        LegacyRenderUtil.renderPanel(panelX, panelY, panelWidth, panelHeight, LegacyOptions.getUIMode().isSD());
        super.func_73863_a(mouseX, mouseY, partialTicks);
        LegacyRenderUtil.renderScrollArrows(panelX + 10, panelY + 10, panelWidth - 20, panelHeight - 20, scroll > 0, canScrollDown);
    }
}
