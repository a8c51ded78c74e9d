// Stand-in for the game's org.lwjgl.opengl.GLContext: the current context's capabilities (none here).
package org.lwjgl.opengl;

public class GLContext {
    private static final ContextCapabilities CAPABILITIES = new ContextCapabilities(false);

    public static ContextCapabilities getCapabilities() {
        return CAPABILITIES;
    }
}
