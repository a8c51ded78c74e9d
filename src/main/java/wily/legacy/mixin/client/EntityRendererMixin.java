package wily.legacy.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockRenderLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import wily.legacy.client.LegacyNameTag;
import wily.legacy.client.LegacyWater;

@Mixin(EntityRenderer.class)
public abstract class EntityRendererMixin {
    /**
     * The name tag's background quad takes the player's colour set by RenderMixin once the tag is
     * far enough off (x, y, z being its place from the camera).
     */
    @Redirect(method = "drawNameplate", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/BufferBuilder;color(FFFF)Lnet/minecraft/client/renderer/BufferBuilder;"))
    private static BufferBuilder legacy$colorBackground(BufferBuilder buffer, float r, float g, float b, float a, FontRenderer font, String text, float x, float y, float z) {
        return LegacyNameTag.colorBackground(buffer, r, g, b, a, x, y, z);
    }

    /**
     * Ordinal 0 is the draw of the background quad; nearer, a border in the player's colour goes
     * round it.
     */
    @Redirect(method = "drawNameplate", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/Tessellator;draw()V", ordinal = 0))
    private static void legacy$renderBorder(Tessellator tessellator, FontRenderer font, String text, float x, float y, float z, int verticalShift) {
        tessellator.func_78381_a();
        LegacyNameTag.renderBorder(font, text, x, y, z, verticalShift);
    }

    /**
     * The translucent block layer, where water is, draws through the legacy water shader; the
     * shader is built on the first such draw.
     */
    @WrapOperation(method = "renderWorldPass", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderGlobal;renderBlockLayer(Lnet/minecraft/util/BlockRenderLayer;DILnet/minecraft/entity/Entity;)I"))
    private int legacy$waterShader(RenderGlobal renderGlobal, BlockRenderLayer layer, double partialTicks, int pass, Entity entity, Operation<Integer> original) {
        if (layer != BlockRenderLayer.TRANSLUCENT) return original.call(renderGlobal, layer, partialTicks, pass, entity);
        LegacyWater.init();
        LegacyWater.begin();
        int drawn = original.call(renderGlobal, layer, partialTicks, pass, entity);
        LegacyWater.end();
        return drawn;
    }
}
