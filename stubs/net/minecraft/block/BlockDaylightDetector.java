// Stand-in for the game's net.minecraft.block.BlockDaylightDetector: the daylight detector.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockDaylightDetector extends BlockContainer {
    public BlockDaylightDetector(Material material) {
        super(material);
    }
}
