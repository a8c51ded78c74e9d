// Stand-in for the game's net.minecraft.client.Minecraft: the one client instance with its settings, resources, screens, world, player and tick/render steps.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.GameProfile;

import net.minecraft.client.audio.MusicTicker;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.advancements.GuiScreenAdvancements;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.shader.Framebuffer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Session;
import net.minecraft.util.datafix.DataFixer;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.chunk.storage.AnvilSaveConverter;
import net.minecraft.world.storage.ISaveFormat;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class Minecraft {
    private static Minecraft field_71432_P;

    public final File field_71412_D;
    public GameSettings field_71474_y;
    public int field_71443_c;
    public int field_71440_d;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public PlayerControllerMP field_71442_b;
    public GuiScreen field_71462_r;
    public FontRenderer field_71466_p;
    public FontRenderer field_71464_q;
    public RayTraceResult field_71476_x;
    public RenderGlobal field_71438_f;
    /** Whether the game (not a screen) has the input. */
    public boolean field_71415_G;

    private final Session field_71449_j;
    private final DataFixer field_184131_U;
    private final SimpleReloadableResourceManager field_110451_am;
    private final ResourcePackRepository field_110448_aq;
    private final LanguageManager field_135017_as;
    private final TextureManager field_71446_o;
    private final SoundHandler field_147127_av;
    private final MusicTicker field_147126_aw;
    private final RenderItem field_175621_X;
    private final RenderManager field_175616_W;
    private final Framebuffer field_147124_at;
    private final GuiToast field_193034_aS;
    private final ISaveFormat field_71469_aa;
    private IntegratedServer field_71437_Z;
    private boolean field_71455_al;
    private Entity field_175622_Z;
    private final Queue<ListenableFutureTask<?>> field_152351_aB = new ArrayDeque<>();
    private final Thread field_152352_aC = Thread.currentThread();
    private volatile boolean field_71425_J = true;
    private float renderPartialTicks;

    /** Builds the game for a game dir: loads options.txt, makes the resource manager, sound, fonts and save list. */
    public Minecraft(File gameDir) {
        field_71432_P = this;
        this.field_71412_D = gameDir;
        this.field_71443_c = Display.getWidth();
        this.field_71440_d = Display.getHeight();
        this.field_71449_j = new Session("Player", "", "", "legacy");
        this.field_184131_U = new DataFixer(1343);
        this.field_71474_y = new GameSettings(this, gameDir);
        this.field_110451_am = new SimpleReloadableResourceManager();
        this.field_110448_aq = new ResourcePackRepository(new File(gameDir, "resourcepacks"), field_71474_y);
        this.field_135017_as = new LanguageManager(field_71474_y.field_74363_ab);
        field_110451_am.func_110542_a(field_135017_as);
        this.field_71446_o = new TextureManager(field_110451_am);
        this.field_147127_av = new SoundHandler(field_110451_am, field_71474_y);
        field_110451_am.func_110542_a(field_147127_av);
        field_110451_am.func_110542_a(new ModelManager(new TextureMap("textures")));
        this.field_147126_aw = new MusicTicker(this);
        this.field_71466_p = new FontRenderer(field_71474_y, new ResourceLocation("textures/font/ascii.png"), field_71446_o, false);
        this.field_71464_q = new FontRenderer(field_71474_y, new ResourceLocation("textures/font/ascii_sga.png"), field_71446_o, false);
        this.field_175621_X = new RenderItem();
        this.field_175616_W = new RenderManager();
        this.field_71438_f = new RenderGlobal(this);
        this.field_147124_at = new Framebuffer(field_71443_c, field_71440_d, true);
        this.field_193034_aS = new GuiToast(this);
        this.field_71469_aa = new AnvilSaveConverter(new File(gameDir, "saves"), field_184131_U);
    }

    public static Minecraft func_71410_x() {
        return field_71432_P;
    }

    /** Milliseconds, for timing. */
    public static long func_71386_F() {
        return System.nanoTime() / 1000000L;
    }

    /**
     * Shows a screen: null with no world means the title screen. GuiOpenEvent may swap or cancel it; the old screen is
     * closed; for a new one the keys are released, pending input is dropped, and it is sized and initialised.
     */
    public void func_147108_a(GuiScreen screen) {
        if (screen == null && field_71441_e == null) screen = new GuiMainMenu();
        GuiScreen old = field_71462_r;
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        screen = event.getGui();
        if (old != null && screen != old) old.func_146281_b();
        field_71462_r = screen;
        if (screen != old) System.out.println("[stand-in] screen: " + (screen == null ? "none" : screen.getClass().getName()));
        if (screen != null) {
            func_71364_i();
            KeyBinding.func_74506_a();
            while (Mouse.next()) {
            }
            while (Keyboard.next()) {
            }
            ScaledResolution resolution = new ScaledResolution(this);
            screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        } else {
            func_71381_h();
        }
    }

    /** Gives the input to the game; with no screen to close this also shows the title screen when no world is loaded. */
    public void func_71381_h() {
        if (!Display.isActive() || field_71415_G) return;
        field_71415_G = true;
        Mouse.setGrabbed(true);
        func_147108_a(null);
    }

    public void func_71364_i() {
        if (!field_71415_G) return;
        field_71415_G = false;
        Mouse.setGrabbed(false);
    }

    public void func_71385_j() {
        if (field_71462_r == null) func_147108_a(new GuiIngameMenu());
    }

    /** Runs on the next client tick. */
    public ListenableFuture<Object> func_152344_a(Runnable runnable) {
        return func_152343_a(Executors.callable(runnable));
    }

    public <V> ListenableFuture<V> func_152343_a(Callable<V> callable) {
        ListenableFutureTask<V> task = ListenableFutureTask.create(callable);
        synchronized (field_152351_aB) {
            field_152351_aB.add(task);
        }
        return task;
    }

    public boolean func_152345_ab() {
        return Thread.currentThread() == field_152352_aC;
    }

    /** Runs the tasks queued so far; a failing task is logged. */
    private void runScheduledTasks() {
        while (true) {
            ListenableFutureTask<?> task;
            synchronized (field_152351_aB) {
                task = field_152351_aB.poll();
            }
            if (task == null) return;
            task.run();
            try {
                task.get();
            } catch (Exception exception) {
                System.out.println("[stand-in] Scheduled task failed: " + exception);
                exception.printStackTrace(System.out);
            }
        }
    }

    /**
     * One client tick: ClientTickEvent START; the current screen's input and update, or the key bindings from keyboard
     * and mouse events when no screen is open (Escape opens the pause menu); the scheduled tasks; ClientTickEvent END.
     */
    public void func_71407_l() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) {
            try {
                field_71462_r.func_146269_k();
            } catch (IOException exception) {
                System.out.println("[stand-in] Screen input failed: " + exception);
            }
            if (field_71462_r != null) field_71462_r.func_73876_c();
        } else {
            while (Mouse.next()) {
                int button = Mouse.getEventButton();
                if (button >= 0) {
                    KeyBinding.func_74510_a(button - 100, Mouse.getEventButtonState());
                    if (Mouse.getEventButtonState()) KeyBinding.func_74507_a(button - 100);
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent());
            }
            while (Keyboard.next()) {
                int key = Keyboard.getEventKey() == 0 ? Keyboard.getEventCharacter() + 256 : Keyboard.getEventKey();
                KeyBinding.func_74510_a(key, Keyboard.getEventKeyState());
                if (Keyboard.getEventKeyState()) KeyBinding.func_74507_a(key);
                // Escape in game opens the pause menu.
                if (Keyboard.getEventKeyState() && key == Keyboard.KEY_ESCAPE) func_71385_j();
                MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
            }
            // The game's own keys: the inventory key opens the player's inventory, the advancements key its advancements.
            while (field_71439_g != null && field_71462_r == null && field_71474_y.field_151445_Q.func_151468_f()) func_147108_a(new GuiInventory(field_71439_g));
            while (field_71439_g != null && field_71462_r == null && field_71474_y.field_194146_ao.func_151468_f()) func_147108_a(new GuiScreenAdvancements(field_71439_g.field_71174_a.func_191982_f()));
        }
        field_147126_aw.func_73660_a();
        runScheduledTasks();
        if (field_71437_Z != null) field_71437_Z.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One frame: a client tick, then RenderTickEvent START; in a world the hand (Forge's RenderHandEvent), and with no
     * screen open the HUD (Forge's RenderGameOverlayEvent Pre and, unless cancelled, the bottom elements, the chat element
     * and Post for ALL);
     * the screen's draw (with Forge's DrawScreenEvent around it) and the toasts, RenderTickEvent END.
     */
    public void func_71411_J() {
        func_71407_l();
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, renderPartialTicks));
        ScaledResolution resolution = new ScaledResolution(this);
        // The world pass ends with the first-person hand (render pass 2, no anaglyph).
        if (field_71441_e != null) MinecraftForge.EVENT_BUS.post(new RenderHandEvent(renderPartialTicks, 2));
        if (field_71441_e != null && field_71462_r == null) {
            RenderGameOverlayEvent hud = new RenderGameOverlayEvent(renderPartialTicks, resolution);
            if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(hud, RenderGameOverlayEvent.ElementType.ALL))) {
                for (RenderGameOverlayEvent.ElementType type : bottomHud())
                    if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(hud, type))) MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(hud, type));
                // The chat box sits 48 above the bottom; a cancelled Chat event skips it.
                if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Chat(hud, 0, resolution.func_78328_b() - 48)))
                    MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(hud, RenderGameOverlayEvent.ElementType.CHAT));
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(hud, RenderGameOverlayEvent.ElementType.ALL));
            }
        }
        if (field_71462_r != null) {
            int width = Math.max(1, field_71443_c), height = Math.max(1, field_71440_d);
            int mouseX = Mouse.getX() * resolution.func_78326_a() / width;
            int mouseY = resolution.func_78328_b() - Mouse.getY() * resolution.func_78328_b() / height - 1;
            GuiScreen screen = field_71462_r;
            if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Pre(screen, mouseX, mouseY, renderPartialTicks)))
                screen.func_73863_a(mouseX, mouseY, renderPartialTicks);
            MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(screen, mouseX, mouseY, renderPartialTicks));
        }
        field_193034_aS.func_191783_a(resolution);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, renderPartialTicks));
    }

    /**
     * The HUD's bottom elements in their drawing order: the hotbar; where the game mode draws them the health, armour,
     * food and air bars and the experience bar, or the jump bar while riding a horse; the health of a living mount.
     */
    private List<RenderGameOverlayEvent.ElementType> bottomHud() {
        List<RenderGameOverlayEvent.ElementType> types = new ArrayList<>(List.of(RenderGameOverlayEvent.ElementType.HOTBAR));
        Entity mount = field_71439_g.func_184187_bx();
        if (field_71442_b.func_78755_b())
            types.addAll(List.of(RenderGameOverlayEvent.ElementType.HEALTH, RenderGameOverlayEvent.ElementType.ARMOR, RenderGameOverlayEvent.ElementType.FOOD,
                    RenderGameOverlayEvent.ElementType.AIR, mount instanceof AbstractHorse ? RenderGameOverlayEvent.ElementType.JUMPBAR : RenderGameOverlayEvent.ElementType.EXPERIENCE));
        if (mount instanceof EntityLivingBase) types.add(RenderGameOverlayEvent.ElementType.HEALTHMOUNT);
        return types;
    }

    /** Reloads resources: every reload listener runs again (languages first, then the rest in registration order). */
    public void func_110436_a() {
        field_110448_aq.func_110611_a();
        field_110451_am.notifyReloadListeners();
    }

    /**
     * Starts the integrated server on a save (settings null opens an existing one) and joins it: a client world sharing
     * the overworld's info, the player in it, and a controller in the world's game type.
     */
    public void func_71371_a(String folderName, String worldName, WorldSettings settings) {
        func_71403_a(null);
        GameProfile profile = field_71449_j.func_148256_e();
        IntegratedServer server = new IntegratedServer(this, folderName, worldName, settings, profile);
        server.func_71256_s();
        WorldServer overworld = server.func_71218_a(0);
        if (overworld == null) {
            System.out.println("[stand-in] Couldn't start the integrated server for " + folderName);
            server.func_71263_m();
            func_147108_a(null);
            return;
        }
        field_71437_Z = server;
        field_71455_al = true;
        NetHandlerPlayClient connection = new NetHandlerPlayClient(this, profile);
        WorldClient world = new WorldClient(connection, overworld.func_72912_H(), 0);
        field_71439_g = new EntityPlayerSP(this, world, connection);
        field_71442_b = new PlayerControllerMP(this, connection);
        field_71442_b.func_78746_a(overworld.func_72912_H().func_76077_q());
        func_71403_a(world);
        func_147108_a(null);
    }

    /**
     * Sets the client world, after every sound stops. With null: stops the integrated server and drops the player;
     * otherwise puts the player in it.
     */
    public void func_71403_a(WorldClient world) {
        if (field_71441_e != null) MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(field_71441_e));
        field_147127_av.func_147690_c();
        if (world == null) {
            if (field_71437_Z != null) field_71437_Z.func_71263_m();
            field_71437_Z = null;
            field_71455_al = false;
            field_71439_g = null;
            field_71442_b = null;
            field_175622_Z = null;
            field_71441_e = null;
            return;
        }
        field_71441_e = world;
        if (field_71439_g == null || field_71439_g.field_70170_p != world) {
            NetHandlerPlayClient connection = field_71439_g == null ? new NetHandlerPlayClient(this, field_71449_j.func_148256_e()) : field_71439_g.field_71174_a;
            field_71439_g = new EntityPlayerSP(this, world, connection);
        }
        if (field_71442_b == null) field_71442_b = new PlayerControllerMP(this, field_71439_g.field_71174_a);
        world.func_72838_d(field_71439_g);
        field_175622_Z = field_71439_g;
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
    }

    /** Stops the game loop after the current frame. */
    public void func_71400_g() {
        field_71425_J = false;
    }

    public boolean isRunning() {
        return field_71425_J;
    }

    public boolean func_71355_q() {
        return false;
    }

    public boolean func_71356_B() {
        return field_71455_al && field_71437_Z != null;
    }

    public boolean func_71387_A() {
        return field_71455_al;
    }

    public IntegratedServer func_71401_C() {
        return field_71437_Z;
    }

    public NetHandlerPlayClient func_147114_u() {
        return field_71439_g == null ? null : field_71439_g.field_71174_a;
    }

    public Entity func_175606_aa() {
        return field_175622_Z;
    }

    public void func_175607_a(Entity entity) {
        this.field_175622_Z = entity;
    }

    public boolean func_147111_S() {
        String model = System.getProperty("sun.arch.data.model", System.getProperty("os.arch", ""));
        return model.contains("64");
    }

    public float func_184121_ak() {
        return renderPartialTicks;
    }

    public float func_193989_ak() {
        return renderPartialTicks;
    }

    public IResourceManager func_110442_L() {
        return field_110451_am;
    }

    public ResourcePackRepository func_110438_M() {
        return field_110448_aq;
    }

    public LanguageManager func_135016_M() {
        return field_135017_as;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    public SoundHandler func_147118_V() {
        return field_147127_av;
    }

    public MusicTicker func_181535_r() {
        return field_147126_aw;
    }

    /** The title's music with no player, else the game's. */
    public MusicTicker.MusicType func_147109_W() {
        return field_71439_g == null ? MusicTicker.MusicType.MENU : MusicTicker.MusicType.GAME;
    }

    public RenderItem func_175599_af() {
        return field_175621_X;
    }

    public RenderManager func_175598_ae() {
        return field_175616_W;
    }

    public Framebuffer func_147110_a() {
        return field_147124_at;
    }

    public GuiToast func_193033_an() {
        return field_193034_aS;
    }

    public ISaveFormat func_71359_d() {
        return field_71469_aa;
    }

    public Session func_110432_I() {
        return field_71449_j;
    }

    public DataFixer func_184126_aj() {
        return field_184131_U;
    }
}
