// Stand-in for the game's net.minecraft.client.renderer.entity.Render: draws one kind of entity; drawing does nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public abstract class Render<T extends Entity> {
    protected final RenderManager renderManager;
    protected boolean renderOutlines;

    protected Render(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    public void func_188297_a(boolean renderOutlines) {
        this.renderOutlines = renderOutlines;
    }

    /**
     * The game's version draws the name tag unless outlines are on; this draws nothing.
     */
    public void func_76986_a(T entity, double x, double y, double z, float yaw, float partialTicks) {
    }

    protected void func_147906_a(T entity, String text, double x, double y, double z, int maxDistance) {
    }
}
