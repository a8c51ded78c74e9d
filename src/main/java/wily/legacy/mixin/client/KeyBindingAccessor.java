/*
 * Exposes KeyBinding's private pressTime for reading and writing and its pressed flag for writing,
 * through generated accessors on a key binding cast to this interface.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.settings.KeyBinding;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(KeyBinding.class)
public interface KeyBindingAccessor {
    @Accessor("pressTime")
    void legacy$setPressTime(int pressTime);

    @Accessor("pressTime")
    int legacy$getPressTime();

    @Accessor("pressed")
    void legacy$setPressed(boolean pressed);
}
