package wily.legacy.client.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

/** Text components of the How to Play pages flattened into one string with icons. */
class UITextTest {
    private final Minecraft mc = TestGame.start();

    private static UIText of(String json) {
        return UIText.of(new JsonParser().parse(json));
    }

    @Test
    void translateWithArgsAndAControlIcon() {
        // "%s: %s Mins": the icon argument becomes the first private-use character, the nested
        // component is flattened in place.
        UIText text = of("{\"translate\": \"legacy.options.mins_value\", \"args\": [\"controlIcon.player_movement\", {\"translate\": \"legacy.how_to_play.hud\"}]}");
        assertEquals("\uE000: HUD Mins", text.text);
        assertEquals(": HUD Mins", text.plain());
        // The movement icon shows the four movement keys side by side with 1-pixel gaps.
        UIText resized = text.withIconSize(10);
        assertEquals(4 * 10 + 3 + mc.field_71466_p.func_78256_a(": HUD Mins"), resized.width());

        // A second icon, nested in an argument, takes the next character.
        UIText two = of("{\"translate\": \"legacy.options.mins_value\", \"with\": [\"controlIcon.key.jump\", {\"translate\": \"legacy.how_to_play.hud\", \"extra\": [{\"translate\": \"legacy.options.mins_value\", \"args\": [\"controlIcon.key.use\", \"x\"]}]}]}");
        assertEquals("\uE000: HUD\uE001: x Mins Mins", two.text);
    }

    @Test
    void arraysTextExtraAndLineBreaksFlatten() {
        JsonElement component = new JsonParser().parse("[\"a\", {\"text\": \"b\", \"extra\": [{\"text\": \"c\\\\nd\"}]}, 1]");
        assertEquals("abc\nd1", UIText.of(component).text);
        // Literal \n in a translation becomes a line break too.
        UIText inventory = of("{\"translate\": \"legacy.how_to_play.inventory.text\", \"args\": [\"controlIcon.key.inventory\"]}");
        assertEquals("Press \uE000 to open your inventory.", inventory.text.split("\n")[0]);
    }
}
