// Stand-in for the game's net.minecraft.client.LoadingScreenRenderer: the world-loading progress text; drawing is a no-op.
package net.minecraft.client;

public class LoadingScreenRenderer {
    private final Minecraft field_73725_b;
    /** The current stage message. */
    private String field_73727_a = "";
    /** The title shown above it. */
    private String field_73726_c = "";

    public LoadingScreenRenderer(Minecraft mc) {
        this.field_73725_b = mc;
    }
}
