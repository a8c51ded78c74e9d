// Stand-in for the game's net.minecraft.client.multiplayer.ClientAdvancementManager: the client's advancement progress and selected tab.
package net.minecraft.client.multiplayer;

import wily.legacy.mixin.client.ClientAdvancementManagerAccessor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;

public class ClientAdvancementManager implements ClientAdvancementManagerAccessor {
    private final Minecraft field_192803_d;
    private final Map<Advancement, AdvancementProgress> advancementToProgress = new HashMap<>();
    private Advancement field_194231_f;

    public ClientAdvancementManager(Minecraft mc) {
        this.field_192803_d = mc;
    }

    /** Selects the tab shown by the advancements screen. */
    public void func_194230_a(Advancement advancement, boolean tellServer) {
        this.field_194231_f = advancement;
    }

    // The accessor mixin ClientAdvancementManagerAccessor only exposes members; with no mixins applied, the stand-in implements it itself.
    public Map<Advancement, AdvancementProgress> legacy$getProgress() {
        return advancementToProgress;
    }
}
