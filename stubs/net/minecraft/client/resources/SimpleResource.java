// Stand-in for the game's net.minecraft.client.resources.SimpleResource: a resource read from a classpath URL.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

/**
 * Lacks the pack name and .mcmeta metadata that the game's resources offer.
 */
public class SimpleResource implements IResource {
    private final ResourceLocation location;
    private final InputStream stream;

    public SimpleResource(ResourceLocation location, InputStream stream) {
        this.location = location;
        this.stream = stream;
    }

    @Override
    public ResourceLocation func_177241_a() {
        return location;
    }

    @Override
    public InputStream func_110527_b() {
        return stream;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
