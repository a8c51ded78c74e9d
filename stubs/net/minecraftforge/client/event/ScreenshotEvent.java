// Stand-in for the game's net.minecraftforge.client.event.ScreenshotEvent: posted before a screenshot is saved; handlers may set the chat result or cancel.
package net.minecraftforge.client.event;

import java.awt.image.BufferedImage;
import java.io.File;

import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class ScreenshotEvent extends Event {
    private final BufferedImage image;
    private File screenshotFile;
    private ITextComponent resultMessage;

    public ScreenshotEvent(BufferedImage image, File screenshotFile) {
        this.image = image;
        this.screenshotFile = screenshotFile;
    }

    public BufferedImage getImage() {
        return image;
    }

    public File getScreenshotFile() {
        return screenshotFile;
    }

    public void setScreenshotFile(File screenshotFile) {
        this.screenshotFile = screenshotFile;
    }

    /**
     * Forge also has getCancelMessage, which falls back to a default text when this is null; this
     * stub keeps only the raw field.
     */
    public ITextComponent getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(ITextComponent resultMessage) {
        this.resultMessage = resultMessage;
    }
}
