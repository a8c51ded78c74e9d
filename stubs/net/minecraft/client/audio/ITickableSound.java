// Stand-in for the game's net.minecraft.client.audio.ITickableSound: a sound updated every tick until done.
package net.minecraft.client.audio;

public interface ITickableSound extends ISound {
    boolean func_147667_k();
}
