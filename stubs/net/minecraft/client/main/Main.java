// Stand-in for the game's net.minecraft.client.main.Main: the launcher; builds the game, loads the @Mod class like Forge, runs N client ticks on the title screen, saves options and exits (1 if anything failed).
package net.minecraft.client.main;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.lwjgl.opengl.Display;

public class Main {
    private static boolean failed;

    /** Arguments: --gameDir DIR (default .), --ticks N (default 20), --width W, --height H; others are ignored. */
    public static void main(String[] args) {
        // The game logs at INFO, so the mod's log lines show.
        Configurator.setRootLevel(Level.INFO);
        File gameDir = new File(".");
        int ticks = 20;
        int width = Display.getWidth(), height = Display.getHeight();
        for (int i = 0; i < args.length; i++) {
            String value = i + 1 < args.length ? args[i + 1] : null;
            switch (args[i]) {
                case "--gameDir" -> gameDir = new File(require(args[i], value));
                case "--ticks" -> ticks = Integer.parseInt(require(args[i], value));
                case "--width" -> width = Integer.parseInt(require(args[i], value));
                case "--height" -> height = Integer.parseInt(require(args[i], value));
                default -> {
                    continue;
                }
            }
            i++;
        }
        gameDir.mkdirs();
        Display.setSize(width, height);
        System.out.println("[stand-in] game dir " + gameDir.getAbsolutePath() + ", " + ticks + " ticks");

        Minecraft minecraft = new Minecraft(gameDir);
        Object mod = constructMod();
        if (mod != null) {
            fire(mod, new FMLPreInitializationEvent(Side.CLIENT));
            fire(mod, new FMLInitializationEvent(Side.CLIENT));
        }
        // The mod's key bindings exist now, so their saved codes can be read.
        minecraft.field_71474_y.func_74300_a();
        System.out.println("[stand-in] reloading resources");
        minecraft.func_110436_a();
        minecraft.func_147108_a(new GuiMainMenu());
        Set<String> seen = new HashSet<>();
        int tick = 0;
        // Unlike the game, which stops with a crash report, a failing tick here is logged and the
        // loop goes on to the next one.
        for (; tick < ticks && minecraft.isRunning(); tick++) {
            try {
                minecraft.func_71411_J();
            } catch (RuntimeException | Error exception) {
                // Each distinct failure is printed in full once; repeats get one line.
                failed = true;
                StackTraceElement[] trace = exception.getStackTrace();
                if (seen.add(exception + (trace.length > 0 ? " at " + trace[0] : ""))) {
                    System.out.println("[stand-in] tick " + tick + " failed:");
                    exception.printStackTrace(System.out);
                } else {
                    System.out.println("[stand-in] tick " + tick + " failed again: " + exception);
                }
            }
        }
        System.out.println("[stand-in] ran " + tick + " ticks; saving options");
        minecraft.field_71474_y.func_74303_b();
        if (minecraft.func_71401_C() != null) minecraft.func_71403_a(null);
        System.out.println("[stand-in] exit " + (failed ? 1 : 0));
        System.exit(failed ? 1 : 0);
    }

    private static String require(String option, String value) {
        if (value == null) throw new IllegalArgumentException(option + " needs a value");
        return value;
    }

    private static Object constructMod() {
        try {
            Class<?> type = Class.forName(FMLCommonHandler.MOD_CLASS);
            Mod annotation = type.getAnnotation(Mod.class);
            System.out.println("[stand-in] constructing mod " + (annotation == null ? FMLCommonHandler.MOD_CLASS : annotation.modid() + " (" + FMLCommonHandler.MOD_CLASS + ")"));
            // The one instance, which also gets the server's lifecycle events.
            return FMLCommonHandler.instance().getMod();
        } catch (InvocationTargetException exception) {
            report("constructing " + FMLCommonHandler.MOD_CLASS, exception.getCause());
        } catch (ReflectiveOperationException | RuntimeException | LinkageError exception) {
            report("constructing " + FMLCommonHandler.MOD_CLASS, exception);
        }
        return null;
    }

    /** Calls every @Mod.EventHandler method of the mod that takes this event. */
    private static void fire(Object mod, Object event) {
        for (Method method : mod.getClass().getMethods()) {
            if (!method.isAnnotationPresent(Mod.EventHandler.class) || method.getParameterCount() != 1) continue;
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            System.out.println("[stand-in] " + event.getClass().getSimpleName() + " -> " + method.getName());
            try {
                method.invoke(mod, event);
            } catch (InvocationTargetException exception) {
                report(method.getName(), exception.getCause());
            } catch (ReflectiveOperationException exception) {
                report(method.getName(), exception);
            }
        }
    }

    private static void report(String where, Throwable exception) {
        failed = true;
        System.out.println("[stand-in] " + where + " failed:");
        exception.printStackTrace(System.out);
    }
}
