// Stand-in for the game's net.minecraft.world.WorldProvider: a world's dimension; only the overworld lets players respawn.
package net.minecraft.world;

public class WorldProvider {
    private int dimension;

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    public int getDimension() {
        return dimension;
    }

    public boolean func_76567_e() {
        return dimension == 0;
    }

    public DimensionType func_186058_p() {
        return DimensionType.func_186069_a(dimension);
    }
}
