/*
 * Shows a tabbed panel that lists local world saves, a single create-world entry, and saved plus
 * LAN servers, and lets the user open, manage or join them by mouse or keyboard. Each tab keeps
 * its own button list, scroll offset and selected index in three-slot structures indexed by LOAD,
 * CREATE and JOIN. layoutList copies the visible slice of the active list into field_146292_n,
 * which drawing and mouse clicks then use. Lists are filled on the first func_73866_w_ call and
 * rebuilt by reloadSaves or buildServerList after edits. Server add, edit and direct-connect
 * dialogs go through the serverAction and editedServer pair, which func_73878_a consumes when the
 * dialog returns.
 */
package wily.legacy.client.screen;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import net.minecraft.client.AnvilConverterException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenAddServer;
import net.minecraft.client.gui.GuiScreenServerList;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.network.LanServerDetector;
import net.minecraft.client.network.LanServerInfo;
import net.minecraft.client.network.ServerPinger;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.storage.ISaveFormat;
import net.minecraft.world.storage.WorldSummary;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.apache.commons.io.FileUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.Legacy4J;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerScreen;
import wily.legacy.client.gui.LegacyListButton;
import wily.legacy.client.gui.LegacyTabList;

/**
 * The play screen. The panel switches between "Load", "Create" and "Join" tabs and shows the
 * matching list of entries, each drawn as a LegacyListButton.
 */
public class PlayGameScreen extends GuiScreen implements ControlTooltips.Provider, ControllerScreen {

    /**
     * The first two are the icons for the IconButton rows; UNKNOWN_SERVER is also the fallback for
     * save rows without an icon.
     */
    private static final ResourceLocation CREATE_WORLD = new ResourceLocation("legacy", "textures/gui/creation_list/create_world.png");
    private static final ResourceLocation ADD_SERVER = new ResourceLocation("legacy", "textures/gui/creation_list/add_server.png");
    private static final ResourceLocation WORLD_SELECTION = new ResourceLocation("textures/gui/world_selection.png");
    private static final ResourceLocation SERVER_SELECTION = new ResourceLocation("textures/gui/server_selection.png");
    private static final ResourceLocation UNKNOWN_SERVER = new ResourceLocation("textures/misc/unknown_server.png");

    /**
     * Static, so it is shared by every instance of this screen. Pings submitted from ServerButton
     * drawing run on up to five daemon threads, so a slow host never stalls a frame and never
     * keeps the JVM alive.
     */
    private static final ThreadPoolExecutor PING_EXECUTOR = new ScheduledThreadPoolExecutor(5, new ThreadFactoryBuilder().setNameFormat("Legacy Server Pinger #%d").setDaemon(true).build());

    /**
     * ServerButton compares against this with an exact inequality, so servers reporting an older
     * number and servers reporting a newer one are both drawn as incompatible.
     */
    private static final int PROTOCOL_VERSION = 340;

    /**
     * Tab indices. They must follow the order in which the constructor adds tabs, because they
     * index lists, scroll and selectedIndex directly.
     */
    private static final int LOAD = 0;
    private static final int CREATE = 1;
    private static final int JOIN = 2;

    private final GuiScreen parent;
    private final LegacyTabList tabList;
    /**
     * Arrays.asList fixes the outer size at three; the inner lists are cleared and refilled in
     * place.
     */
    private final List<List<LegacyListButton>> lists = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    /**
     * First visible row per tab. layoutList clamps it to between 0 and the list size minus one.
     */
    private final int[] scroll = new int[3];
    /**
     * -1 means nothing is selected. The value is kept per tab, so switching tabs and back restores
     * the earlier selection.
     */
    private final int[] selectedIndex = {-1, -1, -1};

    private final ServerList servers;
    private final ServerPinger pinger = new ServerPinger();
    private final LanServerDetector.LanServerList lanServerList = new LanServerDetector.LanServerList();
    /**
     * Stays null until func_73866_w_ starts it, and func_146281_b sets it back to null so the next
     * init starts a fresh thread.
     */
    private LanServerDetector.ThreadLanServerFind lanServerDetector;
    /**
     * Stays null until lanServerList first reports a change. While it is null, the Join tab ends
     * with a ScanningButton instead of LAN rows.
     */
    private List<LanServerInfo> lanServers;

    /**
     * func_73866_w_ runs again on every resize and on every return from a child screen. This flag
     * makes the lists get built only on the first run.
     */
    private boolean initialized;
    /**
     * Set by layoutList when rows remain below the last placed one. It gates wheel scrolling and
     * the down arrow.
     */
    private boolean canScrollDown;
    /**
     * Row renderers write this during the super draw call, and it is drawn afterwards so it sits
     * on top. It is cleared at the start of every frame.
     */
    private String tooltip;

    /**
     * Marks which child dialog is pending. func_73878_a reads this value and clears it.
     */
    private ServerAction serverAction;
    /**
     * A working copy handed to the dialog, so a cancelled dialog leaves the stored server entries
     * unchanged.
     */
    private ServerData editedServer;
    /**
     * Read only when serverAction is EDIT.
     */
    private int editedIndex;

    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;

    private enum ServerAction {ADD, EDIT, DIRECT}

    public PlayGameScreen(GuiScreen parent) {
        this.parent = parent;
        tabList = new LegacyTabList()
                .add(I18n.func_135052_a("legacy.menu.load"))
                .add(I18n.func_135052_a("legacy.menu.create"))
                .add(I18n.func_135052_a("legacy.menu.join"));
        servers = new ServerList(Minecraft.func_71410_x());
    }

