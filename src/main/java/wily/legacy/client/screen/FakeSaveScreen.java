/*
 * Plays a fake save: progress rises by 2 per tick to 100 over 50 ticks under a preparing-chunks
 * label, then 80 more ticks pass under a finalizing label. After that it opens the next screen,
 * plays the back sound and shows the autosave indicator. Key presses are ignored, so the sequence
 * cannot be skipped.
 */
package wily.legacy.client.screen;

import javax.annotation.Nullable;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

import wily.legacy.client.LegacyAutosave;
import wily.legacy.client.LegacyLoading;

/**
 * Shows a simulated saving progress, then opens the next screen
 * and shows the autosave indicator.
 */
public class FakeSaveScreen extends GuiScreen {
    private static final SoundEvent BACK = new SoundEvent(new ResourceLocation("legacy", "random.back"));
    private final String header;
    private final GuiScreen next;
    private int progress;
    /**
     * -1 means the progress phase is still running; from 80 down to 1 it counts the finalizing
     * ticks; 0 triggers the switch to the next screen.
     */
    private int finalizingTicks = -1;

    public FakeSaveScreen(String header, @Nullable GuiScreen next) {
        this.header = header;
        this.next = next;
    }

    @Override
    public void func_73876_c() {
        if (finalizingTicks < 0) {
            progress += 2;
            if (progress >= 100) {
                // The bar starts again from 0 for the finalizing phase.
                progress = 0;
                finalizingTicks = 80;
            }
        } else if (finalizingTicks > 0) {
            finalizingTicks--;
        } else {
            field_146297_k.func_147108_a(next);
            field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(BACK, 1));
            LegacyAutosave.showIndicator();
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        LegacyLoading.render(field_146294_l, field_146295_m, I18n.func_135052_a(header),
                I18n.func_135052_a(finalizingTicks < 0 ? "legacy.menu.savingLevel.preparing_chunks" : "legacy.menu.savingLevel.finalizing"), progress, false);
    }
}
