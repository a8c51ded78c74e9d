/*
 * Lists the key bindings by category so the player can rebind them, unbind the rows a new binding
 * conflicts with, reset one row, or reset all of them. A press on a row only sets `selected`. The
 * next key or mouse event is then taken by func_73869_a or func_73864_a, which call bindKey, and
 * finishMapping clears the conflicting rows and ends the capture. The protected hooks (titles,
 * icons, allowsKey, canSelect, the MappingButton getters) are the points a subclass changes to
 * reuse the same flow. Each change made here, whether a single row, a reset or a reset-all, is
 * followed by the same two calls, KeyBinding.func_74508_b and the options' func_74303_b.
 */
package wily.legacy.client.screen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.gui.CategoryLabel;
import wily.legacy.client.gui.LegacyPanelButton;
import wily.legacy.client.gui.LegacyWidget;
import wily.legacy.client.gui.TickBox;

/**
 * One row per key binding, grouped by category. Clicking a row selects it, and the next key (or
 * mouse button) pressed binds it; Escape clears it. The hooks let {@link ControllerMappingScreen}
 * reuse the list for controller buttons.
 */
public class LegacyKeyMappingScreen extends LegacyOptionsScreen {
    /** The row waiting for its new binding, or null when nothing is being captured. */
    protected MappingButton selected;

    public LegacyKeyMappingScreen(GuiScreen lastScreen) {
        super(lastScreen);
    }

    @Override
    protected void addOptions() {
        // The toggles come first, above every category.
        addToggles();
        // Grouped by category, in the order each category first appears.
        Map<String, List<KeyBinding>> categories = new LinkedHashMap<>();
        // A category keeps the position where its first binding appears in field_74324_K.
        for (KeyBinding keyBinding : field_146297_k.field_71474_y.field_74324_K)
            categories.computeIfAbsent(keyBinding.func_151466_e(), category -> new ArrayList<>()).add(keyBinding);
        for (Map.Entry<String, List<KeyBinding>> category : categories.entrySet()) {
            options.add(new CategoryLabel(I18n.func_135052_a(category.getKey())));
            addCategoryOptions(category.getKey());
            for (KeyBinding keyBinding : category.getValue()) options.add(createMappingButton(keyBinding));
        }
        // Everything is reset only after the confirmation's OK, which then shows this screen again.
        options.add(new LegacyPanelButton(I18n.func_135052_a(getResetTitle()), () -> field_146297_k.func_147108_a(LegacyConfirmationScreen.confirm(this, I18n.func_135052_a(getResetTitle()), I18n.func_135052_a(getResetTitle() + "_message").replace("\\n", "\n"), () -> {
            resetAll();
            // Shows this screen again once the reset is done, instead of going back to the parent.
            field_146297_k.func_147108_a(this);
        }))));
    }

    protected String getResetTitle() {
        // Also the base of the message key: the confirmation text is read from this key plus
        // "_message".
        return "legacy.menu.reset_key_binds";
    }

    protected void resetAll() {
        GameSettings settings = field_146297_k.field_71474_y;
        // Each binding goes back to its default before the two calls that follow every change
        // here.
        for (KeyBinding keyBinding : settings.field_74324_K) keyBinding.setToDefault();
        KeyBinding.func_74508_b();
        settings.func_74303_b();
    }

    protected void addToggles() {
        // Flips the static LegacyOptions flag directly; unbindConflicting reads the same flag when
        // a binding is finished.
        options.add(new TickBox(I18n.func_135052_a("legacy.options.unbindConflictingKeys"), () -> LegacyOptions.unbindConflictingKeys, () -> LegacyOptions.unbindConflictingKeys = !LegacyOptions.unbindConflictingKeys));
    }

    /** Extra options shown under a category's label, before its rows. */
    protected void addCategoryOptions(String category) {
    }

    protected boolean unbindConflicting() {
        return LegacyOptions.unbindConflictingKeys;
    }

    /** Whether keyboard keys and mouse buttons can be captured for the selected row. */
    protected boolean allowsKey() {
        // When false, a keyboard key only cancels on Escape, and any mouse click cancels.
        return true;
    }

    protected String getCancelTooltip() {
        return "legacy.options.keyMappingTooltip";
    }

