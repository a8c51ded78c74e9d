// Stand-in for the game's org.lwjgl.opengl.ContextCapabilities: which GL versions the context offers; the stand-in has no GL context.
package org.lwjgl.opengl;

public class ContextCapabilities {
    public final boolean OpenGL20;

    ContextCapabilities(boolean openGL20) {
        this.OpenGL20 = openGL20;
    }
}
