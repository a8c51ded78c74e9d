// Stand-in for the game's net.minecraftforge.fml.common.FMLCommonHandler: knows the physical side, the running server and the mod, and hands the mod the server's lifecycle events.
package net.minecraftforge.fml.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.event.FMLServerAboutToStartEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    /** The @Mod class Forge would find by its annotation; the stand-in only knows its name. */
    public static final String MOD_CLASS = "wily.legacy.Legacy4J";

    private Object mod;

    private volatile MinecraftServer server;
    private volatile Side side = Side.CLIENT;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** The running server, or null when none is running. */
    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    /** Host setter: the server stand-in passes itself when it starts and null when it stops. */
    public void setMinecraftServerInstance(MinecraftServer server) {
        this.server = server;
    }

    /** The physical side; the stand-in host is a client unless set otherwise. */
    public Side getSide() {
        return side;
    }

    /** Host setter for the physical side. */
    public void setSide(Side side) {
        this.side = side;
    }

    /** The version lines the title screen draws. */
    public List<String> getBrandings(boolean includeMC) {
        List<String> brandings = new ArrayList<>();
        if (includeMC) brandings.add("Minecraft 1.12.2");
        brandings.add("Forge (stand-in)");
        return brandings;
    }

    /** The mod, built once as Forge builds it (the launcher takes this one); the server's lifecycle events go to it. */
    public synchronized Object getMod() throws ReflectiveOperationException {
        if (mod == null) mod = Class.forName(MOD_CLASS).getDeclaredConstructor().newInstance();
        return mod;
    }

    /** Host call: a server has been built and is about to load its worlds. */
    public boolean handleServerAboutToStart(MinecraftServer server) {
        distribute(new FMLServerAboutToStartEvent(server));
        return true;
    }

    /** Host call: a server has stopped, after its last save. */
    public void handleServerStopped() {
        distribute(new FMLServerStoppedEvent());
    }

    /** Calls the mod's @Mod.EventHandler methods that take this event; a failing handler fails the caller. */
    private void distribute(FMLStateEvent event) {
        try {
            Object target = getMod();
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(target, event);
            }
        } catch (InvocationTargetException exception) {
            throw new IllegalStateException(event.getClass().getSimpleName() + " failed", exception.getCause());
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(event.getClass().getSimpleName() + " failed", exception);
        }
    }
}
