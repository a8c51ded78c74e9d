/*
 * Draws the loading screens shown while a world loads, while the client works on a task and while
 * terrain downloads, all through one render method. Each entry point picks a header, a stage line
 * and a progress value, where -1 means no bar. A pending dimension change stored in static state
 * overrides the other texts until it is cleared. While a bar is shown, a tip panel is drawn under
 * it, with tips read lazily from a JSON resource and dealt at random without repeats until all
 * have been shown.
 */
package wily.legacy.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.IResource;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

import wily.legacy.Legacy4J;

public class LegacyLoading {
    private static final ResourceLocation LOADING_BACKGROUND = new ResourceLocation("legacy", "textures/gui/widget/loading_background.png");
    private static final ResourceLocation LOADING_BAR = new ResourceLocation("legacy", "textures/gui/widget/loading_bar.png");
    private static final ResourceLocation TIPS = new ResourceLocation("legacy", "texts/tips.json");
    private static final int SPAWN_AREA_CHUNKS = 625;

    /**
     * Every tip key from the resource that has a translation; filled once by loadTips.
     */
    private static final List<String> loadingTips = new ArrayList<>();
    /**
     * The keys not yet shown in the current round; refilled from loadingTips when empty.
     */
    private static final List<String> usingLoadingTips = new ArrayList<>();
    private static final Random RANDOM = new Random();
    private static boolean tipsLoaded;
    private static String loadingTip;
    private static long loadingTipEnd;
    /**
     * While non-null, the world-loading and terrain screens show only this text with the generic
     * loading animation.
     */
    private static String dimensionHeader;

    public static void setDimensionChange(int oldDim, int newDim) {
        // Any move away from dimension 0 counts as leaving and names the old dimension, so 1 to 0
        // gives leaving with 1, while 0 to -1 gives entering with -1.
        boolean leaving = oldDim != 0;
        dimensionHeader = I18n.func_135052_a(leaving ? "legacy.menu.leaving" : "legacy.menu.entering",
                getDimensionName(leaving ? oldDim : newDim));
    }

    public static void clearDimensionChange() {
        dimensionHeader = null;
    }

    private static String getDimensionName(int dimension) {
        // An unregistered id gives an empty key, which goes through the same translation check as
        // any other key.
        String key = DimensionManager.isDimensionRegistered(dimension) ? "dimension.minecraft." +
                DimensionManager.getProviderType(dimension).func_186065_b() : "";
        return I18n.func_135052_a(I18n.func_188566_a(key) ? key : "dimension.minecraft");
    }

    public static void renderWorldLoading(int width, int height, String header, String stage, int progress) {
        IntegratedServer server = Minecraft.func_71410_x().func_71401_C();
        // The dimension header wins over server state, so a dimension change shows no progress
        // bar.
        if (dimensionHeader != null) {
            render(width, height, dimensionHeader, "", -1, true);
        } else if (server == null || server.func_71200_ad() || server.func_71241_aa()) {
            // With no header, the stage text moves up into the header slot and no stage line is
            // drawn.
            if (header.isEmpty())
                render(width, height, stage, "", progress, false);
            else
                render(width, height, header, stage, progress, false);
        } else {
            // The spawn-area text and percentage replace the stage only while the server's current
            // message key is the terrain-generation one; otherwise the caller's stage is shown
            // over an empty bar.
            boolean spawnArea = "menu.generatingTerrain".equals(server.func_71195_b_());
            render(width, height,
                    I18n.func_135052_a("legacy.connect.initializing"),
                    spawnArea ? I18n.func_135052_a("legacy.loading_spawn_area") : stage,
                    spawnArea ? getSpawnAreaProgress(server) : 0, false);
        }
    }

    private static int getSpawnAreaProgress(IntegratedServer server) {
        WorldServer[] worlds = server.field_71305_c;
        WorldServer overworld = worlds.length > 0 ? worlds[0] : null;
        if (overworld == null) return server.field_71303_e;
        // Takes the larger of the server's own counter and the loaded-chunk share, capped at 100.
        // For example, 313 chunks give 31300 / 625 = 50 in integer division, so a server counter
        // of 60 yields 60.
        return Math.min(100, Math.max(server.field_71303_e,
                overworld.func_72863_F().func_73152_e() * 100 / SPAWN_AREA_CHUNKS));
    }

    public static void renderWorking(int width, int height, String header, String stage, int progress) {
        // With no header while the func_71387_A check holds, a full bar with the spawn-area text
        // is shown instead of the caller's texts.
        if (header.isEmpty() && Minecraft.func_71410_x().func_71387_A())
            render(width, height,
                    I18n.func_135052_a("legacy.connect.initializing"),
                    I18n.func_135052_a("legacy.loading_spawn_area"), 100, false);
        else
            render(width, height, header, stage, progress, false);
    }

    public static void renderTerrain(int width, int height) {
        String title = I18n.func_135052_a("multiplayer.downloadingTerrain");
        if (dimensionHeader != null)
            render(width, height, dimensionHeader, "", -1, true);
        else if (Minecraft.func_71410_x().func_71387_A())
            render(width, height, I18n.func_135052_a("legacy.connect.initializing"), title, 100, false);
        else
            render(width, height, title, "", -1, false);
    }

