/*
 * Declares one no-argument hook, legacy$keepSurvival, for implementing types.
 */
package wily.legacy.client.screen;

public interface SurvivalInventory {
    void legacy$keepSurvival();
}
