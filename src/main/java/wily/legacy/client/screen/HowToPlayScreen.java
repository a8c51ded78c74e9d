/*
 * Lists How To Play sections as a scrolling column of buttons in a panel; choosing one opens
 * HowToPlayPageScreen at that section's index. Sections are read once, in the constructor, from a
 * JSON array resource, and buttons are created once. Each init recalculates button height, visible
 * row count and panel geometry for SD or non-SD UI mode. layoutList then copies the visible window
 * starting at scroll into the screen's button list.
 */
package wily.legacy.client.screen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.IResource;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.Legacy4J;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerBinding;
import wily.legacy.client.control.ControllerScreen;
import wily.legacy.client.ui.UISprites;
import wily.legacy.client.ui.UIText;

public class HowToPlayScreen extends GuiScreen implements ControlTooltips.Provider, ControllerScreen {
    /**
     * A JSON array of objects with title, ui_definition and an optional hasButton.
     */
    private static final ResourceLocation SECTIONS = new ResourceLocation("legacy", "how_to_play_sections.json");
    private final GuiScreen parent;
    private final List<Section> sections;
    private final List<GuiButton> sectionButtons = new ArrayList<>();
    private int scroll, visible, panelX, panelY, panelWidth, panelHeight;

    public HowToPlayScreen(GuiScreen parent) {
        this.parent = parent;
        UISprites.reload();
        sections = loadSections();
    }

    /**
     * An error stops parsing and logs a warning, keeping the sections read before it; hasButton
     * defaults to true when absent. The result is unmodifiable and is shared with every page
     * screen.
     */
    public static List<Section> loadSections() {
        List<Section> list = new ArrayList<>();
        try (IResource resource = Minecraft.func_71410_x().func_110442_L().func_110536_a(SECTIONS);
             Reader reader = new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8)) {
            JsonArray array = new JsonParser().parse(reader).getAsJsonArray();
            for (JsonElement element : array) {
                JsonObject object = element.getAsJsonObject();
                String title = UIText.of(object.get("title")).plain();
                ResourceLocation definition = new ResourceLocation(object.get("ui_definition").getAsString());
                boolean hasButton = !object.has("hasButton") || object.get("hasButton").getAsBoolean();
                list.add(new Section(title, definition, hasButton));
            }
        } catch (Exception exception) {
            Legacy4J.LOGGER.warn("Failed to load How To Play sections", exception);
        }
        return Collections.unmodifiableList(list);
    }

    @Override
    public void func_73866_w_() {
        boolean sdUi = LegacyOptions.getUIMode().isSD();
        int buttonHeight = sdUi ? 18 : 20;
        // Built once so re-init keeps the same buttons; each button's id is the section index, not
        // its row, because sections without a button are skipped.
        if (sectionButtons.isEmpty()) {
            for (int i = 0; i < sections.size(); i++) {
                Section section = sections.get(i);
                if (section.hasButton) sectionButtons.add(new GuiButton(i, 0, 0, 200, buttonHeight, section.title));
            }
        }
        for (GuiButton button : sectionButtons) button.field_146121_g = buttonHeight;
        // Five rows in SD mode, seven otherwise, or fewer when there are fewer buttons.
        visible = Math.min(sdUi ? 5 : 7, sectionButtons.size());
        panelWidth = 240;
        // With a pitch of 22 and seven rows, the height is 7 * 22 + 24 = 178.
        panelHeight = visible * LegacyRenderUtil.getMenuButtonPitch() + 24;
        panelX = (field_146294_l - panelWidth) / 2;
        panelY = (field_146295_m - panelHeight) / 2 + 20;
        // Clamps scroll after resizes or mode changes; 10 buttons with 7 visible allow 0 to 3, and
        // with fewer buttons than rows the negative bound clamps to 0.
        scroll = Math.max(0, Math.min(scroll, sectionButtons.size() - visible));
        layoutList();
    }

    private void layoutList() {
        // Only the visible window is placed in the button list, so hidden buttons can't be clicked
        // or selected.
        field_146292_n.clear();
        int pitch = LegacyRenderUtil.getMenuButtonPitch();
        // Stops at the visible count or the end of the list, whichever comes first.
        for (int i = 0; i < visible && scroll + i < sectionButtons.size(); i++) {
            GuiButton button = sectionButtons.get(scroll + i);
            button.field_146128_h = panelX + 8;
            button.field_146129_i = panelY + 8 + i * pitch;
            button.field_146120_f = panelWidth - 16;
            field_146292_n.add(button);
        }
    }

    private boolean canScrollDown() {
        return scroll + visible < sectionButtons.size();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // The button id is the section index set at creation, so hidden sections still map
        // correctly.
        field_146297_k.func_147108_a(new HowToPlayPageScreen(this, sections, button.field_146127_k));
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) scrollList(wheel < 0 ? 1 : -1);
    }

    @Override
    public boolean scrollList(int direction) {
        // Scrolling down needs rows below the window, and scrolling up needs scroll above 0; at
        // either edge it returns false and leaves the layout unchanged.
        if (direction > 0 ? !canScrollDown() : scroll <= 0) return false;
        scroll += direction;
        layoutList();
        return true;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(parent);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        ControlTooltips.addSelect(tooltips, field_146292_n);
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back").pad(ControllerBinding.RIGHT_BUTTON));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        LegacyRenderUtil.renderDefaultBackground(this);
        GlStateManager.func_179147_l();
        // Uses standard source-alpha blending for colour and ONE/ZERO for alpha, with the colour
        // reset to opaque white so the panel draws untinted.
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        LegacyRenderUtil.renderPanel(panelX, panelY, panelWidth, panelHeight, true);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Arrows are drawn after the buttons: up while scroll is above 0, down while rows remain
        // below.
        LegacyRenderUtil.renderScrollArrows(panelX + 8, panelY + 8, panelWidth - 16, panelHeight - 16, scroll > 0, canScrollDown());
    }

    public static final class Section {
        public final String title;
        public final ResourceLocation definition;
        public final boolean hasButton;

        /**
         * Private, so sections come only from loadSections.
         */
        private Section(String title, ResourceLocation definition, boolean hasButton) {
            this.title = title;
            this.definition = definition;
            this.hasButton = hasButton;
        }
    }
}