    public static void render(int width, int height, String header, String stage, int progress, boolean genericLoading) {
        Minecraft minecraft = Minecraft.func_71410_x();
        FontRenderer font = minecraft.field_71466_p;
        boolean sd = LegacyOptions.getUIMode().isSD();

        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        LegacyRenderUtil.renderLegacyPanorama(width, height);
        LegacyRenderUtil.renderLogo(width);

        int barX = width / 2 - 160;
        int barY = sd ? 85 : height / 2 + 15;
        // The generic animation replaces the bar and tip, and a negative progress shows neither,
        // so only the header is drawn.
        if (genericLoading) {
            LegacyRenderUtil.drawGenericLoading((width - 75) / 2, height / 2, 21, 6);
        } else if (progress >= 0) {
            if (!stage.isEmpty()) font.func_175063_a(stage, barX + 1, barY - 10, 0xFFFFFF);
            GlStateManager.func_179147_l();
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            LegacyRenderUtil.blit(LOADING_BACKGROUND, barX, barY, 320, 10);
            // The fill spans 318 pixels inside the background's 1-pixel border, and progress above
            // 100 is clamped. For example, 50 gives round(159.0) = 159.
            int fillWidth = Math.round(318.0F * Math.min(progress, 100) / 100.0F);
            if (fillWidth > 0) {
                minecraft.func_110434_K().func_110577_a(LOADING_BAR);
                Gui.func_146110_a(barX + 1, barY + 1, 0.0F, 0.0F, fillWidth, 8, 318.0F, 8.0F);
            }
            renderLoadingTip(font, width, height, sd, barY);
        }

        if (header.isEmpty()) return;
        // SD uses fixed rows and normal size, while other modes centre on the screen height and
        // double the header. The translation centres the scaled width, so a 100-pixel header on a
        // 480-wide screen starts at (480 - 200) / 2 = 140.
        float scale = sd ? 1.0F : 2.0F;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((width - font.func_78256_a(header) * scale) / 2.0F,
                sd ? 57 : height / 2 - 23, 0.0F);
        GlStateManager.func_179152_a(scale, scale, 1.0F);
        LegacyRenderUtil.drawOutlinedString(font, header, 0.5F);
        GlStateManager.func_179121_F();
        // Resets the colour so later drawing is not tinted.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static void renderLoadingTip(FontRenderer font, int width, int height, boolean sd, int barY) {
        String tip = getLoadingTip();
        if (tip == null) return;
        int tipWidth = sd ? 325 : 400;
        // 13 pixels of padding on each side are reserved inside the panel for the wrapped text.
        List<String> lines = font.func_78271_c(tip, tipWidth - 26);
        // Each line takes 12 pixels plus 19 of padding, with a floor of 55. For example, 4 lines
        // give 67, while 2 lines stay at 55.
        int tipHeight = Math.max(55, lines.size() * 12 + 19);
        int x = (width - tipWidth) / 2;
        // Outside SD, the panel is centred in the space between the bar's bottom edge and the
        // screen bottom.
        int y = sd ? barY + 44 : barY + 9 + 1 + (height - (barY + 10) - tipHeight) / 2;
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        LegacyRenderUtil.renderPointerPanel(x, y, tipWidth, tipHeight);
        for (int i = 0; i < lines.size(); i++)
            font.func_175063_a(lines.get(i), x + (tipWidth - font.func_78256_a(lines.get(i))) / 2.0F, y + 13 + i * 12, 0xFFFFFF);
    }

    private static String getLoadingTip() {
        long time = Minecraft.func_71386_F();
        // A tip stays until its display time ends, which is 80 clock units per character, so a
        // 50-character tip lasts 4000.
        if (loadingTip != null && time < loadingTipEnd) return loadingTip;
        if (!tipsLoaded) loadTips();
        if (usingLoadingTips.isEmpty()) usingLoadingTips.addAll(loadingTips);
        // No tips loaded means no panel at all.
        if (usingLoadingTips.isEmpty()) return null;
        loadingTip = I18n.func_135052_a(usingLoadingTips.remove(RANDOM.nextInt(usingLoadingTips.size())));
        loadingTipEnd = time + loadingTip.length() * 80L;
        return loadingTip;
    }

    private static void loadTips() {
        // Set before reading so that a missing or malformed resource is tried only once and not on
        // every frame.
        tipsLoaded = true;
        try (IResource resource = Minecraft.func_71410_x().func_110442_L().func_110536_a(TIPS);
             Reader reader = new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8)) {
            JsonArray tips = new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("loadingTips");
            for (JsonElement element : tips) {
                String key = element.getAsJsonObject().get("translate").getAsString();
                // Keys without a translation are skipped. Keys added before a parse failure are
                // kept.
                if (I18n.func_188566_a(key)) loadingTips.add(key);
            }
        } catch (IOException | RuntimeException e) {
            Legacy4J.LOGGER.warn("Failed to load {}", TIPS, e);
        }
    }
}
