// Stand-in for the game's net.minecraft.server.MinecraftServer: worlds by dimension, the player list, and tasks queued by func_152344_a that tick() runs.
package net.minecraft.server;

import wily.legacy.mixin.client.MinecraftServerAccessor;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.ISaveFormat;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;

public abstract class MinecraftServer implements MinecraftServerAccessor {
    private static final int[] DIMENSIONS = {0, -1, 1};

    public WorldServer[] field_71305_c = new WorldServer[0];
    public int field_71303_e;
    private ISaveFormat anvilConverterForAnvilFile;
    private int field_71315_w;
    private final Queue<ListenableFutureTask<?>> field_175589_i = new ArrayDeque<>();
    private final AdvancementManager advancementManager = new AdvancementManager();
    private PlayerList playerList;
    private String userMessage;
    private String serverOwner;
    private boolean pvpEnabled = true;
    private boolean forceGamemode;
    private boolean serverIsRunning;
    private boolean serverStopped;

    public MinecraftServer(ISaveFormat saveFormat) {
        this.anvilConverterForAnvilFile = saveFormat;
        this.playerList = new PlayerList(this);
    }

    public abstract boolean func_71262_S();

    /** Loads the worlds (from the save format it has then); the integrated server does this for its save. */
    protected abstract boolean func_71197_b();

    /**
     * Starts the server on the caller's thread, once: registers it with FML, runs init and marks it
     * in its run loop. Ticks then come from tick().
     */
    public void func_71256_s() {
        if (serverIsRunning || serverStopped) return;
        FMLCommonHandler.instance().setMinecraftServerInstance(this);
        if (func_71197_b()) {
            serverIsRunning = true;
        } else {
            func_71260_j();
        }
    }

    /**
     * Loads the save's info (or takes newInfo when there is none), applies the name and the
     * difficulty (HARD in hardcore), makes the overworld, nether and end worlds sharing it, posts
     * WorldEvent.Load for each and writes level.dat.
     */
    public void loadAllWorlds(String saveName, String worldName, WorldInfo newInfo, EnumDifficulty difficulty) {
        func_71192_d("menu.loadingLevel");
        ISaveHandler saveHandler = anvilConverterForAnvilFile.func_75804_a(saveName, true);
        WorldInfo info = saveHandler.func_75757_d();
        if (info == null) info = newInfo;
        info.func_176144_a(info.func_76093_s() ? EnumDifficulty.HARD : difficulty);
        info.func_76062_a(worldName);
        field_71305_c = new WorldServer[DIMENSIONS.length];
        for (int i = 0; i < DIMENSIONS.length; i++) field_71305_c[i] = new WorldServer(this, saveHandler, info, DIMENSIONS[i]);
        for (WorldServer world : field_71305_c) MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        func_71192_d("menu.generatingTerrain");
        func_71267_a(true);
    }

    /** One server tick: runs the queued tasks in order and counts the tick. */
    public void tick() {
        ListenableFutureTask<?> task;
        while (true) {
            synchronized (field_175589_i) {
                task = field_175589_i.poll();
            }
            if (task == null) break;
            task.run();
        }
        field_71315_w++;
    }

    /** Queues the task for the next tick(); it never runs at once. */
    public ListenableFuture<Object> func_152344_a(Runnable runnable) {
        ListenableFutureTask<Object> task = ListenableFutureTask.create(Executors.callable(runnable));
        synchronized (field_175589_i) {
            field_175589_i.add(task);
        }
        return task;
    }

    /** Stops the server at once (the stand-in has no server thread to wait for). */
    public void func_71263_m() {
        func_71260_j();
    }

    /**
     * Saves level.dat and posts WorldEvent.Unload for each world, then unregisters from FML; the
     * first time, FML then tells the mods it has stopped.
     */
    public void func_71260_j() {
        boolean stopping = !serverStopped;
        if (stopping) {
            playerList.func_72389_g();
            func_71267_a(false);
            for (WorldServer world : field_71305_c) MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
        }
        serverIsRunning = false;
        serverStopped = true;
        FMLCommonHandler.instance().setMinecraftServerInstance(null);
        if (stopping) FMLCommonHandler.instance().handleServerStopped();
    }

    public boolean func_71200_ad() {
        return serverIsRunning;
    }

    public boolean func_71241_aa() {
        return serverStopped;
    }

    /** The world of the dimension, or null when it is not loaded. */
    public WorldServer func_71218_a(int dimension) {
        for (WorldServer world : field_71305_c) {
            if (world != null && world.field_73011_w.getDimension() == dimension) return world;
        }
        return null;
    }

    /** Writes each world's level data. */
    public void func_71267_a(boolean isSilent) {
        for (WorldServer world : field_71305_c) {
            if (world != null) world.func_73042_a();
        }
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public AdvancementManager func_191949_aK() {
        return advancementManager;
    }

    public ISaveFormat func_71254_M() {
        return anvilConverterForAnvilFile;
    }

    public String func_71214_G() {
        return serverOwner;
    }

    public void func_71224_l(String owner) {
        this.serverOwner = owner;
    }

    public boolean func_71219_W() {
        return pvpEnabled;
    }

    public void func_71188_g(boolean allow) {
        this.pvpEnabled = allow;
    }

    public boolean func_104056_am() {
        return forceGamemode;
    }

    public void func_104055_i(boolean force) {
        this.forceGamemode = force;
    }

    /** Sets the game type stored in every world's info. */
    public void func_71235_a(GameType type) {
        for (WorldServer world : field_71305_c) {
            if (world != null) world.func_72912_H().func_76060_a(type);
        }
    }

    public String func_71195_b_() {
        return userMessage;
    }

    public void func_71192_d(String message) {
        this.userMessage = message;
    }

    // The accessor mixin MinecraftServerAccessor only exposes members; with no mixins applied, the stand-in implements it itself.
    public void legacy$setSaveFormat(ISaveFormat saveFormat) {
        this.anvilConverterForAnvilFile = saveFormat;
    }
}
