package wily.legacy.entity;

import net.minecraft.village.MerchantRecipeList;

/**
 * Accessors for a villager's next recipe tier and trading-sync flag.
 */
public interface LegacyVillager {
    MerchantRecipeList legacy$getNextTier();

    boolean legacy$isTradingSynced();
}
