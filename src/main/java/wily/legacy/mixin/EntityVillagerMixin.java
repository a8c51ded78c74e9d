/*
 * Lets a villager roll its next trade tier early, so the tier can be shown before it unlocks, and
 * then grants those same offers. legacy$getNextTier builds the tier once from the Forge
 * profession's career and trade level and caches it. When a cached tier exists, populateBuyingList
 * advances field_175562_bw, appends the cached offers to field_70963_i and skips the original
 * code. The cache is saved to and loaded from NBT under LegacyNextTier.
 */
package wily.legacy.mixin;

import java.util.List;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IMerchant;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.entity.LegacyVillager;

@Mixin(EntityVillager.class)
public abstract class EntityVillagerMixin extends EntityAgeable implements LegacyVillager {

    @Unique
    private static final DataParameter<Boolean> LEGACY_TRADING =
            EntityDataManager.func_187226_a(EntityVillager.class, DataSerializers.field_187198_h);

    @Shadow
    private MerchantRecipeList field_70963_i;

    @Shadow
    private int field_175563_bv;

    @Shadow
    private int field_175562_bw;

    /**
     * Null means the tier is not built yet, or was used up by an unlock.
     */
    @Unique
    private MerchantRecipeList legacy$nextTier;

    protected EntityVillagerMixin(World world) {
        super(world);
    }

    @Shadow(remap = false)
    public abstract VillagerRegistry.VillagerProfession getProfessionForge();

    @Override
    public MerchantRecipeList legacy$getNextTier() {
        // Both fields must be nonzero; otherwise nothing is built, and the method returns null
        // unless a tier is already cached, for example one loaded from NBT.
        if (legacy$nextTier == null && field_175563_bv != 0 && field_175562_bw != 0) {
            legacy$nextTier = new MerchantRecipeList();
            // getCareer takes field_175563_bv minus one, so a value of 1 reads career 0. Null
            // trades leave the list empty, but it is still cached.
            List<EntityVillager.ITradeList> trades = getProfessionForge().getCareer(field_175563_bv - 1).getTrades(field_175562_bw);
            if (trades != null)
                for (EntityVillager.ITradeList trade : trades)
                    trade.func_190888_a((IMerchant) this, legacy$nextTier, field_70146_Z);
        }
        return legacy$nextTier;
    }

    @Override
    public boolean legacy$isTradingSynced() {
        return field_70180_af.func_187225_a(LEGACY_TRADING);
    }

    @Inject(method = "entityInit", at = @At("TAIL"))
    private void legacy$registerTrading(CallbackInfo info) {
        field_70180_af.func_187214_a(LEGACY_TRADING, false);
    }

    @Inject(method = "setCustomer", at = @At("RETURN"))
    private void legacy$syncTrading(EntityPlayer customer, CallbackInfo info) {
        if (!field_70170_p.field_72995_K) field_70180_af.func_187227_b(LEGACY_TRADING, customer != null);
    }

    @Inject(method = "populateBuyingList", at = @At("HEAD"), cancellable = true)
    private void legacy$unlockNextTier(CallbackInfo info) {
        // If either field is zero, the cache is dropped and the original method runs.
        if (field_175563_bv == 0 || field_175562_bw == 0) {
            legacy$nextTier = null;
            return;
        }
        // With nothing cached, the original method runs and chooses its own offers.
        if (legacy$nextTier == null) return;
        // With the counter advanced, the next getNextTier reads the following level, e.g. 2
        // becomes 3 and getTrades(3) is used.
        field_175562_bw++;
        if (field_70963_i == null) field_70963_i = new MerchantRecipeList();
        field_70963_i.addAll(legacy$nextTier);
        legacy$nextTier = null;
        // Skipping the original means the offers already shown are the ones added, not a fresh
        // roll.
        info.cancel();
    }

    @Inject(method = "writeEntityToNBT", at = @At("TAIL"))
    private void legacy$writeNextTier(NBTTagCompound tag, CallbackInfo info) {
        if (legacy$nextTier != null) tag.func_74782_a("LegacyNextTier", legacy$nextTier.func_77202_a());
    }

    @Inject(method = "readEntityFromNBT", at = @At("TAIL"))
    private void legacy$readNextTier(NBTTagCompound tag, CallbackInfo info) {
        // 10 is the NBT compound type id; without the tag the cache resets to null, and the tier
        // is rebuilt on demand.
        legacy$nextTier = tag.func_150297_b("LegacyNextTier", 10) ? new MerchantRecipeList(tag.func_74775_l("LegacyNextTier")) : null;
    }
}
