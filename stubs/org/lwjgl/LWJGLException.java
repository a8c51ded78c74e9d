// Stand-in for the game's org.lwjgl.LWJGLException: the checked exception LWJGL calls declare.
package org.lwjgl;

public class LWJGLException extends Exception {
    public LWJGLException() {
    }

    public LWJGLException(String message) {
        super(message);
    }
}
