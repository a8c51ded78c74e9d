package wily.legacy.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;

/**
 * A centred column of menu buttons over the panorama, laid out like the title screen. Each button
 * builds its screen when clicked and shows it; Escape goes back to the parent.
 */
public abstract class LegacyMenuScreen extends GuiScreen implements ControlTooltips.Provider {
    protected final GuiScreen parent;
    /** Indexed by button id. */
    private final List<Supplier<GuiScreen>> factories = new ArrayList<>();
    private int nextButtonY;

    public LegacyMenuScreen(GuiScreen parent) {
        this.parent = parent;
    }

    protected abstract void addMenuButtons();

    /** Adds the next button of the column; the factory runs on click and its screen is shown. */
    protected void addMenuButton(String translationKey, Supplier<GuiScreen> factory) {
        field_146292_n.add(LegacyRenderUtil.createMenuButton(factories.size(), field_146294_l, nextButtonY, I18n.func_135052_a(translationKey)));
        factories.add(factory);
        nextButtonY += LegacyRenderUtil.getMenuButtonPitch();
    }

    @Override
    public void func_73866_w_() {
        // Rebuilt on every init, so the column follows the screen size and the language.
        field_146292_n.clear();
        factories.clear();
        nextButtonY = LegacyRenderUtil.getMenuTop(field_146295_m);
        addMenuButtons();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k >= 0 && button.field_146127_k < factories.size())
            show(factories.get(button.field_146127_k).get());
    }

    /** A null screen closes the menu, and the game gets the focus back as its own menus do. */
    private void show(GuiScreen screen) {
        field_146297_k.func_147108_a(screen);
        if (field_146297_k.field_71462_r == null) field_146297_k.func_71381_h();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) show(parent);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        ControlTooltips.addSelect(tooltips, field_146292_n);
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        LegacyRenderUtil.renderDefaultBackground(this);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
