/*
 * Changes block rendering in three places. Leaves can be swapped for a fast model, and torch
 * models are swapped through LegacyTorchModel. Normal rendering gets the torch swap from the
 * getModelForState return hook. Damage rendering asks BlockModelShapes directly, so it needs its
 * own redirect to get the same model.
 */
package wily.legacy.mixin.client;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelRenderer;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wily.legacy.client.LegacyLeaves;
import wily.legacy.client.LegacyTorchModel;

@Mixin(BlockRendererDispatcher.class)
public abstract class BlockRendererDispatcherMixin {
    @Shadow @Final private BlockModelRenderer field_175027_c;

    @Inject(method = "renderBlock", at = @At("HEAD"), cancellable = true)
    private void legacy$renderFastLeaves(IBlockState state, BlockPos pos, IBlockAccess blockAccess, BufferBuilder buffer, CallbackInfoReturnable<Boolean> cir) {
        // When LegacyLeaves supplies a model, it is rendered with the dispatcher's model renderer
        // and the method returns that result. A null result leaves the normal rendering path
        // untouched.
        IBakedModel fastModel = LegacyLeaves.getFastModel(state, blockAccess, pos);
        if (fastModel != null) cir.setReturnValue(this.field_175027_c.func_178267_a(blockAccess, fastModel, state, pos, buffer, true));
    }

    /**
     * The damage overlay looks up the model on BlockModelShapes and not through the dispatcher's
     * getModelForState. Without this redirect it would miss the torch swap, and the crack texture
     * would not match the torch being drawn.
     */
    @Redirect(method = "renderBlockDamage", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/BlockModelShapes;getModelForState(Lnet/minecraft/block/state/IBlockState;)Lnet/minecraft/client/renderer/block/model/IBakedModel;"))
    private IBakedModel legacy$legacyTorchDamageModel(BlockModelShapes shapes, IBlockState state) {
        return LegacyTorchModel.get(state, shapes.func_178125_b(state));
    }

    @Inject(method = "getModelForState", at = @At("RETURN"), cancellable = true)
    private void legacy$legacyTorchModel(IBlockState state, CallbackInfoReturnable<IBakedModel> cir) {
        IBakedModel model = cir.getReturnValue();
        IBakedModel legacyTorch = LegacyTorchModel.get(state, model);
        // The result is only replaced when LegacyTorchModel returns a different object. For any
        // other state the original model passes through.
        if (legacyTorch != model) cir.setReturnValue(legacyTorch);
    }
}
