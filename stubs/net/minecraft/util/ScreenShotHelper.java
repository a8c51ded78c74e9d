// Stand-in for the game's net.minecraft.util.ScreenShotHelper: takes a screenshot; here nothing is drawn, so no file is written.
package net.minecraft.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.client.shader.Framebuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

public class ScreenShotHelper {
    /** Returns the chat message the game would show: the file name it would have saved to. */
    public static ITextComponent func_148260_a(File gameDirectory, int width, int height, Framebuffer buffer) {
        String name = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()) + ".png";
        return new TextComponentTranslation("screenshot.success", new TextComponentString(name));
    }
}
