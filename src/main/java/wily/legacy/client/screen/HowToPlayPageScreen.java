/*
 * Shows one page of the How To Play guide, rendering the section at index from a UI definition
 * loaded on first init. Paging replaces this screen with a new instance for the neighbouring index
 * that shares the same parent and section list. Enter and X move between pages, arrow keys and the
 * wheel scroll the definition, and Escape returns to the parent; tooltips list only the moves
 * possible from this index.
 */
package wily.legacy.client.screen;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.SoundEvents;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.Legacy4J;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerBinding;
import wily.legacy.client.control.ControllerScreen;
import wily.legacy.client.ui.UIDefinition;

public class HowToPlayPageScreen extends GuiScreen implements ControlTooltips.Provider, ControllerScreen {
    private final GuiScreen parent;
    private final List<HowToPlayScreen.Section> sections;
    private final int index;
    private UIDefinition definition;
    /**
     * Set after a load failure so later inits, such as on resize, neither retry nor log again.
     */
    private boolean failed;

    public HowToPlayPageScreen(GuiScreen parent, List<HowToPlayScreen.Section> sections, int index) {
        this.parent = parent;
        this.sections = sections;
        this.index = index;
    }

    @Override
    public void func_73866_w_() {
        // Loads at most once; init runs again on resize, and the loaded definition is kept.
        if (definition == null && !failed) {
            try {
                definition = UIDefinition.load(sections.get(index).definition, this);
            } catch (Exception exception) {
                failed = true;
                Legacy4J.LOGGER.warn("Failed to load How To Play page " + sections.get(index).definition, exception);
            }
        }
    }

    private boolean hasNextPage() {
        // The last page is index size - 1, so a one-section list has neither next nor previous
        // page.
        return index < sections.size() - 1;
    }

    private boolean hasPreviousPage() {
        return index > 0;
    }

    /**
     * Plays a click sound, then opens a fresh page with the original parent, so Escape from any
     * page returns to that parent rather than the previous page.
     */
    private void openPage(int page) {
        field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0f));
        field_146297_k.func_147108_a(new HowToPlayPageScreen(parent, sections, page));
    }

    @Override
    public void func_73876_c() {
        if (definition != null) definition.tick();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            if (hasNextPage()) openPage(index + 1);
        } else if (keyCode == Keyboard.KEY_X) {
            if (hasPreviousPage()) openPage(index - 1);
        } else if (keyCode == Keyboard.KEY_UP) scrollList(-1);
        else if (keyCode == Keyboard.KEY_DOWN) scrollList(1);
        else if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(parent);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // A negative wheel delta scrolls by +1 and a positive one by -1.
        if (wheel != 0) scrollList(wheel < 0 ? 1 : -1);
    }

    @Override
    public boolean usesKeyNavigation() {
        return true;
    }

    @Override
    public boolean scrollList(int direction) {
        // Returns false when no definition loaded, leaving key handling unchanged.
        return definition != null && definition.scroll(direction);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        if (hasNextPage()) tooltips.add(ControlTooltips.of(Keyboard.KEY_RETURN, "legacy.action.next_page").pad(ControllerBinding.DOWN_BUTTON));
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back").pad(ControllerBinding.RIGHT_BUTTON));
        if (hasPreviousPage()) tooltips.add(ControlTooltips.of(Keyboard.KEY_X, "legacy.action.previous_page").pad(ControllerBinding.LEFT_BUTTON));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        LegacyRenderUtil.renderDefaultBackground(this);
        if (definition != null) definition.render(partialTicks);
        // The parent draw comes last so its buttons and labels sit above the page.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
