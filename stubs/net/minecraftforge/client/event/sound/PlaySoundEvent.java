// Stand-in for the game's net.minecraftforge.client.event.sound.PlaySoundEvent: posted before a sound plays; handlers may replace it (null stops it).
package net.minecraftforge.client.event.sound;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.SoundManager;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlaySoundEvent extends Event {
    private final SoundManager manager;
    private final ISound sound;
    private final String name;
    private ISound result;

    /** name is the path of the sound's location, e.g. "music.menu". */
    public PlaySoundEvent(SoundManager manager, ISound sound, String name) {
        this.manager = manager;
        this.sound = sound;
        this.name = name;
        this.result = sound;
    }

    public SoundManager getManager() {
        return manager;
    }

    public ISound getSound() {
        return sound;
    }

    public String getName() {
        return name;
    }

    public ISound getResultSound() {
        return result;
    }

    public void setResultSound(ISound result) {
        this.result = result;
    }
}
