/*
 * Checks LegacyLoading's screens by rendering them on the shared game and reading back what
 * RecordingFont saw drawn. One test shows a saving screen and looks for a tip from the shipped
 * tips file; the other sets a change to the Nether and checks that the entering header goes away
 * once the terrain screen is closed. After each test no world, screen, dimension change or save is
 * left behind.
 */
package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiDownloadTerrain;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.IResource;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;
import wily.legacy.client.screen.FakeSaveScreen;

class LegacyLoadingTest {
    private Minecraft mc;

    @BeforeEach
    void start() {
        mc = TestGame.start();
    }

    @AfterEach
    void restore() {
        LegacyLoading.clearDimensionChange();
        // Leaves any world the test opened, before its save is deleted below.
        mc.func_71403_a(null);
        mc.func_147108_a(null);
        WorldsTestKit.deleteSave("p5_loading");
    }

    /** The texts of the tips texts/tips.json lists. */
    private List<String> shippedTips() throws IOException {
        List<String> tips = new ArrayList<>();
        try (IResource resource = mc.func_110442_L().func_110536_a(new ResourceLocation("legacy", "texts/tips.json"));
             Reader reader = new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8)) {
            // Each entry of the loadingTips array is turned into text through its translate key.
            for (JsonElement tip : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("loadingTips"))
                tips.add(I18n.func_135052_a(tip.getAsJsonObject().get("translate").getAsString()));
        }
        return tips;
    }

    @Test
    void savingScreenShowsALoadingTipFromTheShippedFile() throws IOException {
        List<String> tips = shippedTips();
        // Confirms the file was read and lists tips, so a failure below means the screen drew none
        // of them.
        assertFalse(tips.isEmpty());
        try (WorldsTestKit.RecordingFont font = new WorldsTestKit.RecordingFont()) {
            mc.func_147108_a(new FakeSaveScreen("legacy.menu.savingLevel", null));
            // Runs one frame of the game loop, which draws the saving screen.
            mc.func_71411_J();
            // The tip's panel shows it wrapped, so its first line starts the tip's text.
            assertTrue(font.drawn.stream().anyMatch(line -> !line.isEmpty() && tips.stream().anyMatch(tip -> tip.startsWith(line))), font.drawn.toString());
        }
    }

    /**
     * NetHandlerPlayClientMixin sets the change when the server respawns the player in another
     * dimension, and GuiDownloadTerrainMixin draws the terrain screen with renderTerrain; the game
     * closes that screen once the new dimension's terrain is in.
     */
    @Test
    void dimensionHeaderGoesOnceTheNewDimensionHasLoaded() {
        TestGame.openWorld("p5_loading");
        String header = I18n.func_135052_a("legacy.menu.entering", I18n.func_135052_a("dimension.minecraft.the_nether"));
        // From dimension 0 to -1, which the expected header names as the Nether.
        LegacyLoading.setDimensionChange(0, -1);
        mc.func_147108_a(new GuiDownloadTerrain());
        try (WorldsTestKit.RecordingFont font = new WorldsTestKit.RecordingFont()) {
            // While the terrain screen is open, the header is drawn.
            LegacyLoading.renderTerrain(427, 240);
            assertTrue(font.drawn.contains(header), font.drawn.toString());
            font.drawn.clear();

            // Closing the screen stands in for the game closing it once the terrain is in; after
            // that neither render call draws the header.
            mc.func_147108_a(null);
            LegacyLoading.renderTerrain(427, 240);
            LegacyLoading.renderWorldLoading(427, 240, "", "", 0);
            assertFalse(font.drawn.contains(header), font.drawn.toString());
        }
    }
}