    /**
     * The tab is selected before func_73866_w_ runs, so the first layout already shows the
     * requested tab.
     */
    public PlayGameScreen(GuiScreen parent, int tab) {
        this(parent);
        tabList.setSelected(tab);
    }

    @Override
    public void func_73866_w_() {
        // List building happens once. Later inits only recompute the geometry and the layout.
        if (!initialized) {
            initialized = true;
            reloadSaves();
            // The Create tab holds only this one entry and is never rebuilt afterwards.
            lists.get(CREATE).add(new IconButton(I18n.func_135052_a("legacy.menu.create_world"), CREATE_WORLD, () -> field_146297_k.func_147108_a(new CreateWorldScreen(this))));
            FMLClientHandler.instance().setupServerList();
            // buildServerList reads the server count from servers, so it has to run after this
            // call.
            servers.func_78853_a();
            buildServerList();
        }
        // Detection starts only while this screen is the current one in
        // field_146297_k.field_71462_r. It starts at most once until func_146281_b clears the
        // field.
        if (lanServerDetector == null && field_146297_k.field_71462_r == this) {
            try {
                lanServerDetector = new LanServerDetector.ThreadLanServerFind(lanServerList);
                lanServerDetector.start();
            } catch (Exception exception) {
                // On failure the Join tab keeps showing its ScanningButton.
                Legacy4J.LOGGER.warn("Unable to start LAN server detection: {}", exception.getMessage());
            }
        }

        boolean sd = LegacyOptions.getUIMode().isSD();

        // Example in HD mode on a 480x320 screen: the height is min(256, 268) = 256, panelX is
        // (480-300)/2 = 90, and panelY is (320-256)/2+12 = 44.
        panelWidth = sd ? 201 : 300;
        panelHeight = sd ? 153 : Math.min(256, field_146295_m - 52);
        panelX = (field_146294_l - panelWidth) / 2;
        panelY = (field_146295_m - panelHeight) / 2 + (sd ? 0 : 12);

        // The tab strip sits above the panel and is taller than the offset (31 versus 25 in HD),
        // so the tabs overlap the panel top by 6 pixels.
        tabList.init(panelX, panelY - (sd ? 15 : 25), panelWidth, sd ? 21 : 31);
        // This must come after the geometry, because layoutList positions rows from panelX,
        // panelY, panelWidth and panelHeight.
        layoutList();
    }

    /**
     * Rebuilds the world save buttons.
     */
    public void reloadSaves() {
        List<LegacyListButton> list = lists.get(LOAD);
        list.clear();
        try {
            List<WorldSummary> summaries = field_146297_k.func_71359_d().func_75799_b();
            // Rows are built in sorted order, and the loop index doubles as the number shown for
            // unnamed worlds.
            Collections.sort(summaries);
            for (int i = 0; i < summaries.size(); ++i) {
                list.add(new SaveButton(summaries.get(i), i));
            }
        } catch (AnvilConverterException exception) {
            // If loading fails the Load list stays empty and the screen stays usable.
            Legacy4J.LOGGER.error("Couldn't load level list", exception);
        }
        // Pulls a stale selection back inside the new list. For example, a selection of 5 with 3
        // saves becomes 2, and an empty list gives -1.
        selectedIndex[LOAD] = Math.min(selectedIndex[LOAD], list.size() - 1);
    }

    /**
     * Row order is the add-server entry at 0, saved servers at 1 to n, then either the scanning
     * row or one row per LAN server. So server i sits at list position i+1, which
     * ServerButton.swap relies on.
     */
    private void buildServerList() {
        List<LegacyListButton> list = lists.get(JOIN);
        list.clear();
        list.add(new IconButton(I18n.func_135052_a("legacy.menu.add_server"), ADD_SERVER, this::addServer));
        for (int i = 0; i < servers.func_78856_c(); i++) {
            list.add(new ServerButton(i));
        }
        if (lanServers == null) {
            list.add(new ScanningButton());
        } else {
            for (LanServerInfo lanServer : lanServers) {
                list.add(new LanButton(lanServer));
            }
        }
        selectedIndex[JOIN] = Math.min(selectedIndex[JOIN], list.size() - 1);
    }

    /**
     * Builds the visible rows for the active tab. Only the rows that fit inside the panel are
     * added; if some don't fit, scrolling down is enabled.
     */
    private void layoutList() {
        // Cleared on every call, so only the rows placed below are drawn and clickable.
        field_146292_n.clear();
        int tab = tabList.getSelected();
        List<LegacyListButton> list = lists.get(tab);

        boolean sd = LegacyOptions.getUIMode().isSD();
        int listX = panelX + 15;
        int listY = panelY + 15;
        int listHeight = panelHeight - 30;
        int buttonHeight = sd ? 17 : 30;

        // The inner min gives -1 on an empty list, and the outer max lifts it back to 0.
        scroll[tab] = Math.max(0, Math.min(scroll[tab], list.size() - 1));
        canScrollDown = false;

        // Selection flags are refreshed for the whole list, including rows scrolled out of view.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).selected = i == selectedIndex[tab];
        }

