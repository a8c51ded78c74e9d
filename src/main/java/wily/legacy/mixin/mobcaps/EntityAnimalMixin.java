/*
 * Applies breeding caps and a wander-based despawn rule to animals. Breeding is refused whenever
 * ConsoleMobCaps.breedingFailure names a reason, with a message if a player is known. Each animal
 * keeps an anchor position, refreshed by a successful interaction or by the protecting conditions
 * checked in onLivingUpdate. Once the animal strays more than 20 blocks from that anchor on X or
 * Z, it is flagged, and canDespawn then answers true while it stays unowned and LegacyMobCaps is
 * enabled.
 */
package wily.legacy.mixin.mobcaps;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wily.legacy.mobcaps.ConsoleMobCaps;
import wily.legacy.mobcaps.LegacyMobCaps;

@Mixin(EntityAnimal.class)
public abstract class EntityAnimalMixin extends EntityAgeable {
    @Unique
    private static final int LEGACY_MAX_WANDER_DISTANCE = 20;
    @Unique
    private static final int LEGACY_DESPAWN_CHECK_INTERVAL = 20;

    /**
     * Anchor for the wander check; it stays null until the first update or a successful
     * interaction sets it.
     */
    @Unique
    private BlockPos legacy$protectedPos;
    /**
     * Set once the animal strays past the limit; only legacy$setDespawnProtected clears it.
     */
    @Unique
    private boolean legacy$despawnable;

    protected EntityAnimalMixin(World world) {
        super(world);
    }

    @Shadow
    public abstract boolean func_70877_b(ItemStack stack);

    /**
     * Hooked at the first consumeItemFromStack call, so a refused breeding returns true before the
     * item is used.
     */
    @Inject(method = "processInteract", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/passive/EntityAnimal;consumeItemFromStack(Lnet/minecraft/entity/player/EntityPlayer;Lnet/minecraft/item/ItemStack;)V", ordinal = 0), cancellable = true)
    private void legacy$capBreeding(EntityPlayer player, EnumHand hand, CallbackInfoReturnable<Boolean> cir) {
        if (field_70170_p.field_72995_K) return;
        String failure = ConsoleMobCaps.breedingFailure(field_70170_p, getClass());
        if (failure == null) return;
        ConsoleMobCaps.sendFailure(player, failure);
        cir.setReturnValue(true);
    }

    @Inject(method = "setInLove", at = @At("HEAD"), cancellable = true)
    private void legacy$capLoveMode(EntityPlayer player, CallbackInfo ci) {
        if (field_70170_p.field_72995_K) return;
        String failure = ConsoleMobCaps.breedingFailure(field_70170_p, getClass());
        if (failure == null) return;
        // With no player there is no one to tell, but love mode is still refused.
        if (player != null) ConsoleMobCaps.sendFailure(player, failure);
        ci.cancel();
    }

    @Inject(method = "processInteract", at = @At("RETURN"))
    private void legacy$protectOnInteract(EntityPlayer player, EnumHand hand, CallbackInfoReturnable<Boolean> cir) {
        // Any interaction that returns true re-anchors the animal where it stands.
        if (cir.getReturnValueZ()) legacy$setDespawnProtected();
    }

    // Animals that wander too far from their last protected position become despawnable
    @Inject(method = "onLivingUpdate", at = @At("TAIL"))
    private void legacy$updateDespawnProtection(CallbackInfo ci) {
        if (field_70170_p.field_72995_K) return;
        // Checks on the first update and then every 20 ticks; adding func_145782_y() makes animals
        // with different values check on different ticks.
        if (legacy$protectedPos == null || (field_70173_aa + func_145782_y()) % LEGACY_DESPAWN_CHECK_INTERVAL == 0) {
            if (!LegacyMobCaps.isEnabled(field_70170_p)) return;
            if (legacy$protectedPos == null || func_104002_bU() || func_110167_bD() || func_184218_aH() || func_184207_aI() || legacy$isOwned()) {
                legacy$setDespawnProtected();
            } else {
                EntityPlayer player = field_70170_p.func_72890_a(this, 10d);
                // A stack from either hand slot of the player found by func_72890_a within 10 also
                // re-anchors the animal if it passes func_70877_b.
                if (player != null && (func_70877_b(player.func_184614_ca()) || func_70877_b(player.func_184592_cb()))) legacy$setDespawnProtected();
                if (!legacy$despawnable) {
                    BlockPos pos = func_180425_c();
                    // X and Z are compared separately and Y is ignored: with an anchor at x 100, z
                    // 100, reaching x 121 flags the animal, while x 120 does not.
                    if (Math.abs(pos.func_177958_n() - legacy$protectedPos.func_177958_n()) > LEGACY_MAX_WANDER_DISTANCE || Math.abs(pos.func_177952_p() - legacy$protectedPos.func_177952_p()) > LEGACY_MAX_WANDER_DISTANCE) legacy$despawnable = true;
                }
            }
        }
    }

    /**
     * In every other case the vanilla canDespawn result stands.
     */
    @Inject(method = "canDespawn", at = @At("HEAD"), cancellable = true)
    private void legacy$despawnWanderers(CallbackInfoReturnable<Boolean> cir) {if (!field_70170_p.field_72995_K && legacy$despawnable && !legacy$isOwned() && LegacyMobCaps.isEnabled(field_70170_p)) cir.setReturnValue(true);}

    @Unique
    private void legacy$setDespawnProtected() {
        if (field_70170_p.field_72995_K) return;
        legacy$protectedPos = func_180425_c();
        legacy$despawnable = false;
    }

    @Unique
    private boolean legacy$isOwned() {
        Object self = this;
        if (self instanceof EntityTameable) return ((EntityTameable) self).func_184753_b() != null;
        return self instanceof AbstractHorse && ((AbstractHorse) self).func_184780_dh() != null;
    }
}
