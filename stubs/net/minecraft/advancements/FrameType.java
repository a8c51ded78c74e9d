// Stand-in for the game's net.minecraft.advancements.FrameType: an advancement's frame: task, challenge or goal.
package net.minecraft.advancements;

public enum FrameType {
    TASK("task"),
    CHALLENGE("challenge"),
    GOAL("goal");

    private final String name;

    FrameType(String name) {
        this.name = name;
    }

    public String func_192307_a() {
        return name;
    }
}