        int y = 0;
        for (int i = scroll[tab]; i < list.size(); i++) {
            // Each row must leave 12 pixels for the scroll arrow, unless it is the last row and
            // the list is unscrolled. Example in HD: listHeight 226 and row height 30. With 10
            // rows, rows at y = 0 to 180 fit (180+42 = 222), but the row at y = 210 needs 252, so
            // 7 rows show and canScrollDown is set.
            if (y + buttonHeight + (i == list.size() - 1 && scroll[tab] == 0 ? 0 : 12) > listHeight) {
                canScrollDown = true;
                break;
            }
            LegacyListButton button = list.get(i);
            button.field_146128_h = listX;
            button.field_146129_i = listY + y;
            // The width of panelWidth-30 matches the 15-pixel inset used for listX on each side.
            button.func_175211_a(panelWidth - 30);
            button.setHeight(buttonHeight);
            field_146292_n.add(button);
            y += buttonHeight;
        }
    }

    /**
     * Used by row click handlers on the active tab. It sets the flags directly without re-laying
     * out, and a button not in the list gives index -1.
     */
    private void select(LegacyListButton button) {
        int tab = tabList.getSelected();
        selectedIndex[tab] = lists.get(tab).indexOf(button);
        for (LegacyListButton entry : lists.get(tab)) {
            entry.selected = entry == button;
        }
    }

    /**
     * Moves the selection with wrap-around and brings the new row into view. direction is -1 for
     * up and +1 for down.
     */
    private void moveSelection(int direction) {
        int tab = tabList.getSelected();
        List<LegacyListButton> list = lists.get(tab);
        if (list.isEmpty()) return;

        int index = selectedIndex[tab];
        // Makes at most one attempt per row and skips rows whose field_146124_l flag is false. If
        // every row is disabled, the loop ends on the last index it tried. Example with 3 rows:
        // from -1 going down gives 0, from 2 going down wraps to 0, and from 0 going up gives 2.
        for (int attempt = 0; attempt < list.size(); attempt++) {
            index = index < 0 ? (direction > 0 ? 0 : list.size() - 1) : Math.floorMod(index + direction, list.size());
            if (list.get(index).field_146124_l) break;
        }
        selectedIndex[tab] = index;
        // Scrolling up to reach the row takes a single assignment.
        if (index < scroll[tab]) scroll[tab] = index;
        layoutList();
        // Scrolling down is done one row at a time, re-laying out each time until the row is among
        // the placed buttons. The scroll < index bound guarantees the loop stops.
        while (!field_146292_n.contains(list.get(index)) && scroll[tab] < index) {
            scroll[tab]++;
            layoutList();
        }
    }

    /**
     * Keyboard activation of the selected row. It makes the same func_146113_a call as the mouse
     * path before calling onPress, and it ignores disabled rows and stale indices.
     */
    private void activateSelected() {
        int tab = tabList.getSelected();
        int index = selectedIndex[tab];
        if (index < 0 || index >= lists.get(tab).size()) return;
        LegacyListButton button = lists.get(tab).get(index);
        if (!button.field_146124_l) return;
        button.func_146113_a(field_146297_k.func_147118_V());
        button.onPress();
    }

    private LegacyListButton getSelectedButton() {
        int tab = tabList.getSelected();
        int index = selectedIndex[tab];
        // Returns null when nothing is selected or when the stored index no longer fits a rebuilt
        // list.
        return index < 0 || index >= lists.get(tab).size() ? null : lists.get(tab).get(index);
    }

    /**
     * Only save rows and server rows have an options screen; the O key does nothing on other rows.
     */
    private void openOptions() {
        LegacyListButton button = getSelectedButton();
        if (button instanceof SaveButton) {
            field_146297_k.func_147108_a(createSaveOptions(((SaveButton) button).summary));
        } else if (button instanceof ServerButton) {
            field_146297_k.func_147108_a(createServerOptions(((ServerButton) button).index));
        }
    }

    /**
     * Bound to F5. The Create tab has nothing to reload, but every tab is re-laid out.
     */
    private void refresh() {
        int tab = tabList.getSelected();
        if (tab == LOAD) {
            reloadSaves();
        } else if (tab == JOIN) {
            servers.func_78853_a();
            buildServerList();
        }
        layoutList();
    }

    private GuiScreen createSaveOptions(WorldSummary summary) {
        LegacyConfirmationScreen screen = new LegacyConfirmationScreen(this,
                I18n.func_135052_a("legacy.menu.save_options"), I18n.func_135052_a("legacy.menu.save_options_message"), 137, 108);
        screen.addButton(I18n.func_135052_a("gui.cancel"), screen::close);
        // Every action ends by reloading saves and reopening this screen, so the Load list
        // reflects a rename, delete or copy immediately.
        screen.addButton(I18n.func_135052_a("legacy.menu.rename_save"), () -> field_146297_k.func_147108_a(LegacyConfirmationScreen.textInput(this,
                I18n.func_135052_a("legacy.menu.rename_save_title"), I18n.func_135052_a("legacy.menu.rename_save_message"), summary.func_75788_b(), name -> {
            field_146297_k.func_71359_d().func_75806_a(summary.func_75786_a(), name);
            reloadSaves();
            field_146297_k.func_147108_a(this);
        })));
        screen.addButton(I18n.func_135052_a("selectWorld.delete"), () -> field_146297_k.func_147108_a(LegacyConfirmationScreen.confirm(this,
                I18n.func_135052_a("selectWorld.delete"), I18n.func_135052_a("selectWorld.deleteQuestion"), () -> {
            ISaveFormat saveFormat = field_146297_k.func_71359_d();
            saveFormat.func_75800_d();
            saveFormat.func_75802_e(summary.func_75786_a());
            reloadSaves();
            field_146297_k.func_147108_a(this);
        })));
        screen.addButton(I18n.func_135052_a("legacy.menu.copySave"), () -> field_146297_k.func_147108_a(LegacyConfirmationScreen.confirm(this,
                I18n.func_135052_a("legacy.menu.copySave"), I18n.func_135052_a("legacy.menu.copySaveMessage"), () -> {
            copySave(summary.func_75786_a());
            reloadSaves();
            field_146297_k.func_147108_a(this);
        })));
        return screen;
    }

    /**
     * Copies a save folder under the first free name. Example: if "World" and "World (1)" exist,
     * the copy goes to "World (2)". The filter skips every file named session.lock. A failure is
     * only logged, and the caller reloads saves regardless.
     */
    private void copySave(String fileName) {
        File saves = new File(field_146297_k.field_71412_D, "saves");
        String target = fileName;
        int i = 1;
        while (new File(saves, target).exists()) {
            target = fileName + " (" + i + ")";
            i++;
        }
        try {
            FileUtils.copyDirectory(new File(saves, fileName), new File(saves, target), file -> !file.getName().equals("session.lock"));
        } catch (IOException exception) {
            Legacy4J.LOGGER.error("Failed to copy world {}", fileName, exception);
        }
    }

    private GuiScreen createServerOptions(int index) {
        // The ServerData fetched here is the one the join action connects to.
        ServerData server = servers.func_78850_a(index);
        LegacyConfirmationScreen screen = new LegacyConfirmationScreen(this,
                I18n.func_135052_a("legacy.menu.server_options"), I18n.func_135052_a("legacy.menu.server_options_message"), 137, 108);
        screen.addButton(I18n.func_135052_a("gui.cancel"), screen::close);
        screen.addButton(I18n.func_135052_a("legacy.menu.join_game"), () -> connect(server));
        screen.addButton(I18n.func_135052_a("addServer.title"), () -> editServer(index));
        screen.addButton(I18n.func_135052_a("selectServer.delete"), () -> field_146297_k.func_147108_a(LegacyConfirmationScreen.confirm(this,
                I18n.func_135052_a("selectServer.delete"), I18n.func_135052_a("selectServer.deleteQuestion"), () -> {
            // The entry is removed and the list saved before the rows are rebuilt, so the rebuilt
            // rows match the stored list.
            servers.func_78851_b(index);
            servers.func_78855_b();
            buildServerList();
            field_146297_k.func_147108_a(this);
        })));
        return screen;
    }

    /**
     * The dialog edits a fresh entry with the default name and an empty address. The result
     * arrives later in func_73878_a.
     */
    private void addServer() {
        serverAction = ServerAction.ADD;
        editedServer = new ServerData(I18n.func_135052_a("selectServer.defaultName"), "", false);
        field_146297_k.func_147108_a(new GuiScreenAddServer(this, editedServer));
    }

    private void editServer(int index) {
        ServerData server = servers.func_78850_a(index);
        serverAction = ServerAction.EDIT;
        editedIndex = index;
        // Editing works on a separate ServerData built from the original's field_78847_a and
        // field_78845_b, so cancelling leaves the stored entry untouched.
        editedServer = new ServerData(server.field_78847_a, server.field_78845_b, false);
        editedServer.func_152583_a(server);
        field_146297_k.func_147108_a(new GuiScreenAddServer(this, editedServer));
    }

    /**
     * Uses the same editedServer path; on confirmation func_73878_a connects without storing the
     * entry.
     */
    private void directConnect() {
        serverAction = ServerAction.DIRECT;
        editedServer = new ServerData(I18n.func_135052_a("selectServer.defaultName"), "", false);
        field_146297_k.func_147108_a(new GuiScreenServerList(this, editedServer));
    }

    private void connect(ServerData server) {
        FMLClientHandler.instance().connectToServer(this, server);
    }

    /**
     * Called when a child dialog closes. serverAction is copied and cleared first, so a stray
     * second callback changes nothing.
     */
    @Override
    public void func_73878_a(boolean result, int id) {
        ServerAction action = serverAction;
        serverAction = null;
        // Direct connect returns early without reopening this screen, leaving the connect call to
        // control what shows next.
        if (result && action == ServerAction.DIRECT) {
            connect(editedServer);
            return;
        } else if (result && action == ServerAction.ADD) {
            // After every change to servers, func_78855_b is called before rows are rebuilt.
            servers.func_78849_a(editedServer);
            servers.func_78855_b();
            buildServerList();
        } else if (result && action == ServerAction.EDIT) {
            // Edits are copied into the stored object rather than replacing it.
            ServerData server = servers.func_78850_a(editedIndex);
            server.field_78847_a = editedServer.field_78847_a;
            server.field_78845_b = editedServer.field_78845_b;
            server.func_152583_a(editedServer);
            servers.func_78855_b();
            buildServerList();
        }
        // Showing this screen again re-runs func_73866_w_, where initialized skips list building.
        field_146297_k.func_147108_a(this);
    }

    @Override
    public void func_73876_c() {
        // Polled every tick. When lanServerList reports a change, its entries are copied, the Join
        // list is rebuilt, and the visible rows are re-laid out only when the Join tab is showing.
        if (lanServerList.func_77553_a()) {
            lanServers = lanServerList.func_77554_c();
            lanServerList.func_77552_b();
            buildServerList();
            if (tabList.getSelected() == JOIN) layoutList();
        }
        // The pinger is ticked every frame tick regardless of tab.
        pinger.func_147223_a();
    }

    @Override
    public void func_146281_b() {
        // Interrupting and clearing the detector lets the next func_73866_w_ start a new thread.
        if (lanServerDetector != null) {
            lanServerDetector.interrupt();
            lanServerDetector = null;
        }
        pinger.func_147226_b();
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        int tab = tabList.getSelected();
        // A negative wheel value scrolls down, but only while rows remain below. A positive value
        // scrolls up while not at the top, and anything else returns without re-laying out.
        if (wheel < 0 && canScrollDown) {
            scroll[tab]++;
        } else if (wheel > 0 && scroll[tab] > 0) {
            scroll[tab]--;
        } else return;
        layoutList();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) {
            // With the left button, a click on a tab wins. Otherwise the first placed list row
            // under the cursor handles the click, and the event goes no further.
            if (tabList.mouseClicked(mouseX, mouseY)) {
                layoutList();
                return;
            }
            for (GuiButton button : field_146292_n) {
                if (button instanceof LegacyListButton && button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                    button.func_146113_a(field_146297_k.func_147118_V());
                    ((LegacyListButton)button).onClick(mouseX, mouseY);
                    return;
                }
            }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        // These entries mirror the keys handled in func_73869_a: Enter only with a selection, O
        // only on save or server rows, and X only on the Join tab.
        ControlTooltips.addSelect(tooltips, field_146292_n);
        LegacyListButton button = getSelectedButton();
        if (button != null){
            tooltips.add(ControlTooltips.of(Keyboard.KEY_RETURN, "mco.template.button.select"));
        }
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
        if (button instanceof SaveButton) {
            tooltips.add(ControlTooltips.of(Keyboard.KEY_O, "legacy.menu.save_options"));
        } else if (button instanceof ServerButton) {
            tooltips.add(ControlTooltips.of(Keyboard.KEY_O, "legacy.menu.server_options"));
        }
        if (tabList.getSelected() == JOIN) {
            tooltips.add(ControlTooltips.of(Keyboard.KEY_X, "selectServer.direct"));
        }
    }

    @Override
    public boolean usesKeyNavigation() {
        return true;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        int tab = tabList.getSelected();
        // Escape goes straight to parent without calling super.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(parent);
        } else if (keyCode == Keyboard.KEY_LBRACKET || keyCode == Keyboard.KEY_LEFT) {
            // cycle reports whether the tab changed, and only a change triggers a new layout.
            if (tabList.cycle(-1)) layoutList();
        } else if (keyCode == Keyboard.KEY_RBRACKET || keyCode == Keyboard.KEY_RIGHT) {
            if (tabList.cycle(1)) layoutList();
        } else if (keyCode == Keyboard.KEY_UP) {
            moveSelection(-1);
        } else if (keyCode == Keyboard.KEY_DOWN) {
            moveSelection(1);
        } else if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER || keyCode == Keyboard.KEY_SPACE) {
            activateSelected();
        } else if (keyCode == Keyboard.KEY_F5) {
            refresh();
        } else if (keyCode == Keyboard.KEY_O) {
            openOptions();
        } else if (keyCode == Keyboard.KEY_X && tab == JOIN) {
            directConnect();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        tooltip = null;
        boolean sd = LegacyOptions.getUIMode().isSD();
        // Layer order matters. Unselected tabs are drawn behind the panel, and the selected tab is
        // drawn over it.
        LegacyRenderUtil.renderDefaultBackground(this, false);
        tabList.renderUnselected(field_146289_q);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        LegacyRenderUtil.renderPanel(panelX, panelY, panelWidth, panelHeight, sd);
        tabList.renderSelected(field_146289_q);
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        LegacyRenderUtil.renderPanelRecess(panelX + 9, panelY + 9, panelWidth - 18, panelHeight - 18, sd);
        // The super call draws the rows in field_146292_n, and those rows may set tooltip, so the
        // tooltip is drawn last.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        LegacyRenderUtil.renderScrollArrows(panelX + 15, panelY + 15, panelWidth - 30, panelHeight - 30, scroll[tabList.getSelected()] > 0, canScrollDown);
        if (tooltip != null) {
            func_146283_a(Arrays.asList(tooltip.split("\n")), mouseX, mouseY);
        }
    }

    /**
     * Draws one 32x32 cell at u, v from a 256x256 sheet, scaled to size by size at x, y.
     */
    private static void drawSheetIcon(int x, int y, int size, float u, float v) {
        Gui.func_152125_a(x, y, u, v, 32, 32, size, size, 256.0f, 256.0f);
    }

    /**
     * A row that acts on the first click, selecting itself and then running its action
     * immediately.
     */
    private class IconButton extends LegacyListButton {

        private final ResourceLocation icon;
        private final Runnable action;

        private IconButton(String message, ResourceLocation icon, Runnable action) {
            super(message);
            this.icon = icon;
            this.action = action;
        }

        @Override
        protected void renderIcon(Minecraft minecraft, int iconX, int iconY, int size) {
            minecraft.func_110434_K().func_110577_a(icon);
            // The whole 16x16 texture is scaled to the icon size.
            Gui.func_152125_a(iconX, iconY, 0.0f, 0.0f, 16, 16, size, size, 16.0f, 16.0f);
        }

        @Override
        public void onClick(int mouseX, int mouseY) {
            select(this);
            onPress();
        }

        @Override
        public void onPress() {
            action.run();
        }
    }

    private class SaveButton extends LegacyListButton {

        private final WorldSummary summary;
        private final ResourceLocation iconLocation;
        private boolean hasIcon;

        private SaveButton(WorldSummary summary, int index) {
            // Unnamed worlds get a 1-based label, so the save at index 0 shows the localized world
            // word followed by " 1".
            super(summary.func_75788_b() == null || summary.func_75788_b().isEmpty() ? I18n.func_135052_a("selectWorld.world") + " " + (index + 1) : summary.func_75788_b());
            this.summary = summary;
            this.iconLocation = new ResourceLocation("worlds/" + summary.func_75786_a() + "/icon");
            Minecraft minecraft = Minecraft.func_71410_x();
            File file = minecraft.func_71359_d().func_186352_b(summary.func_75786_a(), "icon.png");
            // This runs before the file check, so it happens whether or not an icon exists. A
            // missing or unreadable file leaves hasIcon false, and the row falls back to
            // UNKNOWN_SERVER.
            minecraft.func_110434_K().func_147645_c(iconLocation);
            if (file == null || !file.isFile()) return;
            try {
                minecraft.func_110434_K().func_110579_a(iconLocation, new DynamicTexture(ImageIO.read(file)));
                hasIcon = true;
            } catch (IOException | RuntimeException exception) {
                Legacy4J.LOGGER.error("Invalid icon for world {}", summary.func_75786_a(), exception);
            }
        }

        @Override
        protected void renderIcon(Minecraft minecraft, int iconX, int iconY, int size) {
            minecraft.func_110434_K().func_110577_a(hasIcon ? iconLocation : UNKNOWN_SERVER);
            Gui.func_146110_a(iconX, iconY, 0.0f, 0.0f, size, size, size, size);
        }

        @Override
        protected void renderIconHighlight(Minecraft minecraft, int mouseX, int mouseY, int iconX, int iconY, int size) {
            super.renderIconHighlight(minecraft, mouseX, mouseY, iconX, iconY, size);
            boolean hoverIcon = isMouseOverIcon(mouseX, mouseY);
            // v = 32 picks the hovered row of the sheet. The column is chosen from the summary
            // flags, and two of the cases add an overlay and a red or gold two-line tooltip.
            float v = hoverIcon ? 32.0f : 0.0f;
            minecraft.func_110434_K().func_110577_a(WORLD_SELECTION);
            if (!summary.func_186355_l()) {
                drawSheetIcon(iconX, iconY, size, 0.0f, v);
            } else {
                drawSheetIcon(iconX, iconY, size, 32.0f, v);
                if (summary.func_186356_m()) {
                    drawSheetIcon(iconX, iconY, size, 96.0f, v);
                    if (hoverIcon) {
                        tooltip = TextFormatting.RED + I18n.func_135052_a("selectWorld.tooltip.fromNewerVersion1") + "\n" + TextFormatting.RED + I18n.func_135052_a("selectWorld.tooltip.fromNewerVersion2");
                    }
                } else {
                    drawSheetIcon(iconX, iconY, size, 64.0f, v);
                    if (hoverIcon) {
                        tooltip = TextFormatting.GOLD + I18n.func_135052_a("selectWorld.tooltip.snapshot1") + "\n" + TextFormatting.GOLD + I18n.func_135052_a("selectWorld.tooltip.snapshot2");
                    }
                }
            }
        }

        @Override
        public void onClick(int mouseX, int mouseY) {
            // The first click on the text selects the row. A click on the icon, or a click on an
            // already selected row, opens the save.
            if (isMouseOverIcon(mouseX, mouseY) || selected) {
                onPress();
            } else {
                select(this);
            }
        }

        @Override
        public void onPress() {
            field_146297_k.func_147108_a(new LoadSaveScreen(PlayGameScreen.this, summary, hasIcon ? iconLocation : UNKNOWN_SERVER));
        }
    }

    /**
     * index is the position in servers. Rows are recreated whenever that list changes, so the
     * value never goes stale within a layout.
     */
    private class ServerButton extends LegacyListButton {

        private final int index;
        private final ServerData server;
        private final ResourceLocation iconLocation;
        /**
         * The last icon data string that was decoded. It prevents decoding again on every frame.
         */
        private String iconData;
        private boolean hasIcon;

        private ServerButton(int index) {
            super(servers.func_78850_a(index).field_78847_a);
            this.index = index;
            this.server = servers.func_78850_a(index);
            this.iconLocation = new ResourceLocation("servers/" + server.field_78845_b + "/icon");
        }

        @Override
        public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float delta) {
            // field_78841_f is set before submitting, so later frames don't queue a second ping.
            // -2 marks a ping in progress, and failures store -1 with a red message.
            if (!server.field_78841_f) {
                server.field_78841_f = true;
                server.field_78844_e = -2L;
                server.field_78843_d = "";
                server.field_78846_c = "";
                PING_EXECUTOR.submit(() -> {
                    try {
                        pinger.func_147224_a(server);
                    } catch (UnknownHostException exception) {
                        server.field_78844_e = -1L;
                        server.field_78843_d = TextFormatting.DARK_RED + I18n.func_135052_a("multiplayer.status.cannot_resolve");
                    } catch (Exception exception) {
                        server.field_78844_e = -1L;
                        server.field_78843_d = TextFormatting.DARK_RED + I18n.func_135052_a("multiplayer.status.cannot_connect");
                    }
                });
            }
            super.func_191745_a(minecraft, mouseX, mouseY, delta);
            boolean incompatible = server.field_82821_f != PROTOCOL_VERSION;
            // Incompatible servers show field_82822_g in dark red. The text is right-aligned to
            // end 17 pixels before the row's right edge, leaving room for the 10-pixel signal
            // icon.
            String status = incompatible ? TextFormatting.DARK_RED + server.field_82822_g : server.field_78846_c;
            int statusWidth = field_146289_q.func_78256_a(status);
            field_146289_q.func_78276_b(status, field_146128_h + field_146120_f - statusWidth - 15 - 2, field_146129_i + 3, 0x808080);

            int iconU = 0;
            int level;
            String statusTooltip;
            String players = null;
            if (incompatible) {
                level = 5;
                statusTooltip = I18n.func_135052_a(server.field_82821_f > PROTOCOL_VERSION ? "multiplayer.status.client_out_of_date" : "multiplayer.status.server_out_of_date");
                players = server.field_147412_i;
            } else if (server.field_78844_e != -2L) {
                // Latency is mapped to a signal level. Example: 220 ms gives level 1, 1200 ms
                // gives level 4, and a negative value gives level 5.
                level = server.field_78844_e < 0L ? 5 : server.field_78844_e < 150L ? 0 : server.field_78844_e < 300L ? 1 : server.field_78844_e < 600L ? 2 : server.field_78844_e < 1000L ? 3 : 4;
                if (server.field_78844_e < 0L) {
                    statusTooltip = I18n.func_135052_a("multiplayer.status.no_connection");
                } else {
                    statusTooltip = server.field_78844_e + "ms";
                    players = server.field_147412_i;
                }
            } else {
                iconU = 1;
                // While pinging, the value (millis/100 + index*2) & 7 cycles through 0 to 7 and is
                // folded to 0,1,2,3,4,3,2,1, so the bars bounce. The index*2 term puts
                // neighbouring rows out of step, and iconU 1 selects the second column.
                level = (int)(Minecraft.func_71386_F() / 100L + index * 2L & 7L);
                if (level > 4) level = 8 - level;
                statusTooltip = I18n.func_135052_a("multiplayer.status.pinging");
            }

            GlStateManager.func_179147_l();
            GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
            minecraft.func_110434_K().func_110577_a(Gui.field_110324_m);
            Gui.func_146110_a(field_146128_h + field_146120_f - 15, field_146129_i + 3, iconU * 10, 176 + level * 8, 10, 8, 256.0f, 256.0f);

            int relativeX = mouseX - field_146128_h;
            int relativeY = mouseY - field_146129_i;
            // Tooltips react only in the band from 2 to 10 pixels down the row, matching the
            // 8-pixel icon drawn at y+3. The icon region is checked first, then the status text to
            // its left.
            if (relativeY < 2 || relativeY > 10) return;
            if (relativeX >= field_146120_f - 15 && relativeX <= field_146120_f - 5) {
                tooltip = statusTooltip;
            } else if (players != null && relativeX >= field_146120_f - statusWidth - 17 && relativeX <= field_146120_f - 17) {
                tooltip = players;
            }
        }

        @Override
        protected void renderMessage(FontRenderer font, int color) {
            font.func_175063_a(field_146126_j, field_146128_h + getMessageOffset(), field_146129_i + 3, color);
            // The message line is drawn only on rows at least 30 pixels tall, which is the HD row
            // height; SD rows are 17.
            if (field_146121_g < 30) return;
            String motd = FMLClientHandler.instance().fixDescription(server.field_78843_d);
            // The wrap width is the row width minus 36, or half the text width plus 20 if that is
            // larger. At most two lines are drawn at two-thirds scale inside a push and pop of the
            // matrix.
            List<String> lines = font.func_78271_c(motd, Math.max(field_146120_f - 36, font.func_78256_a(motd) / 2 + 20));
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(field_146128_h + 35, field_146129_i + 10, 0.0f);
            GlStateManager.func_179152_a(2.0f / 3.0f, 2.0f / 3.0f, 1.0f);
            for (int i = 0; i < Math.min(2, lines.size()); i++) {
                font.func_78276_b(lines.get(i), 0, font.field_78288_b * i + 2, 0x808080);
            }
            GlStateManager.func_179121_F();
        }

        @Override
        protected void renderIcon(Minecraft minecraft, int iconX, int iconY, int size) {
            String data = server.func_147409_e();
            // Decoding happens only when the data string changes. A bad image passes null to
            // func_147407_a, and the list is saved with func_78855_b either way.
            if (data != null && !data.equals(iconData)) {
                iconData = data;
                hasIcon = loadIcon(minecraft, data);
                if (!hasIcon) server.func_147407_a(null);
                servers.func_78855_b();
            }
            minecraft.func_110434_K().func_110577_a(hasIcon ? iconLocation : UNKNOWN_SERVER);
            Gui.func_146110_a(iconX, iconY, 0.0f, 0.0f, size, size, size, size);
        }

        private boolean loadIcon(Minecraft minecraft, String data) {
            try {
                // The MIME decoder skips line breaks and other characters outside the Base64
                // alphabet. Decode and image errors are caught together and reported as a false
                // result.
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(data)));
                minecraft.func_110434_K().func_147645_c(iconLocation);
                minecraft.func_110434_K().func_110579_a(iconLocation, new DynamicTexture(image));
                return true;
            } catch (IOException | RuntimeException exception) {
                Legacy4J.LOGGER.error("Invalid icon for server {} ({})", server.field_78847_a, server.field_78845_b, exception);
                return false;
            }
        }

        @Override
        protected void renderIconHighlight(Minecraft minecraft, int mouseX, int mouseY, int iconX, int iconY, int size) {
            super.renderIconHighlight(minecraft, mouseX, mouseY, iconX, iconY, size);
            int relativeX = mouseX - iconX;
            int relativeY = mouseY - iconY;
            // The icon is split into zones that match onClick. The right half highlights join, and
            // the top-left and bottom-left quarters show the move-up and move-down arrows, but
            // only where a move is possible.
            int half = size / 2;
            boolean overIcon = relativeY >= 0 && relativeY < size;
            minecraft.func_110434_K().func_110577_a(SERVER_SELECTION);
            drawSheetIcon(iconX, iconY, size, 0.0f, overIcon && relativeX >= half && relativeX < size ? 32.0f : 0.0f);
            if (index > 0) {
                drawSheetIcon(iconX, iconY, size, 96.0f, relativeX >= 0 && relativeX < half && relativeY >= 0 && relativeY < half ? 32.0f : 0.0f);
            }
            if (index < servers.func_78856_c() - 1) {
                drawSheetIcon(iconX, iconY, size, 64.0f, relativeX >= 0 && relativeX < half && relativeY >= half && relativeY < size ? 32.0f : 0.0f);
            }
        }

        @Override
        public void onClick(int mouseX, int mouseY) {
            // Coordinates are made relative to the icon. Example with a 30-pixel icon: half is 15,
            // so (5, 20) in a middle row moves the server down and (20, 5) joins.
            int relativeX = mouseX - field_146128_h - getIconPos();
            int relativeY = mouseY - field_146129_i - getIconPos();
            int half = getIconSize() / 2;
            boolean leftHalf = relativeX >= 0 && relativeX < half;
            if (index > 0 && leftHalf && relativeY >= 0 && relativeY < half) {
                swap(index - 1);
            } else if (index < servers.func_78856_c() - 1 && leftHalf && relativeY >= half && relativeY < getIconSize()) {
                swap(index + 1);
            } else if (isMouseOverIcon(mouseX, mouseY) || selected) {
                onPress();
            } else {
                select(this);
            }
        }

        /**
         * buildServerList recreates every row, so this row's fixed index is not reused. The
         * selection becomes target+1 because list position 0 is the add-server entry.
         */
        private void swap(int target) {
            servers.func_78857_a(index, target);
            buildServerList();
            selectedIndex[JOIN] = target + 1;
            layoutList();
        }

        @Override
        public void onPress() {
            connect(server);
        }
    }

    private class LanButton extends LegacyListButton {

        private final LanServerInfo server;

        private LanButton(LanServerInfo server) {
            super(server.func_77487_a());
            this.server = server;
        }

        /**
         * Draws three lines: a localized title, the LAN name, and the address. When field_80005_w
         * in the game settings is set, the localized hidden-address text replaces the address.
         */
        @Override
        protected void renderMessage(FontRenderer font, int color) {
            int messageX = field_146128_h + getMessageOffset();
            int messageY = field_146129_i + 3;
            font.func_78276_b(I18n.func_135052_a("lanServer.title"), messageX, messageY, 16777215);
            font.func_78276_b(server.func_77487_a(), messageX, messageY + 11, 0x808080);
            font.func_78276_b(field_146297_k.field_71474_y.field_80005_w ? I18n.func_135052_a("selectServer.hiddenAddress") : server.func_77488_b(), messageX, messageY + 20, 0x303030);
        }

        @Override
        public void onClick(int mouseX, int mouseY) {
            // The first click selects the row, and a click on the already selected row connects.
            if (selected) {
                onPress();
            } else {
                select(this);
            }
        }

        @Override
        public void onPress() {
            // A new ServerData is built from the LAN entry on every press; nothing is added to
            // servers.
            connect(new ServerData(server.func_77487_a(), server.func_77488_b(), true));
        }
    }

    /**
     * A placeholder shown until the first LAN result arrives. It is disabled both through
     * enabledWhen and through field_146124_l, so moveSelection skips it and activateSelected
     * ignores it, and its handlers do nothing.
     */
    private class ScanningButton extends LegacyListButton {

        private ScanningButton() {
            super(I18n.func_135052_a("lanServer.scanning"));
            enabledWhen(() -> false);
            field_146124_l = false;
        }

        @Override
        protected void renderIcon(Minecraft minecraft, int iconX, int iconY, int size) {
            // The loading indicator is sized from the icon size; for example, a 30-pixel icon
            // gives (30-2)/3 = 9.
            LegacyRenderUtil.drawGenericLoading(iconX, iconY, (size - 2) / 3, 1);
        }

        @Override
        protected void renderIconHighlight(Minecraft minecraft, int mouseX, int mouseY, int iconX, int iconY, int size) {

        }

        @Override
        public void onClick(int mouseX, int mouseY) {
        }

        @Override
        public void onPress() {
        }
    }
}
