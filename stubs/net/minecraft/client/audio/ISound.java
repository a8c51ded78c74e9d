// Stand-in for the game's net.minecraft.client.audio.ISound: a sound to play, with its location and category.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;

public interface ISound {
    ResourceLocation func_147650_b();

    SoundCategory func_184365_d();
}
