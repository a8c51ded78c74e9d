// Stand-in for the game's net.minecraft.client.audio.SoundHandler: passes plays, stops and volume changes to its sound manager.
package net.minecraft.client.audio;

import wily.legacy.mixin.client.SoundHandlerAccessor;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.SoundCategory;

public class SoundHandler implements IResourceManagerReloadListener, SoundHandlerAccessor {
    private final SoundManager field_147694_f;

    public SoundHandler(IResourceManager resourceManager, GameSettings options) {
        this.field_147694_f = new SoundManager(this, options);
    }

    @Override
    public void func_110549_a(IResourceManager resourceManager) {
    }

    public void func_147682_a(ISound sound) {
        field_147694_f.func_148611_c(sound);
    }

    public void func_147683_b(ISound sound) {
        field_147694_f.func_148602_b(sound);
    }

    public void func_147690_c() {
        field_147694_f.func_148614_c();
    }

    public void func_184399_a(SoundCategory category, float volume) {
        field_147694_f.func_188771_a(category, volume);
    }

    // The accessor mixin SoundHandlerAccessor only exposes the sound manager; with no mixins applied, the stand-in implements it itself.
    public SoundManager legacy$getSoundManager() {
        return field_147694_f;
    }
}
