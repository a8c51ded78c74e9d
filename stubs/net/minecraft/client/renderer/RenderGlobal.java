// Stand-in for the game's net.minecraft.client.renderer.RenderGlobal: the world renderer; reloading its chunk renderers does nothing here.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class RenderGlobal {
    private final Minecraft minecraft;

    public RenderGlobal(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void func_72712_a() {
    }
}