    protected ResourceLocation getCancelIcon() {
        return ControlTooltips.keySprite(Keyboard.KEY_ESCAPE);
    }

    protected String getConflictTooltip() {
        return "legacy.options.keyMappingConflicting";
    }

    protected MappingButton createMappingButton(KeyBinding keyBinding) {
        return new MappingButton(keyBinding);
    }

    protected void cancelMapping() {
        // Leaves the binding as it was.
        selected = null;
    }

    /** Called once the selected row has its new binding: unbinds the rows it now conflicts with. */
    protected void finishMapping() {
        // Clearing a row to code 0 unbinds no others, since unbound rows never conflict.
        if (selected != null && unbindConflicting() && !selected.isNone()) {
            for (LegacyWidget widget : options) {
                if (widget instanceof MappingButton && widget != selected) {
                    MappingButton other = (MappingButton) widget;
                    // For example, binding the selected row to code 17 sets every other row on 17
                    // to 0.
                    if (!other.isNone() && selected.conflictsWith(other)) other.setNone();
                }
            }
        }
        // The capture ends here even when no conflict check ran.
        selected = null;
        KeyBinding.func_74508_b();
        field_146297_k.field_71474_y.func_74303_b();
    }

    private void bindKey(int keyCode) {
        // Requires a captured row; the callers reach it only while selected is non-null.
        selected.keyBinding.func_151462_b(keyCode);
        finishMapping();
    }

    private MappingButton hoveredRow() {
        for (LegacyWidget widget : options)
            if (widget instanceof MappingButton && field_146292_n.contains(widget) && widget.func_146115_a()) return (MappingButton) widget;
        return null;
    }

