/*
 * Tests the How to Play list and its page screens against the section and page definitions loaded
 * from resources. It checks the section order and which sections get a list button, that every
 * page definition loads and resolves values, that an element failing to draw restores the matrix
 * stack, and that pages turn with Enter and X. The count of control hints offered by a page tells
 * whether it has a next page: three on inner pages, two on the last.
 */
package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wily.legacy.client.screen.ScreenInput.buttons;
import static wily.legacy.client.screen.ScreenInput.click;
import static wily.legacy.client.screen.ScreenInput.current;
import static wily.legacy.client.screen.ScreenInput.escape;
import static wily.legacy.client.screen.ScreenInput.press;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import wily.legacy.TestGame;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.ui.UIDefinition;

/** The How to Play list, its pages and their definitions. */
class HowToPlayScreenTest {
    /**
     * A game is started for each test instance, and each test clears its screen afterwards.
     */
    private final Minecraft mc = TestGame.start();

    @AfterEach
    void close() {
        mc.func_147108_a(null);
    }

    @Test
    void sectionsLoadAndTheListShowsThoseWithAButton() {
        List<HowToPlayScreen.Section> sections = HowToPlayScreen.loadSections();
        // The expected keys are translated through I18n, as the sections' titles are, so the
        // comparison holds in any language.
        assertEquals(List.of("legacy.how_to_play.basics", "legacy.how_to_play.hud", "legacy.how_to_play.inventory", "legacy.how_to_play.crafting", "legacy.how_to_play.enchanting")
                .stream().map(I18n::func_135052_a).collect(Collectors.toList()), sections.stream().map(section -> section.title).collect(Collectors.toList()));
        assertEquals(new ResourceLocation("legacy", "how_to_play/crafting"), sections.get(3).definition);
        // Enchanting, the fifth section, has no button, so the list built below shows only the
        // first four titles in order.
        assertFalse(sections.get(4).hasButton);

        mc.func_147108_a(new HowToPlayScreen(null));
        List<String> labels = new ArrayList<>();
        for (GuiButton button : buttons()) labels.add(button.field_146126_j);
        assertEquals(List.of(sections.get(0).title, sections.get(1).title, sections.get(2).title, sections.get(3).title), labels);
    }

    @Test
    void everyPageDefinitionLoadsAndResolvesItsReferences() throws Exception {
        HowToPlayScreen list = new HowToPlayScreen(null);
        mc.func_147108_a(list);
        // Every section's definition is loaded against the open list screen; any load that throws
        // fails the test.
        for (HowToPlayScreen.Section section : HowToPlayScreen.loadSections()) UIDefinition.load(section.definition, list);

        UIDefinition crafting = UIDefinition.load(new ResourceLocation("legacy", "how_to_play/crafting"), list);
        // The panel is centred: on a screen 480 wide the expected x is (480 - 280) / 2 = 100.
        assertEquals((list.field_146294_l - 280) / 2, crafting.resolve("panel.x"));
        // An element's own value, a slot's height defaulting to its width, and the last index of
        // a range before the first draw.
        assertEquals(30, crafting.resolve("result.width"));
        assertEquals(30, crafting.resolve("result.height"));
        assertEquals(8, crafting.resolve("grid.index"));
        // A name with no matching element resolves to 0 rather than throwing.
        assertEquals(0, crafting.resolve("nothing.x"));
    }

    @Test
    void anElementThatFailsToDrawLeavesNoMatrixPushed() throws Exception {
        // An item entry without an item id throws inside the element's pushed matrix.
        UIDefinition broken = UIDefinition.load(new ResourceLocation("legacy", "test/broken_item"), new HowToPlayScreen(null));
        // The depth is read before and after the render and must match, so the element's push must
        // be popped even though drawing it fails; render itself must not throw out of the call
        // either.
        int depth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH);
        broken.render(0);
        assertEquals(depth, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));
    }

    private static int hints() {
        List<ControlTooltips.Entry> entries = new ArrayList<>();
        ((ControlTooltips.Provider) current()).addControlTooltips(entries);
        return entries.size();
    }

    @Test
    void pagesOpenFromTheListAndTurnWithKeys() {
        HowToPlayScreen list = new HowToPlayScreen(null);
        mc.func_147108_a(list);
        click("legacy.how_to_play.crafting");
        HowToPlayPageScreen crafting = assertInstanceOf(HowToPlayPageScreen.class, current());
        mc.func_71411_J();
        // Next, back and previous.
        assertEquals(3, hints());

        // Enter reaches the last page, which has no button in the list; there it goes no further.
        press(Keyboard.KEY_RETURN);
        HowToPlayPageScreen enchanting = assertInstanceOf(HowToPlayPageScreen.class, current());
        assertNotSame(crafting, enchanting);
        mc.func_71411_J();
        // On the last page the next hint is gone, leaving two, and a further Enter keeps the same
        // page instance.
        assertEquals(2, hints());
        press(Keyboard.KEY_RETURN);
        assertSame(enchanting, current());

        // X turns back to a new page instance, which again offers three hints.
        press(Keyboard.KEY_X);
        assertNotSame(enchanting, current());
        assertEquals(3, hints());

        escape();
        // Escape from any page returns to the same list instance, whose buttons are still there.
        assertSame(list, current());
        assertTrue(buttons().size() > 0);
    }
}
