/*
 * Exposes the client advancement manager's private advancementToProgress map as
 * legacy$getProgress. The map is returned directly, so writes go to the manager's own map.
 */
package wily.legacy.mixin.client;

import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.multiplayer.ClientAdvancementManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientAdvancementManager.class)
public interface ClientAdvancementManagerAccessor {
    @Accessor("advancementToProgress")
    Map<Advancement, AdvancementProgress> legacy$getProgress();
}
