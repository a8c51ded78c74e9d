// Stand-in for the game's net.minecraft.client.renderer.entity.RenderManager: the entity renderers and view angles; no entity renderer is registered here.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public class RenderManager {
    public float field_78735_i;

    public <T extends Entity> Render<T> func_78713_a(Entity entity) {
        return null;
    }

    public void func_178631_a(float playerViewY) {
        this.field_78735_i = playerViewY;
    }
}
