/*
 * Rejects a stack in slot index 40 of a player inventory when LegacyOffhand.isBlocked refuses it
 * for that inventory's field_70458_d. The injection only ever returns false, and in every other
 * case the original isItemValid runs, so it can narrow what the slot accepts but never widen it.
 */
package wily.legacy.mixin;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wily.legacy.entity.LegacyOffhand;

@Mixin(Slot.class)
public abstract class SlotMixin {
    @Shadow @Final
    public IInventory field_75224_c;

    @Shadow(remap = false)
    public abstract int getSlotIndex();

    @Inject(method = "isItemValid", at = @At("HEAD"), cancellable = true)
    private void legacy$limitOffhand(ItemStack stack, CallbackInfoReturnable<Boolean> info) {
        // Because of this order, the cast is reached only after the inventory is known to be an
        // InventoryPlayer.
        if (field_75224_c instanceof InventoryPlayer && getSlotIndex() == 40 && LegacyOffhand.isBlocked(stack, ((InventoryPlayer) field_75224_c).field_70458_d))
            info.setReturnValue(false);
    }
}
