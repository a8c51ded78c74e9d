// Stand-in for the game's net.minecraft.advancements.AdvancementProgress: a player's progress on one advancement; criteria are not modelled, so one grant completes it.
package net.minecraft.advancements;

public class AdvancementProgress {
    private boolean done;

    public boolean func_192105_a() {
        return done;
    }

    public boolean func_192109_a(String criterion) {
        boolean changed = !done;
        done = true;
        return changed;
    }
}
