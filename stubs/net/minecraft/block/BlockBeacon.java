// Stand-in for the game's net.minecraft.block.BlockBeacon: the beacon.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockBeacon extends BlockContainer {
    public BlockBeacon(Material material) {
        super(material);
    }
}