    private boolean hasConflict(MappingButton button) {
        // Unbound rows never conflict, so several rows at 0 are not flagged.
        if (button.isNone()) return false;
        for (LegacyWidget widget : options)
            if (widget instanceof MappingButton && widget != button && !((MappingButton) widget).isNone() && button.conflictsWith((MappingButton) widget)) return true;
        return false;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Every key goes to the captured row. For example, Escape stores 0, a key reported as code
        // 0 with typed character 'a' (97) stores 353, and any other key stores its own code.
        if (selected != null) {
            // Escape clears the binding; any other key becomes the new one, a key with no code as
            // its character + 256, as the game binds it.
            if (allowsKey()) bindKey(keyCode == Keyboard.KEY_ESCAPE ? 0 : keyCode == 0 ? typedChar + 256 : keyCode);
            else if (keyCode == Keyboard.KEY_ESCAPE) cancelMapping();
            return;
        }
        // X puts the hovered row back to its default.
        if (keyCode == Keyboard.KEY_X) {
            // With no hovered row, X falls through to super like any other key.
            MappingButton hovered = hoveredRow();
            if (hovered != null) {
                hovered.resetToDefault();
                KeyBinding.func_74508_b();
                field_146297_k.field_71474_y.func_74303_b();
                return;
            }
        }
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The click that selects a row arrives while selected is still null, so it reaches super;
        // only the next click binds. For example, button 0 stores -100 and button 1 stores -99.
        if (selected != null) {
            // Mouse buttons bind as the game stores them: button - 100.
            if (allowsKey()) bindKey(mouseButton - 100);
            else cancelMapping();
            return;
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        // While a row is capturing, no control tooltips are listed.
        if (selected != null) return;
        super.addControlTooltips(tooltips);
        if (hoveredRow() != null) tooltips.add(ControlTooltips.of(Keyboard.KEY_X, "legacy.menu.reset_default"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // The hint sits centred under the panel: the cancel hint while capturing, else the
        // conflict warning for the hovered row.
        MappingButton hovered = hoveredRow();
        ResourceLocation icon = null;
        String hint = null;
        if (selected != null) {
            icon = getCancelIcon();
            hint = I18n.func_135052_a(getCancelTooltip());
        } else if (hovered != null && hasConflict(hovered)) {
            hint = I18n.func_135052_a(getConflictTooltip());
        }
        if (hint == null) return;
        int iconSize = icon == null ? 0 : 12;
        // For example, a 12 px icon, a 4 px gap and 80 px of text give a 96 px wide hint, centred
        // in the window.
        int width = iconSize + (icon == null ? 0 : 4) + field_146289_q.func_78256_a(hint);
        int x = (field_146294_l - width) / 2, y = panelY + panelHeight + 6;
        if (icon != null) {
            GlStateManager.func_179147_l();
            GlStateManager.func_179131_c(1, 1, 1, 1);
            // Raised 2 px so the 12 px icon lines up with the 8 px text line.
            LegacyRenderUtil.blit(icon, x, y - 2, iconSize, iconSize);
        }
        // The text is drawn right-aligned within the width, which places it just after the icon
        // when there is one.
        field_146289_q.func_175063_a(hint, x + width - field_146289_q.func_78256_a(hint), y, 0xFFFFFF);
    }

    /** One key binding row: its name on the left and its binding on the right. */
    protected class MappingButton extends LegacyWidget {
        protected final KeyBinding keyBinding;

        public MappingButton(KeyBinding keyBinding) {
            // Rows are 20 px tall; the binding icon below is sized from this height.
            super(20, I18n.func_135052_a(keyBinding.func_151464_g()));
            this.keyBinding = keyBinding;
        }

        protected boolean isNone() {
            // Code 0 means unbound, and the row then shows nothing on its right side.
            return keyBinding.func_151463_i() == 0;
        }

        /** Sprite of the binding, or null to show {@link #getText()} instead. */
        protected ResourceLocation getIcon() {
            // When no sprite exists for the code, the text from getText is drawn instead.
            return ControlTooltips.keySprite(keyBinding.func_151463_i());
        }

        protected String getText() {
            return GameSettings.func_74298_c(keyBinding.func_151463_i());
        }

        protected void resetToDefault() {
            keyBinding.setToDefault();
        }

        protected void setNone() {
            keyBinding.func_151462_b(0);
        }

        protected boolean conflictsWith(MappingButton other) {
            // A conflict is an equal code and nothing more; the callers exclude rows at 0 before
            // asking.
            return keyBinding.func_151463_i() == other.keyBinding.func_151463_i();
        }

        /**
         * Hook for subclasses: false makes a press on the row do nothing.
         */
        protected boolean canSelect() {
            return true;
        }

        @Override
        public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float delta) {
            if (!field_146125_m) return;
            updateHovered(mouseX, mouseY);
            // The row stays highlighted while it is capturing, even after the pointer leaves it.
            boolean active = field_146123_n || selected == this;
            // The last argument is 1.0 when the row is enabled and 0.8 when it is not.
            LegacyRenderUtil.renderButton(field_146128_h, field_146129_i, field_146120_f, field_146121_g, active, field_146124_l ? 1.0f : 0.8f);
            int textY = field_146129_i + (field_146121_g - 8) / 2;
            // A conflict's red takes precedence over the yellow of a hovered or capturing row.
            int color = hasConflict(this) ? 0xFF5555 : active ? 0xFFFF00 : 0xFFFFFF;
            minecraft.field_71466_p.func_175063_a(field_146126_j, field_146128_h + 8, textY, color);
            int right = field_146128_h + field_146120_f - 8;
            // The capturing row shows "..." in place of its binding.
            if (selected == this) {
                String waiting = "...";
                minecraft.field_71466_p.func_175063_a(waiting, right - minecraft.field_71466_p.func_78256_a(waiting), textY, 0xFFFF00);
            } else if (!isNone()) {
                ResourceLocation icon = getIcon();
                if (icon != null) {
                    // For example, a 20 px row gives a 14 px icon, inset 3 px from the top.
                    int size = field_146121_g - 6;
                    GlStateManager.func_179147_l();
                    GlStateManager.func_179131_c(1, 1, 1, 1);
                    LegacyRenderUtil.blit(icon, right - size, field_146129_i + 3, size, size);
                } else {
                    String text = getText();
                    minecraft.field_71466_p.func_175063_a(text, right - minecraft.field_71466_p.func_78256_a(text), textY, 0xFFFFFF);
                }
            }
        }

        @Override
        public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
            // The press only starts the capture; the screen's key and mouse handlers supply the
            // binding.
            if (!super.func_146116_c(minecraft, mouseX, mouseY) || !canSelect()) return false;
            selected = this;
            return true;
        }
    }
}
