// Stand-in for the game's net.minecraft.util.EnumActionResult: the outcome of a use or click.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS,
    PASS,
    FAIL
}
