/*
 * Lets music ignore the master level, fades sounds and can stop everything but music. With
 * LegacyOptions.unlinkMusicFromMasterVolume on, the sound system's master gain is pinned to 1, and
 * getVolume multiplies the master level into every category except MUSIC.
 * legacy$appliedMasterVolume records the gain last written, so getVolume can spot a toggled option
 * and push MASTER again. LegacyMusicFader supplies the fade factors and the music test that the
 * LegacySoundManager methods use to read and prune the shadowed channel tables.
 */
package wily.legacy.mixin.client;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.ITickableSound;
import net.minecraft.client.audio.SoundManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.SoundCategory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wily.legacy.client.LegacyMusicFader;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacySoundManager;

@Mixin(SoundManager.class)
public abstract class SoundManagerMixin implements LegacySoundManager {
    @Shadow
    @Final
    private GameSettings field_148619_d;
    @Shadow
    private boolean field_148617_f;
    @Shadow
    @Final
    private Map<String, ISound> field_148629_h;
    @Shadow
    @Final
    private Map<ISound, String> field_148630_i;
    @Shadow
    @Final
    private Multimap<SoundCategory, String> field_188776_k;
    @Shadow
    @Final
    private List<ITickableSound> field_148625_l;
    @Shadow
    @Final
    private Map<ISound, Integer> field_148626_m;
    @Shadow
    @Final
    private Map<String, Integer> field_148624_n;
    @Shadow
    @Final
    private List<String> field_189000_p;
    /**
     * Starts at -1, so with the option on the first getVolume call differs from the wanted 1 and
     * reapplies MASTER.
     */
    @Unique
    private float legacy$appliedMasterVolume = -1f;

    @Shadow
    public abstract void func_188771_a(SoundCategory category, float volume);

    @Shadow
    public abstract void func_148602_b(ISound sound);

    /**
     * Returns 1 while unlinked, because getVolume then applies the master level per category;
     * otherwise returns the settings' MASTER level.
     */
    @Unique
    private float legacy$getMasterVolume() {
        return LegacyOptions.unlinkMusicFromMasterVolume ? 1f : field_148619_d.func_186711_a(SoundCategory.MASTER);
    }

    @Inject(method = "getVolume", at = @At("HEAD"), cancellable = true)
    private void legacy$unlinkMusicVolume(SoundCategory category, CallbackInfoReturnable<Float> cir) {
        // Reapply the master volume when the unlink option has changed since it was last set
        if (legacy$appliedMasterVolume != legacy$getMasterVolume()) func_188771_a(SoundCategory.MASTER, field_148619_d.func_186711_a(SoundCategory.MASTER));
        if (LegacyOptions.unlinkMusicFromMasterVolume && category != null) {
            float master = field_148619_d.func_186711_a(SoundCategory.MASTER);
            // Example: master 0.5, music 0.8 and another category at 0.6 give MUSIC 0.8, MASTER
            // 0.5 and the other category 0.6 * 0.5 = 0.3.
            cir.setReturnValue(category == SoundCategory.MUSIC ? field_148619_d.func_186711_a(category) : category == SoundCategory.MASTER ? master : field_148619_d.func_186711_a(category) * master);
        }
    }

    /**
     * Records the gain it substitutes; apart from its initial value, this is the only write to
     * legacy$appliedMasterVolume.
     */
    @ModifyArg(method = "setVolume", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/audio/SoundManager$SoundSystemStarterThread;setMasterVolume(F)V", remap = false))
    private float legacy$masterVolume(float volume) {
        return legacy$appliedMasterVolume = legacy$getMasterVolume();
    }

    @Inject(method = "setVolume", at = @At("TAIL"))
    private void legacy$refreshCategories(SoundCategory category, float volume, CallbackInfo ci) {
        // Re-sends every other category its stored level, because their unlinked volumes contain
        // the master factor.
        if (category != SoundCategory.MASTER) return;
        for (SoundCategory other : SoundCategory.values()) if (other != SoundCategory.MASTER) func_188771_a(other, field_148619_d.func_186711_a(other));
    }

    @Inject(method = "getClampedVolume", at = @At("RETURN"), cancellable = true)
    private void legacy$fadeVolume(ISound sound, CallbackInfoReturnable<Float> cir) {
        float fade = LegacyMusicFader.getVolume(sound);
        // Only factors below 1 apply: a result of 0.6 with a fade of 0.25 becomes 0.15.
        if (fade < 1f) cir.setReturnValue(cir.getReturnValue() * fade);
    }

    /**
     * A record the fader still holds back is not playing yet, so taking it out of the jukebox must
     * reach the fader too, or the fader plays it once the fade ends.
     */
    @Inject(method = "stopSound", at = @At("HEAD"))
    private void legacy$stopRecord(ISound sound, CallbackInfo ci) {
        LegacyMusicFader.stopRecord(sound);
    }

    /**
     * Music answers false here, so pauseAllSounds never pauses it; other sounds defer to
     * func_148597_a.
     */
    @Redirect(method = "pauseAllSounds", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/audio/SoundManager;isSoundPlaying(Lnet/minecraft/client/audio/ISound;)Z"))
    private boolean legacy$keepMusicPlaying(SoundManager manager, ISound sound) {return !LegacyMusicFader.isMusic(sound) && manager.func_148597_a(sound);}

    /**
     * Does nothing while field_148617_f is false, and leaves music entries in every table.
     */
    @Override
    public void legacy$stopAllExceptMusic() {
        if (!field_148617_f) return;
        Iterator<Map.Entry<String, ISound>> iterator = field_148629_h.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ISound> entry = iterator.next();
            ISound sound = entry.getValue();
            if (LegacyMusicFader.isMusic(sound)) continue;
            String channel = entry.getKey();
            func_148602_b(sound);
            // Removing through the iterator avoids a concurrent-modification failure; the other
            // tables are cleared by the same sound or channel name.
            iterator.remove();
            field_148630_i.remove(sound);
            field_148624_n.remove(channel);
            field_189000_p.remove(channel);
        }
        // Drops from the category multimap every channel name that no longer has an entry in
        // field_148629_h.
        field_188776_k.values().retainAll(field_148629_h.keySet());
        // These two hold sounds rather than channel names, so the music test filters them
        // directly.
        field_148626_m.keySet().removeIf(sound -> !LegacyMusicFader.isMusic(sound));
        field_148625_l.removeIf(sound -> !LegacyMusicFader.isMusic(sound));
    }
    /**
     * Builds a fresh list in field_148629_h iteration order; it is empty when no music is held.
     */
    @Override
    public List<ISound> legacy$getMusic() {List<ISound> music = new ArrayList<>();for (ISound sound : field_148629_h.values()) if (LegacyMusicFader.isMusic(sound)) music.add(sound);return music;}
    @Override
    public boolean legacy$isActive(ISound sound) {return field_148630_i.containsKey(sound) || field_148626_m.containsKey(sound);}
}
